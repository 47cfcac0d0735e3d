/*
 * Shows one employee's work-hour statistics for the date passed in through the fragment arguments.
 * initData reads that date, creates the presenter and calls refreshData, which asks for three
 * things: the day's record, the daily records from the previous month's first day up to the date,
 * and the fill figures for the date's week. The presenter answers through setPersonStatistics,
 * setPersonStatisticsList and setFillData. The list answer fills statisticsMap and then builds the
 * calendar, whose date listener reads that map. The week, month and last-month tabs fetch fill
 * figures again, and an EventBus "update_statistics" string reloads everything.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.ui.widgets.CollapseCalendar.CollapseCalendarView;
import com.prisalin.yunshome.common.ui.widgets.CollapseCalendar.manager.CalendarManager;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.view.WHWStatisticsView;
import com.prisalin.yunshome.mine.bean.WHWFillDataBean;
import com.prisalin.yunshome.mine.bean.WHWPersonStatisticsBean;
import com.prisalin.yunshome.mine.bean.WHWPersonStatisticsListBean;
import com.prisalin.yunshome.mine.presenter.WhwStatisticsPresenter;
import com.prisalin.yunshome.mine.ui.widget.PieChart;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人数据
 */
public class PersonStatisticsFragment extends BaseMvpFragment<WhwStatisticsPresenter> implements View.OnClickListener, WHWStatisticsView {
    private static final String TAG = PersonStatisticsFragment.class.getSimpleName();

    private CollapseCalendarView calendarView;
    private TextView nameText;
    private TextView jobText;
    private TextView dailyDateText;
    private CalendarManager calendarManager;
    private ImageView arrowImage;
    private PieChart pieChart;
    private TextView fillStatusText;
    private TextView fillHoursText;
    private TextView dateText;
    private TextView whwTimeText;
    private TextView thisWeekText;
    private TextView thisMonthText;
    private TextView lastMonthText;
    private TextView fillNumText;
    private TextView notFillPercentText;
    private TextView fillPercentText;

    /**
     * Epoch milliseconds read from the arguments in initData; every date range requested from the
     * presenter is computed from it.
     */
    private long date;

    /**
     * Stays null until the first list response; it is keyed by the day part of each record's fill
     * date.
     */
    private HashMap<String, WHWPersonStatisticsBean> statisticsMap;

    /**
     * Stores the date under the "date" key, which initData reads back, so a fragment created
     * without this method has no date to read.
     */
    public static Fragment newInstance(long date) {
        Bundle bundle = new Bundle();
        bundle.putLong("date",date);
        PersonStatisticsFragment fragment = new PersonStatisticsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_frag_whw_person_statistics;
    }

    /**
     * EventBus hands every posted String to this method, and only "update_statistics" acts. The
     * week tab is reselected because refreshData requests the week range, so the selected tab
     * matches the chart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        if (s.equals("update_statistics")){
            refreshData();

            thisMonthText.setSelected(false);
            lastMonthText.setSelected(false);
            thisWeekText.setSelected(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so each created view holds exactly one
        // registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);

        calendarView = ViewFinder.findView(view,R.id.ccv);
        nameText = ViewFinder.findView(view,R.id.tv_name);
        jobText = ViewFinder.findView(view,R.id.tv_job);
        dailyDateText = ViewFinder.findView(view,R.id.tv_daily_date);
        arrowImage = ViewFinder.findView(view,R.id.iv_month_page_arrow);
        pieChart = ViewFinder.findView(view,R.id.pie_chart);
        fillStatusText = ViewFinder.findView(view,R.id.tv_if_fill_in);
        fillHoursText = ViewFinder.findView(view,R.id.tv_if_fill_hours);
        dateText = ViewFinder.findView(view,R.id.tv_date);
        whwTimeText = ViewFinder.findView(view,R.id.tv_whw_time);

        thisWeekText = ViewFinder.findView(view, R.id.tv_this_week);
        thisMonthText = ViewFinder.findView(view, R.id.tv_this_month);
        lastMonthText = ViewFinder.findView(view, R.id.tv_last_month);
        fillNumText = ViewFinder.findView(view,R.id.tv_fill_num);
        notFillPercentText = ViewFinder.findView(view,R.id.tv_not_fill_percent);
        fillPercentText = ViewFinder.findView(view,R.id.tv_fill_percent);

        thisWeekText.setOnClickListener(this);
        thisMonthText.setOnClickListener(this);
        lastMonthText.setOnClickListener(this);
        // Week starts selected because refreshData's first fill request covers the current week.
        thisWeekText.setSelected(true);
        pieChart.setRadius(90);

        // The guard is needed because calendarManager only exists after the first list response
        // reaches initCalendar; until then, tapping the bar does nothing.
        ViewFinder.findView(view, R.id.rl_month_page_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarManager == null) {
                    return;
                }
                calendarManager.switchState();
                calendarView.toggle();
            }
        });
    }

    @Override
    public void initData() {
        // Assumes the arguments bundle set by newInstance is present.
        date = getArguments().getLong("date");
        // Must be created before refreshData, which calls the presenter right away.
        presenter = new WhwStatisticsPresenter(this);
        refreshData();
    }

    /**
     * Issues three independent requests whose answers may arrive in any order. Each callback
     * updates only its own views.
     */
    private void refreshData() {
        presenter.getPersonStatisticsByDate(PrefUtils.getEmpId(),DateUtils.formatDate(date));

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(date));
        // Moving back one month and then setting the first day makes the list range cover the
        // whole previous month plus the current month up to the end of the given day. A 31st that
        // clamps to a shorter month still ends on day 1.
        cal.add(Calendar.MONTH, -1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        presenter.getPersonStatisticsList(PrefUtils.getEmpId(),DateUtils.formatDate(cal.getTime())+" 00:00:00", DateUtils.formatDate(date)+" 23:59:59");

        dateText.setText(DateUtils.formatDate(date));

        presenter.getFillData(PrefUtils.getEmpId(), DateUtils.formatDate(DateUtils.getWeekStart(new Date(date)))+" 00:00:00", DateUtils.formatDate(DateUtils.getWeekEnd(new Date(date)))+" 23:59:59");
    }

    private void initCalendar() {
        // The calendar opens on today rather than on the fragment's date, starts expanded in month
        // state, and spans from year 100 to a hundred years ahead.
        calendarManager = new CalendarManager(LocalDate.now(),CalendarManager.State.MONTH,
                LocalDate.now().withYear(100),LocalDate.now().plusYears(100));
        calendarManager.setOnMonthChangeListener(new CalendarManager.OnMonthChangeListener() {
            @Override
            public void onMonthChanged(String monthString, LocalDate mSelected) {
                // Wraps the month label in full-width parentheses.
                dailyDateText.setText("（" + monthString + "）");
            }
        });
        calendarManager.setOnStateChangeListener(new CalendarManager.OnStateChangeListener() {
            @Override
            public void onStateChanged(CalendarManager.State currentState) {
                // Up arrow while expanded to the month view, down arrow when collapsed.
                if (currentState == CalendarManager.State.MONTH){
                    arrowImage.setImageResource(R.drawable.mine_ic_month_page_up);
                }else {
                    arrowImage.setImageResource(R.drawable.mine_ic_month_page_down);
                }
            }
        });
        calendarView.setDateSelectListener(new CollapseCalendarView.OnDateSelectListener() {
            @Override
            public void onDateSelected(LocalDate date) {
                // Lookups use LocalDate.toString(), the ISO year-month-day form, so a day matches
                // only if the record's fill-date prefix is written the same way. A missing day
                // shows dashes, an unfilled day shows "否", and a filled day shows its hours.
                WHWPersonStatisticsBean whwPersonStatisticsBean = statisticsMap.get(date.toString());
                if (whwPersonStatisticsBean == null){
                    fillStatusText.setText("是否填报：-");
                    fillHoursText.setText("填报工时：-h");
                }else if(whwPersonStatisticsBean.isIsFill()){
                    fillStatusText.setText("是否填报：是");
                    fillHoursText.setText("填报工时： " + whwPersonStatisticsBean.getWorkHours() + "h");
                }else {
                    fillStatusText.setText("是否填报：否");
                    fillHoursText.setText("填报工时：-h");
                }
            }
        });
        // Only filled days become keys, each mapped to an object with an empty "list" array;
        // unfilled days and days without records are left out of the data given to the calendar.
        JSONObject json = new JSONObject();
        for(Map.Entry<String,WHWPersonStatisticsBean> entry: statisticsMap.entrySet()){
            try {
                if (statisticsMap.get(entry.getKey()).isIsFill()) {
                    json.put(entry.getKey(), new JSONObject().put("list", new JSONArray()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        calendarView.setArrayData(json);

        // Bound last, after the listeners and data are set on the view.
        calendarView.bindManager(calendarManager);
    }

    @Override
    public void setPersonStatistics(WHWPersonStatisticsBean whwPersonStatisticsBean) {
        // The job title comes from the cached employee info, or is empty when none is stored.
        jobText.setText( PrefUtils.getEmpInfo()!=null?PrefUtils.getEmpInfo().getPosiname():"" );

        // With no record, or one without a fill date, the stored employee name is shown and the
        // hours text keeps its previous value.
        if (whwPersonStatisticsBean == null || TextUtils.isEmpty(whwPersonStatisticsBean.getFillDate())){
            nameText.setText(PrefUtils.getEmpName());
            return;
        }

        nameText.setText(whwPersonStatisticsBean.getRealName());
        whwTimeText.setText("今日已填报工时： " + whwPersonStatisticsBean.getWorkHours() + "（小时）");
    }

    @Override
    public void setPersonStatisticsList(WHWPersonStatisticsListBean whwPersonStatisticsListBean) {
        // A fresh map is created on each response, so a refresh drops earlier days, and
        // initCalendar then builds a new manager.
        statisticsMap = new HashMap<>();

        if (whwPersonStatisticsListBean != null
                && CollectionUtils.isNotEmpty(whwPersonStatisticsListBean.getResults())){

            List<WHWPersonStatisticsBean> results = whwPersonStatisticsListBean.getResults();
            for (WHWPersonStatisticsBean bean:results
                 ) {
                // The key is the text before the first space of the fill date. A second record for
                // the same day overwrites the first.
                statisticsMap.put(bean.getFillDate().split(" ")[0],bean);
            }
        }

        initCalendar();
    }

    @Override
    public void setFillData(WHWFillDataBean whwFillDataBean) {
        // Strips the percent sign, so "40%" becomes "40". If both values parse to zero, or either
        // one fails to parse, the empty chart is shown instead of slices.
        String fillPct=whwFillDataBean.getFillPct().replace("%", "");
        String notFillPct=whwFillDataBean.getNotFillPct().replace("%", "");
        try {
            if ( Double.parseDouble(fillPct) == 0 && Double.parseDouble(notFillPct) == 0 ){
                showZeroFillData();
            }else {
                bindFillData(whwFillDataBean);
            }
        }catch (Exception e){
            showZeroFillData();
        }
    }

    private void bindFillData(WHWFillDataBean whwFillDataBean) {
        fillNumText.setText(whwFillDataBean.getFillData());
        fillPercentText.setText(whwFillDataBean.getFillPct());
        notFillPercentText.setText(whwFillDataBean.getNotFillPct());

        // Two slices in the order filled, then not filled; for example, "40%" and "60%" give {40,
        // 60}. The colours are matched to the values by index.
        float[] array = new float[]{Float.parseFloat(whwFillDataBean.getFillPct().replace("%","")), Float.parseFloat(whwFillDataBean.getNotFillPct().replace("%",""))};
        String[] colors = {"#57DDF5","#FA6135"};
        pieChart.showData(array, colors,new PieChart.OnPieSelectListener() {});
    }

    @Override
    public void onFillDataFailed() {
        showZeroFillData();
    }

    /**
     * Shows zero counts and draws a single full slice whose colour has alpha 00, so it is fully
     * transparent and the chart looks empty.
     */
    private void showZeroFillData() {
        fillNumText.setText("0/0");
        fillPercentText.setText("0%");
        notFillPercentText.setText("0%");

        float[] array = new float[]{100f};
        String[] colors = {"#00FFFFFF"};
        pieChart.showData(array, colors,new PieChart.OnPieSelectListener() {});
    }


    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected returns early, so no duplicate request is made.
        // Otherwise only the tapped tab becomes selected, and the fill figures are requested for
        // its range computed from the date, from 00:00:00 on the first day to 23:59:59 on the
        // last.
        int id = v.getId();
        if (id == R.id.tv_this_week) {
            if (thisWeekText.isSelected()) {
                return;
            }
            thisMonthText.setSelected(false);
            lastMonthText.setSelected(false);
            thisWeekText.setSelected(true);

            presenter.getFillData(PrefUtils.getEmpId(), DateUtils.formatDate(DateUtils.getWeekStart(new Date(date)))+" 00:00:00", DateUtils.formatDate(DateUtils.getWeekEnd(new Date(date)))+" 23:59:59");
        } else if (id == R.id.tv_this_month) {
            if (thisMonthText.isSelected()) {
                return;
            }
            thisMonthText.setSelected(true);
            lastMonthText.setSelected(false);
            thisWeekText.setSelected(false);

            presenter.getFillData(PrefUtils.getEmpId(), DateUtils.formatDate(DateUtils.getMonthStart(new Date(date)))+" 00:00:00", DateUtils.formatDate(DateUtils.getMonthEnd(new Date(date)))+" 23:59:59");
        }else if (id == R.id.tv_last_month) {
            if (lastMonthText.isSelected()) {
                return;
            }
            thisMonthText.setSelected(false);
            lastMonthText.setSelected(true);
            thisWeekText.setSelected(false);

            presenter.getFillData(PrefUtils.getEmpId(), DateUtils.formatDate(DateUtils.getLastMonthStart(new Date(date)))+" 00:00:00", DateUtils.formatDate(DateUtils.getLastMonthEnd(new Date(date)))+" 23:59:59");
        }
    }

    @Override
    public void showLoading() {
        // The loading dialog is tied to this fragment's context and closed by hideLoading.
        PermissionDialogHelper.showLoading(getContext());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }
}
