/*
 * Defines a text button that keeps two looks, Normal and Pressed, and switches between them on
 * touch. The Normal background, border, corner, shadow and padding values are read from and
 * written to a ViewStyler delegate. The Pressed overrides and the Normal text values sit in this
 * class's fields, where null (and -1 for some numeric fields) means "use the Normal value".
 * Construction applies defaults and XML attributes, then installs internal touch, click and
 * long-click listeners on the delegate that forward to listeners the caller sets later. A touch
 * down runs updateBackground(true), which lays the Pressed overrides over the Normal values and
 * installs a new RoundRectDrawable; a touch up or cancel runs updateBackground(false) to restore
 * the text and rebuild the Normal look.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import annotations.ViewPreview;
import app.ui.view.GravityMapper;
import app.util.BitmapUtils;
import app.ui.view.RoundRectDrawable;
import app.ui.view.TextConverter;
import app.ui.view.ViewWrapper;
import app.ui.view.ViewStyler;

/**
 * The preview attributes mirror the defaults that initFromAttributes sets in code: the same Normal
 * fill color, a 4dp corner, 10dp vertical padding and 15dp horizontal padding.
 */
@ViewPreview(
        previewClass = "TextView",
        previewInitAttrs = {
                "backgroundColor=#D6D7D7",
                "corner=4dp",
                "paddingTop=10dp",
                "paddingBottom=10dp",
                "paddingLeft=15dp",
                "paddingRight=15dp"
        }
)
public class Button extends AppCompatTextView implements ViewWrapper {

    // 通用视图属性（背景、圆角、边距、事件等）由此委托处理
    private final ViewStyler delegate = new ViewStyler(this);

    // ---------- 按下背景 ----------
    private Integer backgroundColor        = null;  // Pressed 填充色，null=继承 Normal
    private Bitmap  backgroundBitmap        = null;  // Pressed 背景位图，null=继承 Normal

    // ---------- 边框 ----------
    private Integer borderWidth            = null;  // Pressed 边框宽度（px），-1 OR null=继承 Normal
    private Integer borderType             = null;  // Pressed 边框类型，-1 OR null=继承 Normal
    private Integer borderColor            = null;  // Pressed 边框色，null=继承 Normal

    // ---------- 圆角 / 阴影 ----------
    private float[] corners                 = null;  // Pressed 圆角（8 个值），null=继承 Normal
    private Float   shadowRadius            = null;  // Pressed 阴影半径，-1 OR null=继承 Normal
    private Float   shadowDx               = null;  // Pressed 阴影 x 偏移（px），null=继承 Normal
    private Float   shadowDy               = null;  // Pressed 阴影 y 偏移（px），null=继承 Normal
    private Integer shadowColor            = null;  // Pressed 阴影颜色，null=继承 Normal

    // ---------- 文字 ----------
    // Normal（保留字符串用作 pressed diff）
    private String  html                   = null;
    private String  normalText             = null;
    // These Normal text values are what updateBackground compares the Pressed values against and
    // writes back on release, so any code that changes the view's text size, color or style
    // directly must also update them, as setTextColorNormal and setTextSizeWithUnit do.
    private int     textSizePx             = 0;
    private int     textColor              = 0;
    // The value goes to Typeface.defaultFromStyle, where 0 to 3 are NORMAL, BOLD, ITALIC and
    // BOLD_ITALIC.
    private int     textStyle              = 0;     // 0/1/2/3
    private boolean underline              = false;
    private boolean deleteLine             = false;
    // Pressed
    private String  pressedHtml            = null;
    private String  pressedText            = null;
    private Boolean underlinePressed       = null;  // Pressed 下划线，null=继承 Normal
    private Boolean deleteLinePressed      = null;  // Pressed 删除线，null=继承 Normal
    private Integer textStylePressed       = null;  // Pressed 风格，-1 OR null=继承 Normal
    private Integer textSizePressed        = null;  // Pressed 字号（像素），-1 OR null=继承 Normal
    private Integer textColorPressed       = null;  // Pressed 文字色，null=继承 Normal

    // ---------- 触摸状态 ----------
    private boolean pressed                = false;

    // 事件监听（delegate 触发后转发到这里保存的监听）
    private View.ClickListener clickListener     = null;
    // The delegate's own listeners, installed once during construction, read these fields when
    // each event fires, so a caller can replace them or set them to null at any time without
    // re-registering anything on the delegate.
    private View.ClickListener longClickListener = null;
    private View.TouchCallback touchListener  = null;

    // ============================================================================
    // 构造函数
    // ============================================================================

    public Button(Context context) {
        super(context);
        // No attribute set is passed, so only the hard-coded Normal and Pressed defaults apply.
        initFromAttributes(context, null);
    }

    public Button(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The same attrs go to both the superclass and initFromAttributes, so standard TextView
        // attributes and this class's own styleable attributes come from one source.
        initFromAttributes(context, attrs);
    }

    public Button(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    // ============================================================================
    // 初始化
    // ============================================================================

    private static int spToPx(Context context, float sp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; for example, 14sp with a
        // scaledDensity of 2.0 gives 28.0 + 0.5 = 28.5, which becomes 28.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    private static int dpToPx(Context context, float dp) {
        // Uses the same rounding as spToPx but with density rather than scaledDensity; for
        // example, 4dp at density 2.75 gives 11.0 + 0.5 = 11.5, which becomes 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    // The order of steps matters. Delegate defaults come before delegate.loadAttributes so XML can
    // override them. Normal text defaults come before the TypedArray reads so those reads can use
    // them as fallbacks. Text is applied before paint flags, and padding defaults are applied only
    // after the delegate has recorded which paddings were configured.
    private void initFromAttributes(Context context, AttributeSet attrs) {
        // Without a context no resources can be read, so the view keeps only the field initial
        // values and gets no listeners or background.
        if (context == null) return;

        // 1. Normal 背景色与圆角默认值
        delegate.setBackgroundColor(android.graphics.Color.parseColor("#D6D7D7"));
        // The default 4dp radius is written to all eight slots (an x and y value per corner)
        // before the delegate reads attributes, so a corner attribute in XML can replace it.
        int defaultRadius = dpToPx(context, 4f);
        delegate.setCornerRadiiArray(new float[]{
                defaultRadius, defaultRadius, defaultRadius, defaultRadius,
                defaultRadius, defaultRadius, defaultRadius, defaultRadius
        });

        // 把构造函数收到的 attrs 交给 delegate 读取通用属性
        delegate.loadAttributes(context, attrs);

        // 2. Normal 字段默认值
        normalText   = "按钮";
        // The default size is converted to pixels here because the later setTextSize call uses
        // COMPLEX_UNIT_PX.
        textSizePx   = spToPx(context, 14);
        textColor    = Color.rgb(0x1E, 0x1F, 0x20);
        textStyle    = 0;
        // The field named backgroundColor holds the Pressed fill, so a button with no pressed
        // attributes still changes color when touched.
        this.backgroundColor = Color.parseColor("#C2C3C3");  // 默认按下背景色

        // 3. TypedArray 读 Normal / Pressed
        int gravityConst = 7;
        if (attrs != null) {
            // The TypedArray has to be recycled once all reads are finished, which happens at the
            // end of this block.
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.Button);

            // getString returns null when the attribute is missing, so this read replaces the
            // default text set above.
            normalText   = t.getString(R.styleable.Button_android_text);
            textSizePx   = t.getDimensionPixelSize(R.styleable.Button_android_textSize, textSizePx);
            textColor    = t.getColor          (R.styleable.Button_android_textColor, textColor);

            underline  = t.getBoolean(R.styleable.Button_underline, underline);
            deleteLine = t.getBoolean(R.styleable.Button_deleteLine, deleteLine);

            // The raw integer is kept and converted by GravityMapper only when setTextGravity
            // runs, after the TypedArray has been released.
            gravityConst = t.getInt(R.styleable.Button_gravity, gravityConst);
            textStyle    = t.getInt(R.styleable.Button_textStyle, textStyle);
            // The html field is set only when the attribute is present; a non-null html later
            // takes priority over plain text.
            if (t.hasValue(R.styleable.Button_html)) html  = t.getString(R.styleable.Button_html);

            // ---------- Pressed ----------
            // 背景
            if (t.hasValue(R.styleable.Button_backgroundColorPressed)) this.backgroundColor = t.getColor(R.styleable.Button_backgroundColorPressed, 0);
            // getResourceId returns -1 when no resource was given, and that value skips decoding
            // so the Pressed bitmap stays null and the Normal bitmap is inherited.
            int pressedBgBmpRes = t.getResourceId(R.styleable.Button_backgroundPressed, -1);
            if (pressedBgBmpRes != -1) {
                backgroundBitmap = BitmapUtils.decodeResource(context, pressedBgBmpRes);
            }

            // 边框
            borderWidth = t.getDimensionPixelSize(R.styleable.Button_borderWidthPressed, -1);
            if (t.hasValue(R.styleable.Button_borderColorPressed)) borderColor = t.getColor(R.styleable.Button_borderColorPressed, 0);
            borderType = t.getInt(R.styleable.Button_borderTypePressed, -1);

            // 阴影
            this.shadowRadius = t.getDimension(R.styleable.Button_shadowRadiusPressed, -1f);
            // Each shadow offset and color is assigned only when present, so an absent one stays
            // null and updateBackground keeps the Normal value.
            if (t.hasValue(R.styleable.Button_shadowDxPressed))        shadowDx     = t.getDimension(R.styleable.Button_shadowDxPressed, 0);
            if (t.hasValue(R.styleable.Button_shadowDyPressed))     shadowDy     = t.getDimension(R.styleable.Button_shadowDyPressed, 0);
            if (t.hasValue(R.styleable.Button_shadowColorPressed))       shadowColor  = t.getColor(R.styleable.Button_shadowColorPressed, 0);

            // Pressed 圆角：统一值先写四角，各角独立 key 再覆盖
            boolean pressedCornerSet = false;
            // The shared cornerPressed value fills all four corners first, and any per-corner key
            // then replaces its own corner. For example, cornerPressed=6px with
            // cornerTopLeftPressed=2px gives the array [2,2,6,6,6,6,6,6].
            int pressedTopLeft = 0, pressedTopRight = 0;
            int pressedBottomRight = 0, pressedBottomLeft = 0;
            if (t.hasValue(R.styleable.Button_cornerPressed)) {
                // The -1 fallback is never used because the hasValue check above guarantees a
                // value exists.
                int v = t.getDimensionPixelSize(R.styleable.Button_cornerPressed, -1);
                pressedTopLeft = pressedTopRight = pressedBottomRight = pressedBottomLeft = v;
                pressedCornerSet = true;
            }
            if (t.hasValue(R.styleable.Button_cornerTopLeftPressed)) {
                pressedTopLeft = t.getDimensionPixelSize(R.styleable.Button_cornerTopLeftPressed, -1);
                pressedCornerSet = true;
            }
            if (t.hasValue(R.styleable.Button_cornerTopRightPressed)) {
                pressedTopRight  = t.getDimensionPixelSize(R.styleable.Button_cornerTopRightPressed, -1);
                pressedCornerSet = true;
            }
            if (t.hasValue(R.styleable.Button_cornerBottomRightPressed)) {
                pressedBottomRight = t.getDimensionPixelSize(R.styleable.Button_cornerBottomRightPressed, -1);
                pressedCornerSet = true;
            }
            if (t.hasValue(R.styleable.Button_cornerBottomLeftPressed)) {
                pressedBottomLeft = t.getDimensionPixelSize(R.styleable.Button_cornerBottomLeftPressed, -1);
                pressedCornerSet = true;
            }
            // The array is built only when at least one corner key is present; otherwise corners
            // stays null and the Pressed state uses the delegate's Normal radii.
            if (pressedCornerSet) {
                this.corners = new float[]{
                        pressedTopLeft, pressedTopLeft,
                        pressedTopRight, pressedTopRight,
                        pressedBottomRight, pressedBottomRight,
                        pressedBottomLeft, pressedBottomLeft
                };
            }

            // 文字
            pressedText         = t.getString(R.styleable.Button_textPressed);
            // When both are set, pressedHtml takes priority over pressedText in updateBackground.
            pressedHtml         = t.getString(R.styleable.Button_htmlPressed);
            // A missing size stores -1, which updateBackground treats as "keep the Normal size";
            // textStylePressed below uses the same -1 rule.
            textSizePressed     = t.getDimensionPixelSize(R.styleable.Button_textSizePressed, -1);
            if (t.hasValue(R.styleable.Button_textColorPressed)) textColorPressed    = t.getColor(R.styleable.Button_textColorPressed, 0);
            if (t.hasValue(R.styleable.Button_underlinePressed)) underlinePressed   = t.getBoolean(R.styleable.Button_underlinePressed, false);
            if (t.hasValue(R.styleable.Button_deleteLinePressed)) deleteLinePressed = t.getBoolean(R.styleable.Button_deleteLinePressed, false);
            textStylePressed = t.getInt(R.styleable.Button_textStylePressed, -1);

            // No typed-array reads may come after this line.
            t.recycle();
        }

        // The delegate listeners are installed before the first background is built, so touch
        // handling is in place once construction finishes.
        setupTouchDispatch();
        setupClickDispatch();
        setupLongClickDispatch();

        // The gravity constant is 7 unless the attribute overrides it, and GravityMapper converts
        // it into a gravity value.
        setTextGravity(GravityMapper.toGravity(gravityConst));
        // HTML wins over plain text. setHtmlText and setPlainText each record the source string so
        // the release path can restore it.
        if (html != null) setHtmlText(html);
        else if (normalText != null) setPlainText(normalText);
        setTextStyle(textStyle);
        setTextColor(textColor);
        // The size is passed in pixels, so the stored textSizePx is used as it is, with no second
        // scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        // Called last because applyPaintFlags replaces the whole paint flag set with anti-alias
        // plus any underline or strike-through flags.
        refreshPaintFlags();

        // 默认间距 15/10 dp（仅未设置的边使用默认值）
        boolean hasLeft  = delegate.getConfiguredPaddingLeft()   != null;
        boolean hasRight = delegate.getConfiguredPaddingRight()  != null;
        boolean hasTop   = delegate.getConfiguredPaddingTop()    != null;
        boolean hasBot   = delegate.getConfiguredPaddingBottom() != null;
        // A configured all-sides padding counts as complete, so no defaults are applied in that
        // case.
        boolean hasAll  = delegate.getConfiguredPadding()      != null;
        // Defaults fill only the unconfigured sides. For example, if only paddingLeft=8dp is set,
        // the left side keeps 8dp, top and bottom get 10dp, and the right side gets 15dp. If all
        // four sides or the all-sides value are configured, the padding is left unchanged.
        if (!hasAll && (!hasLeft || !hasRight || !hasTop || !hasBot)) {
            int defHor = dpToPx(context, 15f);
            int defVer = dpToPx(context, 10f);
            // The current padding is read after delegate.loadAttributes, so the configured sides
            // keep whatever the delegate applied.
            int left   = getPaddingLeft();
            int top    = getPaddingTop();
            int right  = getPaddingRight();
            int bottom = getPaddingBottom();
            setPadding(
                    hasLeft  ? left  : defHor,
                    hasTop   ? top   : defVer,
                    hasRight ? right : defHor,
                    hasBot   ? bottom: defVer
            );
        }

        // Builds the initial Normal background from the delegate's values; the Pressed background
        // is built only when updateBackground(true) runs.
        delegate.updateBackground();
    }

    // ============================================================================
    // 生命周期（转发到 delegate 后调用可重写的钩子）
    // ============================================================================

    @Override
    public void onAttachedToWindow() {
        // Each lifecycle callback runs the superclass first, then notifies the delegate, then
        // calls an overridable hook, so subclasses see events after the delegate's listeners have
        // run.
        super.onAttachedToWindow();
        delegate.dispatchAttached();
        onAttachedHook();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delegate.dispatchDetached();
        onDetachedHookBody();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        delegate.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
        onFocusChangedHook(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        delegate.notifySizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        onSizeChangedHook(newWidth, newHeight, oldWidth, oldHeight);
    }

    @Override
    public void onVisibilityChanged(@NonNull android.view.View v, int visibility) {
        super.onVisibilityChanged(v, visibility);
        delegate.dispatchVisibilityChanged(v, visibility);
        onVisibilityChangedHook(v, visibility);
    }

    // The hooks below are empty on purpose so subclasses can react to lifecycle events without
    // overriding the framework callbacks.
    public void onAttachedHook() {}

    public void onDetachedHookBody() {}

    public void onSizeChangedHook(int newWidth, int newHeight, int oldWidth, int oldHeight) {}

    public void onVisibilityChangedHook(Object view, int visibility) {}

    public void onFocusChangedHook(boolean gainFocus, int direction, Object previouslyFocusedRect) {}

    // ============================================================================
    // ViewWrapper 接口实现 —— 全部转发到 delegate
    // ============================================================================

    @Override
    public int getMarginLeft() { return delegate.getLayoutMarginLeft(); }

    @Override
    public int getMarginTop() { return delegate.getLayoutMarginTop(); }

    @Override
    public int getMarginRight() { return delegate.getLayoutMarginRight(); }

    @Override
    public int getMarginBottom() { return delegate.getLayoutMarginBottom(); }

    @Override
    public void setMarginLeft(int val) { delegate.setMarginLeft(val); }

    @Override
    public void setMarginTop(int val) { delegate.setMarginTop(val); }

    @Override
    public void setMarginRight(int val) { delegate.setMarginRight(val); }

    @Override
    public void setMarginBottom(int val) { delegate.setMarginBottom(val); }

    // The getters here return the delegate's host padding values and do not go through the
    // overridden TextView getters.
    @Override
    public int getPaddingLeft2() { return delegate.getHostPaddingLeft(); }

    @Override
    public int getPaddingTop2() { return delegate.getHostPaddingTop(); }

    @Override
    public int getPaddingRight2() { return delegate.getHostPaddingRight(); }

    @Override
    public int getPaddingBottom2() { return delegate.getHostPaddingBottom(); }

    @Override
    public void setPaddingLeft(int val) { delegate.setPaddingLeft(val); }

    @Override
    public void setPaddingTop(int val) { delegate.setPaddingTop(val); }

    @Override
    public void setPaddingRight(int val) { delegate.setPaddingRight(val); }

    @Override
    public void setScrollY2(int val) { delegate.setPaddingBottom(val); }

    @Override
    public void setHorizontalMargins(int left, int right) { delegate.setHorizontalMargins(left, right); }

    @Override
    public void setVerticalMargins(int top, int bottom) { delegate.setVerticalMargins(top, bottom); }

    @Override
    public void setMargins(int left, int top, int right, int bottom) { delegate.setMargins(left, top, right, bottom); }

    @Override
    public void setHorizontalPadding(int left, int right) { delegate.setHorizontalPadding(left, right); }

    @Override
    public void setVerticalPadding(int top, int bottom) { delegate.setVerticalPadding(top, bottom); }

    @Override
    public void setPaddings(int left, int top, int right, int bottom) { delegate.setPadding(left, top, right, bottom); }

    @Override
    public int getWidth2() { return delegate.getHostWidth(); }

    @Override
    public int getMinimumHeight2() { return delegate.getHostHeight(); }

    @Override
    public void setViewWidth(int w) { delegate.setLayoutWidth(w); }

    @Override
    public void setViewHeight(int h) { delegate.setLayoutHeight(h); }

    @Override
    public void setLayoutSize(int w, int h) { delegate.setLayoutSize(w, h); }

    @Override
    public int getViewWidth() { return delegate.getHostMinimumWidth(); }

    @Override
    public int getBorderWidth() { return getMaxWidth(); }

    @Override
    public int getViewHeight() { return delegate.getHostMinimumHeight(); }

    @Override
    public void setMinimumWidth2(int w) { delegate.setMinimumWidth(w); }

    @Override
    public void setBorderWidth(int w) { setMaxWidth(w); }

    @Override
    public void setMinimumHeight2(int h) { delegate.setMinimumHeight(h); }

    @Override
    public int getViewVisibility() { return delegate.getHostVisibility(); }

    @Override
    public void setViewVisibility(int v) { delegate.setVisibility(v); }

    @Override
    public float getAlpha2() { return delegate.getHostAlpha(); }

    @Override
    public void setAlpha2(float a) { delegate.setHostAlpha(a); }

    @Override
    public void setClickable2(boolean enable) { delegate.setClickable(enable); }

    @Override
    public void setFocusable2(boolean enable) { delegate.setFocusable(enable); }

    @Override
    public void setLongClickable2(boolean enable) { delegate.setLongClickable(enable); }

    @Override
    public void setFocusableInTouchMode2(boolean enable) { delegate.setFocusableInTouchMode(enable); }

    @Override
    public void requestFocusView() { delegate.requestFocus(); }

    @Override
    public void clearAnimation2() { delegate.clearFocus(); }

    @Override
    public void removeFromParent() { delegate.removeFromParent(); }

    @Override
    public void bringToFrontView() { delegate.bringToFront(); }

    @Override
    public void setSoftwareLayer() { delegate.updateBackground(); }

    // —— Tag / 描述 ——
    @Override
    public Object getTagObject() { return delegate.getHostTag(); }

    @Override
    public void setTagObject(Object t) { delegate.setTag(t); }

    @Override
    public Object getTagByKey(int key) { return delegate.getHostTag(key); }

    @Override
    public void setTagKey(int key, Object t) { delegate.setTagWithKey(key, t); }

    @Override
    public String getContentDescription2() { return delegate.getHostContentDescription(); }

    @Override
    public void setContentDescription(String des) { delegate.setContentDescription(des); }

    // —— 背景 ——
    @Override
    public int getBackgroundColor() { return delegate.getBackgroundColor(); }

    @Override
    public int getOverScrollMode2() { return delegate.getBorderColor(); }

    // This one-argument form changes the Normal border through the delegate, while the
    // two-argument setBorderColor(int, boolean) further down changes the Pressed border color.
    @Override
    public void setBorderColor(int color) { delegate.updateBorderColor(color); }

    @Override
    public void setBackgroundColor2(int color) {
        // Changes the Normal fill. The Pressed fill is a separate value set through
        // setBackgroundColorPressed.
        delegate.updateBackgroundColor(color);
    }

    @Override
    public void setBackgroundFromFile(String filePath) {
        delegate.setBackgroundFromFile(filePath);
    }

    @Override
    public void setBackgroundResource2(int resId) {
        delegate.setBackgroundResource(resId);
    }

    @Override
    public void setBackgroundImageBytes(byte[] bytes) {
        delegate.setBackgroundBytes(bytes);
    }

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        delegate.updateBackgroundBitmap(bitmap);
    }

    @Override
    public Bitmap getBackgroundBitmap() {
        return delegate.getBackgroundBitmap();
    }

    // When ripple is enabled, updateBackground still switches the text values but returns before
    // replacing the background.
    @Override
    public void setRippleEffectEnable(boolean enable) {
        delegate.setRippleEnabled(enable);
    }

    // —— 圆角 ——
    @Override
    public int getScrollX2() { return delegate.getCornerRadius(); }

    @Override
    public void setBorderRadius(int radius) { delegate.setBorderRadius(radius); }

    @Override
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void setOutlineCorners(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX,
            float bottomRightY, float bottomLeftX, float bottomLeftY) {
        delegate.setCornerRadiiPerPoint(topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX,
                bottomLeftY);
    }

    // —— 状态 / 事件监听 ——
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void setOnClick(View.ClickListener event) {
        // The listener is only stored; the internal click listener from setupClickDispatch
        // forwards to it. setOnLongClick and setOnTouch work the same way.
        clickListener = event;
    }

    @Override
    public void setOnLongClick(View.ClickListener event) {
        longClickListener = event;
    }

    @Override
    public void setOnTouch(View.TouchCallback touchCallback) {
        touchListener = touchCallback;
    }

    @Override
    public void setOnFocusChange(View.FocusChangeListener event) {
        // Unlike the click and touch listeners, focus, attach, size and visibility listeners are
        // handed straight to the delegate.
        delegate.setFocusListener(event);
    }

    @Override
    public void setOnAttachChange(View.AttachChangeListener event) {
        delegate.setAttachChangeListener(event);
    }

    @Override
    public void setOnSizeChange(View.SizeChangeListener event) {
        delegate.setSizeChangeListener(event);
    }

    @Override
    public void setOnVisibilityChange(View.VisibilityChangeListener event) {
        delegate.setVisibilityListener(event);
    }

    // —— 宿主信息 ——
    @Override
    public String getParentClassSimpleName() { return delegate.getHostParentSimpleName(); }

    @Override
    public Context getViewContext() {
        return delegate.getHostContext();
    }

    @Override
    public int getViewId() {
        return delegate.getHostId();
    }

    @Override
    public Object getViewParent() {
        return delegate.getHostParent();
    }

    @Override
    public int getViewParentId() {
        return delegate.getHostParentId();
    }

    // ============================================================================
    // 文字相关
    // ============================================================================

    public String getTextString() {
        return TextConverter.asString(getText());
    }

    public void setTextColorNormal(int color) {
        // The field is updated as well, so releasing a press that changed the color restores this
        // new color and not the old one.
        textColor = color;
        setTextColor(color);
    }

    public int getTextColorValue() {
        return getCurrentTextColor();
    }

    public void setTextSizeWithUnit(int unit, int size) {
        setTextSize(unit, size);
        // The applied size is read back in pixels. For example, 16sp at a scaledDensity of 2.0
        // stores 32.
        this.textSizePx = (int) getTextSize();
    }

    public void setTextSizeValue(int size) {
        // The one-argument TextView setTextSize interprets size as sp; the pixel result is then
        // stored for restoring after a press.
        setTextSize(size);
        this.textSizePx = (int) getTextSize();
    }

    public float getTextSizeValue() {
        return getTextSize();
    }

    public void setTextStyle(int textStyle) {
        // Records the Normal style so the release path in updateBackground can restore it.
        this.textStyle = textStyle;
        setTypeface(Typeface.defaultFromStyle(textStyle));
    }

    public int getTextStyle() {
        // The style is read back from the typeface the view currently uses, so during a press that
        // changed the style this returns the Pressed style.
        Typeface typeface = getTypeface();
        if (typeface == null) {
            return 0;
        }
        return typeface.getStyle();
    }

    public boolean isBold()     { Typeface tf = getTypeface(); return tf != null && tf.isBold();   }
    public boolean isItalic()   { Typeface tf = getTypeface(); return tf != null && tf.isItalic(); }

    public boolean setFontFromFile(String filePath) {
        // Null or empty paths return false before any file access is tried.
        if (filePath == null || filePath.length() <= 0) return false;
        Typeface tf;
        try {
            tf = Typeface.createFromFile(filePath);
        } catch (RuntimeException e) {
            // A missing or unreadable file throws instead of giving null.
            return false;
        }
        // Paint.setTypeface returns the typeface it was given, so a non-null font gives true. The
        // font is set on the text paint directly, not through the view's setTypeface.
        return tf != null && getPaint().setTypeface(tf) != null;
    }

    public void setTextGravity(int gravity) {
        setGravity(gravity);
    }

    public int getTextGravity() {
        return getGravity();
    }

    /** 1=开头省略，2=中间省略，其他=末尾省略。 */
    public void setEllipsizeType(int type) {
        // Any type other than 1 or 2, including 0 and negative values, falls back to END.
        TextUtils.TruncateAt at = TextUtils.TruncateAt.END;
        if (type == 1) {
            at = TextUtils.TruncateAt.START;
        } else if (type == 2) {
            at = TextUtils.TruncateAt.MIDDLE;
        }
        setEllipsize(at);
    }

    public void setMaxLength(int length) {
        // Replaces the whole filter array, so any earlier input filters are dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setTextSingleLine(boolean singleLine) {
        setSingleLine(singleLine);
    }

    public void setTextLines(int lines) {
        setLines(lines);
    }

    public void setTextMaxLines(int lines) {
        setMaxLines(lines);
    }

    public int getTextMaxLines() {
        return getMaxLines();
    }

    public void setTextMinLines(int lines) {
        setMinLines(lines);
    }

    public int getTextMinLines() {
        return getMinLines();
    }

    public void setTextLineHeight(int h) {
        setLineHeight(h);
    }

    public int getTextLineHeight() {
        return getLineHeight();
    }

    public void setTextMaxHeight(int h) {
        setMaxHeight(h);
    }

    public int getTextMaxHeight() {
        return getMaxHeight();
    }

    public void setTextMaxWidth(int w) {
        setMaxWidth(w);
    }

    public int getTextMaxWidth() {
        return getMaxWidth();
    }

    public boolean isUnderline()      { return underline; }
    public boolean isDeleteLine()     { return deleteLine; }

    public void setUnderline(boolean underline) {
        this.underline = underline;
        refreshPaintFlags();
    }
    public void setDeleteLine(boolean deleteLine) {
        this.deleteLine = deleteLine;
        refreshPaintFlags();
    }

    /** Normal HTML：存 html 供 pressed diff 用。 */
    public void setHtmlText(String s) {
        // The source string is stored before parsing so updateBackground can compare it with
        // pressedHtml and parse it again on release.
        html = s;
        Spanned html = parseHtml(s);
        if (html == null) return;
        setText(html);
    }

    /** Normal 纯字符串：存 normalText 供 pressed diff 用。 */
    public void setPlainText(String string) {
        // Clearing html makes the release path restore this plain string and not an older HTML
        // value.
        normalText = string;
        html = null;
        setText(string);
    }

    private Spanned parseHtml(String htmlStr){
        // On API 24 and later the compact mode is used; older versions call the deprecated
        // two-argument image-getter overload.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            return Html.fromHtml(htmlStr,Html.FROM_HTML_MODE_COMPACT,getImageGetter(),null);
        } else {
            return Html.fromHtml(htmlStr,getImageGetter(),null);
        }
    }

    // 图片来源：先按文件路径加载，失败再按资源 id 加载
    private Html.ImageGetter getImageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                try {
                    // Each img src is tried first as a file path. Bounds are set to the drawable's
                    // intrinsic size because a drawable returned to Html needs bounds to be laid
                    // out.
                    Drawable drawable = Drawable.createFromPath(src);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    } else {
                        // A src that is neither a loadable file nor an integer throws
                        // NumberFormatException, which the catch below turns into a null drawable.
                        int drawableId = Integer.parseInt(src);
                        drawable = getResources().getDrawable(drawableId);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }
                    }
                    return drawable;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

    /**
     * 一次性合成 Paint 标志：9=ANTI_ALIAS|UNDERLINE_TEXT，1=ANTI_ALIAS，16=STRIKE_THRU_TEXT。
     */
    private void applyPaintFlags(boolean underline, boolean deleteLine) {
        // Anti-aliasing is always kept. For example, underline plus strike-through gives 1 | 8 |
        // 16 = 25, and neither gives 1.
        int flags = underline ? Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG : Paint.ANTI_ALIAS_FLAG;
        if (deleteLine) flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        // setFlags replaces every paint flag, so flags set on the paint by other code are cleared
        // here.
        getPaint().setFlags(flags);
    }

    /** 按 Normal 状态重新应用下划线 / 删除线标志。 */
    private void refreshPaintFlags() {
        // Used on release and after Normal changes, so the paint goes back to the stored Normal
        // underline and strike-through.
        applyPaintFlags(this.underline, this.deleteLine);
    }

    // ============================================================================
    // Pressed 配置（apply=true 时按当前 pressed 态立即刷新）
    // ============================================================================

    // --- Pressed 背景色 ---
    public int getPressedBackgroundColor() { return backgroundColor; }

    public void setPressedBackgroundColor(int color) {
        // Each one-argument Pressed setter below delegates with apply=true; the two-argument form
        // lets a caller batch several changes and refresh once.
        setBackgroundColorPressed(color, true);
    }

    public void setBackgroundColorPressed(int color, boolean apply) {
        backgroundColor = color;
        // The current pressed flag is passed, so while released this rebuilds the Normal
        // background and the new Pressed value shows at the next touch down.
        if (apply) updateBackground(pressed);
    }

    // --- Pressed 背景位图 ---
    public Bitmap getPressedBackgroundBitmap() {
        return backgroundBitmap;
    }

    public void setPressedBackgroundBitmap(Bitmap bitmap) {
        setBackgroundBitmapValue(bitmap, true);
    }

    /** 原位图与新位图不同时先回收原位图。 */
    public void setBackgroundBitmapValue(Bitmap bitmap, boolean apply) {
        // The old bitmap is recycled only when both bitmaps are non-null and differ, so passing
        // the same bitmap again does not recycle the one now in use.
        if (this.backgroundBitmap != null
                && bitmap != null
                && !this.backgroundBitmap.equals(bitmap)) {
            recycleBitmap();
        }
        this.backgroundBitmap = bitmap;
        if (apply) updateBackground(pressed);
    }

    public void setPressedBackgroundRes(int resId) {
        loadPressedBackground(resId, true);
    }

    public void loadPressedBackground(int resId, boolean apply) {
        // The old bitmap is recycled before decoding, so it is freed even if the new decode gives
        // a different result. The byte-array and file-path loaders do the same.
        recycleBitmap();
        backgroundBitmap = BitmapUtils.decodeResource(getContext(), resId);
        if (apply) updateBackground(pressed);
    }

    public void setBackgroundBytesPressed(byte[] data) {
        setPressedBackgroundBytes(data, true);
    }

    public void setPressedBackgroundBytes(byte[] bytes, boolean apply) {
        recycleBitmap();
        backgroundBitmap = BitmapUtils.decodeByteArray(bytes);
        if (apply) updateBackground(pressed);
    }

    public void setBackgroundPath(String filePath) {
        setBackgroundFromFilePath(filePath, true);
    }

    public void setBackgroundFromFilePath(String filePath, boolean apply) {
        recycleBitmap();
        backgroundBitmap = BitmapUtils.decodeFile(filePath);
        if (apply) updateBackground(pressed);
    }

    /** 回收持有的 Pressed 背景位图。 */
    private void recycleBitmap() {
        // Already-recycled bitmaps are skipped, since recycling twice is not needed; the field is
        // set to null only when a recycle happens here.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    // --- Pressed 边框 ---
    public int getBorderWidthPressed() {
        // A null field falls back to the delegate's stored Normal width; a stored -1 is returned
        // as -1.
        return borderWidth != null ? borderWidth : delegate.getStoredBorderWidth();
    }

    public void setBorderWidthPressed(int px) {
        setBorderWidth(px, true);
    }

    public void setBorderWidth(int px, boolean apply) {
        borderWidth = px;
        if (apply) updateBackground(pressed);
    }

    public int getBorderColorPressed() {
        return borderColor != null ? borderColor : delegate.getBorderColor();
    }

    public void setPressedBorderColor(int color) {
        setBorderColor(color, true);
    }

    // Sets the Pressed border color, unlike the one-argument setBorderColor interface method,
    // which changes the Normal border.
    public void setBorderColor(int color, boolean apply) {
        borderColor = color;
        if (apply) updateBackground(pressed);
    }

    public int getBorderTypePressed() {
        return borderType != null ? borderType : delegate.getBorderType();
    }

    public void setBorderTypePressed(int type) {
        setBorderTypePressed(type, true);
    }

    public void setBorderTypePressed(int type, boolean apply) {
        borderType = type;
        if (apply) updateBackground(pressed);
    }

    // --- Pressed 阴影 ---
    public float getShadowRadiusPressed() { return shadowRadius != null ? shadowRadius : delegate.getShadowRadius(); }

    public void setShadowRadiusPressed(float radius) {
        setShadowRadius(radius, true);
    }

    public void setShadowRadius(float radius, boolean apply) {
        this.shadowRadius = radius;
        if (apply) updateBackground(pressed);
    }

    public float getShadowDxPressed()    { return shadowDx != null ? shadowDx : delegate.getShadowDx(); }

    public void setShadowDxValue(float dx) {
        setShadowDxPressed(dx, true);
    }

    public void setShadowDxPressed(float dx, boolean apply) {
        shadowDx = dx;
        if (apply) updateBackground(pressed);
    }

    public float getShadowDyPressedValue() { return shadowDy != null ? shadowDy : delegate.getShadowDy(); }

    public void setShadowDyValue(float dy) {
        setShadowDyPressed(dy, true);
    }

    public void setShadowDyPressed(float dy, boolean apply) {
        shadowDy = dy;
        if (apply) updateBackground(pressed);
    }

    public int getShadowColorPressed()    { return shadowColor != null ? shadowColor : delegate.getShadowColor(); }

    public void setPressedShadowColor(int color) {
        setShadowColorState(color, true);
    }

    public void setShadowColorState(int color, boolean apply) {
        shadowColor = color;
        if (apply) updateBackground(pressed);
    }

    // --- Pressed 圆角 ---
    public float[] getPressedCorners() {
        return corners;
    }

    public void setCornerRadiusPressed(float size) {
        setCornerRadiusPressed(size, true);
    }

    public void setCornerRadiusPressed(float size, boolean apply) {
        // One size fills all eight slots, giving an x and y radius per corner in the order
        // top-left, top-right, bottom-right, bottom-left.
        corners = new float[]{size, size, size, size, size, size, size, size};
        if (apply) updateBackground(pressed);
    }

    public void setPressedCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        setPressedCornerRadii(topLeft, topRight, bottomRight, bottomLeft, true);
    }

    public void setPressedCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft,
            boolean apply) {
        // Each corner's value is used for both its x and y slot.
        corners = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        if (apply) updateBackground(pressed);
    }

    public void setPressedCorners(float ltX, float ltY, float rtX, float rtY,
                                  float rbX, float rbY, float lbX, float lbY) {
        setCornerRadiiXY(ltX, ltY, rtX, rtY, rbX, rbY, lbX, lbY, true);
    }

    public void setCornerRadiiXY(float lt_x, float lt_y, float rt_x, float rt_y,
                                 float rb_x, float rb_y, float lb_x, float lb_y, boolean apply) {
        // Keeps separate x and y values, but updateBackground passes only slots 0, 2, 4 and 6 to
        // the drawable.
        corners = new float[]{lt_x, lt_y, rt_x, rt_y, rb_x, rb_y, lb_x, lb_y};
        if (apply) updateBackground(pressed);
    }

    // --- Pressed 文字 ---
    public String getPressedText() {
        return pressedText;
    }

    public void setPressedText(String text) {
        setPressedTextValue(text, true);
    }

    public void setPressedTextValue(String text, boolean apply) {
        this.pressedText = text;
        if (apply) updateBackground(pressed);
    }

    public String getPressedHtml() {
        return pressedHtml;
    }

    public void setPressedHtml(String html) {
        setPressedHtmlValue(html, true);
    }

    public void setPressedHtmlValue(String html, boolean apply) {
        this.pressedHtml = html;
        if (apply) updateBackground(pressed);
    }

    public int getTextColorPressed() {
        // Falls back to the Normal text color when no Pressed color is set; the text size and
        // style getters below follow the same pattern.
        return textColorPressed != null ? textColorPressed : textColor;
    }

    public void setPressedTextColor(int color) {
        setTextColorPressed(color, true);
    }

    public void setTextColorPressed(int color, boolean apply) {
        textColorPressed = color;
        if (apply) updateBackground(pressed);
    }

    public int getTextSizePressed() { return textSizePressed != null ? textSizePressed : textSizePx; }

    public void setPressedTextSize(int px) {
        setTextSizePressed(px, true);
    }

    public void setTextSizePressed(int sizePx, boolean apply) {
        textSizePressed = sizePx;
        if (apply) updateBackground(pressed);
    }

    public int getTextStylePressed() {
        return textStylePressed != null ? textStylePressed : textStyle;
    }

    public void setTextStylePressed(int style) {
        setTextStylePressed(style, true);
    }

    public void setTextStylePressed(int style, boolean apply) {
        textStylePressed = style;
        if (apply) updateBackground(pressed);
    }

    public boolean isUnderlinePressed() { return underlinePressed != null ? underlinePressed : underline; }

    public void setUnderlinePressed(boolean on) {
        setUnderlinePressedValue(on, true);
    }

    public void setUnderlinePressedValue(boolean value, boolean apply) {
        this.underlinePressed = value;
        if (apply) updateBackground(pressed);
    }

    public boolean isDeleteLinePressed()      { return deleteLinePressed != null ? deleteLinePressed : deleteLine; }

    public void setDeleteLinePressed(boolean on) {
        setDeleteLinePressedValue(on, true);
    }

    public void setDeleteLinePressedValue(boolean value, boolean apply) {
        this.deleteLinePressed = value;
        if (apply) updateBackground(pressed);
    }

    // ============================================================================
    // 背景刷新
    // ============================================================================

    /**
     * 按当前状态刷新文字与背景。
     *
     * @param isPressed true=按下显示 Pressed 配置，false=松开恢复 Normal 配置
     */
    public void updateBackground(boolean isPressed) {
        // 1. 读取 Normal 状态数据
        int   bgNormal     = delegate.getCurrentBackgroundColor();
        // The Normal values come from the delegate on every call, so a change to the Normal state
        // made through the delegate shows up the next time the background is rebuilt.
        int   bwNormal     = delegate.getStoredBorderWidth();
        int   borderNormal = delegate.getBorderColor();
        int   btNormal     = delegate.getBorderType();
        Bitmap bitmap = delegate.getBackgroundBitmap();

        float rs     = delegate.getShadowRadius();
        int   sc     = delegate.getShadowColor();
        float sdx    = delegate.getShadowDx();
        float sdy    = delegate.getShadowDy();

        // Expected to hold eight values, because only slots 0, 2, 4 and 6 are read further down.
        float[] c    = delegate.getCornerRadii();

        // 2. 按下 / 松开分支
        if (isPressed) {
            // Pressed html/text：内容不同才写入
            if (this.pressedHtml != null) {
                // The text is set only when the Pressed HTML differs from the Normal HTML string,
                // so matching content is not parsed and laid out again on each press.
                if (!this.pressedHtml.equals(html)) setText(parseHtml(this.pressedHtml));
            } else if (this.pressedText != null) {
                if (!this.pressedText.equals(this.normalText)) setText(this.pressedText);
            }
            // Writes the typeface directly, not through setTextStyle, so the stored Normal
            // textStyle stays the value to restore on release.
            if (textStylePressed != null && textStylePressed != -1 && textStylePressed != textStyle) setTypeface(Typeface.defaultFromStyle(textStylePressed));
            // textColorPressed is unboxed for the comparison; it is non-null at this point because
            // of the null check on its left.
            if (textColorPressed != null && textColorPressed != textColor) setTextColor(textColorPressed);
            if (textSizePressed != null && textSizePressed != -1 && textSizePressed != textSizePx) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePressed);

            // Pressed 下划线 / 删除线：任一非 null 才处理，null 视为 false
            if (underlinePressed != null || deleteLinePressed != null) {
                // Unlike the other Pressed fields, a null underline or strike-through here means
                // off, not inherited, once either of the two is set.
                boolean wantU = underlinePressed  != null ? underlinePressed  : false;
                boolean wantD = deleteLinePressed != null ? deleteLinePressed : false;
                // The paint is changed only when the wanted flags differ from the Normal ones. For
                // example, underlinePressed=true with Normal underline=false applies anti-alias
                // plus underline.
                if (wantU != underline || wantD != deleteLine) applyPaintFlags(wantU, wantD);
            }

            // From here on the local Normal values are replaced one by one, so any override left
            // null or -1 keeps the delegate's value.
            if (backgroundColor != null) bgNormal = backgroundColor;

            // A -1 border width means "inherit", which matches the value stored when the XML
            // attribute is missing.
            if (borderWidth != null && borderWidth != -1) {
                bwNormal = borderWidth;
            }

            if (borderColor != null) borderNormal = borderColor;
            if (borderType != null && borderType != -1) {
                btNormal = borderType;
            }
            if (backgroundBitmap != null) bitmap = backgroundBitmap;

            if (shadowRadius != null && shadowRadius != -1f) rs = shadowRadius;
            if (shadowDx != null)             sdx  = shadowDx;
            if (shadowDy != null)          sdy  = shadowDy;
            if (shadowColor != null)               sc   = shadowColor;

            // The whole Pressed corner array replaces the Normal one; there is no per-corner
            // fallback.
            if (corners != null)                   c = corners;
        } else {
            // Normal html/text：按下时改过内容才需要恢复
            if ((pressedHtml != null && !pressedHtml.equals(html))
                    || (pressedText != null && !pressedText.equals(this.normalText))) {
                // The restore condition matches the press-time checks, so text is rewritten only
                // when a press could have changed it; setHtmlText parses the stored Normal HTML
                // again.
                if (html != null) setHtmlText(html);
                else             setText(normalText != null ? normalText : "");
            }
            // The same conditions as the press branch decide whether to restore, so a Pressed
            // value equal to the Normal one causes no work in either direction.
            if (textStylePressed != null && textStylePressed != -1 && textStylePressed != textStyle) setTextStyle(textStyle);
            if (textColorPressed != null && textColorPressed != textColor) setTextColor(textColor);
            if (textSizePressed != null && textSizePressed != -1 && textSizePressed != textSizePx) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);

            if (underlinePressed != null || deleteLinePressed != null) {
                boolean wantU = underlinePressed  != null ? underlinePressed  : false;
                boolean wantD = deleteLinePressed != null ? deleteLinePressed : false;
                // Restores the Normal flags when the press applied different ones.
                if (wantU != underline || wantD != deleteLine) refreshPaintFlags();
            }
        }

        // 3. 水波纹模式下不替换背景
        if (delegate.isRippleEnabled()) return;

        // 4. 组装背景并挂载
        RoundRectDrawable bg = new RoundRectDrawable(this);
        // A new drawable is built on every call; the Normal/Pressed choice has already been folded
        // into these local values.
        bg.setFillColor(bgNormal);
        bg.setBorderWidth(bwNormal);
        bg.setBorderColor(borderNormal);
        bg.setBorderType(btNormal);
        bg.setBgBitmap(bitmap);
        bg.setShadow(rs, sdx, sdy, sc);

        // Only the first value of each corner pair is passed, in the order top-left, top-right,
        // bottom-right, bottom-left; with no radii array the drawable keeps its own corner
        // setting.
        if (c != null) bg.setCornerRadii(c[0], c[2], c[4], c[6]);
        // Replaces whatever background the view had, including one set earlier through the
        // delegate, until the next rebuild.
        this.setBackground(bg);
    }

    // ============================================================================
    // 事件分发
    // ============================================================================

    /** 触摸事件：根据按下 / 松开更新 pressed 并刷新背景，再转发给外部监听。 */
    private void setupTouchDispatch() {
        // The pressed flag ties the touch callbacks together: down sets it and builds the Pressed
        // look once, and up or cancel clears it and restores Normal once, so several down or up
        // events in a row do not rebuild the background.
        delegate.setTouchListener(new View.TouchCallback() {
            @Override
            public void onTouchUp(Object view, View.TouchMotion touchMotion) {
                super.onTouchUp(view, touchMotion);
                // Only a view that is currently pressed is restored, so an up event without an
                // earlier down does not rebuild the background.
                if (pressed) {
                    pressed = false;
                    updateBackground(false);
                }
                if (touchListener != null) touchListener.onTouchUp(view, touchMotion);
            }

            @Override
            public boolean onTouch(Object view, View.TouchMotion touchMotion) {
                super.onTouch(view, touchMotion);
                // The caller's return value decides what the delegate receives; with no caller
                // listener this returns false.
                if (touchListener != null) return touchListener.onTouch(view, touchMotion);
                return false;
            }

            @Override
            public void onTouchMove(Object view, View.TouchMotion touchMotion,
                                    float startX, float startY, float currentX, float currentY) {
                super.onTouchMove(view, touchMotion, startX, startY, currentX, currentY);
                if (touchListener != null) touchListener.onTouchMove(view, touchMotion, startX, startY, currentX, currentY);
            }

            @Override
            public void onTouchCancel(Object view, View.TouchMotion touchMotion) {
                super.onTouchCancel(view, touchMotion);
                // Cancel restores the Normal look the same way as up, so a gesture taken over by a
                // parent does not leave the button looking pressed.
                if (pressed) {
                    pressed = false;
                    updateBackground(false);
                }
                if (touchListener != null) touchListener.onTouchCancel(view, touchMotion);
            }

            @Override
            public void onTouchDown(Object view, View.TouchMotion touchMotion) {
                super.onTouchDown(view, touchMotion);
                // Pressed visuals switch here, not in onTouch. Repeated pressed events while
                // already pressed do not rebuild the background.
                if (!pressed) {
                    // The flag is set before updateBackground so any callback that reads it during
                    // the rebuild already sees the pressed state.
                    pressed = true;
                    updateBackground(true);
                }
                if (touchListener != null) touchListener.onTouchDown(view, touchMotion);
            }

            @Override
            public void onMotionEvent(Object view, View.TouchMotion touchMotion) {
                super.onMotionEvent(view, touchMotion);
                if (touchListener != null) touchListener.onMotionEvent(view, touchMotion);
            }
        });
    }

    private void setupClickDispatch() {
        // The click is forwarded only when a caller listener is set; with none, the delegate's own
        // handling in the superclass is all that runs.
        delegate.setClickListener(new View.ClickListener() {
            @Override
            public void onClick(Object view) {
                super.onClick(view);
                if (clickListener != null) clickListener.onClick(view);
            }
        });
    }

    private void setupLongClickDispatch() {
        delegate.setLongClickListener(new View.ClickListener() {
            @Override
            public boolean onLongClick(Object view) {
                super.onLongClick(view);
                // The caller's result is passed back so it can report the long click as handled;
                // with no caller listener, false is returned.
                if (longClickListener != null) return longClickListener.onLongClick(view);
                return false;
            }
        });
    }
}
