/*
 * Gives every item of a RecyclerView the same offsets, read from a map keyed by side name; a side
 * missing from the map gets no space.
 */
package com.prisalin.yunshome.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Space around the items of a list, in pixels by side: "top_decoration", "bottom_decoration",
 * "left_decoration", "right_decoration".
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final Map<String, Integer> spaces;

    public SpaceItemDecoration(Map<String, Integer> spaces) {
        this.spaces = spaces;
    }

    /**
     * A missing key and a null value both give 0, so a map holding only {"top_decoration": 8}
     * offsets each item at the top alone.
     */
    private int space(String side) {
        Integer value = spaces.get(side);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space("left_decoration"), space("top_decoration"), space("right_decoration"), space("bottom_decoration"));
    }
}
