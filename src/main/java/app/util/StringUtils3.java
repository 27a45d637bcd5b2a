package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

import androidx.annotation.Keep;

/**
 * 字符串处理工具类
 */
@Keep
public class StringUtils3 {

    /**
     * 将字符串转换为整数
     *
     * @param 内容 待转换的字符串
     * @return 转换后的int型结果，如果未指定内容或者内容不匹配则返回0
     */
    public static int toInt(String 内容) {

        // Integer.valueOf does not trim, so " 12" returns 0, as does any value outside the int
        // range such as "3000000000".
        if (内容 == null || 内容.equals("")) {

            return 0;
        }

        try {

            return Integer.valueOf(内容);

        } catch (Exception e) {

            return 0;
        }
    }

    /**
     * 包含指定内容
     *
     * @param 原内容 待判断的原内容
     * @param 目的内容 待搜索的具体内容
     * @return 原内容中是否包含了目的内容
     */
    public static boolean contains(String 原内容, String 目的内容) {

        // An empty source gives false even for an empty target, and so does a null target.
        if (原内容 == null || 原内容.equals("") || 目的内容 == null) {

            return false;
        }

        return 原内容.contains(目的内容);
    }

    /**
     * 按照指定的分割符分割原内容
     *
     * @param 原内容 待分割的原内容
     * @param 分隔符 分割符字符串
     * @return 分割后的所有内容
     */
    public static String[] split(String 原内容, String 分隔符) {

        if (原内容 == null || 原内容.length() <= 0) {

            return new String[0];
        }

        if (分隔符 == null || 分隔符.length() <= 0) {

            return new String[]{原内容};
        }

        // The separator is a regular expression, so "." or "|" must be escaped: split("a.b", ".")
        // gives an empty array. Trailing empty pieces are dropped.
        return 原内容.split(分隔符);
    }

    /**
     * 获取字符串默认编码的字节数
     *
     * @param 内容 待检测的字符串
     * @return 内容的字节长度
     */
    public static int getByteLength(String 内容) {

        if (内容 == null) {

            return 0;
        }

        // Counts bytes in the platform default charset, which is UTF-8 on Android, so "a中" gives
        // 4.
        return 内容.getBytes().length;
    }

    /**
     * 将长整型转换为字符串
     *
     * @param 数据 待转换的数据
     * @return 长整型数字的字符串
     */
    public static String longToString(long 数据) {

        return String.valueOf(数据);
    }

    /**
     * 判断内容是否是非负数(可带正号,可为小数)
     *
     * @param 内容 待判断的内容
     * @return 是否为非负数
     */
    public static boolean isDecimal(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return false;
        }

        // matches() must cover the whole string; a leading or trailing dot such as ".5" or "5." is
        // rejected, and a minus sign is never accepted.
        return 内容.matches("^\\+?[0-9]+(\\.[0-9]+)?$");
    }

    /**
     * 判断内容是否是版本号.
     * <p>
     * 版本号格式:内容为至少含有一个"."且该"."前后均为整数(可带正号)
     *
     * @param 内容 待判断的内容
     * @return 是否为版本号
     */
    public static boolean isVersionNumber(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return false;
        }

        // Needs at least one dot followed by digits: "1.2.3" matches, "1" does not.
        return 内容.matches("\\+?[0-9]+(\\.[0-9]+)+$");
    }

    /**
     * 将字符串转换为字节
     *
     * @param 内容 待转换的字符串
     * @return 转换后的byte型结果，如果未指定内容或者内容不匹配则返回0
     */
    public static byte toByte(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return 0;
        }

        try {

            int num = Integer.valueOf(内容);

            // Values outside the byte range give 0 rather than wrapping, so "200" returns 0.
            if (num < Byte.MIN_VALUE || num > Byte.MAX_VALUE) {
                return 0;
            }

            return Byte.valueOf(内容);

        } catch (Exception e) {

            return 0;
        }
    }

    /**
     * 判断内容是否是正整数(可带正号)
     *
     * @param 内容 待判断的内容
     * @return 是否为正整数
     */
    public static boolean isPositiveInteger(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return false;
        }

        return 内容.matches("^\\+?[0-9]+$");
    }

    /**
     * 去除内容右侧的所有空格
     *
     * @param 内容 待过滤的内容
     * @return 去除右侧空格后的字符串, 如果待过滤的内容为null则返回""
     */
    public static String trimRight(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return "";
        }

        // Only ASCII spaces are removed; tabs and newlines stay.
        return 内容.replaceAll(" +$", "");
    }

    /**
     * 将内容转换为小写
     *
     * @param 内容 待转换的内容
     * @return 小写的字符串, 如果内容为null则返回""
     */
    public static String toLowerCase(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return "";
        }

        return 内容.toLowerCase();
    }

    /**
     * 将字符串转换为单精度浮点数
     *
     * @param 内容 待转换的字符串
     * @return 转换后的float型结果，如果未指定内容或者内容不匹配则返回0
     */
    public static float toFloat(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return 0.0F;
        }

        try {

            // Float.valueOf trims whitespace and accepts forms such as "1e3", "NaN" or "2f",
            // unlike toInt.
            return Float.valueOf(内容);

        } catch (Exception e) {

            return 0.0F;
        }
    }

    /**
     * 根据指定字节长度裁剪左侧字符
     *
     * @param 内容     原内容
     * @param 字节个数      要裁剪的字节个数
     * @return 裁剪后的字符串
     */
    public static String subBytesLeft(String 内容, int 字节个数) {

        if (内容 == null || 内容.equals("")) {

            return "";
        }

        if (字节个数 <= 0) {

            return "";
        }

        // The cut is by bytes in the default charset; cutting inside a multi-byte character
        // decodes as a replacement character, e.g. "中文" with 4 bytes gives "中" plus one
        // replacement character.
        byte[] bytes = 内容.getBytes();

        if (字节个数 > bytes.length) {

            return 内容;
        }

        byte[] newBytes = new byte[字节个数];

        System.arraycopy(bytes, 0, newBytes, 0, 字节个数);

        return new String(newBytes);
    }

    /**
     * 获取原内容字符串中目的内容从开始索引起第一次出现的位置
     *
     * @param 原内容    待搜索的原内容
     * @param 目的内容   待出现的具体内容
     * @param 开始索引 开始搜索的位置
     * @return 出现的位置, -1则表示未找到
     */
    public static int indexOf(String 原内容, String 目的内容, int 开始索引) {

        if (原内容 == null || 原内容.equals("") || 目的内容 == null || 目的内容.equals("")) {

            return -1;
        }

        if (开始索引 < 0) {

            开始索引 = 0;
        }

        // A start at or past the end finds nothing and returns -1 directly.
        if (开始索引 >= 原内容.length()) {

            return -1;
        }

        return 原内容.indexOf(目的内容, 开始索引);
    }

    /**
     * 字符串转Spanned
     *
     * @param 上下文 上下文
     * @param 内容   待转换的字符串
     * @param 宽度   指定图片宽度,如果为0则使用图片原始宽度
     * @param 高度   指定图片高度,如果为0则使用图片原始高度
     * @return Spanned对象
     */
    private static Spanned buildSpanned(Context 上下文, String 内容, final int 宽度, final int 高度) {

        Spanned spanned;

        // The flags overload of Html.fromHtml exists only from API 24; COMPACT separates block
        // elements with a single line break.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            spanned = Html.fromHtml(内容, Html.FROM_HTML_MODE_COMPACT,
                    createImageGetter(上下文, 宽度, 高度), null);

        } else {

            spanned = Html.fromHtml(内容, createImageGetter(上下文, 宽度, 高度), null);
        }

        return spanned;
    }

    /**
     * 将字符串转换为短整型
     *
     * @param 内容 待转换的字符串
     * @return 转换后的short型结果，如果未指定内容或者内容不匹配则返回0
     */
    public static short toShort(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return 0;
        }

        try {

            return Short.valueOf(内容);

        } catch (Exception e) {

            return 0;
        }
    }

    /**
     * 获取原内容字符串中目的内容最后一次出现且不超过upIndex的位置
     *
     * @param 原内容    待搜索的原内容
     * @param 目的内容   待出现的具体内容
     * @param upIndex 向前搜索的起始位置
     * @return 在此位置之前的最后一个出现位置, -1则表示未找到
     */
    public static int lastIndexOf(String 原内容, String 目的内容, int upIndex) {

        if (原内容 == null || 原内容.equals("") || 目的内容 == null || 目的内容.equals("")) {

            return -1;
        }

        if (upIndex < 0) {

            upIndex = 0;
        }

        int length = 原内容.length();

        // Clamped to the last valid index before the search.
        if (upIndex >= length) {

            upIndex = length - 1;
        }

        return 原内容.lastIndexOf(目的内容, upIndex);
    }

    /**
     * 转换成字符数组
     *
     * @param 内容 待转换的字符串
     * @return 字符数组
     */
    public static char[] toCharArray(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return new char[0];
        }

        return 内容.toCharArray();
    }

    /**
     * 使用指定编码格式将字节数组转为字符串
     *
     * @return 字符串
     */
    public static String decodeBytes(byte[] bytes, String charsetName) {

        try {

            // An unknown charset name prints the trace and returns an empty string instead of
            // throwing.
            return new String(bytes, charsetName);

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

            return "";
        }
    }

    /**
     * 根据指定开始索引和长度的字符串
     *
     * @param 原内容         原内容
     * @param 开始索引 开始索引
     * @param 字符个数          要裁剪的字符个数
     * @return 裁剪后的字符串
     */
    public static String subStringByLength(String 原内容, int 开始索引, int 字符个数) {

        if (原内容 == null || 原内容.equals("")) {

            return "";
        }

        if (字符个数 <= 0) {

            return "";
        }

        if (开始索引 < 0) {

            开始索引 = 0;
        }

        int length = 原内容.length();

        if (开始索引 >= length) {

            return "";
        }

        int count = 字符个数;

        // Clamp the count to the remaining characters, e.g. ("hello", 3, 5) returns "lo".
        if (开始索引 + 字符个数 > length) {

            count = length - 开始索引;
        }

        return 原内容.substring(开始索引, 开始索引 + count);
    }

    /**
     * 去除内容中的所有空格
     *
     * @param 内容 待过滤的内容
     * @return 去除空格后的字符串,如果待过滤的内容为null则返回""
     */
    public static String removeSpaces(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return "";
        }

        // Only the ASCII space character is removed, not other whitespace.
        return 内容.replaceAll(" +", "");
    }

    /**
     * 根据指定开始位置和结束位置裁剪字符串
     *
     * @param 内容    原内容
     * @param 开始位置 起始位置
     * @param 结束位置   结束位置
     * @return 裁剪后的字符串
     */
    public static String substring(String 内容, int 开始位置, int 结束位置) {

        if (内容 == null || 内容.equals("")) {

            return "";
        }

        if (开始位置 < 0) {

            开始位置 = 0;
        }

        int length = 内容.length();

        if (结束位置 > length) {

            结束位置 = length;
        }

        // A start past the end also lands here because the end was clamped to the length, e.g.
        // ("abc", 5, 9) returns "".
        if (结束位置 <= 开始位置) {

            return "";
        }

        return 内容.substring(开始位置, 结束位置);
    }

    /**
     * 判断原内容是否以指定内容开头
     *
     * @param 原内容    待判断的原内容
     * @param 前缀内容 指定内容
     * @return 原内容是否以指定内容开头
     */
    public static boolean startsWith(String 原内容, String 前缀内容) {

        if (原内容 == null || 原内容.equals("") || 前缀内容 == null || 前缀内容.equals("")) {

            return false;
        }

        return 原内容.startsWith(前缀内容);
    }

    /**
     * 根据指定字节长度裁剪右侧字符
     *
     * @param 内容     原内容
     * @param 字节个数      要裁剪的字节个数
     * @return 裁剪后的字符串
     */
    public static String subBytesRight(String 内容, int 字节个数) {

        if (内容 == null || 内容.equals("")) {

            return "";
        }

        if (字节个数 <= 0) {

            return "";
        }

        byte[] bytes = 内容.getBytes();

        int length = bytes.length;

        if (字节个数 > length) {

            return 内容;
        }

        byte[] newBytes = new byte[字节个数];

        // Takes the last bytes in the default charset; a cut inside a multi-byte character decodes
        // as a replacement character.
        System.arraycopy(bytes, length - 字节个数, newBytes, 0, 字节个数);

        return new String(newBytes);
    }

    /**
     * 将带html标签的文本转换成android文本
     *
     * @param 上下文 上下文
     * @param 内容   内容
     * @return Spanned
     */
    public static Object htmlToSpanned(Context 上下文, String 内容) {

        return buildSpanned(上下文, 内容, 0, 0);
    }

    /**
     * 从指定起始位置替换指定长度的字符内容
     *
     * @param 原内容    原内容
     * @param 替换的内容   替换的内容
     * @param 开始索引 开始索引
     * @param 字符个数  需要替换的字符个数
     * @return 替换后的字符串, 当开始索引大于等于原字符串长度或者字符个数小于等于0时,返回原字符串
     */
    public static String replaceChars(String 原内容, String 替换的内容, int 开始索引, int 字符个数) {

        if (原内容 == null || 原内容.equals("")) {

            return "";
        }

        if (替换的内容 == null) {

            return 原内容;
        }

        if (字符个数 <= 0) {

            return 原内容;
        }

        if (开始索引 < 0) {

            开始索引 = 0;
        }

        int length = 原内容.length();

        if (开始索引 >= length) {

            return 原内容;
        }

        // 结束位置不超过字符串长度
        int count = 字符个数;

        if (开始索引 + 字符个数 > length) {

            count = length - 开始索引;
        }

        // Replaces exactly count characters, and the replacement may differ in length, e.g.
        // ("hello", "XY", 1, 2) returns "hXYlo".
        return 原内容.substring(0, 开始索引) + 替换的内容 + 原内容.substring(开始索引 + count, length);
    }

    /**
     * 判断内容是否纯英文字母
     *
     * @param 内容 待判断的内容
     * @return 是否为纯英文字母
     */
    public static boolean isAlpha(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return false;
        }

        return 内容.matches("^[a-zA-Z]+$");
    }

    /**
     * 判断内容是否纯中文
     *
     * @param 内容 待判断的内容
     * @return 是否为中文
     */
    public static boolean isChinese(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return false;
        }

        // Only characters from U+4E00 to U+9FA5 count; punctuation, digits and spaces fail the
        // match.
        return 内容.matches("^[\\u4e00-\\u9fa5]+$");
    }

    /**
     * 将布尔值转换为字符串
     *
     * @param 数据 待转换的数据
     * @return "true"或者"false"
     */
    public static String booleanToString(boolean 数据) {

        return String.valueOf(数据);
    }

    /**
     * 判断内容是否是整数(可带正负号)
     *
     * @param 内容 待判断的内容
     * @return 是否为整数
     */
    public static boolean isSignedInteger(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return false;
        }

        return 内容.matches("^[-+]?[0-9]+$");
    }

    /**
     * 将字符串转换为布尔值
     *
     * @param 内容 待转换的字符串
     * @return 转换后的布尔值，如果未指定内容或者内容不匹配则返回false
     */
    public static boolean toBoolean(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return false;
        }

        // Only the exact strings "真" and "true" give true; matching is case-sensitive, so "TRUE"
        // gives false.
        if (内容.equals("真") || 内容.equals("true")) {

            return true;

        } else if (内容.equals("假") || 内容.equals("false")) {

            return false;

        } else {

            return false;
        }
    }

    /**
     * 将整型转换为字符串
     *
     * @param 数据 待转换的数据
     * @return 整型数字的字符串
     */
    public static String intToString(int 数据) {

        return String.valueOf(数据);
    }

    /**
     * 去除内容两边的所有空格
     *
     * @param 内容 待过滤的内容
     * @return 去除两则空格后的字符串,如果待过滤的内容为null则返回""
     */
    public static String trimString(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return "";
        }

        // trim() removes every leading and trailing character up to U+0020, including tabs and
        // newlines, unlike trimLeft and trimRight.
        return 内容.trim();
    }

    /**
     * 将字节数组转换为字符串，使用当前默认的编码格式
     *
     * @param bytes 待转换的字节数组
     * @return 转换后的字符串结果
     */
    public static String bytesToString(byte[] bytes) {

        return new String(bytes);
    }

    /**
     * 获取原内容字符串中目的内容最后一次出现的位置
     *
     * @param 原内容  待搜索的原内容
     * @param 目的内容 待出现的具体内容
     * @return 最后一次出现的位置
     */
    public static int lastIndexOf(String 原内容, String 目的内容) {

        // Passing the length searches from the last index after clamping, e.g. ("abcab", "ab")
        // searches from 4 and returns 3.
        return lastIndexOf(原内容, 目的内容, length(原内容));
    }

    /**
     * 裁剪指定字符之间的内容,不包含指定字符本身
     *
     * @param 内容    原内容
     * @param 左侧字符串 左侧字符串
     * @param 右侧字符串 右侧字符串
     * @return 两个字符串之间的内容, 未能找到则返回""
     */
    public static String between(String 内容, String 左侧字符串, String 右侧字符串) {

        if (内容 == null || 内容.equals("") || 左侧字符串 == null || 左侧字符串.equals("")
                || 右侧字符串 == null || 右侧字符串.equals("")) {

            return "";
        }

        int leftIndex = 内容.indexOf(左侧字符串);

        if (leftIndex < 0) {

            return "";
        }

        // The right marker is searched only after the left one, e.g. ("a[b]c", "[", "]") finds 1
        // and 3 and returns "b".
        int rightIndex = 内容.indexOf(右侧字符串, leftIndex + length(左侧字符串));

        if (rightIndex < 0) {

            return "";
        }

        return 内容.substring(leftIndex + length(左侧字符串), rightIndex);
    }

    /**
     * 将字符串str1按照字典顺序与字符串str2进行比较,等于返回0,小于返回负数,大于返回正数
     *
     * @param str1 第一个字符串
     * @param str2 第二个字符串
     * @return 整型结果
     */
    public static int compareTo(String str1, String str2) {

        // Null sorts as the empty string, so (null, "") returns 0.
        if (str1 == null) {

            str1 = "";
        }

        if (str2 == null) {

            str2 = "";
        }

        return str1.compareTo(str2);
    }

    /**
     * 根据指定字节长度获取字符串
     *
     * @param 内容     原内容
     * @param 开始索引     开始索引
     * @param 字节个数     要获取的字节长度
     * @return 裁剪后的字符串
     */
    public static String subBytes(String 内容, int 开始索引, int 字节个数) {

        if (内容 == null || 内容.equals("")) {

            return "";
        }

        if (字节个数 <= 0) {

            return "";
        }

        if (开始索引 < 0) {

            开始索引 = 0;
        }

        byte[] bytes = 内容.getBytes();

        int length = bytes.length;

        if (开始索引 >= length) {

            return "";
        }

        // Clamp to the bytes that remain, e.g. 5 bytes from index 3 of a 6-byte string copies 3.
        if (开始索引 + 字节个数 > length) {

            字节个数 = length - 开始索引;
        }

        byte[] newBytes = new byte[字节个数];

        System.arraycopy(bytes, 开始索引, newBytes, 0, 字节个数);

        return new String(newBytes);
    }

    /**
     * 去除内容左侧的所有空格
     *
     * @param 内容 待过滤的内容
     * @return 去除左侧空格后的字符串, 如果待过滤的内容为null则返回""
     */
    public static String trimLeft(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return "";
        }

        return 内容.replaceAll("^ +", "");
    }

    /**
     * 获取原内容字符串中目的内容第一次出现的位置
     *
     * @param 原内容  待搜索的原内容
     * @param 目的内容 待出现的具体内容
     * @return 最初出现的位置, -1则表示未找到
     */
    public static int indexOf(String 原内容, String 目的内容) {

        return indexOf(原内容, 目的内容, 0);
    }

    /**
     * 判断内容是否是负整数
     *
     * @param 内容 待判断的内容
     * @return 是否为负整数
     */
    public static boolean isNegativeInteger(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return false;
        }

        return 内容.matches("^-[0-9]+$");
    }

    /**
     * 将字节转换为字符串
     *
     * @param 数据 待转换的数据
     * @return 字节的字符串
     */
    public static String byteToString(byte 数据) {

        return String.valueOf(数据);
    }

    /**
     * 将字符数组转字符串
     *
     * @param chars 要转换的字符数组
     * @return 字符串
     */
    public static String charsToString(char[] chars) {

        return String.valueOf(chars);
    }

    /**
     * 将字节数组转为字符串
     *
     * @param startIndex 字节数组中的开始位置
     * @param len        要转换的字节个数
     * @return 字符串
     */
    public static String bytesToString(byte[] bytes, int startIndex, int len) {

        // An out-of-range startIndex or len throws IndexOutOfBoundsException, which is not caught
        // here.
        return new String(bytes, startIndex, len);
    }

    /**
     * 将字符串转换为双精度浮点数
     *
     * @param 内容 待转换的字符串
     * @return 转换后的 double 型结果，如果未指定内容或者内容不匹配则返回0
     */
    public static double toDouble(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return 0;
        }

        try {

            return Double.valueOf(内容);

        } catch (Exception e) {

            return 0;
        }
    }

    /**
     * 根据指定字符个数裁剪右侧字符
     *
     * @param 内容     原内容
     * @param 字符个数      要裁剪的字符个数
     * @return 裁剪后的字符串
     */
    public static String subRightChars(String 内容, int 字符个数) {

        if (内容 == null || 内容.equals("")) {

            return "";
        }

        if (字符个数 <= 0) {

            return "";
        }

        int length = 内容.length();

        if (字符个数 > length) {

            return 内容;
        }

        return 内容.substring(length - 字符个数, length);
    }

    /**
     * 将浮点型转换为字符串
     *
     * @param 数据 待转换的数据
     * @return 浮点型数字的字符串
     */
    public static String floatToString(float 数据) {

        return String.valueOf(数据);
    }

    /**
     * 获取字符串的字节数组
     *
     * @param 内容 待获取的字符串
     * @return 字节数组
     */
    public static byte[] getBytes(String 内容) {

        if (内容 == null) {

            // Returns null for null input, while most helpers here return empty values.
            return null;
        }

        return 内容.getBytes();
    }

    /**
     * 将双精度浮点型转换为字符串
     *
     * @param 数据 待转换的数据
     * @return 双精度浮点型数字的字符串
     */
    public static String doubleToString(double 数据) {

        return String.valueOf(数据);
    }

    /**
     * 判断内容是否是数字
     *
     * @param 内容 待判断的内容
     * @return 是否为数字
     */
    public static boolean isNumeric(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return false;
        }

        return 内容.matches("^[-+]?[0-9]+(\\.[0-9]+)?$");
    }

    /**
     * 判断字符串是否以指定字符串结尾
     *
     * @param 内容    原内容
     * @param 后缀内容 指定内容
     * @return 原内容是否以指定内容结尾
     */
    public static boolean endsWith(String 内容, String 后缀内容) {

        if (内容 == null || 内容.equals("") || 后缀内容 == null || 后缀内容.equals("")) {

            return false;
        }

        return 内容.endsWith(后缀内容);
    }

    /**
     * 获取指定索引处的字符, 如果没有则返回'\0'
     *
     * @param 内容  原内容
     * @param 指定索引 指定索引
     * @return 指定索引处的字符, 如果越界则返回'\0'
     */
    public static char charAt(String 内容, int 指定索引) {

        if (内容 == null) {

            return '\0';
        }

        if (指定索引 < 0) {

            return '\0';
        }

        // '\0' is also a valid character, so callers cannot tell a real NUL from an out-of-range
        // index.
        if (指定索引 >= length(内容)) {

            return '\0';
        }

        return 内容.charAt(指定索引);
    }

    /**
     * 判断内容是否等于null或者长度为0
     *
     * @param 内容 待检测的字符串
     * @return true or false
     */
    public static boolean isEmpty(String 内容) {

        return 内容 == null || 内容.equals("") ? true : false;
    }

    /**
     * 替换
     *
     * @param 原内容   原内容
     * @param 包含字符 包含字符
     * @param 替换的内容  替换的内容
     * @return 替换后的字符串
     */
    public static String replace(String 原内容, String 包含字符, String 替换的内容) {

        if (原内容 == null || 原内容.equals("")) {

            return "";
        }

        if (包含字符 == null || 包含字符.equals("")) {

            return 原内容;
        }

        if (替换的内容 == null) {

            return 原内容;
        }

        // String.replace works on literal text, not a regular expression, and replaces every
        // occurrence.
        return 原内容.replace(包含字符, 替换的内容);
    }

    /**
     * 将短整型转换为字符串
     *
     * @param 数据 待转换的数据
     * @return 短整型数字的字符串
     */
    public static String shortToString(short 数据) {

        return String.valueOf(数据);
    }

    /**
     * 将字符串转换为长整型
     *
     * @param 内容 待转换的字符串
     * @return 转换后的long型结果，如果未指定内容或者内容不匹配则返回0
     */
    public static long toLong(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return 0;
        }

        try {

            return Long.valueOf(内容);

        } catch (Exception e) {

            return 0;
        }
    }

    /**
     * 使用指定编码格式将指定开始处字节数组转为字符串
     *
     * @param startIndex 字节数组中的开始位置
     * @param len        要转换的字节个数
     * @return 字符串
     */
    public static String decodeBytes(byte[] bytes, int startIndex, int len,
                                     String 编码方式) {

        try {

            return new String(bytes, startIndex, len, 编码方式);

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

            return "";
        }
    }

    /**
     * 将带html标签的文本转换成android文本,可指定图片大小
     *
     * @param 内容 内容
     * @param 上下文 上下文
     * @return Span字符序列对象
     */
    public static Object htmlToSpanned(Context 上下文, String 内容, int 宽度, int 高度) {

        return buildSpanned(上下文, 内容, 宽度, 高度);
    }

    /**
     * 将内容转换为大写
     *
     * @param 内容 待转换的内容
     * @return 大写的字符串, 如果内容为null则返回""
     */
    public static String toUpperCase(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return "";
        }

        return 内容.toUpperCase();
    }

    /**
     * 获取字符串的字符个数
     *
     * @param 内容 待检测的字符串
     * @return 字符个数, 如果内容为null则返回0
     */
    public static int length(String 内容) {

        if (内容 == null) {

            return 0;
        }

        return 内容.length();
    }

    /**
     * 判断内容是否是负小数
     *
     * @param 内容 待判断的内容
     * @return 是否为负小数
     */
    public static boolean isNegativeDecimal(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return false;
        }

        // A fractional part is required: "-1.5" matches, "-1" does not.
        return 内容.matches("-[0-9]+\\.[0-9]+$");
    }

    /**
     * 根据指定字符个数裁剪左侧字符
     *
     * @param 内容     原内容
     * @param 字符个数      要裁剪的字符个数
     * @return 裁剪后的字符串
     */
    public static String subLeftChars(String 内容, int 字符个数) {

        if (内容 == null || 内容.equals("")) {

            return "";
        }

        if (字符个数 <= 0) {

            return "";
        }

        if (字符个数 > 内容.length()) {

            return 内容;
        }

        return 内容.substring(0, 字符个数);
    }

    /**
     * 判断内容是否是负数(可为小数)
     *
     * @param 内容 待判断的内容
     * @return 是否为负数
     */
    public static boolean isNegativeNumber(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return false;
        }

        return 内容.matches("^-[0-9]+(\\.[0-9]+)?$");
    }

    /**
     * 判断内容是否是小数(可带正负号)
     *
     * @param 内容 待判断的内容
     * @return 是否为小数
     */
    public static boolean isSignedDecimal(String 内容) {

        if (内容 == null || 内容.equals("")) {

            return false;
        }

        // A fractional part is required here too, so "+3" fails while "+3.0" matches.
        return 内容.matches("^[-+]?[0-9]+\\.[0-9]+$");
    }

    /**
     * 创建图片获取器
     *
     * @return ImageGetter接口
     */
    private static Html.ImageGetter createImageGetter(final Context 上下文, final int 宽度,
                                                      final int 高度) {

        return new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {

                try {

                    // The source is tried first as a file path, then as a numeric resource id.
                    Drawable d = Drawable.createFromPath(source);

                    if (d != null) {

                        // Bounds must be set or the span draws at zero size; a width or height of
                        // zero or less falls back to the drawable's own size.
                        int w = 宽度 <= 0 ? d.getIntrinsicWidth() : 宽度;

                        int h = 高度 <= 0 ? d.getIntrinsicHeight() : 高度;

                        d.setBounds(0, 0, w, h);

                        return d;

                    } else {

                        // A source that is neither a loadable file nor an integer throws
                        // NumberFormatException, which the catch turns into null.
                        int resId = Integer.parseInt(source);

                        if (上下文 == null) {

                            return null;
                        }

                        d = 上下文.getResources().getDrawable(resId);

                        if (d != null) {

                            int w = 宽度 <= 0 ? d.getIntrinsicWidth() : 宽度;

                            int h = 高度 <= 0 ? d.getIntrinsicHeight() : 高度;

                            d.setBounds(0, 0, w, h);
                        }

                        return d;
                    }

                } catch (Exception e) {

                    e.printStackTrace();

                    return null;
                }
            }
        };
    }

}
