/*
 * Holds four public int edges, left, top, right and bottom, all zero by default and never checked
 * for order.
 */
package app.util;

import androidx.annotation.Keep;

@Keep
public class Rect2 {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public Rect2() {

    }

    public Rect2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
