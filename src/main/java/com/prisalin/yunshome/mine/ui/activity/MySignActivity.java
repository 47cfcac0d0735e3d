/*
 * Lets the user draw a signature and submit it. initView shows any stored signature as an overlay
 * that hides on touch. onClick clears, rotates, closes or submits, and submitting requests storage
 * permissions before handing the drawn bitmap to the presenter. Results come back through the
 * SignView2 callbacks, where bind success finishes the screen. Portrait and landscape use
 * different layouts with different buttons, and a configuration change swaps the layout and reruns
 * initView and initData.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.SignView;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.presenter.SignaturePresenter;
import com.prisalin.yunshome.mine.view.SignView2;

@Instrumented
public class MySignActivity extends BaseMvpActivity<SignaturePresenter> implements View.OnClickListener, SignView2 {
    /**
     * 我的签名  签名板、手写签名
     */
    public static final String TAG = MySignActivity.class.getSimpleName();
    /**
     * Reassigned by every initView, so after a rotation this points at the SignView of the newly
     * set layout.
     */
    private SignView signView;
    private ImageView signForegroundView;
    /**
     * URL of the first stored signature result; if later stored info has none, the previous value
     * is kept.
     */
    private String signUrl;

    /**
     * Any orientation other than landscape, including an undefined one, gets the portrait layout.
     */
    @Override
    public int getContentView() {
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return R.layout.mine_act_my_sign;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return R.layout.common_act_my_sign_land;
        }
        return R.layout.mine_act_my_sign;
    }

    /**
     * setContentView replaces the view tree, so strokes on the old SignView are not carried over.
     * initView and initData must then rebind listeners and build a fresh presenter. An orientation
     * that is neither portrait nor landscape keeps the current layout but still reruns both.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogDispatcher.error(TAG, "onConfigurationChanged");
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.mine_act_my_sign);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.common_act_my_sign_land);
        }

        initView();
        initData();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initView() {
        signForegroundView = ViewFinder.find(this, R.id.iv_sign_foreground);

        signView = ViewFinder.find(this, R.id.sv);
        //判断横竖屏

        int orientation = getResources().getConfiguration().orientation;
        // The title bar and rotate button are looked up only in portrait, and the close button
        // only in landscape; ll_clear and tv_btn are looked up in both, so both layouts need them.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            CommonTitleBar titleBar = ViewFinder.find(this, R.id.ctb_my_sign);

            titleBar.setOnBackClickListener(this);
            ViewFinder.find(this, R.id.ll_change).setOnClickListener(this);

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewFinder.find(this, R.id.ll_close).setOnClickListener(this);
        }

        ViewFinder.find(this, R.id.ll_clear).setOnClickListener(this);

        ViewFinder.find(this, R.id.tv_btn).setOnClickListener(this);

        // With no stored info or an empty result list, nothing is loaded and signUrl keeps
        // whatever it already held.
        EmpInfoBean empInfoBean = PrefUtils.getEmpInfo();
        if (empInfoBean != null && CollectionUtils.isNotEmpty(empInfoBean.getEmpSignResults())) {
            signUrl = empInfoBean.getEmpSignResults().get(0).getSignUrl();
        }
        if (!TextUtils.isEmpty(signUrl)) {
            ImageLoadUtils.loadUrlWithFallback(this, signUrl, signForegroundView);
        }
        // Hides the overlay on the first touch; returning false leaves the event unconsumed by
        // this listener.
        signForegroundView.setOnTouchListener((v, event) -> {

            signForegroundView.setVisibility(View.GONE);
            return false;
        });
    }

    @Override
    public void initData() {
        presenter = new SignaturePresenter(this);
    }

    /**
     * The tracking enter and end calls stay paired on every path, including the early returns for
     * a fast click and for an empty signature.
     */
    @Override
    @SuppressLint("CheckResult")
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, MySignActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.ll_clear) {
            // After clearing, the overlay comes back with the touch hint image instead of the
            // stored signature, and the touch listener hides it again.
            signView.clear();
            signForegroundView.setVisibility(View.VISIBLE);
            signForegroundView.setImageResource(R.drawable.common_ic_sign_touch);
        } else if (id == R.id.ll_change) {

            // This toggles: landscape goes to portrait, and anything else, including the initial
            // unspecified value, goes to landscape.
            int orientation = getRequestedOrientation();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }


        } else if (id == R.id.tv_btn) {
            if (!signView.isHasSign()) {
                ToastUtils.show("没有签名内容");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The subscription is not kept, which the CheckResult suppression covers. Upload
            // starts only when both storage permissions are granted; otherwise a denial dialog is
            // shown.
            RxPermissions mRxPermission = new RxPermissions(this);
            mRxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            // The bitmap is taken inside the grant callback, so it reflects the
                            // SignView at that moment.
                            presenter.uploadSignBitmap(signView.getSignBitmap(true, Color.WHITE));
                        } else {
                            PermissionDialogHelper.showPermissionDeniedDialog(this, "外部存储");
                        }
                    });
        } else if (id == R.id.ll_close) {
            // Close forces portrait rather than finishing the screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Hides the loading UI itself, while bindSignSuccess finishes the screen instead.
     */
    @Override
    public void uploadBitmapFailed() {
        ToastUtils.show("上传签名图片失败");
        hideLoading();
    }

    @Override
    public void bindSignSuccess() {
        ToastUtils.show("绑定电子签名成功");
        finish();
    }

    @Override
    public void bindSignFailed() {
        ToastUtils.show("绑定电子签名失败");
    }


}
