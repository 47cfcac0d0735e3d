/*
 * Submits an attendance application and reports the result to an ApplyView. The request bean is
 * turned into JSON with Gson and posted through the inherited soaService. The answer is then
 * mapped to submitSuccess or to a toast. Loading is shown before the call and hidden when the
 * stream ends through onError or onComplete. The subscription goes into the inherited disposables,
 * so disposing that container cancels a pending submit.
 */
package com.prisalin.yunshome.todo.presenter;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.bean.RequestAddAttendanceBean;
import com.prisalin.yunshome.todo.bean.SubmitAttendanceResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;

/**
 * 补卡申请时提交数据的presenter
 */

public class AddAttendancePresenter extends TodoBasePresenter<RequestAddAttendanceBean> {

    public AddAttendancePresenter(ApplyView view) {
        super(view);
    }

    @Override
    public void submit(RequestAddAttendanceBean params) {
        // The loading indicator is shown before the request starts, so whichever terminal callback
        // fires can hide it.
        if (view != null) {
            view.showLoading();
        }

        Gson gson = new Gson();
        // With default settings, Gson leaves out fields whose value is null, so those keys are
        // absent from the body.
        String json = gson.toJson(params);
        okhttp3.RequestBody requestBody =
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        soaService.submitAttendance(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new io.reactivex.Observer<SubmitAttendanceResultBean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Adding the Disposable to the shared disposables ties this request to
                        // that container's lifetime.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SubmitAttendanceResultBean bean) {

                        // Only retCode "1" counts as success. Otherwise the server message is
                        // shown as a toast, and submitFailed is not called.
                        if ("1".equals(bean.getRetCode())) {
                            view.submitSuccess();
                        } else {
                            ToastUtils.show(bean.getRetMsg());
                        }
                    }

                    // An error hides loading and reports failure with an empty message.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // RxJava calls at most one of onError and onComplete, so hideLoading runs
                        // once per request.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }
}
