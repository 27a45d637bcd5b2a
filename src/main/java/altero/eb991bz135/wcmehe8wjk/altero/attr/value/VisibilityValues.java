/*
 * Lists the three visibility values, each followed by its display label.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

/**
 * visibility值
 */
public class VisibilityValues {
    public static final String visible = "visible";
    public static final String visibleCn = "可视";

    /**
     * invisible and gone are separate values with separate labels. Their label names, notVisibleCn
     * and hiddenCn, do not echo the key names.
     */
    public static final String invisible = "invisible";
    public static final String notVisibleCn = "不可视";


    public static final String gone = "gone";
    public static final String hiddenCn = "隐藏";
}
