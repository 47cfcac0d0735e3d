/*
 * Shows merged search results for process entries as icon-and-name rows and sets what a tap on
 * each row does. For a result of process type "1", the fields are copied into an
 * OAProcessBean.ProcessTypeBean. A tap then either opens ApplyOAProcessActivity with that bean or,
 * when an H5 URL is stored in preferences, builds the H5 URL and hands a HomeMenuBean to
 * HomeMenuJumper. Any other result loads a remote image, and a tap hands HomeMenuJumper a bean
 * built at bind time. Every tap is reported to Sensors analytics, and setBeans replaces the list
 * and redraws all rows.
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
import com.prisalin.yunshome.base.util.UrlUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.OAProcessBean;
import com.prisalin.yunshome.common.bean.SearchResultBean;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.ui.activity.ApplyOAProcessActivity;

import java.util.List;

/**
 * @Description 流程搜索item适配器
 *
 */
public class SearchEntranceAdapter2 extends RecyclerView.Adapter<SearchEntranceAdapter2.SearchEntranceViewHolder> {

    private Context context;
    /**
     * Held by reference. A null list is shown as zero rows.
     */
    private List<SearchResultBean.NewListBean.AppMergeButtonResultListBean> beans;

    public SearchEntranceAdapter2(List<SearchResultBean.NewListBean.AppMergeButtonResultListBean> list, Context context) {
        this.beans = list;
        this.context = context;
    }

    @Override
    public SearchEntranceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, while image loading and navigation use the context
        // given to the constructor.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.todo_item_search_entrance, viewGroup, false);
        return new SearchEntranceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchEntranceViewHolder holder, int position) {
        SearchResultBean.NewListBean.AppMergeButtonResultListBean bean = beans.get(position);
        holder.text.setText(bean.getProcessinstname());

        if ("1".equals(bean.getProcessType())) {
            //新流程
            if (TextUtils.isEmpty(bean.getIconName())) {
                // With no icon name, the default drawable is loaded without rounding, unlike the
                // rounded, radius-4 icon used for named entries.
                ImageLoadUtils.loadResource(context, R.drawable.menu_default, holder.icon);
            } else {
                // Strips ".png" from the stored icon name before the drawable lookup. For example
                // "leave.png" is looked up as "leave".
                ImageLoadUtils.loadRoundedResource(context, getResourceId(bean.getIconName().replace(".png", "")), holder.icon, 4);
            }
            // Copies the search result into the bean type that ApplyOAProcessActivity takes, so
            // both branches of the tap start from the same four fields.
            OAProcessBean.ProcessTypeBean processTypeBean = new OAProcessBean.ProcessTypeBean();
            processTypeBean.setProcessType(bean.getProcessType());
            processTypeBean.setProcessDefName(bean.getProcessdefname());
            processTypeBean.setProcessInstName(bean.getProcessinstname());
            processTypeBean.setIconName(bean.getIconName());
            holder.itemView.setOnClickListener(view -> {
                // The preference is read when the tap happens, so a URL stored after binding is
                // still used.
                if (TextUtils.isEmpty(PrefUtils.getProcessNewH5Url())) {
                    ApplyOAProcessActivity.startApplyOAProcessActivity(context, processTypeBean);
                } else {
                    String url = PrefUtils.getProcessNewH5Url();
                    // A base URL that already has a query gets "&", and one without a query gets
                    // "?", before the parameters are added.
                    if (url.contains("?")) {
                        url += "&";
                    } else {
                        url += "?";
                    }
                    // Both names are URL-encoded before they are put into the query string.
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
            // 老流程
            ImageLoadUtils.loadUrl(context, bean.getButtonImgid(), holder.icon);
            // jumpType is parsed at bind time. A value that is not a decimal integer leaves the
            // jump type unset.
            HomeMenuBean homeMenuBean = new HomeMenuBean();
            // Built once per bind and captured by the click listener below.
            homeMenuBean.setProcessType(bean.getProcessType());
            homeMenuBean.setSerId(bean.getSerId());
            homeMenuBean.setButtonTitle(bean.getProcessinstname());
            try {
                homeMenuBean.setJumpType(Integer.parseInt(bean.getJumpType()));
            } catch (NumberFormatException ignored) {
            }
            holder.itemView.setOnClickListener(view -> {
                HomeMenuJumper.jumpByType(homeMenuBean, context);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public void setBeans(List<SearchResultBean.NewListBean.AppMergeButtonResultListBean> list) {
        this.beans = list;
        // Redraws every row, because no item-level changes are reported.
        notifyDataSetChanged();
    }

    public int getResourceId(String imageName) {
        // Looks up a drawable of that name in the app's package. Android returns 0 when none
        // exists.
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public static class SearchEntranceViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView text;

        /**
         * The private constructor can still be called by the enclosing adapter, because it is a
         * nested class.
         */
        private SearchEntranceViewHolder(View itemView) {
            super(itemView);
            icon = ViewFinder.findView(itemView, R.id.iv_entrance);
            text = ViewFinder.findView(itemView, R.id.tv_entrance);

        }
    }
}
