/*
 * View type codes with the same top-byte values as LayoutTypeFlags; typeBoth equals typeSingle |
 * typeDouble.
 */
package app.ui.view;

import androidx.annotation.Keep;

/**
 * 视图类型标志常量
 */
 @Keep 
public class ViewTypeFlags {
    public static final int typeNone =   0x00000000; // 未设置
    public static final int typeSingle = 0x01000000; // 单页类型
    public static final int typeDouble = 0x02000000; // 双页类型
    public static final int typeBoth =   0x03000000; // 混合类型
}
