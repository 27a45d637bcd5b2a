package app.ui.view;

import androidx.annotation.Keep;

/**
 * 模式标志常量
 */
 @Keep
public class ModeFlags {
    /**
     * 无模式设置
     */
    public static final int modeNone = 0x0000;

    /**
     * 结束端模式
     */
    public static final int modeEnd = 0x0001;

    /**
     * 起始端模式
     */
    public static final int modeStart = 0x0002;

    /**
     * 双向模式 (modeEnd | modeStart)
     */
    public static final int modeBoth = modeEnd | modeStart;
}
