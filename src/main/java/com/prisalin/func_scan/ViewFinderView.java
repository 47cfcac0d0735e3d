package com.prisalin.func_scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * The scan frame over the camera preview: a clear rectangle, its width a ratio of the view's and
 * its height a ratio of its own width, centred in a dimmed surround.
 */
public class ViewFinderView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private float widthRatio = 0.75f;
    private float heightWidthRatio = 1f;
    private final Rect framingRect = new Rect();

    public ViewFinderView(Context context) {
        super(context);
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(Color.GREEN);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setHeightWidthRatio(float heightWidthRatio) {
        this.heightWidthRatio = heightWidthRatio;
    }

    /** The frame in this view's coordinates. */
    public Rect getFramingRect() {
        int width = (int) (getWidth() * widthRatio);
        int height = (int) (width * heightWidthRatio);
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        framingRect.set(left, top, left + width, top + height);
        return framingRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(frame, borderPaint);
    }
}
