package app.permission;

import app.base.support.meta.annotation.PublicApi;

/**
 * The value of each constant equals the number in its name. Renaming a constant or changing its
 * value breaks that pairing for callers.
 */
@PublicApi
public class KeyCodes {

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

}
