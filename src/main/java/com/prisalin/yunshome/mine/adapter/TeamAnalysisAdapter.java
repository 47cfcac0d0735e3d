/*
 * Drives a team analysis list with several row types. Each Item reports its own type.
 * TeamViewHolderFactory builds a holder for that type, and the holder binds the item itself. The
 * adapter only owns the list and the type lookup.
 */
package com.prisalin.yunshome.mine.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.adapter.department.TeamViewHolderFactory;
import com.prisalin.yunshome.mine.adapter.department.TeamItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TeamAnalysisAdapter extends RecyclerView.Adapter<TeamItemViewHolder> {

    private List<Item> items;

    /**
     * The given list is kept by reference, and updateItems later clears and refills that same list
     * in place.
     */
    public TeamAnalysisAdapter(List<Item> mDataList) {
        this.items = mDataList;
    }

    public TeamAnalysisAdapter() {

    }

    public void updateItems(List<Item> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // The input is copied before the clear, so passing the adapter's own list still works:
        // without the copy, the clear would empty the source before addAll.
        List<Item> newItems = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public TeamItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fails with a NullPointerException right away if the factory has no holder for the view
        // type.
        return Objects.requireNonNull(TeamViewHolderFactory.create(parent, viewType));
    }

    @Override
    public void onBindViewHolder(TeamItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type value goes straight to TeamViewHolderFactory as the viewType.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // The no-argument constructor leaves items null, which shows as an empty list.
        return items == null ? 0 : items.size();
    }
}
