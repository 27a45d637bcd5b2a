/*
 * Static helpers for decoding, querying and editing Android bitmaps. The file, resource and
 * byte-array loaders that take a maximum size decode twice. The first pass only reads the image
 * bounds. calculateInSampleSize then turns those bounds into a power-of-two reduction factor, and
 * the second pass decodes at that reduced size. Most accessors return 0, false or null for a null
 * bitmap instead of calling into it.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.ByteArrayOutputStream;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class, so
 * callers that look it up by name still find it.
 */
@androidx.annotation.Keep
public class BitmapUtils {
    public static Bitmap loadScaledFile(String 文件路径, int 最大宽度, int 最大高度) {
        if (文件路径 == null || 文件路径.length() <= 0) {
            return null;
        }

        BitmapFactory.Options 选项 = new BitmapFactory.Options();
        选项.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this call allocates no pixels; it only fills outWidth and
        // outHeight, which the next line reads.
        BitmapFactory.decodeFile(文件路径, 选项);
        选项.inSampleSize = calculateInSampleSize(选项, 最大宽度, 最大高度);
        // Resetting the flag is required; otherwise the second decode would also skip the pixels
        // and return no bitmap.
        选项.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(文件路径, 选项);
    }

    public static Bitmap decodeByteArrayWithOffset(byte[] 字节数组, int 偏移) {
        if (字节数组 == null || 字节数组.length <= 0) {
            return null;
        }
        // The decoded length runs from the offset to the end of the array, so the offset must lie
        // within the array.
        return BitmapFactory.decodeByteArray(字节数组, 偏移, 字节数组.length - 偏移);
    }

    // Doubles the sample size while both halved dimensions still reach the requested maximum.
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int maxWidth, int maxHeight) {
        // A zero limit on either side means no downscaling, so the image decodes at full
        // resolution.
        if (maxWidth == 0 || maxHeight == 0) {
            return 1;
        }

        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 4000x3000 image with a 1000x1000 limit halves to 2000x1500, both at least the
        // limit, so the factor becomes 2. It then halves to 1000x750, and the width falls below
        // 1000, so the loop stops and returns 2. Height is checked before width, and a value of
        // exactly the limit still counts as reaching it.
        while (true) {
            if ((height >>= 1) < maxHeight) {
                break;
            }

            if ((width >>= 1) < maxWidth) {
                break;
            }

            inSampleSize <<= 1;
        }

        return inSampleSize;
    }

    public static int getWidth(Bitmap 位图数据) {
        if (位图数据 == null) {
            return 0;
        }
        return 位图数据.getWidth();
    }

    public static boolean isMutable(Bitmap 位图数据) {
        return 位图数据.isMutable();
    }

    public static int getHeight(Bitmap 位图数据) {
        if (位图数据 == null) {
            return 0;
        }
        return 位图数据.getHeight();
    }

    public static int getPixel(Bitmap 位图数据, int 横坐标, int 纵坐标) {
        return 位图数据.getPixel(横坐标, 纵坐标);
    }

    public static void setHeight(Bitmap 位图数据, int 高度值) {
        // On devices below KitKat (API 19) the call is skipped and the bitmap keeps its height;
        // setWidth below follows the same rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            位图数据.setHeight(高度值);
        }
    }

    public static boolean isRecycled(Bitmap 位图数据) {
        if (位图数据 == null) {
            return false;
        }
        return 位图数据.isRecycled();
    }

    public static void setWidth(Bitmap 位图数据, int 宽度值) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            位图数据.setWidth(宽度值);
        }
    }

    public static Bitmap decodeByteArray(byte[] 字节数组) {
        if (字节数组 == null || 字节数组.length <= 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(字节数组, 0, 字节数组.length);
    }

    public static Bitmap decodeFile(String 文件路径) {
        if (文件路径 == null || 文件路径.length() <= 0) {
            return null;
        }
        return BitmapFactory.decodeFile(文件路径);
    }

    public static Bitmap copy(Bitmap 位图数据, boolean 是否可变) {
        // The copy is always ARGB_8888, whatever config the source uses.
        return 位图数据.copy(Bitmap.Config.ARGB_8888, 是否可变);
    }

    public static Bitmap extractAlpha(Bitmap 位图数据) {
        if (位图数据 == null) {
            return null;
        }
        return 位图数据.extractAlpha();
    }

    public static Bitmap loadScaledResource(Context 上下文, int 资源id, int 最大宽度, int 最大高度) {
        if (上下文 == null) {
            return null;
        }

        Resources 资源管理器 = 上下文.getResources();
        if (资源管理器 == null) {
            return null;
        }

        BitmapFactory.Options 选项 = new BitmapFactory.Options();
        选项.inJustDecodeBounds = true;

        // Same two-pass bounds-then-pixels decode as loadScaledFile, applied to a resource id.
        BitmapFactory.decodeResource(资源管理器, 资源id, 选项);
        选项.inSampleSize = calculateInSampleSize(选项, 最大宽度, 最大高度);
        选项.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(资源管理器, 资源id, 选项);
    }

    public static Bitmap decodeResource(Context 上下文, int 资源id) {
        if (上下文 == null) {
            return null;
        }

        Resources 资源管理器 = 上下文.getResources();
        if (资源管理器 == null) {
            return null;
        }

        return BitmapFactory.decodeResource(资源管理器, 资源id);
    }

    public static Bitmap loadScaledBytes(byte[] 字节数组, int 偏移, int 最大宽度, int 最大高度) {
        if (字节数组.length == 0) {
            return null;
        }

        BitmapFactory.Options 选项 = new BitmapFactory.Options();
        选项.inJustDecodeBounds = true;

        // Both passes read the same slice, from the offset to the array's end, so the bounds match
        // the pixels decoded next.
        BitmapFactory.decodeByteArray(字节数组, 偏移, 字节数组.length - 偏移, 选项);
        选项.inSampleSize = calculateInSampleSize(选项, 最大宽度, 最大高度);
        选项.inJustDecodeBounds = false;

        return BitmapFactory.decodeByteArray(字节数组, 偏移, 字节数组.length - 偏移, 选项);
    }

    public static void eraseColor(Bitmap 位图数据, int 颜色值) {
        if (位图数据 == null) {
            return;
        }
        位图数据.eraseColor(颜色值);
    }

    public static byte[] toPngBytes(Bitmap 位图数据) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        位图数据.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public static void recycle(Bitmap 位图数据) {
        if (位图数据 == null) {
            return;
        }
        位图数据.recycle();
    }

    public static int getByteCount(Bitmap 位图数据) {
        if (位图数据 == null) {
            return 0;
        }
        return 位图数据.getByteCount();
    }

    public static Bitmap createBlank(int 宽度, int 高度) {
        // ARGB_8888 uses four bytes per pixel, so a 100x50 blank takes 20000 bytes, as
        // getByteCount reports.
        return Bitmap.createBitmap(宽度, 高度, Bitmap.Config.ARGB_8888);
    }

    public static void setPixel(Bitmap 位图数据, int 横坐标, int 纵坐标, int 颜色值) {
        位图数据.setPixel(横坐标, 纵坐标, 颜色值);
    }
}
