/*
 * Shows process types as icon-and-name entries and decides, at bind time, what a tap on each entry
 * does. An entry whose process type is "1" gets a local drawable icon chosen by name. A tap on it
 * opens ApplyOAProcessActivity when no H5 URL is stored in preferences, and otherwise builds an H5
 * URL from that stored value and hands it to HomeMenuJumper. Any other entry loads a remote image,
 * and a tap passes a HomeMenuBean built from the entry to HomeMenuJumper. Every tap is then
 * reported to Sensors analytics, and setProcessTypes replaces the list and redraws all rows.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.UrlUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.OAProcessBean;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.ui.activity.ApplyOAProcessActivity;

import java.util.List;

/**
 * @Description 流程搜索item适配器
 */
public class ProcessEntranceAdapter extends RecyclerView.Adapter<ProcessEntranceAdapter.EntranceViewHolder> {

    private Context context;
    /**
     * Held by reference and swapped as a whole by setProcessTypes.
     */
    private List<OAProcessBean.ProcessTypeBean> processTypes;

    public ProcessEntranceAdapter(Context context, List<OAProcessBean.ProcessTypeBean> processTypeBeans) {
        this.context = context;
        this.processTypes = processTypeBeans;
    }

    @Override
    public EntranceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_search_entrance, viewGroup, false);
        return new EntranceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EntranceViewHolder viewHolder, int position) {
        OAProcessBean.ProcessTypeBean processTypeBean = processTypes.get(position);
        viewHolder.name.setText(processTypeBean.getProcessInstName());

        // 新流程类型
        if ("1".equals(processTypeBean.getProcessType())) {
            // An entry with no icon name falls back to the default menu drawable, rounded to the
            // same radius of 4 as named icons.
            if (TextUtils.isEmpty(processTypeBean.getIconName())) {
                ImageLoadUtils.loadRoundedResource(context, R.drawable.menu_default, viewHolder.icon, 4);
            } else {
                // Icon names are stored with a ".png" extension, which is stripped before the
                // drawable lookup. For example "leave.png" is looked up as "leave".
                ImageLoadUtils.loadRoundedResource(context, getResourceId(processTypeBean.getIconName().replace(".png", "")), viewHolder.icon, 4);
            }

            viewHolder.itemView.setOnClickListener(view -> {
                // The stored URL is read when the tap happens, not at bind time, so a value saved
                // after binding still takes effect.
                if (TextUtils.isEmpty(PrefUtils.getProcessNewH5Url())) {
                    ApplyOAProcessActivity.startApplyOAProcessActivity(context, processTypeBean);
                } else {
                    String url = PrefUtils.getProcessNewH5Url();
                    // Picks the separator for the query parameters: a base that already has a
                    // query gets "&", and a base without one gets "?".
                    if (url.contains("?")) {
                        url += "&";
                    } else {
                        url += "?";
                    }
                    // The process instance name and the definition name are URL-encoded, so spaces
                    // or non-ASCII characters in them do not break the query string.
                    url += "sourceFrom=App&processinstname=" + UrlUtils.encode(processTypeBean.getProcessInstName()) + "&processdefname=" + UrlUtils.encode(processTypeBean.getProcessDefName());
                    HomeMenuBean homeMenuBean = new HomeMenuBean();
                    homeMenuBean.setButtonH5url(url);
                    homeMenuBean.setProcessType("1"); // 新OA流程
                    homeMenuBean.setProcessdefname(processTypeBean.getProcessDefName());
                    homeMenuBean.setIconName(processTypeBean.getIconName());
                    homeMenuBean.setProcessinstname(processTypeBean.getProcessInstName());
                    HomeMenuJumper.jumpByType(homeMenuBean, context);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            ImageLoadUtils.loadUrl(context, processTypeBean.getButtonImgId(), viewHolder.icon);
            // The bean is built once per bind and captured by the click listener. A tap therefore
            // uses the values the entry had when its row was bound.
            HomeMenuBean homeMenuBean = new HomeMenuBean();
            homeMenuBean.setButtonTitle(processTypeBean.getProcessInstName());
            homeMenuBean.setProcessType(processTypeBean.getProcessType());
            homeMenuBean.setSerId(processTypeBean.getSerId());
            // jumpType must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException for any other value during binding.
            homeMenuBean.setJumpType(Integer.parseInt(processTypeBean.getJumpType()));
            viewHolder.itemView.setOnClickListener(view -> {
                HomeMenuJumper.jumpByType(homeMenuBean, context);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public void setProcessTypes(List<OAProcessBean.ProcessTypeBean> processTypeBeans) {
        this.processTypes = processTypeBeans;
        // Redraws every row, because there is no item-level diff.
        notifyDataSetChanged();
    }

    public int getResourceId(String imageName) {
        // Looks up a drawable of that name in the app's own package. Android returns 0 when no
        // such drawable exists.
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(processTypes) ? 0 : processTypes.size();
    }

    class EntranceViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;

        public EntranceViewHolder(View itemView) {
            super(itemView);
            icon = ViewFinder.findView(itemView, R.id.iv_entrance);
            name = ViewFinder.findView(itemView, R.id.tv_entrance);
        }
    }
}
