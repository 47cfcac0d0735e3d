/*
 * Loads an employee's basic resume record from the self-help resume service and passes it to the
 * view. getEmpResume shows loading, fills a parameter object, wraps it with a "SELF" security tag,
 * serializes the envelope with Gson into a JSON body, and subscribes with work on an IO thread and
 * delivery on the main thread. onFinish hides the loading indicator. The subscriber is tracked so
 * detach can cancel it, and detach nulls the view so late callbacks are ignored.
 */
package com.prisalin.yunshome.mine.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.bean.SecurityBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.requestDao.ResumeParametersBean;
import com.prisalin.yunshome.mine.bean.resumebean.BaseResumeBean;
import com.prisalin.yunshome.mine.view.EmpResumeView;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 获取基本信息
 */
public class EmpResumePresenter implements MvpPresenter {
    /**
     * Created at field initialization, so it exists before the constructor body runs.
     */
    private Gson gson = new Gson();
    private EmpResumeView view;
    private MineApiClient api;
    private CompositeDisposable disposables;

    public EmpResumePresenter(EmpResumeView view) {
        this.view = view;
        disposables = new CompositeDisposable();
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

    public void getEmpResume(String empType, String empNum) {
        if (view != null) {
            view.showLoading();
        }
        EmpResumeRequestDao<ResumeParametersBean> requestDao = new EmpResumeRequestDao<>();
        ResumeParametersBean parameters = new ResumeParametersBean();
        SecurityBean securityBean = new SecurityBean("SELF");
        // empNum fills two separate number fields, and empType goes into the EMPL_RCD field.
        parameters.setC_Empl_Num(empNum);
        parameters.setEMPL_RCD(empType);
        parameters.setC_Empl_Num_I(empNum);
        requestDao.setParameters(parameters);
        requestDao.setSecurity(securityBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(requestDao));
        ResponseObserver<BaseResumeBean> subscriber = new ResponseObserver<BaseResumeBean>() {
            @Override
            public void onSuccess(BaseResumeBean model) {
                if (view != null) {
                    view.getEmpResumeInfoSuccess(model);
                }
            }

            @Override
            public void onFinish() {
                // Closes the indicator opened at the top of getEmpResume; the null check matters
                // because detach may already have cleared the view.
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.getBaseResume(body).compose(SchedulerUtil.ioToMainTransformer()).subscribe(subscriber);
        disposables.add(subscriber);
    }
}
