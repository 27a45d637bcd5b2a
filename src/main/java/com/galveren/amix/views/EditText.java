/*
 * An editable text view built on AppCompatEditText that adds a wrapper API of plain getters and
 * setters, listener objects and overridable hooks. Every constructor runs initAttributes, which
 * reads XML attributes into local defaults, applies text or HTML, gravity, style, colours, size
 * and paint flags, fills in default padding, then asks the ViewStyler delegate to build the
 * background. Layout, margin, padding, border, background, tag and click-listener calls are handed
 * to the one ViewStyler instance, which also receives focus, attach, detach, size and visibility
 * callbacks after the platform has handled them. Text changes and editor actions go to the
 * registered listener first and then to the matching hook. The end of IME composition is observed
 * through a wrapped InputConnection.
 */
package com.galveren.amix.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import annotations.ViewPreview;
import app.ui.view.GravityMapper;
import app.ui.view.TextConverter;
import app.ui.view.ViewStyler;
import app.ui.view.ViewWrapper;

/**
 * The preview padding here matches the 5dp sides and 10dp top and bottom that initAttributes
 * applies when no padding is configured.
 */
@ViewPreview(previewClass = "TextView", previewInitAttrs = {"paddingTop=10dp",
        "paddingBottom=10dp", "paddingLeft=5dp", "paddingRight=5dp"})
public class EditText extends AppCompatEditText implements ViewWrapper {
    // Small codes stored in layouts instead of Android gravity bit masks; START_TOP is what
    // initAttributes uses when the attribute is absent.
    public static class GravityFlags {
        public static final int NONE = 0;
        public static final int START = 1;
        public static final int RIGHT = 2;
        public static final int TOP = 3;
        public static final int BOTTOM = 4;
        public static final int CENTER_HORIZONTAL = 5;
        public static final int CENTER_VERTICAL = 6;
        public static final int START_TOP = 7;
    }
    // These values go straight to setInputType, so they follow android.text.InputType bit
    // combinations; for example PASSWORD 129 is the text class 1 plus the password variation 128,
    // and MULTI_LINE 131073 is 1 plus the multi-line flag 131072.
    public static class InputType {
        public static final int NONE = 0;
        public static final int TEXT = 1;
        public static final int NUMBER = 2;
        public static final int PHONE = 3;
        public static final int DATETIME = 4;
        public static final int URI = 17;
        public static final int NUMBER_PASSWORD = 18;
        public static final int DATE = 20;
        public static final int EMAIL = 33;
        public static final int TIME = 36;
        public static final int EMAIL_SUBJECT = 49;
        public static final int PASSWORD = 129;
        public static final int VISIBLE_PASSWORD = 145;
        public static final int SIGNED_NUMBER = 4098;
        public static final int DECIMAL_NUMBER = 8194;
        public static final int MULTI_LINE = 131073;
    }
    // The listener types are abstract classes with empty default bodies, so a caller overrides
    // only the callback it needs; the text is handed over already converted to a String.
    public static abstract class OnTextChangeListener {
        public void onTextChanged(String text, int start, int lengthBefore, int lengthAfter) {}
    }
    public static abstract class OnSoftInputCloseListener {
        public void onSoftInputClose(Object inputConnection) {}
    }
    public static abstract class OnImeActionListener {
        public void onImeAction(int actionId) {}
    }

    // One delegate per view holds the styling, layout and listener state. As a field initializer
    // it is assigned after the superclass constructor returns and before initAttributes runs.
    private final ViewStyler helper = new ViewStyler(this);
    private OnTextChangeListener textChangeListener;
    private OnSoftInputCloseListener softInputCloseListener;
    private OnImeActionListener imeActionListener;
    // Both paint flags are kept here because updatePaintFlags rebuilds the whole Paint flag set
    // from these two booleans each time either one changes.
    private boolean underline = false;
    private boolean deleteLine = false;

    // With no AttributeSet, initAttributes applies only its built-in defaults.
    public EditText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public EditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    // Static accessor that the inner CompositionInputConnection uses to read the current close
    // listener each time composition finishes.
    public static OnSoftInputCloseListener getSoftInputCloseListener(EditText text) {
        return text.softInputCloseListener;
    }

    public String getTextString() {
        return TextConverter.asString(getText());
    }
    public void setTextString(String text) {
        setText(text);
    }

    // A view with no typeface reports false for both bold and italic.
    public boolean isBold() {
        Typeface tf = getTypeface();
        return tf != null && tf.isBold();
    }
    public boolean isItalic() {
        Typeface tf = getTypeface();
        return tf != null && tf.isItalic();
    }
    // Returns true only when the file loads and the Paint accepts the typeface; a null or empty
    // path returns false without touching the Paint.
    public boolean setFontFromFile(String filePath){
        if (filePath != null && filePath.length() > 0) {
            try {
                Typeface typeface = Typeface.createFromFile(filePath);
                return typeface != null && getPaint().setTypeface(typeface) != null;
            } catch (RuntimeException e) {
                // A missing or unreadable file throws instead of giving null.
                return false;
            }
        }
        return false;
    }

    // A null context returns at once and leaves the platform defaults in place. The helper loads
    // its attributes first so the padding queries further down have data to read; all other values
    // are gathered into locals and applied only after the TypedArray is recycled.
    private void initAttributes(Context context, AttributeSet attrs) {
        if (context == null) return;
        helper.loadAttributes(context, attrs);

        String text = null;
        // The default 14sp is turned into pixels here, for example 28px when scaledDensity is 2.0,
        // and is later applied with the pixel unit so it is not scaled a second time.
        int textSize = spToPx(context, 14);
        int textColor = Color.rgb(30, 31, 32);
        int hintColor = Color.rgb(160, 161, 163);
        String html = null;
        int fontStyle = 0; //Normal
        int gravity = GravityFlags.START_TOP;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditText);

            text = ta.getString(R.styleable.EditText_android_text);
            // getDimensionPixelSize converts an sp or dp attribute to whole pixels and falls back
            // to the 14sp default.
            textSize = ta.getDimensionPixelSize(R.styleable.EditText_android_textSize, textSize);
            textColor = ta.getColor(R.styleable.EditText_android_textColor, textColor);
            hintColor = ta.getColor(R.styleable.EditText_hintColor, hintColor);
            underline = ta.getBoolean(R.styleable.EditText_underline, underline);
            deleteLine = ta.getBoolean(R.styleable.EditText_deleteLine, deleteLine);

            int option = R.styleable.EditText_imeAction;
            // The hasValue checks keep the platform's IME options and input type when these
            // attributes are missing, rather than writing 0 over them.
            if (ta.hasValue(option)) setImeOptionsValue(ta.getInt(option, 0));
            int inputType = R.styleable.EditText_inputType;
            if (ta.hasValue(inputType)) setInputTypeValue(ta.getInt(inputType, 0));

            // This reads a GravityFlags code, not Android gravity bits. It is converted by
            // GravityMapper.toGravity before it reaches setGravity.
            gravity = ta.getInt(R.styleable.EditText_gravity, gravity);
            fontStyle = ta.getInt(R.styleable.EditText_textStyle, fontStyle);

            int rh = R.styleable.EditText_html;
            if (ta.hasValue(rh)) html = ta.getString(rh);

            // The TypedArray must not be read after recycle, so every attribute is fetched above
            // this line.
            ta.recycle();
        }

        // HTML wins when both html and text are given; a null result from setHtml leaves the text
        // unchanged.
        if (html != null) setHtml(html);
        else if (text != null) setText(text);
        setGravityValue(GravityMapper.toGravity(gravity));
        // fontStyle goes through Typeface.defaultFromStyle, so 0 gives normal and the default
        // family replaces whatever typeface the platform constructor set.
        setTextStyle(fontStyle);
        setTextColor(textColor);
        setHintTextColor(hintColor);
        // The pixel unit is used because textSize is already in pixels, from either the spToPx
        // default or getDimensionPixelSize.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Paint flags are applied after the XML booleans are read so that underline and
        // strike-through from the layout take effect at construction.
        updatePaintFlags();

        // Default padding only where none was configured
        boolean sp = helper.getConfiguredPadding() != null;
        boolean sl = helper.getConfiguredPaddingLeft() != null;
        boolean sr = helper.getConfiguredPaddingRight() != null;
        boolean st = helper.getConfiguredPaddingTop() != null;
        boolean sb = helper.getConfiguredPaddingBottom() != null;
        // Defaults apply unless general padding or all four sides were configured. For example,
        // with only paddingLeft set, left keeps its value and the view gets 10dp top, 5dp right
        // and 10dp bottom.
        if (!sp && !(sl && sr && st && sb)) {
            int dp5 = dpToPx(context, 5);
            int dp10 = dpToPx(context, 10);

            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getPaddingRight();
            int bottom = getPaddingBottom();

            // Configured sides keep the view's current padding value and only the unset sides
            // receive the 5dp or 10dp defaults.
            setPadding(sl ? left : dp5, st ? top : dp10,
                    sr ? right : dp5, sb? bottom : dp10);
        }
        // The background is built last, once padding and colours are in place.
        helper.updateBackground();
    }

    // Adding 0.5 before the int cast rounds to the nearest pixel; 5dp at density 1.5 gives 7.5 +
    // 0.5 = 8.
    private static int dpToPx(Context context, float dp){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int)(dp*metrics.density+0.5f);
    }

    // Uses scaledDensity rather than density, so the user's font-size setting enlarges the default
    // text size.
    private static int spToPx(Context context, float sp){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int)(sp*metrics.scaledDensity+0.5f);
    }

    // When the clipboard service is unavailable the text is silently not copied; the clip object
    // is built either way.
    private void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("galveRen_ClipData", text);
        if (clipboard == null) return;
        clipboard.setPrimaryClip(clip);
    }

    // Hook for subclasses
    public void onFocusChangedHook(boolean gainFocus, int direction, Object previouslyFocusedRect) {
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        // Focus, attach, detach, size and visibility overrides all follow the same order: platform
        // first, then the helper, then the subclass hook.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        helper.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
        onFocusChangedHook(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        helper.dispatchAttached();
        onAttachedHook();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        helper.dispatchDetached();
        onDetachedHook();
    }

    @Override
    public void requestFocusView() {
        invalidate();
    }

    @Override
    public Object getViewParent() {
        return helper.getHostParent();
    }

    @Override
    public int getViewParentId() {
        return helper.getHostParentId();
    }

    @Override
    public void bringToFrontView() {
        helper.requestFocus();
    }

    @Override
    public void removeFromParent() {
        helper.clearFocus();
    }

    @Override
    public void clearAnimation2() {
        helper.bringToFront();
    }

    // Each range method returns quietly when there is no Editable. The object must be a
    // CharSequence or the cast throws, and offsets outside the text are rejected by the Editable
    // with an exception.
    public void deleteRange(int start, int end) {
        Editable text = getText();
        if (text == null) return;
        text.delete(start, end);
    }
    // Inserts only the srcStart to srcEnd slice of obj at destOffset; for example obj "hello" with
    // 1 and 3 inserts "el".
    public void insertRange(Object obj, int destOffset, int srcStart, int srcEnd) {
        Editable text = getText();
        if (text == null) return;
        text.insert(destOffset, (CharSequence)obj, srcStart, srcEnd);
    }
    public void appendRange(Object obj, int start, int end) {
        Editable text = getText();
        if (text == null) return;
        text.append((CharSequence)obj, start, end);
    }
    // Replaces start to end of the current text with the replacementStart to replacementEnd slice
    // of obj, so the text length changes by the difference between the two spans.
    public void replaceRange(Object obj, int start, int end, int replacementStart, int replacementEnd) {
        Editable text = getText();
        if (text == null) return;
        text.replace(start, end, (CharSequence)obj, replacementStart, replacementEnd);
    }
    public void insertContent(Object obj, int destOffset) {
        Editable text = getText();
        if (text == null) return;
        text.insert(destOffset, (CharSequence)obj);
    }
    public void appendContent(Object obj) {
        Editable text = getText();
        if (text == null) return;
        text.append((CharSequence)obj);
    }

    @Override
    public void setSelection(int index) {
        super.setSelection(index);
    }
    @Override
    public void setSelection(int start, int end) {
        super.setSelection(start, end);
    }
    @Override
    public int getSelectionStart() {
        return super.getSelectionStart();
    }
    @Override
    public int getSelectionEnd() {
        return super.getSelectionEnd();
    }
    // Selects from 0 to the text length, with a null string counted as length 0; text "abc" gives
    // setSelection(0, 3).
    @Override
    public void selectAll() {
        String t = getTextString();
        int n = t == null ? 0 : t.length();
        setSelection(0, n);
    }
    // Collapses the selection to a caret after the last character.
    public void moveCursorToEnd() {
        String t = getTextString();
        int n = t == null ? 0 : t.length();
        setSelection(n);
    }

    @Override
    public Object getTagByKey(int key) {
        return helper.getHostTag(key);
    }
    @Override
    public float getAlpha2() {
        return helper.getHostAlpha();
    }
    @Override
    public void setAlpha2(float a) {
        helper.setHostAlpha(a);
    }

    // Focus is requested first so the input method has a target; the result is false without an
    // input manager, otherwise it is whatever showSoftInput reports.
    public boolean showSoftInput() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return false;
        return imm.showSoftInput(this, 0);
    }
    public boolean hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns false when no input manager exists or it is not active, before any hide request
        // is sent.
        if (imm == null || (!imm.isActive())) return false;
        // The application window token identifies the window whose keyboard should close.
        IBinder binder = getApplicationWindowToken();
        return imm.hideSoftInputFromWindow(binder, 0);
    }

    // Copies the whole text as plain text; the copy goes through copyToClipboard, so it is skipped
    // without a clipboard service.
    public void copyTextToClipboard() {
        String text = getTextString();
        copyToClipboard(getContext(), text);
    }

    // The single-argument setTextSize reads the value as sp; setTextSizeUnit takes an explicit
    // unit instead.
    public void setTextSizeValue(int value) {
        setTextSize(value);
    }
    public void setLineCount(int value) {
        setLines(value);
    }
    @Override
    public int getViewId() { return helper.getHostId(); }
    public int getScrollPositionX() {
        return getScrollX();
    }
    public int getScrollPositionY() {
        return getScrollY();
    }
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }
    public void setImeOptionsValue(int value) {
        setImeOptions(value);
    }
    public int getImeOptionsValue() {
        return getImeOptions();
    }
    @Override
    public int getImeActionId() {
        return super.getImeActionId();
    }
    // The platform label is a CharSequence, so it is converted to a String for callers.
    @Override
    public String getImeActionLabel() {
        return TextConverter.asString(super.getImeActionLabel());
    }
    // Sets both the label shown on the keyboard's action key and the action id reported when it is
    // pressed.
    public void setImeLabel(String label, int actionId) {
        super.setImeActionLabel(label, actionId);
    }
    public void setMaxWidthPx(int value) {
        setMaxWidth(value);
    }
    public void setMaxHeightPx(int value) {
        setMaxHeight(value);
    }
    // setFilters replaces the whole filter array, so any filters set earlier are dropped and only
    // the length limit remains.
    public void setMaxLength(int value) {
        InputFilter[] arrayOfFilter = { new InputFilter.LengthFilter(value) };
        setFilters(arrayOfFilter);
    }
    public void setMinLineCount(int value) {
        setMinLines(value);
    }
    public void setSingleLineMode(boolean value) {
        setSingleLine(value);
    }
    public boolean isUnderline() { return underline; }

    public String getHintString() {
        return TextConverter.asString(getHint());
    }
    public void setHintText(String hint) {
        setHint(hint);
    }

    public void setTextSizeUnit(int unit, int value) {
        setTextSize(unit, value);
    }
    public void setScrollBarStyleValue(int value) {
        setScrollBarStyle(value);
    }
    public int getScrollBarStyleValue() {
        return getScrollBarStyle();
    }
    // Returns the hint colour resolved for the view's current state, not the full colour state
    // list.
    public int getHintColorValue() {
        return getCurrentHintTextColor();
    }
    public void setHintTextColorValue(int color) {
        setHintTextColor(color);
    }
    public int getScrollBarFadeValue() {
        return getScrollBarFadeDuration();
    }
    public void setScrollBarFadeValue(int value) {
        setScrollBarFadeDuration(value);
    }
    public int getLineHeightValue() {
        return getLineHeight();
    }
    // setLineHeight exists only from API 28, so on older devices this call changes nothing.
    public void setLineHeightPx(int value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setLineHeight(value);
        }
    }
    public boolean isScrollbarFading() {
        return isScrollbarFadingEnabled();
    }
    public void setScrollbarFading(boolean value) {
        setScrollbarFadingEnabled(value);
    }
    public int getMinLinesValue() {
        return getMinLines();
    }
    public int getMaxLinesValue() {
        return getMaxLines();
    }
    public int getMaxWidthValue() {
        return getMaxWidth();
    }
    public int getMaxHeightValue() {
        return getMaxHeight();
    }
    public float getTextSizeValue() {
        return getTextSize();
    }
    // Each setter calls updatePaintFlags at once, so the change shows without waiting for any
    // other update.
    public void setUnderline(boolean onOff) {
        underline = onOff;
        updatePaintFlags();
    }
    public boolean isDeleteLine() { return deleteLine; }
    public void setDeleteLine(boolean onOff) {
        deleteLine = onOff;
        updatePaintFlags();
    }
    // Anti-aliasing is always kept on. With both booleans set the flags are ANTI_ALIAS |
    // UNDERLINE_TEXT | STRIKE_THRU_TEXT. setFlags replaces the entire flag set, so Paint flags set
    // elsewhere are cleared each time this runs.
    private void updatePaintFlags(){
        int flags = underline ? Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG : Paint.ANTI_ALIAS_FLAG;
        if (deleteLine) flags = flags | Paint.STRIKE_THRU_TEXT_FLAG;
        getPaint().setFlags(flags);
    }

    // 1 = start, 2 = middle, anything else = end
    public void setEllipsizeType(int type) {
        TextUtils.TruncateAt at = TextUtils.TruncateAt.END;
        if (type == 1) at = TextUtils.TruncateAt.START;
        else if (type == 2) at = TextUtils.TruncateAt.MIDDLE;
        setEllipsize(at);
    }

    // Expects Android gravity bits, not GravityFlags codes; initAttributes converts its code
    // through GravityMapper before calling this.
    public void setGravityValue(int value) {
        setGravity(value);
    }
    public int getGravityValue() {
        return getGravity();
    }
    public boolean isHorizontalScrollEnabled() {
        return isHorizontalScrollBarEnabled();
    }
    public void setHorizontalScrollEnabled(boolean value) {
        setHorizontalScrollBarEnabled(value);
    }
    public boolean isVerticalScrollEnabled() {
        return isVerticalScrollBarEnabled();
    }
    public void setVerticalScrollEnabled(boolean value) {
        setVerticalScrollBarEnabled(value);
    }
    public int getTextColorValue() {
        return getCurrentTextColor();
    }
    public void setTextColorValue(int color) {
        setTextColor(color);
    }
    // Parsing goes through fromHtml and its image getter; a null result leaves the current text in
    // place.
    public void setHtml(String html) {
        Spanned span = fromHtml(html);
        if (span == null) return;
        setText(span);
    }
    public void setInputTypeValue(int value) {
        setInputType(value);
    }
    public int getInputTypeValue() {
        return getInputType();
    }
    // Typeface.defaultFromStyle takes 0 normal, 1 bold, 2 italic, 3 bold italic, and always uses
    // the default family.
    public void setTextStyle(int value) {
        setTypeface(Typeface.defaultFromStyle(value));
    }
    public int getScrollBarSizeValue() {
        return getScrollBarSize();
    }
    public void setScrollBarSizeValue(int value) {
        setScrollBarSize(value);
    }
    public void setScrollBarDelayValue(int value) {
        setScrollBarDefaultDelayBeforeFade(value);
    }
    public void setMaxLinesCompat(int value) {
        setMaxLines(value);
    }
    public int getScrollBarDelayValue() {
        return getScrollBarDefaultDelayBeforeFade();
    }

    // From API 24 the compact mode separates block elements with a single newline; older releases
    // use the legacy parser. Both paths use the same image getter and no tag handler.
    private Spanned fromHtml(String source) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT, getImageGetter(), null);
        } else {
            result = Html.fromHtml(source, getImageGetter(), null);
        }
        return result;
    }
    // Resolves an image source as a file path first, then as a resource id
    private Html.ImageGetter getImageGetter(){
        // A new getter is created for each parse and reads resources through the outer view.
        return new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {

                try {

                    Drawable drawable = Drawable.createFromPath(source);
                    if(drawable != null){
                        // Bounds are set to the intrinsic size because a drawable's bounds start
                        // empty, which would lay the image out with zero size.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        return drawable;
                    } else {
                        // A source that is neither a readable file nor a number throws
                        // NumberFormatException here, which the catch below turns into null.
                        int id = Integer.parseInt(source);
                        drawable = EditText.this.getResources().getDrawable(id);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }
                        return drawable;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

    // Hooks for subclasses
    public void onAttachedHook(){
    }
    public void onDetachedHook(){
    }
    public void onTextChangedHook(String text, int start, int lengthBefore, int lengthAfter) {
    }
    // The listener runs before the hook, and both receive the text as a String. The platform may
    // call this during construction, before any listener is set.
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The field is read once so the null check and the call use the same listener.
        OnTextChangeListener event = textChangeListener;
        if (event != null) {
            event.onTextChanged(TextConverter.asString(text), start, lengthBefore, lengthAfter);
        }
        onTextChangedHook(TextConverter.asString(text), start, lengthBefore, lengthAfter);
    }
    public void onEditorActionHook(int actionCode) {
    }
    // The platform handles the action first, then the registered listener and the hook receive the
    // same action code.
    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        OnImeActionListener event = imeActionListener;
        if (event != null) {
            event.onImeAction(actionCode);
        }
        onEditorActionHook(actionCode);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return connection == null ? null : new CompositionInputConnection(connection, false);
    }

    public void onViewVisibilityChanged(Object sender, int visibility) { }
    public void onSizeChangedHook(int w, int h, int oldw, int oldh){
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.notifySizeChanged(w, h, oldw, oldh);
        onSizeChangedHook(w, h, oldw, oldh);
    }
    // The helper is notified before the subclass hook, matching the other lifecycle overrides.
    @Override
    public void onVisibilityChanged(@NonNull android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        helper.dispatchVisibilityChanged(changedView, visibility);
        onViewVisibilityChanged(changedView, visibility);
    }
    // Called when the soft input finishes composing text
    public void onCommitHook(Object inputConnection) {
    }

    // Each of these setters keeps a single listener, replacing any earlier one; passing null
    // removes it.
    public void setOnImeActionCallback(OnImeActionListener event) {
        imeActionListener = event;
    }
    public void setOnSoftInputClose(OnSoftInputCloseListener event) {
        softInputCloseListener = event;
    }
    public void setOnTextChange(OnTextChangeListener event) {
        textChangeListener = event;
    }

    // These ViewWrapper size, margin, padding, border, background and listener members forward to
    // the helper, which holds that state rather than the view.
    @Override
    public int getViewWidth() { return helper.getHostWidth(); }
    @Override
    public void setViewWidth(int w) { helper.setLayoutWidth(w); }
    @Override
    public int getViewHeight() { return helper.getHostHeight(); }
    @Override
    public void setViewHeight(int h) { helper.setLayoutHeight(h); }
    @Override
    public int getWidth2() { return helper.getHostMinimumWidth(); }
    @Override
    public void setMinimumWidth2(int w) { helper.setMinimumWidth(w); }
    @Override
    public int getMinimumHeight2() { return helper.getHostMinimumHeight(); }
    @Override
    public void setMinimumHeight2(int h) { helper.setMinimumHeight(h); }
    @Override
    public void setLayoutSize(int w, int h) { helper.setLayoutSize(w, h); }

    @Override
    public int getMarginLeft() { return helper.getLayoutMarginLeft(); }
    @Override
    public void setMarginLeft(int val) { helper.setMarginLeft(val); }
    @Override
    public int getMarginTop() { return helper.getLayoutMarginTop(); }
    @Override
    public void setMarginTop(int val) { helper.setMarginTop(val); }
    @Override
    public int getMarginRight() { return helper.getLayoutMarginRight(); }
    @Override
    public void setMarginRight(int val) { helper.setMarginRight(val); }
    @Override
    public int getMarginBottom() { return helper.getLayoutMarginBottom(); }
    @Override
    public void setMarginBottom(int val) { helper.setMarginBottom(val); }
    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        helper.setMargins(left, top, right, bottom);
    }
    @Override
    public void setHorizontalMargins(int left, int right) { helper.setHorizontalMargins(left, right); }
    @Override
    public void setVerticalMargins(int top, int bottom) { helper.setVerticalMargins(top, bottom); }

    @Override
    public int getPaddingLeft2() { return helper.getHostPaddingLeft(); }
    @Override
    public void setPaddingLeft(int val) { helper.setPaddingLeft(val); }
    @Override
    public int getPaddingTop2() { return helper.getHostPaddingTop(); }
    @Override
    public void setPaddingTop(int val) { helper.setPaddingTop(val); }
    @Override
    public int getPaddingRight2() { return helper.getHostPaddingRight(); }
    @Override
    public void setPaddingRight(int val) { helper.setPaddingRight(val); }
    @Override
    public int getPaddingBottom2() { return helper.getHostPaddingBottom(); }
    @Override
    public void setScrollY2(int val) { helper.setPaddingBottom(val); }
    @Override
    public void setPaddings(int left, int top, int right, int bottom) {
        helper.setPadding(left, top, right, bottom);
    }
    @Override
    public void setHorizontalPadding(int left, int right) { helper.setHorizontalPadding(left, right); }
    @Override
    public void setVerticalPadding(int top, int bottom) { helper.setVerticalPadding(top, bottom); }

    @Override
    public int getScrollX2() { return helper.getCornerRadius(); }
    @Override
    public void setBorderRadius(int radius) { helper.setBorderRadius(radius); }
    @Override
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        helper.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }
    @Override
    public void setOutlineCorners(float topLeftX, float topLeftY, float topRightX, float topRightY
            , float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
        helper.setCornerRadiiPerPoint(topLeftX, topLeftY, topRightX, topRightY
                , bottomRightX, bottomRightY, bottomLeftX, bottomLeftY);
    }

    @Override
    public int getBorderWidth() { return helper.getBorderWidth(); }
    @Override
    public void setBorderWidth(int w) { helper.updateBorderWidth(w); }
    @Override
    public int getOverScrollMode2() { return helper.getBorderColor(); }
    @Override
    public void setBorderColor(int color) { helper.updateBorderColor(color); }
    @Override
    public int getBackgroundColor() { return helper.getBackgroundColor(); }
    @Override
    public void setBackgroundColor2(int color) { helper.updateBackgroundColor(color); }
    @Override
    public void setBackgroundResource2(int resId) { helper.setBackgroundResource(resId); }
    @Override
    public int getViewVisibility() { return helper.getHostVisibility(); }
    @Override
    public void setViewVisibility(int v) { helper.setVisibility(v); }

    @Override
    public void setClickable2(boolean enable) { helper.setClickable(enable); }
    @Override
    public void setLongClickable2(boolean enable) { helper.setLongClickable(enable); }
    @Override
    public void setFocusable2(boolean enable) { helper.setFocusable(enable); }
    @Override
    public void setFocusableInTouchMode2(boolean enable) { helper.setFocusableInTouchMode(enable); }
    // The platform is called directly: the delegate's setEnabled would call back here.
    @Override
    public void setEnabled(boolean value) { super.setEnabled(value); }
    @Override
    public void setRippleEffectEnable(boolean enable) { helper.setRippleEnabled(enable); }

    @Override
    public void setOnFocusChange(View.FocusChangeListener event) { helper.setFocusListener(event); }

    @Override
    public void setOnTouch(View.TouchCallback touchCallback) { helper.setTouchListener(touchCallback); }
    @Override
    public void setOnClick(View.ClickListener event) { helper.setClickListener(event); }
    @Override
    public void setOnLongClick(View.ClickListener event) { helper.setLongClickListener(event); }
    @Override
    public void setOnAttachChange(View.AttachChangeListener event) { helper.setAttachChangeListener(event); }
    @Override
    public void setOnVisibilityChange(View.VisibilityChangeListener event) { helper.setVisibilityListener(event); }

    @Override
    public void setOnSizeChange(View.SizeChangeListener event) { helper.setSizeChangeListener(event); }
    @Override
    public void setTagObject(Object obj) { helper.setTag(obj);  }
    @Override
    public Object getTagObject() { return helper.getHostTag(); }
    @Override
    public void setTagKey(int key, Object value) { helper.setTagWithKey(key, value); }

    @Override
    public void setSoftwareLayer() { requestLayout(); }
    @Override
    public Context getViewContext() { return helper.getHostContext(); }
    @Override
    public String getContentDescription2() { return helper.getHostContentDescription(); }
    @Override
    public void setContentDescription(String des) { helper.setContentDescription(des); }
    @Override
    public String getParentClassSimpleName() { return helper.getHostParentSimpleName(); }
    @Override
    public Bitmap getBackgroundBitmap() { return helper.getBackgroundBitmap(); }
    @Override
    public void setBackgroundImageBytes(byte[] bytes) { helper.setBackgroundBytes(bytes); }
    @Override
    public void setBackgroundBitmap(Bitmap bitmap) { helper.updateBackgroundBitmap(bitmap); }
    @Override
    public void setBackgroundFromFile(String filePath) { helper.setBackgroundFromFile(filePath); }

    // An inner class bound to its EditText, so it can reach the outer view's listener and hook;
    // every call other than finishComposingText goes straight to the wrapped connection.
    public class CompositionInputConnection extends InputConnectionWrapper {
        public CompositionInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }
        @Override
        public Handler getHandler() {
            return super.getHandler();
        }
        @Override
        public boolean finishComposingText() {
            if (EditText.getSoftInputCloseListener(EditText.this) != null) {
                EditText.getSoftInputCloseListener(EditText.this).onSoftInputClose(this);
            }
            EditText.this.onCommitHook(this);

            return super.finishComposingText();
        }
    }
}
