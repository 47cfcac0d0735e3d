/*
 * Shows employee search results either as people or as organisations, a choice fixed at
 * construction by type. People rows show name, position and full organisation name. Organisation
 * rows hide the position and show the organisation name and its full name. A tap passes the row's
 * view and bound position to the listener given at construction, then reports the click to Sensors
 * analytics. setEmps replaces the list and redraws all rows.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;

import java.util.List;

public class SearchEmpAdapter extends RecyclerView.Adapter<SearchEmpAdapter.SearchEmpViewHolder> {

    private Context context;
    private List<SearchEmpResultBean.EopsBean> emps;
    /**
     * Receives each tap together with the adapter position of the row.
     */
    private OnItemClickListener listener;

    /**
     * 0 人 ,1 组织
     */
    private int type;

    public SearchEmpAdapter(Context context, int type, List<SearchEmpResultBean.EopsBean> empList, OnItemClickListener listener) {
        this.context = context;
        this.emps = empList;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public SearchEmpViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_select_person, viewGroup, false);
        return new SearchEmpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchEmpViewHolder viewHolder, int position) {
        SearchEmpResultBean.EopsBean eopsBean = emps.get(position);
        // Only type 0 is treated as a person. Any other value is shown as an organisation.
        if (type == 0) {
            // Visibility is set in both branches because holders are recycled, and a holder must
            // not keep the visibility from a row it showed earlier.
            viewHolder.positionText.setVisibility(View.VISIBLE);
            viewHolder.nameText.setText(eopsBean.getEmpName());
            viewHolder.orgText.setText(eopsBean.getOrgFullName());
            viewHolder.positionText.setText(eopsBean.getPosiName());
        } else {
            viewHolder.positionText.setVisibility(View.GONE);
            viewHolder.nameText.setText(eopsBean.getOrgName());
            viewHolder.orgText.setText(eopsBean.getOrgFullName());
        }

        // The listener is called without a null check, so the constructor must be given a non-null
        // listener. The position passed to it is the one captured when the row was bound.
        viewHolder.itemView.setOnClickListener(view -> {
            listener.onItemClick(viewHolder.itemView, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setEmps(List<SearchEmpResultBean.EopsBean> list) {
        emps = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // When CollectionUtils reports the list empty, zero rows are reported.
        return CollectionUtils.isEmpty(emps) ? 0 : emps.size();
    }

    class SearchEmpViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView positionText;
        TextView orgText;

        public SearchEmpViewHolder(View itemView) {
            super(itemView);
            nameText = ViewFinder.findView(itemView, R.id.tv_person_name);
            positionText = ViewFinder.findView(itemView, R.id.tv_person_position);
            orgText = ViewFinder.findView(itemView, R.id.tv_person_org);
        }
    }
}
