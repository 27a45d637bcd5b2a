package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import annotations.ViewPreview;
import app.context.DrawableLoader;
import app.ui.view.ScaleTypeMapper;
import app.ui.view.ViewStyler;
import app.ui.view.ViewWrapper;

/**
 * Image display component.
 * Forwards styling, layout parameters and event listeners to a {@link ViewStyler} delegate
 * and adds helpers for scaling modes, maximum size and image sources.
 */
@ViewPreview
public class ImageView extends AppCompatImageView implements ViewWrapper {

    /**
     * Field initializers run after the superclass constructor returns but before the rest of each
     * constructor body, so the delegate already exists when initFromAttributes runs.
     */
    private final ViewStyler delegate = new ViewStyler(this);

    /**
     * Built in code with no attributes, this takes the same defaults as an XML view with no image
     * attributes.
     */
    public ImageView(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public ImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public ImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    /**
     * Initializes display behavior and style effects from base parameters.
     *
     * @param context Component context (used to read resource attributes).
     * @param attrs   XML attribute set (may be null for programmatic creation).
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        delegate.loadAttributes(context, attrs);

        // A null context returns before the scale type, bounds flag and background refresh are
        // applied, so the view keeps whatever the superclass set. loadAttributes above has still
        // run with the null context.
        if (context == null) {
            return;
        }

        // These defaults apply both when attrs is null and when the attribute is missing from XML.
        // A view built in code and one declared without scaleType therefore get the same mode
        // index, 3.
        int scaleType = 3;
        boolean adjustViewBounds = false;

        if (attrs != null) {
            // The two-argument overload reads only the attributes on the element and its explicit
            // style. The defStyleAttr given to the three-argument constructor is not used for
            // these two values.
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageView);
            scaleType = ta.getInt(R.styleable.ImageView_scaleType, 3);
            adjustViewBounds = ta.getBoolean(R.styleable.ImageView_adjustViewBounds, false);
            // The TypedArray goes back to the pool here, so both values must be read before this
            // call and nothing may touch ta afterwards.
            ta.recycle();
        }

        // This runs after the superclass constructor has finished, so these values replace any
        // scale type or bounds flag it already applied.
        setAdjustViewBoundsEnabled(adjustViewBounds);
        setScaleTypeValue(scaleType);
        // The background is refreshed last, after the delegate has loaded its attributes and the
        // image settings are in place.
        delegate.updateBackground();
    }

    /**
     * Sets whether view bounds should be adjusted to fit the image.
     *
     * @param enable true, adjust bounds; false, use fixed bounds.
     */
    public void setAdjustViewBoundsEnabled(boolean enable) {
        setAdjustViewBounds(enable);
    }

    /**
     * Checks whether view bounds are adjusted to fit the image.
     *
     * @return true if adjusting; false otherwise.
     */
    public boolean isAdjustViewBoundsEnabled() {
        return getAdjustViewBounds();
    }

    /**
     * Sets the scale type using an integer value.
     *
     * @param type Integer index of the scale type.
     */
    public void setScaleTypeValue(int type) {
        // The integer is an index that ScaleTypeMapper turns into a scale type. It uses the same
        // numbering as the scaleType XML attribute read in initFromAttributes.
        setScaleType(ScaleTypeMapper.fromIndex(type));
    }

    /**
     * Gets the current scale type as an integer value.
     *
     * @return Integer index of the scale type.
     */
    public int getScaleTypeValue() {
        // This is the reverse of setScaleTypeValue, so a value read here can be passed back to
        // restore the same mode.
        return ScaleTypeMapper.toIndex(getScaleType());
    }

    /**
     * Sets maximum view height (pixels).
     *
     * @param h Maximum height value.
     */
    public void setMaxHeightValue(int h) {
        // The framework applies the maximum height only while adjustViewBounds is true; see
        // setAdjustViewBoundsEnabled.
        setMaxHeight(h);
    }

    /**
     * Gets maximum view height (pixels).
     *
     * @return Maximum height value.
     */
    public int getMaxHeightValue() {
        return getMaxHeight();
    }

    /**
     * Sets maximum view width (pixels).
     *
     * @param w Maximum width value.
     */
    public void setMaxWidthValue(int w) {
        // The maximum width, like the maximum height, takes effect only while adjustViewBounds is
        // true.
        setMaxWidth(w);
    }

    /**
     * Gets maximum view width (pixels).
     *
     * @return Maximum width value.
     */
    public int getMaxWidthValue() {
        return getMaxWidth();
    }


    /**
     * Sets the right margin.
     * @param val Margin value
     */
    @Override
    public void setMarginRight(int val) {
        delegate.setMarginRight(val);
    }

    /**
     * Gets the width of the view.
     * @return Width of the view
     */
    @Override
    public int getViewWidth() {
        return delegate.getHostWidth();
    }

    /**
     * Clears the focus of the view.
     */
    @Override
    public void clearAnimation2() {
        delegate.clearFocus();
    }

    /**
     * Sets the tag object.
     * @param t Tag object
     */
    @Override
    public void setTagObject(Object t) {
        delegate.setTag(t);
    }

    /**
     * Gets the tag object.
     * @return Tag object
     */
    @Override
    public Object getTagObject() {
        return delegate.getHostTag();
    }

    /**
     * Sets the tag associated with the key.
     * @param key Key value
     * @param t Tag object
     */
    @Override
    public void setTagKey(int key, Object t) {
        delegate.setTagWithKey(key, t);
    }

    /**
     * Sets the background bitmap.
     * @param bitmap Background bitmap
     */
    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        // This sets the view's background, not the image content shown by setBitmapImage.
        delegate.updateBackgroundBitmap(bitmap);
    }

    /**
     * Gets the tag associated with the key.
     * @param key Key value
     * @return Tag object
     */
    @Override
    public Object getTagByKey(int key) {
        return delegate.getHostTag(key);
    }

    /**
     * Gets the minimum height of the view.
     * @return Minimum height
     */
    @Override
    public int getMinimumHeight2() {
        return delegate.getHostMinimumHeight();
    }

    /**
     * Sets the bottom padding.
     * @param val Padding value
     */
    @Override
    public void setScrollY2(int val) {
        delegate.setPaddingBottom(val);
    }

    /**
     * Sets the width of the view.
     * @param w Width of the view
     */
    @Override
    public void setViewWidth(int w) {
        delegate.setLayoutWidth(w);
    }

    /**
     * Sets the margins of the component.
     */
    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        delegate.setMargins(left, top, right, bottom);
    }

    /**
     * Sets the layout size of the component.
     * @param w Width
     * @param h Height
     */
    @Override
    public void setLayoutSize(int w, int h) {
        delegate.setLayoutSize(w, h);
    }

    /**
     * Sets the corner radii.
     */
    @Override
    public void setCornerRadii(final float topLeft, final float topRight, final float bottomRight, final float bottomLeft) {
        // Corners go clockwise from the top left: bottomRight comes before bottomLeft.
        delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Sets the corner radius for all corners.
     * @param radius Corner radius
     */
    @Override
    public void setBorderRadius(int radius) {
        // This takes one whole-number radius for all four corners. Use setCornerRadii for
        // fractional or per-corner values.
        delegate.setBorderRadius(radius);
    }

    /**
     * Sets the top and bottom margins.
     * @param top Top margin
     * @param bottom Bottom margin
     */
    @Override
    public void setVerticalMargins(int top, int bottom) {
        delegate.setVerticalMargins(top, bottom);
    }

    /**
     * Sets the background from a resource.
     * @param resId Resource id
     */
    @Override
    public void setBackgroundResource2(int resId) {
        delegate.setBackgroundResource(resId);
    }

    /**
     * Sets the background from an image file.
     * @param filePath Image file path
     */
    @Override
    public void setBackgroundFromFile(String filePath) {
        delegate.setBackgroundFromFile(filePath);
    }

    /**
     * Sets the padding of the component.
     */
    @Override
    public void setPaddings(int left, int top, int right, int bottom) {
        delegate.setPadding(left, top, right, bottom);
    }

    /**
     * Sets the border color of the component.
     * @param color Border color
     */
    @Override
    public void setBorderColor(int color) {
        delegate.updateBorderColor(color);
    }

    /**
     * Sets the visibility of the component.
     * @param v Visibility value
     */
    @Override
    public void setViewVisibility(int v) {
        delegate.setVisibility(v);
    }

    /**
     * Gets the background color of the view.
     * @return Background color
     */
    @Override
    public int getBackgroundColor() {
        return delegate.getBackgroundColor();
    }

    /**
     * Gets the background image bitmap of the view.
     * @return Background image bitmap
     */
    @Override
    public Bitmap getBackgroundBitmap() {
        // This returns the background bitmap held by the delegate, not the displayed image.
        return delegate.getBackgroundBitmap();
    }

    /**
     * Sets the background image bytes of the view.
     * @param bytes Background image bytes
     */
    @Override
    public void setBackgroundImageBytes(byte[] bytes) {
        delegate.setBackgroundBytes(bytes);
    }

    /**
     * Gets the right margin of the component.
     * @return Right margin
     */
    @Override
    public int getMarginRight() {
        return delegate.getLayoutMarginRight();
    }

    /**
     * Gets the minimum width of the component.
     * @return Minimum width
     */
    @Override
    public int getWidth2() {
        return delegate.getHostMinimumWidth();
    }

    /**
     * Sets the left padding.
     * @param val Padding value
     */
    @Override
    public void setPaddingLeft(int val) {
        delegate.setPaddingLeft(val);
    }

    /**
     * Sets the minimum width of the component.
     * @param w Minimum width
     */
    @Override
    public void setMinimumWidth2(int w) {
        delegate.setMinimumWidth(w);
    }

    /**
     * Gets the border color of the component.
     * @return Border color
     */
    @Override
    public int getScrollX2() {
        return delegate.getBorderColor();
    }

    /**
     * Sets the top and bottom padding.
     * @param top Top padding
     * @param bottom Bottom padding
     */
    @Override
    public void setVerticalPadding(final int top, int bottom) {
        delegate.setVerticalPadding(top, bottom);
    }

    /**
     * Sets the height of the component.
     * @param h Height
     */
    @Override
    public void setViewHeight(int h) {
        delegate.setLayoutHeight(h);
    }

    /**
     * Sets whether the component can receive focus.
     * @param enable Whether focusable
     */
    @Override
    public void setFocusable2(boolean enable) {
        delegate.setFocusable(enable);
    }

    /**
     * Sets whether the view can be clicked.
     * @param enable Whether clickable
     */
    @Override
    public void setClickable2(boolean enable) {
        delegate.setClickable(enable);
    }

    /**
     * Sets the minimum height of the component.
     * @param h Minimum height
     */
    @Override
    public void setMinimumHeight2(int h) {
        delegate.setMinimumHeight(h);
    }

    /**
     * Sets whether the component can receive focus in touch mode.
     * @param enable Whether to enable touch mode focus
     */
    @Override
    public void setFocusableInTouchMode2(boolean enable) {
        delegate.setFocusableInTouchMode(enable);
    }

    /**
     * Sets the right padding.
     * @param val Padding value
     */
    @Override
    public void setPaddingRight(final int val) {
        delegate.setPaddingRight(val);
    }

    /**
     * Sets the border width of the component.
     * @param w Border width
     */
    @Override
    public void setBorderWidth(int w) {
        delegate.updateBorderWidth(w);
    }

    /**
     * Sets the content description of the view.
     * @param des Content description
     */
    @Override
    public void setContentDescription(String des) {
        delegate.setContentDescription(des);
    }

    /**
     * Enables or disables the component.
     * @param enabled Whether to enable, true to enable, false to disable
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The platform is called directly: the delegate's setEnabled would call back here.
        super.setEnabled(enabled);
    }

    /**
     * Sets whether the component can be long-pressed.
     * @param enable Whether to enable long press, true to enable, false to disable
     */
    @Override
    public void setLongClickable2(boolean enable) {
        delegate.setLongClickable(enable);
    }

    /**
     * Gets the border width of the component.
     * @return Border width
     */
    @Override
    public int getBorderWidth() {
        return delegate.getBorderWidth();
    }

    /**
     * Gets the height of the component.
     * @return Height of the component
     */
    @Override
    public int getViewHeight() {
        return delegate.getHostHeight();
    }

    /**
     * Gets the left padding of the component.
     * @return Left padding
     */
    @Override
    public int getPaddingLeft2() {
        return delegate.getHostPaddingLeft();
    }

    /**
     * Gets the right padding of the component.
     * @return Right padding
     */
    @Override
    public int getPaddingRight2() {
        return delegate.getHostPaddingRight();
    }

    /**
     * Gets the bottom margin of the component.
     * @return Bottom margin
     */
    @Override
    public int getMarginBottom() {
        return delegate.getLayoutMarginBottom();
    }

    /**
     * Gets the bottom padding of the component.
     * @return Bottom padding
     */
    @Override
    public int getPaddingBottom2() {
        return delegate.getHostPaddingBottom();
    }

    /**
     * Sets the left and right padding.
     * @param left Left padding
     * @param right Right padding
     */
    @Override
    public void setHorizontalPadding(int left, int right) {
        delegate.setHorizontalPadding(left, right);
    }

    /**
     * Gets the current border width.
     * @return Current border width
     */
    @Override
    public int getOverScrollMode2() {
        return delegate.getCurrentBorderWidth();
    }

    /**
     * Gets the visibility of the component.
     * @return Visibility value
     */
    @Override
    public int getViewVisibility() {
        return delegate.getHostVisibility();
    }

    /**
     * Sets the background color of the component.
     * @param color Background color
     */
    @Override
    public void setBackgroundColor2(final int color) {
        delegate.updateBackgroundColor(color);
    }

    /**
     * Gets the top padding of the component.
     * @return Top padding
     */
    @Override
    public int getPaddingTop2() {
        return delegate.getHostPaddingTop();
    }

    /**
     * Sets the alpha value of the component.
     * @param a Alpha value
     */
    @Override
    public void setAlpha2(float a) {
        delegate.setHostAlpha(a);
    }

    /**
     * Brings the view to the front.
     */
    @Override
    public void bringToFrontView() {
        delegate.bringToFront();
    }

    /**
     * Gets the alpha value of the component.
     * @return Alpha value
     */
    @Override
    public float getAlpha2() {
        return delegate.getHostAlpha();
    }

    /**
     * Sets the bottom margin.
     * @param val Margin value
     */
    @Override
    public void setMarginBottom(int val) {
        delegate.setMarginBottom(val);
    }

    /**
     * Sets the left and right margins.
     * @param left Left margin
     * @param right Right margin
     */
    @Override
    public void setHorizontalMargins(int left, int right) {
        delegate.setHorizontalMargins(left, right);
    }

    /**
     * Sets the top padding.
     * @param val Padding value
     */
    @Override
    public void setPaddingTop(int val) {
        delegate.setPaddingTop(val);
    }

    /**
     * Sets the left margin.
     * @param val Margin value
     */
    @Override
    public void setMarginLeft(int val) {
        delegate.setMarginLeft(val);
    }

    /**
     * Sets the top margin.
     * @param val Margin value
     */
    @Override
    public void setMarginTop(int val) {
        delegate.setMarginTop(val);
    }

    /**
     * Requests focus for the view.
     */
    @Override
    public void requestFocusView() {
        delegate.requestFocus();
    }

    /**
     * Switches the view to a software layer.
     */
    @Override
    public void setSoftwareLayer() {
        delegate.setSoftwareLayer();
    }

    /**
     * Gets the parent ID of the component.
     * @return Parent ID
     */
    @Override
    public int getViewParentId() {
        return delegate.getHostParentId();
    }

    /**
     * Gets the simple class name of the parent.
     * @return Simple class name of the parent
     */
    @Override
    public String getParentClassSimpleName() {
        return delegate.getHostParentSimpleName();
    }

    /**
     * Removes the view from its parent.
     */
    @Override
    public void removeFromParent() {
         delegate.removeFromParent();
    }

    /**
     * Gets the parent of the component.
     * @return Parent of the component
     */
    @Override
    public Object getViewParent() {
        return delegate.getHostParent();
    }

    /**
     * Gets the left margin of the component.
     * @return Left margin
     */
    @Override
    public int getMarginLeft() {
        return delegate.getLayoutMarginLeft();
    }

    /**
     * Gets the top margin of the component.
     * @return Top margin
     */
    @Override
    public int getMarginTop() {
        return delegate.getLayoutMarginTop();
    }

    /**
     * Gets the context of the component.
     * @return Context of the component
     */
    @Override
    public Context getViewContext() {
        return delegate.getHostContext();
    }

    /**
     * Gets the content description of the component.
     * @return Content description
     */
    @Override
    public String getContentDescription2() {
        return delegate.getHostContentDescription();
    }

    /**
     * Gets the unique identifier of the component.
     * @return Unique identifier of the component
     */
    @Override
    public int getViewId() {
        return delegate.getHostId();
    }

    /**
     * View here resolves to a type other than android.view.View. That is why onVisibilityChanged
     * spells out the framework class in full.
     */
    @Override
    public void setOnClick(View.ClickListener event) {
        delegate.setClickListener(event);
    }

    @Override
    public void setOnTouch(View.TouchCallback touchCallback) {
        delegate.setTouchListener(touchCallback);
    }

    @Override
    public void setOnFocusChange(View.FocusChangeListener event) {
         delegate.setFocusListener(event);
    }

    @Override
    public void setOnVisibilityChange(View.VisibilityChangeListener event) {
         delegate.setVisibilityListener(event);
    }

    @Override
    public void setOnSizeChange(View.SizeChangeListener event) {
        delegate.setSizeChangeListener(event);
    }

    /**
     * Sets whether to enable the ripple effect.
     * @param enable Whether to enable the ripple effect
     */
    @Override
    public void setRippleEffectEnable(boolean enable) {
        delegate.setRippleEnabled(enable);
    }

    @Override
    public void setOnAttachChange(View.AttachChangeListener event) {
        delegate.setAttachChangeListener(event);
    }

    /**
     * Long clicks take the same listener type as plain clicks but are registered separately with
     * the delegate.
     */
    @Override
    public void setOnLongClick(View.ClickListener event) {
        delegate.setLongClickListener(event);
    }

    /**
     * Sets the corner radii per point (x and y radius for each corner).
     */
    @Override
    public void setOutlineCorners(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
        // Eight radii, an x then a y for each corner, in the same clockwise order as
        // setCornerRadii. For example, (8, 8, 0, 0, 8, 8, 0, 0) rounds only the top-left and
        // bottom-right corners.
        delegate.setCornerRadiiPerPoint(topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY);
    }



    /**
     * Sets the displayed image from a bitmap.
     * @param bitmap Image bitmap
     */
    public void setBitmapImage(Bitmap bitmap) {
        // The bitmap is shown as the image content, separate from any background bitmap set
        // through the delegate.
        setImageBitmap(bitmap);
    }

    /**
     * Sets the displayed image from a file path.
     * @param filePath Image file path
     */
    public void setImageFromPath(String filePath) {
        // The drawable is built against this view's context. If the loader yields null,
        // setImageDrawable clears the current image.
        setImageDrawable(DrawableLoader.fromFilePath(getContext(), filePath));
    }

    /**
     * Bytes go through the same loader path as file images. A null result from the loader clears
     * the displayed image.
     */
    public void setImageFromBytes(byte[] bytes) {
        setImageDrawable(DrawableLoader.fromByteArray(getContext(), bytes));
    }

    /**
     * Sets the displayed image from a resource.
     * @param resId Resource id
     */
    public void setImageResourceId(int resId) {
        setImageResource(resId);
    }

    /**
     * Hook called after focus change handling; empty by default.
     */
    public void onFocusChangedHook(boolean gainFocus, int direction, Object previouslyFocusedRect) {
    }

    /**
     * Hook called after visibility change handling; empty by default.
     */
    public void onVisibilityChangedHook(Object view, int visibility) {
    }

    /**
     * Hook called after the view is detached from the window; empty by default.
     */
    public void onDetachedHook() {
    }

    /**
     * Hook called after the view is attached to the window; empty by default.
     */
    public void onAttachedHook() {
    }

    /**
     * Hook called after size change handling; empty by default.
     */
    public void onSizeChangedHook(int newWidth, int newHeight, int oldWidth, int oldHeight) {
    }

    @Override
    public void onAttachedToWindow() {
        // The order is framework first, then the delegate, then the hook, so an override of
        // onAttachedHook sees state both have already handled. Subclasses should override the
        // hooks rather than these methods, or call super to keep the delegate informed.
        super.onAttachedToWindow();
        delegate.dispatchAttached();
        onAttachedHook();
    }

    @Override
    public void onDetachedFromWindow() {
        // Detach follows the same order as attach: super, then the delegate, then onDetachedHook.
        super.onDetachedFromWindow();
        delegate.dispatchDetached();
        onDetachedHook();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        // previouslyFocusedRect may be null. The same possibly-null value is passed on to the
        // delegate and to onFocusChangedHook.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The delegate is notified only after the framework has updated focus state, so
        // isFocused() already matches gainFocus when it runs.
        delegate.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
        onFocusChangedHook(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // On the first size pass after being added to the hierarchy, the old values are 0. A first
        // layout at 200x100 arrives as (200, 100, 0, 0).
        delegate.notifySizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        onSizeChangedHook(newWidth, newHeight, oldWidth, oldHeight);
    }

    @Override
    public void onVisibilityChanged(@NonNull android.view.View v, int visibility) {
        // The framework runs first, so getVisibility() and isShown() already reflect the change
        // when the delegate and hook run.
        super.onVisibilityChanged(v, visibility);
        // The framework passes the view whose visibility changed, which may be this view or one of
        // its ancestors. The delegate and the hook receive that same view, not always this one.
        delegate.dispatchVisibilityChanged(v, visibility);
        onVisibilityChangedHook(v, visibility);
    }

}
