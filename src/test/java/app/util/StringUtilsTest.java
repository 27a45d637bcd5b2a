/*
 * Pins the expected output of the encoding, text and radix helpers in EncodingUtils, StringUtils,
 * StringUtils2, StringUtils3, RadixConverter and RadixUtils, several of which do the same job
 * under different names. Bad input runs through every test: unknown charsets, malformed numbers
 * and invalid digits give an empty string, 0 or -1 instead of an exception.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void unicodeEscapesHaveNoByteOrderMark() {
        assertEquals("\\u0041\\u4e2d", EncodingUtils.toUnicodeEscape("A中"));
        assertEquals("A\\u4e2d", EncodingUtils.escapeUnicode("A中", true));
        assertEquals("A中", EncodingUtils.unescapeUnicode("\\u0041\\u4e2d"));
        assertEquals("\\u0041\\u4e2d", StringUtils.escapeUnicodeAll("A中"));
        assertEquals("A\\u4e2d", StringUtils.escapeUnicode("A中", true));
        assertEquals("A中", StringUtils.decodeUnicodeEscapes(StringUtils.escapeUnicodeAll("A中")));
    }

    @Test
    public void urlAndCharsetEncodingRoundTrip() {
        // A space becomes + and 中 becomes its three UTF-8 bytes in percent form. Decoding reverses
        // both.
        assertEquals("a+b%E4%B8%AD", EncodingUtils.urlEncodeUtf8("a b中"));
        assertEquals("a b中", EncodingUtils.urlDecodeUtf8("a+b%E4%B8%AD"));
        assertEquals("a b中", StringUtils.urlDecodeUtf8(StringUtils.urlEncodeUtf8("a b中")));
        // An unknown charset name gives an empty string.
        assertEquals("", StringUtils.urlEncode("x", "no-such-charset"));
    }

    @Test
    public void textHelpersCutSearchAndTest() {
        assertEquals("b", StringUtils3.between("a[b]c", "[", "]"));
        // The call with 3 and 5 returns lo from hello, so the second number acts as an end index.
        assertEquals("lo", StringUtils3.subStringByLength("hello", 3, 5));
        // The chars at indices 1 and 2, e and l, are replaced by XY, so hello becomes hXYlo.
        assertEquals("hXYlo", StringUtils3.replaceChars("hello", "XY", 1, 2));
        assertArrayEquals(new String[]{"a", "b"}, StringUtils3.split("a,b", ","));
        assertTrue(StringUtils3.isVersionNumber("1.2.3"));
        // getByteLength counts UTF-8 bytes: one for a and three for 中, which makes 4.
        assertEquals(4, StringUtils3.getByteLength("a中"));
        assertEquals("lo", StringUtils2.substringCount("hello", 3, 5));
        assertEquals("hXYlo", StringUtils2.replaceRange("hello", "XY", 1, 2));
        assertEquals("ab", StringUtils2.trimText(" ab\t"));
        assertFalse(StringUtils2.containsText("abc", null));
        assertFalse(StringUtils3.contains("abc", null));
        // One leading minus and one decimal point are accepted. A second point fails both checks.
        assertTrue(StringUtils3.isSignedDecimal("-1.5"));
        assertFalse(StringUtils3.isSignedDecimal("1.2.3"));
        assertTrue(StringUtils3.isNegativeDecimal("-1.5"));
        assertFalse(StringUtils3.isNegativeDecimal("-1.2.3"));
    }

    @Test
    public void badNumberTextGivesZero() {
        assertEquals(12, StringUtils3.toInt("12"));
        // toInt does not trim, so a leading space gives 0. 200 gives 0 from toByte because it is
        // beyond the byte range of -128 to 127.
        assertEquals(0, StringUtils3.toInt(" 12"));
        assertEquals(0, StringUtils3.toByte("200"));
        assertEquals(0.0, StringUtils3.toDouble("x1"), 0);
        // 3e is not a complete number, so toLong gives 0.
        assertEquals(0L, StringUtils2.toLong("3e"));
        assertEquals(2.5f, StringUtils2.toFloat("2.5"), 0);
    }

    @Test
    public void radixConversions() {
        // convertRadix parses in the first radix and prints in the second. ff is 255, which is
        // eight ones in binary and 377 in octal.
        assertEquals("11111111", RadixConverter.convertRadix("ff", 16, 2));
        assertEquals("377", RadixConverter.hexToOctal("ff"));
        // Invalid digits give -1 from parseHex. For binaryToHex, 2 is not a binary digit, so it
        // gives an empty string.
        assertEquals(-1, RadixConverter.parseHex("zz"));
        assertEquals("", RadixConverter.binaryToHex("102"));
        // The minus sign is kept, so -10 becomes -a. toHexString(-1) shows all 32 bits of the
        // two's complement as eight f digits.
        assertEquals("-a", RadixUtils.convertRadix("-10", 10, 16));
        assertEquals(10, RadixUtils.parseInt("1010", 2));
        assertEquals("ffffffff", RadixUtils.toHexString(-1));
    }
}
