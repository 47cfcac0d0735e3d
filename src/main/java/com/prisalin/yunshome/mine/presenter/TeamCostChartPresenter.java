/*
 * Fetches team cost chart data for a set of organizations and a work month and passes it to a
 * TeamCostChartView. loadTeamStatistic wraps the query in an EmpResumeRequestDao with a default
 * SecurityBean, serializes it with JsonUtil's Gson, and observes the reply through SchedulerUtil's
 * IO-to-main transformer. Its observer is registered in a final CompositeDisposable, which detach
 * disposes before clearing the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.bean.SecurityBean;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.requestDao.GetTeamStatisticBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostChartResponseBean;
import com.prisalin.yunshome.mine.view.TeamCostChartView;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.disposables.CompositeDisposable;

/**
 * TeamCostChartPresenter
 */
public class TeamCostChartPresenter implements MvpPresenter {
    private final MineApiClient teamStatisticService;
    private TeamCostChartView view;
    private final CompositeDisposable disposables;

    public TeamCostChartPresenter(TeamCostChartView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        teamStatisticService = MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
    }

    /**
     * Returns without sending anything when the view is already null, so a call made after detach
     * issues no request and shows no loading.
     */
    public void loadTeamStatistic(List<String> org_ids, String work_month, int type) {
        if (view == null) {
            return;
        }
        view.showLoading();
        EmpResumeRequestDao<GetTeamStatisticBean> bean = new EmpResumeRequestDao<>();
        SecurityBean security = new SecurityBean();
        GetTeamStatisticBean teamChartBean = new GetTeamStatisticBean();
        teamChartBean.setOrg_ids(org_ids);
        teamChartBean.setWork_month(work_month);
        // The chart type is sent as text; for example, type 2 becomes "2".
        teamChartBean.setType(String.valueOf(type));
        bean.setSecurity(security);
        bean.setParameters(teamChartBean);
        // JsonUtil's shared Gson serializes the wrapper, including the empty SecurityBean and the
        // parameters.
        RequestBody body = JsonUtil.toRequestBody(JsonUtil.getGson().toJson(bean));
        ResponseObserver<TeamCostChartResponseBean> rxSubscriber = new ResponseObserver<TeamCostChartResponseBean>() {

            @Override
            public void onSuccess(TeamCostChartResponseBean teamInfoBean) {
                // On success the chart is set and loading is hidden here, and it is hidden again
                // in onFinish.
                view.setTeamCostChart(teamInfoBean);
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After ResponseObserver's own error handling runs, the failure is reported to the
                // view through onTeamCostFailed.
                view.onTeamCostFailed();
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        teamStatisticService.getTeamCostChart(body)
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
        this.view = null;
    }
}
