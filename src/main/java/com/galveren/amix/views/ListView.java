/*
 * Wraps the platform list widget so it can be driven through the ViewWrapper interface. Most
 * wrapper getters and setters forward to a ViewStyler delegate built around this view, while
 * scrolling, scrollbar and selection calls forward to the platform list. Construction reads styled
 * attributes into the divider and auto-height fields, then refreshes the background, builds the
 * divider drawable and installs one scroll bridge that relays events to an optional
 * ScrollListener. Divider color, bitmap and height live in fields and are recombined into a new
 * drawable whenever one of them changes. Lifecycle callbacks run the framework step, then the
 * delegate, then an overridable hook, and content measurement builds item views from the adapter
 * to size the list's layout width or height.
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
import app.util.BitmapUtils;
import app.ui.view.RoundRectDrawable;
import app.ui.view.ViewStyler;
import app.ui.view.ViewWrapper;

@ViewPreview(previewScript = "ListView.js")
public class ListView extends android.widget.ListView implements ViewWrapper {
    /**
     * Created once per instance with this view as its host; it exists before initAttributes runs,
     * so loadAttributes and updateBackground can be called on it during construction.
     */
    private final ViewStyler delegate = new ViewStyler(this);
    /**
     * When true, onMeasure replaces the incoming height spec so the list takes the height of its
     * items; set from the autoAdjustHeight attribute or from setAutoAdjustHeight.
     */
    private boolean autoAdjustHeight = false;

    /**
     * The three divider fields are the stored state for the divider: applyDivider rebuilds the
     * drawable from all of them, so changing one through its setter keeps the other two.
     */
    private int dividerHeight = 0;
    private int dividerColor = 0;
    private Bitmap dividerBitmap;
    /**
     * Assigned only by setRenderer; measureContentHeight and getItemHeight read items from it
     * rather than from getAdapter.
     */
    private app.ui.adapter.ItemListAdapter renderer;
    /**
     * Read at every scroll callback, so setScrollEvent can swap or clear it without re-registering
     * the platform listener; while it is null, events are dropped.
     */
    private ScrollListener scrollEvent;

    public ListView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Registers one platform listener that forwards both scroll callbacks; the view argument is
     * passed on only when it is this subclass, otherwise the listener receives null.
     */
    private void attachScrollListener() {
        this.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollEvent != null) {
                    scrollEvent.onScroll((view instanceof ListView) ? (ListView) view : null, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollEvent != null) {
                    scrollEvent.onScrollStateChanged((view instanceof ListView) ? (ListView) view : null, scrollState);
                }
            }
        });
    }

    /**
     * Builds a new RoundRectDrawable filled with dividerColor and backed by dividerBitmap. The
     * super setters are used because this class overrides setDividerHeight to call applyDivider,
     * which would recurse. The height is set after the drawable since the platform setDivider
     * takes its height from the drawable's intrinsic height.
     */
    private void applyDivider() {
        RoundRectDrawable divider = new RoundRectDrawable(getContext());
        divider.setFillColor(dividerColor);
        divider.setBgBitmap(dividerBitmap);
        super.setDivider(divider);
        super.setDividerHeight(dividerHeight);
    }

    /**
     * Runs at the end of each constructor, and a null context skips everything, including the
     * divider and scroll bridge. Without attrs only the styled-attribute block is skipped, so the
     * divider is built from the field defaults of color 0 and height 0.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (context == null) return;
        delegate.loadAttributes(context, attrs);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ListView);
            this.autoAdjustHeight = ta.getBoolean(R.styleable.ListView_autoAdjustHeight, false);

            // -1 is the fallback when the attribute is absent, so a bitmap is decoded only when a
            // divider resource is given; color and height fall back to their current field values.
            int dividerRes = ta.getResourceId(R.styleable.ListView_android_divider, -1);
            if (dividerRes != -1) {
                this.dividerBitmap = BitmapUtils.decodeResource(context, dividerRes);
            }
            this.dividerColor = ta.getColor(R.styleable.ListView_dividerColor, dividerColor);
            this.dividerHeight = ta.getDimensionPixelSize(R.styleable.ListView_android_dividerHeight, dividerHeight);
            // Recycling hands the TypedArray back to the framework, so no reads may follow it.
            ta.recycle();
        }


        // These run after the fields are filled so that the divider drawable uses the values just
        // read from XML.
        delegate.updateBackground();
        applyDivider();
        attachScrollListener();
    }

    // 以下为供子类覆盖的空回调
    public void onAttachedInternal() {
    }

    public void onDetachedInternal() {
    }

    public void onFocusChangedInternal(boolean gainFocus, int direction, Object previouslyFocusedRect) {
    }

    public void onSizeChangedInternal(int w, int h, int oldW, int oldH) {

    }

    public void onVisibilityChangedInternal(Object changedView, int visibility) {
    }

    /**
     * Static accessor for the listener stored on the given list; it is null until setScrollEvent
     * has been called with one.
     */
    public static ScrollListener getScrollEvent(ListView listView) {
        return listView.scrollEvent;
    }

    @Override
    public int getViewHeight() {
        return delegate.getHostMinimumHeight();
    }

    @Override
    public void setViewHeight(int value) {
        delegate.setPaddingBottom(value);
    }

    public boolean isFadingScrollbar() {
        return isScrollbarFadingEnabled();
    }

    /**
     * 测量列表内容宽度，返回最大子项宽度
     *
     * @param minLimit 最小限制（可为负数，不限制）
     * @param maxLimit 最大限制（可为负数，不限制）
     * @return 测量结果（已进行大小限制），没有适配器时返回 -1
     */
    public int measureContentWidth(int minLimit, int maxLimit) {
        // Reads from getAdapter, so any adapter works here; with none the method returns -1 and
        // leaves the layout width unchanged.
        ListAdapter adapter = getAdapter();
        if (adapter == null) return -1;

        int maxRequired = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh view per position with no convertView, measured with UNSPECIFIED, gives each
            // item's natural width.
            android.view.View itemView = adapter.getView(i, null, this);
            itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            maxRequired = Math.max(itemView.getMeasuredWidth(), maxRequired);

            // Once the running maximum reaches the cap no later item can change the result, so the
            // loop stops early. Example: widths 80, 150, 120 with maxLimit 100 give 80, then 150
            // capped to 100, and the loop ends.
            if (maxLimit >= 0 && maxRequired >= maxLimit) {
                maxRequired = maxLimit;
                break;
            }
        }

        // The floor is applied after the cap, so when minLimit exceeds maxLimit the floor wins;
        // continuing the example, minLimit 120 turns 100 into 120.
        if (minLimit >= 0 && maxRequired < minLimit) {
            maxRequired = minLimit;
        }
        // The result is also written to the layout width through setViewWidth before it is
        // returned.
        setViewWidth(maxRequired);
        return maxRequired;

    }

    @Override
    public void clearAnimation2() {
        delegate.clearFocus();
    }

    @Override
    public void setBackgroundImageBytes(byte[] image) {
        delegate.setBackgroundBytes(image);
    }

    @Override
    public void setViewWidth(int minWidth) {
        delegate.setLayoutWidth(minWidth);
    }

    @Override
    public int getScrollX2() {
        return delegate.generateViewId();
    }

    /**
     * 测量列表内容高度，返回所测子项的总高度（含分隔线）
     *
     * @param fixedCount 固定测量项数（为正数时仅测量前N项，为负数时测量所有子项）
     * @param minLimit   最小限制（可为负数，不限制）
     * @param maxLimit   最大限制（可为负数，不限制）
     * @return 测量结果（已进行大小限制）
     */
    public int measureContentHeight(int fixedCount, int minLimit, int maxLimit) {
        int maxHeight = 0;
        int itemCount = 0;
        // Items come from renderer, not getAdapter, so this relies on setRenderer having been
        // called.
        int totalCount = renderer.getCount();
        // The loop stops at the item count, after fixedCount items when that is non-negative (0
        // measures nothing), or once the running sum reaches maxLimit. The limit is checked before
        // measuring, so the last item can push the sum past it. Example: heights of 40 each,
        // maxLimit 100 and fixedCount -1 measure three items for a sum of 120.
        for (int i = 0; i < totalCount && (fixedCount < 0 || i < fixedCount) && (maxLimit < 0 || maxHeight < maxLimit); i++) {
            android.view.View itemView = renderer.getView(i, null, this);
            itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            maxHeight += itemView.getMeasuredHeight();
            itemCount++;
        }

        // One divider sits between each pair of measured items; in the example two dividers of 2
        // px add 4 for 124, which the cap below turns into 100.
        maxHeight += itemCount > 1 ? getDividerHeight() * (itemCount - 1) : 0;

        if (maxLimit >= 0 && maxHeight > maxLimit) {
            maxHeight = maxLimit;
        }

        if (minLimit >= 0 && maxHeight < minLimit) {
            maxHeight = minLimit;
        }

        // The result is written through setMarginRight, which forwards to the delegate's
        // setLayoutHeight.
        setMarginRight(maxHeight);
        return maxHeight;
    }

    public void selectPosition(int position) {
        setSelection(position);
    }

    @Override
    public int getWidth2() {
        return delegate.getHostWidth();
    }

    @Override
    public void setScrollY2(int scrollY) {
        delegate.setHostScrollY(scrollY);
    }

    public void setScrollBarWidth(int width) {
        setScrollBarSize(width);
    }

    @Override
    public void setOutlineCorners(float topLeft, float topLeftY, float topRight, float topRightY, float bottomRight, float bottomRightY, float bottomLeft, float bottomLeftY) {
        delegate.setCornerRadiiPerPoint(topLeft, topLeftY, topRight, topRightY, bottomRight, bottomRightY, bottomLeft, bottomLeftY);
    }

    @Override
    public Object getTagObject() {
        return delegate.getHostTag();
    }

    @Override
    public void setHorizontalMargins(int left, int right) {
        delegate.setHorizontalMargins(left, right);
    }

    @Override
    public void setPaddingRight(int padding) {
        delegate.setPaddingRight(padding);
    }

    public int getScrollBarStyleValue() {
        return getScrollBarStyle();
    }

    public int getScrollBarFadeDelay() {
        return getScrollBarDefaultDelayBeforeFade();
    }

    @Override
    public void setClickable2(boolean clickable) {
        delegate.setClickable(clickable);
    }

    @Override
    public void setVerticalMargins(int top, int bottom) {
        delegate.setVerticalMargins(top, bottom);
    }

    @Override
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    public void smoothScrollToOffset(int position, int offset, int duration) {
        // offset is the distance in pixels from the list's top at which the item should stop, and
        // duration is in milliseconds.
        super.smoothScrollToPositionFromTop(position, offset, duration);
    }

    @Override
    public float getAlpha2() {
        return delegate.getHostAlpha();
    }

    @Override
    public void setPaddingTop(int padding) {
        delegate.setPaddingTop(padding);
    }

    @Override
    public int getMarginBottom() {
        return delegate.getLayoutMarginBottom();
    }

    @Override
    public void setPaddingLeft(int value) {
        delegate.setPaddingLeft(value);
    }


    @Override
    public void setMinimumWidth2(int minWidth) {
        delegate.setMinimumWidth(minWidth);
    }

    @Override
    public void setHorizontalPadding(int left, int right) {
        delegate.setHorizontalPadding(left,right);
    }

    public boolean isVerticalScrollEnabled() {
        return isVerticalScrollBarEnabled();
    }

    @Override
    public void requestFocusView() {
        delegate.requestFocus();
    }

    public void setScrollFadeDelay(int fadeDelay) {
        setScrollBarDefaultDelayBeforeFade(fadeDelay);
    }

    public int getScrollLimit() {
        return getMaxScrollAmount();
    }

    @Override
    public void setBorderRadius(int radius) {
        delegate.setBorderRadius(radius);
    }

    @Override
    public int getMinimumHeight2() {
        return delegate.getHostHeight();
    }

    public boolean isAtBottom() {
        int lastPosition = getLastVisiblePosition();
        // The last adapter position minus the first visible position converts it to a child index,
        // and the list counts as at bottom when that child's bottom lies within the view's height.
        // Example: first 5, last 9 and count 10 use child 4, and a height of 800 with a child
        // bottom of 800 gives true.
        return getCount() > 0 && lastPosition == getCount() - 1 && getHeight() >= getChildAt(lastPosition - getFirstVisiblePosition()).getBottom();
    }

    @Override
    public void setBackgroundFromFile(String path) {
        delegate.setBackgroundFromFile(path);
    }

    @Override
    public int getPaddingLeft2() {
        return delegate.getHostPaddingLeft();
    }

    @Override
    public int getPaddingRight2() {
        return delegate.getHostPaddingRight();
    }

    public void setFadeDuration(int fadeDuration) {
        setScrollBarFadeDuration(fadeDuration);
    }

    public void scrollToOffset(int offset) {
        super.scrollTo(0, offset);
    }

    @Override
    public int getOverScrollMode2() {
        return delegate.getCurrentBorderWidth();
    }

    @Override
    public void setPaddings(int left, int top, int right, int bottom) {
        delegate.setPadding(left, top, right, bottom);
    }

    @Override
    public boolean canScrollList(int direction) {
        // canScrollList exists on the platform list from KitKat on; on older versions this always
        // reports true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? super.canScrollList(direction) : true;
    }

    @Override
    public void setAlpha2(float value) {
        delegate.setHostAlpha(value);
    }

    @Override
    public int getPaddingBottom2() {
        return delegate.getHostPaddingBottom();
    }

    @Override
    public void setFocusableInTouchMode2(boolean focusable) {
        delegate.setFocusableInTouchMode(focusable);
    }

    @Override
    public void setMinimumHeight2(int minHeight) {
        delegate.setMinimumHeight(minHeight);
    }

    @Override
    public void setMarginLeft(int margin) {
        delegate.setMarginLeft(margin);
    }

    @Override
    public void setTagObject(Object obj) {
        delegate.setTag(obj);
    }

    @Override
    public int getMarginRight() {
        return delegate.getLayoutMarginRight();
    }

    @Override
    public int getViewWidth() {
        return delegate.getHostMinimumWidth();
    }

    @Override
    public void setMarginBottom(int margin) {
        delegate.setMarginBottom(margin);
    }

    public int getFadeDuration() {
        return getScrollBarFadeDuration();
    }

    @Override
    public int getMarginTop() {
        return delegate.getLayoutMarginTop();
    }

    @Override
    public Bitmap getBackgroundBitmap() {
        return delegate.getBackgroundBitmap();
    }

    @Override
    public String getParentClassSimpleName() {
        return delegate.getHostParentSimpleName();
    }

    public Bitmap getDividerBitmap() {
        return dividerBitmap;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    @Override
    public int getDividerHeight() {
        return super.getDividerHeight();
    }

    @Override
    public int getFirstVisiblePosition() {
        return super.getFirstVisiblePosition();
    }

    @Override
    public boolean getItemsCanFocus() {
        return super.getItemsCanFocus();
    }

    @Override
    public int getLastVisiblePosition() {
        return super.getLastVisiblePosition();
    }

    public app.ui.adapter.ItemListAdapter getRenderer() {
        return renderer;
    }

    public int getScrollPosition() {
        return getScrollY();
    }

    @Override
    public int getSelectedItemPosition() {
        return super.getSelectedItemPosition();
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

    public boolean isAutoAdjustHeight() {
        return autoAdjustHeight;
    }

    @Override
    public boolean isSmoothScrollbarEnabled() {
        return super.isSmoothScrollbarEnabled();
    }

    public void setScrollBarStyleValue(int style) {
        setScrollBarStyle(style);
    }

    @Override
    public void setVerticalPadding(int top, int bottom) {
        delegate.setVerticalPadding(top, bottom);
    }

    @Override
    public void setTagKey(int key, Object tag) {
        delegate.setTagWithKey(key, tag);
    }

    @Override
    public void setContentDescription(String description) {
        delegate.setContentDescription(description);
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        delegate.setMargins(left, top, right, bottom);
    }

    @Override
    public void setBackgroundResource2(int bgResId) {
        delegate.setBackgroundResource(bgResId);
    }

    public void setFadeScrollbars(boolean fadeScrollbars) {
        setScrollbarFadingEnabled(fadeScrollbars);
    }

    @Override
    public void setLongClickable2(boolean enabled) {
        delegate.setLongClickable(enabled);
    }

    public void scrollByDistance(int distance) {
        // Scrolls only vertically; the horizontal distance is passed as 0.
        super.scrollBy(0, distance);
    }

    @Override
    public void setMarginTop(int top) {
        delegate.setMarginTop(top);
    }

    @Override
    public String getContentDescription2() {
        return delegate.getHostContentDescription();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hooks run after the framework and the delegate have both been notified; the other
        // lifecycle overrides below keep the same order.
        delegate.dispatchAttached();
        onAttachedInternal();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delegate.dispatchDetached();
        onDetachedInternal();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        delegate.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
        onFocusChangedInternal(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an AT_MOST spec of that very large size the platform list sums its items' heights
        // up to the bound, so the view grows to fit all items instead of taking the height its
        // parent offers.
        if (autoAdjustHeight) {
            // 自动调整高度时按最大可用高度测量，使列表展开全部内容
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        delegate.notifySizeChanged(w, h, oldW, oldH);
        onSizeChangedInternal(w, h, oldW, oldH);
    }

    @Override
    public void onVisibilityChanged(@NonNull android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        delegate.dispatchVisibilityChanged(changedView, visibility);
        onVisibilityChangedInternal(changedView, visibility);
    }

    @Override
    public int getBackgroundColor() {
        return delegate.getBackgroundColor();
    }

    /**
     * The values match the platform scroll-state constants for idle, touch scroll and fling, which
     * onScrollStateChanged passes through unchanged.
     */
    public static class ScrollState {
        public static final int IDLE = 0;
        public static final int TOUCH_SCROLL = 1;
        public static final int FLING = 2;
    }

    public int getItemHeight(int position) {
        // Builds and measures a new item view on each call, with no recycling, so it reports the
        // natural unconstrained height; like measureContentHeight it reads from renderer.
        android.view.View itemView = renderer.getView(position, null, this);
        itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return itemView.getMeasuredHeight();
    }

    @Override
    public void setMarginRight(int height) {
        delegate.setLayoutHeight(height);
    }

    @Override
    public void setFocusable2(boolean focusable) {
        delegate.setFocusable(focusable);
    }

    @Override
    public int getViewVisibility() {
        return delegate.getHostVisibility();
    }

    @Override
    public void setBackgroundColor2(int color) {
        delegate.updateBackgroundColor(color);
    }

    /**
     * Turns the vertical and horizontal scrollbars on or off together.
     */
    public void setScrollbarsEnabled(boolean enabled) {
        setVerticalScrollBarEnabled(enabled);
        setHorizontalScrollBarEnabled(enabled);
    }

    @Override
    public int getPaddingTop2() {
        return delegate.getHostPaddingTop();
    }

    @Override
    public void bringToFrontView() {
        delegate.bringToFront();
    }

    public int getScrollBarWidthValue() {
        return getScrollBarSize();
    }

    @Override
    public void scrollListBy(int y) {
        // Before KitKat the call does nothing, since scrollListBy is not available on the platform
        // list there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.scrollListBy(y);
        }
    }

    public void setAutoAdjustHeight(boolean autoHeight) {
        this.autoAdjustHeight = autoHeight;
        // requestLayout makes the next measure pass pick up the new mode.
        requestLayout();
    }

    public void setDivider(int drawable) {
        // Only the bitmap is replaced by the decoded resource; color and height stay as stored,
        // and applyDivider builds a new drawable from all three.
        this.dividerBitmap = BitmapUtils.decodeResource(getContext(), drawable);
        applyDivider();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        applyDivider();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void setOnClick(View.ClickListener event) {
        delegate.setClickListener(event);
    }

    @Override
    public void setOnFocusChange(View.FocusChangeListener event) {
        delegate.setFocusListener(event);
    }

    @Override
    public void setOnAttachChange(View.AttachChangeListener event) {
        delegate.setAttachChangeListener(event);
    }

    @Override
    public void setOnLongClick(View.ClickListener event) {
        delegate.setLongClickListener(event);
    }

    @Override
    public void setOnSizeChange(View.SizeChangeListener event) {
        delegate.setSizeChangeListener(event);
    }

    @Override
    public void setOnTouch(View.TouchCallback event) {
        delegate.setTouchListener(event);
    }

    @Override
    public void setOnVisibilityChange(View.VisibilityChangeListener event) {
        delegate.setVisibilityListener(event);
    }

    @Override
    public void setDividerHeight(int dividerHeight) {
        // Stores the height and rebuilds the divider; applyDivider calls the super setter, so this
        // override is not re-entered.
        this.dividerHeight = dividerHeight;
        applyDivider();
    }

    public void setRenderer(app.ui.adapter.ItemListAdapter renderer) {
        // Both the field and the platform adapter are set, keeping the measuring helpers and the
        // displayed items on the same adapter.
        this.renderer = renderer;
        setAdapter(renderer);
    }

    @Override
    public void setRippleEffectEnable(boolean enable) {
        delegate.setRippleEnabled(enable);
    }

    public void setScrollEvent(ScrollListener scrollEvent) {
        // Takes effect on the next scroll callback through the bridge installed at construction;
        // null stops forwarding.
        this.scrollEvent = scrollEvent;
    }

    @Override
    public void setSmoothScrollbarEnabled(boolean enabled) {
        super.setSmoothScrollbarEnabled(enabled);
    }

    @Override
    public int getMarginLeft() {
        return delegate.getLayoutMarginLeft();
    }

    @Override
    public void smoothScrollBy(int distance, int duration) {
        super.smoothScrollBy(distance, duration);
    }

    @Override
    public void smoothScrollByOffset(int offset) {
        super.smoothScrollByOffset(offset);
    }

    @Override
    public void setBorderWidth(int width) {
        delegate.updateBorderWidth(width);
    }

    public void smoothScrollToCenter(int position, int boundPosition) {
        super.smoothScrollToPositionFromTop(position, boundPosition);
    }

    @Override
    public void removeFromParent() {
        delegate.removeFromParent();
    }

    @Override
    public void setBorderColor(int color) {
        delegate.updateBorderColor(color);
    }

    @Override
    public void setLayoutSize(int width, int height) {
        delegate.setLayoutSize(width, height);
    }

    @Override
    public void setViewVisibility(int visibility) {
        delegate.setVisibility(visibility);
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
    public int getBorderWidth() {
        return delegate.getBorderWidth();
    }

    public boolean isAtTop() {
        // The child count check is evaluated before getChildAt(0), so a list not yet laid out gives
        // false. A top of exactly 0 is required, so top padding or a partial scroll gives false.
        return getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() == 0;
    }

    @Override
    public void setSoftwareLayer() {
        delegate.setSoftwareLayer();
    }

    /**
     * Stores the given bitmap as it is, without decoding, and keeps the other divider fields.
     */
    public void setDivider(Bitmap bitmap) {
        this.dividerBitmap = bitmap;
        applyDivider();
    }

    /**
     * Both callbacks default to empty bodies so a subclass overrides only what it needs; the list
     * argument can be null when the event's view is not this subclass.
     */
    public static abstract class ScrollListener {
        public void onScroll(ListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }

        public void onScrollStateChanged(ListView listView, int scrollState) {
        }
    }
}
