/*
 * An integer count form field with a title, a required marker, a text box and plus/minus buttons.
 * The ComponentBean constructor stores the bean and calls bindData, which fills the views once and
 * wires every listener. The context-only constructors only inflate the layout and leave the bean
 * null, so isValid and refresh need the bean constructor. The minus button's enabled state follows
 * the text: off at zero, on for other parsed numbers, and forced off at bind time when the field
 * is not editable.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;

/**
 * description：数字类型控件
 */

public class NumberView extends LinearLayout implements ComponentHolder {
    private EditText numberInput;
    private TextView requiredView;
    private ComponentBean componentBean;

    private ImageView minusButton;
    private ImageView addButton;
    private TextView titleView;

    public NumberView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor binds data; the chained constructors only inflate and find the child
     * views.
     */
    public NumberView(ComponentBean componentBean, Context context) {
        this(context);
        this.componentBean = componentBean;
        bindData();
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.todo_view_number, this);
        titleView = ViewFinder.findView(view, R.id.tv_title);
        numberInput = ViewFinder.findView(view, R.id.et_input_number);
        addButton = ViewFinder.findView(view, R.id.iv_number_add);
        minusButton = ViewFinder.findView(view, R.id.iv_number_minus);
        requiredView = ViewFinder.findView(view, R.id.tv_required);

    }


    private void bindData() {
        if (componentBean != null) {
            requiredView.setVisibility(componentBean.isRequired() ? VISIBLE : GONE);
            titleView.setText(componentBean.getLabel());
            // Minus starts disabled, and only a parsed start value above zero turns it back on.
            minusButton.setEnabled(false);
            String countStr = null;
            // A literal "null" string in any letter case counts as no value, just like an empty
            // one.
            if (!TextUtils.isEmpty(componentBean.getDefaultValue()) && !"null".equalsIgnoreCase(componentBean.getDefaultValue())) {
                countStr = componentBean.getDefaultValue();
            }
            // A saved value overrides the default, so a default of 3 with a saved value of 7 shows
            // 7.
            if (!TextUtils.isEmpty(componentBean.getSavedValue()) && !"null".equalsIgnoreCase(componentBean.getSavedValue())) {
                countStr = componentBean.getSavedValue();
            }
            if (!TextUtils.isEmpty(countStr)) {
                numberInput.setText(countStr);
                //初始值大于0 减号可点击
                try {
                    // A start value that is not an int stays in the box as text, but the parse
                    // fails and minus stays off.
                    int number = Integer.parseInt(countStr);
                    if (number > 0) {
                        minusButton.setEnabled(true);
                    }
                } catch (Exception e) {

                }
            }

            addButton.setOnClickListener(v -> {
                String countStr1 = numberInput.getText().toString().trim();
                try {
                    // Text that is not an int, such as empty text, letters or a value beyond int
                    // range, is written back unchanged and the count does not move.
                    int number = Integer.parseInt(countStr1);
                    numberInput.setText(String.valueOf(number + 1));
                    //数值增加后减号可点击
                    minusButton.setEnabled(true);
                } catch (Exception e) {
                    numberInput.setText(countStr1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            minusButton.setOnClickListener(v -> {
                String countStr2 = numberInput.getText().toString().trim();
                try {
                    int number = Integer.parseInt(countStr2);
                    numberInput.setText(String.valueOf(number - 1));
                    // From 1 the new text is 0 and minus turns off; from 5 it becomes 4 and minus
                    // stays on.
                    if (number - 1 == 0) {
                        minusButton.setEnabled(false);
                    }
                } catch (Exception e) {
                    numberInput.setText(countStr2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The watcher is added after the start value is set, so it does not fire for that
            // value. It does fire for typing, for both button taps and for refresh.
            numberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Unparseable text leaves the minus state as it was.
                        int number = Integer.parseInt(s.toString().trim());
                        if (number == 0) {
                            minusButton.setEnabled(false);
                        } else {
                            minusButton.setEnabled(true);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            numberInput.setEnabled(componentBean.isEditable());
            // This is a bitwise & on two booleans, so minus stays on only when the field is
            // editable and the start value had already enabled it.
            minusButton.setEnabled(componentBean.isEditable() & minusButton.isEnabled());
            addButton.setEnabled(componentBean.isEditable());
        }
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }

    public String getNum() {
        // Returns the trimmed text, or "" when the box is empty.
        return TextUtils.isEmpty(numberInput.getText()) ? "" : numberInput.getText().toString().trim();
    }

    @Override
    public boolean isValid() {
        if (getVisibility() != View.VISIBLE) {
            return true;
        }

        // 空或非数字输入按0处理
        int number;
        try {
            number = Integer.parseInt(numberInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            number = 0;
        }
        // After the fallback, a required field rejects 0 and negative numbers, so "0", "" and
        // "abc" all fail with a toast.
        if (componentBean.isRequired() && number < 1) {
            ToastUtils.show("请填写" + componentBean.getLabel() + "信息");
            return false;
        }
        return true;
    }

    /**
     * 刷新组件
     */
    @Override
    public void refresh() {
        // Read-only fields keep their value. Otherwise the box goes back to 0, minus is disabled
        // and the bean's saved value is cleared, so a view built later from this bean starts from
        // the default.
        if (!componentBean.isEditable()) {
            return;
        }
        numberInput.setText("0");
        minusButton.setEnabled(false);
        componentBean.setSavedValue("");
    }
}
