/*
 * Decodes images from byte arrays, files and resources, optionally downsampled to fit a requested
 * size, and wraps common Bitmap calls. The sampled decoders decode in two passes: a bounds-only
 * pass fills outWidth and outHeight, calculateInSampleSize turns those into a power-of-two
 * inSampleSize, and a second pass decodes the pixels at that reduced size. The one-line wrappers
 * do no null check on the bitmap, so a null argument throws.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.ByteArrayOutputStream;

import androidx.annotation.Keep;

@Keep
public class BitmapUtils2 {

    public static Bitmap decodeSampledBytes(byte[] 字节数组, int 偏移, int 最大宽度, int 最大高度) {
        // An empty array returns null before decoding; 偏移 must lie within the array, because
        // length minus offset is used as the decode length.
        if (字节数组.length == 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In the bounds-only pass the decode returns null and only the out fields are filled, so
        // no pixel memory is allocated for the full-size image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(字节数组, 偏移, 字节数组.length - 偏移, options);
        options.inSampleSize = calculateInSampleSize(options, 最大宽度, 最大高度);
        // Must be reset before the second pass, or that call would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(字节数组, 偏移, 字节数组.length - 偏移, options);
    }

    public static Bitmap createBitmap(int 宽度, int 高度) {
        return Bitmap.createBitmap(宽度, 高度, Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the bounds.
     * Example: an 800x1000 image with 200x200 bounds halves to 400x500 (factor 2), then to 200x250
     * (factor 4); the next height, 125, is below 200, so the result is 4 and the decode is about
     * 200x250. A zero bound, or an image already smaller than the bounds, gives 1, which means
     * full size.
     */
    private static int calculateInSampleSize(BitmapFactory.Options 选项, int 最大宽度, int 最大高度) {
        if (最大宽度 == 0 || 最大高度 == 0) {
            return 1;
        }
        int 图片高度 = 选项.outHeight;
        int 图片宽度 = 选项.outWidth;
        int 缩放倍数 = 1;
        // Halve both dimensions until either one drops below the requested bound
        while ((图片高度 >>= 1) >= 最大高度) {
            if ((图片宽度 >>= 1) < 最大宽度) {
                break;
            }
            缩放倍数 <<= 1;
        }
        return 缩放倍数;
    }

    public static int getByteCount(Bitmap 位图) {
        return 位图.getByteCount();
    }

    public static int getWidth(Bitmap 位图) {
        return 位图.getWidth();
    }

    public static Bitmap decodeSampledFile(String file, int 最大宽度, int 最大高度) {
        if (file == null || file.length() <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        options.inSampleSize = calculateInSampleSize(options, 最大宽度, 最大高度);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, options);
    }

    public static Bitmap decodeFile(String file) {
        if (file == null || file.length() <= 0) return null;
        return BitmapFactory.decodeFile(file);
    }

    public static void setHeight(Bitmap 位图, int 高) {
        // setWidth and setHeight are used only from KitKat on; on older versions these calls
        // silently do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            位图.setHeight(高);
        }
    }

    public static Bitmap decodeByteArrayAt(byte[] 字节数组, int 偏移) {
        if (字节数组 == null || 字节数组.length <= 0) return null;
        return BitmapFactory.decodeByteArray(字节数组, 偏移, 字节数组.length - 偏移);
    }

    public static void setWidth(Bitmap 位图, int 宽) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            位图.setWidth(宽);
        }
    }

    public static Bitmap extractAlpha(Bitmap 位图) {
        return 位图.extractAlpha();
    }

    public static byte[] toPngBytes(Bitmap 位图) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writes the whole bitmap into memory as PNG. The boolean returned by compress is not
        // checked, so if compression fails the array holds only the bytes written so far.
        位图.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    public static boolean isRecycled(Bitmap 位图) {
        return 位图.isRecycled();
    }

    public static Bitmap copyBitmap(Bitmap 位图, boolean 可修改) {
        // Always copies to ARGB_8888 whatever the source config is; 可修改 decides whether the copy
        // is mutable, which setPixel and eraseColor require.
        return 位图.copy(Bitmap.Config.ARGB_8888, 可修改);
    }

    public static Bitmap decodeResource(Context 上下文, int 资源id) {
        if (上下文 == null) return null;
        Resources res = 上下文.getResources();
        if (res == null) return null;
        return BitmapFactory.decodeResource(res, 资源id);
    }

    public static Bitmap decodeSampledResource(Context 上下文, int 资源id, int 最大宽度, int 最大高度) {
        if (上下文 == null) return null;
        Resources res = 上下文.getResources();
        if (res == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, 资源id, options);
        options.inSampleSize = calculateInSampleSize(options, 最大宽度, 最大高度);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, 资源id, options);
    }

    public static void eraseColor(Bitmap 位图, int 颜色) {
        位图.eraseColor(颜色);
    }

    public static Bitmap decodeByteArray(byte[] 字节数组) {
        if (字节数组 == null || 字节数组.length <= 0) return null;
        return BitmapFactory.decodeByteArray(字节数组, 0, 字节数组.length);
    }

    public static void setPixel(Bitmap 位图, int x, int y, int 颜色) {
        位图.setPixel(x, y, 颜色);
    }

    public static int getHeight(Bitmap 位图) {
        return 位图.getHeight();
    }

    public static int getPixel(Bitmap 位图, int x, int y) {
        return 位图.getPixel(x, y);
    }

    public static boolean isMutable(Bitmap 位图) {
        return 位图.isMutable();
    }

    public static void recycleBitmap(Bitmap 位图) {
        // After recycle the pixel memory is released, isRecycled reports true, and pixel calls on
        // that bitmap throw.
        位图.recycle();
    }
}
