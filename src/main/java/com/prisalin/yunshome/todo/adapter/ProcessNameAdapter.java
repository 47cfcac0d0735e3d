/*
 * Shows process names as tappable chips whose background marks selection, with selected names
 * using one drawable and the rest another. Selection is read from each ProcessName at bind time,
 * and this adapter never changes it. A change therefore shows only after the owner updates the
 * flags and notifies the adapter. Taps report the name view and the bound position to
 * ItemClickListener.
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
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessName;

import java.util.List;

public class ProcessNameAdapter extends RecyclerView.Adapter<ProcessNameAdapter.ProcessNameViewHolder> {

    private List<ProcessName> processNames;

    /**
     * Must be set before any name is tapped, because onClick calls it without a null check.
     */
    private ItemClickListener itemClickListener;

    /**
     * Used here only to fetch the two background drawables.
     */
    private Context context;
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public ProcessNameAdapter(List<ProcessName> namePackages, Context context) {
        this.processNames = namePackages;
        this.context = context;
    }

    @Override
    public ProcessNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_item_process_name, parent, false);
        return new ProcessNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProcessNameViewHolder holder, int position) {
        holder.nameView.setText(processNames.get(position).getProcessName());
        // Both branches set a background, so a recycled view never keeps the other state's
        // drawable.
        if (processNames.get(position).isSelect()) {
            holder.nameView.setBackground( context.getResources().getDrawable(R.drawable.finish_background));
        } else {
            holder.nameView.setBackground( context.getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
        }
        // The listener is attached to the name view rather than the whole row. The call is
        // bracketed by MethodInfo enter and end calls, then sent to the Sensors Data click
        // tracker.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ProcessNameAdapter.class);
                itemClickListener.onItemClick(holder.nameView,position );
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size is called on it directly.
        return processNames.size();
    }

    public static class ProcessNameViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        private ProcessNameViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_process_name);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view,int position);
    }
}
