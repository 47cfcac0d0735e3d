/*
 * Shows process types as rows holding a name and a count in a plain RecyclerView adapter.
 * updateData swaps in a new list and redraws every row. A click goes to an optional
 * OnItemClickListener with the row's position. The handler is wrapped in MethodInfo enter and end
 * calls and is then reported to SensorsDataAutoTrackHelper.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;

import java.util.List;

public class ProcessTypeAdapter2 extends RecyclerView.Adapter<ProcessTypeAdapter2
        .ProcessTypeViewHolder> {

    private static final String TAG = ProcessTypeAdapter2.class.getSimpleName();

    /**
     * Held by reference and replaced, not copied, by updateData. getItemCount checks it with
     * CollectionUtils.isEmpty before reading its size.
     */
    private List<ProcessTypeBean> processTypes;

    private Context context;

    private OnItemClickListener listener;

    public ProcessTypeAdapter2(Context context, List<ProcessTypeBean> processTypeBeanList) {
        this.context = context;
        this.processTypes = processTypeBeanList;
    }

    /**
     * Set this before rows are bound. Binding attaches a click handler only when a listener is
     * present, so rows bound earlier keep whatever handler they had until they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.listener = onItemClickListener;
    }

    /**
     * Replaces the list reference and redraws all rows, with no diffing.
     */
    public void updateData(List<ProcessTypeBean> processTypeBeanList) {
        this.processTypes = processTypeBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ProcessTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_process_num,
                viewGroup, false);
        return new ProcessTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProcessTypeViewHolder viewHolder, int position) {
        ProcessTypeBean processTypeBean = processTypes.get(position);
        viewHolder.nameView.setText(processTypeBean.getProcessInstName());
        // The count gets the 条 unit suffix, so 12 shows as "12条".
        viewHolder.numView.setText(processTypeBean.getNumbers() + "条");
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, ProcessTypeAdapter2.class);
                    // Passes the position captured when this row was last bound.
                    listener.onItemClick(view,position);
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero rows when CollectionUtils.isEmpty reports the list empty, and its size
        // otherwise.
        return CollectionUtils.isEmpty(processTypes) ? 0 : processTypes.size();
    }

    class ProcessTypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView numView;

        public ProcessTypeViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per inflated row through ViewFinder.
            nameView = ViewFinder.findView(itemView, R.id.tv_process_name);
            numView = ViewFinder.findView(itemView, R.id.tv_process_num);
        }
    }
}
