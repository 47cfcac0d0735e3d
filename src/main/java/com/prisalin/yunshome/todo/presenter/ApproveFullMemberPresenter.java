/*
 * Submits a full-member approval and reports the outcome to the ApplyView. It shows loading first,
 * posts the bean as JSON through the inherited soaService, and maps the SoaResultBean to
 * submitSuccess or submitFailed. The subscription is added to the inherited disposables so that
 * detach can cancel it.
 */
package com.prisalin.yunshome.todo.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.bean.RequestApproveFullMember;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApproveFullMemberPresenter extends TodoBasePresenter<RequestApproveFullMember> {
    public ApproveFullMemberPresenter(ApplyView view) {
        super(view);
    }

    @Override
    public void submit(RequestApproveFullMember bean) {
        // Loading is shown before the request starts. It is hidden only in onComplete, which
        // RxJava skips after onError.
        view.showLoading();
        String json = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        soaService.submitApproveFullMember(body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean soaResultBean) {
                        if (soaResultBean != null) {
                            // Success means retCode equals "1" exactly. A null or any other code
                            // sends retMsg to the view as the failure message.
                            if ("1".equals(soaResultBean.getRetCode())) {//成功
                                view.submitSuccess();
                            } else {//失败
                                view.submitFailed(soaResultBean.getRetMsg());
                            }
                        } else {
                            // A null result is reported with an empty message, so the view cannot
                            // tell it from a transport error.
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // A transport error gives the same empty failure message as a null
                            // result.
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
