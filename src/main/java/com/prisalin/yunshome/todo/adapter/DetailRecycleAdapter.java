/*
 * Lists detail rows of two kinds, section titles and name/value rows, picking the kind from each
 * bean's type. getItemViewType passes that type to onCreateViewHolder, where 1 makes an edit row
 * and any other value makes a title row; binding then branches on the holder's class. An edit row
 * shows its edit icon only when the bean is editable, and a tap on the icon reports the view and
 * position to the listener. updateData swaps in a new list and redraws every row.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.DetailRecycleBean;

import java.util.List;

public class DetailRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DetailRecycleBean> details;
    private OnItemClickListener itemClickListener;
    private Context context;

    public DetailRecycleAdapter(Context context, List<DetailRecycleBean> detailRecycleBeanList) {
        this.details = detailRecycleBeanList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void updateData(List<DetailRecycleBean> details) {
        this.details = details;
        // Refreshes the whole list, since the new list may differ from the old one in size and row
        // types.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // type 1 is an editable name/value row, everything else a title row
        if (i == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.todo_item_worth_apply_child, viewGroup, false);
            return new EditItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.todo_item_detail_title, viewGroup, false);
            return new TitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof EditItemViewHolder) {
            EditItemViewHolder holder = (EditItemViewHolder) viewHolder;

            holder.nameText.setText(details.get(position).getName());
            holder.valueText.setText(details.get(position).getValue());
            // Non-editable beans use GONE, so the icon takes no space in the row.
            holder.editIcon.setVisibility(details.get(position).isEditable() ? View.VISIBLE : View.GONE);
            if(holder.editIcon.getVisibility()==View.VISIBLE){
                // The lambda captures this bind's position, so it reports the position the row had
                // when it was last bound.
                holder.editIcon.setOnClickListener(v -> {
                    // A listener is optional; without one, the tap is only tracked.
                    if(itemClickListener!=null){
                        itemClickListener.onItemClick(v,position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } else {
            TitleViewHolder holder = (TitleViewHolder) viewHolder;
            holder.titleText.setText(details.get(position).getTitle_name());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show until a list is supplied.
        return details == null ? 0 : details.size();
    }

    @Override
    public int getItemViewType(int position) {
        return details.get(position).getType();
    }


    public class EditItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView valueText;
        private ImageView editIcon;

        public EditItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            valueText = itemView.findViewById(R.id.value);
            editIcon = itemView.findViewById(R.id.iv_item_edit);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
        }
    }

}
