/*
 * Two independent requests on the app server feed a principal view: getDate reads a server
 * timestamp and getPrincipal reads a type string for a user. Each unpacks a map response, turns a
 * value that cannot be read into the matching failure callback, and calls that same callback from
 * onError after the base handling. Subscribers are collected so detach can dispose them, and
 * detach nulls the view so callbacks after it do nothing.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.view.PrincipalView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.RequestBody;

public class HomeInfoPresenter implements MvpPresenter {

    private MineApiClient api;
    private PrincipalView view;
    private CompositeDisposable disposables;

    public HomeInfoPresenter(PrincipalView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        api = MineApiClient.getInstance("SERVER_APP");
    }

    /**
     * No showLoading here; onFinish still calls hideLoading.
     */
    public void getDate() {
        ResponseObserver<Map<String, Long>> subscriber = new ResponseObserver<Map<String, Long>>() {
            @Override
            public void onSuccess(Map<String, Long> model) {
                if (view != null) {
                    try {
                        // Unboxing the Long into a long throws NullPointerException when "nowDate"
                        // is absent or the model is null, and the catch turns that into
                        // getDateFailed; e.g. a response of {} fails, while {"nowDate": 0} passes
                        // 0 to setDate.
                        long time = model.get("nowDate");
                        view.setDate(time);
                    } catch (Exception e) {
                        view.getDateFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so the base observer's own error handling still happens
                // before the view-specific failure.
                super.onError(e);
                if (view != null) {
                    view.getDateFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.getStatCounts().compose(SchedulerUtil.ioToMainTransformer()).subscribe(subscriber);
        disposables.add(subscriber);
    }

    public void getPrincipal(String jobNum) {
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        // The job number is sent under the key "userId".
        map.put("userId", jobNum);
        RequestBody body = JsonUtil.toRequestBody(map, true);
        ResponseObserver<Map<String, String>> subscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> model) {
                if (view != null) {
                    try {
                        // Unlike getDate, a missing "type" key does not throw: null is passed to
                        // setPrincipal. Only a null model reaches the catch.
                        String type = model.get("type");
                        view.setPrincipal(type);
                    } catch (Exception e) {
                        view.getPrincipalFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.getPrincipalFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.getStringMap(body).compose(SchedulerUtil.ioToMainTransformer()).subscribe(subscriber);
        disposables.add(subscriber);
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
