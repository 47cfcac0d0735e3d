/*
 * Resets a password through a phone verification code. The user enters a phone number and requests
 * a code behind a slider captcha, then enters the code and the new password twice. Both actions
 * are checked locally before the presenter receives them along with an employee number and name.
 * Those come from saved preferences unless the screen was opened with FROM_LOGIN, which shows
 * extra fields whose values replace the saved ones. Text watchers enable the update button only
 * while every required field is filled. Presenter callbacks start a resend countdown or close the
 * screen.
 */
package com.prisalin.yunshome.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.base.util.PhoneValidator;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.dialog.SliderCaptchaDialog;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.CodeCountDownTimer;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.login.R;
import com.prisalin.yunshome.login.presenter.LoginPresenter2;
import com.prisalin.yunshome.login.view.ChangePasswordView;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseMvpActivity<LoginPresenter2> implements View.OnClickListener, ChangePasswordView {
    /**
     * FROM_LOGIN is the only value that switches on the employee number and name fields; a missing
     * extra reads as 0 and gives the normal mode.
     */
    public static final int FROM_LOGIN = 1;
    public static final String FROM = "from";

    private CommonTitleBar titleBar;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeView;
    private EditText newPasswordEdit;
    private EditText newPasswordAgainEdit;
    private TextView updateButton;
    private LinearLayout numberAndNameLayout;
    private EditText numberEdit;
    private EditText nameEdit;
    private RelativeLayout clearNumberLayout;
    private RelativeLayout clearNameLayout;
    private RelativeLayout passwordStatusLayout;
    private RelativeLayout newPasswordStatusLayout;
    private CodeCountDownTimer countDownTimer;
    /**
     * Filled from preferences in initData and overwritten from the visible fields in login mode
     * just before a code request or an update.
     */
    private String workNumber;
    private String userName;
    /**
     * Read by the click checks and by every FormTextWatcher, so it must be set before the user can
     * type.
     */
    private int from;

    /**
     * Opens the screen without the from extra, so only the phone, code and password fields are
     * used.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UpdatePasswordActivity.class);
        context.startActivity(starter);
    }

    public static void start(Context context, int from) {
        Intent starter = new Intent(context, UpdatePasswordActivity.class);
        starter.putExtra(FROM, from);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.login_act_update_password;
    }

    @Override
    public void initView() {
        phoneEdit = ViewFinder.find(this, R.id.et_update_pwd_phone);
        codeEdit = ViewFinder.find(this, R.id.et_update_pwd_code);
        getCodeView = ViewFinder.find(this, R.id.tv_update_pwd_get_code);
        newPasswordEdit = ViewFinder.find(this, R.id.et_update_pwd_new_pwd);
        newPasswordAgainEdit = ViewFinder.find(this, R.id.et_update_pwd_new_pwd_again);
        updateButton = ViewFinder.find(this, R.id.tv_update);
        titleBar = ViewFinder.find(this, R.id.ctb_update_pwd);
        numberAndNameLayout = ViewFinder.find(this, R.id.ll_number_and_name);
        numberEdit = ViewFinder.find(this, R.id.et_update_pwd_number);
        nameEdit = ViewFinder.find(this, R.id.et_update_pwd_name);
        clearNumberLayout = ViewFinder.find(this, R.id.rl_clear_number);
        clearNameLayout = ViewFinder.find(this, R.id.rl_clear_name);
        passwordStatusLayout = ViewFinder.find(this, R.id.rl_password_status);
        newPasswordStatusLayout = ViewFinder.find(this, R.id.rl_new_password_status);

        clearNumberLayout.setOnClickListener(this);
        clearNameLayout.setOnClickListener(this);
        passwordStatusLayout.setOnClickListener(this);
        newPasswordStatusLayout.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        titleBar.setOnBackClickListener(this);

        // 增加监听事件，监听表单变化情况
        phoneEdit.addTextChangedListener(new FormTextWatcher());
        codeEdit.addTextChangedListener(new FormTextWatcher());
        newPasswordEdit.addTextChangedListener(new FormTextWatcher());
        newPasswordAgainEdit.addTextChangedListener(new FormTextWatcher());
        // These two watchers also get a clear button, which is shown only while their field holds
        // non-blank text.
        numberEdit.addTextChangedListener(new FormTextWatcher(clearNumberLayout));
        nameEdit.addTextChangedListener(new FormTextWatcher(clearNameLayout));
    }

    @Override
    public void initData() {
        presenter = new LoginPresenter2(this);

        // These saved values are used as they are when the screen is not in login mode.
        workNumber = PrefUtils.getEmpId();
        userName = PrefUtils.getEmpName();
        String phone = PrefUtils.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
            phoneEdit.setSelection(phone.length());
        }

        // The number and name row becomes visible only in login mode; otherwise its default
        // visibility from the layout applies.
        from = getIntent().getIntExtra(FROM, 0);
        if (from == FROM_LOGIN) {
            numberAndNameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.rl_clear_number) { // 清空工号
            numberEdit.setText("");
        } else if (id == R.id.rl_clear_name) { // 清空姓名
            nameEdit.setText("");
        } else if (id == R.id.rl_clear_phone) { // 清空手机号
            phoneEdit.setText("");
        } else if (id == R.id.rl_password_status) { // 切换新密码密文显示状态
            // The selected state of the toggle records whether the new password is currently shown
            // as plain text.
            if (!passwordStatusLayout.isSelected()) {
                passwordStatusLayout.setSelected(true);
                newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordStatusLayout.setSelected(false);
                newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            newPasswordEdit.setSelection(newPasswordEdit.getText().length());
        } else if (id == R.id.rl_new_password_status) { // 切换新密码确认密文显示状态
            if (!newPasswordStatusLayout.isSelected()) {
                newPasswordStatusLayout.setSelected(true);
                newPasswordAgainEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                newPasswordStatusLayout.setSelected(false);
                newPasswordAgainEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            newPasswordAgainEdit.setSelection(newPasswordAgainEdit.getText().length());
        } else if (id == R.id.tv_update_pwd_get_code) { // 获取验证码
            // Checks stop at the first failure and show its toast: an empty phone is reported
            // before a bad format, and in login mode both come before a missing number or name.
            final String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请填写手机号");
                return;
            }
            if (!PhoneValidator.isValid(phone)) {
                ToastUtils.show("手机号格式错误");
                return;
            }

            if (from == FROM_LOGIN) {
                if (TextUtils.isEmpty(numberEdit.getText().toString().trim())) {
                    ToastUtils.show("请填写工号");
                    return;
                }
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    ToastUtils.show("请填写姓名");
                    return;
                }
                workNumber = numberEdit.getText().toString().trim();
                userName = nameEdit.getText().toString().trim();
            }

            // The code is requested only after the captcha succeeds; a failed or cancelled captcha
            // sends nothing.
            new SliderCaptchaDialog(this, new SliderCaptchaDialog.SliderCaptchaListener() {
                @Override
                public void onSuccess() {
                    // workNumber and userName are read when the captcha succeeds, so they hold the
                    // values stored by the checks above.
                    presenter.sendCode(workNumber, userName, phone);
                }

                @Override
                public void onFail() {
                }
            }).showWithCancelable(true);
        } else if (id == R.id.tv_update) { // 更新密码
            // The same phone checks as for the code request run again, because the phone field may
            // have been edited after the code was sent.
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请填写手机号");
                return;
            }
            if (!PhoneValidator.isValid(phone)) {
                ToastUtils.show("手机号格式错误");
                return;
            }
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请填写验证码");
                return;
            }
            String pwdNew = newPasswordEdit.getText().toString().trim();
            String pwdNewAgain = newPasswordAgainEdit.getText().toString().trim();
            if (TextUtils.isEmpty(pwdNew) || TextUtils.isEmpty(pwdNewAgain)) {
                ToastUtils.show("新密码不能为空");
                return;
            }
            // Length is checked on the trimmed text, so outer spaces do not count toward the 8
            // characters.
            if (pwdNew.length() < 8) {
                ToastUtils.show("密码长度不能低于 8 位");
                return;
            }
            // Example: "abcdefgh" passes the length check but fails here for lacking an uppercase
            // letter and a digit, while "Abcdefg1" passes.
            if (!checkPasswordComplexity(pwdNew)) {
                ToastUtils.show("密码必须同时包含大小写字母及数字");
                return;
            }
            // Matching is checked only after the first entry is valid, so a weak password is
            // reported even when both entries differ.
            if (!pwdNew.equals(pwdNewAgain)) {
                ToastUtils.show("新密码二次设置不相同");
                return;
            }
            // In login mode the number and name are checked last, after all the password rules.
            if (from == FROM_LOGIN) {
                if (TextUtils.isEmpty(numberEdit.getText().toString().trim())) {
                    ToastUtils.show("请填写工号");
                    return;
                }
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    ToastUtils.show("请填写姓名");
                    return;
                }
                workNumber = numberEdit.getText().toString().trim();
                userName = nameEdit.getText().toString().trim();
            }
            // The code is passed last; only this call reaches the presenter, after every local
            // check has passed.
            presenter.updatePassword(workNumber, userName, phone, pwdNew, code);
        } else if (id == R.id.fl_common_title_back) { // 返回上一页
            finish();
        }
    }

    /**
     * 验证密码的复杂度：必须同时包含大小写字母及数字
     *
     * @param password 密码
     * @return 是否符合规范
     */
    private boolean checkPasswordComplexity(String password) {
        // Each flag turns on the first time a character of its kind is seen; characters that are
        // none of the three kinds, such as symbols or spaces, are ignored.
        boolean hasDigit = false;
        boolean hasLowerCase = false;
        boolean hasUpperCase = false;
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                hasDigit = true;
            } else if (Character.isLowerCase(password.charAt(i))) {
                hasLowerCase = true;
            } else if (Character.isUpperCase(password.charAt(i))) {
                hasUpperCase = true;
            }
            // Returns as soon as all three kinds are found. Example: for "Ab1xxxxx" it returns at
            // index 2 without reading the rest, while a string that never has all three kinds
            // falls through to false.
            if (hasDigit && hasLowerCase && hasUpperCase) {
                return true;
            }
        }
        return false;
    }

    /**
     * 表单文本框变化监听器，监听表单中文本框的文字变化
     */
    public class FormTextWatcher implements TextWatcher {
        /**
         * Null for watchers built with the no-argument constructor, which then only update the
         * button.
         */
        View clearView;

        public FormTextWatcher() {
        }

        public FormTextWatcher(View vClear) {
            clearView = vClear;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming means a field holding only spaces still hides its clear button.
            if (clearView != null) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }

            // Every watcher checks the whole form, not only its own field, so an edit in any field
            // can enable or disable the button. The number and name count as required only in
            // login mode.
            if (
                    TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                            || TextUtils.isEmpty(codeEdit.getText().toString().trim())
                            || TextUtils.isEmpty(newPasswordEdit.getText().toString().trim())
                            || TextUtils.isEmpty(newPasswordAgainEdit.getText().toString().trim())
                            || (from == FROM_LOGIN && (TextUtils.isEmpty(numberEdit.getText().toString().trim()) || TextUtils.isEmpty(nameEdit.getText().toString().trim())))
            ) {
                updateButton.setEnabled(false);
            } else {
                updateButton.setEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code has been sent; it is cancelled so it stops ticking
        // after the screen is destroyed, and its finish step is then run directly as well.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);

    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    public void showTip(String tip) {
        ToastUtils.show(tip);
    }

    @Override
    public void setUpdatePwdSuccess() {
        ToastUtils.show("密码修改成功");
        finish();
    }

    @Override
    public void setGetCodeSuccess() {
        ToastUtils.show("验证码发送成功");
        // It runs 60 000 ms and ticks every 1000 ms, which gives 60 one-second steps driving the
        // get-code view.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, getCodeView);
        countDownTimer.start();
    }
}
