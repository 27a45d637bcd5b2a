/*
 * Provides an Android view that implements ViewWrapper by handing nearly every wrapper call to a
 * ViewStyler built around this same instance. Each constructor runs init, which loads attributes
 * into the styler and then refreshes the background. Each lifecycle callback goes in three steps:
 * the platform superclass, then the styler, then an empty public notify hook that subclasses can
 * override. The nested abstract listener classes and TouchMotion let callers that see the view
 * only as Object react to clicks, focus, size, attach, visibility and touch events without
 * touching platform types.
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
import app.ui.view.ViewStyler;
import app.ui.view.ViewWrapper;

/**
 * 真正的原生View.
 * 提供View生命周期以及View事件.
 */
@Keep
public class View extends android.view.View implements ViewWrapper {

    /**
     * Used when the view is built from code, so init passes null attrs and the styler loads no XML
     * attribute set.
     */
    public View(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Used by layout inflation, which supplies the XML attributes that init hands to the styler.
     */
    public View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * defStyleAttr reaches only the superclass; init receives attrs alone, so the styler never
     * sees the default style attribute.
     */
    public View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * A field initializer runs after super(...) returns and before the rest of the constructor
     * body, so delegate is already set when init runs, even though it is declared below the
     * constructors. Any override that android.view.View's own constructor reaches would still see
     * it null.
     */
    private final ViewStyler delegate = new ViewStyler(this);

    /**
     * Each constructor calls this exactly once, so attributes are loaded and the background is
     * refreshed once per instance, with the load always first.
     */
    private void init(Context context, AttributeSet attrs) {
        delegate.loadAttributes(context, attrs);
        delegate.updateBackground();
    }

    @Override
    public void onAttachedToWindow() {
        // Calling super first lets the platform finish its attach work before the styler and then
        // the subclass hook react, so the hook always runs after the styler has seen the event.
        super.onAttachedToWindow();
        delegate.dispatchAttached();
        notifyAttached();
    }

    /**
     * An empty hook; subclasses override this rather than onAttachedToWindow, so the styler
     * dispatch cannot be skipped by mistake.
     */
    public void notifyAttached() { }

    @Override
    public void onDetachedFromWindow() {
        // Mirrors attach: platform first, then the styler, then the subclass hook.
        super.onDetachedFromWindow();
        delegate.dispatchDetached();
        notifyDetached();
    }

    public void notifyDetached() { }

    /**
     * 当焦点发生改变的时候调用
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        // previouslyFocusedRect may be null, and it is forwarded unchanged to both the styler and
        // the hook.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        delegate.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
        notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * The rect is widened to Object, so overrides in code that avoids platform types receive it
     * without importing Rect; it may be null.
     */
    public void notifyFocusChanged(boolean gainFocus, int direction, Object previouslyFocusedRect) { }

    /**
     * 当Size发生改变的时候回调
     * @param newWidth 新宽度
     * @param newHeight 新高度
     * @param oldWidth 旧宽度
     * @param oldHeight 旧高度
     */
    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        // The platform calls this during layout when the size changes. On a first layout the old
        // values are 0, e.g. (300, 200, 0, 0), and the same four numbers reach the styler and then
        // the hook.
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        delegate.notifySizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        notifySizeChanged(newWidth, newHeight, oldWidth, oldHeight);
    }

    public void notifySizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {

    }

    @Override
    public void onVisibilityChanged(@NonNull android.view.View v, int visibility) {
        // v can be this view or an ancestor whose visibility changed, so a hook that needs to know
        // whether this view itself changed must compare v with this.
        super.onVisibilityChanged(v, visibility);
        delegate.dispatchVisibilityChanged(v, visibility);
        notifyVisibilityChanged(v, visibility);
    }

    public void notifyVisibilityChanged(Object view, int visibility) { }

    // 以下为 ViewWrapper 的通用接口

    @Override
    public void setFocusableInTouchMode2(boolean enable) {
        // From here on, the wrapper methods are one-line forwards to the styler, which was built
        // with this view as its host and performs the actual work.
        delegate.setFocusableInTouchMode(enable);
    }

    @Override
    public void setBorderWidth(int w) {
        delegate.updateBorderWidth(w);
    }

    @Override
    public void setRippleEffectEnable(boolean enable) {
        delegate.setRippleEnabled(enable);
    }

    @Override
    public void setOnFocusChange(FocusChangeListener event) {
        delegate.setFocusListener(event);
    }

    @Override
    public void setOnTouch(TouchCallback touchCallback) {
        delegate.setTouchListener(touchCallback);
    }

    @Override
    public int getViewHeight() {
        return delegate.getHostMinimumHeight();
    }

    @Override
    public void setViewWidth(int w) {
        delegate.setLayoutWidth(w);
    }

    @Override
    public void setPaddings(int left, int top, int right, int bottom) {
        delegate.setPadding(left, top, right, bottom);
    }

    @Override
    public int getScrollX2() {   return delegate.generateViewId(); }

    @Override
    public int getWidth2() {  return delegate.getHostWidth(); }

    @Override
    public void setScrollY2(int val) {
        delegate.setHostScrollY(val);
    }

    @Override
    public void setHorizontalMargins(int left, int right) {
        delegate.setHorizontalMargins(left, right);
    }

    @Override
    public void setMarginTop(int val) {
        delegate.setMarginTop(val);
    }

    @Override
    public void setClickable2(boolean enable) {
        delegate.setClickable(enable);
    }

    @Override
    public void setTagObject(Object t) {
        delegate.setTag(t);
    }

    @Override
    public void setOnClick(ClickListener event) {
        delegate.setClickListener(event);
    }

    @Override
    public void setOnLongClick(ClickListener event) {
        delegate.setLongClickListener(event);
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        delegate.setMargins(left, top, right, bottom);
    }

    @Override
    public void setMarginBottom(int val) {
        delegate.setMarginBottom(val);
    }

    @Override
    public void setPaddingTop(int val) {
        delegate.setPaddingTop(val);
    }

    @Override
    public void setMarginRight(int val) {
        delegate.setMarginRight(val);
    }

    @Override
    public void setVerticalMargins(int top, int bottom) {
        delegate.setVerticalMargins(top, bottom);
    }

    @Override
    public void setContentDescription(String des) {
        // This overloads the inherited setContentDescription(CharSequence). A call whose argument
        // is statically a String picks this more specific overload and goes to the styler; a plain
        // CharSequence still reaches the platform method.
        delegate.setContentDescription(des);
    }

    @Override
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void setOutlineCorners(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX,
            float bottomRightY, float bottomLeftX, float bottomLeftY) {
        delegate.setCornerRadiiPerPoint(topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX,
                bottomLeftY);
    }

    @Override
    public String getContentDescription2() {
        return delegate.getHostContentDescription();
    }

    @Override
    public void setLongClickable2(boolean enable) {
        delegate.setLongClickable(enable);
    }

    @Override
    public void setSoftwareLayer() {
        delegate.setSoftwareLayer();
    }

    @Override
    public void setBackgroundColor2(int color) {
        delegate.updateBackgroundColor(color);
    }

    @Override
    public void setLayoutSize(int w, int h) {
        delegate.setLayoutSize(w, h);
    }

    @Override
    public int getMarginRight() {
        return delegate.getLayoutMarginRight();
    }

    @Override
    public int getMarginTop() {
        return delegate.getLayoutMarginTop();
    }

    @Override
    public void setViewVisibility(int v) {
        delegate.setVisibility(v);
    }

    @Override
    public void setTagKey(int key, Object t) {
        delegate.setTagWithKey(key, t);
    }

    @Override
    public Object getTagByKey(int key) { return delegate.getHostTag(key); }

    @Override
    public void setMinimumWidth2(int w) {
        delegate.setMinimumWidth(w);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Unlike its neighbours, this goes straight to the platform and not through the styler.
        super.setEnabled(enabled);
    }

    @Override
    public float getAlpha2() {
        return delegate.getHostAlpha();
    }

    @Override
    public void setAlpha2(float a) {
        delegate.setHostAlpha(a);
    }

    @Override
    public void requestFocusView() {
        delegate.requestFocus();
    }

    @Override
    public void removeFromParent() {
        delegate.removeFromParent();
    }

    @Override
    public void clearAnimation2() {
        delegate.updateBackground();
    }

    @Override
    public void setViewHeight(int h) {
        delegate.setLayoutHeight(h);
    }

    @Override
    public void setBorderColor(int color) {
        delegate.updateBorderColor(color);
    }

    @Override
    public int getPaddingTop2() {
        return delegate.getHostPaddingTop();
    }

    @Override
    public void setPaddingLeft(int val) {
        delegate.setPaddingLeft(val);
    }

    @Override
    public int getPaddingRight2() {
        return delegate.getHostPaddingRight();
    }

    @Override
    public int getBorderWidth() {
        return delegate.getBorderWidth();
    }

    @Override
    public void setHorizontalPadding(int left, int right) {
        delegate.setHorizontalPadding(left, right);
    }

    @Override
    public void setBorderRadius(int radius) {
        delegate.setBorderRadius(radius);
    }

    @Override
    public int getPaddingLeft2() {
        return delegate.getHostPaddingLeft();
    }

    @Override
    public void setPaddingRight(int val) {
        delegate.setPaddingRight(val);
    }

    @Override
    public void setBackgroundResource2(int resId) {
        delegate.setBackgroundResource(resId);
    }

    @Override
    public int getMinimumHeight2() {
        return delegate.getHostHeight();
    }

    @Override
    public void setOnSizeChange(SizeChangeListener event) {
        delegate.setSizeChangeListener(event);
    }

    @Override
    public void setBackgroundImageBytes(byte[] bytes) {
        delegate.setBackgroundBytes(bytes);
    }

    @Override
    public void setMarginLeft(int val) {
        delegate.setMarginLeft(val);
    }

    @Override
    public void setVerticalPadding(int top, int bottom) {
        delegate.setVerticalPadding(top, bottom);
    }

    @Override
    public void setOnAttachChange(AttachChangeListener event) {
        delegate.setAttachChangeListener(event);
    }

    @Override
    public int getMarginLeft() {
        return delegate.getLayoutMarginLeft();
    }

    @Override
    public int getPaddingBottom2() {
        return delegate.getHostPaddingBottom();
    }

    @Override
    public int getViewWidth() {
        return delegate.getHostMinimumWidth();
    }

    @Override
    public void setMinimumHeight2(int h) {
        delegate.setMinimumHeight(h);
    }

    @Override
    public void setBackgroundFromFile(String filePath) {
        delegate.setBackgroundFromFile(filePath);
    }

    @Override
    public void setOnVisibilityChange(VisibilityChangeListener event) {
        delegate.setVisibilityListener(event);
    }

    @Override
    public int getBackgroundColor() {
        return delegate.getBackgroundColor();
    }

    @Override
    public Object getTagObject() {
        return delegate.getHostTag();
    }

    @Override
    public void setFocusable2(boolean enable) {
        delegate.setFocusable(enable);
    }

    @Override
    public void bringToFrontView() {
        delegate.bringToFront();
    }

    @Override
    public int getViewVisibility() {
        return delegate.getHostVisibility();
    }

    @Override
    public int getMarginBottom() {
        return delegate.getLayoutMarginBottom();
    }

    @Override
    public int getOverScrollMode2() {
        return delegate.getCurrentBorderWidth();
    }

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        delegate.updateBackgroundBitmap(bitmap);
    }

    @Override
    public Bitmap getBackgroundBitmap() {
        return delegate.getBackgroundBitmap();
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

    /**
     * These hide the same-named constants inherited from android.view.View, so inside this class
     * and its subclasses the unqualified names resolve here.
     */
    public static final int NO_ID = -1;
    public static final int INVALID_ID = -2;

    /**
     * Same numbers as the platform's VISIBLE, INVISIBLE and GONE, so values from either set
     * compare equal.
     */
    public static final int VISIBLE = 0;
    public static final int INVISIBLE = 4;
    public static final int GONE = 8;

    public static final int NO_DIRECTION = 0;
    public static final int DIRECTION_FORWARD = 1;

    // 以下为回调接口的 View的事件接口.

    public static abstract class ClickListener {
        /**
         * Returns false unless overridden. Subclasses override only the callback they need, since
         * both have defaults.
         */
        public boolean onLongClick(Object view) {
            return false;
        }
        public void onClick(Object view) { }
    }

    public static abstract class VisibilityChangeListener{
        /**
         * The view arrives as Object and may need a cast before use.
         */
        public void onVisibilityChange(Object view, int visibility) { }
    }

    public static abstract class FocusChangeListener {
        /**
         * previouslyFocusedRect is the value forwarded from onFocusChanged and may be null.
         */
        public void onFocusChange(boolean gainFocus, int direction, Object previouslyFocusedRect) { }
    }

    public static abstract class SizeChangeListener {
        /**
         * For a first layout, the old width and height are 0, as in onSizeChanged.
         */
        public void onSizeChange(int newWidth, int newHeight, int oldWidth, int oldHeight) { }
    }

    public static abstract class AttachChangeListener {
        /**
         * Both are no-ops by default, so a listener interested only in detach overrides onDetached
         * alone.
         */
        public void onAttached() { }
        public void onDetached() { }
    }

    public static class TouchMotion {

        /**
         * Stays null when the constructor received anything other than a MotionEvent. Each getter
         * below checks it and returns a fallback instead of throwing.
         */
        private MotionEvent motionEvent;

        public float getY() {
            if (motionEvent == null) return 0;
            return motionEvent.getY();
        }

        /**
         * pointerIndex must lie in 0..getPointerCount()-1; MotionEvent rejects other indexes. An
         * index can change between events, so track a finger by its id and look up the current
         * index with findPointerIndex.
         */
        public float getXOfPointer(int pointerIndex) {
            if (motionEvent == null) return 0;
            return motionEvent.getX(pointerIndex);
        }

        public float getYOfPointer(int pointerIndex) {
            if (motionEvent == null) return 0;
            return motionEvent.getY(pointerIndex);
        }

        /**
         * Aliases of the MotionEvent values (DOWN 0, UP 1, MOVE 2, CANCEL 3), so getActionMasked
         * results compare directly against them.
         */
        public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
        public static final int ACTION_UP = MotionEvent.ACTION_UP;
        public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
        public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

        public TouchMotion(Object motionEvent) {
            // A null argument also fails instanceof, so both null and foreign objects leave an
            // empty wrapper.
            if (!(motionEvent instanceof MotionEvent)) return;
            this.motionEvent = (MotionEvent) motionEvent;
        }

        public int getAction() {
            // -1 matches none of the ACTION constants, so an empty wrapper never looks like a real
            // down, up, move or cancel.
            if (motionEvent == null) return -1;
            // The raw action can carry the pointer index in its upper bits for multi-touch events,
            // so compare against the ACTION constants using getActionMasked.
            return motionEvent.getAction();
        }

        public int getPointerId(int pointerIndex) {
            if (motionEvent == null) return 0;
            // The fallback 0 is also a valid id for a real first pointer, so callers cannot tell
            // an empty wrapper apart by this value.
            return motionEvent.getPointerId(pointerIndex);
        }

        public int getActionMasked() {
            if (motionEvent == null) return -1;
            // For example, a second finger going down gives a raw action of 0x0105. Masking leaves
            // 5, and getActionIndex reports 1.
            return motionEvent.getActionMasked();
        }

        public int getActionIndex() {
            // This is meaningful only for pointer down and up actions, where it names the finger
            // that changed.
            if (motionEvent == null) return -1;
            return motionEvent.getActionIndex();
        }

        public int findPointerIndex(int pointerId) {
            if (motionEvent == null) return -1;
            // MotionEvent itself returns -1 for an id that is not in the event, so the
            // empty-wrapper fallback reads the same as "pointer not found".
            return motionEvent.findPointerIndex(pointerId);
        }

        public int getPointerCount() {
            // Returns 0 for an empty wrapper, so a loop from 0 to this count does nothing instead
            // of indexing a missing event.
            if (motionEvent == null) return 0;
            return motionEvent.getPointerCount();
        }

        public float getX() {
            // Coordinates for the first pointer. An empty wrapper reports 0, which is
            // indistinguishable from a touch at the view's left edge.
            if (motionEvent == null) return 0;
            return motionEvent.getX();
        }

    }

    /**
     * Handlers for the touch phases a TouchMotion reports. Each default does nothing, and
     * onTouch returns false unless overridden.
     */
    public static abstract class TouchCallback {
        public boolean onTouch(Object view, TouchMotion touchMotion) {
            return false;
        }

        public void onMotionEvent(Object view, TouchMotion touchMotion) {
        }

        public void onTouchMove(Object view, TouchMotion touchMotion, float startX, float startY, float currentX,
                float currentY) {
        }

        public void onTouchDown(Object view, TouchMotion touchMotion) {
        }

        public void onTouchUp(Object view, TouchMotion touchMotion) {
        }

        public void onTouchCancel(Object view, TouchMotion touchMotion) {
        }
    }

}
