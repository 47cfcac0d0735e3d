/*
 * Lets the user edit an approval opinion text, prefilled from the given OpinionBean's
 * getApprovalTemp when one is passed, with a counter fed by LengthLimitWatcher at 50. Cancel
 * dismisses. Save trims the text; when it is empty, save shows a toast and the dialog stays open,
 * and otherwise save hands the dialog, the original bean (possibly null) and the text to the
 * listener. Save never dismisses by itself, so closing after a save is left to the listener
 * through the dialog argument.
 */
package com.prisalin.yunshome.todo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.OpinionBean;
import com.prisalin.yunshome.todo.util.LengthLimitWatcher;

public class ApproveOpinionDialog extends Dialog {

    private EditText opinionInput;
    private TextView countView;
    private TextView cancelView;
    private TextView saveView;
    private OpinionConfirmListener listener;
    private OpinionBean opinion;

    public ApproveOpinionDialog(Context context, OpinionBean opinion, OpinionConfirmListener listener) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.todo_dialog_edit_approve_opinion);
        this.opinion = opinion;
        this.listener = listener;

        Window window = getWindow();
        // Runs after setContentView so the full-width, wrap-height, centered layout applies to the
        // inflated content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        opinionInput = findViewById(R.id.et_opinion);
        countView = findViewById(R.id.tv_opinion_num);
        cancelView = findViewById(R.id.tv_cancel);
        saveView = findViewById(R.id.tv_save);

        // Attached before the prefill so the counter already reflects the prefilled text.
        opinionInput.addTextChangedListener(new LengthLimitWatcher(countView, 50));

        if (opinion != null) {
            opinionInput.setText(opinion.getApprovalTemp());
        }

        cancelView.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        saveView.setOnClickListener(v -> {
            String content = opinionInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入常用原因");
                // Tracking is still recorded on the rejected path before returning.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if(listener != null) {
                listener.onConfirm(this, opinion, content);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * Back press and outside touches cancel the dialog; focus is requested only once it is shown.
     */
    public void showEditor() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        show();
        opinionInput.requestFocus();
    }

    public interface OpinionConfirmListener {
        public void onConfirm(Dialog dialog, OpinionBean opinion, String content);
    }
}
