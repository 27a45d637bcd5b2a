/*
 * Gravity constants with the same bit values as the matching android.view.Gravity fields;
 * gravityCenter (0x11) is gravityCenterVertical (0x10) combined with gravityCenterHorizontal
 * (0x01).
 */
package app.ui.view;

import androidx.annotation.Keep;

@Keep
public class GravityFlags {
    public static final int gravityNone = 0x00000000;
    public static final int gravityCenter = 0x00000011;
    public static final int gravityCenterVertical = 0x00000010;
    public static final int gravityCenterHorizontal = 0x00000001;
    public static final int gravityTop = 0x00000030;
    public static final int gravityBottom = 0x00000050;
    public static final int gravityStart = 0x00800003;
    public static final int gravityRight = 0x00000005;

}
