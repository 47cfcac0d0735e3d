/*
 * Sends an authorization call. getDate wraps the given string in a fresh request envelope and
 * posts it as a JSON body with the app id header. On the main thread it passes the result to the
 * inherited success(), or passes the failure message to the listener.
 */
package com.prisalin.ydtbox.ydtb.net.request;

import com.prisalin.ydtbox.ydtb.config.YdtbConfig;
import com.prisalin.ydtbox.ydtb.net.HttpApp;
import com.prisalin.ydtbox.ydtb.net.HttpResult;
import com.prisalin.ydtbox.ydtb.net.bean.CommRequest;
import com.prisalin.ydtbox.ydtb.net.listener.ApiAppNetListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SdkAuthRequest extends BaseNetHolder {
    public SdkAuthRequest(ApiAppNetListener listener) {
        super(listener);
    }

    public void getDate(String data) {
        CommRequest<String> objCommRequest  = getCommRequest();
        objCommRequest.setData(data);
        // A @Body object is not a FormBody, so BaseParamsInterceptor leaves this body as Gson
        // wrote it.
        HttpApp.instance().api().authorization(YdtbConfig.getConfig("APP_ID"), objCommRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HttpResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HttpResult<Object> objHttpResult) {
                try {
                    success(objHttpResult);
                }catch (Exception e){
                    listener.onfail(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The message of a network error may be null and is passed on as it is.
                listener.onfail(e.getMessage());
            }
        });
    }
}
