/*
 * Fetches two things for an attendance summary screen and pushes the results into an
 * AttendanceSummaryView: the server's current date from the app service, and a monthly attendance
 * summary from the attendance service. Each load method first shows the loading indicator. It then
 * builds an RxJava request that is composed with SchedulerUtil's IO-to-main transformer, and
 * registers its observer in a shared CompositeDisposable. detach disposes that composite and drops
 * the view, and every callback checks the view for null, so replies that arrive later do nothing.
 */
package com.prisalin.yunshome.mine.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.AttendanceSummaryBean;
import com.prisalin.yunshome.mine.view.AttendanceSummaryView;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

@Instrumented
public class AttendancePresenter2 implements MvpPresenter {

    /**
     * Set in the constructor and nulled in detach; every callback tests it before use because
     * responses can arrive after detach.
     */
    private AttendanceSummaryView view;
    private MineApiClient appService;
    private MineApiClient attendanceService;
    private CompositeDisposable disposables;

    public AttendancePresenter2(AttendanceSummaryView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        // Two clients are looked up by server key: loadServerDate uses the app client and
        // loadAttendanceSummary uses the attendance client.
        appService = MineApiClient.getInstance("SERVER_APP");
        attendanceService = MineApiClient.getInstance("SERVER_ATTENDANCE");
    }

    public void loadServerDate() {
        if (view != null)
            view.showLoading();
        ResponseObserver<Map<String, Long>> rxSubscriber = new ResponseObserver<Map<String, Long>>() {
            @Override
            public void onSuccess(Map<String, Long> t) {
                if (view != null) {
                    try {
                        // Map.get returns null when the reply has no "nowDate" entry; any
                        // exception thrown here, such as one from a null map, is routed to
                        // getDateFailed instead of escaping the callback.
                        Long serverDate = t.get("nowDate");
                        view.setDate(serverDate);
                    } catch (Exception e) {
                        view.getDateFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null)
                    view.getDateFailed();
            }

            @Override
            public void onFinish() {
                if (view != null)
                    view.hideLoading();
            }
        };

        appService.getStatCounts()
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        // The observer can be added to the composite after subscribing because ResponseObserver is
        // a Disposable; detach cancels it through the composite.
        disposables.add(rxSubscriber);
    }


    public void loadAttendanceSummary(String workMonth, String parentOrgId, List<String> selectOrgData) {
        if (view != null)
            view.showLoading();
        JSONObject para = new JSONObject();
        try {
            para.put("work_month", workMonth);
            para.put("parent_orgid", parentOrgId);
            JSONArray orgIds = new JSONArray();
            // selectOrgData must be non-null: a null list throws NullPointerException, which the
            // JSONException catch does not handle. An empty list sends "org_ids": [], and
            // ["A","B"] is sent as ["A","B"] in list order.
            for (String value : selectOrgData) {
                orgIds.put(value);
            }
            para.put("org_ids", orgIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = JsonUtil.toRequestBody(JSONObjectInstrumentation.toString(para));
        ResponseObserver<AttendanceSummaryBean> rxSubscriber = new ResponseObserver<AttendanceSummaryBean>() {
            @Override
            public void onSuccess(AttendanceSummaryBean attendanceSummaryBean) {
                if (view != null) {
                    view.setAttendanceSummaryData(attendanceSummaryBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.getAttendanceSummaryDataFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null)
                    view.hideLoading();
            }
        };
        attendanceService.getAttendanceSummary(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        this.disposables.add(rxSubscriber);
    }


    @Override
    public void attach() {
    }

    @Override
    public void detach() {
        if (disposables != null) {
            // Once disposed, an RxJava CompositeDisposable disposes anything added later at once,
            // so load calls made after detach have their observers cancelled immediately.
            disposables.dispose();
            disposables.clear();
        }
        this.view = null;
    }
}
