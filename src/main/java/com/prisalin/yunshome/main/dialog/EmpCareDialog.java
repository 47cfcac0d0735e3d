/*
 * Wraps an Android Dialog that shows an employee-care image with one tappable area. create
 * inflates the layout, wires that area's click and builds a dialog that cannot be cancelled. Then
 * the background, callback and size setters can be chained, and show comes last. A tap on the area
 * runs the optional IntoCallBack and then dismisses the dialog, which is the only way this class
 * closes it.
 */
package com.prisalin.yunshome.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.main.R;

/**
 * 员工关怀弹框
 */
public class EmpCareDialog {
    private Context context;
    private Dialog dialog;
    private WindowManager.LayoutParams layoutParams;
    private RelativeLayout rootLayout;
    private RelativeLayout intoLayout;
    private ImageView bgImage;
    /**
     * Optional; when it is null, a tap on the area only dismisses the dialog.
     */
    private IntoCallBack callBack;

    //实例化
    public EmpCareDialog create(Context ctx) {
        this.context = ctx;
        //加载dialog的xml布局
        View view = LayoutInflater.from(context).inflate(R.layout.main_custom_emp_care_dialog, null);
        rootLayout = view.findViewById(R.id.rl_emp_care_dialog_root);
        intoLayout = view.findViewById(R.id.rl_emp_care_dialog_into);
        bgImage = view.findViewById(R.id.iv_emp_care_dialog_bg);
        intoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, EmpCareDialog.class);
                // The callback runs before dismiss, so it still sees the dialog on screen.
                if (callBack != null) {
                    callBack.onIntoClick();
                }
                // dialog is assigned later in create than this listener, but a click can only come
                // after show, and by then dialog is set.
                dialog.dismiss();
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Outside touches and the back key are both off, so the into area is the only exit.
        dialog = new Dialog(context, com.prisalin.yunshome.common.R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);

        //获取window的宽高
        Window window = dialog.getWindow();
        layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        return this;
    }

    /**
     * 设置背景图
     *
     * @param url 地址
     */
    public EmpCareDialog loadBackground(String url) {
        if (bgImage != null) {
            // Uses the plain loader, unlike the detail dialog's rounded one, and does nothing
            // before create.
            ImageLoadUtils.loadUrl(context, url, bgImage);
        }
        return this;
    }


    public EmpCareDialog setIntoCallBack(IntoCallBack intoCallBack) {
        this.callBack = intoCallBack;
        return this;
    }

    /**
     * 设置高度
     *
     * @param ratio 百分比
     */
    public EmpCareDialog setHeightRatio(double ratio) {
        // Screen height times ratio, cut to an int; for example, 1920 px times 0.5 gives 960 px.
        layoutParams.height = (int) (ScreenUtil.getScreenHeight(context) * ratio);
        return this;

    }

    /**
     * 设置宽度
     *
     * @param ratio 百分比
     */
    public EmpCareDialog setWidthRatio(double ratio) {
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(context) * ratio);
        return this;

    }

    /**
     * 显示弹框
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Called when the into area is tapped, before the dialog closes.
     */
    public interface IntoCallBack {
        void onIntoClick();
    }
}
