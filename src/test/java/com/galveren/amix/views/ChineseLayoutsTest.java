/*
 * Tests the layouts configured through this package's R.attr names. Each test builds a view from
 * LayoutsTest's context and attrs helpers and checks the parsed attributes and LayoutParams. It
 * then drives clicks, focus, attach and detach, scrolling or touches, and compares what the
 * listeners recorded against an exact list. Native graphics mode lets backgroundPixels read real
 * colors.
 */
package com.galveren.amix.views;

import static com.galveren.amix.views.LayoutsTest.attrs;
import static com.galveren.amix.views.LayoutsTest.backgroundPixels;
import static com.galveren.amix.views.LayoutsTest.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ItemListAdapter;
import app.ui.view.ItemCollection;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChineseLayoutsTest {

    /**
     * Each call returns a new TextView, so assertSame can tell the children apart.
     */
    private static android.view.View child() {
        return new TextView(context());
    }

    @Test
    public void linearLayoutTakesItsAttributesAndActsAsItemCollection() {
        // The assertions fix what these attribute values must produce: HORIZONTAL orientation,
        // BOTTOM|RIGHT gravity, a weight sum of 4 and a green background.
        WeightedLinearLayout layout = new WeightedLinearLayout(context(), attrs(R.attr.排列方向, "横向",
                R.attr.对齐方式, "右下", R.attr.占比总数, "4", R.attr.背景颜色, "#00FF00"));
        assertEquals(LinearLayout.HORIZONTAL, layout.getOrientation());
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, layout.getGravity());
        assertEquals(4f, layout.getWeightSum(), 0f);
        assertEquals(Color.GREEN, backgroundPixels(layout)[0]);
        // layout_width and layout_height are given because LayoutParams built from an AttributeSet
        // throw without them. The custom attributes must become weight 2 and CENTER gravity.
        LinearLayout.LayoutParams params = layout.generateLayoutParams(attrs(android.R.attr.layout_width,
                "10px", android.R.attr.layout_height, "10px", R.attr.占比, "2", R.attr.布局对齐方式, "居中"));
        assertEquals(2f, params.weight, 0f);
        assertEquals(Gravity.CENTER, params.gravity);

        // Trace of the list: add a gives [a]; add c gives [a, c]; insert b at 1 gives [a, b, c];
        // moving 0 to 2 gives [b, c, a]. Then removeAt(0) gives [c, a], and removeObject(a) leaves
        // [c].
        ItemCollection items = layout;
        android.view.View a = child(), b = child(), c = child();
        items.addItem(a);
        items.addItem(c);
        items.insertItem(b, 1);
        items.moveItem(0, 2);
        assertEquals(3, items.getItemCount());
        assertSame(b, items.getItem(0));
        assertSame(a, items.getItem(2));
        items.removeAt(0);
        items.removeObject(a);
        assertSame(c, layout.getChildAt(0));
        items.clearItems();
        assertEquals(0, layout.getChildCount());

        final List<String> events = new ArrayList<>();
        items.setClickListener(new DelegatingView.ClickListener() {
            @Override public void onClick(Object view) { events.add("click"); }
        });
        items.setSizeChangeListener(new DelegatingView.SizeChangeListener() {
            @Override public void onSizeChanged(int w, int h, int oldw, int oldh) { events.add("size " + w); }
        });
        // performClick records "click". Laying out from zero size to 30 by 20 fires one size
        // change with a width of 30, so exactly two events arrive in that order.
        layout.performClick();
        layout.layout(0, 0, 30, 20);
        assertEquals("[click, size 30]", events.toString());
    }

    @Test
    public void relativeLayoutTurnsChineseRulesIntoRelativeLayoutRules() {
        DelegatingRelativeLayout layout = new DelegatingRelativeLayout(context(), attrs(R.attr.对齐方式, "居中",
                R.attr.背景颜色, "#0000FF"));
        assertEquals(Gravity.CENTER, layout.getGravity());
        assertEquals(Color.BLUE, backgroundPixels(layout)[0]);
        // "true" must become RelativeLayout.TRUE for ALIGN_PARENT_RIGHT. The id reference must
        // become a BELOW rule holding android.R.id.text1.
        RelativeLayout.LayoutParams params = layout.generateLayoutParams(attrs(android.R.attr.layout_width, "10px",
                android.R.attr.layout_height, "10px", R.attr.对齐父右边, "true", R.attr.在它下边, "@android:id/text1"));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(android.R.id.text1, params.getRule(RelativeLayout.BELOW));

        final List<String> events = new ArrayList<>();
        layout.setLongClickListener(new DelegatingView.ClickListener() {
            @Override public boolean onLongClick(Object view) { events.add("long"); return true; }
        });
        layout.setFocusListener(new DelegatingView.FocusChangeListener() {
            @Override public void onFocusChanged(boolean focused, int direction, Object rect) { events.add("focus " + focused); }
        });
        layout.performLongClick();
        // setFocusableInTouchMode(true) also makes the view focusable, which requestFocus needs in
        // order to succeed and report "focus true".
        layout.setFocusableInTouchMode(true);
        layout.requestFocus();
        assertEquals("[long, focus true]", events.toString());
    }

    @Test
    public void scrollLayoutFillsViewportAndReportsAttachThenDetach() {
        滚动布局 scroll = new 滚动布局(context(), attrs(R.attr.填充视图, "true"));
        assertTrue(scroll.isFillViewport());
        FrameLayout.LayoutParams params = scroll.generateLayoutParams(attrs(android.R.attr.layout_width, "10px",
                android.R.attr.layout_height, "10px", R.attr.布局对齐方式, "中下"));
        // This gravity value must become BOTTOM|CENTER_HORIZONTAL on the child's params.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);

        final List<String> events = new ArrayList<>();
        scroll.setWindowListener(new DelegatingView.AttachListener() {
            @Override public void onAttached() { events.add("attached"); }
            @Override public void onDetached() { events.add("detached"); }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is already set up, so setContentView attaches scroll to a window. Removing
        // it from its parent then detaches it, giving exactly attached then detached.
        activity.setContentView(scroll);
        ((ViewGroup) scroll.getParent()).removeView(scroll);
        assertEquals("[attached, detached]", events.toString());
    }

    @Test
    public void horizontalScrollLayoutReportsScrollsToItsScrollListener() {
        横向滚动布局 scroll = new 横向滚动布局(context(), attrs(R.attr.填充视图, "true"));
        assertTrue(scroll.isFillViewport());
        android.view.View wide = child();
        wide.setMinimumWidth(500);
        scroll.addItem(wide);
        assertSame(wide, scroll.getItem(0));

        final List<Integer> scrolls = new ArrayList<>();
        scroll.setScrollListener(new 滚动布局.ScrollListener() {
            @Override public void onScrolled(int left, int top, int oldLeft, int oldTop) { scrolls.add(left); }
        });
        // The viewport is 100 wide and the child is at least 500 wide. That allows scrolling up to
        // 400, so 150 falls within range and is reported unchanged.
        scroll.measure(android.view.View.MeasureSpec.makeMeasureSpec(100, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(10, android.view.View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 10);
        scroll.scrollTo(150, 0);
        assertEquals("[150]", scrolls.toString());
    }

    @Test
    public void listBoxShowsRowsWithItsDividerAndReportsTouches() {
        // Divider of 3px in red, with auto height on. The getters must read these values back.
        列表框 list = new 列表框(context(), attrs(R.attr.分割线高度, "3px",
                R.attr.分割线颜色, "#FF0000", R.attr.自动调整高度, "true"));
        assertEquals(3, list.getDividerThickness());
        assertEquals(Color.RED, list.getDividerColor());
        assertTrue(list.isAutoHeight());
        ItemListAdapter adapter = new ItemListAdapter();
        // The renderer always reports 4 rows and builds a new TextView each time, ignoring any
        // recycled view.
        adapter.setRenderer(new ItemListAdapter.Renderer() {
            @Override public int countItems(ItemListAdapter a) { return 4; }
            @Override public Object getItemView(ItemListAdapter a, int i, Object view, Object parent) {
                TextView row = new TextView(context());
                row.setText("row " + i);
                return row;
            }
        });
        // With no renderer set yet, fitHeightToContent leaves the layout params null and the item
        // height comes back as 0.
        list.fitHeightToContent(-1, -1, -1); // no renderer yet: the height is left alone
        assertNull(list.getLayoutParams());
        assertEquals(0, list.measureItemHeight(0));
        list.setRenderer(adapter);
        // There are no child rows until the first layout, so the list does not count as at the top
        // yet.
        assertFalse(list.isListAtTop()); // no rows before the first layout
        // At most 1000 pixels of height leaves room for all four rows, so layout creates four
        // children and the list starts at its top.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(100, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 100, list.getMeasuredHeight());
        assertEquals(4, list.getChildCount());
        assertTrue(list.isListAtTop());
        assertEquals("row 3", ((TextView) list.getChildAt(3)).getText().toString());

        final List<String> events = new ArrayList<>();
        list.setTouchListener(new DelegatingView.TouchListener() {
            @Override public void onPointerDown(Object view, DelegatingView.MotionEventWrapper event) { events.add("down"); }
            @Override public void onUp(Object view, DelegatingView.MotionEventWrapper event) { events.add("up"); }
        });
        // Down and up both land at (5, 5), inside the list, so the listener records down then up.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("[down, up]", events.toString());
    }
}
