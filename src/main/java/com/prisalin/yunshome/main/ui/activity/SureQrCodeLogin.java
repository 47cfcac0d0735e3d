/*
 * Confirms or rejects a QR-code login on this device for the token passed to start. Tapping
 * confirm or cancel sends the token, an action code and the stored employee id to
 * QrLoginPresenter, and the presenter calls back sureLoginSuccess, which closes the page. Tapping
 * the title bar closes the page without sending anything.
 */
package com.prisalin.yunshome.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.main.R;
import com.prisalin.yunshome.main.presenter.QrLoginPresenter;
import com.prisalin.yunshome.main.view.LoginView;

/**
 * 扫码登录界面
 */

@Instrumented
public class SureQrCodeLogin extends BaseMvpActivity<QrLoginPresenter> implements LoginView, View.OnClickListener {
    private TextView sureLoginText;
    private TextView cancelText;
    private CommonTitleBar titleBar;

    /**
     * The "token" key must match the extra read in onClick.
     */
    public static void start(Context mContext, String token) {
        Intent intent = new Intent(mContext, SureQrCodeLogin.class);
        intent.putExtra("token", token);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.main_act_sureqrcode;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);
        sureLoginText = findViewById(R.id.tv_sure_login);
        cancelText = findViewById(R.id.tv_cancel);
        titleBar = findViewById(R.id.third_login);
        sureLoginText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        titleBar.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new QrLoginPresenter(this);
    }

    /**
     * These LoginView callbacks do nothing here.
     */
    public void showloading() {

    }

    public void hideloading() {

    }

    public void appStatusSuccess() {

    }

    public void appStatusFail() {

    }

    @Override
    public void sureLoginSuccess() {
        // Closes the page after the presenter reports the confirmation succeeded.
        finish();
    }

    public void sureLoginFail() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, SureQrCodeLogin.class);
        if (view.getId() == R.id.tv_sure_login) {
            // Confirm sends action code "1" and cancel sends "2", both with the same token and
            // employee id.
            presenter.confirmQrLogin(getIntent().getStringExtra("token"), "1", PrefUtils.getEmpId());
        } else if (view.getId() == R.id.tv_cancel) {
            presenter.confirmQrLogin(getIntent().getStringExtra("token"), "2", PrefUtils.getEmpId());
        } else if (view.getId() == R.id.third_login) {
            // The title bar only closes the page, without informing the presenter.
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
