/*
 * Binds news items into rows of an EasyRecyclerView array adapter, showing the title, the date
 * part of the add time and an unread dot. Tapping a row opens the item's H5 page in the web view
 * activity, hides the keyboard and marks the item read. It then repaints the whole list a second
 * later, so the dot disappears and the title turns grey.
 */
package com.prisalin.yunshome.main.adapter;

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
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.main.R;
import com.prisalin.yunshome.common.bean.NewsItemBean;

public class NewsEasyAdapter extends RecyclerArrayAdapter<NewsItemBean> {
    /**
     * Used for colours, for starting the web view and for the keyboard helper; the keyboard is
     * hidden only when this is an Activity.
     */
    private Context context;
    public NewsEasyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsItemViewHolder(parent, R.layout.main_item_news);
    }

    public class NewsItemViewHolder extends BaseViewHolder<NewsItemBean> {
        private TextView dateView;
        private TextView titleView;
        private ImageView dotView;
        private View container;


        public NewsItemViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            dateView = $(R.id.tv_news_date);
            titleView = $(R.id.tv_news_title);
            dotView = $(R.id.iv_news_dot);
            container = $(R.id.cl_news);
        }

        @Override
        public void setData(final NewsItemBean data) {
            super.setData(data);
            String title = data.getTitle();
            // An empty or null title clears the text the row already had.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }
            // Keeps the text before the first space, so "A B" gives "A", and a time without a
            // space is shown whole; getAddTime must not be null.
            dateView.setText(data.getAddTime().split(" ")[0]);
            // Read type "0" means unread, which gives a visible dot and a dark title; any other
            // value, including null, gives the read look.
            if ("0".equals(data.getReadType())) {
                dotView.setVisibility(View.VISIBLE);
                titleView.setTextColor(
                        context.getResources().getColor(R.color.c_333333));
            } else {
                dotView.setVisibility(View.GONE);
                titleView.setTextColor(
                        context.getResources().getColor(R.color.c_999999));
            }
            container.setOnClickListener( view -> {
                WebViewTencentActivity.start(context, data.getH5Url());
                if (context instanceof Activity) {
                    KeyboardUtils.hideKeyboard(((Activity)context));
                }
                // Changes only the bean; the row shows the new state once the delayed refresh
                // rebinds it.
                data.setReadType("1");
                // The Handler is tied to the looper of the thread handling the click, so the
                // refresh runs on that thread after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                }, 1000);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }
}
