/*
 * Shows a grid of picked images, with an optional trailing "add" tile, for a RecyclerView.
 * getItemViewType decides per position whether to show a thumbnail or the add tile.
 * onBindViewHolder then applies the shared size parameters, loads the image and wires clicks
 * according to state and the listener. Every click goes back through the one OnItemClickListener
 * as a position. The only extra route is onPreview, used when the listener is also an
 * ImageDeleteListener.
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
 * 已选图片列表展示
 */
public class ImageSelectAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; no other value is ever returned.
     */
    private static final int VIEW_TYPE_SELECTED = 1;
    private static final int VIEW_TYPE_GOTO_IMAGE = 2;

    // 图片列表
    private List<FileBean> imagePaths;
    private Context context;

    // 最大图片个数
    private int maxNum = 9;

    /**
     * 操作状态表示目前的adapter页面上是不是可以删除操作
     * 1：可以删除（默认）
     * 其他：不可删除
     */
    private int state = 1;

    // 事件回调监听
    private OnItemClickListener listener;

    /**
     * One LayoutParams instance set on the root view of every bound item, so all items share the
     * same square size and top margin.
     */
    private FrameLayout.LayoutParams itemParams;

    /**
     * One LayoutParams instance shared by every thumbnail and add-tile image: a square, smaller
     * than the item, with top and right margins.
     */
    private RelativeLayout.LayoutParams thumbParams;

    public ImageSelectAdapter2(Context context, List<FileBean> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        // Thumbnail side: screen width minus 28dp padding on both sides and three 17dp gaps, split
        // into four columns. At 1080px wide and density 3 that is (1080 - 168 - 153) / 4 = 189px.
        int screenWidth2 = ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(this.context, 28f) * 2 - DensityUtils.dp2px(this.context, 17f) * 3;
        int itemHeightWidth = (int) (screenWidth2 * 1.0 / 4);
        // Item side uses 10dp gaps instead, so it is larger than the thumbnail. With the same
        // numbers, (1080 - 168 - 90) / 4 = 205.5, truncated to 205px.
        int screenWidth = ScreenUtil.getScreenWidth(this.context) - DensityUtils.dp2px(this.context, 28f) * 2 - DensityUtils.dp2px(this.context, 10f) * 3;
        int itemImgHeightWidth = (int) (screenWidth * 1.0 / 4);
        itemParams = new FrameLayout.LayoutParams(itemImgHeightWidth, itemImgHeightWidth);
        itemParams.topMargin = DensityUtils.dp2px(this.context, 5f);
        thumbParams = new RelativeLayout.LayoutParams(itemHeightWidth, itemHeightWidth);
        thumbParams.topMargin = DensityUtils.dp2px(this.context, 5f);
        thumbParams.rightMargin = DensityUtils.dp2px(this.context, 7f);
    }

    /**
     * Runs the sizing constructor first, then overrides the default maxNum of 9 and the default
     * state of 1.
     */
    public ImageSelectAdapter2(Context context, List<FileBean> imagePaths, int state, int maxNum) {
        this(context, imagePaths);
        this.maxNum = maxNum;
        this.state = state;
    }

    /**
     * Click handlers are attached only while binding, so a listener set after items are bound
     * takes effect only when they are bound again.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // Any other viewType would return a null holder; getItemViewType never produces one.
        if (viewType == VIEW_TYPE_GOTO_IMAGE) {
            view = LayoutInflater.from(context).inflate(R.layout.common_select_img_goto_img, parent, false);
            viewHolder = new GoToImageHolder(view);
        } else if (viewType == VIEW_TYPE_SELECTED) {
            view = LayoutInflater.from(context).inflate(R.layout.common_select_img_img_selected, parent, false);
            viewHolder = new SelectedImageHolder(view);
        }
        return viewHolder;
    }

    /**
     * 控制显示ViewHolder的视图类型，最后一个条目没有图片地址时显示添加按钮，其余都是正常图片显示
     *
     * @param position position 下标位置
     * @return viewType 1：正常展示，2：最后一个展示 +
     */
    @Override
    public int getItemViewType(int position) {
        // The last entry becomes the add tile only if both of its paths are empty and the list
        // holds at most maxNum entries. With maxNum 9 and ten entries whose last is empty, the
        // size check fails and that entry binds as an ordinary image.
        if (imagePaths.size() <= maxNum && position == imagePaths.size() - 1
                && TextUtils.isEmpty(imagePaths.get(position).getLocalPath())
                && TextUtils.isEmpty(imagePaths.get(position).getFilePath())) {
            return VIEW_TYPE_GOTO_IMAGE;
        }
        return VIEW_TYPE_SELECTED;
    }

    /**
     * 当前条目的点击事件，所有点击事件都直接返回当前点击的下标位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Sizes the item root before the type-specific branch, so both view types get the same
        // outer square.
        viewHolder.itemView.setLayoutParams(itemParams);
        int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_GOTO_IMAGE: {
                GoToImageHolder goToImageViewHolder = (GoToImageHolder) viewHolder;
                // With no listener, the add tile is drawn but gets no click handler here.
                if (listener != null) {
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onItemClick(view, position);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                goToImageViewHolder.imageView.setLayoutParams(thumbParams);
                break;
            }
            case VIEW_TYPE_SELECTED: {
                SelectedImageHolder holder = (SelectedImageHolder) viewHolder;
                holder.imageView.setLayoutParams(thumbParams);
                // 设置状态是否能删除
                holder.deleteView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
                // 优先展示 filePath，为空时展示本地路径
                ImageLoadUtils.loadRoundedUrl(context, TextUtils.isEmpty(imagePaths.get(position).getFilePath()) ? imagePaths.get(position).getLocalPath() : imagePaths.get(position).getFilePath(), holder.imageView,4);
                if (listener != null) {
                    // 当前状态可以执行移除操作
                    if (state == 1) {
                        holder.deleteView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onItemClick(view, position);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        if (listener instanceof ImageDeleteListener) {
                            holder.imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((ImageDeleteListener) listener).onPreview(position);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        }
                    } else {
                        // 不可以执行删除操作，整个条目响应点击
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onItemClick(view, position);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return imagePaths != null ? imagePaths.size() : 0;
    }

    /**
     * 显示已选的图片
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

    /**
     * 显示+号按钮，跳转到图片选择界面
     */
    class GoToImageHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public GoToImageHolder(View itemView) {
            super(itemView);
            imageView = ViewFinder.findView(itemView, R.id.iv_feedback_goto_img);
        }
    }
}
