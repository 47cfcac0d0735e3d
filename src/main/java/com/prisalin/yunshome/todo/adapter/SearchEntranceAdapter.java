/*
 * Shows search results grouped into sections, one row per map entry, each with a title and a
 * nested five-column grid. The map is read using the row position as an Integer key, so its keys
 * are expected to run from 0 to size minus 1. Each bind builds a new SearchResultAdapter for its
 * entry. The title comes from the page name or the flow type name, depending on which of the two
 * bean classes the entry is. setDataMap replaces the map and redraws every row.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.SearchResultBean;
import com.prisalin.yunshome.todo.R;

import java.util.Map;

public class SearchEntranceAdapter extends RecyclerView.Adapter<SearchEntranceAdapter.SearchEntranceViewHolder> {
    private final Context context;
    private Map<Integer, Object> dataMap;

    public SearchEntranceAdapter(Context mContext, Map<Integer, Object> mData) {
        this.context = mContext;
        this.dataMap = mData;
    }

    @Override
    public SearchEntranceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_search_entrance_new, viewGroup, false);
        return new SearchEntranceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchEntranceViewHolder viewHolder, int i) {
        // dataMap.get(i) boxes the position to an Integer key; a position with no key gives null,
        // which is passed to the nested adapter.
        final SearchResultAdapter subSearchGlobalAdapter = new SearchResultAdapter(context, dataMap.get(i));

        // Each bind creates a new grid manager and adapter, so a recycled row shows only its own
        // section's items.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        viewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        viewHolder.recyclerView.setAdapter(subSearchGlobalAdapter);
        // Entries of any other class leave the title text unchanged.
        if (dataMap.get(i) instanceof SearchResultBean.OldListBean) {
            SearchResultBean.OldListBean oldListBean = (SearchResultBean.OldListBean) dataMap.get(i);
            if (oldListBean != null) {
                viewHolder.titleText.setText(oldListBean.getPageName());
            }
        } else if (dataMap.get(i) instanceof SearchResultBean.NewListBean) {
            SearchResultBean.NewListBean newListBean = (SearchResultBean.NewListBean) dataMap.get(i);
            if (newListBean != null) {
                viewHolder.titleText.setText(newListBean.getFlowTypeName());
            }
        }

    }

    public void setDataMap(Map<Integer, Object> resultBean) {
        dataMap = resultBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns the number of map entries, or 0 when CollectionUtils reports the map as empty.
        return CollectionUtils.isMapEmpty(dataMap) ? 0 : dataMap.size();
    }

    static class SearchEntranceViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView moreText;
        RecyclerView recyclerView;

        public SearchEntranceViewHolder(View itemView) {
            super(itemView);
            titleText = ViewFinder.findView(itemView, R.id.tv_title);
            moreText = ViewFinder.findView(itemView, R.id.tv_more);
            recyclerView = ViewFinder.findView(itemView, R.id.recycler_view);
        }
    }
}
