/*
 * Fetches a person's statistics from the app server in three forms: one day's figures, a list over
 * a time range, and fill data over a range. Each method packs the job number and date strings into
 * a map, converts it to a JSON body with JsonUtil, subscribes with work on an IO thread and
 * delivery on the main thread, and forwards the result bean to its own view setter. Only
 * getFillData shows and hides a loading indicator and reports failure to the view; the other two
 * leave onFinish empty and do not override onError. Detach disposes every tracked call and nulls
 * the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.WHWFillDataBean;
import com.prisalin.yunshome.mine.bean.WHWPersonStatisticsBean;
import com.prisalin.yunshome.mine.bean.WHWPersonStatisticsListBean;
import com.prisalin.yunshome.mine.view.WHWStatisticsView;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.RequestBody;

public class WhwStatisticsPresenter implements MvpPresenter {
    private MineApiClient api;
    private WHWStatisticsView view;
    private CompositeDisposable disposables;

    public WhwStatisticsPresenter(WHWStatisticsView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        api = MineApiClient.getInstance("SERVER_APP");
    }

    /**
     * A single day is sent under "fillDate", while the range methods send "startTime" and
     * "endTime".
     */
    public void getPersonStatisticsByDate(String empId, String date) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("jobNumber", empId);
        map.put("fillDate", date);
        RequestBody body = JsonUtil.toRequestBody(map, true);
        ResponseObserver<WHWPersonStatisticsBean> subscriber = new ResponseObserver<WHWPersonStatisticsBean>() {
            @Override
            public void onSuccess(WHWPersonStatisticsBean model) {
                if (view != null) {
                    view.setPersonStatistics(model);
                }
            }

            // Empty: this request never shows a loading indicator, so it does not hide one either,
            // and an indicator opened by getFillData stays up.
            @Override
            public void onFinish() {
            }
        };
        api.getWhwPersonStatistics(body).compose(SchedulerUtil.ioToMainTransformer()).subscribe(subscriber);
        disposables.add(subscriber);
    }

    public void getPersonStatisticsList(String empId, String startTime, String endTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("jobNumber", empId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        RequestBody body = JsonUtil.toRequestBody(map, true);
        // Same map layout as getFillData; only the endpoint and the result bean differ.
        ResponseObserver<WHWPersonStatisticsListBean> subscriber = new ResponseObserver<WHWPersonStatisticsListBean>() {
            @Override
            public void onSuccess(WHWPersonStatisticsListBean model) {
                if (view != null) {
                    view.setPersonStatisticsList(model);
                }
            }

            // Empty for the same reason as in getPersonStatisticsByDate.
            @Override
            public void onFinish() {
            }
        };
        api.getWhwPersonStatisticsList(body).compose(SchedulerUtil.ioToMainTransformer()).subscribe(subscriber);
        disposables.add(subscriber);
    }

    public void getFillData(String empId, String startTime, String endTime) {
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("jobNumber", empId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        RequestBody body = JsonUtil.toRequestBody(map, true);
        ResponseObserver<WHWFillDataBean> subscriber = new ResponseObserver<WHWFillDataBean>() {
            @Override
            public void onSuccess(WHWFillDataBean model) {
                if (view != null) {
                    view.setFillData(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Base handling runs first, then onFillDataFailed lets the view react; setFillData
                // is not called on this path.
                super.onError(e);
                if (view != null) {
                    view.onFillDataFailed();
                }
            }

            @Override
            public void onFinish() {
                // Hides the indicator shown at the start of getFillData.
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.getWhwFillData(body).compose(SchedulerUtil.ioToMainTransformer()).subscribe(subscriber);
        disposables.add(subscriber);
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
