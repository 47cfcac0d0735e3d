/*
 * Renders a chain of departments, styling each row by its place in the list, and reports taps to
 * an Item.DynamicClick with the constant 3 and the tapped bean. With one item the row gets black
 * text and the default org icon. With several, the first gets blue text and a blue-tinted icon,
 * middle rows get blue text with an arrow, and the last keeps the default text color with an arrow
 * and 68dp of right padding. The list is held by reference, so the caller's changes need a notify.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.DepartmentBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;

import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder> {

    private final List<DepartmentBean> departments;

    private final Context context;

    private final Item.DynamicClick dynamicClick;

    public DepartmentAdapter(Context context, List<DepartmentBean> data, Item.DynamicClick dynamicClick) {
        this.departments = data;
        this.context = context;
        this.dynamicClick = dynamicClick;
    }

    @NonNull
    @Override
    public DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new DepartmentViewHolder(LayoutInflater.from(context).inflate(R.layout.mine_team_patrt_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentViewHolder holder, final int position) {
        if (!CollectionUtils.isEmpty(departments)) {
            // Reset the tint, text color and padding to the values captured when the holder was
            // created before styling. Otherwise a recycled holder could carry the first row's tint
            // or the last row's 68dp padding into another position.
            holder.icon.clearColorFilter();
            holder.desc.setTextColor(holder.defaultTextColors);
            holder.desc.setPadding(holder.defaultPadding[0], holder.defaultPadding[1], holder.defaultPadding[2], holder.defaultPadding[3]);
            // Checked before the position tests, so a single item is never styled as first or
            // last. With three items, positions 0, 1 and 2 take the first, middle and last
            // branches in turn.
            if (departments.size() == 1) {
                holder.desc.setTextColor(context.getResources().getColor(R.color.c_000000));
                holder.icon.setImageResource(R.drawable.mine_ic_attendance_org_default);
            } else if (position == 0) {
                holder.desc.setTextColor(context.getResources().getColor(R.color.c_39A1FF));
                // The first row only tints its icon and does not set an image resource.
                holder.icon.setColorFilter(context.getResources().getColor(R.color.c_39A1FF));
            } else if (position == departments.size() - 1) {
                holder.icon.setImageResource(R.drawable.arrow_right_little);
                // The padding is converted from dp to pixels for the current display, and replaces
                // all four sides of the padding.
                holder.desc.setPadding(0, 0, DensityUtils.dp2px(context, 68), 0);
            } else {
                holder.desc.setTextColor(context.getResources().getColor(R.color.c_39A1FF));
                holder.icon.setImageResource(R.drawable.arrow_right_little);
            }
            holder.desc.setText(departments.get(position).getName());
            holder.desc.setOnClickListener(view -> {
                // Uses the position this row was bound with to pick the bean passed on.
                dynamicClick.onDepartmentClick(3, departments.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }

    static class DepartmentViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;

        private final TextView desc;

        /**
         * Text colors and padding are read from the inflated layout once, so onBindViewHolder can
         * restore them on every bind.
         */
        private final ColorStateList defaultTextColors;

        private final int[] defaultPadding;

        public DepartmentViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            desc = itemView.findViewById(R.id.txt_department_desc);
            defaultTextColors = desc.getTextColors();
            defaultPadding = new int[]{desc.getPaddingLeft(), desc.getPaddingTop(), desc.getPaddingRight(), desc.getPaddingBottom()};
        }
    }
}
