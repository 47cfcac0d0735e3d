/*
 * Shows the version log, one row per VersionLogBean: a title built from the version number and the
 * date part of the creation time, and the release notes as the body. The list is held by
 * reference, so the caller's changes need a notify.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.VersionLogBean;

import java.util.List;

public class VersionLogAdapter extends RecyclerView.Adapter<VersionLogAdapter.VersionLogViewHolder> {

    private Context context;
    private List<VersionLogBean> beans;

    public VersionLogAdapter(Context mContext, List<VersionLogBean> versionLogBeanList) {
        context = mContext;
        this.beans = versionLogBeanList;
    }

    @NonNull
    @Override
    public VersionLogAdapter.VersionLogViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                    int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_item_update_log,
                parent, false);

        return new VersionLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VersionLogAdapter.VersionLogViewHolder holder,
                                 int position) {
        VersionLogBean versionLogBean = beans.get(position);
        // Every "V" in the version number becomes "v.", and only the text before the first space
        // of createTime is kept. For example, "V1.2" with "day time" gives "v.1.2(day)". If
        // createTime has no space, the whole string is used.
        holder.titleView.setText(versionLogBean.getVersionNumber().replace("V", "v.") + "(" + versionLogBean.getCreateTime().split(" ")[0] + ")");
        // Turns each literal two-character backslash-n sequence from the data into a real line
        // break, so the notes show as separate lines.
        holder.contentView.setText(versionLogBean.getVersionContent().replace("\\n", "\n"));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Both text views are found once per holder through ViewFinder.
     */
    public class VersionLogViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;

        public VersionLogViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = ViewFinder.findView(itemView, R.id.tv_version_title);
            this.contentView = ViewFinder.findView(itemView, R.id.tv_version_content);
        }
    }
}
