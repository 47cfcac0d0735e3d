package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.NewSearchProcessResultBean;
import com.prisalin.yunshome.todo.view.ProcessDetailView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.RequestBody;

/**
 * Description : 全部流程 / 新搜索 界面
 */
public class TodoListPresenter2 implements MvpPresenter {

    private ProcessDetailView view;

    private TodoProcessApi bpmService;
    private TodoProcessApi appService;

    private CompositeDisposable disposables;

    public TodoListPresenter2(ProcessDetailView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        bpmService = TodoProcessApi.getInstance("SERVER_BPM");
        appService = TodoProcessApi.getInstance("SERVER_APP");
    }


    /**
     * Builds a JSON body with the caller's pageNo under the key "pageNum". No loading indicator is
     * shown or hidden, and errors reach only the base observer. The query comes back to the view
     * together with the list.
     */
    public void loadProcesses(String empId, final String searchData, int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("empId", empId);
        params.put("searchData", searchData);
        params.put("pageNum", pageNo);
        params.put("pageSize", pageSize);
        params.put("highLight", "Y");
        final RequestBody requestBody = JsonUtil.toRequestBody(params, true);
        ResponseObserver<NewSearchProcessResultBean> rxSubscriber = new ResponseObserver<NewSearchProcessResultBean>() {
            @Override
            public void onSuccess(NewSearchProcessResultBean newSearchProcessResultBean) {
                if (view != null) {
                    view.setProcessDetailList(newSearchProcessResultBean.getList(), searchData);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {

            }

        };
        bpmService.getNewSearch(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposables.add(rxSubscriber);
    }

    /**
     * Fills the caller's processBean with the fetched details and passes it to the view, so the
     * caller must expect that bean to be changed.
     */
    public void getProcessDetail(String condition, String processId, String empId,
                                 String phone, ProcessBean processBean) {

        if (view != null) {
            view.showLoading();
        }

        // Map the source system to the condition value the API expects
        String requestCondition;
        // For example "bpm" and "SOA" are sent lowercased, "yunhome" in any case becomes
        // "dealtCore", and anything else, null included, becomes "yunAdd".
        if ("bpm".equalsIgnoreCase(condition) || "soa".equalsIgnoreCase(condition)) {
            requestCondition = condition.toLowerCase();
        } else if ("yunhome".equalsIgnoreCase(condition)) {
            requestCondition = "dealtCore";
        } else {
            requestCondition = "yunAdd";
        }

        ResponseObserver<ProcessBean> rxSubscriber = new ResponseObserver<ProcessBean>() {
            @Override
            public void onSuccess(ProcessBean processResultBean) {
                if (view != null) {
                    processBean.setProcessDefName(processResultBean.getProcessDefName());
                    processBean.setCondition(processResultBean.getCondition());
                    processBean.setActivityInstName(processResultBean.getActivityInstName());
                    processBean.setApplyNo(processResultBean.getApplyNo());
                    processBean.setProcessInstId(processResultBean.getProcessInstId());
                    processBean.setActivityDefId(processResultBean.getActivityDefId());
                    processBean.setWorkItemId(processResultBean.getWorkItemId());
                    processBean.setActivityInstId(processResultBean.getActivityInstId());
                    processBean.setApplerid(processResultBean.getApplerid());
                    processBean.setAppurl(processResultBean.getAppurl());
                    processBean.setProcessInstName(processResultBean.getProcessInstName());
                    // The type comes from the bean's fromSys, not from the condition: BPM is "1",
                    // SOA is "0", yunhome is "4", and any other value or null is "3".
                    if ("BPM".equalsIgnoreCase(processBean.getFromSys())) {
                        processBean.setProcessType("1");
                    } else if ("SOA".equalsIgnoreCase(processBean.getFromSys())) {
                        processBean.setProcessType("0");
                    } else if ("yunhome".equalsIgnoreCase(processBean.getFromSys())) {
                        processBean.setProcessType("4");

                    } else {
                        processBean.setProcessType("3");
                    }

                    view.onProcessDetailClick(processBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // A failed lookup asks the view to refresh its list instead of opening a
                    // detail.
                    view.onProcessDetailRefresh();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

        };
        appService.getProcessByCondition(requestCondition, processId, empId, phone)
                .compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);

    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        // Once disposed, the container disposes anything added to it later right away, so requests
        // made after detach are cancelled at once.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        this.view = null;
    }
}
