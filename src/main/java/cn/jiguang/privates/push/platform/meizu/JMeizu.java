/*
 * Routes four platform commands, 3101 to 3104, to the Meizu push logic. isSupport accepts only
 * those codes, and dispatchMessage posts each accepted command to the thread named by
 * getThreadName. handleMessage then switches on the code and calls init, turnOnPush, turnOffPush
 * or clearNotification on the JMeizuBusiness singleton.
 */
package cn.jiguang.privates.push.platform.meizu;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.privates.common.api.JCommonPrivatesApi;
import cn.jiguang.privates.common.observer.JObserver;
import cn.jiguang.privates.push.platform.meizu.business.JMeizuBusiness;

public class JMeizu extends JObserver {
	private static final String THREAD_PLATFORM = "JIGUANG-PRIVATES-PLATFORM";

	@Override
	public String[] getThreadName() {
		return new String[]{THREAD_PLATFORM};
	}

	@Override
	public boolean isSupport(int cmd) {
		return (3101 == cmd
				|| 3102 == cmd
				|| 3103 == cmd
				|| 3104 == cmd);
	}

	@Override
	public void dispatchMessage(Context context, int cmd, Bundle data) {
		JCommonPrivatesApi.sendMessage(context, THREAD_PLATFORM, cmd, data);
	}

	@Override
	public void handleMessage(Context context, int cmd, Bundle data) {

		// Codes other than these four fall through the switch and do nothing.
		switch (cmd) {
			case 3101:
				JMeizuBusiness.getInstance().init(context);
				break;

			case 3102:
				JMeizuBusiness.getInstance().turnOnPush(context);
				break;
			case 3103:
				JMeizuBusiness.getInstance().turnOffPush(context);
				break;
			case 3104:
				JMeizuBusiness.getInstance().clearNotification(context, data);
				break;
		}
	}
}
