/*
 * Holds the Meizu push state for the process. init reads the app id and key from metadata,
 * registers with the Meizu SDK and reports any token that is already available, and the receiver
 * callbacks feed later tokens and notification events back in. Tokens go to the main process as
 * command 3021 and status nodes as 3022, each tagged with platform byte 3, while notification
 * events are sent under their own event code. turnOnPush, turnOffPush and clearNotification do
 * nothing until init has succeeded, and the switch calls use the last token stored by onToken.
 */
package cn.jiguang.privates.push.platform.meizu.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.privates.common.api.JCommonPrivatesApi;
import cn.jiguang.privates.common.global.JGlobal;
import cn.jiguang.privates.common.log.JCommonLog;
import cn.jiguang.privates.push.api.JPushPrivatesApi;
import cn.jiguang.privates.push.api.NotificationMessage;
import cn.jiguang.privates.push.api.PlatformTokenMessage;
import cn.jiguang.privates.push.utils.NotificationUtil;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;

import org.json.JSONObject;

public class JMeizuBusiness {
	private static final String TAG = "JMeizuBusiness";
	/**
	 * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
	 * fully built object.
	 */
	private static volatile JMeizuBusiness instance = null;
	private static final String MEIZU_APPID = "MEIZU_APPID";
	private static final String MEIZU_APPKEY = "MEIZU_APPKEY";
	private String appId;
	private String appKey;
	private String token;
	/**
	 * Set only by init: false until init succeeds, and reset to false whenever init fails.
	 */
	private boolean isSupport;

	/**
	 * Last token forwarded, so the same token reported by both init and the register callback is
	 * passed on only once.
	 */
	private volatile String lastToken = null;

	public static JMeizuBusiness getInstance() {
		if (null == instance) {
			synchronized (JMeizuBusiness.class) {
				if (null == instance) {
					instance = new JMeizuBusiness();
				}
			}
		}

		return instance;
	}

	public void init(Context context) {
		try {
			// Drops the first three characters of the metadata value; a value of exactly three
			// characters leaves an empty id, and a shorter one throws into the catch, so both
			// cases end up unsupported.
			appId = JGlobal.getMetaData(context, MEIZU_APPID).substring(3);
			if (TextUtils.isEmpty(appId)) {
				isSupport = false;
				JCommonLog.e(TAG, "not support meizu push, meizu appId is empty");
				return;
			}

			appKey = JGlobal.getMetaData(context, MEIZU_APPKEY).substring(3);
			if (TextUtils.isEmpty(appKey)) {
				isSupport = false;
				JCommonLog.e(TAG, "not support meizu push, meizu appKey is empty");
				return;
			}

			isSupport = true;
			JCommonLog.d(TAG, "support meizu push");
			// A token may also arrive later through JMeizuCallback.onRegisterStatus, which reports
			// it with from 2 where this path uses 1.
			PushManager.register(context, appId, appKey);
			String token = PushManager.getPushId(context);
			if (TextUtils.isEmpty(token)) {
				JCommonLog.d(TAG, "onTokenFailed:get token is empty");
				onNode(context, 3003, 0, 3900, 1);
				return;
			}
			// Report an already available token directly
			onToken(context, token, 1);

		} catch (Throwable e) {
			isSupport = false;
			JCommonLog.e(TAG, "init failed " + e.getMessage());
		}
	}

	public void onToken(Context context, String token, int from) {
		if (TextUtils.isEmpty(token)) {
			JCommonLog.d(TAG, "onToken:token is empty");
			return;
		}

		// A null lastToken never equals a non-empty token, so the first token always goes through.
		if (token.equals(lastToken)) {
			return;
		}

		lastToken = token;

		this.token = token;
		PlatformTokenMessage setTokenMessage = new PlatformTokenMessage()
				.setPlatform((byte) 3)
				.setToken(token);
		Bundle bundle = new Bundle();
		bundle.putParcelable("message", setTokenMessage);

		JPushPrivatesApi.init(context);
		JCommonPrivatesApi.sendMessageToMainProcess(context.getApplicationContext(), 3021, bundle);

		// from records which path delivered the token: 1 from init, 2 from the register callback.
		onNode(context, 3008, 0, 3901, from);
	}

	/**
	 * Packs platform, code, mCode, type and from into a status report and sends it to the main
	 * process as command 3022; every caller in this document passes mCode 0.
	 */
	public void onNode(Context context, int code, int mCode, int type, int from) {
		Bundle bundle = new Bundle();
		bundle.putByte("platform", (byte) 3);
		bundle.putInt("code", code);
		bundle.putInt("mCode", mCode);
		bundle.putInt("type", type);
		bundle.putInt("from", from);
		JCommonPrivatesApi.sendMessageToMainProcess(context, 3022, bundle);
	}

	public void onNotificationMessage(Context context, int code, MzPushMessage message) {
		try {
			String defineContent = message.getSelfDefineContentString();
			if (TextUtils.isEmpty(defineContent)) {
				JCommonLog.d(TAG, "onNotificationMessage failed, defineContent is empty");
				return;
			}

			JSONObject jsonObject = new JSONObject(defineContent);
			switch (code) {
				case 3002:
					JCommonLog.d(TAG, "onNotificationMessageArrived:" + JCommonLog.toLogString(jsonObject));
					break;
				case 3003:
					JCommonLog.d(TAG, "onNotificationMessageClicked:" + JCommonLog.toLogString(jsonObject));
					break;
				case 3004:
					JCommonLog.d(TAG, "onNotificationMessageDeleted:" + JCommonLog.toLogString(jsonObject));
					break;
				default:
					JCommonLog.d(TAG, "onNotificationMessage:" + JCommonLog.toLogString(jsonObject));
					break;
			}
			// JMessageExtra may be a nested object or a JSON string; if the key is absent,
			// optString gives an empty string whose parse throws and is swallowed by the catch.
			JSONObject extraJson = jsonObject.optJSONObject("JMessageExtra");
			if (null == extraJson) {
				String extra = jsonObject.optString("JMessageExtra");
				extraJson = new JSONObject(extra);
			}

			String messageId = NotificationUtil.getMessageId(extraJson);
			if (TextUtils.isEmpty(messageId)) {
				return;
			}

			// Message fields come from m_content when it is present, otherwise from the extra
			// object itself; an m_content that is not an object gives null and the message is
			// dropped.
			JSONObject contentJson = extraJson;
			if (extraJson.has("m_content")) {
				contentJson = extraJson.optJSONObject("m_content");
			}
			if (null == contentJson) {
				return;
			}
			String notificationTitle = contentJson.optString("n_title");
			String notificationContent = contentJson.optString("n_content");
			String intentUri = contentJson.optString("n_intent_url");
			Bundle extras = NotificationUtil.convertJsonToBundle(contentJson.optJSONObject("n_extras"));

			NotificationMessage notificationMessage = new NotificationMessage()
					.setMessageId(messageId)
					.setPlatform((byte) 3)
					.setPlatformMessageId(message.getTaskId())
					.setNotificationId(message.getNotifyId())
					.setTitle(notificationTitle)
					.setContent(notificationContent)
					.setExtras(extras)
					.setIntentUri(intentUri);
			Bundle bundle = new Bundle();
			bundle.putParcelable("message", notificationMessage);

			JPushPrivatesApi.init(context);
			// Forwarded under the caller's event code (3002 arrived, 3003 clicked, 3004 deleted),
			// unlike tokens, which use 3021.
			JCommonPrivatesApi.sendMessageToMainProcess(context.getApplicationContext(), code, bundle);

		} catch (Throwable e) {
			JCommonLog.w(TAG, "onNotificationMessage failed " + e.getMessage());
		}
	}

	public void turnOnPush(Context context) {
		try {
			if (!isSupport) {
				return;
			}

			// token is the field set by onToken, so it is null if no token has been reported yet.
			PushManager.switchPush(context, appId, appKey, token, true);

			// The status node is sent as soon as switchPush returns without throwing; onPushStatus
			// in the receiver is empty, so the switch result is not reported.
			onNode(context, 3101, 0, 3902, 0);
		} catch (Throwable e) {
			JCommonLog.w(TAG, "turnOnPush failed " + e.getMessage());
		}
	}

	public void turnOffPush(Context context) {
		try {
			if (!isSupport) {
				return;
			}

			PushManager.switchPush(context, appId, appKey, token, false);

			onNode(context, 3102, 0, 3903, 0);
		} catch (Throwable e) {
			JCommonLog.w(TAG, "turnOffPush failed " + e.getMessage());
		}
	}

	public void clearNotification(Context context, Bundle data) {
		try {
			if (!isSupport) {
				return;
			}

			// A missing notification_id key reads as 0; a null Bundle throws into the catch.
			int notificationId = data.getInt("notification_id");
			PushManager.clearNotification(context, notificationId);

		} catch (Throwable e) {
			JCommonLog.w(TAG, "clearNotification failed " + e.getMessage());
		}
	}
}
