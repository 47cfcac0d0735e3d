/*
 * A horizontal row with a colored dot, a year label, a count, a SpringProgressView bar and a
 * percent text. init inflates the layout and caches the children, then applyAttributes fills them
 * from XML. The chained setters change single parts later, and each returns this. The dot color is
 * held in a private copy of the circle drawable, kept in circleBackground, so setCircleColor can
 * recolor it.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prisalin.yunshome.common.R;

public class HorizontalBgView extends LinearLayout {

    private ImageView circleView;
    private TextView yearText;
    private TextView yearCount;
    private SpringProgressView progressView;
    private TextView percentText;

    /**
     * Set in applyAttributes; until then setCircleColor does nothing.
     */
    private GradientDrawable circleBackground;

    public HorizontalBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.common_bg_horizontal_view, this);
        circleView = findViewById(R.id.iv_year_circle_view);
        yearText = findViewById(R.id.tv_year_text);
        yearCount = findViewById(R.id.tv_year_count);
        progressView = findViewById(R.id.pb_year_view);
        percentText = findViewById(R.id.tv_year_count_percent);

        applyAttributes(context, attrs);
    }


    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalBgView);
        // The dot and the bar both default to the c_D72300 color resource when no color attribute
        // is given, and progress defaults to 0.
        int circleColor = ta.getColor(R.styleable.HorizontalBgView_pb_circle_color, getResources().getColor(R.color.c_D72300));
        String yearStr = ta.getString(R.styleable.HorizontalBgView_pb_year_text);
        String countStr = ta.getString(R.styleable.HorizontalBgView_pb_year_count);
        String percentStr = ta.getString(R.styleable.HorizontalBgView_pb_year_percent);
        int progress = ta.getInteger(R.styleable.HorizontalBgView_pb_year_progress, 0);
        int progressColor = ta.getColor(R.styleable.HorizontalBgView_pb_year_progress_color, getResources().getColor(R.color.c_D72300));
        ta.recycle();

        // mutate() gives this view its own drawable state, so setColor does not recolor other
        // views that use the same resource. The cast needs the resource to be a shape (gradient)
        // drawable.
        circleBackground = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.common_bg_horizontal_circle_bg).mutate();
        circleBackground.setColor(circleColor);
        circleView.setBackground(circleBackground);

        yearText.setText(yearStr);

        yearCount.setText(countStr);

        percentText.setText(percentStr);

        // The bar color and the current count are both passed to the progress view, which does its
        // own drawing.
        progressView.setSection_colors(progressColor);

        progressView.setCurrentCount(progress);

    }

    public HorizontalBgView setCircleColor(int color) {
        if (null != circleBackground && null != circleView) {
            circleBackground.setColor(color);
            circleView.setBackground(circleBackground);
        }
        return this;
    }

    public HorizontalBgView setYearText(String yearText) {
        if (this.yearText != null) {
            this.yearText.setText(yearText);
        }
        return this;
    }

    public HorizontalBgView setYearCount(String yearCount) {
        if (this.yearCount != null) {
            this.yearCount.setText(yearCount);
        }
        return this;
    }

    public HorizontalBgView setMax(int max) {
        progressView.setMaxCount(max);
        return this;
    }

    public HorizontalBgView setPercent(String percent) {
        if (percentText != null) {
            if (TextUtils.isEmpty(percent)) {
                // A null or empty percent shows "--" instead of a blank.
                percentText.setText("--");
            } else {
                percentText.setText(percent);
            }
        }
        return this;
    }

    public HorizontalBgView setProgress(int count) {
        if (progressView != null) {
            // Negative counts are ignored, and the bar keeps its last value.
            if (count >= 0) {
                progressView.setCurrentCount(count);
            }
        }
        return this;
    }

    public HorizontalBgView setProgressColor(int color) {
        if (progressView != null) {
            progressView.setSection_colors(color);
        }
        return this;
    }
}
