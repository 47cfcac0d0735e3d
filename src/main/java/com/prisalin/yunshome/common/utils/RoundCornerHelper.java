/*
 * Clips a host view's content to a rounded rectangle with its own radius per corner and can draw a
 * border of a given width and colour around it. The host calls init with its attributes,
 * onSizeChanged whenever its size changes, applyLayer before drawing its content and draw
 * afterwards. applyLayer saves a canvas layer that draw restores, so the two must always be
 * paired. Radii come from XML attributes through a fallback chain, and the setters convert dp to
 * pixels and invalidate the view.
 */
package com.prisalin.yunshome.common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.common.R;

public class RoundCornerHelper {

    private View view;
    private Context context;

    private float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
    private float strokeWidth;
    private int strokeColor;
    private float outerRadii[], innerRadii[];

    private boolean circleMode;
    public void init(Context context, AttributeSet attrs, View v) {
        // A ViewGroup with no background gets a transparent one, so that its own drawing pass runs
        // and the clipping applies.
        if (v instanceof ViewGroup && v.getBackground() == null) {
            v.setBackgroundColor(Color.parseColor("#00000000"));
        }

        this.context = context;
        view = v;
        outerRadii = new float[8];
        innerRadii = new float[8];
        paint = new Paint();
        rect = new RectF();
        strokeRect = new RectF();
        clipPath = new Path();
        diffPath = new Path();
        // From API level M onward, draw paints the area outside the rounded shape and DST_OUT
        // erases it; before that, draw paints the rounded shape itself and DST_IN keeps only what
        // lies under it.
        xfermode = new PorterDuffXfermode(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PorterDuff.Mode.DST_OUT
                        : PorterDuff.Mode.DST_IN);
        strokeColor = Color.WHITE;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCorner);
        // If no attributes can be read, every radius stays 0 and the stroke stays white with width
        // 0.
        if (a == null) {
            return;
        }



        // Fallback order for each corner: its own attribute, then top or bottom if that is
        // positive, then left or right, then rRadius. For example, rRadius 8 with rTopRadius 4
        // gives 4 on both top corners and 8 on both bottom corners.
        float radius = a.getDimension(R.styleable.RoundCorner_rRadius, 0);
        float leftRadius = a.getDimension(R.styleable.RoundCorner_rLeftRadius, radius);
        float rightRadius = a.getDimension(R.styleable.RoundCorner_rRightRadius, radius);
        float topRadius = a.getDimension(R.styleable.RoundCorner_rTopRadius, radius);
        float bottomRadius = a.getDimension(R.styleable.RoundCorner_rBottomRadius, radius);

        topLeftRadius = a.getDimension(R.styleable.RoundCorner_rTopLeftRadius,
                topRadius > 0 ? topRadius : leftRadius);
        topRightRadius = a.getDimension(R.styleable.RoundCorner_rTopRightRadius,
                topRadius > 0 ? topRadius : rightRadius);
        bottomLeftRadius = a.getDimension(R.styleable.RoundCorner_rBottomLeftRadius,
                bottomRadius > 0 ? bottomRadius : leftRadius);
        bottomRightRadius = a.getDimension(R.styleable.RoundCorner_rBottomRightRadius,
                bottomRadius > 0 ? bottomRadius : rightRadius);
        strokeWidth = a.getDimension(R.styleable.RoundCorner_rStrokeWidth, 0);
        strokeColor = a.getColor(R.styleable.RoundCorner_rStrokeColor, strokeColor);
        a.recycle();

        if (!circleMode) {
            updateOuterRadii();
        }
    }

    /**
     * Each corner fills two slots (x, then y) in the order top-left, top-right, bottom-right,
     * bottom-left, which is the order addRoundRect expects. The clip radius is reduced by the
     * stroke width because applyLayer shrinks the content: radius 20 with stroke 4 clips at 16,
     * while the border stays at 20.
     */
    private void updateOuterRadii() {
        outerRadii[0] = outerRadii[1] = topLeftRadius - strokeWidth;
        outerRadii[2] = outerRadii[3] = topRightRadius - strokeWidth;
        outerRadii[4] = outerRadii[5] = bottomRightRadius - strokeWidth;
        outerRadii[6] = outerRadii[7] = bottomLeftRadius - strokeWidth;

        innerRadii[0] = innerRadii[1] = topLeftRadius;
        innerRadii[2] = innerRadii[3] = topRightRadius;
        innerRadii[4] = innerRadii[5] = bottomRightRadius;
        innerRadii[6] = innerRadii[7] = bottomLeftRadius;
    }

    /**
     * Stores the size for applyLayer's scale factors; rect covers the whole view, and strokeRect
     * is inset by half the stroke so a centred stroke stays inside the view, e.g. width 100 with
     * stroke 4 gives 2 to 98.
     */
    public void onSizeChanged(int w, int h) {
        this.width = w;
        this.height = h;

        if (circleMode) {
            float radius = Math.min(h, w) * 1.0f / 2 - strokeWidth;
            topLeftRadius = topRightRadius
                    = bottomRightRadius = bottomLeftRadius = radius;

            updateOuterRadii();
        }

        if (this.rect != null) {
            this.rect.set(0, 0, w, h);
        }
        if (this.strokeRect != null) {
            this.strokeRect.set(strokeWidth / 2f, strokeWidth / 2f,
                    w - strokeWidth / 2f, h - strokeWidth / 2f);
        }
    }

    private Paint paint;
    private RectF rect, strokeRect;
    private Path clipPath, diffPath;
    private Xfermode xfermode;
    private int width, height;


    public void applyLayer(Canvas canvas) {
        // Saving a layer confines the xfermode in draw to the pixels drawn since this call; draw's
        // restore() both composites the layer and undoes the scale.
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);

        // shrink the content so the border fits inside the view
        if (strokeWidth > 0) {
            // With width 100 and stroke 4 the factor is 0.92 around the centre, leaving a 4px band
            // on each side for the border; the size must already be set by onSizeChanged, since
            // width 0 would divide by zero.
            float scaleX = (width - strokeWidth * 2) / width;
            float scaleY = (height - strokeWidth * 2) / height;

            canvas.scale(scaleX, scaleY, width / 2f, height / 2f);
        }
    }

    public void draw(Canvas canvas) {
        // clip
        paint.reset();
        clipPath.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        // Recomputed on every draw because the radius setters change only the corner fields, not
        // the arrays.
        updateOuterRadii();
        clipPath.addRoundRect(rect, outerRadii, Path.Direction.CCW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            diffPath.reset();
            diffPath.addRect(rect, Path.Direction.CCW);
            // diffPath ends up as the full rectangle minus the rounded shape, i.e. just the four
            // corner areas to erase.
            diffPath.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(diffPath, paint);
        } else {
            canvas.drawPath(clipPath, paint);
        }
        paint.setXfermode(null);
        // Pops the layer from applyLayer, so the border below is drawn on the unscaled canvas at
        // the view's full size.
        canvas.restore();

        // draw border
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);

            clipPath.reset();
            // The border uses the unreduced radii and the half-stroke-inset rectangle, so it lines
            // up with the outer edge of the shrunken content.
            clipPath.addRoundRect(strokeRect, innerRadii, Path.Direction.CCW);
            canvas.drawPath(clipPath, paint);
        }
    }


    /**
     * All the radius setters take dp, convert it with the context from init, and do nothing if
     * init has not run yet.
     */
    public void setRadius(float roundCornerRadius) {
        if (context == null) {
            return;
        }
        float radius = DensityUtils.dp2px(context, roundCornerRadius);

        bottomLeftRadius = bottomRightRadius = topLeftRadius = topRightRadius = radius;


        if (view != null) {
            view.invalidate();
        }
    }

    public void setLeftRadius(float roundCornerLeftRadius) {
        if (context == null) {
            return;
        }

        float radius = DensityUtils.dp2px(context, roundCornerLeftRadius);
        this.topLeftRadius = radius;
        this.bottomLeftRadius = radius;

        if (view != null) {
            view.invalidate();
        }

    }

    public void setRightRadius(float roundCornerRightRadius) {
        if (context == null) {
            return;
        }

        float radius = DensityUtils.dp2px(context, roundCornerRightRadius);
        this.bottomRightRadius = radius;
        this.topRightRadius = radius;

        if (view != null) {
            view.invalidate();
        }
    }

    public void setTopRadius(float roundCornerTopRadius) {
        if (context == null) {
            return;
        }

        float radius = DensityUtils.dp2px(context, roundCornerTopRadius);
        this.topLeftRadius = radius;
        this.topRightRadius = radius;

        if (view != null) {
            view.invalidate();
        }
    }

    public void setBottomRadius(float roundCornerBottomRadius) {
        if (context == null) {
            return;
        }
        float radius = DensityUtils.dp2px(context, roundCornerBottomRadius);
        this.bottomLeftRadius = radius;
        this.bottomRightRadius = radius;

        if (view != null) {
            view.invalidate();
        }
    }

    public void setTopLeftRadius(float roundCornerTopLeftRadius) {
        if (context == null) {
            return;
        }
        float radius = DensityUtils.dp2px(context, roundCornerTopLeftRadius);
        this.topLeftRadius = radius;

        if (view != null) {
            view.invalidate();
        }
    }

    public void setTopRightRadius(float roundCornerTopRightRadius) {
        if (context == null) {
            return;
        }

        float radius = DensityUtils.dp2px(context, roundCornerTopRightRadius);
        this.topRightRadius = radius;

        if (view != null) {
            view.invalidate();
        }
    }

    public void setBottomLeftRadius(float roundCornerBottomLeftRadius) {
        if (context == null) {
            return;
        }

        float radius = DensityUtils.dp2px(context, roundCornerBottomLeftRadius);
        this.bottomLeftRadius = radius;

        if (view != null) {
            view.invalidate();
        }
    }

    public void setBottomRightRadius(float roundCornerBottomRightRadius) {
        if (context == null) {
            return;
        }

        float radius = DensityUtils.dp2px(context, roundCornerBottomRightRadius);
        this.bottomRightRadius = radius;

        if (view != null) {
            view.invalidate();
        }
    }

    public void setStrokeWidth(float roundCornerStrokeWidth) {
        if (context == null) {
            return;
        }
        strokeWidth = DensityUtils.dp2px(context, roundCornerStrokeWidth);

        if (view != null) {
            // onSizeChanged is re-run with the stored size so that strokeRect picks up the new
            // inset.
            updateOuterRadii();
            onSizeChanged(width, height);
            view.invalidate();
        }
    }

    /**
     * Unlike the other setters, this needs no context and takes a colour int as is.
     */
    public void setStrokeColor(int roundCornerStrokeColor) {
        strokeColor = roundCornerStrokeColor;

        if (view != null) {
            view.invalidate();
        }
    }

}
