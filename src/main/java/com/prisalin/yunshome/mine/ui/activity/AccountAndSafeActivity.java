/*
 * Shows the account and security screen. Its rows hand off to the login module, the gesture lock
 * screen and the signature screen, and a switch turns fingerprint unlock on or off. A user toggle
 * runs FingerprintHelper.checkFingerprint with a SwitchResultCallback. When the check passes, that
 * callback stores the wanted state in fingerprintEnabled and calls showFingerprintDialog, and
 * onFingerprintSuccess then writes the state to PrefUtils. When it fails, the callback sets the
 * switch back. The switch's starting state comes from checkFingerprintStatus during initView.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.arouter.provider.IModuleLoginProvider;
import com.prisalin.yunshome.common.dialog2.FingerprintDialogFragment;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.FingerprintHelper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.R;

import javax.crypto.Cipher;

@Instrumented
public class AccountAndSafeActivity extends BaseMvpActivity implements View.OnClickListener, FingerprintDialogFragment.OnFingerprintSuccessListener {
    /**
     * Holds the requested fingerprint state. SwitchResultCallback writes it before the dialog
     * opens, and onFingerprintSuccess reads it back, so it is package-private rather than private.
     */
    boolean fingerprintEnabled;
    /**
     * Package-private so that SwitchResultCallback can set it back to the old state when the
     * fingerprint check fails.
     */
    Switch fingerprintSwitch;

    public static void start(Context context) {
        Intent starter = new Intent(context, AccountAndSafeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_account_and_safe;
    }

    @Override
    public void initView() {

        fingerprintSwitch = ViewFinder.find(this, R.id.switch_fingerprint);
        CommonTitleBar mCtbAccountAndSafe = ViewFinder.find(this, R.id.ctb_account_and_safe);
        mCtbAccountAndSafe.setOnBackClickListener(this);

        View llUpdatePhone = ViewFinder.find(this, R.id.rl_change_phone);
        View llChangePassword = ViewFinder.find(this, R.id.rl_change_password);
        View llGesturePassword = ViewFinder.find(this, R.id.rl_gesture_password);
        View rlSign = ViewFinder.find(this, R.id.rl_sign);
        llUpdatePhone.setOnClickListener(this);
        llChangePassword.setOnClickListener(this);
        llGesturePassword.setOnClickListener(this);
        rlSign.setOnClickListener(this);

        // Sets the initial state before the listener below is attached. Later programmatic
        // setChecked calls, from this check or from SwitchResultCallback's revert, do not normally
        // leave the switch pressed, so the listener skips them.
        checkFingerprintStatus();
        fingerprintSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // only react to changes made by the user, not by setChecked()
            if (!buttonView.isPressed()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                return;
            }
            // isChecked is the state the user asked for. The callback either applies it once the
            // dialog succeeds, or sets the switch to the opposite value.
            FingerprintHelper.checkFingerprint(this, new SwitchResultCallback(this, isChecked));
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, AccountAndSafeActivity.class);
        // Rapid repeat clicks are dropped. Every exit path still closes the MethodInfo event and
        // sends the Sensors click, so each enter has a matching end.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.rl_change_phone) {
            // Both the phone row and the password row go to the login module provider, looked up
            // by route path. The phone row calls exitLogin and the password row calls logout.
            IModuleLoginProvider loginProvider = (IModuleLoginProvider) ModuleProviderFactory.getProviderByPath("/login/provider");
            loginProvider.exitLogin(this);
        } else if (id == R.id.rl_change_password) {
            IModuleLoginProvider loginProvider = (IModuleLoginProvider) ModuleProviderFactory.getProviderByPath("/login/provider");
            loginProvider.logout(this);
        } else if (id == R.id.rl_gesture_password) {
            LockSettingActivity.start(this);
        } else if (id == R.id.rl_sign) {
            startActivity(new Intent(this, MySignActivity.class));
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the fingerprint dialog with a fresh cipher. When createCipher returns null, no dialog
     * appears and the stored preference keeps its old value.
     */
    final void showFingerprintDialog() {
        Cipher cipher = FingerprintHelper.createCipher();
        if (cipher != null) {
            FingerprintDialogFragment fragment = new FingerprintDialogFragment();
            fragment.setCipher(cipher);
            fragment.showSafely(getSupportFragmentManager(), "fingerprint");
        }
    }

    /**
     * The switch shows on only when the stored preference is on and the device check also passes.
     * A stored "on" with a failing check shows off, and the preference is not changed.
     */
    public void checkFingerprintStatus() {
        boolean open = PrefUtils.isFingerprint();
        if (open) {
            FingerprintHelper.checkFingerprint(this, new FingerprintHelper.FingerprintCallback() {
                @Override
                public void onResult(boolean result, String message) {
                    if (result) {
                        fingerprintSwitch.setChecked(true);
                    } else {
                        fingerprintSwitch.setChecked(false);
                    }
                }
            });
        } else {
            fingerprintSwitch.setChecked(false);
        }
    }

    @Override
    public void onFingerprintSuccess() {
        // The toast reflects the state requested through SwitchResultCallback. The preference is
        // written only here, after the dialog has succeeded.
        if (fingerprintEnabled) {
            ToastUtils.show("指纹密码已开启");
        } else {
            ToastUtils.show("指纹密码已关闭");
        }
        PrefUtils.setFingerprint(fingerprintEnabled);
    }
}
