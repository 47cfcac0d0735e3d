/*
 * Receives push SDK callbacks, stores the client id the SDK assigns, and turns each pass-through
 * payload into a ProcessMsgBean that is handed to the application. The payload bytes are decoded
 * as text and parsed as a JSON object with an integer "type" and an object "data". The "data"
 * object is mapped to the bean by Gson, and sendProcessMessage wraps the bean in a Message whose
 * what is the type before passing it to AppApplication.sendMessage. The other SDK callbacks are
 * left empty.
 */
package com.prisalin.yunshome.push;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.prisalin.yunshome.AppApplication;
import com.prisalin.yunshome.common.bean.ProcessMsgBean;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class YunshomeIntentService extends GTIntentService {

    public YunshomeIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();
        // Decodes the bytes with the platform default charset.
        String data = new String(payload);
        LogDispatcher.debug("GTIntentService", "onReceiveMessageData -> " + "data = " + data);
        // 自定义解析处理Json消息数据
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getInt and getJSONObject throw JSONException when the key is missing or holds the
            // wrong kind of value, and the catch below then drops the message without forwarding
            // anything.
            int type = jsonObject.getInt("type");
            JSONObject dataObj = jsonObject.getJSONObject("data");
            ProcessMsgBean processMsgBean = new Gson().fromJson(JSONObjectInstrumentation.toString(dataObj), ProcessMsgBean.class);
            sendProcessMessage(processMsgBean, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogDispatcher.info("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);

        // Called when the SDK assigns a client id; the id is handed to PrefUtils for storage.
        PrefUtils.setClientId(clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean isOnline) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    /**
     * 将流程消息转发给应用，type 作为 Message.what
     */
    private void sendProcessMessage(Object data, int type) {
        // Message.obtain may reuse a pooled instance rather than allocate a new one.
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        ProcessMsgBean processMsgBean = (ProcessMsgBean) data;
        // Whatever handles this message must read the bean under the key "processMsgBean" and
        // branch on what, so those must stay in step with the values set here.
        bundle.putSerializable("processMsgBean", processMsgBean);
        msg.setData(bundle);
        msg.what = type;
        AppApplication.sendMessage(msg);
    }
}
