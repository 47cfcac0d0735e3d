/*
 * Shows the current employee's common opinions and lets the user add, edit and delete them.
 * OpinionPresenter loads the list for the employee id and returns it through setOpinionList, which
 * builds the adapter once and afterwards only swaps in new data. Adding and editing both open
 * ProcessAddOpinionActivity for a result under one request code, and a RESULT_OK answer reloads
 * the list. Deleting asks for confirmation, calls the presenter and reloads in
 * deleteOpinionSuccess. Leaving by either back path sets RESULT_OK for the caller.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.OpinionBean;
import com.prisalin.yunshome.todo.adapter.OpinionAdapter;
import com.prisalin.yunshome.todo.presenter.OpinionPresenter;
import com.prisalin.yunshome.todo.view.OpinionListView;

import java.util.List;

@Instrumented
public class CommonOpinionActivity extends BaseMvpActivity<OpinionPresenter> implements
    View.OnClickListener, OpinionListView {

    /**
     * One request code serves both add and edit, so onActivityResult reloads the same way for
     * either.
     */
    public static final int CODE_TO_EDIT_OPINION = 0;

    private RecyclerView recyclerView;
    private OpinionAdapter opinionAdapter;
    /**
     * Holds the last list delivered by the presenter; the add button reads its size to enforce the
     * limit, so setOpinionList must have run before that button is used.
     */
    private List<OpinionBean> opinionBeans;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CommonOpinionActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_common_opinion;
    }

    @Override
    public void initView() {
        recyclerView = ViewFinder.Companion.find(this, R.id.rv_common_opinion);
        CommonTitleBar commonTitleBar = ViewFinder.Companion.find(this, R.id.ctb_change_common_opinion);
        commonTitleBar.setOnBackClickListener(this);
        ViewFinder.Companion.find(this, R.id.tv_add_opinion).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The presenter is created before loadOpinions, which calls into it.
        presenter = new OpinionPresenter(this);
        loadOpinions();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, CommonOpinionActivity.class);
        if (ClickFilter.isFastClick(view)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.fl_common_title_back) {
            // The title back action and onBackPressed both report RESULT_OK, so the caller is
            // asked to refresh however the user leaves.
            setResult(RESULT_OK);
            finish();
        }else if (id == R.id.tv_add_opinion) {
            // The check is size >= 5: with 4 opinions the editor opens, while with 5 a toast is
            // shown and nothing starts.
            if (opinionBeans.size()>=5){
                ToastUtils.show("最多只能添加5个常用意见");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // A null bean opens the editor in add mode.
            startActivityForResult(ProcessAddOpinionActivity.getIntent(null, this), CODE_TO_EDIT_OPINION);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A null or empty serId means a new opinion was added and any other value means one was
     * changed; both cases reload the list.
     */
    public void setEditOpinionSuccess(String serId) {
        if  (TextUtils.isEmpty(serId)){
            ToastUtils.show("添加成功");
        } else {
            ToastUtils.show("修改成功");
        }
        loadOpinions();
    }

    private void loadOpinions() {
        presenter.loadOpinions(PrefUtils.getEmpId());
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
    public void setOpinionList(List<OpinionBean> opinionBeanList) {
        opinionBeans = opinionBeanList;
        // The adapter and its listener are created only on the first delivery; later lists go
        // through updateOpinions, so the listener and the RecyclerView binding stay in place.
        if (opinionAdapter == null) {
            opinionAdapter = new OpinionAdapter(this, opinionBeanList, true);
            opinionAdapter.setOnOpinionListener(new OpinionAdapter.OnOpinionActionListener() {
                @Override
                public void onItemClick(OpinionBean opinionBean) {
                }

                @Override
                public void onDelete(OpinionBean opinionBean) {
                    CommonDialog dialog = CommonDialog.create(CommonOpinionActivity.this);
                    dialog.setContent("确认删除该常用原因吗？");
                    dialog.setDoubleButtons("取消", "确定", new CommonDialog.OnDoubleButtonListener() {
                        @Override
                        public void onLeftClick(CommonDialog dialog, View view) {
                        }

                        @Override
                        public void onRightClick(CommonDialog dialog, View view) {
                            // Deletion is requested only after the user confirms; the list
                            // refreshes later in deleteOpinionSuccess, not here.
                            presenter.deleteOpinion(opinionBean.getSerId());
                        }
                    });
                    dialog.showWithCancelable(true);
                }

                @Override
                public void onEdit(OpinionBean opinionBean) {
                    // Editing opens the same editor with the chosen bean, under the same request
                    // code as adding.
                    startActivityForResult(ProcessAddOpinionActivity.getIntent(opinionBean,
                        CommonOpinionActivity.this), CODE_TO_EDIT_OPINION);
                }
            });
            recyclerView.setAdapter(opinionAdapter);
        } else {
            opinionAdapter.updateOpinions(opinionBeanList);
        }

    }

    @Override
    public void deleteOpinionSuccess() {
        loadOpinions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result or a different request code leaves the list as it is; only RESULT_OK
        // for this code triggers a reload.
        if (resultCode == RESULT_OK && requestCode == CODE_TO_EDIT_OPINION) {
            loadOpinions();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
