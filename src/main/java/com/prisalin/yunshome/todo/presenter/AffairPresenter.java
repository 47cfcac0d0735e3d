package com.prisalin.yunshome.todo.presenter;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.bean.RequestAffairBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;

import java.util.HashMap;
import java.util.Map;

public class AffairPresenter extends TodoBasePresenter<RequestAffairBean> {

    public AffairPresenter(ApplyView view) {
        super(view);
    }

    /**
     * 加载当前日期
     */
    @Override
    public void loadCurrentDate() {
        if (view != null) {
            view.showLoading();
        }
        // The server replies with a map, and the date is read from its nowDate key. Any exception
        // while reading it or handing it on, such as a null map, becomes getDateFailed, so the
        // view gets either a date or a failure. A map without nowDate still calls setDate, with
        // null.
        ResponseObserver<Map<String, Long>> observer = new ResponseObserver<Map<String, Long>>() {
            @Override
            public void onSuccess(Map<String, Long> stringLongMap) {
                if (view != null) {
                    try {
                        Long nowDate = stringLongMap.get("nowDate");
                        view.setDate(nowDate);
                    }catch (Exception e){
                        view.getDateFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (view != null) {
                    view.getDateFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        // The observer itself is added to disposables after subscribing, which compiles only
        // because ResponseObserver is a Disposable; disposing the set cancels this request.
        appService.getServerDate().compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(observer);
        disposables.add(observer);
    }

    /**
     * 提交事务申请
     *
     * @param body 事务申请实体
     */
    @Override
    public void submit(RequestAffairBean body) {
        // A fresh Gson turns the bean into JSON, which is wrapped as an application/json UTF-8
        // body for soaService.
        String json = new com.google.gson.Gson().toJson(body);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        soaService.submitAffair(requestBody).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new io.reactivex.Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registering the Disposable in onSubscribe puts the request under
                        // disposables before any result arrives, so it can be cancelled while
                        // still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean soaResultBean) {
                        if (null != soaResultBean) {
                            // Only a retCode of exactly "1" is success. Any other code passes the
                            // server's retMsg to submitFailed, and a null result passes an empty
                            // message.
                            if ("1".equals(soaResultBean.getRetCode())) {
                                view.submitSuccess();
                            } else {
                                view.submitFailed(soaResultBean.getRetMsg());
                            }
                        }else {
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

    /**
     * The five values are sent under the exact keys below, applyer, timetotal, startDate, enddate
     * and yuerday, mixed casing included, so renaming a key changes the JSON the server receives.
     */
    public void checkParentingVacation(String userId, String applyDay, String startDate, String endDate, String birthDay){
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("applyer", userId);
        body.put("timetotal", applyDay);
        body.put("startDate", startDate);
        body.put("enddate", endDate);
        body.put("yuerday", birthDay);
        okhttp3.RequestBody requestBody = JsonUtil.toRequestBody(body);
        soaService.checkParentingVacation(requestBody).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new io.reactivex.Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> resultMap) {
                        // The reply is judged by its flag entry, and only the string "true"
                        // (case-sensitive) calls checkParentingVacationSuccess. Any other flag, or
                        // no flag, shows the message entry as a toast if one exists; for example
                        // {flag:"false", message:"M"} toasts M and tells the view nothing. A flag
                        // or message that is not a String makes the cast throw, and the catch then
                        // drops the reply without any feedback.
                        try {
                            if(null != resultMap.get("flag")) {
                                String flag = (String) resultMap.get("flag");
                                if ("true".equals(flag)) {
                                    if (null != view) {
                                        view.checkParentingVacationSuccess();
                                    }
                                } else {
                                    if (null != resultMap.get("message")) {
                                        ToastUtils.show((String) resultMap.get("message"));
                                    }
                                }
                            }else {
                                if (null != resultMap.get("message")) {
                                    ToastUtils.show((String) resultMap.get("message"));
                                }
                            }
                        }catch (Exception e){
                            //异常捕获
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onError and onComplete never both run, so a failed check must
                        // hide loading here as well as showing the fixed toast.
                        ToastUtils.show("育儿假时间校验失败");
                        if (view != null) {
                            view.hideLoading();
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
