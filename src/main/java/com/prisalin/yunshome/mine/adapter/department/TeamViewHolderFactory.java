/*
 * Maps a team list view type to a newly inflated holder. Each holder is inflated from the parent's
 * context without being attached to the parent. Types 0 to 10 each get a holder, and any other
 * value returns null, so callers must pass only these types.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisalin.yunshome.mine.R;

public class TeamViewHolderFactory {
    public static TeamItemViewHolder create(ViewGroup parent, int viewType) {
        // Some layouts are shared between types. Types 2 and 7 both inflate the chart item layout,
        // and types 5 and 9 both inflate the second department item layout, each with a different
        // holder.
        switch (viewType) {
            case 0:
                return new TeamEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_team_empty_view, parent, false));
            case 1:
                return new TeamSummaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_team_statistics_item, parent, false));
            case 2:
                return new TeamChartHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_team_chart_item, parent, false));
            case 3:
                return new TeamPartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_team_patrt_layout, parent, false));
            case 4:
                return new TeamOrgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_team_department_one_item, parent, false));
            case 5:
                return new EmployeeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_team_department_two_item, parent, false));
            case 6:
                return new TeamCostSummaryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_cost_statistics_item, parent, false));
            case 7:
                return new TeamCostTabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_team_chart_item, parent, false));
                case 8:
                return new OrgCostHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_depart_cost_item, parent, false));
            case 9:
                return new EmployeeResumeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_team_department_two_item, parent, false));
            case 10:
                // Type 10 is the attendance summary row, which opens an employee's attendance
                // screen when tapped.
                return new AttendanceSummaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_attendance_emp_summary, parent, false));
            default:
                // Unknown types get no holder, and null is returned to the caller unchanged.
                return null;
        }
    }
}
