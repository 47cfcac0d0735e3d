/*
 * Loads the team talk list for a year and department from the performance server into a
 * TeamTalkListView. One TeamTalkRequestBean is created on first use and reused, with its years and
 * deptid overwritten on every call. The subscription is kept so detach can cancel pending calls.
 */
package com.prisalin.yunshome.mine.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.TeamTalkBean;
import com.prisalin.yunshome.mine.bean.requestDao.TeamTalkRequestBean;
import com.prisalin.yunshome.mine.view.TeamTalkListView;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeamTalkResultPresenter implements MvpPresenter {
    private CompositeDisposable disposables;
    private TeamTalkListView view;
    private MineApiClient api;
    private Gson gson;
    /**
     * Created lazily by the first load and then reused. Both fields set here are overwritten
     * before each serialisation.
     */
    private TeamTalkRequestBean request;


    public TeamTalkResultPresenter(TeamTalkListView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        api = MineApiClient.getInstance("SERVER_PERFORMANCE");
        gson = new Gson();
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

    public void loadTeamTalkResult(String years, String deptid) {
        if (view != null) {
            view.showLoading();
        }
        // Created only once; later calls reuse the same bean rather than building a new one.
        if (request == null) {
            request = new TeamTalkRequestBean();
        }
        request.setYears(years);
        request.setDeptid(deptid);

        // The body is serialised right after the setters, so it reflects this call even though the
        // bean is shared. Loading years A with dept D1, then years B with D2, sends B and D2 the
        // second time.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(request));
        ResponseObserver<ArrayList<TeamTalkBean>> rxSubscriber = new ResponseObserver<ArrayList<TeamTalkBean>>() {
            @Override
            public void onSuccess(ArrayList<TeamTalkBean> resultBeans) {
                if (view != null) {
                    // Results are passed on as received, and failures have no override here.
                    view.getTeamTalkResultSuccess(resultBeans);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.getTeamTalks(requestBody).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);

    }
}
