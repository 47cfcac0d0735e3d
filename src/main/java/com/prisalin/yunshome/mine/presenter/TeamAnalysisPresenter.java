/*
 * Fetches team chart data and team statistics for a TeamStatisticsView from the
 * "SERVER_SELF_HELP_RESUME" MineApiClient. Both load methods follow the same sequence. Each
 * returns at once if the view is detached, shows loading, and wraps its query bean in an
 * EmpResumeRequestDao with a new SecurityBean. It then serializes the wrapper with JsonUtil's
 * serializer into a RequestBody, posts it, and passes the result to a view setter. Loading is
 * hidden only in onFinish. detach disposes all tracked observers and nulls the view, which is what
 * the early returns test.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.bean.SecurityBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.requestDao.GetTeamChartBean;
import com.prisalin.yunshome.mine.bean.requestDao.GetTeamStatisticBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoStatisticsBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamTerRateBean;
import com.prisalin.yunshome.mine.view.TeamStatisticsView;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.disposables.CompositeDisposable;

public class TeamAnalysisPresenter implements MvpPresenter {
    private TeamStatisticsView view;
    private final CompositeDisposable disposables;
    private final MineApiClient apiClient;

    public TeamAnalysisPresenter(TeamStatisticsView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiClient = MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
    }

    /**
     * 方法描述：获取团队图表数据
     */
    public void loadTeamChart(List<String> org_ids, String work_month) {
        // The early return means nothing is built or sent after detach. It also lets showLoading
        // below run without another check.
        if (null == view) {
            return;
        }
        view.showLoading();
        EmpResumeRequestDao<GetTeamChartBean> requestDao = new EmpResumeRequestDao<>();
        // The SecurityBean is created with no fields set here, so its serialized form depends only
        // on its own defaults.
        SecurityBean securityBean = new SecurityBean();
        GetTeamChartBean queryParam = new GetTeamChartBean();
        queryParam.setOrg_ids(org_ids);
        queryParam.setWork_month(work_month);
        requestDao.setSecurity(securityBean);
        requestDao.setParameters(queryParam);
        // Serializing the whole wrapper, not just the query bean, puts the security part and the
        // parameters part into one JSON body.
        String json = JsonUtil.getSerializer().toJson(requestDao);
        RequestBody requestBody = JsonUtil.jsonToRequestBody(json);

        ResponseObserver<TeamTerRateBean> rxSubscriber = new ResponseObserver<TeamTerRateBean>() {
            @Override
            public void onSuccess(TeamTerRateBean teamInfoBean) {
                if (view != null) {
                    view.setTeamTerRate(teamInfoBean);
                }
            }

            // hideLoading is called only in onFinish, not in onSuccess, so the indicator is
            // cleared on the observer's finish path.
            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        apiClient.getTeamTerRate(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 方法描述：获取团队信息统计
     */
    public void loadTeamStatistics(List<String> org_ids, String work_month, String type, String level) {
        if (null == view) {
            return;
        }
        view.showLoading();
        EmpResumeRequestDao<GetTeamStatisticBean> requestDao = new EmpResumeRequestDao<>();
        SecurityBean securityBean = new SecurityBean();
        GetTeamStatisticBean queryParam = new GetTeamStatisticBean();
        queryParam.setOrg_ids(org_ids);
        queryParam.setWork_month(work_month);
        // Besides the org ids and month used by loadTeamChart, this request also sets level and
        // type. Null arguments are passed to the serializer as they are.
        queryParam.setLevel(level);
        queryParam.setType(type);
        requestDao.setSecurity(securityBean);
        requestDao.setParameters(queryParam);
        String json = JsonUtil.getSerializer().toJson(requestDao);
        RequestBody requestBody = JsonUtil.jsonToRequestBody(json);

        ResponseObserver<TeamInfoStatisticsBean> rxSubscriber = new ResponseObserver<TeamInfoStatisticsBean>() {
            @Override
            public void onSuccess(TeamInfoStatisticsBean teamInfoBean) {
                if (view != null) {
                    view.setTeamInfoStatistics(teamInfoBean);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        // The result type here is TeamInfoStatisticsBean, unlike the TeamTerRateBean of the chart
        // call.
        apiClient.getTeamInfoStatistics(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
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
