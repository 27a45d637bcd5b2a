/*
 * Converts integers between text radixes using Integer parsing and formatting, so values are
 * limited to the 32-bit int range. Parse failures are caught: null text, digits not valid for the
 * radix, values beyond the int range, or an input radix outside 2 to 36. On failure, methods that
 * return a String give "" and methods that return an int give -1.
 */
package app.util;

import androidx.annotation.Keep;

@Keep
public class RadixUtils {

    public static String convertRadix(String 文本内容, int 进制前, int 进制后) {
        try {
            // Keeps the sign: convertRadix("-ff", 16, 2) gives "-11111111". An output radix
            // outside 2 to 36 silently falls back to 10.
            return Integer.toString(Integer.valueOf(文本内容, 进制前), 进制后);
        } catch (Exception e) {
            return "";
        }
    }

    public static String convertToBinary(String 文本内容, int 进制) {
        try {
            // toBinaryString, toOctalString and toHexString print the two's-complement bits as
            // unsigned, so "-1" in radix 10 gives 32 ones here, unlike convertRadix.
            return Integer.toBinaryString(Integer.valueOf(文本内容, 进制));
        } catch (Exception e) {
            return "";
        }
    }

    public static String binaryToOctal(String 文本内容) {
        try {
            return Integer.toOctalString(Integer.valueOf(文本内容, 2));
        } catch (Exception e) {
            return "";
        }
    }

    public static String toRadixString(int 数值, int 进制) {
        return Integer.toString(数值, 进制);
    }

    public static String hexToOctal(String 文本内容) {
        try {
            return Integer.toOctalString(Integer.valueOf(文本内容, 16));
        } catch (Exception e) {
            return "";
        }
    }

    public static int parseInt(String 文本内容, int 进制) {
        try {
            return Integer.valueOf(文本内容, 进制);
        } catch (Exception e) {
            // Parsing "-1" also returns -1, so that value alone cannot signal failure.
            return -1;
        }
    }

    public static int parseOctal(String 文本内容) {
        try {
            return Integer.valueOf(文本内容, 8);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String toHexString(int 数值) {
        return Integer.toHexString(数值);
    }

    public static String convertToHex(String 文本内容, int 进制) {
        try {
            return Integer.toHexString(Integer.valueOf(文本内容, 进制));
        } catch (Exception e) {
            return "";
        }
    }

    public static String hexToBinary(String 文本内容) {
        try {
            return Integer.toBinaryString(Integer.valueOf(文本内容, 16));
        } catch (Exception e) {
            return "";
        }
    }

    public static String toOctalString(int 数值) {
        return Integer.toOctalString(数值);
    }

    public static int parseHex(String 文本内容) {
        try {
            // Overflow example: "80000000" is above Integer.MAX_VALUE in hex and returns -1, while
            // "7fffffff" parses.
            return Integer.valueOf(文本内容, 16);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String octalToBinary(String 文本内容) {
        try {
            return Integer.toBinaryString(Integer.valueOf(文本内容, 8));
        } catch (Exception e) {
            return "";
        }
    }

    public static int parseBinary(String 文本内容) {
        try {
            return Integer.valueOf(文本内容, 2);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String toBinaryString(int 数值) {
        return Integer.toBinaryString(数值);
    }

    public static String convertToOctal(String 文本内容, int 进制) {
        try {
            return Integer.toOctalString(Integer.valueOf(文本内容, 进制));
        } catch (Exception e) {
            return "";
        }
    }

    public static String octalToHex(String 文本内容) {
        try {
            return Integer.toHexString(Integer.valueOf(文本内容, 8));
        } catch (Exception e) {
            return "";
        }
    }

    public static String binaryToHex(String 文本内容) {
        try {
            return Integer.toHexString(Integer.valueOf(文本内容, 2));
        } catch (Exception e) {
            return "";
        }
    }
}
