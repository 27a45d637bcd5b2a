/*
 * Stores, reads and clears string values in Android SharedPreferences, opening each file in
 * private mode. Most overloads work on one fixed file named by sharedConfigName, and the rest take
 * a file name. Overloads without a Context get one from ContextProvider.getAppContext(), then
 * delegate to putString, clear or getString. A null Context makes writes and clears do nothing and
 * makes reads return the given default.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.ContextProvider;
import androidx.annotation.Keep;

@Keep
public class SharedPrefs {

    private static final String sharedConfigName = "com.galveren.amix.core.SharedConfig";

    public void clearSharedConfig(Context 上下文, boolean 是否异步) {

        clear(上下文, sharedConfigName, 是否异步);
    }

    public void putSharedConfig(String 键名, String 数据, boolean 是否异步) {

        putString(ContextProvider.getAppContext(), sharedConfigName, 键名, 数据, 是否异步);
    }

    public void putString(Context 上下文, String 名称, String 键名, String 数据, boolean 是否异步) {

        if (上下文 == null) {

            return;
        }

        SharedPreferences.Editor edit = 上下文.getSharedPreferences(名称, Context.MODE_PRIVATE).edit();

        edit.putString(键名, 数据);

        // apply() returns before the disk write finishes, while commit() blocks until it is
        // written; the in-memory value is updated either way.
        if (是否异步) {

            edit.apply();

        } else {

            edit.commit();
        }
    }

    public String getValue(String 键名, String 默认值) {

        return getString(ContextProvider.getAppContext(), sharedConfigName, 键名, 默认值);
    }

    /**
     * Always passes false, so this write goes through commit() and blocks until the value is on
     * disk.
     */
    public void putValue(String 键名, String 数据) {

        putString(ContextProvider.getAppContext(), sharedConfigName, 键名, 数据, false);
    }

    public void clear(Context 上下文, String 名称, boolean 是否异步) {

        if (上下文 == null) {

            return;
        }

        SharedPreferences.Editor edit = 上下文.getSharedPreferences(名称, Context.MODE_PRIVATE).edit();

        edit.clear();

        if (是否异步) {

            edit.apply();

        } else {

            edit.commit();
        }
    }

    public String getValue(Context 上下文, String 键名, String 默认值) {

        return getString(上下文, sharedConfigName, 键名, 默认值);
    }

    public void clear(boolean 是否异步) {

        clear(ContextProvider.getAppContext(), sharedConfigName, 是否异步);
    }

    public void clear() {

        clear(ContextProvider.getAppContext(), sharedConfigName, false);
    }

    public String getString(Context 上下文, String 名称, String 键名, String 默认值) {

        // With no Context, the caller's default is returned instead of throwing, just as the write
        // paths silently skip.
        if (上下文 == null) {

            return 默认值;
        }

        return 上下文.getSharedPreferences(名称, Context.MODE_PRIVATE).getString(键名, 默认值);
    }

    public void putString(Context 上下文, String 键名, String 数据, boolean 是否异步) {

        putString(上下文, sharedConfigName, 键名, 数据, 是否异步);
    }
}
