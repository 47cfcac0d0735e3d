/*
 * Base for request classes. It holds the listener callback and prefills a JSON object with common
 * request fields when constructed. It also maps an HttpResult to the listener's success or failure
 * callback. Subclasses call success() with a server result and getCommRequest() for an empty
 * request envelope.
 */
package com.prisalin.ydtbox.ydtb.net.request;

import android.util.Log;

import com.google.gson.Gson;
import com.prisalin.ydtbox.ydtb.config.YdtbConfig;
import com.prisalin.ydtbox.ydtb.net.HttpResult;
import com.prisalin.ydtbox.ydtb.net.bean.CommRequest;
import com.prisalin.ydtbox.ydtb.net.listener.ApiAppNetListener;
import com.prisalin.ydtbox.ydtb.util.ConstantUtil;

import org.json.JSONObject;

public class BaseNetHolder<T> {

    JSONObject jsonObject = new JSONObject();
    protected ApiAppNetListener listener;

    public BaseNetHolder(ApiAppNetListener listener) {
        super();
        this.listener = listener;
        // Called here, so the timestamp reflects construction time rather than send time, and
        // config values are read once per holder.
        getJsonObject();
    }

    public ApiAppNetListener getListener() {
        return listener;
    }

    public void setListener(ApiAppNetListener listener) {
        this.listener = listener;
    }

    protected void success(HttpResult<Object> result) {
        try {
            // isResult picks the path: true passes getData to Success, and false passes getRemark
            // to onfail. An exception thrown inside either callback is also reported to onfail
            // with its message.
            if (result.isResult()) {
                listener.Success(result.getData());
            } else {
                listener.onfail(result.getRemark());
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onfail(e.getMessage());
        }
    }

    /**
     * 填充公共请求参数
     */
    protected JSONObject getJsonObject() {
        try {
            jsonObject.put("timestamp", System.currentTimeMillis());
            jsonObject.put("appId", YdtbConfig.getConfig("APP_ID"));
            jsonObject.put("appPackage", YdtbConfig.getConfig("APP_PAGEKAGE"));
            jsonObject.put("appType", "1");
            jsonObject.put("appMD5", YdtbConfig.getConfig("APP_MD5"));
            jsonObject.put("loginToken", "loginToken");
            jsonObject.put("mobileNo", "+86-13000000000");
            jsonObject.put("sourceType", "1");
        } catch (Exception e) {
            // A failed put is only logged; the object keeps whatever fields were set before it.
            Log.d(ConstantUtil.TAG, e.getMessage(), e);
        }
        return jsonObject;
    }

    void putJSONObject(String data){
        try {
            jsonObject.put("data", data);
        } catch (Exception e) {
            Log.d(ConstantUtil.TAG, e.getMessage(), e);
        }
    }

    CommRequest<Object> getCommRequest(){
        CommRequest<Object> objCommRequest = new CommRequest<Object>();
        // Logs the new envelope's JSON at error level before any field is set.
        Log.e(ConstantUtil.TAG, new Gson().toJson(objCommRequest));
        return  objCommRequest;
    }
}
