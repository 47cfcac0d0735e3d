/*
 * Loads two forms of the same team talk detail for a TeamTalkDetailView: pie chart data and a row
 * list. Both methods build the same TeamTalkDetailRequestBean from a leader id and code and post
 * it to different performance-server endpoints. Both keep their subscriptions in one
 * CompositeDisposable. Only loadTeamTalkList shows the loading indicator, but each observer hides
 * it in onFinish. When both run together, whichever finishes first hides the indicator.
 */
package com.prisalin.yunshome.mine.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.TeamTalkDetailListBean;
import com.prisalin.yunshome.mine.bean.TeamTalkDetailPieBean;
import com.prisalin.yunshome.mine.bean.requestDao.TeamTalkDetailRequestBean;
import com.prisalin.yunshome.mine.view.TeamTalkDetailView;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeamTalkPiePresenter implements MvpPresenter {
    private CompositeDisposable disposables;
    private TeamTalkDetailView view;
    private MineApiClient api;
    /**
     * Shared Gson used to serialise both request bodies.
     */
    private Gson gson;


    public TeamTalkPiePresenter(TeamTalkDetailView view) {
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
        // Cancels both kinds of pending load; after this, the composite cancels any new
        // subscription as soon as it is added.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

    /**
     * Does not show loading itself, though its onFinish still calls hideLoading.
     */
    public void loadTeamTalkPie(String leaderemplid, String prcode) {
        TeamTalkDetailRequestBean requestDao = new TeamTalkDetailRequestBean();
        requestDao.setLeaderemplid(leaderemplid);
        requestDao.setPrcode(prcode);
        // The body is identical to the one in loadTeamTalkList; only the endpoint differs.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(requestDao));
        ResponseObserver<ArrayList<TeamTalkDetailPieBean>> rxSubscriber = new ResponseObserver<ArrayList<TeamTalkDetailPieBean>>() {
            @Override
            public void onSuccess(ArrayList<TeamTalkDetailPieBean> teamTalkResultBeans) {
                if (view != null) {
                    view.getTeamTalkPieDataSuccess(teamTalkResultBeans);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.getTeamTalkDetailPie(requestBody).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Shows loading, then posts the same leader and code body to the list endpoint.
     */
    public void loadTeamTalkList(String leaderemplid, String prcode) {
        if (view != null) {
            view.showLoading();
        }
        TeamTalkDetailRequestBean requestDao = new TeamTalkDetailRequestBean();
        requestDao.setLeaderemplid(leaderemplid);
        requestDao.setPrcode(prcode);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(requestDao));
        ResponseObserver<ArrayList<TeamTalkDetailListBean>> rxSubscriber = new ResponseObserver<ArrayList<TeamTalkDetailListBean>>() {
            @Override
            public void onSuccess(ArrayList<TeamTalkDetailListBean> listBeans) {
                if (view != null) {
                    // Rows are passed on unfiltered; no onError override exists, so failures give
                    // no result callback from this class.
                    view.getTeamRalkListDataSuccess(listBeans);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.getTeamTalkDetailList(requestBody).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
