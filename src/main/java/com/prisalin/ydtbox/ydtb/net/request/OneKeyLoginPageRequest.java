/*
 * Sends a single-sign-on check. getData builds a JSON object from the token and device entries of
 * params plus app details from config, encrypts its text with DESUtil, and posts it as form field
 * data with the app id header. Because the call is form-encoded, BaseParamsInterceptor turns it
 * into a JSON body on the way out. The reply is handled on the main thread and reported to the
 * inherited listener.
 */
package com.prisalin.ydtbox.ydtb.net.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.ydtbox.ydtb.config.YdtbConfig;
import com.prisalin.ydtbox.ydtb.net.HttpApp;
import com.prisalin.ydtbox.ydtb.net.bean.CheckOneKeyLoginBean;
import com.prisalin.ydtbox.ydtb.net.listener.ApiAppNetListener;
import com.prisalin.ydtbox.ydtb.util.ConstantUtil;
import com.prisalin.ydtbox.ydtb.util.DESUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Describe: 单点登录
 */
@Instrumented
public class OneKeyLoginPageRequest extends BaseNetHolder {
    public OneKeyLoginPageRequest(ApiAppNetListener listener) {
        super(listener);
    }

    public void getData(Context mContext, HashMap<String, String> params) {
        // Missing keys give null, and org.json's put with a null value removes the key, so an
        // absent token or device is left out of the request.
        String token = params.get("token");
        String deviceId = params.get("device");
        JSONObject requestParam = createRequestParam(mContext, token, deviceId);
        String data = DESUtil.encryptOneKeyLoginData(JSONObjectInstrumentation.toString(requestParam));
        HttpApp.instance().api().checkOneKeyLogin(YdtbConfig.getConfig("APP_ID"), data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckOneKeyLoginBean>() {
                    // Keeps the last emitted bean and defers the decision to onComplete, which
                    // Retrofit calls after its single onNext.
                    private CheckOneKeyLoginBean data;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckOneKeyLoginBean objBean) {
                        data = objBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream, so onComplete does not run and the listener is
                        // called only once.
                        listener.onfail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (isSuccess(data)) {
                            listener.Success(data.getData());
                        } else {
                            listener.onfail("");
                        }
                    }
                });
    }

    private boolean isSuccess(CheckOneKeyLoginBean data) {
        // A reply counts as success only when it exists and its data string is non-empty;
        // otherwise failure is reported with an empty message.
        return data != null && !TextUtils.isEmpty(data.getData());
    }

    /**
     * 创建请求参数
     */
    private JSONObject createRequestParam(Context context, String token, String deviceId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("timestamp", System.currentTimeMillis());
            jsonObject.put("appPackage", YdtbConfig.getConfig("APP_PAGEKAGE"));
            jsonObject.put("appType", "1");
            jsonObject.put("appMD5", YdtbConfig.getConfig("APP_MD5"));
            jsonObject.put("loginToken", token);
            jsonObject.put("deviceId", deviceId);
        } catch (Exception e) {
            Log.d(ConstantUtil.TAG, e.getMessage(), e);
        }
        return jsonObject;
    }
}
