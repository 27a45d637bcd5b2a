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
 * A LinearLayout that forwards the ItemCollection calls to a ViewGroupContainer and handles only
 * orientation, weight total, content alignment and per-child weight and gravity itself.
 */
@ViewPreview
public class WeightedLinearLayout extends LinearLayout implements ItemCollection {
    /**
     * These mirror LinearLayout's own constants, so values from either can be passed to
     * applyOrientation and compared with getOrientationMode.
     */
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    private static final String TAG = WeightedLinearLayout.class.getSimpleName();
    private final ViewGroupContainer container;

    public WeightedLinearLayout(Context 上下文) {
        super(上下文);
        
        // The container must exist before init runs, because init starts by passing the attributes
        // to it.
        container = new ViewGroupContainer(this);
        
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
        
        init(上下文, 属性集合);
    }

    @Override
    public void setScrollEvent(ViewEvents.ScrollEvent 事件) {
        container.setScrollEvent(事件);
    }

    @Override
    public void removeAllChildObjects() {
        container.removeAllChildObjects();
    }

    @Override
    public void requestComponentFocus() {
        container.requestComponentFocus();
    }

    @Override
    public int getLeftPadding() {
        return container.getLeftPadding();
    }

    @Override
    public void setBackgroundBytes(byte[] 字节数组) {
        container.setBackgroundBytes(字节数组);
    }

    @Override
    public void setLeftPadding(int 值) {
        container.setLeftPadding(值);
    }

    @Override
    public Object getData() {
        return container.getData();
    }

    @Override
    public void setTopPadding(int 值) {
        container.setTopPadding(值);
    }

    @Override
    public void setComponentEnabled(boolean 是否启用) {
        container.setComponentEnabled(是否启用);
    }

    @Override
    public int getTopPadding() {
        return container.getTopPadding();
    }

    @Override
    public void setVisibleState(int 状态) {
        container.setVisibleState(状态);
    }

    @Override
    public void setBackgroundColorValue(int 颜色值) {
        container.setBackgroundColorValue(颜色值);
    }

    @Override
    public void setPaddingValues(int 左, int 上, int 右, int 下) {
        container.setPaddingValues(左, 上, 右, 下);
    }

    @Override
    public void setHorizontalPadding(int 左, int 右) {
        container.setHorizontalPadding(左, 右);
    }

    @Override
    public void setClickableState(boolean 可否) {
        container.setClickableState(可否);
    }

    @Override
    public int getRightPadding() {
        return container.getRightPadding();
    }

    @Override
    public void setRightPadding(int 值) {
        container.setRightPadding(值);
    }

    @Override
    public void setBottomPadding(int 值) {
        container.setBottomPadding(值);
    }

    @Override
    public void putTagData(int 键名, Object 数据) {
        container.putTagData(键名, 数据);
    }

    @Override
    public void removeChildRange(int 起始位置, int 数量) {
        container.removeChildRange(起始位置, 数量);
    }

    @Override
    public void setFlingEvent(ViewEvents.FlingEvent 事件) {
        container.setFlingEvent(事件);
    }

    @Override
    public Object getTagData(int 键名) {
        return container.getTagData(键名);
    }

    @Override
    public void setBackgroundFile(String 文件地址) {
        container.setBackgroundFile(文件地址);
    }

    @Override
    public void setBackgroundBitmap(Bitmap 位图数据) {
        container.setBackgroundBitmap(位图数据);
    }

    public void setAlignment(int 对齐方式) {
        // This aligns the content inside this layout, not this layout within its parent.
        super.setGravity(对齐方式);
    }


    @Override
    public void setCornerRadius(int 圆角大小) {
        container.setCornerRadius(圆角大小);
    }

    @Override
    public String getDescription() {
        return container.getDescription();
    }

    @Override
    public void setHorizontalMargin(int 左, int 右) {
        container.setHorizontalMargin(左, 右);
    }

    @Override
    public int getBottomPadding() {
        return container.getBottomPadding();
    }

    @Override
    public void setLongClickableState(boolean 可否) {
        container.setLongClickableState(可否);
    }

    @Override
    public int getLeftMargin() {
        return container.getLeftMargin();
    }

    @Override
    public int getTopMargin() {
        return container.getTopMargin();
    }

    @Override
    public int getRightMargin() {
        return container.getRightMargin();
    }

    @Override
    public void setMarginValues(int 左, int 上, int 右, int 下) {
        container.setMarginValues(左, 上, 右, 下);
    }

    @Override
    public void setDragEvent(ViewEvents.DragEvent 事件) {
        container.setDragEvent(事件);
    }


    @Override
    public void removeChildAtIndex(int 索引) {
        container.removeChildAtIndex(索引);
    }

    @Override
    public void setLeftMargin(int 值) {
        container.setLeftMargin(值);
    }

    @Override
    public Object getChildObjectAt(int 索引) {
        return container.getChildObjectAt(索引);
    }

    @Override
    public int getBottomMargin() {
        return container.getBottomMargin();
    }

    /**
     * At zero or below, LinearLayout uses the sum of the children's weights. Otherwise the total
     * is fixed: with a total of 6, children weighted 1 and 2 share only 3/6 of the spare space,
     * and the rest stays empty.
     */
    public void setWeightTotal(float 占比总数) {
        super.setWeightSum(占比总数);
    }

    @Override
    public void insertChildObject(Object 子布局对象, int 索引) {
        container.insertChildObject(子布局对象, 索引);
    }

    @Override
    public float getAlphaValue() {
        return container.getAlphaValue();
    }

    @Override
    public int getLayoutWidth() {
        return container.getLayoutWidth();
    }

    @Override
    public void setLayoutWidth(int 宽度值) {
        container.setLayoutWidth(宽度值);
    }

    @Override
    public String getTypeName() {
        return container.getTypeName();
    }

    @Override
    public void setClickEvent(ViewEvents.ClickEvent 事件) {
        container.setClickEvent(事件);
    }

    @Override
    public void setVerticalPadding(int 上, int 下) {
        container.setVerticalPadding(上, 下);
    }

    @Override
    public void setMinWidthValue(int 宽度值) {
        container.setMinWidthValue(宽度值);
    }

    @Override
    public int getLayoutHeight() {
        return container.getLayoutHeight();
    }

    @Override
    public void refreshComponent() {
        container.refreshComponent();
    }

    @Override
    public void setDescription(String 描述内容) {
        container.setDescription(描述内容);
    }

    @Override
    public void setSelectedState(boolean 状态) {
        container.setSelectedState(状态);
    }

    @Override
    public void clearComponentFocus() {
        container.clearComponentFocus();
    }

    @Override
    public void setBackgroundResId(int 资源id) {
        container.setBackgroundResId(资源id);
    }

    @Override
    public Context getComponentContext() {
        return container.getComponentContext();
    }

    @Override
    public void setTopMargin(int 值) {
        container.setTopMargin(值);
    }

    @Override
    public void setVerticalMargin(int 上, int 下) {
        container.setVerticalMargin(上, 下);
    }

    @Override
    public void setAlphaValue(float 值) {
        container.setAlphaValue(值);
    }


    /**
     * Returns 0 for a child ChildViewUtils rejects. The child's layout params must be
     * LinearLayout.LayoutParams, or the cast throws.
     */
    public float getChildWeight(Object 子布局对象) {
        if (ChildViewUtils.isInvalidChild(子布局对象)) {
            return 0;
        }
        View v = ChildViewUtils.toChildView(子布局对象);
        
        LinearLayout.LayoutParams slp = (LayoutParams) v.getLayoutParams();
        // A child with no params yet gets a throwaway instance that is never attached, so the
        // default weight of 0 is returned.
        if (slp == null) {
            slp = new LayoutParams(v.getWidth(), v.getHeight());
        }
        return slp.weight;
    }

    @Override
    public int getMinWidthValue() {
        return container.getMinWidthValue();
    }

    @Override
    public int getMinHeightValue() {
        return container.getMinHeightValue();
    }

    @Override
    public void setLongClickEvent(ViewEvents.ClickEvent 事件) {
        container.setLongClickEvent(事件);
    }

    @Override
    public void addChildObject(Object 子布局对象) {
        container.addChildObject(子布局对象);
    }

    @Override
    public int getBackgroundColorValue() {
        return container.getBackgroundColorValue();
    }

    @Override
    public void setFocusableState(boolean 可否) {
        container.setFocusableState(可否);
    }

    @Override
    public int getBorderColorValue() {
        return container.getBorderColorValue();
    }

    @Override
    public void destroyComponent() {
        container.destroyComponent();
    }

    @Override
    public void setRightMargin(int 值) {
        container.setRightMargin(值);
    }

    /**
     * Does nothing for a child ChildViewUtils rejects. The child's layout params must be
     * LinearLayout.LayoutParams, or the cast throws.
     */
    public void setChildGravity(Object 子布局对象, int 对齐方式) {
        if (ChildViewUtils.isInvalidChild(子布局对象)) {
            return;
        }
        
        View v = ChildViewUtils.toChildView(子布局对象);
        LayoutParams slp = (LayoutParams) v.getLayoutParams();
        if (slp == null) {
            // The new params take the child's current pixel size, which is 0 by 0 before its first
            // layout, instead of a wrap or match setting.
            slp = new LayoutParams(v.getWidth(), v.getHeight());
        }
        slp.gravity = 对齐方式;
        // Setting the params again, even the same instance, is what asks for a new layout so the
        // new gravity is used.
        v.setLayoutParams(slp);
    }

    @Override
    public void setCornerRadiiXY(float 左上角x, float 左上角y, float 右上角x, float 右上角y, float 右下角x, float 右下角y, float 左下角x, float 左下角y) {
        container.setCornerRadiiXY(左上角x, 左上角y, 右上角x, 右上角y, 右下角x, 右下角y, 左下角x, 左下角y);
    }

    @Override
    public void setBottomMargin(int 值) {
        container.setBottomMargin(值);
    }

    @Override
    public int getVisibleState() {
        return container.getVisibleState();
    }


    /**
     * Returns 0 for a child ChildViewUtils rejects, but -1, LinearLayout's "no gravity" default,
     * for a child without params, because the throwaway instance below is never attached.
     */
    public int getChildGravity(Object 子布局对象) {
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
    public void removeChildObject(Object 子布局对象) {
        container.removeChildObject(子布局对象);
    }

    @Override
    public int getCornerRadius() {
        return container.getCornerRadius();
    }

    @Override
    public void setScrollStateEvent(ViewEvents.ScrollStateEvent 事件) {
        container.setScrollStateEvent(事件);
    }

    /**
     * Attach and detach report to the same container handler. The subclass hook runs last, so it
     * sees the container already updated.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        container.handleAttachStateChanged();
        onAttachedHook();
    }

    // Hooks below are empty here and meant to be overridden
    public void onAttachedHook() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        container.handleAttachStateChanged();
        onDetachedHook();
    }

    public void onDetachedHook() {

    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The container sees the change after the platform's own focus handling. The hook is
        // called with the same three values.
        container.handleFocusChanged(gainFocus, direction, previouslyFocusedRect);
        onChildFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }


    public void onChildFocusChanged(boolean gainFocus, int direction, Object previouslyFocusedRect) {
        
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        container.handleSizeChanged(w, h, oldw, oldh);
        onSizeChangedHook(w, h, oldw, oldh);
    }

    public void onSizeChangedHook(int w, int h, int oldw, int oldh) {
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        container.handleVisibilityChanged(changedView, visibility);
        onChildVisibilityChanged(changedView, visibility);
    }


    public void onChildVisibilityChanged(Object 视图数据, int 可视状态) {
        
    }

    @Override
    public void setData(Object 数据) {
        container.setData(数据);
    }

    @Override
    public Bitmap captureBitmap() {
        return container.captureBitmap();
    }

    @Override
    public void bringComponentToFront() {
        container.bringComponentToFront();
    }

    @Override
    public void setCornerRadii(float 左上角, float 右上角, float 右下角, float 左下角) {
        container.setCornerRadii(左上角, 右上角, 右下角, 左下角);
    }

    public float getWeightTotal() {
        return super.getWeightSum();
    }

    public void applyOrientation(int 排列方向) {
        super.setOrientation(排列方向);
    }

    @Override
    public Object getParentObject() {
        return container.getParentObject();
    }

    @Override
    public void setComponentId(int 值) {
        container.setComponentId(值);
    }

    @Override
    public void setFocusableInTouchModeState(boolean 可否) {
        container.setFocusableInTouchModeState(可否);
    }

    @Override
    public int getComponentId() {
        return container.getComponentId();
    }

    @Override
    public void setLayoutSize(int 宽度值, int 高度值) {
        container.setLayoutSize(宽度值, 高度值);
    }

    @Override
    public int getChildObjectCount() {
        return container.getChildObjectCount();
    }

    public int getOrientationMode() {
        return super.getOrientation();
    }

    @Override
    public int getPositionX() {
        return container.getPositionX();
    }

    @Override
    public int getPositionY() {
        return container.getPositionY();
    }

    @Override
    public void setLayoutHeight(int 高度值) {
        container.setLayoutHeight(高度值);
    }

    /**
     * Same preconditions as setChildGravity. A child without params gets one sized to its current
     * pixel size, 0 by 0 before its first layout.
     */
    public void setChildWeight(Object 子布局对象, float 占比) {
        if (ChildViewUtils.isInvalidChild(子布局对象)) {
            return;
        }
        View v = ChildViewUtils.toChildView(子布局对象);
        LayoutParams slp = (LayoutParams) v.getLayoutParams();
        if (slp == null) {
            slp = new LayoutParams(v.getWidth(), v.getHeight());
        }
        slp.weight = 占比;
        // Reassigning the params is needed for the weight change to trigger a new layout.
        v.setLayoutParams(slp);
    }

    @Override
    public void setMinHeightValue(int 高度值) {
        container.setMinHeightValue(高度值);
    }

    @Override
    public void setLayoutEvent(ViewEvents.LayoutEvent 事件) {
        container.setLayoutEvent(事件);
    }

    @Override
    public void setBorderColorValue(int 颜色值) {
        container.setBorderColorValue(颜色值);
    }

    /**
     * The standard layout attributes are read first by the LayoutParams constructor. The custom
     * attributes below then replace weight and gravity only when they are actually set.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        Context $ = getContext();
        
        LayoutParams alp = new LayoutParams($, attrs);
        if ($ == null) {
            return  alp;
        }
        
        if (attrs == null) {
            return alp;
        }
        
        TypedArray a = $.obtainStyledAttributes(attrs, R.styleable.线性布局_Layout);
        
        final int pzwz = R.styleable.线性布局_Layout_占比;
        if (a.hasValue(pzwz)) {
            alp.weight = a.getFloat(pzwz, alp.weight);
        }
        final int gravityZwz = R.styleable.线性布局_Layout_布局对齐方式;
        if (a.hasValue(gravityZwz)) {
            // Gravity.toGravity maps the attribute's value to an Android gravity. The fromGravity
            // fallback only matters if hasValue and getInt ever disagree.
            alp.gravity = GravityMapper.toGravity(a.getInt(gravityZwz, GravityMapper.fromGravity(alp.gravity)));
        }
        
        // The TypedArray has to be recycled before returning. Only the null-context and null-attrs
        // paths skip obtaining one.
        a.recycle();
        return alp;
    }

    /**
     * Shared by all three constructors. With a null context, only the container's initAttributes
     * runs: orientation is not applied and finishInit is not called.
     */
    private void init(Context 上下文, AttributeSet 属性集合) {
        container.initAttributes(上下文, 属性集合);
        
        if (上下文 == null) {
            return;
        }
        
        // Vertical is the default here, even with no attributes, unlike LinearLayout's horizontal
        // default.
        int direction = VERTICAL;
        
        if (属性集合 != null) {
            TypedArray ta = 上下文.obtainStyledAttributes(属性集合, R.styleable.线性布局);
            
            final int gravity = R.styleable.线性布局_对齐方式;
            if (ta.hasValue(gravity)) {
                setAlignment(GravityMapper.toGravity(ta.getInt(gravity, 0)));
            }
            
            final int pzwz = R.styleable.线性布局_占比总数;
            if (ta.hasValue(pzwz)) {
                // The -1 fallback is never used, because the value is only read when the attribute
                // is present.
                float weightTotal = ta.getFloat(pzwz, -1);
                setWeightTotal(weightTotal);
            }
            
            direction = ta.getInt(R.styleable.线性布局_排列方向, VERTICAL);
            ta.recycle();
        }
        
        // Orientation is applied last among the layout settings, and finishInit comes after it, so
        // the container finishes with alignment, weight total and orientation in place.
        applyOrientation(direction);
        container.finishInit();
        
    }
    
}
