/*
 * Routes commands 3101 to 3104 to the mi push logic in the same way as the Meizu observer.
 * isSupport accepts only those codes, dispatchMessage posts them to the thread named by
 * getThreadName, and handleMessage calls init, turnOnPush, turnOffPush or clearNotification on the
 * JMiBusiness singleton.
 */
package cn.jiguang.privates.push.platform.mi;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.privates.common.api.JCommonPrivatesApi;
import cn.jiguang.privates.common.observer.JObserver;
import cn.jiguang.privates.push.platform.mi.business.JMiBusiness;

public class JMi extends JObserver {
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

		switch (cmd) {
			case 3101:
				JMiBusiness.getInstance().init(context);
				break;

			case 3102:
				JMiBusiness.getInstance().turnOnPush(context);
				break;
			case 3103:
				JMiBusiness.getInstance().turnOffPush(context);
				break;
			case 3104:
				// Only clearNotification receives the command's Bundle; the other three calls
				// ignore it.
				JMiBusiness.getInstance().clearNotification(context, data);
				break;
		}
	}
}
