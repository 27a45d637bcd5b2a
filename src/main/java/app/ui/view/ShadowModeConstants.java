package app.ui.view;

import app.annotation.ConstantGroup;

@ConstantGroup
public class ShadowModeConstants {
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
}
