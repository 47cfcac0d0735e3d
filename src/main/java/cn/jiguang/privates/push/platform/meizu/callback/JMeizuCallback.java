/*
 * Receives Meizu SDK callbacks and hands them to the JMeizuBusiness singleton. A registration
 * result becomes either a token report or a failure node, and notification arrived, clicked and
 * deleted events are passed on with codes 3002, 3003 and 3004. Unregister, push switch, tag and
 * alias results are ignored.
 */
package cn.jiguang.privates.push.platform.meizu.callback;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.privates.common.log.JCommonLog;
import cn.jiguang.privates.push.api.JPushPrivatesApi;
import cn.jiguang.privates.push.platform.meizu.business.JMeizuBusiness;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class JMeizuCallback extends MzPushMessageReceiver {
	private static final String TAG = "JMeizuCallback";

	@Override
	public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
		if (null == registerStatus) {
			return;
		}

		String token = registerStatus.getPushId();
		if (TextUtils.isEmpty(token)) {
			JCommonLog.d(TAG, "onTokenFailed:onRegisterStatus token is empty");
			// This failure node uses code 3004 and from 2, which sets it apart from init's
			// empty-token node, sent with code 3003 and from 1.
			JMeizuBusiness.getInstance().onNode(context, 3004, 0, 3900, 2);
			return;
		}

		// onToken drops this token if it matches the one init already reported.
		JMeizuBusiness.getInstance().onToken(context, token, 2);
	}

	@Override
	public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

	}

	@Override
	public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

	}

	@Override
	public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

	}

	@Override
	public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

	}

	@Override
	public void onNotificationArrived(Context context, MzPushMessage message) {
		JMeizuBusiness.getInstance().onNotificationMessage(context, 3002, message);
	}

	@Override
	public void onNotificationClicked(Context context, MzPushMessage message) {
		// Clicks are only forwarded for SDK versions starting with "3"
		if (JPushPrivatesApi.SDK_VERSION_NAME.startsWith("3")) {
			JMeizuBusiness.getInstance().onNotificationMessage(context, 3003, message);
		}
	}

	@Override
	public void onNotificationDeleted(Context context, MzPushMessage message) {
		JMeizuBusiness.getInstance().onNotificationMessage(context, 3004, message);
	}
}
