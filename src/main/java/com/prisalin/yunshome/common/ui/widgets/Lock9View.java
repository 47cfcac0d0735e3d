/*
 * Draws a 3 x 3 grid of dots scaled to the view's width and turns a touch gesture into an ordered
 * list of dot numbers. onTouchEvent adds each dot the finger newly reaches to path and reports the
 * partial path; on lift it reports the whole path and clears it. onDraw reads path and the last
 * finger position to draw the joining segments, a trailing line to the finger, and all nine dots.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine-dot gesture lock: a square of 3 x 3 dots, numbered 0 to 8 row by row, joined by the
 * finger's path. Each newly joined dot is reported, and the whole path when the finger lifts.
 */
public class Lock9View extends View {

    public interface GestureCallback {
        void onGestureChanged(int[] result);

        void onGestureFinished(int[] result);
    }

    private static final int NORMAL_COLOR = Color.parseColor("#D8D8D8");
    private static final int SELECTED_COLOR = Color.parseColor("#FFCE42");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<>();
    private GestureCallback gestureCallback;
    private float fingerX;
    private float fingerY;

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureCallback(GestureCallback gestureCallback) {
        this.gestureCallback = gestureCallback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The view is square at the offered width, so the three columns and three rows are equal
        // cells.
        setMeasuredDimension(width, width);
    }

    private float cell() {
        return getWidth() / 3f;
    }

    private float centerX(int dot) {
        // The column is dot % 3 and the row is dot / 3; dot 5 sits in column 2, row 1, centred at
        // (2.5 * cell, 1.5 * cell).
        return cell() * (dot % 3 + 0.5f);
    }

    private float centerY(int dot) {
        return cell() * (dot / 3 + 0.5f);
    }

    /** The dot under (x, y), or -1: a dot is hit within a third of its cell from its centre. */
    private int dotAt(float x, float y) {
        for (int dot = 0; dot < 9; dot++) {
            // The hit radius is twice the drawn radius of cell() / 6. On a 300 px view a cell is
            // 100 px, a dot is drawn with radius about 16.7 px, and it is hit within about 33.3
            // px.
            if (Math.hypot(x - centerX(dot), y - centerY(dot)) < cell() / 3) {
                return dot;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                // fall through: the first dot may be under the finger already
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(fingerX, fingerY);
                // A dot is added only when a touch sample lands inside its hit circle, and at most
                // once. The result therefore never repeats a number and holds at most nine
                // entries.
                if (dot >= 0 && !path.contains(dot)) {
                    path.add(dot);
                    if (gestureCallback != null) {
                        gestureCallback.onGestureChanged(result());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap or drag that hit no dot ends without any callback.
                if (!path.isEmpty() && gestureCallback != null) {
                    gestureCallback.onGestureFinished(result());
                }
                // Clearing on lift means the next draw shows no path and no trailing line.
                path.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                path.clear();
                break;
            default:
        }
        // Returning true for every action, including DOWN, keeps the following MOVE and UP events
        // coming to this view.
        invalidate();
        return true;
    }

    private int[] result() {
        // Each report gets a fresh array, so a callback holding an earlier result sees no later
        // changes.
        int[] result = new int[path.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = path.get(i);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(cell() / 20);
        paint.setColor(SELECTED_COLOR);
        // One segment per pair of consecutive dots; a path 0, 4, 8 draws two lines.
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)),
                    centerX(path.get(i)), centerY(path.get(i)), paint);
        }
        if (!path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
        }
        for (int dot = 0; dot < 9; dot++) {
            // Dots are drawn after the lines so they sit on top of them; joined dots take the
            // selected colour.
            paint.setColor(path.contains(dot) ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(centerX(dot), centerY(dot), cell() / 6, paint);
        }
    }
}
