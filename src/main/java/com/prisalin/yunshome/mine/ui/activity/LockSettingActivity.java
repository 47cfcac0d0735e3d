/*
 * Settings screen with a switch that shows whether a gesture pattern is stored, plus a row for
 * changing it. onResume reads the stored pattern again each time the screen returns, for example
 * after LockActivity finishes, and syncs the switch and row to it. Turning the switch on starts
 * LockActivity in TYPE_CHANGE_PWD mode to draw a new pattern twice; turning it off starts
 * TYPE_CLOSE_PWD. The change row starts TYPE_FAIL_TRY, which checks the old pattern before
 * accepting a new one.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.R;

/**
 * 手势密码设置页面
 */
public class LockSettingActivity extends BaseMvpActivity implements View.OnClickListener {
    private LockSwitchListener switchListener;
    private String savedPattern;
    private Switch lockSwitch;
    private RelativeLayout changeLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LockSettingActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_lock_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        savedPattern = PrefUtils.getLockString();
        // The listener is detached while the switch is set from stored state, otherwise setChecked
        // would start LockActivity by itself; it is attached again afterwards.
        lockSwitch.setOnCheckedChangeListener(null);
        if (TextUtils.isEmpty(savedPattern)) {
            // Without a stored pattern there is nothing to change, so the change row is hidden.
            changeLayout.setVisibility(View.GONE);
            lockSwitch.setChecked(false);
        } else {
            changeLayout.setVisibility(View.VISIBLE);
            lockSwitch.setChecked(true);
        }
        lockSwitch.setOnCheckedChangeListener(switchListener);
    }

    @Override
    public void initView() {
        savedPattern = PrefUtils.getLockString();
        lockSwitch = ViewFinder.find(this, R.id.s_lock);
        changeLayout = ViewFinder.find(this, R.id.rl_lock_change);
        changeLayout.setOnClickListener(this);
        // Created here because onResume, which runs after initView, attaches it to the switch.
        switchListener = new LockSwitchListener();
        CommonTitleBar titleBar = ViewFinder.find(this, R.id.ctb_lock_setting);
        titleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick(v)) return;
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.rl_lock_change && v.getId() == R.id.rl_lock_change) {
            // Changing the pattern needs the old one verified first, which TYPE_FAIL_TRY mode
            // does.
            LockActivity.start(this, LockActivity.TYPE_FAIL_TRY);
        }
    }

    /**
     * Fires only on user toggles, because onResume detaches it while setting the state.
     */
    class LockSwitchListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                LockActivity.start(LockSettingActivity.this, LockActivity.TYPE_CHANGE_PWD);
            } else {
                LockActivity.start(LockSettingActivity.this, LockActivity.TYPE_CLOSE_PWD);
            }
        }
    }

}
