/*
 * Draws a RoundRectDrawable into a real 100×60 ARGB bitmap with native graphics and checks colours
 * at chosen pixels. This covers fill, border, rounded corners and dashing.
 */
package app.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundRectDrawableTest {

    /**
     * Bounds and bitmap have the same size, so a pixel coordinate equals a drawable coordinate.
     */
    private static Bitmap draw(RoundRectDrawable drawable) {
        drawable.setBounds(0, 0, 100, 60);
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void drawsFillBorderAndRoundCorners() {
        Bitmap bitmap = draw(new RoundRectDrawable(RuntimeEnvironment.getApplication())
                .setFillColor(Color.RED).setBorderColor(Color.BLUE).setBorderWidth(4)
                .setCornerRadius(20));
        // The centre (50,30) is fill.
        assertEquals(Color.RED, bitmap.getPixel(50, 30));
        // y=1 lies inside the 4 px border along the top, and x=98 inside it on the right.
        assertEquals(Color.BLUE, bitmap.getPixel(50, 1));
        assertEquals(Color.BLUE, bitmap.getPixel(98, 30));
        // With a 20 px radius, the pixels one step in from the top-left and bottom-right corners
        // lie outside the curve and stay unpainted.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(98, 58));
    }

    @Test
    public void dashedBorderLeavesGapsAlongTheEdge() {
        Bitmap bitmap = draw(new RoundRectDrawable(RuntimeEnvironment.getApplication())
                .setFillColor(Color.WHITE).setBorderColor(Color.BLACK).setBorderWidth(2)
                .setBorderType(1).setDashSize(10, 10));
        // Counts black and white pixels along the row y=1, inside the 2 px top border.
        int dash = 0;
        int gap = 0;
        for (int x = 0; x < 100; x++) {
            if (bitmap.getPixel(x, 1) == Color.BLACK) dash++;
            if (bitmap.getPixel(x, 1) == Color.WHITE) gap++;
        }
        // Both counts above 30 out of 100 show that dashes and gaps alternate, rather than a solid
        // line or no border at all.
        assertTrue(dash > 30);
        assertTrue(gap > 30);
    }
}
