/*
 * Builds a centered, full-width alert dialog with a title, optional content text and either one or
 * two buttons, set through chained calls. setSingleButton and setDoubleButtons each toggle
 * visibility and replace the button click handlers, so the last of them called decides the layout.
 * showWithCancelable shows the dialog, filling in a default title first if none was set.
 */
package com.prisalin.yunshome.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.common.R;

/**
 * <pre>
 *     desc   : 通用弹窗(一般带title,confirm和cancel按钮)
 * </pre>
 */
@SuppressWarnings("unused")
public class CommonDialog extends Dialog {

    public static CommonDialog create(Context context) {
        return new CommonDialog(context);
    }

    /**
     * 内容文字（可不设）
     */
    private TextView contentText;

    /**
     * 左按钮（可不设）
     */
    private TextView leftButton;

    /**
     * 中间分割线（可不设）
     */
    private View divider;

    /**
     * 右按钮（可不设）
     */
    private TextView rightButton;

    private TextView titleText;

    /**
     * The views are inflated and looked up here, so every setter can be called before show.
     */
    private CommonDialog(Context context) {
        super(context, R.style.CommonDialog);
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        setContentView(R.layout.common_dialog);

        contentText = findViewById(R.id.tv_common_dialog_content);
        divider = findViewById(R.id.v_common_dialog_divide);
        leftButton = findViewById(R.id.tv_common_dialog_btn_left);
        rightButton = findViewById(R.id.tv_common_dialog_btn_right);
        titleText = findViewById(R.id.tv_common_dialog_title);

        Window dialogWindow = getWindow();
        // Stretches the window to full width with height wrapping the content, centered on screen.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * Content is only made visible here; unless this is called, its visibility stays as the layout
     * defines it.
     */
    public CommonDialog setContent(String content) {
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(content);
        return this;
    }

    public CommonDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    private OnSingleButtonListener singleListener;

    /**
     * 设置单按钮弹框
     */
    public CommonDialog setSingleButton(String btnText, OnSingleButtonListener listener) {
        // Hides the left button and divider and gives the right button the single-button
        // background, so one call turns the dialog into a one-button form.
        divider.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(btnText);
        rightButton.setBackgroundResource(R.drawable.common_bg_dialog_right_btn_single);
        singleListener = listener;
        // The callback runs before dismiss here, whereas both double-button handlers dismiss first
        // and then call back.
        rightButton.setOnClickListener(view -> {
            if (singleListener != null) {
                singleListener.onClick(this, view);
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        return this;
    }

    private OnDoubleButtonListener doubleListener;

    /**
     * 设置双按钮弹框
     */
    public CommonDialog setDoubleButtons(String btnTextLeft, String btnTextRight, OnDoubleButtonListener listener) {
        // Shows both buttons and the divider, undoing the hiding done by setSingleButton. The
        // right button's background is not reset.
        divider.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);

        leftButton.setText(btnTextLeft);
        rightButton.setText(btnTextRight);

        doubleListener = listener;
        leftButton.setOnClickListener(view -> {
            dismiss();
            if (doubleListener != null) {
                doubleListener.onLeftClick(this, view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        rightButton.setOnClickListener(view -> {
            dismiss();
            if (doubleListener != null) {
                doubleListener.onRightClick(this, view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        return this;
    }

    public interface OnSingleButtonListener {
        void onClick(CommonDialog view, View v);
    }

    public interface OnDoubleButtonListener {
        void onLeftClick(CommonDialog view, View v);

        void onRightClick(CommonDialog view, View v);
    }

    /**
     * 展示
     *
     * @param cancelable            是否可以取消
     */
    public CommonDialog showWithCancelable(boolean cancelable) {
        return showDialog(cancelable, cancelable);
    }

    private CommonDialog showDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // An empty title is replaced with the default "提示" just before showing; any title set
        // earlier is kept.
        if (TextUtils.isEmpty(titleText.getText())) {
            titleText.setText("提示");
        }
        show();
        return this;
    }


}
