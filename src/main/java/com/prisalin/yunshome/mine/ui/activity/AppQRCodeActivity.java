/*
 * Shows an app QR code image. initData builds a QrCodePresenter and asks it to load the code for
 * the "Android" platform string. The QrCodeView callbacks here show and hide a loading dialog, and
 * getQrCodeSuccess puts the returned image URL into qrCodeImage. The only clickable control is the
 * title bar's back button.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.QRCodeBean;
import com.prisalin.yunshome.mine.presenter.QrCodePresenter;
import com.prisalin.yunshome.mine.view.QrCodeView;

@Instrumented
public class AppQRCodeActivity extends BaseMvpActivity<QrCodePresenter> implements View.OnClickListener,
        QrCodeView {

    /**
     * Found in initView; getQrCodeSuccess needs it to be set before a result arrives.
     */
    private ImageView qrCodeImage;

    public static void start(Context context) {
        Intent starter = new Intent(context, AppQRCodeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_app_qr_code;
    }

    @Override
    public void initView() {
        CommonTitleBar mQrCodeTitle = ViewFinder.find(this, R.id.ctb_qr_code);
        mQrCodeTitle.setOnBackClickListener(this);
        qrCodeImage = ViewFinder.find(this, R.id.iv_qr_code);
    }

    @Override
    public void initData() {
        // Assigns the inherited presenter field and passes this activity as the view, so the load
        // result comes back to the methods below.
        presenter = new QrCodePresenter(this);
        presenter.loadQrCode("Android");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, AppQRCodeActivity.class);
        // Fast repeat clicks are ignored, but the instrumentation end calls still run so each
        // enter has a matching end.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void getQrCodeSuccess(QRCodeBean qrCodeBean) {
        // getEwmurl supplies the image URL of the code, and ImageLoadUtils loads it into
        // qrCodeImage.
        ImageLoadUtils.loadUrl(this, qrCodeBean.getEwmurl(), qrCodeImage);
    }
}
