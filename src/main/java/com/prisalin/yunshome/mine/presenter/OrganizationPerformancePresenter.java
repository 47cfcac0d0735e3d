/*
 * Requests yearly performance data for one department from the performance service and hands the
 * resulting list to an OrganizationPerformanceView. loadOrganizationPerformance shows loading,
 * posts a JSON body with "years" and "deptid", and observes the reply through SchedulerUtil's
 * IO-to-main transformer. Its observer is kept in a CompositeDisposable that detach disposes
 * before nulling the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.OrganizationPerformanceBean;
import com.prisalin.yunshome.mine.view.OrganizationPerformanceView;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

@Instrumented
public class OrganizationPerformancePresenter implements MvpPresenter {
    private OrganizationPerformanceView view;
    private MineApiClient performanceService;
    private CompositeDisposable disposables;

    public OrganizationPerformancePresenter(OrganizationPerformanceView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.performanceService = MineApiClient.getInstance("SERVER_PERFORMANCE");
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

    public void loadOrganizationPerformance(String year, String deptId) {
        if (view != null)
            view.showLoading();
        JSONObject json = new JSONObject();
        try {
            // Both arguments are put as given; under org.json put semantics a null value removes
            // the key instead of sending null.
            json.put("years", year);
            json.put("deptid", deptId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is built directly with a UTF-8 JSON media type from the object's string form,
        // rather than through JsonUtil.
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                JSONObjectInstrumentation.toString(json));

        // Only onSuccess and onFinish are overridden, so error handling is whatever
        // ResponseObserver does by default, and the view receives no failure callback.
        ResponseObserver<List<OrganizationPerformanceBean>> rxSubscriber = new ResponseObserver<List<OrganizationPerformanceBean>>() {

            @Override
            public void onSuccess(List<OrganizationPerformanceBean> performanceBean) {
                if (view != null) {
                    view.getOrganizationPerformanceSuccess(performanceBean);
                }
            }

            @Override
            public void onFinish() {
                if (view != null)
                    view.hideLoading();
            }
        };
        performanceService.getOrgPerformance(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Registering the observer lets detach cancel a request that is still in flight.
        disposables.add(rxSubscriber);
    }
}
