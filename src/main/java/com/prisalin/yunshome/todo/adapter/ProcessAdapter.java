/*
 * Lists processes from a search. Each row shows a title built from the applicant and process name,
 * the business info, a status text, the process number and, when present, the start time. Title,
 * info and number pass through Html.fromHtml, so markup in those fields is rendered rather than
 * shown as text. Tapping a row reports its bean to the ProcessClickListener set through
 * setOnItemClickListener, if any. setProcesses swaps the list and rebinds every row.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;

import java.util.List;

public class ProcessAdapter extends RecyclerView.Adapter<ProcessAdapter.ProcessViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<ProcessBean> processes;

    /**
     * Optional. Clicks check it for null, so rows work without one.
     */
    private ProcessClickListener itemClickListener;

    public ProcessAdapter(List<ProcessBean> processes, Context context) {
        this.processes = processes;
    }

    public void setOnItemClickListener(ProcessClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    @Override
    public ProcessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_item_process_search_all, parent, false);
        return new ProcessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProcessViewHolder holder, int position) {
        ProcessBean data = processes.get(position);
        // Builds "<applicant>发起的<process name>流程", the process started by the applicant. For
        // example, applicant A and process X give "A发起的X流程".
        String process_name= data.getAppler()+"发起的"+data.getProcessNameView()+"流程";
        holder.nameView.setText(Html.fromHtml(process_name));
        holder.contentView.setText(Html.fromHtml(data.getBusInfo()));
        // The apply status code is turned into display text by ProcessFormUtils.
        holder.statusView.setText(ProcessFormUtils.getStatusText(data.getApplyStatus()));
        holder.numView.setText(Html.fromHtml("流程号:"+data.getProcessIdView()));
        // An empty or null date sets the view to GONE, so the row collapses that space instead of
        // showing a bare label. A present date shows "发起时间:" followed by the date.
        if (!TextUtils.isEmpty(data.getAppdate())) {
            holder.createTimeView.setVisibility(View.VISIBLE);
            holder.createTimeView.setText("发起时间:" + data.getAppdate());
        } else {
            holder.createTimeView.setVisibility(View.GONE);
        }

        // The listener field is read at click time, so one set after binding still takes effect.
        // With none set, only the tracking call runs.
        holder.itemLayout.setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.onProcessClick(data);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
    public void setProcesses(List<ProcessBean> processes) {
        this.processes = processes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return processes == null ? 0 : processes.size();
    }

    public static class ProcessViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemLayout;
        TextView nameView;
        TextView statusView;
        TextView contentView;
        TextView createTimeView;
        TextView numView;

        private ProcessViewHolder(View itemView) {
            super(itemView);
            this.nameView = ViewFinder.findView(itemView, R.id.tv_process_item_name);
            this.statusView = ViewFinder.findView(itemView, R.id.tv_process_item_status);
            this.contentView = ViewFinder.findView(itemView, R.id.tv_process_item_content);
            this.createTimeView = ViewFinder.findView(itemView, R.id.tv_process_item_create_time);
            this.numView = ViewFinder.findView(itemView, R.id.tv_process_item_num);
            this.itemLayout = ViewFinder.findView(itemView, R.id.cl_item);

        }
    }
    /**
     * Receives the bean of the tapped row.
     */
    public interface ProcessClickListener {
        void onProcessClick(ProcessBean data);
    }
}
