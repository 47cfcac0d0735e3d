/*
 * Searches process types by name through the "SERVER_APP" API and gives the matching list to a
 * ProcessTypeListView. Each search sends the word back along with its result or failure, so the
 * view can pair each answer with its query. The subscription is kept in a CompositeDisposable.
 * detach cancels it and nulls the view, and the callbacks check the view for null first.
 */
package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.SearchProcessTypeBean;
import com.prisalin.yunshome.todo.view.ProcessTypeListView;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessTypePresenter implements MvpPresenter {
    private ProcessTypeListView view;
    private CompositeDisposable disposables;
    private TodoProcessApi apiService;

    public ProcessTypePresenter(ProcessTypeListView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiService = TodoProcessApi.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
            // Stops results of unfinished searches from reaching the view after detach.
            disposables.clear();
        }
        view = null;
    }

    public void searchProcessType(String word) {
        Map<String, Object> params = new HashMap<>();
        // The search word is sent unchanged as "processName", and a null word is stored as a null
        // value.
        params.put("processName", word);
        RequestBody body = JsonUtil.toRequestBody(params, true);
        ResponseObserver<List<SearchProcessTypeBean>> rxSubscriber =
                new ResponseObserver<List<SearchProcessTypeBean>>() {

                    @Override
                    public void onSuccess(List<SearchProcessTypeBean> data) {
                        if (view != null) {
                            // Passing the word back lets the view ignore a list that answers an
                            // older query.
                            view.setProcessTypeList(data, word);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            // The failure carries the same word, so the view can tie it to the
                            // right query.
                            view.getProcessTypeListFailed(word);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                };
        apiService.getSearchProcessTypes(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Adding the observer lets detach cancel a search that is still pending.
        disposables.add(rxSubscriber);
    }
}
