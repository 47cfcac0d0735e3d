/*
 * Confirms approval or rejection of one or more workflow processes passed in as JSON intent
 * extras. The user enters an opinion and, where the process needs it, supplies a stored, drawn or
 * captured signature. initData picks agree or reject mode from the "from" extra and asks the
 * presenter for reject nodes or sign status. The confirm button goes to submitApprove or
 * submitReject, which choose a presenter call by process type, list size and signature state.
 * Presenter results return through the OpinionView callbacks; the signed single-process chain runs
 * signature upload, pending file uploads, form save, then the agree request, carrying state in
 * signPath, pendingFiles and uploadedCount.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.SignView;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.adapter.OpinionAdapter;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.OpinionBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.bean.ProcessRejectNodeBean;
import com.prisalin.yunshome.todo.bean.ProcessSubmitBean;
import com.prisalin.yunshome.todo.bean.RequestProcessAgreeBean;
import com.prisalin.yunshome.todo.bean.SignStatusBean;
import com.prisalin.yunshome.todo.dialog.ApproveOpinionDialog;
import com.prisalin.yunshome.todo.presenter.TodoApprovePresenter;
import com.prisalin.yunshome.todo.util.LengthLimitWatcher;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.view.OpinionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's OpinionView, so each asynchronous network result lands in one of the
 * callback methods below and continues the flow from there.
 */
public class ApproveActivity extends BaseMvpActivity<TodoApprovePresenter> implements View.OnClickListener, OpinionView{
    public static final String TAG = ApproveActivity.class.getSimpleName();
    public static final String PROCESS_LIST = "process_list"; //流程列表数据
    public static final String PROCESS_ITEM_LIST = "process_item_list"; //流程修改的组件
    public static final String OPINION_BEAN = "opinion_bean"; //常用意见
    public static final String FROM = "from";

    /**
     * Only FROM_AGREE is ever compared against; any other value of the "from" extra puts the
     * screen in reject mode in both initData and onClick.
     */
    public static int FROM_AGREE = 0;
    public static int FROM_REJECT = 1;

    /**
     * Request codes passed to startActivityForResult-based screens and matched again in
     * onActivityResult; REQUEST_EDIT_OPINION reloads opinions, REQUEST_SIGN reads a signature
     * image path.
     */
    public static final int REQUEST_EDIT_OPINION = 0;
    public static final int REQUEST_SIGN = 1;


    private CommonTitleBar titleBar;
    private TextView approveText;

    /**
     * submitApprove requires a signature only while this layout is visible, and only setSignStatus
     * makes it visible, when the server reports autograph "Y".
     */
    private LinearLayout signLayout; //签名区域最外层布局

    private RelativeLayout rejectLayout;
    private TextView rejectNodeText; //驳回节点
    private EditText opinionEdit; //审批意见
    private SignView signView; // 签名区域
    private ImageView signForeground; //签名图片
    private TextView opinionCountView;
    private List<ProcessBean> processList;
    private List<ProcessDetailNewItemBean> detailItems;
    private List<ProcessRejectNodeBean.ParticipantBean> rejectNodeList;
    private ProcessBean currentProcess; //当前处理的流程
    private OpinionBean selectedOpinion;
    private List<OpinionBean> opinionList;
    private int from;
    private OpinionAdapter opinionAdapter;
    private OptionsPickerView opinionPicker;
    private ProcessRejectNodeBean.ParticipantBean selectedRejectNode;
    /**
     * Three signature sources are tried in order when agreeing: a non-empty signUrl is sent as is,
     * otherwise signBitmap, otherwise a bitmap rendered from signView is uploaded; signPath
     * receives whichever URL is finally submitted.
     */
    private Bitmap signBitmap; // 签名bitmap
    private String signUrl; // 签名地址
    private String signPath; // 提交的签名路径
    private String processType;
    private boolean signable;
    /**
     * Counts both successful and failed results of the per-process special-definition path; when
     * it equals processList.size() the summary is shown. It is never reset, so one screen instance
     * handles one batch.
     */
    private int handledCount = 0; //已经处理的条数
    /**
     * Reset in uploadFiles and compared with pendingFiles.size() in uploadFileSuccess to detect
     * that the last pending file has finished uploading.
     */
    private int uploadedCount; //已经上传成功的条数
    private List<FileBean> pendingFiles; // 表单内待上传的文件列表
    /**
     * Comma-separated ids built by the special-definition callbacks; a comma is appended after
     * each id except the one that completes the batch.
     */
    private StringBuffer approvedIds = new StringBuffer();//审批成功的流程唯一代码
    private StringBuffer failedIds = new StringBuffer();//审批失败的流程唯一代码

    /**
     * Serialises the beans with Gson so initData can rebuild them; the list must hold at least one
     * process, since initData reads index 0 as the current process.
     */
    public static void start(Context context, int from, List<ProcessBean> beans) {
        Intent intent = new Intent(context, ApproveActivity.class);
        intent.putExtra("process_list",new Gson().toJson(beans));
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Also passes the edited form components; initData keeps only those whose tagStatus is "1",
     * and those are what the form save and JSON agree paths submit.
     */
    public static void start(Context context, int from, List<ProcessBean> beans, List<ProcessDetailNewItemBean> processDetailNewItemBeanList) {
        Intent intent = new Intent(context, ApproveActivity.class);
        intent.putExtra("process_list",new Gson().toJson(beans));
        intent.putExtra("from", from);
        intent.putExtra("process_item_list",new Gson().toJson(processDetailNewItemBeanList));
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_approve;
    }

    @Override
    public void initView() {
        titleBar = ViewFinder.findView(this, R.id.ctb_approve);
        approveText = ViewFinder.findView(this, R.id.tv_approve);

        opinionEdit = ViewFinder.findView(this, R.id.et_opinion);
        opinionCountView = ViewFinder.findView(this, R.id.tv_opinion_num);
        rejectLayout = ViewFinder.findView(this, R.id.rl_reject);
        rejectNodeText = ViewFinder.findView(this, R.id.tv_reject_node);
        signLayout = ViewFinder.findView(this,R.id.ll_sign);
        ViewFinder.findView(this,R.id.ll_change).setOnClickListener(this);
        rejectLayout.setOnClickListener(this);
        ViewFinder.findView(this,R.id.tv_approve).setOnClickListener(this);
        ViewFinder.findView(this,R.id.ll_common_opinion).setOnClickListener(this);
        titleBar.setOnBackClickListener(this);
        signForeground = ViewFinder.findView(this,R.id.iv_sign_foreground);
        signView = ViewFinder.findView(this,R.id.sv);

        // Caps the opinion at 500 characters and reports the count in opinionCountView.
        opinionEdit.addTextChangedListener(new LengthLimitWatcher(opinionCountView, 500));

        // Any touch on the stored-signature overlay discards signUrl and signBitmap and hides the
        // overlay, exposing the SignView for drawing; returning false lets the touch continue to
        // other handlers.
        signForeground.setOnTouchListener((View v, MotionEvent event) -> {
            LogDispatcher.error(TAG, "onTouch: " + event.getAction());
            signUrl = null;
            signBitmap = null;
            signForeground.setVisibility(View.GONE);
            return false;
        });

        ViewFinder.findView(this, R.id.ll_clear).setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        from = intent.getIntExtra(FROM, 0);
        // Both lists come from JSON extras; detailItems may be null when the short start overload
        // was used, which the isNotEmpty checks further down allow for.
        processList = new Gson().fromJson(getIntent().getStringExtra(PROCESS_LIST), new TypeToken<List<ProcessBean>>() {
        }.getType());
        detailItems = new Gson().fromJson(getIntent().getStringExtra(PROCESS_ITEM_LIST), new TypeToken<List<ProcessDetailNewItemBean>>() {
        }.getType());

        // Drops every component whose tagStatus is not "1"; removing through the iterator avoids a
        // ConcurrentModificationException while walking the list.
        if (CollectionUtils.isNotEmpty(detailItems)) {
            Iterator<ProcessDetailNewItemBean> iterator = detailItems.iterator();
            while (iterator.hasNext()) {
                ProcessDetailNewItemBean processDetailNewItemBean = iterator.next();
                if (!"1".equals(processDetailNewItemBean.getTagStatus())) {
                    iterator.remove();
                }
            }
        }
        presenter = new TodoApprovePresenter(this);
        currentProcess = processList.get(0);
        // signable decides whether the signature-based agree and reject APIs are used, and whether
        // reject nodes come from the new or the old endpoint.
        signable = ProcessFormUtils.isType1Process(currentProcess);
        processType = currentProcess.getProcessType();
        if (from == FROM_AGREE) {
            titleBar.setTitle("同意");
            approveText.setText("确定同意");
            opinionEdit.setText("同意");
            opinionEdit.setSelection(opinionEdit.getText().toString().length());
            // Sign status is queried only for a single signable process; batches never trigger
            // setSignStatus, so the signature layout is not turned on for them here.
            if (signable && processList.size() == 1) {
                presenter.loadSignStatus(currentProcess);
            }
        } else {
            // Type-3 processes load no reject nodes and hide the reject row, because submitReject
            // sends them through batchApproveProcess with flag "0" instead of a node-based reject.
            if (!ProcessFormUtils.isType3(processType)) {
                if (signable) {
                    presenter.getNewProcessRejectNodes(currentProcess.getActivityInstId());
                } else {
                    presenter.getProcessRejectNodes(currentProcess.getActivityInstId(), currentProcess.getProcessInstId());
                }
            }
            titleBar.setTitle("驳回");
            approveText.setText("确定驳回");
            opinionEdit.setText("不同意");
            rejectLayout.setVisibility(ProcessFormUtils.isType3(processType) ? View.GONE : View.VISIBLE);
        }
        // Runs in both modes, so a stored signature image is preloaded into the overlay even
        // before any sign status arrives.
        loadSignUrl();
    }

    /**
     * Takes the first entry of the stored employee's sign results; when its URL is non-empty it
     * becomes signUrl, is shown in the overlay and is stored as the SignView tag.
     */
    private void loadSignUrl() {
        String url = null;
        EmpInfoBean empInfo = PrefUtils.getEmpInfo();
        if (null != empInfo && CollectionUtils.isNotEmpty(empInfo.getEmpSignResults())) {
            url = empInfo.getEmpSignResults().get(0).getSignUrl();
            signUrl = url;
        }
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtils.loadUrlWithFallback(this, url, signForeground);
            signView.setTag(url);
        }
    }

    /**
     * Every tap first passes ClickFilter, which drops rapid repeats on the same view so a double
     * tap cannot submit twice.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.rl_reject) {
            showRejectNodePicker();
        } else if (id == com.prisalin.yunshome.todo.R.id.tv_approve) {
            // An empty opinion stops both agree and reject; the text is prefilled with a default
            // in initData, so this only triggers when the user clears it.
            String opinion = opinionEdit.getText().toString();
            if (TextUtils.isEmpty(opinion)) {
                ToastUtils.show("请输入审批意见");
                return;
            }
            // 判断是否同意
            if (from == FROM_AGREE) {
                submitApprove(opinion);
            } else {
                submitReject(opinion);
            }
        } else if (id == com.prisalin.yunshome.todo.R.id.ll_add_opinion) {
            // Limits common opinions to five, counted from the items currently in the adapter.
            if (opinionAdapter.getItemCount() >= 5) {
                ToastUtils.show("最多只能添加5个常用原因");
                return;
            }
            showEditOpinionDialog(null);
        } else if (id == R.id.ll_clear) { //清除签字
            LogDispatcher.error(TAG, "onClick: clear");
            signView.clear();
            signForeground.setVisibility(View.VISIBLE);
            signForeground.setImageResource(R.drawable.common_ic_sign_touch);
            signUrl = null;
            signBitmap = null;
        } else if (id == R.id.ll_change) {
            // Opens the signature-capture screen; the image path it returns is handled under
            // REQUEST_SIGN in onActivityResult.
            ProcessSignActivity.start(this, REQUEST_SIGN);
        } else if (id == R.id.ll_common_opinion) {
            // Only requests the list; the opinion dialog opens when the presenter calls
            // setOpinionList.
            reloadOpinions();
        }
    }

    /**
     * 审批驳回
     */
    private void submitReject(String opinion) {

        // Type-3 rejects reuse the batch approval call on a one-element list with flag "0"; no
        // reject node is needed for them.
        if (ProcessFormUtils.isType3(processType)) {
            List<ProcessBean> processBeans = new ArrayList<ProcessBean>(){{
                add(currentProcess);
            }};

            presenter.batchApproveProcess(processBeans, opinion, "0");

        } else {
            // Other types need a target node, either preselected by updateRejectNodeLabel or
            // chosen in the picker.
            if (selectedRejectNode == null) {
                ToastUtils.show("请选择驳回节点");
                return;
            }
            // The signable branch sends the opinion with a mobile marker appended and the node's
            // definition id; the other branch sends the opinion with a fixed suffix plus the raw
            // opinion and the work item id.
            if (signable) {
                presenter.rejectProcessWithSign(currentProcess.getActivityInstId(), //当前流程节点实例id
                        selectedRejectNode.getActivityDefId(), //驳回节点id
                        currentProcess.getProcessInstId(), //流程实例id
                        currentProcess.getApplyNo(), //申请单号
                        opinion + "（移动端审批）", //驳回意见
                        currentProcess.getActivityInstName(), //当前流程节点
                        currentProcess.getActivityDefId()); //当前流程节点定义id
            } else {
                presenter.rejectProcess(opinion + "app_yunhome_android_bohui",
                        currentProcess.getProcessInstId(), //流程实例id
                        selectedRejectNode.getActivityDefId(), //驳回节点唯一代码
                        currentProcess.getWorkItemId(), //流程节点实例ID
                        opinion); //意见
            }
        }


    }

    /**
     * 审批通过
     */
    private void submitApprove(String opinion) {

        // Three routes: type 3 sends every process in one batch call with flag "1"; a special
        // process definition sends one request per process and counts results in the
        // approveDingTravelProcess callbacks; all others split into single and batch handling
        // below.
        if (ProcessFormUtils.isType3(processType)) {
            presenter.batchApproveProcess(processList, opinion, "1");
        } else if (ProcessFormUtils.isSpecialProcessDef(currentProcess.getProcessDefName())) {
            showLoading();
            for (ProcessBean bean : processList) {
                try {
                    presenter.approveDingTravelProcess(bean, opinion);
                } catch (JSONException e) {
                    // A JSON error is rethrown unchecked, so it stops the loop at that process and
                    // propagates out of onClick, and the remaining processes are not sent.
                    throw new RuntimeException(e);
                }
            }
        } else {
            // Single-process handling applies when there is at most one process and the type is
            // not "4". Example: one signable process of type "2" with a visible signature layout,
            // no signUrl and a drawing on signView goes to the bitmap upload branch.
            if (processList.size() <= 1 && !"4".equals(processType)) {
                if (signable) {
                    if (signLayout.getVisibility() == View.VISIBLE) {
                        // At least one of the three signature sources must be present; a stored
                        // URL, a captured bitmap or strokes on the SignView each satisfy it.
                        if (signBitmap == null && TextUtils.isEmpty(signUrl) && !signView.isHasSign()) {
                            ToastUtils.show("审批未签名");
                            return;
                        }
                        // A stored URL is submitted directly with no upload; otherwise storage
                        // permission is requested and the captured bitmap, or a bitmap rendered
                        // from the SignView when none was captured, is uploaded, continuing in
                        // uploadBitmapSuccess.
                        if (!TextUtils.isEmpty(signUrl)) {
                            signPath = signUrl;
                            submitWithSignature();
                        } else {
                            RxPermissions rxPermissions = new RxPermissions(this);
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                                if (granted) {
                                    presenter.uploadBitmap(signBitmap == null ? signView.getSignBitmap(true, -1) : signBitmap);
                                } else {
                                    PermissionDialogHelper.showPermissionDeniedDialog(ApproveActivity.this, "外部存储");
                                }
                            });
                        }
                    } else { // 不用签名提交
                        // The signature layout is hidden, so the agree goes out with whatever
                        // signPath currently holds, which is null unless an earlier upload set it.
                        submitWithSignature();
                    }
                } else {
                    // Non-signable single processes are agreed through the JSON body built in
                    // submitAgreeWithJson.
                    submitAgreeWithJson(opinion);
                }
            } else {

                // Batches: signable processes go to the employee-based batch agree, type "4" to
                // the batch detail submit with flag "1", and everything else is handed to
                // BulkApproveActivity, closing this screen.
                if (signable) {
                    submitAgreeByEmp(opinion);
                } else if ("4".equals(processType)) {
                    presenter.submitBatchProcessDetails(currentProcess.getProcessDefName(), "1", processList, opinion);
                } else {
                    BulkApproveActivity.start(this, processList, opinion);
                    finish();
                }
            }
        }

    }

    /**
     * 提交同意：有表单修改数据时先上传文件并保存表单
     */
    private void submitWithSignature() {
        // With edited form components the form must be saved before agreeing, so control goes
        // files, then form, then agree; with none it agrees right away.
        if (CollectionUtils.isNotEmpty(detailItems)) {
            uploadFiles();
        } else {
            submitAgree(opinionEdit.getText().toString());
        }
    }

    /**
     * 以JSON参数提交同意
     */
    private void submitAgreeWithJson(String opinion) {
        // busInfo starts from the first component's packageJson map, changed in place, and each
        // component writes its vModel key with its savedValue, so later components win on equal
        // keys. Example: packageJson {a:"1"} and components a="2", b="3" give busInfo {a:"2",
        // b:"3"}.
        try {
            JSONObject jsonObject = new JSONObject();
            if (CollectionUtils.isNotEmpty(detailItems)) {
                ProcessDetailNewItemBean processDetailNewItemBean = detailItems.get(0);
                HashMap<String, String> packageJson = processDetailNewItemBean.getPackageJson();
                for (ProcessDetailNewItemBean processDetailNewItemBean2 : detailItems) {
                    packageJson.put(processDetailNewItemBean2.getVModel(), processDetailNewItemBean2.getSavedValue());
                }
                JSONObject busInfo = new JSONObject();
                for (Map.Entry<String, String> entry : packageJson.entrySet()) {
                    busInfo.put(entry.getKey(), entry.getValue());
                }
                jsonObject.put("busInfo", busInfo);
            } else {
                jsonObject.put("busInfo", new JSONObject());
            }
            jsonObject.put("processdefname", currentProcess.getProcessDefName());
            jsonObject.put("processId", currentProcess.getProcessInstId());
            jsonObject.put("activityId", currentProcess.getActivityDefId());
            jsonObject.put("userId", PrefUtils.getEmpId());
            jsonObject.put("token", PrefUtils.getToken());
            JSONObject approvalParam = new JSONObject();
            approvalParam.put("processInstID", currentProcess.getProcessInstId());
            approvalParam.put("userid", PrefUtils.getEmpId());
            approvalParam.put("workItemID", currentProcess.getWorkItemId());
            // The approver field carries the opinion with a fixed suffix, while the plain opinion
            // is passed separately so the success callback records it unchanged.
            approvalParam.put("approvever", opinion + "app_yunhome_android_tongyi");
            jsonObject.put("approvalParam", approvalParam);
            presenter.agreeProcess(jsonObject.toString(), opinion);
        } catch (Exception ignored) {
        }
    }

    /**
     * 上传表单内的待上传文件
     */
    private void uploadFiles() {
        // Both are reset on every call so a repeated submit starts counting from zero against a
        // freshly built list.
        uploadedCount = 0; // 已上传文件数量
        pendingFiles = new ArrayList<>(); // 待上传文件列表
        if (CollectionUtils.isNotEmpty(detailItems)) {
            for (ProcessDetailNewItemBean component : detailItems) {
                switch (component.getModelType()) {
                    // Table components are scanned cell by cell across all rows, and only
                    // upload-type cells contribute pending files.
                    case "table":
                        List<List<ComponentBean>> tableList = component.getSubTagValues();
                        if (CollectionUtils.isEmpty(tableList)) {
                            break;
                        }
                        for (List<ComponentBean> rowList : tableList) {
                            for (ComponentBean tableComponent : rowList) {
                                switch (tableComponent.getModelType()) {
                                    case "imgupload":
                                    case "fileupload":
                                        collectPendingFiles(pendingFiles, tableComponent);
                                        break;
                                }
                            }
                        }
                        break;

                    case "imgupload":
                    case "fileupload":
                        collectPendingFiles(pendingFiles, component);
                        break;
                }
            }
        }
        // Loading stays visible across the whole file, form and agree chain; the failure callbacks
        // for uploads and form save hide it.
        showLoading();
        // With nothing to upload the form is saved immediately; otherwise one upload per file is
        // started and uploadFileSuccess saves the form once the success count reaches the list
        // size.
        if (CollectionUtils.isEmpty(pendingFiles)) {
            submitProcessForm();
        } else {
            for (FileBean fileBean : pendingFiles) {
                // The uploads are started together and completion is detected only by count, so
                // the order in which results arrive does not matter.
                presenter.uploadFile(fileBean);
            }
        }

    }

    @Override
    public void uploadBitmapFailed() {
        ToastUtils.show("上传签名图片失败");
        hideLoading();
    }

    @Override
    public void uploadBitmapSuccess(String url) {
        // The uploaded URL becomes signPath, and the flow continues exactly like the stored-URL
        // case.
        signPath = url;
        submitWithSignature();
    }

    /**
     * Failures record the process instance id and successes the serial id. Example with three
     * processes, A failing then B and C succeeding: failedIds becomes "A,", approvedIds "B,C", and
     * handling C triggers showApproveResult.
     */
    @Override
    public void approveDingTravelProcessFailed(ProcessBean item) {
        failedIds.append(item.getProcessInstId());
        handledCount++;
        if (handledCount != processList.size()) {
            failedIds.append(",");
        } else {
            showApproveResult();
        }
    }

    @Override
    public void approveDingTravelProcessSuccess(ProcessBean item) {
        approvedIds.append(item.getSerId());
        handledCount++;
        if (handledCount == processList.size()) {
            showApproveResult();
        } else {
            approvedIds.append(",");
        }

    }

    /**
     * With no successes it shows a failure dialog that refreshes and closes on confirm; otherwise
     * it asks the presenter to remove the approved ids, and the summary follows in
     * hideDingTravelProcessSuccess.
     */
    private void showApproveResult() {
        if (approvedIds.toString().length() < 1) {
            CommonDialog commonDialog = CommonDialog.create(this);
            // The count comes from splitting on commas; String.split drops trailing empty strings,
            // so "A," counts as one failure.
            commonDialog.setContent("审批失败" + failedIds.toString().split(",").length + "条流程，流程号为" + failedIds.toString());
            commonDialog.setSingleButton("确定", (dialog, view) -> {
                EventPoster.post("refresh_approve");
                finish();
            });
            commonDialog.setTitle("提示");
            commonDialog.showWithCancelable(false);
            return;
        }

        //通知服务器隐藏消息
        presenter.removeDingTravelProcess(approvedIds.toString());

    }

    /**
     * With no failures the toast reports processList.size() successes; otherwise a non-cancelable
     * dialog lists the failed ids and closes the screen on confirm.
     */
    @Override
    public void hideDingTravelProcessSuccess() {
        hideLoading();
        EventPoster.post("refresh_approve");
        int failLen = failedIds.toString().length();
        if (failLen < 1) {
            ToastUtils.show("审批成功" + processList.size() + "条，失败0条");
            finish();
        } else {
            CommonDialog commonDialog = CommonDialog.create(this);
            commonDialog.setContent("审批失败" + failedIds.toString().split(",").length + "条流程，流程号为" + failedIds.toString());
            commonDialog.setSingleButton("确定", (dialog, view) -> {
                finish();
            });
            commonDialog.setTitle("提示");
            commonDialog.showWithCancelable(false);
        }
    }

    /**
     * 收集未上传的文件到待上传队列
     */
    private void collectPendingFiles(List<FileBean> pendingFiles, ComponentBean component) {
        // A file is pending when it has a local path but no server path; files already carrying a
        // server path are not uploaded again.
        if (CollectionUtils.isNotEmpty(component.getFileList())) {
            for (FileBean fileBean : component.getFileList()) {
                if (!TextUtils.isEmpty(fileBean.getLocalPath()) && TextUtils.isEmpty(fileBean.getFilePath())) {
                    pendingFiles.add(fileBean);
                }
            }
        }
    }

    /**
     * 提交表单修改数据
     */
    private void submitProcessForm() {
        // formId and busid are taken from the first components that carry them, possibly two
        // different ones, and the scan stops once both are found.
        String formId = null;
        String busid = null;
        //公共表单里面的formId busid提取出来
        for (ProcessDetailNewItemBean detailNewItemBean : detailItems) {
            if (detailNewItemBean.getFormId() != null) {
                formId = detailNewItemBean.getFormId();
            }
            if (detailNewItemBean.getBusId() != null) {
                busid = detailNewItemBean.getBusId();
            }
            if (formId != null && busid != null) {
                break;
            }
        }
        // Both ids are required to save; without them a toast is shown and loading hidden, and the
        // agree is not sent.
        if (formId != null && busid != null) {
            JSONObject dataJson = new JSONObject();
            try {
                dataJson.put("formId", formId);
                dataJson.put("empId", PrefUtils.getEmpId());
                dataJson.put("empName", PrefUtils.getEmpName());
                dataJson.put("applyId", currentProcess.getApplerid());
                dataJson.put("processInstID", currentProcess.getProcessInstId());
                dataJson.put("activityDefId", currentProcess.getActivityDefId());
                JSONObject busJsonData = new JSONObject();
                busJsonData.put("busid", busid);
                // Upload components become arrays of name and url objects, tables become arrays of
                // row objects keyed by each cell's vModel using the cell's defaultValue, and all
                // other components use savedValue.
                for (ProcessDetailNewItemBean detailNewItemBean : detailItems) {
                    if ("imgupload".equals(detailNewItemBean.getModelType()) || "fileupload".equals(detailNewItemBean.getModelType())) { //文件上传
                        putFileField(busJsonData, detailNewItemBean);
                    } else if ("table".equals(detailNewItemBean.getModelType())) {
                        if (CollectionUtils.isEmpty(detailNewItemBean.getSubTagValues())) {
                            busJsonData.put(detailNewItemBean.getVModel(), new JSONArray());
                            continue;
                        }
                        List<List<ComponentBean>> tableList = detailNewItemBean.getSubTagValues();
                        JSONArray jsonArray = new JSONArray();
                        for (List<ComponentBean> rowList : tableList) {
                            JSONObject itemJson = new JSONObject();
                            for (ComponentBean tableComponent : rowList) {
                                if ("imgupload".equals(tableComponent.getModelType()) || "fileupload".equals(tableComponent.getModelType())) {
                                    putFileField(itemJson, tableComponent);
                                } else {
                                    itemJson.put(tableComponent.getVModel(), tableComponent.getDefaultValue());
                                }
                            }
                            jsonArray.put(itemJson);
                        }
                        busJsonData.put(detailNewItemBean.getVModel(), jsonArray);
                    } else {
                        busJsonData.put(detailNewItemBean.getVModel(), detailNewItemBean.getSavedValue());
                    }
                }
                dataJson.put("busJson", busJsonData);
                // A successful save reaches saveProcessDetailSuccess, which sends the agree
                // request.
                presenter.saveProcessDetails(dataJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show("formId or busid is null");
            hideLoading();
        }

    }

    /**
     * Files with no server path or no name are skipped, so local-only files are never sent.
     * Example: three files where one lacks a server path give a two-entry array. An empty or null
     * list still writes an empty array so the key is always present.
     */
    private void putFileField(JSONObject busJsonData, ComponentBean detailNewItemBean) throws JSONException {
        if (CollectionUtils.isNotEmpty(detailNewItemBean.getFileList())) {
            JSONArray fileJson = new JSONArray();
            for (FileBean fileBean : detailNewItemBean.getFileList()) {
                if (TextUtils.isEmpty(fileBean.getFilePath())) {
                    continue;
                }
                if (TextUtils.isEmpty(fileBean.getFileName())) {
                    continue;
                }
                JSONObject fileJsonItem = new JSONObject();
                fileJsonItem.put("name", fileBean.getFileName());
                fileJsonItem.put("url", fileBean.getFilePath());
                fileJson.put(fileJsonItem);
            }
            busJsonData.put(detailNewItemBean.getVModel(), fileJson);
        } else {
            busJsonData.put(detailNewItemBean.getVModel(), new JSONArray());
        }
    }


    /**
     * Requires stored employee info; when it is missing the user is told, an event asking for the
     * info is posted, and the agree is not sent. signPath may be null when no signature was
     * required.
     */
    private void submitAgree(String opinion) {
        EmpInfoBean empInfoBean = PrefUtils.getEmpInfo();
        if (empInfoBean == null) {
            ToastUtils.show("获取人员信息失败");
            EventPoster.postData(com.prisalin.yunshome.common.R.id.get_emp_info, null);
            return;
        }
        RequestProcessAgreeBean bean = new RequestProcessAgreeBean();
        bean.setWorkItemID(currentProcess.getWorkItemId());
        bean.setProcessInstID(currentProcess.getProcessInstId());
        bean.setUserId(empInfoBean.getUserid());
        bean.setUserName(empInfoBean.getEmpname());
        bean.setApplyNo(currentProcess.getApplyNo());
        bean.setSignDesc(opinion + "（移动端审批）");
        bean.setActivityDefId(currentProcess.getActivityDefId());
        bean.setActivityInstName(currentProcess.getActivityInstName());
        bean.setSignPath(signPath);
        presenter.agreeProcessWithBean(bean);
    }

    /**
     * Sends every process in one call with the stored employee info and the opinion carrying the
     * mobile marker; like submitAgree, it stops when the employee info is missing.
     */
    private void submitAgreeByEmp(String opinion) {
        EmpInfoBean empInfoBean = PrefUtils.getEmpInfo();
        if (empInfoBean == null) {
            ToastUtils.show("获取人员信息失败");
            EventPoster.postData(com.prisalin.yunshome.common.R.id.get_emp_info, null);
            return;
        }
        presenter.batchAgreeProcessNew(processList, empInfoBean, opinion + "（移动端审批）");
    }


    @Override
    public void setProcessRejectNodeList(ProcessRejectNodeBean data) {
        // A null result keeps the previous node list, and the default node is still looked up
        // again.
        if (data != null) {
            rejectNodeList = data.getParticipantList();
        }
        updateRejectNodeLabel();
    }

    @Override
    public void setNewProcessRejectNodeList(List<ProcessRejectNodeBean.ParticipantBean> data) {
        rejectNodeList = data;
        updateRejectNodeLabel();
    }

    /**
     * Preselects the first node whose activity definition id is "handler" and shows it as
     * participant name plus activity name; if none matches, the selection stays unset and the user
     * must pick one.
     */
    private void updateRejectNodeLabel() {
        if (CollectionUtils.isNotEmpty(rejectNodeList)) {
            for (int i = 0; i < rejectNodeList.size(); i++) {
                ProcessRejectNodeBean.ParticipantBean item = rejectNodeList.get(i);
                String defId = item.getActivityDefId();
                if ("handler".equals(defId)) {
                    selectedRejectNode = item;
                    rejectNodeText.setText(selectedRejectNode.getPartiName() + "-" + selectedRejectNode.getActivityInstName());
                    break;
                }
            }
        }
    }

    /**
     * Order: toast, list-refresh event, a submit record with handle type "2", close, then an event
     * asking the caller to open the next pending process.
     */
    @Override
    public void setRejectSuccess(String opinion) {
        ToastUtils.show("驳回成功");
        EventPoster.post("refresh_approve");
        saveProcessSubmit(opinion, "2");
        finish();
        EventPoster.postData(R.id.check_deal_next_process, ""); //查看下一条待处理流程
    }

    @Override
    public void rejectProcessFailed() {
        showApproveFailedDialog();
    }

    /**
     * Builds a record of the handled process and posts it as an event; callers pass handle type
     * "1" for agree and "2" for reject, and the notes hold the Gson JSON of the process's custom
     * result.
     */
    private void saveProcessSubmit(String opinion, String handleType) {
        ProcessSubmitBean submitBean = new ProcessSubmitBean();
        submitBean.setProcessId(currentProcess.getProcessInstId());
        submitBean.setProcessName(currentProcess.getProcessInstName());
        submitBean.setProcessDefName(currentProcess.getProcessDefName());
        submitBean.setActivitId(currentProcess.getActivityDefId());
        submitBean.setHandleId(PrefUtils.getEmpId());
        submitBean.setHandleName(PrefUtils.getEmpName());
        submitBean.setHandleContents(opinion);
        submitBean.setHandleType(handleType);
        submitBean.setProcessTime(currentProcess.getCreatetime());
        submitBean.setAgentId(PrefUtils.getProxyEmpId());
        submitBean.setApplerId(currentProcess.getApplerid());
        submitBean.setApplerName(currentProcess.getAppler());
        submitBean.setApprovalType("Android");
        submitBean.setProcessType(currentProcess.getProcessType());
        String notes = JsonUtil.getGson().toJson(currentProcess.getAppCustomResult());
        submitBean.setProcessNotes(notes);
        EventPoster.postData(R.id.process_agree_num, submitBean);
    }

    @Override
    public void setAgreeSuccess(String opinion) {
        ToastUtils.show("审批成功");
        EventPoster.post("refresh_approve");
        saveProcessSubmit(opinion, "1");
        finish();
        EventPoster.postData(R.id.check_deal_next_process, ""); //查看下一条待处理流程
    }

    @Override
    public void agreeProcessFailed() {
        showApproveFailedDialog();
    }

    /**
     * Shown for both agree and reject failures; it can be dismissed by back or by tapping outside.
     */
    private void showApproveFailedDialog() {
        CommonDialog commonDialog = CommonDialog.create(this);
        commonDialog.setTitle("示例应用-流程审批异常");
        commonDialog.setContent("点击极速反馈，极速分析处理问题。");
        commonDialog.setDoubleButtons("取消", "极速反馈", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {

            }

            @Override
            public void onRightClick(CommonDialog dialog, View v) {

            }
        });
        commonDialog.showWithCancelable(true);
    }

    /**
     * Each delivered list opens a new dialog, so every reload, including those after add, edit or
     * delete, shows the opinion sheet again.
     */
    @Override
    public void setOpinionList(List<OpinionBean> opinionList) {
        this.opinionList = opinionList;
        showOpinionDialog();
    }

    /**
     * Both the add and edit entries use REQUEST_EDIT_OPINION, so a RESULT_OK return reloads and
     * reopens the list. The adapter is reused across dialogs, but its listener is rebound each
     * time so a tap dismisses the dialog currently shown.
     */
    private void showOpinionDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.todo_dialog_process_opinion, null);
        Dialog dialog = new AlertDialog.Builder(this, R.style.BottomDialog)
                .setView(dialogView).create();
        ViewFinder.findChild(dialogView, R.id.ll_opinion_close).setOnClickListener(l -> dialog.dismiss());
        Group groupEmpty = ViewFinder.findChild(dialogView, R.id.group_empty_view);
        RecyclerView rvOpinion = ViewFinder.findChild(dialogView, R.id.rv_opinion);
        rvOpinion.setLayoutManager(new LinearLayoutManager(this));
        TextView tvOpinionEdit = ViewFinder.findChild(dialogView, R.id.tv_opinion_edit);
        ViewFinder.findChild(dialogView, R.id.ll_opinion_add).setOnClickListener(l -> {
            startActivityForResult(ProcessAddOpinionActivity.getIntent(null, this), REQUEST_EDIT_OPINION);
            dialog.dismiss();
        });
        tvOpinionEdit.setOnClickListener(l -> {
            CommonOpinionActivity.start(this, REQUEST_EDIT_OPINION);
            dialog.dismiss();
        });
        // An empty or null list shows the empty view and hides both the list and the edit entry.
        if (CollectionUtils.isEmpty(opinionList)) {
            groupEmpty.setVisibility(View.VISIBLE);
            rvOpinion.setVisibility(View.GONE);
            tvOpinionEdit.setVisibility(View.GONE);
        } else {
            tvOpinionEdit.setVisibility(View.VISIBLE);
            groupEmpty.setVisibility(View.GONE);
            rvOpinion.setVisibility(View.VISIBLE);
            if (opinionAdapter == null) {
                opinionAdapter = new OpinionAdapter(this, opinionList, false);
            } else {
                opinionAdapter.updateOpinions(opinionList);
            }
            opinionAdapter.setOnOpinionListener(new OpinionAdapter.OnOpinionActionListener() {
                @Override
                public void onItemClick(OpinionBean bean) {
                    selectedOpinion = bean;
                    opinionEdit.setText(bean.getApprovalTemp()); // 选择常用意见
                    opinionEdit.setSelection(bean.getApprovalTemp().length());
                    dialog.dismiss();
                }
            });
            rvOpinion.setAdapter(opinionAdapter);
        }
        // The window is adjusted after show(): docked at the bottom, with no decor padding and the
        // full screen width.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * A null bean means a new opinion, so the id sent is null; setEditOpinionSuccess later tells
     * add from edit by whether the returned id is empty.
     */
    private void showEditOpinionDialog(OpinionBean bean) {
        new ApproveOpinionDialog(this, bean, (dialog, bean2, content) -> {
            dialog.dismiss();
            String id = bean2 == null ? null : bean2.getSerId();
            presenter.editOpinion(id, PrefUtils.getEmpId(), PrefUtils.getEmpName(), content);
        }).showEditor();
    }

    @Override
    public void getProcessRejectNodeListFailed() {

    }

    @Override
    public void getOpinionListFailed() {

    }


    @Override
    public void batchAgreeProcessNewSuccess() {
        ToastUtils.show("批量审批成功");
        EventPoster.post("refresh_approve");
        finish();
    }

    @Override
    public void setEditOpinionSuccess(String id) {
        // An empty id means the opinion was added rather than edited; either way the list is
        // reloaded and the dialog reopens.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.show("添加成功");
        } else {
            ToastUtils.show("修改成功");
        }
        reloadOpinions();
    }

    public void deleteOpinionSuccess() {
        ToastUtils.show("删除成功");
        reloadOpinions();
    }

    /**
     * The form is saved only once every pending upload has reported success; a single failure
     * hides loading, and the count never reaches the list size, so the form is not saved.
     */
    @Override
    public void uploadFileSuccess(FileBean fileBean) {
        uploadedCount++;
        if (uploadedCount == pendingFiles.size()) {
            submitProcessForm();
        }
    }

    @Override
    public void uploadFileFailed() {
        hideLoading();
        ToastUtils.show("保存流程修改数据失败");
    }

    @Override
    public void saveProcessDetailSuccess() {
        // The opinion is trimmed on this path, while the direct path through submitWithSignature
        // sends it untrimmed.
        submitAgree(opinionEdit.getText().toString().trim());
    }

    @Override
    public void saveProcessDetailFailed() {
        ToastUtils.show("保存流程修改数据失败");
        hideLoading();
    }

    private void reloadOpinions() {
        presenter.loadOpinions(PrefUtils.getEmpId());
    }

    /**
     * Only autograph "Y" shows the signature layout and reloads the stored sign URL into the
     * overlay; any other value leaves the layout as laid out.
     */
    @Override
    public void setSignStatus(SignStatusBean data) {
        if ("Y".equals(data.getAutograph())) {
            signLayout.setVisibility(View.VISIBLE);
            hideLoading();
            EmpInfoBean empInfo = PrefUtils.getEmpInfo();
            if (null != empInfo && CollectionUtils.isNotEmpty(empInfo.getEmpSignResults())) {
                signUrl = empInfo.getEmpSignResults().get(0).getSignUrl();
            }
            loadSignImage();
        }
    }

    private void loadSignImage() {
        if (!TextUtils.isEmpty(signUrl)) {
            ImageLoadUtils.loadUrlWithFallback(this, signUrl, signForeground);
        }
    }

    @Override
    public void getSignStatusFailed() {

    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * 展示流程驳回节点选择界面
     */
    private void showRejectNodePicker() {
        // A new picker is built on each call; the selected first-column index indexes
        // rejectNodeList directly, and the custom confirm button calls returnData to fire
        // onOptionsSelect before dismissing.
        if (CollectionUtils.isEmpty(rejectNodeList)) {
            ToastUtils.show("流程节点列表为空");
            return;
        }
        //条件选择器初始化
        opinionPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectedRejectNode = rejectNodeList.get(options1);
                rejectNodeText.setText(selectedRejectNode.getPartiName() + "-" + selectedRejectNode.getActivityInstName());
            }
        })
                .setLayoutRes(R.layout.todo_layout_reject_node_pick_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ViewFinder.findChild(v, R.id.tv_attendance_reject_node).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                opinionPicker.returnData();
                                opinionPicker.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();
        opinionPicker.setPicker(rejectNodeList);

        // The slide animation, bottom gravity and dim amount are applied only when the picker
        // provides a dialog with a window.
        Dialog mDialog = opinionPicker.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        opinionPicker.show();
    }

    /**
     * Only RESULT_OK results are handled. For REQUEST_SIGN the file at the returned path is
     * decoded: on success the bitmap replaces any stored URL and is shown in the overlay; if
     * decoding fails, the existing signUrl image is loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_OPINION:
                    reloadOpinions();
                    break;
                case REQUEST_SIGN:
                    if (data != null && data.getStringExtra("path") != null) {
                        String path = data.getStringExtra("path");
                        signBitmap = BitmapFactory.decodeFile(path);
                        if (signBitmap != null) {
                            signUrl = null;
                            signForeground.setVisibility(View.VISIBLE);
                            signForeground.setImageBitmap(signBitmap);
                        } else {
                            loadSignImage();
                        }
                    }
                    break;
            }
        }
    }
}
