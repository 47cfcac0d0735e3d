/*
 * Lists members' performance, one row per MemberNoBean, showing the employee name, total score and
 * rank order. The list passed in is kept by reference, and the adapter has no setter, so the
 * caller changes that list and notifies the adapter itself.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.MemberNoBean;

import java.util.List;

public class PerformanceAdapter extends RecyclerView.Adapter<PerformanceAdapter.PerformanceViewHolder> {

    private Context context;
    private List<MemberNoBean> beans;

    public PerformanceAdapter(Context mContext, List<MemberNoBean> departmentBeanList) {
        context = mContext;
        this.beans = departmentBeanList;
    }

    @NonNull
    @Override
    public PerformanceAdapter.PerformanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                       int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_item_performace_no,
                parent, false);

        return new PerformanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PerformanceAdapter.PerformanceViewHolder holder,
                                 int position) {
        // Each getter fills one of the three text views found in the holder's constructor.
        holder.nameView.setText(beans.get(position).getEmpname());
        holder.scoreView.setText(beans.get(position).getSumscore());
        holder.rankView.setText(beans.get(position).getRankorder());
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's size at the time of each call.
        return beans.size();
    }

    /**
     * An inner, non-static holder, so each instance keeps a reference to its adapter.
     */
    public class PerformanceViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView scoreView;
        private TextView rankView;

        public PerformanceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_sub_team);
            scoreView = itemView.findViewById(R.id.tv_score);
            rankView = itemView.findViewById(R.id.tv_sub_team_rank);
        }
    }
}
