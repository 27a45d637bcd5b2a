/*
 * Mutable holder for a rectangle's left, top, right and bottom float edges, set directly or
 * through the four-argument constructor.
 */
package app.util;

import androidx.annotation.Keep;

@Keep()
public class FloatRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public FloatRect() {
    }

    public FloatRect(float l, float t, float r, float b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }
}
