package com.prisalin.yunshome.todo.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.bean.ApplyAppointAndRemovalBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 任免申请提交的presenter
 */
public class ApplyAppointPresenter extends TodoBasePresenter<ApplyAppointAndRemovalBean> {

    public ApplyAppointPresenter(ApplyView view) {
        super(view);
    }

    @Override
    public void submit(ApplyAppointAndRemovalBean body) {
        // Loading is shown before the request starts; the only hideLoading call below is in
        // onComplete.
        view.showLoading();
        // The whole bean becomes the request body as JSON with a UTF-8 JSON content type; Gson
        // leaves out null fields by default.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        soaService.submitAppointAndRemoval(requestBody).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable on subscribe lets the shared set cancel this
                        // request later.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean soaResultBean) {
                        // With no view there is nothing to update, so the result is dropped.
                        if (view == null) {
                            return;
                        }
                        // Success is exactly the string "1"; any other retCode, null included,
                        // goes to submitFailed with the server's retMsg.
                        if ("1".equals(soaResultBean.getRetCode())) {
                            view.submitSuccess();
                        } else {
                            view.submitFailed(soaResultBean.getRetMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // Transport or parsing errors carry no server text, so an empty
                            // message is passed.
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs only when the stream ends normally; the onError path above does not
                        // call hideLoading.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }
}
