package app.util;

import androidx.annotation.Keep;

/**
 * 对象工具类
 */
@Keep
public class ObjectUtils {

    /**
     * 当前线程使当前线程等待指定的时间 (毫秒为单位和纳秒为单位)
     *
     * @param 对象 对象的锁
     * @param 超时时间    超时时间, 0表示永不超时
     * @param 纳秒时间   纳秒时间
     * @throws InterruptedException 中断异常
     */
    public static void waitOn(Object 对象, long 超时时间, int 纳秒时间) throws InterruptedException {

        // A null object returns at once without waiting, so the caller cannot tell that it did not
        // block.
        if (对象 == null) {

            return;
        }

        // Object.wait requires the caller to hold the monitor of this object, or it throws
        // IllegalMonitorStateException; nanos must be 0 to 999999.
        对象.wait(超时时间, 纳秒时间);
    }

    /**
     * 当前线程使当前线程等待指定的时间 (毫秒为单位)
     *
     * @param 对象 对象的锁
     * @param 超时时间    超时时间, 0表示永不超时
     * @throws InterruptedException 中断异常
     */
    public static void waitOn(Object 对象, long 超时时间) throws InterruptedException {

        if (对象 == null) {

            return;
        }

        对象.wait(超时时间);
    }

    /**
     * 唤醒在此对象监视器上等待的所有线程
     *
     * @param 对象 对象的锁
     */
    public static void wakeAll(Object 对象) {

        if (对象 == null) {

            return;
        }

        // As with wait, the caller must hold the object's monitor.
        对象.notifyAll();
    }

    /**
     * 返回对象的类信息
     *
     * @param 对象 待返回的对象
     * @return 类信息
     */
    public static Object classOf(Object 对象) {

        if (对象 == null) {

            return null;
        }

        return 对象.getClass();
    }

    /**
     * 使当前线程等待,直到被唤醒
     *
     * @param 对象 对象的锁
     * @throws InterruptedException 中断异常
     */
    public static void waitOn(Object 对象) throws InterruptedException {

        if (对象 == null) {

            return;
        }

        对象.wait();
    }

    /**
     * 唤醒在此对象监视器上等待的单个线程
     *
     * @param 对象 对象的锁
     */
    public static void notifyOne(Object 对象) {

        if (对象 == null) {

            return;
        }

        对象.notify();
    }

    /**
     * 安全比较两个对象是否相等。 判断的时候不用判断某个对象时候为空
     *
     * @param 对象1 第一个对象
     * @param 对象2 第二个对象
     * @return true or false
     */
    public static boolean equalsSafe(Object 对象1, Object 对象2) {

        // Two nulls also return false, unlike Objects.equals.
        if (对象1 == null || 对象2 == null) {

            return false;
        }

        return 对象1.equals(对象2);
    }

    /**
     * 安全返回给定对象的哈希码。 返回的时候不用判断某个对象是否为空
     *
     * @return 对象的哈希码，如果对象为null则返回0
     */
    public static int hashCodeSafe(Object 对象) {

        if (对象 == null) {

            return 0;
        }

        return 对象.hashCode();
    }

    /**
     * 安全返回对象的字符串形式。
     *
     * @param 对象 对象
     * @return 字符串形式
     */
    public static String toStringSafe(Object 对象) {

        // A null object gives the string "null", not an empty string.
        return "" + 对象;
    }

}
