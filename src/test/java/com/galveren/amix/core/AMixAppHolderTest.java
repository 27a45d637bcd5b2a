/*
 * Checks that AMixAppHolder's static getters report the running app's identity, version and
 * provider authority, and that finishAllActivities reaches every window AMixApp tracks. The
 * package info is edited through the shadow package manager before any getter is called.
 */
package com.galveren.amix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.context.ContextProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixAppHolder.class)
public class AMixAppHolderTest {

    @Test
    public void figuresAndFinishAllActivities() {
        PackageInfo info = shadowOf(AMixAppHolder.getAppContext().getPackageManager())
                .getInternalMutablePackageInfo("com.galveren.amix.bbs");
        // These edits happen before the getters run. The getters therefore have to read the
        // package manager at call time for 12 and "1.2" to come back.
        info.setLongVersionCode(12);
        info.versionName = "1.2";
        assertSame(AMixApp.getInstance(), AMixAppHolder.getInstance2());
        assertEquals("com.galveren.amix.bbs", AMixAppHolder.getAppPackageName());
        assertEquals(12, AMixAppHolder.getVersionCode());
        assertEquals("1.2", AMixAppHolder.getVersionName());
        assertEquals("com.galveren.amix.bbs.AMixProvider", AMixAppHolder.getProviderAuthority());

        AMixWin first = Robolectric.buildActivity(AMixWin.class).setup().get();
        ActivityController<AMixWin> second = Robolectric.buildActivity(AMixWin.class).setup();
        // The window set up most recently is the one ContextProvider reports as current.
        assertSame(second.get(), ContextProvider.getCurrentWindow());
        assertTrue(AMixApp.getActivities().contains(first));

        // Finishing alone is not what removes a window from the list. The second one is driven
        // through pause, stop and destroy, and only then is it expected to be gone.
        AMixAppHolder.finishAllActivities();
        assertTrue(first.isFinishing());
        assertTrue(second.get().isFinishing());
        second.pause().stop().destroy();
        assertFalse(AMixApp.getActivities().contains(second.get()));
    }
}
