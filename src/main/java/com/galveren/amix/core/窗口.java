/*
 * Activity base that exposes window, screen, navigation-bar and activity-start helpers under plain
 * method names. Each framework callback it overrides first runs the superclass, then calls a
 * public hook (onCreateExtra, handleKeyDown and the like) that subclasses override instead of the
 * framework method. Intents and bundles reach those hooks wrapped in IntentWrapper or
 * TypedBundleWrapper. The screenshot, fullscreen and bar-size helpers share the display-metrics
 * and resource-identifier lookups, so a change to those lookups affects all of them.
 * postToMainThread and runOnUiThreadSafely move work from other threads onto the main thread.
 */
package com.galveren.amix.core;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import androidx.annotation.Keep;
import app.bundle.wrap.IntentWrapper;
import app.bundle.wrap.TypedBundleWrapper;
import app.lifecycle.LifecycleRoot;

@Keep
public class 窗口 extends AMixWin {
    /**
     * Only ever assigned this, in onCreate, and getActivityContext returns it.
     */
    private 窗口 currentActivity;

    /**
     * runOnUiThread runs the task at once when called on the main thread and queues it otherwise,
     * so the listener may already have finished when this method returns.
     */
    public void postToMainThread(final LifecycleRoot.Callback listener) {
        super.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null listener is tolerated; the check happens when the posted task runs.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /**
     * Static variant for callers that hold only a Context. It uses that activity's runOnUiThread,
     * with the same run-now-or-queue behaviour as postToMainThread.
     */
    public static void runOnUiThreadSafely(Context context, final LifecycleRoot.Callback listener) {
        // Non-Activity contexts are ignored, so the listener never runs for them.
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /**
     * Reads the default display's metrics into a new DisplayMetrics on every call.
     * getScreenHeight2 and getScreenSize2 repeat the same lookup, and both screenshot helpers crop
     * to these sizes.
     */
    public int getScreenWidth2() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Reports 0 when no window manager is available.
        if (null == wm) {
            return 0;
        }
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public int getScreenHeight2() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (null == wm) {
            return 0;
        }
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public boolean isFullScreen2() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The masked value equals FLAG_FULLSCREEN only when the flag is set.
        return (attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public void enterFullScreen2() {
        // getAttributes returns the window's own LayoutParams object, which is changed here and
        // then handed back through setAttributes.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        int flags = attrs.flags;
        // Returns early when fullscreen is already on, so repeated calls do not re-apply the
        // window attributes.
        if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN) return;
        flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attrs.flags = flags;
        // The flag change takes effect only once setAttributes hands the parameters back to the
        // window.
        getWindow().setAttributes(attrs);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations;
        // exitFullScreen2 clears the same bit.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public void exitFullScreen2() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        int flags = attrs.flags;
        // Does nothing unless fullscreen is currently set.
        if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                != WindowManager.LayoutParams.FLAG_FULLSCREEN) return;
        // Clears only the fullscreen bit and keeps every other flag, so, for example,
        // FLAG_KEEP_SCREEN_ON set by keepScreenOn stays on.
        flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attrs.flags = flags;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public void hideTitleBar2() {
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getSupportActionBar is null when the theme gives no action bar, and then only the window
        // feature is requested.
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
    }

    public int getStatusBarHeight2() {
        Resources resources = getResources();
        // getIdentifier returns 0 when the resource is absent, so the height falls back to 0.
        int rid = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        if (rid > 0) {
            // getDimensionPixelSize converts the dimension to whole pixels for this device's
            // density.
            return resources.getDimensionPixelSize(rid);
        }
        return 0;
    }

    public int getNavigationBarHeight2() {
        // The height is 0 whenever hasNavigationBar2 reports no bar, even if the dimension exists.
        if (!hasNavigationBar2()) return 0;
        Resources resources = getResources();
        // Same getIdentifier lookup as getStatusBarHeight2, under the name navigation_bar_height.
        int rid = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");

        if (rid > 0) {
            return resources.getDimensionPixelSize(rid);
        }
        return 0;
    }


    /**
     * Orientation can also be undefined, so isLandscape2 and isPortrait2 can both be false. They
     * are not simple opposites.
     */
    public boolean isLandscape2() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isPortrait2() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


    /**
     * When the orientation actually changes, the system can recreate this activity unless the
     * activity handles that configuration change itself.
     */
    public void setLandscape2() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void setPortrait2() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Reports the display's current rotation from its natural orientation, not the orientation
     * requested with setLandscape2 or setPortrait2.
     */
    public int getRotationDegrees() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // Maps Surface rotation constants 0 to 3 onto degrees.
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                // ROTATION_0 and any other value land here.
                return 0;
        }
    }


    /**
     * The flag holds only while this window is visible, and clearKeepScreenOn removes it.
     */
    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    public void setScreenBrightness2(float brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Values from 0 to 1 set this window's brightness; a negative value means the system
        // setting is used.
        params.screenBrightness = brightness;
        window.setAttributes(params);
    }


    public float getScreenBrightness2() {
        // Reads the stored override. Until one is set, the value is BRIGHTNESS_OVERRIDE_NONE (-1),
        // not the current system brightness.
        return getWindow().getAttributes().screenBrightness;
    }


    public boolean isKeyguardLocked2() {
        KeyguardManager keyguard = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // False both when no KeyguardManager is returned and when no keyguard restricts input.
        return keyguard != null && keyguard.inKeyguardRestrictedInputMode();
    }


    public boolean hasNavigationBar2() {
        Resources resources = getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 for an absent resource, so result only says whether the platform
        // defines config_showNavigationBar at all.
        boolean result = id != 0;
        if (result) {
            boolean hasNav = resources.getBoolean(id);
            // The qemu.hw.mainkeys system property overrides the resource value
            String qemuKeys = readQemuMainKeys();
            // For example, if the resource says true but the property is "1", this returns false.
            // Any other property value, or null, keeps the resource value.
            if ("1".equals(qemuKeys)) {
                return false;
            } else if ("0".equals(qemuKeys)) {
                return true;
            }
            return hasNav;
        } else {
            // Without the resource, an on-screen bar is assumed when the device has no permanent
            // menu key.
            return !ViewConfiguration.get(this).hasPermanentMenuKey();
        }
    }

    /**
     * Returns null below KitKat or on any reflection failure, so hasNavigationBar2 falls back to
     * the resource value.
     */
    private static String readQemuMainKeys() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return null;
        }

        try {
            Class<?> sysProps = Class.forName("android.os.SystemProperties");
            Method getMethod = sysProps.getDeclaredMethod("get", String.class);
            getMethod.setAccessible(true);
            // SystemProperties.get is static, so invoke takes null as its receiver. The class is
            // not public API, which is why it is reached by reflection.
            return (String) getMethod.invoke(null, "qemu.hw.mainkeys");
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Starts the activity with a new empty Intent and no flags. A non-Class argument does nothing.
     */
    public void startActivityByClass(Object activityClass) {
        startActivityInternal(activityClass, null, null);
    }


    /**
     * The wrapped intent supplies its action, data and extras, and its component is then replaced
     * by the given class.
     */
    public void startActivityWithIntent(Object activityClass, IntentWrapper intentWrapper) {
        startActivityInternal(activityClass, intentWrapper, null);
    }

    public void startActivityInternal(Object activityClass, IntentWrapper intentWrapper, int[] flags) {
        // Anything other than a Class is silently ignored and nothing starts.
        if (!(activityClass instanceof Class)) return;
        Class<?> clazz = (Class<?>) activityClass;
        Intent intent = intentWrapper != null ? intentWrapper.getIntent() : new Intent();
        if (flags != null && flags.length > 0) {
            // Each flag is OR-ed into the intent, so {FLAG_ACTIVITY_NEW_TASK,
            // FLAG_ACTIVITY_CLEAR_TOP} sets both. A null or empty array adds none.
            for (int flag : flags) intent.addFlags(flag);
        }
        // setClass runs after the flags and sets the target component, replacing any component the
        // wrapped intent already had.
        intent.setClass(this, clazz);
        // The start is made from this activity's context, so the intent carries only the flags
        // passed in.
        startActivity(intent);
    }


    public void startActivityWithFlags(Object activityClass, int[] flags) {
        startActivityInternal(activityClass, null, flags);
    }


    /**
     * The unchecked cast is not checked here, so a wrong T only fails with ClassCastException
     * where the caller uses the result. An id that is not found gives null.
     */
    public <T> T findViewByResId(int id) {
        @SuppressWarnings("unchecked")
        T t = (T) findViewById(id);
        return t;
    }


    public <T> T findViewOf(Object parent, int id) {
        if (parent == null) return null;
        // The parent must be a View or the cast throws ClassCastException.
        View container = (View) parent;
        @SuppressWarnings("unchecked")
        T t = (T) container.findViewById(id);
        return t;
    }


    /**
     * An Integer is taken as a layout resource id and a View is set directly. Anything else, null
     * included, leaves the content unchanged.
     */
    public void setContentViewFromObject(Object contentView) {
        if (contentView instanceof Integer) {
            setContentView((Integer) contentView);
        } else if (contentView instanceof View) {
            setContentView((View) contentView);
        }
    }


    public void setWindowTitle(String title) {
        setTitle(title);
    }


    public String getWindowTitle() {
        // The title must have been set as a String; another CharSequence type fails this cast.
        return (String) getTitle();
    }


    public void setWindowBackgroundColor2(int color) {
        // Wraps the color in a solid GradientDrawable that replaces the window's whole background
        // drawable.
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        getWindow().setBackgroundDrawable(background);
    }


    public void setResultCode(int resultCode) {
        // Sets only the code, with no data intent attached.
        setResult(resultCode);
    }


    public void setResultWithIntent(int resultCode, IntentWrapper resultData) {
        // A null wrapper sets the result with no data intent.
        Intent result = resultData != null ? resultData.getIntent() : null;
        setResult(resultCode, result);
    }


    public void finishActivity() {
        // finish only asks for the activity to close. onPause, onStop, onDestroy and their hooks
        // run later.
        finish();
    }


    public void finishApplication() {
        AMixApp.finishAllActivities();
    }


    public void goHome() {
        Intent intent = new Intent();
        // Shows the home screen; this activity is not finished.
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }


    public Context getActivityContext() {
        return currentActivity;
    }


    public void setSecure2() {
        // FLAG_SECURE blocks screenshots and display on non-secure outputs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }


    /**
     * Defined only as the opposite of the FLAG_FULLSCREEN check, so a window that hides its bars
     * by other means still counts as windowed.
     */
    public boolean isWindowed() {
        return !isFullScreen2();
    }


    /**
     * Same result as captureScreen2(true).
     */
    public Bitmap captureScreenshot() {
        return captureFullScreen();
    }

    public Bitmap captureScreen2(boolean fullScreen) {
        if (fullScreen) {
            return captureFullScreen();
        }
        return captureWithoutStatusBar();
    }


    private Bitmap captureFullScreen() {
        View view = getWindow().getDecorView();
        // Enabling the cache lets buildDrawingCache render the decor view into the bitmap that
        // getDrawingCache returns.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap source = view.getDrawingCache();
        // createBitmap throws if the display size exceeds the drawing cache bounds or is zero.
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0,
                getScreenWidth2(),
                getScreenHeight2());
        // The crop must be taken before the cache is destroyed.
        view.destroyDrawingCache();
        return bitmap;
    }


    /**
     * Same drawing-cache steps as captureFullScreen; only the crop rectangle differs.
     */
    private Bitmap captureWithoutStatusBar() {
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap source = view.getDrawingCache();
        int statusBarHeight = getStatusBarHeight2();
        int screenWidth = getScreenWidth2();
        int screenHeight = getScreenHeight2();
        // Crops off the top status bar strip, e.g. 1080x1920 with a 63 px status bar gives a
        // 1080x1857 bitmap starting at y=63.
        Bitmap bitmap = Bitmap.createBitmap(source, 0, statusBarHeight,
                screenWidth, screenHeight - statusBarHeight);
        view.destroyDrawingCache();
        return bitmap;
    }


    /**
     * One metrics lookup serves both sizes, so width and height come from the same reading. Index
     * 0 is the width and index 1 the height.
     */
    public int[] getScreenSize2() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (null == wm) {
            // Both dimensions are 0 when no window manager is available.
            return new int[]{0, 0};
        }
        wm.getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The hook runs after the superclass. hasFocus is false, for example, while a dialog holds
        // the focus.
        super.onWindowFocusChanged(hasFocus);
        onWindowFocusChangedExtra(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass still runs, but its return value is dropped; only handleKeyDown decides
        // whether the event counts as handled.
        super.onKeyDown(keyCode, event);
        return handleKeyDown(keyCode);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // As in onKeyDown, the superclass result is dropped and handleKeyUp's answer is returned.
        super.onKeyUp(keyCode, event);
        return handleKeyUp(keyCode);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // The superclass result is dropped here as well, and handleKeyLongPress decides the
        // result.
        super.onKeyLongPress(keyCode, event);
        return handleKeyLongPress(keyCode);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The framework calls this only for changes the activity declares it handles. Other
        // changes recreate the activity, and onCreateExtra runs again instead.
        super.onConfigurationChanged(newConfig);
        onConfigChangedExtra(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so getActivityContext returns null before onCreate.
        currentActivity = this;
        // savedInstanceState is null on a fresh launch; the wrapper is created either way.
        onCreateExtra(new TypedBundleWrapper(savedInstanceState));
    }

    @Override
    public void onNewIntent(Intent intent) {
        // getIntent still returns the launch intent because setIntent is not called here. The new
        // intent reaches only onNewIntentExtra.
        super.onNewIntent(intent);
        onNewIntentExtra(new IntentWrapper(intent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data may be null, and it is still wrapped.
        onActivityResultExtra(requestCode, resultCode, new IntentWrapper(data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The hook gets the same arrays, where grantResults matches permissions by index.
        handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        onStartExtra();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeExtra();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseExtra();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        onRestartExtra();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStopExtra();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyExtra();
    }


    /**
     * Lifecycle hooks are empty and called after the matching superclass callback; subclasses
     * override them.
     */
    public void onCreateExtra(TypedBundleWrapper savedInstanceState) {
    }

    public void onNewIntentExtra(IntentWrapper intentWrapper) {
    }

    public void onActivityResultExtra(int requestCode, int resultCode, IntentWrapper data) {
    }

    public void onStartExtra() {
    }

    public void onResumeExtra() {
    }

    public void onPauseExtra() {
    }

    public void onRestartExtra() {
    }

    public void onStopExtra() {
    }

    public void onDestroyExtra() {
    }


    /**
     * Returning false reports the key event as not handled. The back key is handled by default, so
     * that its key-up closes the window.
     */
    public boolean handleKeyDown(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    public boolean handleKeyUp(int keyCode) {
        // Every key-up is reported as not handled unless a subclass overrides this.
        return false;
    }


    public boolean handleKeyLongPress(int keyCode) {
        // Every long press is reported as not handled unless a subclass overrides this.
        return false;
    }


    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }


    /**
     * Receives the Configuration from onConfigurationChanged, typed as Object.
     */
    public void onConfigChangedExtra(Object newConfig) {
    }


    /**
     * Called after the superclass with the new focus state of this activity's window.
     */
    public void onWindowFocusChangedExtra(boolean hasFocus) {
    }
}
