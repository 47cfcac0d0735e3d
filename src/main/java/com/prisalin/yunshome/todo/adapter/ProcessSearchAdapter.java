/*
 * Lists process search results using the EasyRecyclerView array adapter. Each row shows the
 * applicant and process name, the business info, a status text from ProcessFormUtils, the process
 * number and the start time. A tap hands the row's ProcessBean to the listener given at
 * construction.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;

public class ProcessSearchAdapter extends RecyclerArrayAdapter<ProcessBean> {

    /**
     * Set only in the constructor. It may be null, in which case a tap is only tracked.
     */
    private OnProcessClickListener listener;

    public ProcessSearchAdapter(Context context, OnProcessClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProcessSearchViewHolder(parent);
    }

    /**
     * Non-static so that rows can reach the adapter's listener.
     */
    class ProcessSearchViewHolder extends BaseViewHolder<ProcessBean> {

        TextView nameView, statusView, numView, contentView, createTimeView;
        ConstraintLayout itemLayout;

        public ProcessSearchViewHolder(ViewGroup parent) {
            super(parent, R.layout.todo_item_process_search);
            nameView = $(R.id.tv_process_item_name);
            statusView = $(R.id.tv_process_item_status);
            contentView = $(R.id.tv_process_item_content);
            createTimeView = $(R.id.tv_process_item_create_time);
            numView = $(R.id.tv_process_item_num);
            itemLayout = $(R.id.cl_item);
        }

        @Override
        public void setData(ProcessBean data) {
            super.setData(data);
            // The name, business info and process number pass through Html.fromHtml, so markup in
            // them is rendered. The start time is set as plain text.
            nameView.setText(Html.fromHtml(data.getAppler() + "发起的" + data.getProcessNameView() + "流程"));
            contentView.setText(Html.fromHtml(data.getBusInfo()));
            statusView.setText(ProcessFormUtils.getStatusText(data.getApplyStatus()));
            numView.setText(Html.fromHtml("流程号:" + data.getProcessIdView()));
            createTimeView.setText("发起时间:" + data.getAppdate());

            // Replaced on every bind, so the captured data is always the bean currently shown in
            // this recycled row.
            itemLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onProcessClick(data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public interface OnProcessClickListener {
        void onProcessClick(ProcessBean processBean);
    }
}
