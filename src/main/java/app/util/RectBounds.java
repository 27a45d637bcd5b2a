/*
 * Mutable holder for four integer edges, set directly or through the four-argument constructor in
 * left, top, right, bottom order.
 */
package app.util;

import androidx.annotation.Keep;

@Keep
public class RectBounds {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public RectBounds() {

    }

    public RectBounds(int 左, int 上, int 右, int 下) {
        left = 左;
        top = 上;
        right = 右;
        bottom = 下;
    }
}
