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
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.TimeRangeBean;

import java.util.List;

public class TimeRangeAdapter extends RecyclerView.Adapter<TimeRangeAdapter.TimeRangeViewHolder> {

    private Context context;
    private List<TimeRangeBean> timeRanges;
    private OnItemClickListener clickListener;

    public TimeRangeAdapter(Context context, List<TimeRangeBean> timeRanges, OnItemClickListener clickListener) {
        this.context = context;
        this.timeRanges = timeRanges;
        this.clickListener = clickListener;
    }

    @Override
    public TimeRangeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_time_range,
                viewGroup, false);
        return new TimeRangeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeRangeViewHolder viewHolder, int i) {
        TimeRangeBean timeRange = timeRanges.get(i);
        viewHolder.timeRangeText.setText(timeRange.getTimeRange());
        // Setting selected on every bind keeps a recycled view from showing another row's
        // highlight.
        viewHolder.timeRangeText.setSelected(timeRange.isSelect());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TimeRangeAdapter.class);
                // i is the position captured at bind time. It reflects the current order only
                // while this row has not been moved or shifted without a rebind.
                clickListener.onItemClick(view, i);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives zero rows when CollectionUtils.isEmpty reports the list empty, and otherwise the
        // list's size.
        return CollectionUtils.isEmpty(timeRanges) ? 0 : timeRanges.size();
    }

    class TimeRangeViewHolder extends RecyclerView.ViewHolder {
        TextView timeRangeText;

        public TimeRangeViewHolder(View view) {
            super(view);
            timeRangeText = ViewFinder.findView(view, R.id.tv_time_range);
        }
    }
}
