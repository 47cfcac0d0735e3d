package com.prisalin.yunshome.todo.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.ProcessSubmitBean;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.bean.RequestProcessAgreeBean;
import com.prisalin.yunshome.todo.view.ProcessActionView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 待处理页签：按类型分页的待办、列表上的同意/驳回/协办/转办、处理记录。
 */
public class ProcessApprovePresenter implements MvpPresenter {

    /**
     * Set to null by detach; any callback that still arrives then sees null and leaves the screen
     * alone.
     */
    private ProcessActionView view;
    /**
     * Holds every live subscription so detach can cancel them together; under RxJava's
     * CompositeDisposable rules, anything added after dispose is disposed immediately.
     */
    private CompositeDisposable disposables;
    private TodoProcessApi appService;
    private TodoProcessApi soaService;

    public ProcessApprovePresenter(ProcessActionView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        appService = TodoProcessApi.getInstance("SERVER_APP");
        soaService = TodoProcessApi.getInstance("SERVER_SOA");
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (disposables != null) {
            // dispose cancels every request still in flight and marks the set disposed.
            disposables.dispose();
            disposables.clear();
        }
        // Nulling the view last means the null checks in the callbacks stop any later view
        // updates.
        view = null;
    }

    /**
     * 待办类型及各类型数量；reload 为 true 时重建页签
     */
    public void loadProcessTypes(String empId, boolean reload) {
        ResponseObserver<List<ProcessTypeBean>> rxSubscriber = new ResponseObserver<List<ProcessTypeBean>>() {
            @Override
            public void onSuccess(List<ProcessTypeBean> list) {
                if (view != null) {
                    // A null list becomes an empty one, so the view always receives a list; reload
                    // is passed through unchanged.
                    view.setProcessTypeListWithFlag(list != null ? list : new ArrayList<>(), reload);
                }
            }

            @Override
            public void onError(Throwable e) {
                // ResponseObserver's own error handling runs first, then the view is asked to end
                // its type refresh.
                super.onError(e);
                if (view != null) {
                    view.onProcessTypeRefresh();
                }
                // Broadcasts refresh_finish through EventPoster after the view has been told of
                // the failure.
                EventPoster.post("refresh_finish");
            }
        };
        appService.getProcessTypesByPhone(empId, PrefUtils.getPhone())
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // The observer is added to the set after subscribing; it must be a Disposable for the set
        // to accept it, so detach can cancel it.
        disposables.add(rxSubscriber);
    }

    /**
     * 某类型的一页待办：第 1 页替换列表，之后的页追加
     */
    public void loadProcesses(String userId, int pageSize, int page, ProcessTypeBean type) {
        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> list) {
                if (view == null) {
                    return;
                }
                List<ProcessBean> processList = list != null ? list : new ArrayList<>();
                if (page == 1) {
                    // Only the first page passes the type's processdefname as an extra tag to the
                    // view.
                    view.setProcessListForTypeWithTag(processList, type, type.getProcessdefname());
                } else {
                    view.setProcessListForType(processList, type);
                }
            }

            @Override
            public void onFinish() {
                EventPoster.post("refresh_finish");
            }
        };
        // New-style types send one JSON body with empId, pageNum, pageSize and processdefname; the
        // others pass the same values as separate arguments to getProcessPageByDef, with pageSize
        // before page, e.g. page 2 of 20 sends pageSize 20 then page 2.
        if (type.isNewProcess()) {
            Map<String, Object> params = new HashMap<>();
            params.put("empId", userId);
            params.put("pageNum", page);
            params.put("pageSize", pageSize);
            params.put("processdefname", type.getProcessdefname());
            appService.getProcessPageByRequest(JsonUtil.mapToRequestBody(params, true))
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        } else {
            appService.getProcessPageByDef(userId, type.getProcessdefname(), pageSize, page)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        }
        disposables.add(rxSubscriber);
    }

    /**
     * 处理记录，一条一个请求
     */
    public void submitProcesses(List<ProcessSubmitBean> list) {
        Gson gson = new Gson();
        // One independent request per bean, all started in the same loop; an empty list sends
        // nothing.
        for (ProcessSubmitBean bean : list) {
            // Each bean is round-tripped through Gson so its JSON field names become the map keys
            // passed to postParams; fields that are null are dropped because Gson skips nulls by
            // default.
            Map<String, String> params = gson.fromJson(gson.toJson(bean), new TypeToken<Map<String, String>>() {
            }.getType());
            appService.postParams(params)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(new Observer<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Each per-bean request gets its own disposable in the shared set.
                            disposables.add(d);
                        }

                        // Results and errors are both ignored, so the caller gets no signal of how
                        // any record request ended.
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * 打开 H5 流程前取第三方令牌
     */
    public void loadUrlToken(String empId, ProcessBean bean) {
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                if (view != null) {
                    // The token is read under the key token, giving null when the key is absent;
                    // the bean is handed back with it so the view knows which process the token
                    // belongs to.
                    view.setUrlToken(map.get("token"), bean);
                }
            }
        };
        appService.getThirdPartyToken(empId)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 按工作项同意（第 3 类流程）
     */
    public void agreeProcessByWorkItem(ProcessBean bean, String opinion) {
        // Builds the form JSON that agreeProcess sends: an outer object with definition name,
        // process id, activity id, user id and an empty busInfo, plus a nested approvalParam with
        // the work item and opinion. If any put throws JSONException the catch below swallows it
        // and no request or view callback happens.
        try {
            JSONObject approvalParam = new JSONObject();
            approvalParam.put("processInstID", bean.getProcessInstId());
            approvalParam.put("userid", PrefUtils.getEmpId());
            approvalParam.put("workItemID", bean.getWorkItemId());
            // A fixed marker is appended to the opinion, e.g. opinion "ok" becomes
            // "okapp_yunhome_android_tongyi"; a null opinion becomes "null" followed by the
            // marker.
            approvalParam.put("approvever", opinion + "app_yunhome_android_tongyi");
            JSONObject json = new JSONObject();
            json.put("processdefname", bean.getProcessDefName());
            // The process instance id is sent twice, as processId here and as processInstID inside
            // approvalParam.
            json.put("processId", bean.getProcessInstId());
            json.put("activityId", bean.getActivityDefId());
            json.put("userId", PrefUtils.getEmpId());
            json.put("busInfo", new JSONObject());
            json.put("approvalParam", approvalParam);
            // The plain opinion, without the marker, goes on to agreeProcess and is what the view
            // sees on success.
            agreeProcess(bean, json.toString(), opinion);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 同意（表单 JSON）
     */
    public void agreeProcess(ProcessBean bean, String json, String opinion) {
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.setAgreeSuccess(bean, opinion);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.agreeProcessFailed();
                }
            }
        };
        // The caller's JSON string is sent as given through JsonUtil.jsonToBody; this method does
        // not check its contents.
        appService.agreeWithForm(JsonUtil.jsonToBody(json))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 同意（第 1 类流程，带人员信息）
     */
    public void agreeProcessWithSign(ProcessBean bean, RequestProcessAgreeBean agreeBean) {
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    // The opinion reported on success is the bean's signDesc rather than a
                    // separate argument.
                    view.setAgreeSuccess(bean, agreeBean.getSignDesc());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.agreeProcessFailed();
                }
            }
        };
        // The whole agree bean is serialised with JsonUtil's shared Gson instance and sent to
        // agreeProcess.
        appService.agreeProcess(JsonUtil.toRequestBody(JsonUtil.getGson().toJson(agreeBean)))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 第 4 类流程的同意（"1"）或驳回（"2"）
     */
    public void approveOrReject(String processDefName, String flag, ProcessBean bean, String opinion) {
        // Only flag "1" is sent as "1"; every other value, "2" and null included, is sent as "0",
        // e.g. flag "2" sends "0" and is reported as a rejection.
        Map<String, Object> params = centerParams(bean, opinion, "1".equals(flag) ? "1" : "0");
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view == null) {
                    return;
                }
                // The caller's raw flag, not the mapped one, picks the callback, so anything other
                // than "1" is reported through setRejectSuccess.
                if ("1".equals(flag)) {
                    view.setAgreeSuccess(bean, opinion);
                } else {
                    view.setRejectSuccess(bean, opinion);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // The original flag goes back to the view so it can tell which action failed.
                    view.showProcessError(flag);
                }
            }
        };
        appService.approveProcess(JsonUtil.toRequestBody(params, true))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 钉钉审批（"agree" 或 "refuse"）
     */
    public void executeDingtalkApprove(ProcessBean bean, String result) throws JSONException {
        // Result "agree" sends opinion 同意 with flag "1"; any other value, "refuse" included, sends
        // 不同意 with "0". The map is wrapped in a JSONObject, and its string form becomes the
        // request body.
        JSONObject params = new JSONObject(centerParams(bean, "agree".equals(result) ? "同意" : "不同意",
                "agree".equals(result) ? "1" : "0"));
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    // The raw result string is reported back, while approveOrReject reports the
                    // opinion instead.
                    view.setProcessSubmitResult(bean, result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.showProcessError(result);
                }
            }
        };
        appService.approveProcess(JsonUtil.jsonToRequestBody(params.toString()))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Builds the approveProcess body for a single process: a one-element processList holding
     * instance id, definition name and work item id, plus opinion, flag and the current employee
     * id and name read from PrefUtils at call time.
     */
    private Map<String, Object> centerParams(ProcessBean bean, String opinion, String flag) {
        Map<String, Object> item = new HashMap<>();
        item.put("processInstId", bean.getProcessInstId());
        item.put("processDefName", bean.getProcessDefName());
        item.put("workItemId", bean.getWorkItemId());
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item);
        Map<String, Object> params = new HashMap<>();
        params.put("processList", items);
        params.put("opinion", opinion);
        params.put("flag", flag);
        params.put("empId", PrefUtils.getEmpId());
        params.put("empName", PrefUtils.getEmpName());
        return params;
    }

    /**
     * 列表上的自定义按钮（可带评分）
     */
    public void approveCenterProcess(ProcessBean.ProcessButton button, String grade, String empId) {
        // Button fields are copied straight into the body, and grade and empId come from the
        // caller rather than PrefUtils, unlike the other approval bodies built here.
        Map<String, Object> params = new HashMap<>();
        params.put("serId", button.getSerId());
        params.put("dealtId", button.getDealtId());
        params.put("buttonType", button.getButtonType());
        params.put("buttonParam", button.getButtonParam());
        params.put("grade", grade);
        params.put("empId", empId);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    // The clicked button is passed back in both outcomes so the view knows which
                    // one finished.
                    view.approveCenterProcessSuccess(button);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.approveCenterProcessFailed(button);
                }
            }
        };
        appService.approveProcess(JsonUtil.toRequestBody(params, true))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 转办给所选人员
     */
    public void transferProcess(String workItemID, String toEmpId, String toEmpName, String processInstID,
                                String applyNo, String activityDefId, String activityName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("workItemID", workItemID);
        params.put("toEmpId", toEmpId);
        params.put("toEmpName", toEmpName);
        params.put("processInstID", processInstID);
        params.put("applyNo", applyNo);
        params.put("activityDefId", activityDefId);
        // activityName is sent under the key activityInstName.
        params.put("activityInstName", activityName);
        // The acting user's id and name come from PrefUtils, while the target is given by the
        // toEmpId and toEmpName arguments.
        params.put("userId", PrefUtils.getEmpId());
        params.put("userName", PrefUtils.getEmpName());
        // Uses helpObserver, so a transfer reports through the same approvalHelpSuccess and
        // approvalHelpFailed callbacks as a collaboration.
        appService.postHandOver(JsonUtil.toJsonBody(params, true))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(helpObserver());
    }

    /**
     * 请所选人员协办
     */
    public void collaborateProcess(String activityDefId, String activityInstID, String activityInstName,
                                   String processinstId, String userid, String workItemID,
                                   String xiebanUserId, String xiebanUserName, String xiebansource) {
        HashMap<String, Object> params = new HashMap<>();
        // Key casing differs from the argument names, e.g. activityDefId goes out as activityDefid
        // and xiebanUserId as xiebanUserid; renaming a key changes the request the server
        // receives.
        params.put("activityDefid", activityDefId);
        params.put("activityInstID", activityInstID);
        params.put("activityInstName", activityInstName);
        params.put("processinstId", processinstId);
        params.put("userid", userid);
        params.put("workItemID", workItemID);
        params.put("xiebanUserid", xiebanUserId);
        params.put("xiebanUsername", xiebanUserName);
        params.put("xiebansource", xiebansource);
        // Goes to soaService rather than appService, with a plain Observer so the raw retCode in
        // the reply map can be checked here.
        soaService.assistProcess(JsonUtil.toJsonBody(params))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added on subscribe so detach can cancel this request as well.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        if (view == null) {
                            return;
                        }
                        // String.valueOf lets the check accept a retCode of any type; a missing
                        // key becomes "null" and is reported as failure.
                        if ("1".equals(String.valueOf(result.get("retCode")))) {
                            view.approvalHelpSuccess();
                        } else {
                            view.approvalHelpFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.approvalHelpFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns a new observer on every call and adds it to disposables before the caller subscribes
     * it, so detach covers transfer requests too.
     */
    private ResponseObserver<Object> helpObserver() {
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.approvalHelpSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.approvalHelpFailed();
                }
            }
        };
        disposables.add(rxSubscriber);
        return rxSubscriber;
    }
}
