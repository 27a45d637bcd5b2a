/*
 * Runs DialogBuilder against a live AMixWin activity built by Robolectric. createDefault takes no
 * context, so the dialog lands on whatever activity is current. One test checks the chained
 * setters together with show and dismiss. The other checks that create4 builds the dialog without
 * showing it, with show2 and isShowing2 as the pair used afterwards.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galveren.amix.core.AMixApp;
import com.galveren.amix.core.AMixWin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class DialogBuilderTest {

    @Test
    public void defaultBuilderShowsDialogOnCurrentActivity() {
        // The activity is set up before the builder is made, so a current activity exists to
        // attach the dialog to.
        Robolectric.buildActivity(AMixWin.class).setup();
        DialogBuilder builder = DialogBuilder.createDefault().setTitle("标题").setMessage("正文").show();

        // ShadowDialog returns the last dialog shown, which lets the test read the platform
        // message view directly.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(builder.isShowing());
        assertEquals("正文", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        builder.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogOnlySettersWaitForCreate() {
        Robolectric.buildActivity(AMixWin.class).setup();
        // setCanceledOnTouchOutside acts on the built dialog, so it is held until create4.
        // isShowing stays false because nothing has been shown yet.
        DialogBuilder builder = DialogBuilder.createDefault().setCanceledOnTouchOutside(false).create4();
        assertFalse(builder.isShowing());
        builder.show2();
        assertTrue(builder.isShowing2());
    }
}
