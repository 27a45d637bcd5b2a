/*
 * Maps ImageView.ScaleType values to the fixed indices 0 to 7 and back, for storage as plain ints.
 * The two methods are inverses for the eight types listed.
 */
package app.ui.view;

import android.widget.ImageView;

import androidx.annotation.Keep;

@Keep
public class ScaleTypeMapper2 {
    /**
     * The indices follow the order of the ScaleType enum constants.
     */
    public static final int MATRIX = 0;
    public static final int FIT_XY = 1;
    public static final int FIT_START = 2;
    public static final int FIT_CENTER = 3;
    public static final int FIT_END = 4;
    public static final int CENTER = 5;
    public static final int CENTER_CROP = 6;
    public static final int CENTER_INSIDE = 7;

    /**
     * Compares by reference with each enum constant in turn.
     */
    public static int toIndex(ImageView.ScaleType scaleType) {
        if (scaleType == ImageView.ScaleType.MATRIX) {
            return MATRIX;
        }
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            return FIT_XY;
        }
        if (scaleType == ImageView.ScaleType.FIT_START) {
            return FIT_START;
        }
        if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            return FIT_CENTER;
        }
        if (scaleType == ImageView.ScaleType.FIT_END) {
            return FIT_END;
        }
        if (scaleType == ImageView.ScaleType.CENTER) {
            return CENTER;
        }
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            return CENTER_CROP;
        }
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            return CENTER_INSIDE;
        }
        // A null scale type also ends here, so MATRIX (0) stands for both MATRIX and "not
        // recognised".
        return MATRIX;
    }

    /**
     * Returns the ScaleType for an index, or null for any index outside 0 to 7.
     */
    public static ImageView.ScaleType fromIndex(int pos) {
        if (pos == MATRIX) {
            return ImageView.ScaleType.MATRIX;
        }
        if (pos == FIT_XY) {
            return ImageView.ScaleType.FIT_XY;
        }
        if (pos == FIT_START) {
            return ImageView.ScaleType.FIT_START;
        }
        if (pos == FIT_CENTER) {
            return ImageView.ScaleType.FIT_CENTER;
        }
        if (pos == FIT_END) {
            return ImageView.ScaleType.FIT_END;
        }
        if (pos == CENTER) {
            return ImageView.ScaleType.CENTER;
        }
        if (pos == CENTER_CROP) {
            return ImageView.ScaleType.CENTER_CROP;
        }
        if (pos == CENTER_INSIDE) {
            return ImageView.ScaleType.CENTER_INSIDE;
        }
        // Callers must handle null here, unlike toIndex, which always falls back to a value.
        return null;
    }


}
