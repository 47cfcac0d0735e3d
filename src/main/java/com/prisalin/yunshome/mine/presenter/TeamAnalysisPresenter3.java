/*
 * Backs a team search screen with four separate requests. The employee's organisations and a team
 * search go to the app service, and a team structure to the resume service. A chained call first
 * loads an organisation's sub-departments and then its members. Each request shows loading before
 * it starts, passes its data to a matching view callback and hides loading in onFinish. All
 * subscriptions share one CompositeDisposable that detach disposes before dropping the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.bean.SecurityBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.MyOrgBean;
import com.prisalin.yunshome.mine.bean.MyTeamSearchBean;
import com.prisalin.yunshome.mine.bean.SonDepartBean;
import com.prisalin.yunshome.mine.bean.TeamAnalysisBean;
import com.prisalin.yunshome.mine.bean.requestDao.TeamAnalysisRequestBean;
import com.prisalin.yunshome.mine.view.TeamSearchView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.RequestBody;

public class TeamAnalysisPresenter3 implements MvpPresenter {

    private TeamSearchView view;

    private MineApiClient apiService;

    private MineApiClient resumeApiService;

    private CompositeDisposable disposables;

    /**
     * Serializes the team analysis request; the other requests take plain arguments.
     */
    private Gson gson;

    public TeamAnalysisPresenter3(TeamSearchView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        gson = new Gson();
        MineApiClient.getInstance("SERVER_SELF_HELP");
        apiService = MineApiClient.getInstance("SERVER_APP");
        resumeApiService = MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
    }

    @Override
    public void attach() {

    }

    /**
     * 获取机构
     *
     * @param empId
     */
    public void getMyOrgs(String empId) {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<List<MyOrgBean>> rxSubscriber = new ResponseObserver<List<MyOrgBean>>() {

            @Override
            public void onSuccess(List<MyOrgBean> calendarDetailBeans) {
                if (view != null) {
                    view.getDepartSuccess(calendarDetailBeans);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        apiService.getMyOrgs(empId).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 先获取下级部门，再获取部门成员
     *
     * @param orgId
     */
    public void getDepartMembers(String orgId) {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<List<MyTeamSearchBean>> rxSubscriber = new ResponseObserver<List<MyTeamSearchBean>>() {
            @Override
            public void onSuccess(List<MyTeamSearchBean> calendarDetailBeans) {
                if (view != null) {
                    view.getDepartMemberSuccess(calendarDetailBeans);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        // If the sub-department request fails, the flatMap function is never called, so no member
        // search is made and the observer sees only that error.
        apiService.getSubDeparts(orgId).compose(SchedulerUtil.ioToMainTransformer()).flatMap(new Function<BaseResponse<List<SonDepartBean>>, io.reactivex.Observable<BaseResponse<List<MyTeamSearchBean>>>>() {
            // compose is applied before flatMap, so this callback runs on the main thread.
            // It is the same thread where the final observer is called.
            @Override
            public io.reactivex.Observable<BaseResponse<List<MyTeamSearchBean>>> apply(BaseResponse<List<SonDepartBean>> listBaseResponse) throws Exception {
                if (view != null) {
                    // Sub-departments reach the view before the members are even requested.
                    view.getSonDepartSuccess(listBaseResponse.getData());
                }
                // Searches with empty text and flag "N", where searchTeam passes the user's text
                // and "Y"; the inner call is again moved to io and back to main.
                return apiService.searchMyTeam("", orgId, "N").compose(SchedulerUtil.ioToMainTransformer());
            }
        }).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    /**
     * 获取团队画像
     *
     * @param deptId 部门id
     */
    public void getTeamAnalysis(String deptId) {
        if (view != null) {
            view.showLoading();
        }
        // Raw EmpResumeRequestDao, so any parameters type is accepted; the request is wrapped with
        // a SecurityBean built from "SELF".
        EmpResumeRequestDao resumeRequestDao = new EmpResumeRequestDao();
        TeamAnalysisRequestBean teamAnalysisRequestBean = new TeamAnalysisRequestBean(deptId);
        SecurityBean securityBean = new SecurityBean("SELF");
        resumeRequestDao.setSecurity(securityBean);
        resumeRequestDao.setParameters(teamAnalysisRequestBean);

        // Built directly as UTF-8 JSON from the presenter's own Gson, where the other presenters
        // here use JsonUtil.
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gson.toJson(resumeRequestDao));
        ResponseObserver<TeamAnalysisBean> rxSubscriber = new ResponseObserver<TeamAnalysisBean>() {

            @Override
            public void onSuccess(TeamAnalysisBean calendarDetailBeans) {
                if (view != null) {
                    view.getTeamAnalysisSuccess(calendarDetailBeans);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        resumeApiService.getTeamStructure(requestBody).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 团队搜索
     *
     * @param empParam
     * @param orgId
     */
    public void searchTeam(String empParam, String orgId) {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<List<MyTeamSearchBean>> rxSubscriber = new ResponseObserver<List<MyTeamSearchBean>>() {

            @Override
            public void onSuccess(List<MyTeamSearchBean> calendarDetailBeans) {
                if (view != null) {
                    view.getTeamSearchSuccess(calendarDetailBeans);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        // Earlier searches are not cancelled, so answers from overlapping searches reach
        // getTeamSearchSuccess in the order they arrive.
        apiService.searchMyTeam(empParam, orgId, "Y").compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    @Override
    public void detach() {
        if (disposables != null) {
            // Cancels every pending request; anything added after this is disposed at once.
            disposables.dispose();
            disposables.clear();
        }
        // Callbacks check view for null, so nothing reaches the screen after this point.
        view = null;
    }
}
