/*
 * Runs one JSON request at a time through its own RequestSender and routes the reply to one of
 * three hooks. request sets the requesting flag and sends, and the shared responseCallback clears
 * it. The callback parses the text with Gson into the class found for generic index 1, then calls
 * onResponse when the bean's isResult() is true and onSuccess when it is false. It calls onFailure
 * for an empty reply, a listed error code, a parse error, a null bean or a transport error. Each
 * hook gets the sender's stored RequestBean, cast to T.
 */
package com.prisalin.yunshome.login.onekey.net;

import android.content.Context;
import android.util.Log;

import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.login.onekey.net.bean.RequestBean;
import com.prisalin.yunshome.login.onekey.net.bean.ResponseBean2;
import com.prisalin.yunshome.login.onekey.util.ClassUtil;
import com.prisalin.yunshome.login.onekey.util.JsonUtil2;
import com.prisalin.yunshome.login.onekey.util.Logger;
import com.prisalin.yunshome.login.onekey.util.StringUtil;

import okhttp3.Request;

import org.json.JSONObject;

public abstract class BaseRequestTask<T, M> {
    private RequestHelper.RequestSender sender;
    private Class<?> responseClass;
    private ResponseWrapper responseHolder;
    private boolean requesting = false;

    public BaseRequestTask(Context context) {
        Class<?> targetClazz = this.getClass();
        this.sender = RequestHelper.getInstance().createSender();
        // The class at generic index 1 of the concrete subclass, as ClassUtil resolves it; every
        // reply body is parsed into this class.
        this.responseClass = ClassUtil.getGenericClass(targetClazz,1);
    }

    public void onSuccess(T request, M response) {
    }

    /**
     * Default failure handling replaces the holder with an empty ResponseBean2; an override that
     * skips super keeps whatever holder onResult left.
     */
    public void onFailure(T request) {
        this.responseHolder = new ResponseWrapper();
        ResponseBean2 emptyResponse = new ResponseBean2();
        this.responseHolder.setResponseBean(emptyResponse);
    }

    public abstract void onResponse(T request, M response);

    /**
     * A call made while a reply is pending is dropped silently, because requesting stays true
     * until onResult or onError resets it.
     */
    public void request(String module_id, RequestBean requestBean, boolean needSecurity) {
        if (!this.requesting) {
            this.requesting = true;
            this.sender.send(module_id, requestBean, needSecurity, this.responseCallback);
        }
    }

    private HttpHelper.ResponseCallback responseCallback = new HttpHelper.ResponseCallback<String>() {
        @Override
        public synchronized void onResult(String response) {
            Logger.info("YY_ONE_KEY", "response" + "：" + response);
            BaseRequestTask.this.requesting = false;
            BaseRequestTask.this.responseHolder = new ResponseWrapper();
            // Decremented for every result, including empty and failed ones.
            --BaseRequestTask.this.sender.pendingCount;
            // isNullOrEmpty also treats text such as "null" or "<null>" as empty, so those replies
            // go to onFailure without parsing.
            if (StringUtil.isNullOrEmpty(response)) {
                BaseRequestTask.this.onFailure((T) BaseRequestTask.this.sender.getRequestBean());
            } else {
                BaseRequestTask.this.responseHolder.setRawResponse(response);

                try {
                    JSONObject json = new JSONObject(response);
                    String errorcode = json.optString("errorcode");
                    if ("NO_EXIST_API".equals(errorcode)) {
                        // org.json's put with a null value removes the key, so for NO_EXIST_API
                        // the body field is gone before Gson parses the rewritten text.
                        json.put("body",null);
                        response = JSONObjectInstrumentation.toString(json);
                    }
                    // These codes end in onFailure before any bean is built or the response time
                    // is stamped; any other non-empty code still goes on to parsing.
                    if (!StringUtil.isNullOrEmpty(errorcode)
                            && (errorcode.equals("NO_3DEX_4_TOKEN")
                            || errorcode.equals("GET_ORIGIN_WORDS_FAIL")
                            || errorcode.equals("NO_PRIVATE_KEY_4_TOKEN")
                            || errorcode.equals("TOKEN_EXPIRED")
                            || errorcode.equals("NO_DATA")
                            || errorcode.equals("ACTION_NEED_TOKEN"))) {
                        BaseRequestTask.this.onFailure((T) BaseRequestTask.this.sender.getRequestBean());
                        return;
                    }

                    // Gson fills the class resolved in the constructor; if that class is not a
                    // ResponseBean2 the cast throws, and the catch below sends it to onFailure.
                    BaseRequestTask.this.responseHolder.setResponseBean((ResponseBean2) JsonUtil2.fromJson(response, BaseRequestTask.this.responseClass));
                } catch (Exception parseError) {
                    BaseRequestTask.this.onFailure((T) BaseRequestTask.this.sender.getRequestBean());
                    Logger.error("YY_ONE_KEY", "parse responseBean error", parseError);
                    return;
                }

                BaseRequestTask.this.responseHolder.setResponseTime(System.currentTimeMillis());
                ResponseBean2 responseBean = BaseRequestTask.this.responseHolder.getResponseBean();
                if (responseBean != null) {
                    if (responseBean.isResult()) {
                        BaseRequestTask.this.onResponse((T) BaseRequestTask.this.sender.getRequestBean(), (M) responseBean);
                    } else {
                        BaseRequestTask.this.onSuccess((T) BaseRequestTask.this.sender.getRequestBean(), (M) responseBean);
                    }
                } else {
                    BaseRequestTask.this.onFailure((T) BaseRequestTask.this.sender.getRequestBean());
                }

            }
        }

        @Override
        public void onError(Request request, Exception error) {
            // Clears the flag so request can be called again, then takes the same onFailure path
            // used for bad replies.
            BaseRequestTask.this.requesting = false;
            Log.e("YY_ONE_KEY", ".3..." + error.toString());

            BaseRequestTask.this.onFailure((T) BaseRequestTask.this.sender.getRequestBean());
        }
    };
}
