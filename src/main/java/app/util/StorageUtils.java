/*
 * Static wrappers over Environment that return the paths of the external storage and data
 * directories, their total and usable space in bytes, and whether external storage is mounted.
 */
package app.util;

import android.os.Environment;

import androidx.annotation.Keep;

@Keep
public class StorageUtils {
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
    /**
     * Usable space is what this process can write, which can be less than the free space on the
     * volume.
     */
    public static long getExternalUsableSpace() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
    public static long getDataUsableSpace() {
        return Environment.getDataDirectory().getUsableSpace();
    }
    public static String getDataPath() {
        return Environment.getDataDirectory().getAbsolutePath();
    }
    /**
     * Only the read-write mounted state counts; a read-only mount returns false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    public static long getExternalTotalSpace() {
        return Environment.getExternalStorageDirectory().getTotalSpace();
    }
    public static long getDataTotalSpace() {
        return Environment.getDataDirectory().getTotalSpace();
    }
}
