/*
 * Shows a list of API options, each row with its label text and a check icon that appears only for
 * the selected option, and forwards taps on unselected options to an OnItemClickListener with the
 * row position. Selection is read from each APIOptionDataBean's isSelect flag at bind time. The
 * caller updates those flags and then calls setOptions, which replaces the held list and redraws
 * every row. A null list shows no rows.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.APIOptionDataBean;

import java.util.List;

/**
 * @describe : api选项列表Adapter
 */

public class ApiOptionAdapter extends RecyclerView.Adapter<ApiOptionAdapter.ApiOptionViewHolder> {

    /**
     * Held by reference; null means zero rows in getItemCount.
     */
    private List<APIOptionDataBean> optionList;

    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public ApiOptionAdapter(List<APIOptionDataBean> list, Context context) {
        this.optionList = list;
    }

    @Override
    public ApiOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_item_api_option, parent, false);
        return new ApiOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApiOptionViewHolder holder, int position) {
        APIOptionDataBean apiOptionDataBean = optionList.get(position);
        holder.contentView.setText(apiOptionDataBean.getLable());
        // The selected state is set on the label view only, not on the whole row, so
        // state-dependent text styling follows the bean's flag.
        holder.contentView.setSelected(apiOptionDataBean.isSelect());
        // Both branches set visibility because recycled holders keep the previous row's icon
        // state; GONE rather than INVISIBLE means the icon takes no space when unselected.
        if (apiOptionDataBean.isSelect()) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.GONE);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApiOptionAdapter.class);
                // Ignored when no listener is set, and a tap on the option that is already
                // selected is not forwarded; the position passed is the one captured when this row
                // was bound.
                if (clickListener != null) {
                    if(!apiOptionDataBean.isSelect())
                    clickListener.onItemClick(holder.itemView, position);
                }
                // The tracking calls run after the handler for every tap, whether or not it was
                // forwarded.
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOptions(List<APIOptionDataBean> list) {
        this.optionList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return optionList == null ? 0 : optionList.size();
    }


    public static class ApiOptionViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        ImageView selectView;

        private ApiOptionViewHolder(View itemView) {
            super(itemView);
            contentView = ViewFinder.findView(itemView, R.id.tv_content);
            selectView = ViewFinder.findView(itemView, R.id.iv_select);
        }
    }
}
