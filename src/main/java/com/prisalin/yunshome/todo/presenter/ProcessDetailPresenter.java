package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.ProcessApplierBean;
import com.prisalin.yunshome.todo.bean.ProcessPathBean;
import com.prisalin.yunshome.todo.view.ApplierView;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.RequestBody;

/**
 * 描述:获取申请详情相关信息
 *
 */

public class ProcessDetailPresenter implements MvpPresenter {
    /**
     * Set to null by detach; callbacks read it only when a response arrives, so a response that
     * comes after detach is dropped.
     */
    private ApplierView view;
    /**
     * Collects the observer of every request so detach can cancel them all. Once it is disposed,
     * RxJava disposes any observer added later straight away, so requests made after detach
     * deliver nothing.
     */
    private CompositeDisposable disposable;
    private TodoProcessApi api;

    public ProcessDetailPresenter(ApplierView view) {
        this.view = view;
        this.disposable = new CompositeDisposable();
        api = TodoProcessApi.getInstance("SERVER_APP");
    }

    /**
     * The id is never sent to the server. The observer captures it and hands it back unchanged,
     * together with the attendance list, to setProcessDetail.
     */
    public void getProcessDetail(String processDefName, String processInstId,int id) {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<List<AttendanceDetailBean>> rxSubscriber = new ResponseObserver<List<AttendanceDetailBean>>() {
            @Override
            public void onSuccess(List<AttendanceDetailBean> attendanceDetailBeanList) {
                if (view != null) {
                    view.setProcessDetail(attendanceDetailBeanList,id);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base ResponseObserver handles the error first; only then is the view told
                // that the detail load failed.
                super.onError(e);
                if (view != null) {
                    view.getProcessDetailFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        // Subscribing starts the request, and the observer is registered for disposal straight
        // after.
        api.getAttendanceDetails(processDefName, processInstId)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposable.add(rxSubscriber);
    }


    public void getNewProcessPath(String processInstID, String formId, String processdefname, String activityDefId, String fromType) {
        if (view != null) {
            view.showLoading();
        }
        // The map keys become the JSON field names of the request body, so their spelling must
        // match what getProcessPath expects.
        HashMap<String, Object> map = new HashMap<>();
        map.put("formId", formId);
        map.put("processdefname", processdefname);
        map.put("activityDefId", activityDefId);
        map.put("processInstID", processInstID);
        map.put("fromType", fromType);
        RequestBody requestBody = JsonUtil.toRequestBody(map, true);
        ResponseObserver<ProcessPathBean> rxSubscriber = new ResponseObserver<ProcessPathBean>() {
            @Override
            public void onSuccess(ProcessPathBean processPathBean) {
                if (view != null) {
                    view.setNewProcessPath(processPathBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.getNewProcessPathFailed();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        api.getProcessPath(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposable.add(rxSubscriber);
    }

    /**
     * Unlike the other two loads, this one does not show the loading indicator, but its onFinish
     * still hides it. It can therefore close an indicator opened by another call.
     */
    public void getApplierData(String processinstid) {
        HashMap<String, Object> map = new HashMap<>();
        // Only the process instance id is sent, under the key "processInstID".
        map.put("processInstID", processinstid);
        RequestBody requestBody = JsonUtil.toRequestBody(map, true);
        ResponseObserver<ProcessApplierBean> rxSubscriber = new ResponseObserver<ProcessApplierBean>() {
            @Override
            public void onSuccess(ProcessApplierBean processApplierBean) {
                if (view != null) {
                    view.setApplierData(processApplierBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.getApplierDataFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        api.getApplier(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposable.add(rxSubscriber);
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        // dispose cancels every registered request that is still running, and clear then empties
        // the container.
        if (disposable != null) {
            disposable.dispose();
            disposable.clear();
        }
        view = null;
    }
}
