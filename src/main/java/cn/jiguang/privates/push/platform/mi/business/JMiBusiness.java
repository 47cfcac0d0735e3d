/*
 * Bridges the MiPush SDK into the push layer. init reads the app id and key from manifest
 * metadata, registers with the SDK when the device supports it, and reports any registration id it
 * already has through onToken. onToken and onNotificationMessage wrap data in Parcelable messages
 * inside a Bundle and post them to the main process, while onNode posts numeric status codes the
 * same way. The isSupport flag that init sets gates turnOnPush, turnOffPush and clearNotification,
 * so those do nothing until init has passed the device check. lastToken lives in the single shared
 * instance, so it suppresses repeat reports of the same token whether it comes from init or from
 * the receiver callbacks.
 */
package cn.jiguang.privates.push.platform.mi.business;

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

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONObject;

/**
 * 小米业务类
 */
public class JMiBusiness {

    private final static String TAG = "JMiBusiness";
    /**
     * False until init reaches the device check and it passes, and reset to false whenever init
     * throws; while false, the push switches and clearNotification return at once.
     */
    private boolean isSupport;
    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile JMiBusiness instance = null;
    private final static String XIAOMI_APPID = "XIAOMI_APPID";
    private final static String XIAOMI_APPKEY = "XIAOMI_APPKEY";
    /**
     * The last token forwarded to the main process, compared in onToken so the same id is posted
     * only once across all callers.
     */
    private volatile String lastToken = null;

    public static JMiBusiness getInstance() {
        if (instance == null) {
            synchronized (JMiBusiness.class) {
                if (instance == null) {
                    instance = new JMiBusiness();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        try {
            // 读取AndroidManifest.xml配置信息，去掉前3个字符的前缀
            String xmAppid = JGlobal.getMetaData(context, XIAOMI_APPID);
            // A value of exactly three characters leaves an empty id, so init stops here without
            // posting a node; a shorter value makes substring throw, which the catch below
            // handles.
            xmAppid = xmAppid.substring(3);
            if (TextUtils.isEmpty(xmAppid)) {
                JCommonLog.e(TAG, "not support xiaomi push, xiaomi appId is empty");
                return;
            }
            String xmAppKey = JGlobal.getMetaData(context, XIAOMI_APPKEY);
            xmAppKey = xmAppKey.substring(3);
            if (TextUtils.isEmpty(xmAppKey)) {
                JCommonLog.e(TAG, "not support xiaomi push, xiaomi appKey is empty");
                return;
            }
            // Registration is attempted only when the SDK says this device should use its push;
            // otherwise node 3002 is posted and isSupport stays false.
            isSupport = MiPushClient.shouldUseMIUIPush(context);
            if (!isSupport) {
                JCommonLog.e(TAG, "not support xiaomi push");
                onNode(context, 3002, 0, 3900, 1);
                return;
            }
            JCommonLog.d(TAG, "support xiaomi push");
            MiPushClient.registerPush(context, xmAppid, xmAppKey);
            // The id is read right after registerPush; when it is empty, node 3003 is posted and
            // the token is expected later through JMiCallback, which calls onToken with source 2.
            String token = MiPushClient.getRegId(context);
            if (TextUtils.isEmpty(token)) {
                JCommonLog.d(TAG, "onTokenFailed:get token is empty");
                onNode(context, 3003, 1, 3900, 1);
            } else {
                JCommonLog.d(TAG, "onTokenSuccess:get token is " + token);
                onToken(context, token, 1);
            }
        } catch (Throwable e) {
            // Any failure in init, including a substring on a too-short value, leaves the push
            // switches disabled.
            isSupport = false;
            JCommonLog.e(TAG, "init failed " + e.getMessage());
        }
    }


    /**
     * token回调
     * <p>
     * 客户端真实token回调时调用
     *
     * @param context 上下文对象
     * @param token   token
     * @param from    来源
     */
    public void onToken(Context context, String token, int from) {
        if (TextUtils.isEmpty(token)) {
            JCommonLog.d(TAG, "onToken:token is empty");
            return;
        }
        // equals is called on the new token, so a null lastToken on the first call is handled
        // without a null check.
        if (token.equals(lastToken)) {
            // 当前token与上一次token一致
            return;
        }
        // lastToken is set before sending, so if sending throws, a later call with the same token
        // returns early and is not resent.
        lastToken = token;
        PlatformTokenMessage platformTokenMessage = new PlatformTokenMessage()
                .setPlatform((byte) 1)
                .setToken(token);
        Bundle bundle = new Bundle();
        bundle.putParcelable("message", platformTokenMessage);
        JPushPrivatesApi.init(context);
        // Message code 3021 carries the token under the key "message" and is sent with the
        // application context, while onNode passes the given context unchanged.
        JCommonPrivatesApi.sendMessageToMainProcess(context.getApplicationContext(), 3021, bundle);
        // 回调节点打点
        getInstance().onNode(context, 3008, 0, 3901, from);
    }


    /**
     * 回调节点
     * <p>
     * 节点日志打点回调
     *
     * @param context 上下文对象
     * @param code    回调码
     * @param mCode   自定义回调码
     * @param type    码的类型
     * @param from    来源
     */
    public void onNode(Context context, int code, int mCode, int type, int from) {
        // Every node report carries platform byte 1 and the four given values. For example, a
        // failed register result posts code 3004 with the SDK result code as mCode, type 3900 and
        // from 2.
        Bundle bundle = new Bundle();
        bundle.putByte("platform", (byte) 1);
        bundle.putInt("code", code);
        bundle.putInt("mCode", mCode);
        bundle.putInt("type", type);
        bundle.putInt("from", from);
        JCommonPrivatesApi.sendMessageToMainProcess(context, 3022, bundle);
    }


    /**
     * 通知栏消息回调
     * <p>
     * 客户端通知栏消息处理
     *
     * @param context 上下文对象
     * @param what    消息id
     * @param message 通知栏消息回调
     */
    public void onNotificationMessage(Context context, int what, MiPushMessage message) {
        try {
            // A null message makes getContent throw, and the catch turns that into a warning.
            String defineContent = message.getContent();
            JCommonLog.d(TAG, "onNotificationMessage:" + message.toString());
            if (TextUtils.isEmpty(defineContent)) {
                return;
            }
            // The content must be a JSON object string; other text throws here and is only logged.
            JSONObject defineJson = new JSONObject(defineContent);
            // what only selects the log line here, but the same value is reused below as the code
            // sent to the main process, so arrivals go out as 3002 and clicks as 3003.
            switch (what) {
                case 3002:
                    JCommonLog.d(TAG, "onNotificationMessageArrived:" + JCommonLog.toLogString(defineJson));
                    break;
                case 3003:
                    JCommonLog.d(TAG, "onNotificationMessageClicked:" + JCommonLog.toLogString(defineJson));
                    break;
                default:
                    JCommonLog.d(TAG, "onNotificationMessage:" + JCommonLog.toLogString(defineJson));
                    break;
            }
            // Messages with no id found by NotificationUtil are dropped, as are those without an
            // m_content object.
            String jpushMessageId = NotificationUtil.getMessageId(defineJson);
            if (TextUtils.isEmpty(jpushMessageId)) {
                return;
            }
            JSONObject mContentJson = defineJson.optJSONObject("m_content");
            if (mContentJson != null) {
                String title = mContentJson.optString("n_title");
                String content = mContentJson.optString("n_content");
                Bundle extras = NotificationUtil.convertJsonToBundle(mContentJson.optJSONObject("n_extras"));
                NotificationMessage notificationMessage = new NotificationMessage();
                notificationMessage.setMessageId(jpushMessageId).setPlatform((byte) 1);
                // Both ids are carried: the one taken from the JSON and the SDK's own message id,
                // along with the SDK notify id.
                notificationMessage.setPlatformMessageId(message.getMessageId()).setNotificationId(message.getNotifyId()).setTitle(title).setContent(content).setExtras(extras);
                Bundle bundle = new Bundle();
                bundle.putParcelable("message", notificationMessage);
                JPushPrivatesApi.init(context);
                JCommonPrivatesApi.sendMessageToMainProcess(context.getApplicationContext(), what, bundle);
            }
        } catch (Throwable e) {
            JCommonLog.w(TAG, "onNotificationMessage failed " + e.getMessage());
        }
    }


    /**
     * 打开推送
     */
    public void turnOnPush(Context context) {
        try {
            if (!isSupport) {
                return;
            }
            // Node 3101 is posted only after resumePush returns without throwing.
            MiPushClient.resumePush(context, null);
            onNode(context, 3101, 0, 3902, 0);
        } catch (Throwable e) {
            JCommonLog.w(TAG, "turnOnPush failed " + e.getMessage());
        }
    }

    /**
     * 关闭推送
     */
    public void turnOffPush(Context context) {
        try {
            if (!isSupport) {
                return;
            }
            MiPushClient.pausePush(context, null);
            onNode(context, 3102, 0, 3903, 0);
        } catch (Throwable e) {
            JCommonLog.w(TAG, "turnOffPush failed " + e.getMessage());
        }
    }

    /**
     * 清除通知
     */
    public void clearNotification(Context context, Bundle bundle) {
        try {
            if (!isSupport) {
                return;
            }
            // getInt returns 0 when the key is absent, so such a bundle clears notify id 0; a null
            // bundle throws and is only logged.
            int notifyId = bundle.getInt("notification_id");
            MiPushClient.clearNotification(context, notifyId);
        } catch (Throwable e) {
            JCommonLog.w(TAG, "clearNotification failed " + e.getMessage());
        }
    }

}
