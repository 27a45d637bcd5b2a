/*
 * Parses an HTML string into a styled Spanned for display. An image getter turns each <img> source
 * into a Drawable, and no custom tag handler is used.
 */
package app.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    public static Spanned fromHtml(Context context, String source) {
        // FROM_HTML_MODE_COMPACT only exists from API 24 (N). Older devices use the legacy
        // overload, which takes no mode flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT, createImageGetter(context), null);
        } else {
            return Html.fromHtml(source, createImageGetter(context), null);
        }
    }

    // resolves an <img> source first as a file path, then as a drawable resource id
    private static Html.ImageGetter createImageGetter(final Context context) {
        return new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable;
                try {
                    drawable = Drawable.createFromPath(source);
                    if (drawable != null) {
                        // A Drawable starts with empty bounds, so without setBounds the image
                        // would take no space. Here it is sized to its intrinsic width and height.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                        return drawable;
                    }
                    // A source that is not a file and not a decimal number throws
                    // NumberFormatException here. The catch below handles it.
                    int id = Integer.parseInt(source);
                    // An id with no matching resource throws, and the exception reaches the same
                    // catch.
                    drawable = context.getResources().getDrawable(id);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                    }
                    return drawable;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any failure returns null to Html instead of an image.
                return null;
            }
        };
    }
}
