/*
 * Presents the unlock screen with fingerprint, gesture and account-login options. initData opens a
 * fingerprint dialog when FingerprintHelper can create a cipher. A successful scan opens the home
 * screen through the main module's provider and closes this screen. The activity stays registered
 * with EventBus from onCreate to onDestroy, so a "fingerprint_lock_out" message can bring up a
 * dialog that offers account login. The gesture option is hidden when no lock string is stored;
 * tapping it calls the mine module's provider and closes this screen. The account option opens
 * login through this module's own provider.
 */
package com.prisalin.yunshome.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.arouter.provider.IModuleLoginProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleMineProvider;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog2.FingerprintDialogFragment;
import com.prisalin.yunshome.common.utils.FingerprintHelper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.login.R;

import javax.crypto.Cipher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class LockInActivity extends BaseMvpActivity implements View.OnClickListener, FingerprintDialogFragment.OnFingerprintSuccessListener {

    private TextView versionText;

    /**
     * Hidden in initView when PrefUtils has no stored lock string. Its click listener is still
     * attached, but a view that is gone receives no clicks.
     */
    private LinearLayout gestureLayout;

    /**
     * Created on the first lock-out event and kept for reuse, so later events only reshow it when
     * it is not already showing.
     */
    private CommonDialog fingerprintDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, LockInActivity.class);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Events with any other string are ignored.
        if (event.equals("fingerprint_lock_out")) {
            if (fingerprintDialog != null) {
                if (!fingerprintDialog.isShowing()) {
                    fingerprintDialog.showWithCancelable(true);
                }
            } else {
                CommonDialog commonDialog = CommonDialog.create(LockInActivity.this);
                commonDialog.setContent("尝试次数过多，请稍后重试。");
                // The left button runs no code of its own. The right one opens account login
                // without finishing this screen.
                commonDialog.setDoubleButtons("取消", "重新登录", new CommonDialog.OnDoubleButtonListener() {
                    @Override
                    public void onLeftClick(CommonDialog dialog, View v) {

                    }

                    @Override
                    public void onRightClick(CommonDialog dialog, View v) {
                        openAccountLogin();
                    }
                });
                fingerprintDialog = commonDialog;
                fingerprintDialog.showWithCancelable(true);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.login_act_lock_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        versionText = ViewFinder.findView(this, R.id.tv_version_name);
        versionText.setText("版本号v2.9.7");
        gestureLayout = ViewFinder.findView(this, R.id.ll_gesture);
        if (TextUtils.isEmpty(PrefUtils.getLockString())) {
            gestureLayout.setVisibility(View.GONE);
        }
        ViewFinder.findView(this, R.id.ll_gesture).setOnClickListener(this);
        ViewFinder.findView(this, R.id.ll_account).setOnClickListener(this);
        ViewFinder.findView(this, R.id.ll_finger_print).setOnClickListener(this);

    }

    @Override
    public void initData() {
        showFingerprintDialog();
    }

    private void showFingerprintDialog() {
        // When createCipher returns null, no dialog appears, both on start and when the
        // fingerprint option is tapped.
        Cipher cipher = FingerprintHelper.createCipher();
        if (cipher != null) {
            FingerprintDialogFragment fingerprintDialogFragment = new FingerprintDialogFragment();
            fingerprintDialogFragment.setCipher(cipher);
            fingerprintDialogFragment.showSafely(getSupportFragmentManager(), "fingerprint");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, LockInActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_gesture) {
            // Looks up the mine module's provider by router path and calls setNotifyEnabled with
            // true before this screen closes.
            IModuleMineProvider provider = (IModuleMineProvider) ModuleProviderFactory.getProviderByPath("/mine/provider");
            provider.setNotifyEnabled(this, true);
            finish();
        } else if (id == R.id.ll_account) {
            openAccountLogin();
        } else if (id == R.id.ll_finger_print) {
            showFingerprintDialog();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openAccountLogin() {
        IModuleLoginProvider loginProvider = (IModuleLoginProvider) ModuleProviderFactory.getProviderByPath("/login/provider");
        // Goes through the provider, which calls LoginActivity.startNeedClearStack with autoLogin
        // false and an empty account.
        loginProvider.startLoginWithAccount(this, false, "");
    }

    @Override
    public void onFingerprintSuccess() {
        IModuleMainProvider mainProvider = (IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider");
        mainProvider.openHome(this);
        finish();
    }
}
