/*
 * Shows search results as rows of employee name and org name, and reports a row tap to an
 * OnItemClickListener with the row's layout view and position. Inside each click, MethodInfo's
 * enter and end calls bracket the listener call, and the Sensors Data helper then records the
 * click. A listener must be set before any row is tapped, because the click handler calls it
 * without checking.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.MyTeamSearchBean;
import com.prisalin.yunshome.mine.util.OnItemClickListener;

import java.util.List;

public class TeamSearchAdapter extends RecyclerView.Adapter<TeamSearchAdapter.TeamSearchViewHolder> {

    private Context context;
    private List<MyTeamSearchBean> beans;
    private OnItemClickListener listener;

    /**
     * Can be called at any time, because each click reads the field when it fires.
     */
    public void setOnItemClickListener(OnItemClickListener rvOnItemClickListener) {
        listener = rvOnItemClickListener;
    }

    public TeamSearchAdapter(Context mContext, List<MyTeamSearchBean> departmentBeanList) {
        context = mContext;
        this.beans = departmentBeanList;
    }

    @NonNull
    @Override
    public TeamSearchAdapter.TeamSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_item_team_search,
                parent, false);
        return new TeamSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamSearchAdapter.TeamSearchViewHolder holder,
                                 int position) {
        holder.nameView.setText(beans.get(position).getEmpname());
        holder.departView.setText(beans.get(position).getOrgName());
        // A new anonymous listener is attached on each bind, replacing the recycled holder's
        // previous one.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TeamSearchAdapter.class);
                // Passes the position captured when the row was bound, along with the whole-row
                // layout rather than the view actually clicked.
                listener.onItemClick(holder.layout, position);
                // Runs after the listener returns normally, closing the bracket opened before the
                // call.
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class TeamSearchViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView departView;
        /**
         * The clickable root of the row, matched by the cl_team_search id.
         */
        private ConstraintLayout layout;

        public TeamSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_search_name);
            departView = itemView.findViewById(R.id.tv_search_depart);
            layout = itemView.findViewById(R.id.cl_team_search);
        }
    }
}
