/*
 * Shows picked images in a RecyclerView as equal square cells, followed by an "add image" cell.
 * getItemViewType decides per position between the add cell (type 2) and a real image (type 1).
 * onCreateViewHolder inflates the matching layout. onBindViewHolder sizes every cell to the square
 * computed in the constructor, loads the image and routes taps to the one shared listener. The
 * caller owns the files list, and only its last entry can become the add cell, when that entry has
 * neither a local nor a remote path.
 */
package com.prisalin.yunshome.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.listener.ImageDeleteListener;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;

import java.util.List;

/**
 * @description: 图片选择 适配器
 */

public class ImageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private List<FileBean> files;
    private RelativeLayout.LayoutParams itemLayoutParams;
    /**
     * The empty placeholder entry counts toward the list size, so with 9 the add cell shows for up
     * to eight images plus the placeholder.
     */
    private int maxCount = 9;
    // 1: editable, shows delete buttons
    private int mode = 1;

    public ImageSelectAdapter(Context context, List<FileBean> files) {
        this.context = context;
        this.files = files;
        // Cell side is the screen width minus 2×28dp and 2×8dp, split in three and truncated; e.g.
        // a 1080px screen at density 3 gives (1080 − 168 − 48) / 3 = 288px.
        int width = (int) ((ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(this.context, 28.0F) * 2
                - DensityUtils.dp2px(this.context, 8.0F) * 2) * 1. / 3.);
        // A single LayoutParams instance is shared by every item view and image view, so each cell
        // is exactly width × width with a 4dp top margin.
        itemLayoutParams = new RelativeLayout.LayoutParams(width, width);
        itemLayoutParams.topMargin = DensityUtils.dp2px(this.context, 4.0F);
    }

    /**
     * Sets the mode and the limit after the base constructor has computed the cell size.
     */
    public ImageSelectAdapter(Context context, List<FileBean> files, int mode, int maxNum) {
        this(context, files);
        this.maxCount = maxNum;
        this.mode = mode;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType returns only 1 or 2, so the null result for other types is never
        // reached.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_select_img_goto_img, viewGroup, false);
            holder = new GoToImageHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_select_img_img_selected, viewGroup, false);
            holder = new SelectedImageHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 needs all three conditions: size within maxCount, the last position, and both
        // paths empty; any other position is bound as an image.
        if (files.size() <= maxCount && position == files.size() - 1
                && TextUtils.isEmpty(files.get(position).getLocalPath())
                && TextUtils.isEmpty(files.get(position).getFilePath())) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The layout params are reapplied on each bind because recycled views may belong to either
        // type.
        viewHolder.itemView.setLayoutParams(itemLayoutParams);
        int type = getItemViewType(i);
        if (type == 2) {
            GoToImageHolder holder = (GoToImageHolder) viewHolder;
            if (listener != null) {
                // The lambda captures the bind position i, and the listener is checked only at
                // bind time, so setListener takes effect on rows bound afterwards.
                viewHolder.itemView.setOnClickListener(view -> {
                    listener.onItemClick(view, i);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            holder.imageView.setLayoutParams(itemLayoutParams);
        } else if (type == 1) {
            SelectedImageHolder holder = (SelectedImageHolder) viewHolder;
            holder.imageView.setLayoutParams(itemLayoutParams);
            // Resets visibility on every bind, since holders are recycled between modes' rows.
            holder.deleteView.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            // Prefers the remote filePath and falls back to localPath when it is empty, drawing it
            // with a corner radius of 6.
            ImageLoadUtils.loadRoundedUrl(context,
                    TextUtils.isEmpty(files.get(i).getFilePath())
                            ? files.get(i).getLocalPath()
                            : files.get(i).getFilePath(),
                    holder.imageView, 6);
            if (listener != null) {
                // In mode 1 the delete button fires onItemClick. Tapping the image fires onPreview,
                // but only when the listener is an ImageDeleteListener.
                if (mode == 1) {
                    holder.deleteView.setOnClickListener(view -> {
                        listener.onItemClick(view, i);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    if (listener instanceof ImageDeleteListener) {
                        holder.imageView.setOnClickListener(view -> {
                            ((ImageDeleteListener) listener).onPreview(i);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                    }
                } else {
                    // Outside mode 1 the delete view is hidden, so taps on the whole cell report
                    // the position instead.
                    holder.itemView.setOnClickListener(view -> {
                        listener.onItemClick(view, i);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return files != null ? files.size() : 0;
    }

    /**
     * Holds the add-cell image, found once per inflated view.
     */
    class GoToImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public GoToImageHolder(View itemView) {
            super(itemView);
            imageView = ViewFinder.findView(itemView, R.id.iv_feedback_goto_img);
        }
    }

    /**
     * Holds the thumbnail and its delete overlay for one selected image.
     */
    class SelectedImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        FrameLayout deleteView;

        public SelectedImageHolder(View itemView) {
            super(itemView);
            imageView = ViewFinder.findView(itemView, R.id.iv_image_selected);
            deleteView = ViewFinder.findView(itemView, R.id.fl_image_selected_delete);
        }
    }

}
