/*
 * Holds the styling state for one Android view (fill color, border, corner radii, shadow, ripple
 * flag and background bitmap) and builds the host's background from it in updateBackground, either
 * as a RoundRectDrawable or as the theme's selectable-item ripple. The update-prefixed setters and
 * the bitmap loaders rebuild the background right away; the plain field setters only store, so a
 * later updateBackground call is needed before anything shows. loadAttributes fills the same
 * fields, plus the nullable configured layout, margin and padding values, from XML attributes but
 * never applies them to the host. The remaining methods pass calls through to the host view or
 * relay its attach, size, focus, visibility, click and touch events to single registered
 * listeners.
 */
package app.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galveren.amix.views.R;
import app.util.BitmapUtils;
import com.galveren.amix.views.View;

/**
 * Per-view style and behavior holder, primarily responsible for background and border rendering.
 */
public class ViewStyler {

    /**
     * Aliases of the framework's layout-size constants, used as the default width and height when
     * the host has no layout params yet.
     */
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * Every host-delegating method acts on this view; it is fixed at construction.
     */
    public final android.view.View hostView;

    /**
     * Read by updateBackground on every rebuild; assigning these fields directly does not repaint.
     */
    public int backgroundColor = 0;
    public int borderWidth = 0;

    public int borderColor = 0;
    /**
     * Passed to the drawable unchanged; this class gives the value no meaning of its own.
     */
    public int borderType = 0;

    /**
     * Eight values as x/y pairs in the order top-left, top-right, bottom-right, bottom-left. null
     * means no radii, and updateBackground then skips setCornerRadii. Only the x entry of each
     * pair (indices 0, 2, 4, 6) reaches the drawable.
     */
    public float[] cornerRadii = null;

    /**
     * The four shadow values are handed to the drawable together in one setShadow call.
     */
    public float shadowRadius = 0f;
    public float shadowDx = 0f;
    public float shadowDy = 0f;
    public int shadowColor = 0;

    /**
     * When true, updateBackground shows the theme ripple instead of the rounded drawable; the
     * other style fields are kept but not drawn until this becomes false again.
     */
    public boolean rippleEnabled = false;

    /**
     * null means the attribute was absent from XML. Only loadAttributes sets these fields, and
     * nothing in this class applies them to the host.
     */
    public @Nullable Integer configuredLayoutWidth = null;
    public @Nullable Integer configuredLayoutHeight = null;
    public @Nullable Integer configuredPadding = null;
    public @Nullable Integer configuredPaddingLeft = null;
    public @Nullable Integer configuredPaddingTop = null;
    public @Nullable Integer configuredPaddingRight = null;
    public @Nullable Integer configuredPaddingBottom = null;
    public @Nullable Integer configuredMargin = null;
    public @Nullable Integer configuredMarginLeft = null;
    public @Nullable Integer configuredMarginRight = null;
    public @Nullable Integer configuredMarginTop = null;
    public @Nullable Integer configuredMarginBottom = null;

    public @Nullable Bitmap backgroundBitmap;

    /**
     * One listener of each kind; registering another replaces the previous one, and passing null
     * silences dispatch because every dispatch method checks for null.
     */
    private @Nullable View.FocusChangeListener focusListener;
    private @Nullable View.SizeChangeListener sizeChangeListener;

    private @Nullable View.AttachChangeListener attachChangeListener;
    private @Nullable View.VisibilityChangeListener visibilityListener;

    // Touch-down position and drag state; a move beyond TOUCH_SLOP starts a drag.
    private boolean touchMoved;
    private float touchDownX = 0;
    private float touchDownY = 0;
    /**
     * Compared directly with differences of getX/getY, so it is in raw pixels and not scaled by
     * screen density.
     */
    private static final int TOUCH_SLOP = 20;

    public ViewStyler(android.view.View view) {
        hostView = view;
    }

    /**
     * Below API 17 this returns 0 and leaves the host's id untouched; otherwise the generated id
     * is assigned to the host and also returned.
     */
    public int generateViewId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            return 0;

        int id = android.view.View.generateViewId();
        hostView.setId(id);

        return id;
    }

    // region java interface

    public void updateBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        updateBackground();
    }

    public void updateBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    public void updateBorderColor(int color) {
        borderColor = color;
        updateBackground();
    }

    public void updateBorderWidth(int width) {
        borderWidth = width;
        updateBackground();
    }

    /**
     * Rebuilds only when the flag actually changes. Turning ripple on also makes the host
     * focusable and clickable through applyRippleBackground; turning it off rebuilds the rounded
     * drawable but leaves those two flags as they are.
     */
    public void setRippleEnabled(boolean enabled) {
        boolean changed = rippleEnabled != enabled;
        rippleEnabled = enabled;
        if (changed)
            updateBackground();
    }

    public boolean isRippleEnabled() {
        return rippleEnabled;
    }

    /**
     * Calls the callback's onAttached.
     */
    public void dispatchAttached() {
        if (attachChangeListener != null)
            attachChangeListener.onAttached();
    }

    /**
     * Calls the callback's onDetached.
     */
    public void dispatchDetached() {
        if (attachChangeListener != null)
            attachChangeListener.onDetached();
    }

    public Context getHostContext() {
        return hostView.getContext();
    }

    public void setContentDescription(String desc) {
        hostView.setContentDescription(desc);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        hostView.setPadding(left, top, right, bottom);
    }

    /**
     * Reads the current top and bottom padding back from the host so that only the horizontal
     * sides change; the single-side setters below work the same way.
     */
    public void setHorizontalPadding(int left, int right) {
        hostView.setPadding(left, hostView.getPaddingTop(), right, hostView.getPaddingBottom());
    }

    public void setVerticalPadding(int top, int bottom) {
        hostView.setPadding(hostView.getPaddingLeft(), top, hostView.getPaddingRight(), bottom);
    }

    public void setPaddingTop(int padding) {
        hostView.setPadding(hostView.getPaddingLeft(), padding, hostView.getPaddingRight(), hostView.getPaddingBottom());
    }

    public void setPaddingBottom(int padding) {
        hostView.setPadding(hostView.getPaddingLeft(), hostView.getPaddingTop(), hostView.getPaddingRight(), padding);
    }

    public void setPaddingRight(int padding) {
        hostView.setPadding(hostView.getPaddingLeft(), hostView.getPaddingTop(), padding, hostView.getPaddingBottom());
    }

    public void setPaddingLeft(int padding) {
        hostView.setPadding(padding, hostView.getPaddingTop(), hostView.getPaddingRight(), hostView.getPaddingBottom());
    }

    /**
     * Decodes the resource into a bitmap through BitmapUtils and repaints. The bitmap then draws
     * as part of the rounded drawable, not as a plain resource background.
     */
    public void setBackgroundResource(int id) {
        backgroundBitmap = BitmapUtils.decodeResource(hostView.getContext(), id);
        updateBackground();
    }

    public void setBackgroundBytes(byte[] bytes) {
        backgroundBitmap = BitmapUtils.decodeByteArray(bytes);
        updateBackground();
    }

    /**
     * Store-only setters: the value shows on the next updateBackground call.
     */
    public void setBackgroundColor(int argb) {
        backgroundColor = argb;
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
    }

    public void setBorderColor(int border) {
        borderColor = border;
    }

    public void setBorderType(int type) {
        borderType = type;
    }

    public void setClickable(boolean bool) {
        hostView.setClickable(bool);
    }

    public void setLongClickable(boolean longClickable) {
        hostView.setLongClickable(longClickable);
    }

    @Nullable
    public Object getHostParent() {
        return hostView.getParent();
    }

    public Object getHostTag() {
        return hostView.getTag();
    }

    public void setTag(Object tag) {
        hostView.setTag(tag);
    }

    public float getHostAlpha() {
        return hostView.getAlpha();
    }

    public void setHostAlpha(float alpha) {
        hostView.setAlpha(alpha);
    }

    /**
     * One radius fills all eight entries, so radius 8 gives {8,8,8,8,8,8,8,8} and rounds every
     * corner equally.
     */
    public void setBorderRadius(int radius) {
        float r = radius;
        cornerRadii = new float[]{r, r, r, r, r, r, r, r};
        updateBackground();
    }

    /**
     * Each corner's value is repeated for its x and y entries, keeping the eight-entry layout that
     * updateBackground indexes.
     */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        updateBackground();
    }

    /**
     * The y values are stored, but updateBackground passes only the x value of each corner to the
     * drawable.
     */
    public void setCornerRadiiPerPoint(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
        cornerRadii = new float[]{topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY};
        updateBackground();
    }

    /**
     * Stores the caller's array reference without repainting. updateBackground reads indices up to
     * 6, so an array shorter than seven elements throws ArrayIndexOutOfBoundsException there.
     */
    public void setCornerRadiiArray(float[] radii) {
        cornerRadii = radii;
    }

    public float[] getCornerRadii() {
        return cornerRadii;
    }

    /**
     * The top-left x radius, truncated; 0 when no radii are set.
     */
    public int getCornerRadius() {
        return cornerRadii == null ? 0 : (int) cornerRadii[0];
    }

    public int getBorderType() {
        return borderType;
    }

    /**
     * getStoredBorderWidth, getCurrentBorderWidth and getBorderWidth all return the same stored
     * field, not a value measured from the drawable.
     */
    public int getStoredBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getCurrentBorderWidth() {
        return borderWidth;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Returns the stored field, which can differ from what is on screen if the field was set but
     * updateBackground was not called yet.
     */
    public int getCurrentBackgroundColor() {
        return backgroundColor;
    }

    public @Nullable Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public int getHostId() {
        return hostView.getId();
    }

    public void setShadowRadius(float radius) {
        shadowRadius = radius;
    }

    public void setShadowDx(float dx) {
        shadowDx = dx;
    }

    public void setShadowDy(float dy) {
        shadowDy = dy;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getHostPaddingTop() {
        return hostView.getPaddingTop();
    }

    public int getHostPaddingBottom() {
        return hostView.getPaddingBottom();
    }

    public int getHostPaddingLeft() {
        return hostView.getPaddingLeft();
    }

    public int getHostPaddingRight() {
        return hostView.getPaddingRight();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public @Nullable Integer getConfiguredLayoutWidth() {
        return configuredLayoutWidth;
    }

    public @Nullable Integer getConfiguredLayoutHeight() {
        return configuredLayoutHeight;
    }

    public @Nullable Integer getConfiguredPadding() {
        return configuredPadding;
    }

    public @Nullable Integer getConfiguredPaddingLeft() {
        return configuredPaddingLeft;
    }

    public @Nullable Integer getConfiguredPaddingTop() {
        return configuredPaddingTop;
    }

    public @Nullable Integer getConfiguredPaddingRight() {
        return configuredPaddingRight;
    }

    public @Nullable Integer getConfiguredPaddingBottom() {
        return configuredPaddingBottom;
    }

    public @Nullable Integer getConfiguredMargin() {
        return configuredMargin;
    }

    public @Nullable Integer getConfiguredMarginLeft() {
        return configuredMarginLeft;
    }

    public @Nullable Integer getConfiguredMarginTop() {
        return configuredMarginTop;
    }

    public @Nullable Integer getConfiguredMarginRight() {
        return configuredMarginRight;
    }

    public @Nullable Integer getConfiguredMarginBottom() {
        return configuredMarginBottom;
    }

    /**
     * Decodes the file through BitmapUtils and repaints; whatever the decoder returns, including
     * null, becomes the background bitmap.
     */
    public void setBackgroundFromFile(String filename) {
        backgroundBitmap = BitmapUtils.decodeFile(filename);
        updateBackground();
    }

    /**
     * Store-only, unlike updateBackgroundBitmap, which repaints.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
    }

    /**
     * Recycles only a non-null bitmap that is not already recycled, then clears the field so a
     * later rebuild does not hand a recycled bitmap to the drawable.
     */
    private void recycleBackgroundBitmap() {
        Bitmap bitmap = backgroundBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    /**
     * Each call creates a new drawable from the current fields and installs it, replacing whatever
     * background the host had.
     */
    public void updateBackground() {
        if (rippleEnabled) {
            applyRippleBackground();
            return;
        }
        RoundRectDrawable drawable = new RoundRectDrawable(hostView);
        drawable.setFillColor(backgroundColor);
        drawable.setBorderWidth(borderWidth);
        drawable.setBorderColor(borderColor);
        drawable.setBorderType(borderType);
        drawable.setBgBitmap(backgroundBitmap);
        drawable.setShadow(shadowRadius, shadowDx, shadowDy, shadowColor);
        // Passes the x radius of each corner in the order top-left, top-right, bottom-right,
        // bottom-left.
        if (cornerRadii != null)
            drawable.setCornerRadii(cornerRadii[0], cornerRadii[2], cornerRadii[4], cornerRadii[6]);
        hostView.setBackground(drawable);
    }

    /**
     * Ripple feedback only reacts on a view that can be pressed, so the host is made focusable and
     * clickable first.
     */
    private void applyRippleBackground() {
        setFocusable(true);
        setClickable(true);
        Context context = hostView.getContext();
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        // Resolves the theme attribute to a resource id; obtainStyledAttributes then reads the
        // same attribute from that style, and index 0 of the result is the one requested drawable.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        int[] attribute = new int[]{android.R.attr.selectableItemBackground};
        TypedArray ta = theme.obtainStyledAttributes(typedValue.resourceId, attribute);
        hostView.setBackground(ta.getDrawable(0));
        // The TypedArray is recycled only after its drawable has been read.
        ta.recycle();
    }

    /**
     * The host's existing params must be MarginLayoutParams or a subclass, otherwise the cast
     * throws. With no params, a fresh object sized to the current width and height is returned (0
     * by 0 before layout), so the margin getters then report 0.
     */
    private ViewGroup.MarginLayoutParams getMarginLayoutParams() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) hostView.getLayoutParams();
        return params == null ? new ViewGroup.MarginLayoutParams(hostView.getWidth(), hostView.getHeight()) : params;
    }

    public int getLayoutMarginLeft() {
        return getMarginLayoutParams().leftMargin;
    }

    public int getLayoutMarginTop() {
        return getMarginLayoutParams().topMargin;
    }

    public int getLayoutMarginRight() {
        return getMarginLayoutParams().rightMargin;
    }

    public int getLayoutMarginBottom() {
        return getMarginLayoutParams().bottomMargin;
    }

    /**
     * The edited params are set back on the host, which installs them when the host had none and
     * requests a new layout.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = getMarginLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        hostView.setLayoutParams(params);
    }

    public void setHorizontalMargins(int left, int right) {
        ViewGroup.MarginLayoutParams params = getMarginLayoutParams();
        params.leftMargin = left;
        params.rightMargin = right;
        hostView.setLayoutParams(params);
    }

    public void setVerticalMargins(int top, int bottom) {
        ViewGroup.MarginLayoutParams params = getMarginLayoutParams();
        params.topMargin = top;
        params.bottomMargin = bottom;
        hostView.setLayoutParams(params);
    }

    public void setMarginLeft(int margin) {
        ViewGroup.MarginLayoutParams params = getMarginLayoutParams();
        params.leftMargin = margin;
        hostView.setLayoutParams(params);
    }

    public void setMarginTop(int margin) {
        ViewGroup.MarginLayoutParams params = getMarginLayoutParams();
        params.topMargin = margin;
        hostView.setLayoutParams(params);
    }

    public void setMarginRight(int margin) {
        ViewGroup.MarginLayoutParams params = getMarginLayoutParams();
        params.rightMargin = margin;
        hostView.setLayoutParams(params);
    }

    public void setMarginBottom(int margin) {
        ViewGroup.MarginLayoutParams params = getMarginLayoutParams();
        params.bottomMargin = margin;
        hostView.setLayoutParams(params);
    }

    /**
     * When the host has no params, both sides start as WRAP_CONTENT, so setting the height alone
     * leaves the width wrapping its content. setLayoutWidth and setLayoutSize follow the same
     * rule.
     */
    public void setLayoutHeight(int height) {
        ViewGroup.LayoutParams params = hostView.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.height = height;
        hostView.setLayoutParams(params);
    }

    public void setLayoutWidth(int width) {
        ViewGroup.LayoutParams params = hostView.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.width = width;
        hostView.setLayoutParams(params);
    }

    public void setLayoutSize(int width, int height) {
        ViewGroup.LayoutParams params = hostView.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.width = width;
        params.height = height;
        hostView.setLayoutParams(params);
    }

    public int getHostWidth() {
        return hostView.getWidth();
    }

    public void setHostScrollY(int y) {
        hostView.setScrollY(y);
    }

    public int getHostHeight() {
        return hostView.getHeight();
    }

    public void setEnabled(boolean bool) {
        hostView.setEnabled(bool);
    }

    public void setVisibility(int value) {
        hostView.setVisibility(value);
    }

    public int getHostVisibility() {
        return hostView.getVisibility();
    }

    public int getHostMinimumHeight() {
        return hostView.getMinimumHeight();
    }

    public int getHostMinimumWidth() {
        return hostView.getMinimumWidth();
    }

    public void setMinimumWidth(int min) {
        hostView.setMinimumWidth(min);
    }

    public void setMinimumHeight(int min) {
        hostView.setMinimumHeight(min);
    }

    /**
     * Returns -1 when the host has no parent. The parent is cast to a View, so a parent of another
     * type throws.
     */
    public int getHostParentId() {
        android.view.View parent = (android.view.View) hostView.getParent();
        return parent == null ? -1 : parent.getId();
    }

    /**
     * Dereferences the parent without a null check, so it must only be called while the host is
     * attached.
     */
    public String getHostParentSimpleName() {
        return hostView.getParent().getClass().getSimpleName();
    }

    public void setFocusableInTouchMode(boolean bool) {
        hostView.setFocusableInTouchMode(bool);
    }

    public void setFocusable(boolean bool) {
        hostView.setFocusable(bool);
    }

    public void requestFocus() {
        hostView.requestFocus();
    }

    public void clearFocus() {
        hostView.clearFocus();
    }

    /**
     * Passing null as the paint keeps the layer's default paint.
     */
    public void setSoftwareLayer() {
        hostView.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setAttachChangeListener(View.AttachChangeListener callback) {
        attachChangeListener = callback;
    }

    public void setFocusListener(View.FocusChangeListener listener) {
        focusListener = listener;
    }

    public void setSizeChangeListener(View.SizeChangeListener listener) { sizeChangeListener = listener; }

    public void setVisibilityListener(View.VisibilityChangeListener listener) { visibilityListener = listener; }

    /**
     * Triggers the visibility change listener.
     */
    public void dispatchVisibilityChanged(@NonNull android.view.View changedView, int visibility) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(changedView, visibility);
        }
    }

    /**
     * Triggers the size change listener.
     */
    public void notifySizeChanged(int width, int height, int oldw, int oldh) {
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChange(width, height, oldw, oldh);
        }
    }

    /**
     * Triggers the focus change listener.
     */
    public void notifyFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        if (focusListener != null) {
            focusListener.onFocusChange(gainFocus, direction, previouslyFocusedRect);
        }
    }

    public @Nullable String getHostContentDescription() {
        return TextConverter.asString(hostView.getContentDescription());
    }

    public @Nullable Object getHostTag(int id) {
        return hostView.getTag(id);
    }

    public void setTagWithKey(int id, Object value) {
        hostView.setTag(id, value);
    }

    /**
     * Does nothing when the host is detached. The parent is cast to ViewGroup, which is what
     * removeView requires.
     */
    public void removeFromParent() {
        ViewGroup parent = (ViewGroup) hostView.getParent();
        if (parent != null) {
            parent.removeView(hostView);
        }
    }

    public void bringToFront() {
        hostView.bringToFront();
    }

    /**
     * A wrapper is installed even for a null listener; it then returns false, so the long press is
     * not consumed. Installing any long-click listener also makes the host long-clickable.
     */
    public void setLongClickListener(View.ClickListener listener) {
        final View.ClickListener clickListenerCopy = listener;
        hostView.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View view) {
                if (clickListenerCopy != null) {
                    return clickListenerCopy.onLongClick(view);
                }
                return false;
            }
        });
    }

    /**
     * As with long clicks, a null listener still installs a wrapper that ignores clicks, and the
     * host becomes clickable.
     */
    public void setClickListener(View.ClickListener listener) {
        final View.ClickListener clickListenerCopy = listener;
        hostView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (clickListenerCopy != null)
                    clickListenerCopy.onClick(v);
            }
        });
    }

    /**
     * The callback's onMotionEvent and onTouch run after every event, whatever the action. The
     * value returned by onTouch decides whether the event is consumed. With no callback, false is
     * returned so the event goes on to the view's own onTouchEvent.
     */
    public void setTouchListener(final View.TouchCallback touchCallback) {
        hostView.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View view, MotionEvent event) {
                // One TouchMotion per event; the same object goes to the per-action callback and
                // to both trailing calls.
                View.TouchMotion touchMotion = new View.TouchMotion(event);
                float X = event.getX();
                float Y = event.getY();
                // getAction() keeps the pointer index bits, so secondary-pointer events match no
                // case here. They still reach the onMotionEvent/onTouch calls below.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (touchCallback != null) {
                            touchCallback.onTouchUp(view, touchMotion);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Drag state resets only on a new touch-down, so each gesture starts
                        // undragged; UP and CANCEL leave the flag as it is.
                        touchMoved = false;
                        touchDownX = X;
                        touchDownY = Y;
                        if (touchCallback != null)
                            touchCallback.onTouchDown(view, touchMotion);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The move that first crosses the slop only sets the flag; onTouchMove
                        // starts with the next move. Example: down at (100,100), a move to
                        // (115,100) stays within 20, a move to (125,100) exceeds it and sets the
                        // flag, and a move to (130,100) calls onTouchMove with start (100,100) and
                        // current (130,100).
                        if (touchMoved) {
                            if (touchCallback != null)
                                touchCallback.onTouchMove(view, touchMotion, touchDownX, touchDownY, X, Y);
                        } else if (Math.abs(touchDownX - X) > TOUCH_SLOP ||
                                Math.abs(touchDownY - Y) > TOUCH_SLOP) {
                            touchMoved = true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (touchCallback != null)
                            touchCallback.onTouchCancel(view, touchMotion);
                        break;
                }
                if (touchCallback != null) {
                    touchCallback.onMotionEvent(view, touchMotion);
                    return touchCallback.onTouch(view, touchMotion);
                }

                return false;
            }
        });
    }

    // endregion

    public void loadAttributes(@Nullable Context context, @Nullable AttributeSet attrs) {
        // A null context or null attrs leaves every field as it was.
        if (context == null)
            return;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.View);

            // getLayoutDimension returns the MATCH_PARENT and WRAP_CONTENT constants as they are
            // and pixel sizes for real dimensions, so the stored value may be negative.
            if (ta.hasValue(R.styleable.View_android_layout_width))
                configuredLayoutWidth = ta.getLayoutDimension(R.styleable.View_android_layout_width, 0);
            if (ta.hasValue(R.styleable.View_android_layout_height))
                configuredLayoutHeight = ta.getLayoutDimension(R.styleable.View_android_layout_height, 0);

            if (ta.hasValue(R.styleable.View_android_layout_margin))
                configuredMargin = ta.getDimensionPixelSize(R.styleable.View_android_layout_margin, 0);
            if (ta.hasValue(R.styleable.View_android_layout_marginLeft))
                configuredMarginLeft = ta.getDimensionPixelSize(R.styleable.View_android_layout_marginLeft, 0);
            // Start is read after left, so when both are present marginStart wins; it is stored as
            // the left margin whatever the layout direction. marginEnd likewise overrides
            // marginRight.
            if (ta.hasValue(R.styleable.View_android_layout_marginStart))
                configuredMarginLeft = ta.getDimensionPixelSize(R.styleable.View_android_layout_marginStart, 0);
            if (ta.hasValue(R.styleable.View_android_layout_marginTop))
                configuredMarginTop = ta.getDimensionPixelSize(R.styleable.View_android_layout_marginTop, 0);
            if (ta.hasValue(R.styleable.View_android_layout_marginRight))
                configuredMarginRight = ta.getDimensionPixelSize(R.styleable.View_android_layout_marginRight, 0);
            if (ta.hasValue(R.styleable.View_android_layout_marginEnd))
                configuredMarginRight = ta.getDimensionPixelSize(R.styleable.View_android_layout_marginEnd, 0);
            if (ta.hasValue(R.styleable.View_android_layout_marginBottom))
                configuredMarginBottom = ta.getDimensionPixelSize(R.styleable.View_android_layout_marginBottom, 0);

            if (ta.hasValue(R.styleable.View_android_padding))
                configuredPadding = ta.getDimensionPixelSize(R.styleable.View_android_padding, 0);
            if (ta.hasValue(R.styleable.View_android_paddingLeft))
                configuredPaddingLeft = ta.getDimensionPixelSize(R.styleable.View_android_paddingLeft, 0);
            // The padding attributes follow the same order: start overrides left and end overrides
            // right.
            if (ta.hasValue(R.styleable.View_android_paddingStart))
                configuredPaddingLeft = ta.getDimensionPixelSize(R.styleable.View_android_paddingStart, 0);
            if (ta.hasValue(R.styleable.View_android_paddingTop))
                configuredPaddingTop = ta.getDimensionPixelSize(R.styleable.View_android_paddingTop, 0);
            if (ta.hasValue(R.styleable.View_android_paddingRight))
                configuredPaddingRight = ta.getDimensionPixelSize(R.styleable.View_android_paddingRight, 0);
            if (ta.hasValue(R.styleable.View_android_paddingEnd))
                configuredPaddingRight = ta.getDimensionPixelSize(R.styleable.View_android_paddingEnd, 0);
            if (ta.hasValue(R.styleable.View_android_paddingBottom))
                configuredPaddingBottom = ta.getDimensionPixelSize(R.styleable.View_android_paddingBottom, 0);

            // The current value is the fallback, so an absent attribute keeps whatever was set
            // before loading.
            backgroundColor = ta.getColor(R.styleable.View_backgroundColor, backgroundColor);
            // -1 marks an absent background attribute; when present, the resource is decoded as a
            // bitmap for the rounded drawable.
            final int bgResId = ta.getResourceId(R.styleable.View_android_background, -1);
            if (bgResId != -1)
                backgroundBitmap = BitmapUtils.decodeResource(context, bgResId);
            borderWidth = ta.getDimensionPixelSize(R.styleable.View_borderWidth, borderWidth);
            // Unlike its neighbors, an absent borderColor resets the field to 0 instead of keeping
            // the current value.
            borderColor = ta.getColor(R.styleable.View_borderColor, 0);
            borderType = ta.getInt(R.styleable.View_borderType, borderType);
            shadowRadius = ta.getDimension(R.styleable.View_shadowRadius, shadowRadius);
            shadowDx = ta.getDimension(R.styleable.View_shadowDx, shadowDx);
            shadowDy = ta.getDimension(R.styleable.View_shadowDy, shadowDy);
            shadowColor = ta.getColor(R.styleable.View_shadowColor, shadowColor);
            // The ripple flag is only stored here; nothing in this method rebuilds the background,
            // so the caller must call updateBackground.
            rippleEnabled = ta.getBoolean(R.styleable.View_rippleEffect, rippleEnabled);
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            // The four locals hold x radii in the order top-left, top-right, bottom-right,
            // bottom-left, despite the names top, right and bottom. They start from any existing
            // radii, then the corner attribute overrides all four.
            if (cornerRadii != null) {
                left = (int) cornerRadii[0];
                top = (int) cornerRadii[2];
                right = (int) cornerRadii[4];
                bottom = (int) cornerRadii[6];
            }
            if (ta.hasValue(R.styleable.View_corner)) {
                int radius = ta.getDimensionPixelSize(R.styleable.View_corner, 0);
                left = radius;
                top = radius;
                right = radius;
                bottom = radius;
            }
            // Per-corner attributes override the shared one. Example: corner resolving to 16 px
            // with cornerTopLeft at 4 px gives {4,4,16,16,16,16,16,16}.
            left = ta.hasValue(R.styleable.View_cornerTopLeft) ? ta.getDimensionPixelSize(R.styleable.View_cornerTopLeft, 0) : left;
            top = ta.hasValue(R.styleable.View_cornerTopRight) ? ta.getDimensionPixelSize(R.styleable.View_cornerTopRight, 0) : top;
            right = ta.hasValue(R.styleable.View_cornerBottomRight) ? ta.getDimensionPixelSize(R.styleable.View_cornerBottomRight, 0) : right;
            bottom = ta.hasValue(R.styleable.View_cornerBottomLeft) ? ta.getDimensionPixelSize(R.styleable.View_cornerBottomLeft, 0) : bottom;
            // An array is assigned whenever attrs is non-null, so afterwards updateBackground
            // always passes radii to the drawable, all zeros when no corner attributes or earlier
            // radii existed.
            cornerRadii = new float[]{left, left, top, top, right, right, bottom, bottom};
            ta.recycle();
        }
    }

}
