/*
 * Static string helpers that mostly turn null or empty input into a neutral result ("", 0, false,
 * -1 or an empty array) instead of throwing, then defer to the matching java.lang.String call. The
 * substring and replace helpers clamp out-of-range indices before slicing, and the byte-based
 * variants do the same on the default-charset encoding. The number parsers catch parse failures
 * and return zero, so zero also signals bad input. fromHtml and fromHtmlSimple both go through
 * buildSpanned, which picks the Html.fromHtml overload for the running API level and plugs in an
 * ImageGetter for file paths or resource ids.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.Keep;

import java.io.UnsupportedEncodingException;

@Keep
public class StringUtils2 {
    /**
     * Removes only leading ASCII spaces, so tabs and newlines stay; "  ab " becomes "ab ".
     */
    public static String trimLeft(String str) {
        if(str != null && !str.equals("")) {
            return str.replaceAll("^ +", "");
        } else {
            return "";
        }
    }

    public static String trimRight(String str) {
        if(str != null && !str.equals("")) {
            return str.replaceAll(" +$", "");
        } else {
            return "";
        }
    }

    /**
     * Strips every run of spaces anywhere in the string, so " a b " gives "ab"; other whitespace
     * is kept.
     */
    public static String removeSpaces(String str) {
        if(str != null && !str.equals("")) {
            return str.replaceAll(" +", "");
        } else {
            return "";
        }
    }

    /**
     * Unlike trimLeft and trimRight, String.trim also removes tabs, newlines and other characters
     * up to U+0020 at both ends.
     */
    public static String trimText(String str) {
        if(str != null && !str.equals("")) {
            return str.trim();
        } else {
            return "";
        }
    }

    /**
     * The no-argument case mapping uses the default locale, so results can differ between devices.
     */
    public static String toUpper(String str) {
        if(str != null && !str.equals("")) {
            return str.toUpperCase();
        } else {
            return "";
        }
    }

    public static String toLower(String str) {
        if(str != null && !str.equals("")) {
            return str.toLowerCase();
        } else {
            return "";
        }
    }

    public static char[] toCharArray(String str) {
        if(str != null && !str.equals("")) {
            return str.toCharArray();
        } else {
            return new char[0];
        }
    }

    public static String charsToString(char[] charArray) {
        return String.valueOf(charArray);
    }

    /**
     * begin is raised to 0 and end lowered to the length, so out-of-range indices never throw;
     * "hello" with (-2, 99) gives "hello", and (3, 1) gives "".
     */
    public static String substringRange(String str, int begin, int end) {
        if(str != null && !str.equals("")) {
            if(begin < 0) {
                begin = 0;
            }

            int len = str.length();
            if(end > len) {
                end = len;
            }

            if(end <= begin) {
                return "";
            } else {
                return str.substring(begin, end);
            }
        } else {
            return "";
        }
    }

    /**
     * Takes up to count chars from begin, and tmpEnd ends up holding a length, not an index.
     * Example: "abcdef", begin 4, count 5: 4 + 5 exceeds 6, so tmpEnd becomes 2 and substring(4,
     * 6) yields "ef".
     */
    public static String substringCount(String str, int begin, int count) {
        if(str != null && !str.equals("")) {
            if(count <= 0) {
                return "";
            } else {
                if(begin < 0) {
                    begin = 0;
                }

                int len = str.length();
                if(begin >= len) {
                    return "";
                } else {
                    int tmpEnd = begin + count;
                    if(tmpEnd > len) {
                        tmpEnd = len - begin;
                    } else {
                        tmpEnd = count;
                    }

                    return str.substring(begin, begin + tmpEnd);
                }
            }
        } else {
            return "";
        }
    }

    /**
     * A count larger than the string returns it whole: left("abc", 2) is "ab", left("abc", 9) is
     * "abc".
     */
    public static String left(String str, int count) {
        if(str != null && !str.equals("")) {
            if(count <= 0) {
                return "";
            } else {
                return count > str.length()?str:str.substring(0, count);
            }
        } else {
            return "";
        }
    }

    /**
     * right("abcdef", 2) is substring(4, 6), which is "ef".
     */
    public static String right(String str, int count) {
        if(str != null && !str.equals("")) {
            if(count <= 0) {
                return "";
            } else {
                int len = str.length();
                return count > len?str:str.substring(len - count, len);
            }
        } else {
            return "";
        }
    }

    /**
     * Passes the full length as the offset, which lastIndexOfFrom lowers to the last index so the
     * whole string is searched.
     */
    public static int lastIndexOf(String str, String sub) {
        int len = length(str);
        return lastIndexOfFrom(str, sub, len);
    }

    /**
     * Negative offsets become 0 and offsets past the end become len - 1 before searching backward;
     * null or empty inputs give -1.
     */
    public static int lastIndexOfFrom(String str, String sub, int offset) {
        if(str != null && !str.equals("") && sub != null && !sub.equals("")) {
            if(offset < 0) {
                offset = 0;
            }

            int len = str.length();
            return str.lastIndexOf(sub, offset >= len?len - 1:offset);
        } else {
            return -1;
        }
    }

    /**
     * An offset at or past the end returns -1 without calling indexOf.
     */
    public static int indexOfFrom(String str, String sub, int offset) {
        if(str != null && !str.equals("") && sub != null && !sub.equals("")) {
            if(offset < 0) {
                offset = 0;
            }

            int len = str.length();
            return offset >= len?-1:str.indexOf(sub, offset);
        } else {
            return -1;
        }
    }

    public static int indexOfText(String str, String sub) {
        return indexOfFrom(str, sub, 0);
    }

    /**
     * Returns the text between the first beginFlag and the next endFlag after it: "a[b]c[d]" with
     * "[" and "]" gives "b". If either flag is missing, the result is "".
     */
    public static String between(String str, String beginFlag, String endFlag) {
        if(str != null && !str.equals("") && beginFlag != null && !beginFlag.equals("") && endFlag != null && !endFlag.equals("")) {
            int begin = str.indexOf(beginFlag);
            if(begin < 0) {
                return "";
            } else {
                // The end search starts after beginFlag, so equal begin and end flags still find
                // the closing one.
                int dataBegin = begin + length(beginFlag);
                int end = str.indexOf(endFlag, dataBegin);
                if(end < 0) {
                    return "";
                } else {
                    return str.substring(dataBegin, end);
                }
            }
        } else {
            return "";
        }
    }

    public static int length(String str) {
        return str == null?0:str.length();
    }

    public static boolean containsText(String str, String sub) {
        // Unlike startsWithText, an empty sub is accepted here, and String.contains returns true
        // for it.
        return str != null && !str.equals("") && sub != null?str.contains(sub):false;
    }

    public static boolean startsWithText(String str, String sub) {
        return str != null && !str.equals("") && sub != null && !sub.equals("")?str.startsWith(sub):false;
    }

    public static boolean endsWithText(String str, String sub) {
        return str != null && !str.equals("") && sub != null && !sub.equals("")?str.endsWith(sub):false;
    }

    /**
     * A null or empty target, or a null replacement, leaves str as it is; every occurrence is
     * replaced literally, not as a regex.
     */
    public static String replaceText(String str, String target, String replacement) {
        if(str != null && !str.equals("")) {
            if(target != null && !target.equals("")) {
                if(replacement == null) {
                    return str;
                }

                str = str.replace(target, replacement);
            }

            return str;
        } else {
            return "";
        }
    }

    /**
     * Clamps like substringCount. "abcdef" with "XY", begin 2 and count 10: end becomes the length
     * 4, giving "ab" + "XY" + "" = "abXY".
     */
    public static String replaceRange(String str, String replacement, int begin, int count) {
        if(str != null && !str.equals("")) {
            if(replacement == null) {
                return str;
            } else if(count <= 0) {
                return str;
            } else {
                if(begin < 0) {
                    begin = 0;
                }

                int len = str.length();
                if(begin >= len) {
                    return str;
                } else {
                    int end = begin + count;
                    if(end > len) {
                        end = len - begin;
                    } else {
                        end = count;
                    }

                    String tmpStr = str.substring(0, begin);
                    tmpStr += replacement;
                    tmpStr += str.substring(begin + end, len);
                    return tmpStr;
                }
            }
        } else {
            return "";
        }
    }

    public static boolean isEmpty(String str) {
        return str == null || str.equals("");
    }

    /**
     * Null compares as "", so compareSafe(null, "") is 0 and compareSafe(null, "a") is negative.
     */
    public static int compareSafe(String str1, String str2) {
        return (str1 == null?"":str1).compareTo(str2 == null?"":str2);
    }

    /**
     * Returns the char with code 0 for null input or an out-of-range index, so callers must tell
     * that apart from real text.
     */
    public static char charAtSafe(String str, int index) {
        if(str == null) {
            return 0;
        } else if(index < 0) {
            return 0;
        } else {
            return index >= str.length()?0:str.charAt(index);
        }
    }

    public static boolean isAlphabetic(String str) {
        return str != null && !str.equals("")?str.matches("^[a-zA-Z]+$"):false;
    }

    /**
     * Allows an optional sign and a fraction that needs digits after the dot: "-3.5" matches,
     * while "3." and ".5" do not.
     */
    public static boolean isNumeric(String str) {
        return str != null && !str.equals("")?str.matches("^[-+]?[0-9]+(\\.[0-9]+)?$"):false;
    }

    public static boolean isPositiveDecimal(String str) {
        return str != null && !str.equals("")?str.matches("^\\+?[0-9]+(\\.[0-9]+)?$"):false;
    }

    public static boolean isNegativeDecimal(String str) {
        return str != null && !str.equals("")?str.matches("^-[0-9]+(\\.[0-9]+)?$"):false;
    }

    /**
     * At least one dot group is required, so "1.2" and "1.2.3" match but "1" does not.
     */
    public static boolean isVersionNumber(String str) {
        return str != null && !str.equals("")?str.matches("^[-+]?[0-9]+(\\.[0-9]+)+$"):false;
    }

    /**
     * String.matches must cover the entire input, so extra text on either side is rejected.
     */
    public static boolean isPositiveVersion(String str) {
        return str != null && !str.equals("")?str.matches("\\+?[0-9]+(\\.[0-9]+)+$"):false;
    }

    public static boolean isNegativeVersion(String str) {
        return str != null && !str.equals("")?str.matches("-[0-9]+(\\.[0-9]+)+$"):false;
    }

    public static boolean isChinese(String str) {
        return str != null && !str.equals("")?str.matches("^[\\u4e00-\\u9fa5]+$"):false;
    }

    public static boolean isInteger(String str) {
        return str != null && !str.equals("")?str.matches("^[-+]?[0-9]+$"):false;
    }

    public static boolean isPositiveInteger(String str) {
        return str != null && !str.equals("")?str.matches("^\\+?[0-9]+$"):false;
    }

    public static boolean isNegativeInteger(String str) {
        return str != null && !str.equals("")?str.matches("^-[0-9]+$"):false;
    }

    /**
     * Encodes with the platform default charset; null stays null rather than becoming an empty
     * array.
     */
    public static byte[] toBytes(String str) {
        return str == null?null:str.getBytes();
    }

    /**
     * Parses as int first to check the range, then parses again as byte. "200" is a valid int but
     * outside -128..127, so it yields 0, as does any unparsable text.
     */
    public static byte toByte(String str) {
        if(str != null && !str.equals("")) {
            try {
                int value = Integer.valueOf(str).intValue();
                return (byte)(value >= Byte.MIN_VALUE && value <= Byte.MAX_VALUE?Byte.valueOf(str).byteValue():0);
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    // Only "真" or "true" count as true; everything else is false.
    public static boolean toBoolean(String str) {
        if(str != null && !str.equals("")) {
            if(!str.equals("真") && !str.equals("true")) {
                if(!str.equals("假")) {
                    str.equals("false");
                }

                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * A value outside the short range, such as "40000", makes Short.valueOf throw; the exception
     * is caught and mapped to 0.
     */
    public static short toShort(String str) {
        if(str != null && !str.equals("")) {
            try {
                return Short.valueOf(str).shortValue();
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static int toInt(String str) {
        if(str != null && !str.equals("")) {
            try {
                return Integer.valueOf(str).intValue();
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static float toFloat(String str) {
        if(str != null && !str.equals("")) {
            try {
                return Float.valueOf(str).floatValue();
            } catch (Exception e) {
                return 0.0F;
            }
        } else {
            return 0.0F;
        }
    }

    /**
     * ret stays 0 when parsing throws, so "abc" and "0" both return 0.
     */
    public static long toLong(String str) {
        long ret = 0L;
        if(str != null && !str.equals("")) {
            try {
                ret = Long.valueOf(str).longValue();
            } catch (Exception e) {
                ;
            }
        }

        return ret;
    }

    public static double toDouble(String str) {
        double ret = 0.0D;
        if(str != null && !str.equals("")) {
            try {
                ret = Double.valueOf(str).doubleValue();
            } catch (Exception e) {
                ;
            }
        }

        return ret;
    }

    public static String byteToString(byte value) {
        return String.valueOf(value);
    }

    public static String shortToString(short value) {
        return String.valueOf(value);
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    public static String floatToString(float value) {
        return String.valueOf(value);
    }

    public static String longToString(long value) {
        return String.valueOf(value);
    }

    public static String doubleToString(double value) {
        return String.valueOf(value);
    }

    public static String booleanToString(boolean value) {
        return String.valueOf(value);
    }

    /**
     * flag is used by String.split as a regular expression, so "." or "|" must be escaped.
     * Trailing empty pieces are dropped: "a,b,," split on "," gives two elements.
     */
    public static String[] split(String str, String flag) {
        return str != null && str.length() > 0?(flag != null && flag.length() > 0?str.split(flag):new String[]{str}):new String[0];
    }

    /**
     * Returns the Spanned typed as Object; images are sized imgWidth by imgHeight.
     */
    public static Object fromHtml(Context appContext, String htmlText, int imgWidth, int imgHeight) {
        return buildSpanned(appContext, htmlText, imgWidth, imgHeight);
    }

    public static Object fromHtmlSimple(Context appContext, String htmlText) {
        return buildSpanned(appContext, htmlText, 0, 0);
    }

    /**
     * API 24 and later use the overload with FROM_HTML_MODE_COMPACT; older releases use the legacy
     * overload. No tag handler is passed.
     */
    private static Spanned buildSpanned(Context appContext, String htmlText, int imgWidth, int imgHeight) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT, imageGetter(appContext, imgWidth, imgHeight), null):Html.fromHtml(htmlText, imageGetter(appContext, imgWidth, imgHeight), null);
    }

    // Loads an image from a file path, or else from a resource id; a size of 0 or less keeps the intrinsic size.
    private static Html.ImageGetter imageGetter(final Context appContext, final int width, final int height) {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                try {
                    // A path that cannot be decoded returns null here, which sends the source to
                    // the resource-id branch.
                    Drawable fileDrawable = Drawable.createFromPath(source);
                    if(fileDrawable != null) {
                        fileDrawable.setBounds(0, 0, width <= 0?fileDrawable.getIntrinsicWidth():width, height <= 0?fileDrawable.getIntrinsicHeight():height);
                        return fileDrawable;
                    } else {
                        // A source that is neither a decodable file nor an integer throws
                        // NumberFormatException, which is caught below and turned into null.
                        int id = Integer.parseInt(source);
                        if(appContext == null) {
                            return null;
                        } else {
                            // An unknown id throws Resources.NotFoundException, which is also
                            // caught below.
                            Drawable drawable = appContext.getResources().getDrawable(id);
                            if(drawable != null) {
                                drawable.setBounds(0, 0, width <= 0?drawable.getIntrinsicWidth():width, height <= 0?drawable.getIntrinsicHeight():height);
                            }

                            return drawable;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

    /**
     * Decodes with the platform default charset, the counterpart of toBytes.
     */
    public static String bytesToText(byte[] bytes) {
        return new String(bytes);
    }

    /**
     * An unknown charset name logs the stack trace and returns "" instead of throwing.
     */
    public static String bytesToString(byte[] bytes, String encoding) {
        try {
            return new String(bytes, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String bytesRangeToString(byte[] bytes, int offset, int length) {
        return new String(bytes, offset, length);
    }

    public static String decodeBytesRange(byte[] bytes, int offset, int length, String encoding) {
        try {
            return new String(bytes, offset, length, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Counts bytes in the default charset, not chars; with UTF-8, "héllo" is 5 chars but 6 bytes.
     */
    public static int byteLength(String str) {
        return str == null?0:str.getBytes().length;
    }

    /**
     * Keeps the first len bytes and decodes them; a len larger than the byte count returns str
     * unchanged. Because len counts bytes, the cut can fall inside a multi-byte character.
     */
    public static String truncateBytes(String str, int len) {
        if(str != null && !str.equals("")) {
            if(len <= 0) {
                return "";
            } else {
                byte[] strBytes = str.getBytes();
                if(len > strBytes.length) {
                    return str;
                } else {
                    byte[] tmp = new byte[len];
                    System.arraycopy(strBytes, 0, tmp, 0, len);
                    return new String(tmp);
                }
            }
        } else {
            return "";
        }
    }

    public static String rightBytes(String str, int len) {
        if(str != null && !str.equals("")) {
            if(len <= 0) {
                return "";
            } else {
                byte[] strBytes = str.getBytes();
                int strLen = strBytes.length;
                if(len > strLen) {
                    return str;
                } else {
                    byte[] tmp = new byte[len];
                    // The copy starts at strLen - len: with 5 bytes and len 2, it copies bytes 3
                    // and 4.
                    System.arraycopy(strBytes, strLen - len, tmp, 0, len);
                    return new String(tmp);
                }
            }
        } else {
            return "";
        }
    }

    public static String midBytes(String str, int begin, int len) {
        if(str != null && !str.equals("")) {
            if(len <= 0) {
                return "";
            } else {
                if(begin < 0) {
                    begin = 0;
                }

                byte[] strBytes = str.getBytes();
                int strLen = strBytes.length;
                if(begin >= strLen) {
                    return "";
                } else {
                    // The same clamp as substringCount, but on bytes: with 6 bytes, begin 4 and
                    // len 5, len shrinks to 2 and bytes 4 and 5 are decoded.
                    if(begin + len > strLen) {
                        len = strLen - begin;
                    }

                    byte[] tmp = new byte[len];
                    System.arraycopy(strBytes, begin, tmp, 0, len);
                    return new String(tmp);
                }
            }
        } else {
            return "";
        }
    }
}
