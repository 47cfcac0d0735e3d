/*
 * Loads the process search lists (pending, handled, initiated and copied to me) from the app
 * server and hands each page to a ProcessApprovalView, while approval actions reuse the logic
 * inherited from ProcessApprovePresenter. Each load method only picks an endpoint and its
 * arguments, then passes the request to show. show moves the call from the IO thread to the main
 * thread, adds its subscriber to one shared CompositeDisposable, and sends page 1 to a list
 * replace and any later page to an append. Approval results reach the same view through the nested
 * ApprovalActions adapter given to the superclass. After detach the view field is null, so late
 * answers are dropped.
 */
package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.bean.RequestProcessAgreeBean;
import com.prisalin.yunshome.todo.view.ProcessActionView;
import com.prisalin.yunshome.todo.view.ProcessApprovalView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 流程搜索（待审批、已处理、我发起、抄送我）：按流程类别、关键字和时间段分页查询；列表上的审批操作与待办页的相同
 * （ProcessApprovePresenter），结果交给 ProcessApprovalView。
 */
public class TodoProcessPresenter extends ProcessApprovePresenter {
    /**
     * Not final because detach clears it; every callback here checks for null before using it.
     */
    private ProcessApprovalView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final TodoProcessApi appService = TodoProcessApi.getInstance("SERVER_APP");

    public TodoProcessPresenter(ProcessApprovalView view) {
        // The superclass reports to a ProcessActionView, so the search view is wrapped in an
        // adapter that forwards only the callbacks this screen uses.
        super(new ApprovalActions(view));
        this.view = view;
    }

    @Override
    public void detach() {
        // Inherited teardown runs first, then this class's own list and time requests are
        // disposed, and only then is the view reference dropped.
        super.detach();
        disposables.dispose();
        view = null;
    }

    /** 服务器当前时间（时间段的终点） */
    public void getServerTime() {
        ResponseObserver<Map<String, Long>> rxSubscriber = new ResponseObserver<Map<String, Long>>() {
            @Override
            public void onSuccess(Map<String, Long> map) {
                // A missing or null "nowDate" entry leaves the view's date unchanged.
                if (view != null && map.get("nowDate") != null) {
                    view.setDate(map.get("nowDate"));
                }
            }
        };
        appService.getServerDate().compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /** 待我审批：新流程按请求体分页，其他流程按申请人、流程号和时间段 */
    public void loadProcessList(String empId, String processDefName, String appler, String processInstId,
                                String startDate, String endDate, int pageSize, int pageNum, boolean isNewProcess,
                                long requestTimeMillis, String processType) {
        if (isNewProcess) {
            Map<String, Object> params = new HashMap<>();
            params.put("empId", empId);
            params.put("processdefname", processDefName);
            params.put("processType", processType);
            // The applicant wins when both are given: appler "Li" with processInstId "1001" sends
            // paramStr "Li". The instance id is used only when appler is null.
            params.put("paramStr", appler != null ? appler : processInstId);
            params.put("startTime", startDate);
            params.put("endTime", endDate);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            show(appService.getProcessPageByRequest(JsonUtil.mapToRequestBody(params, true)), pageNum, requestTimeMillis);
        } else {
            show(appService.getProcessesByApplicantRange(empId, processDefName, appler, processInstId, pageSize, pageNum,
                    startDate, endDate), pageNum, requestTimeMillis);
        }
    }

    /** 我已处理 */
    public void loadProcessListByCondition(String empId, String processDefName, String appler, String condition,
                                           String processInstId, String startDate, String endDate, int pageSize,
                                           int pageNum, long requestTimeMillis) {
        // The handled list sends null as the last query argument, so that filter is left unset.
        show(appService.getProcessList(pageSize, pageNum, empId, processDefName, processInstId, appler, condition,
                startDate, endDate, null), pageNum, requestTimeMillis);
    }

    /** 我发起：关键字按流程号查 */
    public void searchProcessList(String empId, String processDefName, String searchWord, String startDate,
                                  String endDate, int pageSize, int pageNum, long requestTimeMillis) {
        // The keyword is passed in the slot after the null argument, so it is matched as a process
        // number, not as a title.
        show(appService.getProcessesByEmp(empId, pageSize, pageNum, processDefName, null, searchWord, startDate, endDate),
                pageNum, requestTimeMillis);
    }

    /** 抄送我（新流程，不分页） */
    public void loadProcessListByUser(String empId, String processDefName, String appler, String processInstId,
                                      String startDate, String endDate, long requestTimeMillis) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", empId);
        params.put("processDefName", processDefName);
        params.put("paramStr", appler != null ? appler : processInstId);
        params.put("startTime", startDate);
        params.put("endTime", endDate);
        // This endpoint has no paging, so the page number is fixed at 1 and every result replaces
        // the whole list.
        show(appService.getProcessPageByBody(JsonUtil.mapToRequestBody(params, true)), 1, requestTimeMillis);
    }

    /** 抄送我（其他流程） */
    public void loadFilteredProcessList(String empId, String processDefName, String appler, String processInstId,
                                        String startDate, String endDate, int pageSize, int pageNum,
                                        long requestTimeMillis) {
        show(appService.getProcessesByDateRange(empId, processDefName, appler, processInstId, pageSize, pageNum,
                startDate, endDate), pageNum, requestTimeMillis);
    }

    /**
     * requestTimeMillis is handed back unchanged with the result, so the view gets the same value
     * it sent. pageNum 1 calls setProcessList. Any other value, such as 2 or 0, calls
     * setProcessListMore.
     */
    private void show(Observable<BaseResponse<List<ProcessBean>>> request, int pageNum, long requestTimeMillis) {
        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> list) {
                if (view == null) {
                    return;
                }
                if (pageNum == 1) {
                    view.setProcessList(list, requestTimeMillis);
                } else {
                    view.setProcessListMore(list, requestTimeMillis);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs first, then the view is told the load
                // failed so it can end its loading state.
                super.onError(e);
                if (view != null) {
                    view.getProcessListFailed();
                }
            }
        };
        request.compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        // Once detach has disposed the container, anything added to it is disposed at once. A load
        // started after detach therefore ends without calling back.
        disposables.add(rxSubscriber);
    }

    /**
     * These public methods only rename the inherited approval actions. Their results come back
     * through ApprovalActions.
     */
    public void agreeProcess(ProcessBean bean, String opinion) {
        agreeProcessByWorkItem(bean, opinion);
    }

    public void approveOrRejectProcess(String processDefName, String flag, ProcessBean bean, String opinion) {
        approveOrReject(processDefName, flag, bean, opinion);
    }

    public void agreeProcessWithJson(ProcessBean bean, String json, String opinion) {
        agreeProcess(bean, json, opinion);
    }

    public void agreeProcessWithBean(ProcessBean bean, RequestProcessAgreeBean agreeBean) {
        agreeProcessWithSign(bean, agreeBean);
    }

    public void approvalHelp(String workItemID, String toEmpId, String toEmpName, String processInstID,
                             String applyNo, String activityDefId, String activityName) {
        transferProcess(workItemID, toEmpId, toEmpName, processInstID, applyNo, activityDefId, activityName);
    }

    public void transferWorkItem(String activityDefId, String activityInstID, String activityInstName,
                                 String processinstId, String userid, String workItemID,
                                 String xiebanUserId, String xiebanUserName, String xiebansource) {
        collaborateProcess(activityDefId, activityInstID, activityInstName, processinstId, userid, workItemID,
                xiebanUserId, xiebanUserName, xiebansource);
    }

    /** The approval actions' answers, handed on to the search screen. */
    private static class ApprovalActions implements ProcessActionView {
        /**
         * Kept separately from the presenter's view field, so detach does not clear this
         * reference.
         */
        private final ProcessApprovalView view;

        ApprovalActions(ProcessApprovalView view) {
            this.view = view;
        }

        @Override
        public void showLoading() {
            view.showLoading();
        }

        @Override
        public void hideLoading() {
            view.hideLoading();
        }

        /**
         * The search screen shows no process-type list, so the type callbacks are left empty.
         */
        @Override
        public void setProcessTypeListWithFlag(List<ProcessTypeBean> list, boolean showLoading) {
        }

        @Override
        public void onProcessTypeRefresh() {
        }

        @Override
        public void setProcessListForType(List<ProcessBean> processBeanList, ProcessTypeBean processTypeBean) {
        }

        @Override
        public void setProcessListForTypeWithTag(List<ProcessBean> processList, ProcessTypeBean processTypeBean, String tag) {
        }

        @Override
        public void showProcessError(String msg) {
            // The error message is dropped; any process error reaches the view as a failed agree.
            view.agreeProcessFailed();
        }

        @Override
        public void setAgreeSuccess(ProcessBean processBean, String processDetails) {
            view.setAgreeSuccess(processBean, processDetails);
        }

        @Override
        public void agreeProcessFailed() {
            view.agreeProcessFailed();
        }

        @Override
        public void setRejectSuccess(ProcessBean processBean, String processDetails) {
            view.setRejectSuccess(processBean, processDetails);
        }

        @Override
        public void approvalHelpSuccess() {
            view.approvalHelpSuccess();
        }

        @Override
        public void approvalHelpFailed() {
            view.approvalHelpFailed();
        }

        /**
         * Submit results are ignored on this screen.
         */
        @Override
        public void setProcessSubmitResult(ProcessBean processBean, String msg) {
        }

        @Override
        public void setUrlToken(String token, ProcessBean bean) {
            view.setUrlToken(token, bean);
        }

        @Override
        public void approveCenterProcessSuccess(ProcessBean.ProcessButton button) {
            view.approveCenterProcessSuccess(button);
        }

        @Override
        public void approveCenterProcessFailed(ProcessBean.ProcessButton button) {
            view.approveCenterProcessFailed(button);
        }
    }
}
