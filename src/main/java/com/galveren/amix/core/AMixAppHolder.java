package com.galveren.amix.core;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * 应用 Application 类，持有单例并提供应用级静态工具方法。
 */
@Keep
public class AMixAppHolder extends AMixApp {

    /**
     * Holds the Application created by the system. It stays null until onCreate runs.
     */
    private static AMixAppHolder instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate, so code running inside AMixApp.onCreate still sees null
        // from getInstance2.
        instance = this;
    }

    /**
     * 获取应用实例。
     *
     * @return 当前 Application 实例，onCreate 之前为 null
     */
    public static AMixAppHolder getInstance2() {
        return instance;
    }

    /**
     * 委托给 AMixApp.getProviderAuthority()。
     *
     * @return AMixApp.getProviderAuthority() 的结果
     */
    public static String getProviderAuthority() {
        return AMixApp.getProviderAuthority();
    }

    /**
     * 委托给 AMixApp.getVersionCode()。
     *
     * @return 版本号
     */
    public static int getVersionCode() {
        return AMixApp.getVersionCode();
    }

    /**
     * 委托给 AMixApp.finishAllActivities()。
     */
    public static void finishAllActivities() {
        // Same effect as the instance method AMixWin.finishAllActivities, which also delegates to
        // AMixApp.finishAllActivities.
        AMixApp.finishAllActivities();
    }

    /**
     * 委托给 AMixApp.getVersionName()。
     *
     * @return AMixApp.getVersionName() 的结果
     */
    public static String getVersionName() {
        return AMixApp.getVersionName();
    }

    /**
     * 委托给 AMixApp.getAppPackageName()。
     *
     * @return AMixApp.getAppPackageName() 的结果
     */
    public static String getAppPackageName() {
        return AMixApp.getAppPackageName();
    }

    /**
     * 获取上下文。
     *
     * @return 应用上下文
     */
    public static Context getAppContext() {
        return AMixApp.getAppContext();
    }
}
