/*
 * Builds a Drawable that fills its bounds with one colour, outlines them with a 1 dp border, and
 * tiles a faint copy of the given text across them, rotated 20 degrees. The builder holds only the
 * two colours. build captures them, with the text and screen density, into a new
 * WatermarkDrawable, so later builder calls do not change drawables already built.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Builds a background with a fill, a border and a watermark text (the viewer's name and id)
 * repeated slantwise over it.
 */
public class ShapeDrawableBuilder {

    /**
     * Zero unless set, which is fully transparent, so an unset fill or border draws nothing
     * visible.
     */
    private int fillColor;
    private int strokeColor;

    public static ShapeDrawableBuilder create() {
        return new ShapeDrawableBuilder();
    }

    public ShapeDrawableBuilder fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public ShapeDrawableBuilder strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public Drawable build(Context context, String text) {
        float density = context.getResources().getDisplayMetrics().density;
        return new WatermarkDrawable(fillColor, strokeColor, text, density);
    }

    private static class WatermarkDrawable extends Drawable {
        /**
         * Black at 0x1A of 0xFF alpha, roughly a tenth, so the text stays faint over the fill.
         */
        private static final int TEXT_COLOR = 0x1A000000;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int fillColor;
        private final int strokeColor;
        private final String text;
        private final float density;

        WatermarkDrawable(int fillColor, int strokeColor, String text, float density) {
            this.fillColor = fillColor;
            this.strokeColor = strokeColor;
            this.text = text;
            this.density = density;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawRect(bounds, paint);
            paint.setStyle(Paint.Style.STROKE);
            // The border is one dp wide and centred on the bounds' edge, so half of it lies
            // outside them.
            paint.setStrokeWidth(density);
            paint.setColor(strokeColor);
            canvas.drawRect(bounds, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(TEXT_COLOR);
            paint.setTextSize(14 * density);
            // Each copy is followed by 40 dp of space. At density 2, text 100 px wide repeats
            // every 180 px, with rows 160 px apart.
            float stepX = paint.measureText(text) + 40 * density;
            float stepY = 80 * density;
            // save and restore undo the clip and rotation, so whatever draws after this drawable
            // is not turned or clipped.
            canvas.save();
            canvas.clipRect(bounds);
            // A negative angle turns the text rows counter-clockwise about the centre of the
            // bounds.
            canvas.rotate(-20, bounds.exactCenterX(), bounds.exactCenterY());
            // Rotated rows must still reach the corners, so they start one diagonal outside.
            int reach = Math.max(bounds.width(), bounds.height());
            for (float y = bounds.top - reach; y < bounds.bottom + reach; y += stepY) {
                for (float x = bounds.left - reach; x < bounds.right + reach; x += stepX) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the text, and any fill with alpha, lets what is behind show
            // through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
