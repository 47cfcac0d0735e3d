/*
 * Lists team members who have not filled in, showing job number, real name, org name and the
 * not-filled count for each ListBean. setBeans swaps in a new list and fully refreshes it, and the
 * row count always follows the current list.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.WHWTeamStatisticsListBean;

import java.util.List;

public class TeamNoFillAdapter extends RecyclerView.Adapter<TeamNoFillAdapter.NoFillViewHolder> {

    private Context context;
    private List<WHWTeamStatisticsListBean.ListBean> beans;

    public TeamNoFillAdapter(Context mContext, List<WHWTeamStatisticsListBean.ListBean> list) {
        context = mContext;
        this.beans = list;
    }

    @NonNull
    @Override
    public NoFillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.mine_item_team_no_fill, parent, false);

        return new NoFillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoFillViewHolder holder, int position) {
        // The bean is fetched once and reused for all four fields.
        WHWTeamStatisticsListBean.ListBean bean = beans.get(position);
        holder.jobNumberView.setText(bean.getJobNumber());
        holder.nameView.setText(bean.getRealName());
        holder.orgView.setText(bean.getOrgName());
        holder.numView.setText(bean.getNotFillNum());
    }

    /**
     * Replaces the list reference rather than copying it, so the caller's list becomes the
     * adapter's data. notifyDataSetChanged then rebinds every row, with no per-item animation.
     */
    public void setBeans(List<WHWTeamStatisticsListBean.ListBean> list) {
        this.beans = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Views are resolved once per holder through ViewFinder by id, so binding just sets text.
     */
    public class NoFillViewHolder extends RecyclerView.ViewHolder {
        TextView jobNumberView;
        TextView nameView;
        TextView orgView;
        TextView numView;

        public NoFillViewHolder(@NonNull View itemView) {
            super(itemView);
            this.jobNumberView = ViewFinder.findView(itemView, R.id.tv_id);
            this.nameView = ViewFinder.findView(itemView, R.id.tv_name);
            this.orgView = ViewFinder.findView(itemView, R.id.tv_org);
            this.numView = ViewFinder.findView(itemView, R.id.tv_num);
        }
    }
}
