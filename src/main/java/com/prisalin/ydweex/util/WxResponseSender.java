package com.prisalin.ydweex.util;

import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers a page's callback with {"code": 0 for success, else the failure, "data": the result}.
 */
public class WxResponseSender {

    public static void send(JSCallback callback, int code, String data) {
        if (callback == null) {
            return;
        }
        Map<String, Object> answer = new HashMap<>(2);
        answer.put("code", code);
        answer.put("data", data);
        callback.invoke(answer);
    }
}
