/*
 * Compound row for a salary slip that shows a title and an amount, both settable from XML
 * attributes. The constructor inflates the row layout into this view and reads the title, the
 * value and a prefix symbol from the styleable. It keeps the symbol so that later setValue calls
 * prefix every amount the same way.
 */
package com.prisalin.yunshome.mine.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.mine.R;

/**
 * 工资单条目自定义View
 */
public class SalaryItemView extends LinearLayout {
    private static final String TAG = SalaryItemView.class.getSimpleName();
    private TextView titleView;
    private TextView valueView;
    private String symbol;

    public SalaryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.mine_view_salary_item, this, true);

        titleView = ViewFinder.findView(contentView, R.id.tv_title);
        valueView = ViewFinder.findView(contentView, R.id.tv_value);

        // The TypedArray has to be recycled once it has been read, so every attribute is pulled
        // into a local before a.recycle().
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SalaryItemView);
        String title = a.getString(R.styleable.SalaryItemView_item_title);
        String value = a.getString(R.styleable.SalaryItemView_item_value);
        symbol = a.getString(R.styleable.SalaryItemView_item_symbol);
        a.recycle();
        // Missing attributes become empty strings so the concatenation below doesn't show the word
        // null; with symbol "$" and no value attribute, the row shows just "$".
        symbol = symbol == null ? "" : symbol;
        value = value == null ? "" : value;

        titleView.setText(title);
        valueView.setText(symbol + value);
    }

    /**
     * 设置value的值
     *
     * @param value 金额
     */
    public void setValue(String value) {
        // The stored symbol is prefixed here too; the argument is concatenated as given, so a null
        // value appears as the text "null" after the symbol.
        valueView.setText(symbol + value);
    }
}
