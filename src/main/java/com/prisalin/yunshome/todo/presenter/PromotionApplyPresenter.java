package com.prisalin.yunshome.todo.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.todo.bean.RequestApplyPromotionBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.common.utils.SchedulerUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述:提交晋升申请流程Presenter
 *
 */

public class PromotionApplyPresenter extends TodoBasePresenter<RequestApplyPromotionBean> {

    public PromotionApplyPresenter(ApplyView view) {
        super(view);
    }

    @Override
    public void submit(RequestApplyPromotionBean parameter) {
        String json = new Gson().toJson(parameter);
        // The JSON is sent with an explicit UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        soaService.submitPromotion(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription in the inherited container as soon as the
                        // request starts, so it can be disposed with the presenter's other work.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean model) {
                        if (model != null) {
                            // retCode "1" means the server accepted the application. For any other
                            // code, the server's retMsg is shown as the failure message.
                            if ("1".equals(model.getRetCode())) {
                                view.submitSuccess();
                            } else {
                                view.submitFailed(model.getRetMsg());
                            }
                        } else {
                            // A null result fails with an empty message, because there is no
                            // retMsg to read.
                            view.submitFailed("");
                        }
                    }

                    // On a stream error, loading is hidden and the failure is reported with an
                    // empty message; onComplete does not follow onError.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a normal completion.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }
}
