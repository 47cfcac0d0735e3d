/*
 * Loads the sub-process file list for a process instance from the SERVER_APP api and passes it to
 * the SubFileView. loadSubDetail shows loading, subscribes an observer registered in the
 * CompositeDisposable, and hides loading in onFinish; detach cancels pending requests and clears
 * the view.
 */
package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.SubDetailFileBean;
import com.prisalin.yunshome.todo.view.SubFileView;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SubDetailPresenter implements MvpPresenter {
    private CompositeDisposable disposables;
    private TodoProcessApi apiService;
    private SubFileView view;

    public SubDetailPresenter(SubFileView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiService = TodoProcessApi.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {

    }

    /**
     * 获取子流程
     */
    public void loadSubDetail(String PROCINST) {
        if (view != null) {
            view.showLoading();
        }
        // PROCINST is passed straight to getSubDetailFiles. There is no error override, so the
        // view gets no dedicated failure callback.
        ResponseObserver<List<SubDetailFileBean>> rxSubscriber = new ResponseObserver<List<SubDetailFileBean>>() {
            @Override
            public void onSuccess(List<SubDetailFileBean> files) {
                if (view != null) {
                    view.getProcess(files);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        apiService
                .getSubDetailFiles(PROCINST)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public void detach() {
        // Disposing first stops pending requests; nulling the view makes any late callback skip
        // its update.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
