/*
 * Loads the team talk result list for one leader and one code from the performance server and
 * passes it to a TeamTalkResultView. The request is a TeamTalkDetailRequestBean serialised by a
 * shared Gson into a UTF-8 JSON body. The subscription is kept so detach can cancel it and release
 * the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.TeamTalkResultBean;
import com.prisalin.yunshome.mine.bean.requestDao.TeamTalkDetailRequestBean;
import com.prisalin.yunshome.mine.view.TeamTalkResultView;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeamTalkDetailResultPresenter implements MvpPresenter {
    private CompositeDisposable disposables;
    private TeamTalkResultView view;
    private MineApiClient api;
    /**
     * One Gson instance, reused for every request this presenter builds.
     */
    private Gson gson;

    public TeamTalkDetailResultPresenter(TeamTalkResultView mView) {
        view = mView;
        disposables = new CompositeDisposable();
        api = MineApiClient.getInstance("SERVER_PERFORMANCE");
        gson = new Gson();
    }


    @Override
    public void attach() {
    }

    @Override
    public void detach() {
        // Disposing first means any load started after detach is cancelled as soon as it is added,
        // so the null view is never reached.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

    /**
     * Shows loading before building the request, and hiding is left to onFinish. There is no
     * onError override, so a failure gives the view no result callback from this class.
     */
    public void loadTeamTalkDetailResult(String leaderemplid, String prcode) {
        if (view != null) {
            view.showLoading();
        }
        TeamTalkDetailRequestBean request = new TeamTalkDetailRequestBean();
        request.setLeaderemplid(leaderemplid);
        request.setPrcode(prcode);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(request));
        ResponseObserver<ArrayList<TeamTalkResultBean>> rxSubscriber = new ResponseObserver<ArrayList<TeamTalkResultBean>>() {
            @Override
            public void onSuccess(ArrayList<TeamTalkResultBean> resultBeans) {
                if (view != null) {
                    // The list is passed on as received; empty or null lists are not filtered
                    // here.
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
        api.getTeamTalkResults(requestBody).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);

    }
}
