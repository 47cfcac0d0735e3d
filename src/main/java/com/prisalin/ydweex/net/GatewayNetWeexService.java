/*
 * Turns a page's net call into a gateway request. request parses the JSON param and hands data,
 * action and version to the shared HttpRequester, then answers resCallback with the response body
 * or errCallback through fail. commonInfo answers with the gateway id, app key and device id from
 * SdkConfig.
 */
package com.prisalin.ydweex.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.ydsimplehttp.bean.ResponseBean;
import com.prisalin.ydsimplehttp.net.HttpRequestClient;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

import app.config.SdkConfig;
import app.request.HttpRequester;

/**
 * The pages' requests go to the SDK gateway: the param is {"action", "version", "data"}; the
 * action's body is the answer, a failure is {"errorCode", "errorMsg"}.
 */
public class GatewayNetWeexService extends NetWeexService {

    @Override
    public void request(String param, JSCallback resCallback, JSCallback errCallback, WXSDKInstance instance) {
        JSONObject request;
        try {
            request = JSON.parseObject(param);
        } catch (RuntimeException e) {
            fail(errCallback, "-1", "参数格式错误");
            return;
        }
        // A null parse result is answered like unparsable text, with code -1, before any request
        // goes out.
        if (request == null) {
            fail(errCallback, "-1", "参数格式错误");
            return;
        }
        // A missing data key, action or version passes on as null; nothing here checks them.
        JSONObject data = request.getJSONObject("data");
        HttpRequester.getInstance().request(data, request.getString("action"), request.getString("version"), ResponseBean.class,
                new HttpRequestClient.ResponseCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean resultBody) {
                        // The page's success callback may be absent; the body is then dropped.
                        if (resCallback != null) {
                            resCallback.invoke(resultBody.getBody());
                        }
                    }

                    @Override
                    public void onFailure(String resultCode, String resultDesc) {
                        // Gateway failures reach the page with the gateway's own code and
                        // description.
                        fail(errCallback, resultCode, resultDesc);
                    }
                });
    }

    /**
     * Skipped when the page gave no error callback; otherwise the failure is shaped as errorCode
     * and errorMsg strings.
     */
    private static void fail(JSCallback errCallback, String code, String msg) {
        if (errCallback != null) {
            Map<String, Object> fail = new HashMap<>(2);
            fail.put("errorCode", code);
            fail.put("errorMsg", msg);
            errCallback.invoke(fail);
        }
    }

    @Override
    public void commonInfo(JSCallback resCallback) {
        Map<String, Object> info = new HashMap<>(4);
        info.put("appId", SdkConfig.getInstance().getGatewayId());
        info.put("appKey", SdkConfig.getInstance().getAppKey());
        info.put("deviceId", SdkConfig.getInstance().getDeviceId());
        resCallback.invoke(info);
    }
}
