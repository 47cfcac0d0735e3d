/*
 * A titled multi-line input with an optional character counter. applyAttributes sets the title,
 * hint, height limits and a length cap from XML. When a cap is given, a LengthFilter blocks input
 * beyond it and LengthLimitWatcher keeps the counter text in step. getContent and setContent read
 * and write the field.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.R;

/**
 * 输入框的itemView
 */
public class InputItemView extends LinearLayout {
    TextView titleText;
    EditText contentInput;
    TextView countText;

    public InputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_view_item_input, this);
        titleText = ViewFinder.findView(view, R.id.tv_input_title);
        contentInput = ViewFinder.findView(view, R.id.et_input_content);
        countText = ViewFinder.findView(view, R.id.tv_input_num);

        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputItemView);
        String title = array.getString(R.styleable.InputItemView_input_title);
        String hint = array.getString(R.styleable.InputItemView_input_hint);
        // The default min height is 50 dp converted to pixels. Max height and max length default
        // to Integer.MAX_VALUE, which this code treats as having no limit.
        int minHeight = array.getDimensionPixelSize(R.styleable.InputItemView_input_min_height, DensityUtils.dp2px(context, 50));
        int maxHeight = array.getDimensionPixelSize(R.styleable.InputItemView_input_max_height, Integer.MAX_VALUE);
        int maxLength = array.getInt(R.styleable.InputItemView_input_max_length, Integer.MAX_VALUE);

        // A non-empty title gets a full-width colon appended, and a missing hint falls back to a
        // default prompt.
        titleText.setText(!TextUtils.isEmpty(title) ? (title + "：") : "");
        contentInput.setHint(!TextUtils.isEmpty(hint) ? hint : "请输入");
        contentInput.setMinHeight(minHeight);
        contentInput.setMaxHeight(maxHeight);

        // The filter is installed even when there is no cap; at Integer.MAX_VALUE it never cuts
        // text.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        contentInput.setFilters(filters);
        // The counter and its watcher are set up only for a real cap; for example, max_length 200
        // shows "0/200".
        if (maxLength != Integer.MAX_VALUE) {
            countText.setText("0/" + maxLength);
            contentInput.addTextChangedListener(new LengthLimitWatcher(maxLength));
        }

        // Replaces the layout's padding with 15 dp on the left and right, 10 dp at the bottom and
        // none on top.
        contentInput.setPadding(DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 10));
        array.recycle();
    }

    public String getContent() {
        // Surrounding whitespace is removed, so blank input returns "".
        return contentInput.getText().toString().trim();
    }

    public void setContent(String content) {
        // This runs the watcher, so when a cap is set the counter follows the new text.
        contentInput.setText(content);
    }

    public class LengthLimitWatcher implements TextWatcher {
        int maxLength;

        public LengthLimitWatcher(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts characters after each edit; typing five characters with a cap of 200 shows
            // "5/200".
            countText.setText(s.length() + "/" + maxLength);
        }
    }
}
