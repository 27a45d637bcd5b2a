/*
 * Holds six widget names as plain string constants. The names match widget class names, such as
 * TextView and LinearLayout, and include the separate name XScrollView next to ScrollView.
 */
package annotations;

/**
 * 控件名称
 */
public class WidgetNames {
    public static final String textView = "TextView";
    public static final String imageView = "ImageView";
    public static final String linearLayout = "LinearLayout";
    public static final String relativeLayout = "RelativeLayout";
    public static final String scrollView = "ScrollView";
    public static final String xScrollView = "XScrollView";

}
