/*
 * Countdown for a verification-code button: each tick disables the TextView and shows the seconds
 * left, and finishing re-enables it with the request label.
 */
package com.prisalin.yunshome.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CodeCountDownTimer extends CountDownTimer {
    private TextView textView;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        this(millisInFuture, countDownInterval);
        this.textView = textView;

    }

    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division floors the seconds, so 59,999 ms left shows 59.
        textView.setText("已发送(" + millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("获取验证码");
    }
}
