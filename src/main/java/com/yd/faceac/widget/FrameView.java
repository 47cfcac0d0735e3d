/*
 * Draws a round face frame. A background color covers the whole view, then come a thin ring at
 * 138dp, 180 tick marks between 124dp and 134dp, and a 4dp ring at 118dp. Last, a 118dp disc is
 * filled with XOR transfer mode over what is already drawn.
 */
package com.yd.faceac.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.yd.faceac.R;

public class FrameView extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.XOR);

    public FrameView(Context context) {
        this(context, null);
    }

    public FrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float centerX;
    private float centerY;

    @Override
    protected void onDraw(Canvas canvas) {
        // The center is taken once, on the first draw where centerX is still zero; for example, a
        // 1080×1920 view gives 540, 960. Later size changes keep that center.
        if (centerX <= 0) {
            centerX = getWidth() >> 1;
            centerY = getHeight() >> 1;
        }

        canvas.drawColor(getResources().getColor(R.color.yd_face_frame_bg));
        paint.setStrokeWidth(dpToPx(0.8f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.yd_face_frame_color));
        // The paint is shared across draws and ends each one in XOR mode, so the mode is cleared
        // first.
        paint.setXfermode(null);
        canvas.drawCircle(centerX, centerY, dpToPx(138), paint);

        float radio_Big = dpToPx(134);
        float radio_Small = dpToPx(124);


        for (int degree = 0; degree < 360; degree += 2) {
            double radian = Math.toRadians(degree);
            float sin = (float) Math.sin(radian);
            float cos = (float) Math.cos(radian);
            // x uses sin and y uses cos, so 0 degrees points straight down from the center.
            canvas.drawLine(sin * radio_Big + centerX, cos * radio_Big + centerY,
                    sin * radio_Small + centerX, cos * radio_Small + centerY, paint);
        }
        paint.setStrokeWidth(dpToPx(4f));
        canvas.drawCircle(centerX, centerY, dpToPx(118), paint);
        paint.setXfermode(xferMode);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, dpToPx(118), paint);
    }

    private int dpToPx(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Rounds to nearest: at density 3, 0.8dp gives 2.4 + 0.5 = 2.9, which truncates to 2
        // pixels.
        return (int) (dp * displayMetrics.density + 0.5f);
    }
}
