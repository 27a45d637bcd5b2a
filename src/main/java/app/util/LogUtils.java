/*
 * Static logging entry points that build a message from an object and optional arguments with
 * LogBridge.formatMessage, then pass it to LogBridge.log with a tag and a one-letter level code.
 * Overloads without a tag use the shared default tag, and overloads with one pass the caller's tag
 * through unchanged.
 */
package app.util;

import androidx.annotation.Keep;
import bridge.core.runtime.log.impl.LogBridge;

@Keep
public class LogUtils {  //LogUtils
    /**
     * Tag used by every overload that takes no tag argument.
     */
    private static final String defaultTag = "GalveRenAMix";

    public static void verbose(Object obj, Object... args) {
        LogBridge.log(defaultTag, LogBridge.formatMessage(obj, args), "v");
    }

    /**
     * The last argument is the level code, the first letter of the method name, so the level is
     * chosen by which method is called rather than by a parameter.
     */
    public static void error(String tag, Object obj, Object... args) {
        LogBridge.log(tag, LogBridge.formatMessage(obj, args), "e");
    }

    public static void debug(Object obj, Object... args) {
        LogBridge.log(defaultTag, LogBridge.formatMessage(obj, args), "d");
    }

    public static void error(Object obj, Object... args) {
        LogBridge.log(defaultTag, LogBridge.formatMessage(obj, args), "e");
    }

    public static void info(String tag, Object obj, Object... args) {
        LogBridge.log(tag, LogBridge.formatMessage(obj, args), "i");
    }

    public static void warn(Object obj, Object... args) {
        LogBridge.log(defaultTag, LogBridge.formatMessage(obj, args), "w");
    }

    public static void verbose(String tag, Object obj, Object... args) {
        LogBridge.log(tag, LogBridge.formatMessage(obj, args), "v");
    }

    public static void info(Object obj, Object... args) {
        LogBridge.log(defaultTag, LogBridge.formatMessage(obj, args), "i");
    }

    public static void warn(String tag, Object obj, Object... args) {
        LogBridge.log(tag, LogBridge.formatMessage(obj, args), "w");
    }

    public static void debug(String tag, Object obj, Object... args) {
        LogBridge.log(tag, LogBridge.formatMessage(obj, args), "d");
    }
}
