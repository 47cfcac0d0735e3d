/*
 * Hosts four sign screens (outside, detail, statistics, appeal) in one container and switches
 * among them through a tab bar. initView wires the tab bar and registers on the default EventBus;
 * initData asks SignPresenter for the server date, and setDate then builds all four fragments and
 * shows the tab held in currentTab. Tabs change through bar clicks, a select_detail MessageEvent,
 * and the switchToAppeal and switchToStatistics callbacks. The remaining SignView2 callbacks hand
 * their results to SignHelper with this activity, and onDestroy unregisters from EventBus.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.view.SignHelper;
import com.prisalin.yunshome.todo.view.SignView2;
import com.prisalin.yunshome.todo.bean.SignDetailBean;
import com.prisalin.yunshome.todo.bean.SignFaceInfoBean;
import com.prisalin.yunshome.todo.bean.SignIntervalBean;
import com.prisalin.yunshome.todo.bean.SignUserInfoBean;
import com.prisalin.yunshome.todo.presenter.SignPresenter;
import com.prisalin.yunshome.todo.search.SignAppealFragment;
import com.prisalin.yunshome.todo.search.SignDetailFragment;
import com.prisalin.yunshome.todo.search.SignOutsideFragment;
import com.prisalin.yunshome.todo.search.SignStatisticsFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class SignOutsideActivity extends BaseMvpActivity<SignPresenter> implements View.OnClickListener,
        SignView2, SignStatisticsFragment.AppealNavigator, SignAppealFragment.StatisticsSwitcher {
    public static final String TAG = SignOutsideActivity.class.getSimpleName();
    /**
     * Tag under which initFragments places the outside fragment.
     */
    public static final String TAG_OUTSIDE = "SignOutsideFragment";
    private FrameLayout outsideLayout,
            detailLayout,
            statisticsLayout,
            appealLayout;
    /**
     * Filled in tab order 0 to 3 by initFragments.
     */
    private Fragment[] fragments;
    private Fragment outsideFragment,
            detailFragment,
            statisticsFragment,
            appealFragment;
    /**
     * Last requested tab, kept even before the fragments exist; e.g. a select_detail event
     * arriving before the date leaves 1 here, and the detail tab is shown once setDate builds the
     * fragments.
     */
    private int currentTab = 0;
    /**
     * Null until setDate; passed to the three fragments that take a date.
     */
    private Long date;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SignOutsideActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_sign_outside;
    }

    @Override
    public void initView() {
        outsideLayout = ViewFinder.find(this, R.id.fl_sign_outside);
        detailLayout = ViewFinder.find(this, R.id.fl_sign_detail);
        statisticsLayout = ViewFinder.find(this, R.id.fl_sign_statistics);
        appealLayout = ViewFinder.find(this, R.id.fl_sign_appeal);
        outsideLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        statisticsLayout.setOnClickListener(this);
        appealLayout.setOnClickListener(this);
        ((CommonTitleBar) ViewFinder.find(this, R.id.ctb_sign_outside)).setOnBackClickListener(this);
        // Registered here and unregistered in onDestroy, so onEvent receives MessageEvents only
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.id == R.id.select_detail) {
            this.switchTab(1);
        }
    }

    @Override
    public void initData() {
        presenter = new SignPresenter(this);
        // The fragments are built only after this request reports the date through setDate.
        presenter.loadServerDate();
    }

    /**
     * Adds all four fragments hidden, each in its own transaction, then shows only the current
     * tab. The appeal fragment is the only one that takes no date. The date may come while the
     * screen is stopped, so these transactions (and switchTab's) allow state loss. The first one
     * replaces what the container holds, removing the fragments a recreated activity restored.
     */
    private void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragments = new Fragment[4];

        outsideFragment = SignOutsideFragment.newInstance(date);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, outsideFragment, TAG_OUTSIDE);
        transaction.hide(outsideFragment);
        transaction.commitAllowingStateLoss();
        fragments[0] = outsideFragment;

        detailFragment = SignDetailFragment.newInstance(date);
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, detailFragment, "SignDetailFragment");
        transaction.hide(detailFragment);
        transaction.commitAllowingStateLoss();
        fragments[1] = detailFragment;

        statisticsFragment = SignStatisticsFragment.newInstance(date);
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, statisticsFragment, "SignStatisticsFragment");
        transaction.hide(statisticsFragment);
        transaction.commitAllowingStateLoss();
        fragments[2] = statisticsFragment;

        appealFragment = SignAppealFragment.newInstance();
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, appealFragment, "SignAppealFragment");
        transaction.hide(appealFragment);
        transaction.commitAllowingStateLoss();
        fragments[3] = appealFragment;

        this.switchTab(currentTab);
    }

    /**
     * Updates the tab selection state and shows exactly one fragment. A value outside 0–3
     * deselects every tab and leaves the fragments unchanged. Before setDate only the selection and
     * currentTab change: initFragments shows that tab once the fragments exist.
     */
    private void switchTab(int tab) {
        currentTab = tab;
        outsideLayout.setSelected(tab == 0);
        detailLayout.setSelected(tab == 1);
        statisticsLayout.setSelected(tab == 2);
        appealLayout.setSelected(tab == 3);
        if (outsideFragment == null) {
            return;
        }

        FragmentTransaction transaction;
        switch (tab) {
            case 0:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(appealFragment);
                transaction.hide(detailFragment);
                transaction.hide(statisticsFragment);
                transaction.show(outsideFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(outsideFragment);
                transaction.hide(appealFragment);
                transaction.hide(statisticsFragment);
                transaction.show(detailFragment);
                transaction.commitAllowingStateLoss();
                break;

            case 2:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(outsideFragment);
                transaction.hide(appealFragment);
                transaction.hide(detailFragment);
                transaction.show(statisticsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(outsideFragment);
                transaction.hide(statisticsFragment);
                transaction.hide(detailFragment);
                transaction.show(appealFragment);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SignOutsideActivity.class);
        // Fast repeat clicks are dropped, with the instrumentation end and tracking calls still
        // made so each enter call has its end.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int vid = v.getId();
        // This id comes from the title bar, whose back listener is set to this activity in
        // initView.
        if (vid == R.id.fl_common_title_back) {
            this.finish();
        } else if (vid == R.id.fl_sign_outside) {
            this.switchTab(0);
        } else if (vid == R.id.fl_sign_detail) {
            this.switchTab(1);
        } else if (vid == R.id.fl_sign_statistics) {
            this.switchTab(2);
        } else if (vid == R.id.fl_sign_appeal) {
            this.switchTab(3);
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
    public void setDate(long date) {
        this.date = date;
        initFragments();
    }

    @Override
    public void switchToAppeal() {
        this.switchTab(3);
    }

    @Override
    public void switchToStatistics() {
        this.switchTab(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is forwarded, and only to the outside fragment once setDate has
        // created it; a result arriving before that is not passed on.
        if (requestCode == 1001) {
            if (outsideFragment != null) {
                outsideFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void getSignDetailFail(String message) {
        SignHelper.showSignError(this, message);
    }

    @Override
    public void getSignDetailSuccess(List<SignDetailBean> signDetailBeans) {
        SignHelper.showSignDetailList(this, signDetailBeans);
    }

    @Override
    public void getSignFaceInfoFailed() {
        SignHelper.loadUserInfo(this);
    }

    @Override
    public void getSignIntervalFail() {
        // A failed interval load hands control to SignHelper.loadInterval with this activity.
        SignHelper.loadInterval(this);
    }

    @Override
    public void getSignIntervalSuccess(SignIntervalBean interval) {
        SignHelper.showInterval(this, interval);
    }

    @Override
    public void getSignUserInfoFailed() {
        SignHelper.loadFaceInfo(this);
    }

    @Override
    public void setSignFaceInfo(SignFaceInfoBean signFaceInfoBean, boolean isFirst) {
        // The isFirst flag from the presenter is passed through unchanged.
        SignHelper.showFaceInfo(this, signFaceInfoBean, isFirst);
    }

    @Override
    public void setSignUserInfo(SignUserInfoBean signUserInfoBean) {
        SignHelper.showUserInfo(this, signUserInfoBean);
    }

    public void signoutFail(String message) {
        SignHelper.showSignError(this, message);
    }

    @Override
    public void signoutSuccess() {
        // A successful sign-out is handed to SignHelper.signOut with this activity.
        SignHelper.signOut(this);
    }
}
