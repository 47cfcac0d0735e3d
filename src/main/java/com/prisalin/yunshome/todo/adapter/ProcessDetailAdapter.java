/*
 * Shows ProcessDetailItemBean entries as rows of a field name and its value, all inflated from one
 * shared total-row layout.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessDetailItemBean;

import java.util.List;

public class ProcessDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProcessDetailItemBean> items;
    private Context context;

    public ProcessDetailAdapter(Context context, List<ProcessDetailItemBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the default type, so every row shares one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_sub_detail_total, parent, false);
        return new ProcessDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProcessDetailItemBean itemBean = items.get(position);
        // The cast always holds because onCreateViewHolder builds only ProcessDetailViewHolder
        // instances.
        ProcessDetailViewHolder viewHolder = (ProcessDetailViewHolder) holder;
        viewHolder.titleView.setText(itemBean.getFieldName());
        viewHolder.valueView.setText(itemBean.getValue());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing on size().
        return items == null ? 0 : items.size();
    }

    public class ProcessDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private TextView valueView;

        public ProcessDetailViewHolder(View itemView) {
            super(itemView);
            // Both text views are looked up once per holder and reused on every later bind of that
            // holder.
            titleView = itemView.findViewById(R.id.tv_total_title);
            valueView = itemView.findViewById(R.id.tv_total_value);
        }
    }
}
