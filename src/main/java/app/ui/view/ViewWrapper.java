package app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.galveren.amix.views.View;

/**
 * Contract for a wrapped view. In an android.view.View subclass, setMarginTop(int),
 * setPaddingLeft(int), setBorderWidth(int), setPaddingRight(int) and setContentDescription(String)
 * overload the platform methods, since their parameter types differ. setEnabled(boolean) matches
 * exactly and so overrides.
 */
public interface ViewWrapper {


    void setScrollY2(int scrollY);

    void setScrollXY(int scrollX, int scrollY);

    void setBackgroundImageBytes(byte[] imageBytes);

    void setBackgroundBitmap(Bitmap bitmap);

    void setBounds(float left, float top, float right, float bottom);

    void setPaddingLeft(int padding);

    void setAlpha2(float alpha);

    /**
     * Returns float, while ShapeDelegate.getAlpha2 returns int, so no single type can implement
     * both interfaces.
     */
    float getAlpha2();

    void setMinimumHeight2(int height);

    void setMinimumWidth2(int width);

    void setClipToOutline2(boolean clip);

    void setBackgroundResource2(int drawableRes);

    void setMarginTop(int margin);

    void setScrollTo(int dx, int height);

    void invalidateView();

    void setFocusable2(boolean b);

    void setPaddingRect(int l, int t, int r, int b);

    int getLeft2();

    int getPaddingStart2();

    int getPaddingEnd2();

    void setMarginLeft(int margin);

    int getPaddingTop2();

    void setNextFocusId(int id);

    void setDuplicateParent(final boolean b);

    void setTransitionName2(final String 过渡键);

    void setOverScrollMode2(int mode);

    void setTagKey(int key, Object value);

    void setTagObject(Object tag);

    void setVisibility2(int visibility);

    void setTranslation(int x, int y);

    void setOnLongClick(View.ClickListener clickListener);

    void setLongClickable2(boolean b);

    Object getTagObject();

    int getLayoutDirection2();

    int getScrollX2();

    int getScrollY2();

    String getTransitionName2();

    void requestFocusView();

    void clearFocusView();

    void setOnTouch(View.TouchCallback touchCallback);

    void setEnabled(boolean enabled);

    Context getViewContext();

    void setMeasuredSize(int width, int height);

    void setViewHeight(int suggestedHeight);

    void setViewWidth(int suggestedWidth);

    void clearAnimation2();

    int getViewId();

    void setViewBounds(int left, int top, int right, int bottom);

    void setMarginBottom(int margin);

    int getViewParentId();

    void setOnFocusChange(View.FocusChangeListener focusChangeListener);

    int getViewWidth();

    int getMeasuredWidth2();

    int getNextFocusId();

    void setViewPadding(int horizontal, int vertical);

    int getMeasuredHeight2();

    Object getViewParent();

    void setBorderWidth(int width);

    void setOutlineCorners(float topLeftRadius, float topLeftY, float topRightRadius, float topRightY, float bottomRightRadius, float bottomRightY, float bottomLeftX, float bottomLeftRadiusY);

    void setContentDescription(String description);

    void setForegroundColor(int color);

    void setElevationPx(int px);

    void setPaddingRight(int padding);

    void setOnVisibilityChange(View.VisibilityChangeListener listener);

    void setOnLiftChange(View.LiftChangeListener listener);

    void setRippleEffectEnable(boolean enable);

    void setOnClick(View.ClickListener clickListener);

    void setOnSizeChange(View.SizeChangeListener listener);

    void setRippleColor(final int color);

    int getViewHeight();

    int getMinimumHeight2();

    int getOverScrollMode2();

    int getBorderWidth();

    Object getTagByKey(int key);

    Bitmap getBackgroundBitmap();

    String getClassSimpleName();

    void refreshLayout();

    int getTop2();

    int getRight2();


}
