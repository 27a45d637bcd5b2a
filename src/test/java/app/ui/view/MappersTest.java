/*
 * Checks that GravityMapper and both ScaleType mappers translate between small integer codes and
 * Android values in both directions. It also checks what each does with unknown input.
 */
package app.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.widget.ImageView;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class MappersTest {

    @Test
    public void gravityCodesMapToFlagsAndBack() {
        assertEquals(Gravity.CENTER, GravityMapper.toGravity(GravityMapper.CENTER));
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, GravityMapper.toGravity(GravityMapper.BOTTOM_RIGHT));
        // Every code from NONE up to BOTTOM_RIGHT must round-trip, so the codes form one unbroken
        // range.
        for (int code = GravityMapper.NONE; code <= GravityMapper.BOTTOM_RIGHT; code++) {
            assertEquals(code, GravityMapper.fromGravity(GravityMapper.toGravity(code)));
        }
        // A code outside the range maps to no gravity rather than failing.
        assertEquals(Gravity.NO_GRAVITY, GravityMapper.toGravity(99));
        // Gravity.LEFT alone matches none of the mapper's combinations and comes back as NONE.
        assertEquals(GravityMapper.NONE, GravityMapper.fromGravity(Gravity.LEFT));
    }

    @Test
    public void scaleTypesMapToIndexesAndBack() {
        // Every enum value must survive the index round trip in both mappers.
        for (ImageView.ScaleType type : ImageView.ScaleType.values()) {
            assertEquals(type, ScaleTypeMapper.fromIndex(ScaleTypeMapper.toIndex(type)));
            assertEquals(type, ScaleTypeMapper2.fromIndex(ScaleTypeMapper2.toIndex(type)));
        }
        assertEquals(ScaleTypeMapper.SCALE_CENTER_CROP, ScaleTypeMapper.toIndex(ImageView.ScaleType.CENTER_CROP));
        // 8 is outside the indexes ScaleTypeMapper accepts, so it gives null, as -1 does for
        // ScaleTypeMapper2.
        assertNull(ScaleTypeMapper.fromIndex(8));
        assertNull(ScaleTypeMapper2.fromIndex(-1));
        // ScaleTypeMapper2 treats a null type as MATRIX.
        assertEquals(ScaleTypeMapper2.MATRIX, ScaleTypeMapper2.toIndex(null));
    }
}
