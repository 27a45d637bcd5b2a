/*
 * Three mode codes, 1 to 3, as public int constants.
 */
package app.ui.view;

import androidx.annotation.Keep;

@Keep
public class LayoutModeConstants {
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
}
