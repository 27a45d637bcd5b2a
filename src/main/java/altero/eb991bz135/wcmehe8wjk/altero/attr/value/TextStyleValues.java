/*
 * Lists four text style values, each followed by its display label.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

public class TextStyleValues {
    public static final String normal = "normal";
    public static final String normalCn = "正常";
    public static final String bold = "bold";
    public static final String boldCn = "粗体";
    public final static String italic = "italic";
    public static final String italicCn = "斜体";
    /**
     * The key italicBold is followed by boldItalicCn, so the label's name reverses the word order
     * of the key's name.
     */
    public final static String italicBold = "italicBold";
    public static final String boldItalicCn = "斜体加粗";
}
