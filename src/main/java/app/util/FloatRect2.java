/*
 * Plain mutable rectangle with four public float edges; neither constructor checks that left ≤
 * right or top ≤ bottom.
 */
package app.util;

import androidx.annotation.Keep;

@Keep
/*浮点矩形，坐标值为浮点*/
public class FloatRect2 {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public FloatRect2() {
    }

    public FloatRect2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
