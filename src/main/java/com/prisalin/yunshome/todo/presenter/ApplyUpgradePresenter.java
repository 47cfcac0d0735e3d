package com.prisalin.yunshome.todo.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.bean.RequestApplyUpgradeBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能描述:申请升级
 */

public class ApplyUpgradePresenter extends TodoBasePresenter<RequestApplyUpgradeBean> {
    public ApplyUpgradePresenter(ApplyView view) {
        super(view);
    }

    @Override
    public void submit(RequestApplyUpgradeBean bean) {
        // Gson writes the bean's fields as they are, and a null bean becomes the JSON literal
        // null.
        String json = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        soaService.submitApplyUpgrade(body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean soaResultBean) {
                        if (soaResultBean != null) {
                            // Only a retCode of exactly "1" counts as success. Any other code,
                            // null included, passes retMsg to submitFailed.
                            if ("1".equals(soaResultBean.getRetCode())) {//成功
                                view.submitSuccess();
                            } else {//失败
                                view.submitFailed(soaResultBean.getRetMsg());
                            }
                        } else {
                            // A null result counts as a failure with an empty message.
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // RxJava does not call onComplete after onError, so hideLoading below
                            // runs only when the stream completes normally.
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
