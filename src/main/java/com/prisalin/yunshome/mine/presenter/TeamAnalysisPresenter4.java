/*
 * Loads team-structure statistics into a TeamStructureView: education, sex and age breakdowns from
 * the team-analysis service, and a leave rate from the resume service. The three breakdown methods
 * build the same JSON body from a statistics date and a department code, and differ only in the
 * endpoint and the view setter. The leave-rate call instead serializes a request wrapper with
 * Gson. Each call hides the loading indicator in onFinish and registers its observer in a shared
 * CompositeDisposable, which detach disposes before clearing the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.google.gson.Gson;
import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.requestDao.TeamLeaveRateRequestBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamAgeBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamDegreeBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamLeaveRateBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamSexBean;
import com.prisalin.yunshome.mine.view.TeamStructureView;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

@Instrumented
public class TeamAnalysisPresenter4 implements MvpPresenter {

    /**
     * Package-private, unlike the other fields; it is nulled in detach, and each callback checks
     * it before use.
     */
    TeamStructureView view;
    private MineApiClient teamAnalysisService;
    private CompositeDisposable disposables;
    private MineApiClient resumeService;

    public TeamAnalysisPresenter4(TeamStructureView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        // Two clients are looked up by server key: the three breakdown loads use the team-analysis
        // client, and loadTeamLeaveRate uses the resume client.
        teamAnalysisService = MineApiClient.getInstance("SERVER_TEAM_ANALYSIS");
        resumeService = MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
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


    public void loadTeamDegree(String dateStr, String tot_dept_cd) {

        if (view != null)
            view.showLoading();
        JSONObject para = new JSONObject();
        try {
            // "stats_dt" and "tot_dept_cd" are the keys shared by all three breakdown requests;
            // the arguments are passed through unchanged.
            para.put("stats_dt", dateStr);
            para.put("tot_dept_cd", tot_dept_cd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object's JSON string is wrapped with a UTF-8 JSON media type as the request body.
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                JSONObjectInstrumentation.toString(para));
        ResponseObserver<List<TeamDegreeBean>> rxSubscriber = new ResponseObserver<List<TeamDegreeBean>>() {
            @Override
            public void onSuccess(List<TeamDegreeBean> teamDegreeBeans) {
                // The list goes to the view exactly as received, whether empty or not.
                if (view != null)
                    view.setTeamDegrees(teamDegreeBeans);

            }

            @Override
            public void onFinish() {
                if (view != null)
                    view.hideLoading();
            }
        };
        teamAnalysisService.getTeamDegrees(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Kept in the composite so detach can cancel the request if the screen goes away first.
        disposables.add(rxSubscriber);
    }

    /**
     * Same body as loadTeamDegree, sent to the getTeamSex endpoint, with the result going to
     * setTeamSexes.
     */
    public void loadTeamSex(String dateStr, String tot_dept_cd) {
        if (view != null)
            view.showLoading();
        JSONObject para = new JSONObject();
        try {
            para.put("stats_dt", dateStr);
            para.put("tot_dept_cd", tot_dept_cd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                JSONObjectInstrumentation.toString(para));
        ResponseObserver<List<TeamSexBean>> rxSubscriber = new ResponseObserver<List<TeamSexBean>>() {
            @Override
            public void onSuccess(List<TeamSexBean> teamSexBeanList) {
                if (view != null)
                    view.setTeamSexes(teamSexBeanList);
            }

            @Override
            public void onFinish() {
                if (view != null)
                    view.hideLoading();
            }
        };
        teamAnalysisService.getTeamSex(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    /**
     * Same body as loadTeamDegree, sent to the getTeamAges endpoint, with the result going to
     * setTeamAges.
     */
    public void loadTeamAge(String dateStr, String tot_dept_cd) {
        if (view != null)
            view.showLoading();
        JSONObject para = new JSONObject();
        try {
            para.put("stats_dt", dateStr);
            para.put("tot_dept_cd", tot_dept_cd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                JSONObjectInstrumentation.toString(para));
        ResponseObserver<List<TeamAgeBean>> rxSubscriber = new ResponseObserver<List<TeamAgeBean>>() {
            @Override
            public void onSuccess(List<TeamAgeBean> teamAgeBeanList) {
                if (view != null)
                    view.setTeamAges(teamAgeBeanList);
            }

            @Override
            public void onFinish() {
                if (view != null)
                    view.hideLoading();
            }
        };
        teamAnalysisService.getTeamAges(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Unlike the three breakdown loads, this one takes only an org id, does not call showLoading,
     * and posts to the resume client; its onFinish still calls hideLoading.
     */
    public void loadTeamLeaveRate(String org_id) {
        // Only the parameters are set on the wrapper and its security is left at its default; Gson
        // then writes the whole wrapper as the body.
        EmpResumeRequestDao<TeamLeaveRateRequestBean> bean = new EmpResumeRequestDao<>();
        TeamLeaveRateRequestBean salaryBean = new TeamLeaveRateRequestBean(org_id);
        bean.setParameters(salaryBean);
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(bean));
        ResponseObserver<TeamLeaveRateBean> rxSubscriber = new ResponseObserver<TeamLeaveRateBean>() {
            @Override
            public void onSuccess(TeamLeaveRateBean teamLeaveRateBean) {
                if (view != null)
                    view.setTeamLeaveRate(teamLeaveRateBean);
            }

            @Override
            public void onFinish() {
                if (view != null)
                    view.hideLoading();
            }
        };
        resumeService.getTeamLeaveRate(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
