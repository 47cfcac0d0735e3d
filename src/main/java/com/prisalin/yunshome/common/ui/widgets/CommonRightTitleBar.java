/*
 * A title bar with a back area, a title and a right-hand text. init inflates the layout and caches
 * the child views, then applyAttributes reads the CommonTitleBar attributes to set the texts,
 * icon, visibility and background. Later calls replace these values or attach click listeners to
 * the back area and the right text.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.prisalin.yunshome.common.R;

/**
 * 自定义的标题栏组件
 */
public class CommonRightTitleBar extends RelativeLayout {
    private TextView titleText;
    private TextView rightText;
    private FrameLayout backContainer;
    private RelativeLayout titleContainer;
    private ImageView backIcon;


    public CommonRightTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.common_right_title_bar, this);
        titleContainer = findViewById(R.id.ll_common_right_title);
        backContainer = findViewById(R.id.fl_common_right_title_back);
        backIcon = findViewById(R.id.iv_common_title_back);
        titleText = findViewById(R.id.tv_right_title);
        rightText = findViewById(R.id.tv_manager_org_name);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Reads the CommonTitleBar attribute set, so this bar accepts the same title attributes as
        // that one.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        String titleStr = ta.getString(R.styleable.CommonTitleBar_title_name);
        // Without title_left_icon the black back arrow drawable is used. The back area and the
        // right text are shown unless their attributes are false.
        int backIconRes = ta.getResourceId(R.styleable.CommonTitleBar_title_left_icon, R.drawable.common_ic_title_back_black);
        String rightStr = ta.getString(R.styleable.CommonTitleBar_title_right_text);
        boolean showBackIcon = ta.getBoolean(R.styleable.CommonTitleBar_title_show_back_left, true);
        boolean showRightText = ta.getBoolean(R.styleable.CommonTitleBar_title_show_right_text, true);
        int backgroundColor = ta.getColor(R.styleable.CommonTitleBar_title_background_color, context.getResources().getColor(R.color.c_FFFFFF));
        ta.recycle();

        if (showBackIcon) {
            this.backContainer.setVisibility(View.VISIBLE);
        } else {
            backContainer.setVisibility(View.GONE);
        }

        if (showRightText) {
            rightText.setVisibility(VISIBLE);
            rightText.setText(rightStr);
        } else {
            // A hidden right text uses INVISIBLE and still takes its space, while a hidden back
            // area uses GONE and takes none.
            rightText.setVisibility(View.INVISIBLE);
        }

        titleText.setText(titleStr);
        backIcon.setImageResource(backIconRes);
        // The color is applied to the inner container, not to this view itself.
        titleContainer.setBackgroundColor(backgroundColor);
    }

    public void setBackVisibility(int visibily) {
        backContainer.setVisibility(visibily);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        // The listener goes on the container around the icon, so the whole back area responds to
        // taps.
        backContainer.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(View.OnClickListener listener){
        rightText.setOnClickListener(listener);
    }

    public void setTitle(String titleStr) {
        titleText.setText(titleStr);
    }

    public void setTitleRight(String titleStr) {
        rightText.setText(titleStr);
    }

    public String getTitle(){
        return titleText.getText().toString();
    }

    public void setTitleBackground(int resId) {
        // Takes a color resource id and resolves it here, unlike setRightTextColor, which takes a
        // ready color int.
        titleContainer.setBackgroundColor(getResources().getColor(resId));
    }

    public void setRightTextColor(@ColorInt int color) {
        if (rightText != null) {
            rightText.setTextColor(color);
        }
    }

    public void setRightTextVisiblity(int visiblity){
        if (rightText != null) {
            rightText.setVisibility(visiblity);
        }
    }

}
