// Stand-in for the number-auth SDK (com.mobile.auth.gatewayauth), a carrier sign-in service: no carrier is asked and no
// page is drawn; the token it hands back names this device's own number (TelephonyManager.getLine1Number).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Answers on the main thread, as TokenRet JSON to the TokenResultListener: checkEnvAvailable
 * gives 600024 when the device has a number (else 600007); getLoginToken gives 600001 (the page
 * is up) and then 600000 with the token "base64(number:nonce)".
 */
public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private String sdkInfo;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * The type is ignored: only whether this device reports its own number decides, with none of
     * the real SDK's carrier checks.
     */
    public void checkEnvAvailable(int type) {
        if (phoneNumber() == null) {
            fail("600007", "未检测到sim卡");
        } else {
            succeed("600024", "终端支持认证", null);
        }
    }

    /**
     * The timeout is ignored and no carrier is asked; success needs only a device number and a
     * non-empty SDK info.
     */
    public void accelerateLoginPage(int timeout, PreLoginResultListener preListener) {
        String vendor = getCurrentCarrierName();
        main.post(() -> {
            if (phoneNumber() == null || TextUtils.isEmpty(sdkInfo)) {
                preListener.onTokenFailed(vendor, "{\"errorMsg\":\"无法取得本机号码\"}");
            } else {
                preListener.onTokenSuccess(vendor);
            }
        });
    }

    /**
     * Context and timeout are ignored; 600001 is still reported though no page appears, so callers
     * get the same callbacks as with the real page.
     */
    public void getLoginToken(Context context, int timeout) {
        String number = phoneNumber();
        if (number == null) {
            fail("600011", "获取token失败");
            return;
        }
        succeed("600001", "唤起授权页成功", null);
        String token = Base64.encodeToString((number + ":" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP);
        succeed("600000", "获取token成功", token);
    }

    /** CMCC, CUCC or CTCC by the SIM's operator code; empty when unknown. */
    public String getCurrentCarrierName() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "";
        }
    }

    /**
     * These UI methods do nothing here; the real SDK uses them on its sign-in page.
     */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void userControlAuthPageCancel() {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void setUIClickListener(AuthUIControlClickListener clickListener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    private String phoneNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException noPermission) {
            return null;
        }
    }

    private void succeed(String code, String msg, String token) {
        String ret = new TokenRet(code, msg, token, getCurrentCarrierName()).toJsonString();
        log(ret);
        main.post(() -> {
            if (listener != null) {
                listener.onTokenSuccess(ret);
            }
        });
    }

    private void fail(String code, String msg) {
        String ret = new TokenRet(code, msg, null, getCurrentCarrierName()).toJsonString();
        log(ret);
        main.post(() -> {
            if (listener != null) {
                listener.onTokenFailed(ret);
            }
        });
    }

    private void log(String ret) {
        if (reporter.isLoggerEnable()) {
            Log.d("PhoneNumberAuthHelper", ret);
        }
    }
}
