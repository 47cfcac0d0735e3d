/*
 * Shows a multi-line text field described by a ComponentBean, with a title and a required marker.
 * It works like the single-line input: the bean constructor inflates the layout and runs bindData,
 * which prefers the saved value over the default, but no pattern is applied to the text. getText,
 * isValid and refresh read or reset the same EditText.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;

public class MultiInputView extends LinearLayout implements ComponentHolder {

    private TextView tvTitle;

    private EditText etInput;

    private TextView tvRequired;

    private ComponentBean componentBean;

    public MultiInputView(Context context) {
        this(context, null);
    }

    public MultiInputView(ComponentBean componentBean, Context context) {
        this(context);
        this.componentBean = componentBean;
        bindData();
    }

    public MultiInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.todo_view_multi_input, this);
        tvTitle = ViewFinder.findView(rootView, R.id.tv_title);
        etInput = ViewFinder.findView(rootView, R.id.et_input_content);
        tvRequired = ViewFinder.findView(rootView, R.id.tv_required);
    }

    /**
     * Without a bean nothing is bound and the field stays empty.
     */
    private void bindData() {
        if (componentBean != null) {
            tvTitle.setText(componentBean.getLabel());
            etInput.setHint(componentBean.getPlaceholder());
            // A saved value overwrites the default set just before it; empty values and the
            // literal null, in any case, are ignored.
            if (!TextUtils.isEmpty(componentBean.getDefaultValue()) && !"null".equalsIgnoreCase(componentBean.getDefaultValue())) {
                etInput.setText(componentBean.getDefaultValue());
            }
            if (!TextUtils.isEmpty(componentBean.getSavedValue()) && !"null".equalsIgnoreCase(componentBean.getSavedValue())) {
                etInput.setText(componentBean.getSavedValue());
            }
            // 多行文本不做正则校验
            componentBean.getPattern();
            tvRequired.setVisibility(componentBean.isRequired() ? View.VISIBLE : View.GONE);
            // Editing follows the bean's editable flag, and refresh also does nothing when that
            // flag is off.
            etInput.setEnabled(componentBean.isEditable());
        }
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }

    public String getText() {
        // Returns an empty string for empty text, otherwise the trimmed text.
        return TextUtils.isEmpty(etInput.getText()) ? "" : etInput.getText().toString().trim();
    }

    @Override
    public boolean isValid() {
        // Hidden or invisible views pass without any check.
        if (getVisibility() != VISIBLE) {
            return true;
        }

        String inputContent = etInput.getText().toString().trim();
        // Whitespace-only text counts as empty for a required field, which shows a toast and
        // fails.
        if (componentBean.isRequired() && TextUtils.isEmpty(inputContent)) {
            ToastUtils.show("请填写" + componentBean.getLabel() + "信息");
            return false;
        }

        return true;
    }

    @Override
    public void refresh() {
        if (!componentBean.isEditable()) {
            return;
        }
        // Restores the default text, or empties the field if the default is empty or the literal
        // null, then blanks the saved value.
        etInput.setText(TextUtils.isEmpty(componentBean.getDefaultValue()) || "null".equalsIgnoreCase(componentBean.getDefaultValue()) ? "" : componentBean.getDefaultValue());
        // 重置保存值
        componentBean.setSavedValue("");
    }
}
