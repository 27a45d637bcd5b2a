/*
 * Tests AMixWin as a base activity. Hooks registered under a key receive every lifecycle and input
 * event the window forwards. onKeyDownHook decides whether back finishes the window. postToUi and
 * postToUiThread deliver callbacks on the main thread. The window helpers and captures report
 * screen-sized results, and startActivityWith passes wrapped extras and flags through. Each test
 * builds its own window. Posted work runs only where a test idles the main looper.
 */
package com.galveren.amix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lifecycle.ActivityHooks;
import app.lifecycle.LifecycleRoot;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class AMixWinTest {

    /** Records every event it is handed. */
    static class Recorder extends ActivityHooks {
        /**
         * Event names in arrival order; the assertions only check membership, so order and
         * duplicates do not matter.
         */
        final List<String> events = new ArrayList<>();
        @Override public void onConfigurationChanged(Configuration c) { events.add("config"); }
        @Override public void onCreate(android.os.Bundle b) { events.add("create"); }
        @Override public void onStart() { events.add("start"); }
        @Override public void onPause() { events.add("pause"); }
        @Override public void onRestart() { events.add("restart"); }
        @Override public void onStop() { events.add("stop"); }
        @Override public void onResume() { events.add("resume"); }
        @Override public void onNewIntent(Intent i) { events.add("newIntent"); }
        @Override public void onDestroy() { events.add("destroy"); }
        @Override public void onActivityResult(int r, int c, Intent d) { events.add("result"); }
        @Override public void onKeyDown(int k, KeyEvent e) { events.add("keyDown"); }
        @Override public void onWindowFocusChanged(boolean f) { events.add("focus"); }
        @Override public void onKeyLongPress(int k, KeyEvent e) { events.add("keyLong"); }
        @Override public void onKeyUp(int k, KeyEvent e) { events.add("keyUp"); }
        @Override public void onRequestPermissionsResult(int r, String[] p, int[] g) { events.add("permissions"); }
    }

    /**
     * onKeyDownHook returns leave, which defaults to false. The back-key test shows that false
     * keeps the window open and true lets it finish.
     */
    public static class BackWin extends AMixWin {
        boolean leave;
        @Override public boolean onKeyDownHook(int keyCode) { return leave; }
    }

    @Test
    public void hooksGetEveryEventAndSurviveASelfUnregisteringHook() {
        // The controller is built without setup, so the hooks registered below are already in
        // place when onCreate runs and can record "create".
        ActivityController<AMixWin> controller = Robolectric.buildActivity(AMixWin.class);
        final AMixWin win = controller.get();
        Recorder a = new Recorder();
        final Recorder c = new Recorder();
        // b removes itself from inside the result callback, while the window is still delivering
        // that event to its hooks. The test checks that delivery neither stops nor fails.
        final Recorder b = new Recorder() {
            @Override public void onActivityResult(int r, int code, Intent d) {
                super.onActivityResult(r, code, d);
                win.unregisterCallback("b"); // as X5WebView's file chooser does
            }
        };
        // HashMap and ConcurrentHashMap both visit "a", "b", "c" in this order, so "c" follows
        // the hook that unregisters itself.
        win.registerCallback("a", a);
        win.registerCallback("b", b);
        win.registerCallback("c", c);

        // setup() produces create, start and resume. windowFocusChanged(true) then adds "focus".
        controller.setup().windowFocusChanged(true);
        // The callbacks are called directly, since this test is in the same package. Each call
        // should reach every registered hook.
        win.onActivityResult(1, Activity.RESULT_OK, null);
        win.onNewIntent(new Intent());
        win.onRequestPermissionsResult(0, new String[]{"p"}, new int[]{0});
        win.onConfigurationChanged(new Configuration(win.getResources().getConfiguration()));
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        win.onKeyDown(KeyEvent.KEYCODE_A, key);
        win.onKeyLongPress(KeyEvent.KEYCODE_A, key);
        win.onKeyUp(KeyEvent.KEYCODE_A, key);
        // The stop, restart, start sequence is what produces the "restart" event.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();

        assertTrue(a.events.containsAll(Arrays.asList("create", "start", "resume", "focus", "result",
                "newIntent", "permissions", "config", "keyDown", "keyLong", "keyUp", "pause", "stop",
                "restart", "destroy")));
        // c still receives the result, even though b unregistered itself earlier in the same
        // dispatch.
        assertTrue(c.events.contains("result"));
        // b was removed during the result callback, so it sees nothing from onNewIntent onward.
        assertFalse(b.events.contains("newIntent"));
    }

    @Test
    public void backKeyFinishesUnlessTheHookReturnsFalse() {
        AMixWin plain = Robolectric.buildActivity(AMixWin.class).setup().get();
        pressBack(plain);
        assertTrue(plain.isFinishing());

        BackWin stay = Robolectric.buildActivity(BackWin.class).setup().get();
        pressBack(stay);
        assertFalse(stay.isFinishing());

        BackWin leave = Robolectric.buildActivity(BackWin.class).setup().get();
        leave.leave = true;
        pressBack(leave);
        assertTrue(leave.isFinishing());
    }

    /**
     * Sends DOWN then UP, since the back handling is expected to act across both. 窗口Test reuses
     * this helper.
     */
    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void postToUiRunsTheCallbackOnTheMainThread() throws Exception {
        final AMixWin win = Robolectric.buildActivity(AMixWin.class).setup().get();
        // One-element arrays let the anonymous callbacks write a result back to the test.
        final Thread[] ranOn = new Thread[1];
        Thread timer = new Thread(new Runnable() {
            @Override public void run() {
                win.postToUi(new LifecycleRoot.Callback() {
                    @Override public void onFinish() { ranOn[0] = Thread.currentThread(); }
                });
            }
        });
        timer.start();
        // join() makes sure the post has happened before the looper is idled. Otherwise idle()
        // could run before the callback was queued.
        timer.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The callback was posted from the timer thread but must run on the main looper's thread.
        assertEquals(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    public void windowHelpersAndScreenshots() {
        AMixWin win = Robolectric.buildActivity(AMixWin.class).setup().get();
        win.enterFullScreen();
        assertTrue(win.isFullScreen());
        assertFalse(win.isStatusBarShown());
        win.exitFullScreen();
        assertFalse(win.isFullScreen());
        win.setLandscape();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, win.getRequestedOrientation());
        win.setScreenBrightness(0.5f);
        assertEquals(0.5f, win.getScreenBrightness(), 0f);

        Bitmap full = win.captureDefault();
        assertEquals(win.getScreenWidth(), full.getWidth());
        assertEquals(win.getScreenHeight(), full.getHeight());
        Bitmap body = win.captureScreen(false);
        // Without the status bar the capture is shorter by exactly the status bar height. For
        // example, a screen 800 high with a 24 pixel status bar gives 776.
        assertEquals(win.getScreenHeight() - win.getStatusBarHeight(), body.getHeight());
    }

    @Test
    public void launchesWithExtrasAndFlagsAndIgnoresANonClassTarget() {
        AMixWin win = Robolectric.buildActivity(AMixWin.class).setup().get();
        app.bundle.wrap.IntentWrapper2 data = new app.bundle.wrap.IntentWrapper2();
        data.putString("k", "v");
        // Each entry in the int array is a flag for the started intent. The test checks that the
        // NEW_TASK bit is set, not that it is the only one.
        win.startActivityWith(AMixWin.class, data, new int[]{Intent.FLAG_ACTIVITY_NEW_TASK});
        Intent started = shadowOf(win).getNextStartedActivity();
        assertEquals(AMixWin.class.getName(), started.getComponent().getClassName());
        assertEquals("v", started.getStringExtra("k"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A string that names no class starts nothing, and no exception reaches the test.
        win.launchActivity("not a class");
        assertNull(shadowOf(win).getNextStartedActivity());
    }

    @Test
    public void postToUiThreadDropsANonActivityContext() {
        final boolean[] ran = new boolean[1];
        // With the application context as target, the callback never runs, even after the looper
        // is idled.
        AMixWin.postToUiThread(AMixApp.getAppContext(), new LifecycleRoot.Callback() {
            @Override public void onFinish() { ran[0] = true; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ran[0]);
    }
}
