/*
 * Shows a horizontally scrolling strip inside one team list row. The layout manager is set once in
 * the constructor. Each bind builds a fresh adapter from the item's list and its dynamic click
 * handler, then scrolls to the last entry.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.adapter.DepartmentAdapter;

import java.util.List;

public class TeamPartViewHolder extends TeamItemViewHolder {
    private final RecyclerView partRecycler;

    public TeamPartViewHolder(View itemView) {
        super(itemView);
        partRecycler = itemView.findViewById(R.id.rv_team_part);
        // Horizontal and not reversed, so entries run from left to right.
        partRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void onBind(Item data) {
        // The payload is cast to a raw List without any check of its element types.
        DepartmentAdapter mineTeamPartAdapter = new DepartmentAdapter(context, (List) data.getData(), data.getDynamicClick());
        partRecycler.setAdapter(mineTeamPartAdapter);
        // Scrolls so that the last entry is in view, for example index 4 of a strip with five
        // entries.
        partRecycler.scrollToPosition(mineTeamPartAdapter.getItemCount() - 1);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
