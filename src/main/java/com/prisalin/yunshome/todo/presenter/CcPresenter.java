package com.prisalin.yunshome.todo.presenter;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.RequestCCBean;
import com.prisalin.yunshome.todo.bean.RequestCCNewBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.CcView;

import java.util.HashMap;
import java.util.List;

public class CcPresenter implements MvpPresenter {
    private TodoProcessApi soaApi; // SERVER_SOA地址
    private TodoProcessApi appApi; // SERVER_APP地址
    private io.reactivex.disposables.CompositeDisposable disposables;
    private CcView view;

    public CcPresenter(CcView view) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        soaApi = TodoProcessApi.getInstance("SERVER_SOA");
        appApi = TodoProcessApi.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        // dispose cancels every tracked request. Because a disposed CompositeDisposable disposes
        // anything added to it afterwards, a request started after detach is cancelled as soon as
        // it is added.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        this.view = null;
    }

    /**
     * Sends through the SOA instance with a JsonUtil-serialized body. Success is a retCode of
     * exactly "1"; any other code keeps the view as it is and shows a toast with the server's
     * retMsg appended to the failure text.
     */
    public void sendCc(RequestCCBean requestCCBean) {
        if (view != null) {
            view.showLoading();
        }
        okhttp3.RequestBody body = JsonUtil.toRequestBody(requestCCBean);
        soaApi.sendCc(
                body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new io.reactivex.Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean soaResultBean) {
                        if (view != null) {
                            if ("1".equals(soaResultBean.getRetCode())) {
                                view.sendCCSuccess();
                            } else {
                                ToastUtils.show("抄送失败： " + soaResultBean.getRetMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are exclusive in RxJava, so loading is hidden
                        // here as well as in onComplete.
                        if (view != null) {
                            view.hideLoading();
                            ToastUtils.show("抄送失败");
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

    /**
     * Sends through the APP instance instead. The response content is ignored, and any onSuccess
     * counts as sent. No onError is overridden, so failures get only ResponseObserver's own
     * handling plus onFinish.
     */
    public void sendCcNew(RequestCCNewBean requestCCBean) {
        if (view != null) {
            view.showLoading();
        }
        okhttp3.RequestBody body = JsonUtil.toRequestBody(requestCCBean);

        ResponseObserver<Object> observer = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.sendCCSuccess();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        appApi.pushCopySend(
                body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Sends the user id under the empId key and passes the returned list unchanged to setUsedEmps.
     */
    public void loadUsedEmps(String userId) {
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("empId", userId);
        // Unlike the two send methods, this body is built with mapToRequestBodyWithFlag, with the
        // flag set to true.
        okhttp3.RequestBody requestBody = JsonUtil.mapToRequestBodyWithFlag(body, true);

        ResponseObserver<List<SearchEmpResultBean.EopsBean>> observer =
                new ResponseObserver<List<SearchEmpResultBean.EopsBean>>() {
                    @Override
                    public void onSuccess(List<SearchEmpResultBean.EopsBean> eopsBeanList) {
                        if (view != null) {
                            view.setUsedEmps(eopsBeanList);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                };

        appApi.getEmployeeEops(
                requestBody).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(observer);
        disposables.add(observer);
    }
}
