/*
 * Fetches sign-in calendar data from the SERVER_OUTSIGN api instance, with one call for a single
 * day's detail and one for a month's summary. Both build the same JSON body of userNo and
 * selectDate, post it, and pass the decoded bean to the SignDayView. Each shows the loading
 * indicator before the request and hides it in onFinish. Requests are tracked in a shared
 * CompositeDisposable that detach disposes; after that the view is null and callbacks skip their
 * updates.
 */
package com.prisalin.yunshome.todo.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.SignDayInfoBean;
import com.prisalin.yunshome.todo.bean.SignMonthInfoBean;
import com.prisalin.yunshome.todo.view.SignDayView;
import io.reactivex.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SignCalendarPresenter implements MvpPresenter {
    private CompositeDisposable disposables;
    private TodoProcessApi apiService;
    private SignDayView view;

    public SignCalendarPresenter(SignDayView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        // Uses the out-sign server key, unlike the presenters that talk to SERVER_APP.
        apiService = TodoProcessApi.getInstance("SERVER_OUTSIGN");
    }

    @Override
    public void attach() {
    }

    /**
     * 获取单日签到详情信息
     */
    public void getSignDay(String userNo,String selectDate) {
        if (view != null) {
            view.showLoading();
        }
        // If a put throws, the error is only printed and the body is sent without the missing key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userNo", userNo);
            jsonObject.put("selectDate", selectDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serialized with JSONObjectInstrumentation.toString and sent with an explicit UTF-8 JSON
        // media type instead of going through JsonUtil.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObjectInstrumentation.toString(jsonObject));
        // There is no onError override, so failures get only ResponseObserver's default handling
        // and the view receives no error callback.
        ResponseObserver<SignDayInfoBean> rxSubscriber = new ResponseObserver<SignDayInfoBean>() {
            @Override
            public void onSuccess(SignDayInfoBean signDayInfo) {
                if (view != null) {
                    view.setSignDayInfo(signDayInfo);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        apiService
                .getSignDay(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }



    /**
     * Loads a month's sign-in summary. yearMonthDay is posted under the same selectDate key as the
     * single-day request, so only the endpoint tells day and month apart.
     */
    public void getSignMonth(String userNo,String yearMonthDay) {
        if (view != null) {
            view.showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userNo", userNo);
            jsonObject.put("selectDate", yearMonthDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObjectInstrumentation.toString(jsonObject));
        ResponseObserver<SignMonthInfoBean> rxSubscriber = new ResponseObserver<SignMonthInfoBean>() {
            @Override
            public void onSuccess(SignMonthInfoBean signMonthInfo) {
                if (view != null) {
                    view.setSignMonthInfo(signMonthInfo);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        apiService
                .getSignMonth(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public void detach() {
        // Disposing cancels both kinds of pending request. The view is cleared last so later
        // callbacks are skipped.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
