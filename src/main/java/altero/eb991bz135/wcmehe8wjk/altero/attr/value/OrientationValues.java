/*
 * Lists the vertical and horizontal orientation values, each followed by its display label.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

public class OrientationValues {
    public final static String vertical = "vertical";
    public final static String verticalCn = "纵向";
    public final static String horizontal = "horizontal";
    public final static String horizontalCn = "横向";
}
