/*
 * Tests Button's pressed look. Attributes set the normal and pressed background, text style and
 * text. A touch down switches to the pressed values and a touch up restores the normal ones.
 * Pressed getters fall back to the normal value when unset, and the click listener counts clicks.
 * Native graphics mode makes ViewTest.drawBackground render real pixels, which are sampled at (50,
 * 30).
 */
package com.galveren.amix.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonTest {

    @Test
    public void touchShowsThePressedLookThenTheNormalOne() {
        // Red background normally, green while pressed, and bold text only while pressed.
        Button button = new Button(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Go")
                .addAttribute(R.attr.backgroundColor, "#FF0000")
                .addAttribute(R.attr.backgroundColorPressed, "#00FF00")
                .addAttribute(R.attr.textStylePressed, "bold")
                .build());
        final int[] clicks = {0};
        button.setOnClick(new View.ClickListener() {
            @Override
            public void onClick(Object sender) {
                clicks[0]++;
            }
        });
        assertEquals("Go", button.getText().toString());
        assertEquals(Color.RED, ViewTest.drawBackground(button).getPixel(50, 30));

        // A touch at (10, 10) lands inside the button, so the view enters its pressed state.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(Color.GREEN, ViewTest.drawBackground(button).getPixel(50, 30));
        assertTrue(button.getTypeface().isBold());

        // After the up event the typeface is either null or not bold, so the check accepts both.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(Color.RED, ViewTest.drawBackground(button).getPixel(50, 30));
        assertFalse(button.getTypeface() != null && button.getTypeface().isBold());
        // The count is exactly 1 after performClick. So the touch sequence itself has not
        // delivered a click by this point.
        assertTrue(button.performClick());
        assertEquals(1, clicks[0]);
    }

    @Test
    public void pressedGettersGiveTheNormalValueWhenUnset() {
        Button button = new Button(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "#0000FF")
                .addAttribute(R.attr.borderColor, "#FF0000")
                .addAttribute(R.attr.underline, "true")
                .build());
        // None of these pressed attributes are set, so each getter returns its normal counterpart:
        // blue text, red border, underline on, delete line off, and a shadow dx of 0.
        assertEquals(Color.BLUE, button.getTextColorPressed());
        assertEquals(Color.RED, button.getBorderColorPressed());
        assertTrue(button.isUnderlinePressed());
        assertFalse(button.isDeleteLinePressed());
        assertEquals(0f, button.getShadowDxPressed(), 0f);
        // The arguments are radius 2, dx 1, dy 1 and green. getShadowColor reports the color
        // passed here.
        button.setShadowLayer(2, 1, 1, Color.GREEN);
        assertEquals(Color.GREEN, button.getShadowColor());

        Button plain = new Button(RuntimeEnvironment.getApplication());
        // With no attributes, the pressed text size is the normal text size cast to int, and the
        // pressed style is 0.
        assertEquals((int) plain.getTextSize(), plain.getTextSizePressed());
        assertEquals(0, plain.getTextStylePressed());
    }

    @Test
    public void releaseBringsBackPlainTextSetAfterHtml() {
        // The HTML is replaced by plain text before the press. Releasing must restore "New", the
        // latest plain text, not the HTML.
        Button button = new Button(RuntimeEnvironment.getApplication());
        button.setHtmlText("<b>Old</b>");
        button.setPlainText("New");
        button.setPressedText("Down");
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals("Down", button.getText().toString());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("New", button.getText().toString());
    }
}
