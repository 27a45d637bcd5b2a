/*
 * Lists eight scale type labels in one block and eight scale type values in a second block.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

public class ScaleTypeValues {

    /**
     * No name ties a label to a value, and the two blocks are in different orders, so a pair
     * cannot be read off by position.
     */
    public final static String scaleCenterCn = "缩放居中";
    public final static String bottomRightCn = "缩放对齐右下";
    public final static String cropCenterCn = "缩放裁剪居中";
    public final static String fitTopLeftCn = "缩放对齐左上";
    public final static String inCenterCn = "居中于框内";
    public final static String fillCn = "铺满";
    public final static String originalCn = "原图";
    public final static String originalCenterCn = "原图居中";

    public final static String matrix = "matrix";
    public final static String fitXY = "fitXY";
    public final static String fitStart = "fitStart";
    public final static String fitCenter = "fitCenter";
    public final static String fitEnd = "fitEnd";
    /**
     * center here is a scale type value, separate from GravityValues.center, even though both hold
     * the same string.
     */
    public final static String center = "center";
    public final static String centerCrop = "centerCrop";
    public final static String centerInside = "centerInside";
}
