/*
 * Sends an employee's gesture code to the app server and tells the view which binding type
 * succeeded. bindGesture shows loading, passes empId and gesture straight to the API with no JSON
 * envelope, and echoes the caller's type back through bindSuccess so one view can tell several
 * binding flows apart. Detach disposes pending calls and clears the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.view.BindView;

import io.reactivex.disposables.CompositeDisposable;

public class GesturePresenter implements MvpPresenter {
    private MineApiClient api;
    private BindView view;
    private CompositeDisposable disposables;

    public GesturePresenter(BindView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        api = MineApiClient.getInstance("SERVER_APP");
    }


    /**
     * type is final so the anonymous observer can capture it; the response body itself is ignored.
     */
    public void bindGesture(String empId, String gesture, final int type) {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<Object> subscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object model) {
                if (view != null) {
                    view.bindSuccess(type);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.setGestureCode(empId, gesture).compose(SchedulerUtil.ioToMainTransformer()).subscribe(subscriber);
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
