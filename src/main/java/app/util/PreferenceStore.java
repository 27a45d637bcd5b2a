/*
 * Reads, writes and clears string entries in Android SharedPreferences opened in private mode.
 * Most methods target the fixed file named by PREFS_NAME, using either
 * ContextProvider.getAppContext() or a passed Context. All of them funnel into getStringFrom,
 * storeString or clearPrefs. A null Context makes reads return the default value and makes writes
 * and clears do nothing.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.Keep;
import app.context.ContextProvider;

@Keep
public class PreferenceStore {
    private static final String PREFS_NAME = "com.galveren.amix.core.SharedConfig";

    public void putString(String key, String value, boolean async) {
        storeString(ContextProvider.getAppContext(), PREFS_NAME, key, value, async);
    }

    public String getString(String key, String defaultValue) {
        return getStringFrom(ContextProvider.getAppContext(), PREFS_NAME, key, defaultValue);
    }

    public String readString(Context context, String key, String defaultValue) {
        return getStringFrom(context, PREFS_NAME, key, defaultValue);
    }

    public void saveString(String key, String value) {
        storeString(ContextProvider.getAppContext(), PREFS_NAME, key, value, false);
    }

    public String getStringFrom(Context context, String preferencesName, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences prefs;
        prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        // SharedPreferences.getString throws ClassCastException if the key already holds a
        // non-string value.
        return prefs.getString(key, defaultValue);
    }

    public void putStringIn(Context context, String key, String value, boolean async) {
        storeString(context, PREFS_NAME, key, value, async);
    }

    public void storeString(Context context, String preferencesName, String key, String value, boolean async) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs;
        SharedPreferences.Editor editor;
        prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk in the background. commit writes
        // synchronously, but its boolean result is discarded here, so a failed write goes
        // unreported.
        if (async) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public void clearDefault(boolean async) {
        clearPrefs(ContextProvider.getAppContext(), PREFS_NAME, async);
    }

    public void clearContext(Context context, boolean async) {
        clearPrefs(context, PREFS_NAME, async);
    }

    public void clearSync() {
        clearDefault(false);
    }

    public void clearPrefs(Context context, String preferencesName, boolean async) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs;
        SharedPreferences.Editor editor;
        prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        // clear removes every key in the named file, including keys written by other code.
        editor.clear();
        if (async) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
