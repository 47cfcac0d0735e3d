/*
 * Holds the six text views of a team talk summary row: date, watch, talk count, talk percent,
 * untalked count and range percent. bindViews looks each one up once from the constructor and
 * stores it in a public field for the binding code.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.mine.R;

public class TeamTalkSummaryViewHolder extends RecyclerView.ViewHolder {

    public TextView dateView;
    public TextView watchView;
    public TextView talkCountView;
    public TextView talkPercentView;
    public TextView unTalkCountView;
    public TextView rangePercentView;

    public TeamTalkSummaryViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        dateView = itemView.findViewById(R.id.tv_item_team_talk_date);
        watchView = itemView.findViewById(R.id.tv_item_team_talk_watch);
        talkCountView = itemView.findViewById(R.id.tv_item_talk_count);
        talkPercentView = itemView.findViewById(R.id.tv_item_talk_percent);
        unTalkCountView = itemView.findViewById(R.id.tv_item_un_talk_count);
        rangePercentView = itemView.findViewById(R.id.tv_item_talk_range_percent);
    }
}
