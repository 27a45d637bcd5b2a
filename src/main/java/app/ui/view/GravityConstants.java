/*
 * Integer gravity codes, kept by @Keep so code shrinking leaves the constants in place.
 */
package app.ui.view;

import androidx.annotation.Keep;

@Keep
public class GravityConstants {
    public static final int NONE = 0;
    public static final int AXIS_SPECIFIED = 1;
    public static final int TOP = 48;
    public static final int BOTTOM = 80;
    public static final int START = 8388611;
    public static final int RIGHT = 5;

    public static final int CENTER_VERTICAL = 16;



    public static final int CENTER = 17;

}
