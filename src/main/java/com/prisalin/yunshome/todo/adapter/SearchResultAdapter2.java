/*
 * Shows old-style search results as rows with a rounded image and a title, and sends a tap to
 * HomeMenuJumper. Each row's result is mapped at bind time to a HomeMenuBean carrying the jump
 * type, H5 URL, service id, title and process type "2", and the click listener captures that bean.
 * Each tap is reported to Sensors analytics after the jump. setBeans replaces the list and redraws
 * all rows.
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
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.SearchResultBean;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.todo.R;

import java.util.List;

public class SearchResultAdapter2 extends RecyclerView.Adapter<SearchResultAdapter2.SearchResultViewHolder> {

    private List<SearchResultBean.OldListBean.ListBean> beans;
    private Context context;

    public SearchResultAdapter2(List<SearchResultBean.OldListBean.ListBean> list, Context context) {
        this.beans = list;
        this.context = context;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates a layout from the common module, which supplies the image and text view ids
        // used by the holder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_item_my, viewGroup, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        SearchResultBean.OldListBean.ListBean bean = beans.get(position);

        // Loads the result's image URL with corners rounded to radius 4.
        ImageLoadUtils.loadRoundedUrl(context, bean.getButtonImgid(), holder.image, 4);
        holder.text.setText(bean.getButtonTitle());

        // Built per bind and captured by the listener, so a tap uses the values the row had when
        // it was bound.
        HomeMenuBean homeMenuBean = new HomeMenuBean();
        // jumpType is parsed as a decimal integer. Any other value leaves the jump type unset.
        try {
            homeMenuBean.setJumpType(Integer.parseInt(bean.getJumpType()));
        } catch (NumberFormatException ignored) {
        }
        homeMenuBean.setButtonH5url(bean.getButtonH5url());
        // The service id is turned into a string with String.valueOf before it is stored on the
        // bean.
        homeMenuBean.setSerId(String.valueOf(bean.getSerId()));
        homeMenuBean.setButtonTitle(bean.getButtonTitle());
        homeMenuBean.setProcessType("2"); // 老流程

        holder.itemView.setOnClickListener(view -> {
            HomeMenuJumper.jumpByType(homeMenuBean, context);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setBeans(List<SearchResultBean.OldListBean.ListBean> list) {
        this.beans = list;
        // Redraws every row, because no item-level changes are reported.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return beans == null ? 0 : beans.size();
    }

    public static class SearchResultViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView text;

        private SearchResultViewHolder(View itemView) {
            super(itemView);
            image = ViewFinder.findView(itemView, R.id.image);
            text = ViewFinder.findView(itemView, R.id.tv);

        }
    }
}
