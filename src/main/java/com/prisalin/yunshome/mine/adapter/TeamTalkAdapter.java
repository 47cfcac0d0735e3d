/*
 * Lists monthly team talk summaries. Each row shows a title built from the year and month, the
 * talk and not-talked counts, a ratio and one more text value from TeamTalkBean. Tapping the watch
 * view reports the row position through IndexListener. The data arrives through setTeamTalks, and
 * the list is empty until then.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.common.utils.CommonUtils;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.TeamTalkBean;
import com.prisalin.yunshome.mine.adapter.department.TeamTalkSummaryViewHolder;
import com.prisalin.yunshome.mine.util.listener.IndexListener;

import java.util.ArrayList;

public class TeamTalkAdapter extends RecyclerView.Adapter<TeamTalkSummaryViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<TeamTalkBean> teamTalks;
    private IndexListener clickListener;

    public TeamTalkAdapter(Context context, IndexListener clickListener) {
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TeamTalkSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamTalkSummaryViewHolder(inflater.inflate(R.layout.mine_item_manager_team_talk, parent, false));
    }

    @Override
    public void onBindViewHolder(final TeamTalkSummaryViewHolder holder, final int position) {
        TeamTalkBean teamTalkBean = teamTalks.get(position);
        // The title is only built when getYears has at least four characters. Its first four
        // characters are joined with the formatted month and a fixed suffix text.
        if (!TextUtils.isEmpty(teamTalkBean.getYears()) && teamTalkBean.getYears().length() >= 4) {
            holder.dateView.setText(
                teamTalkBean.getYears().substring(0, 4) + "-" + CommonUtils.formatMonth(teamTalkBean.getThisMonth()) +
                "月度绩效考核");
        }
        // The values are shown as the bean returns them, without formatting.
        holder.talkCountView.setText(teamTalkBean.getInum());
        holder.talkPercentView.setText(teamTalkBean.getIratio());
        holder.unTalkCountView.setText(teamTalkBean.getWnum());
        holder.rangePercentView.setText(teamTalkBean.getJaccount());
        // Reports the bound position. The listener may be null, in which case the tap is only
        // tracked.
        holder.watchView.setOnClickListener(v -> {
            if (null != clickListener) {
                clickListener.onIndexChanged(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setTeamTalks(ArrayList<TeamTalkBean> teamTalks) {
        this.teamTalks = teamTalks;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        return CollectionUtils.isEmpty(teamTalks) ? 0 : teamTalks.size();
    }
}
