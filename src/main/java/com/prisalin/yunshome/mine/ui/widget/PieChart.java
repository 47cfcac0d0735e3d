/*
 * Ring chart in which each value becomes an arc whose length is its share of the total, drawn over
 * a light grey ring. setItem or showData stores the values, sums them, precomputes start and sweep
 * angles and picks colors; onDraw only reads those arrays. The view is always sized to a square of
 * twice the radius, whatever the parent allows, so setRadius should come before layout.
 */
package com.prisalin.yunshome.mine.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.prisalin.yunshome.base.util.DensityUtils;

public class PieChart extends View {

    private Context context;
    private float[] values;
    private String[] colors;
    private float[] percents;
    private float total;
    /**
     * Radius in pixels; 200 until setRadius converts a dp value.
     */
    private float radius = 200;

    //画圆弧 起始角度集合
    private float[] startAngles;
    //画圆弧 旋转角度
    private float[] sweepAngles;

    /**
     * color palette
     */
    private static final String[] PALETTE_COLORS = new String[]{
            "#FA6135",
            "#57DDF5",
            "#6A5ACD",
            "#20B2AA",
            "#00BFFF",
            "#CD5C5C",
            "#8B658B",
            "#CD853F",
            "#006400",
            "#FF4500",
            "#D8BFD8",
            "#4876FF",
            "#FF00FF",
            "#FF83FA",
            "#0000FF",
            "#363636",
            "#FFDAB9",
            "#90EE90",
            "#8B008B",
            "#00BFFF",
            "#00FF00",
            "#006400",
            "#00FFFF",
            "#668B8B",
            "#000080",
            "#008B8B",
    };


    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Takes dp and stores pixels, which onMeasure and onDraw both use.
     */
    public void setRadius(float radius) {
        this.radius = DensityUtils.dp2px(context, radius);
    }

    //设置构成饼图的数据
    public void setItem(float[] item) {
        // Null or empty input still replaces values but keeps the old angle arrays and colors;
        // onDraw then draws only the grey ring. Non-empty input resets colors to the built-in
        // palette, so custom colors must be set after this call.
        this.values = item;
        if (item != null && item.length > 0) {
            computeTotal();
            computeAngles();
            this.colors = PALETTE_COLORS;
        }
    }


    /**
     * Stores the values, which resets colors to the palette, then applies the given colors if
     * non-empty, and redraws.
     */
    public void showData(float[] mValues,
                         String[] colors,
                         PieChart.OnPieSelectListener onPieSelectListener) {
        setItem(mValues);
        setColors(colors);
        refresh();
    }


    public void setColors(String[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The ring sits on an oval inset 12 dp from a square whose side is twice the radius. The
        // grey backdrop uses a 25 dp stroke, and the data arcs use a narrower 15 dp stroke on the
        // same oval.
        float letftop = 0;
        float rightbottom = radius * 2;
        Paint paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setStyle(Paint.Style.STROKE);//设置只画边框
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DensityUtils.dp2px(context, 25.0f)); //圆环粗细

        int interval = DensityUtils.dp2px(context, 12.0f); //圆弧上半径和外背景差值
        RectF oval = new RectF(letftop + interval, letftop + interval, rightbottom - interval, rightbottom - interval);
        paint.setColor(Color.parseColor("#EFF0F1"));
        canvas.drawArc(oval, 0.0f, 359f, false, paint);
        paint.setStrokeWidth(DensityUtils.dp2px(context, 15.0f)); //圆环粗细
        oval = new RectF(letftop + interval, letftop + interval, rightbottom - interval, rightbottom - interval);
        if (values != null) {
            // Arc i uses colors[i], so the color array needs at least as many entries as values.
            for (int i = 0; i < values.length; i++) {

                paint.setColor(Color.parseColor(colors[i]));
                canvas.drawArc(oval, startAngles[i], sweepAngles[i], false, paint);
            }
        }

    }


    public interface OnPieSelectListener {
    }

    //计算Item的和
    private void computeTotal() {
        total = 0f;
        for (float value : values) {
            total += value;
        }
    }

    //计算[占比]以及[对应开始角度 旋转角度]
    private void computeAngles() {
        if (values != null && values.length > 0) {
            percents = new float[values.length];//每个item的占比数组
            startAngles = new float[values.length];
            sweepAngles = new float[values.length];
            float start = 0f;
            for (int i = 0; i < values.length; i++) {
                // Share of each value in the total.
                percents[i] = (float) (values[i] * 1.0 / total * 1.0);
            }
            // Each arc starts where the previous one ended. For values {1, 3}, the shares are 0.25
            // and 0.75, so the starts are 0 and 90 degrees and the sweeps 90 and 270, measured
            // clockwise from the 3 o'clock position.
            for (int i = 0; i < percents.length; i++) {
                if (i == 1) {
                    start = percents[i - 1] * 360;
                } else if (i > 1) {
                    start = percents[i - 1] * 360 + start;
                }
                startAngles[i] = start;
                sweepAngles[i] = percents[i] * 360;
            }
        }
    }


    public void refresh() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measure specs are ignored; the view is a square whose side is twice the radius.
        float mWidth = this.radius * 2;
        float mHeight = this.radius * 2;
        this.setMeasuredDimension((int) mWidth, (int) mHeight);//自定义圆的大小
    }
}
