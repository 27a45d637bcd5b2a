/*
 * Checks that ImageView reads its scale type, bound adjustment, background colour and corner
 * radius from attributes, then sets its size through ViewWrapper. It reuses
 * ViewTest.drawBackground, so the background is rendered at 100x60 under native graphics.
 */
package com.galveren.amix.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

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
public class ImageViewTest {

    @Test
    public void attributesAndInterfaceCallsShapeTheImage() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.scaleType, "centerCrop")
                .addAttribute(R.attr.adjustViewBounds, "true")
                .addAttribute(R.attr.backgroundColor, "#0000FF")
                .addAttribute(R.attr.corner, "20px")
                .build());
        assertEquals(android.widget.ImageView.ScaleType.CENTER_CROP, view.getScaleType());
        assertTrue(view.getAdjustViewBounds());
        Bitmap bitmap = ViewTest.drawBackground(view);
        assertEquals(Color.BLUE, bitmap.getPixel(50, 30));
        // With a 20px radius and no border, the pixel (1,1) lies outside the rounded corner and
        // stays transparent.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));

        ViewWrapper wrapper = view;
        // The view has no parent here, yet setLayoutSize must still leave layout params that hold
        // 30 and 40.
        wrapper.setLayoutSize(30, 40);
        assertEquals(30, view.getLayoutParams().width);
        assertEquals(40, view.getLayoutParams().height);
    }
}
