/*
 * Renders OA process groups, one outer row per OAProcessBean showing its flow type name. Each row
 * nests a four-column grid RecyclerView that lists the group's process types through
 * OaSubProcessAdapter. setOaProcesses swaps the whole list and rebinds every row.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.OAProcessBean;
import com.prisalin.yunshome.todo.R;

import java.util.List;

public class OaProcessAdapter extends RecyclerView.Adapter<OaProcessAdapter.OaProcessViewHolder> {

    private Context context;
    private List<OAProcessBean> oaProcesses;

    public OaProcessAdapter(Context context, List<OAProcessBean> oaProcesses) {
        this.context = context;
        this.oaProcesses = oaProcesses;
    }

    @Override
    public OaProcessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_oa_process, parent, false);
        return new OaProcessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OaProcessViewHolder myViewHolder, int position) {
        OAProcessBean oaProcess = oaProcesses.get(position);

        // A fresh inner adapter and grid layout manager are built on every bind, so a recycled row
        // never keeps the previous group's process types.
        OaSubProcessAdapter oaSubProcessAdapter = new OaSubProcessAdapter(context, oaProcess.getProcessTypes());

        // With four columns, nine process types fill rows of 4, 4 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);

        myViewHolder.typeListView.setLayoutManager(gridLayoutManager);
        myViewHolder.typeListView.setAdapter(oaSubProcessAdapter);
        myViewHolder.titleView.setText(oaProcess.getFlowTypeName());
    }

    /**
     * Replaces the reference rather than merging, then notifyDataSetChanged makes every visible
     * row rebind.
     */
    public void setOaProcesses(List<OAProcessBean> oaProcesses) {
        this.oaProcesses = oaProcesses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list is dereferenced with no null check, so the constructor and setter must be given
        // a non-null list.
        return oaProcesses.size();
    }

    public class OaProcessViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView typeListView;

        public OaProcessViewHolder(View itemView) {
            super(itemView);
            this.titleView = ViewFinder.findView(itemView, R.id.tv_title);
            this.typeListView = ViewFinder.findView(itemView, R.id.rv_oa_process_type);
        }
    }
}
