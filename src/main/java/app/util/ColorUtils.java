/*
 * Turns color text into packed ARGB int values and builds colors from separate channel numbers.
 * parseColor first runs the text through normalizeColor, which checks the length and the leading
 * '#', rejects non-hex characters and widens every accepted form to '#AARRGGBB'. Color.parseColor
 * therefore only sees that one form, and invalid text becomes fully transparent. argb and rgb pass
 * each channel through MathUtils.minInt and maxInt before handing it to Color. The constants give
 * ready-made opaque colors plus a fully transparent zero.
 */
package app.util;

import android.graphics.Color;

import androidx.annotation.Keep;

@Keep

/**
 * 颜色工具类
 */
public class ColorUtils {

    /**
     * 解析颜色
     *
     * @param 颜色文本 色彩文本
     * @return 返回颜色值
     */
    public static int parseColor(String 颜色文本) {

        // Invalid or empty text falls back to '#00000000', so the result is 0 rather than an
        // exception; for example "zz" gives 0 and "abc" gives 0xFFAABBCC.
        return Color.parseColor(normalizeColor(颜色文本, "#00000000"));
    }

    /**
     * 将颜色文本规范为 #AARRGGBB 格式,无效时返回默认值
     *
     * @param colorStr 颜色文本
     * @param defColor 默认颜色文本
     * @return 返回规范后的颜色文本
     */
    private static String normalizeColor(String colorStr, String defColor) {

        // Null and empty text must stop here, because substring(0, 1) below would throw on an
        // empty string.
        if (colorStr == null || colorStr.length() <= 0) return defColor;

        // Records whether the first character is a '#' that has to be stripped before the hex
        // check.
        boolean isUsedNumberSign = false;
        String tmpStr = colorStr.substring(0, 1);

        // The length decides which forms are possible: 3, 6 and 8 characters must be bare hex, and
        // 5, 7 and 9 must start with '#'. A length of 4 can be either '#RGB' or 'ARGB', and the
        // first character decides which.
        switch (colorStr.length()) {

            case 3: // RGB
            case 6: // RRGGBB
            case 8: // AARRGGBB
                // A leading '#' here would leave 2, 5 or 7 digits, which no form allows.
                if (tmpStr.equals("#")) return defColor;
                break;
            case 4: // #RGB 或 ARGB
                // "#f0a" strips to three digits and is handled as RGB, while "f0a8" keeps all four
                // and is read as ARGB.
                isUsedNumberSign = tmpStr.equals("#");
                break;
            case 5: // #ARGB
            case 7: // #RRGGBB
            case 9: // #AARRGGBB
                if (tmpStr.equals("#")) isUsedNumberSign = true;
                else return defColor;
                break;
            default:
                // Lengths 1 and 2, and anything longer than 9, are rejected.
                return defColor;
        }

        // From here colorStr holds only the digits, and its length is 3, 4, 6 or 8.
        if (isUsedNumberSign) colorStr = colorStr.substring(1);
        char[] hexSink = colorStr.toCharArray();

        for (char hb : hexSink) {
            // Only ASCII 0-9, A-F and a-f pass, so a space or a second '#' returns the default.
            if (!((hb >= 0x30 && hb <= 0x39) ||
                    (hb >= 0x41 && hb <= 0x46) ||
                    (hb >= 0x61 && hb <= 0x66))) {
                return defColor;
            }
        }

        // Receives the widened AARRGGBB digits for the three- and four-digit forms.
        char[] opHexSink = new char[8];

        // Starts at 2 so the RGB case leaves slots 0 and 1 for the alpha.
        int index = 2;

        switch (hexSink.length) {

            case 3:// RGB 转 ARGB
                // Three-digit input carries no alpha, so it is made fully opaque.
                opHexSink[0] = opHexSink[1] = 'F';

                // Each digit is written twice. The left index++ is evaluated before the right one,
                // so one pass fills slots 2 and 3 and the next fills 4 and 5; "f0a" yields
                // "FFff00aa".
                for (char c : hexSink) opHexSink[index++] = opHexSink[index++] = c;

                return "#" + String.valueOf(opHexSink);

            case 4:// ARGB 转 AARRGGBB
                index = 0;
                // Every digit, alpha included, is doubled from slot 0, so "8f00" becomes
                // "#88ff0000", a semi-transparent red.
                for (char c : hexSink) opHexSink[index++] = opHexSink[index++] = c;

                return "#" + String.valueOf(opHexSink);

            case 6:// RRGGBB 转 AARRGGBB
                // Six digits get an opaque FF alpha, so "ff0000" gives "#FFff0000".
                return "#FF" + colorStr;

            case 8:// AARRGGBB
                // Already eight digits; only the '#' is put back in front.
                return "#" + colorStr;

            default:
                return defColor;
        }
    }

    /**
     * 红,绿,蓝,透明度合并为颜色
     *
     * @param 红色   值范围限制为0-255
     * @param 绿色   值范围限制为0-255
     * @param 蓝色   值范围限制为0-255
     * @param 透明度 值范围限制为0-255
     * @return 返回颜色值
     */
    public static int argb(
            int 红色,
            int 绿色,
            int 蓝色,
            int 透明度
    ) {

        // Color.argb takes alpha first, so the trailing alpha parameter is moved to the front.
        // Each value goes through minInt with 255 and then maxInt with 0.
        return Color.argb(
                MathUtils.maxInt(MathUtils.minInt(透明度, 255), 0),
                MathUtils.maxInt(MathUtils.minInt(红色, 255), 0),
                MathUtils.maxInt(MathUtils.minInt(绿色, 255), 0),
                MathUtils.maxInt(MathUtils.minInt(蓝色, 255), 0)
        );
    }

    /**
     * 红,绿,蓝合并为颜色
     *
     * @param 红色 值范围限制为0-255
     * @param 绿色 值范围限制为0-255
     * @param 蓝色 值范围限制为0-255
     * @return 返回颜色值
     */
    public static int rgb(int 红色, int 绿色, int 蓝色) {

        // Color.rgb always sets alpha to 0xFF, so the result is opaque.
        return Color.rgb(
                MathUtils.maxInt(MathUtils.minInt(红色, 255), 0),
                MathUtils.maxInt(MathUtils.minInt(绿色, 255), 0),
                MathUtils.maxInt(MathUtils.minInt(蓝色, 255), 0)
        );
    }

    /**
     * 透明色
     */
    public static final int TRANSPARENT = 0;

    /**
     * 黑色
     */
    public static final int BLACK = 0xff000000;

    /**
     * 暗灰色
     */
    public static final int DARK_GRAY = 0xffa9a9a9;

    /**
     * 灰色
     */
    public static final int GRAY = 0xff808080;

    /**
     * 浅灰色
     */
    public static final int LIGHT_GRAY = 0xffd3d3d3;

    /**
     * 白色
     */
    public static final int WHITE = 0xffffffff;

    /**
     * 红色
     */
    public static final int RED = 0xffff0000;

    /**
     * 绯红色
     */
    public static final int CRIMSON = 0xffdc143c;

    /**
     * 橙色
     */
    public static final int ORANGE = 0xffffa500;

    /**
     * 金色
     */
    public static final int GOLD = 0xffffd700;

    /**
     * 黄色
     */
    public static final int YELLOW = 0xffffff00;

    /**
     * 绿黄色
     */
    public static final int GREEN_YELLOW = 0xffadff2f;

    /**
     * 黄绿色
     */
    public static final int YELLOW_GREEN = 0xff9acd32;

    /**
     * 绿色
     */
    public static final int GREEN = 0xff008000;

    /**
     * 青色
     */
    public static final int CYAN = 0xff00ffff;

    /**
     * 洋红色
     */
    public static final int MAGENTA = 0xffff00ff;

    /**
     * 紫罗兰色
     */
    public static final int VIOLET = 0xffee82ee;

    /**
     * 褐色
     */
    public static final int BROWN = 0xffa52a2a;

    /**
     * 浅青色
     */
    public static final int LIGHT_CYAN = 0xffe0ffff;

    /**
     * 深红色
     */
    public static final int MAROON = 0xff800000;

    /**
     * 暗橙色
     */
    public static final int DARK_ORANGE = 0xffff8c00;

    /**
     * 粉色
     */
    public static final int PINK = 0xffffc0cb;

    /**
     * 浅粉色
     */
    public static final int LIGHT_PINK = 0xffffb6c1;

    /**
     * 深粉红色
     */
    public static final int DEEP_PINK = 0xffff1493;

    /**
     * 中紫罗兰红色
     */
    public static final int VIOLET_RED = 0xffd02090;

    /**
     * 暗紫罗兰色
     */
    public static final int DARK_VIOLET = 0xff9400d3;

    /**
     * 暗蓝色
     */
    public static final int DARK_BLUE = 0xff00008b;

    /**
     * 暗青色
     */
    public static final int DARK_CYAN = 0xff008b8b;

    /**
     * 深绿色
     */
    public static final int DARK_GREEN = 0xff006400;

    /**
     * 暗红色
     */
    public static final int DARK_RED = 0xff8b0000;

    /**
     * 蓝色
     */
    public static final int BLUE = 0xff0000ff;

    /**
     * 米色
     */
    public static final int BEIGE = 0xfff5f5dc;

    /**
     * 天蓝色
     */
    public static final int SKY_BLUE = 0xff87ceeb;

    /**
     * 浅绿色
     */
    public static final int LIGHT_GREEN = 0xff90ee90;

    /**
     * 淡黄色
     */
    public static final int LIGHT_YELLOW = 0xffffffe0;

    /**
     * 淡蓝色
     */
    public static final int LIGHT_BLUE = 0xffadd8e6;

    /**
     * 橙红色
     */
    public static final int ORANGE_RED = 0xffff4500;


}
