/*
 * A labelled row that shows a selected value beside an arrow icon, inflated from view_item_select.
 * The constructor reads the label, the label colour (default c_666666) and the value hint from the
 * SelectItemView attributes. setText and getText access the value text untrimmed, and
 * setSelectable switches the enabled state together with the arrow's visibility.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.R;

public class SelectItemView extends LinearLayout {
    private TextView selectText;
    private ImageView arrowIcon;

    public SelectItemView(Context context) {
        // With null attributes every styled attribute falls back to its default, so the label
        // shows only the colon and padding.
        this(context, null);
    }

    public SelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_item_select, this);

        TextView keyTextView = ViewFinder.findView(rootView, R.id.left);
        selectText = ViewFinder.findView(rootView, R.id.select);
        arrowIcon = ViewFinder.findView(rootView, R.id.right);

        // 设置属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectItemView);
        String leftText = typedArray.getString(R.styleable.SelectItemView_select_item_view_left);
        String rightHint = typedArray.getString(R.styleable.SelectItemView_select_item_view_right_hint);
        int left_color = typedArray.getColor(R.styleable.SelectItemView_select_item_view_left_color, context.getResources().getColor(R.color.c_666666));
        keyTextView.setTextColor(left_color);
        keyTextView.setText(String.format("%s：    ", leftText == null ? "" : leftText));
        selectText.setHint(rightHint);
        typedArray.recycle();
    }

    public void setText(String text){
        selectText.setText(text);
    }


    public String getText(){
        return selectText.getText().toString();
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's layout space while it is hidden. Disabling the
     * row does not by itself change what the child views draw.
     */
    public void setSelectable(boolean selectable) {
        setEnabled(selectable);
        arrowIcon.setVisibility(selectable ? VISIBLE : INVISIBLE);
    }
}
