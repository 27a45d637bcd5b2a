/*
 * Runs BitmapUtils and BitmapUtils2 on a 16×16 red bitmap under native graphics. The bitmap is
 * encoded to PNG bytes, then decoded, scaled, sampled and copied, and pixels are edited on the
 * copy.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void encodesDecodesAndSamplesBitmaps() {
        Bitmap bitmap = BitmapUtils.createBlank(16, 16);
        BitmapUtils.eraseColor(bitmap, Color.RED);
        byte[] png = BitmapUtils.toPngBytes(bitmap);

        Bitmap decoded = BitmapUtils.decodeByteArray(png);
        assertEquals(16, BitmapUtils.getWidth(decoded));
        assertEquals(Color.RED, BitmapUtils.getPixel(decoded, 3, 3));
        // Asking for 4 in the third and fourth arguments gives height 4; with 0 in the third
        // argument the full height of 16 is kept.
        assertEquals(4, BitmapUtils.getHeight(BitmapUtils.loadScaledBytes(png, 0, 4, 4)));
        assertEquals(16, BitmapUtils.getHeight(BitmapUtils.loadScaledBytes(png, 0, 0, 4)));

        // Sampling keeps the width at 8: 16 halved is 8, which still covers the requested 5, while
        // halving again to 4 would not.
        assertEquals(8, BitmapUtils2.getWidth(BitmapUtils2.decodeSampledBytes(png, 0, 5, 5)));
        // The copy is made mutable so setPixel can change it; decoded stays untouched.
        Bitmap copy = BitmapUtils2.copyBitmap(decoded, true);
        BitmapUtils2.setPixel(copy, 0, 0, Color.BLUE);
        assertEquals(Color.BLUE, BitmapUtils2.getPixel(copy, 0, 0));
    }

    @Test
    public void nullOrEmptyInputGivesNoBitmap() {
        // Empty bytes or an empty path yield null instead of throwing, and a null bitmap reports
        // width 0.
        assertNull(BitmapUtils.decodeByteArray(new byte[0]));
        assertNull(BitmapUtils2.decodeFile(""));
        assertEquals(0, BitmapUtils.getWidth(null));
    }
}
