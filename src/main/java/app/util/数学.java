/*
 * Static helpers that forward to java.lang.Math for powers, roots, trigonometry, logs, absolute
 * values and min/max. They add BigDecimal half-up rounding, a uniform random int in an inclusive
 * range and narrowing casts between number types. Angles are in radians except in the two
 * conversion methods.
 */
package app.util;

import java.math.BigDecimal;

import androidx.annotation.Keep;

@Keep
public class 数学 {

    public static double square(double value) {
        return Math.pow(value, 2);
    }

    public static double cube(double value) {
        return Math.pow(value, 3);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double cbrt(double value) {
        return Math.cbrt(value);
    }

    public static double sin(double value) {
        return Math.sin(value);
    }

    public static double cos(double value) {
        return Math.cos(value);
    }

    public static double tan(double value) {
        return Math.tan(value);
    }

    public static double asin(double value) {
        return Math.asin(value);
    }

    public static double acos(double value) {
        return Math.acos(value);
    }

    public static double atan(double value) {
        return Math.atan(value);
    }

    public static double sinh(double value) {
        return Math.sinh(value);
    }

    public static double cosh(double value) {
        return Math.cosh(value);
    }

    public static double tanh(double value) {
        return Math.tanh(value);
    }

    public static double power(double base, double exp) {
        return Math.pow(base, exp);
    }

    public static double exp(double exp) {
        return Math.exp(exp);
    }

    public static double log(double value) {
        return Math.log(value);
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so round(1.005, 2) gives 1.01; halves round
     * away from zero, so round(-2.5, 0) is -3.0, a scale of -2 turns 1234.5 into 1200.0, and NaN
     * or infinity throws NumberFormatException.
     */
    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static float round(float value, int scale) {
        // Float.toString keeps the float's own shortest decimal string, so 2.675f rounds to 2.68.
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static float abs(float value) {
        return Math.abs(value);
    }

    public static long abs(long value) {
        return Math.abs(value);
    }

    public static int abs(int value) {
        return Math.abs(value);
    }

    /**
     * Math.abs widens to int, so -128 gives 128, which the cast wraps back to -128; abs(int) and
     * abs(long) likewise return their minimum values unchanged.
     */
    public static byte abs(byte value) {
        return (byte) Math.abs(value);
    }

    public static short abs(short value) {
        return (short) Math.abs(value);
    }

    public static double maxDouble(double a, double b) {
        return Math.max(a, b);
    }

    public static double minDouble(double a, double b) {
        return Math.min(a, b);
    }

    public static float maxFloat(float a, float b) {
        return Math.max(a, b);
    }

    public static float minFloat(float a, float b) {
        return Math.min(a, b);
    }

    public static long maxLong(long a, long b) {
        return Math.max(a, b);
    }

    public static long minLong(long a, long b) {
        return Math.min(a, b);
    }

    public static int maxInt(int a, int b) {
        return Math.max(a, b);
    }

    public static int minInt(int a, int b) {
        return Math.min(a, b);
    }

    /**
     * The cast can't lose data since the result is one of the two inputs.
     */
    public static byte maxByte(byte a, byte b) {
        return (byte) Math.max(a, b);
    }

    public static byte minByte(byte a, byte b) {
        return (byte) Math.min(a, b);
    }

    public static short maxShort(short a, short b) {
        return (short) Math.max(a, b);
    }

    public static short minShort(short a, short b) {
        return (short) Math.min(a, b);
    }

    public static boolean not(boolean value) {
        return !value;
    }

    /**
     * Math.random() is in [0, 1), so with min 3 and max 5 the span 3 yields offsets 0 to 2 and
     * results 3 to 5; max below min returns 0, and the span wraps when the range holds more than
     * Integer.MAX_VALUE values.
     */
    public static int randomInt(int min, int max) {
        if (max < min) {
            return 0;
        }
        return min + (int) (Math.random() * (max - min + 1));
    }

    /**
     * The quotient is rounded to the nearest integer, so remainder(5, 3) is -1 (5 - 2*3), where 5
     * % 3 is 2.
     */
    public static double remainder(double a, double b) {
        return Math.IEEEremainder(a, b);
    }

    // 类型转换
    public static int doubleToInt(double v) {
        // The cast truncates toward zero, maps NaN to 0 and clamps out-of-range values to
        // Integer.MIN_VALUE or MAX_VALUE.
        return (int) v;
    }

    public static long doubleToLong(double v) {
        return (long) v;
    }

    public static short doubleToShort(double v) {
        // Narrows through int, so 40000.0 becomes int 40000 and then short -25536.
        return (short) v;
    }

    public static int floatToInt(float v) {
        return (int) v;
    }

    public static long floatToLong(float v) {
        return (long) v;
    }

    public static short floatToShort(float v) {
        return (short) v;
    }

    public static long floorToLong(double value) {
        // Flooring before the cast differs from doubleToLong on negatives: floorToLong(-2.5) is
        // -3, doubleToLong(-2.5) is -2.
        return (long) Math.floor(value);
    }

    public static long ceilToLong(double value) {
        return (long) Math.ceil(value);
    }

    public static double toRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    public static double toDegrees(double radians) {
        return Math.toDegrees(radians);
    }

    public static final double PI = Math.PI;
}
