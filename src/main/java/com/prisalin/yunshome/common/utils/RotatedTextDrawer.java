package com.prisalin.yunshome.common.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a label of a round chart turned along its slice.
 */
public class RotatedTextDrawer {

    private static final RotatedTextDrawer INSTANCE = new RotatedTextDrawer();

    public static RotatedTextDrawer getInstance() {
        return INSTANCE;
    }

    /**
     * Draws the text at (x, y) turned by the angle in degrees; when rotate is false it is drawn
     * level.
     */
    public void drawText(String text, float x, float y, float angle, Canvas canvas, Paint paint, boolean rotate) {
        canvas.save();
        if (rotate) {
            canvas.rotate(angle, x, y);
        }
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }
}
