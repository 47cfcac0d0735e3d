/*
 * Shows a fixed array of option labels as a list and reports taps to the listener with the tapped
 * view and position. The last row hides its divider line.
 */
package com.prisalin.yunshome.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.listener.OnItemClickListener;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {
    /**
     * A null array yields zero rows.
     */
    private String[] items;
    private OnItemClickListener listener;
    private Context context;

    public OptionAdapter(Context context, String[] items, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_item_option, parent, false);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        holder.nameView.setText(items[position]);
        // The visible branch is needed because a holder that was once the last row may be recycled
        // into a middle position.
        if (position == items.length - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The listener is called without a null check, so the constructor must receive a non-null
        // one; the position is the one captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            listener.onItemClick(holder.itemView, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    class OptionHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View divider;

        public OptionHolder(View itemView) {
            super(itemView);
            nameView = ViewFinder.findView(itemView, R.id.tv_option_name);
            divider = ViewFinder.findView(itemView, R.id.v_line);
        }
    }

}
