package com.prisalin.yunshome.todo.presenter;

import android.text.TextUtils;

import com.prisalin.yunshome.common.bean.OAProcessBean;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.view.OAProcessView;

import java.util.HashMap;
import java.util.List;

public class OAProcessPresenter implements MvpPresenter {

    private OAProcessView view;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private TodoProcessApi service;

    public OAProcessPresenter(OAProcessView view) {
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // The service is fetched once per presenter, and every load reuses it.
        this.service = TodoProcessApi.getInstance("SERVER_APP");
    }

    /**
     * 查询oa流程列表
     *
     * @param empId              员工ID
     * @param processinstname    流程名称，为空时显示加载框
     * @param bpmConfigHeaderKey bpm配置类型，为flow_main时查询主流程
     */
    public void loadOAProcessList(String empId, String processinstname, String bpmConfigHeaderKey) {
        // Loading is shown only when processinstname is null or empty, as on a first load. A
        // search for "leave" updates the list without the loading dialog, while onFinish still
        // calls hideLoading.
        if (view != null && TextUtils.isEmpty(processinstname)) {
            view.showLoading();
        }

        // The map always holds all three keys, even when a value is null. How null values are
        // written is left to JsonUtil.
        HashMap<String, Object> params = new HashMap<>();
        params.put("empId", empId);
        params.put("processinstname", processinstname);
        params.put("bpmConfigType", bpmConfigHeaderKey);
        okhttp3.RequestBody requestBody = JsonUtil.toRequestBody(params, true);
        ResponseObserver<List<OAProcessBean>> rxSubscriber = new ResponseObserver<List<OAProcessBean>>() {
            @Override
            public void onSuccess(List<OAProcessBean> oaProcessBeanList) {
                if (view != null) {
                    // The search name is passed back so the view can tell which query this list
                    // answers.
                    view.setOAProcessList(oaProcessBeanList, processinstname);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

        };
        // Only the exact key "flow_main" uses getOaProcesses. Any other key, including null, goes
        // to getAllOaProcesses. Both paths share one observer.
        if ("flow_main".equals(bpmConfigHeaderKey)) {
            service.getOaProcesses(requestBody)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        } else {
            service.getAllOaProcesses(requestBody)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        }
        // The observer is added after subscribing, so detach can cancel the request while it is
        // still pending.
        disposables.add(rxSubscriber);
    }

    @Override
    public void attach() {
        
    }

    @Override
    public void detach() {
        if (disposables != null) {
            // Once the container is disposed, RxJava disposes at once anything added later, so a
            // load started after detach is cancelled right away.
            disposables.dispose();
            disposables.clear();
        }
        // With view set to null, the null checks in onSuccess and onFinish skip any response that
        // arrives after detach.
        view = null;
    }
}
