/*
 * Checks that TextView styles its text from attributes, including bold, underline and a background
 * colour. It also checks that ViewWrapper calls set padding, a long-click listener and visibility.
 * A second test confirms that setTextSizePx takes raw pixels on a high-density screen.
 */
package com.galveren.amix.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;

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
public class TextViewTest {

    @Test
    public void attributesAndInterfaceCallsStyleTheText() {
        TextView view = new TextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Hi")
                .addAttribute(R.attr.gravity, "center")
                .addAttribute(R.attr.textStyle, "bold")
                .addAttribute(R.attr.underline, "true")
                .addAttribute(R.attr.backgroundColor, "#00FF00")
                .build());
        assertEquals("Hi", view.getText().toString());
        assertEquals(Gravity.CENTER, view.getGravity());
        assertTrue(view.getTypeface().isBold());
        // The underline shows up as the paint flag, so the test checks that flag bit directly.
        assertTrue((view.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(Color.GREEN, ViewTest.drawBackground(view).getPixel(50, 30));

        ViewWrapper wrapper = view;
        wrapper.setPaddings(1, 2, 3, 4);
        assertEquals(2, view.getPaddingTop());
        final boolean[] longClicked = {false};
        // The listener returns true, so performLongClick reports the long click as handled.
        wrapper.setOnLongClick(new View.ClickListener() {
            @Override
            public boolean onLongClick(Object sender) {
                longClicked[0] = true;
                return true;
            }
        });
        assertTrue(view.performLongClick());
        assertTrue(longClicked[0]);
        wrapper.setViewVisibility(View.GONE);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void setTextSizePxTakesPixels() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setTextSizePx(30);
        assertEquals(30f, view.getTextSize(), 0f);
    }
}
