/*
 * Approves a batch of processes passed in the intent as JSON. initData decodes the list and sends
 * one agree request per process through ProcessApprovalPresenter, and the AgreeView callbacks
 * count successes and failures to update the remaining-count text and the circular progress. When
 * setAgreeComplete finds every item agreed, it plays the success animation, posts deal logs and
 * finishes after one second. When every item has answered but some failed, it switches to an error
 * state, posts logs for the agreed ones and posts the refresh event. The hasException flag set
 * there turns the back button from a confirm dialog into an immediate exit.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.ui.widgets.CircleProgressBar;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessSubmitBean;
import com.prisalin.yunshome.todo.presenter.ProcessApprovalPresenter;
import com.prisalin.yunshome.todo.view.AgreeView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Instrumented
public class BulkApproveActivity extends BaseMvpActivity<ProcessApprovalPresenter> implements View.OnClickListener, AgreeView {
    /**
     * Serialises the list with Gson under PROCESS_LIST, the form initData decodes with a
     * TypeToken.
     */
    public static void start(Context context, List<ProcessBean> processBeans, String opinion) {
        Intent intent = new Intent(context, BulkApproveActivity.class);
        intent.putExtra(PROCESS_LIST, new Gson().toJson(processBeans));
        intent.putExtra(OPINION, opinion);
        context.startActivity(intent);

    }

    public static final String PROCESS_LIST = "process_list";
    public static final String OPINION = "opinion";

    private List<ProcessBean> processBeans;
    /**
     * Created on the first success, so it stays null when nothing was agreed; submitDealLogs
     * builds logs only from this list.
     */
    private List<ProcessBean> agreedProcessBeans;
    /**
     * Fixed from the decoded list size and used as the denominator for progress and the completion
     * checks.
     */
    private int totalCount;
    private int agreedCount;
    private int failedCount;
    private String opinion;

    private CircleProgressBar progressBar;
    private TextView leftNumView;
    private TextView statusView;
    private ImageView failedIconView;
    /**
     * Set only when the batch ends with failures; it changes how the back button behaves.
     */
    private boolean hasException;

    @Override
    public int getContentView() {
        return R.layout.todo_act_bulk_approve;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);
        progressBar = ViewFinder.findView(this, R.id.cpb_bulk);
        leftNumView = ViewFinder.findView(this, R.id.tv_bulk_left_num);
        statusView = ViewFinder.findView(this, R.id.tv_bulk_status);
        failedIconView = ViewFinder.findView(this, R.id.iv_bulk_failed);
        CommonTitleBar titleBar = ViewFinder.findView(this, R.id.ctb_bulk_approve);
        titleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new ProcessApprovalPresenter(this);
        String processBeanStr = getIntent().getStringExtra(PROCESS_LIST);
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProcessBean>>() {}.getType();
        // The TypeToken gives Gson the generic element type, so elements are decoded as
        // ProcessBean objects rather than maps.
        processBeans = gson.fromJson(processBeanStr, type);
        opinion = getIntent().getStringExtra(OPINION);
        totalCount = processBeans.size();
        statusView.setText(String.format("共%d条，正在为您审批...", totalCount));
        // Both counters are still zero here, so this shows the full count.
        leftNumView.setText(String.format("剩余%d条", totalCount - failedCount - agreedCount));
        // All requests are sent back to back without waiting; results arrive later through the
        // AgreeView callbacks in any order.
        for (int i = 0; i < totalCount; i++) {
            ProcessBean processBean = processBeans.get(i);
            approveProcess(processBean);
        }
    }

    /**
     * Builds the agree request body: identifiers from the bean, the stored employee id and token,
     * an empty busInfo object, and a nested approvalParam object.
     */
    private void approveProcess(ProcessBean processBean) {
        try {
            JSONObject json = new JSONObject();
            json.put("processdefname", processBean.getProcessDefName());
            json.put("processId", processBean.getProcessInstId());
            json.put("activityId", processBean.getActivityDefId());
            json.put("userId", PrefUtils.getEmpId());
            json.put("token", PrefUtils.getToken());
            json.put("busInfo", new JSONObject());

            JSONObject approvalParam = new JSONObject();
            approvalParam.put("processInstID", processBean.getProcessInstId());
            approvalParam.put("userid", PrefUtils.getEmpId());
            approvalParam.put("workItemID", processBean.getWorkItemId());
            // The opinion is joined with a fixed suffix; under Java string concatenation, a null
            // opinion becomes the text "null" before it.
            approvalParam.put("approvever", opinion + "app_yunhome_android_tongyi");
            json.put("approvalParam", approvalParam);
            presenter.agreeProcess(processBean, JSONObjectInstrumentation.toString(json), opinion);
        } catch (Exception e) {
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BulkApproveActivity.class);
        // Fast repeat taps close the instrumentation bracket and return early, so they cannot open
        // several dialogs.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            // After a failed batch, back posts the refresh event and leaves at once; otherwise the
            // user must confirm leaving mid-batch.
            if (hasException) {
                EventPoster.postEvent("refresh_approve");
                finish();
            } else {

                CommonDialog dialog = CommonDialog.create(this);
                dialog.setContent("返回将中断审批，是否继续？");
                dialog.setDoubleButtons("取消", "确定", new CommonDialog.OnDoubleButtonListener() {
                    @Override
                    public void onLeftClick(CommonDialog dialog, View v) {
                    }

                    @Override
                    public void onRightClick(CommonDialog dialog, View v) {
                        // Confirming leaves without posting the refresh event.
                        finish();
                    }
                });
                dialog.showWithCancelable(true);
            }
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setAgreeSuccess(ProcessBean processBean) {
        if (agreedProcessBeans == null) {
            agreedProcessBeans = new ArrayList<>();
        }
        agreedProcessBeans.add(processBean);
        agreedCount++;
        // Remaining = total minus failed minus agreed; e.g. total 4, 1 failed and 2 agreed leave 1
        // and give progress (1+2)*100/4 = 75.0.
        leftNumView.setText(String.format("剩余%d条", totalCount - failedCount - agreedCount));
        progressBar.setProgressWithAnimation((float) ((failedCount + agreedCount) * 100.0 / totalCount));
    }

    @Override
    public void setAgreeFailed() {
        failedCount++;
        leftNumView.setText(String.format("剩余%d条", totalCount - failedCount - agreedCount));
        progressBar.setProgressWithAnimation((float) ((failedCount + agreedCount) * 100.0 / totalCount));
    }

    /**
     * Does nothing while items are still outstanding; the two branches split on whether every
     * answered item was agreed.
     */
    @Override
    public void setAgreeComplete() {
        LottieAnimationView view = findViewById(R.id.lav_bulk_success);
        if (agreedCount == totalCount) {
            leftNumView.setVisibility(View.GONE);
            view.playAnimation();
            submitDealLogs();
            // All agreed: the success animation plays, and the screen closes after the delay.
            finishWithDelay();
        } else if (agreedCount + failedCount == totalCount) {
            hasException = true;
            leftNumView.setVisibility(View.GONE);
            failedIconView.setVisibility(View.VISIBLE);
            statusView.setText(String.format("有【%d】条流程审批遇到异常，返回重试", failedCount));
            showExceptionDialog();
            submitDealLogs();
            EventPoster.postEvent("refresh_approve");

        }
    }

    /**
     * Builds one log entry per agreed process, with handle type "1", approval type "Android" and
     * the app custom result as JSON notes, then posts the list on the process_add_deal_log event.
     * Failed items are not logged.
     */
    private void submitDealLogs() {
        if (CollectionUtils.isNotEmpty(agreedProcessBeans)) {
            List<ProcessSubmitBean> processSubmitBeanList = new ArrayList<>();
            for (ProcessBean bean : agreedProcessBeans) {
                ProcessSubmitBean processSubmitBean = new ProcessSubmitBean();
                processSubmitBean.setProcessId(bean.getProcessInstId());
                processSubmitBean.setProcessName(bean.getProcessInstName());
                processSubmitBean.setProcessDefName(bean.getProcessDefName());
                processSubmitBean.setActivitId(bean.getActivityDefId());
                processSubmitBean.setHandleId(PrefUtils.getEmpId());
                processSubmitBean.setHandleName(PrefUtils.getEmpName());
                processSubmitBean.setHandleContents(opinion);
                processSubmitBean.setHandleType("1");
                processSubmitBean.setProcessTime(bean.getCreatetime());
                processSubmitBean.setAgentId(PrefUtils.getProxyEmpId());
                processSubmitBean.setApplerId(bean.getApplerid());
                processSubmitBean.setApplerName(bean.getAppler());
                processSubmitBean.setApprovalType("Android");
                processSubmitBean.setProcessType(bean.getProcessType());
                processSubmitBean.setProcessNotes(JsonUtil.getGson().toJson(bean.getAppCustomResult()));
                processSubmitBeanList.add(processSubmitBean);
            }
            EventPoster.post(R.id.process_add_deal_log, processSubmitBeanList);
        }
    }

    private void showExceptionDialog() {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setTitle("示例应用-流程审批异常");
        dialog.setContent("点击极速反馈，极速分析处理问题。");
        dialog.setDoubleButtons("取消", "极速反馈", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {

            }

            @Override
            public void onRightClick(CommonDialog dialog, View v) {

            }
        });
        dialog.showWithCancelable(true);
    }

    private void finishWithDelay() {
        // The Handler is created on the thread that calls this, so the post runs there one second
        // later, holding the success screen before the refresh event and finish.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventPoster.postEvent("refresh_approve");
                finish();
            }
        }, 1000);
    }
}
