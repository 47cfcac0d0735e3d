/*
 * Backs the approve and reject screen: it loads sign status, reject nodes and saved opinions,
 * uploads signature images and form files, saves edited form data, and sends single, batch and
 * reject requests, reporting each result to OpinionView on the main thread. Most calls go to
 * appService; the older reject-node and rollback calls go to soaService and use plain Observers
 * that read the reply themselves. Every subscription joins one CompositeDisposable that detach
 * disposes before nulling the view, so every callback checks the view first. showLoading and
 * hideLoading bracket the longer submits, and processItem builds the per-process entry that
 * several request bodies share.
 */
package com.prisalin.yunshome.todo.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.OpinionBean;
import com.prisalin.yunshome.todo.bean.ProcessRejectNodeBean;
import com.prisalin.yunshome.todo.bean.RequestProcessAgreeBean;
import com.prisalin.yunshome.todo.bean.SignStatusBean;
import com.prisalin.yunshome.todo.view.OpinionView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 审批（同意/驳回）页的请求：驳回节点、签名、表单保存、单条与批量审批、常用意见。
 */
public class TodoApprovePresenter implements MvpPresenter {

    /**
     * Null after detach; every callback and both loading helpers test it before use.
     */
    private OpinionView view;
    /**
     * Shared by all requests so detach can cancel them in one call.
     */
    private CompositeDisposable disposables;
    private TodoProcessApi appService;
    private TodoProcessApi soaService;

    public TodoApprovePresenter(OpinionView view) {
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
            // Pending requests are cancelled before the view is dropped, so disposed observers
            // receive no further events.
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

    /**
     * 流程当前节点是否需要手写签名
     */
    public void loadSignStatus(ProcessBean processBean) {
        HashMap<String, Object> params = new HashMap<>();
        // The body identifies the current step by definition name, instance id and activity
        // definition id.
        params.put("processdefname", processBean.getProcessDefName());
        params.put("processId", processBean.getProcessInstId());
        params.put("activityId", processBean.getActivityDefId());
        ResponseObserver<SignStatusBean> rxSubscriber = new ResponseObserver<SignStatusBean>() {
            @Override
            public void onSuccess(SignStatusBean signStatusBean) {
                if (view != null) {
                    // The bean is passed on without checking its autograph value.
                    view.setSignStatus(signStatusBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.getSignStatusFailed();
                }
            }
        };
        appService.getSignStatus(JsonUtil.toRequestBody(params, true))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 新流程的可驳回节点
     */
    public void getNewProcessRejectNodes(String activityInstId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityInstId", activityInstId);
        ResponseObserver<List<ProcessRejectNodeBean.ParticipantBean>> rxSubscriber =
                new ResponseObserver<List<ProcessRejectNodeBean.ParticipantBean>>() {
                    @Override
                    public void onSuccess(List<ProcessRejectNodeBean.ParticipantBean> list) {
                        if (view != null) {
                            // The list goes to the view exactly as received, null or empty
                            // included.
                            view.setNewProcessRejectNodeList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.getProcessRejectNodeListFailed();
                        }
                    }
                };
        appService.getRejectParticipants(JsonUtil.toRequestBody(params, true))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 旧流程的可驳回节点
     */
    public void getProcessRejectNodes(String activityInstId, String processInstId) {
        HashMap<String, Object> params = new HashMap<>();
        // Keys use the upper-case ID spelling, activityInstID and processInstID, unlike the
        // camel-case activityInstId of the new-process call above.
        params.put("activityInstID", activityInstId);
        params.put("processInstID", processInstId);
        soaService.getRejectNode(JsonUtil.toJsonBody(params))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<ProcessRejectNodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A plain Observer has no self-registration, so its disposable is added
                        // here on subscribe.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ProcessRejectNodeBean bean) {
                        if (view != null) {
                            view.setProcessRejectNodeList(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.getProcessRejectNodeListFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 批量类流程的同意（flag "1"）或驳回（flag "0"）
     */
    public void batchApproveProcess(List<ProcessBean> processList, String opinion, String flag) {
        // Delegates unchanged; submitBatchProcessDetails sends the very same request.
        submitCenterApproval(processList, opinion, flag);
    }

    /**
     * 第 4 类流程的多条同意
     */
    public void submitBatchProcessDetails(String processDefName, String flag, List<ProcessBean> processList, String opinion) {
        // Same request as batchApproveProcess; only the argument order differs.
        submitCenterApproval(processList, opinion, flag);
    }

    /**
     * Builds one approveProcess body for all given processes: a processList of processItem entries
     * plus opinion, flag and the current employee's id and name. Flag "1" is reported as agreement
     * and any other value as rejection, on both success and failure. An empty list still sends a
     * request with an empty processList.
     */
    private void submitCenterApproval(List<ProcessBean> processList, String opinion, String flag) {
        // Shown before the request; onFinish below hides it.
        showLoading();
        List<Map<String, Object>> items = new ArrayList<>();
        // One entry per bean in list order, e.g. three beans give a processList of three maps.
        for (ProcessBean bean : processList) {
            items.add(processItem(bean));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("processList", items);
        params.put("opinion", opinion);
        params.put("flag", flag);
        params.put("empId", PrefUtils.getEmpId());
        params.put("empName", PrefUtils.getEmpName());
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view == null) {
                    return;
                }
                if ("1".equals(flag)) {
                    view.setAgreeSuccess(opinion);
                } else {
                    view.setRejectSuccess(opinion);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null) {
                    return;
                }
                if ("1".equals(flag)) {
                    view.agreeProcessFailed();
                } else {
                    view.rejectProcessFailed();
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        };
        appService.approveProcess(JsonUtil.toRequestBody(params, true))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Returns a fresh mutable HashMap so callers can add keys: approveDingTravelProcess adds
     * serId, and batchAgreeProcessNew adds applyNo and activityInstName.
     */
    private Map<String, Object> processItem(ProcessBean bean) {
        HashMap<String, Object> item = new HashMap<>();
        item.put("processInstId", bean.getProcessInstId());
        item.put("processDefName", bean.getProcessDefName());
        item.put("workItemId", bean.getWorkItemId());
        item.put("activityDefId", bean.getActivityDefId());
        return item;
    }

    /**
     * 需签名的新流程驳回到指定节点
     */
    public void rejectProcessWithSign(String activityInstId, String rejectActivityDefId, String processInstId,
                                      String applyNo, String opinion, String activityInstName, String activityDefId) {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityInstId", activityInstId);
        // rejectActivityDefId is sent as backActivityDefId, while activityDefId is sent under its
        // own name.
        params.put("backActivityDefId", rejectActivityDefId);
        params.put("processInstId", processInstId);
        params.put("applyNo", applyNo);
        params.put("opinion", opinion);
        params.put("activityInstName", activityInstName);
        params.put("activityDefId", activityDefId);
        // The acting user's id and name come from PrefUtils at call time.
        params.put("userId", PrefUtils.getEmpId());
        params.put("userName", PrefUtils.getEmpName());
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.setRejectSuccess(opinion);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.rejectProcessFailed();
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        };
        // Uses backToActivity rather than approveProcess; success reports the opinion through
        // setRejectSuccess.
        appService.backToActivity(JsonUtil.toRequestBody(params, true))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 旧流程驳回：打回到所选节点，retCode 为 "1" 即成功
     */
    public void rejectProcess(String approveOpinion, String processInstId, String rejectActivityDefId,
                              String workItemId, String opinion) {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // approveOpinion is sent as approvever, while only opinion is reported to the view, so the
        // two can differ.
        params.put("approvever", approveOpinion);
        params.put("processInstID", processInstId);
        params.put("activityDefID", rejectActivityDefId);
        params.put("workItemID", workItemId);
        params.put("userid", PrefUtils.getEmpId());
        soaService.rollbackToNode(JsonUtil.toJsonBody(params))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        // Loading is hidden in both onNext and onError, the places a result
                        // arrives; onComplete does nothing.
                        hideLoading();
                        if (view == null) {
                            return;
                        }
                        // String.valueOf accepts a retCode of any type; a missing key reads "null"
                        // and counts as failure.
                        if ("1".equals(String.valueOf(result.get("retCode")))) {
                            view.setRejectSuccess(opinion);
                        } else {
                            view.rejectProcessFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (view != null) {
                            view.rejectProcessFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 钉钉出差类流程，一条一个请求（与批量审批同一接口，列表里只有这一条）
     */
    public void approveDingTravelProcess(ProcessBean bean, String opinion) throws JSONException {
        // Starts from processItem, adds serId, and sends it as a one-element processList, so each
        // call approves exactly one process.
        Map<String, Object> item = processItem(bean);
        item.put("serId", bean.getSerId());
        JSONObject params = new JSONObject();
        params.put("processList", new JSONArray().put(new JSONObject(item)));
        params.put("opinion", opinion);
        // Flag is fixed to "1", so this path can only agree, and unlike submitCenterApproval no
        // empName is sent.
        params.put("flag", "1");
        params.put("empId", PrefUtils.getEmpId());
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.approveDingTravelProcessSuccess(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.approveDingTravelProcessFailed(bean);
                }
            }
        };
        appService.approveProcess(JsonUtil.jsonToRequestBody(params.toString()))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 审批成功的钉钉出差流程，通知服务器不再展示
     */
    public void removeDingTravelProcess(String serIds) {
        HashMap<String, Object> params = new HashMap<>();
        // serIds is sent as the single string the caller passes, alongside the current employee
        // id.
        params.put("serIds", serIds);
        params.put("empId", PrefUtils.getEmpId());
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The view has no failure callback here; errors stop at ResponseObserver's own
                // handling.
                if (view != null) {
                    view.hideDingTravelProcessSuccess();
                }
            }

            @Override
            public void onFinish() {
                // hideLoading runs although this method never shows loading itself, so it hides
                // any indicator an earlier call left open.
                hideLoading();
            }
        };
        appService.hideDingTravelProcesses(JsonUtil.toRequestBody(params, true))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 上传手写签名图片
     */
    public void uploadBitmap(Bitmap bitmap) {
        // Loading is shown before the file is written, so the catch below must hide it again.
        showLoading();
        File file;
        try {
            // The upload needs a file part, so the bitmap is first written to a temporary PNG; PNG
            // is lossless, so the quality value 100 is ignored.
            file = File.createTempFile("sign", ".png");
            // try-with-resources closes the stream, so the PNG is fully written before the upload
            // reads it.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            // Any failure creating or writing the file ends here: loading is hidden, the view is
            // told, and no request is sent.
            hideLoading();
            if (view != null) {
                view.uploadBitmapFailed();
            }
            return;
        }
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> result) {
                if (view == null) {
                    return;
                }
                // A missing or empty url counts as failure even though the request itself
                // succeeded.
                if (TextUtils.isEmpty(result.get("url"))) {
                    view.uploadBitmapFailed();
                } else {
                    view.uploadBitmapSuccess(result.get("url"));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.uploadBitmapFailed();
                }
            }

            @Override
            public void onFinish() {
                // The temporary PNG is deleted once the observer finishes, after the upload has
                // read it.
                file.delete();
            }
        };
        // The fileType part is fixed to png to match the file written above.
        appService.uploadFileMsg(filePart(file, "png"))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 上传表单里选的一个文件，成功后写回它的服务器地址
     */
    public void uploadFile(FileBean fileBean) {
        // The local path must name a readable file; OkHttp reads it only when the request body is
        // written, not at this point.
        File file = new File(fileBean.getLocalPath());
        String name = file.getName();
        // The suffix is the text after the last dot, or null when there is no dot or the only dot
        // is the first character, e.g. report.pdf gives pdf, archive.tar.gz gives gz, and README
        // or .bashrc give null.
        String suffix = name.lastIndexOf(".") > 0 ? name.substring(name.lastIndexOf(".") + 1) : null;
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> result) {
                if (view == null) {
                    return;
                }
                if (TextUtils.isEmpty(result.get("url"))) {
                    view.uploadFileFailed();
                } else {
                    // The caller's FileBean is updated in place with the returned url and then
                    // handed back to the view.
                    fileBean.setFilePath(result.get("url"));
                    view.uploadFileSuccess(fileBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.uploadFileFailed();
                }
            }
        };
        appService.uploadFileMsg(filePart(file, suffix))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Builds a multipart form with the file under the part name file and, when the suffix is not
     * null, a fileType text part, e.g. suffix pdf adds fileType=pdf while a null suffix adds
     * nothing.
     */
    private MultipartBody filePart(File file, String suffix) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestFile);
        if (suffix != null) {
            builder.addFormDataPart("fileType", suffix);
        }
        return builder.build();
    }

    /**
     * 同意（带表单数据的 JSON）
     */
    public void agreeProcess(String json, String opinion) {
        // Shows loading, hides it in onFinish, and reports only the opinion back on success.
        showLoading();
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.setAgreeSuccess(opinion);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.agreeProcessFailed();
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        };
        // The caller's JSON string is sent as given, without any check here.
        appService.agreeWithForm(JsonUtil.jsonToBody(json))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 保存审批时修改的表单数据，成功后再提交同意
     */
    public void saveProcessDetails(JSONObject data) {
        // Only saves the form; the agree request is not sent from here, and success just calls
        // saveProcessDetailSuccess.
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.saveProcessDetailSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.saveProcessDetailFailed();
                }
            }
        };
        appService.saveBusInfo(JsonUtil.jsonToBody(data.toString()))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 新流程单条同意（可带签名地址）
     */
    public void agreeProcessWithBean(RequestProcessAgreeBean bean) {
        showLoading();
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    // The opinion reported back is the bean's signDesc.
                    view.setAgreeSuccess(bean.getSignDesc());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.agreeProcessFailed();
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        };
        appService.agreeProcess(JsonUtil.toRequestBody(JsonUtil.getGson().toJson(bean)))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 新流程多条同意
     */
    public void batchAgreeProcessNew(List<ProcessBean> processList, EmpInfoBean empInfoBean, String opinion) {
        showLoading();
        List<Map<String, Object>> items = new ArrayList<>();
        for (ProcessBean bean : processList) {
            // Each entry extends processItem with applyNo and activityInstName.
            Map<String, Object> item = processItem(bean);
            item.put("applyNo", bean.getApplyNo());
            item.put("activityInstName", bean.getActivityInstName());
            items.add(item);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("processList", items);
        // User id and name come from the passed EmpInfoBean, not PrefUtils, and the opinion
        // travels as signDesc.
        params.put("userId", empInfoBean.getUserid());
        params.put("userName", empInfoBean.getEmpname());
        params.put("signDesc", opinion);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.batchAgreeProcessNewSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // Failure reuses agreeProcessFailed, while success has its own batch callback.
                    view.agreeProcessFailed();
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        };
        appService.batchAgreeProcesses(JsonUtil.toRequestBody(params, true))
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 新增（serId 为空）或修改常用意见
     */
    public void editOpinion(String serId, String empId, String empName, String content) {
        // Only success reaches the view; the returned OpinionBean is ignored and serId is echoed
        // back, which is empty or null for a new opinion.
        ResponseObserver<OpinionBean> rxSubscriber = new ResponseObserver<OpinionBean>() {
            @Override
            public void onSuccess(OpinionBean opinionBean) {
                if (view != null) {
                    view.setEditOpinionSuccess(serId);
                }
            }
        };
        appService.saveOpinion(serId, empId, empName, content)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Fetches the employee's saved opinions and passes the list to the view as received, or calls
     * getOpinionListFailed on error.
     */
    public void loadOpinions(String empId) {
        ResponseObserver<List<OpinionBean>> rxSubscriber = new ResponseObserver<List<OpinionBean>>() {
            @Override
            public void onSuccess(List<OpinionBean> list) {
                if (view != null) {
                    view.setOpinionList(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.getOpinionListFailed();
                }
            }
        };
        appService.getOpinions(empId)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Null-checked, so a call after detach does nothing instead of throwing.
     */
    private void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    private void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
