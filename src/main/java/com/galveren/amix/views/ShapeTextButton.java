/*
 * Renders a text button whose normal look (fill, border, corners, shadow, padding, margins) lives
 * in a shared `TouchShapeView` delegate, while this class holds nullable pressed-state overrides
 * for text and shape. The constructor path sets delegate defaults, lets the delegate read its XML
 * attributes, then reads this class's own attributes, installs touch, click and long-click
 * forwarders, applies text and default padding, and asks the delegate to draw. The touch forwarder
 * sets the `pressed` flag on pointer down and clears it on up or cancel, calling `refreshState`
 * only on those transitions. `refreshState` overlays each set pressed field on the delegate's
 * current values, swaps text, typeface, colour, size and paint flags, and installs a new
 * `RoundRectDrawable` unless ripple is enabled. User listeners are kept in fields and read by the
 * forwarders at event time.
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
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.util.BitmapUtils;
import app.ui.view.GravityMapper;
import app.ui.view.RoundRectDrawable;
import app.ui.view.ShapeDelegate;
import app.ui.view.TextConverter;
import app.ui.view.TouchShapeView;
import annotations.ViewPreview;

/**
 * 按钮控件：支持按下状态下单独设置文本、文本样式、背景、边框、阴影与圆角。
 */
@ViewPreview(
        previewClass       = "TextView",
        previewInitAttrs   = {
                "背景颜色=#D6D7D7",
                "圆角=4dp",
                "上内边距=10dp",
                "下内边距=10dp",
                "左内边距=15dp",
                "右内边距=15dp"
        }
)
public class ShapeTextButton extends AppCompatTextView implements ShapeDelegate{
    // Built during field initialisation, before any constructor body runs, so `initFromAttributes`
    // can already push defaults into it; it owns the normal-state shape values that `refreshState`
    // falls back on.
    private final TouchShapeView delegate=new TouchShapeView(this);
    // These listener fields are read lazily by the forwarders installed on the delegate, so
    // setting them at any time after construction takes effect on the next event.
    private DelegatingView.ClickListener longClickListener;
    private DelegatingView.TouchListener touchListener;
    // Null in a pressed field means "use the normal value from the delegate"; the constructor
    // gives this one a default, so it is non-null from construction on.
    private Integer pressedBackgroundColor=null;
    // Pressed background bitmap owned by this view: the load methods recycle the previous one
    // before replacing it.
    private Bitmap backgroundBitmap=null;
    // After XML loading this, `borderType` and `shadowRadius` hold -1 when the attribute was
    // absent, and `refreshState` treats -1 the same as null.
    private Integer pressedBorderWidth=null;
    private Integer borderType=null;
    private Integer borderColor=null;
    // Eight values, an x and y radius for each corner in the order top-left, top-right,
    // bottom-right, bottom-left.
    private float[] cornerRadii=null;
    private Float shadowRadius=null;
    private Float shadowDx=null;
    private Float shadowDy=null;
    private Integer shadowColor=null;
    private String htmlText=null;
    private String text=null;
    // Stored in pixels, as read back from `getTextSize()` by the size setters, so comparisons with
    // `pressedTextSize` (also pixels) are like for like.
    private int textSize=0;
    private int textColor=0;
    private int textStyle=0;
    private boolean underline=false;
    private boolean strikeThrough=false;
    private DelegatingView.ClickListener clickListener;
    private String pressedHtmlText=null;
    private String pressedText=null;
    private Boolean pressedUnderline=null;
    private Boolean pressedStrikeThrough=null;
    // Style and size may hold -1 from XML meaning unset; both checks in `refreshState` skip that
    // value.
    private Integer pressedTextStyle=null;
    private Integer pressedTextSize=null;
    private Integer pressedTextColor=null;
    // True between pointer down and up or cancel; the touch forwarder flips it so `refreshState`
    // runs once per transition.
    private boolean pressed=false;

    public ShapeTextButton(Context 上下文){
        super(上下文);
        initFromAttributes(上下文,null);
    }

    public ShapeTextButton(Context 上下文, @Nullable AttributeSet 属性){
        super(上下文,属性);
        initFromAttributes(上下文,属性);
    }

    public ShapeTextButton(Context 上下文, @Nullable AttributeSet 属性, int defStyleAttr){
        super(上下文,属性,defStyleAttr);
        initFromAttributes(上下文,属性);
    }

    // Rounds to nearest by adding 0.5 before truncating, e.g. 14sp at scaledDensity 2.75 gives
    // 38.5 + 0.5 = 39 px.
    private static int spToPx(Context 上下文, float sp值) {
        final float 缩放密度=上下文.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp值 * 缩放密度 + 0.5f);
    }

    // The forwarder looks up `clickListener` each time a click arrives rather than capturing it,
    // so a listener set later is still called; a null listener is skipped.
    private void installClickForwarder() {
        delegate.setClickListener2(new DelegatingView.ClickListener() {
            @Override public void onClick(Object 视图数据) {
                super.onClick(视图数据);
                DelegatingView.ClickListener l=ShapeTextButton.getClickListener(ShapeTextButton.this);
                if(l!=null){l.onClick(视图数据);}
            }
        });
    }

    public static DelegatingView.ClickListener getClickListener(ShapeTextButton 对象) {
        return 对象.clickListener;
    }

    // From API 24 the compact mode is used; both branches pass the same image getter so `<img>`
    // sources are resolved, and no tag handler is supplied.
    private Spanned fromHtml(String 超文本)  {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(超文本,Html.FROM_HTML_MODE_COMPACT,getImageGetter(),null);
        } else {
            return Html.fromHtml(超文本, getImageGetter(),null);
        }
    }

    public static DelegatingView.ClickListener getLongClickListener(ShapeTextButton 对象) {
        return 对象.longClickListener;
    }

    // Called before each new pressed bitmap is loaded so the old pixels are freed.
    private void recycleBackgroundBitmap() {
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    // Up and cancel both end the pressed look before forwarding, so a drag that leaves the view
    // and is cancelled still restores the normal text and background.
    private void installTouchListener() {
        delegate.setTouchListener(new DelegatingView.TouchListener() {
            @Override public void onCancel(Object 视图数据, DelegatingView.MotionEventWrapper 触摸数据) {
                super.onCancel(视图数据, 触摸数据);
                if (ShapeTextButton.isPressedState(ShapeTextButton.this)) {
                    ShapeTextButton.setPressedState(ShapeTextButton.this, false);
                    ShapeTextButton.this.refreshState(false);
                }
                DelegatingView.TouchListener l = ShapeTextButton.getTouchListener(ShapeTextButton.this);
                if (l != null) {
                    l.onCancel(视图数据, 触摸数据);
                }
            }

            @Override public void onMotionEvent(Object 视图数据, DelegatingView.MotionEventWrapper 触摸数据) {
                super.onMotionEvent(视图数据, 触摸数据);
                DelegatingView.TouchListener l = ShapeTextButton.getTouchListener(ShapeTextButton.this);
                if (l != null) {
                    l.onMotionEvent(视图数据, 触摸数据);
                }
            }

            @Override public void onUp(Object 视图数据, DelegatingView.MotionEventWrapper 触摸数据) {
                super.onUp(视图数据, 触摸数据);
                if (ShapeTextButton.isPressedState(ShapeTextButton.this)) {
                    ShapeTextButton.setPressedState(ShapeTextButton.this, false);
                    ShapeTextButton.this.refreshState(false);
                }
                DelegatingView.TouchListener l = ShapeTextButton.getTouchListener(ShapeTextButton.this);
                if (l != null) {
                    l.onUp(视图数据, 触摸数据);
                }
            }

            @Override public void onDrag(Object 视图数据, DelegatingView.MotionEventWrapper 触摸数据, float 起始横坐标, float 起始纵坐标, float 当前横坐标, float 当前纵坐标) {
                super.onDrag(视图数据, 触摸数据, 起始横坐标, 起始纵坐标, 当前横坐标, 当前纵坐标);
                DelegatingView.TouchListener l = ShapeTextButton.getTouchListener(ShapeTextButton.this);
                if (l != null) {
                    l.onDrag(视图数据, 触摸数据, 起始横坐标, 起始纵坐标, 当前横坐标, 当前纵坐标);
                }
            }

            // The pressed look is switched on in onPointerDown, not onMotionEvent. The flag check
            // means refreshState runs only on a real transition, so repeated events do not rebuild
            // the background each time.
            @Override public void onPointerDown(Object 视图数据, DelegatingView.MotionEventWrapper 触摸数据) {
                super.onPointerDown(视图数据, 触摸数据);
                if (!ShapeTextButton.isPressedState(ShapeTextButton.this)) {
                    ShapeTextButton.setPressedState(ShapeTextButton.this, true);
                    ShapeTextButton.this.refreshState(true);
                }
                DelegatingView.TouchListener l = ShapeTextButton.getTouchListener(ShapeTextButton.this);
                if (l != null) {
                    l.onPointerDown(视图数据, 触摸数据);
                }
            }

            // Returns the user listener's result, or false when no listener is set.
            @Override public boolean onTouch(Object 视图数据, DelegatingView.MotionEventWrapper 触摸数据) {
                super.onTouch(视图数据, 触摸数据);
                DelegatingView.TouchListener l = ShapeTextButton.getTouchListener(ShapeTextButton.this);
                return l != null && l.onTouch(视图数据, 触摸数据);
            }
        });
    }

    // Returns the value it assigned, not the previous state.
    public static boolean setPressedState(ShapeTextButton 对象, boolean 新值) {
        return 对象.pressed = 新值;
    }

    public static DelegatingView.TouchListener getTouchListener(ShapeTextButton 对象) {
        return 对象.touchListener;
    }

    // Same rounding as `spToPx` but with plain density, e.g. 4dp at density 2 gives 8.5, truncated
    // to 8 px.
    private static int dpToPx(Context 上下文, float dp值) {
        final float 缩放密度 = 上下文.getResources().getDisplayMetrics().density;
        return (int) (dp值 * 缩放密度 + 0.5f);
    }

    // Resolves an HTML `img` src by first treating it as a file path; if that yields no drawable
    // it parses the string as a resource id. A non-numeric string throws in `parseInt`, which the
    // catch turns into null, so that image is left out of the text. Bounds are set to the
    // intrinsic size because `Html` does not size the drawable itself.
    private Html.ImageGetter getImageGetter() {
        return new Html.ImageGetter() {
            @Override public Drawable getDrawable(String 源属性) {
                try { // 路径或者资源id
                    Drawable 绘图对象 = null;
                    绘图对象 = Drawable.createFromPath(源属性);
                    if (绘图对象 != null) {
                        绘图对象.setBounds(0, 0, 绘图对象.getIntrinsicWidth(), 绘图对象.getIntrinsicHeight());
                        return 绘图对象;
                    } else {
                        int 整数类型的源属性 = Integer.parseInt(源属性);//不是整数时会抛出异常
                        绘图对象 = getResources().getDrawable(整数类型的源属性);
                        if (绘图对象 != null) {
                            绘图对象.setBounds(0, 0, 绘图对象.getIntrinsicWidth(), 绘图对象.getIntrinsicHeight());
                        }
                        return 绘图对象;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

    // Returns false when no long-click listener is set, so the event is not consumed.
    private void installLongClickListener() {
        delegate.setLongClickListener2(new DelegatingView.ClickListener() {
            @Override public boolean onLongClick(Object 视图数据) {
                super.onLongClick(视图数据);
                DelegatingView.ClickListener l = getLongClickListener(ShapeTextButton.this);
                return l != null && l.onLongClick(视图数据);
            }
        });
    }

    // -------- 内部方法 --------

    private void initFromAttributes(Context 上下文, AttributeSet 属性) {
        // Defaults are pushed into the delegate before `loadAttributes` so that XML values read by
        // the delegate can replace them.
        if (上下文 == null) return;

        // 背景色：默认 #FFD6D7D7
        delegate.setBackgroundColor(Color.parseColor("#FFD6D7D7"));
        // 圆角：默认 4dp
        final int 圆角px = dpToPx(上下文, 4f);
        // Same radius for the x and y of all four corners, e.g. 8 px each at density 2.
        delegate.setCornerRadiiArray(new float[]{圆角px, 圆角px, 圆角px, 圆角px, 圆角px, 圆角px, 圆角px, 圆角px});
        delegate.loadAttributes(上下文, 属性);
        // 文本基础参数（默认）
        text = "按钮"; textSize = spToPx(上下文, 14.0f); textColor = Color.rgb(30,31,32);textStyle = Typeface.NORMAL;
        pressedBackgroundColor = Color.parseColor("#FFC2C3C3");
        // Alignment code handed to `GravityMapper`; the same value is the fallback when the XML
        // attribute is absent.
        int 对齐方式=7;
        // 加载 XML 属性
        if (属性 != null) {
            final TypedArray 自定义属性 = 上下文.obtainStyledAttributes(属性, R.styleable.按钮);
            text       = 自定义属性.getString(R.styleable.按钮_文本内容);
            textSize   = 自定义属性.getDimensionPixelSize(R.styleable.按钮_文本大小, textSize);
            textColor  = 自定义属性.getColor(R.styleable.按钮_文本颜色, textColor);
            underline = 自定义属性.getBoolean(R.styleable.按钮_下划线,underline);
            strikeThrough = 自定义属性.getBoolean(R.styleable.按钮_删除线,strikeThrough);
            对齐方式 = 自定义属性.getInt(R.styleable.按钮_文本对齐方式, 7);
            textStyle = 自定义属性.getInt(R.styleable.按钮_文本样式, textStyle);

            if(自定义属性.hasValue(R.styleable.按钮_超文本)){
                htmlText = 自定义属性.getString(R.styleable.按钮_超文本);
            }
            if(自定义属性.hasValue(R.styleable.按钮_按下背景颜色)){
                pressedBackgroundColor = 自定义属性.getColor(R.styleable.按钮_按下背景颜色,0);
            }
            // -1 marks "no resource"; only a real id decodes a pressed bitmap.
            final int 按下背景图片Id = 自定义属性.getResourceId(R.styleable.按钮_按下背景图片, -1);
            if(按下背景图片Id != -1){
                backgroundBitmap = BitmapUtils.decodeResource(上下文,按下背景图片Id);
            }
            pressedBorderWidth = 自定义属性.getDimensionPixelSize(R.styleable.按钮_按下边框宽度, -1);
            if(自定义属性.hasValue(R.styleable.按钮_按下边框颜色)){
                borderColor = 自定义属性.getColor(R.styleable.按钮_按下边框颜色, 0);
            }
            borderType = 自定义属性.getInt(R.styleable.按钮_按下边框类型, -1);
            shadowRadius = 自定义属性.getDimension(R.styleable.按钮_按下阴影半径, -1f);
            if(自定义属性.hasValue(R.styleable.按钮_按下阴影横向偏移)){
                shadowDx = 自定义属性.getDimension(R.styleable.按钮_按下阴影横向偏移, 0);
            }
            if(自定义属性.hasValue(R.styleable.按钮_按下阴影纵向偏移)){
                shadowDy = 自定义属性.getDimension(R.styleable.按钮_按下阴影纵向偏移, 0);
            }
            if(自定义属性.hasValue(R.styleable.按钮_按下阴影颜色)){
                shadowColor = 自定义属性.getColor(R.styleable.按钮_按下阴影颜色, 0);
            }
            // Builds pressed corner radii: a uniform value fills all four corners, then any
            // per-corner attribute replaces its corner. Corners left unset stay 0 when only some
            // corners are given, e.g. only top-left = 8 px gives {8,8,0,0,0,0,0,0}. If no corner
            // attribute exists, `cornerRadii` stays null and the delegate's radii are used.
            boolean 已覆写单独圆角=false;
            int 圆角左上 = 0;
            int 圆角右上 = 0;
            int 圆角右下 = 0;
            int 圆角左下 = 0;
            if(自定义属性.hasValue(R.styleable.按钮_按下圆角)){
                int 默认圆角 = 自定义属性.getDimensionPixelSize(R.styleable.按钮_按下圆角, -1);
                已覆写单独圆角=true;
                圆角左上 = 默认圆角;
                圆角右上 = 默认圆角;
                圆角右下 = 默认圆角;
                圆角左下 = 默认圆角;
            }
            // 每个角可单独覆盖统一圆角
            if(自定义属性.hasValue(R.styleable.按钮_按下圆角左上)){
                    圆角左上 = 自定义属性.getDimensionPixelSize(R.styleable.按钮_按下圆角左上, -1);
                已覆写单独圆角=true;
            }
            if(自定义属性.hasValue(R.styleable.按钮_按下圆角右上)){
                    圆角右上 = 自定义属性.getDimensionPixelSize(R.styleable.按钮_按下圆角右上, -1);
                已覆写单独圆角=true;
            }
            if(自定义属性.hasValue(R.styleable.按钮_按下圆角右下)){
                    圆角右下 = 自定义属性.getDimensionPixelSize(R.styleable.按钮_按下圆角右下, -1);
                已覆写单独圆角=true;
            }
            if(自定义属性.hasValue(R.styleable.按钮_按下圆角左下)){
                    圆角左下 = 自定义属性.getDimensionPixelSize(R.styleable.按钮_按下圆角左下, -1);
                已覆写单独圆角=true;
            }
            if(已覆写单独圆角){
                cornerRadii = new float[]{
                        圆角左上, 圆角左上, // 左上（水平，垂直）
                        圆角右上, 圆角右上, // 右上
                        圆角右下, 圆角右下, // 右下
                        圆角左下, 圆角左下  // 左下
                };
            }
            pressedText = 自定义属性.getString(R.styleable.按钮_按下文本内容);
            pressedHtmlText = 自定义属性.getString(R.styleable.按钮_按下超文本);
            pressedTextSize = 自定义属性.getDimensionPixelSize(R.styleable.按钮_按下文本大小, -1);
            if(自定义属性.hasValue(R.styleable.按钮_按下文本颜色)){
                pressedTextColor = 自定义属性.getColor(R.styleable.按钮_按下文本颜色, 0);
            }
            if(自定义属性.hasValue(R.styleable.按钮_按下下划线)){
                pressedUnderline = 自定义属性.getBoolean(R.styleable.按钮_按下下划线, false);
            }
            if(自定义属性.hasValue(R.styleable.按钮_按下删除线)){
                pressedStrikeThrough = 自定义属性.getBoolean(R.styleable.按钮_按下删除线, false);
            }
            pressedTextStyle = 自定义属性.getInt(R.styleable.按钮_按下文本样式, -1);
            // Returns the `TypedArray` to the pool; the values it held are already copied into
            // fields.
            自定义属性.recycle();
        }
        // 设置触摸监听
        installTouchListener();
        //设置点按事件
        installClickForwarder();
        // 长按
        installLongClickListener();
        setGravityValue(GravityMapper.toGravity(对齐方式));
        // HTML text takes priority over plain text; if both are null no text is set here.
        if(htmlText != null){
            setHtmlTextContent(htmlText);
        }else if (text != null){
            setTextContent(text);
        }
        setTextStyle(textStyle);
        setTextColorValue(textColor);
        // Unit 0 is `TypedValue.COMPLEX_UNIT_PX`, matching `textSize`, which is already in pixels.
        setTextSizeUnit(0,textSize);
        // 下划线、删除线
        refreshPaintFlags();

        // 未单独设置的内边距使用默认值
        final boolean 已设内边距 = delegate.getConfiguredPadding() != null;
        final boolean 已设左内边距 = delegate.getConfiguredPaddingLeft() != null;
        final boolean 已设右内边距 = delegate.getConfiguredPaddingRight() != null;
        final boolean 已设上内边距 = delegate.getConfiguredPaddingTop() != null;
        final boolean 已设下内边距 = delegate.getConfiguredPaddingBottom() != null;
        final boolean 四边独立内边距 =
                已设内边距 || 已设左内边距 && 已设右内边距 && 已设上内边距 && 已设下内边距;

        if(!四边独立内边距){
            final int 默认按钮水平内边距px=dpToPx(上下文,15);
            final int 默认按钮垂直内边距px=dpToPx(上下文,10);
            final int parentLeft   = getPaddingLeft();
            final int parentTop    = getPaddingTop();
            final int parentRight  = getPaddingRight();
            final int parentBottom = getPaddingBottom();
            setPadding(
                    已设左内边距?parentLeft:默认按钮水平内边距px,
                    已设上内边距?parentTop:默认按钮垂直内边距px,
                    已设右内边距?parentRight:默认按钮水平内边距px,
                    已设下内边距?parentBottom:默认按钮垂直内边距px);
        }
        // 应用背景
        delegate.updateBackground();
    }

    private void refreshPaintFlags() {applyTextFlags(underline,strikeThrough);}

    public static boolean isPressedState(ShapeTextButton 对象) {
        return 对象.pressed;
    }

    // `Paint.setFlags` replaces the whole flag set, so anti-aliasing is added back on each call;
    // this means any other paint flags are cleared too.
    private void applyTextFlags(boolean 下划线, boolean 删除线) {
        int 标志 = Paint.ANTI_ALIAS_FLAG; // 抗锯齿（固定保留）
        if (下划线) {
            标志 |= Paint.UNDERLINE_TEXT_FLAG; // 0x8
        }
        if (删除线) {
            标志 |= Paint.STRIKE_THRU_TEXT_FLAG; // 0x10
        }
        getPaint().setFlags(标志);
    }

    // =========================================================================
    // 公开接口与属性
    // =========================================================================
    public void setPressedText(String 内容) {
        setPressedTextValue(内容,true);
    }

    @Override public void setWindowListener(DelegatingView.AttachListener 事件){
        delegate.setWindowListener(事件);
    }

    public int getLineHeightValue(){return getLineHeight();}

    // Reads the delegate's current normal values first. When pressed, each pressed field that is
    // non-null and not -1 replaces its value; when released, the delegate values are used
    // unchanged, which restores the normal background. Text, style, colour, size and paint flags
    // are only touched when the pressed value differs from the normal one, which avoids needless
    // relayout.
    public void refreshState(boolean 是否按下){
        int bgColor       = delegate.getCurrentBackgroundColor();
        int stroke        = delegate.getStoredBorderWidth();
        int strokeColor   = delegate.getBorderColor();
        int borderTypeValue = delegate.getBorderType();
        Bitmap backBitmap = delegate.getBackgroundBitmap();
        float sRadius= delegate.getShadowRadius();
        int sColor=delegate.getShadowColor();
        float sDx=delegate.getShadowDx();
        float sDy=delegate.getShadowDy();
        float[] radii     = delegate.getCornerRadii();
        // 文字状态与按下状态分离显示和还原
        if(是否按下){
            // Pressed HTML outranks pressed plain text; equal HTML means nothing changes.
            if(pressedHtmlText != null){
                if(!pressedHtmlText.equals(htmlText)){
                    setText(fromHtml(pressedHtmlText));
                }
            }else if(pressedText != null && !pressedText.equals(text)){
                setText(pressedText);
            }
            if(pressedTextStyle != null&&pressedTextStyle != -1&&pressedTextStyle != textStyle){
                setTypeface(Typeface.defaultFromStyle(pressedTextStyle));
            }
            if(pressedTextColor != null && pressedTextColor != textColor){
                setTextColor(pressedTextColor);
            }
            if(pressedTextSize != null && pressedTextSize != -1 && pressedTextSize != textSize){
                setTextSize(TypedValue.COMPLEX_UNIT_PX,pressedTextSize);
            }
            // If only one of the two pressed flags is set, the other counts as false. For example,
            // pressed underline true with normal strike-through true shows underline without
            // strike-through while held.
            if(pressedUnderline != null || pressedStrikeThrough != null){
                final boolean 是否下划线 = pressedUnderline != null ? pressedUnderline : false;
                final boolean 是否删除线 = pressedStrikeThrough != null ? pressedStrikeThrough : false;
                if(是否下划线 != underline || 是否删除线 != strikeThrough){
                    applyTextFlags(是否下划线,是否删除线);
                }
            }
            // 过滤掉没有赋值的属性
            bgColor = pressedBackgroundColor != null ? pressedBackgroundColor : bgColor;
            stroke = pressedBorderWidth != null && pressedBorderWidth != -1 ? pressedBorderWidth : stroke;
            strokeColor = borderColor != null ? borderColor : strokeColor;
            borderTypeValue = borderType != null && borderType != -1 ? borderType : borderTypeValue;
            backBitmap = backgroundBitmap != null ? backgroundBitmap : backBitmap;
            sRadius = shadowRadius != null && shadowRadius != -1? shadowRadius : sRadius;
            sDx=shadowDx != null ? shadowDx : sDx;
            sDy=shadowDy != null ? shadowDy : sDy;
            sColor=shadowColor != null ? shadowColor : sColor;
            radii = cornerRadii != null ? cornerRadii : radii;
        }else {
            // Mirrors the pressed branch's conditions so the text is only restored when pressing
            // could have changed it, preferring the normal HTML when present.
            if(pressedHtmlText != null && !pressedHtmlText.equals(htmlText)|| pressedText != null && !pressedText.equals(text)){
                if(htmlText != null){
                    setHtmlTextContent(htmlText);
                }else {
                    setText(text != null?text:"");//避免直接用null穿透
                }
            }
            // Each restore here uses the same test as its pressed counterpart, so values that were
            // not swapped on press are left alone.
            if(pressedTextStyle!=null && pressedTextStyle!=-1&&pressedTextStyle != textStyle){
                setTextStyle(textStyle);
            }
            if(pressedTextColor != null && pressedTextColor != textColor){
                setTextColor(textColor);
            }
            if(pressedTextSize != null && pressedTextSize != -1 && pressedTextSize != textSize){
                setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            }
            if(pressedUnderline != null || pressedStrikeThrough != null) {
                final boolean 是否按下下划线=pressedUnderline !=null ? pressedUnderline:false;
                final boolean 是否按下删除线=pressedStrikeThrough !=null ? pressedStrikeThrough:false;
                if(是否按下下划线!=underline||是否按下删除线!=strikeThrough){
                    refreshPaintFlags();
                }
            }
        }
        // With ripple enabled the text swap above still happens, but the delegate keeps control of
        // the background.
        if(delegate.isRippleEnabled())return;
        // A fresh drawable is built on every call, so nothing from a previous pressed state
        // lingers.
        RoundRectDrawable rr= new RoundRectDrawable(this);
        rr.setFillColor(bgColor);
        rr.setBorderWidth(stroke);
        rr.setBorderColor(strokeColor);
        rr.setBorderType(borderTypeValue);
        rr.setBgBitmap(backBitmap);
        rr.setShadow(sRadius,sDx,sDy,sColor);
        // Only the even indexes, the x radius of each corner, are passed on.
        if (radii != null) rr.setCornerRadii(radii[0], radii[2], radii[4], radii[6]);
        setBackground(rr);
    }

    @Override public void invalidateShape(){delegate.updateBackground();}

    public void setPressedHtmlText(String 超文本内容){
        setPressedHtmlTextValue(超文本内容,true);
    }

    @Override public void resetRipple(){delegate.setSoftwareLayer();}

    public float[] getCornerRadii(){return cornerRadii;}

    public void setShadowDx(float 偏移量){setShadowDxValue(偏移量,true);}

    public int getTextColorValue(){return getCurrentTextColor();}

    @Override public void setImageBytes(byte[] 字节数组){delegate.setBackgroundBytes(字节数组);}

    @Override public void setBorderType(int 值){delegate.setBorderType(值);}

    public void setTextStyle(int 样式){
        textStyle=样式;
        setTypeface(Typeface.defaultFromStyle(样式));
    }

    public Object getBackgroundData(){return getBackground();}

    public void setSingleLineMode(boolean 是否启用){setSingleLine(是否启用);}

    @Override public void setShadowColor(int 值){delegate.setShadowColor(值);}

    // Sets the pressed corner radii with equal x and y per corner; a refresh while not pressed
    // rebuilds only the normal look, so the change shows on the next press.
    public void setCornerRadii(float 左上角, float 右上角, float 右下角, float 左下角, boolean 是否刷新) {
        cornerRadii = new float[]{
                左上角, 左上角,
                右上角, 右上角,
                右下角, 右下角,
                左下角, 左下角
        };
        if (是否刷新) {refreshState(this.pressed);}
    }

    @Override
    public void setEnabled2(boolean 是否启用){
        delegate.setEnabled(是否启用);
    }

    // A null typeface is reported as not bold.
    public boolean isBoldText(){
        Typeface typeface = getTypeface();
        if (typeface == null) return false;
        return typeface.isBold();
    }

    @Override public int getBorderType(){return delegate.getBorderType();}

    @Override public void setBorderColor(int 颜色值){delegate.updateBorderColor(颜色值);}

    public void setPressedBackgroundResource(int 资源id){
        loadBackgroundResource(资源id,true);
    }

    @Override public void setRippleColor(int 颜色值){delegate.setRippleColor(颜色值);}

    @Override public void setPaddings(int 左, int 上, int 右, int 下){delegate.setPadding(左, 上, 右, 下);}

    @Override public void setSize(int 宽度值, int 高度值){delegate.setLayoutSize(宽度值, 高度值);}

    @Override public void setShadowEnabled(boolean 可否){delegate.setShadowEnabled(可否);}

    @Override
    public int getBorderWidth() {
        return delegate.getBorderWidth();
    }

    @Override public void setGravity2(int 值){setGravity(值);}

    @Override public void setAlpha2(int 值){delegate.setAlpha(值);}

    @Override public void setTag2(int 键名, Object 数据){delegate.setTagWithKey(键名,数据);}

    public void setPressedBackgroundBitmap(Bitmap 位图数据){setBackgroundBitmapValue(位图数据,true);}

    public void setPressedBackgroundBytes(byte[] 字节数组){loadBackgroundBytes(字节数组,true);}

    @Override public void setSizeChangeListener(DelegatingView.SizeChangeListener 事件){delegate.setSizeChangeListener(事件);}

    public void setCornerPoints(float 左上角X, float 左上角Y, float 右上角X, float 右上角Y, float 右下角X, float 右下角Y, float 左下角X, float 左下角Y){
        setCornerPointsValue(左上角X, 左上角Y,右上角X, 右上角Y,右下角X, 右下角Y, 左下角X, 左下角Y,true);
    }

    public int getMaxLinesValue(){return getMaxLines();}

    @Override public Object getTag2(int 键名){return delegate.getHostTag(键名);}

    public String getPressedHtmlText(){return pressedHtmlText;}

    @Override public void setBackgroundImagePath(String 文件地址){delegate.setBackgroundImagePath(文件地址);}

    @Override public void setBitmap(Bitmap 位图数据){delegate.updateBackgroundBitmap(位图数据);}

    public void setBorderTypeValue(int 边框类型){setBorderTypeValue(边框类型,true);}

    // Clears `htmlText` so that releasing the button restores this plain text rather than older
    // HTML.
    public void setTextContent(String 内容) {
        text=内容;
        htmlText=null;
        setText(内容);
    }

    @Override public void setCornerRadiusAll(int 圆角大小){delegate.setBorderRadius(圆角大小);}

    @Override public String getBackgroundImagePath(){return delegate.getBackgroundImagePath();}

    @Override public void setHorizontalMargins(int 左, int 右){delegate.setHorizontalMargins(左, 右);}

    public void setMaxHeightPx(int 高度值){setMaxHeight(高度值);}

    // Despite the name, this sets the pressed border width; the normal width is set through
    // `setBorderWidth`.
    public void setBorderWidthValue(int 宽度值, boolean 是否刷新) {
        pressedBorderWidth = 宽度值;
        if (是否刷新) refreshState(this.pressed);
    }

    @Override public int getCornerRadius(){return delegate.getCornerRadius();}

    public Bitmap getPressedBackgroundBitmap(){return backgroundBitmap;}

    public void setStrikeThrough(boolean 是否启用){
        strikeThrough=是否启用;
        refreshPaintFlags();
    }

    public void setPressedUnderline(boolean 是否启用){setPressedUnderlineValue(是否启用,true);}

    public void setShadowRadiusDefault(float 半径大小){setShadowRadiusValue(半径大小,true);}

    public void setPressedHtmlTextValue(String 超文本内容, boolean 是否刷新) {
        pressedHtmlText=超文本内容;
        if(是否刷新){refreshState(pressed);}
    }

    // Code 1 gives START, 2 gives MIDDLE, and any other value falls back to END.
    public void setEllipsizeMode(int 类型){
        TextUtils.TruncateAt at=TextUtils.TruncateAt.END;
        switch (类型){
            case 1:
                at=TextUtils.TruncateAt.START;
                break;
            case 2:
                at=TextUtils.TruncateAt.MIDDLE;
                break;
        }
        setEllipsize(at);
    }

    public int getGravityValue(){return getGravity();}

    public int getMinLinesValue(){return getMinLines();}

    // Recycles the old pressed bitmap before decoding so two bitmaps are not kept at once.
    public void loadBackgroundResource(int 资源id, boolean 是否刷新){
        recycleBackgroundBitmap();
        backgroundBitmap=BitmapUtils.decodeResource(getContext(),资源id);
        if(是否刷新){
            refreshState(pressed);
        }
    }

    public void setMinLinesValue(int 行数){
        setMinLines(行数);
    }

    public void setMaxLinesValue(int 行数){
        setMaxLines(行数);
    }

    @Override public void setVisible(boolean 可否){delegate.setVisibility(可否 ? VISIBLE : GONE);}

    @Override public float getShadowRadius(){return delegate.getShadowRadius();}

    @Override public int getShadowOffsetX(){return (int) delegate.getShadowDx();}

    @Override public int getShadowOffsetY(){return (int) delegate.getShadowDy();}

    public void setMarginValues(int 左, int 上, int 右, int 下){delegate.setMargins(左, 上, 右, 下);}

    @Override public void setFocusListener(DelegatingView.FocusChangeListener 事件){delegate.setFocusListener(事件);}

    // The pressed getters fall back to the normal value when no override is set.
    public int getPressedTextColor(){return pressedTextColor != null ? pressedTextColor : textColor;}

    public void setMaxWidthPx(int 宽度值){setMaxWidth(宽度值);}

    public void setTextColorValue(int 颜色值){
        textColor=颜色值;
        setTextColor(颜色值);
    }

    public void setBackgroundResourceId(int 值){delegate.setBackgroundResource(值);}

    public int getMarginTop(){return delegate.getLayoutMarginTop();}

    public void setGravityValue(int gravity){setGravity(gravity);}

    public void setBorderColorValue(int 颜色值, boolean 是否刷新) {
        borderColor=颜色值;
        if(是否刷新){refreshState(pressed);}
    }

    @Override public float getElevation2(){return delegate.getElevation();}

    @Override public int getWidth2(){return delegate.getHostWidth();}

    @Override public void setBorderWidth(int 宽度值){delegate.updateBorderWidth(宽度值);}

    @Override public String getName(){return delegate.getHostContentDescription();}

    public boolean isUnderlined(){return underline;}

    public void setShadowDyValue(float 偏移量, boolean 是否刷新){
        shadowDy=偏移量;
        if(是否刷新){refreshState(pressed);}
    }

    public void setShadowColorValue(int 颜色值,boolean 是否刷新) {
        shadowColor=颜色值;
        if(是否刷新){refreshState(pressed);}
    }

    public void setPressedBackgroundColor(int 颜色值){setPressedBackgroundColorValue(颜色值,true);}

    public void setShadowDy(float 偏移量){setShadowDyValue(偏移量,true);}

    @Override public void setLongClickListener(DelegatingView.ClickListener 事件){longClickListener = 事件;}

    public String getPlainText() {
        return TextConverter.asString(getText());
    }

    // May return the -1 loaded from XML when the attribute was absent, since -1 is non-null.
    public int getPressedBorderWidth(){return pressedBorderWidth != null ? pressedBorderWidth : delegate.getStoredBorderWidth();}

    @Override public void setVerticalMargins(int 上, int 下){delegate.setVerticalMargins(上, 下);}

    public float getPressedShadowRadius(){return shadowRadius != null ? shadowRadius : delegate.getShadowRadius();}

    public void setPressedStrikeThrough(boolean 是否启用){
        setPressedStrikeThroughValue(是否启用, true);
    }

    public void setWidthValue(int 宽度值){delegate.setLayoutWidth(宽度值);}

    public void setPressedTextSize(int 字体大小){
        setPressedTextSizeValue(字体大小,true);
    }

    // Same recycle-then-decode order as the resource loader, for raw encoded bytes.
    public void loadBackgroundBytes(byte[] 字节数组, boolean 是否刷新){
        recycleBackgroundBitmap();
        backgroundBitmap=BitmapUtils.decodeByteArray(字节数组);
        if(是否刷新){
            refreshState(pressed);
        }
    }

    public int getMarginBottom(){return delegate.getLayoutMarginBottom();}

    @Override public void clearShadow(){delegate.clearShadow();}

    @Override public void setNameValue(String 描述内容){delegate.setContentDescription(描述内容);}

    @Override public void setSelected2(boolean 状态){setSelected(状态);}

    // Unlike the other radius setters, x and y may differ per corner here, but `refreshState`
    // passes only the x values to the drawable.
    public void setCornerPointsValue(float 左上角X, float 左上角Y, float 右上角X, float 右上角Y, float 右下角X, float 右下角Y, float 左下角X, float 左下角Y, boolean 是否刷新) {
        cornerRadii=new float[]{
                左上角X, 左上角Y, // 左上
                右上角X, 右上角Y, // 右上
                右下角X, 右下角Y, // 右下
                左下角X, 左下角Y  // 左下
        };
        if(是否刷新){refreshState(pressed);}
    }

    public void setUnderline(boolean 是否启用){
        underline=是否启用;
        refreshPaintFlags();
    }

    public void setViewId(int 资源id){setId(资源id);}

    @Override public Context getContext2(){return delegate.getHostContext();}

    public void setLineHeightPx(int 高度值){setLineHeight(高度值);}

    @Override public void setBackgroundColor2(int 值){delegate.updateBackgroundColor(值);}

    public void setShadowColorDefault(int 颜色值){setShadowColorValue(颜色值,true);}

    public void setLineCount(int 行){setLines(行);}

    public void setCornerRadiusAt(float 左上角, float 右上角, float 右下角, float 左下角){setCornerRadii(左上角, 右上角, 右下角, 左下角,true);}

    @Override public void setVerticalPadding(int 上, int 下){delegate.setVerticalPadding(上, 下);}

    public float getPressedShadowDx(){return shadowDx != null ? shadowDx : delegate.getShadowDx();}

    public boolean isStrikeThrough(){return strikeThrough;}

    @Override public void setElevation2(float 值){delegate.setElevation(值);}

    // `setTextSize(int)` interprets the value as sp, so the stored size is read back in pixels,
    // e.g. 14 at scaledDensity 2 stores 28.
    public void setTextSizeValue(int size){
        setTextSize(size);
        textSize=(int)getTextSize();
    }

    // Fills all eight slots with one value, giving the same pressed radius on every corner.
    public void setCornerRadiusValue(float 值, boolean 是否刷新){
        cornerRadii=new float[]{值, 值, 值, 值, 值, 值, 值, 值};
        if(是否刷新){refreshState(pressed);}
    }

    public void setBackgroundFile(String 文件路径){loadBackgroundFile(文件路径,true);}

    @Override public int getPaddingLeft2(){return delegate.getHostPaddingLeft();}

    public int getPressedShadowColor(){return shadowColor != null ? shadowColor : delegate.getShadowColor();}

    public int getPaddingTopValue(){return delegate.getHostPaddingTop();}

    public int getPressedBorderColor(){return borderColor != null ? borderColor : delegate.getBorderColor();}

    public int getTypefaceStyle(){
        Typeface typeface = getTypeface();
        if (typeface == null) return 0;
        return typeface.getStyle();
    }

    public void setPressedTextColor(int 颜色值){setPressedTextColorValue(颜色值,true);}

    @Override public void setClickListener(DelegatingView.ClickListener 事件){clickListener = 事件;}

    // Replaces any existing input filters with a single length limit.
    public void setMaxLength(int 长度){setFilters(new InputFilter[]{new InputFilter.LengthFilter(长度)});}

    public int getMaxHeightValue(){return getMaxHeight();}

    public String getPressedText(){return pressedText;}

    @Override public int getHeight2(){return delegate.getHostHeight();}

    @Override public void setPressable(boolean 可否){delegate.setClickable(可否);}

    @Override public int getMaxHeight2(){return getMaxHeight();}

    public boolean isPressedUnderline(){return pressedUnderline != null ? pressedUnderline : underline;}

    // May also return -1 from XML, as may `getPressedTextSize`.
    public int getPressedTextStyle(){return pressedTextStyle != null ? pressedTextStyle : textStyle;}

    public int getPressedTextSize(){return pressedTextSize != null ? pressedTextSize : textSize;}

    public void setPressedBorderColorDefault(int 颜色值){setBorderColorValue(颜色值,true);}

    public void setShadowRadiusValue(float 半径大小, boolean 是否刷新){
        shadowRadius=半径大小;
        if(是否刷新){refreshState(pressed);}
    }

    @Override public void requestLayoutNow(){requestLayout();}

    public void setPressedTextSizeValue(int 字体大小, boolean 是否刷新) {
        pressedTextSize=字体大小;
        if(是否刷新){refreshState(pressed);}
    }

    public void setMinHeightValue(int 值){delegate.setMinimumHeight(值);}

    public float getPressedShadowDy(){return shadowDy != null ? shadowDy : delegate.getShadowDy();}

    public void setBorderWidthValue(int 宽度值){setBorderWidthValue(宽度值,true);}

    @Override public void setCornerRadiiPerCorner(float 左上角x, float 左上角y, float 右上角x, float 右上角y, float 右下角x, float 右下角y, float 左下角x, float 左下角y){
        delegate.setCornerRadiiPerPoint(左上角x, 左上角y, 右上角x, 右上角y, 右下角x, 右下角y, 左下角x, 左下角y);
    }

    public void setTintColor(int 值){setBackgroundTintList(android.content.res.ColorStateList.valueOf(值));}

    @Override public int getPaddingRight2(){return delegate.getHostPaddingRight();}

    // Same read-back as `setTextSizeValue`, so `textSize` stays in pixels for any unit.
    public void setTextSizeUnit(int 单位, int 字体大小){
        setTextSize(单位, 字体大小);
        textSize=(int)getTextSize();
    }

    public void setShadowDxValue(float 偏移量, boolean 是否刷新 ){
        shadowDx=偏移量;
        if(是否刷新){refreshState(pressed);}
    }

    // Same recycle-then-decode order, decoding from a file path.
    public void loadBackgroundFile(String 文件路径, boolean 是否刷新){
        recycleBackgroundBitmap();
        backgroundBitmap=BitmapUtils.decodeFile(文件路径);
        if(是否刷新){
            refreshState(pressed);
        }
    }

    @Override public int getPaddingBottom2(){return delegate.getHostPaddingBottom();}

    @Override public void setVisibilityListener(DelegatingView.VisibilityListener 事件){delegate.setVisibilityListener(事件);}

    // The framework callback runs first, then the delegate's listener dispatch, then the subclass
    // hook.
    @Override public void onAttachedToWindow(){super.onAttachedToWindow();delegate.dispatchAttached();onAttachedSetup();}

    @Override public void onDetachedFromWindow(){super.onDetachedFromWindow();delegate.dispatchDetached();onDetachedCleanup();}

    @Override public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect){super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);delegate.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);onFocusChangedHook(gainFocus, direction, previouslyFocusedRect);}

    @Override public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight){super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);delegate.notifySizeChanged(newWidth, newHeight, oldWidth, oldHeight);onSizeChangedHook(newWidth, newHeight, oldWidth, oldHeight);}

    @Override public void onVisibilityChanged(@NonNull View v, int visibility){super.onVisibilityChanged(v, visibility);delegate.dispatchVisibilityChanged(v, visibility);onVisibilityHook(v, visibility);}

    @Override public void setTagObject(Object 数据){delegate.setTag(数据);}

    @Override public Bitmap getBitmap(){return delegate.getBackgroundBitmap();}

    @Override public void clearDrawable(){delegate.updateBackgroundBitmap(null);}

    @Override public void setRectBounds(float 左上角, float 右上角, float 右下角, float 左下角){delegate.setCornerRadii(左上角, 右上角, 右下角, 左下角);}

    public float getTextSizeFloat(){return getTextSize();}

    public void setPressedUnderlineValue(boolean 是否启用, boolean 是否刷新){pressedUnderline=是否启用;if(是否刷新){refreshState(pressed);}}

    public int getMaxWidthValue(){return getMaxWidth();}

    @Override public Object getDrawable2(){return getBackground();}

    public void setBorderTypeValue(int 边框类型, boolean 是否刷新){
        borderType=边框类型;
        if(是否刷新){refreshState(pressed);}
    }

    public void setOrientation(int 值){delegate.setOrientation(值);}

    public void setPressedTextValue(String 内容, boolean 是否刷新) {
        pressedText=内容;
        if(是否刷新){refreshState(pressed);}
    }

    @Override public void setRippleEffectEnable(boolean 可否){delegate.setRippleEnabled(可否);}

    // Returns 0 when the view has no layout params yet, for example before it is added to a
    // parent.
    public int getLayoutWidth(){return getLayoutParams() == null ? 0 : getLayoutParams().width;}

    @Override public void setHorizontalPadding(int 左, int 右){delegate.setHorizontalPadding(左, 右);}

    @Override public int getAlpha2(){return delegate.getAlpha();}

    public int getPressedBorderType(){return borderType != null ? borderType : delegate.getBorderType();}

    public void setPressedBackgroundColorValue(int 颜色值, boolean 是否刷新) {
        pressedBackgroundColor=颜色值;
        if(是否刷新){refreshState(pressed);}
    }

    public void setPressedTextStyleValue(int 样式类型, boolean 是否刷新){
        pressedTextStyle=样式类型;
        if(是否刷新){refreshState(pressed);}
    }

    public void setPressedStrikeThroughValue(boolean 是否启用, boolean 是否刷新) {
        pressedStrikeThrough=是否启用;
        if(是否刷新){refreshState(pressed);}
    }

    @Override public int getGravity2(){return getGravity();}

    public boolean isItalicText(){
        Typeface typeface = getTypeface();
        if (typeface == null) return false;
        return typeface.isItalic();
    }

    public void setCornerRadius(float 值){setCornerRadiusValue(值,true);}

    public void setPressedTextStyle(int 样式类型){setPressedTextStyleValue(样式类型,true);}

    public int getMinHeightValue(){return delegate.getHostMinimumHeight();}

    // Stores the HTML source so `refreshState` can compare pressed HTML against it and restore it
    // on release.
    public void setHtmlTextContent(String 超文本内容) {
        htmlText=超文本内容;
        Spanned 文本 = fromHtml(超文本内容);
        if(文本==null)return;
        setText(文本);
    }

    // Returns false for a null or empty path. The typeface is set on the paint directly, bypassing
    // `setTypeface`, and success is reported when `Paint.setTypeface` returns a non-null typeface.
    public boolean setFontFile(String 字体文件路径) {
        boolean 设置完成 = false;
        if (字体文件路径 != null && 字体文件路径.length() > 0) {
            Typeface typeface;
            try {
                typeface = Typeface.createFromFile(字体文件路径);
            } catch (RuntimeException e) {
                // A missing or unreadable file throws instead of giving null.
                return false;
            }
            if (typeface != null) {
                if (getPaint().setTypeface(typeface) != null) {
                    设置完成 = true;
                }
            }
        }
        return 设置完成;
    }

    public boolean isPressedStrikeThrough(){return pressedStrikeThrough != null ? pressedStrikeThrough : strikeThrough;}

    public void setHeightValue(int 高度值){delegate.setLayoutHeight(高度值);}

    public void setPressedTextColorValue(int 颜色值, boolean 是否刷新) {
        pressedTextColor=颜色值;
        if(是否刷新){refreshState(pressed);}
    }

    public void setLayoutHeight(int 高度值){delegate.setLayoutHeight(高度值);}

    // Unboxes the field, which has a default from the constructor.
    public int getPressedBackgroundColor(){return pressedBackgroundColor;}

    @Override public void setTouchListener(DelegatingView.TouchListener 事件){touchListener = 事件;}

    // The old bitmap is recycled only when both the old and new bitmaps exist and differ, so
    // passing the same bitmap again keeps it alive, and passing null drops the reference without
    // recycling.
    public void setBackgroundBitmapValue(Bitmap 位图数据, boolean 是否刷新) {
        if(backgroundBitmap!=null&&位图数据!=null&&!backgroundBitmap.equals(位图数据)){
            recycleBackgroundBitmap();
        }
        backgroundBitmap=位图数据;
        if(是否刷新){refreshState(pressed);}
    }

    public void setStrokeColor(int 颜色值){delegate.updateBorderColor(颜色值);}

    @Override public void setShadowRadius(int radius){delegate.setShadowRadius(radius);}

    @Override public void setShadowOffsetX(int pxShadowDx){delegate.setShadowDx(pxShadowDx);}

    @Override public void setShadowOffsetY(int pxShadowDy){delegate.setShadowDy(pxShadowDy);}

    @Override public void setPaddingLeft(int leftPadding){delegate.setPaddingLeft(leftPadding);}

    @Override public void setPaddingTop(int topPadding){delegate.setPaddingTop(topPadding);}

    @Override public void setPaddingRight(int rightPadding){delegate.setPaddingRight(rightPadding);}

    @Override public void setPaddingBottom(int bottomPadding){delegate.setPaddingBottom(bottomPadding);}

    // Parameters arrive as top-left, top-right, bottom-left, bottom-right and are reordered to the
    // delegate's top-left, top-right, bottom-right, bottom-left order.
    @Override public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight){delegate.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);}

    @Override public int getRippleColor(){return delegate.getRippleColor();}

    @Override public int getBackgroundColor(){return delegate.getBackgroundColor();}

    @Override public int getBorderColor(){return delegate.getBorderColor();}

    @Override public int getShadowColor(){return delegate.getShadowColor();}

    @Override public Object getHostView(){return this;}

    // Empty hooks called from the lifecycle overrides above, available for subclasses to override.
    public void onDetachedCleanup(){}

    public void onAttachedSetup(){}

    public void onFocusChangedHook(boolean 是否获得焦点, int 方向, Object previouslyFocusedRect){}

    public void onVisibilityHook(Object 视图数据, int 可视状态){}

    public void onSizeChangedHook(int 新宽度, int 新高度, int 原宽度, int 原高度){}

}
