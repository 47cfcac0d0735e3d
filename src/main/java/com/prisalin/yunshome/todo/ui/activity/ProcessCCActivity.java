/*
 * Lets the user pick employees to copy on a workflow process and then submits them. The picked
 * people exist only as child views of a flow layout, each tagged with its employee bean, placed
 * ahead of an untagged "add" view that initView adds first. Picks arrive from a main-thread
 * select_cc event or from taps in a list of frequently used employees that is reloaded on every
 * resume. refreshSelectedState rebuilds the list's select flags from the tagged views. submitCC
 * reads the same views to build one of two request shapes, chosen in initData from the process
 * bean.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.android.material.internal.FlowLayout;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.RequestCCBean;
import com.prisalin.yunshome.todo.bean.RequestCCNewBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.adapter.PersonAdapter;
import com.prisalin.yunshome.todo.presenter.CcPresenter;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.view.CcView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 流程抄送
 **/
@Instrumented
public class ProcessCCActivity extends BaseMvpActivity<CcPresenter>
        implements View.OnClickListener, CcView {
    private FlowLayout ccFlowLayout;
    private RecyclerView personRecyclerView;
    private PersonAdapter selectEmpAdapter;
    private ProcessBean processBean;
    /**
     * Set once in initData from the process bean; it decides which request type submitCC builds
     * and which presenter call sends it.
     */
    private boolean isNewApi;

    /**
     * initData reads the bean back under the same "process_bean" key and uses the extras without a
     * null check, so callers must supply it.
     */
    public static void start(Context mContext, ProcessBean processBean) {
        Intent intent = new Intent(mContext, ProcessCCActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("process_bean", processBean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_process_cc;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Duplicates are checked by employee id against every tagged chip, skipping the untagged
        // add view; if a chip already holds empId "A" and the event carries "A", only the toast
        // appears.
        if (messageEvent.type == R.id.select_cc) {
            SearchEmpResultBean.EopsBean eopsBean = (SearchEmpResultBean.EopsBean) messageEvent.data;

            for (int i = 0; i < ccFlowLayout.getChildCount(); i++) {
                View view = ccFlowLayout.getChildAt(i);
                if (view.getTag() == null) continue;

                SearchEmpResultBean.EopsBean selectEopsBean = (SearchEmpResultBean.EopsBean) view.getTag();
                if (eopsBean.getEmpId().equals(selectEopsBean.getEmpId())) {
                    ToastUtils.show("已添加过该抄送人员");
                    return;
                }
            }

            // Recomputing afterwards also marks the matching entry in the frequently used list, so
            // that list treats the person as already picked.
            addCcView(eopsBean);
            refreshSelectedState();
        }
    }

    /**
     * Each chip is tagged with its bean so the loops in onEvent, refreshSelectedState and submitCC
     * can read the person back; tapping a chip removes it and recomputes the list flags.
     */
    private void addCcView(SearchEmpResultBean.EopsBean eopsBean) {
        View viewCC =
                LayoutInflater.from(this).inflate(R.layout.todo_layout_item_cc, null);
        TextView tvCCName =
                ViewFinder.findView(viewCC, R.id.tv_attendance_cc_name);
        tvCCName.setText(eopsBean.getEmpName());
        viewCC.setOnClickListener(v -> {
            MethodInfo.onClickEventEnter(v, ProcessCCActivity.class);
            ccFlowLayout.removeView(viewCC);
            refreshSelectedState();
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewCC.setTag(eopsBean);
        // Inserting at childCount - 1 keeps the add view last: with the add view and two chips
        // (count 3), the new chip goes to index 2 and the add view moves to index 3.
        ccFlowLayout.addView(viewCC, ccFlowLayout.getChildCount() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so the finished activity stops receiving select_cc
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Registered before the add view exists, so the activity is already listening by the time
        // the selection screen can be opened.
        EventBus.getDefault().register(this);

        ccFlowLayout = ViewFinder.findView(this, R.id.fl_cc);
        personRecyclerView = ViewFinder.findView(this, R.id.rv_person);
        personRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        View viewAdd =
                LayoutInflater.from(this).inflate(R.layout.todo_layout_item_add_cc, null);
        viewAdd.setOnClickListener(v -> {
            MethodInfo.onClickEventEnter(v, ProcessCCActivity.class);
            SelectEmpActivity.start(this, 3);
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // This view has no tag, so every loop over the flow layout skips it, and submitCC treats a
        // child count of 1 as an empty selection.
        ccFlowLayout.addView(viewAdd);

        ((CommonTitleBar) ViewFinder.findView(this, R.id.ctb_cc))
                .setOnBackClickListener(this);

        ViewFinder.findView(this, R.id.tv_cc).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // onResume calls the presenter, so this must run before the first resume.
        presenter = new CcPresenter(this);

        processBean =
                (ProcessBean) getIntent().getExtras().getSerializable("process_bean");
        isNewApi = ProcessFormUtils.isType1Process(processBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the selection screen; the list comes
        // back through setUsedEmps.
        presenter.loadUsedEmps(PrefUtils.getEmpId());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ProcessCCActivity.class);
        // Fast repeat clicks are dropped, but the tracking end calls still run so each enter call
        // is paired with an end call.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.tv_cc) {
            submitCC();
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
    public void sendCCSuccess() {
        ToastUtils.show("抄送成功");
        finish();
    }

    @Override
    public void setUsedEmps(List<SearchEmpResultBean.EopsBean> eopsBeanList) {
        // The adapter is built once and later loads only swap its list. The click callback reads
        // from getPersons() at tap time, so it always sees the current list.
        if (selectEmpAdapter == null) {
            selectEmpAdapter = new PersonAdapter(this, eopsBeanList, (view, position) -> {
                SearchEmpResultBean.EopsBean eopsBean = selectEmpAdapter.getPersons().get(position);
                // The flag mirrors chip membership as last computed by refreshSelectedState, so it
                // works as the duplicate check for list taps.
                if (eopsBean.isSelect()) {
                    ToastUtils.show("已添加过该抄送人员");
                    return;
                }
                addCcView(eopsBean);
                eopsBean.setSelect(true);
                selectEmpAdapter.notifyDataSetChanged();
            });
            personRecyclerView.setAdapter(selectEmpAdapter);
        } else {
            selectEmpAdapter.setPersons(eopsBeanList);
        }
        // Freshly loaded beans know nothing of the existing chips, so their flags are recomputed
        // after every load.
        refreshSelectedState();
    }

    /**
     * Clears each list entry's flag, then sets it again if any chip has the same empId; this does
     * nothing when the adapter is not yet built or its list is empty.
     */
    private void refreshSelectedState() {
        if (selectEmpAdapter != null && CollectionUtils.isNotEmpty(selectEmpAdapter.getPersons())) {
            // 可选人员列表
            for (SearchEmpResultBean.EopsBean eopsBean : selectEmpAdapter.getPersons()) {
                eopsBean.setSelect(false);
                // 选中的人员列表
                for (int i = 0; i < ccFlowLayout.getChildCount(); i++) {
                    View view = ccFlowLayout.getChildAt(i);
                    if (view.getTag() == null) continue;

                    SearchEmpResultBean.EopsBean selectEopsBean =
                            (SearchEmpResultBean.EopsBean) view.getTag();
                    if (eopsBean.getEmpId().equals(selectEopsBean.getEmpId())) {
                        eopsBean.setSelect(true);
                    }
                }
            }
            selectEmpAdapter.notifyDataSetChanged();
        }
    }

    private void submitCC() {
        // only the "add" view is left, nobody selected
        if (ccFlowLayout.getChildCount() == 1) {
            ToastUtils.show("请选择抄送人员");
            return;
        }

        // The new request carries the creator, token, process instance and apply number. The
        // legacy branch carries activity definition and instance ids instead. Both list every
        // tagged chip as a receiver.
        if (isNewApi) {
            RequestCCNewBean requestCCNewBean = new RequestCCNewBean();
            requestCCNewBean.setCreater(PrefUtils.getEmpName());
            requestCCNewBean.setCreateId(PrefUtils.getEmpId());
            requestCCNewBean.setToken(PrefUtils.getToken());
            requestCCNewBean.setProcessInstId(processBean.getProcessInstId());
            requestCCNewBean.setProcessInstName(processBean.getProcessInstName());
            requestCCNewBean.setProcessDefName(processBean.getProcessDefName());
            requestCCNewBean.setApplyNo(processBean.getApplyNo());

            List<RequestCCNewBean.ReceiveUserBean> receiveUserBeanList = new ArrayList<>();
            for (int i = 0; i < ccFlowLayout.getChildCount(); i++) {
                View view = ccFlowLayout.getChildAt(i);
                if (view.getTag() != null) {
                    RequestCCNewBean.ReceiveUserBean receiveUserBean = new RequestCCNewBean.ReceiveUserBean();
                    SearchEmpResultBean.EopsBean eopsBean = (SearchEmpResultBean.EopsBean) view.getTag();
                    // Receivers are sent by userId, while duplicate checks compare empId.
                    receiveUserBean.setReceiveId(eopsBean.getUserId());
                    receiveUserBean.setReceiveName(eopsBean.getEmpName());
                    receiveUserBeanList.add(receiveUserBean);
                }
            }
            requestCCNewBean.setReceiveUser(receiveUserBeanList);

            presenter.sendCcNew(requestCCNewBean);
        } else {
            RequestCCBean.Commitgaozhibean commitgaozhi =
                    new RequestCCBean.Commitgaozhibean();
            commitgaozhi.setGzprocessinstid(processBean.getProcessInstId());
            commitgaozhi.setGzuserid(PrefUtils.getEmpId());
            commitgaozhi.setGzusername(PrefUtils.getEmpName());
            commitgaozhi.setGzactivitydefid(processBean.getActivityDefId());
            commitgaozhi.setGzactivityinstid(processBean.getActivityInstId());
            commitgaozhi.setGzactivitydefname(processBean.getActivityInstName());
            commitgaozhi.setProcessDefName(processBean.getProcessDefName());

            List<RequestCCBean.Commitgaozhibean.OaWorkflowGaozhixqsbean> oaWorkflowGaozhixqsbeans =
                    new ArrayList<>();
            for (int i = 0; i < ccFlowLayout.getChildCount(); i++) {
                View view = ccFlowLayout.getChildAt(i);
                if (view.getTag() != null) {
                    RequestCCBean.Commitgaozhibean.OaWorkflowGaozhixqsbean oaWorkflowGaozhixqsbean = new RequestCCBean.Commitgaozhibean.OaWorkflowGaozhixqsbean();
                    SearchEmpResultBean.EopsBean eopsBean = (SearchEmpResultBean.EopsBean) view.getTag();
                    oaWorkflowGaozhixqsbean.setUserid(eopsBean.getUserId());
                    oaWorkflowGaozhixqsbean.setUsername(eopsBean.getEmpName());
                    oaWorkflowGaozhixqsbeans.add(oaWorkflowGaozhixqsbean);
                }
            }

            RequestCCBean requestCCBean = new RequestCCBean();
            requestCCBean.setCommitgaozhi(commitgaozhi);
            commitgaozhi.setOaWorkflowGaozhixqs(oaWorkflowGaozhixqsbeans);

            presenter.sendCc(requestCCBean);
        }
    }
}
