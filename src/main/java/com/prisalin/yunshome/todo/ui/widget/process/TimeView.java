/*
 * Shows one form field from a ComponentBean as a label, a required marker and a text filled from a
 * date or time dialog. The text starts from the bean's saved value, else its default. Picking a
 * value writes it to both the text and the bean's saved value. isValid checks the shown text.
 * refresh clears both the text and the saved value, but only when the field is editable.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;

import java.util.Calendar;
import java.util.Locale;

/**
 * 表单里的日期（"date"，yyyy-MM-dd）或时间（"time"，HH:mm）选择项。
 */
public class TimeView extends LinearLayout implements ComponentHolder {
    private final TextView timeView;
    private final ComponentBean componentBean;

    public TimeView(ComponentBean componentBean, Context context) {
        super(context);
        this.componentBean = componentBean;
        View view = LayoutInflater.from(context).inflate(R.layout.todo_view_time, this);
        TextView titleView = ViewFinder.findView(view, R.id.tv_title);
        timeView = ViewFinder.findView(view, R.id.tv_time);
        TextView requiredView = ViewFinder.findView(view, R.id.tv_required);
        titleView.setText(componentBean.getLabel());
        requiredView.setVisibility(componentBean.isRequired() ? VISIBLE : GONE);
        timeView.setHint(TextUtils.isEmpty(componentBean.getPlaceholder()) ? "请选择" : componentBean.getPlaceholder());
        // The saved value wins over the default; the literal "null" in any letter case counts as
        // no value and leaves the hint showing.
        String value = !TextUtils.isEmpty(componentBean.getSavedValue()) ? componentBean.getSavedValue() : componentBean.getDefaultValue();
        if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
            timeView.setText(value);
        }
        if (componentBean.isEditable()) {
            // Read-only fields get no click listener, so the dialog never opens for them.
            timeView.setOnClickListener(v -> pick(context));
        }
    }

    private void pick(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Only model type "time" gets the 24-hour time dialog; any other type, null included, gets
        // the date dialog. Both open at the current moment, not at the shown value.
        if ("time".equals(componentBean.getModelType())) {
            new TimePickerDialog(context, (picker, hour, minute) ->
                    setTime(String.format(Locale.CHINA, "%02d:%02d", hour, minute)),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        } else {
            // DatePickerDialog counts months from 0, so month 0 is written as 01 and month 11 as
            // 12.
            new DatePickerDialog(context, (picker, year, month, day) ->
                    setTime(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    /**
     * Keeps the shown text and the bean's saved value equal after a pick.
     */
    private void setTime(String time) {
        timeView.setText(time);
        componentBean.setSavedValue(time);
    }

    public String getTime() {
        return timeView.getText().toString();
    }

    @Override
    public boolean isValid() {
        // Checks the shown text, not the bean, so a default that is shown but was never saved
        // still passes.
        if (componentBean.isRequired() && TextUtils.isEmpty(getTime())) {
            ToastUtils.show("请选择" + componentBean.getLabel());
            return false;
        }
        return true;
    }

    @Override
    public void refresh() {
        // Read-only fields keep their value; editable ones lose both text and saved value, so the
        // hint shows again.
        if (!componentBean.isEditable()) {
            return;
        }
        timeView.setText("");
        componentBean.setSavedValue("");
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }
}
