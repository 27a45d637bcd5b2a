/*
 * Contract for an object that styles and drives a host view, which getHostView exposes as an
 * Object. It covers shadow, border, corner radii, ripple, padding, margins, size, background
 * color, image path, bitmap or bytes, alpha, elevation, gravity, name and tags. It also registers
 * the DelegatingView listener types for click, long click, touch, focus, size, attach, window and
 * visibility events. Setters with a matching signature in TouchShapeView store listeners or values
 * there, or forward them to its host view.
 */
package app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.galveren.amix.views.DelegatingView;

public interface ShapeDelegate {

    void setShadowRadius(int radius);

    void setShadowColor(int color);

    int getPaddingRight2();

    int getPaddingBottom2();

    void setPaddingRight(int rightPadding);


    void setPaddingBottom(int bottomPadding);

    void setVisibilityListener(DelegatingView.VisibilityListener event);

    void setGravity2(int gravity);

    int getHeight2();

    void setPressable(boolean pressable);

    void setSelected2(boolean selected);

    void setVerticalMargins(int top, int bottom);

    void setSize(int width, int height);

    void setTagObject(Object tag);

    void setFocusListener(DelegatingView.FocusChangeListener event);

    void setBitmap(final Bitmap bitmap);

    Bitmap getBitmap();

    void clearDrawable();

    void setPaddingLeft(int leftPadding);

    void setBackgroundImagePath(String path);

    void setRectBounds(float left, float top, float right, float bottom);

    void setVerticalPadding(int top, int bottom);

    Context getContext2();

    /**
     * Corner order here is top-left, top-right, bottom-left, bottom-right; setCornerRadiiPerCorner
     * and ViewWrapper.setCornerRadii both put bottom-right before bottom-left.
     */
    void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight);

    void setPaddings(int left, int top, int right, int bottom);

    Object getTag2(int key);

    void setBorderType(final int type);

    void setBorderColor(final int color);

    void setPaddingTop(int topPadding);

    void setCornerRadiusAll(final int radius);

    void setShadowOffsetY(int pxShadowDy);

    int getAlpha2();

    int getShadowOffsetY();

    int getPaddingLeft2();

    void invalidateShape();

    int getShadowOffsetX();

    void setClickListener(DelegatingView.ClickListener event);

    void setShadowOffsetX(int pxShadowDx);

    void requestLayoutNow();

    String getBackgroundImagePath();

    void setTag2(int key, Object tagValue);

    void setMaxHeight(int maxHeight);

    void setRippleEffectEnable(boolean enable);

    void setBorderWidth(final int width);

    int getGravity2();

    void setVisible(boolean visible);

    void resetRipple();

    int getRippleColor();

    void setRippleColor(final int color);

    void setNameValue(String name);

    int getCornerRadius();

    /**
     * float, as android.widget.TextView declares float getShadowRadius().
     */
    float getShadowRadius();

    String getName();

    void clearShadow();

    void setEnabled2(boolean enabled);

    void setElevation2(float dpValue);

    float getElevation2();

    int getBackgroundColor();

    void setHorizontalMargins(int left, int right);

    void setTouchListener(DelegatingView.TouchListener event);

    int getBorderWidth();

    void setSizeChangeListener(DelegatingView.SizeChangeListener event);

    /**
     * TouchShapeView's method with this signature changes only the host's layer type, switching
     * between software and none; it leaves the shadow values unchanged.
     */
    void setShadowEnabled(boolean enabled);

    public void setBackgroundColor2(int finalColor);

    void setAlpha2(int alphaValue);

    int getMinHeight();

    int getWidth2();

    void setMinHeight(int minHeight);

    void setWindowListener(DelegatingView.AttachListener event);

    void setHorizontalPadding(int left, int right);

    /**
     * Takes x/y radius pairs clockwise from top-left, the same layout as the eight-element
     * cornerRadii array that TouchShapeView fills.
     */
    void setCornerRadiiPerCorner(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY);

    Object getDrawable2();

    Object getHostView();

    int getMaxHeight2();

    void setImageBytes(byte[] imageBytes);

    /**
     * Takes the same ClickListener type as setClickListener. In TouchShapeView,
     * setLongClickListener2 returns that listener's onLongClick result as the consumed flag.
     */
    void setLongClickListener(DelegatingView.ClickListener event);

    int getBorderType();

    int getBorderColor();

    int getShadowColor();
}
