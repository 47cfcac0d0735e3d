/*
 * Wraps an Android Dialog that shows an employee-care message over a background image, with a
 * close button. create must run first, because it inflates the layout, finds the views, builds the
 * dialog and keeps its window attributes; the other methods use those fields. The setters return
 * this so they can be chained after create, and show comes last. Back-key and outside-touch
 * cancelling are off, so within this class the close button is the only way to dismiss it.
 */
package com.prisalin.yunshome.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.main.R;

/**
 * 员工关怀详情弹框
 */
public class EmpCareDetailDialog {
    private Context context;
    /**
     * Stays null until create runs; the close listener and show both check it before using it.
     */
    private Dialog dialog;
    /**
     * The attribute object taken from the dialog window in create; setHeightRatio and
     * setWidthRatio write into this same object.
     */
    private WindowManager.LayoutParams layoutParams;
    private ImageView bgImage;
    private ImageView closeButton;
    private TextView nameText;
    private TextView contentText;
    private TextView comNameText;
    private TextView comDateText;

    //实例化
    public EmpCareDetailDialog create(Context ctx) {
        this.context = ctx;
        //加载dialog的xml布局
        View view = LayoutInflater.from(context).inflate(R.layout.main_custom_emp_care_detail_dialog, null);
        bgImage = view.findViewById(R.id.iv_emp_care_dialog_detail_bg);
        closeButton = view.findViewById(R.id.iv_emp_care_dialog_detail_close);
        nameText = view.findViewById(R.id.tv_emp_name);
        contentText = view.findViewById(R.id.tv_content);
        comNameText = view.findViewById(R.id.tv_com_name);
        comDateText = view.findViewById(R.id.tv_com_date);
        // Lets the message body scroll inside its own text view when it is taller than the view.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The tracking enter and end calls and the SensorsData click tracker bracket the
                // click, and the dialog is dismissed only if create has built it.
                MethodInfo.onClickEventEnter(view, EmpCareDetailDialog.class);
                if (dialog != null) {
                    dialog.dismiss();
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The font is loaded from the app's assets on each create call and set on the four text
        // views; the two images are left as they are.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "OpenSans_kt.ttf");
        nameText.setTypeface(typeFace);
        contentText.setTypeface(typeFace);
        comNameText.setTypeface(typeFace);
        comDateText.setTypeface(typeFace);
        dialog = new Dialog(context, com.prisalin.yunshome.common.R.style.AlertDialogStyle);
        // Both touching outside and the back key are turned off, so the close button has to
        // dismiss the dialog.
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
    public EmpCareDetailDialog loadBackground(String url) {
        // bgImage is null before create, so calling this too early does nothing; the value 4 is
        // passed to the rounded-image loader as its corner setting.
        if (bgImage != null) {
            ImageLoadUtils.loadRoundedUrl(context, url, bgImage, 4);
        }
        return this;
    }

    /**
     * 设置高度
     *
     * @param ratio 百分比
     */
    public EmpCareDetailDialog setHeightRatio(double ratio) {
        // Scales the screen height by ratio, and the int cast drops the fraction; for example,
        // 2000 px times 0.65 gives 1300 px.
        layoutParams.height = (int) (ScreenUtil.getScreenHeight(context) * ratio);
        return this;

    }

    /**
     * 设置宽度
     *
     * @param ratio 百分比
     */
    public EmpCareDetailDialog setWidthRatio(double ratio) {
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(context) * ratio);
        return this;
    }

    /**
     * 显示弹框
     */
    public void show() {
        // Guards against showing twice, and does nothing if create has not run.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 设置消息内容
     *
     * @param name    姓名
     * @param content 内容
     */
    public EmpCareDetailDialog setContent(String name, String content) {
        if (contentText != null) {
            // The greeting, the name, a full-width colon and a newline come before the body; for
            // example, name X and content Y give 亲爱的X：, a line break, then Y. A null name prints
            // as null.
            contentText.setText("亲爱的" + name + "：" + "\n" + content);
        }
        return this;
    }

    /**
     * Like setComDate below, sets the text only when create has found the view, and returns this
     * for chaining.
     */
    public EmpCareDetailDialog setComName(String content) {
        if (comNameText != null) {
            comNameText.setText(content);
        }
        return this;
    }

    public EmpCareDetailDialog setComDate(String content) {
        if (comDateText != null) {
            comDateText.setText(content);
        }
        return this;
    }
}
