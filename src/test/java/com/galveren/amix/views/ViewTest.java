/*
 * Checks that the base View wrapper draws a bordered, filled background from attributes. It also
 * checks that ViewWrapper calls change the corner radius, margins and keyed tags. drawBackground
 * is package-visible, and the ImageView and TextView tests reuse it.
 */
package com.galveren.amix.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ui.view.ViewWrapper;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewTest {

    /** Draws the view's background at 100x60. */
    static Bitmap drawBackground(android.view.View view) {
        // Renders only the background drawable into a 100x60 bitmap, after setting its bounds to
        // the same size. It throws if the view has no background.
        Drawable background = view.getBackground();
        background.setBounds(0, 0, 100, 60);
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        background.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void attributesAndInterfaceCallsStyleTheView() {
        View view = new View(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backgroundColor, "#FF0000")
                .addAttribute(R.attr.borderColor, "#0000FF")
                .addAttribute(R.attr.borderWidth, "4px")
                .build());
        Bitmap bitmap = drawBackground(view);
        assertEquals(Color.RED, bitmap.getPixel(50, 30));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 1));
        // With no radius, the corner pixel (1,1) lies inside the 4px border, so it reads blue.
        assertEquals(Color.BLUE, bitmap.getPixel(1, 1));

        ViewWrapper wrapper = view;
        wrapper.setBorderRadius(20);
        // After setBorderRadius(20), the same pixel falls outside the rounded corner and becomes
        // transparent.
        assertEquals(Color.TRANSPARENT, drawBackground(view).getPixel(1, 1));
        // The view has no parent, yet setMargins must leave MarginLayoutParams in place, or the
        // cast below fails. The order is left, top, right, bottom, so the bottom margin is 4.
        wrapper.setMargins(1, 2, 3, 4);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertEquals(1, params.leftMargin);
        assertEquals(4, params.bottomMargin);
        wrapper.setTagKey(R.id.v_progress, "tag");
        assertEquals("tag", view.getTag(R.id.v_progress));
    }
}
