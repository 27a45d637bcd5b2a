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

@androidx.annotation.Keep
public class XScrollView extends HorizontalScrollView
        implements ViewContainer {
    /**
     * Every ViewContainer method is forwarded to this helper, which is bound to this view for its
     * whole life.
     */
    private final ViewGroupContainer2 delegate = new ViewGroupContainer2(this);

    private ScrollCallback scrollCallback;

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
     * Runs from every constructor after the delegate field has been assigned. The delegate reads
     * its own attributes before the null-context check, so that step happens even when the rest is
     * skipped.
     */
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        delegate.loadAttributes(context, attrs);
        if (context == null) return;
        boolean fillViewport = false;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.XScrollView);
            fillViewport = array.getBoolean(
                    R.styleable.XScrollView_fillViewport, false);
            // The TypedArray must be recycled once its values are read. Nothing reads the array
            // after this line.
            array.recycle();
        }
        // Applied even when attrs is null, so fillViewport is explicitly reset to false for views
        // built in code.
        applyFillViewport(fillViewport);
        // Comes after fillViewport is applied, so the delegate's layout setup sees the final
        // viewport mode.
        delegate.initLayout();
    }

    @Override
    public int getLayoutWidth() {
        return delegate.getLayoutWidth();
    }

    @Override
    public void setVisibilityValue(int val) {
        delegate.setVisibilityValue(val);
    }

    @Override
    public void refreshLayout() {
        delegate.refreshLayout();
    }

    @Override
    public void setBackgroundImageBytes(byte[] data) {
        delegate.setBackgroundImageBytes(data);
    }

    @Override
    public void setLayoutWidth(int w) {
        delegate.setLayoutWidth(w);
    }

    @Override
    public void addChild(Object view) {
        delegate.addChild(view);
    }

    @Override
    public int getLayoutHeight() {
        return delegate.getLayoutHeight();
    }

    @Override
    public int getMinWidth() {
        return delegate.getMinWidth();
    }

    @Override
    public void setGravityValue(int val) {
        delegate.setGravityValue(val);
    }

    @Override
    public void setCornerRadiiXY(float topLeftX, float topLeftY, float topRightX, float topRightY,
            float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
        delegate.setCornerRadiiXY(topLeftX, topLeftY, topRightX, topRightY,
                bottomRightX, bottomRightY, bottomLeftX, bottomLeftY);
    }

    @Override
    public Object getTagObject() {
        return delegate.getTagObject();
    }

    @Override
    public void setPaddingHorizontal(int left, int right) {
        delegate.setPaddingHorizontal(left, right);
    }

    @Override
    public void setElevationValue(int val) {
        delegate.setElevationValue(val);
    }

    @Override
    public void setFocusableEnabled(boolean enable) {
        delegate.setFocusableEnabled(enable);
    }

    @Override
    public void setPaddingVertical(int top, int bottom) {
        delegate.setPaddingVertical(top, bottom);
    }

    @Override
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public float getAlphaValue() {
        return delegate.getAlphaValue();
    }

    @Override
    public void setTranslationXValue(int val) {
        delegate.setTranslationXValue(val);
    }

    @Override
    public int getMinHeight() {
        return delegate.getMinHeight();
    }

    @Override
    public void setTranslationYValue(int val) {
        delegate.setTranslationYValue(val);
    }

    @Override
    public void setMinWidth(int w) {
        delegate.setMinWidth(w);
    }

    @Override
    public void setMarginHorizontal(int left, int right) {
        delegate.setMarginHorizontal(left, right);
    }

    @Override
    public void removeFromParent() {
        delegate.removeFromParent();
    }

    @Override
    public void setCornerRadius(int radius) {
        delegate.setCornerRadius(radius);
    }

    @Override
    public int getStrokeWidth() {
        return delegate.getStrokeWidth();
    }

    @Override
    public void setBackgroundImagePath(String filePath) {
        delegate.setBackgroundImagePath(filePath);
    }

    @Override
    public int getStrokeColor() {
        return delegate.getStrokeColor();
    }

    @Override
    public int getViewBackgroundColor() {
        return delegate.getViewBackgroundColor();
    }

    @Override
    public Object getChildObjectAt(int index) {
        return delegate.getChildObjectAt(index);
    }

    @Override
    public void removeChildRange(int start, int count) {
        delegate.removeChildRange(start, count);
    }

    @Override
    public int getCornerRadius() {
        return delegate.getCornerRadius();
    }

    @Override
    public void removeAllChildren() {
        delegate.removeAllChildren();
    }

    @Override
    public void setPaddingRect(int left, int top, int right, int bottom) {
        delegate.setPaddingRect(left, top, right, bottom);
    }

    @Override
    public void setAlphaValue(float alpha) {
        delegate.setAlphaValue(alpha);
    }

    @Override
    public int getMarginLeft() {
        return delegate.getMarginLeft();
    }

    @Override
    public void setClickableEnabled(boolean enable) {
        delegate.setClickableEnabled(enable);
    }

    @Override
    public void addChildAt(Object view, int index) {
        delegate.addChildAt(view, index);
    }

    @Override
    public void setLayoutHeight(int h) {
        delegate.setLayoutHeight(h);
    }

    @Override
    public void setRotationValue(int val) {
        delegate.setRotationValue(val);
    }

    @Override
    public void setTagObject(Object data) {
        delegate.setTagObject(data);
    }

    @Override
    public int getMarginTop() {
        return delegate.getMarginTop();
    }

    @Override
    public int getMarginRight() {
        return delegate.getMarginRight();
    }

    @Override
    public void setLayoutGravityValue(int val) {
        delegate.setLayoutGravityValue(val);
    }

    @Override
    public int getMarginBottom() {
        return delegate.getMarginBottom();
    }

    @Override
    public Bitmap getBackgroundBitmap() {
        return delegate.getBackgroundBitmap();
    }

    @Override
    public int getChildViewSize() {
        return delegate.getChildViewSize();
    }

    @Override
    public String getClassSimpleName() {
        return delegate.getClassSimpleName();
    }

    @Override
    public Context getViewContext() {
        return delegate.getViewContext();
    }

    @Override
    public int getViewId() {
        return delegate.getViewId();
    }

    @Override
    public Object getViewParent() {
        return delegate.getViewParent();
    }

    @Override
    public int getViewParentId() {
        return delegate.getViewParentId();
    }

    @Override
    public void setMarginVertical(int top, int bottom) {
        delegate.setMarginVertical(top, bottom);
    }

    @Override
    public void setTagKey(int key, Object obj) {
        delegate.setTagKey(key, obj);
    }

    @Override
    public void setDescription(String text) {
        delegate.setDescription(text);
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        delegate.setMargins(left, top, right, bottom);
    }

    @Override
    public void setBackgroundResId(int resId) {
        delegate.setBackgroundResId(resId);
    }

    @Override
    public void setLongClickableEnabled(boolean enable) {
        delegate.setLongClickableEnabled(enable);
    }

    @Override
    public void setZIndex(int val) {
        delegate.setZIndex(val);
    }

    @Override
    public String getDescription() {
        return delegate.getDescription();
    }

    @Override
    public int getViewPaddingLeft() {
        return delegate.getViewPaddingLeft();
    }

    @Override
    public void removeChildAt(int index) {
        delegate.removeChildAt(index);
    }

    @Override
    public void setMinHeight(int h) {
        delegate.setMinHeight(h);
    }

    @Override
    public void setClipOutlineEnabled(boolean enable) {
        delegate.setClipOutlineEnabled(enable);
    }

    @Override
    public int getViewPaddingTop() {
        return delegate.getViewPaddingTop();
    }

    @Override
    public void setViewBackgroundColor(int color) {
        delegate.setViewBackgroundColor(color);
    }

    @Override
    public void removeChild(Object view) {
        delegate.removeChild(view);
    }

    @Override
    public int getViewPaddingRight() {
        return delegate.getViewPaddingRight();
    }

    @Override
    public void requestFocusView() {
        delegate.requestFocusView();
    }

    @Override
    public void setOnTouch(View.TouchCallback c) {
        delegate.setOnTouch(c);
    }

    @Override
    public void setOnClick(View.ClickListener c) {
        delegate.setOnClick(c);
    }

    @Override
    public void setOnLongClick(View.ClickListener c) {
        delegate.setOnLongClick(c);
    }

    @Override
    public void setOnSizeChange(View.SizeChangeListener c) {
        delegate.setOnSizeChange(c);
    }

    @Override
    public void setOnVisibilityChange(View.VisibilityChangeListener c) {
        delegate.setOnVisibilityChange(c);
    }

    @Override
    public void setOnLiftChange(View.ActionCallback c) {
        delegate.setOnLiftChange(c);
    }

    @Override
    public void setOnFocusChange(View.FocusChangeListener c) {
        delegate.setOnFocusChange(c);
    }

    @Override
    public void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    @Override
    public void setRippleEffectEnable(boolean enable) {
        delegate.setRippleEffectEnable(enable);
    }

    @Override
    public int getViewPaddingBottom() {
        return delegate.getViewPaddingBottom();
    }

    @Override
    public void setStrokeWidth(int w) {
        delegate.setStrokeWidth(w);
    }

    @Override
    public void invalidateView() {
        delegate.invalidateView();
    }

    @Override
    public void setStrokeColor(int color) {
        delegate.setStrokeColor(color);
    }

    @Override
    public void setViewSize(int w, int h) {
        delegate.setViewSize(w, h);
    }

    @Override
    public void setViewId(int id) {
        delegate.setViewId(id);
    }

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        delegate.setBackgroundBitmap(bitmap);
    }

    @Override
    public Object getTagKey(int key) {
        return delegate.getTagKey(key);
    }

    @Override
    public int getVisibilityValue() {
        return delegate.getVisibilityValue();
    }

    @Override
    public void clearFocusView() {
        delegate.clearFocusView();
    }

    public void applyFillViewport(boolean fill) {
        // When on, a child narrower than the viewport is stretched to fill it.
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

    public void setScrollBarsEnabled(boolean b) {
        // Both axes are switched together, although this view only scrolls horizontally.
        setVerticalScrollBarEnabled(b);
        setHorizontalScrollBarEnabled(b);
    }

    /**
     * Reports whether the bar is enabled, not whether it is currently drawn.
     */
    public boolean isHorizontalBarShown() {
        return isHorizontalScrollBarEnabled();
    }

    public void setEdgeFadeEnabled(boolean enabled) {
        setScrollbarFadingEnabled(enabled);
    }

    public boolean isEdgeFadeEnabled() {
        return isScrollbarFadingEnabled();
    }

    public int getFadeDelay() {
        return getScrollBarDefaultDelayBeforeFade();
    }

    public int getScrollMaxStep() {
        // Passes through the platform's maximum single scroll amount, which is derived from the
        // current view width.
        return getMaxScrollAmount();
    }

    public boolean isAtLeftEdge() {
        // With no child this returns false, even though scrollX is then 0.
        return getChildCount() > 0 && getScrollX() == 0;
    }

    public boolean isAtRightEdge() {
        // True only when a child exists and the right side of the viewport has reached the first
        // child's measured width. For example, a child 1000 wide in a view 400 wide is at the edge
        // once scrollX is 600. With no child it is false rather than trivially true.
        return getChildCount() > 0 && getChildAt(0).getMeasuredWidth()
                <= getScrollX() + getWidth();
    }

    public int getScrollPosition() {
        return getScrollX();
    }

    public void scrollToLeft() {
        // fullScroll animates to the edge, and the platform may also move focus to a view at that
        // edge.
        fullScroll(FOCUS_LEFT);
    }

    public void scrollToEnd() {
        fullScroll(FOCUS_RIGHT);
    }

    public void scrollHorizontalTo(int x) {
        // Vertical position is always forced to 0. Calling super bypasses any override of scrollTo
        // in a further subclass.
        super.scrollTo(x, 0);
    }

    public void scrollHorizontalBy(int dx) {
        // The change is horizontal only; dy is always 0.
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

    public int getChildGravity(Object childView) {
        // A child the utility reports as empty yields 0 instead of a gravity.
        if (app.ui.view.ChildViewUtils.isEmptyChild(childView)) return 0;
        android.view.View child = app.ui.view.ChildViewUtils.getChildView(childView);
        // Assumes the child carries FrameLayout.LayoutParams, which generateLayoutParams produces.
        // Other params types fail this cast.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    child.getWidth(), child.getHeight()
            );
        }
        return params.gravity;
    }

    public void setChildGravity(Object childView, int gravity) {
        // An empty child is ignored, so the call does nothing.
        if (app.ui.view.ChildViewUtils.isEmptyChild(childView)) return;
        android.view.View child = app.ui.view.ChildViewUtils.getChildView(childView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                child.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    child.getWidth(), child.getHeight()
            );
        }
        params.gravity = gravity;
        // Re-setting the params, even the same instance, is what requests a new layout so the
        // gravity takes effect.
        child.setLayoutParams(params);
    }

    /**
     * Empty hook that subclasses may override. It runs after the delegate has processed the
     * attach.
     */
    public void onAttachHook() { }

    @Override
    public void onAttachedToWindow() {
        // Each lifecycle override follows the same order: super first, then the delegate, then the
        // subclass hook. A hook therefore always sees state the delegate has already updated.
        super.onAttachedToWindow();
        delegate.dispatchAttachState();
        onAttachHook();
    }

    /**
     * Empty hook that subclasses may override. It runs after the platform detach and the delegate
     * update.
     */
    public void onCleanup() { }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both attach and detach make the same call, so the delegate must work out the current
        // state itself rather than being told it.
        delegate.dispatchAttachState();
        onCleanup();
    }

    /**
     * Receives the previously focused rectangle typed as Object, and it may be null.
     */
    public void onFocusHook(boolean hasFocus, int direction, Object previouslyFocusedRect) { }

    @Override
    public void onFocusChanged(boolean hasFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        delegate.notifyFocusChanged(hasFocus, direction, previouslyFocusedRect);
        onFocusHook(hasFocus, direction, previouslyFocusedRect);
    }

    public void onScrollPositionChanged(int l, int t, int oldl, int oldt) { }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A null callback is skipped. The callback always runs before the subclass hook.
        if (scrollCallback != null) {
            scrollCallback.onScrolled(l, t, oldl, oldt);
        }
        onScrollPositionChanged(l, t, oldl, oldt);
    }

    public void onSizeChangedHook(int w, int h, int oldw, int oldh) { }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        delegate.notifySizeChanged(w, h, oldw, oldh);
        onSizeChangedHook(w, h, oldw, oldh);
    }

    /**
     * Receives the view whose visibility changed, which may be an ancestor rather than this view.
     */
    public void onViewVisibilityChanged(Object view, int visibility) { }

    @Override
    public void onVisibilityChanged(@NonNull android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        delegate.dispatchVisibilityChanged(changedView, visibility);
        onViewVisibilityChanged(changedView, visibility);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(
            AttributeSet attrs
    ) {
        Context context = getContext();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                context, attrs
        );
        // Without a context, the params are returned exactly as the FrameLayout constructor built
        // them.
        if (context == null) return params;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.XScrollView_Layout);
            // Only an explicit layoutGravity overrides what the FrameLayout constructor already
            // read. The default argument is unused, because hasValue has already confirmed that a
            // value exists.
            if (array.hasValue(R.styleable.XScrollView_Layout_layoutGravity)) {
                // The stored attribute value is in the Gravity helper's own encoding and is
                // converted to a platform gravity here.
                params.gravity = app.ui.view.GravityMapper.toGravity(array.getInt(
                        R.styleable.XScrollView_Layout_layoutGravity,
                        app.ui.view.GravityMapper.fromGravity(params.gravity)
                ));
            }
            array.recycle();
        }
        return params;
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    /**
     * Abstract but with an empty default, so a subclass overrides only what it needs. A plain
     * instance cannot be created.
     */
    public abstract static class ScrollCallback {
        public void onScrolled(int l, int t, int oldl, int oldt) { }
    }
}
