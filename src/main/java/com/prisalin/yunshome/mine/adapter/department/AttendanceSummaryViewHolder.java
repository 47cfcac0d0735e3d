/*
 * Shows one employee's attendance summary row in the team list and opens that employee's
 * attendance screen when the row is tapped. The constructor looks up the name, organisation and
 * five statistic views once and registers the holder itself as the row's click listener. onBind
 * stores the bound employee bean and fills the views, and onClick later hands that same bean to
 * MyAttendanceActivity.start.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.AttendanceSummaryBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.ui.activity.MyAttendanceActivity;

public class AttendanceSummaryViewHolder extends TeamItemViewHolder{
    private final ConstraintLayout rootLayout;
    private final TextView nameView;
    private final TextView orgView;
    private final TextView overtimeView;
    private final TextView averageView;
    private final TextView lateView;
    private final TextView leaveView;
    private final TextView businessTripView;
    /**
     * Last bean accepted by onBind. It stays null until a bind succeeds and is kept unchanged when
     * a later bind is skipped.
     */
    private AttendanceSummaryBean.EmpDataBean employeeData;

    public AttendanceSummaryViewHolder(View itemView) {
        super(itemView);
        rootLayout = ViewFinder.findView(itemView, R.id.cl_root);
        nameView = ViewFinder.findView(itemView, R.id.tv_emp_name);
        orgView = ViewFinder.findView(itemView, R.id.tv_emp_org_full_name);
        overtimeView = ViewFinder.findView(itemView, R.id.tv_total_work_overtime_hour);
        averageView = ViewFinder.findView(itemView, R.id.tv_average_work_hour);
        lateView = ViewFinder.findView(itemView, R.id.tv_late_and_leave_early_times);
        leaveView = ViewFinder.findView(itemView, R.id.tv_transfer_vacation_and_leave_days);
        businessTripView = ViewFinder.findView(itemView, R.id.tv_business_trip_days);

        // Only the root layout is registered here, which is why onClick's id check matches taps on
        // the whole row.
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void onBind(Item data) {
        // Items whose payload is null or not an employee bean are skipped. The views then keep
        // whatever a previous bind wrote into them.
        if(data.getData() == null || !(data.getData() instanceof AttendanceSummaryBean.EmpDataBean)) return;

        employeeData = (AttendanceSummaryBean.EmpDataBean) data.getData();
        rootLayout.setBackgroundResource(R.color.c_FFFFFF);

        nameView.setText(TextUtils.isEmpty(employeeData.getUserName())? "": employeeData.getUserName());

        // Builds the subtitle from the security level and the group name, adding "-" only when
        // both exist. Level "L3" and group "Sales" give "L3-Sales", only "Sales" gives "Sales",
        // and neither gives an empty string.
        String job = "";
        if(!TextUtils.isEmpty(employeeData.getYdSecurityLevelDesc())) {
            job = employeeData.getYdSecurityLevelDesc();
        }
        if(!TextUtils.isEmpty(employeeData.getEmpGroupName())) {
            job = TextUtils.isEmpty(job) ? employeeData.getEmpGroupName() : job +"-"+ employeeData.getEmpGroupName();
        }
        orgView.setText(job);
        overtimeView.setText(employeeData.getSumWrkover());
        averageView.setText(employeeData.getAvgWrkhour());
        lateView.setText(employeeData.getLateEarlyCount());
        leaveView.setText(employeeData.getQjDays());
        businessTripView.setText(employeeData.getCcDays());
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cl_root) {
            // Passes the stored bean, so the screen opens for whichever employee was last bound to
            // this holder.
            MyAttendanceActivity.start(context, employeeData);
        }
        // Tracking runs for every click, whatever the view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
