/*
 * Exposes a plain Android View through the ShapeDelegate interface, forwarding most calls to a
 * TouchShapeView that each constructor builds around this view. Each constructor creates the
 * delegate and then has it load XML attributes and build the background, so the delegate exists
 * before any other method uses it. A few methods act on the View directly: rotation, selection,
 * id, tint and layout requests. Lifecycle callbacks for attach, detach, focus, size and visibility
 * first run the platform behaviour, then let the delegate dispatch to registered listeners, then
 * call an empty hook that subclasses may override. The nested abstract listener classes have no-op
 * defaults, and MotionEventWrapper returns fallback values when there is no event; together they
 * are the callback types that the interface methods take.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.Keep;
import app.ui.view.ShapeDelegate;
import app.ui.view.TouchShapeView;

/**
 * Wrapper for native Android View
 * Delegates all functionality to TouchShapeView
 */
@Keep
public class DelegatingView extends android.view.View implements ShapeDelegate {
    
    /**
     * The single TouchShapeView that does the work; it is final and assigned in every constructor,
     * so each forwarding method uses it without a null check.
     */
    private final TouchShapeView delegate;
    
    /**
     * Orientation codes that setOrientation passes unchanged to the delegate.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    /**
     * Equal to the platform's WRAP_CONTENT layout size, just as MATCH_PARENT below equals the
     * platform's -1.
     */
    public static final int WRAP_CONTENT = -2;
    /**
     * These three match View.VISIBLE, View.INVISIBLE and View.GONE (0, 4 and 8), the codes a
     * visibility callback receives.
     */
    public static final int STATE_VISIBLE = 0;
    public static final int STATE_INVISIBLE = 4;
    public static final int STATE_GONE = 8;
    public static final int MATCH_PARENT = -1;
    
    
    /**
     * All three constructors keep the same order: call the matching View constructor, create the
     * delegate bound to this view, then run initView, which needs the delegate already assigned.
     */
    public DelegatingView(Context context) {
        super(context);
        delegate = new TouchShapeView(this);
        // There is no AttributeSet when the view is built from code, so null is passed on to the
        // delegate.
        initView(context, null);
    }
    
    public DelegatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        delegate = new TouchShapeView(this);
        initView(context, attrs);
    }
    
    public DelegatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new TouchShapeView(this);
        initView(context, attrs);
    }
    
    /**
     * Initialize view - load attributes and apply defaults
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        // Runs loadAttributes before updateBackground, so the background built here comes after
        // the attribute values are applied.
        delegate.loadAttributes(context, attrs);
        delegate.updateBackground();
    }
    
    // ========== ShapeDelegate interface - Direct delegation to TouchShapeView ==========
    
    @Override
    public void setWindowListener(AttachListener listener) {
        delegate.setWindowListener(listener);
    }
    
    @Override
    public void invalidateShape() {
        // invalidateShape and resetRipple do the same thing: both only call updateBackground on
        // the delegate.
        delegate.updateBackground();
    }
    
    @Override
    public void resetRipple() {
        delegate.updateBackground();
    }
    
    @Override
    public void setImageBytes(byte[] imageBytes) {
        delegate.setBackgroundBytes(imageBytes);
    }
    
    @Override
    public void setBorderType(int borderType) {
        delegate.setBorderType(borderType);
    }
    
    /**
     * Reads the background through the delegate's hostView field, whereas getDrawable2 reads this
     * view's own background directly.
     */
    public Object getBackground2() {
        return delegate.hostView.getBackground();
    }
    
    @Override
    public void setShadowColor(int shadowColor) {
        delegate.setShadowColor(shadowColor);
    }
    
    public void setRippleEnabled(boolean enabled) {
        delegate.setRippleEnabled(enabled);
    }
    
    @Override
    public int getBorderType() {
        return delegate.getBorderType();
    }
    
    @Override
    public void setBorderColor(int borderColor) {
        delegate.updateBorderColor(borderColor);
    }
    
    @Override
    public void setCornerRadiusAll(int radius) {
        // Sets one radius for all four corners through the delegate's setBorderRadius.
        delegate.setBorderRadius(radius);
    }
    
    @Override
    public void setPaddings(int left, int top, int right, int bottom) {
        delegate.setPadding(left, top, right, bottom);
    }
    
    @Override
    public void setSize(int width, int height) {
        // Both values are forwarded as given; nothing here clamps or converts units.
        delegate.setLayoutSize(width, height);
    }
    
    @Override
    public void setShadowEnabled(boolean enabled) {
        delegate.setShadowEnabled(enabled);
    }
    
    @Override
    public int getBorderWidth() {
        return delegate.getBorderWidth();
    }
    
    @Override
    public void setGravity2(int gravity) {
        delegate.setGravity2(gravity);
    }
    
    @Override
    public void setAlpha2(int alpha) {
        // Takes an int and calls the delegate's setAlpha, while setAlphaValue takes a float and
        // calls setHostAlpha instead.
        delegate.setAlpha(alpha);
    }
    
    @Override
    public void setTag2(int key, Object value) {
        delegate.setTagWithKey(key, value);
    }
    
    @Override
    public void setSizeChangeListener(SizeChangeListener listener) {
        delegate.setSizeChangeListener(listener);
    }
    
    @Override
    public Object getTag2(int key) {
        return delegate.getHostTag(key);
    }
    
    @Override
    public void setBackgroundImagePath(String path) {
        delegate.setBackgroundImagePath(path);
    }
    
    @Override
    public void setBitmap(Bitmap bitmap) {
        delegate.updateBackgroundBitmap(bitmap);
    }
    
    public void setMinWidth(int minWidth) {
        delegate.setMinimumWidth(minWidth);
    }
    
    @Override
    public String getBackgroundImagePath() {
        return delegate.getBackgroundImagePath();
    }
    
    @Override
    public void setHorizontalMargins(int left, int right) {
        delegate.setHorizontalMargins(left, right);
    }
    
    @Override
    public int getCornerRadius() {
        return delegate.getCornerRadius();
    }
    
    @Override
    public void setVisible(boolean visible) {
        // Hiding uses GONE, not INVISIBLE, so the hidden view takes no layout space; this method
        // cannot request INVISIBLE.
        delegate.setVisibility(visible ? VISIBLE : GONE);
    }
    
    @Override
    public float getShadowRadius() {
        return delegate.getShadowRadius();
    }
    
    @Override
    public int getShadowOffsetX() {
        // The (int) cast drops any fractional part toward zero, so 2.7 gives 2 and -2.7 gives -2;
        // getShadowOffsetY does the same.
        return (int) delegate.getShadowDx();
    }
    
    @Override
    public int getShadowOffsetY() {
        return (int) delegate.getShadowDy();
    }
    
    @Override
    public void setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }
    
    @Override
    public void setFocusListener(FocusChangeListener listener) {
        delegate.setFocusListener(listener);
    }
    
    @Override
    public void setRippleColor(int rippleColor) {
        delegate.setRippleColor(rippleColor);
    }
    
    @Override
    public int getRippleColor() {
        return delegate.getRippleColor();
    }
    
    @Override
    public float getElevation2() {
        return delegate.getElevation();
    }
    
    @Override
    public int getWidth2() {
        return delegate.getHostWidth();
    }
    
    public void setMaxWidth2(int maxWidth) {
        delegate.setMaxWidth2(maxWidth);
    }
    
    @Override
    public String getName() {
        return delegate.getHostContentDescription();
    }
    
    @Override
    public void setLongClickListener(ClickListener listener) {
        delegate.setLongClickListener2(listener);
    }
    
    @Override
    public void setVerticalMargins(int top, int bottom) {
        delegate.setVerticalMargins(top, bottom);
    }
    
    public void setRotation2(int rotation) {
        // The int rotation in degrees widens to float for View.setRotation and is applied on this
        // view, not through the delegate.
        setRotation(rotation);
    }
    
    @Override
    public int getShadowColor() {
        return delegate.getShadowColor();
    }
    
    @Override
    public void clearShadow() {
        delegate.clearShadow();
    }
    
    @Override
    public void setNameValue(String desc) {
        delegate.setContentDescription(desc);
    }
    
    @Override
    public void setSelected2(boolean selected) {
        // setSelected2, setViewId and requestLayoutNow act on this View directly rather than
        // through the delegate.
        setSelected(selected);
    }
    
    public void setViewId(int id) {
        setId(id);
    }
    
    @Override
    public Context getContext2() {
        return delegate.getHostContext();
    }
    
    @Override
    public void setBackgroundColor2(int color) {
        delegate.updateBackgroundColor(color);
    }
    
    @Override
    public void setVerticalPadding(int top, int bottom) {
        delegate.setVerticalPadding(top, bottom);
    }
    
    public void setAlphaValue(float alpha) {
        delegate.setHostAlpha(alpha);
    }
    
    @Override
    public int getPaddingLeft2() {
        return delegate.getHostPaddingLeft();
    }
    
    public int getPaddingTop2() {
        return delegate.getHostPaddingTop();
    }
    
    @Override
    public void setClickListener(ClickListener listener) {
        delegate.setClickListener2(listener);
    }
    
    @Override
    public int getHeight2() {
        return delegate.getHostHeight();
    }
    
    @Override
    public void setPressable(boolean pressable) {
        delegate.setClickable(pressable);
    }
    
    @Override
    public int getMaxHeight2() {
        return delegate.getMaxHeight2();
    }
    
    @Override
    public void requestLayoutNow() {
        requestLayout();
    }
    
    @Override
    public void setMinHeight(int minHeight) {
        delegate.setMinimumHeight(minHeight);
    }
    
    @Override
    public void setCornerRadiiPerCorner(float tlX, float tlY, float trX, float trY,
                                       float brX, float brY, float blX, float blY) {
        // Eight values give an x and a y radius for each corner, clockwise from top-left, so
        // corners can be elliptical, unlike the four values of setCornerRadii.
        delegate.setCornerRadiiPerPoint(tlX, tlY, trX, trY, brX, brY, blX, blY);
    }
    
    public void setTintColor(int tintColor) {
        // ColorStateList.valueOf builds a list with one color for every state, so the tint stays
        // the same when the view is pressed or selected.
        setBackgroundTintList(android.content.res.ColorStateList.valueOf(tintColor));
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
    public void setVisibilityListener(VisibilityListener listener) {
        delegate.setVisibilityListener(listener);
    }
    
    @Override
    public void onAttachedToWindow() {
        // Each lifecycle callback follows this order: platform behaviour first, then the
        // delegate's dispatch to any listener, then the subclass hook, so a hook runs after
        // listeners are notified.
        super.onAttachedToWindow();
        delegate.dispatchAttached();
        onAttachedHook();
    }
    
    /**
     * Hook method called when view is attached to window
     * Subclasses can override this instead of onAttachedToWindow
     */
    public void onAttachedHook() {
        // Override in subclasses
    }
    
    @Override
    public void onDetachedFromWindow() {
        // Same order as attach: platform first, delegate listeners second, hook last.
        super.onDetachedFromWindow();
        delegate.dispatchDetached();
        onDetachedHook();
    }
    
    /**
     * Hook method called when view is detached from window
     * Subclasses can override this instead of onDetachedFromWindow
     */
    public void onDetachedHook() {
        // Override in subclasses
    }
    
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // previouslyFocusedRect may be null, as its @Nullable annotation allows, and is passed on
        // unchanged.
        delegate.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The hook receives the Rect typed as Object, so an override must check for null and cast
        // it.
        onFocusChangedHook(gainFocus, direction, previouslyFocusedRect);
    }
    
    /**
     * Hook method called when focus changes
     * Subclasses can override this instead of onFocusChanged
     */
    public void onFocusChangedHook(boolean gainFocus, int direction, Object previouslyFocusedRect) {
        // Override in subclasses
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The platform reports old sizes of 0 on the first layout after the view is added, so
        // listeners and hooks can see oldw and oldh as 0.
        delegate.notifySizeChanged(w, h, oldw, oldh);
        onSizeChangedHook(w, h, oldw, oldh);
    }
    
    /**
     * Hook method called when size changes
     * Subclasses can override this instead of onSizeChanged
     */
    public void onSizeChangedHook(int w, int h, int oldw, int oldh) {
        // Override in subclasses
    }
    
    @Override
    public void onVisibilityChanged(@NonNull android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be this view or an ancestor whose visibility changed, so a receiver
        // should check it before assuming this view changed.
        delegate.dispatchVisibilityChanged(changedView, visibility);
        onVisibilityChangedHook(changedView, visibility);
    }
    
    /**
     * Hook method called when visibility changes
     * Subclasses can override this instead of onVisibilityChanged
     */
    public void onVisibilityChangedHook(Object changedView, int visibility) {
        // Override in subclasses
    }
    
    @Override
    public void setTagObject(Object content) {
        delegate.setTag(content);
    }
    
    @Override
    public Bitmap getBitmap() {
        return delegate.getBackgroundBitmap();
    }
    
    @Override
    public void clearDrawable() {
        // Clearing passes null to updateBackgroundBitmap, the same delegate method that setBitmap
        // uses.
        delegate.updateBackgroundBitmap(null);
    }
    
    @Override
    public void setRectBounds(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // The four floats go to the delegate as corner radii in top-left, top-right, bottom-right,
        // bottom-left order, the same order that setCornerRadii uses.
        delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }
    
    @Override
    public Object getDrawable2() {
        // Returns this view's background directly rather than going through the delegate.
        return getBackground();
    }
    
    public void setOrientation(int orientation) {
        delegate.setOrientation(orientation);
    }
    
    @Override
    public void setRippleEffectEnable(boolean animated) {
        delegate.setRippleEnabled(animated);
    }
    
    public int getLayoutWidth() {
        // Returns 0 while the view has no layout params, for example before it is added to a
        // parent; otherwise it returns the raw width, which can be -1 or -2 for MATCH_PARENT or
        // WRAP_CONTENT.
        return getLayoutParams() == null ? 0 : getLayoutParams().width;
    }
    
    @Override
    public void setHorizontalPadding(int left, int right) {
        delegate.setHorizontalPadding(left, right);
    }
    
    @Override
    public int getAlpha2() {
        return delegate.getAlpha();
    }
    
    @Override
    public int getGravity2() {
        return delegate.getGravity2();
    }
    
    @Override
    public int getMinHeight() {
        return delegate.getHostMinimumHeight();
    }
    
    public void setStrokeColor(int color) {
        // Calls the same delegate method as setBorderColor.
        delegate.updateBorderColor(color);
    }
    
    @Override
    public void setBorderWidth(int width) {
        delegate.updateBorderWidth(width);
    }
    
    @Override
    public void setTouchListener(TouchListener listener) {
        delegate.setTouchListener(listener);
    }
    
    @Override
    public void setShadowRadius(int radius) {
        delegate.setShadowRadius(radius);
    }
    
    @Override
    public void setShadowOffsetX(int pxShadowDx) {
        delegate.setShadowDx(pxShadowDx);
    }
    
    @Override
    public void setShadowOffsetY(int pxShadowDy) {
        delegate.setShadowDy(pxShadowDy);
    }
    
    @Override
    public void setPaddingLeft(int leftPadding) {
        delegate.setPaddingLeft(leftPadding);
    }
    
    @Override
    public void setPaddingTop(int topPadding) {
        delegate.setPaddingTop(topPadding);
    }
    
    @Override
    public void setPaddingRight(int rightPadding) {
        delegate.setPaddingRight(rightPadding);
    }
    
    @Override
    public void setPaddingBottom(int bottomPadding) {
        delegate.setPaddingBottom(bottomPadding);
    }
    
    @Override
    public void setMaxHeight(int maxHeight) {
        delegate.setMaxHeight(maxHeight);
    }
    
    @Override
    public void setEnabled2(boolean enabled) {
        delegate.setEnabled(enabled);
    }
    
    @Override
    public void setElevation2(float dpValue) {
        // The parameter named dpValue is forwarded unchanged; no dp-to-pixel conversion happens
        // here.
        delegate.setElevation(dpValue);
    }
    
    @Override
    public int getBackgroundColor() {
        return delegate.getBackgroundColor();
    }
    
    @Override
    public int getBorderColor() {
        return delegate.getBorderColor();
    }
    
    @Override
    public Object getHostView() {
        // Returns this view itself, so a caller holding only the ShapeDelegate can reach the
        // Android View.
        return this;
    }
    
    public void setRippleRadius(int radius) {
        delegate.setRippleRadius(radius);
    }
    
    /**
     * Listener for touch/motion events
     */
    public static abstract class TouchListener {
        /**
         * Every method has an empty default, so a subclass overrides only the events it needs;
         * onTouch returns false unless overridden.
         */
        public void onUp(Object view, MotionEventWrapper motionEvent) {}
        public void onPointerDown(Object view, MotionEventWrapper motionEvent) {}
        public void onMotionEvent(Object view, MotionEventWrapper motionEvent) {}
        public void onCancel(Object view, MotionEventWrapper motionEvent) {}
        /**
         * Besides the event, onDrag receives a start position and a current position as separate
         * floats.
         */
        public void onDrag(Object view, MotionEventWrapper motionEvent, float startX, float startY, float x, float y) {}
        public boolean onTouch(Object view, MotionEventWrapper motionEvent) { return false; }
    }
    
    /**
     * Null-safe wrapper for a MotionEvent
     * Returns default values when no MotionEvent was given
     */
    public static class MotionEventWrapper {
        /**
         * Stays null when the constructor receives anything that is not a MotionEvent, and each
         * getter then returns its fallback value.
         */
        private MotionEvent event;
        
        public MotionEventWrapper(Object motionEvent) {
            // instanceof is false for null, so a null argument leaves event unset instead of
            // throwing.
            if (motionEvent instanceof MotionEvent) {
                this.event = (MotionEvent) motionEvent;
            }
        }
        
        public int getAction() {
            // The fallback -1 matches none of the ACTION_ constants (0 to 3), so a caller can tell
            // a missing event from a real action.
            return event != null ? event.getAction() : -1;
        }
        
        public float getX() {
            return event != null ? event.getX() : 0;
        }
        
        public float getY() {
            return event != null ? event.getY() : 0;
        }
        
        public float getXByIndex(int index) {
            // When an event is present, index must lie between 0 and getPointerCount()-1; only the
            // missing-event case is guarded here.
            return event != null ? event.getX(index) : 0;
        }
        
        public float getYByIndex(int index) {
            return event != null ? event.getY(index) : 0;
        }
        
        public int getPointerCount() {
            // Gives 0 pointers without an event, so a loop up to getPointerCount() runs zero
            // times.
            return event != null ? event.getPointerCount() : 0;
        }
        
        public int getActionMasked() {
            // The masked action has the pointer-index bits removed, so a second finger going down
            // reads as plain ACTION_POINTER_DOWN.
            return event != null ? event.getActionMasked() : -1;
        }
        
        public int getActionIndex() {
            // The index is meaningful for pointer down and up actions; without an event it is -1.
            return event != null ? event.getActionIndex() : -1;
        }
        
        public int getPointerId(int index) {
            // The fallback 0 is also a valid id for the first pointer, so it cannot signal a
            // missing event.
            return event != null ? event.getPointerId(index) : 0;
        }
        
        public int findPointerIndex(int pointerId) {
            // MotionEvent also returns -1 for an unknown pointer id, so a missing event and a
            // missing pointer look the same here.
            return event != null ? event.findPointerIndex(pointerId) : -1;
        }
        
        // Action type constants
        public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
        /**
         * These copy the platform values, so callers can compare getAction or getActionMasked
         * results without importing MotionEvent.
         */
        public static final int ACTION_UP = MotionEvent.ACTION_UP;
        public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
        public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
    }
    
    
    /**
     * Listener for focus changes
     * Provides callback for focus gain/loss
     */
    public static abstract class FocusChangeListener {
        /**
         * focused is true on gain and false on loss; direction and the rect are the values
         * onFocusChanged received.
         */
        public void onFocusChanged(boolean focused, int direction, Object previouslyFocusedRect) {}
    }
    
    /**
     * Listener for size changes
     * Provides callback when view size changes
     */
    public static abstract class SizeChangeListener {
        /**
         * Receives the new width and height first, then the old width and height.
         */
        public void onSizeChanged(int w, int h, int oldw, int oldh) {}
    }
    
    /**
     * Listener for visibility changes
     * Provides callback when view visibility changes
     */
    public static abstract class VisibilityListener {
        /**
         * visibility is one of the codes that STATE_VISIBLE, STATE_INVISIBLE and STATE_GONE match.
         */
        public void onVisibilityChanged(Object view, int visibility) {}
    }
    
    /**
     * Listener for attach/detach events
     * Provides callbacks for when view is attached/detached to/from window
     */
    public static abstract class AttachListener {
        /**
         * Both callbacks default to no-ops, so a subclass can watch only attach or only detach.
         */
        public void onAttached() {}
        public void onDetached() {}
    }
    
    /**
     * Listener for click and long click events
     */
    public static abstract class ClickListener {
        public void onClick(Object view) {}
        /**
         * Returns false unless overridden; onClick has no result.
         */
        public boolean onLongClick(Object view) { return false; }
    }
}
