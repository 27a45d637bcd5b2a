package app.permission;

import app.util.annotations.KeepApi;

/**
 * 按键码常量，取值与 Android 按键事件的按键码一致
 */
@KeepApi
public class KeyCodes extends BaseModule {

    /**
     * Each value must stay equal to its KeyEvent constant so it compares directly with codes from
     * key events; changing one breaks that match.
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
