/*
 * Covers HTML to text conversion through HtmlUtils and TextConverter, and inflation of the splash
 * layout through LayoutInflaters and ViewInflater. The layout cases cover a null parent, attaching
 * to a parent, not attaching, and a parent that is not a View.
 */
package app.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galveren.amix.bbs.R;
import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class TextAndLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void htmlBecomesPlainText() {
        // Tags are dropped and the &amp; entity is decoded.
        assertEquals("Hi & bye", HtmlUtils.fromHtml(context, "<b>Hi</b> &amp; <i>bye</i>").toString());
        // A paragraph adds surrounding line breaks, hence the trim. asString gives null for a
        // value that is not text, such as 42.
        assertEquals("Hi", TextConverter.asString(HtmlUtils.fromHtml(context, "<p>Hi</p>")).trim());
        assertNull(TextConverter.asString(42));
    }

    @Test
    public void anImageThatIsNeitherAFileNorAResourceStillLeavesItsPlace() {
        String text = HtmlUtils.fromHtml(context, "a<img src=\"nowhere\">b").toString();
        // An image that cannot be loaded is still kept as one object replacement character,
        // U+FFFC, between the surrounding letters.
        assertEquals("a\uFFFCb", text);
    }

    @Test
    public void inflatesTheSplashLayoutWithAndWithoutAParent() {
        Object splash = LayoutInflaters.inflateLayout(context, R.layout.activity_splash, null);
        assertEquals("AMix BBS", ((TextView) ((View) splash).findViewById(R.id.splash_title)).getText().toString());

        FrameLayout parent = new FrameLayout(context);
        // With a parent, inflateView attaches the layout and returns the parent itself.
        assertSame(parent, LayoutInflaters.inflateView(context, R.layout.activity_splash, parent));
        assertTrue(parent.getChildAt(0).findViewById(R.id.splash_title) instanceof TextView);

        // With attach set to false, the layout root, a FrameLayout, is returned and the parent
        // keeps its single child.
        Object detached = ViewInflater.inflateViewAttached(context, R.layout.activity_splash, parent, false);
        assertTrue(detached instanceof FrameLayout);
        assertEquals(1, parent.getChildCount());
        // A parent that is not a View is treated like no parent, and the root is still returned.
        assertTrue(LayoutInflaters.inflateLayout(context, R.layout.activity_splash, "no parent") instanceof FrameLayout);
    }
}
