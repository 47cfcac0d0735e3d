/*
 * Shows a ComponentBean as read-only text: its default value when non-empty, else its label. It
 * takes no input, so validation always passes and refresh does nothing.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;

/**
 * 表单里的说明文字（"text" 组件）：只显示，不可输入。
 */
public class TitleView extends LinearLayout implements ComponentHolder {
    private final TextView titleView;
    private final ComponentBean componentBean;

    public TitleView(ComponentBean componentBean, Context context) {
        super(context);
        this.componentBean = componentBean;
        View view = LayoutInflater.from(context).inflate(R.layout.todo_view_title, this);
        titleView = ViewFinder.findView(view, R.id.tv_title);
        String text = !TextUtils.isEmpty(componentBean.getDefaultValue()) ? componentBean.getDefaultValue() : componentBean.getLabel();
        titleView.setText(text);
    }

    /**
     * Returns the text set in the constructor, since nothing else changes it.
     */
    public String getText() {
        return titleView.getText().toString();
    }

    @Override
    public boolean isValid() {
        // Nothing can be entered, so there is nothing to reject.
        return true;
    }

    /**
     * Nothing to clear, as the text comes from the bean and not from the user.
     */
    @Override
    public void refresh() {
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }
}
