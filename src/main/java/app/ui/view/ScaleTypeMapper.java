/*
 * Converts between ImageView.ScaleType values and the integer codes 0 to 7 declared here, so a
 * scale type can be stored or passed as a plain int. Unknown input is handled differently in each
 * direction: toIndex maps null or any unlisted type to SCALE_MATRIX, while fromIndex returns null
 * for any code outside 0 to 7.
 */
package app.ui.view;

import android.widget.ImageView;

import androidx.annotation.Keep;

@Keep
public class ScaleTypeMapper {

    /**
     * Codes run contiguously from 0, and toIndex and fromIndex each list them all; a new code
     * needs a branch in both.
     */
    public static final int SCALE_MATRIX = 0;
    public static final int SCALE_FIT_XY = 1;
    public static final int SCALE_FIT_START = 2;
    public static final int SCALE_FIT_CENTER = 3;
    public static final int SCALE_FIT_END = 4;
    public static final int SCALE_CENTER = 5;
    public static final int SCALE_CENTER_CROP = 6;
    public static final int SCALE_CENTER_INSIDE = 7;

    /**
     * Example: CENTER_CROP yields 6, and fromIndex(6) gives CENTER_CROP back.
     */
    public static int toIndex(ImageView.ScaleType scaleType) {

        if (scaleType == ImageView.ScaleType.MATRIX) return SCALE_MATRIX;
        if (scaleType == ImageView.ScaleType.FIT_XY) return SCALE_FIT_XY;
        if (scaleType == ImageView.ScaleType.FIT_START) return SCALE_FIT_START;
        if (scaleType == ImageView.ScaleType.FIT_CENTER) return SCALE_FIT_CENTER;
        if (scaleType == ImageView.ScaleType.FIT_END) return SCALE_FIT_END;
        if (scaleType == ImageView.ScaleType.CENTER) return SCALE_CENTER;
        if (scaleType == ImageView.ScaleType.CENTER_CROP) return SCALE_CENTER_CROP;
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) return SCALE_CENTER_INSIDE;
        // This fallback means fromIndex(toIndex(x)) returns MATRIX for a null or unlisted x.
        return SCALE_MATRIX;
    }

    public static ImageView.ScaleType fromIndex(int typeIndex) {

        if (typeIndex == SCALE_MATRIX) return ImageView.ScaleType.MATRIX;
        if (typeIndex == SCALE_FIT_XY) return ImageView.ScaleType.FIT_XY;
        if (typeIndex == SCALE_FIT_START) return ImageView.ScaleType.FIT_START;
        if (typeIndex == SCALE_FIT_CENTER) return ImageView.ScaleType.FIT_CENTER;
        if (typeIndex == SCALE_FIT_END) return ImageView.ScaleType.FIT_END;
        if (typeIndex == SCALE_CENTER) return ImageView.ScaleType.CENTER;
        if (typeIndex == SCALE_CENTER_CROP) return ImageView.ScaleType.CENTER_CROP;
        if (typeIndex == SCALE_CENTER_INSIDE) return ImageView.ScaleType.CENTER_INSIDE;
        return null;
    }
}
