/*
 * A labelled text-entry row inflated from view_item_normal. The constructor reads the label, an
 * editable flag, the input type and a hint from the NormalItemView attributes.
 * onInterceptTouchEvent uses the stored flag to swallow every touch when editing is disabled, so
 * the inner EditText never gets focus or typing. getText and setText read and write the entry, and
 * reading trims it.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.R;

public class NormalItemView extends LinearLayout {
    private EditText valueEditText;
    /**
     * Read once in the constructor with a default of true and never changed afterwards, so it
     * fixes whether touches reach the EditText.
     */
    private boolean editTextEnabled;

    public NormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_item_normal, this);

        TextView keyTextView = ViewFinder.findView(rootView, R.id.left);
        valueEditText = ViewFinder.findView(rootView, R.id.value);

        // 设置属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NormalItemView);
        String leftText = typedArray.getString(R.styleable.NormalItemView_normal_item_view_left);
        editTextEnabled = typedArray.getBoolean(R.styleable.NormalItemView_normal_item_view_edit_text_enable, true);
        // When the attribute is absent, the field takes plain text with sentence capitalisation.
        int customInputType = typedArray.getInt(R.styleable.NormalItemView_customInputType, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        valueEditText.setInputType(customInputType);

        keyTextView.setText(String.format("%s：    ", leftText == null ? "" : leftText));

        if (!editTextEnabled) {
            valueEditText.setHint("---");
        }
        // A non-empty right hint replaces the "---" placeholder set for a disabled row.
        String rightHint = typedArray.getString(R.styleable.NormalItemView_normal_item_view_right_hint);
        if (!TextUtils.isEmpty(rightHint)) {
            valueEditText.setHint(rightHint);
        }
        typedArray.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean intercepted;
        if (!editTextEnabled) {
            intercepted = true;
        } else {
            intercepted = super.onInterceptTouchEvent(ev);
        }
        return intercepted;
    }

    public String getText() {
        return valueEditText.getText().toString().trim();
    }

    public void setText(String text) {
        valueEditText.setText(text);
    }
}
