/*
 * A row for one education level: a color indicator image plus level, percent and count texts, all
 * filled from XML attributes when it is inflated. Each setter updates one text and returns this,
 * so calls can be chained, for example setLevel(a).setPercent(b).setCount(c).
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisalin.yunshome.common.R;

/**
 * 教育经历组件
 */
public class EducationView extends RelativeLayout {

    private RelativeLayout rootLayout;
    private ImageView colorIndicator;
    private TextView levelText;
    private TextView percentText;
    private TextView countText;

    public EducationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View root = LayoutInflater.from(context).inflate(R.layout.education_view, this);
        rootLayout = root.findViewById(R.id.ll_education_root);
        colorIndicator = root.findViewById(R.id.iv_education_color);
        levelText = root.findViewById(R.id.tv_education_level);
        percentText = root.findViewById(R.id.tv_education_percent);
        countText = root.findViewById(R.id.tv_education_count);
        applyAttributes(context, attrs);
    }

    /**
     * Public, so it can be called again with another attribute set; each call overwrites the
     * indicator and all three texts.
     */
    public void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EducationView);
        // Without the education_view attribute the indicator falls back to the
        // mine_shape_rect_ff4623 drawable. Missing text attributes come back as null, which a
        // TextView shows as empty text.
        int indicatorRes = ta.getResourceId(R.styleable.EducationView_education_view, R.drawable.mine_shape_rect_ff4623);
        String level = ta.getString(R.styleable.EducationView_education_level);
        String percent = ta.getString(R.styleable.EducationView_education_percent);
        String count = ta.getString(R.styleable.EducationView_education_count);
        ta.recycle();

        colorIndicator.setImageResource(indicatorRes);
        levelText.setText(level);
        countText.setText(count);
        percentText.setText(percent);

    }

    public  EducationView setLevel(String level) {
        if (levelText != null) {
            levelText.setText(level);
        }
        return this;
    }

    public EducationView setPercent(String percent) {
        if (percentText != null) {
            percentText.setText(percent);
        }
        return this;
    }

    public EducationView setCount(String count) {
        if (countText != null) {
            countText.setText(count);
        }
        return this;
    }
}
