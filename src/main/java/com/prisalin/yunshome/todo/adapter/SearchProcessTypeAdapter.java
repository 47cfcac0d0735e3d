/*
 * Shows a list of process type names and reports taps on them to a listener set separately with
 * setOnItemClickListener. A row gets a click handler only if a listener is set when that row
 * binds. A tap calls the listener between MethodInfo's enter and end hooks, then reports the click
 * to Sensors analytics. The list can be swapped with setProcessTypes and read back with
 * getProcessTypes.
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
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.SearchProcessTypeBean;

import java.util.List;

public class SearchProcessTypeAdapter extends RecyclerView.Adapter<SearchProcessTypeAdapter.SearchProcessTypeViewHolder> {

    private List<SearchProcessTypeBean> processTypes;
    private OnItemClickListener listener;

    /**
     * Only the list is kept, by reference.
     */
    public SearchProcessTypeAdapter(Context context, List<SearchProcessTypeBean> list) {
        this.processTypes = list;
    }

    /**
     * Must be called before rows bind. Rows bound while the listener is null get no click handler,
     * and setting the listener later does not rebind rows already shown.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SearchProcessTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.todo_item_search_process_type, viewGroup, false);
        return new SearchProcessTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchProcessTypeViewHolder holder, int position) {
        SearchProcessTypeBean searchProcessTypeBean = processTypes.get(position);
        holder.nameText.setText(searchProcessTypeBean.getProcessTypeName());
        // The null check means rows bound without a listener are not clickable at all.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The enter and end hooks bracket the listener call, so the listener runs
                    // between them and the analytics call runs after both.
                    MethodInfo.onClickEventEnter(v, SearchProcessTypeAdapter.class);
                    listener.onItemClick(v, position);
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public void setProcessTypes(List<SearchProcessTypeBean> list) {
        this.processTypes = list;
        notifyDataSetChanged();
    }

    public List<SearchProcessTypeBean> getProcessTypes() {
        // Returns the same list object the adapter reads from, not a copy.
        return processTypes;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list must not be null whenever the RecyclerView asks for
        // the count.
        return processTypes.size();
    }

    public static class SearchProcessTypeViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        View line;

        private SearchProcessTypeViewHolder(View itemView) {
            super(itemView);
            nameText = ViewFinder.findView(itemView, R.id.tv_process_type_name);
            line = ViewFinder.findView(itemView, R.id.v_line);
        }
    }
}
