/*
 * Provides a text view that combines text styling with a shape, background, shadow and ripple
 * helper. Each constructor calls initAttributes, which reads styled XML attributes into local
 * defaults and applies text (HTML first, then plain), hint, alignment, style, colours and size,
 * then any limits that were set, the paint flags and finally the helper's background. Shape,
 * border, shadow, ripple, padding, margin, listener and tag methods pass straight to the one
 * TouchShapeView bound to this view, and text methods wrap TextView setters. Window, focus, size
 * and visibility callbacks run the super method, then notify the helper, then call an empty hook.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.view.GravityMapper;
import app.ui.view.TextConverter;
import app.ui.view.TouchShapeView;
import app.ui.view.ShapeDelegate;
import annotations.ViewPreview;

@ViewPreview
public class 文本框 extends AppCompatTextView implements ShapeDelegate {

    /**
     * Created during field initialisation, before any constructor body runs, so initAttributes can
     * already use it; every shape and background call in this class goes through this one
     * instance.
     */
    private final TouchShapeView helper = new TouchShapeView(this);
    /**
     * Together with strikethrough, this is the only decoration state the class keeps itself;
     * applyPaintFlags rebuilds the paint flags from these two booleans.
     */
    private boolean underlined = false;
    private boolean strikethrough = false;

    public 文本框(Context 上下文) {
        // All three constructors let the superclass set up first, then run the same attribute
        // pass.
        super(上下文);
        initAttributes(上下文, null);
    }

    public 文本框(Context 上下文, @Nullable AttributeSet attrs) {
        super(上下文, attrs);
        initAttributes(上下文, attrs);
    }

    public 文本框(Context 上下文, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(上下文, attrs, defStyleAttr);
        initAttributes(上下文, attrs);
    }

    private static int pxToSp(Context context, float px) {
        // scaledDensity includes the user's font scale, so the result changes when the system text
        // size changes.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest: 42 px at scaledDensity 3.0 gives 14.5,
        // which becomes 14.
        return (int) (px / scale + 0.5f);
    }

    private void applyPaintFlags() {
        // The flags are rebuilt from scratch each time, so anti-aliasing is always kept and any
        // other flag set on this paint elsewhere is dropped by setFlags.
        int flags = Paint.ANTI_ALIAS_FLAG;
        // Example: underlined true and strikethrough false leave ANTI_ALIAS_FLAG |
        // UNDERLINE_TEXT_FLAG.
        if (underlined) flags |= Paint.UNDERLINE_TEXT_FLAG;
        if (strikethrough) flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        getPaint().setFlags(flags);
    }

    private void initAttributes(Context ctx, AttributeSet attrs) {
        // The helper reads its own attributes first, whether or not ctx is null.
        helper.loadAttributes(ctx, attrs);
        if (ctx == null) return;

        String text = null;
        String hint = null;
        String htmlText = null;

        // Default size is 14 sp turned into pixels, for example 14 × 2.625 + 0.5 = 37.25, which
        // becomes 37 px.
        int textSize = spToPx(ctx, 14);
        int textColor = Color.rgb(30, 31, 32);
        int hintColor = Color.rgb(160, 161, 163);
        // alignment code of the attribute, mapped to a Gravity value before it is applied
        int gravity = 7;
        int style = Typeface.NORMAL;

        // A value of -1 marks "not given"; the block below applies each of these limits only when
        // it is zero or more.
        int ellipsize = -1;
        int maxWidth = -1;
        int maxHeight = -1;
        int maxLines = -1;
        int minLines = -1;
        int lines = -1;
        int maxLength = -1;
        int lineSpacing = -1;

        if (attrs != null) {
            // The array holds only the attributes of this view's styleable and must be recycled
            // once reading is done.
            TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.文本框);

            text = a.getString(R.styleable.文本框_文本内容);
            hint = a.getString(R.styleable.文本框_提示文本);
            htmlText = a.getString(R.styleable.文本框_超文本);

            textSize = a.getDimensionPixelSize(R.styleable.文本框_文本大小, textSize);
            textColor = a.getColor(R.styleable.文本框_文本颜色, textColor);
            hintColor = a.getColor(R.styleable.文本框_提示文本颜色, hintColor);

            // Reading straight into the fields means applyPaintFlags at the end picks these values
            // up.
            underlined = a.getBoolean(R.styleable.文本框_下划线, underlined);
            strikethrough = a.getBoolean(R.styleable.文本框_删除线, strikethrough);

            gravity = a.getInt(R.styleable.文本框_文本对齐方式, gravity);
            style = a.getInt(R.styleable.文本框_文本样式, style);

            ellipsize = a.getInt(R.styleable.文本框_省略位置, ellipsize);
            maxWidth = a.getDimensionPixelSize(R.styleable.文本框_最大宽度, maxWidth);
            maxHeight = a.getDimensionPixelSize(R.styleable.文本框_最大高度, maxHeight);
            maxLines = a.getInt(R.styleable.文本框_最大行数, maxLines);
            minLines = a.getInt(R.styleable.文本框_最小行数, minLines);
            lines = a.getInt(R.styleable.文本框_行数, lines);
            maxLength = a.getInt(R.styleable.文本框_最大长度, maxLength);
            lineSpacing = a.getDimensionPixelSize(R.styleable.文本框_行高, lineSpacing);

            // setSingleLine is only called when the attribute is present, so an absent attribute
            // leaves the TextView default untouched.
            if (a.hasValue(R.styleable.文本框_单行模式)) {
                setSingleLineMode(a.getBoolean(R.styleable.文本框_单行模式, false));
            }

            // Must come after the last read, since a recycled TypedArray cannot be used again.
            a.recycle();
        }

        // HTML text wins: when both are given, the plain text is ignored.
        if (htmlText != null) {
            setHtmlText(htmlText);
        } else if (text != null) {
            setPlainText(text);
        }

        if (hint != null) setHintText(hint);

        // The attribute holds a code, not a Gravity value, so it goes through GravityMapper first;
        // with no attribute the default code 7 is mapped.
        setAlignment(GravityMapper.toGravity(gravity));
        setFontStyle(style);

        setFontColor(textColor);
        setHintColor(hintColor);
        // The size is already in pixels here, from getDimensionPixelSize or spToPx, so the pixel
        // unit stops it being scaled a second time.
        setFontSizeWithUnit(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Each limit is applied only when set; zero still counts, so maxLength 0 installs a filter
        // that lets no text through.
        if (ellipsize >= 0) setEllipsizePosition(ellipsize);
        if (maxWidth >= 0) setWidthLimit(maxWidth);
        if (maxHeight >= 0) setMaxHeightLimit(maxHeight);
        if (maxLines >= 0) setLineLimit(maxLines);
        if (minLines >= 0) setMinLineCount(minLines);
        if (lines >= 0) setLineCount(lines);
        // This runs after the text was set, and TextView applies filters on later setText calls,
        // so the initial text from XML is not cut to this length.
        if (maxLength >= 0) setMaxLength(maxLength);
        if (lineSpacing >= 0) setLineHeightPx(lineSpacing);

        // Runs after the typeface and size are set, so the flags stored on the paint come from the
        // two parsed booleans.
        applyPaintFlags();
        helper.updateBackground();
    }

    private static int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding as pxToSp in the other direction: 10 sp at scale 1.5 gives 15.5, which
        // becomes 15 px.
        return (int) (sp * scale + 0.5f);
    }

    private Html.ImageGetter getImageGetter() {
        return new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {
                try {
                    // The source is tried first as a file path; a null result means it could not
                    // be read that way.
                    Drawable drawable = Drawable.createFromPath(source);
                    if (drawable == null) {
                        // Fallback for sources that are resource ids, such as "2131230720"; a
                        // non-numeric source throws NumberFormatException, which the catch turns
                        // into a null result.
                        int id = Integer.parseInt(source);
                        drawable = getResources().getDrawable(id);
                        if (drawable != null) {
                            // Bounds are set to the intrinsic size because a drawable without
                            // bounds has zero size and would take no space in the text.
                            drawable.setBounds(0, 0,
                                    drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight());
                        }
                    } else {
                        drawable.setBounds(0, 0,
                                drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                    }
                    return drawable;
                } catch (Exception e) {
                    // Any failure, including a missing resource id, is printed and the getter
                    // returns null for that image.
                    e.printStackTrace();
                }
                return null;
            }
        };
    }

    private Spanned fromHtml(String htmlStr) {
        // From Android N the mode flag is available; COMPACT separates block elements with single
        // line breaks, while older versions use the legacy overload. Neither call passes a tag
        // handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_COMPACT, getImageGetter(), null);
        } else {
            return Html.fromHtml(htmlStr, getImageGetter(), null);
        }
    }

    //////////////////
    // Behavior参数设置 //
    /////////////////

    public void setMaxLength(int length) {
        // The new array replaces every filter set before, so only the latest length limit applies.
        final InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        setFilters(filters);
    }

    @Override
    public void setVisibilityListener(DelegatingView.VisibilityListener 事件) {
        helper.setVisibilityListener(事件);
    }

    @Override
    public void clearDrawable() {
        // Passing null asks the helper to drop the bitmap background.
        helper.updateBackgroundBitmap(null);
    }

    @Override
    public void resetRipple() {
        helper.updateBackground();
    }

    @Override
    public void setImageBytes(byte[] 图片数据) {
        helper.setBackgroundBytes(图片数据);
    }

    public void setOrientation(int value) {
        helper.setOrientation(value);
    }

    public Object getContent() {
        // The no-key getter returns the helper's host tag; getTag2 below fetches a keyed one.
        return helper.getHostTag();
    }

    @Override
    public void setBorderType(int value) {
        helper.setBorderType(value);
    }

    public void setRippleEnabled(boolean enabled) {
        helper.setRippleEnabled(enabled);
    }

    public int getOrientation() {
        return helper.getOrientation();
    }

    public void setVisibilityState(int state) {
        helper.setVisibility(state);
    }

    @Override
    public void setBackgroundColor2(int color) {
        helper.updateBackgroundColor(color);
    }

    @Override
    public void setPaddings(int left, int top, int right, int bottom) {
        helper.setPadding(left, top, right, bottom);
    }

    @Override
    public void setHorizontalPadding(int left, int right) {
        helper.setHorizontalPadding(left, right);
    }

    @Override
    public void setPressable(boolean pressable) {
        // Clickability is set through the helper, not on the view directly.
        helper.setClickable(pressable);
    }

    @Override
    public int getBorderType() {
        return helper.getBorderType();
    }

    public void setMarginLeft(int value) {
        helper.setGravity2(value);
    }

    public void setRippleRadius(int radius) {
        helper.setRippleRadius(radius);
    }

    @Override
    public void setTag2(int key, Object tag) {
        // Keyed tags are stored and read through the helper; getTag2 reads them back by the same
        // key.
        helper.setTagWithKey(key, tag);
    }

    @Override
    public void setWindowListener(DelegatingView.AttachListener 事件) {
        helper.setWindowListener(事件);
    }

    @Override
    public Object getTag2(int key) {
        return helper.getHostTag(key);
    }

    @Override
    public void setBackgroundImagePath(String path) {
        helper.setBackgroundImagePath(path);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        helper.updateBackgroundBitmap(bitmap);
    }

    @Override
    public void setCornerRadiusAll(int radius) {
        helper.setBorderRadius(radius);
    }

    public String getDescription() {
        return helper.getHostContentDescription();
    }

    @Override
    public void setHorizontalMargins(int left, int right) {
        helper.setHorizontalMargins(left, right);
    }

    @Override
    public int getBackgroundColor() {
        return helper.getBackgroundColor();
    }

    @Override
    public void setRippleEffectEnable(boolean animated) {
        // Same target as setRippleEnabled; both names reach one helper setting.
        helper.setRippleEnabled(animated);
    }

    @Override
    public int getBorderColor() {
        return helper.getBorderColor();
    }

    @Override
    public int getBorderWidth() {
        return helper.getBorderWidth();
    }

    @Override
    public int getCornerRadius() {
        return helper.getCornerRadius();
    }

    public void setMargins(int left, int top, int right, int bottom) {
        helper.setMargins(left, top, right, bottom);
    }

    @Override
    public void setFocusListener(DelegatingView.FocusChangeListener 事件) {
        helper.setFocusListener(事件);
    }

    @Override
    public void setAlpha2(int value) {
        // Alpha goes in as an int, unlike setHostAlpha, which takes a float.
        helper.setAlpha(value);
    }

    public int getMinWidthValue() {
        return helper.getHostMinimumWidth();
    }

    public float getHostAlpha() {
        return helper.getHostAlpha();
    }

    public int getMinHeightValue() {
        return helper.getHostMinimumHeight();
    }

    public void setMinWidthValue(int 宽度值) {
        helper.setMinimumWidth(宽度值);
    }

    @Override
    public String getName() {
        // Returns the same content description as getDescription; setNameValue writes it.
        return helper.getHostContentDescription();
    }

    @Override
    public void setClickListener(DelegatingView.ClickListener 事件) {
        helper.setClickListener2(事件);
    }

    @Override
    public void setVerticalPadding(int top, int bottom) {
        helper.setVerticalPadding(top, bottom);
    }

    @Override
    public void setBorderWidth(int width) {
        helper.updateBorderWidth(width);
    }

    @Override
    public int getMaxHeight2() {
        // Reads the TextView's own max height, not a value stored in the helper.
        return getMaxHeight();
    }

    @Override
    public void clearShadow() {
        helper.clearShadow();
    }

    @Override
    public void setNameValue(String text) {
        helper.setContentDescription(text);
    }

    @Override
    public void setVisible(boolean visible) {
        // Hiding uses GONE, so the view also gives up its layout space; use setVisibilityState for
        // INVISIBLE.
        helper.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setViewId(int resourceId) {
        setId(resourceId);
    }

    @Override
    public Context getContext2() {
        return helper.getHostContext();
    }

    @Override
    public void setElevation2(float value) {
        helper.setElevation(value);
    }

    @Override
    public void setVerticalMargins(int top, int bottom) {
        helper.setVerticalMargins(top, bottom);
    }

    public void setHostAlpha(float alpha) {
        helper.setHostAlpha(alpha);
    }

    @Override
    public int getPaddingLeft2() {
        return helper.getHostPaddingLeft();
    }

    public int getPaddingTopValue() {
        return helper.getHostPaddingTop();
    }

    @Override
    public void setLongClickListener(DelegatingView.ClickListener 事件) {
        helper.setLongClickListener2(事件);
    }

    @Override
    public int getPaddingRight2() {
        return helper.getHostPaddingRight();
    }

    @Override
    public void setShadowEnabled(boolean enabled) {
        helper.setShadowEnabled(enabled);
    }

    @Override
    public int getPaddingBottom2() {
        return helper.getHostPaddingBottom();
    }

    @Override
    public void requestLayoutNow() {
        requestLayout();
    }

    public void setRotationValue(int value) {
        setRotation(value);
    }

    @Override
    public void setCornerRadiiPerCorner(float lefttop_x, float lefttop_y, float righttop_x, float righttop_y,
                                        float rightbottom_x, float rightbottom_y, float leftbottom_x, float leftbottom_y) {
        // Each corner takes a separate x and y radius, eight values in clockwise order from
        // top-left.
        helper.setCornerRadiiPerPoint(lefttop_x, lefttop_y,
                righttop_x, righttop_y,
                rightbottom_x, rightbottom_y,
                leftbottom_x, leftbottom_y);
    }

    public void setDashWidth(int value) {
        helper.setDashWidth(value);
    }

    public int getMarginLeft() {
        return helper.getLayoutMarginLeft();
    }

    public int getMarginTop() {
        return helper.getLayoutMarginTop();
    }

    @Override
    public void setSizeChangeListener(DelegatingView.SizeChangeListener 事件) {
        helper.setSizeChangeListener(事件);
    }

    @Override
    public void setTagObject(Object 数据) {
        helper.setTag(数据);
    }

    @Override
    public Bitmap getBitmap() {
        return helper.getBackgroundBitmap();
    }

    @Override
    public void invalidateShape() {
        helper.updateBackground();
    }

    @Override
    public void setRectBounds(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        // The four radii are passed in the order they arrive: top-left, top-right, bottom-right,
        // bottom-left.
        helper.setCornerRadii(leftTop, rightTop, rightBottom, leftBottom);
    }

    @Override
    public Object getDrawable2() {
        // Returns the view's current background drawable, which may be the one the helper built.
        return getBackground();
    }

    public void setBackgroundImageId(int value) {
        helper.setBackgroundResource(value);
    }

    @Override
    public void setSelected2(boolean selectable) {
        setSelected(selectable);
    }

    public int getMarginRight() {
        return helper.getLayoutMarginRight();
    }

    @Override
    public void setSize(int width, int height) {
        helper.setLayoutSize(width, height);
    }

    public int getMarginBottom() {
        return helper.getLayoutMarginBottom();
    }

    public int getVisibilityState() {
        return helper.getHostVisibility();
    }

    @Override
    public int getAlpha2() {
        return helper.getAlpha();
    }

    public void setMinHeightValue(int 高度值) {
        helper.setMinimumHeight(高度值);
    }

    public void setMaxHeightValue(int 高度值) {
        setMaxHeight(高度值);
    }

    @Override
    public void setTouchListener(DelegatingView.TouchListener 事件) {
        helper.setTouchListener(事件);
    }

    @Override
    public void setBorderColor(int color) {
        helper.updateBorderColor(color);
    }

    @Override
    public void setShadowRadius(int radius) {
        helper.setShadowRadius(radius);
    }

    @Override
    public void setShadowColor(int color) {
        helper.setShadowColor(color);
    }

    @Override
    public void setPaddingLeft(int leftPadding) {
        helper.setPaddingLeft(leftPadding);
    }

    @Override
    public void setPaddingTop(int topPadding) {
        helper.setPaddingTop(topPadding);
    }

    @Override
    public void setPaddingRight(int rightPadding) {
        helper.setPaddingRight(rightPadding);
    }

    @Override
    public void setPaddingBottom(int bottomPadding) {
        helper.setPaddingBottom(bottomPadding);
    }

    @Override
    public void setGravity2(int gravity) {
        setGravity(gravity);
    }

    @Override
    public int getGravity2() {
        return getGravity();
    }

    @Override
    public int getWidth2() {
        return helper.getHostWidth();
    }

    @Override
    public int getHeight2() {
        return helper.getHostHeight();
    }

    @Override
    public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        // The parameters arrive as top-left, top-right, bottom-left, bottom-right, but the helper
        // takes them clockwise, so the last two are swapped on the way through.
        helper.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void setShadowOffsetX(int pxShadowDx) {
        helper.setShadowDx(pxShadowDx);
    }

    @Override
    public void setShadowOffsetY(int pxShadowDy) {
        helper.setShadowDy(pxShadowDy);
    }

    @Override
    public int getShadowOffsetX() {
        // The helper's offset is a float; the cast truncates toward zero, so 2.7 becomes 2 and
        // -2.7 becomes -2.
        return (int) helper.getShadowDx();
    }

    @Override
    public int getShadowOffsetY() {
        return (int) helper.getShadowDy();
    }

    @Override
    public String getBackgroundImagePath() {
        return helper.getBackgroundImagePath();
    }

    @Override
    public void setRippleColor(int color) {
        helper.setRippleColor(color);
    }

    @Override
    public int getRippleColor() {
        return helper.getRippleColor();
    }

    @Override
    public float getShadowRadius() {
        return helper.getShadowRadius();
    }

    @Override
    public int getShadowColor() {
        return helper.getShadowColor();
    }

    @Override
    public void setEnabled2(boolean enabled) {
        helper.setEnabled(enabled);
    }

    @Override
    public float getElevation2() {
        return helper.getElevation();
    }

    @Override
    public Object getHostView() {
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        // Super runs first so the view is attached before the helper's listeners and the hook see
        // it.
        super.onAttachedToWindow();
        helper.dispatchAttached();
        // The hook is empty here; subclasses can override it to run after the helper has
        // dispatched the event.
        onAttachedHook();
    }

    public void onAttachedHook() {}

    public void onDetachedHook() {}

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The same order as attach: framework first, then helper listeners, then the subclass
        // hook.
        helper.dispatchDetached();
        onDetachedHook();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focus state is already updated by super when the helper and the hook are told.
        helper.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
        onFocusChangedHook(gainFocus, direction, previouslyFocusedRect);
    }

    public void onFocusChangedHook(boolean gainFocus, int direction, Object previouslyFocusedRect) {}

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // The helper's size listener receives both the new and the old dimensions in that order.
        helper.notifySizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        onSizeChangedHook(newWidth, newHeight, oldWidth, oldHeight);
    }

    public void onSizeChangedHook(int newWidth, int newHeight, int oldWidth, int oldHeight) {}

    @Override
    public void onVisibilityChanged(@NonNull android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor rather than this view, since visibility changes are
        // passed down the hierarchy.
        helper.dispatchVisibilityChanged(changedView, visibility);
        onVisibilityChangedHook(changedView, visibility);
    }

    public void onVisibilityChangedHook(Object changedView, int visibility) {}

    //////////////////
    // TextView参数设置 //
    /////////////////

    public void setHtmlText(String html) {
        Spanned result = fromHtml(html);
        // If parsing returns null, the previous text stays in place.
        if (result == null) return;

        setText(result);
    }

    public boolean loadFontFile(String path) {
        boolean success = false;

        if (path != null && path.length() > 0) {

            final Typeface typeface;
            try {
                // createFromFile is inside the try so a bad path ends as false instead of an
                // exception.
                typeface = Typeface.createFromFile(path);
            } catch (RuntimeException e) {
                // A missing or unreadable file throws instead of giving null.
                return false;
            }
            // Paint.setTypeface returns the typeface it was given, so the check is true only when
            // a non-null typeface was loaded and set.
            if (typeface != null && getPaint().setTypeface(typeface) != null) {
                success = true;
            }
        }

        return success;
    }

    public void setPlainText(String text) {
        setText(text);
    }

    public void setHintText(String text) {
        setHint(text);
    }

    public void setFontColor(int color) {
        setTextColor(color);
    }

    public int getTextColorValue() {
        return getCurrentTextColor();
    }

    public void setHintColor(int color) {
        setHintTextColor(color);
    }

    public int getHintColor() {
        return getCurrentHintTextColor();
    }

    public void setFontSize(int size) {
        // The single-argument setTextSize treats the value as sp, while setFontSizeWithUnit lets
        // the caller pick the unit.
        setTextSize(size);
    }

    public void setFontSizeWithUnit(int unit, int size) {
        setTextSize(unit, size);
    }

    public float getFontSize() {
        // Returns pixels, whatever unit the size was set in.
        return getTextSize();
    }

    public void setFontStyle(int style) {
        // Replaces the whole typeface with the default family in that style, so a font loaded by
        // loadFontFile is dropped.
        setTypeface(Typeface.defaultFromStyle(style));
    }

    public boolean isBoldText() {
        Typeface typeface = getTypeface();
        // With no typeface set, the text counts as neither bold nor italic.
        if (typeface == null) return false;

        return typeface.isBold();
    }

    public boolean isItalicText() {
        Typeface typeface = getTypeface();
        if (typeface == null) return false;

        return typeface.isItalic();
    }

    public boolean isUnderlined() {
        return underlined;
    }

    public void setUnderlined(boolean underlined) {
        this.underlined = underlined;
        // The paint is updated right away, so the change applies on the next draw.
        applyPaintFlags();
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
        applyPaintFlags();
    }

    public void setAlignment(int gravity) {
        setGravity(gravity);
    }

    public int getAlignment() {
        return getGravity();
    }

    public void setEllipsizePosition(int position) {
        // END is preset so that codes other than 0, 1 and 2 also truncate at the end; code 5, for
        // example, gives END.
        TextUtils.TruncateAt place = TextUtils.TruncateAt.END;

        switch (position) {
            case 0:
                place = TextUtils.TruncateAt.END;
                break;
            case 1:
                place = TextUtils.TruncateAt.START;
                break;
            case 2:
                place = TextUtils.TruncateAt.MIDDLE;
                break;
        }

        setEllipsize(place);
    }

    public void setWidthLimit(int width) {
        setMaxWidth(width);
    }

    public int getWidthLimit() {
        return getMaxWidth();
    }

    public void setMaxHeightLimit(int height) {
        setMaxHeight(height);
    }

    public int getHeightLimit() {
        return getMaxHeight();
    }

    public void setLineLimit(int lines) {
        setMaxLines(lines);
    }

    public int getLineLimit() {
        return getMaxLines();
    }

    public void setMinLineCount(int value) {
        setMinLines(value);
    }

    public int getMinLineCount() {
        return getMinLines();
    }

    public void setLineCount(int value) {
        // setLines fixes the height to exactly this many lines, overriding the earlier min and max
        // line settings.
        setLines(value);
    }

    public String getHintString() {
        // TextConverter turns the CharSequence hint into a String; getTextString does the same for
        // the text.
        return TextConverter.asString(getHint());
    }

    public String getTextString() {
        return TextConverter.asString(getText());
    }

    public void setLineHeightPx(int height) {
        setLineHeight(height);
    }

    public int getLineSpacing() {
        // Returns the line height TextView derives from the current font metrics and spacing,
        // which need not equal the value given to setLineHeightPx.
        return getLineHeight();
    }

    public void setSingleLineMode(boolean single) {
        setSingleLine(single);
    }
}
