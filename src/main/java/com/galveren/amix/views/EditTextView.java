/*
 * Provides an editable text widget that reads its text, hint, colours, alignment, line limits,
 * input type and keyboard action from layout attributes, and offers simple getter and setter
 * wrappers for them. All background, border, corner, shadow, ripple, margin, padding and listener
 * settings go to one TouchShapeView helper built around this view. The constructors load the
 * helper's attributes before the text settings and redraw its background after them. Window,
 * visibility, size and focus events go first to the superclass, then to that helper, then to an
 * overridable no-op hook. Editor actions, text changes and the end of composition go to a
 * registered listener before their hook.
 */
package com.galveren.amix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import annotations.ViewPreview;
import app.ui.view.GravityMapper;
import app.ui.view.HtmlUtils;
import app.ui.view.ShapeDelegate;
import app.ui.view.TextConverter;
import app.ui.view.TouchShapeView;

/**
 * UI编辑框组件载体
 */
@ViewPreview(
        previewClass = "TextView",
        previewInitAttrs = {
                "上内边距=10dp",
                "下内边距=10dp",
                "左内边距=5dp",
                "右内边距=5dp"
        }
)
public class EditTextView extends AppCompatEditText implements ShapeDelegate {
    // Each constructor lets the superclass apply its own styles first and then runs
    // initAttributes, so the values read there override what the superclass set. This one has no
    // attribute set, so only the defaults inside initAttributes apply.
    public EditTextView(Context 上下文) {
        super(上下文);
        this.initAttributes(上下文, null);
    }

    public EditTextView(Context 上下文, @Nullable AttributeSet attrs) {
        super(上下文, attrs);
        this.initAttributes(上下文, attrs);
    }

    public EditTextView(Context 上下文, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(上下文, attrs, defStyleAttr);
        this.initAttributes(上下文, attrs);
    }

    /**
     * 输入类型常量
     */
    public static class InputTypes {
        /**
         * These values are combinations of android.text.InputType bits, for use with
         * setInputTypeValue. For example, PASSWORD is 129 = text class 1 | password variation 128,
         * and MULTILINE_TEXT is 131073 = 1 | multi-line flag 131072.
         */
        public static final int NULL = 0;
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
        /**
         * SIGNED_NUMBER 4098 and DECIMAL 8194 are the number class 2 with the signed flag 4096 or
         * the decimal flag 8192 added.
         */
        public static final int SIGNED_NUMBER = 4098;
        public static final int DECIMAL = 8194;
        public static final int MULTILINE_TEXT = 131073;
    }

    /**
     * 软键盘动作类型常量
     */
    public static class EditorActions {
        /**
         * These values equal the EditorInfo IME_ACTION constants, so they can be passed straight
         * to setImeActionType and compared with the code that EditorActionListener receives.
         */
        public static final int UNSPECIFIED = 0;
        public static final int NONE = 1;
        public static final int GO = 2;
        public static final int SEARCH = 3;
        public static final int SEND = 4;
        public static final int NEXT = 5;
        public static final int DONE = 6;
        public static final int PREVIOUS = 7;
    }

    // The listener classes are abstract but have empty defaults, so a caller overrides only the
    // callback it needs. Each listener lives in a single field, so setting a new one replaces the
    // old one.
    public abstract static class InputConnectionListener {
        public void onComposingFinished(Object 输入连接) {}
    }

    /**
     *      文本改变监听器
     */
    public abstract static class TextChangeListener {
        /**
         * Receives the new text already converted to a String, plus the start, old length and new
         * length of the changed range as TextView reports them. For example, typing one character
         * at index 3 gives 3, 0, 1.
         */
        public void onTextChanged(String 新内容, int 起始位置, int 改变前长度, int 改变后长度) {}
    }

   // Receives the raw action code the keyboard sent, after the superclass has handled it.
   public abstract static class EditorActionListener {
        public void onEditorAction(int 动作类型) {}
   }

   // This is an inner, non-static class so it can reach the outer view's listener field and hook.
   // It wraps the connection the superclass created and changes only finishComposingText.
   public class ListenerInputConnection extends InputConnectionWrapper {
        public ListenerInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        /**
         * The input method calls this when it commits its composing text. The listener runs first,
         * then the view's onComposingFinished hook, and only then does the wrapped connection
         * finish the composition.
         */
        @Override
        public boolean finishComposingText() {
            if (inputConnectionListener != null)
                inputConnectionListener.onComposingFinished(this);
            EditTextView.this.onComposingFinished(this);
            return super.finishComposingText();
        }

        @Override
        public Handler getHandler() {
            return super.getHandler();
        }
    }

    /* 一些扩展功能 */
    @Override
    public void onAttachedToWindow() {
        // All lifecycle overrides here share one order: the superclass first so the view's own
        // state is current, then the shape helper, then the overridable hook, which is empty in
        // this class.
        super.onAttachedToWindow();
        editTextHelper.dispatchAttached();
        onAttachedHook();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        editTextHelper.dispatchDetached();
        onDetachedHook();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        editTextHelper.dispatchVisibilityChanged(changedView, visibility);
        onVisibilityHook(changedView, visibility);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        editTextHelper.notifySizeChanged(w, h, oldw, oldh);
        onSizeChangedHook(w, h, oldw, oldh);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        editTextHelper.notifyFocusChanged(focused, direction, previouslyFocusedRect);
        onFocusChangedHook(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onEditorAction(int 动作类型) {
        super.onEditorAction(动作类型);
        if (editorActionListener != null)
            editorActionListener.onEditorAction(动作类型);
        onEditorActionHook(动作类型);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The superclass returns null when the view offers no input connection, and that null is
        // passed on unwrapped. Otherwise the wrapper is built with mutable false, so it cannot be
        // retargeted through setTarget.
        InputConnection 当前请求的输入连接 = super.onCreateInputConnection(outAttrs);
        if (当前请求的输入连接 == null)
            return null;
        ListenerInputConnection current = new ListenerInputConnection(
                当前请求的输入连接, false);
        return current;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The listener and the hook both receive the whole current text as a String from
        // TextConverter, not just the changed range.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (textChangeListener != null)
            textChangeListener.onTextChanged(TextConverter.asString(text), start, lengthBefore, lengthAfter);
        onTextChangedHook(TextConverter.asString(text), start, lengthBefore, lengthAfter);
    }

    // The hooks are empty by default, so a subclass overrides only the events it needs. Each hook
    // runs after the superclass and the helper or listener have handled the event.
    public void onAttachedHook() {}
    public void onDetachedHook() {}
    public void onVisibilityHook(Object 视图数据, int 可视状态) {}
    public void onSizeChangedHook(int 新宽度, int 新高度, int 原宽度, int 原高度) {}
    public void onFocusChangedHook(boolean 是否获得焦点, int 方向, Object previouslyFocusedRect) {}
    public void onEditorActionHook(int 动作类型) {}
    public void onTextChangedHook(String text, int start, int lengthBefore, int lengthAfter) {}
    // ListenerInputConnection calls this with the wrapper itself as the argument.
    public void onComposingFinished(Object 输入连接) {}

    // 私有类变量
    private boolean underline = false;
    // Underline and strike-through are read from attributes and turned into paint flags by
    // updatePaintFlags, which rebuilds the flags from these two fields every time.
    private boolean strikeThrough = false;
    // Each listener stays null until it is set, and every call site checks for null before using
    // it.
    private EditorActionListener editorActionListener;
    private TextChangeListener textChangeListener;
    private InputConnectionListener inputConnectionListener;

    // 背景与形状的辅助对象
    private final TouchShapeView editTextHelper = new TouchShapeView(this);

    // Reads the layout attributes in two passes. The first pass collects each value into a local
    // that starts with a default; the second applies them in a fixed order through the public
    // setters. Text colour defaults to rgb(30,31,32) and hint colour to rgb(160,161,163). A
    // default of -1 marks a setting as absent, and its setter is then skipped, so the superclass
    // value stays in force.
    private void initAttributes(Context context, AttributeSet attrs){
        // With no context nothing is loaded, and neither the helper's background nor the default
        // padding is applied.
        if (context == null)
            return;
        // 由辅助类读取背景与形状相关的通用属性
        editTextHelper.loadAttributes(context, attrs);
        // 默认值
        String textContent = null;
        String hintContent = null;
        String htmlText = null;
        // With scaledDensity 3, 14sp gives (int)(42 + 0.5) = 42 px. The value is later applied
        // with COMPLEX_UNIT_PX so it is not scaled a second time.
        int textSizeSp = spToPx(context, 14);
        int textColorValue = Color.rgb(30, 31, 32);
        int objectColor = Color.rgb(160, 161, 163);
        // Alignment is kept as an attribute code and turned into Gravity bits by
        // GravityMapper.toGravity before it is applied. The same code, 7, is used when the
        // attribute is missing.
        int gravityValue = 7;
        int objectTextStyle = Typeface.NORMAL;
        int shadowPlace = -1;
        int objectWidth = -1;
        int objectHeight = -1;
        int objectMaxLines = -1;
        int objectMinLines = -1;
        int numberLines = -1;
        int objectMaxLength = -1;
        int lineSpacingMultiplier = -1;
        if (attrs != null) {
            // All styled attributes come from one TypedArray, which is recycled once every value
            // has been copied out. It must not be read after the recycle call.
            TypedArray 属性集合 = context.obtainStyledAttributes(attrs, R.styleable.编辑框);
            textContent = 属性集合.getString(R.styleable.编辑框_文本内容);
            hintContent = 属性集合.getString(R.styleable.编辑框_提示文本);
            htmlText = 属性集合.getString(R.styleable.编辑框_超文本);
            textSizeSp = 属性集合.getDimensionPixelSize(R.styleable.编辑框_文本大小, textSizeSp);
            textColorValue = 属性集合.getColor(R.styleable.编辑框_文本颜色, textColorValue);
            objectColor = 属性集合.getColor(R.styleable.编辑框_提示文本颜色, objectColor);
            underline = 属性集合.getBoolean(R.styleable.编辑框_下划线, underline);
            strikeThrough = 属性集合.getBoolean(R.styleable.编辑框_删除线, strikeThrough);
            // Keyboard action, input type and single-line mode are applied only when present, so a
            // missing attribute leaves the value the superclass already set.
            if (属性集合.hasValue(R.styleable.编辑框_软键盘动作类型))
                setImeActionType(属性集合.getInt(R.styleable.编辑框_软键盘动作类型, 0));
            if (属性集合.hasValue(R.styleable.编辑框_输入方式))
                setInputTypeValue(属性集合.getInt(R.styleable.编辑框_输入方式, 0));
            // These getters pass literal defaults rather than the locals above, so a missing
            // alignment or style always gives 7 or 0.
            gravityValue = 属性集合.getInt(R.styleable.编辑框_文本对齐方式, 7);
            objectTextStyle = 属性集合.getInt(R.styleable.编辑框_文本样式, 0);
            shadowPlace = 属性集合.getInt(R.styleable.编辑框_省略位置, -1);
            objectWidth = 属性集合.getDimensionPixelSize(R.styleable.编辑框_最大宽度, -1);
            objectHeight = 属性集合.getDimensionPixelSize(R.styleable.编辑框_最大高度, -1);
            objectMaxLines = 属性集合.getInt(R.styleable.编辑框_最大行数, -1);
            objectMinLines = 属性集合.getInt(R.styleable.编辑框_最小行数, -1);
            numberLines = 属性集合.getInt(R.styleable.编辑框_行数, -1);
            objectMaxLength = 属性集合.getInt(R.styleable.编辑框_最大长度, -1);
            // This is read as a pixel dimension and later passed to setLineHeightValue, which
            // ignores it below Android P.
            lineSpacingMultiplier = 属性集合.getDimensionPixelSize(R.styleable.编辑框_行高, -1);
            if (属性集合.hasValue(R.styleable.编辑框_单行模式))
                setSingleLineMode(属性集合.getBoolean(R.styleable.编辑框_单行模式, false));
            属性集合.recycle();
        }
        // 统一化内容的设置
        if (htmlText != null) {
            // HTML content wins over plain content when both are given. If the HTML cannot be
            // turned into a Spanned, the text is left unchanged and the plain content is not used
            // as a fallback.
            setHtmlText(htmlText);
        } else if (textContent != null) {
            setPlainText(textContent);
        }
        if(hintContent != null)
            setHintText(hintContent);
        // Style is applied before colour and size. setTextStyle replaces the whole typeface with
        // the default family in that style.
        setAlignment(GravityMapper.toGravity(gravityValue));
        setTextStyle(objectTextStyle);
        setTextColorValue(textColorValue);
        setHintColor(objectColor);
        setTextSizeWithUnit(TypedValue.COMPLEX_UNIT_PX, textSizeSp);
        // Ellipsize codes: 1 means start, 2 means middle, and any other non-negative value means
        // end. A negative value means the attribute was absent, so nothing is set.
        if (shadowPlace >= 0) setEllipsizeMode(shadowPlace);
        /* 最大最小设置 */
        if (objectWidth >= 0) setMaxWidthValue(objectWidth);
        if (objectHeight >= 0) setMaxHeightValue(objectHeight);
        if (objectMaxLines >= 0) setMaxLinesValue(objectMaxLines);
        if (objectMinLines >= 0) setMinLinesValue(objectMinLines);
        // setLines fixes both the minimum and the maximum, so a lines attribute overrides the max
        // and min values applied just above.
        if (numberLines >= 0) setLinesValue(numberLines);
        // setMaxLength replaces the view's whole filter array with a single length filter.
        if (objectMaxLength >= 0) setMaxLength(objectMaxLength);
        if (lineSpacingMultiplier >= 0) setLineHeightValue(lineSpacingMultiplier);
        // Paint flags are rebuilt last, from the underline and strike-through values read above.
        updatePaintFlags();

        // 设置默认内边距，但不要开发者认为刻意设置的内填充
        boolean hashMargin = editTextHelper.getConfiguredPadding() != null;
        boolean hashLeftMargin = editTextHelper.getConfiguredPaddingLeft() != null;
        boolean hashRightMargin = editTextHelper.getConfiguredPaddingRight() != null;
        boolean hashTopMargin = editTextHelper.getConfiguredPaddingTop() != null;
        boolean hashBottomMargin = editTextHelper.getConfiguredPaddingBottom() != null;
        // Default padding fills only the sides the layout left unset. This happens when there is
        // no uniform padding and at least one side is missing. Unset left and right sides get 5dp;
        // unset top and bottom sides get 10dp; sides that were set keep their current padding. For
        // example, at density 2 with only the left side set, left keeps getPaddingLeft() while
        // top, right and bottom become 20, 10 and 20 px. When uniform padding or all four sides
        // were given, padding is left alone.
        if (!hashMargin && (!hashLeftMargin || !hashRightMargin || !hashTopMargin || !hashBottomMargin)) {
            int objectMargin = dpToPx(context,5);
            int leftInset = hashLeftMargin
                    ? getPaddingLeft() 
                    : objectMargin;
            int topInset = hashTopMargin
                    ? getPaddingTop() 
                    : dpToPx(context,10);
            int rightInset = hashRightMargin
                    ? getPaddingRight()
                    : objectMargin;
            int bottomInset = hashBottomMargin
                    ? getPaddingBottom()
                    : dpToPx(context,10);
            this.setPadding(leftInset, topInset,  rightInset, bottomInset);
        }
        // The helper redraws the background last, once padding and text settings are in place.
        editTextHelper.updateBackground();
    }

    /**
     * 从dp转px
     * @param dpValue dp值
     * @return px值
     */
    private static int dpToPx(Context context, float dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 5dp at density
        // 1.5 is 7.5, plus 0.5 gives 8.
        return (int) (dpValue * metrics.density + 0.5f);
    }

    /**
     * 从sp转px
     * @param spValue sp值
     * @return px值
     */
    private static int spToPx(Context context, float spValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Uses scaledDensity, so the user's font-size setting enlarges the result. For example,
        // 14sp at 2.625 is 36.75, plus 0.5 truncates to 37.
        return (int) (spValue * metrics.scaledDensity + 0.5f);
    }

    private void updatePaintFlags() {
        // Starts from anti-aliasing alone, so any other paint flags set earlier are cleared on
        // every call. Underline and strike-through are then added as the fields say.
        int objectFlags =
                android.graphics.Paint.ANTI_ALIAS_FLAG;
        if (underline) {
            objectFlags |= android.graphics.Paint.UNDERLINE_TEXT_FLAG;
        }
        if (strikeThrough) {
            objectFlags |= android.graphics.Paint.STRIKE_THRU_TEXT_FLAG;
        }
        // The flags go straight onto the paint object instead of through TextView.setPaintFlags,
        // which would also relayout and invalidate when the flags change.
        this.getPaint().setFlags(objectFlags);
    }

    private void copyToClipboard(Context 拷贝内容, String 文本) {
        android.content.ClipboardManager 剪切板管理器 = (android.content.ClipboardManager)
                拷贝内容.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip data is built with a fixed label before the null check. When the clipboard
        // service is unavailable, the copy is silently dropped.
        android.content.ClipData 数据 = android.content.ClipData
                .newPlainText("textbox_ClipData", 文本);
        if (剪切板管理器 == null)
            return;
        剪切板管理器.setPrimaryClip(数据);
    }

    /**
     * 选择全部
     */
    public void selectAllText() {
        String textContent = getTextString();
        // Null text selects the empty range 0..0 instead of failing.
        this.setSelection(0, textContent != null ? textContent.length() : 0);
    }

    /**
     * 选择到末尾位置
     */
    public void selectToEnd() {
        String textContent = getTextString();
        this.setSelection(textContent != null ? textContent.length() : 0);
    }

    /*setText的代名词*/
    public void setPlainText(String 内容){
        // This goes through setText, so onTextChanged, the text listener and the hook all fire.
        setText(内容);
    }

    public void setHtmlText(String 超文本内容){
        Spanned 富文本 = HtmlUtils.fromHtml(this.getContext(), 超文本内容);
        // A null result from HtmlUtils leaves the current text in place.
        if (富文本 == null)
            return;
        setText(富文本);
    }

    public void copyText(){
        // Copies the whole text, not the current selection.
        copyToClipboard(getContext(), getTextString());
    }

    public void insertTextAt(Object 内容, int 插入位置) {
        // The content must be a CharSequence, or the cast throws ClassCastException. A position
        // outside 0..length makes Editable.insert throw. When there is no buffer, nothing happens.
        Editable 可编辑器 = getText();
        if (可编辑器 == null)
            return;
        可编辑器.insert(插入位置, (CharSequence) 内容);
    }

    public void appendText(Object 内容) {
        Editable 可编辑器 = getText();
        if (可编辑器 == null)
            return;
        可编辑器.append((CharSequence) 内容);
    }

    // Appends only the content from the start index up to, but not including, the end index. For
    // example, "hello" with 1 and 3 appends "el".
    public void appendTextRange(Object 内容, int 截取起始位置, int 截取结束位置) {
        Editable 可编辑器 = getText();
        if (可编辑器 == null)
            return;
        可编辑器.append((CharSequence) 内容, 截取起始位置, 截取结束位置);
    }

    // Inserts the start..end slice of the content at the given position. The same cast and range
    // rules as insertTextAt apply.
    public void insertTextRange(Object 内容,  int 插入位置, int 截取起始位置, int 截取结束位置){
        Editable 可编辑器 = getText();
        if (可编辑器 == null)
            return;
        可编辑器.insert(插入位置, (CharSequence) 内容, 截取起始位置, 截取结束位置);
    }

    // Replaces the buffer range from the first index to the second with a slice of the content.
    // For example, buffer "abcdef", replacing 1..3 with slice 0..2 of "XYZ", gives "aXYdef".
    public void replaceText(Object 用作替换的文本, int 替换起始位置, int 替换结束位置, int 截取起始位置, int 截取结束位置){
        Editable 可编辑器 = getText();
        if (可编辑器 == null)
            return;
        可编辑器.replace(替换起始位置, 替换结束位置, (CharSequence) 用作替换的文本, 截取起始位置, 截取结束位置);
    }

    // Removes characters from the start index up to, but not including, the end index.
    public void deleteText(int 起始位置, int 结束位置) {
        Editable 可编辑器 = getText();
        if (可编辑器 == null)
            return;
        可编辑器.delete(起始位置, 结束位置);
    }

    public void setTextChangeListener(TextChangeListener 事件) {
        this.textChangeListener = 事件;
    }

    /*  实现：编辑输入方式,执行动作等相关 */

    public void setImeActionType(int 类型) {
        // Sets the whole IME options value, so any flags set earlier besides the action are
        // replaced.
        setImeOptions(类型);
    }

    public boolean showKeyboard() {
        // Focus is requested first because the input method shows the keyboard only for the view
        // it is serving. Returns false when the service is missing; otherwise returns whether
        // InputMethodManager accepted the request.
        this.requestFocus();
        InputMethodManager IMM = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (IMM == null)
            return false;
        return IMM.showSoftInput(this, 0);
    }

    public boolean hideKeyboard() {
        InputMethodManager IMM = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns false without acting when the service is missing or no view is currently active
        // in the input method. Otherwise it hides the keyboard using the application window token.
        if (IMM == null || !IMM.isActive())
            return false;
        return IMM.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
    }

    public void setEditorActionListener(EditorActionListener 事件) {
        this.editorActionListener = 事件;
    }

    public void setInputConnectionListener(InputConnectionListener 事件) {
        this.inputConnectionListener = 事件;
    }

    /* 下面是一些了兼容类型的属性修改代理函数，使用起来更简单 */
    public void setLineHeightValue(int 值) {
        // TextView.setLineHeight exists from Android P onward. On older versions the call is
        // skipped and the value is silently lost.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return;
        setLineHeight(值);
    }
    public int getLineHeightValue() {
        return getLineHeight();
    }

    public void setScrollBarStyleValue(int 风格){
        setScrollBarStyle(风格);
    }

    public int getScrollBarStyleValue() {
        return getScrollBarStyle();
    }

    public int getScrollBarSizeValue() {
        return getScrollBarSize();
    }

    public void setScrollBarSizeValue(int 大小) {
        setScrollBarSize(大小);
    }

    public int getScrollBarFadeDurationValue() {
        return getScrollBarFadeDuration();
    }

    public void setScrollBarFadeDurationValue(int duration) {
        setScrollBarFadeDuration(duration);
    }

    public int getScrollBarFadeDelayValue() {
        return getScrollBarDefaultDelayBeforeFade();
    }

    public void setScrollBarFadeDelayValue(int 延迟时间) {
        setScrollBarDefaultDelayBeforeFade(延迟时间);
    }

    public boolean hasVerticalScrollBar() {
        return isVerticalScrollBarEnabled();
    }

    public void setVerticalScrollBarEnabledValue(boolean 是否启用) {
        setVerticalScrollBarEnabled(是否启用);
    }

    public boolean hasHorizontalScrollBar() {
        return isHorizontalScrollBarEnabled();
    }

    public void setHorizontalScrollBarEnabledValue(boolean 是否启用) {
        setHorizontalScrollBarEnabled(是否启用);
    }

    public boolean isBoldText() {
        // Reports the style of the view's typeface. A null typeface counts as neither bold nor
        // italic.
        Typeface typeface = this.getTypeface();
        if (typeface == null)
            return false;
        return typeface.isBold();
    }

    public boolean isItalicText() {
        Typeface typeface = this.getTypeface();
        if (typeface == null)
            return false;
        return typeface.isItalic();
    }

    public boolean setTypefaceFromFile(String 字体文件地址) {
        boolean 是否成功 = false;
        // Returns false for a null or empty path and when the file cannot be loaded. Success means
        // Paint.setTypeface handed back a typeface.
        if (字体文件地址 != null && 字体文件地址.length() > 0) {
            Typeface typeface;
            try {
                typeface = Typeface.createFromFile(字体文件地址);
            } catch (RuntimeException e) {
                // A missing or unreadable file throws instead of giving null.
                return false;
            }
            if (typeface != null && getPaint().setTypeface(typeface) != null)
                是否成功 = true;
        }
        return 是否成功;
    }

    public boolean isScrollbarFading() {
        return isScrollbarFadingEnabled();
    }

    public void setScrollbarFadingEnabledValue(boolean 可否) {
        setScrollbarFadingEnabled(可否);
    }

    public void scrollByOffset(int 横向距离, int 纵向距离) {
        // Calls the superclass scroll methods directly.
        super.scrollBy(横向距离, 纵向距离);
    }

    public void scrollToPosition(int 横向位置, int 纵向位置) {
        super.scrollTo(横向位置, 纵向位置);
    }

    public int getScrollYPosition() {
        return getScrollY();
    }

    public int getInputTypeValue() {
        return getInputType();
    }

    public void setInputTypeValue(int 方式) {
        setInputType(方式);
    }

    // The unit is a TypedValue COMPLEX_UNIT constant; initAttributes passes pixels.
    public void setTextSizeWithUnit(int 单位, int 字体大小) {
        setTextSize(单位, 字体大小);
    }

    public void setTextSizeValue(int 字体大小) {
        // Without a unit, TextView treats the size as sp.
        setTextSize(字体大小);
    }

    public float getTextSizeValue() {
        // Returns pixels, whatever unit was used to set the size.
        return getTextSize();
    }

    public String getTextString() {
        return TextConverter.asString(getText());
    }

    public String getHintText() {
        return TextConverter.asString(getHint());
    }

    public void setHintText(String 内容) {
        this.setHint(内容);
    }

    public void setEllipsizeMode(int 类型){
        TextUtils.TruncateAt 位置 = TextUtils.TruncateAt.END;
        // Codes 1 and 2 choose start and middle. Code 0 and any other value keep the end default;
        // for example, 5 gives end.
        switch (类型) {
            case 1:
                位置 = TextUtils.TruncateAt.START;
                break;
            case 2:
                位置 = TextUtils.TruncateAt.MIDDLE;
                break;
        }
        setEllipsize(位置);
    }

    public int getMaxWidthPx() {
        return getMaxWidth();
    }

    public int getMaxHeightPx() {
        return getMaxHeight();
    }

    public int getMaxLinesValue() {
        return getMaxLines();
    }

    public void setMaxLinesValue(int 行数) {
        setMaxLines(行数);
    }

    public int getMinLinesValue() {
        return getMinLines();
    }

    public void setMinLinesValue(int 行数) {
        setMinLines(行数);
    }

    public void setLinesValue(int 值) {
        setLines(值);
    }

    public void setMaxWidthValue(int 宽度值){
        setMaxWidth(宽度值);
    }

    public void setMaxHeightValue(int 高度值) {
        setMaxHeight(高度值);
    }

    /*
    修饰类
     */

    public void setStrikeThrough(boolean 是否添加删除线){
        // Each decoration setter stores its own flag and then rebuilds all paint flags, so the
        // other decoration is kept.
        this.strikeThrough = 是否添加删除线;
        updatePaintFlags();
    }

    public void setUnderline(boolean 是否添加下划线){
        this.underline = 是否添加下划线;
        updatePaintFlags();
    }

    public boolean isUnderline() {
        return this.underline;
    }

    public boolean isStrikeThrough() {
        return this.strikeThrough;
    }

    public void setHintColor(int 颜色值){
        this.setHintTextColor(颜色值);
    }

    public void setAlignment(int 对齐方式) {
        this.setGravity(对齐方式);
    }

    public int getGravityValue(){
        return this.getGravity();
    }

    public void setTextStyle(int 样式){
        // Replaces the typeface with the default family in the given style, so a font loaded by
        // setTypefaceFromFile is lost.
        this.setTypeface(Typeface.defaultFromStyle(样式));
    }

    public void setSingleLineMode(boolean 是否启用单行模式) {
        this.setSingleLine(是否启用单行模式);
    }

    public void setTextColorValue(int 颜色值){
        this.setTextColor(颜色值);
    }

    public int getCurrentTextColorValue() {
        return getCurrentTextColor();
    }

    public int getCurrentHintTextColor2(){
        return this.getCurrentHintTextColor();
    }

    public void setMaxLength(int 长度){
        // Every existing input filter is dropped, and a later call replaces this length filter in
        // turn.
        this.setFilters(new InputFilter[] {new InputFilter.LengthFilter(长度)});
    }

    public int getImeOptionsValue() {
        return getImeOptions();
    }

    public int getSelectionStartPos() {
        return super.getSelectionStart();
    }

    public int getSelectionEndPos() {
        return super.getSelectionEnd();
    }

    public void setSelectionIndex(int 位置) {
        super.setSelection(位置);
    }

    public void setSelectionRange(int 起始位置, int 结束位置){
        super.setSelection(起始位置, 结束位置);
    }

    public int getScrollXPos() {
        return getScrollX();
    }

    /********** ↓↓↓ 形状代理实现 ↓↓↓ **********/

    @Override
    public void setClickListener(DelegatingView.ClickListener 事件) {
        // The shape-delegate methods below forward to the helper. Gravity, selection, layout
        // requests and a few getters go straight to the view instead.
        editTextHelper.setClickListener2(事件);
    }

    @Override
    public void invalidateShape() {
        // invalidateShape, resetRipple, redrawShape and applyShape all rebuild the background
        // through the same helper call.
        editTextHelper.updateBackground();
    }

    @Override
    public void requestLayoutNow() {
        requestLayout();
    }

    @Override
    public void setImageBytes(byte[] 字节数组) {
        editTextHelper.setBackgroundBytes(字节数组);
    }

    @Override
    public void setPaddingLeft(int 值) {
        editTextHelper.setPaddingLeft(值);
    }

    public Object getHostParent() {
        return editTextHelper.getHostParent();
    }

    @Override
    public void setPaddingTop(int 值) {
        editTextHelper.setPaddingTop(值);
    }

    @Override
    public void setRippleEffectEnable(boolean 是否启用) {
        editTextHelper.setRippleEnabled(是否启用);
    }

    @Override
    public int getPaddingLeft2() {
        return editTextHelper.getHostPaddingLeft();
    }

    public void setVisibilityState(int 状态) {
        editTextHelper.setVisibility(状态);
    }

    @Override
    public void setBackgroundColor2(int 颜色值) {
        editTextHelper.updateBackgroundColor(颜色值);
    }

    public void setMargins(int 左, int 上, int 右, int 下) {
        editTextHelper.setMargins(左, 上, 右, 下);
    }

    @Override
    public void setHorizontalMargins(int 左, int 右) {
        editTextHelper.setHorizontalMargins(左, 右);
    }

    @Override
    public void setPressable(boolean 可否) {
        editTextHelper.setClickable(可否);
    }

    public int getPaddingTopValue() {
        return editTextHelper.getHostPaddingTop();
    }

    @Override
    public void setPaddingRight(int 值) {
        editTextHelper.setPaddingRight(值);
    }

    @Override
    public void setPaddingBottom(int 值) {
        editTextHelper.setPaddingBottom(值);
    }

    @Override
    public void setTag2(int 键名, Object 数据) {
        editTextHelper.setTagWithKey(键名, 数据);
    }

    @Override
    public void setLongClickListener(DelegatingView.ClickListener 事件) {
        editTextHelper.setLongClickListener2(事件);
    }

    @Override
    public Object getTag2(int 键名) {
        return editTextHelper.getHostTag(键名);
    }

    @Override
    public void setBackgroundImagePath(String 文件地址) {
        editTextHelper.setBackgroundImagePath(文件地址);
    }

    @Override
    public void setBitmap(Bitmap 位图数据) {
        editTextHelper.updateBackgroundBitmap(位图数据);
    }

    @Override
    public void setCornerRadiusAll(int 圆角大小) {
        editTextHelper.setBorderRadius(圆角大小);
    }

    @Override
    public String getName() {
        return editTextHelper.getHostContentDescription();
    }

    @Override
    public void setHorizontalPadding(int 左, int 右) {
        editTextHelper.setHorizontalPadding(左, 右);
    }

    @Override
    public int getPaddingRight2() {
        return editTextHelper.getHostPaddingRight();
    }

    public void setLongClickableState(boolean 可否) {
        editTextHelper.setLongClickable(可否);
    }

    @Override
    public int getPaddingBottom2() {
        return editTextHelper.getHostPaddingBottom();
    }

    public int getMarginLeftValue() {
        return editTextHelper.getLayoutMarginLeft();
    }

    public int getMarginTopValue() {
        return editTextHelper.getLayoutMarginTop();
    }

    @Override
    public void setPaddings(int 左, int 上, int 右, int 下) {
        editTextHelper.setPadding(左, 上, 右, 下);
    }

    @Override
    public void setTouchListener(DelegatingView.TouchListener 事件) {
        editTextHelper.setTouchListener(事件);
    }

    public void setMarginLeftValue(int 值) {
        editTextHelper.setMarginLeft(值);
    }

    public int getMarginRightValue() {
        return editTextHelper.getLayoutMarginRight();
    }

    public float getAlphaValue() {
        return editTextHelper.getHostAlpha();
    }

    public int getMarginBottomValue() {
        return editTextHelper.getLayoutMarginBottom();
    }

    public void setWidthValue(int 宽度值) {
        editTextHelper.setLayoutWidth(宽度值);
    }

    @Override
    public String getBackgroundImagePath() {
        return editTextHelper.getBackgroundImagePath();
    }

    @Override
    public void setWindowListener(DelegatingView.AttachListener 事件) {
        editTextHelper.setWindowListener(事件);
    }

    @Override
    public void setVerticalMargins(int 上, int 下) {
        editTextHelper.setVerticalMargins(上, 下);
    }

    public void setMinWidthValue(int 宽度值) {
        editTextHelper.setMinimumWidth(宽度值);
    }

    @Override
    public int getBorderWidth() {
        return editTextHelper.getBorderWidth();
    }

    @Override
    public void resetRipple() {
        editTextHelper.updateBackground();
    }

    @Override
    public void setNameValue(String 描述内容) {
        editTextHelper.setContentDescription(描述内容);
    }

    @Override
    public void setEnabled2(boolean 状态) {
        editTextHelper.setEnabled(状态);
    }

    public void setBackgroundResourceId(int 资源id) {
        editTextHelper.setBackgroundResource(资源id);
    }

    @Override
    public Context getContext2() {
        return editTextHelper.getHostContext();
    }

    public void setMarginTopValue(int 值) {
        editTextHelper.setMarginTop(值);
    }

    @Override
    public void setVerticalPadding(int 上, int 下) {
        editTextHelper.setVerticalPadding(上, 下);
    }

    public void setAlphaValue(float 值) {
        editTextHelper.setHostAlpha(值);
    }

    @Override
    public int getBorderColor() {
        return editTextHelper.getBorderColor();
    }

    @Override
    public int getBackgroundColor() {
        return editTextHelper.getBackgroundColor();
    }

    public void setAttachListener(DelegatingView.AttachListener 事件) {
        // Does the same as setWindowListener; both store the listener through the helper's
        // setWindowListener.
        editTextHelper.setWindowListener(事件);
    }

    @Override
    public int getCornerRadius() {
        return editTextHelper.getCornerRadius();
    }

    public void setFocusableState(boolean 可否) {
        editTextHelper.setFocusable(可否);
    }

    @Override
    public int getWidth2() {
        return editTextHelper.getHostWidth();
    }

    public void redrawShape() {
        editTextHelper.updateBackground();
    }

    public void setMarginRightValue(int 值) {
        editTextHelper.setMarginRight(值);
    }

    @Override
    public void setCornerRadiiPerCorner(float 左上角x, float 左上角y, float 右上角x, float 右上角y, float 右下角x,
            float 右下角y, float 左下角x, float 左下角y) {
        editTextHelper.setCornerRadiiPerPoint(左上角x, 左上角y, 右上角x, 右上角y, 右下角x, 右下角y, 左下角x, 左下角y);
    }

    public void setMarginBottomValue(int 值) {
        editTextHelper.setMarginBottom(值);
    }

    @Override
    public int getHeight2() {
        return editTextHelper.getHostHeight();
    }

    public int getMinWidthValue() {
        return editTextHelper.getHostMinimumWidth();
    }

    @Override
    public void setFocusListener(DelegatingView.FocusChangeListener 事件) {
        editTextHelper.setFocusListener(事件);
    }

    @Override
    public void setTagObject(Object 数据) {
        editTextHelper.setTag(数据);
    }

    @Override
    public Bitmap getBitmap() {
        return editTextHelper.getBackgroundBitmap();
    }

    public void applyShape() {
        editTextHelper.updateBackground();
    }

    @Override
    public void setRectBounds(float 左上角, float 右上角, float 右下角, float 左下角) {
        // The helper takes corners clockwise from top-left: top-left, top-right, bottom-right,
        // bottom-left.
        editTextHelper.setCornerRadii(左上角, 右上角, 右下角, 左下角);
    }

    public Object getTagData() {
        return editTextHelper.getHostTag();
    }

    @Override
    public void setBorderWidth(int 值) {
        editTextHelper.updateBorderWidth(值);
    }

    @Override
    public void setShadowEnabled(boolean 可否) {
        editTextHelper.setShadowEnabled(可否);
    }

    public int getMinHeightValue() {
        return editTextHelper.getHostMinimumHeight();
    }

    @Override
    public void setSize(int 宽度值, int 高度值) {
        editTextHelper.setLayoutSize(宽度值, 高度值);
    }

    public int getVisibilityState() {
        return editTextHelper.getHostVisibility();
    }

    public int getBackgroundResourceId() {
        return editTextHelper.getBackgroundResourceId();
    }

    @Override
    public int getRippleColor() {
        return editTextHelper.getRippleColor();
    }

    public void setHeightValue(int 高度值) {
        editTextHelper.setLayoutHeight(高度值);
    }

    public void setMinHeightValue(int 高度值) {
        editTextHelper.setMinimumHeight(高度值);
    }

    @Override
    public void setSizeChangeListener(DelegatingView.SizeChangeListener 事件) {
        editTextHelper.setSizeChangeListener(事件);
    }

    @Override
    public void setBorderColor(int 颜色值) {
        editTextHelper.updateBorderColor(颜色值);
    }

    @Override
    public void setShadowRadius(int radius) {
        editTextHelper.setShadowRadius(radius);
    }

    @Override
    public void setShadowColor(int color) {
        editTextHelper.setShadowColor(color);
    }

    @Override
    public void setVisibilityListener(DelegatingView.VisibilityListener listener) {
        editTextHelper.setVisibilityListener(listener);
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
    public void setSelected2(boolean selected) {
        setSelected(selected);
    }

    @Override
    public void clearDrawable() {
        // Passing null to the helper's bitmap update clears the background bitmap.
        editTextHelper.updateBackgroundBitmap(null);
    }

    @Override
    public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        // The parameters arrive with bottom-left before bottom-right, so the last two are swapped
        // to match the clockwise order the helper takes, as in setRectBounds.
        editTextHelper.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void setBorderType(int type) {
        editTextHelper.setBorderType(type);
    }

    @Override
    public int getBorderType() {
        return editTextHelper.getBorderType();
    }

    @Override
    public void setShadowOffsetX(int pxShadowDx) {
        editTextHelper.setShadowDx(pxShadowDx);
    }

    @Override
    public void setShadowOffsetY(int pxShadowDy) {
        editTextHelper.setShadowDy(pxShadowDy);
    }

    @Override
    public int getShadowOffsetX() {
        // The helper's offset is cast to int, which drops any fraction; for example, 2.7 becomes
        // 2.
        return (int) editTextHelper.getShadowDx();
    }

    @Override
    public int getShadowOffsetY() {
        return (int) editTextHelper.getShadowDy();
    }

    @Override
    public void setAlpha2(int alpha) {
        editTextHelper.setAlpha(alpha);
    }

    @Override
    public int getAlpha2() {
        return editTextHelper.getAlpha();
    }

    @Override
    public void setVisible(boolean visible) {
        // false maps to GONE rather than INVISIBLE, so the view also gives up its space in the
        // layout.
        editTextHelper.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setRippleColor(int color) {
        editTextHelper.setRippleColor(color);
    }

    @Override
    public float getShadowRadius() {
        return editTextHelper.getShadowRadius();
    }

    @Override
    public int getShadowColor() {
        return editTextHelper.getShadowColor();
    }

    @Override
    public void clearShadow() {
        editTextHelper.clearShadow();
    }

    @Override
    public void setElevation2(float dpValue) {
        editTextHelper.setElevation(dpValue);
    }

    @Override
    public float getElevation2() {
        return editTextHelper.getElevation();
    }

    @Override
    public Object getDrawable2() {
        // Returns the view's own background drawable, not a value kept by the helper.
        return getBackground();
    }

    @Override
    public Object getHostView() {
        // Returns this view itself, so callers holding only the delegate can reach the widget.
        return this;
    }

    @Override
    public int getMaxHeight2() {
        return getMaxHeight();
    }

    /********** ↑↑↑ 形状代理实现 ↑↑↑ **********/

}
