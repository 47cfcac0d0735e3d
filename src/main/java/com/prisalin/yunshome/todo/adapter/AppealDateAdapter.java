/*
 * Binds a list of AppealDateBean entries to rows, each showing a date text and an icon whose
 * selected state mirrors that bean's select flag. Row taps go to the OnItemClickListener passed to
 * the constructor and are then reported to the analytics click tracker. The adapter never changes
 * the select flags itself, so a caller that updates them must notify the adapter to redraw the
 * icons.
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
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AppealDateBean;

import java.util.List;

public class AppealDateAdapter extends RecyclerView.Adapter<AppealDateAdapter.AppealDateViewHolder> {


    private Context context;
    private List<AppealDateBean> dates;
    private OnItemClickListener listener;

    public AppealDateAdapter(Context context, List<AppealDateBean> appealDateBeanList, OnItemClickListener listener) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show up once the adapter
        // is notified.
        dates = appealDateBeanList;
        this.listener = listener;
    }

    @Override
    public AppealDateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_sign_appeal_date, viewGroup, false);
        return new AppealDateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppealDateViewHolder viewHolder, int i) {

        AppealDateBean appealDateBean = dates.get(i);
        // Both branches are needed because holders are recycled: setting false explicitly clears a
        // selected icon left over from an earlier row.
        if (appealDateBean.isSelect()) {
            viewHolder.dateIcon.setSelected(true);
        } else {
            viewHolder.dateIcon.setSelected(false);
        }

        viewHolder.dateText.setText(appealDateBean.getMsg());
        // The lambda captures the bind-time position i, so the listener receives that index along
        // with the whole row view.
        viewHolder.itemView.setOnClickListener(view -> {
            listener.onItemClick(viewHolder.itemView, i);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(dates) ? 0 : dates.size();
    }

    class AppealDateViewHolder extends RecyclerView.ViewHolder {
        ImageView dateIcon;
        TextView dateText;

        public AppealDateViewHolder(View itemView) {
            super(itemView);
            dateIcon = ViewFinder.find(itemView, R.id.iv_date);
            dateText = ViewFinder.find(itemView, R.id.tv_date);
        }
    }

}
