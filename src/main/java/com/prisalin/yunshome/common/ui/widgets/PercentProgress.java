/*
 * Draws a horizontal bar split into coloured segments sized by weight, then covers its left part
 * with a grey rectangle whose width follows progress over maxProgress. setSegments stores the
 * colour and weight arrays and their total, which both onDraw and notifyProgressChanged read.
 * initPaints calls it with the defaults, so a new view already has segments. setProgress stores
 * the value, requests a redraw and tells the listener which segment the progress edge falls in.
 * All widths come from computeWidth, so they follow the current view width.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 百分比进度条自定义控件
 *
 */
public class PercentProgress extends View {
    public  final static int[] DEFAULT_COLORS  = new int[]{Color.parseColor("#39A1FF"), Color.parseColor("#FE5E62")};
    public  final static float[] DEFAULT_WEIGHTS = new float[]{80, 20};

    /**
     * 每段的矩形对象
     */
    private RectF[] segmentRects;

    /**
     * 每段的颜色
     */
    private int[] segmentColors;

    /**
     * 每段的权重
     */
    private float[] segmentWeights;

    /**
     * 权重总和
     */
    private float totalWeight;

    /**
     * Told by setProgress of each new value, together with the index of the segment where the
     * progress ends.
     */
    private ProgressChangeListener progressChangeListener;

    /**
     * 当前进度的矩形
     */
    private Rect progressRect = new Rect();

    private Paint segmentPaint;
    private Paint progressPaint;
    private Paint borderPaint;

    /**
     * 当前进度
     */
    private float progress = 0;

    /**
     * 最大进度
     */
    private float maxProgress = 100;

    public float getProgress() {
        return progress;
    }

    /**
     * 给进度设置值，并进行绘制
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
        notifyProgressChanged();
    }

    /**
     * Adds up the rounded pixel widths of the segments and reports the first index whose running
     * end reaches the progress width. Example: width 200 with weights 80 and 20 gives segments of
     * 160 and 40. Progress 50 of 100 is 100 px, reached at index 0. Progress 90 is 180 px, reached
     * at index 1. If no end reaches it, position stays 0.
     */
    private void notifyProgressChanged(){
        if (progressChangeListener !=null){
            int position = 0;
            int currentWidth = (int)computeWidth(getProgress(), getMaxProgress());
            int tmpWidth = 0;
            for (int i = 0; i < segmentWeights.length; i++) {
                tmpWidth+=(int)computeWidth(segmentWeights[i], totalWeight);
                if (tmpWidth >= currentWidth){
                    position = i;
                    break;
                }
            }
            progressChangeListener.onProgressChanged(getProgress(), position);
        }
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public ProgressChangeListener getProgressChangeListener() {
        return progressChangeListener;
    }

    public void setProgressChangeListener(ProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    public PercentProgress(Context context) {
        super(context);
        initPaints();
    }

    public PercentProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PercentProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public void initPaints(){
        segmentPaint = new Paint();
        segmentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        segmentPaint.setColor(Color.RED);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setColor(Color.parseColor("#d9d9d9"));

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        borderPaint.setColor(Color.parseColor("#e7eaf0"));
        borderPaint.setStrokeWidth(0.5f);

        // Installs the default two-segment split, so onDraw has segments before any caller
        // supplies its own.
        setSegments(DEFAULT_COLORS, DEFAULT_WEIGHTS);
    }

    public void setProgressColor(int color){
        progressPaint.setColor(color);
    }

    /**
     * 设置各段占比颜色
     * @param colors 颜色
     * @param weights 权重
     */
    public void setSegments(int[] colors, float[] weights){
        if (colors==null || weights == null)
            throw new NullPointerException("colors And weights must be not null");
        if (colors.length != weights.length)
            throw new IllegalArgumentException("colors And weights length must be same");
        // The arrays are kept by reference, not copied, so later changes to them show in the next
        // draw. One RectF per segment is allocated here and reused by onDraw, and totalWeight is
        // recomputed from zero.
        segmentRects = new RectF[colors.length];
        segmentColors = colors;
        segmentWeights = weights;
        totalWeight = 0;
        for (int i = 0; i < weights.length; i++) {
            totalWeight+=weights[i];
            segmentRects[i] = new RectF();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (segmentRects == null)
            return;
        float left, bottom;
        // A non-positive maximum is replaced by the view width, and that replacement stays in the
        // field.
        if (maxProgress<=0)
            maxProgress = getWidth();
        left = 0;
        int currentRight = (int)computeWidth(progress, maxProgress);
        bottom = getHeight();

        for (int i = 0; i < segmentColors.length; i++) {
            // 添加低层矩形颜色块
            RectF tmpRect = segmentRects[i];

            segmentPaint.setColor(segmentColors[i]);
            int segmentRight = (int)computeWidth(segmentWeights[i], totalWeight);

            // The first and last segments get corners of radius 5. The last one starts 8 px
            // further left, overlapping its neighbour. Middle segments are plain rectangles placed
            // side by side through left.
            if (i == 0) {
                tmpRect.set(left, 0, left + segmentRight, bottom);
                canvas.drawRoundRect(tmpRect, 5, 5, segmentPaint);
            } else if(i == segmentColors.length - 1){
                tmpRect.set(left - 8, 0, left + segmentRight, bottom);
                canvas.drawRoundRect(tmpRect, 5, 5, segmentPaint);
            } else{
                tmpRect.set(left, 0, left + segmentRight, bottom);
                canvas.drawRect(tmpRect, segmentPaint);
            }
            left+=segmentRight;
        }
        // Drawn last, so it covers the segments from the left edge up to the progress width.
        progressRect.set(0, 0, currentRight, getHeight());
        // 添加进度矩形颜色块
        canvas.drawRect(progressRect, progressPaint);
    }

    /**
     * Scales a fraction of the view width and adds 0.5, so callers that cast to int round to
     * nearest. Example: width 300 and weight 20 of 100 gives 60.5, which casts to 60.
     */
    public float computeWidth(float segmentWeight, float totalWeight){
        return (getWidth()*(segmentWeight/totalWeight))
                + 0.5f;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    ObjectAnimator animator;

    public interface ProgressChangeListener {
        void onProgressChanged(float progress, int position);
    }
}
