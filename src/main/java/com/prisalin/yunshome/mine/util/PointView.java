/*
 * Small status indicator that draws one, two or three filled dots, in the colors passed to
 * setColor, centered in the view. onMeasure works out the center and the dot positions from the
 * measure specs, and onDraw picks a layout by the number of colors. Any other count draws nothing.
 */
package com.prisalin.yunshome.mine.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制状态点
 */
public class PointView extends View {
    private int centerX;

    private int centerY;

    /**
     * Dot radius in pixels.
     */
    private int radius = 6;

    private List<Integer> colorList = new ArrayList<>();

    private int[] twoPointX = new int[2];

    private int[] threePointX = new int[3];

    public PointView(Context context) {
        super(context);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = MeasureSpec.getSize(widthMeasureSpec) / 2;
        centerY = MeasureSpec.getSize(heightMeasureSpec) / 2;

        // Two dots sit one radius plus 1 px either side of center, so their edges are 2 px apart;
        // for a width of 100 they land at x 43 and 57.
        twoPointX[0] = MeasureSpec.getSize(widthMeasureSpec) / 2 - radius - 1;
        twoPointX[1] = MeasureSpec.getSize(widthMeasureSpec) / 2 + radius + 1;

        // Three dots are spaced two radii plus 2 px apart; for a width of 100 they land at x 36,
        // 50 and 64.
        threePointX[0] = MeasureSpec.getSize(widthMeasureSpec) / 2 - radius - radius - 2;
        threePointX[1] = centerX;
        threePointX[2] = MeasureSpec.getSize(widthMeasureSpec) / 2 + radius + radius + 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paintRing = new Paint();


        if (colorList.size() == 1) {
            paintRing.setAntiAlias(true);
            paintRing.setColor(colorList.get(0));
            // 一个圆
            canvas.drawCircle(centerX, centerY, radius, paintRing);
        } else if (colorList.size() == 2) {
            // 两个圆
            for (int i = 0; i < colorList.size(); i++) {
                paintRing.setAntiAlias(true);
                paintRing.setColor(colorList.get(i));
                canvas.drawCircle(twoPointX[i], centerY, radius, paintRing);
            }
        } else if (colorList.size() == 3) {
            // 三个圆
            for (int i = 0; i < colorList.size(); i++) {
                paintRing.setAntiAlias(true);
                paintRing.setColor(colorList.get(i));
                canvas.drawCircle(threePointX[i], centerY, radius, paintRing);
            }
        }
    }

    /**
     * 给圆的颜色赋值
     *
     * @param arcColor 颜色集合
     */
    public void setColor(List<Integer> arcColor) {
        // The given list is stored as is and the view redraws.
        this.colorList = arcColor;
        invalidate();
    }
}
