/*
 * A labelled row with a left label, a right text and optional top and bottom divider lines, all
 * set from XML attributes when it is inflated; afterwards only the right text can take a click
 * listener.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.R;

/**
 * 可点击的itemView
 */
public class ClickItemView extends LinearLayout {

    TextView rightText;

    public ClickItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.common_view_item_click, this);
        TextView tvLeft = ViewFinder.findView(view, R.id.tv_click_left);
        rightText = ViewFinder.findView(view, R.id.tv_click_right);
        View vLineTop = ViewFinder.findView(view, R.id.v_line_top);
        View vLineBottom = ViewFinder.findView(view, R.id.v_line_bottom);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClickItemView);
        String textLeft = array.getString(R.styleable.ClickItemView_click_item_view_left);
        String textRight = array.getString(R.styleable.ClickItemView_click_item_view_right);
        boolean showLineTop = array.getBoolean(R.styleable.ClickItemView_click_item_view_show_line_top, false);
        boolean showLineBottom = array.getBoolean(R.styleable.ClickItemView_click_item_view_show_line_bottom, false);
        array.recycle();

        // A missing attribute becomes an empty string, so "null" is never shown, and the left text
        // always ends with a full-width colon and padding spaces.
        tvLeft.setText(String.format("%s：    ", textLeft == null ? "" : textLeft));
        rightText.setText(String.format("%s", textRight == null ? "" : textRight));
        // Both dividers default to GONE, so they take no space unless show_line_top or
        // show_line_bottom is true.
        vLineTop.setVisibility(showLineTop ? VISIBLE : GONE);
        vLineBottom.setVisibility(showLineBottom ? VISIBLE : GONE);
    }

    public void setOnClickListenerRight(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
