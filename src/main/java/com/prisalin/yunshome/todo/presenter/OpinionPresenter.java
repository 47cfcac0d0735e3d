/*
 * Lists an employee's common approval phrases and deletes a single phrase by its ID, both through
 * the "SERVER_APP" API instance. Each call shows loading first and hides it in the observer's
 * onFinish. Results reach the view only while detach has not cleared it. All observers share one
 * CompositeDisposable, so detach cancels whatever list or delete request is still running.
 */
package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.OpinionBean;
import com.prisalin.yunshome.todo.view.OpinionListView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class OpinionPresenter implements MvpPresenter {

    private OpinionListView view;
    private CompositeDisposable disposables;
    private TodoProcessApi appService;

    public OpinionPresenter(OpinionListView view) {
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
            // Cancels pending requests; any request added after this point is disposed at once.
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

    /**
     * 查询常用语列表
     * @param empId 员工ID
     */
    public void loadOpinions(String empId) {
        if (null != view) {
            view.showLoading();
        }
        ResponseObserver<List<OpinionBean>> rxSubscriber = new ResponseObserver<List<OpinionBean>>() {

            @Override
            public void onSuccess(List<OpinionBean> opinionBeanList) {
                if (null != view) {
                    view.setOpinionList(opinionBeanList);
                }
            }

            @Override
            public void onFinish() {
                if (null != view) {
                    view.hideLoading();
                }
            }
        };
        appService.getOpinions(empId)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 删除常用语
     * @param serId 常用语ID
     */
    public void deleteOpinion(String serId) {
        if (null != view) {
            view.showLoading();
        }
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {

            @Override
            public void onSuccess(Object result) {
                if (null != view) {
                    view.deleteOpinionSuccess();
                }
            }

            @Override
            public void onFinish() {
                if (null != view) {
                    view.hideLoading();
                }
            }
        };
        // Deletion is sent through deleteOpinion with only the opinion ID.
        appService.deleteOpinion(serId)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Tracked so that detach can cancel a delete that has not finished.
        disposables.add(rxSubscriber);

    }

}
