/*
 * Adds linear-layout keys and their labels to the inherited view keys.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

/**
 * LinearLayout属性
 */
public class LinearLayoutAttrs extends ViewAttrs {

    public static final String orientation="orientation";
    public static final String orientationCn="排列方向";

    /**
     * alignmentCn labels the gravity key below. Its text is the same as alignmentValueCn in
     * AlignmentAttrs.
     */
    public static final String alignmentCn = "对齐方式";

    public static final String gravity = "gravity";
    public static final String weightSum="weightSum";
    public static final String weightSumCn="总占比数";
}
