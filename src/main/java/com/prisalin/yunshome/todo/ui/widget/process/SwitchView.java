/*
 * Shows a labelled on/off switch for a form component, taking its first state from the component's
 * saved value or, failing that, its default value. The switch is enabled only for editable
 * components, and a required marker shows when the component is required. Callers read the live
 * state through isSwitchOn.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;

public class SwitchView extends LinearLayout implements ComponentHolder
{
    private TextView titleView;
    private Switch switchView;
    private TextView requiredView;

    private ComponentBean componentBean;

    public SwitchView(Context context) {
        this(context, null);
    }

    /**
     * Binds right after inflation; a view built with only a Context keeps a null bean, and
     * bindData then does nothing.
     */
    public SwitchView(ComponentBean componentBean, Context context) {
        this(context);
        this.componentBean = componentBean;
        bindData();
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.todo_view_switch, this);
        titleView = ViewFinder.findView(view, R.id.tv_title);
        switchView = ViewFinder.findView(view, R.id.switch_btn);
        requiredView = ViewFinder.findView(view, R.id.tv_required);
    }

    private void bindData() {
        if (componentBean != null) {
            titleView.setText(componentBean.getLabel());

            // Empty text and the literal text "null" count as absent, and a saved value overrides
            // the default.
            String defaultValue = null;
            if (!TextUtils.isEmpty(componentBean.getDefaultValue())
                && !"null".equalsIgnoreCase(componentBean.getDefaultValue())) {
                defaultValue = componentBean.getDefaultValue();
            }
            if (!TextUtils.isEmpty(componentBean.getSavedValue())
                && !"null".equalsIgnoreCase(componentBean.getSavedValue())) {
                defaultValue = componentBean.getSavedValue();
            }
            boolean checked = false;
            // With neither value set, the switch keeps its layout state. An integer checks it only
            // when it equals 1. Non-numeric text checks it unless it is "false" in any case, so
            // "true" checks it and "False" does not.
            if (!TextUtils.isEmpty(defaultValue)) {
                try {
                    int value = Integer.parseInt(defaultValue);
                    if (value == 1) {
                        checked = true;
                    }
                } catch (Exception e) {
                    checked = !"false".equalsIgnoreCase(defaultValue);
                } finally {
                    // Runs after both the numeric and the text branch, so one setChecked call
                    // covers either parse outcome.
                    switchView.setChecked(checked);
                }
            }
            switchView.setEnabled(componentBean.isEditable());
            requiredView.setVisibility(componentBean.isRequired() ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void refresh() {
        if (!componentBean.isEditable()) { // 不可编辑的不能刷新
            return;
        }
        // Resets only the switch and the bean's saved value; the default value stays on the bean.
        switchView.setChecked(false);
        componentBean.setSavedValue("");
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }

    /**
     * Reads the switch itself, so it shows user changes that were never written back to the bean.
     */
    public boolean isSwitchOn() {
        return switchView.isChecked();
    }
}
