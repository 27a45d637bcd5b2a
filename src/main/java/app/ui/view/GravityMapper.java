/*
 * Converts between a compact local gravity code (0 to 15) and android.view.Gravity bit-flag
 * combinations, in both directions. toGravity turns each code into one flag value or a combination
 * of flags. fromGravity reverses this, but only for the exact combinations listed. For every code
 * from 0 to 15, the round trip fromGravity(toGravity(code)) returns the same code.
 */
package app.ui.view;

import android.view.Gravity;

import androidx.annotation.Keep;

@Keep
public class GravityMapper {
    /**
     * Codes 7 to 15 each name one vertical and one horizontal part, and toGravity joins the two
     * flags with a bitwise OR.
     */
    public static final int NONE = 0;
    public static final int START = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    public static final int CENTER_HORIZONTAL = 5;
    public static final int CENTER_VERTICAL = 6;
    public static final int START_TOP = 7;
    public static final int TOP_CENTER = 8;
    public static final int TOP_RIGHT = 9;
    public static final int START_CENTER_VERTICAL = 10;
    public static final int CENTER = 11;
    public static final int CENTER_VERTICAL_RIGHT = 12;
    public static final int START_BOTTOM = 13;
    public static final int BOTTOM_CENTER = 14;
    public static final int BOTTOM_RIGHT = 15;

    /**
     * Maps the local codes (the gravity enum of attrs_layouts.xml) to android.view.Gravity flags
     * exactly as listed. Codes not listed return NO_GRAVITY.
     */
    public static int toGravity(int xmlGravity) {
        // Example: START_TOP (7) gives Gravity.START | Gravity.TOP, while TOP_CENTER (8) gives
        // Gravity.TOP | Gravity.CENTER_HORIZONTAL.
        switch (xmlGravity) {
            case TOP:
                return Gravity.TOP;
            case BOTTOM:
                return Gravity.BOTTOM;
            case START:
                return Gravity.START;
            case CENTER_HORIZONTAL:
                return Gravity.CENTER_HORIZONTAL;
            case RIGHT:
                return Gravity.RIGHT;
            case CENTER_VERTICAL:
                return Gravity.CENTER_VERTICAL;
            case START_TOP:
                return Gravity.START | Gravity.TOP;
            case TOP_CENTER:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case TOP_RIGHT:
                return Gravity.TOP | Gravity.RIGHT;
            case START_CENTER_VERTICAL:
                return Gravity.START | Gravity.CENTER_VERTICAL;
            case CENTER:
                return Gravity.CENTER;
            case CENTER_VERTICAL_RIGHT:
                return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            case START_BOTTOM:
                return Gravity.START | Gravity.BOTTOM;
            case BOTTOM_CENTER:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case BOTTOM_RIGHT:
                return Gravity.BOTTOM | Gravity.RIGHT;
        }
        // NONE (0) and any code outside 1 to 15 land here.
        return Gravity.NO_GRAVITY;
    }

    /**
     * Returns the local code for a gravity value, or NONE when the value is not one of the listed
     * combinations.
     */
    public static int fromGravity(int gravity) {
        // The cases match the whole int, not single bits. A value with extra bits, such as START |
        // TOP | CENTER_HORIZONTAL, matches no case. Gravity.LEFT also matches nothing, because it
        // differs from Gravity.START.
        switch (gravity) {
            case Gravity.TOP:
                return TOP;
            case Gravity.BOTTOM:
                return BOTTOM;
            case Gravity.START:
                return START;
            case Gravity.RIGHT:
                return RIGHT;
            case Gravity.CENTER_HORIZONTAL:
                return CENTER_HORIZONTAL;
            case Gravity.CENTER_VERTICAL:
                return CENTER_VERTICAL;
            // Gravity.START | Gravity.TOP returns START_TOP (7), which undoes the toGravity case
            // for that code.
            case Gravity.START | Gravity.TOP:
                return START_TOP;
            case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                return TOP_CENTER;
            case Gravity.TOP | Gravity.RIGHT:
                return TOP_RIGHT;
            case Gravity.START | Gravity.CENTER_VERTICAL:
                return START_CENTER_VERTICAL;
            // Gravity.CENTER has the same value as CENTER_VERTICAL | CENTER_HORIZONTAL, so either
            // form maps to CENTER (11).
            case Gravity.CENTER:
                return CENTER;
            case Gravity.CENTER_VERTICAL | Gravity.RIGHT:
                return CENTER_VERTICAL_RIGHT;
            case Gravity.START | Gravity.BOTTOM:
                return START_BOTTOM;
            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                return BOTTOM_CENTER;
            case Gravity.BOTTOM | Gravity.RIGHT:
                return BOTTOM_RIGHT;
        }
        // Gravity.NO_GRAVITY (0) has no case, so NONE and NO_GRAVITY map to each other.
        return NONE;
    }
}
