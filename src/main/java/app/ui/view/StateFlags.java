/*
 * Declares three int constants with the values 1, 2 and 3.
 */
package app.ui.view;

import androidx.annotation.Keep;

@Keep
public class StateFlags {

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
}
