/*
 * Shows an ordered list of category chips and lets the user reorder, remove and tap them.
 * replaceCategories loads the data, and the DragListener callbacks onMove and onSwipe change that
 * same list in place, so getCategories reflects the edited order. showBorder switches an edit
 * look: edit backgrounds, long-click forwarding and a swap background on every row but the first.
 * Taps and long-clicks go to the CategoryListener.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.common.bean.CategoryBean;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.ui.widget.CategoryDialog;

import java.util.ArrayList;
import java.util.List;

//进行频道的更替
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> implements CategoryDialog.DragListener {
    /**
     * One list object for the adapter's whole life. It is refilled in place, never reassigned, so
     * references from getCategories stay valid.
     */
    private final List<CategoryBean> categories = new ArrayList<>();

    private Context context;

    private boolean showBorder = false;

    private CategoryListener listener;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not rebind anything, so rows already on screen keep their old look until the caller
     * refreshes them.
     */
    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Remove-then-insert gives the right order in either direction: with [A,B,C], moving 0 to 2
     * removes A to get [B,C], then inserts at 2 to get [B,C,A]. notifyItemMoved animates just that
     * row instead of rebinding all of them.
     */
    @Override
    public void onMove(int oldPosition, int newPosition) {
        CategoryBean categoryBean = categories.get(oldPosition);
        categories.remove(oldPosition);
        categories.add(newPosition, categoryBean);
        notifyItemMoved(oldPosition, newPosition);
    }

    /**
     * notifyItemRemoved shifts the later rows' positions, so their holders report the new indices.
     */
    @Override
    public void onSwipe(int position) {
        categories.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter.
     */
    public void replaceCategories(List<CategoryBean> categoryBeanList) {
        categories.clear();
        categories.addAll(categoryBeanList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy. Edits made through it are shown only after the
     * caller notifies the adapter.
     */
    public List<CategoryBean> getCategories() {
        return categories;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.mine_news_category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.categoryText.setText(categories.get(position).getName());
        if (!showBorder) {
            // A checked item always gets the selected background. Unchecked items get the plain or
            // the edit default background, depending on the mode.
            holder.categoryText.setBackgroundResource(categories.get(position).isCheck() ? R.drawable.mine_bg_point_selected : R.drawable.mine_bg_point_defalut);
        } else {
            holder.categoryText.setBackgroundResource(categories.get(position).isCheck() ? R.drawable.mine_bg_point_selected : R.drawable.mine_bg_point_edit_defalut);
        }
        holder.categoryText.setTextColor(categories.get(position).isCheck() ? context.getResources().getColor(R.color.c_FFFFFF) : context.getResources().getColor(R.color.c_666666));
        holder.categoryText.setOnClickListener(view -> {
            // The position is read at click time rather than taken from the bound position, so
            // after moves or swipes the click reports the row's current index. NO_POSITION, for
            // example a row being removed, is ignored.
            int currentPosition = holder.getAdapterPosition();
            if (listener != null && currentPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(holder.itemView, currentPosition);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Set or cleared on every bind because holders are recycled, and a holder bound in edit
        // mode would otherwise keep its long-click. In edit mode a listener must already be set.
        if (showBorder) {
            holder.categoryText.setOnLongClickListener(v -> listener.onItemLongClick(holder));
        } else {
            holder.categoryText.setOnLongClickListener(null);
        }

        // Position 0 never gets the swap background, even in edit mode.
        holder.background.setBackgroundResource(showBorder && position > 0 ? R.drawable.mine_bg_category_swap : R.drawable.bg_channel_transparent);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView categoryText;
        private final FrameLayout background;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.tv_category);
            background = itemView.findViewById(R.id.fl_bg);
        }
    }

    public interface CategoryListener {

        /**
         * The return value becomes the long-click listener's result, so true marks the long-click
         * as consumed.
         */
        boolean onItemLongClick(CategoryViewHolder holder);

        void onItemClick(View view, int position);
    }
}
