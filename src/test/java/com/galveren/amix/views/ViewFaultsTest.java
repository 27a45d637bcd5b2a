/*
 * Runs the same checks over one instance of each of the ten view wrappers, built by views.
 * setEnabled called through ViewWrapper must reach the platform enabled state, and attach and
 * detach must each fire their own callback. android:enabled in an attribute set must disable the
 * text views. The class also checks that the three text views return false when asked to load a
 * font from a file that doesn't exist.
 */
package com.galveren.amix.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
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

import app.ui.view.ViewWrapper;

/** Faults shared by the ten views: setEnabled, attach/detach events, android:enabled in XML; missing font files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class ViewFaultsTest {

    /**
     * Each wrapper is also a platform View subclass, which the tests depend on when they cast the
     * same object to android.view.View.
     */
    private static ViewWrapper[] views(Context context) {
        return new ViewWrapper[]{new View(context), new TextView(context), new EditText(context),
                new Button(context), new ImageView(context), new ListView(context), new LinearLayout(context),
                new RelativeLayout(context), new ScrollView(context), new XScrollView(context)};
    }

    @Test
    public void setEnabledReachesThePlatform() {
        // setEnabled is called through the interface and read back through the platform, so both
        // must agree for all ten views.
        for (ViewWrapper view : views(RuntimeEnvironment.getApplication())) {
            view.setEnabled(false);
            assertFalse(((android.view.View) view).isEnabled());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontFromAMissingFileIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(new TextView(context).setFontFromFile("/no/such/font.ttf"));
        assertFalse(new EditText(context).setFontFromFile("/no/such/font.ttf"));
        assertFalse(new Button(context).setFontFromFile("/no/such/font.ttf"));
    }

    @Test
    public void attachAndDetachSendTheirOwnEvents() {
        // setup() gives the activity an attached window, so adding a view to its content root
        // attaches the view at once.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        for (ViewWrapper view : views(activity)) {
            // A fresh list for each view keeps its events apart, so the exact "[attached,
            // detached]" sequence is checked for every view.
            final List<String> events = new ArrayList<>();
            view.setOnAttachChange(new View.AttachChangeListener() {
                @Override
                public void onAttached() {
                    events.add("attached");
                }

                @Override
                public void onDetached() {
                    events.add("detached");
                }
            });
            // Adding and then removing must give exactly one attached followed by one detached. A
            // missing or duplicated event would change the string.
            root.addView((android.view.View) view);
            root.removeView((android.view.View) view);
            assertEquals("[attached, detached]", events.toString());
        }
    }

    @Test
    public void androidEnabledInXmlInflates() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the three text-based views are built here. Each receives "false" under the platform
        // android.R.attr.enabled id.
        android.view.View[] views = {
                new TextView(context, Robolectric.buildAttributeSet().addAttribute(android.R.attr.enabled, "false").build()),
                new EditText(context, Robolectric.buildAttributeSet().addAttribute(android.R.attr.enabled, "false").build()),
                new Button(context, Robolectric.buildAttributeSet().addAttribute(android.R.attr.enabled, "false").build())};
        for (android.view.View view : views) {
            assertFalse(view.isEnabled());
        }
    }
}
