/*
 * Validates an EditText when it loses focus: non-empty trimmed text that does not fully match the
 * regex is cleared. Only while parentView is visible does it also show the message and pull focus
 * back to the field.
 */
package com.prisalin.yunshome.todo.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;

import java.util.regex.Pattern;

/**
 * 输入字符格式丢失焦点的检查
 */
public class PatternFocusListener implements View.OnFocusChangeListener {
    private EditText editText;
    private String pattern;
    private String patternMessage;
    private View parentView;

    public PatternFocusListener(EditText editText, String pattern, String patternMessage, View parent) {
        this.editText = editText;
        this.pattern = pattern;
        this.patternMessage = patternMessage;
        this.parentView = parent;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String text = editText.getText().toString().trim();
        if (!hasFocus && !TextUtils.isEmpty(text) && !TextUtils.isEmpty(pattern)) {
            // Pattern.matches needs the whole trimmed text to match, so surrounding spaces are
            // ignored but a partial match fails.
            if (!Pattern.matches(pattern, text)) {
                editText.setText("");
                if (parentView.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(patternMessage)) {
                        ToastUtils.show(patternMessage);
                    }
                    // Posted rather than called directly so the focus request runs after the
                    // current focus change completes.
                    editText.post(() -> editText.requestFocus());
                }
            }
        }
    }
}
