/*
 * Fetches an employee's certificate issue history from the self-help resume service and hands the
 * resulting list to the view. getIssueHistory wraps the employee code and registration number in a
 * request envelope with a security tag, serializes it to JSON with the shared Gson instance, and
 * subscribes so the call runs on an IO thread and results arrive on the main thread. Each
 * subscriber is kept in the composite so detach can cancel pending calls, and detach also nulls
 * the view so later callbacks do nothing.
 */
package com.prisalin.yunshome.mine.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.bean.SecurityBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.CerIssueHistoryBean;
import com.prisalin.yunshome.mine.bean.requestDao.CerIssueRequestDao;
import com.prisalin.yunshome.mine.view.CerIssueHistoryView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CerIssueHistoryPresenter implements MvpPresenter {

    private MineApiClient api;
    private CerIssueHistoryView view;
    private CompositeDisposable disposables;
    private Gson gson;

    public CerIssueHistoryPresenter(CerIssueHistoryView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        gson = new Gson();
        // The client is obtained by service key; this key is the same one the resume and income
        // presenters use.
        api = MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
    }

    public void getIssueHistory(String empCode, String registNum) {
        EmpResumeRequestDao<CerIssueRequestDao> requestDao = new EmpResumeRequestDao<>();
        CerIssueRequestDao parametersDao = new CerIssueRequestDao(empCode, registNum);
        SecurityBean securityBean = new SecurityBean("BONUS");
        requestDao.setParameters(parametersDao);
        requestDao.setSecurity(securityBean);
        // Gson serializes the whole envelope, so the parameters and the security tag travel as
        // nested objects in one JSON payload.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(requestDao));

        ResponseObserver<List<CerIssueHistoryBean>> subscriber = new ResponseObserver<List<CerIssueHistoryBean>>() {
            @Override
            public void onSuccess(List<CerIssueHistoryBean> result) {
                if (view != null) {
                    // No showLoading is called in this method, but onFinish still calls
                    // hideLoading.
                    view.getIssueHistroySuccess(result);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        api.getCertIssueHistory(body).compose(SchedulerUtil.ioToMainTransformer()).subscribe(subscriber);
        // Added after subscribe so detach can dispose it; once detach has disposed the composite,
        // RxJava disposes anything added later, so a request started after detach has its result
        // dropped.
        disposables.add(subscriber);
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
