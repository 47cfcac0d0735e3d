package com.prisalin.ydtbox.ydtb.net.request;

import com.prisalin.ydtbox.ydtb.config.YdtbConfig;
import com.prisalin.ydtbox.ydtb.net.HttpApp;
import com.prisalin.ydtbox.ydtb.net.HttpResult;
import com.prisalin.ydtbox.ydtb.net.bean.CommRequest;
import com.prisalin.ydtbox.ydtb.net.listener.ApiAppNetListener;

import io.reactivex.u;
import io.reactivex.w.b.a_2;
import io.reactivex.x.b_2;

public class SdkAuthRequest extends BaseNetHolder {
    public SdkAuthRequest(ApiAppNetListener listener) {
        super(listener);
    }

    public void getDate(String data) {
        CommRequest<String> objCommRequest  = getCommRequest();
        HttpApp.instance().api().authorization(YdtbConfig.getConfig("APP_ID"), objCommRequest).g(io.reactivex.d0.a_2.b()).e(a_2.a()).b(new u<HttpResult<Object>>() {
            @Override
            public void onSubscribe(b_2 d) {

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
                listener.onfail(e.getMessage());
            }
        });
    }
}
