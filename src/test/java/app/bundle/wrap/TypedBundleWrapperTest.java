/*
 * Robolectric test that passes typed bundle values and intent extras through a real activity
 * launch, checking that they survive and that accessors under both naming styles read each other's
 * values.
 */
package app.bundle.wrap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.galveren.amix.core.AMixApp;
import com.galveren.amix.core.AMixWin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class TypedBundleWrapperTest {

    @Test
    public void typedValuesSurviveARoundTripAndReachTheStartedIntent() {
        TypedBundleWrapper bundle = new TypedBundleWrapper();
        bundle.storeString("name", "amix");
        bundle.putInt("count", 3); // inherited from BundleWrapper

        IntentWrapper data = new IntentWrapper();
        data.putBundleExtra("state", bundle);
        data.putLongExtra("id", 9L);
        data.putString("title", "t"); // inherited from IntentWrapper2

        // A fully set-up activity is needed so that launchActivityWithIntent can start an activity
        // the shadow records.
        AMixWin win = Robolectric.buildActivity(AMixWin.class).setup().get();
        win.launchActivityWithIntent(AMixWin.class, data);
        // Wraps the Intent that Robolectric captured rather than the local data, so the asserts
        // see what was actually delivered.
        IntentWrapper started = new IntentWrapper(shadowOf(win).getNextStartedActivity());

        TypedBundleWrapper state = started.getBundleExtra("state");
        assertEquals("amix", state.getString("name"));
        // A value written with putInt must come back through loadInt.
        assertEquals(3, state.loadInt("count"));
        assertEquals(9L, started.getLongExtra("id", 0L));
        assertEquals("t", started.getString("title"));
    }
}
