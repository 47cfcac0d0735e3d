/*
 * Shows a centered, wrap-width loading dialog that neither back nor an outside touch can dismiss.
 * Its view is inflated in onCreate, on the first show, not in the constructor.
 */
package com.prisalin.yunshome.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prisalin.yunshome.common.R;

/**
 * <pre> desc   : 通用加载弹框
 */
public class LoadingDialog extends Dialog {

    private Context context;

    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Turning off both cancel paths means only a dismiss call from code closes this dialog.
     */
    private void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View view = View.inflate(context, R.layout.common_dialog_loading, null);
        messageView = view.findViewById(R.id.tv_dialog_loading);
        setContentView(view);

        Window dialogWindow = getWindow();
        // Changes the existing window attributes in place and writes them back; only gravity and
        // width change.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
