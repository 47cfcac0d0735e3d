/*
 * Login screen with several ways in: employee number and password, phone number and SMS code,
 * one-key login with the device's own number, and an authorisation login through YdTbUtils.
 * initView wires the header tabs and buttons to onClick, which dispatches on view id. The chosen
 * tab sets phoneLogin, which decides which fields login reads. Password and SMS logins are checked
 * locally and first read the device id behind a phone-state permission request. The presenter
 * answers through the LoginView methods: loading, the code countdown, opening home, or choosing
 * among several accounts.
 */
package com.prisalin.yunshome.login.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.ydtbox.ydtb.util.YdTbUtils;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.PhoneValidator;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.CodeCountDownTimer;
import com.prisalin.yunshome.common.utils.DeviceUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.login.R;
import com.prisalin.yunshome.login.bean.AccountBean;
import com.prisalin.yunshome.login.onekey.OneKeyLoginController;
import com.prisalin.yunshome.login.onekey.callback.LoginCallback;
import com.prisalin.yunshome.login.onekey.core.YyLoginData;
import com.prisalin.yunshome.login.presenter.LoginPresenter;
import com.prisalin.yunshome.login.view.LoginView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Package：com.prisalin.yunshome.login.ui.activity
 * ClassName: LoginActivity
 * Description: 登录页：工号密码登录、手机验证码登录（ll_login_header 的两个页签切换）、本机号码一键登录
 */
@Instrumented
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements View.OnClickListener, LoginView {

    /**
     * Intent extra keys read in initData: whether this is a return to login, and the account to
     * prefill.
     */
    public static final String IS_RETURN_LOGIN = "isReturnLogin";
    public static final String ACCOUNT = "account";

    private LinearLayout headerLayout;
    private View numberGroup;
    private View phoneGroup;
    private EditText numberEdit;
    private EditText passwordEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeView;
    private View passwordStatusLayout;
    /**
     * Created anew on each successful code send and cancelled in onDestroy; null until a code has
     * been sent.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * True while the SMS-code tab is shown; login then reads the phone fields, otherwise the
     * number and password fields.
     */
    private boolean phoneLogin;
    /** The phone and code of the last SMS login, for choosing among the phone's accounts. */
    private String loginPhone = "";
    /**
     * Both are cleared before a one-key login, so an account choice that follows it passes empty
     * strings.
     */
    private String loginCode = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Signs the user out and opens login as the only screen. A returning user (session ended,
     * account left) finds the account already filled in.
     */
    public static void startNeedClearStack(Context context, boolean isReturnLogin, String account) {
        // PrefUtils.clearLoginData runs first, so the old session is gone before the new screen
        // appears.
        PrefUtils.clearLoginData();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start it; with CLEAR_TASK every other activity of
        // the task is removed, and login becomes the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(IS_RETURN_LOGIN, isReturnLogin);
        intent.putExtra(ACCOUNT, account);
        context.startActivity(intent);
    }

    /**
     * 登录失效：重新登录当前账号
     */
    public static void startWithTokenInvalid(Context context) {
        // The current employee id becomes the account that initData puts into the number field.
        startNeedClearStack(context, true, PrefUtils.getEmpId());
    }

    @Override
    public int getContentView() {
        return R.layout.login_act_login;
    }

    @Override
    public void initView() {
        headerLayout = ViewFinder.find(this, R.id.ll_login_header);
        numberGroup = ViewFinder.find(this, R.id.group_number_login);
        phoneGroup = ViewFinder.find(this, R.id.group_phone_login);
        numberEdit = ViewFinder.find(this, R.id.et_number_login_number);
        passwordEdit = ViewFinder.find(this, R.id.et_number_login_pwd);
        phoneEdit = ViewFinder.find(this, R.id.et_phone_login_phone);
        codeEdit = ViewFinder.find(this, R.id.et_phone_login_code);
        getCodeView = ViewFinder.find(this, R.id.tv_phone_login_get_code);
        passwordStatusLayout = ViewFinder.find(this, R.id.rl_number_login_pwd_show_status);

        // The header's two tabs: password login, then SMS-code login.
        for (int i = 0; i < headerLayout.getChildCount(); i++) {
            // Each child of the header is a tab; onClick tells them apart by their index.
            headerLayout.getChildAt(i).setOnClickListener(this);
        }
        // All these ids share the single onClick handler below.
        int[] clickIds = {R.id.rl_number_login_clear, R.id.rl_number_login_pwd_show_status, R.id.rl_phone_login_clear,
                R.id.tv_phone_login_get_code, R.id.tv_number_login_forget_pwd, R.id.tv_login, R.id.ll_oneKey_login,
                R.id.ll_magic_login};
        for (int id : clickIds) {
            ViewFinder.find(this, id).setOnClickListener(this);
        }
        showLoginWay(false);
    }

    @Override
    public void initData() {
        presenter = new LoginPresenter(this);
        String account = getIntent().getStringExtra(ACCOUNT);
        // Prefills only on a return login with a non-empty account, such as after
        // startWithTokenInvalid, and then moves focus to the password.
        if (getIntent().getBooleanExtra(IS_RETURN_LOGIN, false) && !TextUtils.isEmpty(account)) {
            numberEdit.setText(account);
            passwordEdit.requestFocus();
        }
        // Shown until the user agrees once; agreeing stores the flag in showPrivacyDialog.
        if (!PrefUtils.isShowedPrivacy()) {
            showPrivacyDialog();
        }
    }

    /**
     * Tab 0 is password login and tab 1 is SMS login. The chosen tab is marked selected and only
     * its field group stays visible; GONE frees the other group's space.
     */
    private void showLoginWay(boolean phone) {
        phoneLogin = phone;
        headerLayout.getChildAt(0).setSelected(!phone);
        headerLayout.getChildAt(1).setSelected(phone);
        numberGroup.setVisibility(phone ? View.GONE : View.VISIBLE);
        phoneGroup.setVisibility(phone ? View.VISIBLE : View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, LoginActivity.class);
        // A click that comes too soon after the previous one is dropped, but the two tracking end
        // calls still run, as they do on the normal path.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        // Header tabs are matched by parent before any id check, so a tab click never reaches the
        // id branches; the second tab (index 1) selects SMS login.
        if (v.getParent() == headerLayout) {
            showLoginWay(headerLayout.indexOfChild(v) == 1);
        } else if (id == R.id.rl_number_login_clear) {
            numberEdit.setText("");
        } else if (id == R.id.rl_phone_login_clear) {
            phoneEdit.setText("");
        } else if (id == R.id.rl_number_login_pwd_show_status) {
            // Selected means the password is shown in plain text; each click flips the state, and
            // the transformation follows it.
            passwordStatusLayout.setSelected(!passwordStatusLayout.isSelected());
            passwordEdit.setTransformationMethod(passwordStatusLayout.isSelected()
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Moves the cursor back to the end of the text after the transformation is switched.
            passwordEdit.setSelection(passwordEdit.getText().length());
        } else if (id == R.id.tv_phone_login_get_code) {
            // Sending a code needs a non-empty number that PhoneValidator accepts; otherwise a
            // toast says which check failed.
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
            } else if (!PhoneValidator.isValid(phone)) {
                ToastUtils.show("手机号格式错误");
            } else {
                presenter.sendCode(phone);
            }
        } else if (id == R.id.tv_number_login_forget_pwd) {
            UpdatePasswordActivity.start(this, UpdatePasswordActivity.FROM_LOGIN);
        } else if (id == R.id.tv_login) {
            login();
        } else if (id == R.id.ll_oneKey_login) {
            oneKeyLogin();
        } else if (id == R.id.ll_magic_login) {
            YdTbUtils.authLogin(this);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void login() {
        if (phoneLogin) {
            String phone = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码");
            } else {
                // Saved before the request so that chooseAccount can pass them on if this phone
                // has several accounts.
                loginPhone = phone;
                loginCode = code;
                // Both logins wait for withDeviceId, which supplies the device id after the
                // permission request.
                withDeviceId(deviceId -> presenter.loginByPhone(phone, code, deviceId));
            }
        } else {
            String number = numberEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                ToastUtils.show("请输入工号");
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.show("请输入密码");
            } else {
                withDeviceId(deviceId -> presenter.loginByPassword(number, password, deviceId, ""));
            }
        }
    }

    /**
     * 本机号码一键登录：授权页拿到的运营商 token 与昱耀 token 一起提交登录
     */
    private void oneKeyLogin() {
        // Clears the SMS login values so that a following chooseAccount sends no old phone or
        // code.
        loginPhone = "";
        loginCode = "";
        OneKeyLoginController controller = new OneKeyLoginController();
        controller.launchAuthPage(this, false, new LoginCallback() {
            @Override
            public void onResult(YyLoginData result) {
                // The presenter gets both tokens and the carrier from the result of the auth page.
                presenter.oneClickLogin(LoginActivity.this, result.yyToken, result.token, result.carrier);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
        controller.prefetchLogin(this);
    }

    /**
     * 魔盒授权登录：魔盒 app 授权后交回的用户信息里的 token 用来登录
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed YdTbUtils authorisation that carries data is handled. The token is read
        // after YdTbUtils.onActivityResult has processed the data, and an empty token means no
        // login.
        if (requestCode == YdTbUtils.AUTH_LOGIN_REQUEST_CODE && resultCode == YdTbUtils.AUTH_LOGIN_RESULT_CODE && data != null) {
            YdTbUtils.onActivityResult(requestCode, resultCode, data, this);
            String token = YdTbUtils.getToken(this);
            if (!TextUtils.isEmpty(token)) {
                presenter.loginByMh(token);
            }
        }
    }

    /** The device id is the equipment number of a login; reading it asks for the phone state. */
    @SuppressLint("CheckResult")
    private void withDeviceId(Consumer<String> login) {
        // The login runs when the permission request delivers its result, using the id that
        // DeviceUtils reports.
        new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> login.accept(DeviceUtils.getDeviceId()));
    }

    /**
     * 首次登录前的隐私政策：同意后不再提示，不同意则退出
     */
    private void showPrivacyDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.login_dialog_privacy, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CommonDialog).setView(dialogView).create();
        // Not cancellable, so the back key or a tap outside cannot dismiss it; one of the two
        // buttons must be pressed.
        dialog.setCancelable(false);
        dialog.show();
        ViewFinder.findInView(dialogView, R.id.tv_agree).setOnClickListener(v -> {
            // Recording the agreement makes initData skip this dialog on later starts.
            PrefUtils.setShowedPrivacy();
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewFinder.findInView(dialogView, R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code was sent; on destroy it is cancelled, and its
        // onFinish then runs directly.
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

    @Override
    public void setGetCodeSuccess() {
        ToastUtils.show("验证码发送成功");
        // 60 000 ms counted in 1000 ms steps, so getCodeView gets 60 ticks.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, getCodeView);
        countDownTimer.start();
    }

    @Override
    public void startHome() {
        // Home is reached through the provider registered under /main/provider; finishing
        // afterwards keeps the back key from returning to login.
        IModuleMainProvider provider = (IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider");
        provider.openHome(this);
        finish();
    }

    /**
     * 一个手机号绑定多个账号：选择账号后登录（一键登录时不带手机号和验证码）
     */
    @Override
    public void chooseAccount(List<AccountBean> list) {
        // A copy of the list goes to SelectAccountActivity with the phone and code kept by login,
        // both empty after a one-key login.
        SelectAccountActivity.start(this, loginPhone, loginCode, new ArrayList<>(list));
    }
}
