/*
 * Converts between sp, dp and pixels using the Context's display metrics, rounding each result to
 * the nearest int.
 */
package app.util;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class DisplayUtils {

    public static int spToPx(Context 上下文, float 文字大小) {
        float scaleDensity = 上下文.getResources().getDisplayMetrics().scaledDensity;
        // Example: 7sp at scaledDensity 1.5 gives 10.5 + 0.5 = 11. Adding 0.5 rounds correctly
        // only for non-negative values, because the cast truncates toward zero.
        return (int)(文字大小 * scaleDensity + 0.5f);
    }

    public static int dpToPx(Context 上下文, float 控件大小) {
        float scale = 上下文.getResources().getDisplayMetrics().density;
        return (int)(控件大小 * scale + 0.5f);
    }

    public static int pxToSp(Context 上下文, float 像素) {
        float scale = 上下文.getResources().getDisplayMetrics().scaledDensity;
        return (int)(像素 / scale + 0.5f);
    }

    public static int pxToDp(Context 上下文, float 像素) {
        float scale = 上下文.getResources().getDisplayMetrics().density;
        return (int)(像素 / scale + 0.5f);
    }

}
