/*
 * Shows news search results: title and content are HTML fragments rendered through Html.fromHtml,
 * next to a category label and a formatted date. Tapping a row opens the item's H5 URL in
 * WebViewTencentActivity, hides the soft keyboard when the context is an Activity, and marks the
 * bean as read. The item list may be null, which gives an empty list, and setItems swaps it and
 * redraws all rows.
 */
package com.prisalin.yunshome.todo.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.todo.R;

import java.util.List;

public class SearchNewsAdapter extends RecyclerView.Adapter<SearchNewsAdapter.NewsViewHolder> {


    /**
     * 新闻数据
     */
    private List<SearchNewsItemBean> items;

    /**
     * Used to start the web page and, when it is an Activity, to hide the keyboard; inflation uses
     * the parent's context instead.
     */
    private Context context;

    public SearchNewsAdapter(List<SearchNewsItemBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.todo_item_search_news_home, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder myViewHolder, int i) {
        SearchNewsItemBean news = items.get(i);
        String title = news.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // Rewrites colour styling into a colour attribute that Html.fromHtml reads, e.g.
            // style='color:red' becomes color='red'. Empty or null titles are cleared so a
            // recycled row keeps no old text.
            myViewHolder.titleView.setText(Html.fromHtml(title.replace("style='color:", "color='")));
        } else {
            myViewHolder.titleView.setText("");
        }
        // Each text field is set on both branches for the same recycling reason.
        if (!TextUtils.isEmpty(news.getCatName())) {
            myViewHolder.tipView.setText(news.getCatName());
        } else {
            myViewHolder.tipView.setText("");
        }
        if (!TextUtils.isEmpty(news.getContent())) {
            myViewHolder.contentView
                    .setText(Html.fromHtml(news.getContent().replace("style='color:", "color='")));
        } else {
            myViewHolder.contentView.setText("");
        }
        myViewHolder.dateView.setText(DateUtils.formatDate(news.getAddTime()));

        myViewHolder.newsLayout.setOnClickListener(v -> {
            WebViewTencentActivity.start(context, news.getH5Url());
            if (context instanceof Activity) {
                KeyboardUtils.hideSoftInput((Activity) context);
            }
            // Only the bean is changed; no notify call follows, so the row shows the change when
            // it is next bound.
            news.setReadType("1");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setItems(List<SearchNewsItemBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setItems may be given null.
        return items == null ? 0 : items.size();
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView titleView;
        View newsLayout;
        TextView tipView;
        TextView contentView;

        /**
         * Private, yet callable from the enclosing adapter, which is the only place holders are
         * made.
         */
        private NewsViewHolder(View itemView) {
            super(itemView);
            this.dateView = ViewFinder.findView(itemView, R.id.tv_news_date);
            this.titleView = ViewFinder.findView(itemView, R.id.tv_news_title);
            this.newsLayout = ViewFinder.findView(itemView, R.id.cl_news);
            this.tipView = ViewFinder.findView(itemView, R.id.tv_news_tip);
            this.contentView = ViewFinder.findView(itemView, R.id.tv_news_content);
        }
    }
}
