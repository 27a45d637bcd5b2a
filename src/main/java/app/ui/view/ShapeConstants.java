/*
 * Shape codes for rectangle, oval, round and ring, numbered 0 to 3.
 */
package app.ui.view;

import androidx.annotation.Keep;

@Keep
public class ShapeConstants {
    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_OVAL = 1;
    public static final int SHAPE_ROUND = 2;
    public static final int SHAPE_RING = 3;
}
