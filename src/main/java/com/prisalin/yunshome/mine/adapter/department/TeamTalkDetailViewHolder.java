/*
 * Holds the views of one team talk detail row: a text view in the image slot, name, position,
 * result, divider and root layout. The constructor fills all six public fields once through
 * bindViews, so the binding code can write to them directly.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.mine.R;

public class TeamTalkDetailViewHolder extends RecyclerView.ViewHolder {

    public TextView imageView;
    public TextView nameView;
    public TextView positionView;
    public TextView resultView;
    public View dividerView;
    public ConstraintLayout rootLayout;

    public TeamTalkDetailViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        imageView = itemView.findViewById(R.id.tv_item_team_talk_detail_image);
        nameView = itemView.findViewById(R.id.tv_item_team_talk_detail_name);
        positionView = itemView.findViewById(R.id.tv_item_team_talk_detail_position);
        resultView = itemView.findViewById(R.id.tv_item_team_talk_result);
        dividerView = itemView.findViewById(R.id.view_item_team_talk_divider);
        rootLayout = itemView.findViewById(R.id.cl_item_team_talk_root);
    }
}
