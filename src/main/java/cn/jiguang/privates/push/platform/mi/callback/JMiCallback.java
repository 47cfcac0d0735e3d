/*
 * Receives MiPush SDK callbacks and hands them to the JMiBusiness singleton. Notification arrivals
 * and clicks go to onNotificationMessage with codes 3002 and 3003. Register results become either
 * a token through onToken or a failure node through onNode. onCommandResult and
 * onReceiveRegisterResult apply the same register handling, so a token delivered through both is
 * posted once thanks to onToken's lastToken check.
 */
package cn.jiguang.privates.push.platform.mi.callback;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.privates.common.log.JCommonLog;
import cn.jiguang.privates.push.api.JPushPrivatesApi;
import cn.jiguang.privates.push.platform.mi.business.JMiBusiness;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米消息回调类
 */
public class JMiCallback extends PushMessageReceiver {

    private final static String TAG = "JMiCallback";

    /**
     * 通知栏点击事件
     *
     * @param context 上下文对象
     * @param message 通知栏点击回调
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // A click is forwarded only when the SDK version name starts with "3"; otherwise it is
        // dropped here.
        if (JPushPrivatesApi.SDK_VERSION_NAME.startsWith("3")) {
            JMiBusiness.getInstance().onNotificationMessage(context, 3003, message);
        }
    }

    /**
     * 通知栏消息到达
     *
     * @param context 上下文对象
     * @param message 通知栏消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        JMiBusiness.getInstance().onNotificationMessage(context, 3002, message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Holds the first command argument, or null when the list is missing or empty; for
        // register it is passed on as the token.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // A nonzero result code is posted as mCode with code 3004 and source 2; the int cast
            // truncates values outside the int range.
            if (message.getResultCode() != 0L) {
                JMiBusiness.getInstance().onNode(context, 3004, (int) message.getResultCode(), 3900, 2);
                return;
            }
            // A successful result with no id still counts as a failure and is reported with mCode
            // 2.
            if (TextUtils.isEmpty(cmdArg1)) {
                JCommonLog.d(TAG, "onTokenFailed:callback token is empty");
                JMiBusiness.getInstance().onNode(context, 3004, 2, 3900, 2);
            } else {
                JCommonLog.d(TAG, "onTokenSuccess:onCommandResult callback token is " + cmdArg1);
                JMiBusiness.getInstance().onToken(context, cmdArg1, 2);
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // The register handling here matches onCommandResult; only the log text differs.
        if ("register".equals(command)) {
            if (message.getResultCode() != 0L) {
                JMiBusiness.getInstance().onNode(context, 3004, (int) message.getResultCode(), 3900, 2);
                return;
            }
            if (TextUtils.isEmpty(cmdArg1)) {
                JCommonLog.d(TAG, "onTokenFailed:callback token is empty");
                JMiBusiness.getInstance().onNode(context, 3004, 2, 3900, 2);
            } else {
                JCommonLog.d(TAG, "onTokenSuccess:onReceiveRegisterResult callback token is " + cmdArg1);
                JMiBusiness.getInstance().onToken(context, cmdArg1, 2);
            }
        }
    }
}
