/*
 * Compound view that inflates a layout holding two text views into itself and fills them from the
 * lefttext and righttext XML attributes, with setters to change either text later.
 */
package com.prisalin.yunshome.mine.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.yunshome.mine.R;

/**
 * 自定义左右布局的Textview
 */
public class CustomLeftRightTextView extends LinearLayout {
    private TextView leftView;

    private TextView rightView;

    public CustomLeftRightTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public CustomLeftRightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomLeftRightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root and attach set to true puts the layout's views inside
        // this LinearLayout, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.mine_view_custom_textview, this, true);
        leftView = findViewById(R.id.tv_left);
        rightView = findViewById(R.id.tv_right);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
            R.styleable.textviewLeftRight);
        String leftText = typedArray.getString(R.styleable.textviewLeftRight_lefttext);
        String rightText = typedArray.getString(R.styleable.textviewLeftRight_righttext);
        // Recycling after reading both strings returns the array to the system.
        typedArray.recycle();

        // An absent attribute gives null and leaves the layout's own text. The one-argument
        // constructor passes null attributes, so its views keep the layout's text.
        if (leftText != null) {
            leftView.setText(leftText);
        }
        if (rightText != null) {
            rightView.setText(rightText);
        }
    }

    public void setTvLeft(String tv) {
        leftView.setText(tv);
    }

    public void setTvRight(String tv) {
        rightView.setText(tv);
    }
}
