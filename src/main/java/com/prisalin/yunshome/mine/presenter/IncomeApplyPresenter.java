/*
 * Drives income and employment certificate requests against the self-help resume service.
 * getIncomeDetail fetches an application's details for display, while applyIncomeCer and
 * applyJobCer submit caller-built parameter objects and get a URL back. All three wrap their
 * parameters in the same envelope with a "SELF" security tag, serialize it with Gson into a JSON
 * body, run the call on an IO thread with results on the main thread, and register the subscriber
 * so detach can cancel it. None calls showLoading, yet each onFinish calls hideLoading.
 */
package com.prisalin.yunshome.mine.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.bean.SecurityBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.CerApplyUrlBean;
import com.prisalin.yunshome.mine.bean.IncomeApplyBean;
import com.prisalin.yunshome.mine.bean.requestDao.IncomeApplyDetailRequestDao;
import com.prisalin.yunshome.mine.bean.requestDao.IncomeApplyRequestDao;
import com.prisalin.yunshome.mine.bean.requestDao.JobApplyRequestDao;
import com.prisalin.yunshome.mine.view.IncomeApplyView;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IncomeApplyPresenter implements MvpPresenter {

    private MineApiClient api;
    private IncomeApplyView view;
    private CompositeDisposable disposables;
    private Gson gson;

    public IncomeApplyPresenter(IncomeApplyView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        gson = new Gson();
        api = MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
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

    /**
     * The three strings go to IncomeApplyDetailRequestDao's constructor in the order given; append
     * is passed through unchanged.
     */
    public void getIncomeDetail(String c_Empl_Num, String append, String messageId) {
        EmpResumeRequestDao<IncomeApplyDetailRequestDao> requestDao = new EmpResumeRequestDao<>();
        SecurityBean securityBean = new SecurityBean("SELF");
        IncomeApplyDetailRequestDao parameters = new IncomeApplyDetailRequestDao(c_Empl_Num, append, messageId);
        requestDao.setSecurity(securityBean);
        requestDao.setParameters(parameters);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(requestDao));
        ResponseObserver<IncomeApplyBean> subscriber = new ResponseObserver<IncomeApplyBean>() {
            @Override
            public void onSuccess(IncomeApplyBean model) {
                if (view != null) {
                    // The model is forwarded without a null check, unlike in the two apply
                    // methods.
                    view.getIncomeDeatilSuccess(model);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.getIncomeApply(body).compose(SchedulerUtil.ioToMainTransformer()).subscribe(subscriber);
        disposables.add(subscriber);
    }

    /**
     * The caller supplies the complete parameter object; this method only adds the security tag
     * and the envelope.
     */
    public void applyIncomeCer(IncomeApplyRequestDao incomeApplyRequestDao) {
        EmpResumeRequestDao<IncomeApplyRequestDao> requestDao = new EmpResumeRequestDao<>();
        SecurityBean securityBean = new SecurityBean("SELF");
        requestDao.setSecurity(securityBean);
        requestDao.setParameters(incomeApplyRequestDao);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(requestDao));
        ResponseObserver<CerApplyUrlBean> subscriber = new ResponseObserver<CerApplyUrlBean>() {
            @Override
            public void onSuccess(CerApplyUrlBean model) {
                // A null response is skipped, so the view then gets neither a URL nor a failure
                // callback, only hideLoading from onFinish.
                if (view != null && model != null) {
                    view.applyIncomeCerSuccess(model.getUrl());
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        // Income and job applications use the same getCertApplyUrl endpoint; only the parameter
        // type differs.
        api.getCertApplyUrl(body).compose(SchedulerUtil.ioToMainTransformer()).subscribe(subscriber);
        disposables.add(subscriber);
    }

    /**
     * Same flow as applyIncomeCer with a JobApplyRequestDao payload; its URL is also reported
     * through applyIncomeCerSuccess, so the view handles both kinds of certificate with one
     * callback.
     */
    public void applyJobCer(JobApplyRequestDao jobApplyRequestDao) {
        EmpResumeRequestDao<JobApplyRequestDao> requestDao = new EmpResumeRequestDao<>();
        SecurityBean securityBean = new SecurityBean("SELF");
        requestDao.setSecurity(securityBean);
        requestDao.setParameters(jobApplyRequestDao);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(requestDao));
        ResponseObserver<CerApplyUrlBean> subscriber = new ResponseObserver<CerApplyUrlBean>() {
            @Override
            public void onSuccess(CerApplyUrlBean model) {
                if (view != null && model != null) {
                    view.applyIncomeCerSuccess(model.getUrl());
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.getCertApplyUrl(body).compose(SchedulerUtil.ioToMainTransformer()).subscribe(subscriber);
        disposables.add(subscriber);
    }
}
