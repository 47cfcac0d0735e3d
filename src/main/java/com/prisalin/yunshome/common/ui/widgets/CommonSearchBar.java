/*
 * A search box with a clear icon and a cancel button that report their events to one
 * SearchBarListener. The input takes focus as soon as the view is built. Each edit calls
 * onTextEdited and then onSearchTextChanged with the trimmed text, the clear icon empties the
 * field, and cancel calls onCancel. Without a listener these events are dropped.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.R;

/**
 * 自定义的查询组件
 */
public class CommonSearchBar extends RelativeLayout {


    private EditText searchInput;
    private ImageView clearIcon;
    private TextView cancelText;
    private SearchBarListener listener;

    public CommonSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View root = LayoutInflater.from(context).inflate(R.layout.common_search_bar, this);
        searchInput = ViewFinder.findView(root, R.id.et_search_content);
        clearIcon = ViewFinder.findView(root, R.id.iv_search_clear);
        cancelText = ViewFinder.findView(root, R.id.tv_cancel);

        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();

        // Each click handler does its own work first and then reports the click to the analytics
        // helper.
        cancelText.setOnClickListener(view -> {
            if (null != listener) {
                listener.onCancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        clearIcon.setOnClickListener(view -> {
            // Setting empty text runs the watcher below, so the listener also gets onTextEdited
            // and then an empty search string.
            searchInput.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != listener) {
                    listener.onTextEdited();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon shows only when the text has a non-blank character; input of "  " hides
                // it and the listener receives "".
                clearIcon.setVisibility(s.length() > 0 && !s.toString().trim().isEmpty() ? View.VISIBLE : View.GONE);
                if (null != listener) {
                    listener.onSearchTextChanged(s.toString().trim());
                }
            }
        });
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CommonSearchBar);
        String hintText = typedArray.getString(R.styleable.CommonSearchBar_hint_text);
        typedArray.recycle();

        searchInput.setHint(hintText);
    }

    public void setOnSearchbarListener(SearchBarListener listener) {
        this.listener = listener;
    }

    public interface SearchBarListener {
        void onSearchTextChanged(String text);

        void onTextEdited();

        void onCancel();
    }

    public void setEditText(String s){
        // Like clearing, this runs the text watcher and notifies the listener.
        searchInput.setText(s);
    }
}
