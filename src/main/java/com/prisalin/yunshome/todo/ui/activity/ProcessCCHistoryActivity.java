/*
 * Shows the copy records for one process. initData reads the process bean from the intent and asks
 * the presenter for history using the current employee id, the process instance id and the work
 * item id. The results come back through setCCHistory, which appends them to the adapter built in
 * initView. The title bar's back button is the only click that is acted on.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.CCHistoryBean;
import com.prisalin.yunshome.todo.adapter.CcHistoryAdapter;
import com.prisalin.yunshome.todo.presenter.CCHistoryPresenter;
import com.prisalin.yunshome.todo.view.CcHistoryView;

/**
 * desc   : 流程抄送记录
 **/
@Deprecated
@Instrumented
public class ProcessCCHistoryActivity extends BaseMvpActivity<CCHistoryPresenter>
        implements View.OnClickListener, CcHistoryView {
    private EasyRecyclerView historyRecyclerView;
    private CcHistoryAdapter historyAdapter;
    private ProcessBean processBean;

    /**
     * Uses the same "process_bean" key that initData reads back without a null check.
     */
    public static void start(Context mContext, ProcessBean processBean) {
        Intent intent = new Intent(mContext, ProcessCCHistoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("process_bean", processBean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_process_cc_history;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);
        historyRecyclerView = ViewFinder.findView(this, R.id.erv_cc_history);
        ((CommonTitleBar) ViewFinder.findView(this, R.id.ctb_cc_history))
                .setOnBackClickListener(this);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets its error layout before it is attached to the list with progress.
        historyAdapter = new CcHistoryAdapter(this);
        historyAdapter.setError(R.layout.common_view_error);
        historyRecyclerView.setAdapterWithProgress(historyAdapter);
    }

    @Override
    public void initData() {
        presenter = new CCHistoryPresenter(this);

        processBean =
                (ProcessBean) getIntent().getExtras().getSerializable("process_bean");
        // The single history request is made here, and its result is written into historyAdapter,
        // so initView must have run first.
        presenter.loadCCHistory(PrefUtils.getEmpId(),
                processBean.getProcessInstId(),
                processBean.getWorkItemId());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ProcessCCHistoryActivity.class);
        // Fast repeat clicks are dropped, but the tracking end calls still run so each enter call
        // stays paired with an end call.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
    public void setCCHistory(CCHistoryBean ccHistoryBean) {
        // addAll appends rather than replaces, which is enough here because history is requested
        // once, in initData.
        historyAdapter.addAll(ccHistoryBean.getGaozhis());
    }
}
