/*
 * Checks each layout wrapper the same way. It builds the layout from an attribute set, reads the
 * values back through platform getters, and generates child layout params from child attributes.
 * It then drives the layout through ViewContainer or ViewWrapper. The helpers attrs,
 * backgroundPixels and row turn id/value pairs into an AttributeSet, render a background into a
 * 40x40 bitmap, and make plain TextView children. Native graphics mode is what lets the pixel
 * probes see real drawing.
 */
package com.galveren.amix.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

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

import app.ui.adapter.ItemListAdapter;
import app.ui.view.ViewContainer;
import app.ui.view.ViewWrapper;

/** ListView, LinearLayout, RelativeLayout, ScrollView and XScrollView, from attributes and code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutsTest {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Pairs of attribute id and value. */
    static AttributeSet attrs(Object... pairs) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        // The loop steps by 2, reading an id and then its value. The pairs must alternate Integer
        // and String. With an odd count, the last pairs[i + 1] runs past the end of the array.
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
    }

    /** The background drawn at 40x40: the pixels at the centre and at the top-left corner. */
    static int[] backgroundPixels(android.view.View view) {
        // At 40x40, a 20px corner radius cuts away the corner pixel (0,0), so index 1 of the
        // result is transparent when corners are rounded.
        view.getBackground().setBounds(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.getBackground().draw(new Canvas(bitmap));
        return new int[]{bitmap.getPixel(20, 20), bitmap.getPixel(0, 0)};
    }

    /**
     * These are plain platform TextViews, so the containers are tested with children that are not
     * wrappers themselves.
     */
    private static android.widget.TextView row(String text) {
        android.widget.TextView row = new android.widget.TextView(context());
        row.setText(text);
        return row;
    }

    @Test
    public void linearLayoutTakesItsAttributesAndChildren() {
        // Each attribute has a platform getter to check against. The gravity value "bottomRight"
        // must map to Gravity.BOTTOM | Gravity.RIGHT.
        LinearLayout layout = new LinearLayout(context(), attrs(R.attr.orientation, "horizontal",
                R.attr.gravity, "bottomRight", android.R.attr.weightSum, "4", R.attr.backgroundColor, "#00FF00"));
        assertEquals(LinearLayout.HORIZONTAL, layout.getOrientation());
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, layout.getGravity());
        assertEquals(4f, layout.getWeightSum(), 0f);
        assertEquals(Color.GREEN, backgroundPixels(layout)[0]);
        // Child attributes go through generateLayoutParams, so layoutWeight and layoutGravity are
        // read as the layout would read them during inflation.
        android.widget.LinearLayout.LayoutParams params = layout.generateLayoutParams(attrs(android.R.attr.layout_width,
                "10px", android.R.attr.layout_height, "10px", R.attr.layoutWeight, "2", R.attr.layoutGravity, "center"));
        assertEquals(2f, params.weight, 0f);
        assertEquals(Gravity.CENTER, params.gravity);

        ViewContainer container = layout;
        android.view.View a = row("a"), b = row("b");
        container.addChild(b);
        // Inserting a at index 0 after b was added puts a first, so getChildAt2(0) returns a.
        container.addChildAt(a, 0);
        assertEquals(2, container.getChildViewSize());
        assertSame(a, container.getChildAt2(0));
        // setChildWeight changes b's own layout params, and getChildWeight reads them back.
        layout.setChildWeight(b, 3f);
        assertEquals(3f, layout.getChildWeight(b), 0f);
        // Removing index 0 drops a, and b moves up to index 0.
        container.removeChildAt(0);
        assertSame(b, container.getChildAt2(0));
        // The arguments are left, top, right, bottom, so top is 2 and bottom is 4.
        container.setPaddings(1, 2, 3, 4);
        assertEquals(2, layout.getPaddingTop());
        assertEquals(4, layout.getPaddingBottom());
    }

    @Test
    public void relativeLayoutAppliesItsRules() {
        RelativeLayout layout = new RelativeLayout(context(), attrs(R.attr.gravity, "center"));
        assertEquals(Gravity.CENTER, layout.getGravity());
        // alignParentRight and below are read into the RelativeLayout rule array. below takes an
        // id reference.
        android.widget.RelativeLayout.LayoutParams params = layout.generateLayoutParams(attrs(android.R.attr.layout_width,
                "10px", android.R.attr.layout_height, "10px", R.attr.alignParentRight, "true",
                R.attr.below, "@id/v_progress"));
        // Boolean rules are stored as RelativeLayout.TRUE, while anchor rules store the anchor's
        // view id.
        assertEquals(android.widget.RelativeLayout.TRUE, params.getRules()[RelativeLayout.Rule.ALIGN_PARENT_RIGHT]);
        assertEquals(R.id.v_progress, params.getRules()[RelativeLayout.Rule.BELOW]);

        ViewContainer container = layout;
        container.setTagObject("tag");
        assertEquals("tag", layout.getTag());
        container.setPaddingTop(android.view.View.GONE);
        assertEquals(android.view.View.GONE, layout.getVisibility());
        final List<Object> clicked = new ArrayList<>();
        container.setOnClick(new View.ClickListener() {
            @Override
            public void onClick(Object view) {
                clicked.add(view);
            }
        });
        // performClick must run the ViewContainer listener exactly once. The list records the
        // sender each call receives.
        layout.performClick();
        assertEquals(1, clicked.size());
    }

    @Test
    public void scrollViewFillsItsViewportAndPlacesItsChild() {
        // Corner radius and background colour together let backgroundPixels see a red centre and a
        // transparent corner.
        ScrollView scroll = new ScrollView(context(), attrs(R.attr.fillViewport, "true", R.attr.corner, "20px",
                R.attr.backgroundColor, "#FF0000"));
        assertTrue(scroll.isFillViewport());
        int[] pixels = backgroundPixels(scroll);
        assertEquals(Color.RED, pixels[0]);
        assertEquals(Color.TRANSPARENT, pixels[1]);
        // The child layout params are FrameLayout params, so layoutGravity lands in their gravity
        // field.
        FrameLayout.LayoutParams params = scroll.generateLayoutParams(attrs(android.R.attr.layout_width, "10px",
                android.R.attr.layout_height, "10px", R.attr.layoutGravity, "bottom"));
        assertEquals(Gravity.BOTTOM, params.gravity);

        ViewContainer container = scroll;
        android.view.View child = row("a");
        container.addChild(child);
        assertSame(child, container.getChildAt2(0));
        // setTagKey and getTagByKey use the keyed tag slot, keyed here by an existing resource id.
        container.setTagKey(R.id.v_progress, "keyed");
        assertEquals("keyed", container.getTagByKey(R.id.v_progress));
        // removeAllChildren must empty the platform child list, which getChildCount confirms.
        container.removeAllChildren();
        assertEquals(0, scroll.getChildCount());
    }

    @Test
    public void xScrollViewFillsItsViewportAndTakesLongClicks() {
        XScrollView scroll = new XScrollView(context(), attrs(R.attr.fillViewport, "true"));
        assertTrue(scroll.isFillViewport());
        // The "centerY" value is expected to map to Gravity.CENTER_VERTICAL.
        FrameLayout.LayoutParams params = scroll.generateLayoutParams(attrs(android.R.attr.layout_width, "10px",
                android.R.attr.layout_height, "10px", R.attr.layoutGravity, "centerY"));
        assertEquals(Gravity.CENTER_VERTICAL, params.gravity);

        ViewContainer container = scroll;
        // Colour and radius set through the interface are checked on the drawn background. The
        // centre must be blue, and the corner must be cleared once the 20px radius is set.
        container.setBackgroundColor2(Color.BLUE);
        assertEquals(Color.BLUE, backgroundPixels(scroll)[0]);
        container.setBorderRadius(20);
        assertEquals(Color.TRANSPARENT, backgroundPixels(scroll)[1]);
        final List<Object> pressed = new ArrayList<>();
        // The long-click listener returns true to consume the event, and performLongClick then
        // reports true. The sender it receives must be the scroll view itself.
        container.setOnLongClick(new View.ClickListener() {
            @Override
            public boolean onLongClick(Object view) {
                pressed.add(view);
                return true;
            }
        });
        assertTrue(scroll.performLongClick());
        assertSame(scroll, pressed.get(0));
    }

    @Test
    public void listViewShowsTheRendererRows() {
        // A dividerHeight of "3px" is read back as 3 pixels. The blue divider colour is set but
        // not checked.
        ListView list = new ListView(context(), attrs(R.attr.dividerColor, "#0000FF",
                android.R.attr.dividerHeight, "3px", R.attr.backgroundColor, "#00FF00"));
        assertEquals(3, list.getDividerHeight());
        assertEquals(Color.GREEN, backgroundPixels(list)[0]);
        final String[] items = {"one", "two", "three"};
        ItemListAdapter adapter = new ItemListAdapter();
        // The renderer gives the item count and builds a fresh row for each position, ignoring the
        // view it is offered for reuse.
        adapter.setRenderer(new ItemListAdapter.Renderer() {
            @Override public int countItems(ItemListAdapter a) { return items.length; }
            @Override public Object getItemView(ItemListAdapter a, int i, Object view, Object parent) {
                return row(items[i]);
            }
        });
        list.setRenderer(adapter);
        assertFalse(list.isAtTop()); // no rows before the first layout
        // An exact 200x400 measure, followed by layout, makes the list create its rows. All three
        // rows fit, so three children exist and the list reports that it is at the top.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);
        assertEquals(3, list.getChildCount());
        assertTrue(list.isAtTop());
        // Children follow item order, so the third child shows "three".
        assertEquals("three", ((android.widget.TextView) list.getChildAt(2)).getText().toString());

        ViewWrapper wrapper = list;
        // setPaddings takes left, top, right, bottom, so the left padding is 5.
        wrapper.setPaddings(5, 6, 7, 8);
        assertEquals(5, list.getPaddingLeft());
        // No tag was ever set on the list, so getTagObject gives null.
        assertNull(wrapper.getTagObject());
    }
}
