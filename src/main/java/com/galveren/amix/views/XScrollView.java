/*
 * A horizontally scrolling Android container that hands most ViewContainer operations (children,
 * size, margins, padding, background, borders, tags, listeners) to a delegate wrapped around this
 * view. It also offers scroll-bar, edge and scroll-position helpers that call the
 * HorizontalScrollView methods directly. On construction, the delegate reads its attributes first,
 * then the fillViewport flag is applied, then the background is refreshed. Each lifecycle override
 * runs the platform handling first, then notifies the delegate, then calls an empty hook that
 * subclasses may override. Scroll changes go to an optional ScrollCallback and a hook instead of
 * the delegate, and inflated children get FrameLayout params with a mapped gravity.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.view.ViewContainer;
import app.ui.view.ViewGroupContainer2;

/**
 * The Keep annotation stops code shrinking from removing or renaming this class or its members.
 */
@androidx.annotation.Keep
public class XScrollView extends HorizontalScrollView
        implements ViewContainer {
    /**
     * Created during field initialization, which runs after the superclass constructor returns and
     * before each constructor body, so initAttributes always finds it non-null.
     */
    private final ViewGroupContainer2 delegate = new ViewGroupContainer2(this);

    /**
     * Holds at most one listener; null means scroll changes reach only the onScrollPositionChanged
     * hook.
     */
    private ScrollCallback scrollCallback;

    /**
     * Passes null attributes, so the only setup is the delegate defaults, fillViewport set to
     * false and a background refresh.
     */
    public XScrollView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The delegate loads its attributes even when context is null. The null check then skips the
     * fillViewport and background steps, so nothing is read from a missing context.
     */
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        delegate.loadAttributes(context, attrs);
        if (context == null) return;
        boolean fillViewport = false;
        if (attrs != null) {
            // The TypedArray is recycled right after the single read, which returns it to the
            // platform's shared pool.
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.XScrollView);
            fillViewport = array.getBoolean(
                    R.styleable.XScrollView_fillViewport, false);
            array.recycle();
        }
        // This runs even without attributes, so fillViewport is always set explicitly, to false by
        // default.
        applyFillViewport(fillViewport);
        // Runs last so the background reflects whatever the delegate loaded from the attributes.
        delegate.updateBackground();
    }

    @Override
    public int getWidth2() {
        return delegate.getHostWidth();
    }

    @Override
    public void setViewVisibility(int val) {
        delegate.setVisibility(val);
    }

    @Override
    public void setSoftwareLayer() {
        delegate.setSoftwareLayer();
    }

    @Override
    public void setBackgroundImageBytes(byte[] data) {
        delegate.setBackgroundBytes(data);
    }

    @Override
    public void setViewWidth(int w) {
        delegate.setLayoutWidth(w);
    }

    /**
     * Children are passed as Object, and the delegate decides how each one is attached to this
     * view.
     */
    @Override
    public void addChild(Object view) {
        delegate.addChild(view);
    }

    @Override
    public int getMinimumHeight2() {
        return delegate.getHostHeight();
    }

    @Override
    public int getViewWidth() {
        return delegate.getHostMinimumWidth();
    }

    @Override
    public void setPaddingTop(int val) {
        delegate.setPaddingTop(val);
    }

    @Override
    public void setOutlineCorners(float topLeftX, float topLeftY, float topRightX, float topRightY,
            float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
        delegate.setCornerRadiiPerPoint(topLeftX, topLeftY, topRightX, topRightY,
                bottomRightX, bottomRightY, bottomLeftX, bottomLeftY);
    }

    @Override
    public Object getTagObject() {
        return delegate.getHostTag();
    }

    @Override
    public void setHorizontalPadding(int left, int right) {
        delegate.setHorizontalPadding(left, right);
    }

    @Override
    public void setMarginRight(int val) {
        delegate.setMarginRight(val);
    }

    @Override
    public void setFocusable2(boolean enable) {
        delegate.setFocusable(enable);
    }

    @Override
    public void setVerticalPadding(int top, int bottom) {
        delegate.setVerticalPadding(top, bottom);
    }

    @Override
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public float getAlpha2() {
        return delegate.getHostAlpha();
    }

    @Override
    public void setPaddingLeft(int val) {
        delegate.setPaddingLeft(val);
    }

    @Override
    public int getViewHeight() {
        return delegate.getHostMinimumHeight();
    }

    @Override
    public void setScrollY2(int val) {
        delegate.setHostScrollY(val);
    }

    @Override
    public void setMinimumWidth2(int w) {
        delegate.setMinimumWidth(w);
    }

    @Override
    public void setHorizontalMargins(int left, int right) {
        delegate.setHorizontalMargins(left, right);
    }

    @Override
    public void clearAnimation2() {
        delegate.removeFromParent();
    }

    @Override
    public void setBorderRadius(int radius) {
        delegate.setBorderRadius(radius);
    }

    @Override
    public int getBorderWidth() {
        return delegate.getBorderWidth();
    }

    @Override
    public void setBackgroundFromFile(String filePath) {
        delegate.setBackgroundFromFile(filePath);
    }

    @Override
    public int getOverScrollMode2() {
        return delegate.getBorderColor();
    }

    @Override
    public int getBackgroundColor() {
        return delegate.getBackgroundColor();
    }

    @Override
    public Object getChildAt2(int index) {
        return delegate.getChildAt(index);
    }

    @Override
    public void removeChildRange(int start, int count) {
        delegate.removeChildRange(start, count);
    }

    @Override
    public int getScrollX2() {
        return delegate.getCornerRadius();
    }

    @Override
    public void removeAllChildren() {
        delegate.removeAllChildren();
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        delegate.setMargins(left, top, right, bottom);
    }

    @Override
    public void setAlpha2(float alpha) {
        delegate.setHostAlpha(alpha);
    }

    @Override
    public int getMarginLeft() {
        return delegate.getLayoutMarginLeft();
    }

    @Override
    public void setClickable2(boolean enable) {
        delegate.setClickable(enable);
    }

    @Override
    public void addChildAt(Object view, int index) {
        delegate.addChildAt(view, index);
    }

    @Override
    public void setViewHeight(int h) {
        delegate.setLayoutHeight(h);
    }

    @Override
    public void setMarginTop(int val) {
        delegate.setMarginTop(val);
    }

    @Override
    public void setTagObject(Object data) {
        delegate.setTag(data);
    }

    @Override
    public int getMarginTop() {
        return delegate.getLayoutMarginTop();
    }

    @Override
    public int getMarginRight() {
        return delegate.getLayoutMarginRight();
    }

    @Override
    public void setMarginLeft(int val) {
        delegate.setMarginLeft(val);
    }

    @Override
    public int getMarginBottom() {
        return delegate.getLayoutMarginBottom();
    }

    @Override
    public Bitmap getBackgroundBitmap() {
        return delegate.getBackgroundBitmap();
    }

    @Override
    public int getChildViewSize() {
        return delegate.getChildCount();
    }

    @Override
    public String getParentClassSimpleName() {
        return delegate.getHostParentSimpleName();
    }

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

    @Override
    public void setVerticalMargins(int top, int bottom) {
        delegate.setVerticalMargins(top, bottom);
    }

    @Override
    public void setTagKey(int key, Object obj) {
        delegate.setTagWithKey(key, obj);
    }

    @Override
    public void setContentDescription(String text) {
        delegate.setContentDescription(text);
    }

    @Override
    public void setPaddings(int left, int top, int right, int bottom) {
        delegate.setMargins(left, top, right, bottom);
    }

    @Override
    public void setBackgroundResource2(int resId) {
        delegate.setBackgroundResource(resId);
    }

    @Override
    public void setLongClickable2(boolean enable) {
        delegate.setLongClickable(enable);
    }

    @Override
    public void setPaddingRight(int val) {
        delegate.setPaddingRight(val);
    }

    @Override
    public String getContentDescription2() {
        return delegate.getHostContentDescription();
    }

    @Override
    public int getPaddingLeft2() {
        return delegate.getHostPaddingLeft();
    }

    @Override
    public void removeChildAt(int index) {
        delegate.removeChildAt(index);
    }

    @Override
    public void setMinimumHeight2(int h) {
        delegate.setMinimumHeight(h);
    }

    @Override
    public void setFocusableInTouchMode2(boolean enable) {
        delegate.setFocusableInTouchMode(enable);
    }

    @Override
    public int getPaddingTop2() {
        return delegate.getHostPaddingTop();
    }

    @Override
    public void setBackgroundColor2(int color) {
        delegate.updateBackgroundColor(color);
    }

    @Override
    public void removeChild(Object view) {
        delegate.removeChild(view);
    }

    @Override
    public int getPaddingRight2() {
        return delegate.getHostPaddingRight();
    }

    @Override
    public void bringToFrontView() {
        delegate.bringToFront();
    }

    @Override
    public void setOnTouch(View.TouchCallback c) {
        delegate.setTouchListener(c);
    }

    @Override
    public void setOnClick(View.ClickListener c) {
        delegate.setClickListener(c);
    }

    @Override
    public void setOnLongClick(View.ClickListener c) {
        delegate.setLongClickListener(c);
    }

    @Override
    public void setOnSizeChange(View.SizeChangeListener c) {
        delegate.setSizeChangeListener(c);
    }

    @Override
    public void setOnVisibilityChange(View.VisibilityChangeListener c) {
        delegate.setVisibilityListener(c);
    }

    @Override
    public void setOnAttachChange(View.AttachChangeListener c) {
        delegate.setAttachChangeListener(c);
    }

    @Override
    public void setOnFocusChange(View.FocusChangeListener c) {
        delegate.setFocusListener(c);
    }

    /**
     * Unlike the other interface setters, this one goes straight to the platform View instead of
     * the delegate.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void setRippleEffectEnable(boolean enable) {
        delegate.setRippleEnabled(enable);
    }

    @Override
    public int getPaddingBottom2() {
        return delegate.getHostPaddingBottom();
    }

    @Override
    public void setBorderWidth(int w) {
        delegate.updateBorderWidth(w);
    }

    @Override
    public void requestFocusView() {
        delegate.requestFocus();
    }

    @Override
    public void setBorderColor(int color) {
        delegate.updateBorderColor(color);
    }

    @Override
    public void setLayoutSize(int w, int h) {
        delegate.setLayoutSize(w, h);
    }

    @Override
    public void setMarginBottom(int margin) {
        delegate.setMarginBottom(margin);
    }

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        delegate.updateBackgroundBitmap(bitmap);
    }

    @Override
    public Object getTagByKey(int key) {
        return delegate.getHostTag(key);
    }

    @Override
    public int getViewVisibility() {
        return delegate.getHostVisibility();
    }

    @Override
    public void removeFromParent() {
        delegate.removeFromParent();
    }

    /**
     * Fill viewport stretches the single child to at least the viewport width when the child is
     * narrower.
     */
    public void applyFillViewport(boolean fill) {
        setFillViewport(fill);
    }

    public boolean isFillEnabled() {
        return isFillViewport();
    }

    public void setFadeDelay(int ms) {
        setScrollBarDefaultDelayBeforeFade(ms);
    }

    public void setFadeDuration(int ms) {
        setScrollBarFadeDuration(ms);
    }

    public void setScrollBarStyleMode(int style) {
        setScrollBarStyle(style);
    }

    public int getScrollBarStyleMode() {
        return getScrollBarStyle();
    }

    /**
     * One flag turns both scroll bars on or off, but isHorizontalBarShown reports only the
     * horizontal one.
     */
    public void setScrollBarsEnabled(boolean b) {
        setVerticalScrollBarEnabled(b);
        setHorizontalScrollBarEnabled(b);
    }

    public boolean isHorizontalBarShown() {
        return isHorizontalScrollBarEnabled();
    }

    public void setScrollbarFading(boolean enabled) {
        setScrollbarFadingEnabled(enabled);
    }

    public boolean isScrollbarFading() {
        return isScrollbarFadingEnabled();
    }

    public int getFadeDelay() {
        return getScrollBarDefaultDelayBeforeFade();
    }

    /**
     * This is the platform's largest step for one arrow-key scroll, which depends on the current
     * view width.
     */
    public int getScrollMaxStep() {
        return getMaxScrollAmount();
    }

    /**
     * Returns false when there is no child, even though scrollX is 0. With a child, only an exact
     * scrollX of 0 counts.
     */
    public boolean isAtLeftEdge() {
        return getChildCount() > 0 && getScrollX() == 0;
    }

    /**
     * Compares the first child's measured width with the visible right edge, without counting
     * padding. With a child 1000 wide and a view 400 wide, scrollX 600 gives 1000 <= 1000, so it
     * returns true, while 599 gives false. A child narrower than the view returns true at scrollX
     * 0.
     */
    public boolean isAtRightEdge() {
        return getChildCount() > 0 && getChildAt(0).getMeasuredWidth()
                <= getScrollX() + getWidth();
    }

    public int getScrollPosition() {
        return getScrollX();
    }

    /**
     * This uses the platform's home-key handling, which may also move focus to a child near that
     * edge. The boolean result is dropped.
     */
    public void scrollToLeft() {
        fullScroll(FOCUS_LEFT);
    }

    public void scrollToEnd() {
        fullScroll(FOCUS_RIGHT);
    }

    /**
     * y is fixed at 0. HorizontalScrollView's scrollTo clamps x to the child's scroll range and
     * moves without animation.
     */
    public void scrollHorizontalTo(int x) {
        super.scrollTo(x, 0);
    }

    /**
     * Goes through the same clamped scrollTo path, so for example dx = -50 at scrollX 20 stops at
     * 0.
     */
    public void scrollHorizontalBy(int dx) {
        super.scrollBy(dx, 0);
    }

    public int getScrollBarThickness() {
        return getScrollBarSize();
    }

    public void setScrollBarThickness(int size) {
        setScrollBarSize(size);
    }

    public int getFadeDuration() {
        return getScrollBarFadeDuration();
    }

    /**
     * An empty child gives 0. Layout params that are not FrameLayout params throw
     * ClassCastException. When the child has no params, a temporary FrameLayout.LayoutParams is
     * built and its unspecified default gravity (-1) is returned, not 0.
     */
    public int getChildGravity(Object childView) {
        if (app.ui.view.ChildViewUtils.isEmptyChild(childView)) return 0;
        android.view.View child = app.ui.view.ChildViewUtils.getChildView(childView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    child.getWidth(), child.getHeight()
            );
        }
        return params.gravity;
    }

    /**
     * Empty children are ignored. Params must be FrameLayout params or null, as in
     * getChildGravity.
     */
    public void setChildGravity(Object childView, int gravity) {
        if (app.ui.view.ChildViewUtils.isEmptyChild(childView)) return;
        android.view.View child = app.ui.view.ChildViewUtils.getChildView(childView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                child.getLayoutParams();
        // New params copy the child's current width and height. Before the first layout both are
        // 0, so the child would then ask for 0 by 0.
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    child.getWidth(), child.getHeight()
            );
        }
        params.gravity = gravity;
        // Setting the params again is what makes the new gravity take effect, because it triggers
        // a new layout pass.
        child.setLayoutParams(params);
    }

    /**
     * Empty by default; it runs after both the platform and the delegate have handled the attach.
     */
    public void onAttachHook() { }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The delegate hears about the attach only after the platform has finished its own attach
        // handling, and before the subclass hook runs.
        delegate.dispatchAttached();
        onAttachHook();
    }

    /**
     * Empty by default; called last on detach, after the delegate has been notified.
     */
    public void onCleanup() { }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach follows the same order as attach: platform first, then the delegate, then the
        // hook.
        delegate.dispatchDetached();
        onCleanup();
    }

    /**
     * The previous focus rectangle is passed as Object and may be null.
     */
    public void onFocusHook(boolean hasFocus, int direction, Object previouslyFocusedRect) { }

    @Override
    public void onFocusChanged(boolean hasFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        // The delegate receives the same arguments as the platform method, including a possibly
        // null previous rectangle.
        delegate.notifyFocusChanged(hasFocus, direction, previouslyFocusedRect);
        onFocusHook(hasFocus, direction, previouslyFocusedRect);
    }

    /**
     * Empty by default; it receives new and old scroll offsets after any ScrollCallback has run.
     */
    public void onScrollPositionChanged(int l, int t, int oldl, int oldt) { }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The callback runs before the hook, and the delegate is not told about scroll changes at
        // all.
        if (scrollCallback != null) {
            scrollCallback.onScrolled(l, t, oldl, oldt);
        }
        onScrollPositionChanged(l, t, oldl, oldt);
    }

    /**
     * Empty by default; it runs after the delegate's size listeners.
     */
    public void onSizeChangedHook(int w, int h, int oldw, int oldh) { }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old size is 0 by 0 on the first layout, and the delegate receives those values as
        // they are.
        delegate.notifySizeChanged(w, h, oldw, oldh);
        onSizeChangedHook(w, h, oldw, oldh);
    }

    /**
     * The view argument may be this view or an ancestor, because the platform calls
     * onVisibilityChanged for changes on either.
     */
    public void onViewVisibilityChanged(Object view, int visibility) { }

    @Override
    public void onVisibilityChanged(@NonNull android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The delegate receives the real View that changed, not only this container.
        delegate.dispatchVisibilityChanged(changedView, visibility);
        onViewVisibilityChanged(changedView, visibility);
    }

    /**
     * The framework calls this when inflating children from XML. The FrameLayout params
     * constructor reads the standard layout attributes, then the styleable layoutGravity, if
     * present, replaces the gravity.
     */
    @Override
    public FrameLayout.LayoutParams generateLayoutParams(
            AttributeSet attrs
    ) {
        Context context = getContext();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                context, attrs
        );
        // Without a context, the custom gravity attribute cannot be read, so the standard params
        // are returned unchanged.
        if (context == null) return params;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.XScrollView_Layout);
            // The custom attribute is applied only when set in XML, so an android:layout_gravity
            // already read by the constructor survives otherwise.
            if (array.hasValue(R.styleable.XScrollView_Layout_layoutGravity)) {
                // The XML integer is converted through GravityMapper. The current gravity,
                // converted back the other way, serves only as the fallback argument of getInt.
                params.gravity = app.ui.view.GravityMapper.toGravity(array.getInt(
                        R.styleable.XScrollView_Layout_layoutGravity,
                        app.ui.view.GravityMapper.fromGravity(params.gravity)
                ));
            }
            // Recycled before returning so the TypedArray goes back to the pool on every path that
            // obtained one.
            array.recycle();
        }
        return params;
    }

    /**
     * Replaces any earlier callback; passing null stops callback delivery.
     */
    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    /**
     * The class is abstract but its method has an empty body, so callers subclass it and override
     * only onScrolled.
     */
    public abstract static class ScrollCallback {
        public void onScrolled(int l, int t, int oldl, int oldt) { }
    }
}
