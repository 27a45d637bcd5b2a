/*
 * Gives process-wide access to the running application. onCreate stores the instance in a static
 * field and registers lifecycle callbacks. These add each created activity to a shared
 * synchronized list, remove it on destroy, and weakly remember the most recently created or
 * resumed one. The static helpers read the package name, version code, version name and provider
 * authority through that instance, so they return 0 or null until onCreate has run.
 */
package com.galveren.amix.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import androidx.annotation.Keep;

/**
 * 应用程序
 */
@Keep
public class AMixApp extends Application {
    /**
     * Holds activities between their create and destroy callbacks, in creation order; it is
     * static, so the whole process shares it.
     */
    private static final List<Activity> activities = Collections.synchronizedList(new LinkedList<Activity>());
    private static AMixApp instance;
    /**
     * Held weakly so a finished activity can still be collected; it is not cleared on destroy, so
     * get() may return a destroyed activity or null.
     */
    private WeakReference<Activity> currentActivity;

    public static List getActivities() {
        return activities;
    }

    public static void finishAllActivities() {
        if (activities.isEmpty()) {
            return;
        }

        for (Activity activity : activities) {
            // finish() only asks each activity to close; the list entries are removed later by
            // onActivityDestroyed.
            activity.finish();
        }
    }

    public static String getAppPackageName() {
        if (instance == null) {
            return null;
        }

        return instance.getApplicationContext().getPackageName();
    }

    public static int getVersionCode() {
        if (instance == null) {
            return 0;
        }

        Context context = instance.getApplicationContext();
        int versionCode = 0;
        // Any lookup failure leaves the result at 0; getVersionName does the same with null.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    public static String getVersionName() {
        if (instance == null) {
            return null;
        }

        Context context = instance.getApplicationContext();
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    public static String getProviderAuthority() {
        if (instance == null) {
            return null;
        }

        // For a package name of com.galveren.amix.bbs this gives
        // com.galveren.amix.bbs.AMixProvider.
        return getAppPackageName() + ".AMixProvider";
    }

    public static AMixApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        //监听ActivityLife
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
                currentActivity = new WeakReference(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Returns early only when both conditions hold; otherwise remove is called, which
                // leaves the list unchanged if the activity is not in it.
                if (activity == null && activities.isEmpty()) {
                    return;
                }

                activities.remove(activity);
            }
        });
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }
}
