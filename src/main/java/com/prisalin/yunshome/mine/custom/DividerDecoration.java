/*
 * getItemOffsets reserves size pixels after each item, and onDraw paints that same gap. Both read
 * the one orientation fixed at construction, so the offsets and the drawing always agree.
 */
package com.prisalin.yunshome.mine.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain divider of the given thickness (px) and colour after every item, below it in a vertical
 * list and to its right in a horizontal one.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    /**
     * The context is not used; color goes straight to Paint.setColor, so it must be an ARGB int,
     * not a resource id.
     */
    public DividerDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than DividerItemDecoration.VERTICAL, even an unknown one, takes the
        // horizontal branch.
        if (orientation == DividerItemDecoration.VERTICAL) {
            // Space goes below every item, the last one included.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited; onDraw runs before the items are drawn, so it paints
        // the gaps opened by getItemOffsets.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == DividerItemDecoration.VERTICAL) {
                // Spans the parent's width inside its horizontal padding, from the child's bottom
                // down size pixels.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                canvas.drawRect(child.getRight(), parent.getPaddingTop(),
                        child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
