/*
 * Checks that ToastWrapper and ToastWrapper2 build toasts that Robolectric's shadow records, and
 * that LogUtils and LogHelper log at the expected level and tag. ToastWrapper needs a current
 * activity: until one is set up, makeText returns null.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.galveren.amix.core.AMixApp;
import com.galveren.amix.core.AMixWin;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class ToastLogUtilsTest {

    @Test
    public void toastsShowOnTheCurrentActivity() {
        assertNull(ToastWrapper.makeText("none yet"));
        Robolectric.buildActivity(AMixWin.class).setup();

        // DURATION_LONG maps to Toast.LENGTH_LONG.
        ToastWrapper.makeText("你好", ToastWrapper.DURATION_LONG).show();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // The setters return the wrapper, so they chain. setText replaces a with b before show,
        // and GRAVITY_TOP maps to Gravity.TOP.
        ToastWrapper2 toast = ToastWrapper2.makeShort(RuntimeEnvironment.getApplication(), "a")
                .setGravity(ToastWrapper2.GRAVITY_TOP, 0, 9).setText("b").show();
        assertEquals("b", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.TOP, toast.getGravity());
        // A wrapper given a plain string instead of a toast still shows without throwing and
        // reports a y offset of 0.
        assertEquals(0, new ToastWrapper2("not a toast").show().getYOffset());
    }

    @Test
    public void logsFormatUnderTheirTagAndLevel() {
        ShadowLog.clear();
        // LogUtils fills the format with its arguments. LogHelper logs under its default tag and
        // leaves the text as given, %s included.
        LogUtils.info("net", "got %d items", 3);
        LogHelper.warn("plain %s");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals("net", logs.get(0).tag);
        assertEquals("got 3 items", logs.get(0).msg);
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("GalveRenAMix", logs.get(1).tag);
        assertEquals("plain %s", logs.get(1).msg);
        assertEquals(Log.WARN, logs.get(1).type);
    }
}
