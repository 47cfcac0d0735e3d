/*
 * Statistics screen with a person tab and a team tab, each backed by a fragment inside one
 * container. initData asks HomeInfoPresenter for the current date; setDate then creates or reuses
 * the tagged fragments and shows the person one. The team tab opens only after the presenter
 * reports principal type "1"; that value is cached in principal so later taps skip the request.
 * Pull-to-refresh only posts an "update_statistics" event for listeners and clears the spinner at
 * once.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.view.PrincipalView;
import com.prisalin.yunshome.mine.presenter.HomeInfoPresenter;
import com.prisalin.yunshome.mine.ui.fragment.WhwTeamStatisticsFragment;
import com.prisalin.yunshome.mine.ui.fragment.PersonStatisticsFragment;

/**
 * 描述: 风行火轮统计信息
 */

@Instrumented
public class WindHotWheelsStatisticsActivity extends BaseMvpActivity<HomeInfoPresenter> implements View.OnClickListener,
        PrincipalView, SwipeRefreshLayout.OnRefreshListener {
    public static final String TO_PAGE = "to_page";

    /**
     * Value for the TO_PAGE extra that opens the team tab as soon as the fragments exist, without
     * asking the presenter about the principal.
     */
    public static final int TO_TEAM = 1;/*直接跳转到团队页面*/

    private View personIndicator;
    private View teamIndicator;
    private TextView personTab;
    private TextView teamTab;

    /**
     * Principal type from the presenter, or "1" when opened straight to the team tab; empty until
     * then, which makes a team-tab tap fetch it.
     */
    private String principal;

    private Fragment personFragment;
    private Fragment teamFragment;

    private SwipeRefreshLayout refreshLayout;

    private CommonTitleBar titleBar;

    /**
     * The selected tab label uses the medium typeface and the other uses normal; each tab switch
     * swaps the two.
     */
    private Typeface normalTypeface;
    private Typeface mediumTypeface;

    private int toPage;

    public static void start(Context context, int toPage) {
        Intent intent = new Intent(context, WindHotWheelsStatisticsActivity.class);
        intent.putExtra(TO_PAGE, toPage);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_wind_hot_wheels_statistics;
    }

    @Override
    public void initView() {

        personIndicator = ViewFinder.find(this, R.id.v_person);
        teamIndicator = ViewFinder.find(this, R.id.v_team);
        personTab = ViewFinder.find(this, R.id.tv_person);
        teamTab = ViewFinder.find(this, R.id.tv_team);
        titleBar = ViewFinder.find(this, R.id.ctb);
        refreshLayout = ViewFinder.find(this, R.id.srl_statistics);
        refreshLayout.setOnRefreshListener(this);

        normalTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
        mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

        personTab.setTypeface(mediumTypeface);
        teamTab.setTypeface(normalTypeface);

        ViewFinder.find(this, R.id.rl_person).setOnClickListener(this);
        ViewFinder.find(this, R.id.rl_team).setOnClickListener(this);

        titleBar.setOnBackClickListener(this);
    }

    @Override
    public void onRefresh() {
        EventPoster.post("update_statistics");
        // The spinner stops right after posting, without waiting for any listener to finish
        // reloading.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Runs once the presenter delivers the date, which each fragment receives at creation.
     */
    private void initFragments(long date) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks fragments up by tag first, so fragments the FragmentManager restores after
        // recreation are reused rather than added twice.
        Fragment personFragmentTemp = fragmentManager.findFragmentByTag("PersonFragment");
        if (personFragmentTemp == null) {
            personFragment = PersonStatisticsFragment.newInstance(date);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl_container, personFragment, "PersonFragment");
            // New fragments are added hidden; the last transaction below decides which one is
            // visible.
            transaction.hide(personFragment);
            transaction.commit();
        } else {
            personFragment = personFragmentTemp;
        }
        Fragment teamFragmentTemp = fragmentManager.findFragmentByTag("TeamFragment");
        if (teamFragmentTemp == null) {
            teamFragment = WhwTeamStatisticsFragment.newInstance(date);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl_container, teamFragment, "TeamFragment");
            transaction.hide(teamFragment);
            transaction.commit();
        } else {
            teamFragment = teamFragmentTemp;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(teamFragment);
        transaction.show(personFragment);
        transaction.commit();
        // Opening on the team tab feeds "1" into setPrincipal, which marks the team view as
        // allowed and switches to it.
        if (toPage == TO_TEAM) {
            setPrincipal("1");/*直接跳转到团队页面*/
        }
    }

    @Override
    public void initData() {
        presenter = new HomeInfoPresenter(this);
        presenter.getDate();
        // A missing extra gives 0, which keeps the person tab; initFragments reads this value when
        // the date arrives.
        toPage = getIntent().getIntExtra(TO_PAGE, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, WindHotWheelsStatisticsActivity.class);
        int id = view.getId();
        if (id == R.id.rl_person) {
            personTab.setTypeface(mediumTypeface);
            teamTab.setTypeface(normalTypeface);
            personIndicator.setVisibility(View.VISIBLE);
            teamIndicator.setVisibility(View.GONE);
            // The fragments exist only after setDate, so a tap that comes before the date has
            // loaded changes just the tab styling.
            if (personFragment != null && teamFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(teamFragment);
                transaction.show(personFragment);
                transaction.commit();
            }
        } else if (id == R.id.rl_team) {
            // Only the first tap asks the presenter; afterwards the cached value is reused, so a
            // value other than "1" shows the unauthorized toast again without a new request.
            if (TextUtils.isEmpty(principal)) {
                presenter.getPrincipal(PrefUtils.getEmpId());
            } else {
                setPrincipal(principal);
            }
        } else if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void switchToTeamView() {
        personTab.setTypeface(normalTypeface);
        teamTab.setTypeface(mediumTypeface);
        personIndicator.setVisibility(View.GONE);
        teamIndicator.setVisibility(View.VISIBLE);
        // Same guard as the person tab: before the fragments exist, only the labels and indicators
        // change.
        if (personFragment != null && teamFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(personFragment);
            transaction.show(teamFragment);
            transaction.commit();
        }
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
        initFragments(date);
    }

    @Override
    public void getDateFailed() {
        ToastUtils.show("获取当前时间失败");
        // Without a date no fragments can be built, so the screen closes.
        finish();
    }

    /**
     * principal stays empty on failure, so the next team-tab tap asks the presenter again.
     */
    @Override
    public void getPrincipalFailed() {
    }

    @Override
    public void setPrincipal(String type) {
        this.principal = type;
        // Only type "1" opens the team view; any other value, including null, shows the
        // unauthorized toast and stays on the current tab.
        if ("1".equals(type)) {
            switchToTeamView();
        } else {
            ToastUtils.show("未授权，如有疑问，请钉钉搜索群号12345678咨询。");
        }
    }
}
