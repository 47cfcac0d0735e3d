/*
 * One-click login screen that shows a masked phone number and account decoded from an encrypted
 * token extra, then answers back through setResult and finish. Login is allowed only when the
 * agreement checkbox is checked. The checkbox state is persisted in the login preferences and
 * restored shortly after start. Closing, choosing another login method and logging in each end the
 * activity with a distinct YdOneKeyLogin result code, and the login result also returns the
 * decoded auth token. The terms phrase in the message text becomes a link to
 * PrivacyAgreementActivity.
 */
package com.prisalin.ydtbox.ydtb.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.ydtbox.ydtb.R;
import com.prisalin.ydtbox.ydtb.config.YdtbConfig;
import com.prisalin.ydtbox.ydtb.util.DESUtil;
import com.hjq.toast.ToastUtils;

import org.json.JSONObject;

/**
 * 功能描述：一键登录页
 */
public class OneClickLoginActivity extends BaseSdkActivity {
    private TextView tvMsg;
    private CheckBox checkBox;
    private TextView tvMobNum;
    private TextView tvAccount;
    /**
     * Auth token decoded by initData. It stays null until a token extra decodes successfully, and
     * while null the login result carries no token extra.
     */
    private String token;
    private static final String CHECK = "check";

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_click_login;
    }

    @Override
    public void initView() {
        tvMsg = findViewById(R.id.tv_msg);
        checkBox = findViewById(R.id.check_box);
        tvMobNum = findViewById(R.id.tv_phone_number);
        tvAccount = findViewById(R.id.tv_account);

        findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OneClickLoginActivity.class);
                toSplashActivity(YdOneKeyLogin.ONE_KEY_LOGIN_PAGE_BACK);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OneClickLoginActivity.class);
                // When the agreement is unchecked, the message text shakes and a toast prompts the
                // user, and the activity stays open.
                if (!checkBox.isChecked()) {
                    Animation shake = AnimationUtils.loadAnimation(OneClickLoginActivity.this, R.anim.translate_checkbox_shake);
                    tvMsg.startAnimation(shake);
                    ToastUtils.show("请先阅读并同意协议");
                } else {
                    // Sends the decoded token back; if initData found none, the result intent
                    // carries no token extra.
                    toSplashActivity(YdOneKeyLogin.ONE_KEY_LOGIN_TO_LOGIN, token);
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.rl_check).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OneClickLoginActivity.class);
                // The whole row toggles the checkbox, which in turn fires the change listener
                // below and persists the new state.
                checkBox.setChecked(!checkBox.isChecked());
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // This local refers to the same checkbox view as the field, looked up again by id.
        CheckBox checkBox = findViewById(R.id.check_box);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change is written to preferences, including the restore in initLogic.
                putCheckState(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        findViewById(R.id.tv_other_login).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OneClickLoginActivity.class);
                toSplashActivity(YdOneKeyLogin.ONE_KEY_LOGIN_TO_OTHER_LOGIN);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initLogic() {
        setTipsColorAndClick();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            String token = intent.getExtras().getString("token");
            initData(token);
        }
        // The saved state is applied 20 ms later on the checkbox's message queue. Setting it
        // triggers the change listener, which writes the same value back.
        checkBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isCheck = getCheckState();
                checkBox.setChecked(isCheck);
            }
        }, 20);
    }

    private void initData(String token) {
        // Nothing is shown when the token extra is missing or empty, or when decryption yields an
        // empty string.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // The token is URL-decoded and decrypted with the configured app secret, yielding a JSON
        // string.
        String authInfo = DESUtil.decryptWithURLDecoder(YdtbConfig.getConfig("YDTB_APP_SECRET"), token);
        try {
            if (TextUtils.isEmpty(authInfo)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(authInfo);
            // getString throws when a key is absent, so a missing authToken, mobileNo or userId
            // aborts the remaining steps. The token is assigned first and is kept even if a later
            // field fails.
            this.token = jsonObject.getString("authToken");
            String mobileNo = jsonObject.getString("mobileNo");
            String userId = jsonObject.getString("userId");
            if (!TextUtils.isEmpty(userId)) {
                tvAccount.setText(userId);
            }
            // An 11-character number is masked by keeping its first three and last four
            // characters, so 01234567890 becomes 012****7890. Other lengths leave the view's text
            // unchanged.
            if (!TextUtils.isEmpty(mobileNo) && mobileNo.length() == 11) {
                tvMobNum.setText(mobileNo.substring(0, 3) + "****" + mobileNo.substring(7, 11));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * The message text must contain the terms phrase. Its index is the span start, and start plus
     * the phrase length is the end, so only that phrase becomes clickable and recolored.
     */
    private void setTipsColorAndClick() {
        String text = tvMsg.getText().toString();
        String color = "《示例服务条款》";
        int start = text.indexOf(color);
        SpannableString spanStr = new SpannableString(text);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                System.out.println();
                // Opens the agreement page with the content type that PrivacyAgreementActivity
                // recognizes.
                bundle.putString(PrivacyAgreementActivity.CONTENT_TYPE, PrivacyAgreementActivity.PRIVACY_POLICY);
                Intent intent = new Intent(OneClickLoginActivity.this, PrivacyAgreementActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#1678ff"));
            }
        }, start, color.length() + start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the clickable span would not receive taps. The fully
        // transparent highlight keeps the tapped link from being shaded.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsg.setText(spanStr);
        tvMsg.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * Ends the activity with the given result code, adding the token extra only when it is
     * non-empty.
     */
    private void toSplashActivity(int resultCode, String token) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(token)) {
            intent.putExtra("token", token);
        }
        setResult(resultCode, intent);
        finish();
    }

    private void toSplashActivity(int resultCode) {
        Intent intent = new Intent();
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Unchecked is the default when no state has been saved.
     */
    private boolean getCheckState() {
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        return sp.getBoolean(CHECK, false);
    }

    private void putCheckState(boolean isCheck) {
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        sp.edit().putBoolean(CHECK, isCheck).apply();
    }
}
