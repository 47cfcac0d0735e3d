/*
 * Fetches the list of to-do process types for an employee and pushes it to a ProcessTypeView, and
 * posts an item record when attached. Each request runs on an IO thread and delivers its result on
 * the main thread. Its observer is added to one CompositeDisposable so that detach can cancel
 * everything still in flight and drop the view. Callbacks check the view for null because a
 * response may arrive after detach.
 */
package com.prisalin.yunshome.todo.presenter;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.TodoProcessTypeBean;
import com.prisalin.yunshome.todo.view.ProcessTypeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.RequestBody;

/**
 * Description : 所有待办流程 界面
 */
public class ProcessTypePresenter2 implements MvpPresenter {

    private ProcessTypeView view;

    private TodoProcessApi appService;

    private CompositeDisposable disposables;

    public ProcessTypePresenter2(ProcessTypeView view) {
        this.view = view;
        disposables = new CompositeDisposable();

        appService = TodoProcessApi.getInstance("SERVER_APP");
    }

    /**
     * showLoading is true for a first load and false for a user refresh. A refresh shows no
     * spinner but gets a toast telling whether it worked, while onFinish hides the loading
     * indicator in both modes.
     */
    public void loadProcessTypes(String empId, String phone, final boolean showLoading) {
        if (view != null && showLoading) {
            view.showLoading();
        }

        ResponseObserver<List<TodoProcessTypeBean>> rxSubscriber = new ResponseObserver<List<TodoProcessTypeBean>>() {
            @Override
            public void onSuccess(List<TodoProcessTypeBean> todoProcessTypeBeanList) {
                if (view != null) {
                    view.setProcessTypeList(todoProcessTypeBeanList);
                }
                if (!showLoading) {
                    ToastUtils.show("数据已刷新");
                }
            }

            @Override
            public void onError(Throwable e) {
                // The super call keeps the base observer's own error handling running before the
                // refresh toast is shown.
                super.onError(e);
                if (!showLoading) {
                    ToastUtils.show("刷新失败");
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

        };

        appService.getTodoProcessTypes(empId, phone)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposables.add(rxSubscriber);
    }
    public void submitItem() {
        Map<String, Object> params = new HashMap<>();
        // The record holds the stored employee id and a fixed item id, and is serialized to a JSON
        // request body.
        params.put("empId", PrefUtils.getEmpId());
        params.put("itemId", "170848438308315");

        final RequestBody body = JsonUtil.toRequestBody(params, true);

        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFinish() {
            }

        };

        appService.postItemRecord(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposables.add(rxSubscriber);

    }

    @Override
    public void attach() {
        // Attaching only posts the item record; loadProcessTypes has to be called separately to
        // fill the view.
        submitItem();
    }

    @Override
    public void detach() {
        if (disposables != null) {
            // A disposed container stays disposed and disposes any observer added to it later, so
            // a new presenter is needed after detach.
            disposables.dispose();
            disposables.clear();
        }
        this.view = null;
    }
}
