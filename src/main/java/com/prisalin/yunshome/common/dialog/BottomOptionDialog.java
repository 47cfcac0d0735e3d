/*
 * Shows a bottom-anchored, full-width dialog with a vertical list of text options and a cancel
 * button. The constructor builds the views, so setOptions can fill the list before
 * showWithCancelable shows it. Picking an option reports its index to OnOptionClickListener and
 * closes the dialog. Cancel calls onCancel first and then closes.
 */
package com.prisalin.yunshome.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.adapter.OptionAdapter;

/**
 * <pre>
 *     desc   : 底部选项弹窗
 * </pre>
 */
@SuppressWarnings("unused")
public class BottomOptionDialog extends Dialog {

    public static BottomOptionDialog create(Context context, OnOptionClickListener listener) {
        return new BottomOptionDialog(context, listener);
    }

    /**
     * Builds the views at once instead of in onCreate, so recyclerView already exists when
     * setOptions runs.
     */
    private BottomOptionDialog(Context context, OnOptionClickListener listener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private RecyclerView recyclerView;
    private Context context;
    private OnOptionClickListener listener;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        setContentView(R.layout.common_dialog_option);

        recyclerView = findViewById(R.id.rv_option);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // onCancel is skipped when no listener was given, but the dialog still closes.
        findViewById(R.id.tv_option_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Anchors the window to the bottom, removes the decor view's default padding and stretches
        // the width to the screen, so the sheet spans edge to edge.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        View view = dialogWindow.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }


    /**
     * 通过String数组注入对话框选项并设置对话框点击监听事件
     */
    @SuppressWarnings("UnusedReturnValue")
    public BottomOptionDialog setOptions(final String[] items) {
        this.options = items;
        // Each option tap passes the tapped position to the listener and then dismisses; the
        // listener is used here without a null check.
        OptionAdapter adapter = new OptionAdapter(context, items, (view, position) -> {
            listener.onOptionSelected(BottomOptionDialog.this, position);
            dismiss();
        });
        // Replaces any earlier adapter, so calling setOptions again swaps the whole option list.
        recyclerView.setAdapter(adapter);
        return this;
    }

    private String[] options;


    @SuppressWarnings("unused")
    public interface OnOptionClickListener {
        void onOptionSelected(BottomOptionDialog view, int position);

        void onCancel();
    }

    /**
     * 展示
     *
     * @param cancelable            是否可以取消
     */
    public BottomOptionDialog showWithCancelable(boolean cancelable) {
        // One flag controls both back-key and outside-touch cancelling.
        return showDialog(cancelable, cancelable);
    }

    private BottomOptionDialog showDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
        return this;
    }


}
