/*
 * Checks that 窗口 restores saved state through onCreateExtra and offers counterparts of the AMixWin
 * helpers under its own method names. These cover full screen, orientation, brightness, screen
 * size, capture, key handling, posting to the main thread and starting activities with extras. Win
 * overrides the two extension points, so each assertion can tell the subclass's answer from the
 * default.
 */
package com.galveren.amix.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.bundle.wrap.IntentWrapper;
import app.bundle.wrap.TypedBundleWrapper;
import app.lifecycle.LifecycleRoot;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class 窗口Test {

    /**
     * restored joins a string getter and an int getter as "string/int", so one assertion covers
     * both getter families. handleKeyDown claims only the MENU key.
     */
    public static class Win extends 窗口 {
        String restored;
        @Override public void onCreateExtra(TypedBundleWrapper state) {
            restored = state.getString("k") + "/" + state.loadInt("n");
        }
        @Override public boolean handleKeyDown(int keyCode) { return keyCode == KeyEvent.KEYCODE_MENU; }
    }

    @Test
    public void restoredStateReadsThroughBothGetterFamilies() {
        Bundle saved = new Bundle();
        saved.putString("k", "v");
        saved.putInt("n", 3);
        // create(saved) hands the bundle to onCreate as savedInstanceState. With "v" and 3 stored,
        // restored becomes "v/3" without starting or resuming the window.
        Win win = Robolectric.buildActivity(Win.class).create(saved).get();
        assertEquals("v/3", win.restored);
    }

    @Test
    public void helpersWorkLikeAMixWins() {
        Win win = Robolectric.buildActivity(Win.class).setup().get();
        assertSame(win, win.getActivityContext());

        win.enterFullScreen2();
        assertTrue(win.isFullScreen2());
        win.exitFullScreen2();
        assertTrue(win.isWindowed());
        win.setPortrait2();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, win.getRequestedOrientation());
        win.setScreenBrightness2(0.25f);
        assertEquals(0.25f, win.getScreenBrightness2(), 0f);
        // getScreenSize2 returns width then height, the same values as the two single getters.
        assertArrayEquals(new int[]{win.getScreenWidth2(), win.getScreenHeight2()}, win.getScreenSize2());
        // captureScreen2(true) keeps the full screen height. The false variant in AMixWinTest
        // drops the status bar.
        assertEquals(win.getScreenHeight2(), win.captureScreen2(true).getHeight());

        // onKeyDown returns whatever handleKeyDown answers: true for MENU, false for A.
        assertTrue(win.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(win.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // A plain 窗口, without the override, still finishes on back.
        窗口 plain = Robolectric.buildActivity(窗口.class).setup().get();
        AMixWinTest.pressBack(plain);
        assertTrue(plain.isFinishing());

        final boolean[] ran = new boolean[1];
        win.postToMainThread(new LifecycleRoot.Callback() {
            @Override public void onFinish() { ran[0] = true; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);

        // IntentWrapper adds putIntExtra and inherits putString. Both extras must reach the
        // started intent.
        IntentWrapper data = new IntentWrapper();
        data.putIntExtra("n", 7);
        data.putString("k", "v"); // inherited from IntentWrapper2
        win.startActivityWithIntent(AMixWin.class, data);
        Intent started = shadowOf(win).getNextStartedActivity();
        assertEquals(7, started.getIntExtra("n", 0));
        assertEquals("v", started.getStringExtra("k"));
    }
}
