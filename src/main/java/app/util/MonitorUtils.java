/*
 * Null-tolerant wrappers around Object's monitor, equality and identity methods. The wait and
 * notify calls still require the caller to hold the object's lock, or Java throws
 * IllegalMonitorStateException.
 */
package app.util;

import androidx.annotation.Keep;

@Keep
public class MonitorUtils {

    public static void notifyOn(Object 对象数据) {
        if (对象数据 == null) return;
        对象数据.notify();
    }

    public static boolean areEqual(Object 对象1, Object 对象2) {
        // Two nulls also count as unequal.
        if (对象1 == null || 对象2 == null) return false;
        return 对象1.equals(对象2);
    }

    public static void waitOn(Object 对象数据) throws InterruptedException {
        // A null target returns at once instead of waiting, so a caller that loops on a condition
        // would spin.
        if (对象数据 == null) return;
        对象数据.wait();
    }

    public static void waitOnNanos(Object 对象数据, long timeout, int nanos) throws InterruptedException {
        if (对象数据 == null) return;
        对象数据.wait(timeout, nanos);
    }

    public static int hashOf(Object 对象数据) {
        if (对象数据 == null) return 0;
        return 对象数据.hashCode();
    }

    public static void waitOnTimeout(Object 对象数据, long timeout) throws InterruptedException {
        if (对象数据 == null) return;
        对象数据.wait(timeout);
    }

    public static String stringOf(Object 对象数据) {
        // String concatenation turns null into "null" instead of throwing.
        return 对象数据 + "";
    }

    public static void notifyAllOn(Object 对象数据) {
        if (对象数据 == null) return;
        对象数据.notifyAll();
    }

    public static Object classOf(Object 对象数据) {
        if (对象数据 == null) return null;
        return 对象数据.getClass();
    }
}
