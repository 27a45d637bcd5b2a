/*
 * Adds the fillViewport key and its label to the inherited view keys.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

public class ScrollViewAttrs extends  ViewAttrs {
    public static final String fillViewport="fillViewport";
    public static final String fillViewportCn="填充视图";
}
