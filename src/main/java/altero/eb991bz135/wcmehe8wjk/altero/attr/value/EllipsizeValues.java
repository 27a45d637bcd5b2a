/*
 * Lists four ellipsize values, each followed by its display label. The labels for start and end
 * are named headCn and tailCn, not startCn and endCn, so a label's name cannot be built by adding
 * Cn to its key's name.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

public class EllipsizeValues {
    public final static String none = "none";
    public final static String noneCn = "无";
    public final static String start = "start";
    public final static String headCn = "头部";
    public final static String middle = "middle";
    public final static String middleCn = "中间";
    public final static String end = "end";
    public final static String tailCn = "尾部";
}
