/*
 * Reads and changes device audio state (stream volumes and speakerphone) through the system
 * AudioManager, fetched from a Context on every call. Each method that takes a Context returns 0
 * or false, or does nothing, when the Context or the AudioManager is null. The overloads without a
 * Context forward to the ones that take one. Only getMaxVolume and getMaxStreamVolume are static;
 * the rest are instance methods that keep no fields, so callers need an instance to use them.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.Keep;

import app.context.ContextProvider;

@Keep
public class AudioUtils {
    /**
     * Stream ids for the 声道 arguments below; every method passes 声道 to AudioManager unchanged.
     */
    public static final int STREAM_NOTIFICATION = 5;
    public static final int STREAM_VOICE_CALL = 0;
    public static final int STREAM_SYSTEM = 1;
    public static final int STREAM_RING = 2;
    public static final int STREAM_MUSIC = 3;
    public static final int STREAM_ALARM = 4;

    public static int getMaxVolume(Context 上下文, int 声道) {
        if (上下文 == null) return 0;
        AudioManager audioManager = (AudioManager) 上下文.getSystemService(Context.AUDIO_SERVICE);
        // The stream's maximum index; setStreamVolume does not clamp to it, so callers can use
        // this value as the upper bound themselves.
        return audioManager == null ? 0 : audioManager.getStreamMaxVolume(声道);
    }

    /**
     * The overloads without a context resolve one through ContextProvider.getAppContext().
     */
    public static int getMaxStreamVolume(int 声道) {
        return getMaxVolume(ContextProvider.getAppContext(), 声道);
    }

    public boolean isSpeakerphoneOn() {
        return isSpeakerphoneOn(ContextProvider.getAppContext());
    }

    public void adjustVolume(int 声道, int 方向, boolean 播放声音, boolean 显示UI) {
        adjustStreamVolume(ContextProvider.getAppContext(), 声道, 方向, 播放声音, 显示UI);
    }

    public void setVolume(int 声道, int index, boolean 播放声音, boolean 显示UI) {
        setStreamVolume(ContextProvider.getAppContext(), 声道, index, 播放声音, 显示UI);
    }

    public int getStreamVolume(Context 上下文, int 声道) {
        if (上下文 == null) return 0;
        AudioManager audioManager = (AudioManager) 上下文.getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null ? 0 : audioManager.getStreamVolume(声道);
    }

    public void setSpeakerphoneOn(Context 上下文, boolean 开启) {
        if (上下文 == null) return;
        AudioManager audioManager = (AudioManager) 上下文.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;
        audioManager.setSpeakerphoneOn(开启);
    }

    public boolean isSpeakerphoneOn(Context 上下文) {
        if (上下文 == null) return false;
        AudioManager audioManager = (AudioManager) 上下文.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.isSpeakerphoneOn();
    }

    public int getStreamVolume(int 声道) {
        return getStreamVolume(ContextProvider.getAppContext(), 声道);
    }

    public void setSpeakerphoneOn(boolean 开启) {
        setSpeakerphoneOn(ContextProvider.getAppContext(), 开启);
    }

    public void setStreamVolume(Context 上下文, int 声道, int index, boolean 播放声音, boolean 显示UI) {
        if (上下文 == null) return;
        // A negative index is raised to 0, while an index above the stream maximum goes to
        // AudioManager as it is.
        if (index < 0) index = 0;
        AudioManager audioManager = (AudioManager) 上下文.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;
        // Flags start at 0, so with both booleans false the volume changes without showing UI or
        // playing a sound; with both true they combine as FLAG_SHOW_UI | FLAG_PLAY_SOUND.
        int flags = 0;
        if (显示UI) {
            flags |= AudioManager.FLAG_SHOW_UI;
        }
        if (播放声音) {
            flags |= AudioManager.FLAG_PLAY_SOUND;
        }
        audioManager.setStreamVolume(声道, index, flags);
    }

    public void adjustStreamVolume(Context 上下文, int 声道, int 方向, boolean 播放声音, boolean 显示UI) {
        if (上下文 == null) return;
        AudioManager audioManager = (AudioManager) 上下文.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;
        int flags = 0;
        if (显示UI) {
            flags |= AudioManager.FLAG_SHOW_UI;
        }
        if (播放声音) {
            flags |= AudioManager.FLAG_PLAY_SOUND;
        }
        // 方向 is handed to AudioManager as it is, so it must be one of the AudioManager adjust
        // constants; nothing here checks or clamps it.
        audioManager.adjustStreamVolume(声道, 方向, flags);
    }
}
