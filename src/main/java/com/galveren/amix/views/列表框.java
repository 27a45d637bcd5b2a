/*
 * ListView subclass that adds auto-height measuring, a divider rebuilt from a color, bitmap and
 * thickness, scroll-event forwarding, and helpers that size the view to its items. Every
 * ShapeDelegate method for shape, background, margins, padding, shadow, ripple and listeners goes
 * to a TouchShapeView built with this view as host, so that state lives in the delegate rather
 * than here. All constructors end in init, which reads the XML attributes, refreshes the
 * delegate's background, builds the divider and takes the single OnScrollListener slot. The
 * window, focus, size and visibility overrides run the superclass, notify the delegate, then call
 * an empty hook for subclasses.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.ViewPreview;
import app.ui.adapter.ItemListAdapter;
import app.util.BitmapUtils;
import app.ui.view.RoundRectDrawable;
import app.ui.view.ShapeDelegate;
import app.ui.view.TouchShapeView;

@ViewPreview(previewScript = "ListView.js")
public class 列表框 extends android.widget.ListView implements ShapeDelegate {
    /**
     * Built in a field initializer, so it exists before any constructor body calls init. The shape
     * state and the lifecycle notifications all go through it.
     */
    private final  TouchShapeView delegate = new TouchShapeView(this);
    /**
     * Read in onMeasure. false keeps the normal ListView measuring.
     */
    private boolean autoHeight = false;
    /**
     * Pixel thickness handed to ListView on every divider rebuild. 0 leaves no visible divider
     * line.
     */
    private int dividerHeight = 0;
    /**
     * ARGB fill color of the divider drawable. 0 is fully transparent.
     */
    private int dividerColor = 0;
    /**
     * Optional image drawn by the divider drawable, or null when none has been set.
     */
    private Bitmap dividerBitmap;
    /**
     * Adapter kept by setRenderer. fitHeightToContent and measureItemHeight read it instead of
     * getAdapter().
     */
    private ItemListAdapter renderer;


    /**
     * Inflation constructor: attributes from the layout set auto height and the divider.
     */
    public 列表框(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Same as the two-argument form, with the default style also given to the superclass.
     */
    public 列表框( Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * With no attributes the list starts with autoHeight off and a transparent divider 0 px thick.
     */
    public 列表框(Context context) {
        super(context);
        init(context, null);
    }


    /**
     * Null until setScrollListener is called. The OnScrollListener installed by init reads it on
     * every event.
     */
    private  ScrollListener  scrollListener;


    /**
     * Passing null stops forwarding. The listener is checked on every event, so it can be swapped
     * at any time.
     */
    public  void setScrollListener(ScrollListener  listener) {
        scrollListener = listener;
    }

    /**
     * This takes the ListView's single OnScrollListener slot. Calling setOnScrollListener
     * elsewhere replaces it, and the ScrollListener set through setScrollListener then stops
     * receiving events.
     */
    private void attachScrollListener() {
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The framework passes the list the listener is attached to, which is this view,
                // so the cast applies. Any other AbsListView would be passed on as null.
                if(scrollListener !=null)scrollListener.onScroll(absListView instanceof 列表框 ?(列表框)absListView : null, firstVisibleItem,visibleItemCount,totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if(scrollListener != null)scrollListener.onScrollStateChanged(absListView instanceof 列表框 ?(列表框)absListView : null, scrollState);
            }
        });
    }

    /**
     * ListView.setDivider resets the divider height to the drawable's intrinsic height, so
     * setDividerHeight must run after it or the stored thickness is lost. A new drawable is built
     * on every call, so each divider setter rebuilds it from all three fields.
     */
    private void applyDivider() {
        // Color, bitmap and thickness are all read from the fields, so a setter that changes one
        // of them keeps the other two.
        RoundRectDrawable divider = new RoundRectDrawable(getContext());
        divider.setFillColor(dividerColor);
        divider.setBgBitmap(dividerBitmap);
        super.setDivider(divider);
        super.setDividerHeight(dividerHeight);
    }

    /**
     * With a null context nothing is set up, including the divider and the scroll forwarding.
     * Attributes are read before initDefaults and applyDivider so that the divider is built from
     * the XML values.
     */
    private void init(Context context,  AttributeSet attrs) {
        if (context == null) return;
        delegate.loadAttributes(context,attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.列表框);
            // Auto height
            autoHeight = a.getBoolean(R.styleable.列表框_自动调整高度, false);

            // A value of -1 marks an absent divider image. The color and height default to the
            // current field values, which are 0.
            int dividerImageRes = a.getResourceId(R.styleable.列表框_分割线, -1);
            // The bitmap is decoded once here. Later changes go through setDividerResource or
            // setDividerBitmap.
            if (dividerImageRes != -1) dividerBitmap = BitmapUtils.decodeResource(context, dividerImageRes);
            dividerColor = a.getColor(R.styleable.列表框_分割线颜色, dividerColor);
            dividerHeight = a.getDimensionPixelSize(R.styleable.列表框_分割线高度, dividerHeight);

            // The TypedArray must be recycled after use. It is returned to a shared pool.
            a.recycle();
        }
        // Runs after loadAttributes so the background shows the shape values from XML.
        delegate.updateBackground();
        applyDivider();
        attachScrollListener();
    }

    @Override
    public void setTouchListener(DelegatingView.TouchListener l) {
        delegate.setTouchListener(l);
    }

    @Override
    public void invalidateShape() {
        // Rebuilds the delegate's background from its current values. resetRipple makes the same
        // call.
        delegate.updateBackground();
    }

    @Override
    public void requestLayoutNow() {
        // Only schedules a layout pass. Measuring and layout happen on a later frame, not inside
        // this call.
        requestLayout();
    }

    @Override
    public void setImageBytes( byte[] data) {
	    delegate.setBackgroundBytes(data);
    }

    @Override
    public void setGravity2(int value) {
        delegate.setGravity2(value);
    }

    /**
     * Reads the delegate's host tag with no key. Keyed values go through setTag2 and getTag2.
     */
    public Object getData() {
        return delegate.getHostTag();
    }

    @Override
    public void setAlpha2(int value) {
        delegate.setAlpha(value);
    }

    @Override
    public void setEnabled2(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    public int getLayoutWidth() {
        // 0 while no LayoutParams are attached. Otherwise it is the raw value, which may be
        // MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixels.
        return getLayoutParams() == null ? 0 : getLayoutParams().width;
    }

    public void setVisibilityState(int state) {
        delegate.setVisibility(state);
    }

    @Override
    public void setBackgroundColor2(int color) {
        delegate.updateBackgroundColor(color);
    }

    /**
     * All four margins go to the delegate in one call. The getMargin methods read them back from
     * the delegate.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        delegate.setMargins(left, top, right, bottom);
    }

    @Override
    public void setHorizontalMargins(int left, int right) {
        delegate.setHorizontalMargins(left, right);
    }

    @Override
    public void setPressable(boolean allowed) {
        delegate.setClickable(allowed);
    }

    public int getLayoutHeight() {
        // Same rule as getLayoutWidth: 0 without LayoutParams, and -1 or -2 for MATCH_PARENT or
        // WRAP_CONTENT.
        return getLayoutParams() == null ? 0 : getLayoutParams().height;
    }

    @Override
    public void setBorderWidth(int value) {
        delegate.updateBorderWidth(value);
    }

    public void setMarginLeft(int value) {
        delegate.setMarginLeft(value);
    }

    @Override
    public void setTag2(int key, Object data) {
        delegate.setTagWithKey(key, data);
    }

    @Override
    public void setSizeChangeListener(DelegatingView.SizeChangeListener l) {
        delegate.setSizeChangeListener(l);
    }

    @Override
    public Object getTag2(int key) {
	    // Pairs with setTag2, with one stored value per key.
	    return delegate.getHostTag(key);
    }

    @Override
    public void setBackgroundImagePath(String filePath) {
        delegate.setBackgroundImagePath(filePath);
    }

    @Override
    public void setBitmap( Bitmap bmp) {
        delegate.updateBackgroundBitmap(bmp);
    }

    @Override
    public void setCornerRadiusAll(int radius) {
        delegate.setBorderRadius(radius);
    }

    @Override
    public  String getName() {
        // Returns the content description, the same value setNameValue stores.
        return delegate.getHostContentDescription();
    }

    @Override
    public void setHorizontalPadding(int left, int right) {
        delegate.setHorizontalPadding(left, right);
    }

    public int getMarginLeft() {
        return delegate.getLayoutMarginLeft();
    }

    public void setFocusAllowed(boolean allowed) {
        delegate.setFocusable(allowed);
    }

    public int getMarginTop() {
        return delegate.getLayoutMarginTop();
    }

    public int getMarginRight() {
        return delegate.getLayoutMarginRight();
    }

    public int getMarginBottom() {
        return delegate.getLayoutMarginBottom();
    }

    @Override
    public void setPaddings(int left, int top, int right, int bottom) {
        delegate.setPadding(left, top, right, bottom);
    }

    @Override
    public void setFocusListener(DelegatingView.FocusChangeListener l) {
	    delegate.setFocusListener(l);
    }

    public void setMarginTop(int value) {
        delegate.setMarginTop(value);
    }

    @Override
    public int getPaddingLeft2() {
	    return delegate.getHostPaddingLeft();
    }

    @Override
    public float getElevation2() {
        return delegate.getElevation();
    }

    public int getPaddingTopValue() {
	    return delegate.getHostPaddingTop();
    }

    public void setMinWidth(int width) {
        delegate.setMinimumWidth(width);
    }

    @Override
    public String getBackgroundImagePath() {
        return delegate.getBackgroundImagePath();
    }

    @Override
    public void setClickListener(DelegatingView.ClickListener l) {
        delegate.setClickListener2(l);
    }

    @Override
    public void setVerticalMargins(int top, int bottom) {
        delegate.setVerticalMargins(top, bottom);
    }

    public void setLayoutWidth(int width) {
        delegate.setLayoutWidth(width);
    }

    @Override
    public int getPaddingRight2() {
	    return delegate.getHostPaddingRight();
    }

    public void removeFromParent() {
        delegate.removeFromParent();
    }

    @Override
    public void setNameValue( String desc) {
        delegate.setContentDescription(desc);
    }

    @Override
    public void setSelected2(boolean state) {
        // Unlike most setters here, this acts on the list itself and not on the delegate.
        setSelected(state);
    }

    public void setImageResource(int resId) {
        delegate.setBackgroundResource(resId);
    }

    @Override
    public  Context getContext2() {
        return delegate.getHostContext();
    }

    public void setMarginRight(int value) {
        delegate.setMarginRight(value);
    }

    @Override
    public void setVerticalPadding(int top, int bottom) {
        delegate.setVerticalPadding(top, bottom);
    }

    @Override
    public void setElevation2(float value) {
        delegate.setElevation(value);
    }

    @Override
    public int getPaddingBottom2() {
	    return delegate.getHostPaddingBottom();
    }

    @Override
    public int getCornerRadius() {
        return delegate.getCornerRadius();
    }

    @Override
    public void setLongClickListener(DelegatingView.ClickListener l) {
        delegate.setLongClickListener2(l);
    }

    @Override
    public int getBackgroundColor() {
        return delegate.getBackgroundColor();
    }

    public void setLongClickAllowed(boolean allowed) {
        delegate.setLongClickable(allowed);
    }

    @Override
    public int getBorderColor() {
        return delegate.getBorderColor();
    }

    public void bringToTop() {
        delegate.bringToFront();
    }

    public void setMarginBottom(int value) {
        delegate.setMarginBottom(value);
    }

    @Override
    public void setCornerRadiiPerCorner(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
        delegate.setCornerRadiiPerPoint(topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY);
    }

    /**
     * The cast throws ClassCastException unless the LayoutParams are LinearLayout ones, and fails
     * as well when no LayoutParams are set. requestLayout is needed because changing the weight
     * field alone does not trigger a new layout.
     */
    public void setLayoutWeight(int value) {
        ((android.widget.LinearLayout.LayoutParams) getLayoutParams()).weight = value;
        requestLayout();
    }

    @Override
    public int getBorderWidth() {
        return delegate.getBorderWidth();
    }

    @Override
    public int getGravity2() {
        return delegate.getGravity2();
    }

    @Override
    public void setVisibilityListener(DelegatingView.VisibilityListener l) {
	    delegate.setVisibilityListener(l);
    }

    @Override
    public void setTagObject( Object data) {
        delegate.setTag(data);
    }

    @Override
    public Bitmap getBitmap() {
        // Returns the delegate's background bitmap, which clearDrawable sets to null.
        return delegate.getBackgroundBitmap();
    }

    @Override
    public void clearDrawable() {
        delegate.updateBackgroundBitmap(null);
    }

    @Override
    public void setRectBounds(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Arguments pass straight through in the clockwise order topLeft, topRight, bottomRight,
        // bottomLeft, which setCornerRadii also hands to the delegate.
        delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public Object getDrawable2() {
	    // Returns the view's current background Drawable as an Object, which may be null.
	    return getBackground();
    }

    public void setRotationValue(int value) {
        // The int is taken as degrees and widened to float for setRotation.
        setRotation(value);
    }

    public void setFocusableInTouchModeState(boolean allowed) {
        delegate.setFocusableInTouchMode(allowed);
    }

    @Override
    public int getAlpha2() {
        return delegate.getAlpha();
    }

    @Override
    public void setSize(int width, int height) {
        delegate.setLayoutSize(width, height);
    }

    public int getVisibilityState() {
        return delegate.getHostVisibility();
    }

    public int getMinWidth() {
        return delegate.getHostMinimumWidth();
    }

    @Override
    public int getMinHeight() {
        return delegate.getHostMinimumHeight();
    }

    public void setLayoutHeight(int height) {
        delegate.setLayoutHeight(height);
    }

    @Override
    public void setMinHeight(int height) {
        delegate.setMinimumHeight(height);
    }

    @Override
    public void setWindowListener(DelegatingView.AttachListener l) {
        delegate.setWindowListener(l);
    }

    @Override
    public void setBorderColor(int color) {
        delegate.updateBorderColor(color);
    }

    @Override
    public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        // The parameters are declared topLeft, topRight, bottomLeft, bottomRight, while the
        // delegate takes bottomRight before bottomLeft, so the last two trade places when passed
        // on.
        delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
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
    public void clearShadow() {
        delegate.clearShadow();
    }

    @Override
    public void setShadowEnabled(boolean enabled) {
        delegate.setShadowEnabled(enabled);
    }

    @Override
    public int getShadowColor() {
        return delegate.getShadowColor();
    }

    @Override
    public void setShadowColor(int color) {
        delegate.setShadowColor(color);
    }

    @Override
    public float getShadowRadius() {
        return delegate.getShadowRadius();
    }

    @Override
    public void setShadowRadius(int radius) {
        delegate.setShadowRadius(radius);
    }

    @Override
    public int getShadowOffsetX() {
        // The cast to int drops any fractional part of the delegate's offset. getShadowOffsetY
        // does the same.
        return (int) delegate.getShadowDx();
    }

    @Override
    public void setShadowOffsetX(int offset) {
        delegate.setShadowDx(offset);
    }

    @Override
    public int getShadowOffsetY() {
        return (int) delegate.getShadowDy();
    }

    @Override
    public void setShadowOffsetY(int offset) {
        delegate.setShadowDy(offset);
    }

    @Override
    public int getRippleColor() {
        return delegate.getRippleColor();
    }

    @Override
    public void setRippleColor(int color) {
        delegate.setRippleColor(color);
    }

    @Override
    public void resetRipple() {
        // Same call as invalidateShape.
        delegate.updateBackground();
    }

    @Override
    public void setRippleEffectEnable(boolean animated) {
        delegate.setRippleEnabled(animated);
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
    public int getWidth2() {
        return delegate.getHostWidth();
    }

    @Override
    public int getHeight2() {
        return delegate.getHostHeight();
    }

    @Override
    public void setMaxHeight(int height) {
        delegate.setMaxHeight(height);
    }

    @Override
    public int getMaxHeight2() {
        return delegate.getMaxHeight2();
    }

    @Override
    public void setVisible(boolean visible) {
        // false uses GONE rather than INVISIBLE, so the hidden list also gives up its layout
        // space.
        delegate.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public Object getHostView() {
        return this;
    }

    /**
     * In each lifecycle override the superclass runs first, then the delegate, then the
     * overridable hook.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        delegate.dispatchAttached();
        onAttachedHook();
    }
    /**
     * An empty hook for subclasses. It runs after the delegate has been notified.
     */
    public void onAttachedHook() {

    }
    /**
     * Same order as onAttachedToWindow: the superclass, then the delegate, then onDetachedHook.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delegate.dispatchDetached();
        onDetachedHook();
    }
    /**
     * Empty hook for subclasses. It runs after the delegate has been told of the detach.
     */
    public void onDetachedHook() {

    }
    @Override
    public void onFocusChanged(boolean hasWindowFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(hasWindowFocus, direction, previouslyFocusedRect);
        delegate.notifyFocusChanged(hasWindowFocus, direction, previouslyFocusedRect);
        onFocusChangedHook(hasWindowFocus, direction, previouslyFocusedRect);
    }
    /**
     * The rectangle arrives typed as Object and may be null.
     */
    public void onFocusChangedHook(boolean hasWindowFocus, int direction, Object previouslyFocusedRect){

    }
    /**
     * In auto-height mode the list is measured AT_MOST a huge height so it reports the full height
     * of all its items, for use inside an outer scroll container. Integer.MAX_VALUE >> 2
     * (536870911) is used because a MeasureSpec keeps its mode in the top two bits, so the size
     * must fit in the remaining 30 bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoHeight) {
            // Let the list grow to the full height of its items
            int expandedHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            // The width spec passes through unchanged; only the height spec is replaced.
            super.onMeasure(widthMeasureSpec, expandedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        delegate.notifySizeChanged(w, h, oldw, oldh);
        onSizeChangedHook(w, h, oldw, oldh);
    }
    /**
     * Empty hook, called with the new and old sizes after the delegate.
     */
    public void onSizeChangedHook(int width, int height, int oldWidth, int oldHeight){
    }

    @Override
    public void onVisibilityChanged(@NonNull android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        delegate.dispatchVisibilityChanged(changedView, visibility);
        onVisibilityChangedHook(changedView, visibility);
    }
    /**
     * Empty hook that gets the changed view typed as Object. That view can be an ancestor of this
     * list, not only the list itself.
     */
    public void onVisibilityChangedHook(Object changedView, int visibility){
    }
    /**
     * The adapter is kept as the renderer for fitHeightToContent and measureItemHeight. An adapter
     * set directly with setAdapter does not update it.
     */
    public void setRenderer(ItemListAdapter adapter) {
        this.renderer = adapter;
        // renderer is stored before setAdapter, so after this call both refer to the same adapter.
        setAdapter(adapter);
    }

    /**
     * Null until setRenderer is called.
     */
    public ItemListAdapter getRenderer() {return renderer;}
    /**
     * This moves the view's own scroll offset, not the list's item position. Content shifted this
     * way is not reported to the ScrollListener.
     */
    public void  scrollVerticallyBy(int dy) {super.scrollBy(0, dy);}

    /**
     * Moves the content by distance pixels over duration milliseconds. A positive distance scrolls
     * toward later items.
     */
    public void  smoothScrollByDistance(int distance, int duration) {super.smoothScrollBy(distance, duration);}

    /**
     * Stores the thickness and rebuilds the divider, because applyDivider is where dividerHeight
     * reaches ListView.
     */
    public void setDividerThickness(int px) {
        this.dividerHeight = px;
        applyDivider();
    }

    /**
     * This reads back the height ListView holds, which applyDivider keeps equal to dividerHeight.
     */
    public int getDividerThickness() {return super.getDividerHeight();}

    public boolean  isVerticalScrollbarOn() {return isVerticalScrollBarEnabled();}
    /**
     * One flag sets both scrollbar directions.
     */
    public  void setScrollbarsEnabled(boolean enabled) {
        setVerticalScrollBarEnabled(enabled);
        setHorizontalScrollBarEnabled(enabled);
    }

    /**
     * requestLayout is needed so that onMeasure runs again with the new mode.
     */
    public void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
        requestLayout();
    }

    /**
     * Sums the item heights and sets that as the layout height. A negative maxItems, minHeight or
     * maxHeight means no limit. The maxHeight clamp wins over minHeight only when minHeight is not
     * larger. Example: 3 items of 40px with a 2px divider give 120 + 2*2 = 124, and maxHeight 100
     * cuts that to 100. It reads the adapter given to setRenderer, not getAdapter(). With no such
     * adapter it returns and leaves the height unchanged.
     */
    public void fitHeightToContent(int maxItems, int minHeight, int maxHeight) {
	    ListAdapter adapter = renderer;
	    if (adapter == null) return;
	    int itemCount = adapter.getCount();
	    int totalHeight = 0;
	    int measured = 0;
	    // For example, maxItems 2 with 5 items measures only items 0 and 1, and a negative
	    // maxItems measures all of them.
	    for (int i = 0; i < itemCount && (maxItems < 0 || i < maxItems); i++) {
		    // Stops measuring once the item heights alone reach maxHeight. Dividers are added
		    // after the loop, and the final clamp trims any overshoot.
		    if (maxHeight >= 0 && totalHeight >= maxHeight) break;
		    // Each item gets a new view with no recycling and is measured unconstrained, so its
		    // height ignores the list's width.
		    android.view.View v = adapter.getView(i, null, this);
		    v.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		    totalHeight += v.getMeasuredHeight();
		    measured++;
	    }
	    // Dividers sit only between items, so n measured items add n - 1 dividers.
	    if (measured > 1) totalHeight += getDividerHeight() * (measured - 1);
	    if (maxHeight >= 0 && totalHeight > maxHeight) totalHeight = maxHeight;
	    if (minHeight >= 0 && totalHeight < minHeight) totalHeight = minHeight;
	    // Goes through the delegate, the same as calling setLayoutHeight directly.
	    setLayoutHeight(totalHeight);
    }

    /**
     * Sets the layout width to the widest item, clamped. A negative bound means no limit. With no
     * adapter it returns and leaves the width unchanged.
     */
    public void fitWidthToContent(int minWidth, int maxWidth) {
	    // Reads getAdapter(), not the renderer, so an adapter set directly with setAdapter counts
	    // here.
	    ListAdapter adapter = getAdapter();
	    if (adapter == null) return;
	    int width = 0;
	    for (int i = 0; i < adapter.getCount(); i++) {
		    android.view.View v = adapter.getView(i, null, this);
		    v.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		    // For example, widths 120, 300 and 180 with maxWidth 250 stop after the second item
		    // and give 250.
		    width = Math.max(v.getMeasuredWidth(), width);
		    // Once maxWidth is reached no later item can change the result, so the scan stops
		    // early.
		    if (maxWidth >= 0 && width >= maxWidth) break;
	    }
	    if (maxWidth >= 0 && width > maxWidth) width = maxWidth;
	    // minWidth is applied last, so it wins when it is larger than maxWidth.
	    if (minWidth >= 0 && width < minWidth) width = minWidth;
	    setLayoutWidth(width);
    }

    /** Scroll state constants */
    public static class ScrollState {
        /**
         * Same values as AbsListView.OnScrollListener's SCROLL_STATE_IDLE,
         * SCROLL_STATE_TOUCH_SCROLL and SCROLL_STATE_FLING, so the scrollState given to
         * onScrollStateChanged can be compared with these.
         */
        public static final int IDLE = 0;

        public static final int TOUCH_SCROLL = 1;
        public static final int FLING = 2;
    }

    /**
     * Both callbacks have empty bodies, so a subclass overrides only what it needs. The view
     * argument is this list.
     */
    public abstract static class ScrollListener {
        /**
         * Receives the framework's values unchanged. totalItemCount is the adapter's item count.
         */
        public  void onScroll( 列表框 view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        public  void onScrollStateChanged( 列表框 view, int scrollState) {
        }
    }
    /**
     * The argument is a drawable resource id, loaded into a bitmap for the divider.
     */
    public  void setDividerResource(int resId) {
		// The color and thickness stay as they were; only the bitmap is replaced before the
		// divider is rebuilt.
		dividerBitmap = BitmapUtils.decodeResource(getContext(),resId);
        applyDivider();
    }
    /**
     * A null bitmap removes the image and leaves the divider color as it is.
     */
    public  void setDividerBitmap( Bitmap bitmap) {
        this.dividerBitmap = bitmap;
        applyDivider();
    }
    /**
     * The color is stored and the divider rebuilt at once, and getDividerColor reads the stored
     * field.
     */
    public  void setDividerColor(int color) {
        this.dividerColor = color;
        applyDivider();
    }
    public int getDividerColor() {
        return dividerColor;
    }
    public Bitmap getDividerBitmap() {
        return dividerBitmap;
    }
    public boolean isAutoHeight() {return autoHeight;}

    // Scroll control
    public boolean isScrollbarFading() {return isScrollbarFadingEnabled();}
    /**
     * With fading on, the scrollbars fade out while the list is not scrolling.
     */
    public void  setScrollbarFading( boolean b) {setScrollbarFadingEnabled(b);}
    /**
     * Delay in milliseconds before the scrollbar starts to fade.
     */
    public int  getScrollbarFadeDelay() {return getScrollBarDefaultDelayBeforeFade();}
    public void  setScrollbarFadeDelay(int delay) {setScrollBarDefaultDelayBeforeFade(delay);}
    /**
     * Length of the fade, in milliseconds.
     */
    public int  getScrollbarFadeDuration() {return getScrollBarFadeDuration();}
    public void  setScrollbarFadeDuration(int duration) {setScrollBarFadeDuration(duration);}
    /**
     * Scrollbar thickness, in pixels.
     */
    public  void setScrollbarThickness(int px) {setScrollBarSize(px);}
    public  int  getScrollbarThickness() {return getScrollBarSize();}
    /**
     * Largest distance, in pixels, that one arrow-key scroll moves the list.
     */
    public int getMaxScrollDistance() {return getMaxScrollAmount();}
    /**
     * Takes a View.SCROLLBARS_* style constant, such as SCROLLBARS_INSIDE_OVERLAY.
     */
    public  void setScrollbarStyleValue(int style) {setScrollBarStyle(style);}
    public  int  getScrollBarStyleValue() {return getScrollBarStyle();}

    // List control
    public  boolean getItemsFocusable() {return super.getItemsCanFocus();}
    /**
     * These are adapter positions, not child indexes; isBottomReached subtracts them to find a
     * child.
     */
    public  int  getFirstVisibleIndex() {return super.getFirstVisiblePosition();}
    public  int  getLastVisibleIndex() {return super.getLastVisiblePosition();}
    public  boolean canScrollListInDirection(int direction) {
        // canScrollList exists only from API 19. Below that this always reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){return super.canScrollList(direction);}
        return true;
    }

    /** Smooth scrollbar */
    public  void setSmoothScrollingEnabled(boolean enabled) {super.setSmoothScrollbarEnabled(enabled);
    }

    /**
     * When enabled, the thumb is sized from the visible pixels of the items, which suits items of
     * equal height. When disabled, it is sized from item counts.
     */
    public  boolean isSmoothScrollingEnabled() {return super.isSmoothScrollbarEnabled();}

    /**
     * Scrolls until the item at position sits offset pixels below the list's top.
     */
    public  void smoothScrollToItemWithOffset(int position, int offset) {super.smoothScrollToPositionFromTop(position, offset);}

    /**
     * Same, with the scroll taking duration milliseconds.
     */
    public  void smoothScrollToItemWithOffsetDuration(int position, int offset, int duration) {super.smoothScrollToPositionFromTop(position, offset, duration);}

    /**
     * The value counts item positions, not pixels.
     */
    public void smoothScrollOffset(int value) {super.smoothScrollByOffset(value);}

    // =========== Basic list movement ===========
    public void selectItem(int index) {setSelection(index);}
    /**
     * Returns INVALID_POSITION (-1) when nothing is selected, which is usual in touch mode.
     */
    public int getSelectedIndex() {return super.getSelectedItemPosition();}

    /** Measures the height of a single item */
    public int measureItemHeight(int position) {
        // Returns 0 without a renderer. Otherwise a new item view is measured unconstrained, as in
        // fitHeightToContent.
        if (renderer == null) return 0;
        android.view.View v = renderer.getView(position, null, this);
        v.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return v.getMeasuredHeight();
    }

    /**
     * Unlike scrollVerticallyBy, this moves the list items themselves.
     */
    public void scrollListByDistance(int distanceY) {
        // Below API 19 this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {super.scrollListBy(distanceY);}
    }
    /**
     * This is the view's scroll offset moved by scrollVerticallyBy or scrollToY, not how far the
     * list items have scrolled.
     */
    public int getVerticalScrollOffset() {return getScrollY();}

    /**
     * The last child's index among the visible children is last minus first visible position.
     * Example: positions 5 to 9 are visible, so child 4 is checked.
     */
    public boolean isBottomReached() {
    // For example, a height of 800 with the last child's bottom at 790 gives true. A bottom at 820
    // means the last item is cut off and gives false.
    if (getCount() > 0 && getLastVisiblePosition() == getCount() - 1)
        return getHeight() >= getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getBottom();
    return false;}

    /**
     * getChildCount() > 0 is checked before getChildAt(0), so an empty list or one not yet laid out
     * never reaches the child lookup.
     */
    public boolean isListAtTop() {
    // For example, if the first item is scrolled so its top is at -15, the result is false even
    // though position 0 is visible.
    return getFirstVisiblePosition() == 0
            && getChildCount() > 0
            && getChildAt(0).getTop() == 0;}

    /**
     * Sets the view's absolute scroll offset. scrollVerticallyBy moves it relative to its current
     * value, and getVerticalScrollOffset reads it back.
     */
    public void scrollToY(int y) {super.scrollTo(0, y);}
}
