/*
 * A Drawable that paints a rounded rectangle in layers. Each draw goes in this order: an optional
 * drop shadow, the fill color, an optional background bitmap masked to the rounded shape, then an
 * optional solid or dashed border. Chainable setters store the style. setBounds must run before
 * the first draw, because it creates boundsF and borderRect. It also reads borderWidth, so set the
 * border width before the bounds. The masked bitmap is built once and cached until setBgBitmap
 * replaces the background.
 */
package app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

public class RoundRectDrawable extends Drawable {

    /**
     * Set only by the View constructor. drawShadow reads its parent.
     */
    private View hostView;
    private int fillColor = 0;
    /**
     * Eight floats, an x/y radius pair for each corner, clockwise from top-left, as
     * Path.addRoundRect expects.
     */
    private float[] cornerRadii;
    private float borderWidth = 0;
    private int borderColor = 0;
    /**
     * Only the value 1 gives a dashed border in draw. Any other value draws a solid stroke.
     */
    private int borderType = 0;
    /**
     * These defaults are replaced in init by 3dp and 6dp in pixels.
     */
    private float dashGap = 9;
    private float dashWidth = 18;

    private Paint paint;
    private Path fillPath;
    private Rect boundsRect;
    private RectF boundsF;


    private Paint bitmapPaint;
    private Bitmap bgBitmap;
    /**
     * The background bitmap, already masked to the rounded shape. It is built lazily in
     * createCacheBitmap.
     */
    private Bitmap cacheBitmap;
    private Rect bgBitmapRect;

    /**
     * The bounds size from setBounds, used as the size of the cache bitmap.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;


    private Paint shadowPaint;
    private Paint shadowBitmapPaint;
    private Path shadowPath;
    private float shadowRadius = 0;
    private float shadowDx = 0;
    private float shadowDy = 0;
    private int shadowColor = 0;

    private Path borderPath;
    private RectF borderRect;
    private Path bitmapClipPath;

    public RoundRectDrawable(View host) {
        hostView = host;
        init(hostView.getContext());
    }

    public RoundRectDrawable(Context context) {
        init(context);
    }

    private void init(Context context) {
        dashWidth = ChildViewUtils.dpToPx(context, 6);
        dashGap = ChildViewUtils.dpToPx(context, 3);

        // All corners stay square until setCornerRadius or setCornerRadii runs.
        cornerRadii = new float[8];
        for (int i = 0; i < 8; i++) {
            cornerRadii[i] = 0;
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        shadowBitmapPaint = new Paint();
        shadowBitmapPaint.setAntiAlias(true);
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        fillPath = new Path();
        borderPath = new Path();
        shadowPath = new Path();

        bitmapClipPath = new Path();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    private void enableSoftwareLayer() {
        hostView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void draw(Canvas canvas) {
        // The border pass at the end leaves a stroke width and possibly a dash effect on the
        // shared paint. Clearing them here stops the dash from breaking the next fill.
        paint.setStrokeWidth(0);
        if (paint.getPathEffect() != null) {
            paint.setPathEffect(null);
        }
        canvas.save();
        fillPath.reset();
        fillPath.addRoundRect(boundsF, cornerRadii, Path.Direction.CW);
        // The shadow goes first so the fill and border paint over it.
        drawShadow(canvas, boundsF.right - boundsF.left, boundsF.bottom - boundsF.top);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(fillPath, paint);

        if (bgBitmap != null) {
            createCacheBitmap();
            if (cacheBitmap != null) {
                // Maps the full view-sized cache onto the bounds.
                canvas.drawBitmap(cacheBitmap, boundsRect, boundsF, null);
            }
        }

        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            // With a 6dp dash and a 3dp gap, the border repeats 6dp drawn, then 3dp skipped.
            if (borderType == 1) {
                PathEffect effect = new DashPathEffect(new float[]{dashWidth, dashGap}, 0);
                paint.setPathEffect(effect);
            }
            borderPath.reset();
            // the stroke is centred on the path, so shrink the radii by half the stroke width
            float halfWidth = borderWidth/2;
            float[] newR = new float[8];
            for (int i=0; i<cornerRadii.length; i++){
                // Example: with a radius of 12 and a border of 4, the border path uses 10. This
                // keeps the stroke's outer curve on the fill's curve.
                newR[i] = cornerRadii[i]-halfWidth;

            }
            // setBounds insets borderRect by half the border width. With bounds 0 to 100 and a
            // border of 4, the path runs at 2 to 98, and the stroke fills 0 to 4 and 96 to 100.
            borderPath.addRoundRect(borderRect, newR, Path.Direction.CW);
            canvas.drawPath(borderPath, paint);

        }
        canvas.restore();
    }

    private void createCacheBitmap() {
        // Once built, the cache is reused. A later setBounds or radius change does not rebuild it;
        // only setBgBitmap clears it.
        if (cacheBitmap != null) {
            return;
        }
        // With empty bounds no cache is made. The background is skipped this pass and tried again
        // on the next draw.
        if (viewWidth > 0 && viewHeight > 0) {
            cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            // Clears the SRC_IN mode left by an earlier build, so the mask shape draws normally.
            bitmapPaint.setXfermode(null);
            Canvas cacheCanvas = new Canvas(cacheBitmap);
            bitmapClipPath.reset();
            bitmapClipPath.addRoundRect(boundsF, cornerRadii, Path.Direction.CW);
            // Draws the rounded shape as an opaque mask for SRC_IN to keep.
            cacheCanvas.drawPath(bitmapClipPath, bitmapPaint);
            // keep only the part of the background that lies inside the rounded shape
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            cacheCanvas.drawBitmap(bgBitmap, bgBitmapRect, boundsF, bitmapPaint);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        boundsF = new RectF(left, top, right, bottom);
        boundsRect = new Rect(left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;
        float halfBorderWidth = borderWidth / 2;
        float rectLeft = boundsF.left + halfBorderWidth;
        float rectTop = boundsF.top + halfBorderWidth;
        float rectRight = boundsF.right - halfBorderWidth;
        float rectBottom = boundsF.bottom - halfBorderWidth;
        // If the border is wider than the bounds, the rect shrinks to zero width instead of
        // turning inside out. Example: width 3 with border 4 gives left 2 and right 1, so right
        // becomes 2.
        if (rectRight - rectLeft < 0) {
            rectRight = rectLeft;
        }
        if (rectBottom - rectTop < 0) {
            rectBottom = rectTop;
        }
        borderRect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
    }

    /**
     * The bitmap is the shape plus shadowRadius of padding on each side. The shape rect is shifted
     * by -dx/-dy so that, once drawShadow places the bitmap at (dx - r, dy - r), the shape lines
     * up with the bounds. Example: a 100x50 shape with r=10, dx=2, dy=4 gives a 120x70 bitmap and
     * rect (8,6,108,56). Drawn at (-8,-6), the rect covers 0,0 to 100,50.
     */
    private Bitmap createShadowBitmap(int w, int h) {
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(output);
        RectF rect = new RectF(shadowRadius - shadowDx,
                shadowRadius - shadowDy,
                w - shadowRadius - shadowDx,
                h - shadowRadius - shadowDy);
        shadowPaint.setColor(shadowColor);
        // The shadow layer renders here because this is an offscreen Bitmap canvas, which draws in
        // software.
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

        shadowPath.reset();
        shadowPath.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        // Clipping out the shape's inside keeps only the blurred halo. A see-through fill then
        // shows no shadow color beneath it.
        cv.clipPath(shadowPath, Region.Op.DIFFERENCE);
        cv.drawPath(shadowPath, shadowPaint);
        return output;
    }

    private void drawShadow(Canvas canvas, float w, float h) {
        if (shadowRadius <= 0) {
            return;
        }
        // the shadow is drawn outside the bounds, so the parent must not clip it
        ViewParent viewParent = hostView.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).setClipChildren(false);
        }
        // The shadow bitmap is rebuilt on every draw and recycled right after, so no shadow state
        // carries over between draws.
        Bitmap bitmap = createShadowBitmap((int) (w + (shadowRadius * 2)), (int) (h + (shadowRadius * 2)));
        canvas.drawBitmap(bitmap, shadowDx - shadowRadius, shadowDy - shadowRadius, shadowBitmapPaint);
        bitmap.recycle();
    }


    public RoundRectDrawable setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public RoundRectDrawable setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public RoundRectDrawable setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public RoundRectDrawable setCornerRadius(float cornerRadius) {
        cornerRadii = new float[8];
        for (int i = 0; i < 8; i++) {
            cornerRadii[i] = cornerRadius;
        }
        return this;
    }

    /**
     * Each corner gets equal x and y radii, filled clockwise: top-left, top-right, bottom-right,
     * bottom-left.
     */
    public RoundRectDrawable setCornerRadii(float lt, float tr, float rb, float bl) {
        cornerRadii = new float[8];
        cornerRadii[0] = lt;
        cornerRadii[1] = lt;
        cornerRadii[2] = tr;
        cornerRadii[3] = tr;
        cornerRadii[4] = rb;
        cornerRadii[5] = rb;
        cornerRadii[6] = bl;
        cornerRadii[7] = bl;
        return this;
    }

    public RoundRectDrawable setBorderType(int type) {
        this.borderType = type;
        return this;
    }


    public RoundRectDrawable setDashSize(float w, float g) {
        this.dashWidth = w;
        this.dashGap = g;
        return this;
    }

    /**
     * A radius of 0 or less turns the shadow off in drawShadow.
     */
    public RoundRectDrawable setShadow(float r, float dx, float dy, int color) {
        this.shadowRadius = r;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowColor = color;
        return this;
    }

    /**
     * Replacing the bitmap frees and clears the old cache, so the next draw masks the new image.
     * Passing null removes the background layer.
     */
    public RoundRectDrawable setBgBitmap(Bitmap bitmap) {
        this.bgBitmap = bitmap;
        bgBitmapRect = null;
        if (bitmap != null) {
            bgBitmapRect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
        }
        if (cacheBitmap != null) {
            if (!cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
            }
            cacheBitmap = null;
        }
        return this;
    }
}
