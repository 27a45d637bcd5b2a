/*
 * A custom Android image view shows its main content through AppCompatImageView and sends shape,
 * background, border, ripple, shadow, padding, listener and layout calls to a TouchShapeView
 * helper that is bound to this view. Each constructor calls initAttributes, which reads the
 * helper's XML attributes first, then this view's own styled attributes, and then rebuilds the
 * background. Each window, focus, size and visibility callback runs in a fixed order: the
 * superclass, then the helper's dispatch, then an empty hook that subclasses can override. Image
 * content set here goes to the ImageView drawable, while the background image methods go to the
 * helper.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.context.DrawableLoader;
import app.ui.view.ScaleTypeMapper2;
import app.ui.view.ShapeDelegate;
import app.ui.view.TouchShapeView;
import androidx.annotation.Keep;

@Keep
public class ImageFrameView extends AppCompatImageView implements ShapeDelegate {

    // Shared view behaviour (listeners, shape, ripple, shadow) is delegated to this helper.
    private final TouchShapeView viewHelper = new TouchShapeView(this);

    /**
     * With null attrs, only the helper's defaults and the background rebuild are applied; none of
     * the max size, image, bounds or scale values change.
     */
    public ImageFrameView(Context 上下文) {
        super(上下文);
        initAttributes(上下文, null);

    }

    public ImageFrameView(Context 上下文, @Nullable AttributeSet attrs) {
        super(上下文, attrs);
        initAttributes(上下文, attrs);

    }

    /**
     * defStyleAttr reaches only the superclass; the attribute read in initAttributes uses attrs
     * alone.
     */
    public ImageFrameView(Context 上下文, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(上下文, attrs, defStyleAttr);
        initAttributes(上下文, attrs);

    }

    /**
     * The helper loads its attributes before the null-context check, so it sees the same attrs
     * even on the early-return path.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        viewHelper.loadAttributes(context, attrs);

        TypedArray array = null;

        // -1 marks a value as not supplied; the checks after recycle use it to skip setters for
        // missing attributes.
        int maxWidth = -1;
        int maxHeight = -1;
        int imageSrc = -1;

        // A null context returns before updateBackground, so whatever the helper loaded above is
        // not turned into a background on this path.
        if (context == null) {
            return;
        }

        if (attrs != null) {
            // The TypedArray is only valid until recycle at the end of this block, so every value
            // is copied into a local variable first.
            array = context.obtainStyledAttributes(attrs, R.styleable.图片框);

            // When the attribute is missing the result is -1, and the >= 0 checks below skip it. A
            // declared 0 is still applied, for example a max width of 0px.
            maxWidth = array.getDimensionPixelSize(R.styleable.图片框_最大宽度, -1);
            maxHeight = array.getDimensionPixelSize(R.styleable.图片框_最大高度, -1);
            imageSrc = array.getResourceId(R.styleable.图片框_图片, -1);

            // The hasValue guard leaves ImageView's current adjustViewBounds unchanged when the
            // attribute is missing, instead of forcing it to false.
            if (array.hasValue(R.styleable.图片框_保持比例)) {
                setAdjustBounds(array.getBoolean(R.styleable.图片框_保持比例, false));
            }

            if (array.hasValue(R.styleable.图片框_缩放模式)) {
                // The stored integer is an index, not a ScaleType. setScaleTypeIndex turns it into
                // a ScaleType through ScaleTypeMapper2.
                int scale = array.getInt(R.styleable.图片框_缩放模式, 3);
                setScaleTypeIndex(scale);
            }

            array.recycle();
        }

        if (maxWidth >= 0) {
            setMaxWidthPx(maxWidth);
        }

        if (maxHeight >= 0) {
            setMaxHeightPx(maxHeight);
        }

        // The image resource is set after the size limits, and the background is rebuilt last. The
        // background then reflects the helper's XML state.
        if (imageSrc != -1) {
            setImageResourceId(imageSrc);
        }

        viewHelper.updateBackground();
    }

    public void setAdjustBounds(boolean 是否启用) {
        setAdjustViewBounds(是否启用);
    }

    public boolean isAdjustBoundsEnabled() {
        return getAdjustViewBounds();
    }

    /**
     * Loads through DrawableLoader into the ImageView content. This differs from
     * setBackgroundImagePath, which goes to the helper.
     */
    public void setImageFilePath(String 图片文件地址) {
        // Whatever Drawable DrawableLoader returns replaces the current ImageView content. The
        // helper's background image is not touched.
        setImageDrawable(DrawableLoader.load(getContext(), 图片文件地址));
    }

    public void setImageBitmapData(Bitmap 位图数据) {
        setImageBitmap(位图数据);
    }

    /**
     * This byte array becomes the ImageView drawable. setImageBytes further down sends its bytes
     * to the helper background instead.
     */
    public void setImageBytes2(byte[] 字节数组) {
        setImageDrawable(DrawableLoader.load(getContext(), 字节数组));
    }

    public void setImageResourceId(int 资源id) {
        setImageResource(资源id);
    }

    /**
     * ImageView only respects the max width and max height when adjustViewBounds is enabled, for
     * example through setAdjustBounds(true).
     */
    public void setMaxWidthPx(int 宽度值) {
        setMaxWidth(宽度值);
    }

    public int currentMaxWidth() {
        return getMaxWidth();
    }

    public void setMaxHeightPx(int 高度值) {
        setMaxHeight(高度值);
    }

    public int currentMaxHeight() {
        return getMaxHeight();
    }

    public void setScaleTypeIndex(int 模式) {
        setScaleType(ScaleTypeMapper2.fromIndex(模式));
    }

    /**
     * This reverses setScaleTypeIndex by mapping the current ScaleType back to an index through
     * the same mapper, so indices read from XML and set at runtime can be compared.
     */
    public int getScaleTypeIndex() {
        return ScaleTypeMapper2.toIndex(getScaleType());
    }

    // Hooks for subclasses; empty by default.
    public void onAttachHook() {

    }

    public void onDetachCleanup() {

    }

    public void onFocusChangedHook(boolean 是否获得焦点, int 方向, Object previouslyFocusedRect) {

    }

    public void onSizeChangedHook(int 新宽度, int 新高度, int 原宽度, int 原高度) {

    }

    public void onVisibilityChangedHook(Object 视图数据, int 可视状态) {

    }

    /**
     * The superclass runs first, then the helper notifies its listeners, then the subclass hook
     * runs. A subclass hook therefore sees listeners that have already been told.
     */
    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();
        viewHelper.dispatchAttached();

        onAttachHook();

    }


    @Override
    public void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        viewHelper.dispatchDetached();

        onDetachCleanup();
    }

    /**
     * The focused-rect argument reaches the hook typed as Object, so an override has to cast it
     * back to Rect.
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {


        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        viewHelper.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);

        onFocusChangedHook(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {

        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        viewHelper.notifySizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        onSizeChangedHook(newWidth, newHeight, oldWidth, oldHeight);

    }

    /**
     * v is the view whose visibility changed. It can be this view or one of its ancestors, so
     * hooks and listeners should not assume it is this view.
     */
    @Override
    public void onVisibilityChanged(@NonNull android.view.View v, int visibility) {
        super.onVisibilityChanged(v, visibility);
        viewHelper.dispatchVisibilityChanged(v, visibility);
        onVisibilityChangedHook(v, visibility);
    }

    @Override
    public void setTagObject(Object 数据) {
        viewHelper.setTag(数据);
    }

    @Override
    public void setWindowListener(DelegatingView.AttachListener 事件) {
        viewHelper.setWindowListener(事件);
    }

    @Override
    public void setSizeChangeListener(DelegatingView.SizeChangeListener 事件) {
        viewHelper.setSizeChangeListener(事件);
    }

    @Override
    public Context getContext2() {
        return viewHelper.getHostContext();
    }

    @Override
    public void setLongClickListener(DelegatingView.ClickListener 事件) {
        viewHelper.setLongClickListener2(事件);
    }

    /**
     * invalidateShape and resetRipple both only rebuild the helper background. This is the same
     * final step initAttributes uses.
     */
    @Override
    public void invalidateShape() {
        viewHelper.updateBackground();
    }

    public void setRippleEnabled(boolean 是否启用) {
        viewHelper.setRippleEnabled(是否启用);
    }

    @Override
    public void setCornerRadiiPerCorner(float 左上角x, float 左上角y, float 右上角x, float 右上角y, float 右下角x, float 右下角y, float 左下角x, float 左下角y) {
        viewHelper.setCornerRadiiPerPoint(左上角x, 左上角y, 右上角x, 右上角y, 右下角x, 右下角y, 左下角x, 左下角y);
    }

    @Override
    public void setCornerRadii(int 左上角, int 右上角, int 左下角, int 右下角) {
        viewHelper.setCornerRadii(左上角, 右上角, 左下角, 右下角);
    }

    @Override
    public void setCornerRadiusAll(int 圆角大小) {
        viewHelper.setBorderRadius(圆角大小);
    }

    public void setRippleRadius(int 半径) {
        viewHelper.setRippleRadius(半径);
    }

    @Override
    public void resetRipple() {
        viewHelper.updateBackground();
    }

    @Override
    public void setShadowEnabled(boolean 可否) {
        viewHelper.setShadowEnabled(可否);
    }

    @Override
    public void setBackgroundImagePath(String 文件地址) {
        viewHelper.setBackgroundImagePath(文件地址);
    }

    /**
     * Despite the name, these bytes go to the helper background, not to the ImageView drawable
     * that setImageBytes2 sets.
     */
    @Override
    public void setImageBytes(byte[] 字节数组) {
        viewHelper.setBackgroundBytes(字节数组);
    }

    @Override
    public void setBorderType(int 值) {
        viewHelper.setBorderType(值);
    }

    @Override
    public int getBorderType() {
        return viewHelper.getBorderType();
    }

    /**
     * This clears only the helper's background bitmap. The ImageView content from setImageDrawable
     * or setImageResource stays.
     */
    @Override
    public void clearDrawable() {
        viewHelper.updateBackgroundBitmap(null);
    }

    /**
     * The int angle is widened to float degrees for View.setRotation. For example, 90 rotates the
     * view a quarter turn clockwise.
     */
    public void setRotation2(int 角度) {
        setRotation(角度);
    }

    /**
     * A float alpha goes to setHostAlpha, while setAlpha2 sends an int to the helper's setAlpha;
     * the two take different value types.
     */
    public void setAlphaValue(float 值) {
        viewHelper.setHostAlpha(值);
    }

    /**
     * false maps to GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
     */
    @Override
    public void setVisible(boolean 可否) {
        viewHelper.setVisibility(可否 ? VISIBLE : GONE);
    }

    @Override
    public void setNameValue(String 描述内容) {
        viewHelper.setContentDescription(描述内容);
    }

    @Override
    public void setSelected2(boolean 状态) {
        setSelected(状态);
    }

    public void setOrientation(int 值) {
        viewHelper.setOrientation(值);
    }

    @Override
    public void setGravity2(int 值) {
        viewHelper.setGravity2(值);
    }

    public void setViewId(int 资源id) {
        setId(资源id);
    }

    @Override
    public int getWidth2() {
        return viewHelper.getHostWidth();
    }

    @Override
    public int getHeight2() {
        return viewHelper.getHostHeight();
    }

    public void setMinWidth(int 圆角大小) {
        viewHelper.setMinimumWidth(圆角大小);
    }

    @Override
    public int getMinHeight() {
        return viewHelper.getHostMinimumHeight();
    }

    @Override
    public void setMinHeight(int 值) {
        viewHelper.setMinimumHeight(值);
    }

    @Override
    public void setBackgroundColor2(int 值) {
        viewHelper.updateBackgroundColor(值);
    }

    @Override
    public void setBitmap(Bitmap 位图数据) {
        viewHelper.updateBackgroundBitmap(位图数据);
    }

    /**
     * ImageView.setColorFilter(int) tints the foreground drawable in SRC_ATOP mode. The helper
     * background is not tinted.
     */
    public void setTintColor(int 值) {
        setColorFilter(值);
    }

    @Override
    public void setRippleColor(int 值) {
        viewHelper.setRippleColor(值);
    }

    @Override
    public void setPressable(boolean 可否) {
        viewHelper.setClickable(可否);
    }

    @Override
    public void setShadowColor(int 值) {
        viewHelper.setShadowColor(值);
    }

    @Override
    public void setSize(int 宽度值, int 高度值) {
        viewHelper.setLayoutSize(宽度值, 高度值);
    }

    @Override
    public void setVerticalMargins(int 上, int 下) {
        viewHelper.setVerticalMargins(上, 下);
    }

    @Override
    public void setVerticalPadding(int 上, int 下) {
        viewHelper.setVerticalPadding(上, 下);
    }

    @Override
    public void setHorizontalMargins(int 左, int 右) {
        viewHelper.setHorizontalMargins(左, 右);
    }

    @Override
    public void setPaddings(int 左, int 上, int 右, int 下) {
        viewHelper.setPadding(左, 上, 右, 下);
    }

    @Override
    public void setHorizontalPadding(int 左, int 右) {
        viewHelper.setHorizontalPadding(左, 右);
    }

    /**
     * This sets the helper's max width, which is separate from setMaxWidthPx and the ImageView max
     * width read by currentMaxWidth.
     */
    public void setMaxWidth2(int 宽度值) {
        viewHelper.setMaxWidth2(宽度值);
    }

    @Override
    public void setTag2(int 键名, Object 数据) {
        viewHelper.setTagWithKey(键名, 数据);
    }

    @Override
    public Object getTag2(int 键名) {
        return viewHelper.getHostTag(键名);
    }

    @Override
    public int getGravity2() {
        return viewHelper.getGravity2();
    }

    @Override
    public Bitmap getBitmap() {
        return viewHelper.getBackgroundBitmap();
    }

    @Override
    public void setTouchListener(DelegatingView.TouchListener 事件) {
        viewHelper.setTouchListener(事件);
    }

    @Override
    public void setAlpha2(int 值) {
        viewHelper.setAlpha(值);
    }

    @Override
    public void setVisibilityListener(DelegatingView.VisibilityListener 事件) {
        viewHelper.setVisibilityListener(事件);
    }

    @Override
    public void setFocusListener(DelegatingView.FocusChangeListener 事件) {
        viewHelper.setFocusListener(事件);
    }

    @Override
    public void setClickListener(DelegatingView.ClickListener 事件) {
        viewHelper.setClickListener2(事件);
    }

    @Override
    public Object getDrawable2() {
        return getDrawable();
    }

    public Object getBackground2() {
        return getBackground();
    }

    public int getViewId() {
        return viewHelper.getHostId();
    }

    @Override
    public void requestLayoutNow() {
        requestLayout();
    }

    /**
     * Four float corner values go to the helper's setCornerRadii in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    @Override
    public void setRectBounds(float 左上角, float 右上角, float 右下角, float 左下角) {
        viewHelper.setCornerRadii(左上角, 右上角, 右下角, 左下角);
    }

    @Override
    public String getName() {
        return viewHelper.getHostContentDescription();
    }

    /**
     * Without layout params this returns 0. Otherwise it returns the raw width, which can be
     * MATCH_PARENT (-1) or WRAP_CONTENT (-2) instead of a pixel size.
     */
    public int getLayoutWidth() {
        return getLayoutParams() == null ? 0 : getLayoutParams().width;
    }

    @Override
    public void setRippleEffectEnable(boolean 可否) {
        viewHelper.setRippleEnabled(可否);
    }

    @Override
    public void setBorderWidth(int 宽度值) {
        viewHelper.updateBorderWidth(宽度值);
    }

    @Override
    public int getPaddingLeft2() {
        return viewHelper.getHostPaddingLeft();
    }

    public int getPaddingTop2() {
        return viewHelper.getHostPaddingTop();
    }

    @Override
    public int getBorderWidth() {
        return viewHelper.getBorderWidth();
    }

    @Override
    public int getPaddingRight2() {
        return viewHelper.getHostPaddingRight();
    }

    @Override
    public int getPaddingBottom2() {
        return viewHelper.getHostPaddingBottom();
    }

    @Override
    public String getBackgroundImagePath() {
        return viewHelper.getBackgroundImagePath();
    }

    /**
     * setStrokeWidth and setBorderWidth both call updateBorderWidth, so they have the same effect.
     */
    public void setStrokeWidth(int 宽度值) {
        viewHelper.updateBorderWidth(宽度值);
    }

    @Override
    public int getShadowColor() {
        return viewHelper.getShadowColor();
    }

    @Override
    public float getShadowRadius() {
        return viewHelper.getShadowRadius();
    }

    @Override
    public float getElevation2() {
        return viewHelper.getElevation();
    }

    @Override
    public void setBorderColor(int 颜色值) {
        viewHelper.updateBorderColor(颜色值);
    }

    @Override
    public int getCornerRadius() {
        return viewHelper.getCornerRadius();
    }

    /**
     * The cast drops any fractional part toward zero, so a helper offset of 2.7 reads as 2 and
     * -2.7 as -2.
     */
    @Override
    public int getShadowOffsetX() {
        return (int) viewHelper.getShadowDx();
    }

    @Override
    public int getShadowOffsetY() {
        return (int) viewHelper.getShadowDy();
    }

    @Override
    public int getAlpha2() {
        return viewHelper.getAlpha();
    }

    @Override
    public void clearShadow() {
        viewHelper.clearShadow();
    }

    @Override
    public int getRippleColor() {
        return viewHelper.getRippleColor();
    }

    @Override
    public void setShadowRadius(int 半径) {
        viewHelper.setShadowRadius(半径);
    }

    @Override
    public void setShadowOffsetX(int 偏移量) {
        viewHelper.setShadowDx(偏移量);
    }

    @Override
    public void setShadowOffsetY(int 偏移量) {
        viewHelper.setShadowDy(偏移量);
    }

    @Override
    public void setPaddingLeft(int 值) {
        viewHelper.setPaddingLeft(值);
    }

    @Override
    public void setPaddingTop(int 值) {
        viewHelper.setPaddingTop(值);
    }

    @Override
    public void setPaddingRight(int 值) {
        viewHelper.setPaddingRight(值);
    }

    @Override
    public void setPaddingBottom(int 值) {
        viewHelper.setPaddingBottom(值);
    }

    /**
     * This reads the ImageView max height, the same value as currentMaxHeight. It is not a value
     * from the helper.
     */
    @Override
    public int getMaxHeight2() {
        return getMaxHeight();
    }

    @Override
    public void setEnabled2(boolean 状态) {
        viewHelper.setEnabled(状态);
    }

    @Override
    public void setElevation2(float dp值) {
        viewHelper.setElevation(dp值);
    }

    @Override
    public int getBackgroundColor() {
        return viewHelper.getBackgroundColor();
    }

    @Override
    public int getBorderColor() {
        return viewHelper.getBorderColor();
    }

    /**
     * This returns the view itself, so callers holding only the delegate interface can reach the
     * Android view.
     */
    @Override
    public Object getHostView() {
        return this;
    }


}
