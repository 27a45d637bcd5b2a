/*
 * Extends ViewStyler with event plumbing and extra state for a host view. The click, long-click
 * and touch setters install platform listeners on hostView at once and forward events to
 * DelegatingView listener objects. The size, focus, attach and visibility listeners are only
 * stored, and are called when the overridden notify and dispatch methods run. loadAttributes reads
 * XML attributes for background, border, shadow, ripple and corners after the superclass has read
 * its own. The remaining fields hold values with no host view property, and alpha and elevation
 * convert between the caller's units and the host's.
 */
package app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galveren.amix.views.DelegatingView;
import app.util.BitmapUtils;
import com.galveren.amix.views.R;

public class TouchShapeView extends ViewStyler {

    private DelegatingView.FocusChangeListener focusListener2;
    private DelegatingView.SizeChangeListener sizeListener;
    /**
     * Position of the last ACTION_DOWN in view-local pixels; onDrag reports it as the drag origin.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * True once the pointer has left the slop square since the last ACTION_DOWN; only ACTION_DOWN
     * resets it.
     */
    private boolean moved;
    /**
     * Raw pixels compared directly with coordinate deltas; no density scaling is applied.
     */
    private static final int TOUCH_SLOP2 = 20;
    private DelegatingView.AttachListener windowListener;
    private DelegatingView.VisibilityListener visibilityListener2;

    public TouchShapeView(View view) {
        super(view);
    }

    public void setSizeChangeListener(DelegatingView.SizeChangeListener event) {
        this.sizeListener = event;
    }

    /**
     * Replaces any long-click listener on the host and, by platform behavior, makes it
     * long-clickable. A null event still installs a listener, which returns false so the press is
     * not consumed.
     */
    public void setLongClickListener2(final DelegatingView.ClickListener event) {
        hostView.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View v) {
                if (event != null) {
                    return event.onLongClick(v);
                }
                return false;
            }
        });
    }

    public void setVisibilityListener(DelegatingView.VisibilityListener event) {
        this.visibilityListener2 = event;
    }


    /**
     * Replaces the host's touch listener. Each event is wrapped once, and the same wrapper goes to
     * every callback for that event.
     */
    public void setTouchListener(final DelegatingView.TouchListener event) {
        hostView.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, MotionEvent motionEvent) {
                DelegatingView.MotionEventWrapper wrapped =
                        new DelegatingView.MotionEventWrapper(motionEvent);

                // Local coordinates of the first pointer in the event.
                float x = motionEvent.getX();
                float y = motionEvent.getY();

                // getAction keeps the pointer index bits, so secondary-pointer events match no
                // case. They still reach onMotionEvent and onTouch below.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new gesture starts as not moved, so small jitter just after the
                        // press is not reported as a drag.
                        moved = false;
                        downX = x;
                        downY = y;
                        if (event != null) {
                            event.onPointerDown(v, wrapped);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: down at (100,100), then a move to (115,100) is within 20 and
                        // reports nothing. A move to (125,100) sets moved but reports nothing.
                        // Every later move reports onDrag with origin (100,100), even if the
                        // pointer returns inside the slop.
                        if (moved) {
                            if (event != null) {
                                event.onDrag(v, wrapped, downX, downY, x, y);
                            }
                        } else {
                            // Drag reporting starts only once the pointer leaves the slop area
                            if (Math.abs(downX - x) > TOUCH_SLOP2 ||
                                    Math.abs(downY - y) > TOUCH_SLOP2) {
                                moved = true;
                            }
                        }
                        break;
                    // Cancel reports onCancel and a normal lift reports onUp, so listeners can
                    // tell the two apart.
                    case MotionEvent.ACTION_CANCEL:
                        if (event != null) {
                            event.onCancel(v, wrapped);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (event != null) {
                            event.onUp(v, wrapped);
                        }
                        break;
                }
                // onMotionEvent runs for every action, not only ACTION_DOWN. onTouch decides whether
                // the event is consumed.
                if (event != null) {
                    event.onMotionEvent(v, wrapped);
                    return event.onTouch(v, wrapped);
                }
                // Returning false leaves the touch unconsumed, so the host's own touch handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void notifySizeChanged(int w, int h, int oldw, int oldh) {
        if (sizeListener != null) {
            sizeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void notifyFocusChanged(boolean gainFocus, int direction, @Nullable Rect rect) {
        if (focusListener2 != null) {
            focusListener2.onFocusChanged(gainFocus, direction, rect);
        }
    }

    /**
     * Each read passes the current field as its default, so an absent attribute keeps the value
     * the superclass set, and a present one overrides it.
     */
    @Override
    public void loadAttributes(Context context, AttributeSet attrs) {
        super.loadAttributes(context, attrs);

        // With a null context, only the superclass's handling above applies.
        if (context == null) {
            return;
        }
        // 获取 XML 属性
        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.视图);
            // 背景
            backgroundColor = a.getColor(R.styleable.视图_背景颜色, backgroundColor);
            // -1 marks an absent value, which leaves the existing backgroundBitmap as it is.
            int bgId = a.getResourceId(R.styleable.视图_背景图片, -1);
            if (bgId != -1) {
                backgroundBitmap = BitmapUtils.decodeResource(context, bgId);
            }

            // 边框
            borderWidth = a.getDimensionPixelSize(R.styleable.视图_边框宽度, borderWidth);
            borderColor = a.getColor(R.styleable.视图_边框颜色, borderColor);
            borderType = a.getInt(R.styleable.视图_边框类型, borderType);

            // 阴影
            shadowRadius = a.getDimension(R.styleable.视图_阴影半径, shadowRadius);
            // Shadow values keep fractional pixels through getDimension, whereas border width and
            // corner radii are rounded to whole pixels by getDimensionPixelSize.
            shadowDx = a.getDimension(R.styleable.视图_阴影横向偏移, shadowDx);
            shadowDy = a.getDimension(R.styleable.视图_阴影纵向偏移, shadowDy);
            shadowColor = a.getColor(R.styleable.视图_阴影颜色, shadowColor);

            // 水波纹
            rippleEnabled = a.getBoolean(R.styleable.视图_水波纹特效, rippleEnabled);


            // 圆角 XML(圆角 圆角左上 圆角右上 圆角右下 圆角左下)
//                初始值
            int tl = 0, tr = 0, br = 0, bl = 0;
            // Starts from the current x radii cast to int, so fractions are dropped. The y radii
            // are never read and are overwritten with the x value below, which makes any
            // elliptical corner circular.
            if (cornerRadii != null) {
                tl = (int) cornerRadii[0];
                tr = (int) cornerRadii[2];
                br = (int) cornerRadii[4];
                bl = (int) cornerRadii[6];
            }

//                统一圆角
            if (a.hasValue(R.styleable.视图_圆角)) {
                int r = a.getDimensionPixelSize(R.styleable.视图_圆角, 0);
                tl = tr = br = bl = r;
            }
//                单个圆角
            if (a.hasValue(R.styleable.视图_圆角左上)) {
                // Per-corner values are applied after the uniform radius and so win over it. For a
                // uniform 8 and a top-left of 16, the corners end as 16, 8, 8, 8.
                tl = a.getDimensionPixelSize(R.styleable.视图_圆角左上, 0);
            }
            if (a.hasValue(R.styleable.视图_圆角右上)) {
                tr = a.getDimensionPixelSize(R.styleable.视图_圆角右上, 0);
            }
            if (a.hasValue(R.styleable.视图_圆角右下)) {
                br = a.getDimensionPixelSize(R.styleable.视图_圆角右下, 0);
            }
            if (a.hasValue(R.styleable.视图_圆角左下)) {
                bl = a.getDimensionPixelSize(R.styleable.视图_圆角左下, 0);
            }

            // Packed as x/y pairs clockwise from top-left, the order
            // GradientDrawable.setCornerRadii and Path.addRoundRect take. A new array is assigned
            // rather than writing into the old one.
            float[] finalRadii = new float[8];
            finalRadii[0] = finalRadii[1] = tl;
            finalRadii[2] = finalRadii[3] = tr;
            finalRadii[4] = finalRadii[5] = br;
            finalRadii[6] = finalRadii[7] = bl;

            cornerRadii = finalRadii;
            // Returns the TypedArray to the platform; it must not be read after this.
            a.recycle();
        }
    }

    @Override
    public void dispatchDetached() {
        if (this.windowListener != null) {
            windowListener.onDetached();
        }
    }

    public void setFocusListener(DelegatingView.FocusChangeListener event) {
        this.focusListener2 = event;
    }

    public void setWindowListener(DelegatingView.AttachListener event) {
        this.windowListener = event;
    }

    /**
     * Setting an OnClickListener also makes the host clickable, even when event is null, in which
     * case clicks do nothing.
     */
    public void setClickListener2(final DelegatingView.ClickListener event) {
        hostView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (event != null) {
                    event.onClick(v);
                }
            }
        });
    }

    @Override
    public void dispatchAttached() {
        if (this.windowListener != null) {
            windowListener.onAttached();
        }
    }

    @Override
    public void dispatchVisibilityChanged(@NonNull android.view.View changedView, int visibility) {
        if (this.visibilityListener2 != null) {
            this.visibilityListener2.onVisibilityChanged(changedView, visibility);
        }
    }

    // State the views' ShapeDelegate methods keep here because no host view method holds it.
    private int gravity2;
    private int rippleColor;
    private int maxHeight2;
    private int maxWidth2;
    private int orientation;
    private int rippleRadius;
    private int dashWidth;
    private String backgroundImagePath;
    private int backgroundResId;

    public void setGravity2(int gravity) { gravity2 = gravity; }

    public int getGravity2() { return gravity2; }

    public void setRippleColor(int color) { rippleColor = color; }

    public int getRippleColor() { return rippleColor; }

    public void setMaxHeight(int maxHeight) { maxHeight2 = maxHeight; }

    public int getMaxHeight2() { return maxHeight2; }

    public void setMaxWidth2(int maxWidth) { maxWidth2 = maxWidth; }

    public int getMaxWidth2() { return maxWidth2; }

    public void setOrientation(int value) { orientation = value; }

    public int getOrientation() { return orientation; }

    public void setRippleRadius(int radius) { rippleRadius = radius; }

    public void setDashWidth(int width) { dashWidth = width; }

    /**
     * Loads the background bitmap from a file and remembers the path for getBackgroundImagePath.
     */
    public void setBackgroundImagePath(String path) {
        // Stored before setBackgroundFromFile runs, so the path is kept even if that call throws.
        backgroundImagePath = path;
        setBackgroundFromFile(path);
    }

    public String getBackgroundImagePath() { return backgroundImagePath; }

    @Override
    public void setBackgroundResource(int id) {
        // setBackgroundImagePath does not reset this, so it keeps the last id given here.
        backgroundResId = id;
        super.setBackgroundResource(id);
    }

    public int getBackgroundResourceId() { return backgroundResId; }

    /**
     * Alpha as 0 to 255.
     */
    public void setAlpha(int alpha) { setHostAlpha(alpha / 255f); }

    /**
     * Round trip: setAlpha(128) passes 128/255, about 0.502, and getAlpha rounds 0.502 × 255 back
     * to 128. Values outside 0 to 255 are passed on without clamping.
     */
    public int getAlpha() { return Math.round(getHostAlpha() * 255); }

    public void clearShadow() {
        // Zeroes the radius, both offsets and the color, then rebuilds the background so the
        // shadow goes at once; the layer type from setShadowEnabled stays as it is.
        shadowRadius = shadowDx = shadowDy = 0f;
        shadowColor = 0;
        updateBackground();
    }

    /**
     * The shadow is drawn with Paint.setShadowLayer, which needs a software layer.
     */
    public void setShadowEnabled(boolean enabled) {
        // Disabling sets LAYER_TYPE_NONE, which replaces any other layer type set on the host,
        // including a hardware layer.
        hostView.setLayerType(enabled ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_NONE, null);
    }

    /**
     * Elevation in dp.
     */
    public void setElevation(float dp) {
        // Example: 4 dp at density 2.75 sets 11 px, and getElevation divides by the same density
        // to return 4.
        hostView.setElevation(dp * hostView.getResources().getDisplayMetrics().density);
    }

    public float getElevation() {
        return hostView.getElevation() / hostView.getResources().getDisplayMetrics().density;
    }
}
