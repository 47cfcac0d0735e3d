/*
 * Filled pie chart with a label in each wedge. setData stores the list and has computeAngles give
 * each ViewDataBean a color, a share and an angle, then redraws. onDraw reads those fields and the
 * size stored in onSizeChanged to draw the wedges in list order around the view's center.
 */
package com.prisalin.yunshome.mine.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.prisalin.yunshome.mine.bean.ViewDataBean;

import java.util.ArrayList;

/**
 * 自定义扇形
 */
public class CustomPieChart extends View {

    /**
     * 全部数据
     */
    private ArrayList<ViewDataBean> data;

    private Paint paint;

    private RectF bounds;

    private int width;

    private int height;

    private int[] colors = new int[]{
            Color.BLUE, Color.DKGRAY, Color.CYAN, Color.RED, Color.GREEN
    };

    public CustomPieChart(Context context) {
        super(context);
        initPaint();
    }

    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CustomPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 设置数据
     *
     * @param viewDatas viewDatas
     */
    public void setData(ArrayList<ViewDataBean> viewDatas) {
        // computeAngles updates the beans in place, so the caller's objects carry color,
        // percentage and angle afterward.
        this.data = viewDatas;
        computeAngles();
        invalidate();
    }

    // 初始化画笔
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is in pixels; centered alignment puts the middle of each label on its anchor
        // point.
        paint.setTextSize(30);
        bounds = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 移动画布
        canvas.translate(width / 2, height / 2);
        float currentStartAngle = 0;

        float radius = Math.min(width, height) / 2;
        bounds.set(-radius, -radius, radius, radius);

        // 尚未设置数据时不绘制
        if (data == null) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            ViewDataBean viewData = data.get(i);
            // 画饼图
            paint.setColor(viewData.color);
            // With useCenter set to true each arc is closed to the center, which gives a filled
            // wedge.
            canvas.drawArc(bounds, currentStartAngle, viewData.angle, true, paint);

            // Each label sits on its wedge's middle angle at half the radius. A wedge from 0 to 90
            // degrees with radius 200 puts its label at angle 45, about (70.7, 70.7), which is
            // below and right of center because the y axis points down.
            float textAngle = currentStartAngle + viewData.angle / 2;
            paint.setColor(Color.BLACK);
            float x = (float) (radius / 2 * Math.cos(textAngle * Math.PI / 180));
            float y = (float) (radius / 2 * Math.sin(textAngle * Math.PI / 180));
            paint.setColor(Color.YELLOW);
            canvas.drawText(viewData.name, x, y, paint);
            currentStartAngle  += viewData.angle;
        }
    }

    // 计算角度
    private void computeAngles() {
        // A null or empty list leaves the beans untouched, and onDraw then draws nothing.
        if (data == null || data.size() == 0) {
            return;
        }

        float sumValue = 0;
        for (int i = 0; i < data.size(); i++) {
            ViewDataBean viewData = data.get(i);
            sumValue += viewData.value;
            // Colors cycle through the five entries, so the sixth bean gets the first color again.
            int j = i % colors.length;
            viewData.color = colors[j];
        }

        for (ViewDataBean data : data) {
            // For values 1, 1 and 2 the sum is 4, giving shares 0.25, 0.25 and 0.5 and angles 90,
            // 90 and 180.
            float percentage = data.value / sumValue;
            float angle = percentage * 360;
            data.percentage = percentage;
            data.angle = angle;
        }
    }

}
