/*
 * A vertical ScrollView that reads a custom fill-viewport flag and a custom child alignment
 * attribute from XML, and exposes scrolling and scrollbar settings as thin wrappers over
 * ScrollView and View methods. Most styling, padding, margin, shadow, listener and
 * child-management calls are forwarded to one ViewGroupContainer delegate built with this view as
 * its host, so that delegate holds that state. Attach, detach, size, visibility and focus
 * callbacks run in a fixed order: first the superclass, then the delegate, then an empty hook that
 * subclasses may override. Scroll changes go to the superclass, then to an optional
 * ScrollListener, then to the onScrollPositionChanged hook.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.ViewPreview;
import app.ui.view.ChildViewUtils;
import app.ui.view.GravityMapper;
import app.ui.view.ItemCollection;
import app.ui.view.ViewGroupContainer;

@ViewPreview
public class 滚动布局 extends ScrollView implements ItemCollection {

    //滚动监听器
    private ScrollListener scrollListener;
    //通用组件属性的代理
    private final ViewGroupContainer delegate = new ViewGroupContainer(this);
    //创建滚动视图类的构造函数
    public 滚动布局(Context context) {
        super(context);
        // With no AttributeSet, init still gives null attrs to the delegate, and fill viewport
        // ends up false.
        init(context,null);
    }
    //创建滚动视图类的构造函数
    public 滚动布局(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }
    //创建滚动视图类的构造函数
    public 滚动布局(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Order matters: the delegate loads its attributes first, then fill viewport is applied, and
     * the background is rebuilt last so it reflects everything loaded.
     */
    private void init(Context context, AttributeSet attrs) {
        // Runs before the null-context check below, so the delegate receives the context as given,
        // even null.
        delegate.loadAttributes(context, attrs);


        // A null context returns here and skips both setFillViewportEnabled and the final
        // background update.
        if(context == null) return;
        boolean fillViewport = false;
        if(attrs != null) {
            // The TypedArray is recycled right after the single read, because it comes from a
            // shared pool and must not be used after recycle.
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.滚动布局);
            fillViewport = array.getBoolean(R.styleable.滚动布局_填充视图, false);
            array.recycle();
        }

        // Called even when attrs is null, so fill viewport is explicitly reset to false rather
        // than left at whatever the superclass chose.
        setFillViewportEnabled(fillViewport);
        delegate.updateBackground();
    }
    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop){
        super.onScrollChanged(left,top,oldLeft,oldTop);
        // Copying the field into a local keeps the null check and the call on the same listener,
        // even if setScrollListener runs in between.
        final ScrollListener sl = scrollListener;
        if(sl != null){
            sl.onScrolled(left,top,oldLeft,oldTop);
        }
        // The subclass hook runs after the listener, so the listener sees each change first.
        onScrollPositionChanged(left,top,oldLeft,oldTop);
    }

    /**
     * Empty by default, so a subclass can react to scrolling without registering a ScrollListener.
     */
    public void onScrollPositionChanged(int left, int top, int oldLeft, int oldTop) {
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        final Context ctx = getContext();
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ctx,attrs);

        if(ctx != null && attrs != null){
            final TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.滚动布局_Layout);
            if(a.hasValue(R.styleable.滚动布局_Layout_布局对齐方式)) {
                lp.gravity = GravityMapper.toGravity(a.getInt(R.styleable.滚动布局_Layout_布局对齐方式, GravityMapper.fromGravity(lp.gravity)));
            }
            // Recycled inside the null guard because it is obtained only when both context and
            // attrs exist.
            a.recycle();
        }

        return lp;
    }
    /**
     * Attach and detach each call the delegate after the superclass and before the subclass hook.
     */
    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        delegate.dispatchAttached();
        onAttachHook();
    }
    @Override
    public void onDetachedFromWindow(){
        // Mirrors attach: the delegate's detach dispatch runs before onDetachHook.
        super.onDetachedFromWindow();
        delegate.dispatchDetached();
        onDetachHook();
    }
    /**
     * Empty attach and detach hooks for subclasses; both run after the delegate has handled the
     * event.
     */
    public void onAttachHook() {
    }
    public void onDetachHook() {
    }
    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight){
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The delegate gets the new and old sizes before the subclass hook, so the hook runs after
        // the delegate has processed the size change.
        delegate.notifySizeChanged(width,height,oldWidth,oldHeight);
        onSizeChangedHook(width,height,oldWidth,oldHeight);
    }
    public void onSizeChangedHook(int width, int height, int oldWidth, int oldHeight) {
    }
    @Override
    public void onVisibilityChanged(@NonNull View view, int visibility){
        super.onVisibilityChanged(view, visibility);
        delegate.dispatchVisibilityChanged(view,visibility);
        onVisibilityChangedHook(view,visibility);
    }
    /**
     * Typed as Object rather than View. It receives whichever view changed visibility, which
     * Android may report as this view or one of its ancestors.
     */
    public void onVisibilityChangedHook(Object view, int visibility) {
    }
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect){
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        delegate.notifyFocusChanged(gainFocus,direction,previouslyFocusedRect);
        onFocusChangedHook(gainFocus,direction,previouslyFocusedRect);
    }
    public void onFocusChangedHook(boolean gainFocus, int direction, Object previouslyFocusedRect) {
    }
    public boolean isAtTop() {
        // False with no child, even though scrollY is then 0, so an empty layout is never reported
        // as at the top.
        return getChildCount() > 0 && getScrollY() == 0;
    }//检测是否在顶部

    public boolean isAtBottom() {
        // Compares the first child's measured height with the visible area's bottom edge. Example:
        // child 1000, height 400, scrollY 600 gives 1000 <= 1000, true; at scrollY 599 it is
        // false. Before the child is measured its height is 0, so this returns true.
        return getChildCount() > 0 && getChildAt(0).getMeasuredHeight() <= getScrollY() + getHeight();
    }//检测是否在底部

    public void scrollVerticallyBy(int distance) {
        // Relative move that changes only the vertical offset. ScrollView clamps scrollTo to the
        // valid range, so scrollY 100 with distance -300 ends at 0.
        super.scrollBy(0, distance);
    }//垂直滚动指定距离
    public void scrollToTop() {
        // fullScroll may also move focus to a view at the edge, unlike scrollToPosition, which
        // only sets the offset.
        fullScroll(View.FOCUS_UP);
    }//滚动到顶部
    public void scrollToBottom() {
        fullScroll(View.FOCUS_DOWN);
    }//滚动到底部
    public void scrollToPosition(int position) {
        // Absolute vertical offset in pixels, clamped by ScrollView to the child's scroll range.
        super.scrollTo(0, position);
    }//滚动到指定位置
    public void setChildGravity(Object child, int gravity) {
        // Children arrive as Object and are resolved through ChildViewUtils; a child it reports as
        // null is ignored.
        if(ChildViewUtils.isNullChild(child)) return;
        final View view = ChildViewUtils.getView(child);

        // The cast assumes the child's params are FrameLayout.LayoutParams. That holds for
        // children whose params came from generateLayoutParams above.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if(params == null) {
            // With no params, new ones take the child's current pixel size, which is 0 by 0 before
            // layout.
            params = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
        }

        params.gravity = gravity;
        // Reassigning the params is what makes the new gravity take effect; setting the field
        // alone does not request a layout.
        view.setLayoutParams(params);
    }//设置子视图的对齐方式
    public int getChildGravity(Object child){
        // A null child yields 0, which differs from the value a child without params yields below.
        if(ChildViewUtils.isNullChild(child)) return 0;
        final View view = ChildViewUtils.getView(child);

        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // A child with no params reports the gravity of freshly built FrameLayout params, that is,
        // FrameLayout's unspecified default.
        return (params == null ? new FrameLayout.LayoutParams(view.getWidth(), view.getHeight()) : params).gravity;
    }//获取子视图的对齐方式
    public void setScrollBarsEnabled(boolean enabled) {
        // One flag drives both axes.
        setVerticalScrollBarEnabled(enabled);
        setHorizontalScrollBarEnabled(enabled);
    }//设置滚动条的显示状态
    public boolean isVerticalScrollEnabled() {
        // Reports only whether the vertical scrollbar is drawn, not whether the content can
        // scroll.
        return isVerticalScrollBarEnabled();
    }//检测垂直滚动条是否启用
    public void setScrollBarStylePreset(int style) {
        // Expects one of View's SCROLLBARS_ style constants.
        setScrollBarStyle(style);
    }//设置滚动条的样式
    public int getScrollBarStyleValue() {
        return getScrollBarStyle();
    }//获取当前滚动条的样式
    public void setScrollBarThickness(int thickness) {
        // Thickness is in pixels.
        setScrollBarSize(thickness);
    }//设置滚动条的厚度
    public int getScrollBarThickness() {
        return getScrollBarSize();
    }//获取当前滚动条的厚度
    public void setScrollBarFadeTime(int duration) {
        // Fade duration and delay below are both in milliseconds.
        setScrollBarFadeDuration(duration);
    }//设置滚动条的淡出持续时间
    public int getScrollBarFadeTime() {
        return getScrollBarFadeDuration();
    }//获取滚动条的淡出持续时间
    public void setScrollBarFadeDelay(int delay) {
        setScrollBarDefaultDelayBeforeFade(delay);
    }//设置滚动条的淡出延迟时间
    public int getScrollBarFadeDelay() {
        return getScrollBarDefaultDelayBeforeFade();
    }//获取滚动条的淡出延迟时间
    public boolean isFillViewportEnabled() {
        return isFillViewport();
    }//检测是否启用了填充视口
    public void setFillViewportEnabled(boolean fillViewport) {
        // When enabled, a child shorter than the viewport is stretched to fill its height.
        setFillViewport(fillViewport);
    }//设置是否启用填充视口
    public int getMaxScroll() {
        // ScrollView computes this from its own height as the step used for arrow-key scrolling;
        // it is not the child's full scroll range.
        return getMaxScrollAmount();
    }//获取最大滚动距离
    public int getScrollPosition() {
        // Same vertical pixel offset that isAtTop tests against 0.
        return getScrollY();
    }//获取当前滚动位置
    public boolean isFadeEnabled() {
        return isScrollbarFadingEnabled();
    }//检测是否启用了滚动条的淡出效果
    public void setFadeEnabled(boolean enabled) {
        setScrollbarFadingEnabled(enabled);
    }//启用或禁用滚动条的淡出效果
    public void setVisibleState(int state) {
        // Takes a View visibility constant directly; setVisible below maps booleans to VISIBLE or
        // GONE.
        delegate.setVisibility(state);
    }

    @Override
    public void setPaddings(int left, int top, int right, int bottom) {
        // Padding set through the delegate rather than View.setPadding, like every padding and
        // margin setter here.
        delegate.setPadding(left,top,right,bottom);
    }

    public void setOuterMargins(int left, int top, int right, int bottom) {
        delegate.setMargins(left,top,right,bottom);
    }

    @Override
    public void setVerticalPadding(int top, int bottom) {
        delegate.setVerticalPadding(top,bottom);
    }

    @Override
    public void setVerticalMargins(int top, int bottom) {
        delegate.setVerticalMargins(top,bottom);
    }

    @Override
    public void setHorizontalMargins(int left, int right) {
        delegate.setHorizontalMargins(left,right);
    }

    @Override
    public void setHorizontalPadding(int left, int right) {
        delegate.setHorizontalPadding(left,right);
    }

    @Override
    public int getAlpha2() {
        return delegate.getAlpha();
    }

    @Override
    public void setAlpha2(int alpha) {
        delegate.setAlpha(alpha);
    }

    @Override
    public void setTag2(int key, Object data) {
        delegate.setTagWithKey(key,data);
    }

    @Override
    public int getBorderWidth() {
        return delegate.getBorderWidth();
    }//获取边框宽度

    @Override
    public void setBorderWidth(int width) {
        delegate.updateBorderWidth(width);
    }//设置边框宽度

    @Override
    public int getCornerRadius() {
        return delegate.getCornerRadius();
    }//获取圆角半径

    @Override
    public void setCornerRadiusAll(int radius) {
        delegate.setBorderRadius(radius);
    }//设置圆角半径

    @Override
    public void setCornerRadiiPerCorner(float topLeftX, float topLeftY, float topRightX, float topRightY,
                                        float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
        delegate.setCornerRadiiPerPoint(topLeftX,topLeftY,topRightX,topRightY,bottomRightX,bottomRightY,bottomLeftX,bottomLeftY);
    }//设置每个角的圆角半径

    @Override
    public void setRectBounds(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Despite its name, this sets the four corner radii, passed in clockwise order from the
        // top left.
        delegate.setCornerRadii(topLeft,topRight,bottomRight,bottomLeft);
    }//设置四个角的圆角半径

    @Override
    public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        // The last two arguments swap places, so the delegate receives topLeft, topRight,
        // bottomRight, bottomLeft, the same order setRectBounds passes.
        delegate.setCornerRadii(topLeft,topRight,bottomRight,bottomLeft);
    }

    @Override
    public void setGravity2(int gravity) {
        delegate.setGravity2(gravity);
    }

    @Override
    public int getGravity2() {
        return delegate.getGravity2();
    }

    @Override
    public void setBackgroundColor2(int color) {
        delegate.updateBackgroundColor(color);
    }//设置背景颜色

    @Override
    public int getBackgroundColor() {
        return delegate.getBackgroundColor();
    }//获取背景颜色

    @Override
    public void setImageBytes(byte[] imgByte) {
        delegate.setBackgroundBytes(imgByte);
    }//设置背景图片字节数组

    @Override
    public void setBackgroundImagePath(String imgSrc) {
        delegate.setBackgroundFromFile(imgSrc);
    }//设置背景图片路径

    @Override
    public void setSize(int width,int height) {
        delegate.setLayoutSize(width,height);
    }//设置布局大小

    @Override
    public void setBitmap(Bitmap bitmap) {
        delegate.updateBackgroundBitmap(bitmap);
    }//设置位图

    public void setStrokeWidth(int width) {
        // Alias of setBorderWidth; both write the same delegate border width, which getStrokeWidth
        // and getBorderWidth read back.
        delegate.updateBorderWidth(width);
    }

    public int getStrokeWidth() {
        return delegate.getBorderWidth();
    }

    @Override
    public void setBorderColor(int color) {
        delegate.updateBorderColor(color);
    }

    @Override
    public int getBorderColor() {
        return delegate.getBorderColor();
    }

    @Override
    public void clearDrawable() {
        // Clearing the background image means passing a null bitmap to the same setter setBitmap
        // uses.
        delegate.updateBackgroundBitmap(null);
    }

    @Override
    public void clearShadow() {
        delegate.clearShadow();
    }

    @Override
    public void clearItems() {
        delegate.removeAllChildren();
    }

    @Override
    public void invalidateShape() {
        // invalidateShape, updateBackground and resetRipple all make this same delegate call.
        delegate.updateBackground();
    }

    public void bringToTop() {
        delegate.bringToFront();
    }

    public void updateBackground() {
        delegate.updateBackground();
    }

    @Override
    public void setShadowOffsetX(int offsetX) {
        delegate.setShadowDx(offsetX);
    }

    @Override
    public void setShadowOffsetY(int offsetY) {
        delegate.setShadowDy(offsetY);
    }

    @Override
    public void setShadowRadius(int radius) {
        delegate.setShadowRadius(radius);
    }

    @Override
    public void setShadowColor(int color) {
        delegate.setShadowColor(color);
    }

    @Override
    public void setElevation2(float elevation) {
        delegate.setElevation(elevation);
    }

    @Override
    public float getElevation2() {
        return delegate.getElevation();
    }

    @Override
    public int getShadowColor() {
        return delegate.getShadowColor();
    }

    @Override
    public int getShadowOffsetX() {
        // The delegate's offset is narrowed to int by a cast, so a fractional value such as 2.7 is
        // returned as 2; the Y getter below does the same.
        return (int) delegate.getShadowDx();
    }

    @Override
    public int getShadowOffsetY() {
        return (int) delegate.getShadowDy();
    }

    @Override
    public float getShadowRadius() {
        return delegate.getShadowRadius();
    }

    public void setBackgroundResourceId(int id) {
        delegate.setBackgroundResource(id);
    }

    public void setMinWidth(int minWidth) {
        delegate.setMinimumWidth(minWidth);
    }

    @Override
    public void setMinHeight(int minHeight) {
        delegate.setMinimumHeight(minHeight);
    }

    public void setMaxWidth(int maxWidth) {
        delegate.setMaxWidth2(maxWidth);
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        delegate.setMaxHeight(maxHeight);
    }

    public int getMinWidth() {
        return delegate.getHostMinimumWidth();
    }

    @Override
    public int getMinHeight() {
        return delegate.getHostMinimumHeight();
    }

    public int getMaxWidth() {
        return delegate.getMaxWidth2();
    }

    @Override
    public int getMaxHeight2() {
        return delegate.getMaxHeight2();
    }

    @Override
    public int getWidth2() {
        return delegate.getHostWidth();
    }

    @Override
    public int getHeight2() {
        return delegate.getHostHeight();
    }

    public int getVisibleState() {
        return delegate.getHostVisibility();
    }

    @Override
    public Bitmap getBitmap() {
        return delegate.getBackgroundBitmap();
    }

    @Override
    public void setRippleColor(int color) {
        delegate.setRippleColor(color);
    }

    @Override
    public int getRippleColor() {
        return delegate.getRippleColor();
    }

    @Override
    public void setNameValue(String description) {
        delegate.setContentDescription(description);
    }

    @Override
    public String getName() {
        return delegate.getHostContentDescription();
    }

    @Override
    public String getBackgroundImagePath() {
        return delegate.getBackgroundImagePath();
    }

    @Override
    public Context getContext2() {
        return delegate.getHostContext();
    }

    @Override
    public void setPressable(boolean clickable) {
        delegate.setClickable(clickable);
    }

    public void setFocusableState(boolean focusable) {
        delegate.setFocusable(focusable);
    }

    public void setLongClickableState(boolean longClickable) {
        delegate.setLongClickable(longClickable);
    }

    @Override
    public void setSelected2(boolean state) {
        // Unlike the neighbouring setters, this goes straight to View.setSelected without the
        // delegate.
        setSelected(state);
    }

    @Override
    public void setRippleEffectEnable(boolean animated) {
        delegate.setRippleEnabled(animated);
    }

    @Override
    public void setEnabled2(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    @Override
    public void setClickListener(DelegatingView.ClickListener listener) {
        delegate.setClickListener2(listener);
    }

    @Override
    public void setLongClickListener(DelegatingView.ClickListener listener) {
        delegate.setLongClickListener2(listener);
    }

    @Override
    public void setWindowListener(DelegatingView.AttachListener listener) {
        delegate.setWindowListener(listener);
    }

    @Override
    public void setTouchListener(DelegatingView.TouchListener listener) {
        delegate.setTouchListener(listener);
    }

    @Override
    public void setFocusListener(DelegatingView.FocusChangeListener listener) {
        delegate.setFocusListener(listener);
    }

    @Override
    public void setSizeChangeListener(DelegatingView.SizeChangeListener listener) {
        delegate.setSizeChangeListener(listener);
    }

    @Override
    public void setVisibilityListener(DelegatingView.VisibilityListener listener) {
        delegate.setVisibilityListener(listener);
    }

    public Object getData() {
        // getData and setTagObject share the delegate's unkeyed tag; getTag2 and setTag2 use keyed
        // tags instead.
        return delegate.getHostTag();
    }

    @Override
    public void setTagObject(Object data) {
        delegate.setTag(data);
    }

    public Object getParentLayout() {
        return delegate.getHostParent();
    }

    @Override
    public int getItemCount() {
        return delegate.getChildCount();
    }

    @Override
    public Object getItem(int index) {
        return delegate.getChildAt(index);
    }

    @Override
    public Object getTag2(int key) {
        return delegate.getHostTag(key);
    }

    public void setScrollListener(ScrollListener listener) {
        // Replaces any previous listener; passing null stops scroll callbacks to a listener, while
        // onScrollPositionChanged still runs.
        scrollListener = listener;
    }
    public void removeItems(int index, int count) {
        delegate.removeChildren(index, count);
    }

    @Override
    public void moveItem(int from, int to) {
        delegate.moveChild(from, to);
    }

    @Override
    public void removeAt(int index) {
        delegate.removeChildAt(index);
    }

    @Override
    public void removeObject(Object child) {
        delegate.removeChild(child);
    }

    @Override
    public void insertItem(Object child,int index) {
        delegate.addChildAt(child,index);
    }

    @Override
    public void addItem(Object child) {
        delegate.addChild(child);
    }

    @Override
    public int getBorderType() {
        return delegate.getBorderType();
    }

    @Override
    public void setBorderType(int type) {
        delegate.setBorderType(type);
    }

    @Override
    public Object getDrawable2() {
        // Returns the View background as it currently stands, without asking the delegate.
        return getBackground();
    }

    @Override
    public Object getHostView() {
        // Reads the delegate's hostView field directly rather than through a getter.
        return delegate.hostView;
    }

    @Override
    public int getPaddingLeft2() {
        return delegate.getHostPaddingLeft();
    }

    @Override
    public int getPaddingRight2() {
        return delegate.getHostPaddingRight();
    }

    @Override
    public int getPaddingBottom2() {
        return delegate.getHostPaddingBottom();
    }

    @Override
    public void setPaddingLeft(int padding) {
        delegate.setPaddingLeft(padding);
    }

    @Override
    public void setPaddingTop(int padding) {
        delegate.setPaddingTop(padding);
    }

    @Override
    public void setPaddingRight(int padding) {
        delegate.setPaddingRight(padding);
    }

    @Override
    public void setPaddingBottom(int padding) {
        delegate.setPaddingBottom(padding);
    }

    @Override
    public void requestLayoutNow() {
        requestLayout();
    }

    @Override
    public void resetRipple() {
        delegate.updateBackground();
    }

    @Override
    public void setShadowEnabled(boolean enabled) {
        delegate.setShadowEnabled(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        // False maps to GONE rather than INVISIBLE, so a hidden layout also gives up its space.
        delegate.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * An abstract class with a no-op method, so implementers override only what they need.
     * onScrolled gets the new and old offsets after ScrollView has handled the change and before
     * onScrollPositionChanged runs.
     */
    public abstract static class ScrollListener {
        public void onScrolled(int left, int top, int oldLeft, int oldTop) {
        }
    }

}// 滚动视图UI组件类，继承自ScrollView
