/*
 * Drives stream volumes and speakerphone through both AudioVolumeUtils and AudioUtils against
 * Robolectric's AudioManager. It checks that the two classes read and write the same system state.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class AudioVolumeUtilsTest {

    @Test
    public void setsAndReadsStreamVolumes() {
        AudioManager manager = (AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        int max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The music stream needs a positive maximum; otherwise setting 2 below could not be read
        // back.
        assertTrue(max > 0);

        AudioVolumeUtils volume = new AudioVolumeUtils();
        assertEquals(max, AudioVolumeUtils.getMaxVolume(AudioVolumeUtils.STREAM_MUSIC));
        volume.setVolume(AudioVolumeUtils.STREAM_MUSIC, 2, false, false);
        assertEquals(2, volume.getVolume(AudioVolumeUtils.STREAM_MUSIC));
        // A negative volume ends up as 0 in the AudioManager, not as a negative or unchanged
        // value.
        volume.setVolume(AudioVolumeUtils.STREAM_MUSIC, -3, false, false);
        assertEquals(0, manager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, volume.getVolume(null, AudioVolumeUtils.STREAM_MUSIC));

        AudioUtils audio = new AudioUtils();
        assertEquals(max, AudioUtils.getMaxStreamVolume(AudioUtils.STREAM_MUSIC));
        audio.setVolume(AudioUtils.STREAM_ALARM, 1, true, true);
        assertEquals(1, audio.getStreamVolume(AudioUtils.STREAM_ALARM));
        // Turned on through AudioUtils and read through AudioVolumeUtils, which shows both act on
        // the same AudioManager state.
        audio.setSpeakerphoneOn(true);
        assertTrue(volume.isSpeakerphoneOn());
    }
}
