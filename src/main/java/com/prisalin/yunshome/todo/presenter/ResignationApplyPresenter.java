/*
 * Submits a resignation application. It shows loading first, then serializes the request bean to
 * JSON with Gson and posts it through the inherited soaService. The returned SoaResultBean is
 * turned into submitSuccess or submitFailed on the ApplyView. The subscription goes into the
 * inherited disposables container, and loading is hidden when the stream completes.
 */
package com.prisalin.yunshome.todo.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.todo.bean.RequestApplyResignationBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.common.utils.SchedulerUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述:构造一个离职申请的presenter
 *
 */

public class ResignationApplyPresenter extends TodoBasePresenter<RequestApplyResignationBean> {
    public ResignationApplyPresenter(ApplyView view) {
        super(view);
    }

    @Override
    public void submit(RequestApplyResignationBean parameter) {
        // Loading is shown before the JSON is built, so it stays up for the whole network round
        // trip.
        view.showLoading();

        String json = new Gson().toJson(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        soaService.submitResignation(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the inherited container when the request
                        // begins.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean model) {
                        if (model != null) {
                            // Only retCode "1" counts as success. Any other code fails with the
                            // server's retMsg, and a null result fails with an empty message.
                            if ("1".equals(model.getRetCode())) {
                                view.submitSuccess();
                            } else {
                                view.submitFailed(model.getRetMsg());
                            }
                        } else {
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing error is reported as a failure with an empty
                        // message, since no retMsg is available.
                        if (view != null) {
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides loading only on completion.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });

    }
}
