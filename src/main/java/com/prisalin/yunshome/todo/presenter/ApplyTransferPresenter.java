/*
 * Submits a transfer application and maps the server's SoaResultBean to success or failure on an
 * ApplyView. The request bean is serialized to JSON with Gson and sent through the inherited
 * soaService.submitApplyTransfer. Loading is shown before the call and hidden when the stream
 * terminates. The subscription is registered in the inherited disposables, so disposing that
 * container cancels a pending submit.
 */
package com.prisalin.yunshome.todo.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.bean.RequestApplyTransferBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;

/**
 * 提交申请数据的presenter
 */
public class ApplyTransferPresenter extends TodoBasePresenter<RequestApplyTransferBean> {


    public ApplyTransferPresenter(ApplyView view) {
        super(view);
    }
    @Override
    public void submit(RequestApplyTransferBean params) {
        if (view != null) {
            view.showLoading();
        }

        Gson gson = new Gson();
        String json = gson.toJson(params);
        // The explicit utf-8 charset in the media type tells the server how to decode the JSON
        // text.
        okhttp3.RequestBody requestBody =
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        soaService.submitApplyTransfer(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new io.reactivex.Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The Disposable is kept in the inherited container so the request can be
                        // cancelled along with the presenter.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean bean) {

                        // A null result counts as failure with an empty message. Otherwise retCode
                        // "1" means success, and any other code passes the server's retMsg on to
                        // the view. For example, retCode "0" with retMsg "x" leads to
                        // submitFailed("x").
                        if (bean != null) {
                            if ("1".equals(bean.getRetCode())) {
                                view.submitSuccess();
                            } else {
                                view.submitFailed(bean.getRetMsg());
                            }
                        } else {
                            view.submitFailed("");
                        }
                    }

                    // Loading is hidden on both error and completion, because either one ends the
                    // stream. An error reports failure with an empty message.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }
}
