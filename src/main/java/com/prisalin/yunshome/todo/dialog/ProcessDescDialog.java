/*
 * Shows the given text in a dialog that closes from its tv_know view and, once opened through
 * showDialog, also from back press or an outside touch.
 */
package com.prisalin.yunshome.todo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.todo.R;

public class ProcessDescDialog extends Dialog {

    public ProcessDescDialog(Context context, String content) {
        super(context, R.style.ProcessDescDialog);
        setContentView(R.layout.todo_dialog_process_desc);
        // The text is set once at construction; showing different text needs a new dialog.
        TextView tvContent = findViewById(R.id.tv_desc_content);
        tvContent.setText(content);
        findViewById(R.id.tv_know).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void showDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        show();
    }

}
