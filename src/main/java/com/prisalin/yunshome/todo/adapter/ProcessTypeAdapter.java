package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;

import java.util.List;

/**
 * @describe : 流程typeAdapter
 */

public class ProcessTypeAdapter extends RecyclerView.Adapter<ProcessTypeAdapter.ProcessTypeViewHolder> {

    private Context context;
    private List<ProcessTypeBean> typeList;

    private TodoTypeAdapter.OnSubItemClickListener itemClickListener;

    public ProcessTypeAdapter(Context mContext, List<ProcessTypeBean> mList, TodoTypeAdapter.OnSubItemClickListener listener) {
        this.context = mContext;
        this.typeList = mList;
        this.itemClickListener = listener;
    }

    @Override
    public ProcessTypeAdapter.ProcessTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the constructor's context and not attached to the parent; the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_type_list_sub, parent, false);
        return new ProcessTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProcessTypeAdapter.ProcessTypeViewHolder myViewHolder, int position) {

        ProcessTypeBean processTypeBean = typeList.get(position);

        myViewHolder.nameView.setText(processTypeBean.getProcessInstName());
        myViewHolder.numView.setText(processTypeBean.getNumbers());
        // The bean, not the position, is passed to the handler, so it receives the tapped entry
        // directly.
        myViewHolder.itemView.setOnClickListener(v -> {

            itemClickListener.onItemClick(v, processTypeBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return typeList == null ? 0 : typeList.size();
    }

    public class ProcessTypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView numView;
        public ProcessTypeViewHolder(View itemView) {
            super(itemView);
            nameView = ViewFinder.findView(itemView, R.id.tv_process_type_name);
            numView = ViewFinder.findView(itemView, R.id.tv_process_type_num);
        }
    }
}
