/*
 * Checks that EditText reads its text, input type, IME action and gravity from attributes. It also
 * checks that calls made through the ViewWrapper interface set the view's tag and fire its click
 * listener.
 */
package com.galveren.amix.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.view.ViewWrapper;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class EditTextTest {

    @Test
    public void attributesAndInterfaceCallsConfigureTheField() {
        EditText view = new EditText(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "42")
                .addAttribute(R.attr.inputType, "number")
                .addAttribute(R.attr.imeAction, "actionDone")
                .addAttribute(R.attr.gravity, "topRight")
                .build());
        assertEquals("42", view.getText().toString());
        // The "number" input type is expected to be exactly TYPE_CLASS_NUMBER, with no variation
        // flags added.
        assertEquals(InputType.TYPE_CLASS_NUMBER, view.getInputType());
        assertEquals(EditorInfo.IME_ACTION_DONE, view.getImeOptions());
        assertEquals(Gravity.TOP | Gravity.RIGHT, view.getGravity());

        ViewWrapper wrapper = view;
        wrapper.setTagObject("field");
        assertEquals("field", view.getTag());
        // A one-element array lets the anonymous listener record the click from inside its body.
        final boolean[] clicked = {false};
        wrapper.setOnClick(new View.ClickListener() {
            @Override
            public void onClick(Object sender) {
                clicked[0] = true;
            }
        });
        // performClick returns true only when a click listener ran. The two asserts together show
        // that the listener set through the wrapper was installed and called.
        assertTrue(view.performClick());
        assertTrue(clicked[0]);
    }
}
