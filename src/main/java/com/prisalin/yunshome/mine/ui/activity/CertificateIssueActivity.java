/*
 * Shows the stored employee's certificate request history and offers two entries for starting a
 * new request, one for proof of employment and one for proof of income, both carrying the message
 * id from the launching intent. Setup registers click handlers and the EventBus subscription, then
 * the presenter requests the history for the stored employee id and that message id. Each
 * successful reply rebuilds one titled section and hands it to the list adapter. A
 * "refresh_cer_history_list" string event repeats the same request. Tapping a history row opens
 * its link in the file viewer once storage permission is granted.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.probe.ActionProbeHelper;
import com.prisalin.yunshome.common.ui.activity.FileDisplayActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.CerIssueHistoryBean;
import com.prisalin.yunshome.mine.custom.CategoryGroup;
import com.prisalin.yunshome.mine.custom.SectionSpanSizeLookup;
import com.prisalin.yunshome.mine.presenter.CerIssueHistoryPresenter;
import com.prisalin.yunshome.mine.certificate.adapter.CertificateRecordAdapter;
import com.prisalin.yunshome.mine.util.listener.RangeListener;
import com.prisalin.yunshome.mine.view.CerIssueHistoryView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName CertificateIssueActivity
 * @Description 证明开具
 */
@Instrumented
public class CertificateIssueActivity extends BaseMvpActivity<CerIssueHistoryPresenter> implements View.OnClickListener, CerIssueHistoryView {

    private CommonTitleBar titleBar;

    private LinearLayout incumbencyLayout;
    private LinearLayout incomeLayout;

    private RecyclerView recordList;
    /**
     * The single "申请历史" section. It is created on the first non-empty reply and then cleared and
     * refilled, so later refreshes reuse the same object.
     */
    private CategoryGroup<CerIssueHistoryBean> historyGroup;
    private CertificateRecordAdapter historyAdapter;
    /**
     * Raw-typed section list handed to the adapter. After each successful reply it holds exactly
     * one element, historyGroup, and the row callback indexes into it.
     */
    private ArrayList<CategoryGroup> sectionList;

    private CerIssueHistoryPresenter historyPresenter;

    private RxPermissions rxPermissions;
    /**
     * Read from the launch intent, then passed to both the history request and the apply screen.
     */
    private String messageId;

    /**
     * The "messageId" key must match the one initView reads back.
     */
    public static void start(Context context, String messageId) {
        Intent intent = new Intent(context, CertificateIssueActivity.class);
        intent.putExtra("messageId", messageId);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_certificate_issue;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FFFFFF);
        // Assumes the intent carries extras, as start always puts one.
        messageId = this.getIntent().getExtras().getString("messageId");
        titleBar = ViewFinder.find(this, R.id.ctb_employee_resume_show);

        incumbencyLayout = findViewById(R.id.ll_certificate_incumbency);
        incomeLayout = findViewById(R.id.ll_certificate_income);
        recordList = findViewById(R.id.rcl_certificate_record);

        titleBar.setOnBackClickListener(this);
        titleBar.setTitle("证明开具");
        rxPermissions = new RxPermissions(this);
        incumbencyLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        // Paired with the unregister in onDestroy. Without this registration, refresh events never
        // reach onEvent.
        EventBus.getDefault().register(this);
        ActionProbeHelper.proveExposureProbe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        historyPresenter = new CerIssueHistoryPresenter(this);
        // historyPresenter stays null until this line runs. onEvent checks for that.
        historyPresenter.getIssueHistory(PrefUtils.getEmpId(), messageId);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Every path through the method falls through to the matching end and tracking calls
        // below.
        MethodInfo.onClickEventEnter(v, CertificateIssueActivity.class);
        // The back button reports the title bar's inner view id, not the title bar's own id.
        if (v.getId() == R.id.fl_common_title_back) {
            finish();
        } else if (v.getId() == R.id.ll_certificate_incumbency) {
            // The label string tells the apply screen which kind of certificate is requested:
            // employment here, income below.
            CertificateApplyActivity.start(this, "在职证明", messageId);
        } else if (v.getId() == R.id.ll_certificate_income) {
            CertificateApplyActivity.start(this, "收入证明", messageId);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only this exact string triggers a reload; other String events are ignored. The null
        // check covers an event that arrives before initData has created the presenter.
        if (event.equals("refresh_cer_history_list"))
            if (historyPresenter != null)
                historyPresenter.getIssueHistory(PrefUtils.getEmpId(), messageId);
    }

    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void getIssueHistroySuccess(List<CerIssueHistoryBean> dataList) {
        // An empty reply returns early, so the previously shown history stays on screen and is not
        // cleared.
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        if (historyGroup == null) {
            historyGroup = new CategoryGroup<CerIssueHistoryBean>("申请历史");
        } else
            historyGroup.clearItems();

        for (int i = 0; i < dataList.size(); i++) {
            historyGroup.addItem(dataList.get(i));
        }
        if (sectionList == null) {
            sectionList = new ArrayList();
        } else
            sectionList.clear();
        sectionList.add(historyGroup);
        // The adapter, row listener and layout manager are built only on the first non-empty
        // reply. Later replies only pass the refreshed sections in.
        if (historyAdapter == null) {
            historyAdapter = new CertificateRecordAdapter(this, new RangeListener() {
                @Override
                public void onRangeChanged(int lastId, int position) {
                    if (CollectionUtils.isEmpty(sectionList))
                        return;
                    // lastId selects the section and position the item inside it. With the single
                    // section, tapping item 2 resolves to sectionList.get(0).getItems().get(2) and
                    // opens that bean's link.
                    String openPdfUrl = ((CerIssueHistoryBean) sectionList.get(lastId).getItems().get(position)).getLink();
                    openPdf(openPdfUrl);
                }
            });
            // A one-column grid whose span sizes come from a lookup built on the adapter and this
            // manager.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            gridLayoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(historyAdapter, gridLayoutManager));
            recordList.setLayoutManager(gridLayoutManager);
            recordList.setAdapter(historyAdapter);

        }
        // Runs on every successful reply, including the first, so the adapter always receives the
        // freshly filled group.
        historyAdapter.setSections(sectionList);
    }

    @SuppressLint("CheckResult")
    private void openPdf(String url) {
        // Storage permission is requested on every tap. If granted, the URL opens in
        // FileDisplayActivity under the screen title; if denied, a dialog naming external storage
        // is shown.
        rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                FileDisplayActivity.actionStart(this, url, "证明开具");
            } else {
                PermissionDialogHelper.showPermissionDeniedDialog(this, "外部存储");
            }
        });
    }


}
