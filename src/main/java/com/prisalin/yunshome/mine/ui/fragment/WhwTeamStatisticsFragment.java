/*
 * Shows a team's filled versus not-filled statistics as a pie chart, percentage labels and a list
 * of entries that were not filled in. The anchor date comes from the fragment arguments, and three
 * selectable text views choose a range around it: that day, its week or the week before. Each
 * choice sends the presenter a start and end timestamp string. The presenter answers through
 * setTeamStatisticsList, which picks either the empty view or the full render. An
 * "update_statistics" EventBus message reruns the one-day query and resets the selection to today.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.view.WHWTeamStatisticsView;
import com.prisalin.yunshome.mine.bean.WHWTeamStatisticsListBean;
import com.prisalin.yunshome.mine.presenter.WhwTeamStatisticsPresenter;
import com.prisalin.yunshome.mine.adapter.TeamNoFillAdapter;
import com.prisalin.yunshome.mine.ui.widget.PieChart;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class WhwTeamStatisticsFragment extends BaseMvpFragment<WhwTeamStatisticsPresenter> implements View.OnClickListener, WHWTeamStatisticsView {

    private PieChart pieChart;
    private TextView todayView, thisWeekView, lastWeekView;
    private TextView fillNumView, notFillPercentView, fillPercentView, notFillTimeView;
    private LinearLayout notFillNameList;
    private RelativeLayout noDataLayout;
    private RecyclerView detailRecyclerView;
    private TeamNoFillAdapter noFillAdapter;
    /**
     * Milliseconds read from the arguments in initData; every query range is built from this one
     * value.
     */
    private long date;

    public static Fragment newInstance(long currentTime) {
        Bundle bundle = new Bundle();
        // The key must match the one initData reads back.
        bundle.putLong("date", currentTime);
        Fragment fragment = new WhwTeamStatisticsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_frag_whw_team_statistics;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message.equals("update_statistics")) {
            // A hidden fragment ignores the broadcast, so only the visible instance issues a
            // query.
            if (!isHidden()) {
                // Appending the start and end times to the same formatted day makes the range
                // cover that whole day.
                presenter.getTeamStatistics(PrefUtils.getEmpId(), DateUtils.formatDate(date) + " 00:00:00", DateUtils.formatDate(date) + " 23:59:59");
                todayView.setSelected(true);
                lastWeekView.setSelected(false);
                thisWeekView.setSelected(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view, against registration in initView, keeps the registrations
        // paired if the view is recreated; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View rootView) {
        EventBus.getDefault().register(this);
        pieChart = ViewFinder.findView(rootView, R.id.pie_chart);
        todayView = ViewFinder.findView(rootView, R.id.tv_today);
        thisWeekView = ViewFinder.findView(rootView, R.id.tv_this_week);
        lastWeekView = ViewFinder.findView(rootView, R.id.tv_last_week);

        fillNumView = ViewFinder.findView(rootView, R.id.tv_fill_num);
        notFillPercentView = ViewFinder.findView(rootView, R.id.tv_not_fill_percent);
        fillPercentView = ViewFinder.findView(rootView, R.id.tv_fill_percent);
        notFillTimeView = ViewFinder.findView(rootView, R.id.tv_not_fill_time);
        notFillNameList = ViewFinder.findView(rootView, R.id.ll_not_fill_name_list);
        noDataLayout = ViewFinder.findView(rootView, R.id.rl_no_data);

        detailRecyclerView = ViewFinder.findView(rootView, R.id.rv_no_fill_detail);

        todayView.setOnClickListener(this);
        thisWeekView.setOnClickListener(this);
        lastWeekView.setOnClickListener(this);
        // Today starts selected, matching the one-day query that lazyLoad sends first.
        todayView.setSelected(true);
        pieChart.setRadius(90);
    }

    @Override
    public void initData() {
        date = getArguments().getLong("date");
        // The presenter is created here because lazyLoad uses it for the first query.
        presenter = new WhwTeamStatisticsPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        presenter.getTeamStatistics(PrefUtils.getEmpId(), DateUtils.formatDate(date) + " 00:00:00", DateUtils.formatDate(date) + " 23:59:59");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter call here is matched by the end and tracking calls on every exit path, which
        // is why each early return repeats them.
        MethodInfo.onClickEventEnter(v, WhwTeamStatisticsFragment.class);
        int id = v.getId();
        if (id == R.id.tv_today) {
            // Tapping the period that is already selected returns without sending a duplicate
            // query.
            if (todayView.isSelected()) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            todayView.setSelected(true);
            lastWeekView.setSelected(false);
            thisWeekView.setSelected(false);
            presenter.getTeamStatistics(PrefUtils.getEmpId(), DateUtils.formatDate(date) + " 00:00:00", DateUtils.formatDate(date) + " 23:59:59");
        } else if (id == R.id.tv_this_week) {
            if (thisWeekView.isSelected()) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            todayView.setSelected(false);
            lastWeekView.setSelected(false);
            thisWeekView.setSelected(true);
            // The week bounds are computed from the anchor date, not from the current time, so the
            // range follows whatever date the fragment was created with.
            presenter.getTeamStatistics(PrefUtils.getEmpId(), DateUtils.dateToString(DateUtils.getWeekStart(new Date(date))) + " 00:00:00", DateUtils.dateToString(DateUtils.getWeekEnd(new Date(date))) + " 23:59:59");
        } else if (id == R.id.tv_last_week) {
            if (lastWeekView.isSelected()) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            todayView.setSelected(false);
            lastWeekView.setSelected(true);
            thisWeekView.setSelected(false);
            presenter.getTeamStatistics(PrefUtils.getEmpId(), DateUtils.dateToString(DateUtils.getLastWeekStart(new Date(date))) + " 00:00:00", DateUtils.dateToString(DateUtils.getLastWeekEnd(new Date(date))) + " 23:59:59");
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setTeamStatisticsList(WHWTeamStatisticsListBean whwTeamStatisticsListBean) {
        // Strips the percent sign before parsing, so "45%" becomes "45".
        String fillPct = whwTeamStatisticsListBean.getFillPct().replace("%", "");
        String notFillPct = whwTeamStatisticsListBean.getNotFillPct().replace("%", "");
        // Only when both values parse to zero is the empty view shown; for example "0%" and "0%"
        // give the empty view. Text that fails to parse throws, and the catch falls back to the
        // full render, where parsePercent turns that value into 0.
        try {
            // Both percentages zero means there is nothing to chart
            if (Double.parseDouble(fillPct) == 0 &&
                Double.parseDouble(notFillPct) == 0) {
                showEmptyStatistics();
            }  else {
                renderStatistics(whwTeamStatisticsListBean);
            }
        } catch (Exception e) {
            renderStatistics(whwTeamStatisticsListBean);
        }
    }

    private void renderStatistics(WHWTeamStatisticsListBean bean )
    {
        fillNumView.setText(bean.getFillData());
        fillPercentView.setText(bean.getFillPct());
        notFillPercentView.setText(bean.getNotFillPct());
        notFillTimeView.setText(bean.getNotFillDay());
        // Slice values are ordered fill then not-fill and are matched to the colors array by
        // index.
        float[] item = new float[]{parsePercent(bean.getFillPct()),
                parsePercent(bean.getNotFillPct())
        };
        String[] color = new String[]{"#57DDF5", "#FA6135"};
        pieChart.showData(item, color, new PieChart.OnPieSelectListener() {
        });
        if (CollectionUtils.isNotEmpty(bean.getList())) {
            notFillNameList.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // The adapter and layout manager are created on the first non-empty list, and later
            // responses only replace the adapter's beans.
            if (noFillAdapter == null) {
                detailRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                noFillAdapter = new TeamNoFillAdapter(getContext(), bean.getList());
                detailRecyclerView.setAdapter(noFillAdapter);
            } else {
                noFillAdapter.setBeans(bean.getList());
            }
        } else {
            notFillNameList.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns 12.5f for "12.5%" and 0f for text that is not a number, so the chart always gets a
     * numeric slice.
     */
    private static float parsePercent(String pct) {
        try {
            return Float.parseFloat(pct.replace("%", ""));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Zeroes the labels and hides the name list for a response with nothing to chart.
     */
    private void showEmptyStatistics()
    {
        fillNumView.setText("0/0");
        notFillTimeView.setText("");
        fillPercentView.setText("0%");
        notFillPercentView.setText("0%");

        // One full slice in a color with zero alpha in the ARGB form clears the previous slices
        // without drawing a visible segment.
        float[] item = new float[]{100};
        String[] color = new String[]{"#00FFFFFF"};
        pieChart.showData(item, color, new PieChart.OnPieSelectListener() {
        });
        notFillNameList.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Called by the presenter around requests; hideLoading below dismisses the same dialog.
        PermissionDialogHelper.showLoading(getContext());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }
}
