/*
 * A horizontally scrolling container that offers one item-collection API, forwarding most styling,
 * sizing, padding, listener and child-management calls to a single ViewGroupContainer helper bound
 * to this view, while scroll-specific calls go straight to HorizontalScrollView. Every constructor
 * runs initAttrs, which lets the helper read XML attributes and then applies the fill-viewport
 * flag and rebuilds the background. Framework lifecycle callbacks go first to super, then to the
 * helper's listener dispatch, then to an overridable no-op hook, so a subclass sees each event
 * after the registered listeners. Scroll events differ: they reach a listener stored in this class
 * rather than in the helper.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.view.ChildViewUtils;
import app.ui.view.ItemCollection;
import app.ui.view.ViewGroupContainer;

/**
 * Children carry FrameLayout.LayoutParams, the type HorizontalScrollView inherits from
 * FrameLayout. generateLayoutParams builds that type, and the child gravity methods cast to it.
 */
@annotations.ViewPreview
public class 横向滚动布局 extends HorizontalScrollView implements ItemCollection {

    /**
     * Built in the field initializer with this view as host. Java runs it after the super
     * constructor returns and before the constructor body, so the helper already exists when
     * initAttrs calls it.
     */
    private final ViewGroupContainer viewHelper = new ViewGroupContainer(this);
    /**
     * Null until setScrollListener is called. Only onScrollChanged reads it; the helper never
     * holds this listener.
     */
    private 滚动布局.ScrollListener scrollListener;

    /**
     * For views created in code. Null attributes make initAttrs skip the styled-attribute read, so
     * fill viewport ends up false.
     */
    public 横向滚动布局(Context 上下文) {
        super(上下文);
        initAttrs(上下文, null);
    }

    public 横向滚动布局(Context 上下文, @Nullable AttributeSet 属性集合) {
        super(上下文, 属性集合);
        initAttrs(上下文, 属性集合);
    }

    public 横向滚动布局(Context 上下文, @Nullable AttributeSet 属性集合, int 风格属性) {
        super(上下文, 属性集合, 风格属性);
        initAttrs(上下文, 属性集合);
    }

    /**
     * The helper loads its attributes before the context check, so it sees every call, even one
     * with a null context. With a null context the method returns before the fill flag and
     * background are applied. With a null attribute set the flag stays false but is still applied,
     * and the background is still rebuilt.
     */
    private void initAttrs(Context 上下文, @Nullable AttributeSet 属性集合) {
        viewHelper.loadAttributes(上下文, 属性集合);
        if (上下文 == null) {
            return;
        }

        boolean 填充视图 = false;
        if (属性集合 != null) {
            TypedArray 属性 = 上下文.obtainStyledAttributes(属性集合, R.styleable.横向滚动布局);
            填充视图 = 属性.getBoolean(R.styleable.横向滚动布局_填充视图, false);
            // Required after reading a TypedArray so the framework can reuse it; later reads must
            // not touch this instance.
            属性.recycle();
        }
        setFillingViewport(填充视图);
        // Runs last so the background reflects whatever the helper loaded from the attributes
        // above.
        viewHelper.updateBackground();
    }

    @Override
    public void setCornerRadiiPerCorner(float 左上角x, float 左上角y, float 右上角x, float 右上角y, float 右下角x, float 右下角y, float 左下角x, float 左下角y) {
        viewHelper.setCornerRadiiPerPoint(左上角x, 左上角y, 右上角x, 右上角y, 右下角x, 右下角y, 左下角x, 左下角y);
    }

    @Override
    public void setWindowListener(DelegatingView.AttachListener 事件) {
        viewHelper.setWindowListener(事件);
    }

    @Override
    public void setSizeChangeListener(DelegatingView.SizeChangeListener 事件) {
        viewHelper.setSizeChangeListener(事件);
    }

    @Override
    public void setVisibilityListener(DelegatingView.VisibilityListener 事件) {
        viewHelper.setVisibilityListener(事件);
    }

    @Override
    public void setClickListener(DelegatingView.ClickListener 事件) {
        viewHelper.setClickListener2(事件);
    }

    @Override
    public void setLongClickListener(DelegatingView.ClickListener 事件) {
        viewHelper.setLongClickListener2(事件);
    }

    @Override
    public void setTouchListener(DelegatingView.TouchListener 事件) {
        viewHelper.setTouchListener(事件);
    }

    @Override
    public void setFocusListener(DelegatingView.FocusChangeListener 事件) {
        viewHelper.setFocusListener(事件);
    }

    /**
     * Replaces any earlier listener; passing null stops scroll callbacks while
     * onScrollPositionChanged still runs.
     */
    public void setScrollListener(滚动布局.ScrollListener 事件) {
        this.scrollListener = 事件;
    }

    @Override
    public void setBackgroundColor2(int 颜色值) {
        viewHelper.updateBackgroundColor(颜色值);
    }

    public void setRippleEnabled(boolean 是否启用) {
        viewHelper.setRippleEnabled(是否启用);
    }

    @Override
    public void setRippleColor(int 值) {
        viewHelper.setRippleColor(值);
    }

    @Override
    public int getRippleColor() {
        return viewHelper.getRippleColor();
    }

    /**
     * ColorStateList.valueOf gives one colour for every state, so pressed, focused and default
     * states all get the same tint. The tint goes straight to the framework background and does
     * not pass through the helper.
     */
    public void setTintColor(int 值) {
        setBackgroundTintList(android.content.res.ColorStateList.valueOf(值));
    }

    @Override
    public void setAlpha2(int 值) {
        viewHelper.setAlpha(值);
    }

    @Override
    public int getAlpha2() {
        return viewHelper.getAlpha();
    }

    @Override
    public void setRectBounds(float 左上角, float 右上角, float 右下角, float 左下角) {
        viewHelper.setCornerRadii(左上角, 右上角, 右下角, 左下角);
    }

    @Override
    public void setCornerRadiusAll(int 圆角大小) {
        viewHelper.setBorderRadius(圆角大小);
    }

    @Override
    public int getCornerRadius() {
        return viewHelper.getCornerRadius();
    }

    @Override
    public void setCornerRadii(int 左上角, int 右上角, int 左下角, int 右下角) {
        viewHelper.setCornerRadii(左上角, 右上角, 右下角, 左下角);
    }

    @Override
    public void setBorderColor(int 颜色值) {
        viewHelper.updateBorderColor(颜色值);
    }

    @Override
    public void setBorderWidth(int 值) {
        viewHelper.updateBorderWidth(值);
    }

    @Override
    public int getBorderWidth() {
        return viewHelper.getBorderWidth();
    }

    /**
     * Returns the framework's current background drawable as an Object, the same value
     * getDrawable2 returns.
     */
    public Object getBackgroundObject() {
        return getBackground();
    }

    @Override
    public void setBorderType(int 值) {
        viewHelper.setBorderType(值);
    }

    @Override
    public int getBorderType() {
        return viewHelper.getBorderType();
    }

    @Override
    public void setElevation2(float 值) {
        viewHelper.setElevation(值);
    }

    @Override
    public void setShadowColor(int 值) {
        viewHelper.setShadowColor(值);
    }

    @Override
    public int getShadowColor() {
        return viewHelper.getShadowColor();
    }

    @Override
    public float getElevation2() {
        return viewHelper.getElevation();
    }

    @Override
    public void setShadowEnabled(boolean 可否) {
        viewHelper.setShadowEnabled(可否);
    }

    @Override
    public void clearShadow() {
        viewHelper.clearShadow();
    }

    @Override
    public float getShadowRadius() {
        return viewHelper.getShadowRadius();
    }

    /**
     * The cast truncates toward zero, so a helper offset of 2.7 becomes 2 and -2.7 becomes -2.
     * getShadowOffsetY does the same.
     */
    @Override
    public int getShadowOffsetX() {
        return (int) viewHelper.getShadowDx();
    }

    @Override
    public int getShadowOffsetY() {
        return (int) viewHelper.getShadowDy();
    }

    @Override
    public void setShadowRadius(int 值) {
        viewHelper.setShadowRadius(值);
    }

    @Override
    public void setShadowOffsetX(int 值) {
        viewHelper.setShadowDx(值);
    }

    @Override
    public void setShadowOffsetY(int 值) {
        viewHelper.setShadowDy(值);
    }

    @Override
    public int getBackgroundColor() {
        return viewHelper.getBackgroundColor();
    }

    @Override
    public int getBorderColor() {
        return viewHelper.getBorderColor();
    }

    /**
     * Reads the helper's hostView field directly instead of going through a getter.
     */
    @Override
    public Object getHostView() {
        return viewHelper.hostView;
    }

    @Override
    public void setEnabled2(boolean 可否) {
        viewHelper.setEnabled(可否);
    }

    @Override
    public void setGravity2(int 值) {
        viewHelper.setGravity2(值);
    }

    @Override
    public int getGravity2() {
        return viewHelper.getGravity2();
    }

    public void setOrientation(int 值) {
        viewHelper.setOrientation(值);
    }

    @Override
    public void setPaddings(int 左, int 上, int 右, int 下) {
        viewHelper.setPadding(左, 上, 右, 下);
    }

    @Override
    public void setPaddingLeft(int 值) {
        viewHelper.setPaddingLeft(值);
    }

    @Override
    public void setPaddingTop(int 值) {
        viewHelper.setPaddingTop(值);
    }

    @Override
    public void setPaddingRight(int 值) {
        viewHelper.setPaddingRight(值);
    }

    @Override
    public void setPaddingBottom(int 值) {
        viewHelper.setPaddingBottom(值);
    }

    @Override
    public int getPaddingLeft2() {
        return viewHelper.getHostPaddingLeft();
    }

    public int getPaddingTop2() {
        return viewHelper.getHostPaddingTop();
    }

    @Override
    public int getPaddingRight2() {
        return viewHelper.getHostPaddingRight();
    }

    @Override
    public int getPaddingBottom2() {
        return viewHelper.getHostPaddingBottom();
    }

    @Override
    public void setHorizontalMargins(int 左, int 右) {
        viewHelper.setHorizontalMargins(左, 右);
    }

    @Override
    public void setVerticalMargins(int 上, int 下) {
        viewHelper.setVerticalMargins(上, 下);
    }

    @Override
    public void setVerticalPadding(int 上, int 下) {
        viewHelper.setVerticalPadding(上, 下);
    }

    @Override
    public void setHorizontalPadding(int 左, int 右) {
        viewHelper.setHorizontalPadding(左, 右);
    }

    @Override
    public void setSize(int 宽度值, int 高度值) {
        viewHelper.setLayoutSize(宽度值, 高度值);
    }

    public void setMinWidth(int 宽度值) {
        viewHelper.setMinimumWidth(宽度值);
    }

    public void setMaxWidth2(int 宽度值) {
        viewHelper.setMaxWidth2(宽度值);
    }

    @Override
    public void setMinHeight(int 高度值) {
        viewHelper.setMinimumHeight(高度值);
    }

    @Override
    public void setMaxHeight(int 高度值) {
        viewHelper.setMaxHeight(高度值);
    }

    @Override
    public int getWidth2() {
        return viewHelper.getHostWidth();
    }

    @Override
    public int getHeight2() {
        return viewHelper.getHostHeight();
    }

    /**
     * Returns the raw width from the layout params, so it can be MATCH_PARENT (-1) or WRAP_CONTENT
     * (-2) rather than pixels. It returns 0 when no params have been assigned yet.
     */
    public int getLayoutWidth() {
        return getLayoutParams() == null ? 0 : getLayoutParams().width;
    }

    @Override
    public int getMaxHeight2() {
        return viewHelper.getMaxHeight2();
    }

    @Override
    public int getMinHeight() {
        return viewHelper.getHostMinimumHeight();
    }

    public int getMinWidth() {
        return viewHelper.getHostMinimumWidth();
    }

    /**
     * False maps to GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
     * setVisibilityState takes any of the three framework constants.
     */
    @Override
    public void setVisible(boolean 可否) {
        viewHelper.setVisibility(可否 ? VISIBLE : GONE);
    }

    public void setVisibilityState(int 状态) {
        viewHelper.setVisibility(状态);
    }

    @Override
    public void setSelected2(boolean 状态) {
        setSelected(状态);
    }

    @Override
    public void setRippleEffectEnable(boolean 可否) {
        viewHelper.setRippleEnabled(可否);
    }

    @Override
    public void setPressable(boolean 可否) {
        viewHelper.setClickable(可否);
    }

    public void setRotationAngle(int 值) {
        setRotation(值);
    }

    @Override
    public void setBackgroundImagePath(String 文件地址) {
        viewHelper.setBackgroundImagePath(文件地址);
    }

    @Override
    public String getBackgroundImagePath() {
        return viewHelper.getBackgroundImagePath();
    }

    public void setViewId(int 资源id) {
        setId(资源id);
    }

    @Override
    public void setNameValue(String 描述内容) {
        viewHelper.setContentDescription(描述内容);
    }

    @Override
    public String getName() {
        return viewHelper.getHostContentDescription();
    }

    @Override
    public void setTag2(int 键名, Object 数据) {
        viewHelper.setTagWithKey(键名, 数据);
    }

    @Override
    public Object getTag2(int 键名) {
        return viewHelper.getHostTag(键名);
    }

    @Override
    public void setBitmap(Bitmap 位图数据) {
        viewHelper.updateBackgroundBitmap(位图数据);
    }

    @Override
    public Bitmap getBitmap() {
        return viewHelper.getBackgroundBitmap();
    }

    @Override
    public void setImageBytes(byte[] 字节数组) {
        viewHelper.setBackgroundBytes(字节数组);
    }

    @Override
    public void setTagObject(Object 数据) {
        viewHelper.setTag(数据);
    }

    @Override
    public Object getDrawable2() {
        return getBackground();
    }

    @Override
    public void clearDrawable() {
        // Clears the background image by passing a null bitmap to the same helper path that
        // setBitmap uses.
        viewHelper.updateBackgroundBitmap(null);
    }

    @Override
    public Context getContext2() {
        return viewHelper.getHostContext();
    }

    @Override
    public int getItemCount() {
        return viewHelper.getChildCount();
    }

    /**
     * Children arrive as plain Objects, and the helper converts and places them. The index rules
     * and what happens with an out-of-range index are left to the helper.
     */
    @Override
    public void insertItem(Object 子布局对象, int 索引) {
        viewHelper.addChildAt(子布局对象, 索引);
    }

    @Override
    public Object getItem(int 索引) {
        return viewHelper.getChildAt(索引);
    }

    @Override
    public void addItem(Object 子布局对象) {
        viewHelper.addChild(子布局对象);
    }

    @Override
    public void removeAt(int 索引) {
        viewHelper.removeChildAt(索引);
    }

    @Override
    public void moveItem(int 起始位置, int 数量) {
        viewHelper.moveChild(起始位置, 数量);
    }

    @Override
    public void removeObject(Object 子布局对象) {
        viewHelper.removeChild(子布局对象);
    }

    @Override
    public void clearItems() {
        viewHelper.removeAllChildren();
    }

    /**
     * An object that ChildViewUtils reports as empty is ignored. When the child has no layout
     * params yet, fresh ones take its current pixel width and height as fixed sizes; both are 0
     * before the child has been laid out. Calling setLayoutParams afterwards asks the framework
     * for a new layout pass.
     */
    public void setChildGravity(Object 子布局对象, int 对齐方式) {
        if (ChildViewUtils.isEmpty(子布局对象)) {
            return;
        }
        View 子布局视图 = ChildViewUtils.toView(子布局对象);

        FrameLayout.LayoutParams 参数 = (FrameLayout.LayoutParams) 子布局视图.getLayoutParams();
        if (参数 == null) {
            参数 = new FrameLayout.LayoutParams(子布局视图.getWidth(), 子布局视图.getHeight());
        }
        参数.gravity = 对齐方式;
        子布局视图.setLayoutParams(参数);
    }

    /**
     * Returns 0 for an empty object. For a child without params it reports the gravity of freshly
     * built FrameLayout.LayoutParams, the framework's unspecified value of -1. Those temporary
     * params are never attached to the child.
     */
    public int getChildGravity(Object 子布局对象) {
        if (ChildViewUtils.isEmpty(子布局对象)) {
            return 0;
        }

        View view = ChildViewUtils.toView(子布局对象);
        FrameLayout.LayoutParams 参数 = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (参数 == null) {
            参数 = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
        }
        return 参数.gravity;
    }

    @Override
    public void requestLayoutNow() {
        requestLayout();
    }

    @Override
    public void invalidateShape() {
        viewHelper.updateBackground();
    }

    @Override
    public void resetRipple() {
        viewHelper.updateBackground();
    }

    /**
     * The inflater calls this for each XML child. The standard layout attributes are parsed first
     * by the FrameLayout.LayoutParams constructor, and then the custom alignment attribute
     * overrides gravity only when present. GravityMapper converts the attribute's value to
     * framework gravity. The fallback passed to getInt is the current gravity mapped back through
     * fromGravity, so an unusable value keeps the gravity already parsed.
     */
    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet 属性集合) {
        Context 上下文 = getContext();
        FrameLayout.LayoutParams 参数 = new FrameLayout.LayoutParams(上下文, 属性集合);
        // Without a context or attributes there is nothing custom to read, so the plain parsed
        // params are returned.
        if (上下文 == null || 属性集合 == null) {
            return 参数;
        }

        TypedArray 属性 = 上下文.obtainStyledAttributes(属性集合, R.styleable.横向滚动布局_Layout);
        int 布局对齐方式 = R.styleable.横向滚动布局_Layout_布局对齐方式;
        if (属性.hasValue(布局对齐方式)) {
            参数.gravity = app.ui.view.GravityMapper.toGravity(属性.getInt(布局对齐方式, app.ui.view.GravityMapper.fromGravity(参数.gravity)));
        }
        属性.recycle();
        return 参数;
    }

    /**
     * No-op hooks for subclasses, each called after the helper has dispatched the matching event
     * to its listeners.
     */
    public void onAttachedHook() {
    }

    public void onDetached() {
    }

    public void onFocusStateChanged(boolean 是否获得焦点, int 方向, Object previouslyFocusedRect) {
    }

    public void onScrollPositionChanged(int 新横坐标, int 新纵坐标, int 原横坐标, int 原纵坐标) {
    }

    public void onSizeChangedHook(int 新宽度, int 新高度, int 原宽度, int 原高度) {
    }

    public void onVisibilityUpdated(Object 视图数据, int 可视状态) {
    }

    /**
     * Super runs first so the framework's attached state is current before the helper's listeners
     * and the hook see the event. The other lifecycle overrides below keep the same order.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewHelper.dispatchAttached();
        onAttachedHook();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewHelper.dispatchDetached();
        onDetached();
    }

    @Override
    public void onFocusChanged(boolean 是否获取焦点, int 焦点方向, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(是否获取焦点, 焦点方向, previouslyFocusedRect);
        viewHelper.notifyFocusChanged(是否获取焦点, 焦点方向, previouslyFocusedRect);
        onFocusStateChanged(是否获取焦点, 焦点方向, previouslyFocusedRect);
    }

    @Override
    public void onScrollChanged(int 当前左边, int 当前顶部, int 旧左, int 旧顶) {
        super.onScrollChanged(当前左边, 当前顶部, 旧左, 旧顶);
        // Reading the field once means the null check and the call use the same listener, even if
        // another one is set during the callback.
        滚动布局.ScrollListener 事件 = this.scrollListener;
        if (事件 != null) {
            事件.onScrolled(当前左边, 当前顶部, 旧左, 旧顶);
        }
        onScrollPositionChanged(当前左边, 当前顶部, 旧左, 旧顶);
    }

    @Override
    public void onSizeChanged(int 当前宽度, int 当前高度, int 旧宽度, int 旧高度) {
        super.onSizeChanged(当前宽度, 当前高度, 旧宽度, 旧高度);
        viewHelper.notifySizeChanged(当前宽度, 当前高度, 旧宽度, 旧高度);
        onSizeChangedHook(当前宽度, 当前高度, 旧宽度, 旧高度);
    }

    @Override
    public void onVisibilityChanged(@NonNull View 视图, int 可见性) {
        super.onVisibilityChanged(视图, 可见性);
        viewHelper.dispatchVisibilityChanged(视图, 可见性);
        onVisibilityUpdated(视图, 可见性);
    }

    public void enableBarFading(boolean 可否) {
        setScrollbarFadingEnabled(可否);
    }

    /**
     * fullScroll scrolls toward the right edge and may also move focus. Its boolean result is
     * discarded.
     */
    public void scrollToEnd() {
        fullScroll(FOCUS_RIGHT);
    }

    public boolean isFillingViewport() {
        return isFillViewport();
    }

    /**
     * Passes 0 as the horizontal delta, so only the vertical offset is requested.
     */
    public void scrollVerticallyBy(int 距离) {
        super.scrollBy(0, 距离);
    }

    public void applyScrollBarStyle(int 风格) {
        setScrollBarStyle(风格);
    }

    public void setFillingViewport(boolean 是否填充) {
        setFillViewport(是否填充);
    }

    public void updateScrollBarSize(int 大小) {
        setScrollBarSize(大小);
    }

    public boolean isVerticalBarShown() {
        return isVerticalScrollBarEnabled();
    }

    public void setBarFadeDuration(int 持续时间) {
        setScrollBarFadeDuration(持续时间);
    }

    /**
     * getMaxScrollAmount is the distance the framework allows for one arrow-key scroll, half the
     * view's width, not the full scrollable range.
     */
    public int getMaxScroll() {
        return getMaxScrollAmount();
    }

    public void scrollToLeft() {
        fullScroll(FOCUS_LEFT);
    }

    /**
     * A single flag drives both the vertical and horizontal scroll bars.
     */
    public void setBarsEnabled(boolean 是否启用) {
        setVerticalScrollBarEnabled(是否启用);
        setHorizontalScrollBarEnabled(是否启用);
    }

    public void setBarFadeDelay(int 延迟时间) {
        setScrollBarDefaultDelayBeforeFade(延迟时间);
    }

    public int getBarStyle() {
        return getScrollBarStyle();
    }

    public boolean isBarFadingEnabled() {
        return isScrollbarFadingEnabled();
    }

    /**
     * Because x is passed as 0, this also moves the horizontal offset back to the start.
     */
    public void scrollVerticallyTo(int 位置) {
        super.scrollTo(0, 位置);
    }

    public int getScrollOffsetY() {
        return getScrollY();
    }

    public int getBarFadeDelay() {
        return getScrollBarDefaultDelayBeforeFade();
    }

    public int getBarSize() {
        return getScrollBarSize();
    }

    public int getBarFadeDuration() {
        return getScrollBarFadeDuration();
    }

    /**
     * Compares the first child's measured width with the right edge of the visible window. For a
     * child width of 1000 and a view width of 400, a scrollX of 600 gives 1000 <= 1000, which is
     * true, while 599 gives false. With no child the result is false.
     */
    public boolean isAtEnd() {
        return getChildCount() > 0 && getChildAt(0).getMeasuredWidth() <= getScrollX() + getWidth();
    }

    /**
     * Returns false when there is no child, even though scrollX is then 0.
     */
    public boolean isAtStart() {
        return getChildCount() > 0 && getScrollX() == 0;
    }

    /**
     * Its onScroll has an empty default body, so a subclass overrides it only when it needs the
     * callback.
     */
    public static abstract class ScrollCallback {
        public void onScroll(int 新横坐标, int 新纵坐标, int 原横坐标, int 原纵坐标) {
        }
    }
}
