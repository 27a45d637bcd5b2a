/*
 * Tests DelegatingView, 文本框, EditTextView, ShapeTextButton and ImageFrameView under Robolectric
 * with native graphics. Each test checks that the view reads its attributes into the platform view
 * and responds to calls made through ShapeDelegate. Most tests start from shapeAttributes and add
 * their own attributes. They then render the background with drawBackground and probe its pixels,
 * often through assertShape. The listener, pressed-state and font tests drive the views directly
 * with performClick, dispatched touch events and font paths that don't exist.
 */
package com.galveren.amix.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.ui.view.ShapeDelegate;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChineseViewsTest {

    /** Red fill, blue 4px border, 20px corners, through the 视图 attributes. */
    private static Robolectric.AttributeSetBuilder shapeAttributes() {
        // Values are strings, as layout XML would hold them. Sizes are given in px so they don't
        // depend on screen density, which keeps the pixel probes below at fixed positions.
        return Robolectric.buildAttributeSet()
                .addAttribute(R.attr.背景颜色, "#FF0000")
                .addAttribute(R.attr.边框颜色, "#0000FF")
                .addAttribute(R.attr.边框宽度, "4px")
                .addAttribute(R.attr.圆角, "20px");
    }

    /** Draws the view's background at 100x60. */
    private static Bitmap drawBackground(android.view.View view) {
        Drawable background = view.getBackground();
        // The drawable paints into its bounds, so bounds must be set before draw. They match the
        // bitmap size so every probe coordinate falls inside the render.
        background.setBounds(0, 0, 100, 60);
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        background.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Probes three pixels of the 100x60 render. The centre (50,30) lies in the fill, (50,1) lies
     * within the 4px top border, and the corner (0,0) lies outside the 20px rounded corner, so it
     * stays transparent.
     */
    private static void assertShape(android.view.View view) {
        Bitmap bitmap = drawBackground(view);
        assertEquals(Color.RED, bitmap.getPixel(50, 30));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 1));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
    }

    /**
     * Sends a single event at (10,10), with the down time equal to the event time. The tests
     * ignore the returned dispatch result.
     */
    private static boolean touch(android.view.View view, int action) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void 视图TakesItsAttributesAndInterfaceCalls() {
        DelegatingView view = new DelegatingView(RuntimeEnvironment.getApplication(), shapeAttributes().build());
        assertShape(view);

        // Assigning the view to ShapeDelegate makes the following calls go through the interface
        // rather than the concrete class.
        ShapeDelegate shape = view;
        shape.setBackgroundColor2(Color.GREEN);
        // With radius 0 the corner pixel (0,0) is no longer cut away and falls inside the 4px
        // border, so it reads blue instead of transparent.
        shape.setCornerRadiusAll(0);
        assertEquals(Color.GREEN, drawBackground(view).getPixel(50, 30));
        assertEquals(Color.BLUE, drawBackground(view).getPixel(0, 0));
        // The arguments are left, top, right, bottom, so the fourth value, 4, becomes the bottom
        // padding.
        shape.setPaddings(1, 2, 3, 4);
        assertEquals(4, view.getPaddingBottom());
        shape.setTag2(R.id.v_progress, "tag");
        assertEquals("tag", view.getTag(R.id.v_progress));
    }

    @Test
    public void 视图FiresItsListeners() {
        final List<String> events = new ArrayList<>();
        // The view is built without attributes, because this test checks only listener wiring, not
        // the drawn shape.
        DelegatingView view = new DelegatingView(RuntimeEnvironment.getApplication());
        view.setClickListener(new DelegatingView.ClickListener() {
            @Override public void onClick(Object v) { events.add("click"); }
        });
        view.setLongClickListener(new DelegatingView.ClickListener() {
            @Override public boolean onLongClick(Object v) { events.add("long"); return true; }
        });
        view.setTouchListener(new DelegatingView.TouchListener() {
            @Override public void onPointerDown(Object v, DelegatingView.MotionEventWrapper e) { events.add("down"); }
            @Override public void onUp(Object v, DelegatingView.MotionEventWrapper e) { events.add("up"); }
            @Override public void onCancel(Object v, DelegatingView.MotionEventWrapper e) { events.add("cancel"); }
            // Even with onTouch returning true, the expected list still contains down, up and
            // cancel from their own callbacks.
            @Override public boolean onTouch(Object v, DelegatingView.MotionEventWrapper e) { return true; }
        });
        view.setFocusListener(new DelegatingView.FocusChangeListener() {
            @Override public void onFocusChanged(boolean focused, int direction, Object rect) { events.add("focus " + focused); }
        });
        view.setSizeChangeListener(new DelegatingView.SizeChangeListener() {
            @Override public void onSizeChanged(int w, int h, int oldw, int oldh) { events.add("size " + w + "x" + h); }
        });
        view.setWindowListener(new DelegatingView.AttachListener() {
            @Override public void onAttached() { events.add("attached"); }
            @Override public void onDetached() { events.add("detached"); }
        });

        // setup() gives the activity an attached window, so adding the view to the content root
        // fires the attach callback at once. That is why "attached" comes first in the list.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(view);
        view.performClick();
        view.performLongClick();
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        touch(view, MotionEvent.ACTION_CANCEL);
        // requestFocus only succeeds on a focusable view. Both flags are set so the view can take
        // focus in either input mode.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Laying out at 0,0,30,20 gives the view a 30x20 size, reported as "size 30x20". The size
        // event follows the focus event only because of this call order.
        view.layout(0, 0, 30, 20);
        // Removing the focused view first clears its focus, giving "focus false", and then
        // detaches it, giving "detached" last.
        root.removeView(view);

        // The whole sequence is compared as one string, so any extra, missing or reordered
        // callback fails the test.
        assertEquals("[attached, click, long, down, up, cancel, focus true, size 30x20, focus false, detached]",
                events.toString());
    }

    @Test
    public void 文本框TakesItsAttributes() {
        // The shape attributes are extended with text attributes. The 文本对齐方式 value given here is
        // expected to map to Gravity.CENTER.
        文本框 view = new 文本框(RuntimeEnvironment.getApplication(), shapeAttributes()
                .addAttribute(R.attr.文本内容, "你好")
                .addAttribute(R.attr.文本大小, "20px")
                .addAttribute(R.attr.文本颜色, "#00FF00")
                .addAttribute(R.attr.文本对齐方式, "居中")
                .build());
        assertEquals("你好", view.getText().toString());
        assertEquals(20f, view.getTextSize(), 0f);
        assertEquals(Color.GREEN, view.getCurrentTextColor());
        assertEquals(Gravity.CENTER, view.getGravity());
        assertShape(view);

        ShapeDelegate shape = view;
        shape.setBorderWidth(0);
        // With border width 0, the pixel (50,1), which lay in the 4px border, now shows the red
        // fill.
        assertEquals(Color.RED, drawBackground(view).getPixel(50, 1));
    }

    @Test
    public void 编辑框TakesItsAttributesIncludingSingleLine() {
        AttributeSet attrs = shapeAttributes()
                .addAttribute(R.attr.提示文本, "请输入")
                .addAttribute(R.attr.文本对齐方式, "右下")
                .addAttribute(R.attr.单行模式, "true")
                .build();
        // The 文本对齐方式 value here is expected to yield Gravity.BOTTOM | Gravity.RIGHT, and 单行模式
        // "true" turns single-line mode on.
        EditTextView view = new EditTextView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals("请输入", view.getHint().toString());
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, view.getGravity());
        assertTrue(view.isSingleLine());
        assertShape(view);

        ShapeDelegate shape = view;
        shape.setGravity2(Gravity.CENTER);
        // setGravity2 and getGravity2 must round-trip the same value.
        assertEquals(Gravity.CENTER, shape.getGravity2());
    }

    @Test
    public void 按钮ShowsItsPressedLookWhilePressed() {
        ShapeTextButton button = new ShapeTextButton(RuntimeEnvironment.getApplication(), shapeAttributes()
                .addAttribute(R.attr.文本内容, "确定")
                .addAttribute(R.attr.按下背景颜色, "#00FF00")
                .addAttribute(R.attr.按下文本内容, "按下")
                .build());
        assertShape(button);
        assertEquals("确定", button.getText().toString());

        // While the button is pressed, the centre pixel and the text switch to the 按下 values. The
        // release must restore both.
        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals(Color.GREEN, drawBackground(button).getPixel(50, 30));
        assertEquals("按下", button.getText().toString());
        touch(button, MotionEvent.ACTION_UP);
        assertEquals(Color.RED, drawBackground(button).getPixel(50, 30));
        assertEquals("确定", button.getText().toString());
    }

    @Test
    public void 按钮RestoresItsNormalTextOnRelease() {
        ShapeTextButton button = new ShapeTextButton(RuntimeEnvironment.getApplication());
        // The HTML tags are dropped from the shown text, so getText gives only "一" and, while
        // pressed, "二".
        button.setHtmlTextContent("<b>一</b>");
        button.setPressedHtmlText("<i>二</i>");
        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals("二", button.getText().toString());
        touch(button, MotionEvent.ACTION_UP);
        assertEquals("一", button.getText().toString());

        // Changing the normal text after a press cycle must change what a release restores. It
        // shows "三", not the earlier "一".
        button.setTextContent("三");
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        assertEquals("三", button.getText().toString());
    }

    @Test
    public void 按钮PressedGettersGiveTheNormalValueWhenUnset() {
        // No pressed attributes are set, so each pressed getter must fall back to the normal
        // value. That means the current text colour, the blue border from shapeAttributes, the
        // underline from setUnderline, and no strike-through or shadow offset.
        ShapeTextButton button = new ShapeTextButton(RuntimeEnvironment.getApplication(), shapeAttributes().build());
        button.setUnderline(true);
        assertEquals(button.getCurrentTextColor(), button.getPressedTextColor());
        assertEquals(Color.BLUE, button.getPressedBorderColor());
        assertTrue(button.isPressedUnderline());
        assertFalse(button.isPressedStrikeThrough());
        assertEquals(0f, button.getPressedShadowDx(), 0f);

        ShapeTextButton plain = new ShapeTextButton(RuntimeEnvironment.getApplication());
        // With no attributes at all, the pressed border width falls back to 0.
        assertEquals(0, plain.getPressedBorderWidth());
    }

    @Test
    public void fontFromAMissingFileIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        // Each class names its font loader differently, but all three must return false, not
        // throw, for a path that doesn't exist.
        assertFalse(new 文本框(context).loadFontFile("/no/such/font.ttf"));
        assertFalse(new ShapeTextButton(context).setFontFile("/no/such/font.ttf"));
        assertFalse(new EditTextView(context).setTypefaceFromFile("/no/such/font.ttf"));
    }

    @Test
    public void 图片框TakesItsAttributes() {
        // The values for 缩放模式, 保持比例 and 最大宽度 are expected to become FIT_XY, adjustViewBounds on,
        // and a 50px maximum width.
        ImageFrameView view = new ImageFrameView(RuntimeEnvironment.getApplication(), shapeAttributes()
                .addAttribute(R.attr.缩放模式, "铺满")
                .addAttribute(R.attr.保持比例, "true")
                .addAttribute(R.attr.最大宽度, "50px")
                .build());
        assertEquals(ImageView.ScaleType.FIT_XY, view.getScaleType());
        assertTrue(view.getAdjustViewBounds());
        assertEquals(50, view.getMaxWidth());
        assertShape(view);

        ShapeDelegate shape = view;
        shape.setBorderColor(Color.GREEN);
        // A new border colour must turn the top border at (50,1) green. The 20px radius from the
        // attributes must still read back through getCornerRadius.
        assertEquals(Color.GREEN, drawBackground(view).getPixel(50, 1));
        assertEquals(20, shape.getCornerRadius());
    }
}
