/*
 * Reads and changes a user's push settings through the app service. getPushState fetches the
 * current PushSettingBean for the view, and changePushState posts one setting as a form and
 * reports success or failure. Both subscriptions go into one CompositeDisposable that detach
 * disposes before dropping the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.PushSettingBean;
import com.prisalin.yunshome.mine.view.PushSettingView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PushSettingPresenter implements MvpPresenter {
    private PushSettingView view;
    private CompositeDisposable disposables;
    private MineApiClient apiService;

    public PushSettingPresenter(PushSettingView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiService = MineApiClient.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {

    }


    /**
     * Loading is hidden only in onFinish; onError is not overridden, so failures go to
     * ResponseObserver's own handling and the view gets no failure callback.
     */
    public void getPushState(String empId) {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<PushSettingBean> rxSubscriber = new ResponseObserver<PushSettingBean>() {
            @Override
            public void onSuccess(PushSettingBean pushSettingBean) {
                if (view != null) {
                    view.setPushState(pushSettingBean);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        apiService.getPushSetting(empId).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Sends empId and one setting as form fields: key "x" with state "1" sends empId and x=1. If
     * key is "empId", state replaces the id and only one field is sent. No loading is shown for
     * this call.
     */
    public void changePushState(String empId, String key, String state) {
        Map<String, String> map = new HashMap<>();
        map.put("empId", empId);
        map.put(key, state);
        FormBody.Builder builder = new FormBody.Builder();
        // Fields are added in HashMap iteration order, not in the order they were put.
        for (String k : map.keySet()) {
            builder.add(k, map.get(k));
        }
        RequestBody requestBody = builder.build();
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {

            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.changePushStateSuccess();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs before the view is told of the failure.
                super.onError(e);
                if (view != null) {
                    view.changePushStateFailed();
                }
            }
        };
        apiService.submitForm(requestBody).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public void detach() {
        if (disposables != null) {
            // Cancels any request still out so no callback reaches a closed screen; anything added
            // after this is disposed at once.
            disposables.dispose();
            disposables.clear();
        }
        this.view = null;
    }
}
