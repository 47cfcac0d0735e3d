/*
 * Presenter for salary screens. Each of the two load methods wraps an employee id and message id
 * in a GetSalaryBean, places it with a fresh SecurityBean inside an EmpResumeRequestDao,
 * serializes the envelope with Gson and posts it to the "SERVER_SELF_HELP_RESUME" client. Each
 * shows loading first, passes the result to its own view callback and hides loading in onFinish.
 * Subscribers join one CompositeDisposable that detach disposes before dropping the view, after
 * which callbacks do nothing.
 */
package com.prisalin.yunshome.mine.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.bean.SecurityBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.TechSalaryBean;
import com.prisalin.yunshome.mine.bean.PrisaLinSalaryBean;
import com.prisalin.yunshome.mine.bean.requestDao.GetSalaryBean;
import com.prisalin.yunshome.mine.view.SalaryView;
import io.reactivex.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 工资信息
 */
public class SalaryPresenter implements MvpPresenter {

    /**
     * Nulled by detach, so each callback checks it before use.
     */
    private SalaryView view;
    private CompositeDisposable disposables;
    private MineApiClient apiService;

    public SalaryPresenter(SalaryView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiService = MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
    }

    @Override
    public void attach() {

    }


    /**
     * 获取工资信息
     */
    public void loadPrisaLinSalary(String empId, String messageId) {
        if (view != null) {
            view.showLoading();
        }
        // The envelope carries a SecurityBean with nothing set here, plus the parameters object.
        // Both salary requests use this same shape, and only the endpoint and the result type
        // differ.
        EmpResumeRequestDao requestDao = new EmpResumeRequestDao<>();
        SecurityBean security = new SecurityBean();
        GetSalaryBean salaryBean = new GetSalaryBean(empId, messageId);
        requestDao.setSecurity(security);
        requestDao.setParameters(salaryBean);

        // A new Gson per call turns the envelope into the JSON body, so the field names sent come
        // from the fields of EmpResumeRequestDao and GetSalaryBean.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(requestDao));//body
        ResponseObserver<PrisaLinSalaryBean> rxSubscriber = new ResponseObserver<PrisaLinSalaryBean>() {
            @Override
            public void onSuccess(PrisaLinSalaryBean prisaLinSalaryBean) {
                if (view != null) {
                    view.getPrisaLinSalarySucc(prisaLinSalaryBean);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        apiService.getPrisaLinSalary(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Registered so detach can cancel a request still pending.
        disposables.add(rxSubscriber);
    }

    /**
     * 获取技术工资信息
     */
    public void loadTechSalary(String empId, String messageId) {
        if (view != null) {
            view.showLoading();
        }
        EmpResumeRequestDao requestDao = new EmpResumeRequestDao<>();
        SecurityBean security = new SecurityBean();
        GetSalaryBean salaryBean = new GetSalaryBean(empId, messageId);
        requestDao.setSecurity(security);
        requestDao.setParameters(salaryBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(requestDao));//body
        ResponseObserver<TechSalaryBean> rxSubscriber = new ResponseObserver<TechSalaryBean>() {
            @Override
            public void onSuccess(TechSalaryBean techSalaryBean) {
                if (view != null) {
                    view.getTechSalarySucc(techSalaryBean);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        // Same body as loadPrisaLinSalary; only the getTechSalary endpoint and the
        // getTechSalarySucc callback differ.
        apiService.getTechSalary(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    @Override
    public void detach() {
        // Disposing cancels pending salary requests, and a disposed CompositeDisposable disposes
        // whatever is added later, so a detached presenter cannot start new loads.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
