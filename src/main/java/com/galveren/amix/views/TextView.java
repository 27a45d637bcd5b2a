/*
 * Wraps an AppCompatTextView so callers can set text, hint, font, line and length limits, and
 * underline and strike-through through plain getters and setters. The ViewWrapper members for
 * margins, padding, background, borders, tags and listeners are forwarded to a ViewStyler built
 * around this view. Each constructor passes its XML attributes to initAttributes, which lets the
 * styler load its own attributes first, then reads text, HTML, size, colors, gravity, style and
 * the two decoration flags and applies them. The underlined and deleteLine fields are the only
 * text state kept here, and each change to them goes through updatePaintFlags so the paint
 * matches. The window, focus, size and visibility callbacks run the framework first, then the
 * styler, then an overridable hook.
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

import androidx.annotation.Keep;
import app.ui.view.GravityMapper;
import app.ui.view.TextConverter;
import app.ui.view.ViewStyler;
import app.ui.view.ViewWrapper;

@Keep
public class TextView extends AppCompatTextView implements ViewWrapper {
    /**
     * The styler is created during field initialization, which runs after the superclass
     * constructor returns and before the constructor body calls initAttributes, so it is not null
     * there.
     */
    private final ViewStyler delegate = new ViewStyler(this);
    /**
     * Both decoration flags feed updatePaintFlags. Change them only through setUnderlined and
     * setDeleteLine, or the paint keeps the old flags until the next update.
     */
    private boolean underlined = false;
    private boolean deleteLine = false;

    /**
     * Each constructor calls initAttributes only after super returns, so the field initializers
     * above have already run. A null AttributeSet leaves every default in place.
     */
    public TextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private Spanned buildHtmlSpanned(String htmlStr) {
        Spanned spanned;
        // From API 24 the compact mode is used; older releases fall back to the legacy overload.
        // Both pass a new image getter and no tag handler, so img tags are resolved by
        // getImageGetter and tags Html does not know get no custom handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_COMPACT, getImageGetter(), null);
        } else {
            spanned = Html.fromHtml(htmlStr, getImageGetter(), null);
        }
        return spanned;
    }

    private void updatePaintFlags() {
        // setFlags below replaces the whole flag set instead of adding to it, so any other paint
        // flag set elsewhere is cleared, while anti-aliasing is always kept. With both fields true
        // the result is UNDERLINE_TEXT_FLAG | ANTI_ALIAS_FLAG | STRIKE_THRU_TEXT_FLAG; with both
        // false only ANTI_ALIAS_FLAG remains.
        int baseFlags = underlined ? (Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG) : Paint.ANTI_ALIAS_FLAG;
        if (deleteLine) {
            baseFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        getPaint().setFlags(baseFlags);
    }

    /**
     * Converts scaled pixels to whole pixels using the font-scaled density. Adding 0.5 before the
     * int cast rounds to the nearest pixel: with scaledDensity 1.5, 14 sp gives 14 * 1.5 + 0.5 =
     * 21.5, which truncates to 21 px.
     */
    private static int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Each call builds a new getter. The img source is tried first as a file path, and if that
     * gives no drawable, it is parsed as a decimal resource id. Any exception, such as a
     * NumberFormatException for text that is neither, is printed, and the getter returns null for
     * that image.
     */
    private Html.ImageGetter getImageGetter(){
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                try {
                    Drawable drawable = Drawable.createFromPath(source);
                    if (null != drawable) {
                        // Bounds must be set before the drawable goes into the text, because a
                        // drawable's default bounds are empty and it would take up no space.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        return drawable;
                    } else {
                        // Not a file path: treat the source as a drawable resource id
                        int resId = Integer.parseInt(source);
                        // Resources.getDrawable throws when the id does not exist, and that
                        // exception also lands in the catch below.
                        drawable = getResources().getDrawable(resId);
                        if (null != drawable) {
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }
                        return drawable;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
    }

    /**
     * Inverse of spToPx with the same rounding: 45 px at scaledDensity 2.0 gives 45 / 2 + 0.5 =
     * 23.0, so 23 sp.
     */
    private static int pxToSp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scale + 0.5f);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // A null context skips all setup, including the styler attributes, the paint flags and the
        // background.
        if (context == null) return;

        delegate.loadAttributes(context, attrs);

        String text = null;
        String html = null;
        // These defaults apply when there is no AttributeSet or an attribute is absent. The 14 sp
        // default is converted to pixels here because the size is applied in pixels below.
        int textSize = spToPx(context, 14f);
        int textColor = Color.rgb(30, 31, 32);
        int hintColor = Color.rgb(160, 161, 163);
        int gravity = 7;
        int textStyle = Typeface.NORMAL;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextView);
            text = a.getString(R.styleable.TextView_android_text);
            // getDimensionPixelSize already converts sp or dp to pixels, which is why the final
            // setTextSize uses COMPLEX_UNIT_PX, so the size is not scaled twice.
            textSize = a.getDimensionPixelSize(R.styleable.TextView_android_textSize, textSize);
            textColor = a.getColor(R.styleable.TextView_android_textColor, textColor);
            hintColor = a.getColor(R.styleable.TextView_hintColor, hintColor);
            underlined = a.getBoolean(R.styleable.TextView_underline, underlined);
            deleteLine = a.getBoolean(R.styleable.TextView_deleteLine, deleteLine);
            // Gravity is read as an int code and only converted by GravityMapper before
            // setGravity. The fallback here is the same value as the default above.
            gravity = a.getInt(R.styleable.TextView_gravity, 7);
            textStyle = a.getInt(R.styleable.TextView_textStyle, Typeface.NORMAL);
            int htmlAttr = R.styleable.TextView_html;
            // hasValue keeps html null when the attribute is absent, so the plain-text branch is
            // taken instead.
            if (a.hasValue(htmlAttr)) {
                html = a.getString(htmlAttr);
            }
            // The TypedArray is recycled once every value has been read; it must not be read after
            // this.
            a.recycle();
        }

        // HTML wins when both html and text are set. With neither, setText is not called here.
        if (html != null) {
            setHtml(html);
        } else if (text != null) {
            setText(text);
        }
        setGravityValue(GravityMapper.toGravity(gravity));
        setTextStyle(textStyle);
        setTextColor(textColor);
        setHintTextColor(hintColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The decoration flags go onto the paint after the other text settings, and the styler
        // draws the background last.
        updatePaintFlags();
        delegate.updateBackground();
    }

    public void setTextString(String text) {
        setText(text);
    }

    /**
     * Code 1 maps to START, 2 to MIDDLE, and every other value, including 0 and negatives, to END.
     */
    public void setEllipsizeMode(int type) {
        TextUtils.TruncateAt mode = TextUtils.TruncateAt.END;
        if (type == 1) {
            mode = TextUtils.TruncateAt.START;
        } else if (type == 2) {
            mode = TextUtils.TruncateAt.MIDDLE;
        }
        setEllipsize(mode);
    }

    public void setHintColor(int color) {
        setHintTextColor(color);
    }

    public int getLineHeightValue() {
        return getLineHeight();
    }

    /**
     * The size is taken as raw pixels; setTextSizeUnit below accepts any TypedValue COMPLEX_UNIT
     * constant instead.
     */
    public void setTextSizePx(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Typeface.defaultFromStyle expects one of the Typeface style constants NORMAL, BOLD, ITALIC
     * or BOLD_ITALIC. It replaces whatever font was set before, including one loaded by
     * setFontFromFile.
     */
    public void setTextStyle(int textStyle) {
        setTypeface(Typeface.defaultFromStyle(textStyle));
    }

    public float getTextSizeValue() {
        return getTextSize();
    }

    public int getTextColorValue() {
        return getCurrentTextColor();
    }

    public int getHintColor() {
        return getCurrentHintTextColor();
    }

    public String getHintText() {
        return TextConverter.asString(getHint());
    }

    public void setHintText(String text) {
        setHint(text);
    }

    public void setMaxHeightPx(int height) {
        setMaxHeight(height);
    }

    public void setMaxWidthPx(int width) {
        setMaxWidth(width);
    }

    public int getMaxHeightValue() {
        return getMaxHeight();
    }

    public int getMaxWidthValue() {
        return getMaxWidth();
    }

    public int getMinLinesValue() {
        return getMinLines();
    }

    public void setMinLineCount(int lines) {
        setMinLines(lines);
    }

    public int getMaxLinesValue() {
        return getMaxLines();
    }

    public void setMaxLineCount(int lines) {
        setMaxLines(lines);
    }

    public boolean isBold() {
        Typeface typeface = getTypeface();
        // A view with no typeface reports false rather than failing; isItalic below does the same.
        if (typeface == null) return false;
        return typeface.isBold();
    }

    public boolean isItalic() {
        Typeface typeface = getTypeface();
        if (typeface == null) return false;
        return typeface.isItalic();
    }

    public boolean isUnderlined() {
        return underlined;
    }

    public void setUnderlined(boolean underline) {
        // updatePaintFlags rebuilds all flags from both fields, so setting one decoration keeps
        // the other's current state.
        this.underlined = underline;
        updatePaintFlags();
    }

    public boolean isDeleteLine() {
        return deleteLine;
    }

    public void setDeleteLine(boolean deleteLine) {
        this.deleteLine = deleteLine;
        updatePaintFlags();
    }

    public void setLineHeightPx(int height) {
        setLineHeight(height);
    }

    /**
     * setLines fixes the height to exactly this many lines, overriding earlier min and max line
     * settings.
     */
    public void setLineCount(int lines) {
        setLines(lines);
    }

    public void setGravityValue(int gravity) {
        setGravity(gravity);
    }

    public int getGravityValue() {
        return getGravity();
    }

    public void setTextColorValue(int color) {
        setTextColor(color);
    }

    public void setTextSizeUnit(int unit, int size) {
        setTextSize(unit, size);
    }

    public void setMaxLength(int length) {
        // Replaces the whole filter array with a single length filter, so any filters set earlier
        // are dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setSingleLineMode(boolean singleLine) {
        setSingleLine(singleLine);
    }

    public boolean setFontFromFile(String fontFilePath) {
        // A null or empty path returns false before any file access.
        if (fontFilePath == null || fontFilePath.length() <= 0) {
            return false;
        }
        Typeface typeface;
        try {
            typeface = Typeface.createFromFile(fontFilePath);
        } catch (RuntimeException e) {
            // A missing or unreadable file throws instead of giving null.
            return false;
        }
        // The typeface goes straight onto the paint. Paint.setTypeface returns the typeface it was
        // given, so true means a non-null typeface was loaded and set.
        return typeface != null && getPaint().setTypeface(typeface) != null;
    }

    public String getTextString() {
        return TextConverter.asString(getText());
    }

    public void setHtml(String htmlStr){
        Spanned spanned = buildHtmlSpanned(htmlStr);
        // If the conversion gives null, the current text is left as it was.
        if (spanned == null) return;
        setText(spanned);
    }

    /**
     * From here on, the ViewWrapper members forward to the styler, which works on this same view.
     */
    @Override
    public int getMarginLeft() {
        return delegate.getLayoutMarginLeft();
    }

    @Override
    public void setMarginLeft(int value) {
        delegate.setMarginLeft(value);
    }

    @Override
    public void requestFocusView() {
        delegate.requestFocus();
    }

    @Override
    public void setBackgroundImageBytes(byte[] bytes) {
        delegate.setBackgroundBytes(bytes);
    }

    @Override
    public void setViewWidth(int width) {
        delegate.setLayoutWidth(width);
    }

    @Override
    public int getMarginTop() {
        return delegate.getLayoutMarginTop();
    }

    @Override
    public int getMarginRight() {
        return delegate.getLayoutMarginRight();
    }

    @Override
    public void setMarginTop(int value) {
        delegate.setMarginTop(value);
    }

    /**
     * Takes an x and a y radius for each corner, in the order top-left, top-right, bottom-right,
     * bottom-left; setCornerRadii below takes one radius per corner in the same order.
     */
    @Override
    public void setOutlineCorners(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
        delegate.setCornerRadiiPerPoint(topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY);
    }

    @Override
    public Object getTagObject() {
        return delegate.getHostTag();
    }

    @Override
    public void setHorizontalMargins(int left, int right) {
        delegate.setHorizontalMargins(left, right);
    }

    @Override
    public void setMarginRight(int value) {
        delegate.setMarginRight(value);
    }

    @Override
    public void setClickable2(boolean enable) {
        delegate.setClickable(enable);
    }

    @Override
    public void setVerticalMargins(int top, int bottom) {
        delegate.setVerticalMargins(top, bottom);
    }

    @Override
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public float getAlpha2() {
        return delegate.getHostAlpha();
    }

    @Override
    public void setMarginBottom(int value) {
        delegate.setMarginBottom(value);
    }

    @Override
    public int getMarginBottom() {
        return delegate.getLayoutMarginBottom();
    }

    @Override
    public void setPaddingLeft(int value) {
        delegate.setPaddingLeft(value);
    }

    @Override
    public void setMinimumWidth2(int width) {
        delegate.setMinimumWidth(width);
    }

    @Override
    public void setHorizontalPadding(int left, int right) {
        delegate.setHorizontalPadding(left, right);
    }

    @Override
    public void clearAnimation2() {
        delegate.clearFocus();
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
    public void setBackgroundFromFile(String filePath) {
        delegate.setBackgroundFromFile(filePath);
    }

    @Override
    public int getPaddingTop2() {
        return delegate.getHostPaddingTop();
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
    public void setMargins(int left, int top, int right, int bottom) {
        delegate.setMargins(left, top, right, bottom);
    }

    @Override
    public void setAlpha2(float alpha) {
        delegate.setHostAlpha(alpha);
    }

    @Override
    public int getViewWidth() {
        return delegate.getHostWidth();
    }

    @Override
    public void setLongClickable2(boolean enable) {
        delegate.setLongClickable(enable);
    }

    @Override
    public void setViewHeight(int height) {
        delegate.setLayoutHeight(height);
    }

    @Override
    public void setPaddingTop(int value) {
        delegate.setPaddingTop(value);
    }

    @Override
    public void setTagObject(Object tag) {
        delegate.setTag(tag);
    }

    @Override
    public int getViewHeight() {
        return delegate.getHostHeight();
    }

    @Override
    public int getWidth2() {
        return delegate.getHostMinimumWidth();
    }

    @Override
    public void setPaddingRight(int value) {
        delegate.setPaddingRight(value);
    }

    @Override
    public int getMinimumHeight2() {
        return delegate.getHostMinimumHeight();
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

    @Override
    public void setVerticalPadding(int top, int bottom) {
        delegate.setVerticalPadding(top, bottom);
    }

    @Override
    public void setTagKey(int key, Object tag) {
        delegate.setTagWithKey(key, tag);
    }

    @Override
    public void setContentDescription(String description) {
        delegate.setContentDescription(description);
    }

    @Override
    public void setPaddings(int left, int top, int right, int bottom) {
        delegate.setPadding(left, top, right, bottom);
    }

    @Override
    public void setBackgroundResource2(int resId) {
        delegate.setBackgroundResource(resId);
    }

    @Override
    public void setFocusable2(boolean enable) {
        delegate.setFocusable(enable);
    }

    @Override
    public void setScrollY2(int value) {
        delegate.setPaddingBottom(value);
    }

    @Override
    public String getContentDescription2() {
        return delegate.getHostContentDescription();
    }

    @Override
    public int getViewVisibility() {
        return delegate.getHostVisibility();
    }

    @Override
    public void setMinimumHeight2(int height) {
        delegate.setMinimumHeight(height);
    }

    @Override
    public void setFocusableInTouchMode2(boolean enable) {
        delegate.setFocusableInTouchMode(enable);
    }

    @Override
    public int getBackgroundColor() {
        return delegate.getBackgroundColor();
    }

    @Override
    public void setBackgroundColor2(int color) {
        delegate.updateBackgroundColor(color);
    }

    @Override
    public int getOverScrollMode2() {
        return delegate.getBorderColor();
    }

    @Override
    public void removeFromParent() {
        delegate.removeFromParent();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Goes straight to the framework, not through the styler.
        super.setEnabled(enabled);
    }

    @Override
    public void setOnClick(View.ClickListener listener) {
        // The listener setters hand their callbacks to the styler; the lifecycle overrides at the
        // end of the class notify the styler on each event.
        delegate.setClickListener(listener);
    }

    @Override
    public void setOnFocusChange(View.FocusChangeListener focusChange) {
        delegate.setFocusListener(focusChange);
    }

    @Override
    public void setOnAttachChange(View.AttachChangeListener listener) {
        delegate.setAttachChangeListener(listener);
    }

    @Override
    public void setOnLongClick(View.ClickListener longClick) {
        delegate.setLongClickListener(longClick);
    }

    @Override
    public void setOnSizeChange(View.SizeChangeListener sizeChange) {
        delegate.setSizeChangeListener(sizeChange);
    }

    @Override
    public void setOnTouch(View.TouchCallback touchListener) {
        delegate.setTouchListener(touchListener);
    }

    @Override
    public void setOnVisibilityChange(View.VisibilityChangeListener visibilityChange) {
        delegate.setVisibilityListener(visibilityChange);
    }

    @Override
    public void setRippleEffectEnable(boolean enable) {
        delegate.setRippleEnabled(enable);
    }

    @Override
    public int getBorderWidth() {
        return delegate.getBorderWidth();
    }

    @Override
    public void setBorderWidth(int width) {
        delegate.updateBorderWidth(width);
    }

    @Override
    public void bringToFrontView() {
        delegate.bringToFront();
    }

    @Override
    public void setBorderColor(int color) {
        delegate.updateBorderColor(color);
    }

    @Override
    public void setLayoutSize(int width, int height) {
        delegate.setLayoutSize(width, height);
    }

    @Override
    public void setViewVisibility(int visibility) {
        delegate.setVisibility(visibility);
    }

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        delegate.updateBackgroundBitmap(bitmap);
    }

    @Override
    public Object getTagByKey(int key) {
        return delegate.getHostTag(key);
    }

    @Override
    public int getScrollX2() {
        return delegate.getCornerRadius();
    }

    @Override
    public void setSoftwareLayer() {
        delegate.setSoftwareLayer();
    }

    @Override
    public void onAttachedToWindow() {
        // Order is framework, then styler, then subclass hook, so a hook runs with the view
        // already attached and the styler already notified; detach follows the same order.
        super.onAttachedToWindow();
        delegate.dispatchAttached();
        onAttachHook();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delegate.dispatchDetached();
        onDetachHook();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        // previouslyFocusedRect may be null, as its annotation allows, and is passed unchanged to
        // the styler and to the hook.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        delegate.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
        onFocusHook(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        delegate.notifySizeChanged(w, h, oldW, oldH);
        onSizeHook(w, h, oldW, oldH);
    }

    @Override
    public void onVisibilityChanged(@NonNull android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        delegate.dispatchVisibilityChanged(changedView, visibility);
        onVisibilityHook(changedView, visibility);
    }

    /**
     * Hook方法，子类可重写实现自定义逻辑
     */
    public void onAttachHook(){}
    public void onDetachHook(){}
    /**
     * Each hook does nothing by default. The focus and visibility hooks take Object for the rect
     * and the view, so an override must cast them back to Rect and android.view.View, checking for
     * null first.
     */
    public void onFocusHook(boolean gainFocus, int direction, Object previouslyFocusedRect){}
    public void onSizeHook(int w, int h, int oldW, int oldH){}
    public void onVisibilityHook(Object changedView, int visibility){}

}
