/*
 * A LinearLayout that caps its measured height. The cap comes from a maxHeight attribute or, when
 * that is zero, from a fraction of the screen height, and onMeasure applies it as an AT_MOST
 * limit.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.utils.ScreenUtil;

/**
 * 可以设置最大高度的LinearLayout
 */
public class MaxHeightLinearLayout extends LinearLayout {

    private int maxHeight;
    private float maxHeightScale = 0.5f;

    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // match_parent or wrap_content give negative values here, which skip the screen fallback
        // and leave the parent's spec in place.
        maxHeight = arr.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        if (maxHeight == 0) {
            maxHeightScale = arr.getFloat(R.styleable.MaxHeightRecyclerView_maxHeightScale, maxHeightScale);
            // With the default scale of 0.5 on a 1920 px screen, the cap is 960 px.
            maxHeight = (int) (ScreenUtil.getScreenHeight(context) * maxHeightScale);
        }
        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive cap replaces the parent's height spec. The one-argument constructor reads no
        // attributes, so there maxHeight stays 0 and the parent's spec passes through.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ?
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                : heightMeasureSpec);
    }
}
