/*
 * Top half of the team attendance screen: a month switcher and the summary totals. The start date
 * arrives as an attendance_date event and becomes both currentDate, the month shown, and
 * compareDate, a fixed anchor. The previous and next buttons step currentDate one month at a time
 * within the six months ending at the anchor, and post each new month as a year-month string.
 * Summary beans arriving on the same bus fill the day counts, rate and hour figures, and the two
 * change fields are coloured by sign. Both calendars stay null until the first date event, which
 * the click handler checks for.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.AttendanceSummaryBean;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class TeamAttendanceHeadFragment extends BaseMvpFragment implements View.OnClickListener {
    private ImageView prevDateButton;
    private ImageView nextDateButton;
    private TextView yearView;
    private TextView monthView;
    /**
     * The month currently shown. The buttons move it, and every setDate call replaces it.
     */
    private Calendar currentDate;
    /**
     * Holds the month given to setDate, which is the latest one that can be selected. onClick
     * shifts it back for a moment to test the earliest bound, then restores it.
     */
    private Calendar compareDate;
    private TextView restDaysView;
    private TextView leaveDaysView;
    private TextView businessTripDaysView;
    private TextView unusualDaysView;
    private TextView attendancePercentView;
    private TextView avgWorkHourView;
    private TextView avgWorkHourChangeView;
    private TextView avgOvertimeView;
    private TextView totalOvertimeView;
    private TextView avgOvertimeChangeView;

    @Override
    public int getLayoutId() {
        return R.layout.mine_frag_team_attendance_head;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        int code = messageEvent.code;
        if (code == R.id.attendance_date) {
            // The payload is unboxed from Long, so the date event must carry epoch milliseconds as
            // a Long.
            long dateTime = (Long) messageEvent.data;
            setDate(dateTime);
        } else if (code == R.id.attendance_summary_bean) {
            AttendanceSummaryBean attendanceSummaryBean = (AttendanceSummaryBean) messageEvent.data;
            // Only the sums part of the bean is used here; the bottom fragment shows the org and
            // employee rows from the same event.
            showSummary(attendanceSummaryBean.getSumData());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        prevDateButton=ViewFinder.findView(view,R.id.iv_team_date_pre);
        nextDateButton=ViewFinder.findView(view,R.id.iv_team_date_next);

        yearView=ViewFinder.findView(view,R.id.tv_team_date_year);
        monthView=ViewFinder.findView(view,R.id.tv_team_date_month);

        restDaysView = ViewFinder.findView(view,R.id.tv_rest_days);
        leaveDaysView = ViewFinder.findView(view,R.id.tv_leave_days);
        businessTripDaysView =ViewFinder.findView(view,R.id.tv_business_trip_days);
        unusualDaysView =ViewFinder.findView(view,R.id.tv_attendance_unusual_days);
        attendancePercentView =ViewFinder.findView(view,R.id.tv_attendance_percent);
        avgWorkHourView =ViewFinder.findView(view,R.id.tv_average_work_hour);
        avgWorkHourChangeView = ViewFinder.findView(view, R.id.tv_average_work_hour_change);
        totalOvertimeView = ViewFinder.findView(view, R.id.tv_total_overtime_hour);
        avgOvertimeView =ViewFinder.findView(view, R.id.tv_average_overtime_hour);
        avgOvertimeChangeView = ViewFinder.findView(view, R.id.tv_average_overtime_hour_change);

        // 默认下月按钮禁用、上月按钮启用
        nextDateButton.setEnabled(false);
        prevDateButton.setEnabled(true);

        prevDateButton.setOnClickListener(this);
        nextDateButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TeamAttendanceHeadFragment.class);
        if (v.getId() == R.id.iv_team_date_pre) {
            // setDate sets both calendars together, so a null currentDate means no date event has
            // arrived yet, and the tap is refused.
            if (currentDate == null) {
                ToastUtils.show("获取当前时间失败,请退出重新进入页面");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Only year and month are compared below. Day-of-month clamping by Calendar in shorter
            // months therefore never affects the bounds.
            currentDate.add(Calendar.MONTH, -1);
            updateDateText();
            // Shifting the anchor back five months gives the earliest month. With anchor month M,
            // the fifth press lands on M-5 and disables prev, giving six selectable months in all.
            // The anchor is restored right after the test.
            compareDate.add(Calendar.MONTH, -5);
            if (currentDate.get(Calendar.YEAR) == compareDate.get(Calendar.YEAR) && currentDate.get(Calendar.MONTH) == compareDate.get(Calendar.MONTH)) {
                // 已到最早可选月份，不可再切换到上月
                prevDateButton.setEnabled(false);
            }
            compareDate.add(Calendar.MONTH, 5);
            // Any step back leaves at least one later month, so next is re-enabled.
            nextDateButton.setEnabled(true);
            EventPoster.post(R.id.attendance_date_str, formatYearMonth());
        } else if (v.getId() == R.id.iv_team_date_next) {
            if (currentDate == null) {
                ToastUtils.show("获取当前时间失败,请退出重新进入页面");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            currentDate.add(Calendar.MONTH, 1);
            updateDateText();
            // Returning to the anchor month disables next. prev is re-enabled because the month
            // just left lies before the current one.
            if (currentDate.get(Calendar.YEAR) == compareDate.get(Calendar.YEAR) && currentDate.get(Calendar.MONTH) == compareDate.get(Calendar.MONTH)) {
                nextDateButton.setEnabled(false);
            }
            prevDateButton.setEnabled(true);
            EventPoster.post(R.id.attendance_date_str, formatYearMonth());
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private String formatYearMonth() {
        // Calendar months count from 0, hence the +1. Single-digit months get a leading zero, so
        // MONTH 2 gives "-03" and MONTH 10 gives "-11".
        if (currentDate.get(Calendar.MONTH) + 1 > 9) {
            return currentDate.get(Calendar.YEAR) + "-" + (currentDate.get(Calendar.MONTH) + 1);
        } else {
            return currentDate.get(Calendar.YEAR) + "-0" + (currentDate.get(Calendar.MONTH) + 1);
        }
    }

    public void setDate(long dateTime) {
        // Both calendars are rebuilt from the same instant, which re-anchors the six-month window
        // on this month.
        currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(dateTime);     //设置当前日期
        // 用于对比
        compareDate = Calendar.getInstance();
        compareDate.setTimeInMillis(dateTime);

        updateDateText();
        //将请求数据的日期回传给页面
        EventPoster.post(R.id.attendance_date_str, formatYearMonth());
    }

    private void updateDateText() {
        yearView.setText(String.valueOf(currentDate.get(Calendar.YEAR)));//获取年份
        monthView.setText((currentDate.get(Calendar.MONTH) + 1) + "月");//获取月份
    }

    public void showSummary(AttendanceSummaryBean.SumDataBean sumDataBean) {
        int upColor=getResources().getColor(R.color.c_FF4623);
        int downColor=getResources().getColor(R.color.c_4ECB73);
        //灰色
        int greyColor=getResources().getColor(R.color.c_A4A4A4);

        // Empty or null day counts show 0. The rate falls back to "--" instead, so a missing rate
        // does not read as zero.
        restDaysView.setText(TextUtils.isEmpty(sumDataBean.getTxDays()) ? "0" : String.valueOf(sumDataBean.getTxDays()));
        leaveDaysView.setText(TextUtils.isEmpty(sumDataBean.getQjDays()) ? "0" : String.valueOf(sumDataBean.getQjDays()));
        businessTripDaysView.setText(TextUtils.isEmpty(sumDataBean.getCcDays()) ? "0" : String.valueOf(sumDataBean.getCcDays()));
        unusualDaysView.setText(TextUtils.isEmpty(sumDataBean.getErrorDays()) ? "0" : String.valueOf(sumDataBean.getErrorDays()));

        attendancePercentView.setText(TextUtils.isEmpty(sumDataBean.getArrRate()) ? "--" : String.valueOf(sumDataBean.getArrRate()));
        totalOvertimeView.setText(TextUtils.isEmpty(sumDataBean.getSumWrkover()) ? "0" :String.valueOf(sumDataBean.getSumWrkover()));
        avgOvertimeView.setText(TextUtils.isEmpty(sumDataBean.getAvgWrkover()) ? "0" : String.valueOf(sumDataBean.getAvgWrkover()));
        avgWorkHourView.setText(TextUtils.isEmpty(sumDataBean.getAvgWrkhour()) ? "0" : String.valueOf(sumDataBean.getAvgWrkhour()));

        // The change text is parsed as a double. Zero shows the unchanged label in grey. A
        // positive value gets downColor and an explicit plus sign, so "2" becomes "+2.0". A
        // negative value gets upColor and keeps its own minus sign.
        try {
            double avgOverTimeHour = Double.parseDouble(sumDataBean.getLastAvgWrkover());
            if (avgOverTimeHour==0){
                avgOvertimeChangeView.setTextColor(greyColor);
                avgOvertimeChangeView.setText("持平");
            } else if (avgOverTimeHour>0){
                avgOvertimeChangeView.setTextColor(downColor);
                avgOvertimeChangeView.setText("+"+avgOverTimeHour);
            } else  {
                avgOvertimeChangeView.setTextColor(upColor);
                avgOvertimeChangeView.setText(String.valueOf(avgOverTimeHour));
            }
        }catch (Exception exception){
            avgOvertimeChangeView.setTextColor(greyColor);
            avgOvertimeChangeView.setText(sumDataBean.getLastAvgWrkover());
        }

        // Same rules as the overtime change above, applied to the average work hour change.
        try {
            double avgWorkHour = Double.parseDouble(sumDataBean.getLastAvgWrkhour());
            if (avgWorkHour==0){
                avgWorkHourChangeView.setTextColor(greyColor);
                avgWorkHourChangeView.setText("持平");
            } else if (avgWorkHour>0){
                avgWorkHourChangeView.setTextColor(downColor);
                avgWorkHourChangeView.setText("+"+avgWorkHour);
            } else  {
                avgWorkHourChangeView.setTextColor(upColor);
                avgWorkHourChangeView.setText(String.valueOf(avgWorkHour));
            }
        }catch (Exception exception){
            avgWorkHourChangeView.setTextColor(greyColor);
            avgWorkHourChangeView.setText(sumDataBean.getLastAvgWrkhour());
        }
    }
}
