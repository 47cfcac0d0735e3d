/*
 * Presenter for an attendance calendar screen. Each load method shows the view's loading state,
 * sends one request through a MineApiClient and hands the parsed bean to its own view callback,
 * then hides loading in onFinish. The month, day-detail and ActDays requests post a JSON body to
 * the "SERVER_SELF_HELP" client. The external-info request passes its arguments straight to the
 * "SERVER_APP" client. Every subscriber joins one CompositeDisposable, and detach disposes it and
 * drops the view, so callbacks that arrive later find view null and do nothing.
 */
package com.prisalin.yunshome.mine.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.ActDaysBean;
import com.prisalin.yunshome.mine.bean.AttdanceDayDetailBean;
import com.prisalin.yunshome.mine.bean.CalendarDetailBean;
import com.prisalin.yunshome.mine.bean.ExternalInfoBean;
import com.prisalin.yunshome.mine.view.CalendarView;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class AttendanceCalendarPresenter implements MvpPresenter {

    /**
     * Set in the constructor and nulled by detach. Every loading toggle and callback checks it for
     * null, which keeps late responses from touching a released screen.
     */
    private CalendarView view;
    private CompositeDisposable disposables;
    /**
     * The "SERVER_SELF_HELP" client serves the calendar, day-detail and ActDays posts. The
     * "SERVER_APP" client serves only the external-info lookup.
     */
    private MineApiClient selfHelpApiService, appApiService;

    public AttendanceCalendarPresenter(CalendarView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        selfHelpApiService = MineApiClient.getInstance("SERVER_SELF_HELP");
        appApiService = MineApiClient.getInstance("SERVER_APP");
    }

    /**
     * Does nothing, because the view, clients and disposable container are all set up in the
     * constructor, so load methods may be called right after construction.
     */
    @Override
    public void attach() {

    }

    /**
     * 获取日历明细
     */
    public void loadMonthCalendar(String month, String user_id) {
        // Loading is shown before the request and hidden only in the subscriber's onFinish, so
        // each call pairs one showLoading with that hideLoading.
        if (view != null) {
            view.showLoading();
        }
        // Android's JSONObject.put removes the key when the value is null, so a null month or
        // user_id gives a body without that field rather than a JSON null.
        JSONObject params = new JSONObject();
        try {
            params.put("work_month", month);
            params.put("user_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text of params, {"work_month":month,"user_id":user_id}, posted as
        // application/json in UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObjectInstrumentation.toString(params));//body
        ResponseObserver<List<CalendarDetailBean>> rxSubscriber = new ResponseObserver<List<CalendarDetailBean>>() {
            @Override
            public void onSuccess(List<CalendarDetailBean> calendarDetailBeans) {
                if (view != null) {
                    view.getDetailSuccess(calendarDetailBeans);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        // SchedulerUtil's transformer shapes the observable before subscribing. The subscriber is
        // registered in disposables right after, so detach can cancel it while the request is
        // still pending.
        selfHelpApiService.getCalendarDetails(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 日历点击某天的详情
     */
    public void loadDayDetail(String date, String user_id) {
        if (view != null) {
            view.showLoading();
        }
        JSONObject params = new JSONObject();
        try {
            // The day request uses the camel-case key "workDate", unlike the "work_month" key of
            // the month request.
            params.put("workDate", date);
            params.put("user_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObjectInstrumentation.toString(params));//body
        ResponseObserver<AttdanceDayDetailBean> rxSubscriber = new ResponseObserver<AttdanceDayDetailBean>() {
            @Override
            public void onSuccess(AttdanceDayDetailBean attdanceDayDetailBean) {
                if (view != null) {
                    view.getSelectDayDetailSucc(attdanceDayDetailBean);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        selfHelpApiService.getAttendanceDayDetail(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 加载外部人员信息
     */
    public void loadExternalInfo(String empId, String processType, String empType) {
        if (view != null) {
            view.showLoading();
        }
        // No JSON body here: the three arguments go straight to getExternalInfo, and the result is
        // delivered through getDayInfoSuccess.
        ResponseObserver<ExternalInfoBean> rxSubscriber = new ResponseObserver<ExternalInfoBean>() {
            @Override
            public void onSuccess(ExternalInfoBean dayInfoBean) {
                if (view != null) {
                    view.getDayInfoSuccess(dayInfoBean);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appApiService.getExternalInfo(empId, processType, empType)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 加载ActDays数据
     */
    public void loadActDays(String empId, String workDate) {
        if (view != null) {
            view.showLoading();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("workDate", workDate);
            // empId travels under the key "user_id", the same key the other body requests use for
            // the employee.
            params.put("user_id", empId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObjectInstrumentation.toString(params));//body
        ResponseObserver<ActDaysBean> rxSubscriber = new ResponseObserver<ActDaysBean>() {
            @Override
            public void onSuccess(ActDaysBean actDaysBean) {
                if (view != null) {
                    view.getActDaysSucc(actDaysBean);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        selfHelpApiService.getActDays(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public void detach() {
        // CompositeDisposable.dispose cancels every registered request and makes the container
        // dispose anything added later at once, so a load call after detach cancels its own
        // subscriber immediately. clear then empties it, and nulling view silences any callback
        // still queued.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
