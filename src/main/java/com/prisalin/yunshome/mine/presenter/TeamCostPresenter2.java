/*
 * Loads team cost for one department and year from the resume service and gives the view only the
 * DATA part of the reply. loadTeamCost shows loading, posts a Gson-serialized EmpResumeRequestDao
 * built from a "SELF" SecurityBean plus the department and year, and hides loading in onFinish.
 * Its observer goes into a CompositeDisposable that detach disposes before nulling the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.bean.SecurityBean;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.TeamCostBean;
import com.prisalin.yunshome.mine.bean.requestDao.TeamCostRequestBean;
import com.prisalin.yunshome.mine.view.TeamCostView;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;

import okhttp3.RequestBody;

import io.reactivex.disposables.CompositeDisposable;

public class TeamCostPresenter2 implements MvpPresenter {
    private TeamCostView view;
    private MineApiClient resumeService;
    private CompositeDisposable disposables;

    public TeamCostPresenter2(TeamCostView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        resumeService = MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
        MineApiClient.getInstance("SERVER_APP");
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
        this.view = null;
    }

    public void loadTeamCost(String deptId, String year) {
        if (view != null)
            view.showLoading();
        // The wrapper is filled through its constructor, with security first and parameters
        // second; deptId and year keep the order of this method's own parameters.
        EmpResumeRequestDao<TeamCostRequestBean> bean = new EmpResumeRequestDao<>(
                new SecurityBean("SELF"),
                new TeamCostRequestBean(deptId, year)
        );

        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(bean));
        ResponseObserver<TeamCostBean> rxSubscriber = new ResponseObserver<TeamCostBean>() {

            @Override
            public void onSuccess(TeamCostBean teamCostBean) {
                if (view != null)
                    view.setTeamCost(teamCostBean.getDATA());
            }

            @Override
            public void onFinish() {
                if (view != null)
                    view.hideLoading();
            }
        };
        resumeService.getTeamCost(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Registering the observer lets detach cancel the request if the screen is torn down
        // before the reply arrives.
        disposables.add(rxSubscriber);

    }
}
