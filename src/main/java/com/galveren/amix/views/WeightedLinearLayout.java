/*
 * Wraps a LinearLayout as an ItemCollection, so callers can manage children, padding, margins,
 * background, border, shadow, ripple and listeners through plain setters and getters. Most of
 * these calls are forwarded to one ViewGroupContainer, which each constructor builds around this
 * view. Orientation, gravity and weight sum go straight to the LinearLayout superclass instead.
 * Construction first loads the container's attributes, then reads alignment, weight total and
 * orientation from the 线性布局 styleable, and child layout params also pick up weight and gravity
 * from 线性布局_Layout. Window attach, detach, focus, size and visibility callbacks run the framework
 * first, then the container, then an overridable hook.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.ViewPreview;
import app.ui.view.ChildViewUtils;
import app.ui.view.GravityMapper;
import app.ui.view.ItemCollection;
import app.ui.view.ViewGroupContainer;

/**
 * When built with a non-null context and no orientation attribute, the layout stacks its children
 * vertically, not horizontally as a plain LinearLayout does.
 */
@ViewPreview
public class WeightedLinearLayout extends LinearLayout implements ItemCollection {
    /**
     * These constants hold the same values as LinearLayout's, so they can be passed to
     * applyOrientation and compared with what getOrientationMode returns.
     */
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    /**
     * The name comes from this class literal, so getTypeName returns the same simple name even for
     * subclasses.
     */
    private static final String TAG = WeightedLinearLayout.class.getSimpleName();
    /**
     * The container receives most property and child calls. It must be assigned before init runs,
     * because init's first step calls loadAttributes on it.
     */
    private final ViewGroupContainer container;

    public WeightedLinearLayout(Context 上下文) {
        super(上下文);
        
        container = new ViewGroupContainer(this);
        
        // Even with no attribute set, init still applies VERTICAL orientation and refreshes the
        // background.
        init(上下文, null);
    }
    public WeightedLinearLayout(Context 上下文, @Nullable AttributeSet 属性集合) {
        super(上下文, 属性集合);
        container = new ViewGroupContainer(this);
        
        init(上下文, 属性集合);
    }

    public WeightedLinearLayout(Context 上下文, @Nullable AttributeSet 属性集合, int 样式id) {
        super(上下文, 属性集合, 样式id);
        container = new ViewGroupContainer(this);
        
        // The style id reaches only the superclass; init reads its styleables without any default
        // style.
        init(上下文, 属性集合);
    }

    @Override
    public void clearItems() {
        container.removeAllChildren();
    }

    public void requestComponentFocus() {
        container.requestFocus();
    }

    @Override
    public int getPaddingLeft2() {
        return container.getHostPaddingLeft();
    }

    @Override
    public void setImageBytes(byte[] 字节数组) {
        container.setBackgroundBytes(字节数组);
    }

    @Override
    public void setPaddingLeft(int 值) {
        container.setPaddingLeft(值);
    }

    public Object getData() {
        return container.getHostTag();
    }

    @Override
    public void setPaddingTop(int 值) {
        container.setPaddingTop(值);
    }

    @Override
    public void setEnabled2(boolean 是否启用) {
        container.setEnabled(是否启用);
    }

    public int getTopPadding() {
        return container.getHostPaddingTop();
    }

    public void setVisibleState(int 状态) {
        container.setVisibility(状态);
    }

    @Override
    public void setBackgroundColor2(int 颜色值) {
        container.updateBackgroundColor(颜色值);
    }

    @Override
    public void setPaddings(int 左, int 上, int 右, int 下) {
        container.setPadding(左, 上, 右, 下);
    }

    @Override
    public void setHorizontalPadding(int 左, int 右) {
        container.setHorizontalPadding(左, 右);
    }

    @Override
    public void setPressable(boolean 可否) {
        container.setClickable(可否);
    }

    @Override
    public int getPaddingRight2() {
        return container.getHostPaddingRight();
    }

    @Override
    public void setPaddingRight(int 值) {
        container.setPaddingRight(值);
    }

    @Override
    public void setPaddingBottom(int 值) {
        container.setPaddingBottom(值);
    }

    @Override
    public void setTag2(int 键名, Object 数据) {
        container.setTagWithKey(键名, 数据);
    }

    public void removeChildRange(int 起始位置, int 数量) {
        container.removeChildren(起始位置, 数量);
    }

    @Override
    public Object getTag2(int 键名) {
        return container.getHostTag(键名);
    }

    @Override
    public void setBackgroundImagePath(String 文件地址) {
        container.setBackgroundImagePath(文件地址);
    }

    @Override
    public void setBitmap(Bitmap 位图数据) {
        container.updateBackgroundBitmap(位图数据);
    }

    /**
     * This goes through super, so it reaches LinearLayout's setGravity even if a subclass
     * overrides that method; init uses it for the alignment attribute.
     */
    public void setAlignment(int 对齐方式) {
        super.setGravity(对齐方式);
    }

    @Override
    public void setCornerRadiusAll(int 圆角大小) {
        container.setBorderRadius(圆角大小);
    }

    @Override
    public String getName() {
        return container.getHostContentDescription();
    }

    @Override
    public void setHorizontalMargins(int 左, int 右) {
        container.setHorizontalMargins(左, 右);
    }

    @Override
    public int getPaddingBottom2() {
        return container.getHostPaddingBottom();
    }

    public void setLongClickableState(boolean 可否) {
        container.setLongClickable(可否);
    }

    public int getLeftMargin() {
        return container.getLayoutMarginLeft();
    }

    public int getTopMargin() {
        return container.getLayoutMarginTop();
    }

    public int getRightMargin() {
        return container.getLayoutMarginRight();
    }

    public void setMarginValues(int 左, int 上, int 右, int 下) {
        container.setMargins(左, 上, 右, 下);
    }

    @Override
    public void removeAt(int 索引) {
        container.removeChildAt(索引);
    }

    public void setLeftMargin(int 值) {
        container.setMarginLeft(值);
    }

    @Override
    public Object getItem(int 索引) {
        return container.getChildAt(索引);
    }

    public int getBottomMargin() {
        return container.getLayoutMarginBottom();
    }

    /**
     * A value of zero or less makes LinearLayout add up the children's weights instead. For
     * example, two children weighted 1 and 3 then split the leftover space 1:3.
     */
    public void setWeightTotal(float 占比总数) {
        super.setWeightSum(占比总数);
    }

    @Override
    public void insertItem(Object 子布局对象, int 索引) {
        container.addChildAt(子布局对象, 索引);
    }

    public float getAlphaValue() {
        return container.getHostAlpha();
    }

    public int getLayoutWidth() {
        // Returns 0 while no layout params are set; otherwise it returns the raw width, which can
        // be MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixels.
        return getLayoutParams() == null ? 0 : getLayoutParams().width;
    }

    public void setLayoutWidth(int 宽度值) {
        container.setLayoutWidth(宽度值);
    }

    public String getTypeName() {
        return TAG;
    }

    @Override
    public void setClickListener(DelegatingView.ClickListener 事件) {
        container.setClickListener2(事件);
    }

    @Override
    public void setVerticalPadding(int 上, int 下) {
        container.setVerticalPadding(上, 下);
    }

    public void setMinWidthValue(int 宽度值) {
        container.setMinimumWidth(宽度值);
    }

    public int getLayoutHeight() {
        // Same rule as getLayoutWidth: 0 without params, otherwise the raw height, which may be
        // one of the negative size constants.
        return getLayoutParams() == null ? 0 : getLayoutParams().height;
    }

    @Override
    public void invalidateShape() {
        container.updateBackground();
    }

    @Override
    public void setNameValue(String 描述内容) {
        container.setContentDescription(描述内容);
    }

    @Override
    public void setSelected2(boolean 状态) {
        setSelected(状态);
    }

    public void clearComponentFocus() {
        container.clearFocus();
    }

    public void setBackgroundResId(int 资源id) {
        container.setBackgroundResource(资源id);
    }

    @Override
    public Context getContext2() {
        return container.getHostContext();
    }

    public void setTopMargin(int 值) {
        container.setMarginTop(值);
    }

    @Override
    public void setVerticalMargins(int 上, int 下) {
        container.setVerticalMargins(上, 下);
    }

    public void setAlphaValue(float 值) {
        container.setHostAlpha(值);
    }


    public float getChildWeight(Object 子布局对象) {
        // An invalid child yields 0, the same as a child whose weight is unset.
        if (ChildViewUtils.isInvalidChild(子布局对象)) {
            return 0;
        }
        View v = ChildViewUtils.toChildView(子布局对象);
        
        // Assumes the child's params are LinearLayout.LayoutParams; params of any other class fail
        // this cast.
        LinearLayout.LayoutParams slp = (LayoutParams) v.getLayoutParams();
        if (slp == null) {
            // The temporary params exist only to supply the default weight of 0. They are never
            // attached, so the child is left unchanged.
            slp = new LayoutParams(v.getWidth(), v.getHeight());
        }
        return slp.weight;
    }

    public int getMinWidthValue() {
        return container.getHostMinimumWidth();
    }

    @Override
    public int getMinHeight() {
        return container.getHostMinimumHeight();
    }

    @Override
    public void setLongClickListener(DelegatingView.ClickListener 事件) {
        container.setLongClickListener2(事件);
    }

    @Override
    public void addItem(Object 子布局对象) {
        container.addChild(子布局对象);
    }

    @Override
    public int getBackgroundColor() {
        return container.getBackgroundColor();
    }

    public void setFocusableState(boolean 可否) {
        container.setFocusable(可否);
    }

    @Override
    public int getBorderColor() {
        return container.getBorderColor();
    }

    public void destroyComponent() {
        container.removeFromParent();
    }

    public void setRightMargin(int 值) {
        container.setMarginRight(值);
    }

    public void setChildGravity(Object 子布局对象, int 对齐方式) {
        if (ChildViewUtils.isInvalidChild(子布局对象)) {
            return;
        }
        
        View v = ChildViewUtils.toChildView(子布局对象);
        LayoutParams slp = (LayoutParams) v.getLayoutParams();
        if (slp == null) {
            // Unlike the getters, these fresh params are attached below, so the child's current
            // pixel size becomes its fixed layout size; before its first layout that size is 0 by
            // 0.
            slp = new LayoutParams(v.getWidth(), v.getHeight());
        }
        slp.gravity = 对齐方式;
        // Setting the params again is what applies the new gravity, since it triggers a new
        // layout.
        v.setLayoutParams(slp);
    }

    @Override
    public void setCornerRadiiPerCorner(float 左上角x, float 左上角y, float 右上角x, float 右上角y, float 右下角x, float 右下角y, float 左下角x, float 左下角y) {
        container.setCornerRadiiPerPoint(左上角x, 左上角y, 右上角x, 右上角y, 右下角x, 右下角y, 左下角x, 左下角y);
    }

    public void setBottomMargin(int 值) {
        container.setMarginBottom(值);
    }

    public int getVisibleState() {
        return container.getHostVisibility();
    }


    public int getChildGravity(Object 子布局对象) {
        // Here an invalid child gives 0, but a valid child without params gives -1, the default
        // gravity of a fresh LinearLayout.LayoutParams, so the two cases stay distinct.
        if (ChildViewUtils.isInvalidChild(子布局对象)) {
            return 0;
        }
        
        View v = ChildViewUtils.toChildView(子布局对象);
        
        LayoutParams slp = (LayoutParams) v.getLayoutParams();
        if (slp == null) {
            slp = new LayoutParams(v.getWidth(), v.getHeight());
        }
        return slp.gravity;
    }

    @Override
    public void removeObject(Object 子布局对象) {
        container.removeChild(子布局对象);
    }

    @Override
    public int getCornerRadius() {
        return container.getCornerRadius();
    }

    /**
     * The subclass hook runs last, so it sees the container already updated.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        // The container is notified only after the framework has finished attaching, so it already
        // sees the view inside a window.
        container.dispatchAttached();
        onAttachedHook();
    }

    // Hooks below are empty here and meant to be overridden
    public void onAttachedHook() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        // Detach keeps the same order as attach: framework first, then the container, then the
        // hook.
        container.dispatchDetached();
        onDetachedHook();
    }

    public void onDetachedHook() {

    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        container.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The hook receives the previous focus Rect typed as Object; per the parameter's
        // annotation it may be null.
        onChildFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }


    public void onChildFocusChanged(boolean gainFocus, int direction, Object previouslyFocusedRect) {
        
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // All four sizes are in pixels. On the first layout oldw and oldh are 0, so a change
        // reads, for example, 0x0 to 320x48.
        container.notifySizeChanged(w, h, oldw, oldh);
        onSizeChangedHook(w, h, oldw, oldh);
    }

    public void onSizeChangedHook(int w, int h, int oldw, int oldh) {
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be this layout or one of its ancestors, so visibility is that view's new
        // value and not necessarily this layout's.
        container.dispatchVisibilityChanged(changedView, visibility);
        onChildVisibilityChanged(changedView, visibility);
    }


    public void onChildVisibilityChanged(Object 视图数据, int 可视状态) {
        
    }

    @Override
    public void setTagObject(Object 数据) {
        container.setTag(数据);
    }

    @Override
    public Bitmap getBitmap() {
        return container.getBackgroundBitmap();
    }

    public void bringComponentToFront() {
        container.bringToFront();
    }

    @Override
    public void setRectBounds(float 左上角, float 右上角, float 右下角, float 左下角) {
        // The arguments are already in the container's order: top-left, top-right, bottom-right,
        // bottom-left.
        container.setCornerRadii(左上角, 右上角, 右下角, 左下角);
    }

    public float getWeightTotal() {
        return super.getWeightSum();
    }

    public void applyOrientation(int 排列方向) {
        super.setOrientation(排列方向);
    }

    public Object getParentObject() {
        return container.getHostParent();
    }

    public void setComponentId(int 值) {
        setId(值);
    }

    public void setFocusableInTouchModeState(boolean 可否) {
        container.setFocusableInTouchMode(可否);
    }

    public int getComponentId() {
        return container.getHostId();
    }

    @Override
    public void setSize(int 宽度值, int 高度值) {
        container.setLayoutSize(宽度值, 高度值);
    }

    @Override
    public int getItemCount() {
        return container.getChildCount();
    }

    public int getOrientationMode() {
        return super.getOrientation();
    }

    public int getPositionX() {
        return getLeft();
    }

    public int getPositionY() {
        return getTop();
    }

    public void setLayoutHeight(int 高度值) {
        container.setLayoutHeight(高度值);
    }

    public void setChildWeight(Object 子布局对象, float 占比) {
        // Invalid children are skipped silently, so no weight is stored for them.
        if (ChildViewUtils.isInvalidChild(子布局对象)) {
            return;
        }
        View v = ChildViewUtils.toChildView(子布局对象);
        LayoutParams slp = (LayoutParams) v.getLayoutParams();
        if (slp == null) {
            // As in setChildGravity, missing params take the child's current pixel size, which is
            // 0 by 0 before layout.
            slp = new LayoutParams(v.getWidth(), v.getHeight());
        }
        slp.weight = 占比;
        // Weight only takes effect along the orientation axis once the params are reassigned and a
        // layout pass runs.
        v.setLayoutParams(slp);
    }

    @Override
    public void setMinHeight(int 高度值) {
        container.setMinimumHeight(高度值);
    }

    @Override
    public void setBorderColor(int 颜色值) {
        container.updateBorderColor(颜色值);
    }

    @Override
    public void setCornerRadii(int 左上角, int 右上角, int 左下角, int 右下角) {
        // The parameters arrive as top-left, top-right, bottom-left, bottom-right, but the
        // container receives bottom-right before bottom-left. So setCornerRadii(1, 2, 3, 4) passes
        // 1, 2, 4, 3.
        container.setCornerRadii(左上角, 右上角, 右下角, 左下角);
    }

    @Override
    public void clearDrawable() {
        // Clears the bitmap by passing null to the same container method that setBitmap uses.
        container.updateBackgroundBitmap(null);
    }

    @Override
    public Object getDrawable2() {
        // This reads the view's current background directly, not through the container.
        return getBackground();
    }

    @Override
    public void clearShadow() {
        container.clearShadow();
    }

    @Override
    public void setShadowEnabled(boolean 可否) {
        container.setShadowEnabled(可否);
    }

    @Override
    public void setShadowRadius(int 值) {
        container.setShadowRadius(值);
    }

    @Override
    public float getShadowRadius() {
        return container.getShadowRadius();
    }

    @Override
    public void setShadowOffsetX(int 值) {
        container.setShadowDx(值);
    }

    @Override
    public int getShadowOffsetX() {
        // The (int) cast drops any fraction toward zero; for a floating value, 2.7 becomes 2 and
        // -2.7 becomes -2.
        return (int) container.getShadowDx();
    }

    @Override
    public void setShadowOffsetY(int 值) {
        container.setShadowDy(值);
    }

    @Override
    public int getShadowOffsetY() {
        // Same truncation as getShadowOffsetX applies to the vertical offset.
        return (int) container.getShadowDy();
    }

    @Override
    public void setShadowColor(int 颜色值) {
        container.setShadowColor(颜色值);
    }

    @Override
    public int getShadowColor() {
        return container.getShadowColor();
    }

    @Override
    public void setElevation2(float 值) {
        container.setElevation(值);
    }

    @Override
    public float getElevation2() {
        return container.getElevation();
    }

    @Override
    public void setAlpha2(int 值) {
        // This takes an int and uses its own container method, separate from setAlphaValue, which
        // takes a float.
        container.setAlpha(值);
    }

    @Override
    public int getAlpha2() {
        return container.getAlpha();
    }

    @Override
    public void setBorderWidth(int 值) {
        container.updateBorderWidth(值);
    }

    @Override
    public int getBorderWidth() {
        return container.getBorderWidth();
    }

    @Override
    public void setBorderType(int 值) {
        container.setBorderType(值);
    }

    @Override
    public int getBorderType() {
        return container.getBorderType();
    }

    @Override
    public void setGravity2(int 值) {
        container.setGravity2(值);
    }

    @Override
    public int getGravity2() {
        return container.getGravity2();
    }

    @Override
    public Object getHostView() {
        return this;
    }

    @Override
    public String getBackgroundImagePath() {
        return container.getBackgroundImagePath();
    }

    @Override
    public void setMaxHeight(int 高度值) {
        container.setMaxHeight(高度值);
    }

    @Override
    public int getMaxHeight2() {
        return container.getMaxHeight2();
    }

    @Override
    public int getWidth2() {
        return container.getHostWidth();
    }

    @Override
    public int getHeight2() {
        return container.getHostHeight();
    }

    @Override
    public void setRippleColor(int 颜色值) {
        container.setRippleColor(颜色值);
    }

    @Override
    public int getRippleColor() {
        return container.getRippleColor();
    }

    @Override
    public void resetRipple() {
        // This performs the same container refresh as invalidateShape, so ripple changes appear
        // only after the background is rebuilt.
        container.updateBackground();
    }

    @Override
    public void setRippleEffectEnable(boolean 可否) {
        container.setRippleEnabled(可否);
    }

    @Override
    public void requestLayoutNow() {
        requestLayout();
    }

    @Override
    public void setVisible(boolean 可否) {
        // false maps to GONE rather than INVISIBLE, so a hidden view also gives up its space in
        // the layout.
        container.setVisibility(可否 ? VISIBLE : GONE);
    }

    @Override
    public void moveItem(int 起始位置, int 目标位置) {
        container.moveChild(起始位置, 目标位置);
    }

    @Override
    public void setFocusListener(DelegatingView.FocusChangeListener 事件) {
        container.setFocusListener(事件);
    }

    @Override
    public void setSizeChangeListener(DelegatingView.SizeChangeListener 事件) {
        container.setSizeChangeListener(事件);
    }

    @Override
    public void setTouchListener(DelegatingView.TouchListener 事件) {
        container.setTouchListener(事件);
    }

    @Override
    public void setVisibilityListener(DelegatingView.VisibilityListener 事件) {
        container.setVisibilityListener(事件);
    }

    @Override
    public void setWindowListener(DelegatingView.AttachListener 事件) {
        container.setWindowListener(事件);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        Context $ = getContext();
        
        // The base constructor first reads the standard layout_ attributes; the custom attributes
        // below override them only when present.
        LayoutParams alp = new LayoutParams($, attrs);
        // With a null context or null attributes, the base params are returned without reading the
        // custom styleable.
        if ($ == null) {
            return  alp;
        }
        
        if (attrs == null) {
            return alp;
        }
        
        // This is reached only after both checks, so no TypedArray is obtained without a context
        // and attributes.
        TypedArray a = $.obtainStyledAttributes(attrs, R.styleable.线性布局_Layout);
        
        final int pzwz = R.styleable.线性布局_Layout_占比;
        if (a.hasValue(pzwz)) {
            // The fallback is the standard weight, but hasValue guarantees it is never used.
            alp.weight = a.getFloat(pzwz, alp.weight);
        }
        final int gravityZwz = R.styleable.线性布局_Layout_布局对齐方式;
        if (a.hasValue(gravityZwz)) {
            // fromGravity turns the current gravity into the attribute's own scale so the default
            // would round-trip through toGravity; the value is read only when hasValue is true.
            alp.gravity = GravityMapper.toGravity(a.getInt(gravityZwz, GravityMapper.fromGravity(alp.gravity)));
        }
        
        // Recycled before returning because TypedArray instances are pooled and must not be
        // touched afterwards.
        a.recycle();
        return alp;
    }

    private void init(Context 上下文, AttributeSet 属性集合) {
        // This runs before the null check, so the container loads its attributes even when no
        // context is given.
        container.loadAttributes(上下文, 属性集合);
        
        if (上下文 == null) {
            // Without a context, orientation stays at LinearLayout's default and the background is
            // not refreshed.
            return;
        }
        
        // VERTICAL is used whenever the attribute set is null or lacks an orientation entry.
        int direction = VERTICAL;
        
        if (属性集合 != null) {
            TypedArray ta = 上下文.obtainStyledAttributes(属性集合, R.styleable.线性布局);
            
            final int gravity = R.styleable.线性布局_对齐方式;
            if (ta.hasValue(gravity)) {
                // The attribute's integer is converted by GravityMapper before reaching
                // setGravity; the 0 fallback is unused because of hasValue.
                setAlignment(GravityMapper.toGravity(ta.getInt(gravity, 0)));
            }
            
            final int pzwz = R.styleable.线性布局_占比总数;
            if (ta.hasValue(pzwz)) {
                // The -1 fallback is never read because hasValue is checked first; a stored value
                // of zero or less makes LinearLayout sum the child weights.
                float weightTotal = ta.getFloat(pzwz, -1);
                setWeightTotal(weightTotal);
            }
            
            // No hasValue check is needed here, because the VERTICAL default covers an absent
            // attribute.
            direction = ta.getInt(R.styleable.线性布局_排列方向, VERTICAL);
            ta.recycle();
        }
        
        applyOrientation(direction);
        // The background is refreshed last, after alignment, weight total and orientation are
        // applied.
        container.updateBackground();
        
    }
    
}
