/*
 * Styled dialog that shows a title and a message, with an optional close icon. The setters store
 * the text and push it to the views only once onCreate has looked them up. show() runs the
 * superclass first, which creates the dialog on first use, and then updateViews copies the stored
 * text in, so text set before show still appears.
 */
package com.prisalin.yunshome.mine.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.mine.R;

/**
 * 公共消息对话框
 *
 */
public class SalaryMessageDialog extends Dialog {

    private TextView titleView, messageView;
    private String title, message;
    private ImageView closeView;
    private boolean closable;//是否可关闭

    public SalaryMessageDialog(Context context) {
        super(context, R.style.SalaryDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_custom_salary_dialog_view);
        titleView = findViewById(R.id.tv_mine_dialog_title);
        messageView = findViewById(R.id.tv_mine_dialog_message);
        closeView = findViewById(R.id.iv_dismiss);
    }

    public SalaryMessageDialog setDialogTitle(String title) {
        this.title = title;
        // titleView is null before onCreate runs, so text set before that point is only stored
        // here and is applied by updateViews.
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    public SalaryMessageDialog setDialogMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
        updateViews();
    }

    private void updateViews() {
        if (titleView != null) {
            titleView.setText(title);
        }
        if (messageView != null) {
            messageView.setText(message);
        }

        // The close icon is wired only when closable is true and the layout supplied the view; a
        // click on it dismisses the dialog and reports the click to the analytics tracker.
        if (closable && closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener((v) -> {
                SalaryMessageDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
