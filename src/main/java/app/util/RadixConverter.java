/*
 * Converts integer text between radixes with Integer parsing and formatting, limited to the 32-bit
 * signed int range. Methods taking a string parse it with Integer.valueOf and catch every
 * exception, so unparsable, null or out-of-range input gives an empty string from the
 * String-returning methods and -1 from the parse methods. The int-taking to methods only format
 * and have no failure case.
 */
package app.util;

import androidx.annotation.Keep;

@Keep()
public class RadixConverter {
    /**
     * Convert content to octal.
     *
     * @param content         Input data.
     * @param contentRadix    Input data radix.
     * @return                Octal representation of content, or an empty string if it cannot be parsed.
     */
    public static String convertToOctal(String content, int contentRadix) {
        String result;
        try {
            // Integer.toOctalString formats the int as unsigned, so content "-8" with radix 10
            // gives "37777777770" rather than "-10".
            result = Integer.toOctalString(Integer.valueOf(content, contentRadix));
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * Convert content to binary.
     *
     * @param content         Input data.
     * @param contentRadix    Input data radix.
     * @return                Binary representation of content, or an empty string if it cannot be parsed.
     */
    public static String convertToBinary(String content, int contentRadix) {
        String result;
        try {
            // For example "12" with radix 10 parses to 12 and gives "1100".
            result = Integer.toBinaryString(Integer.valueOf(content, contentRadix));
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    public static String hexToOctal(String hexContent) {
        String result;
        try {
            // For example "ff" parses to 255 and gives "377"; "80000000" exceeds the signed int
            // range, so the parse throws and the result is "".
            result = Integer.toOctalString(Integer.valueOf(hexContent, 16));
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    public static String hexToBinary(String hexContent) {
        String result;
        try {
            result = Integer.toBinaryString(Integer.valueOf(hexContent, 16));
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    public static String octalToHex(String octalContent) {
        String result;
        try {
            result = Integer.toHexString(Integer.valueOf(octalContent, 8));
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    public static String octalToBinary(String octalContent) {
        String result;
        try {
            result = Integer.toBinaryString(Integer.valueOf(octalContent, 8));
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    public static String binaryToOctal(String binaryContent) {
        String result;
        try {
            result = Integer.toOctalString(Integer.valueOf(binaryContent, 2));
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * For example "1010" parses to 10 and gives "a".
     */
    public static String binaryToHex(String binaryContent) {
        String result;
        try {
            result = Integer.toHexString(Integer.valueOf(binaryContent, 2));
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * Integer.toString keeps the sign, so "-10" from radix 10 to 16 gives "-a"; a targetRadix
     * outside 2..36 formats in radix 10, while a contentRadix outside that range fails the parse
     * and gives "".
     */
    public static String convertRadix(String content, int contentRadix, int targetRadix) {
        String result;
        try {
            result = Integer.toString(Integer.valueOf(content, contentRadix), targetRadix);
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    public static String convertToHex(String content, int contentRadix) {
        String result;
        try {
            result = Integer.toHexString(Integer.valueOf(content, contentRadix));
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * "7fffffff" gives 2147483647 and "80000000" gives -1 because it exceeds int range; input "-1"
     * also parses to -1, the same value returned on failure.
     */
    public static int parseHex(String hexContent) {
        int result;
        try {
            result = Integer.valueOf(hexContent, 16);
        } catch (Exception e) {
            result = -1;
        }
        return result;
    }

    public static int parseOctal(String octalContent) {
        int result;
        try {
            result = Integer.valueOf(octalContent, 8);
        } catch (Exception e) {
            result = -1;
        }
        return result;
    }

    public static int parseBinary(String binaryContent) {
        int result;
        try {
            result = Integer.valueOf(binaryContent, 2);
        } catch (Exception e) {
            result = -1;
        }
        return result;
    }

    /**
     * A contentRadix outside 2..36 makes Integer.valueOf throw, so the result is -1.
     */
    public static int parseWithRadix(String content, int contentRadix) {
        int result;
        try {
            result = Integer.valueOf(content, contentRadix);
        } catch (Exception e) {
            result = -1;
        }
        return result;
    }

    /**
     * Negative values print as their unsigned 32-bit pattern, e.g. -1 gives "ffffffff"; toOctal
     * and toBinary do the same, while toRadixString keeps a minus sign.
     */
    public static String toHex(int content) {
        return Integer.toHexString(content);
    }

    public static String toOctal(int content) {
        return Integer.toOctalString(content);
    }

    public static String toBinary(int content) {
        return Integer.toBinaryString(content);
    }

    public static String toRadixString(int content, int radix) {
        return Integer.toString(content, radix);
    }

}
