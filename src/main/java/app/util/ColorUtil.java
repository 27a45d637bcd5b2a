/*
 * Holds ARGB color constants and turns hex strings and channel values into Android color ints.
 * parseColor first passes the string through normalizeHex, which rewrites every accepted short or
 * long hex form as one "#AARRGGBB" string. Color.parseColor therefore only sees that form or the
 * transparent fallback "#00000000", so malformed or null input yields 0 instead of an exception.
 * rgb and argb bound each channel before packing it.
 */
package app.util;

import android.graphics.Color;
import androidx.annotation.Keep;

@Keep
public class ColorUtil {
    public static final int TRANSPARENT = Color.TRANSPARENT;
    
    public static final int BLACK = Color.BLACK;
    
    /**
     * Literal values are packed 0xAARRGGBB ints, and their leading FF alpha makes each one fully
     * opaque.
     */
    public static final int GRAY = 0xFF808080;
    
    public static final int WHITE = Color.WHITE;
    
    public static final int RED = Color.RED;
    
    public static final int GREEN = 0xFF008000;
    
    public static final int BLUE = Color.BLUE;
    
    public static final int YELLOW = Color.YELLOW;
    
    public static final int CYAN = Color.CYAN;
    
    public static final int MAGENTA = Color.MAGENTA;

    //***********ADDITIONAL COLORS************//
    
    public static final int BEIGE = 0xFFF5F5DC;

    
    public static final int BROWN = 0xFFA52A2A;

    
    public static final int CRIMSON = 0xFFDC143C;

    
    public static final int DARK_BLUE = 0xFF00008B;

    
    public static final int DARK_CYAN = 0xFF008B8B;

    
    public static final int DARK_GRAY = 0xFFA9A9A9;

    
    public static final int LIGHT_GRAY = 0xFFD3D3D3;

    
    public static final int DARK_GREEN = 0xFF006400;

    
    public static final int DARK_RED = 0xFF8B0000;

    
    public static final int DEEP_PINK = 0xFFFF1493;

    
    public static final int DARK_ORANGE = 0xFFFF8C00;

    
    public static final int DARK_VIOLET = 0xFF9400D3;

    
    public static final int GOLD = 0xFFFFD700;

    
    public static final int GREEN_YELLOW = 0xFFADFF2F;

    
    public static final int LIGHT_BLUE = 0xFFadd8e6;

    
    public static final int LIGHT_CYAN = 0xFFe0ffff;

    
    public static final int LIGHT_GREEN = 0xFF90EE90;

    
    public static final int MAROON = 0xFF800000;

    
    public static final int ORANGE_RED = 0xFFFF4500;

    
    public static final int ORANGE = 0xFFFFA500;

    
    public static final int LIGHT_PINK = 0xFFFFB6C1;

    
    public static final int PINK = 0xFFFFC0CB;

    
    public static final int SKY_BLUE = 0xFF87ceeb;

    
    public static final int YELLOW_GREEN = 0xFF9ACD32;

    
    public static final int VIOLET_RED = 0xFFd02090;

    
    public static final int LIGHT_YELLOW = 0xFFFFFFE0;

    
    public static final int VIOLET = 0xFFEE82EE;

    // Expands RGB, ARGB, RRGGBB and AARRGGBB (with or without '#') to "#AARRGGBB"; anything else yields the default.
    private static String normalizeHex(String color, String defaultColor) {
        if (color == null || color.length() <= 0) {
            return defaultColor;
        }
        int len = color.length();
        String prefix = color.substring(0, 1);
        boolean hasHash = false;
        // The length decides where a '#' must be: 9, 7 and 5 need it, 8, 6 and 3 must not have it,
        // and 4 is read as "#RGB" when it starts with '#' and as bare ARGB otherwise. For example
        // "#123456" (7) and "123456" (6) are accepted, while "#12345" is length 6 with a '#' and
        // returns the default.
        switch (len) {
            case 9:
            case 7:
            case 5:
                if (!prefix.equals("#")) {
                    return defaultColor;
                }
                hasHash = true;
                break;
            case 8:
            case 6:
            case 3:
                if (prefix.equals("#")) {
                    return defaultColor;
                }
                hasHash = false;
                break;
            case 4:
                hasHash = prefix.equals("#");
                break;
            default:
                return defaultColor;
        }
        // After the '#' is stripped, the switch above leaves only 8, 6, 4 or 3 characters.
        if (hasHash) {
            color = color.substring(1, len);
        }
        char[] cArr = color.toCharArray();
        int al = cArr.length;
        for (char c : cArr) {
            // Any character outside 0-9, A-F and a-f rejects the whole string. Letter case is kept
            // as given.
            if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f'))) {
                return defaultColor;
            }
        }
        char[] expanded = new char[8];
        int idx = 0;
        switch (al) {
            case 8:
                return "#" + color;
            case 6:
                return "#FF" + color;
            // Four digits are ARGB shorthand, and each digit is doubled, so "8F0A" becomes
            // "#88FF00AA".
            case 4:
                int l1 = cArr.length;
                for (int i = 0; i < l1; i++) {
                    char cc = cArr[i];
                    expanded[idx++] = cc;
                    expanded[idx++] = cc;
                }
                return "#" + String.valueOf(expanded);
            // Three digits are RGB shorthand: alpha is fixed at FF and each digit is doubled, so
            // "#f80" becomes "#FFff8800".
            case 3:
                // FF
                expanded[idx++] = 'F';
                expanded[idx++] = 'F';
                int l = cArr.length;
                for (int i = 0; i < l; i++) {
                    char cc = cArr[i];
                    expanded[idx++] = cc;
                    expanded[idx++] = cc;
                }
                return "#" + String.valueOf(expanded);
            default:
                return defaultColor;
        }
    }

    public static int parseColor(String color) {
        return Color.parseColor(normalizeHex(color, "#00000000"));
    }

    public static int rgb(int red, int green, int blue) {
        // Each channel goes through minInt against 0xFF and then maxInt against 0. Assuming those
        // return the smaller and larger argument, 300 becomes 255 and -4 becomes 0. Color.rgb sets
        // alpha to 255.
        red = MathUtils.maxInt(MathUtils.minInt(red, 0xFF), 0);
        green = MathUtils.maxInt(MathUtils.minInt(green, 0xFF), 0);
        blue = MathUtils.maxInt(MathUtils.minInt(blue, 0xFF), 0);
        return Color.rgb(red, green, blue);
    }

    public static int argb(int red, int green, int blue, int alpha) {
        // Alpha is the last parameter here, but Color.argb takes it first, so the order is swapped
        // in the call below.
        alpha = MathUtils.maxInt(MathUtils.minInt(alpha, 0xFF), 0);
        red = MathUtils.maxInt(MathUtils.minInt(red, 0xFF), 0);
        green = MathUtils.maxInt(MathUtils.minInt(green, 0xFF), 0);
        blue = MathUtils.maxInt(MathUtils.minInt(blue, 0xFF), 0);
        return Color.argb(alpha, red, green, blue);
    }
}
