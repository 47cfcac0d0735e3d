/*
 * Shows a list of DictBean categories as tappable text chips, one TextView per row, and reports
 * taps to an optional listener. The checked state of each bean picks the chip background on every
 * bind. The adapter never changes that state or refreshes itself, so the owner has to flip isCheck
 * and notify after a tap.
 */
package com.prisalin.yunshome.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.main.R;
import com.prisalin.yunshome.main.bean.DictBean;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private final List<DictBean> categories;
    /**
     * Optional; while it is null, a tap is only recorded by the analytics helper.
     */
    private OnCategoryClickListener listener;

    public CategoryAdapter(List<DictBean> categories) {
        this.categories = categories;
    }

    public void setOnItemClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        return new CategoryViewHolder(mInflater.inflate(R.layout.main_news_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.nameView.setText(categories.get(position).getName());
        // Both backgrounds are set explicitly on each bind, because a recycled row would otherwise
        // keep the background of its previous category.
        holder.nameView.setBackgroundResource(categories.get(position).isCheck() ?
                R.drawable.main_bg_point_selected :
                R.drawable.main_bg_txt_circle
        );
        holder.nameView.setOnClickListener(view -> {
            if (listener != null) {
                // Passes the whole row view and the position captured when this row was bound.
                listener.onItemClick(holder.itemView, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter reports zero rows.
        return categories == null ? 0 : categories.size();
    }

    public interface OnCategoryClickListener {
        void onItemClick(View view, int position);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_category);
        }
    }
}
