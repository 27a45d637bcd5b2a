/*
 * A vertical scroll container built on the platform ScrollView that hands most container work
 * (margins, padding, size, background, borders, corners, tags, children and listeners) to one
 * delegate created with this view as its host. Scroll bar, fading, scroll position and child
 * gravity calls go straight to the inherited ScrollView and FrameLayout APIs instead. Construction
 * loads shared attributes through the delegate, then reads the fill-viewport flag, then refreshes
 * the background. Each lifecycle callback runs the platform code first, then the delegate's
 * dispatch, then an empty overridable hook. Scroll changes skip the delegate and go to an optional
 * callback and then a hook.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.ViewPreview;
import app.ui.view.ChildViewUtils;
import app.ui.view.GravityMapper;
import app.ui.view.ViewContainer;
import app.ui.view.ViewGroupContainer2;

/**
 * Because the platform ScrollView extends FrameLayout, children here carry
 * FrameLayout.LayoutParams, which is what the gravity methods and generateLayoutParams read and
 * write.
 */
@ViewPreview
public class ScrollView extends android.widget.ScrollView implements ViewContainer {

    /**
     * Field initializers run after the superclass constructor returns, so the delegate exists by
     * the time each constructor calls initAttributes.
     */
    private final ViewGroupContainer2 scrollDelegate = new ViewGroupContainer2(this);
    /**
     * Holds at most one callback, null until setScrollCallback is called; onScrollChanged checks
     * it for null before each call.
     */
    private ScrollCallback scrollListener;

    public ScrollView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Shared by all three constructors. The delegate loads its attributes even when context or
     * attrs is null, so it is always initialised before the fill-viewport flag is applied and the
     * background is refreshed.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        boolean fillViewport = false;

        // 1. 交给代理加载通用属性
        scrollDelegate.loadAttributes(context, attrs);
        // A null context returns here, so neither the fill-viewport flag nor the background
        // refresh is applied in that case.
        if (context == null) return;

        // 2. 解析 ScrollView 特有的属性 (fillViewport)
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScrollView);
            fillViewport = ta.getBoolean(R.styleable.ScrollView_fillViewport, false);
            // The TypedArray is recycled as soon as the single flag is read; reading from it after
            // recycle is not allowed.
            ta.recycle();
        }

        // Runs even when no attributes were given, so a view built in code always starts with fill
        // viewport off (false).
        setFillViewportEnabled(fillViewport);

        // Runs last so the background reflects everything the delegate loaded from the attributes
        // above.
        scrollDelegate.updateBackground();
    }

    /**
     * Abstract but with a no-op body, so a subclass overrides only what it needs; it gets the new
     * and old scroll offsets in the order onScrollChanged passes them.
     */
    public abstract static class ScrollCallback {
        public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {}
    }

    @Override
    public int getMarginLeft() {
        return scrollDelegate.getLayoutMarginLeft();
    }

    @Override
    public void setMarginLeft(int val) {
        scrollDelegate.setMarginLeft(val);
    }

    public int getScrollBarStyleValue() {
        return getScrollBarStyle();
    }

    @Override
    public void removeFromParent() {
        scrollDelegate.removeFromParent();
    }

    @Override
    public void setBackgroundImageBytes(byte[] bytes) {
        scrollDelegate.setBackgroundBytes(bytes);
    }

    @Override
    public void setViewWidth(int w) {
        scrollDelegate.setLayoutWidth(w);
    }

    @Override
    public void addChild(Object childView) {
        scrollDelegate.addChild(childView);
    }

    @Override
    public int getMarginTop() {
        return scrollDelegate.getLayoutMarginTop();
    }

    /**
     * Returns 0 for a child that ChildViewUtils treats as null. A child with no layout params gets
     * a throwaway FrameLayout.LayoutParams whose gravity keeps the FrameLayout default of -1
     * (unspecified), and nothing is stored on the view. The cast requires any existing params to
     * be FrameLayout.LayoutParams or a subclass, otherwise it throws ClassCastException.
     */
    public int getChildGravity(Object childView) {
        if (ChildViewUtils.isNullView(childView)) {
            return 0;
        }
        android.view.View view = ChildViewUtils.toView(childView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
        }
        return layoutParams.gravity;
    }

    @Override
    public int getMarginRight() {
        return scrollDelegate.getLayoutMarginRight();
    }

    /**
     * The delay is in milliseconds and is read back by getScrollBarDelay.
     */
    public void setScrollBarDelay(int delay) {
        setScrollBarDefaultDelayBeforeFade(delay);
    }

    @Override
    public void setMarginTop(int val) {
        scrollDelegate.setMarginTop(val);
    }

    public void setFillViewportEnabled(boolean fill) {
        setFillViewport(fill);
    }

    /**
     * Sets both orientations to the same value; isVerticalBarEnabled reports only the vertical
     * one.
     */
    public void setScrollBarsEnabled(boolean enabled) {
        setVerticalScrollBarEnabled(enabled);
        setHorizontalScrollBarEnabled(enabled);
    }

    /**
     * Relative and vertical only. The platform ScrollView clamps the result to the content range,
     * so asking for 500 when 200 pixels remain moves only 200.
     */
    public void scrollByOffset(int offset) {
        super.scrollBy(0, offset);
    }

    @Override
    public void setOutlineCorners(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
        scrollDelegate.setCornerRadiiPerPoint(topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY);
    }

    @Override
    public Object getTagObject() {
        return scrollDelegate.getHostTag();
    }

    /**
     * With no child this returns false even though the scroll offset is 0; with a child it is true
     * only when scrollY is exactly 0.
     */
    public boolean isAtTop() {
        if (getChildCount() > 0) {
            int y = getScrollY();
            return y == 0;
        }
        return false;
    }

    @Override
    public void setHorizontalMargins(int left, int right) {
        scrollDelegate.setHorizontalMargins(left, right);
    }

    @Override
    public void setMarginRight(int val) {
        scrollDelegate.setMarginRight(val);
    }

    /**
     * Absolute and vertical only; the platform clamps the target, so a negative position ends at 0
     * and a position past the end stops at the last scrollable offset.
     */
    public void scrollToOffset(int position) {
        super.scrollTo(0, position);
    }

    public boolean isVerticalBarEnabled() {
        return isVerticalScrollBarEnabled();
    }

    @Override
    public void setClickable2(boolean enable) {
        scrollDelegate.setClickable(enable);
    }

    @Override
    public void setVerticalMargins(int top, int bottom) {
        scrollDelegate.setVerticalMargins(top, bottom);
    }

    @Override
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        scrollDelegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public float getAlpha2() {
        return scrollDelegate.getHostAlpha();
    }

    @Override
    public void setMarginBottom(int val) {
        scrollDelegate.setMarginBottom(val);
    }

    @Override
    public int getMarginBottom() {
        return scrollDelegate.getLayoutMarginBottom();
    }

    @Override
    public void setPaddingLeft(int val) {
        scrollDelegate.setPaddingLeft(val);
    }

    @Override
    public void setMinimumWidth2(int w) {
        scrollDelegate.setMinimumWidth(w);
    }

    @Override
    public void setHorizontalPadding(int left, int right) {
        scrollDelegate.setHorizontalPadding(left, right);
    }

    public void setScrollFadingEnabled(boolean enable) {
        setScrollbarFadingEnabled(enable);
    }

    /**
     * As the platform ScrollView computes it, this is half the view's current height, for example
     * 400 for an 800-pixel-tall view.
     */
    public int getMaxAmount() {
        return getMaxScrollAmount();
    }

    @Override
    public void bringToFrontView() {
        scrollDelegate.bringToFront();
    }

    public int getFadeDuration() {
        return getScrollBarFadeDuration();
    }

    @Override
    public void setBorderRadius(int radius) {
        scrollDelegate.setBorderRadius(radius);
    }

    @Override
    public int getPaddingLeft2() {
        return scrollDelegate.getHostPaddingLeft();
    }

    @Override
    public void setBackgroundFromFile(String filePath) {
        scrollDelegate.setBackgroundFromFile(filePath);
    }

    @Override
    public int getPaddingTop2() {
        return scrollDelegate.getHostPaddingTop();
    }

    @Override
    public int getPaddingRight2() {
        return scrollDelegate.getHostPaddingRight();
    }

    @Override
    public Object getChildAt2(int index) {
        return scrollDelegate.getChildAt(index);
    }

    public int getScrollBarWidth() {
        return getScrollBarSize();
    }

    /**
     * Does nothing for a child that ChildViewUtils treats as null. Without existing params, new
     * ones are made from the child's current pixel width and height as fixed sizes, so a child
     * never laid out gets 0 by 0. Calling setLayoutParams stores the params and asks for a new
     * layout, which makes the gravity take effect.
     */
    public void setChildGravity(Object childView, int gravity) {
        if (ChildViewUtils.isNullView(childView)) {
            return;
        }
        android.view.View view = ChildViewUtils.toView(childView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
        }
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void removeChildRange(int startIndex, int size) {
        scrollDelegate.removeChildRange(startIndex, size);
    }

    @Override
    public int getPaddingBottom2() {
        return scrollDelegate.getHostPaddingBottom();
    }

    @Override
    public void removeAllChildren() {
        scrollDelegate.removeAllChildren();
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        scrollDelegate.setMargins(left, top, right, bottom);
    }

    @Override
    public void setAlpha2(float alpha) {
        scrollDelegate.setHostAlpha(alpha);
    }

    @Override
    public int getWidth2() {
        return scrollDelegate.getHostWidth();
    }

    @Override
    public void setFocusable2(boolean enable) {
        scrollDelegate.setFocusable(enable);
    }

    @Override
    public void addChildAt(Object childView, int index) {
        scrollDelegate.addChildAt(childView, index);
    }

    @Override
    public void setViewHeight(int h) {
        scrollDelegate.setLayoutHeight(h);
    }

    @Override
    public void setPaddingTop(int val) {
        scrollDelegate.setPaddingTop(val);
    }

    @Override
    public void setTagObject(Object tag) {
        scrollDelegate.setTag(tag);
    }

    @Override
    public int getMinimumHeight2() {
        return scrollDelegate.getHostHeight();
    }

    @Override
    public int getViewWidth() {
        return scrollDelegate.getHostMinimumWidth();
    }

    @Override
    public void setPaddingRight(int val) {
        scrollDelegate.setPaddingRight(val);
    }

    public boolean isFadingEnabled() {
        return isScrollbarFadingEnabled();
    }

    @Override
    public int getViewHeight() {
        return scrollDelegate.getHostMinimumHeight();
    }

    @Override
    public Bitmap getBackgroundBitmap() {
        return scrollDelegate.getBackgroundBitmap();
    }

    @Override
    public int getChildViewSize() {
        return scrollDelegate.getChildCount();
    }

    @Override
    public String getParentClassSimpleName() {
        return scrollDelegate.getHostParentSimpleName();
    }

    /**
     * Only the vertical offset; any horizontal offset is not reported.
     */
    public int getScrollPosition() {
        return getScrollY();
    }

    @Override
    public Context getViewContext() {
        return scrollDelegate.getHostContext();
    }

    @Override
    public int getViewId() {
        return scrollDelegate.getHostId();
    }

    @Override
    public Object getViewParent() {
        return scrollDelegate.getHostParent();
    }

    @Override
    public int getViewParentId() {
        return scrollDelegate.getHostParentId();
    }

    /**
     * fullScroll moves to the end of the content, smoothly when smooth scrolling is on, and may
     * also move focus to a focusable view at that edge.
     */
    public void scrollToBottom() {
        this.fullScroll(android.view.View.FOCUS_DOWN);
    }

    @Override
    public void setVerticalPadding(int top, int bottom) {
        scrollDelegate.setVerticalPadding(top, bottom);
    }

    @Override
    public void setTagKey(int key, Object tag) {
        scrollDelegate.setTagWithKey(key, tag);
    }

    @Override
    public void setContentDescription(String description) {
        scrollDelegate.setContentDescription(description);
    }

    @Override
    public void setPaddings(int left, int top, int right, int bottom) {
        scrollDelegate.setPadding(left, top, right, bottom);
    }

    @Override
    public void setBackgroundResource2(int resId) {
        scrollDelegate.setBackgroundResource(resId);
    }

    public void setScrollBarSize2(int size) {
        setScrollBarSize(size);
    }

    @Override
    public void setLongClickable2(boolean enable) {
        scrollDelegate.setLongClickable(enable);
    }

    /**
     * Mirrors scrollToBottom toward offset 0, with the same focus behaviour.
     */
    public void scrollToTop() {
        this.fullScroll(android.view.View.FOCUS_UP);
    }

    @Override
    public void setScrollY2(int val) {
        scrollDelegate.setPaddingBottom(val);
    }

    @Override
    public String getContentDescription2() {
        return scrollDelegate.getHostContentDescription();
    }

    public int getScrollBarDelay() {
        return getScrollBarDefaultDelayBeforeFade();
    }

    @Override
    public int getBorderWidth() {
        return scrollDelegate.getBorderWidth();
    }

    /**
     * Looks only at the first child, since a platform ScrollView holds a single direct child. For
     * example, a child measured at 1500 pixels in a 600-pixel viewport is at the bottom once
     * scrollY reaches 900 (1500 <= 900 + 600), and not at 899. A child shorter than the viewport,
     * or one not yet measured (height 0), counts as at the bottom at scrollY 0. Padding is not
     * part of the comparison.
     */
    public boolean isAtBottom() {
        if (getChildCount() > 0) {
            android.view.View firstChild = getChildAt(0);
            int childHeight = firstChild.getMeasuredHeight();
            return childHeight <= getScrollY() + getHeight();
        }
        return false;
    }

    @Override
    public void removeChildAt(int index) {
        scrollDelegate.removeChildAt(index);
    }

    @Override
    public void setMinimumHeight2(int h) {
        scrollDelegate.setMinimumHeight(h);
    }

    @Override
    public void setFocusableInTouchMode2(boolean enable) {
        scrollDelegate.setFocusableInTouchMode(enable);
    }

    @Override
    public int getOverScrollMode2() {
        return scrollDelegate.getBorderColor();
    }

    @Override
    public void setBackgroundColor2(int color) {
        scrollDelegate.updateBackgroundColor(color);
    }

    @Override
    public void removeChild(Object childView) {
        scrollDelegate.removeChild(childView);
    }

    public void setFadeDurationValue(int duration) {
        setScrollBarFadeDuration(duration);
    }

    @Override
    public int getBackgroundColor() {
        return scrollDelegate.getBackgroundColor();
    }

    @Override
    public void clearAnimation2() {
        scrollDelegate.requestFocus();
    }

    public void setScrollStyle(int style) {
        setScrollBarStyle(style);
    }

    @Override
    public int getScrollX2() {
        return scrollDelegate.generateViewId();
    }

    @Override
    public void setBorderWidth(int w) {
        scrollDelegate.updateBorderWidth(w);
    }

    @Override
    public void setSoftwareLayer() {
        scrollDelegate.setSoftwareLayer();
    }

    @Override
    public void setBorderColor(int color) {
        scrollDelegate.updateBorderColor(color);
    }

    @Override
    public void setLayoutSize(int w, int h) {
        scrollDelegate.setLayoutSize(w, h);
    }

    @Override
    public void setViewVisibility(int visibility) {
        scrollDelegate.setVisibility(visibility);
    }

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        scrollDelegate.updateBackgroundBitmap(bitmap);
    }

    @Override
    public Object getTagByKey(int key) {
        return scrollDelegate.getHostTag(key);
    }

    public boolean isFillEnabled() {
        return isFillViewport();
    }

    @Override
    public int getViewVisibility() {
        return scrollDelegate.getHostVisibility();
    }

    @Override
    public void requestFocusView() {
        scrollDelegate.requestFocus();
    }

    /**
     * Each lifecycle override below calls the platform first, so delegate listeners and hooks see
     * the view's updated state, and calls the hook last, after the delegate's listeners.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrollDelegate.dispatchAttached();
        onAttachHook();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollDelegate.dispatchDetached();
        onDetachHook();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        scrollDelegate.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
        onFocusHook(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * The parameters are the new horizontal and vertical offsets followed by the old ones. The
     * registered callback runs before the subclass hook, and both run after the platform has
     * updated its scroll state.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        onScrollChangedHook(l, t, oldl, oldt);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollDelegate.notifySizeChanged(w, h, oldw, oldh);
        onSizeHook(w, h, oldw, oldh);
    }

    @Override
    public void onVisibilityChanged(@NonNull android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        scrollDelegate.dispatchVisibilityChanged(changedView, visibility);
        onVisibilityHook(changedView, visibility);
    }

    /**
     * Empty extension points for subclasses; each one is called at the end of its matching
     * lifecycle override, after the delegate has dispatched.
     */
    public void onAttachHook() {
    }

    public void onDetachHook() {
    }

    /**
     * The previous focus rectangle arrives typed as Object and may be null, as it can be in
     * onFocusChanged.
     */
    public void onFocusHook(boolean gainFocus, int direction, Object previouslyFocusedRect) {
    }

    public void onSizeHook(int w, int h, int oldw, int oldh) {
    }

    public void onVisibilityHook(Object changedView, int visibility) {
    }

    /**
     * Called for every scroll change, whether or not a ScrollCallback is registered.
     */
    public void onScrollChangedHook(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    @Override
    public void setOnTouch(View.TouchCallback listener) {
        scrollDelegate.setTouchListener(listener);
    }

    /**
     * Replaces any earlier callback; passing null stops scroll notifications, though
     * onScrollChangedHook still runs.
     */
    public void setScrollCallback(ScrollCallback listener) {
        this.scrollListener = listener;
    }

    @Override
    public void setOnClick(View.ClickListener listener) {
        scrollDelegate.setClickListener(listener);
    }

    @Override
    public void setOnAttachChange(View.AttachChangeListener listener) {
        scrollDelegate.setAttachChangeListener(listener);
    }

    @Override
    public void setOnFocusChange(View.FocusChangeListener listener) {
        scrollDelegate.setFocusListener(listener);
    }

    @Override
    public void setOnLongClick(View.ClickListener listeners) {
        scrollDelegate.setLongClickListener(listeners);
    }

    /**
     * Only forwards to the platform; the delegate is not told about the enabled state.
     */
    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
    }

    @Override
    public void setRippleEffectEnable(boolean enable) {
        scrollDelegate.setRippleEnabled(enable);
    }

    @Override
    public void setOnVisibilityChange(View.VisibilityChangeListener listeners) {
        scrollDelegate.setVisibilityListener(listeners);
    }

    @Override
    public void setOnSizeChange(View.SizeChangeListener listener) {
        scrollDelegate.setSizeChangeListener(listener);
    }

    /**
     * The platform calls this while inflating XML children of this view. Standard layout
     * attributes are read first; the custom layoutGravity value, when present, is converted
     * through GravityMapper and replaces the gravity. A null context or null attrs returns the
     * base params unchanged.
     */
    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        Context context = getContext();
        FrameLayout.LayoutParams ret =  new FrameLayout.LayoutParams(context,  attrs);
        if (context == null || attrs == null) {
            return ret;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScrollView_Layout);
        if (ta.hasValue(R.styleable.ScrollView_Layout_layoutGravity)) {
            // hasValue has already confirmed the attribute is present, so the default built from
            // the current gravity is never used.
            ret.gravity = GravityMapper.toGravity(ta.getInt(R.styleable.ScrollView_Layout_layoutGravity,
                    GravityMapper.fromGravity(ret.gravity)));
        }
        // Recycled after the only read, whether or not the attribute was present.
        ta.recycle();
        return ret;
    }
}
