package app.util;

import androidx.annotation.Keep;
import bridge.core.runtime.log.impl.LogBridge;

/**
 * @Description: 日志工具类
 */
@Keep
public class LogHelper { //LogHelper
    /**
     * Same tag as LogUtils, so output from the two helpers cannot be told apart by tag. Both
     * classes route each level to LogBridge in the same way.
     */
    private static final String defaultTag = "GalveRenAMix";

    /**
     * 输出verbose日志
     *
     * @param content 格式化内容（字符串）
     * @param args    替换内容（可变字符串参数组）
     */
    public static void verbose(Object content, Object... args) {
        // A call with a single argument always lands here, because the tag overload needs at least
        // two.
        LogBridge.log(defaultTag, LogBridge.formatMessage(content, args), "v");
    }

    /**
     * 输出verbose日志
     *
     * @param tag     标签
     * @param content 格式化内容（字符串）
     * @param args    替换内容（可变字符串参数组）
     */
    public static void verbose(String tag, Object content, Object... args) {
        // With a String first argument and one or more further arguments, this overload is chosen
        // over verbose(Object, Object...). The String then becomes the tag, not the format. The
        // same holds for every level.
        LogBridge.log(tag, LogBridge.formatMessage(content, args), "v");
    }

    /**
     * 输出error日志
     *
     * @param tag     标签
     * @param content 格式化内容（字符串）
     * @param args    替换内容（可变字符串参数组）
     */
    public static void error(String tag, Object content, Object... args) {
        LogBridge.log(tag, LogBridge.formatMessage(content, args), "e");
    }

    /**
     * 输出debug日志
     *
     * @param content 格式化内容（字符串）
     * @param args    替换内容（可变字符串参数组）
     */
    public static void debug(Object content, Object... args) {
        LogBridge.log(defaultTag, LogBridge.formatMessage(content, args), "d");
    }

    /**
     * 输出error日志
     *
     * @param content 格式化内容（字符串）
     * @param args    替换内容（可变字符串参数组）
     */
    public static void error(Object content, Object... args) {
        LogBridge.log(defaultTag, LogBridge.formatMessage(content, args), "e");
    }

    /**
     * 输出info日志
     *
     * @param tag     标签
     * @param content 格式化内容（字符串）
     * @param args    替换内容（可变字符串参数组）
     */
    public static void info(String tag, Object content, Object... args) {
        LogBridge.log(tag, LogBridge.formatMessage(content, args), "i");
    }

    /**
     * 输出warning日志
     *
     * @param content 格式化内容（字符串）
     * @param args    替换内容（可变字符串参数组）
     */
    public static void warn(Object content, Object... args) {
        LogBridge.log(defaultTag, LogBridge.formatMessage(content, args), "w");
    }

    /**
     * 输出info日志
     *
     * @param content 格式化内容（字符串）
     * @param args    替换内容（可变字符串参数组）
     */
    public static void info(Object content, Object... args) {
        LogBridge.log(defaultTag, LogBridge.formatMessage(content, args), "i");
    }

    /**
     * 输出warning日志
     *
     * @param tag     标签
     * @param content 格式化内容（字符串）
     * @param args    替换内容（可变字符串参数组）
     */
    public static void warn(String tag, Object content, Object... args) {
        LogBridge.log(tag, LogBridge.formatMessage(content, args), "w");
    }

    /**
     * 输出debug日志
     *
     * @param tag     标签
     * @param content 格式化内容（字符串）
     * @param args    替换内容（可变字符串参数组）
     */
    public static void debug(String tag, Object content, Object... args) {
        LogBridge.log(tag, LogBridge.formatMessage(content, args), "d");
    }
}
