/*
 * Shows a single-line text field described by a ComponentBean, with a title, a required marker and
 * an optional regular-expression check. The bean constructor inflates the layout through the
 * two-argument constructor and then runs bindData. bindData fills the text from the saved or
 * default value, drops text that fails the pattern and attaches a PatternFocusListener. isValid,
 * refresh and getText later read or reset that same EditText.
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
import com.prisalin.yunshome.todo.util.PatternFocusListener;

import java.util.regex.Pattern;

public class InputView extends LinearLayout implements ComponentHolder {

    private TextView tvTitle;

    private EditText etInput;

    private TextView tvRequired;

    private ComponentBean componentBean;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(ComponentBean componentBean, Context context) {
        this(context);
        this.componentBean = componentBean;
        bindData();
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.todo_view_input, this);
        tvTitle = ViewFinder.findView(rootView, R.id.tv_title);
        etInput = ViewFinder.findView(rootView, R.id.et_input_content);
        tvRequired = ViewFinder.findView(rootView, R.id.tv_required);
    }

    /**
     * Does nothing without a bean, leaving an empty field with no pattern check.
     */
    private void bindData() {
        if (componentBean != null) {
            tvTitle.setText(componentBean.getLabel());
            etInput.setHint(componentBean.getPlaceholder());
            // The saved value is written after the default, so it wins; each is skipped when empty
            // or the literal text null in any case.
            if (!TextUtils.isEmpty(componentBean.getDefaultValue()) && !"null".equalsIgnoreCase(componentBean.getDefaultValue())) {
                etInput.setText(componentBean.getDefaultValue());
            }
            if (!TextUtils.isEmpty(componentBean.getSavedValue()) && !"null".equalsIgnoreCase(componentBean.getSavedValue())) {
                etInput.setText(componentBean.getSavedValue());
            }
            // Pattern.matches needs the whole text to match: with the pattern \d+, the text 12a is
            // cleared and 123 is kept. An invalid pattern makes it throw PatternSyntaxException.
            String pattern = componentBean.getPattern();
            if (!TextUtils.isEmpty(pattern)) {
                // Matched against the current text, whether it came from the default or the
                // saved value. When the text fails the pattern, it is cleared.
                if (!Pattern.matches(pattern, etInput.getText().toString())) {
                    etInput.setText("");
                }
                //正则校验
                etInput.setOnFocusChangeListener(new PatternFocusListener(etInput, pattern, componentBean.getPatternMessage(), this));
            }
            tvRequired.setVisibility(componentBean.isRequired() ? View.VISIBLE : View.GONE);
            // A read-only field is disabled, and refresh then leaves it untouched.
            etInput.setEnabled(componentBean.isEditable());
        }
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }

    public String getText() {
        // Empty text gives an empty string and anything else is trimmed, e.g. two spaces, ab and a
        // space give ab.
        return TextUtils.isEmpty(etInput.getText()) ? "" : etInput.getText().toString().trim();
    }

    @Override
    public boolean isValid() {
        // Only this view's own visibility is checked, so both INVISIBLE and GONE pass.
        if (getVisibility() != VISIBLE) {
            return true;
        }

        // A required field holding only spaces fails and shows a toast naming the label.
        String inputContent = etInput.getText().toString().trim();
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
        // Puts the default back, or empties the field when the default is empty or the literal
        // null, then blanks the bean's saved value.
        etInput.setText(TextUtils.isEmpty(componentBean.getDefaultValue()) || "null".equalsIgnoreCase(componentBean.getDefaultValue()) ? "" : componentBean.getDefaultValue());
        // 重置保存值
        componentBean.setSavedValue("");
    }
}
