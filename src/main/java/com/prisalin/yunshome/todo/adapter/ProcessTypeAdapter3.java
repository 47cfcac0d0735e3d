/*
 * Lists process categories by name, optionally with a count, and reports taps by position to an
 * OnTypeClickListener. The display mode is fixed at construction: type 0 fills the count text, and
 * any other value never touches it. The listener is set separately and may be absent, in which
 * case taps are only tracked.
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
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;

import java.util.List;

/**
 *  流程分类列表
 */
public class ProcessTypeAdapter3 extends RecyclerView.Adapter<ProcessTypeAdapter3.TypeViewHolder> {

    private List<ProcessTypeBean> types;
    private OnTypeClickListener listener;
    /**
     * Only the value 0 is tested; any other value leaves the count view as the layout or an
     * earlier bind left it.
     */
    private int type;           // 为0时显示数量

    public ProcessTypeAdapter3(List<ProcessTypeBean> processTypeBeanList, Context context, int type) {
        this.types = processTypeBeanList;
        this.type = type;
    }

    public void setOnTypeClickListener(OnTypeClickListener l) {
        this.listener = l;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_item_process_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, final int position) {
        ProcessTypeBean tempData = types.get(position);
        holder.nameText.setText(tempData.getProcessInstName());
        // In count mode, getNumbers() is passed to setText, so for example "12" shows as the row's
        // count.
        if (type == 0) {
            holder.numText.setText(tempData.getNumbers());
        }
        // 条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ProcessTypeAdapter3.class);
                // The listener may be unset, since it comes from setOnTypeClickListener rather
                // than the constructor. Tracking still runs either way.
                if (listener != null) {
                    // The position is the one captured when the row was bound, so it refers to the
                    // list as it was at that bind.
                    listener.onItemClick(position);
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never indexes into it.
        return types == null ? 0 : types.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    public static class TypeViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView numText;

        private TypeViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_process_type_name);
            numText = view.findViewById(R.id.tv_process_type_num);
        }
    }

    public interface OnTypeClickListener {
        void onItemClick(int position);
    }
}
