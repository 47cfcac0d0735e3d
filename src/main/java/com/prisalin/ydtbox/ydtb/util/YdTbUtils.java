/*
 * Launches the target app's SDK entry activity for QR scanning, login authorization, registration
 * or face verification. Each launch is an explicit intent tagged with a function-type extra and
 * started for result under its own request code. Every launcher first checks that the target app
 * is installed and shows a toast if it is not. The authorization launcher also sends a JSON
 * description of the host app. When that result comes back, onActivityResult decrypts the returned
 * payload and stores it in the auth_account preferences under user, which getAuthUserInfo and
 * getToken later parse with Gson and clearAuthInfo overwrites.
 */
package com.prisalin.ydtbox.ydtb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.google.gson.Gson;
import com.prisalin.ydtbox.ydtb.config.YdtbConfig;
import com.prisalin.ydtbox.ydtb.net.bean.AuthUserInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：授权、扫码、注册、人脸核检等功能接口实现
 */
@Instrumented
public class YdTbUtils {
    /**
     * 打开授权activity requestCode
     */
    public static int AUTH_LOGIN_REQUEST_CODE = 3361;
    /**
     * 打开授权activity resultCode
     */
    public static int AUTH_LOGIN_RESULT_CODE = 3362;

    /**
     * 打开扫码requestCode
     */
    public static int QR_REQUEST_CODE = 3363;
    /**
     * 打开扫码resultCode
     */
    public static int QR_RESULT_CODE = 3364;

    /**
     * 打开人脸核检requestCode
     */
    public static int FACE_RECOGNITION_REQUEST_CODE = 3365;
    /**
     * 打开人脸核检resultCode
     */
    public static int FACE_RECOGNITION__RESULT_CODE = 3366;

    /**
     * 打开注册requestCode
     */
    public static int REGISTER_REQUEST_CODE = 3367;
    /**
     * 打开注册resultCode
     */
    public static int REGISTER_RESULT_CODE = 3368;

    public static int REQUEST_CODE_PERMISSIONS = 103368;

    /**
     * 功能描述：校验是否已安装目标app
     */
    public static boolean isInstallYDTB(Context ctx) {
        // The cheap launch-intent lookup runs first. Only when it finds no launchable activity
        // does the method fall back to scanning every installed package by name.
        String pkgName = "com.prisalin.ydbox";
        Intent mainIntent = ctx.getPackageManager().getLaunchIntentForPackage(
                pkgName);
        if (mainIntent != null) return true;
        try {
            PackageManager manager = ctx.getPackageManager();
            List<PackageInfo> infoList = manager.getInstalledPackages(0);
            if (null != infoList) {
                for (int i = 0; i < infoList.size(); i++) {
                    String pn = infoList.get(i).packageName;
                    if (pkgName.equals(pn)) return true;
                }
            }
        } catch (Exception e) {
            // Any failure while listing packages is printed and treated as not installed, so the
            // method returns false rather than throwing.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 功能描述 打开启动页启动二维码扫描
     */
    public static void qr(Activity ctx) {
        if (isInstallYDTB(ctx)) {
            Intent intent = new Intent();
            intent.setClassName("com.prisalin.ydbox", "com.prisalin.ydbox.function.sdk.SdkSplashActivity");
            // Each launcher sends a distinct sdk_user_func_type: 1 here, 2 for login, 3 for
            // registration and 4 for face verification. The request code passed alongside is what
            // the caller's result handling matches on.
            intent.putExtra("sdk_user_func_type", 1);
            ctx.startActivityForResult(intent, QR_REQUEST_CODE);
        } else {
            Toast.makeText(ctx, "请安装示例盒子app", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 登录授权
     */
    public static void authLogin(Activity ctx) {
        if (isInstallYDTB(ctx)) {
            Intent intent = new Intent();
            intent.setClassName("com.prisalin.ydbox", "com.prisalin.ydbox.function.sdk.SdkSplashActivity");
            // The host app description from getJsonObject travels as a JSON string in the message
            // extra, and only this launcher sends it.
            intent.putExtra("message", JSONObjectInstrumentation.toString(getJsonObject(ctx)));
            intent.putExtra("sdk_user_func_type", 2);
            ctx.startActivityForResult(intent, AUTH_LOGIN_REQUEST_CODE);
        } else {
            Toast.makeText(ctx, "请安装示例盒子app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 功能描述 注册
     */
    public static void register(Activity ctx) {
        if (isInstallYDTB(ctx)) {
            Intent intent = new Intent();
            intent.setClassName("com.prisalin.ydbox", "com.prisalin.ydbox.function.sdk.SdkSplashActivity");
            intent.putExtra("sdk_user_func_type", 3);
            ctx.startActivityForResult(intent, REGISTER_REQUEST_CODE);
        } else {
            Toast.makeText(ctx, "请安装示例盒子app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 功能描述 人脸核检
     */
    public static void faceRecognise(Activity ctx, String mobileNo) {
        if (isInstallYDTB(ctx)) {
            Intent intent = new Intent();
            intent.setClassName("com.prisalin.ydbox", "com.prisalin.ydbox.function.sdk.SdkSplashActivity");
            intent.putExtra("sdk_user_func_type", 4);
            // The caller's mobile number is forwarded unchanged as an extra.
            intent.putExtra("mobileNo", mobileNo);
            ctx.startActivityForResult(intent, FACE_RECOGNITION_REQUEST_CODE);
        } else {
            Toast.makeText(ctx, "请安装示例盒子app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Collects the host app's icon as Base64, omitted when no bitmap is available, plus identity
     * and key values read from YdtbConfig. Any exception is logged, and the object is returned
     * with whatever keys were put before the failure, so callers may receive a partial object.
     */
    protected static JSONObject getJsonObject(Activity ctx) {
        Bitmap bitmap = MoheAppUtils.getBitmap2(ctx);
        JSONObject json = new JSONObject();
        try {
            if (bitmap != null) {
                json.put("icon", MoheAppUtils.bitmapToBase64(bitmap));
            }
            json.put("appId", YdtbConfig.getConfig("APP_ID"));
            json.put("appName", MoheAppUtils.getAppName(ctx));
            json.put("appcationId", YdtbConfig.getConfig("APP_PAGEKAGE"));
            json.put("appType", "1");
            json.put("appMD5", YdtbConfig.getConfig("APP_MD5"));
            json.put("ydtbAppkey", YdtbConfig.getConfig("YDTB_APP_KEY"));
            json.put("ydtbAppSecret", YdtbConfig.getConfig("YDTB_APP_SECRET"));
        } catch (Exception e) {
            Log.d(ConstantUtil.TAG, e.getMessage(), e);
        }
        return json;
    }

    /**
     * 解密授权结果并保存
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data,Context ctx) {
        // Only a non-cancelled authorization result that carries data is handled. Scan,
        // registration and face results are ignored here and must be read by the caller.
        if (requestCode != AUTH_LOGIN_REQUEST_CODE || resultCode == Activity.RESULT_CANCELED || data == null) return;
        // The data extra is decrypted with DESUtil. A null or blank result is logged instead of
        // stored, which leaves any previously saved authorization in place.
        String info = DESUtil.decrypt("DES_KEY_PLACEHOLDER", data.getStringExtra("data"));
        if(info!=null && !info.trim().isEmpty()){
            new SpUtils("auth_account", ctx).put("user", info);
        }else{
            Log.e("ydtbLib", "授权数据有误");
        }
    }


    /**
     * Returns null when nothing has been stored or the stored string is blank. Otherwise the saved
     * JSON is parsed into AuthUserInfo on every call, with no caching.
     */
    public static AuthUserInfo getAuthUserInfo( Context ctx){
        String info = new SpUtils("auth_account", ctx).getString("user");
        if(info!=null && !info.trim().isEmpty()){
            Gson gson = new Gson();
            return gson.fromJson(info,AuthUserInfo.class);
        }else{
            Log.e("ydtbLib", "还未授权");
        }
        return null;
    }

    /**
     * Reads the same stored JSON as getAuthUserInfo but returns only its auth token, or null when
     * not yet authorized.
     */
    public static String getToken( Context ctx){
        String info = new SpUtils("auth_account", ctx).getString("user");
        if(info!=null && !info.trim().isEmpty()){
            Gson gson = new Gson();
            AuthUserInfo userInfo= gson.fromJson(info,AuthUserInfo.class);
            return userInfo.getAuthToken();
        }else{
            Log.e("ydtbLib", "还未授权");
        }
        return null;
    }

    /**
     * 清除认证信息
     */
    public static void clearAuthInfo(Context ctx) {
        // Writes null under the same key in the auth_account preferences that getAuthUserInfo and
        // getToken read.
        new SpUtils("auth_account", ctx).put("user",null);
    }
}
