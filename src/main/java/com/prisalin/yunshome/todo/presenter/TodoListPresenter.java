/*
 * Loads paged to-do process lists and third-party tokens from the SERVER_APP api for a
 * ProcessMoreView. loadProcessList sends the first page and later pages to different view methods
 * and announces completion with an EventPoster "refresh_finish" event. loadUrlToken fetches a
 * token and returns it together with the ProcessBean that asked for it. All observers are held in
 * one CompositeDisposable that detach disposes before clearing the view.
 */
package com.prisalin.yunshome.todo.presenter;

import android.text.TextUtils;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.view.ProcessMoreView;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

public class TodoListPresenter implements MvpPresenter {
    private CompositeDisposable disposables;
    private TodoProcessApi apiService;
    private ProcessMoreView view;

    public TodoListPresenter(ProcessMoreView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiService = TodoProcessApi.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {
    }

    /**
     * 分页获取待办列表、分类展示
     *
     * @param pageSize
     * @param pageNumber
     * @param processInst
     * @param applier
     */
    public void loadProcessList(int pageSize, int pageNumber,
                                String processInst, String applier, int position,
                                String processInstID, String appler) {
        // Page 1 replaces a group's list, keyed by processInstID, or by appler when processInstID
        // is empty. For example, pageNumber 1 with processInstID "" and appler "a1" uses key "a1",
        // while pageNumber 2 goes through setMoreProcessPageCount instead.
        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {

            @Override
            public void onSuccess(List<ProcessBean> processBeanList) {
                if (view != null) {
                    if (1 == pageNumber) {
                        view.setMoreProcessPage(processBeanList, position,
                                TextUtils.isEmpty(processInstID)
                                        ? appler : processInstID);
                    } else {
                        view.setMoreProcessPageCount(processBeanList, position);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // On failure the view is told the load-more round has ended.
                    view.onLoadMoreFinished();
                }
            }

            @Override
            public void onFinish() {
                // Completion is broadcast through EventPoster, with no view check, rather than
                // sent to the view.
                EventPoster.post("refresh_finish");
            }
        };
        // Argument order matters: processInstID and appler come before applier, the fourth, eighth
        // and ninth arguments are null, and the phone number comes from preferences.
        apiService
                .getProcessList(pageSize, pageNumber, processInst, null, processInstID, appler, applier, null, null, PrefUtils.getPhone())
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void loadUrlToken(String userNo, final ProcessBean processBean) {
        if (view != null) {
            view.showLoading();
        }
        // The ProcessBean is captured so the token returned under "token" is handed back with the
        // item that requested it.
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                if (view != null) {
                    view.setUrlToken(map.get("token"), processBean);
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
                .getThirdPartyToken(userNo)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public void detach() {
        // Same teardown as the other presenters: cancel all requests, then drop the view.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
