/*
 * Placeholder row for the team list that displays its inflated layout unchanged. onBind ignores
 * the item, and onClick only reports the tap to Sensors tracking.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;

public class TeamEmptyViewHolder extends TeamItemViewHolder {
    public TeamEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(Item data) {
        // do nothing
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
