/*
 * Lets the user turn three push notification types on or off. initData asks the presenter for the
 * saved states of the current employee, and setPushState sets each switch on only when its state
 * is "1". When the user flips a switch, its PushStateListener sends that switch's key with "1" or
 * "0". The states are then fetched again after both success and failure, so the switches always
 * end up showing what the server holds. The isPressed check in the listener stops these refreshes
 * from sending new change requests.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.view.PushSettingView;
import com.prisalin.yunshome.mine.bean.PushSettingBean;
import com.prisalin.yunshome.mine.presenter.PushSettingPresenter;

/**
 * 消息推送页面
 */
@Instrumented
public class PushSettingActivity extends BaseMvpActivity<PushSettingPresenter> implements View.OnClickListener, PushSettingView {

    /**
     * Each switch is paired in initView with one state key: process with bindingStateKey, devops
     * with fireStateKey and devops manager with principalStateKey.
     */
    private Switch processSwitch;
    private Switch devopsSwitch;
    private Switch devopsManagerSwitch;

    /**
     * These strings are sent to the presenter as the name of the state being changed. The listener
     * also compares against bindingStateKey to decide whether to show the summary toast.
     */
    private final String bindingStateKey = "bindingState";
    private final String fireStateKey = "fireState";
    private final String principalStateKey = "principalState";

    public static void start(Context context) {
        Intent starter = new Intent(context, PushSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_push_setting;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FFFFFF);
        processSwitch = ViewFinder.find(this, R.id.s_push_process);
        devopsSwitch = ViewFinder.find(this, R.id.s_push_devops);
        devopsManagerSwitch = ViewFinder.find(this, R.id.s_push_devops_manager);
        // Each listener keeps its own key, so one listener class can serve all three switches.
        processSwitch.setOnCheckedChangeListener(new PushStateListener(bindingStateKey));
        devopsSwitch.setOnCheckedChangeListener(new PushStateListener(fireStateKey));
        devopsManagerSwitch.setOnCheckedChangeListener(new PushStateListener(principalStateKey));
        CommonTitleBar commonTitleBar = ViewFinder.find(this, R.id.ctb_push_setting);
        commonTitleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        // The presenter is created here before the first request. The switch listeners use it only
        // after a user press.
        presenter = new PushSettingPresenter(this);
        presenter.getPushState(PrefUtils.getEmpId());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, PushSettingActivity.class);
        // A filtered fast click still ends the click trace and the tracking call, so every enter
        // call is matched by an end call.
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
    public void setPushState(PushSettingBean data) {
        // Only the exact string "1" turns a switch on; null, "0" or any other value turns it off.
        // Calling equals on the literal means a null state does not throw.
        if ("1".equals(data.getBindingState())) {
            processSwitch.setChecked(true);
        } else {
            processSwitch.setChecked(false);
        }
        if ("1".equals(data.getFireState())) {
            devopsSwitch.setChecked(true);
        } else {
            devopsSwitch.setChecked(false);
        }
        if ("1".equals(data.getPrincipalState())) {
            devopsManagerSwitch.setChecked(true);
        } else {
            devopsManagerSwitch.setChecked(false);
        }
    }

    @Override
    public void changePushStateSuccess() {
        ToastUtils.show("修改推送状态成功");
        // The states are reloaded after a successful change so the switches match the stored
        // values.
        presenter.getPushState(PrefUtils.getEmpId());
    }

    @Override
    public void changePushStateFailed() {
        // On failure the states are reloaded as well, which moves the switch the user flipped back
        // to the server's value.
        presenter.getPushState(PrefUtils.getEmpId());
    }

    class PushStateListener implements CompoundButton.OnCheckedChangeListener {

        String stateKey;

        public PushStateListener(String stateKey) {
            this.stateKey = stateKey;
        }

        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // isPressed is false when setChecked is called from code, as in setPushState, so
            // refreshing the switches sends no change request. The view is still passed to the
            // tracking call.
            if (!buttonView.isPressed()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                return;
            }
            // The daily summary notice is shown only when the process switch is turned off.
            if (stateKey.equals(bindingStateKey) && !isChecked) {
                ToastUtils.show("我们将于每天下午4时给你发送一条待审批流程条目数汇总消息，请您注意查收！");
            }
            // isChecked is sent as "1" for on and "0" for off, the same encoding that setPushState
            // reads.
            presenter.changePushState(PrefUtils.getEmpId(), stateKey, isChecked ? "1" : "0");
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    }
}
