package app.util;

import android.os.Environment;

import androidx.annotation.Keep;

/**
 * 存储工具类
 */
@Keep
public class StorageUtils2 {

    /**
     * 获取内部存储的可用空间大小
     *
     * @return 可用空间
     */
    public static long getDataFreeSpace() {

        // Values are in bytes; getUsableSpace returns 0 when the path is not accessible.
        return Environment.getDataDirectory().getUsableSpace();
    }

    /**
     * 获取外部存储介质的可用空间
     *
     * @return 可用空间
     */
    public static long getExternalFreeSpace() {

        return Environment.getExternalStorageDirectory().getUsableSpace();
    }

    /**
     * 获取外部存储介质的目录绝对路径
     *
     * @return 目录绝对路径
     */
    public static String getExternalPath() {

        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 获取外部存储介质的总空间
     *
     * @return 总空间
     */
    public static long getExternalTotalSpace() {

        return Environment.getExternalStorageDirectory().getTotalSpace();
    }

    /**
     * 获取内部存储的总空间大小
     *
     * @return 总空间
     */
    public static long getDataTotalSpace() {

        return Environment.getDataDirectory().getTotalSpace();
    }

    /**
     * 获取内部存储的目录绝对路径
     *
     * @return 目录绝对路径
     */
    public static String getDataPath() {

        return Environment.getDataDirectory().getAbsolutePath();
    }

    /**
     * 外部存储是否处于连接状态
     *
     * @return true or false
     */
    public static boolean isExternalMounted() {

        // A read-only mount reports a different state and gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
