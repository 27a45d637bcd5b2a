/*
 * Wraps the system AudioManager for stream volume and speakerphone control. The STREAM_ constants
 * copy AudioManager's stream type values for use as the streamType argument. Each method that
 * takes no Context reads ContextProvider.getAppContext() and delegates to its Context-taking twin.
 * Those twins fetch AudioManager on every call and return 0 or false, or do nothing, when either
 * the context or the service is null. No state is kept between calls.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;

import app.context.ContextProvider;
import androidx.annotation.Keep;

@Keep
public class AudioVolumeUtils {
    /**
     * Same int values as AudioManager, so these constants and the AudioManager ones can be used
     * interchangeably.
     */
    public static final int STREAM_VOICE_CALL = AudioManager.STREAM_VOICE_CALL;
    public static final int STREAM_SYSTEM = AudioManager.STREAM_SYSTEM;
    public static final int STREAM_RING = AudioManager.STREAM_RING;
    public static final int STREAM_MUSIC = AudioManager.STREAM_MUSIC;
    public static final int STREAM_ALARM = AudioManager.STREAM_ALARM;
    public static final int STREAM_NOTIFICATION = AudioManager.STREAM_NOTIFICATION;
    /**
     * Uses the application context from ContextProvider; if that is null, the result is 0.
     */
    public static int getMaxVolume(int streamType) {
        return getMaxVolume(ContextProvider.getAppContext(), streamType);
    }
    /**
     * Both failure cases, a null context and a missing AudioManager, come back as 0, so callers
     * cannot tell them apart from a real maximum.
     */
    public static int getMaxVolume(Context context, int streamType) {
        if (context == null) {
            return 0;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        return audioManager != null ? audioManager.getStreamMaxVolume(streamType) : 0;
    }
    /**
     * False when the application context is null.
     */
    public boolean isSpeakerphoneOn() {
        return isSpeakerphoneOn(ContextProvider.getAppContext());
    }
    /**
     * Current index of the stream, in the range AudioManager reports for it; 0 on a null context
     * or service.
     */
    public int getVolume(Context context, int streamType) {
        if (context == null) {
            return 0;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        return audioManager != null ? audioManager.getStreamVolume(streamType) : 0;
    }
    /**
     * Uses the application context; when it is null the call does nothing.
     */
    public void adjustVolume(int streamType, int direction, boolean playSound, boolean showUi) {
        adjustStreamVolume(ContextProvider.getAppContext(), streamType, direction, playSound, showUi);
    }
    public int getVolume(int streamType) {
        return getVolume(ContextProvider.getAppContext(), streamType);
    }
    public void setSpeakerphoneOn(boolean value) {
        setSpeakerphoneOn(ContextProvider.getAppContext(), value);
    }
    /**
     * Uses the application context; when it is null the volume is left unchanged.
     */
    public void setVolume(int streamType, int volume, boolean playSound, boolean showUi) {
        setStreamVolume(ContextProvider.getAppContext(), streamType, volume, playSound, showUi);
    }
    public boolean isSpeakerphoneOn(Context context) {
        if (context == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        return audioManager == null ? false : audioManager.isSpeakerphoneOn();
    }
    public void setSpeakerphoneOn(Context context, boolean value) {
        if (context == null) {
            return;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }

        audioManager.setSpeakerphoneOn(value);
    }
    public void setStreamVolume(Context context, int streamType, int volume, boolean playSound, boolean showUi) {
        if (context == null) {
            return;
        }
        // Only the lower bound is clamped here, for example -3 becomes 0; a value above
        // getMaxVolume is handed to AudioManager unchanged.
        if (volume < 0) {
            volume = 0;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }

        // Flag example: playSound true and showUi false gives FLAG_PLAY_SOUND alone; both false
        // gives 0, which asks for neither sound nor UI.
        int flags = 0;
        if (playSound) {
            flags |= AudioManager.FLAG_PLAY_SOUND;
        }
        if (showUi) {
            flags |= AudioManager.FLAG_SHOW_UI;
        }

        audioManager.setStreamVolume(streamType, volume, flags);
    }
    /**
     * direction is passed through unchecked, so it must be one of AudioManager's ADJUST_ values,
     * such as ADJUST_RAISE.
     */
    public void adjustStreamVolume(Context context, int streamType, int direction, boolean playSound, boolean showUi) {
        if (context == null) {
            return ;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }

        // Built the same way as in setStreamVolume, so the two methods give the same feedback for
        // the same booleans.
        int flags = 0;
        if (playSound) {
            flags |= AudioManager.FLAG_PLAY_SOUND;
        }
        if (showUi) {
            flags |= AudioManager.FLAG_SHOW_UI;
        }

        audioManager.adjustStreamVolume(streamType, direction, flags);
    }
}
