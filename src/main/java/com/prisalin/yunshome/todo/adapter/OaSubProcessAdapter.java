/*
 * Binds one OA process type per grid cell, choosing the icon and click behaviour by process type.
 * Type "1" entries get a local drawable looked up by name, and they open either the native apply
 * screen or an H5 page built from a stored base URL. Every other type loads its icon from a URL
 * and jumps through HomeMenuJumper using its jump type and service id. All cells show the instance
 * name on at most two lines.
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
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.ui.activity.ApplyOAProcessActivity;

import java.util.List;

public class OaSubProcessAdapter extends RecyclerView.Adapter<OaSubProcessAdapter.OaSubProcessViewHolder> {
    private static final String TAG = OaSubProcessAdapter.class.getSimpleName();
    private Context context;
    private List<OAProcessBean.ProcessTypeBean> processTypes;

    public OaSubProcessAdapter(Context mContext, List<OAProcessBean.ProcessTypeBean> mList) {
        this.context = mContext;
        this.processTypes = mList;
    }

    @Override
    public OaSubProcessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_item_my, parent, false);
        return new OaSubProcessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OaSubProcessViewHolder myViewHolder, int position) {
        OAProcessBean.ProcessTypeBean processType = processTypes.get(position);
        // Only the exact string "1" takes this branch; null or any other value falls to the else
        // branch.
        if ("1".equals(processType.getProcessType())) {
            // With no icon name the default menu drawable is used. Otherwise ".png" is stripped
            // and the rest is looked up as a drawable name, so "leave.png" becomes "leave", drawn
            // with corner radius 4.
            if (TextUtils.isEmpty(processType.getIconName())) {
                ImageLoadUtils.loadResource(context, R.drawable.menu_default, myViewHolder.iconView);
            } else {
                ImageLoadUtils.loadRoundedResource(context, this.getImageResId(processType.getIconName().replace(".png", "")), myViewHolder.iconView, 4);
            }
            myViewHolder.itemView.setOnClickListener(view -> {
                // The stored URL is read when the cell is tapped, not when it is bound. With none
                // stored, the native apply activity opens.
                if (TextUtils.isEmpty(PrefUtils.getProcessNewH5Url())) {
                    ApplyOAProcessActivity.startApplyOAProcessActivity(context, processType);
                } else {
                    String url = PrefUtils.getProcessNewH5Url();
                    // Picks the separator so the appended parameters extend the query: a base that
                    // already holds "?" gets "&", and one without gets "?".
                    if (url.contains("?")) {
                        url += "&";
                    } else {
                        url += "?";
                    }
                    // Both names pass through UrlUtils.encode before being appended after the
                    // fixed sourceFrom=App parameter.
                    url += "sourceFrom=App&processinstname=" + UrlUtils.encode(processType.getProcessInstName()) + "&processdefname=" + UrlUtils.encode(processType.getProcessDefName());
                    // The H5 route still goes through HomeMenuJumper, on a menu bean carrying the
                    // built URL and process type "1".
                    HomeMenuBean homeMenuBean = new HomeMenuBean();
                    homeMenuBean.setButtonH5url(url);
                    homeMenuBean.setProcessType("1");
                    homeMenuBean.setProcessdefname(processType.getProcessDefName());
                    homeMenuBean.setIconName(processType.getIconName());
                    homeMenuBean.setProcessinstname(processType.getProcessInstName());
                    HomeMenuJumper.jumpByType(homeMenuBean, context);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            ImageLoadUtils.loadUrl(context, processType.getButtonImgId(), myViewHolder.iconView);

            HomeMenuBean mBean = new HomeMenuBean();
            // Built once per bind and captured by the click lambda. parseInt throws
            // NumberFormatException at bind time when the jump type is null or not a decimal
            // integer.
            mBean.setJumpType(Integer.parseInt(processType.getJumpType()));
            mBean.setSerId(processType.getSerId());
            mBean.setProcessType(processType.getProcessType());
            mBean.setButtonTitle(processType.getProcessInstName());
            myViewHolder.itemView.setOnClickListener(view -> {
                HomeMenuJumper.jumpByType(mBean, context);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        // Set on every bind, so long titles wrap to at most two lines and end in an ellipsis.
        myViewHolder.titleView.setMaxLines(2);
        myViewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
        myViewHolder.titleView.setText(processType.getProcessInstName());
    }

    /**
     * Resolves a drawable by name in the app's own package at run time; getIdentifier returns 0
     * when no drawable has that name.
     */
    public int getImageResId(String path) {
        return context.getResources().getIdentifier(path, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        // The list is used with no null check, so it must be non-null.
        return processTypes.size();
    }

    public class OaSubProcessViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;

        public OaSubProcessViewHolder(View itemView) {
            super(itemView);
            this.iconView = ViewFinder.findView(itemView, R.id.image);
            this.titleView = ViewFinder.findView(itemView, R.id.tv);
        }
    }
}
