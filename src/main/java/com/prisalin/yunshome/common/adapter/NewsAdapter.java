/*
 * Lists announcement items with a title, a category tag, a formatted date and a read marker. An
 * unread item (readType "0") gets a dot icon and a dark title, and any other readType gets a
 * different icon and a grey title. A tap opens the item's H5 page, hides the keyboard and marks
 * the item read in memory. One second later it posts NewsRefreshRunnable, which redraws the whole
 * list so the row shows its new read state.
 */
package com.prisalin.yunshome.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.utils.DateUtils;

/**
 * @description: 公司公告适配器
 */

public class NewsAdapter extends RecyclerArrayAdapter<NewsItemBean> {
    /**
     * Used to launch the web page, to hide the keyboard when it is an Activity, and to resolve
     * colors.
     */
    private final Context context;

    public NewsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<NewsItemBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(parent, R.layout.common_item_news);
    }

    public class NewsViewHolder extends BaseViewHolder<NewsItemBean> {
        /**
         * These lookups run as field initializers after the superclass constructor has inflated
         * the row layout.
         */
        private final TextView dateView = $(R.id.tv_news_date);
        private final TextView titleView = $(R.id.tv_news_title);
        private final ImageView dotView = $(R.id.iv_news_dot);
        private final View container = $(R.id.cl_news);
        private final TextView tipView = $(R.id.tv_news_tip);

        public NewsViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void setData(NewsItemBean data) {
            super.setData(data);
            String title = data.getTitle();
            // A null or empty title is set to "" so a recycled row never keeps the previous title.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }

            if (!TextUtils.isEmpty(data.getCatName())) {
                tipView.setText(data.getCatName());
            } else {
                tipView.setText("");
            }

            dateView.setText(DateUtils.formatDate(data.getAddTime()));

            // A null readType or any value other than "0" counts as read.
            if ("0".equals(data.getReadType())) {
                dotView.setImageResource(R.drawable.common_ic_news_dot);
                titleView.setTextColor(context.getResources().getColor(R.color.c_232323));
            } else {
                dotView.setImageResource(R.drawable.common_ic_lock_unselected);
                titleView.setTextColor(context.getResources().getColor(R.color.c_B4B4B4));
            }
            container.setOnClickListener(view -> {
                WebViewTencentActivity.start(context, data.getH5Url());
                if (context instanceof Activity) {
                    KeyboardUtils.hideKeyboard((Activity) context);
                }
                // The change lives only in the bean; nothing here sends it to a server.
                data.setReadType("1");
                // The Handler is bound to the looper of the thread running the click, and the
                // redraw runs 1000 ms later.
                new Handler().postDelayed(new NewsRefreshRunnable(NewsAdapter.this), 1000L);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

}
