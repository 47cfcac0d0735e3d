/*
 * Shows a list of node users, one row per NodeUserInfoBean displaying its employee name. Tapping a
 * row hands that row's bean to the NodeClickListener given at construction. The list is held by
 * reference, so changes the owner makes to it show only after the adapter is notified.
 */
package com.prisalin.yunshome.todo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.NodeUserInfoBean;

import java.util.List;

public class NodeUserAdapter extends RecyclerView.Adapter<NodeUserAdapter.NodeViewHolder> {
    /**
     * Held as given and may be null, in which case getItemCount reports zero rows.
     */
    private List<NodeUserInfoBean> nodeUsers;
    /**
     * Must be non-null by the time a row is tapped, because onClick calls it without a check.
     */
    private NodeClickListener listener;

    public NodeUserAdapter(List<NodeUserInfoBean> nodeUsers, NodeClickListener listener) {
        this.nodeUsers = nodeUsers;
        this.listener=listener;
    }

    @Override
    public NodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_item_node_info, parent, false);
        return new NodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NodeViewHolder holder, int position) {
        NodeUserInfoBean nodeUserInfoBean = nodeUsers.get(position);
        holder.nameView.setText(nodeUserInfoBean.getEmpName());
        // A new listener is set on every bind, so a recycled row always reports the bean of its
        // current position. The call is bracketed by MethodInfo enter and end calls, then sent to
        // the Sensors Data click tracker.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, NodeUserAdapter.class);
                listener.onNodeClick(nodeUserInfoBean);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return nodeUsers == null ? 0 : nodeUsers.size();
    }

    public static class NodeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        private NodeViewHolder(View itemView) {
            super(itemView);
            // The name view is looked up once per holder and reused on each bind.
            this.nameView = ViewFinder.findView(itemView, R.id.tv_user_name);
        }
    }
    public interface NodeClickListener{
        void onNodeClick(NodeUserInfoBean info);
    }
}
