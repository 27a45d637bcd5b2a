/*
 * Adds text view keys to the inherited view keys, each key line followed by its display label.
 * Several of these keys reuse strings declared in other classes: gravity also appears in
 * LinearLayoutAttrs and AlignmentAttrs, and maxWidth and maxHeight also appear in ImageViewAttrs.
 * As a result, the string alone does not show which class a key came from.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

/**
 * TextView 自有属性
 */
public class TextViewAttrs extends ViewAttrs {
    public static final String textColor = "textColor";
    public static final String textColorCn = "文本颜色";
    public static final String text = "text";
    public static final String textCn = "文本内容";


    public static final String textSize = "textSize";
    public static final String textSizeCn = "文本大小";

    public static final String hint = "hint";
    public static final String hintCn = "提示文本";


    public static final String hintColor = "hintColor";
    public static final String hintColorCn = "提示文本颜色";

    public static final String lines = "lines";
    public static final String linesCn = "行数";

    /**
     * singleLine, lines, maxLines and minLines are separate keys; nothing here orders or limits
     * them against one another.
     */
    public static final String singleLine = "singleLine";
    public static final String singleLineCn = "单行模式";


    public static final String maxLines = "maxLines";
    public static final String maxLinesCn = "最大行数";

    public static final String minLines = "minLines";
    public static final String minLinesCn = "最小行数";

    public static final String lineHeight = "lineHeight";
    public static final String lineHeightCn = "行高";

    public static final String maxLength = "maxLength";
    public static final String maxLengthCn = "最大长度";

    public static final String maxWidth = "maxWidth";
    public static final String maxWidthCn = "最大宽度";

    public static final String maxHeight = "maxHeight";
    public static final String maxHeightCn = "最大高度";

    public static final String textStyle = "textStyle";
    public static final String textStyleCn = "文本样式";

    /**
     * Here gravity gets a text-alignment label, while LinearLayoutAttrs gives the same key a
     * general alignment label.
     */
    public static final String gravity = "gravity";
    public static final String textAlignCn = "文本对齐方式";

    public static final String ellipsize = "ellipsize";
    public static final String ellipsizeCn = "省略位置";
}
