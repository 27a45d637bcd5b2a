/*
 * Adds image-specific keys to the inherited view keys, each placed next to its display label.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

public class ImageViewAttrs extends ViewAttrs {

    public static final String imageCn = "图片";
    public static final String src = "src";

    // 保持比例
    public static final String keepAspectRatioCn = "保持比例";
    /**
     * The key adjustViewBounds sits under the keep-aspect-ratio label, so this key's name and its
     * label's name differ.
     */
    public static final String adjustViewBounds = "adjustViewBounds";
    // 缩放模式
    public static final String scaleTypeCn = "缩放模式";
    public static final String scaleType = "scaleType";
    // 最大高度
    public static final String maxHeight = "maxHeight";
    public static final String maxHeightCn = "最大高度";
    // 最大宽度
    public static final String maxWidth = "maxWidth";
    public static final String maxWidthCn = "最大宽度";

}
