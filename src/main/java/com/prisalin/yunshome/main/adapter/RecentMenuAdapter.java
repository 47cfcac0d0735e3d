/*
 * Shows at most five recently used menu entries in one of two looks, chosen once by the layoutType
 * constructor argument: a menu cell with a title, badge and tag, or a bare thumbnail icon. Entries
 * whose process type is "1" take their icon from a drawable named by iconName and open through
 * openMenuItem. Other entries load their icon from a URL and open through jumpByType. Thumbnail
 * taps are handed to the listener set from outside.
 */
package com.prisalin.yunshome.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.main.R;

import java.util.List;

public class RecentMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<HomeMenuBean> items;
    private View.OnClickListener clickListener;
    private int itemWidth;
    /**
     * Also returned as the view type of every position, so all rows of one adapter share the same
     * layout.
     */
    private int layoutType = 1;//1,菜单布局  2：缩略图布局

    public RecentMenuAdapter(List<HomeMenuBean> items, Context context, int layoutType) {
        this.items = items;
        this.context = context;
        this.layoutType = layoutType;
        // The context must be an Activity when layoutType is 1, because the width computation
        // casts it.
        computeItemWidth();
    }

    public void computeItemWidth(){
        // Only the menu layout uses side margins; for other layouts itemWidth stays 0 and is never
        // read.
        if(layoutType==1){
            int leftRightPadding = context.getResources().getDimensionPixelSize(R.dimen.dp_12) * 2;
            int dp50 = context.getResources().getDimensionPixelSize(R.dimen.dp_50) * 5 ;
            // Same split as the menu grid: the width left after two 12dp paddings and five 50dp
            // cells, divided into ten gaps. With dimensions of 36px and 150px, for example, (1080
            // - 72 - 750) / 10 = 25px.
            itemWidth=(ViewFinder.getScreenWidth((Activity) context)-leftRightPadding-dp50)/10;
        }
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 刷新列表
     *
     * @param items 列表
     */
    public void updateItems(List<HomeMenuBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the menu cell, and every other value falls back to the thumbnail layout.
        if (viewType == 1) {
            return new RecentMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.main_item_menu, parent, false));
        } else {
            return new RecentThumbViewHolder(LayoutInflater.from(context).inflate(R.layout.main_item_recently_thum, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeMenuBean homeMenuBean = items.get(position);
        if (holder instanceof RecentThumbViewHolder) {
            if ("1".equals(homeMenuBean.getProcessType())) {
                if (TextUtils.isEmpty(homeMenuBean.getIconName())) {
                    ImageLoadUtils.loadResource(context, R.drawable.menu_default, ((RecentThumbViewHolder) holder).icon);
                } else {
                    // Strips ".png" from the icon name, so "app_icon.png" looks up the drawable
                    // "app_icon"; an empty name uses the default menu drawable instead.
                    ImageLoadUtils.loadRoundedResource(context, getIconResId(homeMenuBean.getIconName().replace(".png", "")),
                            ((RecentThumbViewHolder) holder).icon, 4);
                }
            } else {
                ImageLoadUtils.loadUrl(context, homeMenuBean.getButtonImgid(),
                        ((RecentThumbViewHolder) holder).icon);
            }
            holder.itemView.setOnClickListener(view -> {
                // The listener is called without a null check, so it must be set through
                // setOnItemClickListener before any thumbnail is tapped.
                clickListener.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else if (holder instanceof RecentMenuViewHolder) {
            ViewFinder.setMargins(holder.itemView,itemWidth,0,itemWidth,0);
            // Process-type "1" entries use the process instance name as the title, and all others
            // use the button title.
            if ("1".equals(homeMenuBean.getProcessType())) {
                ((RecentMenuViewHolder) holder).title.setText(homeMenuBean.getProcessinstname());
                if (TextUtils.isEmpty(homeMenuBean.getIconName())) {
                    ImageLoadUtils.loadResource(context, R.drawable.menu_default, ((RecentMenuViewHolder) holder).icon);
                } else {
                    ImageLoadUtils.loadRoundedResource(context, getIconResId(homeMenuBean.getIconName().replace(".png", "")),
                            ((RecentMenuViewHolder) holder).icon, 4);
                }
            } else {
                ((RecentMenuViewHolder) holder).title.setText(homeMenuBean.getButtonTitle());
                ImageLoadUtils.loadUrl(context, homeMenuBean.getButtonImgid(),
                        ((RecentMenuViewHolder) holder).icon);
            }

            // Counts above 99 show as "99+", and a count of zero or less hides the badge.
            if (homeMenuBean.getNum() > 0) {
                ((RecentMenuViewHolder) holder).badge.setVisibility(View.VISIBLE);
                ((RecentMenuViewHolder) holder).badge.setText(homeMenuBean.getNum() > 99 ? "99+" : String.valueOf(homeMenuBean.getNum()));
            } else {
                ((RecentMenuViewHolder) holder).badge.setVisibility(View.GONE);
            }

            //添加自定义标签
            if (TextUtils.equals("1", homeMenuBean.getCustomType()) &&
                    !TextUtils.isEmpty(homeMenuBean.getCustomName())) {
                ((RecentMenuViewHolder) holder).newTag.setVisibility(View.VISIBLE);
                ((RecentMenuViewHolder) holder).newTag.setText(homeMenuBean.getCustomName());
            } else {
                ((RecentMenuViewHolder) holder).newTag.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener( view -> {
                if ("1".equals(homeMenuBean.getProcessType())) {
                    HomeMenuJumper.openMenuItem(context, homeMenuBean);
                } else {
                    HomeMenuJumper.jumpByType(homeMenuBean, context);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return layoutType;
    }

    public int getIconResId(String imageName) {
        // Looks the name up among this package's drawables; Resources.getIdentifier returns 0 when
        // no such drawable exists.
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        // Caps the rows at five, so 8 recent entries show 5 and 3 entries show all 3.
        return Math.min(items.size(), 5);
    }


    public class RecentMenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView badge;
        TextView newTag;

        public RecentMenuViewHolder(View itemView) {
            super(itemView);
            icon = ViewFinder.findView(itemView, R.id.iv_menu);
            title = ViewFinder.findView(itemView, R.id.tv_menu);
            badge = ViewFinder.findView(itemView, R.id.tv_menu_num);
            newTag = ViewFinder.findView(itemView, R.id.txt_new_tag);
        }
    }

    public static class RecentThumbViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public RecentThumbViewHolder(View itemView) {
            super(itemView);
            icon = ViewFinder.findView(itemView, R.id.iv_menu);
        }
    }
}
