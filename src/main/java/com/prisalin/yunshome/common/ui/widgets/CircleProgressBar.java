/*
 * Draws a square, circular progress ring made of a faint full circle as the track and a
 * round-capped arc for the progress. init reads the stroke width, progress, colors and min/max
 * from XML and builds both paints, and the setters later change the fields and request a redraw.
 * onMeasure fixes the square size and the arc bounds, and onDraw turns progress over max into a
 * sweep angle.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.prisalin.yunshome.common.R;

public class CircleProgressBar extends View {

    private Paint trackPaint;
    private Paint progressPaint;

    /**
     * Default thickness in pixels, used when progressBarThickness is not set in XML.
     */
    private float strokeWidth = 4;
    private float progress = 0.0f;

    private int min = 0;
    private int max = 100;

    /**
     * Canvas angles start at three o'clock and grow clockwise, so -90 starts the arc at the top.
     */
    private int startAngle = -90;
    private int progressColor = Color.DKGRAY;
    private int backgroundColor = Color.DKGRAY;

    private RectF arcBounds;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Both paints are updated so the track and the arc stay equally thick. Layout is requested
     * because the arc bounds, inset by half the stroke, are only recomputed in onMeasure.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
        requestLayout();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getColor() {
        return progressColor;
    }

    private void init(Context context, AttributeSet attrs) {
        arcBounds = new RectF();

        // Each getter below falls back to the field's current default, so any attribute left out
        // of XML keeps it.
        TypedArray attributes =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);

        try {
            strokeWidth =
                    attributes.getDimension(
                            R.styleable.CircleProgressBar_progressBarThickness, strokeWidth);
            progress = attributes.getFloat(R.styleable.CircleProgressBar_progress, progress);
            progressColor = attributes.getInt(R.styleable.CircleProgressBar_progressbarColor, progressColor);
            backgroundColor  = attributes.getInt(R.styleable.CircleProgressBar_progressbarBgColor, backgroundColor);
            min = attributes.getInt(R.styleable.CircleProgressBar_min, min);
            max = attributes.getInt(R.styleable.CircleProgressBar_max, max);
        } finally {
            attributes.recycle();
        }

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The track uses the background color at 20% of its own alpha; for an opaque color the
        // alpha becomes round(255 * 0.2) = 51.
        trackPaint.setColor(applyAlpha(backgroundColor, 0.2F));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(arcBounds, trackPaint);
        // Example: progress 25 with max 100 gives 360 * 25 / 100 = 90 degrees, a quarter ring from
        // the top to the right.
        float angle = 360 * progress / max;
        canvas.drawArc(arcBounds, startAngle, angle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Both sides take the smaller offered size, so the ring is a circle and not an oval.
        int min = Math.min(width, height);

        setMeasuredDimension(min, min);

        // The stroke is centred on the path, so the bounds are inset by half of it; a 200 px
        // square with a 4 px stroke gives bounds from 2 to 198.
        arcBounds.set(
                0f + strokeWidth / 2,
                0f + strokeWidth / 2,
                min - strokeWidth / 2,
                min - strokeWidth / 2);
    }


    public int applyAlpha(int color, float alphaValue) {
        int alpha = Math.round(Color.alpha(color) * alphaValue);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public void setProgressWithAnimation(float progress) {
        // The "progress" property name makes the animator call setProgress on each frame, easing
        // from the current value to the target over 100 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress);
        animator.setDuration(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
