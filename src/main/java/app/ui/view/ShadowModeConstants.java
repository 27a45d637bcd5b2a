/*
 * Shadow mode codes: 0 for none, then two numbered modes.
 */
package app.ui.view;

import androidx.annotation.Keep;

@Keep
public class ShadowModeConstants {
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
}
