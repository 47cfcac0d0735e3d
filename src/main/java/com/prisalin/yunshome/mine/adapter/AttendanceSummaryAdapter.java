/*
 * Displays a mixed list of organization and employee attendance summaries and picks each row's
 * layout from the entry's class. getItemViewType maps OrgDataBean to type 0 and everything else to
 * type 1, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the entry
 * back and fills the holder. Organization rows compare average overtime and work hours with the
 * previous figures using sign-based colors, and pass taps to the listener after a fast-click check
 * on the RecyclerView kept from onAttachedToRecyclerView. Employee rows open MyAttendanceActivity
 * for that employee. setItems swaps the whole list and redraws.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.AttendanceSummaryBean;
import com.prisalin.yunshome.mine.ui.activity.MyAttendanceActivity;

import java.util.List;

public class AttendanceSummaryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Mixes OrgDataBean and EmpDataBean objects. Each element's class, not a separate field,
     * decides its row layout.
     */
    private List<Object> items;
    /**
     * Set when the adapter is attached. It is used only as the argument for the fast-click check
     * on organization row taps.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener clickListener;
    /**
     * Colors are read once here instead of per bind. Red marks a negative change, green a positive
     * one, and gray no change or text that is not a number.
     */
    private int colorRed;
    private int colorGreen;
    private int colorGray;

    public AttendanceSummaryAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        this.colorRed = context.getResources().getColor(R.color.c_FF4623);
        this.colorGreen = context.getResources().getColor(R.color.c_4ECB73);
        this.colorGray = context.getResources().getColor(R.color.c_A4A4A4);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so these two cases cover every row. Type 1 also
        // receives entries of any class other than OrgDataBean.
        switch (viewType) {
            case 0:
                return new OrgSummaryViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mine_item_attendance_org_summary, null));
            case 1:
                return new EmpSummaryViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mine_item_attendance_emp_summary, null));
        }
        return null;
    }

    /**
     * Replaces the list reference and redraws all rows. Null is accepted, because getItemCount
     * treats it as empty.
     */
    public void setItems(List<Object> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the entry, so the cast below matches the holder that
        // onCreateViewHolder built for it.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                AttendanceSummaryBean.OrgDataBean orgDataBean = (AttendanceSummaryBean.OrgDataBean) items.get(position);
                if (orgDataBean == null) return;
                OrgSummaryViewHolder orgHolder = (OrgSummaryViewHolder) holder;
                orgHolder.orgNameView.setText(TextUtils.isEmpty(orgDataBean.getOrgName()) ? "" : orgDataBean.getOrgName());
                orgHolder.orgBelongView.setText(TextUtils.isEmpty(orgDataBean.getBusinessUnit()) ? "" : orgDataBean.getBusinessUnit());
                orgHolder.totalOvertimeView.setText(orgDataBean.getSumWrkover());

                double orgHour;
                orgHolder.avgOvertimeView.setText(orgDataBean.getAvgWrkover());
                // The sign decides the style: 0 shows 持平 in gray, a positive value shows in green
                // with a leading "+", and a negative one shows in red with its own minus sign.
                // Because the parsed double is printed, "1.5" shows "+1.5", "2" shows "+2.0" and
                // "-0.5" shows "-0.5". Text that is not a number, or null, falls to the catch and
                // is shown unchanged in gray.
                try {
                    orgHour = Double.parseDouble(orgDataBean.getLastAvgWrkover());
                    if (orgHour == 0) {
                        orgHolder.avgOvertimeCompareView.setTextColor(colorGray);
                        orgHolder.avgOvertimeCompareView.setText("持平");
                    } else if (orgHour > 0) {
                        orgHolder.avgOvertimeCompareView.setTextColor(colorGreen);
                        orgHolder.avgOvertimeCompareView.setText("+" + orgHour);
                    } else {
                        orgHolder.avgOvertimeCompareView.setTextColor(colorRed);
                        orgHolder.avgOvertimeCompareView.setText(String.valueOf(orgHour));
                    }
                } catch (Exception e) {
                    orgHolder.avgOvertimeCompareView.setTextColor(colorGray);
                    orgHolder.avgOvertimeCompareView.setText(orgDataBean.getLastAvgWrkover());
                }

                // Applies the same sign rules as the overtime comparison to the average work hour
                // change, reusing orgHour for this second value.
                try {
                    orgHour = Double.parseDouble(orgDataBean.getLastAvgWrkhour());
                    if (orgHour == 0) {
                        orgHolder.avgWorkHourCompareView.setTextColor(colorGray);
                        orgHolder.avgWorkHourCompareView.setText("持平");
                    } else if (orgHour > 0) {
                        orgHolder.avgWorkHourCompareView.setTextColor(colorGreen);
                        orgHolder.avgWorkHourCompareView.setText("+" + orgHour);
                    } else {
                        orgHolder.avgWorkHourCompareView.setTextColor(colorRed);
                        orgHolder.avgWorkHourCompareView.setText(String.valueOf(orgHour));
                    }
                } catch (Exception e) {
                    orgHolder.avgWorkHourCompareView.setTextColor(colorGray);
                    orgHolder.avgWorkHourCompareView.setText(orgDataBean.getLastAvgWrkhour());
                }

                orgHolder.transferDaysView.setText(orgDataBean.getTxDays());

                orgHolder.leaveDaysView.setText(orgDataBean.getQjDays());

                orgHolder.avgWorkHourView.setText(orgDataBean.getAvgWrkhour());

                // The listener receives the position passed to this bind. When
                // ClickFilter.isFastClick returns true, the listener call is skipped but the click
                // is still tracked.
                orgHolder.itemView.setOnClickListener(v -> {
                    if (ClickFilter.isFastClick(recyclerView)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            case 1:
                AttendanceSummaryBean.EmpDataBean empDataBean = (AttendanceSummaryBean.EmpDataBean) items.get(position);
                // A null entry is typed 1 by getItemViewType, so it reaches this branch, which
                // returns before touching the holder.
                if (empDataBean == null) return;
                EmpSummaryViewHolder empHolder = (EmpSummaryViewHolder) holder;
                empHolder.empNameView.setText(TextUtils.isEmpty(empDataBean.getUserName()) ? "" : empDataBean.getUserName());
                // Builds "level-group" text. Level "A" with group "B" gives "A-B", a group "B"
                // alone gives "-B", a level alone gives "A", and neither gives "".
                String gourpName = "";
                if(!TextUtils.isEmpty(empDataBean.getYdSecurityLevelDesc())) {
                    gourpName = empDataBean.getYdSecurityLevelDesc();
                }
                if(!TextUtils.isEmpty(empDataBean.getEmpGroupName())) {
                    gourpName += ("-" + empDataBean.getEmpGroupName());
                }
                empHolder.empOrgView.setText(gourpName);
                empHolder.totalOvertimeView.setText(empDataBean.getSumWrkover());
                empHolder.avgWorkHourView.setText(empDataBean.getAvgWrkhour());
                empHolder.lateEarlyView.setText(empDataBean.getLateEarlyCount());
                empHolder.transferLeaveView.setText(empDataBean.getQjDays());
                empHolder.businessTripView.setText(empDataBean.getCcDays());
                // Employee rows do not use clickListener. They open MyAttendanceActivity directly
                // with the bound bean.
                empHolder.itemView.setOnClickListener(v -> {
                    MyAttendanceActivity.start(context, empDataBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView requests no rows until items are set.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an OrgDataBean, including a null entry or an unrelated class, is
        // typed 1 and bound as an employee row.
        if (items.get(position) instanceof AttendanceSummaryBean.OrgDataBean) {
            return 0;
        } else if (items.get(position) instanceof AttendanceSummaryBean.EmpDataBean) {
            return 1;
        }
        return 1;
    }

    //组织考勤汇总
    public static class OrgSummaryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is looked up once through ViewFinder on the row's root view and reused on
         * every rebind of this holder.
         */
        TextView orgNameView;
        TextView orgBelongView;
        TextView totalOvertimeView;
        TextView avgOvertimeView;
        TextView avgOvertimeCompareView;
        TextView avgWorkHourView;
        TextView avgWorkHourCompareView;
        TextView transferDaysView;
        TextView leaveDaysView;

        public OrgSummaryViewHolder(View itemView) {
            super(itemView);
            orgNameView = ViewFinder.findView(itemView, R.id.tv_org_name);
            orgBelongView = ViewFinder.findView(itemView, R.id.tv_org_belong);
            totalOvertimeView = ViewFinder.findView(itemView, R.id.tv_total_work_overtime_hour);
            avgOvertimeView = ViewFinder.findView(itemView, R.id.tv_average_work_overtime_hour);
            avgOvertimeCompareView = ViewFinder.findView(itemView, R.id.tv_average_work_overtime_hour_compare);
            avgWorkHourView = ViewFinder.findView(itemView, R.id.tv_average_work_hour);
            avgWorkHourCompareView = ViewFinder.findView(itemView, R.id.tv_average_work_hour_compare);
            transferDaysView = ViewFinder.findView(itemView, R.id.tv_transfer_vacation_days);
            leaveDaysView = ViewFinder.findView(itemView, R.id.tv_leave_days);
        }
    }

    //员工考勤汇总
    public static class EmpSummaryViewHolder extends RecyclerView.ViewHolder{
        /**
         * empOrgView shows the level-group text built in onBindViewHolder, not an organization
         * name. transferLeaveView and businessTripView are filled from getQjDays and getCcDays.
         */
        TextView empNameView;
        TextView empOrgView;
        TextView totalOvertimeView;
        TextView avgWorkHourView;
        TextView lateEarlyView;
        TextView transferLeaveView;
        TextView businessTripView;

        public EmpSummaryViewHolder(View itemView){
            super(itemView);
            empNameView = ViewFinder.findView(itemView, R.id.tv_emp_name);
            empOrgView = ViewFinder.findView(itemView, R.id.tv_emp_org_full_name);
            totalOvertimeView = ViewFinder.findView(itemView, R.id.tv_total_work_overtime_hour);
            avgWorkHourView = ViewFinder.findView(itemView, R.id.tv_average_work_hour);
            lateEarlyView = ViewFinder.findView(itemView, R.id.tv_late_and_leave_early_times);
            transferLeaveView = ViewFinder.findView(itemView, R.id.tv_transfer_vacation_and_leave_days);
            businessTripView = ViewFinder.findView(itemView, R.id.tv_business_trip_days);

        }
    }

}
