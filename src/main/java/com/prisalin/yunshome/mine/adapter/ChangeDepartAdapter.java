/*
 * Lists departments by name, with the selected one shown in a highlight color and a visible check
 * icon. The isSelect flag of each ChangeDepartBean decides this, and the adapter never changes it.
 * A click only passes the row position to the shared OnItemClickListener, so the caller has to
 * update the beans and refresh the list to move the selection.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.ChangeDepartBean;
import com.prisalin.yunshome.mine.util.OnItemClickListener;

import java.util.List;

public class ChangeDepartAdapter extends RecyclerView.Adapter<ChangeDepartAdapter.ChangeDepartViewHolder> {
    private Context context;
    private List<ChangeDepartBean> departs;
    /**
     * Invoked on every row click with no null check, so it must be set before rows can be tapped.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener rvOnItemClickListener) {
        this.itemClickListener = rvOnItemClickListener;
    }

    public ChangeDepartAdapter(Context mContext, List<ChangeDepartBean> departmentBeanList) {
        this.context = mContext;
        departs = departmentBeanList;
    }

    @Override
    public ChangeDepartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_item_change_depart, parent, false);
        return new ChangeDepartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChangeDepartViewHolder holder, final int position) {
        holder.departNameText.setText(departs.get(position).getOrgName());
        // Both branches set the color and the icon visibility, because a recycled holder may still
        // show the state of another row.
        if (departs.get(position).isSelect()) {
            holder.departNameText.setTextColor(context.getResources().getColor(R.color.c_2C7EF6));
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.departNameText.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
            // GONE removes the icon from layout, so unselected rows use no space for it.
            holder.selectIcon.setVisibility(View.GONE);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, ChangeDepartAdapter.class);
                // Passes the position captured at bind time. Which department that means is
                // resolved by the caller against its own list.
                itemClickListener.onItemClick(view, position);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return departs.size();
    }

    public class ChangeDepartViewHolder extends RecyclerView.ViewHolder {
        private ImageView selectIcon;
        private TextView departNameText;
        private LinearLayout layout;

        public ChangeDepartViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_select);
            departNameText = itemView.findViewById(R.id.tv_depart_name);
            layout = itemView.findViewById(R.id.ll_change_depart);
        }
    }
}
