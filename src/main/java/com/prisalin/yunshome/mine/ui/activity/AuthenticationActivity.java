/*
 * Verifies the user by SMS code before opening another screen. start passes a target url and a
 * numeric jumpType as extras, and initView reads them and wires the send, confirm and back
 * buttons. Sending asks SmsCodePresenter for a code for the stored employee id and phone. A
 * successful send starts a 60-second countdown on the send button. Confirming checks the typed
 * code, and checkMessageCodeSucc uses jumpType to pick the next screen, passes it the returned ID,
 * and closes this one.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.prisalin.yunshome.common.arouter.provider.IModuleMineProvider;
import com.prisalin.yunshome.common.bean.CheckSmsCodeTableValueBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.CodeCountDownTimer;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.presenter.SmsCodePresenter;
import com.prisalin.yunshome.mine.view.MessageCodeView;

@Instrumented
public class AuthenticationActivity extends BaseMvpActivity<SmsCodePresenter> implements View.OnClickListener,
        MessageCodeView {

    private TextView phoneText;
    private ImageView codeImage;
    private EditText codeInput;
    private TextView getCodeView;
    private TextView sureView;
    /**
     * Chooses the next screen after a passed check. The values 28, 29 and 24 are handled; any
     * other value just closes the activity.
     */
    private int jumpType;
    private String url;
    private CommonTitleBar titleBar;
    /**
     * Separate from the inherited presenter field and created in initView, so the click handlers
     * rely on initView having run.
     */
    private SmsCodePresenter smsCodePresenter;
    private CodeCountDownTimer countDownTimer;
    /**
     * Updated on every edit but only used to enable the confirm button. The check itself reads
     * verifyCode from the input at click time.
     */
    private String enteredCode;
    private String verifyCode;

    public static void start(Context context, String url, int jumpType) {
        Intent starter = new Intent(context, AuthenticationActivity.class);
        starter.putExtra("jumpType", jumpType);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_authentication;
    }

    @Override
    public void initView() {
        // getExtras is dereferenced directly, so the activity expects to be launched through
        // start, which always puts both extras.
        jumpType = getIntent().getExtras().getInt("jumpType");
        url = getIntent().getExtras().getString("url");
        phoneText = findViewById(R.id.tv_authen_message_phone);
        codeImage = findViewById(R.id.iv_code);
        codeInput = findViewById(R.id.et_authen_message_code);
        getCodeView = findViewById(R.id.tv_get_authentication_code);
        sureView = findViewById(R.id.tv_sure);
        titleBar = findViewById(R.id.authentication_back);
        getCodeView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        titleBar.setOnBackClickListener(this);
        smsCodePresenter = new SmsCodePresenter(this);
    }

    @Override
    public void initData() {
        // Fills the phone label from PrefUtils, so the send handler's checks validate this stored
        // phone.
        phoneText.setText(PrefUtils.getPhone());
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enteredCode = s.toString();
                // Keeps the confirm button enabled while the input holds at least one character.
                // Spaces count here, so the click handler trims the text and checks it again.
                if (TextUtils.isEmpty(enteredCode)) {
                    sureView.setEnabled(false);
                } else {
                    sureView.setEnabled(true);
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, AuthenticationActivity.class);
        if (v.getId() == R.id.tv_get_authentication_code) {
            String authentication_phone = phoneText.getText().toString().trim();
            if (TextUtils.isEmpty(authentication_phone)) {
                ToastUtils.show("请填写手机号");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!PhoneValidator.isValidPhone(authentication_phone)) {
                ToastUtils.show("手机号格式错误");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            smsCodePresenter.sendMessageCode(PrefUtils.getEmpId(), PrefUtils.getPhone());
        } else if (v.getId() == R.id.tv_sure) {
            verifyCode = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.show("请输入验证码");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            smsCodePresenter.checkMessageCode(PrefUtils.getEmpId(), verifyCode);
        } else if (v.getId() == R.id.fl_common_title_back) {
            finish();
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

    @Override
    public void getMessageCodeSucc() {
        ToastUtils.show("验证码发送成功");
        // A total of 60 * 1000 ms in steps of 1000 ms gives 60 ticks on the send button. Each
        // successful send replaces the field with a new timer.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, getCodeView);
        countDownTimer.start();
    }

    @Override
    public void checkMessageCodeSucc(CheckSmsCodeTableValueBean.CheckSMSResultBean data) {
        // For 28, the certificate screen opens with the check's ID. For 29 or 24, a web page opens
        // with url and that ID, but only when the mine provider is found. In every case this
        // screen then finishes.
        if (jumpType == 28) {
            CertificateIssueActivity.start(this, data.getID());
        } else if (jumpType == 29 || jumpType == 24) {
            IModuleMineProvider minePathProvider = ModuleProviderFactory.getProviderByClass(IModuleMineProvider.class);
            if (minePathProvider != null) {
                minePathProvider.openWebWithTitle(this, url, data.getID());
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was ever sent. Otherwise it is stopped and its finish
        // step is run before the activity goes away.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer.onFinish();
        }
    }
}
