/*
 * Shows a list of reasons with a selected flag on each one, where 1 means selected and 0 means
 * not. A tap on a selected row clears it. A tap on any other row clears every other selection and
 * selects that row, so a click always leaves at most one reason selected. All rows are then
 * rebound so the icons match the flags. The flags are set on the list's own objects, so the caller
 * reads the choice from them.
 */
package com.prisalin.yunshome.todo.adapter;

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
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;

import java.util.List;

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {

    private List<TypeGroupDesc.Desc> reasons;
    private Context context;

    public ReasonAdapter(Context mContext, List<TypeGroupDesc.Desc> reasons) {
        this.reasons = reasons;
        this.context = mContext;
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_reason_item, viewGroup, false);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder viewHolder, int position) {
        viewHolder.nameText.setText(reasons.get(position).getDICTNAME());
        // Any value other than 0 shows the icon; INVISIBLE keeps the icon's space, so the names
        // stay aligned.
        if (reasons.get(position).getSelected() == 0) {
            viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        }
        // Each bind sets a new listener that captures that bind's position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, ReasonAdapter.class);
                if (reasons.get(position).getSelected() == 1) {
                    reasons.get(position).setSelected(0);
                } else {
                    // Clears every selected flag before setting this one, which keeps the choice
                    // single.
                    for (TypeGroupDesc.Desc reason : reasons) {
                        if (reason.getSelected() == 1) {
                            reason.setSelected(0);
                        }
                    }
                    reasons.get(position).setSelected(1);
                }
                // Refreshes the whole list, because the row that lost its selection must hide its
                // icon too.
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and shows no rows.
        return reasons == null ? 0 : reasons.size();
    }

    static class ReasonViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView selectedIcon;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text);
            selectedIcon = itemView.findViewById(R.id.image);
        }
    }
}
