/*
 * Checks colour text parsing in ColorUtil and ColorUtils, component clamping in argb, and dp/sp/px
 * conversion at xhdpi density.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class ColorDisplayUtilsTest {

    @Test
    public void colourTextIsNormalisedBeforeParsing() {
        // Three digits expand to full opacity: "#F0A" gives 0xFFFF00AA. Four digits carry alpha
        // first: "8F0A" gives 0x88FF00AA.
        assertEquals(0xFFFF00AA, ColorUtil.parseColor("#F0A"));
        assertEquals(0x88FF00AA, ColorUtil.parseColor("8F0A"));
        assertEquals(0xFFA0B1C2, ColorUtils.parseColor("a0b1c2"));
        assertEquals(0x80FF0000, ColorUtils.parseColor("#80FF0000"));
        // The expected 0x80FF00FF shows out-of-range components clamped, 300 to 255 and -5 to 0,
        // with the last argument, 128, landing in the alpha byte.
        assertEquals(0x80FF00FF, ColorUtil.argb(300, -5, 255, 128));
        assertEquals(ColorUtils.GREEN, ColorUtils.rgb(0, 128, 0));
    }

    @Test
    public void badColourTextGivesTransparent() {
        // Non-hex text, a seven-digit length, a ten-digit length and null all parse to 0, that is,
        // fully transparent.
        assertEquals(0, ColorUtil.parseColor("#12G"));
        assertEquals(0, ColorUtil.parseColor("FFFFFFF"));
        assertEquals(0, ColorUtils.parseColor("#FFFFFF00FF"));
        assertEquals(0, ColorUtils.parseColor(null));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void unitsScaleWithDensity() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(20, DisplayUtils.dpToPx(context, 10));
        assertEquals(10, DisplayUtils.pxToDp(context, 20));
        assertEquals(21, DisplayUtils.spToPx(context, 10.5f));
        assertEquals(5, DisplayUtils.pxToSp(context, 10));
    }
}
