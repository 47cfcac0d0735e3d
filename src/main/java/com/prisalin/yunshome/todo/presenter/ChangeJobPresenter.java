/*
 * Presenter that submits a job-change form. It serializes the RequestApplyChangeJobBean with Gson
 * and posts it through the inherited soaService. It reports the result to the ApplyView through
 * submitSuccess or submitFailed, and keeps the subscription in the inherited disposables so it can
 * be cancelled.
 */
package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.bean.RequestApplyChangeJobBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;

public class ChangeJobPresenter extends TodoBasePresenter<RequestApplyChangeJobBean> {

    public ChangeJobPresenter(ApplyView view) {
        super(view);
    }

    /**
     * 变更岗位
     *
     * @param body 岗位变更申请实体
     */
    @Override
    public void submit(RequestApplyChangeJobBean body) {
        // showLoading is called without a null check, so submit needs a view to be set when it is
        // called.
        view.showLoading();
        String json = new com.google.gson.Gson().toJson(body);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        soaService.submitChangeJobApply(requestBody).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new io.reactivex.Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Adding the Disposable in onSubscribe tracks the request from the moment
                        // it starts.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean soaResultBean) {
                        // Only retCode "1" is success. Otherwise submitFailed receives the
                        // server's retMsg, or "" when the result is null.
                        if (null != soaResultBean) {
                            if ("1".equals(soaResultBean.getRetCode())) {
                                view.submitSuccess();
                            } else {
                                view.submitFailed(soaResultBean.getRetMsg());
                            }
                        } else {
                            view.submitFailed("");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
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
