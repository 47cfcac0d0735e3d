/*
 * Shows a plain RecyclerView list of news items with a title, a formatted date and a read-state
 * icon. Tapping a row opens the item's H5 page with the "action_news" tag. The tap also marks the
 * bean read and refreshes every row at once, so the read colour and icon appear without delay. The
 * whole list can be replaced through updateItems.
 */
package com.prisalin.yunshome.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.main.R;
import com.prisalin.yunshome.common.bean.NewsItemBean;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsListViewHolder> {
    private Context context;
    private List<NewsItemBean> items;


    public NewsListAdapter(List<NewsItemBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public NewsListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NewsListViewHolder(LayoutInflater.from(context).inflate(R.layout.main_item_news_new, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(NewsListViewHolder myViewHolder, int i) {
        // Each bind rewrites the text, size, colour and icon, so a recycled row keeps nothing from
        // its previous item.
        NewsItemBean newsItemBean = items.get(i);
        myViewHolder.titleView.setText(newsItemBean.getTitle());
        myViewHolder.dateView.setText(DateUtils.formatDate(newsItemBean.getAddTime()));

        // Both texts are fixed at 14sp on every bind.
        myViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        myViewHolder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // "0" means unread, with a dark title and the dot icon; anything else, including null,
        // uses the grey title and the other icon.
        if ("0".equals(newsItemBean.getReadType())) {
            myViewHolder.titleView
                    .setTextColor(context.getResources().getColor(R.color.c_222222));
            myViewHolder.dotView.setImageResource(R.drawable.common_ic_news_dot);
        } else {
            myViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.c_999999));
            myViewHolder.dotView.setImageResource(R.drawable.main_ic_lock_unselected);
        }
        myViewHolder.itemView.setOnClickListener( view -> {
            Log.e("TAG",newsItemBean.getH5Url());
            WebViewTencentActivity.start(context, newsItemBean.getH5Url(),
                    "action_news");
            // The keyboard is hidden only when the adapter was built with an Activity context.
            if (context instanceof Activity) {
                KeyboardUtils.hideKeyboard(((Activity) context));
            }
            newsItemBean.setReadType("1");
            // Rebinds all rows so the tapped row switches to the read look immediately.
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }) ;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItems(List<NewsItemBean> items) {
        // Keeps the given list by reference and redraws every row, so later changes to that list
        // appear on the next bind. getItemCount reads its size, so the list must not be null.
        this.items = items;
        notifyDataSetChanged();
    }

    public class NewsListViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView dateView;
        private ImageView dotView;

        public NewsListViewHolder(View itemView) {
            super(itemView);
            titleView = ViewFinder.findView(itemView, R.id.tv_title);
            dateView = ViewFinder.findView(itemView, R.id.tv_date);
            dotView = ViewFinder.findView(itemView, R.id.iv_news_dot);
        }
    }

}
