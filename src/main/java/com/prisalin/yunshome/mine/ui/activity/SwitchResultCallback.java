/*
 * Carries the switch state the user asked for into the fingerprint check. On success it hands that
 * state to AccountAndSafeActivity and opens its dialog. On failure it shows the message and sets
 * the switch back to !isChecked.
 */
package com.prisalin.yunshome.mine.ui.activity;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.utils.FingerprintHelper;

class SwitchResultCallback implements FingerprintHelper.FingerprintCallback {

    boolean isChecked;
    AccountAndSafeActivity activity;


    SwitchResultCallback(AccountAndSafeActivity activity, boolean isChecked) {
        this.activity = activity;
        this.isChecked = isChecked;
    }

    @Override
    public void onResult(boolean result, String message) {
        if (result) {
            activity.fingerprintEnabled = isChecked;
            activity.showFingerprintDialog();
        } else {
            ToastUtils.show(message);
            activity.fingerprintSwitch.setChecked(!isChecked);
        }
    }
}
