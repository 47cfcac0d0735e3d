/*
 * Requests a service token over HTTP and reports it through a LoginCallbackAdapter. fetchToken
 * signs the secret, nonce, package name, app id and timestamp, and sends the sign in the body with
 * the id, timestamp and nonce in the query. It maps the three BaseRequestTask outcomes to
 * onTokenReceived or to onError codes -1, -2 and -3. Each failure also posts a record to a second
 * log endpoint through reportOneClickLog.
 */
package com.prisalin.yunshome.login.onekey.core;

import android.content.Context;
import android.os.Build;

import com.prisalin.yunshome.login.onekey.callback.LoginCallbackAdapter;
import com.prisalin.yunshome.login.onekey.net.BaseRequestTask;
import com.prisalin.yunshome.login.onekey.util.Logger;
import com.prisalin.yunshome.login.onekey.util.RandomNumberUtil;
import com.prisalin.yunshome.login.onekey.util.SignUtils;
import com.prisalin.yunshome.login.onekey.util.StringUtil;
import com.prisalin.yunshome.login.yyonekey.bean.GetOneClickLogReq;
import com.prisalin.yunshome.login.yyonekey.bean.GetOneClickLogRes;
import com.prisalin.yunshome.login.yyonekey.bean.GetYuYaoTokenRes;
import com.prisalin.yunshome.login.yyonekey.bean.GetYuyaoTokenReq;

public class YyTokenFetcher {
	public void fetchToken(Context context, String appId, String accessSecret,
			LoginCallbackAdapter yyLoginCallback) {

		// A null callback throws at once, before any request is built or sent.
		if (yyLoginCallback == null) {
			throw new RuntimeException("必须设置 YYLoginCallback");
		}
		final String packageName = context.getPackageName();

		GetYuyaoTokenReq body = new GetYuyaoTokenReq();

		GetYuyaoTokenReq.Request bodi = new GetYuyaoTokenReq.Request();
		// The timestamp and nonce are made once and placed unchanged in both the signed string and
		// the URL query, so the two always match.
		long tt = System.currentTimeMillis();
		String nn = RandomNumberUtil.generateSerial();
		// 生成签名信息
		String signStr = "accessSecret=" + accessSecret + "&nonce=" + nn
				+ "&packageName=" + packageName + "&sdkappid=" + appId
				+ "&timestamp=" + tt;
		// Keys in the signed string are in alphabetical order: accessSecret, nonce, packageName,
		// sdkappid, timestamp. The secret goes only into the sign and appears in neither the URL
		// nor the body.
		String sign = SignUtils.sign(signStr);

		// 生成签名信息结束

		String url = "/v1/appIdValidate/getYuyaoToken?sdkappid=" + appId
				+ "&timestamp=" + tt + "&nonce=" + nn;

		bodi.setSign(sign);
		// Device type is a string "0" here, whereas the log report sets the integer 0.
		bodi.setDeviceType("0");
		bodi.setPackageName(packageName);
		body.setBody(bodi);

		BaseRequestTask<GetYuyaoTokenReq, GetYuYaoTokenRes> task = new BaseRequestTask<GetYuyaoTokenReq, GetYuYaoTokenRes>(
				context) {
			@Override
			public void onResponse(GetYuyaoTokenReq getYuyaoTokenReq,
					GetYuYaoTokenRes getYuYaoTokenRes) {

				// onResponse counts as success only when both token and tpType are non-empty.
				// Otherwise the callback gets -1 and a log record with error code "-1" is sent.
				Logger.info("YY_ONE_KEY", getYuYaoTokenRes.getData().getYuyaoToken());

				String sdkSelfLog = "";
				String token = getYuYaoTokenRes.getData().getYuyaoToken();
				String tptype = getYuYaoTokenRes.getData().getTpType();
				if (!StringUtil.isNullOrEmpty(token)
						&& !StringUtil.isNullOrEmpty(tptype)) {
					// 获取token成功
					yyLoginCallback.onTokenReceived(token, tptype);
					// Success is only noted in the local sdkSelfLog string; no log report is sent
					// on this path.
					sdkSelfLog += "token获取成功";
				} else {
					yyLoginCallback.onError(-1, "昱耀服务器返回 token 为空");
					sdkSelfLog += "token获取失败(获取为空)";
					reportOneClickLog(context, packageName, appId, sdkSelfLog, "-1");
				}
			}

			@Override
			public void onSuccess(GetYuyaoTokenReq getYuyaoTokenReq,
					GetYuYaoTokenRes mRawResponse) {
				// onSuccess is treated as a failure with code -2. It passes the server's remark
				// when present, else a fixed message, and logs with error code "-1".
				super.onSuccess(getYuyaoTokenReq, mRawResponse);

				String sdkSelfLog = "";

				if (!StringUtil.isNullOrEmpty(mRawResponse.getRemark())) {
					yyLoginCallback.onError(-2, mRawResponse.getRemark());
				} else {
					yyLoginCallback.onError(-2, "网络错误，获取昱耀Token失败");
				}
				sdkSelfLog += "token获取失败(result为false)";
				reportOneClickLog(context, packageName, appId, sdkSelfLog, "-1");

			}

			@Override
			public void onFailure(GetYuyaoTokenReq getYuyaoTokenReq) {
				// A transport failure gives -3 to the callback but "-2" to the log report.
				super.onFailure(getYuyaoTokenReq);

				String sdkSelfLog = "";
				yyLoginCallback.onError(-3, "网络异常，获取昱耀Token失败");
				sdkSelfLog += "token获取失败(调用接口失败)";

				reportOneClickLog(context, packageName, appId, sdkSelfLog, "-2");

			}
		};

		task.request(url, body, false);
	}

	/**
	 * 昱耀一键登录sdk调用日志上报接口
	 */
	private void reportOneClickLog(Context context, String packageName,
			String appid, String sdkSelfLog, String errorCode) {
		// The record carries fixed values: carrier "mobile", login type 1, log type oneKeyLogin,
		// and the error code reused as its message.
		String url = "/v2/appIdValidate/getOneClickLog";
		// teleId joins "Android", a slash and the device model from Build.MODEL.
		String teleId = "Android" + "/" + Build.MODEL;
		GetOneClickLogReq body = new GetOneClickLogReq();
		GetOneClickLogReq.Request bodi = new GetOneClickLogReq.Request();
		bodi.setDeviceType(0);
		bodi.setAppId(appid);
		bodi.setPackageName(packageName);
		bodi.setCarrier("mobile");

		bodi.setTeleId(teleId);
		bodi.setErrorCode(errorCode);
		bodi.setLoginType(1);
		bodi.setLogType("oneKeyLogin");
		bodi.setErrorCodeMsg(errorCode);
		bodi.setSdkSelfLog(sdkSelfLog);
		body.setBody(bodi);

		BaseRequestTask<GetOneClickLogReq, GetOneClickLogRes> task = new BaseRequestTask<GetOneClickLogReq, GetOneClickLogRes>(
				context) {
			@Override
			public void onResponse(GetOneClickLogReq getOneClickLogReq,
					GetOneClickLogRes getOneClickLogRes) {
				String s = getOneClickLogRes.getRemark();
			}
		};

		// Sent with the same false flag as the token request. The reply's remark is read into a
		// local but does not reach the caller.
		task.request(url, body, false);
	}

}
