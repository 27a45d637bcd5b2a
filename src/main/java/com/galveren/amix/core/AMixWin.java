/*
 * Base Activity that fans each lifecycle and input event out to a map of keyed hook objects and
 * then to an overridable, mostly empty per-event method, and it also offers window, screen and
 * navigation helpers. Every dispatcher runs in the same sequence: the super call, then each
 * registered hook, then the subclass method. The callbacks map is shared by all dispatchers and by
 * registerCallback and unregisterCallback, and it stays null until the first registration. The
 * activity field is set only in onCreate. The activity-launch helpers all end in
 * startActivityWith, and both capture paths size their crops from the display-metrics helpers and
 * getStatusBarHeight.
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import androidx.annotation.Keep;
import app.lifecycle.ActivityHooks;
import app.lifecycle.LifecycleRoot;
import app.bundle.wrap.BundleWrapper;
import app.bundle.wrap.IntentWrapper2;

/**
 * 窗口基类，将生命周期事件分发给已注册的回调，子类只需继承此类即可获得能力。
 * <p>
 * 提供截图、屏幕信息、全屏管理、Intent 启动等辅助功能。
 */
@Keep
public class AMixWin extends AppCompatActivity {

    /** 当前 Activity 实例，在 onCreate 中赋值 */
    private AMixWin activity;

    /** 生命周期回调集合，key 为调用方自定义标识 */
    private Map<String, ActivityHooks> callbacks;

    // ==================== 截图 ====================

    /**
     * 截取除状态栏以外的屏幕区域。
     *
     * @return 截图 Bitmap
     */
    private Bitmap captureWithoutStatusBar() {
        // The decor view covers the whole window, including the status bar area, so its drawing
        // cache holds the full frame before cropping.
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        // Worked example: on a 1080x2340 display with a 72 px status bar, the crop starts at y=72
        // and is 1080 wide by 2268 high.
        int statusBarHeight = getStatusBarHeight();
        Bitmap screenshot = Bitmap.createBitmap(bmp, 0, statusBarHeight,
                getScreenWidth(), getScreenHeight() - statusBarHeight);
        // The cache is destroyed only after the crop has been taken from it. Drawing-cache
        // enabling is left on for the decor view afterwards.
        view.destroyDrawingCache();
        return screenshot;
    }

    /**
     * 截取完整屏幕。
     *
     * @return 截图 Bitmap
     */
    private Bitmap captureFullScreen() {
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The crop size comes from the default display metrics, not from the view's own size, and
        // starts at the top-left corner.
        Bitmap screenshot = Bitmap.createBitmap(view.getDrawingCache(), 0, 0,
                getScreenWidth(), getScreenHeight());
        view.destroyDrawingCache();
        return screenshot;
    }

    /**
     * 关闭当前 Activity。
     */
    public void closeActivity() {
        finish();
    }

    /**
     * 回到桌面。
     */
    public void goHome() {
        // An ACTION_MAIN plus CATEGORY_HOME intent resolves to the home screen. finish is not
        // called, so this activity stays in its task and is only moved to the background.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * 进入全屏模式。
     */
    public void enterFullScreen() {
        // Returns early when the flag is already set, so repeated calls do not push the same
        // attributes again. The attributes object is changed in place and then re-applied with
        // setAttributes so the window picks up the change.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return;
        }
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 在父视图中查找子视图（泛型版）。
     *
     * @param parentObject 父视图对象
     * @param id           目标视图 ID
     * @param <T>          目标视图类型
     * @return 子视图，父视图为 null 时返回 null
     */
    public <T> T findViewIn(Object parentObject, int id) {
        // A null parent gives null. Any non-null parent is cast to View. The generic cast is
        // unchecked, so a type mismatch surfaces where the caller assigns the result.
        if (parentObject == null) {
            return null;
        }
        return (T) ((View) parentObject).findViewById(id);
    }

    /**
     * 将对象设置为 Activity 内容视图。
     *
     * @param contentObject Integer 为布局 ID，View 为视图实例，其他类型不做处理
     */
    public void setContentFromObject(Object contentObject) {
        // An Integer is treated as a layout resource ID and a View as ready-made content. Null and
        // any other type leave the content unchanged without any error.
        if (contentObject instanceof Integer) {
            setContentView((Integer) contentObject);
        } else if (contentObject instanceof View) {
            setContentView((View) contentObject);
        }
    }

    /**
     * 按视图 ID 获取视图。
     *
     * @param viewId 视图 ID
     * @param <T>    目标视图类型
     * @return 视图实例，未找到返回 null
     */
    public <T> T getView(int viewId) {
        // Unchecked cast: the caller's target type decides T, and a wrong type fails at the
        // caller's assignment, not here.
        return (T) findViewById(viewId);
    }

    /**
     * 获取当前屏幕旋转角度（度）。
     *
     * @return 0 / 90 / 180 / 270
     */
    public int getRotationDegrees() {
        // Maps the display's Surface rotation constant to degrees. ROTATION_0 and any unrecognised
        // value both fall through to 0.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 获取 Activity 标题文本。
     *
     * @return 标题字符串
     */
    public String getTitleText() {
        return (String) getTitle();
    }

    /**
     * 在主线程执行任务。
     *
     * @param callback 回调接口
     */
    public void postToUi(final LifecycleRoot.Callback callback) {
        // runOnUiThread runs the Runnable at once when called on the UI thread and posts it
        // otherwise. The null check sits inside the Runnable, so a Runnable is still scheduled for
        // a null callback; it just does nothing.
        super.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * 启动页面。
     *
     * @param activityClass 目标 Activity 的 Class
     */
    public void launchActivity(Object activityClass) {
        // Same as startActivityWith with no data and no flags, so the target gets a fresh, empty
        // Intent.
        startActivityWith(activityClass, null, null);
    }

    /**
     * 获取屏幕像素尺寸。
     *
     * @return new int[]{width, height}
     */
    public int[] getScreenSize() {
        // Returns {0, 0} when the window service is unavailable; otherwise it returns, for
        // example, {1080, 2340} on a 1080x2340 display in portrait.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return new int[]{0, 0};
        }
        wm.getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 获取窗口屏幕亮度。
     *
     * @return 当前亮度值
     */
    public float getScreenBrightness() {
        // Reads the per-window override. A negative value (BRIGHTNESS_OVERRIDE_NONE) means the
        // window follows the system brightness; 0 to 1 is an explicit level.
        return getWindow().getAttributes().screenBrightness;
    }

    /**
     * 是否处于竖屏。
     *
     * @return 竖屏返回 true
     */
    public boolean isPortrait() {
        // isPortrait and isLandscape both return false when the configuration orientation is
        // undefined.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 是否有虚拟导航栏。
     *
     * @return 有导航栏返回 true
     */
    public boolean hasNavigationBar() {
        Resources rs = getResources();
        // An identifier of 0 means the framework does not define this bool. In that case the
        // result falls back to the absence of a permanent menu key.
        int idShowNavBar = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (idShowNavBar != 0) {
            boolean showNavBar = rs.getBoolean(idShowNavBar);
            String qemu = readQemuMainKeys();
            // The emulator property overrides the resource: "1" forces false and "0" forces true.
            // Null or any other value keeps the resource value.
            if ("1".equals(qemu)) {
                showNavBar = false;
            } else if ("0".equals(qemu)) {
                showNavBar = true;
            }
            return showNavBar;
        }
        return !ViewConfiguration.get(this).hasPermanentMenuKey();
    }

    /**
     * 强制竖屏。
     */
    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 是否处于横屏。
     *
     * @return 横屏返回 true
     */
    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 设置返回结果（封装包装版），不关闭 Activity。
     *
     * @param resultCode 结果码
     * @param data       数据，null 表示不传递
     */
    public void setResultWithIntent(int resultCode, IntentWrapper2 data) {
        // A null wrapper sets only the result code, with no Intent data attached.
        Intent intent = (data == null) ? null : data.getIntent();
        setResult(resultCode, intent);
    }

    /**
     * 启动页面并设置 Intent flags。
     *
     * @param activityClass 目标 Activity 的 Class
     * @param intFlags      Intent flags 数组
     */
    public void launchActivityWithFlags(Object activityClass, int[] intFlags) {
        // Each value in intFlags is OR'ed into the Intent. A null or empty array adds nothing.
        startActivityWith(activityClass, null, intFlags);
    }

    /**
     * 设置窗口屏幕亮度。
     *
     * @param screenBrightness 亮度值
     */
    public void setScreenBrightness(float screenBrightness) {
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // The value applies to this window only. For example, 0.5f sets half brightness, and a
        // negative value restores the system setting.
        attr.screenBrightness = screenBrightness;
        window.setAttributes(attr);
    }

    /**
     * 启用安全模式（禁止截屏、禁止录屏）。
     */
    public void setSecure() {
        // FLAG_SECURE marks the window content as secure, so screenshots and non-secure displays
        // do not show it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 注册生命周期回调。
     *
     * @param key    回调标识
     * @param hooks  生命周期接口实现
     */
    public void registerCallback(String key, ActivityHooks hooks) {
        // Null or empty keys and null hooks are ignored. The map is created on the first valid
        // registration, so activities without hooks keep callbacks null and every dispatcher skips
        // its loop. A repeated key replaces the earlier hook. Hooks registered after onCreate miss
        // the events that have already passed.
        if (TextUtils.isEmpty(key) || hooks == null) {
            return;
        }
        if (callbacks == null) {
            callbacks = new ConcurrentHashMap<String, ActivityHooks>();
        }
        callbacks.put(key, hooks);
    }

    /**
     * 委托给 AMixApp.finishAllActivities()。
     */
    public void finishAllActivities() {
        AMixApp.finishAllActivities();
    }

    /**
     * 获取状态栏高度（像素）。
     *
     * @return 状态栏高度，获取失败返回 0
     */
    public int getStatusBarHeight() {
        Resources resources = getResources();
        // An identifier of 0 means the dimension is absent. The height then stays 0, which also
        // makes captureWithoutStatusBar crop from the top.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 判断状态栏是否可见。
     *
     * @return 状态栏可见返回 true
     */
    public boolean isStatusBarShown() {
        // Exactly the negation of isFullScreen. It tests only the window flag, not what the system
        // UI is actually showing.
        int flags = getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * 截取屏幕。
     *
     * @param fullScreen 是否截取完整屏幕（true 截取完整屏幕，false 排除状态栏）
     * @return 截图 Bitmap
     */
    public Bitmap captureScreen(boolean fullScreen) {
        // Both branches rely on the decor view's drawing cache. The false branch also subtracts
        // getStatusBarHeight from the crop.
        return fullScreen ? captureFullScreen() : captureWithoutStatusBar();
    }

    /**
     * 截取默认区域（完整屏幕）。
     *
     * @return 截图 Bitmap
     */
    public Bitmap captureDefault() {
        // Equivalent to captureScreen(true).
        return captureFullScreen();
    }

    /**
     * 启动页面（使用 IntentWrapper 封装）。
     *
     * @param activityClass 目标 Activity 的 Class
     * @param data          IntentWrapper，null 表示无数据
     */
    public void launchActivityWithIntent(Object activityClass, IntentWrapper2 data) {
        // The wrapped Intent, or a new one when data is null, becomes the launch Intent. No flags
        // are added.
        startActivityWith(activityClass, data, null);
    }

    /**
     * 设置窗口背景色。
     *
     * @param color 颜色值（如 0xFFA5BDDF）
     */
    public void setWindowBackgroundColor(int color) {
        // A GradientDrawable with only a solid colour acts as a plain fill. It replaces the whole
        // window background drawable, including any theme background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        getWindow().setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 获取屏幕宽度（像素）。
     *
     * @return 屏幕宽度
     */
    public int getScreenWidth() {
        // Returns 0 when the window service is unavailable. The width follows the current
        // rotation, so it swaps with getScreenHeight when the device turns.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 设置返回结果码，不关闭 Activity。
     *
     * @param result 结果码
     */
    public void setResultCode(int result) {
        // Only records the result code for whoever started this activity. The result is delivered
        // when the activity finishes.
        setResult(result);
    }

    /**
     * 获取上下文对象。
     *
     * @return 当前 AMixWin 实例
     */
    public Context getContext() {
        // Returns null until onCreate has assigned the field.
        return activity;
    }

    // ==================== 生命周期实现 ====================

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch order is the same in every lifecycle method: the super call, then registered
        // callbacks in map order (which is unspecified), then the subclass hook. The map's iterator
        // tolerates a callback that registers or unregisters hooks during this loop.
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;

                cb.onActivityResult(requestCode, resultCode, data);
            }
        }
        // A new wrapper is built even when data is null, so subclasses always receive a non-null
        // wrapper object.
        onActivityResultHook(requestCode, resultCode, new IntentWrapper2(data));
    }

    /**
     * Empty by default. Subclasses override it to handle results after every registered hook has
     * seen them.
     */
    public void onActivityResultHook(int requestCode, int resultCode, IntentWrapper2 data) {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;

                cb.onConfigurationChanged(newConfig);
            }
        }
        onConfigurationHook(newConfig);
    }

    /**
     * The parameter is typed as Object, although it always receives the Configuration passed to
     * onConfigurationChanged. Overrides must cast it.
     */
    public void onConfigurationHook(Object config) {

    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Assigned after super.onCreate and before the hooks run, so getContext already returns
        // this activity inside hook onCreate calls and onCreateHook.
        activity = this;
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;

                cb.onCreate(bundle);
            }
        }
        // A wrapper is created even for a null bundle, such as on a first launch, so onCreateHook
        // never receives null.
        onCreateHook(new BundleWrapper(bundle));
    }

    public void onCreateHook(BundleWrapper bundle) {

    }

    @Override
    public void onDestroy() {
        // The callbacks map is not cleared here, so registered hooks stay referenced until the
        // activity object itself is released.
        super.onDestroy();
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;
                cb.onDestroy();
            }
        }
        onDestroyHook();
    }

    public void onDestroyHook() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result of super is discarded. Whether the event counts as consumed depends only on
        // onKeyDownHook, which by default claims the back key only, so that its key-up closes the
        // window. Registered callbacks cannot affect this result.
        super.onKeyDown(keyCode, event);
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;
                cb.onKeyDown(keyCode, event);
            }
        }
        return onKeyDownHook(keyCode);
    }

    /**
     * Override to claim more keys. Returning false for the back key leaves the event unconsumed by
     * this method.
     */
    public boolean onKeyDownHook(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // The super result is discarded, as in onKeyDown. By default long presses are reported as
        // not consumed.
        super.onKeyLongPress(keyCode, event);
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;
                cb.onKeyLongPress(keyCode, event);
            }
        }
        return onKeyLongPressHook(keyCode);
    }

    public boolean onKeyLongPressHook(int keyCode) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The super call still runs the framework's own key-up handling. The value returned comes
        // only from onKeyUpHook, which reports false by default.
        super.onKeyUp(keyCode, event);
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;

                cb.onKeyUp(keyCode, event);
            }
        }
        return onKeyUpHook(keyCode);
    }

    public boolean onKeyUpHook(int keyCode) {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Hooks receive the raw Intent, while the subclass method receives it in a new, always
        // non-null wrapper.
        super.onNewIntent(intent);
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;

                cb.onNewIntent(intent);
            }
        }
        onNewIntentHook(new IntentWrapper2(intent));
    }

    public void onNewIntentHook(IntentWrapper2 intent) {

    }

    @Override
    public void onPause() {
        // Unlike onCreate, the pause, resume, start, stop and restart dispatchers pass no data,
        // and their subclass methods take no arguments.
        super.onPause();
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;

                cb.onPause();
            }
        }
        onPauseHook();
    }

    public void onPauseHook() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The same array instances go to every hook and then to the subclass method, so a hook
        // that changes an array changes what later receivers see.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;

                cb.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        onPermissionsResultHook(requestCode, permissions, grantResults);
    }

    public void onPermissionsResultHook(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;

                cb.onRestart();
            }
        }
        onRestartHook();
    }

    public void onRestartHook() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;

                cb.onResume();
            }
        }
        onResumeHook();
    }

    public void onResumeHook() {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;

                cb.onStart();
            }
        }
        onStartHook();
    }

    public void onStartHook() {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;

                cb.onStop();
            }
        }
        onStopHook();
    }

    public void onStopHook() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // hasFocus is forwarded unchanged to each hook and then to onWindowFocusHook.
        super.onWindowFocusChanged(hasFocus);
        if (callbacks != null) {
            Set<Map.Entry<String, ActivityHooks>> entries = callbacks.entrySet();
            Iterator<Map.Entry<String, ActivityHooks>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityHooks> next = iterator.next();
                ActivityHooks cb = next.getValue();
                if (cb == null) continue;

                cb.onWindowFocusChanged(hasFocus);
            }
        }
        onWindowFocusHook(hasFocus);
    }

    public void onWindowFocusHook(boolean hasFocus) {

    }

    // ==================== 全屏管理 ====================

    /**
     * 退出全屏模式。
     */
    public void exitFullScreen() {
        // Returns early when the window is not full screen, so calling it twice is harmless. It
        // removes both flags that enterFullScreen adds.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                != WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return;
        }
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 清除屏幕常亮。
     */
    public void clearKeepScreenOn() {
        // Undoes setKeepScreenOn. Clearing a flag that is not set has no effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 隐藏标题栏。
     */
    public void hideTitleBar() {
        // requestWindowFeature has to run before content is set, so this call belongs before
        // setContentView. The support action bar, when present, is hidden as well.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * 强制横屏。
     */
    public void setLandscape() {
        // Like setPortrait, this fixes the requested orientation until another call changes it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    // ==================== 生命周期注册 ====================

    /**
     * 注销生命周期回调。
     *
     * @param key 回调标识
     */
    public void unregisterCallback(String key) {
        // Does nothing when no hook was ever registered or the key is empty. Removing an unknown
        // key is a no-op.
        if (callbacks == null || TextUtils.isEmpty(key)) {
            return;
        }
        callbacks.remove(key);
    }

    /**
     * 设置 Activity 标题。
     *
     * @param title 标题文本
     */
    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * 获取虚拟导航栏高度（像素）。
     *
     * @return 虚拟导航栏高度，无导航栏返回 0
     */
    public int getNavigationBarHeight() {
        // Returns 0 when hasNavigationBar says there is no bar, or when the framework defines no
        // navigation_bar_height dimension.
        if (hasNavigationBar()) {
            Resources resources = getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * 启动指定 Activity。
     *
     * @param activityClass 目标 Activity 的 Class，其他类型不做处理
     * @param intentObj     数据包装，null 表示不传递数据
     * @param intFlags      Intent flags，null 表示不添加
     */
    public void startActivityWith(Object activityClass, IntentWrapper2 intentObj, int[] intFlags) {
        // Only Class objects start anything. Null and other types return silently.
        if (!(activityClass instanceof Class<?>)) {
            return;
        }
        Class<?> clazz = (Class<?>) activityClass;
        Intent intent = intentObj != null ? intentObj.getIntent() : new Intent();
        // For example, {FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_CLEAR_TOP} adds both bits to the
        // Intent's existing flags.
        if (intFlags != null && intFlags.length > 0) {
            for (int flag : intFlags) {
                intent.addFlags(flag);
            }
        }
        // setClass replaces any component already set on the wrapped Intent, so the target is
        // always activityClass.
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    /**
     * 判断键盘/锁屏是否锁定。
     *
     * @return 锁定返回 true
     */
    public boolean isKeyguardLocked() {
        // Returns false when the keyguard service is unavailable. Otherwise it reports whether the
        // keyguard currently restricts input.
        KeyguardManager km = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.inKeyguardRestrictedInputMode();
    }

    /**
     * 获取屏幕高度（像素）。
     *
     * @return 屏幕高度
     */
    public int getScreenHeight() {
        // Returns 0 when the window service is unavailable. The height follows the current
        // rotation.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 设置屏幕常亮。
     */
    public void setKeepScreenOn() {
        // Keeps the screen on only while this window is visible. clearKeepScreenOn removes the
        // flag.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 是否处于全屏模式。
     *
     * @return 全屏模式返回 true
     */
    public boolean isFullScreen() {
        // Checks only the FLAG_FULLSCREEN bit, which enterFullScreen and exitFullScreen toggle.
        int flags = getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /** 读取 QEMU mainkeys 属性值（用于模拟器导航栏判断） */
    private static String readQemuMainKeys() {
        String result = null;
        // Below KitKat the property is never read and null is returned, so hasNavigationBar keeps
        // the resource value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // SystemProperties is not public API, so it is reached through reflection. Any
                // failure, from lookup to invocation, yields null instead of propagating.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                result = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                result = null;
            }
        }
        return result;
    }

    /**
     * 在主线程执行回调。
     *
     * @param context 上下文环境，非 Activity 时不做处理
     * @param callback 回调接口
     */
    public static void postToUiThread(Context context, final LifecycleRoot.Callback callback) {
        // Null contexts and non-Activity contexts, such as the application context, return at
        // once, and the callback never runs.
        if (!(context instanceof Activity)) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // As in postToUi, the callback runs on the UI thread, and a null callback makes
                // the posted Runnable do nothing.
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }
}
