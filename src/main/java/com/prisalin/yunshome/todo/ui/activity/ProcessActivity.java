/*
 * Shows the detail screen for one workflow item and can step through a queue of further items. The
 * launch helpers pack the item, and optionally up to 50 queued items, as JSON extras. initData
 * decodes those extras and asks the presenter for data. The presenter answers through the
 * ApplierView callbacks, which fill the fields and end in showDetailFragment, where a fresh
 * ProcessDetailFragment replaces any earlier one. When a MessageEvent asks to deal with the next
 * item, checkIfJumpToNext drops the head of the queue and starts this activity again for the new
 * head.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.listener.KeyboardHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.ui.widgets.LarkTitleBar;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.ProcessApplierBean;
import com.prisalin.yunshome.todo.bean.ProcessPathBean;
import com.prisalin.yunshome.todo.search.ProcessDetailFragment;
import com.prisalin.yunshome.todo.presenter.ProcessDetailPresenter;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.view.ApplierView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待办流程详情页
 */
@Instrumented
public class ProcessActivity extends BaseMvpActivity<ProcessDetailPresenter> implements View.OnClickListener, KeyboardHelper.KeyboardListener, ApplierView {

    /**
     * Values for the "from" extra. They are stored in fromType, passed on to the detail fragment,
     * and mapped by getFromType. Only 1, 3, 4 and 6 have a code there.
     */
    public static final int FROM_OTHER = 0;//其他情况
    public static final int FROM_DISPOSE = 1;// 从待办页面过来
    public static final int FROM_CC = 2;//从抄送页面过来
    public static final int FROM_SENDED = 3;// 已发页面
    public static final int FROM_DONE = 4;// 已办页面
    public static final int FROM_ONLY_READ = 5;
    public static final int FROM_SEARCH = 6;// search页面

    /**
     * The detail fragment is added under this tag so that showDetailFragment can find and remove
     * the previous one when it rebuilds.
     */
    public static final String TAG_DETAIL = "DetailFragment";

    private ProcessBean processBean;
    /**
     * Set by the first non-empty detail response. While it is non-empty, a later response with tag
     * 0 is treated as the previous-serial follow-up and merged into attendanceDetailBean instead
     * of replacing it.
     */
    private List<AttendanceDetailBean> attendanceDetailBeanList;
    private AttendanceDetailBean attendanceDetailBean;
    private ProcessApplierBean processApplierBean;
    private ProcessPathBean processPathBean;
    private Fragment detailFragment;

    private int fromType;
    private boolean isNotification;
    /**
     * The queue of pending items, with the current item at index 0. When it is null or holds one
     * entry, finishing the current item closes the screen.
     */
    private ArrayList<ProcessBean> processBeanList;

    private LarkTitleBar titleBar;

    /**
     * Used only for the delayed next-item dialog, so that onDestroy can cancel just that pending
     * post.
     */
    private final Handler nextDialogHandler = new Handler();

    /**
     * No queue is sent, so checkIfJumpToNext will simply finish this screen.
     */
    public static void start(Context context, ProcessBean bean, int from) {
        Intent intent = new Intent(context, ProcessActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("process_bean", JsonUtil.getInstance().toJson(bean));
        context.startActivity(intent);
    }

    /**
     * The is_notification flag is read in initData and handed to the detail fragment.
     */
    public static void startFromNotification(Context context, ProcessBean bean, int from) {
        Intent intent = new Intent(context, ProcessActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("process_bean", JsonUtil.getInstance().toJson(bean));
        intent.putExtra("is_notification", true);
        context.startActivity(intent);
    }

    public static void start(Context context, ProcessBean bean, ArrayList<ProcessBean> processBeanList, int from) {
        Intent intent = new Intent(context, ProcessActivity.class);
        intent.putExtra("from", from);
        if (CollectionUtils.isNotEmpty(processBeanList)) {
            // Lists longer than 50 are cut to their first 50. For example, 120 entries send
            // indices 0 to 49, the same as a list of exactly 50.
            if (processBeanList.size() > 50) {
                intent.putExtra("process_list", JsonUtil.getInstance().toJson(processBeanList.subList(0, 50)));
            } else {
                intent.putExtra("process_list", JsonUtil.getInstance().toJson(processBeanList));
            }
        }
        intent.putExtra("process_bean", JsonUtil.getInstance().toJson(bean));
        context.startActivity(intent);
    }

    /**
     * Same extras as the queue variant of start, plus show_next_dialog. That flag makes initData
     * show the next-item dialog after one second.
     */
    public static void startShowNextDialog(Context context, ProcessBean bean, ArrayList<ProcessBean> processBeanList, int from) {
        Intent intent = new Intent(context, ProcessActivity.class);
        intent.putExtra("from", from);
        if (CollectionUtils.isNotEmpty(processBeanList)) {
            if (processBeanList.size() > 50) {
                intent.putExtra("process_list", JsonUtil.getInstance().toJson(processBeanList.subList(0, 50)));
            } else {
                intent.putExtra("process_list", JsonUtil.getInstance().toJson(processBeanList));
            }
        }
        intent.putExtra("process_bean", JsonUtil.getInstance().toJson(bean));
        intent.putExtra("show_next_dialog", true);
        context.startActivity(intent);
    }

    /**
     * Adds the from_talk_list flag next to the single item.
     */
    public static void start(Context context, ProcessBean bean, int from, boolean fromTalkList) {
        Intent intent = new Intent(context, ProcessActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("from_talk_list", fromTalkList);
        intent.putExtra("process_bean", JsonUtil.getInstance().toJson(bean));
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in initData would still return the old extras and reload
        // the previous item.
        setIntent(intent);
        initData();
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_process;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending showNextProcessDialog post so it cannot run once the activity is gone.
        nextDialogHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // check_deal_next_process advances the queue. worth_apply_change_price refetches the
        // detail with that id as the tag, so setProcessDetail stores and rebroadcasts the data
        // without rebuilding the fragment.
        if (messageEvent.eventId == R.id.check_deal_next_process) {
            checkIfJumpToNext();
        } else if (messageEvent.eventId == R.id.worth_apply_change_price) {
            presenter.getProcessDetail(processBean.getProcessDefName() + ".xq", processBean.getProcessInstId(), R.id.worth_apply_change_price);
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        titleBar = ViewFinder.find(this, R.id.lark_title_bar);
        titleBar.setOnBackClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        titleBar.setOnCloseClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        titleBar.setOnTextClickListener(v -> {
            // The title text opens ProcessCCActivity for the current item.
            ProcessCCActivity.start(this, processBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void initData() {
        // A new presenter is created on every call, including calls coming from onNewIntent.
        presenter = new ProcessDetailPresenter(this);
        // Clearing the list makes the next detail response count as a first load, so a reused
        // instance does not merge the new item into the old record.
        if (CollectionUtils.isNotEmpty(attendanceDetailBeanList)) {
            attendanceDetailBeanList = null;
        }
        fromType = getIntent().getIntExtra("from", 0);
        isNotification = getIntent().getBooleanExtra("is_notification", false);
        // The dialog waits 1000 ms and then shows on top of the screen being loaded.
        if (getIntent().getBooleanExtra("show_next_dialog", false)) {
            nextDialogHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNextProcessDialog();
                }
            }, 1000);
        }

        // If the extra is missing, processBean keeps its previous value, which is null on a first
        // launch.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("process_bean"))) {
            processBean = JsonUtil.getInstance().fromJson(getIntent().getStringExtra("process_bean"), ProcessBean.class);
        }

        ProcessFormUtils.isType1Process(processBean);
        getIntent().getBooleanExtra("from_talk_list", false);
        // If no list extra is present, the queue from an earlier intent is kept.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("process_list"))) {
            processBeanList = (ArrayList<ProcessBean>) JsonUtil.getInstance().fromJson(getIntent().getStringExtra("process_list"), new TypeToken<List<ProcessBean>>() {
            }.getType());
        }

        // Type-1 items follow the chain path, then applier, then fragment. All other items go
        // through setProcessDetail.
        if (ProcessFormUtils.isType1Process(processBean)) {
            // For example, FROM_DONE (4) gives "yb", while FROM_CC (2) falls through the switch
            // and passes null.
            String fromType = getFromType();
            presenter.getNewProcessPath(processBean.getProcessInstId(), "", processBean.getProcessDefName(), processBean.getActivityDefId(), fromType);
        } else {
            presenter.getProcessDetail(processBean.getProcessDefName() + ".xq", processBean.getProcessInstId(), 0);
        }

        KeyboardHelper keyboardChangeListener = KeyboardHelper.create(ProcessActivity.this);
        keyboardChangeListener.setKeyboardListener(ProcessActivity.this);
    }

    /**
     * Maps fromType to the short code sent with the path request. Any value without a case leaves
     * the result null.
     */
    private String getFromType() {
        String fromType = null;
        switch (this.fromType) {
            case FROM_DISPOSE:
                fromType = "db";//待办
                break;
            case FROM_SEARCH:
                fromType = "ss";//搜索
                break;
            case FROM_SENDED:
                fromType = "yf";//已发
                break;
            case FROM_DONE:
                fromType = "yb";//已办
                break;
        }
        return fromType;
    }

    /**
     * Called from each final data callback. It removes the fragments tagged detail,
     * "ProcessFragment" and "TalkFragment", each in its own transaction, and then adds a new
     * detail fragment into fl_container.
     */
    private void showDetailFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_DETAIL) != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragmentManager.findFragmentByTag(TAG_DETAIL));
            transaction.commit();
        }
        if (fragmentManager.findFragmentByTag("ProcessFragment") != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragmentManager.findFragmentByTag("ProcessFragment"));
            transaction.commit();
        }
        if (fragmentManager.findFragmentByTag("TalkFragment") != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragmentManager.findFragmentByTag("TalkFragment"));
            transaction.commit();
        }
        boolean isNewProcess = ProcessFormUtils.isType1Process(processBean);
        if (isNewProcess) {
            // The path is passed only when it carries a non-empty app path. When it does not, or
            // when the path request failed and processPathBean stayed null, the fragment gets
            // null.
            if (processPathBean != null && !TextUtils.isEmpty(processPathBean.getActivityAppPath())) {
                detailFragment = ProcessDetailFragment.newInstanceWithApplier(isNotification, fromType, processBean, processApplierBean, processPathBean);
            } else {
                detailFragment = ProcessDetailFragment.newInstanceWithApplier(isNotification, fromType, processBean, processApplierBean, null);
            }
        } else {
            // Non-type-1 items get the detail list, which may already hold fields merged from the
            // previous serial number.
            detailFragment = ProcessDetailFragment.newInstanceWithDetails(isNotification, fromType, processBean, attendanceDetailBeanList);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, detailFragment, TAG_DETAIL);
        transaction.commit();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ProcessActivity.class);
        // Both exits call onClickEventEnd and trackViewOnClick, so every onClickEventEnter has its
        // matching end.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {

    }

    /**
     * With fewer than two queued items the screen closes. Otherwise the head is dropped and the
     * new head is started. For example, with the queue [A, B, C], A is removed and B is started
     * with [B, C].
     */
    public void checkIfJumpToNext() {
        if (CollectionUtils.isEmpty(processBeanList) || processBeanList.size() == 1) {
            finish();
        } else {
            //删除本条数据
            processBeanList.remove(0);
            // The next item is always marked FROM_DISPOSE, and its dialog is requested, whatever
            // fromType this screen had.
            startShowNextDialog(this, processBeanList.get(0), processBeanList, ProcessActivity.FROM_DISPOSE);
        }
    }

    /**
     * 展示跳转到待办信息dialog
     */
    private void showNextProcessDialog() {
        // The view is inflated without a parent, so the dialog's setView supplies its container.
        View view = LayoutInflater.from(this).inflate(R.layout.todo_dialog_next_process, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CommonDialog).setView(view);
        Dialog dialog = builder.create();
        dialog.show();
        // This dismissal is posted on its own Handler, so the removeCallbacksAndMessages call in
        // onDestroy does not cancel it. The dialog closes after 2000 ms.
        new Handler().postDelayed(() -> {
            dialog.dismiss();
        }, 2000);
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void getProcessDetailFailed() {
    }

    @Override
    public void setProcessDetail(List<AttendanceDetailBean> attendanceDetailBeanList, int processId) {
        if (CollectionUtils.isEmpty(attendanceDetailBeanList)) {
            ToastUtils.show("获取不到流程详情");
            finish();
            return;
        }
        if (processId == R.id.worth_apply_change_price) {
            // For a price-change refetch the stored list and bean are replaced, and the list is
            // posted as JSON for other subscribers.
            this.attendanceDetailBeanList = attendanceDetailBeanList;
            attendanceDetailBean = attendanceDetailBeanList.get(0);
            EventPoster.post(R.id.worth_apply_change_price_process_data, JsonUtil.getDefaultInstance().toJson(this.attendanceDetailBeanList));
            return;
        }
        // An empty stored list means this is the first load for the item.
        if (CollectionUtils.isEmpty(this.attendanceDetailBeanList)) {
            this.attendanceDetailBeanList = attendanceDetailBeanList;
            attendanceDetailBean = this.attendanceDetailBeanList.get(0);
            if (attendanceDetailBean != null && !TextUtils.isEmpty(attendanceDetailBean.getCONDITION())) {
                // A non-empty CONDITION is copied onto processBean before the fragment is built.
                processBean.setCondition(attendanceDetailBean.getCONDITION());
            }
            boolean hasUnUse = false;
            // Only for this process definition, a positive previous serial number triggers a
            // second detail fetch. For example, "1024" parses to 1024, so instance 1024 is
            // fetched, hasUnUse becomes true, and the fragment waits for that reply. The reply
            // arrives with the list now set and lands in the merge branch. The values "0", "-3" or
            // "abc" (whose NumberFormatException is caught) show the fragment at once.
            if ("com.yd.soa.bpsfinance.yufukuaishouxianedu.yufukuaishouxianedu".equals(processBean.getProcessDefName())) {
                if (!TextUtils.isEmpty(attendanceDetailBean.getSHANGQILIUCHENGHAO())) {
                    int lastSerialNo = 0;
                    try {
                        lastSerialNo = Integer.parseInt(attendanceDetailBean.getSHANGQILIUCHENGHAO());
                        if (lastSerialNo > 0) {
                            presenter.getProcessDetail(processBean.getProcessDefName() + ".xq", attendanceDetailBean.getSHANGQILIUCHENGHAO(), 0);
                            hasUnUse = true;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (!hasUnUse) {
                showDetailFragment();
            }
        } else {
            // Only the first record of the previous instance is used. Six of its fields are copied
            // into the current record before the fragment is built.
            AttendanceDetailBean once = attendanceDetailBeanList.get(0);
            attendanceDetailBean.setHopeStartTime(once.getHOPESTARTDATE());
            attendanceDetailBean.setHopeEndTime(once.getHOPEENDDATE());
            attendanceDetailBean.setApplyMoney(once.getSHENQINGEDU());
            attendanceDetailBean.setInterestWay(once.getJIXIWAY());
            attendanceDetailBean.setRepaymentType(once.getHUANKUANTYPE());
            attendanceDetailBean.setLASTMAXAPPAMT(once.getLASTMAXAPPAMT());
            showDetailFragment();
        }
    }

    @Override
    public void getApplierDataFailed() {

    }

    @Override
    public void setApplierData(ProcessApplierBean processApplierBean) {
        // A non-empty applystatus replaces any condition on processBean. This callback is the last
        // step of the type-1 chain, where the fragment is built.
        this.processApplierBean = processApplierBean;
        if(!TextUtils.isEmpty(processApplierBean.getApplystatus())){
            processBean.setCondition(this.processApplierBean.getApplystatus());
        }
        showDetailFragment();
    }

    @Override
    public void setNewProcessPath(ProcessPathBean processPathBean) {
        // Whether the path request succeeds or fails, the chain moves on to the applier request.
        // The fragment is built only in setApplierData.
        presenter.getApplierData(processBean.getProcessInstId());
        this.processPathBean = processPathBean;
        TextUtils.isEmpty(processPathBean.getActivityAppPath());
    }

    @Override
    public void getNewProcessPathFailed() {
        presenter.getApplierData(processBean.getProcessInstId());
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    /**
     * Returns the first detail record, including any fields merged from the previous serial
     * number.
     */
    public AttendanceDetailBean getAttendanceDetailBean() {
        return attendanceDetailBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the current detail fragment. Before the first showDetailFragment
        // call the field is null, and only super receives them.
        if (detailFragment != null) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
