/*
 * Holds the two border type values, solid and dashed, and places each value's display label
 * directly after it.
 */
package altero.eb991bz135.wcmehe8wjk.altero.attr.value;

public class BorderTypeValues {
    public static final String solid="solid";
    public static final String solidCn="实线";
    public static final String dashed="dashed";
    public static final String dashedCn="虚线";
}
