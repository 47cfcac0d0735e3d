/*
 * Loads team statistics for a job number over a start and end time from the app server and passes
 * the list bean to the view. getTeamStatistics shows loading, posts the parameters as a JSON map
 * body, subscribes with work on an IO thread and delivery on the main thread, and hides loading in
 * onFinish. Subscribers are kept in the composite so detach can dispose them, and the nulled view
 * makes any late callback a no-op.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.WHWTeamStatisticsListBean;
import com.prisalin.yunshome.mine.view.WHWTeamStatisticsView;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.RequestBody;

public class WhwTeamStatisticsPresenter implements MvpPresenter {
    private MineApiClient api;
    private WHWTeamStatisticsView view;
    private CompositeDisposable disposables;

    public WhwTeamStatisticsPresenter(WHWTeamStatisticsView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        api = MineApiClient.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (disposables != null) {
            // Once disposed, the composite disposes anything added later, so a getTeamStatistics
            // call made after detach has its result dropped.
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

    public void getTeamStatistics(String jobNum, String startTime, String endTime) {
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        // Same keys as the personal range queries; the time strings are sent unparsed, in whatever
        // format the caller passes.
        map.put("jobNumber", jobNum);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        RequestBody body = JsonUtil.toRequestBody(map, true);
        ResponseObserver<WHWTeamStatisticsListBean> subscriber = new ResponseObserver<WHWTeamStatisticsListBean>() {
            @Override
            public void onSuccess(WHWTeamStatisticsListBean model) {
                if (view != null) {
                    view.setTeamStatisticsList(model);
                }
            }

            @Override
            public void onFinish() {
                // Closes the indicator opened at the top of getTeamStatistics, guarded because
                // detach may have cleared the view.
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.getWhwTeamStatisticsList(body).compose(SchedulerUtil.ioToMainTransformer()).subscribe(subscriber);
        disposables.add(subscriber);
    }
}
