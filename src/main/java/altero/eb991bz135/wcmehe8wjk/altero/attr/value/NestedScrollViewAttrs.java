/*
 * Adds the fillViewport key and label to the inherited view keys, using the same strings as
 * ScrollViewAttrs.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

/**
 * 嵌套滚动View属性
 */
public class NestedScrollViewAttrs extends ViewAttrs {
    // 填充视图
    public static final String fillViewport = "fillViewport";
    public static final String fillViewportCn = "填充视图";

}
