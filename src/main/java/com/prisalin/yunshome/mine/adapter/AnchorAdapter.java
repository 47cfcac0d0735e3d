/*
 * Shows a list of DepartmentBean names as a row of linked entries, where each entry's place in the
 * list decides its styling and whether it reacts to taps. The RecyclerView inflates one
 * mine_item_anchor view per entry, onBindViewHolder styles it by position, and taps on middle
 * entries go to the listener registered through setOnItemClickListener.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.DepartmentBean;
import com.prisalin.yunshome.mine.util.OnItemClickListener;

import java.util.List;

public class AnchorAdapter extends RecyclerView.Adapter<AnchorAdapter.AnchorViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference. Changes to it show only after the caller notifies
     * the adapter.
     */
    private List<DepartmentBean> departments;
    private OnItemClickListener clickListener;

    /**
     * The click handler reads this field at tap time, so the listener can be set before or after
     * binding. A null listener drops the tap.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public AnchorAdapter(Context context, List<DepartmentBean> departments) {
        this.context = context;
        this.departments = departments;
    }

    @Override
    public AnchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.mine_item_anchor, parent, false);
        return new AnchorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnchorViewHolder holder, final int position) {
        holder.nameView.setText(departments.get(position).getName());
        // A single entry only loses its arrow and gets no click handler. With several entries, the
        // first has no arrow and is disabled, and the last shows an arrow, uses color c_AAAAAA and
        // is disabled. Any entry in between shows an arrow, uses c_2C7EF6 and stays enabled. For
        // three entries, only position 1 is tappable.
        if (departments.size() == 1) {
            holder.arrowView.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.arrowView.setVisibility(View.GONE);
                holder.nameView.setEnabled(false);
            } else if (position == departments.size() - 1) {
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.c_AAAAAA));
                holder.nameView.setEnabled(false);
            } else {
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.c_2C7EF6));
                holder.nameView.setEnabled(true);
            }
            // Every entry of a multi-entry list gets this handler, but disabled text views do not
            // perform clicks. So only the enabled middle entries reach the listener, each with the
            // position it was bound at.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, AnchorAdapter.class);
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return departments.size();
    }


    public class AnchorViewHolder extends RecyclerView.ViewHolder {
        private ImageView arrowView;
        private TextView nameView;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            arrowView = itemView.findViewById(R.id.iv_arrow);
            nameView = itemView.findViewById(R.id.tv_department_name);

        }
    }

}
