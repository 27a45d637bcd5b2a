/*
 * Shows that SharedPrefs and PreferenceStore read and write the same default preferences file, so
 * a value written through one is seen by the other. It also shows that files named explicitly are
 * kept apart from that default file.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class PreferenceUtilsTest {

    @Test
    public void bothStoresShareTheAppConfigFile() {
        SharedPrefs prefs = new SharedPrefs();
        PreferenceStore store = new PreferenceStore();
        prefs.putValue("user", "甲");
        assertEquals("甲", prefs.getValue("user", "none"));
        assertEquals("甲", store.getString("user", "none"));

        // Even with false as the last argument, the new value is read back at once through the
        // other store.
        store.putString("user", "乙", false);
        assertEquals("乙", prefs.getValue("user", "none"));
        store.clearSync();
        assertEquals("none", prefs.getValue("user", "none"));
    }

    @Test
    public void namedFilesAreSeparateAndNoContextGivesDefault() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs prefs = new SharedPrefs();
        prefs.putString(context, "other", "k", "v", true);
        assertEquals("v", new PreferenceStore().getStringFrom(context, "other", "k", "d"));
        // k was written only to the file named other, so a lookup in the default file returns d.
        assertEquals("d", prefs.getValue(context, "k", "d"));
        prefs.clear(context, "other", false);
        assertEquals("d", prefs.getString(context, "other", "k", "d"));
        // A null context returns the default instead of throwing.
        assertEquals("d", prefs.getString(null, "other", "k", "d"));
    }
}
