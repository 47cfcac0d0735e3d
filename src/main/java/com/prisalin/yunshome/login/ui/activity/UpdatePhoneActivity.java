/*
 * Lets a signed-in user replace the stored phone number with a new one, checked by a code sent to
 * the old number. initView wires the three inputs to a shared watcher that enables the submit
 * button only while all three hold text, and pre-fills the old number from preferences; initData
 * creates the presenter and reads the user id and name that the click handlers pass on. The
 * get-code button asks the presenter to send a code, and the setGetCodeSuccess callback starts a
 * 60-second countdown on that button. The submit button validates the inputs and opens a
 * confirmation dialog whose confirm button calls changePhone. The showUpdatePhoneSuccess callback
 * then shows a non-cancelable result dialog that saves the new number, posts an event and closes
 * the page.
 */
package com.prisalin.yunshome.login.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.PhoneValidator;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.CodeCountDownTimer;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.login.R;
import com.prisalin.yunshome.login.presenter.ChangePhonePresenter;
import com.prisalin.yunshome.login.view.ChangePhoneView;

/**
 * Package：com.prisalin.yunshome.login.ui.activity
 * ClassName: UpdatePhoneActivity
 * Description: 修改手机号页面
 */
@Instrumented
public class UpdatePhoneActivity extends BaseMvpActivity<ChangePhonePresenter> implements View.OnClickListener, ChangePhoneView {
    private static final String TAG = UpdatePhoneActivity.class.getSimpleName();

    private CommonTitleBar titleBar;
    private EditText phoneEdit;
    private EditText newPhoneEdit;
    private EditText codeEdit;
    private TextView getCodeView;
    private TextView submitView;
    /**
     * Stays null until the first successful code send and is replaced by a new timer on each later
     * one, which is why onDestroy checks for null.
     */
    private CodeCountDownTimer countDownTimer;

    private String userId;
    private String userName;

    /**
     * Opens this page with no extras, because everything it needs comes from preferences.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UpdatePhoneActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.login_act_update_phone;
    }

    @Override
    public void initView() {
        titleBar = ViewFinder.find(this, R.id.ctb_update_phone);
        phoneEdit = ViewFinder.find(this, R.id.et_update_phone);
        newPhoneEdit = ViewFinder.find(this, R.id.et_update_phone_new);
        codeEdit = ViewFinder.find(this, R.id.et_update_phone_code);
        getCodeView = ViewFinder.find(this, R.id.tv_update_phone_get_code);
        submitView = ViewFinder.find(this, R.id.tv_update_phone);
        // A separate watcher goes on each field, but every watcher checks all three fields, so an
        // edit to any one of them recomputes the submit button state.
        phoneEdit.addTextChangedListener(new InputWatcher());
        codeEdit.addTextChangedListener(new InputWatcher());
        newPhoneEdit.addTextChangedListener(new InputWatcher());
        titleBar.setOnBackClickListener(this);
        getCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);

        // The text is set after the watchers are attached, so afterTextChanged fires; with the
        // code and new number still empty, the submit button starts disabled.
        String phone = PrefUtils.getPhone();
        if(!TextUtils.isEmpty(phone)){
            phoneEdit.setText(phone);
            // Puts the cursor after the last digit, for example at index 11 for an 11-digit
            // number.
            phoneEdit.setSelection(phone.length());
        }
    }

    /**
     * The user id and name read here are the first two arguments of both presenter
     * requests.
     */
    @Override
    public void initData() {
        presenter = new ChangePhonePresenter(this);
        userId = PrefUtils.getEmpId();
        userName = PrefUtils.getEmpName();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each exit path, including every early return, must pair this enter call with
        // onClickEventEnd and trackViewOnClick, so each return repeats those two calls.
        MethodInfo.onClickEventEnter(view, UpdatePhoneActivity.class);
        if (view.getId() == R.id.tv_update_phone_get_code) {
            // Both the edges and the inner spaces are removed before validation, so "123 4567
            // 8901" is checked as "12345678901".
            String mPhone = phoneEdit.getText().toString().trim().replace(" ", "");

            if (TextUtils.isEmpty(mPhone)) {
                ToastUtils.show("请输入原手机号");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (!PhoneValidator.isValid(mPhone)) {
                ToastUtils.show("原手机号格式错误");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // Only the old number gets a code here; the countdown starts later in
            // setGetCodeSuccess, not at this call.
            presenter.sendSoaCode(userId, userName, mPhone);

        } else if (view.getId() == R.id.tv_update_phone) {
            String phone = phoneEdit.getText().toString().trim().replace(" ", "");
            String newPhone = newPhoneEdit.getText().toString().trim().replace(" ", "");
            // The code is only trimmed; unlike the phone numbers, it keeps any inner spaces.
            String code = codeEdit.getText().toString().trim();

            // The checks run in a fixed order: both empty checks, then both formats, then the
            // code. Only the first failing rule is shown as a toast.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入原手机号");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (TextUtils.isEmpty(newPhone)) {
                ToastUtils.show("请输入新手机号");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (!PhoneValidator.isValid(phone)) {
                ToastUtils.show("原手机号格式错误");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (!PhoneValidator.isValid(newPhone)) {
                ToastUtils.show("新手机号格式错误");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // Nothing is sent yet; the change request waits for the dialog's confirm button.
            hideKeyboard();
            showCheckNewPhoneDialog(phone, newPhone, code);
        } else if (view.getId() == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks, and onFinish is then called directly on the timer that holds
        // getCodeView.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    /**
     * The three arguments are captured by the confirm listener, so edits made while the dialog is
     * open do not change what is sent.
     */
    private void showCheckNewPhoneDialog(String oldPhone, String newPhone, String code) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.login_dialog_check_new_phone, null);
        final TextView tvNewPhone = ViewFinder.findInView(dialogView, R.id.tv_check_new_phone);
        tvNewPhone.setText(newPhone);
        AlertDialog dialog = new AlertDialog
                .Builder(this, R.style.CommonDialog)
                .setView(dialogView).create();
        // The dialog keeps the default cancelable setting, so back or an outside tap closes it
        // without sending anything.
        dialog.show();
        ViewFinder.findInView(dialogView, R.id.tv_dialog_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, UpdatePhoneActivity.class);
                        dialog.dismiss();
                        MethodInfo.onClickEventEnd();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        ViewFinder.findInView(dialogView, R.id.tv_dialog_confirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, UpdatePhoneActivity.class);
                        dialog.dismiss();
                        // The presenter takes the new number before the old one, the reverse of
                        // this method's parameter order.
                        presenter.changePhone(userId, userName, newPhone, oldPhone, code);
                        MethodInfo.onClickEventEnd();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    private void showUpdateResultDialog(boolean isSuccess) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.login_dialog_update_phone_status, null);
        final ImageView ivUpdatePhoneStatus = ViewFinder.findInView(dialogView, R.id.iv_update_phone_status);
        final TextView tvUpdatePhoneStatusDesc = ViewFinder.findInView(dialogView, R.id.tv_update_phone_status_desc);
        if (isSuccess) {
            // The saved number is read again from the new-phone field at this moment, stripped of
            // spaces the same way onClick does, rather than taken from the value that was sent.
            PrefUtils.setPhone(newPhoneEdit.getText().toString().trim().replace(" ", ""));
            // Broadcasts the plain string event phone_updated through EventPoster after the
            // preference is updated.
            EventPoster.post("phone_updated");
            ivUpdatePhoneStatus.setImageResource(R.drawable.login_ic_update_phone_success);
            tvUpdatePhoneStatusDesc.setText("手机号修改成功！");
        } else {
            ivUpdatePhoneStatus.setImageResource(R.drawable.login_ic_update_phone_failed);
            tvUpdatePhoneStatusDesc.setText("手机号修改失败！");
        }
        AlertDialog dialog = new AlertDialog
                .Builder(this, R.style.CommonDialog)
                .setView(dialogView).create();
        // Back and outside taps are both blocked, so the confirm button, which also finishes the
        // activity, is the only way to leave the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        ViewFinder.findInView(dialogView, R.id.tv_update_phone_status_confirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, UpdatePhoneActivity.class);
                        dialog.dismiss();
                        finish();
                        MethodInfo.onClickEventEnd();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    @Override
    public void showLoading() {
        // The loading dialog is held by PermissionDialogHelper, and hideLoading dismisses it
        // through the same helper.
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    public void showTip(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showUpdatePhoneSuccess() {
        showUpdateResultDialog(true);
    }

    @Override
    public void setGetCodeSuccess() {
        ToastUtils.show("验证码发送成功");
        // A total of 60000 ms ticked every 1000 ms gives about sixty one-second steps shown on
        // getCodeView.
        countDownTimer = new CodeCountDownTimer(60000L, 1000L, getCodeView);
        countDownTimer.start();
    }

    /**
     * A non-static inner class, so it reads the activity's edit fields and submit view directly.
     */
    public class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each field is trimmed before the empty test, so a field holding only spaces counts
            // as empty and keeps submit disabled.
            if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                    || TextUtils.isEmpty(codeEdit.getText().toString().trim())
                    || TextUtils.isEmpty(newPhoneEdit.getText().toString().trim())) {
                submitView.setEnabled(false);
            } else {
                submitView.setEnabled(true);
            }
        }
    }
}
