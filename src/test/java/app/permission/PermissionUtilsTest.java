/*
 * Exercises runtime and install permission requests through PermissionUtils and PermissionHelper
 * on an AMixWin. Results are fed back by calling the window's onRequestPermissionsResult and
 * onActivityResult directly, or through the activity shadow. The tests show that only request code
 * 0 and, for installs, 2022 reach a callback, and that each callback fires once. They also show
 * that all-granted and already-allowed cases answer at once without a round trip, and that
 * requests without an AMixWin or with no permissions are dropped.
 */
package app.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.galveren.amix.core.AMixApp;
import com.galveren.amix.core.AMixWin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class PermissionUtilsTest {

    /**
     * ASKED and ANSWER pair by index: CAMERA is granted and RECORD_AUDIO denied, so a callback
     * sees granted=false, yes=[CAMERA], no=[RECORD_AUDIO].
     */
    private static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final int[] ANSWER = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};

    @Test
    public void requestReportsGrantedAndDeniedThroughTheHooks() {
        AMixWin win = Robolectric.buildActivity(AMixWin.class).setup().get();
        final List<Object> result = new ArrayList<>();
        PermissionUtils.requestPermissions(win, ASKED, new PermissionUtils.PermissionCallback() {
            @Override public void onResult(boolean granted, String[] yes, String[] no) {
                result.add(granted); result.add(yes); result.add(no);
            }
        });
        assertArrayEquals(ASKED, shadowOf(win).getLastRequestedPermission().requestedPermissions);
        // Only request code 0 belongs to these calls; a result under code 1 leaves the callback
        // unused.
        win.onRequestPermissionsResult(1, ASKED, ANSWER); // another request's result
        assertTrue(result.isEmpty());
        win.onRequestPermissionsResult(0, ASKED, ANSWER);
        win.onRequestPermissionsResult(0, ASKED, ANSWER); // a later request's, made without a callback
        // Three entries, not six, show that the pending callback was consumed by the first code-0
        // result.
        assertEquals(3, result.size());
        assertEquals(false, result.get(0));
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, (String[]) result.get(1));
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, (String[]) result.get(2));
    }

    @Test
    public void helperRequestsTheCurrentWindowAndAnswersAtOnceWhenAllAreGranted() {
        AMixWin win = Robolectric.buildActivity(AMixWin.class).setup().get();
        final List<Object> result = new ArrayList<>();
        PermissionHelper.PermissionListener listener = new PermissionHelper.PermissionListener() {
            @Override public void onResult(boolean granted, String[] yes, String[] no) {
                result.add(granted); result.add(no);
            }
        };
        // Without an activity argument the helper issues the request on the current window, which
        // is the AMixWin built just above.
        PermissionHelper.requestPermissions(ASKED, listener);
        win.onRequestPermissionsResult(1, ASKED, ANSWER);
        win.onRequestPermissionsResult(0, ASKED, ANSWER);
        // The listener is again called only once; it records granted and the denied list, hence
        // two entries.
        win.onRequestPermissionsResult(0, ASKED, ANSWER);
        assertEquals(2, result.size());
        assertEquals(false, result.get(0));
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, (String[]) result.get(1));

        shadowOf(win.getApplication()).grantPermissions(ASKED);
        result.clear();
        // With every permission already granted, the listener is answered synchronously with true
        // and a null denied list, with no results delivered.
        PermissionHelper.requestPermissionsWithCallback(win, ASKED, listener);
        assertEquals(true, result.get(0));
        assertNull(result.get(1));
        assertEquals(0, PermissionHelper.getDeniedPermissions(ASKED).length);
    }

    @Test
    public void installPermissionCallsBackWithTheSettingAfterTheSettingsScreen() {
        AMixWin win = Robolectric.buildActivity(AMixWin.class).setup().get();
        // Not allowed at first, so the request must open the unknown-sources settings screen and
        // wait.
        shadowOf(win.getPackageManager()).setCanRequestPackageInstalls(false);
        final List<Boolean> result = new ArrayList<>();
        PermissionUtils.requestInstallPackagesPermission(win, new PermissionUtils.InstallCallback() {
            @Override public void onResult(boolean granted) { result.add(granted); }
        });
        Intent settings = shadowOf(win).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertTrue(result.isEmpty());

        shadowOf(win.getPackageManager()).setCanRequestPackageInstalls(true);
        // RESULT_CANCELED still yields true: the callback reports the install setting read after
        // returning, not the result code.
        shadowOf(win).receiveResult(settings, Activity.RESULT_CANCELED, null);
        win.onActivityResult(2022, Activity.RESULT_CANCELED, null); // back from a later request's settings
        assertEquals(1, result.size());
        assertTrue(result.get(0));

        // Installs are now allowed, so this request calls back at once without opening settings.
        PermissionUtils.requestInstallPackagesPermission(win, new PermissionUtils.InstallCallback() {
            @Override public void onResult(boolean granted) { result.add(granted); }
        });
        assertEquals(2, result.size());
        assertTrue(result.get(1));

        shadowOf(win.getPackageManager()).setCanRequestPackageInstalls(false);
        PermissionHelper.requestInstallPermission(win, new PermissionHelper.InstallListener() {
            @Override public void onResult(boolean granted) { result.add(granted); }
        });
        // The first return delivers false, the current setting; the second finds no pending
        // listener, so only one entry is added.
        win.onActivityResult(2022, Activity.RESULT_CANCELED, null);
        win.onActivityResult(2022, Activity.RESULT_CANCELED, null);
        assertEquals(3, result.size());
        assertFalse(result.get(2));
    }

    @Test
    public void requestWithoutAnAMixWinOrPermissionsIsDropped() {
        // A plain Activity is built so that an AMixWin is not the current window; the request
        // without a window argument is dropped.
        Robolectric.buildActivity(Activity.class).setup();
        final boolean[] called = new boolean[1];
        PermissionUtils.PermissionCallback callback = new PermissionUtils.PermissionCallback() {
            @Override public void onResult(boolean granted, String[] yes, String[] no) { called[0] = true; }
        };
        PermissionUtils.requestPermissions(ASKED, callback);
        AMixWin win = Robolectric.buildActivity(AMixWin.class).setup().get();
        // An empty permission list makes no system request and never calls back.
        PermissionUtils.requestPermissions(win, new String[0], callback);
        assertNull(shadowOf(win).getLastRequestedPermission());
        assertFalse(called[0]);
    }
}
