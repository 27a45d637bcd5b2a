/*
 * Static lookups that reach the running app through AMixApp.getInstance() and return its
 * application context, its current activity, or that activity as an AMixWin; all three return null
 * when no app instance exists, so callers must check for null.
 */
package app.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.galveren.amix.core.AMixApp;
import com.galveren.amix.core.AMixWin;

public class ContextProvider {

    public static Context getAppContext() {
        Application application = AMixApp.getInstance();
        if (application == null) {
            return null;
        }
        return application.getApplicationContext();
    }


    public static Activity getCurrentActivity() {
        AMixApp context = AMixApp.getInstance();
        if (context == null) {
            return null;
        }

        return context.getCurrentActivity();
    }

    public static AMixWin getCurrentWindow() {
        AMixApp context = AMixApp.getInstance();
        if (context == null) {
            return null;
        }

        Activity activity = context.getCurrentActivity();
        // A missing current activity fails this test too, so both it and a non-AMixWin activity
        // give null instead of a cast error.
        if (!(activity instanceof AMixWin)) {
            return null;
        }

        return (AMixWin) activity;
    }
}
