/*
 * Saves one common approval phrase for an employee through the "SERVER_APP" API instance and tells
 * the view when the save succeeds. The request is tracked in a CompositeDisposable that detach
 * disposes. After detach the view is null, so callbacks no longer touch it.
 */
package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.OpinionBean;
import com.prisalin.yunshome.todo.view.EditOpinionView;

import io.reactivex.disposables.CompositeDisposable;

public class OpinionEditPresenter implements MvpPresenter {

    private EditOpinionView view;
    private CompositeDisposable disposables;
    private TodoProcessApi appService;

    public OpinionEditPresenter(EditOpinionView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        appService = TodoProcessApi.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (null != disposables) {
            // Disposing cancels an unfinished save. The composite stays disposed, so a save
            // started after this is cancelled as soon as it is added.
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

    /**
     * 新增常用语
     * @param serId serId
     * @param empId 员工ID
     * @param empName 员工姓名
     * @param approvalTemp 常用语审批意见
     */
    public void editOpinion(String serId, String empId, String empName, String approvalTemp) {
       // showLoading here is matched by hideLoading in the observer's onFinish.
       if (null != view) {
            view.showLoading();
        }
        ResponseObserver<OpinionBean> rxSubscriber = new ResponseObserver<OpinionBean>() {

            @Override
            public void onSuccess(OpinionBean opinionBeanList) {
                if (null != view) {
                    view.setEditOpinionSuccess();
                }
            }

            @Override
            public void onFinish() {
                if (null != view) {
                    view.hideLoading();
                }
            }
        };
        // All four values go to saveOpinion exactly as given; no check for null or empty text is
        // made here.
        appService.saveOpinion(serId, empId, empName, approvalTemp)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

}
