/*
 * Contract for a wrapper around a view. It covers size, layout margins and padding, and a
 * background by color, resource id, bitmap, bytes or file path. It also covers border and corner
 * styling, focus, click and touch flags, keyed and plain tags, visibility, scroll and parent
 * lookups. Listeners are registered with the types nested in the imported View class, one setter
 * per event kind.
 */
package app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.galveren.amix.views.View;

/**
 * Contract for a wrapped view. In an android.view.View subclass, setContentDescription(String)
 * overloads the platform method, since its parameter type differs. setEnabled(boolean) matches
 * exactly and so overrides.
 */
public interface ViewWrapper {


    void setScrollY2(int scrollY);

    void setLayoutSize(int width, int height);

    void setBackgroundImageBytes(byte[] imageBytes);

    void setBackgroundBitmap(Bitmap bitmap);

    /**
     * Corners run clockwise from top-left, unlike ShapeDelegate.setCornerRadii, which takes
     * bottom-left before bottom-right.
     */
    void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft);

    void setPaddingLeft(int padding);

    void setAlpha2(float alpha);

    /**
     * Returns float, while ShapeDelegate declares int getAlpha2(); a method cannot differ by
     * return type alone, so one class cannot implement both interfaces.
     */
    float getAlpha2();

    void setMinimumHeight2(int height);

    void setMinimumWidth2(int width);

    void setFocusableInTouchMode2(boolean focusable);

    void setBackgroundResource2(int drawableRes);

    void setMarginTop(int margin);

    void setHorizontalMargins(int left, int right);

    void requestFocusView();

    void setFocusable2(boolean focusable);

    void setMargins(int left, int top, int right, int bottom);

    int getMarginLeft();

    int getBackgroundColor();

    int getPaddingRight2();

    void setMarginLeft(int margin);

    int getMarginTop();

    void setBorderRadius(int radius);

    void setLongClickable2(boolean longClickable);

    void setBackgroundFromFile(String filePath);

    void setMarginRight(int margin);

    void setTagKey(int key, Object value);

    void setTagObject(Object tag);

    void setPaddingTop(int padding);

    void setVerticalPadding(int top, int bottom);

    /**
     * Uses the same ClickListener type as setOnClick, so one listener object can serve both clicks
     * and long clicks.
     */
    void setOnLongClick(View.ClickListener clickListener);

    void setClickable2(boolean clickable);

    Object getTagObject();

    int getViewVisibility();

    int getScrollX2();

    int getWidth2();

    String getContentDescription2();

    void bringToFrontView();

    void removeFromParent();

    void setOnTouch(View.TouchCallback touchCallback);

    void setEnabled(boolean enabled);

    Context getViewContext();

    void setHorizontalPadding(int left, int right);

    void setViewHeight(int suggestedHeight);

    void setViewWidth(int suggestedWidth);

    void clearAnimation2();

    int getViewId();

    void setPaddings(int left, int top, int right, int bottom);

    void setMarginBottom(int margin);

    int getViewParentId();

    void setOnFocusChange(View.FocusChangeListener focusChangeListener);

    int getViewWidth();

    int getMarginBottom();

    int getPaddingTop2();

    void setVerticalMargins(int top, int bottom);

    int getPaddingBottom2();

    Object getViewParent();

    void setBorderWidth(int width);

    /**
     * Eight values as x/y radius pairs clockwise from top-left, the layout
     * ShapeDelegate.setCornerRadiiPerCorner also takes.
     */
    void setOutlineCorners(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY);

    void setContentDescription(String description);

    void setBorderColor(int color);

    void setViewVisibility(int visibility);

    void setPaddingRight(int padding);

    void setOnVisibilityChange(View.VisibilityChangeListener listener);

    void setOnAttachChange(View.AttachChangeListener listener);

    void setRippleEffectEnable(boolean enable);

    void setOnClick(View.ClickListener clickListener);

    void setOnSizeChange(View.SizeChangeListener listener);

    void setBackgroundColor2(int color);

    int getViewHeight();

    int getMinimumHeight2();

    int getOverScrollMode2();

    int getBorderWidth();

    Object getTagByKey(int key);

    Bitmap getBackgroundBitmap();

    String getParentClassSimpleName();

    void setSoftwareLayer();

    int getPaddingLeft2();

    int getMarginRight();


}
