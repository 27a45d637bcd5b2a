/*
 * Static numeric helpers that mostly forward to java.lang.Math, plus typed abs/min/max for each
 * primitive, truncating casts from double and float, and rounding and random-integer helpers built
 * on BigDecimal and Math.random. The class holds no mutable state, so its methods do not depend on
 * one another's calls.
 */
package app.util;

import java.math.BigDecimal;

import androidx.annotation.Keep;

@Keep
public class MathUtils {

    public static double square(double val) {
        return pow(val, 2);
    }

    public static double cube(double val) {
        return pow(val, 3);
    }

    public static boolean not(boolean val) {
        return !val;
    }

    /**
     * Math.abs works on the int-promoted value and the cast narrows it back, so absByte(-128)
     * computes 128, which wraps to -128. absShort behaves the same at -32768.
     */
    public static byte absByte(byte val) {
        return (byte) Math.abs(val);
    }

    public static byte maxByte(byte val1, byte val2) {
        return (byte) Math.max(val1, val2);
    }

    public static byte minByte(byte val1, byte val2) {
        return (byte) Math.min(val1, val2);
    }

    public static short absShort(short val) {
        return (short) Math.abs(val);
    }

    public static short maxShort(short val1, short val2) {
        return (short) Math.max(val1, val2);
    }

    public static short minShort(short val1, short val2) {
        return (short) Math.min(val1, val2);
    }

    /**
     * As with Math.abs, Integer.MIN_VALUE has no positive counterpart and comes back unchanged.
     */
    public static int absInt(int val) {
        return Math.abs(val);
    }

    public static int maxInt(int val1, int val2) {
        return Math.max(val1, val2);
    }

    public static int minInt(int val1, int val2) {
        return Math.min(val1, val2);
    }

    public static long absLong(long val) {
        return Math.abs(val);
    }

    public static long maxLong(long val1, long val2) {
        return Math.max(val1, val2);
    }

    public static long minLong(long val1, long val2) {
        return Math.min(val1, val2);
    }

    public static float absFloat(float val) {
        return Math.abs(val);
    }

    public static float maxFloat(float val1, float val2) {
        return Math.max(val1, val2);
    }

    public static float minFloat(float val1, float val2) {
        return Math.min(val1, val2);
    }

    /**
     * Truncates toward zero through an int, then keeps the low 16 bits. For example, -2.7 gives
     * -2, and 70000.0 gives int 70000, which wraps to short 4464. NaN gives 0.
     */
    public static short doubleToShort(double val) {
        return (short) val;
    }

    /**
     * Truncates toward zero and clamps out-of-range values to Integer.MIN_VALUE or MAX_VALUE; NaN
     * gives 0.
     */
    public static int doubleToInt(double val) {
        return (int) val;
    }

    public static long doubleToLong(double val) {
        return (long) val;
    }

    /**
     * Widening float to double is exact, so the result matches the double version for the same
     * value.
     */
    public static short floatToShort(float val) {
        return doubleToShort(val);
    }

    public static int floatToInt(float val) {
        return doubleToInt(val);
    }

    public static long floatToLong(float val) {
        return doubleToLong(val);
    }

    public static final double PI = 3.141592653589793;

    public static double absDouble(double val) {
        return Math.abs(val);
    }

    public static double maxDouble(double val1, double val2) {
        return Math.max(val1, val2);
    }

    public static double minDouble(double val1, double val2) {
        return Math.min(val1, val2);
    }

    /**
     * The quotient is rounded to the nearest integer, not truncated as with %, so ieeeRemainder(5,
     * 3) is 5 - 3*2 = -1, while 5 % 3 is 2.
     */
    public static double ieeeRemainder(double val1, double val2) {
        return Math.IEEEremainder(val1, val2);
    }

    /**
     * Rounds up, then casts, so ceil(2.1) is 3 and ceil(-2.1) is -2; values beyond the long range
     * clamp to its limits.
     */
    public static long ceil(double val) {
        return (long) Math.ceil(val);
    }

    public static long floor(double val) {
        return (long) Math.floor(val);
    }

    public static double sqrt(double val) {
        return Math.sqrt(val);
    }

    public static double cbrt(double val) {
        return Math.cbrt(val);
    }

    public static double pow(double val, double pow) {
        return Math.pow(val, pow);
    }

    public static double exp(double val) {
        return Math.exp(val);
    }

    public static double log(double val) {
        return Math.log(val);
    }

    public static double sin(double val) {
        return Math.sin(val);
    }

    public static double cos(double val) {
        return Math.cos(val);
    }

    public static double tan(double val) {
        return Math.tan(val);
    }

    public static double asin(double val) {
        return Math.asin(val);
    }

    public static double acos(double val) {
        return Math.acos(val);
    }

    public static double atan(double val) {
        return Math.atan(val);
    }

    public static double sinh(double val) {
        return Math.sinh(val);
    }

    public static double cosh(double val) {
        return Math.cosh(val);
    }

    public static double tanh(double val) {
        return Math.tanh(val);
    }

    public static double toDegrees(double radian) {
        return Math.toDegrees(radian);
    }

    public static double toRadians(double degree) {
        return Math.toRadians(degree);
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 1.005 is rounded as the decimal 1.005
     * and gives 1.01 at 2 decimals. HALF_UP rounds ties away from zero, so -2.5 at 0 decimals is
     * -3. A negative decimal rounds left of the point, so 125 at -1 gives 130.
     */
    public static double roundDouble(double val, int decimal) {
        return BigDecimal.valueOf(val)
                .setScale(decimal, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    /**
     * Float.toString gives the float's own shortest decimal string, so 1.15f at 1 decimal gives
     * 1.2.
     */
    public static float roundFloat(float val, int decimal) {
        return new BigDecimal(Float.toString(val))
                .setScale(decimal, BigDecimal.ROUND_HALF_UP)
                .floatValue();
    }

    /**
     * Returns a value in [min, max] with both ends included, and 0 when the range is reversed.
     * With min 1 and max 6, Math.random() * 6 lies in [0, 6), its int part in 0..5, and adding 1
     * gives 1..6.
     */
    public static int randomInt(int min, int max) {
        if (max < min) return 0;
        return min + (int) (Math.random() * (max - min + 1));
    }

}
