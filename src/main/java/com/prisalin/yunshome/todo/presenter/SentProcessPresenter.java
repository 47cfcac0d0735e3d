package com.prisalin.yunshome.todo.presenter;

import android.text.TextUtils;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.ProcessName;
import com.prisalin.yunshome.todo.view.SendedListView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 描述:已发流程展示
 *
 */

public class SentProcessPresenter implements MvpPresenter {
    /**
     * Gathers every request's observer so detach can cancel whatever is still running.
     */
    private CompositeDisposable disposable;
    private SendedListView view;
    private TodoProcessApi api;

    public SentProcessPresenter(SendedListView view) {
        this.disposable = new CompositeDisposable();
        this.view = view;
        this.api = TodoProcessApi.getInstance("SERVER_APP");
    }

    /**
     * Loading is shown only for page 1 of a load that has no processInstId filter. A lookup by
     * instance id or a later page loads without it.
     */
    public void getSentProcesses(String empId, final int pageSize, final int pageNumber, String processDefName,
                                 String condition, String processInstId) {
        // processInstId is tested with TextUtils.isEmpty, so both null and "" count as no filter.
        if (view != null && pageNumber == 1 && TextUtils.isEmpty(processInstId)) {
            view.showLoading();
        }
        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> processBeanList) {
                if (view != null) {
                    // Page 1 replaces the sent list and any other page appends to it.
                    if (1 == pageNumber) {
                        view.setProcessSendedList(processBeanList);
                    } else {
                        view.setProcessSendedListMore(processBeanList);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        // 页大小固定为 999999,传入的 pageSize 不使用
        api.getProcessesByEmp(empId, 999999, pageNumber, processDefName, condition,
                processInstId, null, null)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        // The observer is added right after subscribing, so detach can cancel this request.
        disposable.add(rxSubscriber);
    }

    /**
     * Unlike the to-do presenter's getProcessNames, this one hides loading when it finishes.
     */
    public void getProcessNames() {
        ResponseObserver<List<ProcessName>> rxSubscriber = new ResponseObserver<List<ProcessName>>() {
            @Override
            public void onSuccess(List<ProcessName> processNameList) {
                if (view != null) {
                    view.getProcessNameSuccess(processNameList);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.getProcessNames()
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposable.add(rxSubscriber);
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        // dispose cancels running requests, clear empties the container, and view is then nulled
        // so late callbacks are skipped.
        if (disposable != null) {
            disposable.dispose();
            disposable.clear();
        }
        view = null;
    }
}
