/*
 * Drives MainActivity under Robolectric, covering launch and web view setup, the splash screen,
 * back-key handling, and the JavaScript dialog and full-screen video hooks of X5WebView. Each test
 * starts with a freshly set-up activity. It reaches the platform WebView behind the X5WebView with
 * id wb1 so it can use the shadow's chrome client, history and load record. The splash goes only
 * after load progress reaches 90 and a countdown on the main looper has run out, in either order.
 * The tests step that looper by hand and feed progress straight to the chrome client.
 */
package com.galveren.amix.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.galveren.amix.core.AMixApp;
import com.galveren.amix.x5web.X5WebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView engine;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The X5WebView wraps an engine view, which is cast to the platform WebView to reach its
        // shadow.
        engine = (WebView) ((X5WebView) activity.findViewById(R.id.wb1)).getView();
    }

    private void idle(long ms) {
        // Delayed work on the main looper runs only when the test advances it here, so idle(ms)
        // stands in for time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void progress(int value) {
        // This calls the chrome client that MainActivity registered, as a real page load would.
        shadowOf(engine).getWebChromeClient().onProgressChanged(engine, value);
    }

    private void back() {
        // Both a down and an up event are sent, as a real key press would send them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startsAndLoadsTheForum() {
        // Unlike the app.util tests, this class has no @Config, so the application class comes
        // from the manifest. Launch must also register the activity in AMixApp's list, load the
        // forum start page and add a JavaScript interface named Android.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        assertTrue(AMixApp.getActivities().contains(activity));
        assertEquals("https://www.forum.example/bbs/", shadowOf(engine).getLastLoadedUrl());
        assertNotNull(shadowOf(engine).getJavascriptInterface("Android"));
        assertNotNull(activity.findViewById(R.id.splash_title));
    }

    @Test
    public void splashGoesOnProgressAfterCountdown() {
        // After 1500 ms the countdown is over, but the splash stays until progress reaches 90: 89
        // keeps it and 90 removes it.
        idle(1500);
        assertNotNull(activity.findViewById(R.id.splash));
        progress(89);
        assertNotNull(activity.findViewById(R.id.splash));
        progress(90);
        assertNull(activity.findViewById(R.id.splash));
    }

    @Test
    public void splashGoesOnCountdownAfterProgress() {
        // Here progress comes first and then the countdown: at 1000 ms it has not run out, and at
        // 2000 ms it has.
        progress(100);
        idle(1000);
        assertNotNull(activity.findViewById(R.id.splash));
        idle(1000); // the timer stops at 0: a fourth tick would remove the splash twice
        assertNull(activity.findViewById(R.id.splash));
    }

    @Test
    public void backGoesBackInHistoryThenAsksThenExits() {
        // Two history entries give the view a page to go back to, so the first back press calls
        // goBack and shows no toast.
        shadowOf(engine).pushEntryToHistory("https://www.forum.example/bbs/");
        shadowOf(engine).pushEntryToHistory("https://www.forum.example/bbs/thread/1");
        back();
        assertEquals(1, shadowOf(engine).getGoBackInvocations());
        assertFalse(ShadowToast.showedToast("再按一次退出"));
        // With no page left to go back to, the next press shows the exit prompt, and another press
        // within two seconds finishes the activity.
        back();
        assertTrue(ShadowToast.showedToast("再按一次退出"));
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondBackAfterTwoSecondsAsksAgain() throws InterruptedException {
        // The second press falls outside the two-second window, so it counts as a first press
        // again: a second toast appears and the activity does not finish.
        back();
        Thread.sleep(2100); // MainActivity reads the wall clock
        back();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void jsDialogsTheEventHandlesAreAnswered() {
        ((X5WebView) activity.findViewById(R.id.wb1)).setChromeClientEvent(new X5WebView.ChromeClientEvent() {
            @Override public boolean onJsAlert(X5WebView view, String url, String message) { return true; }
            @Override public boolean onJsBeforeUnload(X5WebView view, String url, String message) { return true; }
            @Override public boolean onJsConfirm(X5WebView view, String url, String message) { return true; }
            @Override public boolean onJsPrompt(X5WebView view, String url, String message, String value) { return true; }
        });
        final List<Boolean> answers = new ArrayList<>();
        // One receiver serves all four results, so answers collects every confirmation in call
        // order.
        JsResult.ResultReceiver receiver = result -> answers.add(result.getResult());
        JsResult confirm = new JsResult(receiver);
        JsPromptResult prompt = new JsPromptResult(receiver);
        android.webkit.WebChromeClient client = shadowOf(engine).getWebChromeClient();
        client.onJsAlert(engine, "http://www.forum.example/", "hi", new JsResult(receiver));
        client.onJsBeforeUnload(engine, "http://www.forum.example/", "leave?", new JsResult(receiver));
        client.onJsConfirm(engine, "http://www.forum.example/", "sure?", confirm);
        client.onJsPrompt(engine, "http://www.forum.example/", "name?", "me", prompt);
        assertEquals("[true, true]", answers.toString());
        assertTrue(shadowOf(confirm).wasCancelled());
        assertTrue(shadowOf(prompt).wasCancelled());
    }

    @Test
    public void fullscreenTheEventShowedHidesWithoutIt() {
        ((X5WebView) activity.findViewById(R.id.wb1)).setFullScreenVideoEvent(new X5WebView.FullScreenVideoEvent() {
            // onShow hands back the view it is given.
            @Override public Object onShow(Object view) { return view; }
        });
        android.view.View video = new android.view.View(activity);
        // After the custom view is shown and then hidden, the video must have no parent left.
        shadowOf(engine).getWebChromeClient().onShowCustomView(video, () -> { });
        shadowOf(engine).getWebChromeClient().onHideCustomView();
        assertNull(video.getParent());
    }
}
