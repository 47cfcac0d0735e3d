/*
 * Lists news search results with highlighted title and content snippets, a category tag and a
 * date. The title and content arrive as HTML. Before Html.fromHtml parses them, inline style color
 * markup is rewritten into a color attribute. A tap opens the item's H5 page, hides the keyboard
 * when the context is an Activity and sets readType to "1" on the bean. These rows show no read
 * state and nothing is redrawn after the tap.
 */
package com.prisalin.yunshome.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.utils.DateUtils;

public class SearchNewsAdapter extends RecyclerArrayAdapter<SearchNewsItemBean> {

    private final Context context;

    public SearchNewsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<SearchNewsItemBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchNewsHolder(parent, R.layout.common_item_search_news);
    }

    public class SearchNewsHolder extends BaseViewHolder<SearchNewsItemBean> {


        TextView dateView ;
        TextView titleView ;
        View container ;
        TextView tipView ;
        TextView contentView ;

        public SearchNewsHolder(ViewGroup parent, int res) {
            super(parent, res);

            // Looked up after super has inflated the row layout, which the lookups depend on.
            dateView = $(R.id.tv_news_date);
            titleView = $(R.id.tv_news_title);
            container = $(R.id.cl_news);
            tipView = $(R.id.tv_news_tip);
            contentView = $(R.id.tv_news_content);
        }

        @Override
        public void setData(SearchNewsItemBean data) {
            super.setData(data);
            String title = data.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Rewrites highlight markup before parsing, e.g. style='color:red' becomes
                // color='red'. An empty title clears the view's text.
                titleView.setText(Html.fromHtml(title.replace("style='color:","color='")));
            } else {
                titleView.setText("");
            }

            if (!TextUtils.isEmpty(data.getCatName())) {
                tipView.setText(data.getCatName());
            } else {
                tipView.setText("");
            }

            // A null or empty content clears the snippet so a recycled row does not keep old text.
            if(!TextUtils.isEmpty(data.getContent())){

                // The content gets the same rewrite as the title, and an empty content clears the
                // text.
                contentView.setText(Html.fromHtml(data.getContent().replace("style='color:","color='")));
            } else {
                contentView.setText("");
            }

            dateView.setText(DateUtils.formatDate(data.getAddTime()));
            container.setOnClickListener(view -> {
                WebViewTencentActivity.start(context, data.getH5Url());
                if (context instanceof Activity) {
                    KeyboardUtils.hideKeyboard((Activity) context);
                }
                // Only the in-memory bean changes; this row does not render readType.
                data.setReadType("1");

                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            });
        }
    }
}
