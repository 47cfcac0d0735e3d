/*
 * Searches processes by participant and keyword one page at a time through the "SERVER_APP"
 * instance. Each page goes to the view along with the caller's position: page 1 replaces the
 * results and later pages append. Completion is announced with a "refresh_finish" event rather
 * than through the view. The request is tracked in a CompositeDisposable that detach disposes.
 */
package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.view.ProcessPageView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class ProcessSearchPresenter implements MvpPresenter {

    private ProcessPageView view;
    private CompositeDisposable disposables;
    private TodoProcessApi appService;

    public ProcessSearchPresenter(ProcessPageView view) {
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
            // Cancels a search that is still running; the view is dropped just after.
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }


    /**
     * 查询匹配的流程信息
     * @param pageSize 每页个数
     * @param pageNumber 页数
     * @param participantIds 指定用户的待办流程
     * @param title 主题/处理人
     */
    public void searchProcesses(final int pageSize, final int pageNumber, String participantIds, final String title, final int position, final String searchWord) {
        // position is never sent to the server; it is only handed back to the view. searchWord is
        // both sent and handed back on page 1.
        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> processBeanList) {
                if (null != view) {
                    // For example, pageNumber=1 calls setProcessPage with the search word and
                    // pageNumber=2 calls setProcessPageMore. Any value other than 1 appends.
                    if (1 == pageNumber) {
                        view.setProcessPage(processBeanList, position, searchWord);
                    } else {
                        view.setProcessPageMore(processBeanList, position);
                    }
                }
            }

            @Override
            public void onFinish() {
                EventPoster.post("refresh_finish");
            }
        };
        // Four arguments are passed as null. participantIds, pageSize, pageNumber, title and
        // searchWord are sent as given.
        appService.getProcessesByEmp(participantIds, pageSize, pageNumber, null, title, searchWord, null, null)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
