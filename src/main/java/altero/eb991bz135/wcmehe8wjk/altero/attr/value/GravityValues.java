/*
 * Holds gravity values and their display labels in four groups: single sides, centering, corners
 * and edge midpoints. Label names do not follow key names. Corner and midpoint labels put the
 * horizontal side first, as leftTopCn does for topLeft. Some labels are also placed one or more
 * lines away from their key, so look labels up by name, not by position.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

public class GravityValues {

    public final static String top = "top";
    public final static String topCn = "上";
    public final static String bottom = "bottom";
    /**
     * bottom is the only single-side key in this class with no label of its own.
     */
    public final static String left = "left";
    public final static String leftCn = "左";
    public final static String right = "right";
    public final static String rightCn = "右";

    public final static String center = "center";
    public final static String centerCn = "居中";
    /**
     * centerX and centerY take the horizontal-centering and vertical-centering labels, not
     * centerXCn or centerYCn.
     */
    public final static String centerX = "centerX";
    public final static String horizontalCenterCn = "水平居中";
    public final static String centerY = "centerY";
    public final static String verticalCenterCn = "垂直居中";

    /**
     * touchCn has no key next to it in this class; it is a label standing alone.
     */
    public final static String touchCn = "靠";
    public final static String topLeft = "topLeft";
    public final static String leftTopCn = "左上";
    public final static String topRight = "topRight";
    public final static String rightTopCn = "右上";
    /**
     * bottomLeft's label is leftBottomCn, which comes after rightBottomCn below, not directly
     * after this line.
     */
    public final static String bottomLeft = "bottomLeft";
    public final static String bottomRight = "bottomRight";
    public final static String rightBottomCn = "右下";
    public final static String leftBottomCn = "左下";
    /**
     * topMiddleCn is written above topCenter, while in the other groups a label follows its key.
     */
    public final static String topMiddleCn = "中上";
    public final static String topCenter = "topCenter";

    public final static String middleRight = "middleRight";
    public final static String rightMiddleCn = "右中";
    public final static String bottomCenter = "bottomCenter";
    public final static String bottomCenterCn = "中下";
    public final static String middleLeft = "middleLeft";
    public final static String leftMiddleCn = "左中";

}
