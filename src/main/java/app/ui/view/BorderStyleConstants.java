/*
 * Integer codes for the border styles none, solid and dashed.
 */
package app.ui.view;

import androidx.annotation.Keep;

@Keep
public class BorderStyleConstants {
    public static final int STYLE_NONE = 0;
    public static final int STYLE_SOLID = 1;
    public static final int STYLE_DASHED = 2;
}
