/*
 * A signature pad. Each finger stroke is built as a smoothed Path while the finger is down and
 * painted on lift into a backing bitmap that onSizeChanged creates and fills with the background
 * colour. onDraw shows the bitmap and then the stroke in progress, so the view needs a size change
 * before its first draw or touch. clear repaints the bitmap. getSignBitmap returns it, optionally
 * cropped to the inked area, and getBitMap returns a copy of the view's drawing cache.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板
 */
public class SignView extends View {
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private Canvas bitmapCanvas;
    private Bitmap bitmap;
    private int strokeWidth = 10;//笔锋
    private int penColor = Color.BLACK;
    /**
     * Fills the bitmap and is the colour cropBlank treats as blank. setBackColor only sets this
     * field, so the fill changes at the next size change or clear, but cropBlank compares against
     * it at once.
     */
    private int backColor = Color.parseColor("#F9F9F9");
    // 上次的坐标点
    private float lastX, lastY;
    private boolean hasSign = false;//判断是否有签名


    public SignView(Context context) {
        super(context);
        initPaint(context);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(penColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap is made on every size change, so anything drawn at the old size is
        // discarded.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawColor(backColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawPath(path, paint);
    }

    /**
     * Always returns true so the view receives the whole gesture. Every event, handled or not,
     * requests a redraw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(event);
                break;

            case MotionEvent.ACTION_MOVE:
                continueStroke(event);
                break;
            case MotionEvent.ACTION_UP:
                hasSign = true;
                // On lift the stroke is painted into the bitmap and the path is reset, so onDraw
                // then shows it from the bitmap alone. hasSign turns true even for a tap with no
                // movement.
                bitmapCanvas.drawPath(path, paint);
                path.reset();
                break;
        }

        invalidate();
        return true;
    }

    private void startStroke(MotionEvent event) {
        path.reset();
        float x = event.getX();
        float y = event.getY();
        lastX = x;
        lastY = y;
        path.moveTo(x, y);
    }

    private void continueStroke(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float preX = lastX;
        float preY = lastY;
        float dx = Math.abs(x - preX);
        float dy = Math.abs(y - preY);
        // Moves under 3 px on both axes are skipped without updating lastX and lastY, so small
        // jitters add up until one passes the threshold. Example: from last point (10,10), a move
        // to (12,11) is ignored. A later (14,12) gives dx 4 and adds a curve with control point
        // (10,10) ending at (12,11).
        if (dx >= 3 || dy >= 3) {
            float cX = (x + preX) / 2;
            float cY = (y + preY) / 2;
            // 二次曲线 控制点 是 上一个坐标点, 终点是  当前点 和 上一个坐标点 的中点。
            path.quadTo(preX, preY, cX, cY);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Acts only once onSizeChanged has created the bitmap. It repaints that same bitmap with the
     * background colour and resets hasSign, but leaves any in-progress path as it is.
     */
    public void clear() {
        hasSign = false;
        if (bitmapCanvas != null) {
            paint.setColor(penColor);
            bitmapCanvas = null;
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(backColor);
            paint.setColor(penColor);
            invalidate();
        }
    }

    /**
     * When clearBlank is false this returns the view's own bitmap, so later strokes or a clear
     * change it. With clearBlank the result comes from cropBlank.
     */
    public Bitmap getSignBitmap(boolean clearBlank, int blank) {
        Bitmap sigBitmap = bitmap;
        if (clearBlank)
            sigBitmap = cropBlank(sigBitmap, blank);
        return sigBitmap;

    }

    /**
     * Snapshots what onDraw shows, including a stroke in progress, through the drawing cache. It
     * copies the cache before disabling it and returns null when no cache could be built.
     */
    public Bitmap getBitMap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap cache = getDrawingCache();
        Bitmap bmp = cache != null ? Bitmap.createBitmap(cache) : null;
        setDrawingCacheEnabled(false);
        return bmp;
    }

    /*
     * 裁剪bitmap
     */
    private Bitmap cropBlank(Bitmap bp, int blank) {
        // Finds the bounding box of pixels not exactly equal to backColor. Rows are scanned from
        // the top and the bottom, then columns from the left and the right, and the box is padded
        // by blank pixels, clamped to the bitmap.
        int HEIGHT = bp.getHeight();
        // Each edge stays 0 when no row or column differs from backColor.
        int top = 0, left = 0, right = 0, bottom = 0;
        int WIDTH = bp.getWidth();

        int[] pixs = new int[WIDTH];

        boolean isStop;

        for (int y = 0; y < HEIGHT; y++) {
            bp.getPixels(pixs, 0, WIDTH, 0, y, WIDTH, 1);
            isStop = false;

            for (int pix : pixs) {
                if (pix != backColor) {
                    top = y;
                    isStop = true;
                    break;
                }
            }

            if (isStop) {
                break;
            }
        }

        for (int y = HEIGHT - 1; y >= 0; y--) {
            bp.getPixels(pixs, 0, WIDTH, 0, y, WIDTH, 1);
            isStop = false;

            for (int pix : pixs) {
                if (pix != backColor) {
                    bottom = y;
                    isStop = true;
                    break;
                }
            }

            if (isStop) {
                break;
            }
        }

        pixs = new int[HEIGHT];

        for (int x = 0; x < WIDTH; x++) {
            bp.getPixels(pixs, 0, 1, x, 0, 1, HEIGHT);
            isStop = false;

            for (int pix : pixs) {
                if (pix != backColor) {
                    left = x;
                    isStop = true;
                    break;
                }
            }

            if (isStop) {
                break;
            }
        }

        for (int x = WIDTH - 1; x > 0; x--) {
            bp.getPixels(pixs, 0, 1, x, 0, 1, HEIGHT);
            isStop = false;

            for (int pix : pixs) {
                if (pix != backColor) {
                    right = x;
                    isStop = true;
                    break;
                }
            }

            if (isStop) {
                break;
            }
        }

        // Negative padding counts as 0. Example: box 40,30,200,120 with blank 10 in a 300x200 bitmap
        // gives 30,20,210,130, a 180x110 crop.
        if (blank < 0) {
            blank = 0;
        }
        int newleft = (left - blank) > 0 ? (left - blank) : 0;
        int newtop = (top - blank) > 0 ? (top - blank) : 0;
        int newright = (right + blank) > WIDTH - 1 ? WIDTH - 1 : (right + blank);
        int newbottom = (bottom + blank) > HEIGHT - 1 ? HEIGHT - 1 : (bottom + blank);

        if (newleft == 0 && newtop == 0 && newright == 0 && newbottom == 0) {
            newleft = 1;
            newtop = 1;
            newright = 351;
            newbottom = 251;
        }
        return Bitmap.createBitmap(bp, newleft, newtop, newright - newleft, newbottom - newtop);
    }

    public void setPaintWidth(int mPaintWidth) {
        this.strokeWidth = mPaintWidth > 0 ? mPaintWidth : 10;
        paint.setStrokeWidth(strokeWidth);
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setPenColor(int mPenColor) {
        this.penColor = mPenColor;
        paint.setColor(mPenColor);
    }

    public boolean isHasSign() {
        return hasSign;
    }

    public void setHasSign(boolean mHasSign) {
        hasSign = mHasSign;
    }
}
