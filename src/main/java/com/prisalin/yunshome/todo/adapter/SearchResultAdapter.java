/*
 * Shows one group of search results as icon-and-title rows from common_item_my. The constructor
 * takes the group as an Object and keeps it in one of two fields by its runtime type, OldListBean
 * or NewListBean. The row count is fixed at that moment from the group's list size. Any other type
 * leaves both fields null and the count zero. Binding reads from whichever field is set and
 * attaches a click handler that builds a HomeMenuBean or an OAProcessBean.ProcessTypeBean, opens
 * the target and hides the soft keyboard.
 */
package com.prisalin.yunshome.todo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.KeyboardUtils;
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

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.MenuViewHolder> {
    private final Context context;
    private SearchResultBean.NewListBean newListData = null;
    private SearchResultBean.OldListBean oldListData = null;
    /**
     * Fixed at construction. Later growth or shrinking of the group's list does not change
     * getItemCount.
     */
    private int itemCount = 0;

    public SearchResultAdapter(Context context, Object resultGroup) {
        this.context = context;
        if (resultGroup instanceof SearchResultBean.NewListBean) {
            newListData = (SearchResultBean.NewListBean) resultGroup;
            itemCount = newListData.getAppMergeButtonResultList().size();
        } else if (resultGroup instanceof SearchResultBean.OldListBean) {
            oldListData = (SearchResultBean.OldListBean) resultGroup;
            itemCount = oldListData.getList().size();
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_my, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // Old-format entries always get process type "2" and open through HomeMenuJumper. Their
        // icon is loaded from a URL with rounded corners.
        if (oldListData != null) {
            SearchResultBean.OldListBean.ListBean listBean = oldListData.getList().get(position);
            ImageLoadUtils.loadRoundedUrl(context, listBean.getButtonImgid(), holder.icon, 4);
            holder.title.setText(listBean.getButtonTitle());
            HomeMenuBean homeMenuBean = new HomeMenuBean();
            // jumpType is parsed as an integer string. Any other value leaves the jump type unset.
            try {
                homeMenuBean.setJumpType(Integer.parseInt(listBean.getJumpType()));
            } catch (NumberFormatException ignored) {
            }
            homeMenuBean.setButtonH5url(listBean.getButtonH5url());
            homeMenuBean.setSerId(String.valueOf(listBean.getSerId()));
            homeMenuBean.setButtonTitle(listBean.getButtonTitle());
            homeMenuBean.setProcessType("2");
            // In this branch the jump runs before the keyboard is hidden. The new-format branch
            // hides it first.
            holder.itemView.setOnClickListener(view -> {
                HomeMenuJumper.jumpByType(homeMenuBean, context);
                finishActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else if (newListData != null) {
            SearchResultBean.NewListBean.AppMergeButtonResultListBean appBean = newListData.getAppMergeButtonResultList().get(position);
            holder.title.setText(appBean.getProcessinstname());
            // Any process type other than "1", including null, takes the menu path. The icon is
            // loaded unrounded from its URL, and the click goes through HomeMenuJumper.
            if (!"1".equals(appBean.getProcessType())) {
                ImageLoadUtils.loadUrl(context, appBean.getButtonImgid(), holder.icon);
                HomeMenuBean homeMenuBean = new HomeMenuBean();
                homeMenuBean.setProcessType(appBean.getProcessType());
                homeMenuBean.setSerId(appBean.getSerId());
                homeMenuBean.setButtonTitle(appBean.getProcessinstname());
                // As in the old-format branch, a non-numeric jumpType leaves the jump type unset.
                try {
                    homeMenuBean.setJumpType(Integer.parseInt(appBean.getJumpType()));
                } catch (NumberFormatException ignored) {
                }
                holder.itemView.setOnClickListener(view -> {
                    finishActivity();
                    HomeMenuJumper.jumpByType(homeMenuBean, context);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else {
                // Type "1" rows are processes to apply for. Their icon comes from a packaged
                // drawable named after iconName with every ".png" removed, so "leave.png" becomes
                // drawable "leave". An empty name uses menu_default.
                if (TextUtils.isEmpty(appBean.getIconName())) {
                    ImageLoadUtils.loadResource(context, R.drawable.menu_default, holder.icon);
                } else {
                    ImageLoadUtils.loadRoundedResource(context, getDrawableId(appBean.getIconName().replace(".png", "")), holder.icon, 4);
                }
                // The bean is built at bind time and captured by the click handler below.
                OAProcessBean.ProcessTypeBean processTypeBean = new OAProcessBean.ProcessTypeBean();
                processTypeBean.setProcessType(appBean.getProcessType());
                processTypeBean.setProcessDefName(appBean.getProcessdefname());
                processTypeBean.setProcessInstName(appBean.getProcessinstname());
                processTypeBean.setIconName(appBean.getIconName());
                holder.itemView.setOnClickListener(view -> {
                    // The preference is read on each click, so a changed H5 address takes effect
                    // without rebinding. An empty value opens the native apply screen.
                    if (TextUtils.isEmpty(PrefUtils.getProcessNewH5Url())) {
                        // native
                        ApplyOAProcessActivity.startApplyOAProcessActivity(context, processTypeBean);
                    } else {
                        // H5
                        String processHtml5 = PrefUtils.getProcessNewH5Url();
                        // The separator keeps any existing query: "page" becomes
                        // "page?sourceFrom=App&..." and "page?x=1" becomes
                        // "page?x=1&sourceFrom=App&...".
                        if (processHtml5.contains("?")) {
                            processHtml5 += "&";
                        } else {
                            processHtml5 += "?";
                        }
                        // Both names are URL-encoded here.
                        String url = processHtml5 + "sourceFrom=App&processinstname=" + UrlUtils.encode(processTypeBean.getProcessInstName()) +
                                "&processdefname=" + UrlUtils.encode(processTypeBean.getProcessDefName());
                        HomeMenuBean bean = new HomeMenuBean();
                        bean.setButtonH5url(url);
                        bean.setProcessType("1");
                        bean.setProcessdefname(processTypeBean.getProcessDefName());
                        bean.setIconName(processTypeBean.getIconName());
                        bean.setProcessinstname(processTypeBean.getProcessInstName());
                        HomeMenuJumper.jumpByType(bean, context);
                    }
                    // The keyboard is hidden after either route has been started.
                    finishActivity();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }

    /**
     * Only hides the soft keyboard, and only when the context is an Activity. The activity itself
     * stays open.
     */
    private void finishActivity() {
        if (context instanceof Activity) {
            KeyboardUtils.hideKeyboard((Activity) context);
        }
    }

    /**
     * Looks up a drawable by its bare name in the app's own package. Resources.getIdentifier
     * returns 0 when no drawable has that name.
     */
    public int getDrawableId(String name) {
        //获取Resource
        Resources res = context.getResources();

        //根据资源名字（也就是在drawable里面没有后缀的名字获取图片ID）
        //返回这个ID。
        return res.getIdentifier(name, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public MenuViewHolder(View itemView) {
            super(itemView);
            icon = ViewFinder.findView(itemView, R.id.image);
            title = ViewFinder.findView(itemView, R.id.tv);
        }
    }
}
