/*
 * Drives the app under Robolectric the way a launcher would. It resolves the launcher activity
 * from the package manager, sets it up, and then moves it forward one step at a time. After each
 * step it prints the content view tree and the engine's last loaded URL. run() owns the order:
 * start, screenshot, 1500 ms of looper time, a reported progress of 100, then two back presses.
 * screen(), print() and screenshot() only read the activity's window. Work the activity posts runs
 * only where the test idles the main looper, so each printed state shows exactly the steps taken
 * so far.
 */
package com.galveren.amix.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

import com.galveren.amix.x5web.X5WebView;

/**
 * The program's start command (see README): starts the app as the manifest declares it and prints
 * what the screen holds at each step. Not a test of its own; the tests are MainActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void run() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // The intent is limited to the app's own package, so queryIntentActivities returns only
        // its launcher entries. get(0) throws IndexOutOfBoundsException if the manifest declares
        // none.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        System.out.println("launcher activity: " + launcher.activityInfo.name);
        // asSubclass throws ClassCastException unless the launcher class extends MainActivity,
        // which screen() and the later casts depend on.
        Class<? extends MainActivity> cls = Class.forName(launcher.activityInfo.name).asSubclass(MainActivity.class);
        // setup() runs create, start, postCreate, resume and visible in order. Passing the launch
        // intent makes getIntent() return it, as a real launch would.
        ActivityController<? extends MainActivity> controller = Robolectric.buildActivity(cls, launch).setup();
        MainActivity activity = controller.get();
        screen("started", activity);
        // The screenshot is taken straight after setup, before any looper time has passed.
        screenshot(activity, "target/start-program.png");

        // Moves the main looper's clock forward 1500 ms and runs every message due within that
        // span. The label reads this as three ticks of 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        screen("countdown done (3 x 500 ms)", activity);

        // The engine's part: Robolectric's web view loads nothing, so report the progress it would.
        WebView engine = (WebView) ((X5WebView) activity.findViewById(R.id.wb1)).getView();
        // Calls the chrome client that the activity installed on the engine. If none was
        // installed, getWebChromeClient() returns null and this line throws.
        shadowOf(engine).getWebChromeClient().onProgressChanged(engine, 100);
        // Runs whatever the progress callback posted, so the next printout shows its effect.
        shadowOf(Looper.getMainLooper()).idle();
        screen("page progress 100", activity);

        // Each press sends DOWN then UP and idles, so a toast or finish posted by the key handling
        // is visible before printing. getTextOfLatestToast() reports the newest toast overall, so
        // a toast from the first press still prints after the second.
        for (int press = 1; press <= 2; press++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("back press " + press + ": toast=" + ShadowToast.getTextOfLatestToast()
                    + " finishing=" + activity.isFinishing());
        }
    }

    /**
     * Prints a titled snapshot: the view tree under android.R.id.content, then the engine's last
     * loaded URL, which is null if nothing was loaded.
     */
    private static void screen(String title, MainActivity activity) {
        System.out.println("== " + title);
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        WebView engine = (WebView) ((X5WebView) activity.findViewById(R.id.wb1)).getView();
        System.out.println("  url loaded: " + shadowOf(engine).getLastLoadedUrl());
    }

    private static void print(View view, String indent) {
        // Views without an id print with no "@id/" part. An id that has no resource entry would
        // make getResourceEntryName throw Resources.NotFoundException.
        String id = view.getId() == View.NO_ID ? "" : " @id/" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + id + text);
        // The recursion stops at X5WebView, so the engine's inner views never print; the URL line
        // reports the engine instead.
        if (view instanceof ViewGroup && !(view instanceof X5WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Forces the decor view to exactly 480 by 800 before drawing, so the PNG has a fixed size
     * whatever display is emulated. PNG is lossless, so the quality of 100 is ignored. The target
     * directory must already exist, or FileOutputStream throws FileNotFoundException.
     */
    private static void screenshot(MainActivity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
