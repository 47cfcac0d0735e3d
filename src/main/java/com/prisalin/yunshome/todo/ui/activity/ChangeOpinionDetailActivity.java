/*
 * Lets the user add a new common approval opinion or edit an existing one, then reports a save
 * back to the screen that launched it. start packs an optional OpinionBean into the intent.
 * initData reads it back: a null bean selects add mode, and a present one selects edit mode and
 * prefills the text. The right title action checks the text, then either finishes at once or hands
 * the text to OpinionEditPresenter, which answers through the EditOpinionView callbacks.
 * setEditOpinionSuccess then sets RESULT_OK so the caller can reload, and the back action asks for
 * confirmation before leaving.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.OpinionBean;
import com.prisalin.yunshome.todo.presenter.OpinionEditPresenter;
import com.prisalin.yunshome.todo.util.LengthLimitWatcher;
import com.prisalin.yunshome.todo.view.EditOpinionView;

@Instrumented
public class ChangeOpinionDetailActivity extends BaseMvpActivity<OpinionEditPresenter> implements
    View.OnClickListener, EditOpinionView {

    public static final String OPINION_BEAN = "opinion_bean";

    private CommonTitleBar titleBar;
    private EditText editOpinion;
    private TextView tvOpinionNum;
    /**
     * Null means add mode and non-null means edit mode; this one field decides the title, the
     * unchanged-text shortcut, the serId sent and the success toast.
     */
    private OpinionBean opinionBean;

    /**
     * Launches for a result so the caller sees RESULT_OK only after a save; mOpinionBean may be
     * null, which opens the screen in add mode.
     */
    public static void start(Activity context, OpinionBean mOpinionBean, int requestCode) {
        Intent intent = new Intent(context, ChangeOpinionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(OPINION_BEAN, mOpinionBean);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public int getContentView() {
        return R.layout.todo_act_change_opinion_detail;
    }

    @Override
    public void initView() {

        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);
        titleBar = ViewFinder.Companion.find(this, R.id.ctb_change_opinion_detail);
        editOpinion = ViewFinder.Companion.find(this, R.id.et_opinion_detail);
        tvOpinionNum = ViewFinder.Companion.find(this, R.id.tv_opinion_detail_num);
        titleBar.setOnBackClickListener(this);
        titleBar.setRightTextOnClickListener(this);
        // The watcher is given the counter view and a limit of 50 characters for the opinion text.
        editOpinion.addTextChangedListener(new LengthLimitWatcher(tvOpinionNum, 50));
    }

    @Override
    public void initData() {
        // Reads the bean stored by start; relies on initView having run first, since titleBar and
        // editOpinion are used just below.
        opinionBean = (OpinionBean) getIntent().getExtras().getSerializable(OPINION_BEAN);
        if (opinionBean == null) {
            titleBar.setTitle("添加常用意见");
        } else {
            titleBar.setTitle("修改常用意见");
            editOpinion.setText(opinionBean.getApprovalTemp());
            // Places the cursor after the last character, e.g. a 12-character opinion gives
            // selection 12.
            editOpinion.setSelection(editOpinion.getText().toString().length());
        }
        presenter = new OpinionEditPresenter(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ChangeOpinionDetailActivity.class);
        // A filtered repeat click returns early but still closes both tracking hooks, as every
        // exit path of this handler must.
        if (ClickFilter.isFastClick(view)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.fl_common_title_back) {
            showDiscardDialog();
        } else if (viewId == R.id.tv_common_title_right) {
            // Only a zero-length text is refused; a text of spaces is not empty and goes on to be
            // saved.
            if (TextUtils.isEmpty(editOpinion.getText().toString())) {
                ToastUtils.show("意见不能为空");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // unchanged text needs no request
            if (opinionBean != null && editOpinion
                .getText().toString()
                .equals(opinionBean.getApprovalTemp())) {
                // Finishes without calling setResult, so the caller gets the default canceled
                // result and does not reload.
                finish();
            } else {
                // A null serId asks for a new opinion, while an existing serId asks to change that
                // record; the employee id and name are read from stored preferences.
                presenter.editOpinion(opinionBean == null ? null : opinionBean.getSerId(),
                    PrefUtils.getEmpId(), PrefUtils.getEmpName(),
                    editOpinion.getText().toString());
            }
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showDiscardDialog() {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("是否放弃修改？");
        // The left button only closes the dialog; the right one leaves the screen and drops the
        // unsaved text.
        dialog.setDoubleButtons("取消", "确定", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View view) {

            }

            @Override
            public void onRightClick(CommonDialog dialog, View view) {
                finish();
            }
        });
        dialog.showWithCancelable(true);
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
    public void setEditOpinionSuccess() {
        if (opinionBean == null) {
            ToastUtils.show("添加常用意见成功");
        } else {
            ToastUtils.show("修改常用意见成功");
        }
        // RESULT_OK is what tells the launching screen to refresh its list.
        setResult(RESULT_OK);
        finish();
    }
}
