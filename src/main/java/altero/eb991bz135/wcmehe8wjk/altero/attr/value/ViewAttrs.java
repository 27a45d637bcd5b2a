/*
 * Defines attribute keys that views share, each paired with a display label, and serves as the
 * base class for the widget attribute classes in this package. Subclasses inherit these static
 * constants, so ViewAttrs.width and TextViewAttrs.width name the same string. Keys are camelCase
 * names, while wrapContent and matchParent are size values written with underscores. Padding,
 * margin and corner each have one whole key next to four side-specific or corner-specific keys.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

/**
 * View属性
 */
public class ViewAttrs {

    public static final String width = "width";
    public static final String widthCn = "宽度";
    public static final String height = "height";
    public static final String heightCn = "高度";

    /**
     * wrapContent and wrapContentAlt hold the same text, and so do matchParent and
     * matchParentValue. Comparing a value against either constant of a pair therefore gives the
     * same result.
     */
    public static final String wrapContent = "wrap_content";
    public static final String wrapContentAlt = "wrap_content";
    public static final String matchParent = "match_parent";
    public static final String matchParentValue = "match_parent";

    /**
     * Only the min size keys are declared here. The max size keys are declared in TextViewAttrs
     * and ImageViewAttrs.
     */
    public static final String minHeight = "minHeight";
    public static final String minHeightCn = "最小高度";
    public static final String minWidth = "minWidth";
    public static final String minWidthCn = "最小宽度";

    /**
     * The Cn constants are display labels, not keys.
     */
    public static final String shadowColor = "shadowColor";
    public static final String shadowColorCn = "阴影颜色";
    public static final String shadowDx = "shadowDx";
    public static final String shadowDxCn = "阴影横向偏移";
    public static final String shadowDy = "shadowDy";
    public static final String shadowDyCn = "阴影纵向偏移";
    public static final String shadowRadius = "shadowRadius";
    public static final String shadowRadiusCn = "阴影半径";

    /**
     * background is labelled by backgroundCn; backgroundColor is labelled by backgroundColorCn.
     */
    public static final String background = "background";
    public static final String backgroundColor = "backgroundColor";
    public static final String backgroundCn = "背景图片";
    public static final String backgroundColorCn = "背景颜色";

    public static final String visibility = "visibility";
    public static final String visibilityCn = "可视状态";
    // 圆角半径
    public static final String corner = "corner";
    /**
     * Labels for these keys sit in a separate block below; cornerCn labels corner.
     */
    public static final String cornerTopLeft = "cornerTopLeft";
    public static final String cornerTopRight = "cornerTopRight";
    public static final String cornerBottomRight = "cornerBottomRight";
    public static final String cornerBottomLeft = "cornerBottomLeft";
    // 圆角弧度
    public static final String cornerCn = "圆角";
    /**
     * The corner labels are listed top-left, top-right, bottom-left, bottom-right, while the keys
     * above put bottom-right before bottom-left. Match labels to keys by name, not by position.
     */
    public static final String cornerTopLeftCn = "圆角左上";
    public static final String cornerTopRightCn = "圆角右上";
    public static final String cornerBottomLeftCn = "圆角左下";
    public static final String cornerBottomRightCn = "圆角右下";

    // 内间距
    public static final String padding = "padding";
    public static final String paddingCn = "内边距";

    public static final String paddingTopCn = "上内边距";
    public static final String paddingTop = "paddingTop";
    public static final String paddingRightCn = "右内边距";
    public static final String paddingRight = "paddingRight";
    public static final String paddingBottomCn = "下内边距";
    public static final String paddingBottom = "paddingBottom";
    public static final String paddingLeftCn = "左内边距";
    public static final String paddingLeft = "paddingLeft";

    // 外间距
    public static final String margin = "margin";
    public static final String marginCn = "外边距";

    public static final String marginTopCn = "上外边距";
    public static final String marginTop = "marginTop";

    public static final String marginRightCn = "右外边距";
    public static final String marginRight = "marginRight";

    public static final String marginBottom = "marginBottom";
    public static final String marginBottomCn = "下外边距";


    public static final String marginLeftCn = "左外边距";
    public static final String marginLeft = "marginLeft";

    public static final String borderColor = "borderColor";
    public static final String borderColorCn = "边框颜色";
    public static final String borderWidth = "borderWidth";
    public static final String borderWidthCn = "边框宽度";

    // 边框类型
    public static final String borderType = "borderType";
    public static final String borderTypeCn = "边框类型";

    public static final String focusable = "focusable";
    public static final String focusableCn = "可否获取焦点";
    public static final String focusableInTouchMode = "focusableInTouchMode";
    public static final String focusableInTouchModeCn = "可否获取触摸模式焦点";

    public static final String longClickable = "longClickable";
    public static final String longClickableCn = "可否长按";
    public static final String clickable = "clickable";
    public static final String clickableCn = "可否单击";


}
