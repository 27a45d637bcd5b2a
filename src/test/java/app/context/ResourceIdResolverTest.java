/*
 * Robolectric tests for resolving resource ids by name and for loading drawables: resolved ids
 * must equal the generated R constants, unknown names or R classes give -1, and DrawableLoader
 * returns null for input it cannot turn into a drawable.
 */
package app.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.robolectric.RuntimeEnvironment;

import com.galveren.amix.bbs.R;
import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class ResourceIdResolverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void resolvesIdsByNameAndGivesMinusOneForMissingOnes() {
        assertEquals(R.string.app_name, ResourceIdResolver.getInstance().getStringId(context, "app_name"));
        assertEquals(R.style.AppTheme, FallbackResourceIdResolver.getFallbackInstance().findStyleId(context, "AppTheme"));
        assertEquals(-1, ResourceIdResolver.getInstance().getStringId(context, "no_such_name"));
        // Expects -1 also when the R inner class named by the suffix does not exist, not only when
        // the field is missing.
        assertEquals(-1, ResourceIdResolver.getInstance().getResourceIdIn(context, ".R$nothing", "app_name"));
    }

    @Test
    public void loadsDrawablesFromBitmapsAndDropsWhatItCannotRead() {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // The resulting BitmapDrawable must hand back a bitmap equal to the one passed in.
        assertEquals(bitmap, ((BitmapDrawable) DrawableLoader.load(context, bitmap)).getBitmap());
        // A missing file, null bytes and an unsupported type such as a Float all give null rather
        // than an exception.
        assertNull(DrawableLoader.load(context, "/no/such/file.png"));
        assertNull(DrawableLoader.fromByteArray(context, null));
        assertNull(DrawableLoader.load(context, 1.5f));
    }
}
