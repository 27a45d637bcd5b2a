/*
 * Works in two static steps: formatMessage builds the text, then log sends it to the
 * android.util.Log method for its level.
 */
package bridge.core.runtime.log.impl;

import android.util.Log;

/**
 * Formats log content and sends it to android.util.Log at a one-letter level ("v", "d", "i", "w",
 * "e"); any other level goes to Log.d.
 */
public class LogBridge {

    public static String formatMessage(Object content, Object... args) {
        // valueOf turns null content into the text "null".
        String text = String.valueOf(content);
        if (args == null || args.length == 0) {
            return text;
        }
        // For example, ("%d items", 3) gives "3 items". Specifiers that do not match the args make
        // String.format throw an IllegalFormatException.
        return String.format(text, args);
    }

    public static void log(String tag, String msg, String level) {
        // valueOf sends a null level to the default branch instead of letting the switch throw.
        switch (String.valueOf(level)) {
            case "v":
                Log.v(tag, msg);
                break;
            case "i":
                Log.i(tag, msg);
                break;
            case "w":
                Log.w(tag, msg);
                break;
            case "e":
                Log.e(tag, msg);
                break;
            default:
                Log.d(tag, msg);
        }
    }
}
