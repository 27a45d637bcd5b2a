/*
 * Pairs the gravity key with its alignment display label and adds both to the view keys inherited
 * from ViewAttrs.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

public class AlignmentAttrs extends ViewAttrs {
    public static final String gravity="gravity";
    public static final String alignmentValueCn = "对齐方式";
}
