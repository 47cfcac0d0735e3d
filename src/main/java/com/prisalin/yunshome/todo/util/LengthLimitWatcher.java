/*
 * Shows a current/maximum character counter in textView and truncates the edited text to the
 * maximum, which defaults to 300 when maxLength is 0.
 */
package com.prisalin.yunshome.todo.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

//    当前字数与最大长度的监听
public class LengthLimitWatcher implements TextWatcher {
    private TextView textView;
    /**
     * Zero, as left by the one-argument constructor, means the 300 default.
     */
    private int maxLength;

    public LengthLimitWatcher(TextView textView) {
        this.textView = textView;
    }

    public LengthLimitWatcher(TextView textView, int maxLength) {
        this.textView = textView;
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
        // The counter is written before truncation, e.g. 305/300; the delete below fires this
        // method again, which then shows 300/300.
        textView.setText(s.length()
                + "/" + (maxLength == 0 ? 300 : maxLength));   /// 显示 当前字数/最大字数

        int max = maxLength != 0 ? maxLength : 300;
        if (s.length() > max)   //// 当输入的字数大于最大字符串的长度时
        {
            ToastUtils.show(String.format("最多%d个字符", max));
            s.delete(max, s.length());    /// 删除掉多余的字符
        }


    }
}
