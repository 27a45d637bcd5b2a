/*
 * Two sets of integer constants with matching values: every REQUEST_CODE_n constant has a KEYCODE_
 * constant with the same value n, so KEYCODE_BACK and REQUEST_CODE_4 are both 4, and
 * KEYCODE_DPAD_CENTER and REQUEST_CODE_23 are both 23.
 */
package app.permission;

import androidx.annotation.Keep;

/**
 * 按键码常量，取值与 Android 按键事件的按键码一致
 * The value of each constant equals the number in its name. Renaming a constant or changing its
 * value breaks that pairing for callers.
 */
@Keep
public class KeyCodes {

    /**
     * Fourteen numbered constants in no numeric order; their values are exactly the fourteen
     * values used by the named key constants below.
     */
    public static final int REQUEST_CODE_23 = 23;
    public static final int REQUEST_CODE_20 = 20;
    public static final int REQUEST_CODE_3 = 3;
    public static final int REQUEST_CODE_82 = 82;
    public static final int REQUEST_CODE_66 = 66;
    public static final int REQUEST_CODE_19 = 19;
    public static final int REQUEST_CODE_22 = 22;
    public static final int REQUEST_CODE_84 = 84;
    public static final int REQUEST_CODE_25 = 25;
    public static final int REQUEST_CODE_24 = 24;
    public static final int REQUEST_CODE_21 = 21;
    public static final int REQUEST_CODE_27 = 27;
    public static final int REQUEST_CODE_79 = 79;
    public static final int REQUEST_CODE_4 = 4;

    /**
     * Named constants for the same fourteen values; changing one here leaves its numbered twin
     * unchanged.
     */
    public static final int KEYCODE_HOME = 3;

    public static final int KEYCODE_BACK = 4;

    public static final int KEYCODE_MENU = 82;

    public static final int KEYCODE_SEARCH = 84;

    public static final int KEYCODE_ENTER = 66;

    public static final int KEYCODE_HEADSETHOOK = 79;

    public static final int KEYCODE_DPAD_UP = 19;

    public static final int KEYCODE_DPAD_DOWN = 20;

    public static final int KEYCODE_DPAD_LEFT = 21;

    public static final int KEYCODE_DPAD_RIGHT = 22;

    public static final int KEYCODE_DPAD_CENTER = 23;

    public static final int KEYCODE_VOLUME_UP = 24;

    public static final int KEYCODE_VOLUME_DOWN = 25;

    public static final int KEYCODE_CAMERA = 27;

}
