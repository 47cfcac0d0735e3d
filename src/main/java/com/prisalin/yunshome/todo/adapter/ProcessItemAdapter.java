/*
 * Shows the fields of a process form as single text rows. Each row is an HTML font string rendered
 * by Html.fromHtml: a grey label, then the value in a colour. A field name can carry its own value
 * colour after a "#"; otherwise the value is drawn in a fixed dark grey. Taps go to an
 * OnItemClickListener with the row position, but only if the listener was set before the row was
 * bound.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.todo.R;

import java.util.List;

/**
 * @Description: 流程办理Form列表显示
 */

public class ProcessItemAdapter extends RecyclerView.Adapter<ProcessItemAdapter.ProcessItemViewHolder> {

    private Context context;
    private List<ProcessBean.AppCustomResult> resultList;
    private OnItemClickListener clickListener;

    public ProcessItemAdapter(Context context, List<ProcessBean.AppCustomResult> list) {
        this.context = context;
        this.resultList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public ProcessItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_process_item, parent, false);
        return new ProcessItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProcessItemViewHolder holder, int position) {
        ProcessBean.AppCustomResult bean = resultList.get(position);

        String result;
        // A name such as "Status#FF0000" splits into label "Status" and colour "FF0000". The row
        // shows "Status： " in grey, then the value in #FF0000. Any part after a second "#" is
        // dropped.
        if (bean.getFieldName().contains("#")) {
            String[] split = bean.getFieldName().split("#");
            result = "<font color='#999999'>" + split[0] + "：" + " </font>" + "<font color='#" + split[1] + "'>" + bean.getValue() + "</font>";
        } else {
            // Without a "#" the whole name is the label and the value gets the default colour
            // #222222; the full-width colon and trailing space stay inside the grey part in both
            // branches.
            result = "<font color='#999999'>" + bean.getFieldName() + "：" + " </font>" + "<font color='#222222'>" + bean.getValue() + "</font>";

        }
        holder.textView.setText(Html.fromHtml(result));

        // The listener is attached only when it is already set at bind time, so a listener set
        // later applies only to rows bound after that.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                clickListener.onItemClick(holder.itemView, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return CollectionUtils.isEmpty(resultList) ? 0 : resultList.size();
    }

    class ProcessItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ProcessItemViewHolder(View itemView) {
            super(itemView);
            textView = ViewFinder.findView(itemView, R.id.tv_process_item);
        }
    }
}
