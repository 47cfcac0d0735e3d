/*
 * Inflates a layout with a title line and a description area, fills the title from the view's
 * title XML attribute, and, once a description is supplied, shows that area and makes a tap on it
 * open a dialog with the description text.
 */
package com.prisalin.yunshome.todo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.dialog.ProcessDescDialog;

/**
 * @title: ProcessDescView
 * @description: 含色块title的文本展示控件
 */
public class ProcessDescView extends LinearLayout {
    TextView titleView;
    LinearLayout descLayout;
    Context context;

    public ProcessDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_process_desc, this);
        titleView = ViewFinder.findView(rootView, R.id.tv_process_title);
        descLayout = ViewFinder.findView(rootView, R.id.ll_process_desc);

        // The TypedArray is read and then recycled, so every attribute must be read before
        // recycle() is called.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProcessDescView);
        String title = typedArray.getString(R.styleable.ProcessDescView_title);
        titleView.setText(title);
        typedArray.recycle();
        this.context = context;
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    /**
     * 设置说明
     */
    public void setProcessDescVisible(String desc) {
        // Nothing in this class hides the area again, so after one call it stays visible for the
        // life of the view.
        descLayout.setVisibility(VISIBLE);
        descLayout.setOnClickListener(v -> {
            // Literal backslash-n sequences in the text become real line breaks, so "a\\nb" shows
            // on two lines in the dialog.
            new ProcessDescDialog(context, desc.replace("\\n", "\n")).showDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
