/*
 * Lists picked pictures by path in a RecyclerView. The view type is chosen from the path, so the
 * caller places an empty entry where the add tile should be. Binding sets the click target for
 * each type and reports clicks by the holder's current position. The adapter holds the caller's
 * list itself, so the caller must change that list and notify the adapter.
 */
package com.prisalin.yunshome.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Picked pictures by their paths, three to a row; an empty path is the add tile. A tap on the add
 * tile or on a picture's delete mark goes to the listener with its position.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The type numbers are only compared with each other in this adapter and in the layout choice.
     */
    private static final int TYPE_ADD = 2;
    private static final int TYPE_IMAGE = 1;

    private final Context context;
    private final List<String> paths;
    private OnItemClickListener listener;

    public ImageAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Null counts as empty too, so a null path also shows the add tile.
        return TextUtils.isEmpty(paths.get(position)) ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ADD ? R.layout.common_select_img_goto_img : R.layout.common_select_img_img_selected;
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the inflated view.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View clickable = holder.itemView;
        // On a picture only the delete mark takes taps, while the add tile is tappable as a whole.
        if (getItemViewType(position) == TYPE_IMAGE) {
            // The path is loaded with rounded corners into the tile's picture view.
            ImageLoadUtils.loadRoundedUrl(context, paths.get(position), (ImageView) holder.itemView.findViewById(R.id.iv_image_selected), 6);
            clickable = holder.itemView.findViewById(R.id.fl_image_selected_delete);
        }
        clickable.setOnClickListener(view -> {
            if (listener != null) {
                // The holder's current position stays correct after earlier items are removed,
                // whereas the bound position would be out of date. It is RecyclerView.NO_POSITION
                // (-1) while the item is being removed.
                listener.onItemClick(view, holder.getAdapterPosition());
            }
            // This reports the click to the Sensors Data analytics SDK, whether or not a listener
            // is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
