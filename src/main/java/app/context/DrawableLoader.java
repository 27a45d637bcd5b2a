/*
 * Turns an image source into a BitmapDrawable bound to the context's resources. load picks one of
 * four converters by the runtime type of its argument: an Integer is read as a resource id, a
 * Bitmap is wrapped as it is, a byte array is decoded whole, and a String is read as a file path.
 * Any other type gives null, as do a missing file and a byte array whose decoding throws.
 */
package app.context;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class DrawableLoader {


    public static Drawable load(Context context, Object res) {

        // A boxed Integer is unboxed here and passed on as an int resource id.
        if (res instanceof Integer) {
            return fromResourceId(context, (int) res);

        } else if (res instanceof Bitmap) {
            return fromBitmap(context, (Bitmap) res);
        } else if (res instanceof byte[]) {
            return fromByteArray(context, (byte[]) res);
        } else if (res instanceof String) {
            return fromFilePath(context, (String) res);
        }

        return null;
    }


    public static Drawable fromResourceId(Context context, int resId) {
        Resources resources = context.getResources();
        // When the resource cannot be decoded, BitmapFactory returns null and this still returns a
        // drawable, one wrapping a null bitmap.
        return new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, resId));
    }

    public static Drawable fromBitmap(Context context, Bitmap bitmap) {
        Resources resources = context.getResources();
        return new BitmapDrawable(resources, bitmap);
    }

    public static Drawable fromFilePath(Context context, String filePath) {
        Resources resources = context.getResources();

        File file = new File(filePath);

        InputStream input = null;
        try {
            input = new BufferedInputStream(new FileInputStream(file));
            return new BitmapDrawable(resources, BitmapFactory.decodeStream(input));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed in finally whether decoding succeeds or the file is missing; a
            // failing close is only logged.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Drawable fromByteArray(Context context, byte[] byteArray) {
        Resources resources = context.getResources();

        Bitmap bmp = null;
        BitmapDrawable bitmapDrawable = null;
        try {
            // Decodes the whole array from offset 0; a null array throws here and is caught, so
            // the method returns null.
            bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            bitmapDrawable = new BitmapDrawable(resources, bmp);
            return bitmapDrawable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
