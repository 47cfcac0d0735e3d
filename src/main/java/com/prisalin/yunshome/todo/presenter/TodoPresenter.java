package com.prisalin.yunshome.todo.presenter;

import android.text.TextUtils;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.config.AppConfig;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.common.utils.ImageFileChecker;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.CanOperateOrLookBean;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.NodeUserInfoBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.bean.ProcessExtraBean;
import com.prisalin.yunshome.todo.bean.ProcessHeadBean;
import com.prisalin.yunshome.todo.bean.ProcessNodeBean;
import com.prisalin.yunshome.todo.bean.ProcessTalkBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.bean.SubDetailBean;
import com.prisalin.yunshome.todo.bean.TypeDesc;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.bean.UnclearLoanBean;
import com.prisalin.yunshome.todo.view.ProcessDetailFullView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代办界面的上presenter
 */
@Instrumented
public class TodoPresenter implements MvpPresenter {


    /**
     * Screen that receives every result. detach sets it to null, so callbacks that test it before
     * use skip their UI work once the screen has gone.
     */
    private ProcessDetailFullView view;//view
    /**
     * Holds the subscription of every request started here. RxJava's CompositeDisposable disposes
     * anything added after dispose() at once, and attach creates no new container, so a presenter
     * cannot issue working requests after detach.
     */
    private CompositeDisposable disposables;
    /**
     * Application-server client. Every JSON body sent through it is built with
     * JsonUtil.toJsonBody(..., true), while the soa, soaPc and monitor bodies never use that form;
     * keep that pairing when adding calls.
     */
    private TodoProcessApi appService;//访问应用的service
    /**
     * Used by assistProcess and markProcessesRead. Both subscribe with a plain Observer and judge
     * retCode in the reply themselves.
     */
    private TodoProcessApi soaService;//访问soa的service
    /**
     * Used for rollback, stop, unclear-loan and talk-read calls; each passes busid as a separate
     * argument next to the body.
     */
    private TodoProcessApi soaPcService;//访问soaPc的service
    /**
     * Used only by sendWarningLog.
     */
    private TodoProcessApi monitorService;//访问监控service


    /**
     * Requests can be issued right after construction, because attach does nothing and the
     * container and clients are ready here.
     */
    public TodoPresenter(ProcessDetailFullView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        appService = TodoProcessApi.getInstance("SERVER_APP");
        soaService = TodoProcessApi.getInstance("SERVER_SOA");
        soaPcService = TodoProcessApi.getInstance("SERVER_SOA_PC");
        monitorService = TodoProcessApi.getInstance("SERVER_MONITOR");
    }


    /**
     * 获取流程考勤详情
     *
     * @param processDefName
     * @param processInstID
     */
    public void loadAttendanceDetail(String processDefName, String processInstID) {
        // showLoading is called with no null test, so this method must only be invoked while a
        // view is attached.
        view.showLoading();
        ResponseObserver<List<AttendanceDetailBean>> rxSubscriber = new ResponseObserver<List<AttendanceDetailBean>>() {

            @Override
            public void onSuccess(List<AttendanceDetailBean> attendanceDetailBeanList) {
                if (view != null) {
                    // The list is handed over unchanged; the view owns any empty-list display.
                    view.setAttendanceDetailList(attendanceDetailBeanList);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    // The loader shown at the start of the method is cleared here.
                    view.hideLoading();
                }
            }
        };
        // The request starts on subscribe; adding the subscriber right after lets detach cancel it
        // while it is still in flight. Every request method below follows this subscribe-then-add
        // order.
        appService.getAttendanceDetails(processDefName, processInstID)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 流程协办
     *
     * @param activityInstName 活动名称
     * @param xiebanUserId     协办人id
     * @param xiebanUserName   协办人名称
     * @param xiebansource     协办原因
     */
    public void assistProcess(String activityDefId, String activityInstID, String activityInstName, String processinstId,
                              String userid, String workItemID, String xiebanUserId, String xiebanUserName, String xiebansource) {
        // Posts all nine arguments as one JSON body to the soa service. Success is decided by the
        // retCode in the reply map rather than by the HTTP result alone.
        if (view != null)
            view.showLoading();
        // Keys go into the body verbatim, including the mixed casing of activityDefid,
        // processinstId and xiebanUserid; changing a spelling changes the request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityDefid", activityDefId);
        params.put("activityInstID", activityInstID);
        params.put("activityInstName", activityInstName);
        params.put("processinstId", processinstId);
        params.put("userid", userid);
        params.put("workItemID", workItemID);
        params.put("xiebanUserid", xiebanUserId);
        params.put("xiebanUsername", xiebanUserName);
        params.put("xiebansource", xiebansource);
        RequestBody body = JsonUtil.toJsonBody(params);
        // A plain Observer is used so onNext sees the raw reply map instead of a value unwrapped
        // by ResponseObserver.
        soaService.assistProcess(body)
                .compose(SchedulerUtil.<Map<String, Object>>ioToMainTransformer())
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // With a plain Observer there is no subscriber object to add after
                        // subscribe, so its Disposable is registered here instead.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        if (view != null) {
                            // Only the exact String "1" counts as success; a missing key, null, or
                            // any other value or type takes the failure branch. Example: retCode
                            // "0" with retMsg "busy" calls approvalHelpFailed, toasts "busy", then
                            // sends a warning holding the request params, the reply and the
                            // setXieBan endpoint URL.
                            if ("1".equals(map.get("retCode"))) {
                                view.approvalHelpSuccess();
                            } else {
                                view.approvalHelpFailed();
                                // 提示失败原因
                                if (map.get("retMsg") != null) {
                                    // retMsg is passed to the toast as the raw object from the
                                    // map.
                                    ToastUtils.show(map.get("retMsg"));
                                } else {
                                    ToastUtils.show("流程协办失败");
                                }
                                // 上传预警信息
                                reportWarning("流程协办异常", params, map, ServerConfig.getMobileSoaUrl()
                                        + "ydmobile/com.yd.soa.a8.autoProcess_A8.setXieBan.biz.ext");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures land here; RxJava never calls onComplete
                        // after onError, so the loader has to be hidden on this path too.
                        if (view != null) {
                            view.hideLoading();
                            view.approvalHelpFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after a normal reply, so both the success and the reply-level
                        // failure branches clear the loader here.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }


    /**
     * 上传预警信息
     *
     * @param warnTitle
     * @param paramsMap
     * @param resultMap
     * @param requestUrl
     */
    private void reportWarning(String warnTitle, HashMap<String, Object> paramsMap, Map<String, Object> resultMap, String
            requestUrl) {
        // Collects a title plus the JSON text of the request and reply under fixed labels, then
        // passes them to sendWarningLog with requestUrl as the interface name. A null map is left
        // out instead of serialized, so a report can hold just the title. Example: a failed
        // rollback yields three entries: the title, the four request fields as one JSON string,
        // and the reply map as another.
        HashMap<String, Object> warnMap = new HashMap<>();
        warnMap.put("预警信息", warnTitle);
        if (paramsMap != null) {
            // The map is copied into a JSONObject and turned into text, so the warning carries a
            // string, not a nested object.
            warnMap.put("请求参数", JSONObjectInstrumentation.toString(new JSONObject(paramsMap)));
        }
        if (resultMap != null) {
            String resultString = JSONObjectInstrumentation.toString(new JSONObject(resultMap));
            warnMap.put("接口返回", resultString);
        }
        // The result of the monitoring call reaches no one; sendWarningLog's subscriber has empty
        // callbacks.
        sendWarningLog("yunshome", requestUrl, warnMap);
    }


    /**
     * 发送预警信息给服务器
     */
    public void sendWarningLog(String sysName, String interfaceName, HashMap<String, Object> paramsMap) {
        // The whole warning map becomes one JSON string placed under content, so the monitor
        // receives the labels and values as text inside a single field.
        String content = JSONObjectInstrumentation.toString(new JSONObject(paramsMap));
        HashMap<String, Object> map = new HashMap<>();
        map.put("sysName", "yunhome");
        // The token depends only on whether the server environment type equals 0; any other value
        // selects the second token.
        map.put("token", AppConfig.INSTANCE.getServerEnvType() == 0
                ? "YOUR_MONITOR_TOKEN_DEBUG" : "YOUR_MONITOR_TOKEN_RELEASE");
        map.put("interfaceName", interfaceName);
        map.put("content", content);
        map.put("type", "1");
        RequestBody body = JsonUtil.toJsonBody(map);
        // Both callbacks are empty: the view is never told about warning delivery and no loader is
        // touched, so this can run alongside another request's loader without disturbing it.
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                // 不作处理
            }

            @Override
            public void onFinish() {
            }
        };
        // Registered in the shared container like any view request, so detach also cancels a
        // warning still being sent.
        monitorService.sendWarning(body).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 上报流程的已阅状态
     *
     * @param sendIds
     */
    public void markSendsRead(String sendIds) {
        // Marks the given copy-send ids read for the signed-in employee, whose id comes from
        // PrefUtils rather than from an argument. sendIds goes through as one string.
        if (view != null)
            view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("sendIds", sendIds);
        params.put("empId", PrefUtils.getEmpId());
        RequestBody body = JsonUtil.toJsonBody(params, true);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (view != null) {
                    view.bulkReadSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base class's error handling runs first; the view-specific failure callback
                // follows.
                super.onError(e);
                if (view != null) {
                    view.bulkReadFailed();
                }
            }

            @Override
            public void onFinish() {
                // The loader shown at the start is cleared here.
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.markCopySendsRead(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 流程转办功能
     *
     * @param workItemID
     * @param toEmpId
     * @param toEmpName
     * @param processinstID
     * @param applyNo
     * @param activityDefId
     * @param activityName
     */
    public void handOverWorkItem(String workItemID, String toEmpId, String toEmpName, String processinstID, String applyNo,
                                 String activityDefId, String activityName) {
        // Transfers a work item to another employee. It reports through the same
        // approvalHelpSuccess and approvalHelpFailed pair that assistProcess uses, so the view
        // cannot tell from the callback alone which action finished.
        if (view != null)
            view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("workItemID", workItemID);//代办id
        params.put("toEmpId", toEmpId);//目标的员工id
        params.put("toEmpName", toEmpName);//目标的员工姓名
        params.put("processInstID", processinstID);//流程id
        params.put("applyNo", applyNo);//流程号码
        params.put("activityDefId", activityDefId);//活动id
        params.put("activityInstName", activityName);//活动名称
        // The acting user's id and name come from PrefUtils, not from the arguments.
        params.put("userId", PrefUtils.getEmpId());//当前员工id
        params.put("userName", PrefUtils.getEmpName());//当前员工姓名
        RequestBody body = JsonUtil.toJsonBody(params, true);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (view != null) {
                    view.approvalHelpSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null)
                    view.approvalHelpFailed();
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.postHandOver(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取员工信息
     *
     * @param userid
     */
    public void loadEmpInfo(String userid) {
        // No loader is shown or hidden. On failure the view gets getEmpInfoFailed after the base
        // error handling.
        ResponseObserver<EmpInfoBean> rxSubscriber = new ResponseObserver<EmpInfoBean>() {

            @Override
            public void onSuccess(EmpInfoBean mEmpInfoBean) {
                if (view != null) {
                    view.setEmpInfo(mEmpInfoBean);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.getEmpInfoFailed();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getEmpInfo(userid)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取Url后面需要的token
     *
     * @param userid
     */
    public void loadUrlToken(String userid) {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {

            @Override
            public void onSuccess(Map<String, String> map) {
                if (view != null) {
                    // Only the "token" entry is used; a reply without it hands null to the view.
                    view.setUrlToken(map.get("token"));
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The loader is hidden in onFinish and also on the error path here.
                super.onError(e);
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.getThirdPartyToken(userid)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 标记流程为已阅
     *
     * @param empId
     * @param processInstIds
     */
    public void markProcessesRead(String empId, final List<String> processInstIds) {
        // The JSON is built by hand instead of through JsonUtil: userid plus processInstID as an
        // array in list order. Example: empId "E1" and ids ["11","12"] give
        // {"userid":"E1","processInstID":["11","12"]}.
        if (view != null)
            view.showLoading();
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, and the request is still sent with whatever was put
        // before it. A null processInstIds throws NullPointerException from size(), which this
        // catch does not cover.
        try {
            jsonObject.put("userid", empId);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < processInstIds.size(); i++) {
                jsonArray.put(processInstIds.get(i));
            }
            jsonObject.put("processInstID", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent with an explicit UTF-8 JSON media type, since this body does not come from
        // JsonUtil.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JSONObjectInstrumentation.toString(jsonObject));
        soaService.markProcessesRead(body)
                .compose(SchedulerUtil.<SoaResultBean>ioToMainTransformer())
                .subscribe(new Observer<SoaResultBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean soaResultBean) {
                        if (view != null) {
                            // A null reply and a retCode other than the String "1" both report
                            // failure.
                            if (soaResultBean != null && "1".equals(soaResultBean.getRetCode())) {
                                view.bulkReadSuccess();
                            } else {
                                view.bulkReadFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors use the same failure callback as a negative retCode.
                        if (view != null) {
                            view.bulkReadFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void attach() {
    }

    @Override
    public void detach() {
        // Disposing cancels every pending request so their callbacks stop, and clear then empties
        // the container. Nulling the view afterwards makes any callback that still runs and tests
        // the view skip its UI work.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

    /**
     * 获取操作权限数据
     *
     * @param empId
     * @param appName
     * @param orderCode
     */
    public void loadOperatePermission(String empId, String appName, String orderCode) {
        // Silent load: no loader, and no error step beyond the base class; only success reaches
        // the view.
        ResponseObserver<CanOperateOrLookBean> rxSubscriber = new ResponseObserver<CanOperateOrLookBean>() {

            @Override
            public void onSuccess(CanOperateOrLookBean mCanOperateOrLookBean) {
                if (view != null) {
                    view.setOperateState(mCanOperateOrLookBean);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getOperateAuth(empId, appName, orderCode)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 加载字典项
     *
     * @param dicIds
     * @param types
     */
    public void loadDictTypes(String dicIds, String types) {
        // dicIds and types are passed through unchanged and the list is handed to the view as
        // received.
        ResponseObserver<List<TypeDesc>> rxSubscriber = new ResponseObserver<List<TypeDesc>>() {

            @Override
            public void onSuccess(List<TypeDesc> typeDescList) {
                if (view != null) {
                    view.setTypeDescList(typeDescList);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getDictItems(dicIds, types)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 加载字典组
     *
     * @param types
     */
    public void loadTypeGroups(String types) {
        // The reply is keyed by group and goes to getTypeGroupSuccess without reshaping.
        ResponseObserver<Map<String, List<TypeGroupDesc.Desc>>> rxSubscriber = new ResponseObserver<Map<String, List<TypeGroupDesc.Desc>>>() {

            @Override
            public void onSuccess(Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
                if (view != null) {
                    view.getTypeGroupSuccess(typeDescList);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getDictGroups(types)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 加载流程抬头附件
     *
     * @param appName
     * @param orderCode
     */
    public void loadProcessAttachments(String appName, String orderCode) {
        ResponseObserver<List<ProcessExtraBean>> rxSubscriber = new ResponseObserver<List<ProcessExtraBean>>() {

            @Override
            public void onSuccess(List<ProcessExtraBean> processExtraBeans) {
                if (view != null) {
                    // 所有图片附件放到一个组件中，所有普通文件放到一个组件中
                    List<FileBean> imgList = new ArrayList<>();
                    // Images and other files are split into two groups, and each group keeps the
                    // order of the reply.
                    List<FileBean> fileList = new ArrayList<>();
                    for (ProcessExtraBean extraBean : processExtraBeans) {
                        // The path is lower-cased before the image check, so "A.PNG" and "a.png"
                        // are classified alike; a null or empty path skips the check and lands in
                        // the file list.
                        String path = extraBean.getFILE_PATH();
                        FileBean fileBean = new FileBean();
                        fileBean.setFileName(extraBean.getFILE_NAME());
                        fileBean.setFilePath(extraBean.getFILE_PATH());
                        if (!TextUtils.isEmpty(path) && ImageFileChecker.isImage(path.toLowerCase())) {
                            imgList.add(fileBean);
                        } else {
                            fileList.add(fileBean);
                        }
                    }
                    // At most two items result, the image group first and the file group second. A
                    // group with no entries is left out, so an empty reply gives an empty list.
                    List<ProcessDetailNewItemBean> finalItems = new ArrayList<>();
                    // 图片附件组件
                    if (CollectionUtils.isNotEmpty(imgList)) {
                        ProcessDetailNewItemBean imageAttr = new ProcessDetailNewItemBean();
                        // Both groups get the same tag status; only modelType and the file list
                        // differ between them.
                        imageAttr.setTagStatus("2");
                        imageAttr.setModelType("imgupload");
                        imageAttr.setFileList(imgList);
                        finalItems.add(imageAttr);
                    }
                    // 文件上传组件
                    if (CollectionUtils.isNotEmpty(fileList)) {
                        ProcessDetailNewItemBean fileAttr = new ProcessDetailNewItemBean();
                        fileAttr.setTagStatus("2");
                        fileAttr.setModelType("fileupload");
                        fileAttr.setFileList(fileList);
                        finalItems.add(fileAttr);
                    }
                    // This loader feeds setProcessDetailItemsMore, unlike loadProcessDetailItems
                    // and loadProcessDetail, which use the All and plain setters.
                    view.setProcessDetailItemsMore(finalItems);
                }

            }

            @Override
            public void onFinish() {
            }
        };
        appService.getProcessExtras(appName, orderCode)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 加载流程详情组件
     *
     * @param appName
     * @param orderCode
     * @param processName
     */
    public void loadProcessDetailItems(String appName, String orderCode, String processName) {
        // Fetches by query arguments and feeds setProcessDetailItemsAll with no loader.
        // loadProcessDetail is the body-based variant that feeds setProcessDetailItems and manages
        // a loader.
        ResponseObserver<List<ProcessDetailNewItemBean>> rxSubscriber = new ResponseObserver<List<ProcessDetailNewItemBean>>() {

            @Override
            public void onSuccess(List<ProcessDetailNewItemBean> processDetailNewItemBeanList) {
                if (view != null) {
                    view.setProcessDetailItemsAll(processDetailNewItemBeanList);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getDetailNewItems(appName, orderCode, processName)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取流程抬头信息
     *
     * @param processname
     * @param processInstId
     */
    public void loadProcessHead(String processname, String processInstId) {
        // Silent load: success goes to setProcessHead, errors get only the base handling.
        ResponseObserver<ProcessHeadBean> rxSubscriber = new ResponseObserver<ProcessHeadBean>() {

            @Override
            public void onSuccess(ProcessHeadBean processHeadBean) {
                if (view != null) {
                    view.setProcessHead(processHeadBean);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getProcessHead(processname, processInstId)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取流程节点
     *
     * @param processId
     * @param type
     */
    public void loadProcessNodes(String processId, final String type) {
        // type is not sent to the server; it is captured and echoed back unchanged with the node
        // list.
        ResponseObserver<List<ProcessNodeBean>> rxSubscriber = new ResponseObserver<List<ProcessNodeBean>>() {

            @Override
            public void onSuccess(List<ProcessNodeBean> processNodeBeanList) {
                if (view != null) {
                    view.setProcessNodeListWithTag(processNodeBeanList, type);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // On error the view is reset instead of being given an empty list.
                    view.onDetailReset();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getProcessNodesById(processId)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    /**
     * 流程收回
     *
     * @param busid
     * @param currentactivityinstid
     * @param applyno
     * @param processname
     */
    public void rollbackProcess(String busid, String currentactivityinstid, String applyno, String
            processname, String processinstid) {
        // busid goes as a separate argument to the soaPc call, not in the body, and processname is
        // sent under activityDefName.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("currentActInstID", currentactivityinstid);
        paramsMap.put("applyNo", applyno);
        paramsMap.put("activityDefName", processname);
        paramsMap.put("processInstID", processinstid);
        RequestBody body = JsonUtil.toJsonBody(paramsMap);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                if (view != null) {
                    // Success needs returnValue to be exactly the String "true"; a Boolean true or
                    // any other value takes the failure branch, which cancels the detail and sends
                    // a warning with the rollback endpoint URL.
                    if ("true".equals(map.get("returnValue"))) {
                        view.onDetailRefresh();
                    } else {
                        view.onDetailCancel();
                        // 上传预警信息到监控系统
                        reportWarning("流程收回异常", paramsMap, map, ServerConfig.getSoaPcUrl()
                                + "ydsoa/com.yd.soa.bpsclient.comm.ajaxSubmit.rollback.biz.ext");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // Request errors cancel the detail but send no warning; warnings are raised
                    // only for a reply that says the rollback failed.
                    view.onDetailCancel();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        soaPcService.rollbackProcess(busid, body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 流程结办
     *
     * @param activityInstId
     * @param userId
     * @param userName
     * @param processInstId
     * @param activityDefId
     * @param activityName
     * @param applyNo
     */
    public void completeWorkItem(String activityInstId, String userId, String userName, String processInstId, String activityDefId,
                                 String activityName, String applyNo) {
        // Success refreshes the detail and any error cancels it. The loader is hidden in onFinish
        // but never shown in this method.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("activityInstID", activityInstId);
        paramsMap.put("userId", userId);
        paramsMap.put("userName", userName);
        paramsMap.put("processInstID", processInstId);
        paramsMap.put("activityDefId", activityDefId);
        paramsMap.put("activityInstName", activityName);
        paramsMap.put("applyNo", applyNo);
        // Sent to the application server with the flagged JSON form, unlike rollbackProcess and
        // stopProcess.
        RequestBody body = JsonUtil.toJsonBody(paramsMap, true);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    view.onDetailRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.onDetailCancel();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.postCompleteWorkItem(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 流程流程强制结束
     *
     * @param busid
     * @param currentactivityinstid
     * @param applyno
     * @param processname
     */
    public void stopProcess(String busid, String currentactivityinstid, String applyno, String
            processname, String processinstid) {
        // Same body shape as rollbackProcess, but success is judged by retCode instead of
        // returnValue, and the outcomes map to onDetailLoaded and onDetailBack.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("currentActInstID", currentactivityinstid);
        paramsMap.put("applyNo", applyno);
        paramsMap.put("activityDefName", processname);
        paramsMap.put("processInstID", processinstid);
        RequestBody body = JsonUtil.toJsonBody(paramsMap);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                if (view != null) {
                    // Only the exact String "1" succeeds. Example: retCode "0" calls onDetailBack
                    // and sends a warning with the request fields, the reply and the
                    // userStopProcessInst endpoint URL.
                    if ("1".equals(map.get("retCode"))) {
                        view.onDetailLoaded();
                    } else {
                        view.onDetailBack();
                        // 上传预警信息到监控系统
                        reportWarning("流程结束异常", paramsMap, map, ServerConfig.getSoaPcUrl()
                                + "ydsoa/com.yd.soa.bpsclient.comm.ajaxSubmit.userStopProcessInst.biz.ext");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.onDetailBack();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        soaPcService.stopProcess(busid, body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 流程流程强制终止
     *
     * @param processInstID
     * @param processdefname
     * @param userId
     * @param userName
     */
    public void terminateProcessInst(String processInstID, String processdefname, String userId, String userName) {
        // Unlike stopProcess this goes to the application server, and any successful response
        // counts as success with no reply field checked; errors send the view back.
        if (view != null)
            view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("processInstID", processInstID);
        params.put("processdefname", processdefname);
        params.put("userId", userId);
        params.put("userName", userName);
        RequestBody body = JsonUtil.toJsonBody(params, true);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    view.onDetailLoaded();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.onDetailBack();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.terminateProcess(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取未清借款余额
     *
     * @param busid
     * @param appdate
     * @param applyuserid
     * @param genuscostcenter
     */
    public void loadUnclearLoan(String busid, String appdate, String applyuserid, String genuscostcenter) {
        // The three fields are nested under paramMap:
        // {"paramMap":{"appdate":…,"applyuserid":…,"genuscostcenter":…}}. A JSONException is only
        // logged, leaving whatever was put before it.
        JSONObject jsonParent = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appdate", appdate);
            jsonObject.put("applyuserid", applyuserid);
            jsonObject.put("genuscostcenter", genuscostcenter);
            jsonParent.put("paramMap", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent through toRawBody as plain text, with busid as a separate argument to the soaPc
        // call.
        RequestBody body = JsonUtil.toRawBody(JSONObjectInstrumentation.toString(jsonParent));
        ResponseObserver<UnclearLoanBean> rxSubscriber = new ResponseObserver<UnclearLoanBean>() {
            @Override
            public void onSuccess(UnclearLoanBean unclearLoanBean) {
                // A null bean or a missing retMap gives onDetailEmpty; otherwise the uncleared
                // loan balance value is passed to setDetailUrl.
                if (unclearLoanBean == null || unclearLoanBean.getRetMap() == null) {
                    view.onDetailEmpty();
                } else {
                    view.setDetailUrl(unclearLoanBean.getRetMap().getUNCLEAREDLOANBALANCE());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.onDetailEmpty();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        soaPcService.getUnclearLoan(busid, body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取流程的信息组件
     *
     * @param processdefname 流程名称
     * @param processinstid  流程编号
     * @param currentactId   当前活动ID
     */
    public void loadProcessDetail(String processdefname, String processinstid, String
            currentactId, int operateType) {
        // operateType is sent under the key dataSize; the three identifiers go under
        // processdefname, processInstID and activityId.
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("processdefname", processdefname);
        map.put("processInstID", processinstid);
        map.put("activityId", currentactId);
        map.put("dataSize", operateType);
        RequestBody requestBody = JsonUtil.toJsonBody(map, true);
        ResponseObserver<List<ProcessDetailNewItemBean>> rxSubscriber = new ResponseObserver<List<ProcessDetailNewItemBean>>() {
            @Override
            public void onSuccess(List<ProcessDetailNewItemBean> processDetailNewItemBeanList) {
                if (view != null) {
                    view.setProcessDetailItems(processDetailNewItemBeanList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the base error handling runs; the view gets no empty list, and the loader
                // is cleared in onFinish.
                super.onError(e);
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.getDetailNewItemsByBody(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 加载子表ui控件信息
     *
     * @param busid
     * @param subTableName 子表名
     * @param currentactId 当前节点id
     */
    public void loadSubTableComponents(String busid, String subTableName, String currentactId, String processdefname, int currentpage, int pageSize, boolean isEdit, int row) {
        // isEdit and row are not sent; they are captured and echoed to setComponentGroups with the
        // result. currentpage is sent under pageNum.
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("busid", busid);
        map.put("subTableName", subTableName);
        map.put("activityId", currentactId);
        map.put("pageNum", currentpage);
        map.put("pageSize", pageSize);
        map.put("processdefname", processdefname);
        RequestBody requestBody = JsonUtil.toJsonBody(map, true);
        ResponseObserver<List<List<ComponentBean>>> rxSubscriber = new ResponseObserver<List<List<ComponentBean>>>() {
            @Override
            public void onSuccess(List<List<ComponentBean>> subTables) {
                if (view != null) {
                    view.setComponentGroups(subTables, isEdit, row);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.getComponentLists(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    /**
     * 获取我流程的流程列表
     *
     * @param empId
     * @param processdefname
     * @param flowno
     * @param busid
     * @param currentpage
     * @param pageSize
     * @param processname
     */
    public void loadProcessList(String empId, String processdefname, String flowno,
                                String busid, int currentpage, int pageSize,
                                boolean isNewProcess, String processname) {
        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> processBeanList) {
                if (view != null) {
                    // Page 1 replaces the list and any other page appends. Example: currentpage 2
                    // with three beans calls setProcessListMore with those three.
                    if (currentpage == 1) {
                        view.setProcessList(processBeanList);
                    } else {
                        view.setProcessListMore(processBeanList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // On error the view gets an empty list through the replacing setter whatever
                    // page was asked for, so a failed later page clears rows already shown.
                    view.setProcessList(new ArrayList<ProcessBean>());
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        // Two endpoints: the query-argument one takes pageSize before currentpage and gets null
        // for its last two arguments; the newer one takes a JSON body.
        if (!isNewProcess) {
            appService.getProcessesByApplicantRange(empId, processdefname, flowno, busid, pageSize, currentpage, null, null)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // This branch reads the employee id from PrefUtils and does not use the empId
            // argument.
            map.put("empId", PrefUtils.getEmpId());
            map.put("pageNum", currentpage);
            map.put("processdefname", processdefname);
            map.put("pageSize", pageSize);
            map.put("processType", processname);
            // paramStr is flowno when non-empty, otherwise busid. Example: flowno "" and busid
            // "B9" send "B9"; flowno "F1" sends "F1" whatever busid is.
            map.put("paramStr", TextUtils.isEmpty(flowno) ? busid : flowno);
            map.put("phone", PrefUtils.getPhone());
            RequestBody requestBody = JsonUtil.toJsonBody(map, true);
            appService.getProcessPageByRequest(requestBody)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        }
        // One subscriber, added once, whichever branch subscribed it.
        disposables.add(rxSubscriber);
    }

    /**
     * 获取子表数据
     *
     * @param orderCode      流程订单号
     * @param processdefid   流程名称
     * @param plateMark      表id
     * @param currentpage
     * @param HasCurrentInfo 是否需要参数
     * @param pageSize
     */
    public void loadSubDetail(String orderCode, String processdefid, String plateMark, int
            currentpage, int pageSize, boolean HasCurrentInfo) {
        // plateMark and HasCurrentInfo are not in the reply; they are captured and echoed to
        // setSubDetail. On error only HasCurrentInfo is passed on, to setDetailFlag.
        ResponseObserver<SubDetailBean> rxSubscriber = new ResponseObserver<SubDetailBean>() {
            @Override
            public void onSuccess(SubDetailBean subDetailBean) {
                if (view != null) {
                    view.setSubDetail(subDetailBean, plateMark, HasCurrentInfo);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.setDetailFlag(HasCurrentInfo);
                }
            }
        };
        appService.getSubDetail(orderCode, processdefid, plateMark, currentpage, pageSize)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取流程节点
     *
     * @param processinstid
     */
    public void loadNodeList(String processinstid) {
        // showLoading here and hideLoading in onFinish are called with no null test, so this must
        // run while a view is attached. Nodes are requested for the signed-in employee from
        // PrefUtils.
        view.showLoading();
        ResponseObserver<List<ProcessNodeBean>> rxSubscriber = new ResponseObserver<List<ProcessNodeBean>>() {

            @Override
            public void onSuccess(List<ProcessNodeBean> processNodeBeanList) {
                if (view != null) {
                    view.setProcessNodeList(processNodeBeanList);
                    view.hideLoading();
                }
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        };
        appService.getProcessNodes(PrefUtils.getEmpId(), processinstid)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 根据流程实例标识获取流程节点
     *
     * @param processinstid
     */
    public void loadNodeListByInst(String processinstid) {
        // Body-based variant keyed only by instance id: no employee id and no loader, and errors
        // get only the base handling.
        HashMap<String, Object> params = new HashMap<>();
        params.put("processInstID", processinstid);
        RequestBody body = JsonUtil.toJsonBody(params, true);
        ResponseObserver<List<ProcessNodeBean>> rxSubscriber = new ResponseObserver<List<ProcessNodeBean>>() {

            @Override
            public void onSuccess(List<ProcessNodeBean> processNodeBeanList) {
                if (view != null) {
                    view.setProcessNodeList(processNodeBeanList);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        appService.getProcessNodesByBody(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取节点信息
     *
     * @param userIds 用户的Id，可能有多个，用逗号隔开
     */
    public void loadNodeUsers(String userIds) {
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> params = new HashMap<>();
        // userIds goes as one string, such as "u1,u2", not as a JSON array.
        params.put("userIds", userIds);
        RequestBody body = JsonUtil.toJsonBody(params, true);
        ResponseObserver<List<NodeUserInfoBean>> rxSubscriber = new ResponseObserver<List<NodeUserInfoBean>>() {

            @Override
            public void onSuccess(List<NodeUserInfoBean> nodeUserInfoBeanList) {
                if (view != null) {
                    view.setNodeUserInfoList(nodeUserInfoBeanList);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appService.getNodeUsers(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取流程会话
     *
     * @param processinstid
     */
    public void loadProcessTalks(String processinstid) {
        // showLoading here and hideLoading in onFinish are called with no null test, so this must
        // only run while a view is attached.
        view.showLoading();
        ResponseObserver<List<ProcessTalkBean>> rxSubscriber = new ResponseObserver<List<ProcessTalkBean>>() {

            @Override
            public void onSuccess(List<ProcessTalkBean> processTalkBeanList) {
                if (view != null) {
                    view.setProcessTalkList(processTalkBeanList);
                }
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        };
        appService.getProcessTalks(processinstid)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 根据流程实例标识刷新流程会话
     *
     * @param processinstid
     */
    public void refreshProcessTalks(String processinstid) {
        // Unlike loadProcessTalks this posts a body that includes the signed-in employee id from
        // PrefUtils.
        if (view != null)
            view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("processInstID", processinstid);
        params.put("userId", PrefUtils.getEmpId());
        RequestBody body = JsonUtil.toJsonBody(params, true);
        ResponseObserver<List<ProcessTalkBean>> rxSubscriber = new ResponseObserver<List<ProcessTalkBean>>() {

            @Override
            public void onSuccess(List<ProcessTalkBean> processTalkBeanList) {
                if (view != null) {
                    view.setProcessTalkList(processTalkBeanList);
                }
                // 会话刷新则流程表也需要刷新
                EventPoster.post("refresh_show_process_list_event");
                // Both events are posted outside the view check, so other screens refresh their
                // process list and unread count even after this view has gone; they fire only on
                // success.
                EventPoster.post("unread_num");
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        };
        appService.getProcessTalksByBody(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 标记流程已读
     *
     * @param busid
     * @param processinstid
     * @param userid
     */
    public void markProcessNotified(String busid, String processinstid, String userid) {
        // Sent to the soaPc service with busid next to the body. The reply is ignored; only the
        // events below have an effect.
        HashMap<String, Object> params = new HashMap<>();
        params.put("processinstid", processinstid);
        params.put("userid", userid);
        RequestBody body = JsonUtil.toJsonBody(params);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> resultMap) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                // 刷新流程表和未读消息个数
                EventPoster.post("refresh_show_process_list_event");
                // Posted from onFinish instead of onSuccess, so they do not depend on the reply
                // content.
                EventPoster.post("unread_num");
            }
        };
        soaPcService.markTalksRead(busid, body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取服务器当前日期，失败时使用本机时间
     */
    public void loadServerDate() {
        ResponseObserver<Map<String, Long>> rxSubscriber = new ResponseObserver<Map<String, Long>>() {
            @Override
            public void onSuccess(final Map<String, Long> stringLongMap) {
                if (view != null) {
                    try {
                        // Any exception raised while reading nowDate or handing it to the view,
                        // such as from a null map, falls back to the device clock in milliseconds.
                        Long date = stringLongMap.get("nowDate");
                        view.setDate(date);
                    } catch (Exception e) {
                        view.setDate(new Date().getTime());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // A request error also uses device time, so an attached view receives a date
                    // on both the success and the error paths.
                    view.setDate(new Date().getTime());
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appService.getServerDate()
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
