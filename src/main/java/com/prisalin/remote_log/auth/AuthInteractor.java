/*
 * Requests a log upload token from the server. fetchLoganAuth builds a LoganAuthRequest from
 * RemoteLog settings and device details, signs it with a SHA-256 hex digest of key + timestamp +
 * IV, and posts it through LogHttp. On an "ok" reply the returned auth_token is stored on
 * RemoteLog.INSTANCE. Every outcome after the request is built (ok reply, other reply, failure
 * callback, or an exception from the post call) is reported to the listener held by
 * AuthStatusObserver, if one is set. The key and IV must be set on RemoteLog beforehand; otherwise
 * nothing is sent and nothing is reported.
 */
package com.prisalin.remote_log.auth;

import android.content.Context;
import android.text.TextUtils;

import com.prisalin.remote_log.RemoteLog;
import com.prisalin.remote_log.listener.AuthStatusObserver;
import com.prisalin.remote_log.net.HttpCallback;
import com.prisalin.remote_log.net.LogHttp;
import com.prisalin.remote_log.net.request.LoganAuthRequest;
import com.prisalin.remote_log.net.response.AuthResp;
import com.prisalin.remote_log.util.LogUtil;
import com.prisalin.remote_log.util.MD5Util;
import com.prisalin.yunshome.base.util.AppVersionUtils;
import com.prisalin.yunshome.common.utils.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @project 远程日志框架
 * @description 向服务器申请日志上传令牌
 */
public class AuthInteractor {
    /**
     * A single LogHttp is created per interactor and reused by every fetchLoganAuth call; its type
     * parameter ties the parsed reply to AuthResp.
     */
    private LogHttp<AuthResp> mAuthRespLogHttp = new LogHttp<>();

    /**
     * Returns the lowercase hex of the SHA-256 digest of the UTF-8 bytes, always 64 characters. If
     * the algorithm or charset is unavailable, the exception is printed and an empty string is
     * returned. A null str throws NullPointerException, which is not caught here.
     */
    public static String getSHA256(String str) {
        String encodestr = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes("UTF-8"));
            encodestr = byte2Hex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodestr;
    }

    private static String byte2Hex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns negative bytes into 0..255 before formatting. For example,
            // byte -1 gives "ff" and byte 10 gives "a", which the padding below turns into "0a",
            // so every byte yields exactly two characters.
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                // 得到一位的进行补0操作
                stringBuffer.append("0");
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }

    public void fetchLoganAuth(Context context, String cid) {
        // Both values must be non-empty. Otherwise the method only logs and returns, and the
        // AuthStatusObserver listener is not called.
        if (TextUtils.isEmpty(RemoteLog.INSTANCE.getEncryptKey16()) || TextUtils.isEmpty(RemoteLog.INSTANCE.getEncryptIV16())) {
            LogUtil.sdkLog("encryptKey16 | encryptIv16 is empty, cancel fetchLoganAuth");
        } else {
            // 组装请求参数
            LoganAuthRequest request = new LoganAuthRequest();
            // 初始化当前时间戳
            String currentTimeMillis = String.valueOf(System.currentTimeMillis());
            // The same timestamp string goes into the request and into the signed string, so the
            // two always match.
            request.setTimestamp(currentTimeMillis);
            //请求签名
            String signStr = RemoteLog.INSTANCE.getEncryptKey16().trim() + currentTimeMillis + RemoteLog.INSTANCE.getEncryptIV16().trim();
            // Key and IV are trimmed before concatenation. For example, key " k ", time "1700" and
            // IV "v" sign the string "k1700v".
            String sign = getSHA256(signStr);
            // 设置签名
            request.setSign(sign);

            String deviceId = DeviceUtils.getDeviceId(context);
            // The device id is hashed with MD5 together with the wt app key, so the raw device id
            // is not put in the request.
            deviceId = MD5Util.encryptMD5(deviceId + RemoteLog.INSTANCE.getWtAppKey());
            String userId = RemoteLog.INSTANCE.getConfigUserId();
            // With a configured user id the value becomes "<md5>@<userId>"; a null or empty user
            // id sends the hash alone.
            if (TextUtils.isEmpty(userId)) {
                request.setDeviceId(deviceId);
            } else {
                request.setDeviceId(deviceId + "@" + userId);
            }
            request.setAppId(RemoteLog.INSTANCE.getJgAppKey());
            // The version is sent as "name-code", for example "1.2.0-12".
            request.setAppVersion(AppVersionUtils.getVersionName(context) + "-" + AppVersionUtils.getVersionCode(context));
            request.setSysVersion(DeviceUtils.getSystemVersion());
            // These fields are fixed values rather than read from the device.
            request.setNetIp("0.0.0.0");
            request.setAppType(DeviceUtils.getDeviceModel());
            request.setPlatform(1);
            request.setAppBrand(DeviceUtils.getDeviceBrand());
            request.setCid(cid);
            request.setAppName(RemoteLog.INSTANCE.getAppName());
            request.setWtappKey(RemoteLog.INSTANCE.getWtAppKey());
            // 组装请求地址
            String authUrl = RemoteLog.INSTANCE.getLoganBaseUrl() + "v2/device/initAuth";
            // The path is appended to the base URL with no separator, so the base URL has to end
            // with "/".
            try {
                mAuthRespLogHttp.postOkHttp(authUrl, request, AuthResp.class, new HttpCallback<AuthResp>() {
                    @Override
                    public void onSuccess(AuthResp authResp) {
                        // Success requires a non-null reply whose result is exactly "ok"
                        // (case-sensitive). The token is stored before the listener is told, so a
                        // listener reacting to true already sees the new token.
                        if (authResp != null && "ok".equals(authResp.result)) {
                            LogUtil.sdkLog("服务器签名成功");
                            RemoteLog.INSTANCE.setLoganToken(authResp.auth_token);
                            debugReport(true);
                        } else {
                            LogUtil.sdkLog("服务器签名失败");
                            debugReport(false);
                        }
                    }

                    @Override
                    public void onFailure(String reasonCode, String reasonMsg) {
                        LogUtil.sdkLog("服务器签名失败：" + reasonMsg);
                        debugReport(false);
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown by postOkHttp itself are reported as a failure in the same way
                // as the failure callback.
                e.printStackTrace();
                debugReport(false);
            }
        }
    }

    /**
     * Does nothing when no listener is registered.
     */
    private void debugReport(boolean isSuccess) {
        if (AuthStatusObserver.getInstance().getListener() != null) {
            AuthStatusObserver.getInstance().getListener().onLoganAuthStatus(isSuccess);
        }
    }
}
