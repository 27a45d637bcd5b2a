package app.ui.view;

import app.annotation.ConstantGroup;

@ConstantGroup
public class ShapeConstants {
    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_OVAL = 1;
    public static final int SHAPE_ROUND = 2;
    public static final int SHAPE_RING = 3;
}
