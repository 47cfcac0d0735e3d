/*
 * Submits a transfer-vacation request and reports the outcome to an ApplyView. submit serializes
 * the request bean with Gson into a UTF-8 JSON body and posts it through the inherited soaService
 * on the io-to-main scheduler pair. The subscription's Disposable is added to the inherited
 * disposables set, so the presenter can cancel it. A retCode of "1" means success. On both the
 * error and the completion paths the loading indicator is hidden.
 */
package com.prisalin.yunshome.todo.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.bean.RequestTransferVacationBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TransferVacationPresenter extends TodoBasePresenter<RequestTransferVacationBean> {

    public TransferVacationPresenter(ApplyView view) {
        super(view);
    }

    @Override
    public void submit(RequestTransferVacationBean requestTransferVacationBean) {
        String json = new Gson().toJson(requestTransferVacationBean);
        // The body is the full Gson form of the bean, marked as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        soaService.submitTransferVacation(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable in the shared set lets the base presenter cancel
                        // this submit along with its other calls.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean soaResultBean) {
                        if (soaResultBean != null) {
                            // Only the exact string "1" is treated as success; any other code
                            // sends the server's retMsg to submitFailed, and a null result sends
                            // an empty message.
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
                        if (null != view) {
                            // onComplete does not follow an error, so the loading indicator is
                            // hidden here before the failure is reported; otherwise it would stay
                            // visible.
                            view.hideLoading();
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != view) {
                            // On the normal path the loading indicator is hidden only after onNext
                            // has already reported success or failure.
                            view.hideLoading();
                        }
                    }
                });
    }
}
