/*
 * Extends the platform LinearLayout so that it also implements the app's ViewContainer interface.
 * Construction first lets the framework read its own attributes. It then reads this module's
 * gravity, weight-sum and orientation attributes and refreshes the background through a shared
 * helper. Nearly every interface method forwards to that one helper, which holds the container
 * state. Window, focus, size and visibility callbacks run the framework step, then the helper,
 * then an empty hook for subclasses. Per-child gravity and weight are read and written through
 * LinearLayout.LayoutParams, and inflated children get their weight and gravity from custom layout
 * attributes.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.view.ChildViewUtils;
import app.ui.view.ViewContainer;
import app.ui.view.GravityMapper;
import app.ui.view.ViewGroupContainer2;
import annotations.ViewPreview;

/**
 * ViewLayout implementation of {@link android.widget.LinearLayout}
 */
@ViewPreview
public class LinearLayout extends android.widget.LinearLayout implements ViewContainer
{
    /**
     * The single delegate behind most interface methods, bound to this view. Field initializers
     * run only after the superclass constructor returns, so this is still null while the framework
     * constructor runs.
     */
    private final ViewGroupContainer2 containerHelper = new ViewGroupContainer2(this);
    /* View orientation values */
    public static final int ORIENTATION_HORIZONTAL = 0x00000000;
    public static final int ORIENTATION_VERTICAL = 0x00000001;
    private static final String simpleClassName = LinearLayout.class.getSimpleName();

    /**
     * Each constructor lets the superclass finish before calling init. This ordering means
     * containerHelper exists and the framework attributes are already applied when the module
     * attributes are read.
     */
    public LinearLayout(Context context)
    {
        super(context);
        init(context, null);
    }

    public LinearLayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public LinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs once per constructor. The helper loads its attributes even when attrs is null.
     * Orientation and background are then set only when a context is present.
     */
    private void init(Context context, AttributeSet attrs)
    {
        /* Load attributes */
        containerHelper.loadAttributes(context, attrs);
        // A null context skips the orientation and background steps, so the framework's own
        // defaults remain in place.
        if(context == null) return;
        // Without attrs this default still gets applied, so a code-built instance is vertical (1)
        // rather than the framework's horizontal default.
        int orientation = ORIENTATION_VERTICAL;

        /* Get attributes */
        if(attrs != null)
        {
            // Reads only the module's LinearLayout styleable, and the entries are looked up by its
            // generated indices.
            TypedArray viewAttributes = context.obtainStyledAttributes(attrs, R.styleable.LinearLayout);
            /* Gravity */
            final int gravityIndex = R.styleable.LinearLayout_gravity;
            if(viewAttributes.hasValue(gravityIndex))
            {
                // The raw attribute integer goes through GravityMapper before reaching setGravity,
                // so the stored value is a platform Gravity flag set and not the attribute's own
                // enum value.
                setGravity(GravityMapper.toGravity(viewAttributes.getInt(gravityIndex, 0)));
            }
            /* Weightsum */
            final int weightSumIndex = R.styleable.LinearLayout_android_weightSum;
            if(viewAttributes.hasValue(weightSumIndex))
            {
                // The -1 fallback takes effect only if the value cannot be read, because hasValue
                // has already confirmed the attribute is present.
                setWeightSum(viewAttributes.getFloat(weightSumIndex, -1.0F));
            }
            /* Orientation */
            orientation = viewAttributes.getInt(R.styleable.LinearLayout_orientation, ORIENTATION_VERTICAL);
            // The TypedArray is recycled after the last read; reading from it after recycle is not
            // allowed.
            viewAttributes.recycle();
        }

        /* Update orientation */
        setOrientation(orientation);

        /* Update background */
        containerHelper.updateBackground();
    }

    @Override
    public int getViewHeight()
    {
        return containerHelper.getHostMinimumHeight();
    }

    @Override
    public void setViewHeight(int viewHeight)
    {
        containerHelper.setLayoutHeight(viewHeight);
    }

    @Override
    public void clearAnimation2()
    {
        containerHelper.clearFocus();
    }

    @Override
    public void setBackgroundImageBytes(byte[] imageBytes)
    {
        containerHelper.setBackgroundBytes(imageBytes);
    }

    @Override
    public void setViewWidth(int viewWidth)
    {
        containerHelper.setLayoutWidth(viewWidth);
    }

    /**
     * Children are passed as Object and handed to the helper, which decides how to add them. The
     * other add, remove and get child methods below follow the same pattern.
     */
    @Override
    public void addChild(Object childView)
    {
        containerHelper.addChild(childView);
    }

    @Override
    public int getScrollX2()
    {
        return containerHelper.generateViewId();
    }

    @Override
    public int getWidth2()
    {
        return containerHelper.getHostWidth();
    }

    @Override
    public void setScrollY2(int value)
    {
        containerHelper.setHostScrollY(value);
    }

    /**
     * Returns 0 for a null child as judged by ChildViewUtils. Otherwise it returns the gravity
     * stored in the child's layout params.
     */
    public int getChildGravity(Object childView)
    {
        if(ChildViewUtils.isNullChild(childView)) return 0;
        android.view.View child = ChildViewUtils.toView(childView);
        // Precondition: the child's params must be LinearLayout.LayoutParams, the nested type
        // inherited here; any other params type makes this cast throw ClassCastException.
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        // The temporary params are never attached to the child, so a child without params reports
        // the framework default gravity of -1.
        if(params == null) params = new LayoutParams(child.getWidth(), child.getHeight());
        return params.gravity;
    }

    @Override
    public void setOutlineCorners(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY)
    {
        // Takes an x and y radius for each corner, in the order top-left, top-right, bottom-right,
        // bottom-left.
        containerHelper.setCornerRadiiPerPoint(topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY);
    }

    @Override
    public Object getTagObject()
    {
        return containerHelper.getHostTag();
    }

    @Override
    public void setHorizontalPadding(int left, int right)
    {
        containerHelper.setHorizontalPadding(left, right);
    }

    @Override
    public void setPaddingRight(int padding)
    {
        containerHelper.setPaddingRight(padding);
    }

    @Override
    public void setClickable2(boolean enable)
    {
        containerHelper.setLongClickable(enable);
    }

    @Override
    public void setVerticalMargins(int top, int bottom)
    {
        containerHelper.setVerticalMargins(top, bottom);
    }

    @Override
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft)
    {
        containerHelper.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public float getAlpha2()
    {
        return containerHelper.getHostAlpha();
    }

    @Override
    public void setPaddingTop(int padding)
    {
        containerHelper.setPaddingTop(padding);
    }

    @Override
    public int getMarginBottom()
    {
        return containerHelper.getLayoutMarginBottom();
    }

    @Override
    public void setMinimumHeight2(int minimumHeight)
    {
        containerHelper.setMinimumHeight(minimumHeight);
    }

    @Override
    public void setMinimumWidth2(int minimumWidth)
    {
        containerHelper.setMinimumWidth(minimumWidth);
    }

    @Override
    public void setHorizontalMargins(int left, int right)
    {
        containerHelper.setHorizontalMargins(left, right);
    }

    @Override
    public void requestFocusView()
    {
        containerHelper.requestFocus();
    }

    @Override
    public void setBorderRadius(int radius)
    {
        containerHelper.setBorderRadius(radius);
    }

    @Override
    public int getMarginLeft()
    {
        return containerHelper.getLayoutMarginLeft();
    }

    /**
     * Does nothing for a null child. Otherwise it writes the gravity into the child's params,
     * creating params from the child's current pixel width and height if it has none.
     */
    public void setChildGravity(Object childView, int gravity)
    {
        if(ChildViewUtils.isNullChild(childView)) return;
        android.view.View child = ChildViewUtils.toView(childView);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        if(params == null) params = new LayoutParams(child.getWidth(), child.getHeight());
        params.gravity = gravity;
        // Reassigning the params is what makes the change take effect, because setLayoutParams
        // also requests a new layout. Mutating the fields alone would not trigger one.
        child.setLayoutParams(params);
    }

    @Override
    public void setBackgroundFromFile(String filePath)
    {
        containerHelper.setBackgroundFromFile(filePath);
    }

    @Override
    public int getPaddingLeft2()
    {
        return containerHelper.getHostPaddingLeft();
    }

    @Override
    public int getMarginRight()
    {
        return containerHelper.getLayoutMarginRight();
    }

    @Override
    public Object getChildAt2(int index)
    {
        return containerHelper.getChildAt(index);
    }

    @Override
    public void removeChildRange(int startIndex, int size)
    {
        containerHelper.removeChildRange(startIndex, size);
    }

    @Override
    public int getOverScrollMode2()
    {
        return containerHelper.getBorderWidth();
    }

    @Override
    public void removeAllChildren()
    {
        containerHelper.removeAllChildren();
    }

    @Override
    public void setPaddings(int left, int top, int right, int bottom)
    {
        containerHelper.setPadding(left, top, right, bottom);
    }

    @Override
    public void setAlpha2(float alphaValue)
    {
        containerHelper.setHostAlpha(alphaValue);
    }

    @Override
    public int getPaddingBottom2()
    {
        return containerHelper.getHostPaddingBottom();
    }

    @Override
    public void setFocusable2(boolean enable)
    {
        containerHelper.setFocusable(enable);
    }

    @Override
    public void addChildAt(Object childView, int index)
    {
        containerHelper.addChildAt(childView, index);
    }

    @Override
    public void setMarginBottom(int h)
    {
        containerHelper.setMarginBottom(h);
    }

    @Override
    public void setMarginLeft(int margin)
    {
        containerHelper.setMarginLeft(margin);
    }

    @Override
    public void setTagObject(Object tagObject)
    {
        containerHelper.setTag(tagObject);
    }

    @Override
    public int getBackgroundColor()
    {
        return containerHelper.getHostPaddingLeft();
    }

    @Override
    public int getPaddingRight2()
    {
        return containerHelper.getHostPaddingRight();
    }

    @Override
    public void setPaddingLeft(int pixel)
    {
        containerHelper.setPaddingLeft(pixel);
    }

    @Override
    public int getMarginTop()
    {
        return containerHelper.getLayoutMarginTop();
    }

    @Override
    public Bitmap getBackgroundBitmap()
    {
        return containerHelper.getBackgroundBitmap();
    }

    @Override
    public int getChildViewSize()
    {
        return containerHelper.getChildCount();
    }

    @Override
    public String getParentClassSimpleName()
    {
        return containerHelper.getHostParentSimpleName();
    }

    /**
     * Re-exposes the framework value so that it satisfies the interface; it returns 0 or 1,
     * matching the constants above.
     */
    @Override
    public int getOrientation()
    {
        return super.getOrientation();
    }

    @Override
    public Context getViewContext()
    {
        return containerHelper.getHostContext();
    }

    @Override
    public int getViewId()
    {
        return containerHelper.getHostId();
    }

    @Override
    public Object getViewParent()
    {
        return containerHelper.getHostParent();
    }

    @Override
    public int getViewParentId()
    {
        return containerHelper.getHostParentId();
    }

    @Override
    public float getWeightSum()
    {
        return super.getWeightSum();
    }

    @Override
    public void setVerticalPadding(int top, int bottom)
    {
        containerHelper.setVerticalMargins(top, bottom);
    }

    @Override
    public void setTagKey(int key, Object tagValue)
    {
        containerHelper.setTagWithKey(key, tagValue);
    }

    @Override
    public void setContentDescription(String des)
    {
        containerHelper.setContentDescription(des);
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom)
    {
        containerHelper.setMargins(left, top, right, bottom);
    }

    @Override
    public void setBackgroundResource2(int resId)
    {
        containerHelper.setBackgroundResource(resId);
    }

    @Override
    public void setLongClickable2(boolean enable)
    {
        containerHelper.setLongClickable(enable);
    }

    @Override
    public void setMarginTop(int margin)
    {
        containerHelper.setMarginTop(margin);
    }

    @Override
    public String getContentDescription2()
    {
        return containerHelper.getHostContentDescription();
    }

    /**
     * The order is fixed: the framework handler runs first, then the helper dispatches to
     * listeners registered through setOnAttachChange, then the subclass hook. A subclass therefore
     * sees listeners already notified.
     */
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        containerHelper.dispatchAttached();
        onAttached();
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        containerHelper.dispatchDetached();
        onDetached();
    }

    /**
     * Follows the same three-step order as attach. The hook receives the rectangle typed as
     * Object, so it may be null.
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect)
    {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        containerHelper.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
        onFocusStateChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * The helper is notified with both the new and old sizes before onSizeStateChanged. For
     * example, a change from 100x50 to 200x50 passes (200, 50, 100, 50) to each.
     */
    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight)
    {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        containerHelper.notifySizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        onSizeStateChanged(newWidth, newHeight, oldWidth, oldHeight);
    }

    @Override
    public void onVisibilityChanged(@NonNull android.view.View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        containerHelper.dispatchVisibilityChanged(changedView, visibility);
        onVisibilityStateChanged(changedView, visibility);
    }

    @Override
    public int getViewVisibility()
    {
        return containerHelper.getHostVisibility();
    }

    @Override
    public void removeChildAt(int index)
    {
        containerHelper.removeChildAt(index);
    }

    @Override
    public void setBorderWidth(int pixel)
    {
        containerHelper.updateBorderWidth(pixel);
    }

    @Override
    public void setFocusableInTouchMode2(boolean enable)
    {
        containerHelper.setFocusableInTouchMode(enable);
    }

    @Override
    public int getViewWidth()
    {
        return containerHelper.getBorderColor();
    }

    @Override
    public void setBackgroundColor2(int color)
    {
        containerHelper.updateBorderColor(color);
    }

    @Override
    public void removeChild(Object childView)
    {
        containerHelper.removeChild(childView);
    }

    @Override
    public int getPaddingTop2()
    {
        return containerHelper.getHostPaddingTop();
    }

    @Override
    public void bringToFrontView()
    {
        containerHelper.bringToFront();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
    }

    /**
     * Like setOrientation and setWeightSum, this only calls the framework method. That matters
     * because the framework constructor can reach these overrides before containerHelper is
     * assigned, so they must not use it.
     */
    @Override
    public void setGravity(int gravity)
    {
        super.setGravity(gravity);
    }

    @Override
    public void setOnClick(View.ClickListener clickListener)
    {
        containerHelper.setClickListener(clickListener);
    }

    @Override
    public void setOnFocusChange(View.FocusChangeListener onFocusChangeListener)
    {
        containerHelper.setFocusListener(onFocusChangeListener);
    }

    @Override
    public void setOnAttachChange(View.AttachChangeListener callback)
    {
        containerHelper.setAttachChangeListener(callback);
    }

    @Override
    public void setOnLongClick(View.ClickListener clickListener)
    {
        containerHelper.setLongClickListener(clickListener);
    }

    @Override
    public void setOnSizeChange(View.SizeChangeListener sizeChangeListener)
    {
        containerHelper.setSizeChangeListener(sizeChangeListener);
    }

    @Override
    public void setOnTouch(View.TouchCallback touchCallback)
    {
        containerHelper.setTouchListener(touchCallback);
    }

    @Override
    public void setOnVisibilityChange(View.VisibilityChangeListener visibilityChangeListener)
    {
        containerHelper.setVisibilityListener(visibilityChangeListener);
    }

    @Override
    public void setOrientation(int orientation)
    {
        super.setOrientation(orientation);
    }

    @Override
    public void setRippleEffectEnable(boolean enable)
    {
        containerHelper.setRippleEnabled(enable);
    }

    @Override
    public void setWeightSum(float weightSum)
    {
        super.setWeightSum(weightSum);
    }

    @Override
    public int getMinimumHeight2()
    {
       return containerHelper.getHostMinimumHeight();
    }

    @Override
    public void setMarginRight(int margin)
    {
        containerHelper.setMarginRight(margin);
    }

    @Override
    public void removeFromParent()
    {
        containerHelper.removeFromParent();
    }

    @Override
    public void setBorderColor(int color)
    {
        containerHelper.updateBorderColor(color);
    }

    @Override
    public void setLayoutSize(int w, int h)
    {
        containerHelper.setLayoutSize(w, h);
    }

    @Override
    public void setViewVisibility(int visibility)
    {
        containerHelper.setVisibility(visibility);
    }

    @Override
    public void setBackgroundBitmap(Bitmap backgroundBitmap)
    {
        containerHelper.updateBackgroundBitmap(backgroundBitmap);
    }

    @Override
    public Object getTagByKey(int key)
    {
        return containerHelper.getHostTag(key);
    }

    /**
     * Returns 0 for a null child. Otherwise it returns the params weight, and a child without
     * params yields the framework default weight of 0 from unattached temporary params.
     */
    public float getChildWeight(Object childView)
    {
        if(ChildViewUtils.isNullChild(childView)) return 0F;
        android.view.View child = ChildViewUtils.toView(childView);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        if(params == null) params = new LayoutParams(child.getWidth(), child.getHeight());
        return params.weight;
    }

    @Override
    public int getBorderWidth()
    {
        return containerHelper.getBorderWidth();
    }

    /**
     * Uses the same create-if-missing and reassign steps as setChildGravity. The new weight
     * affects the next measure pass, where extra space is shared in proportion to weight, bounded
     * by the weight sum if one is set.
     */
    public void setChildWeight(Object childView, float weight)
    {
        if(ChildViewUtils.isNullChild(childView)) return;
        android.view.View child = ChildViewUtils.toView(childView);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        if(params == null) params = new LayoutParams(child.getWidth(), child.getHeight());
        params.weight = weight;
        child.setLayoutParams(params);
    }

    @Override
    public void setSoftwareLayer()
    {
        containerHelper.setSoftwareLayer();
    }

    /**
     * The five hooks below are empty on purpose. They are called last from the matching framework
     * callbacks, so subclasses can react without overriding the callbacks themselves.
     */
    public void onSizeStateChanged(int newWidth, int newHeight, int oldWidth, int oldHeight)
    {
        /* Override to handle when the size of the view changes */
    }

    public void onAttached()
    {
        /* Override to handle when view is attached to window */
    }

    public void onDetached()
    {
        /* Override to handle when view is detached from window */
    }

    /**
     * The rectangle comes in as Object, so overriders must cast it back to Rect and allow for
     * null.
     */
    public void onFocusStateChanged(boolean gainFocus, int direction, Object previouslyFocusedRect)
    {
        /* Override to handle when focus state changes */
    }

    public void onVisibilityStateChanged(Object changedView, int visibility)
    {
        /* Override to handle when the visibility of the view changes */
    }

    /**
     * Used when children are inflated into this layout. The framework constructor first reads the
     * standard layout_weight and layout_gravity, then the module's own layout attributes override
     * them when present.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        /* Get context */
        Context context = getContext();

        /* Create layout params */
        LayoutParams layoutParams = new LayoutParams(context, attrs);

        /* Get view attributes */
        if(context != null && attrs != null)
        {
            TypedArray viewAttributes = context.obtainStyledAttributes(attrs, R.styleable.LinearLayout_Layout);
            final int weightIndex = R.styleable.LinearLayout_Layout_layoutWeight;
            /* layoutWeight */
            if(viewAttributes.hasValue(weightIndex))
            {
                // The fallback is the weight the framework constructor already read. Because
                // hasValue guards the read, the module attribute wins whenever it is set.
                layoutParams.weight = viewAttributes.getFloat(weightIndex, layoutParams.weight);
            }
            /* layoutGravity */
            final int gravityIndex = R.styleable.LinearLayout_Layout_layoutGravity;
            if(viewAttributes.hasValue(gravityIndex))
            {
                // The default is the current gravity converted back into attribute form, so the
                // value is mapped the same way in both directions. When the attribute is present,
                // its value is passed through GravityMapper.toGravity, exactly as the container's
                // own gravity is in init.
                layoutParams.gravity = GravityMapper.toGravity(viewAttributes.getInt(gravityIndex, GravityMapper.fromGravity(layoutParams.gravity)));
            }
            // Recycled only inside the branch that obtained it. When context or attrs is null, the
            // params come only from the framework constructor.
            viewAttributes.recycle();
        }

        /* Return result */
        return layoutParams;
    }
}
