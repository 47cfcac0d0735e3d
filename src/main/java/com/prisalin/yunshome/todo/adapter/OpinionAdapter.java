/*
 * Lists approval opinion templates, one row per OpinionBean showing its template text. When edit
 * mode is on, each row also shows an edit and delete area. The edit flag is fixed at construction,
 * while updateOpinions can swap the whole list and redraw every row. Taps on the row, the edit
 * button and the delete button go to an OnOpinionActionListener and are then reported to the
 * Sensors Data tracker. The listener must be set before rows are bound, because rows bound while
 * it is null get no click handlers.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.OpinionBean;

import java.util.List;

/**
 * 审批意见适配器
 */

public class OpinionAdapter extends RecyclerView.Adapter<OpinionAdapter.OpinionViewHolder> {

    private Context context;
    private List<OpinionBean> opinions;
    private boolean editStatus;  // 编辑状态 true：显示编辑区域 false：不展示
    /**
     * Optional; while it is null, rows are still shown but are bound without any click handlers.
     */
    private OnOpinionActionListener listener;

    public OpinionAdapter(Context context, List<OpinionBean> opinionBeanList, boolean initStatus) {
        this.context = context;
        this.opinions = opinionBeanList;
        this.editStatus = initStatus;
    }

    public void setOnOpinionListener(OnOpinionActionListener l) {
        this.listener = l;
    }

    @Override
    public OpinionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_approve_opinion, parent, false);
        return new OpinionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OpinionViewHolder holder, int position) {
        // 绑定数据
        OpinionBean opinionBean = opinions.get(position);
        holder.contentText.setText(opinionBean.getApprovalTemp());
        // 是否显示编辑区域
        holder.editGroup.setVisibility(editStatus ? View.VISIBLE : View.GONE);
        // With no listener there is nothing to forward clicks to, so click setup is skipped after
        // the text and edit area are bound.
        if (null == listener) {
            return;
        }
        // 条目点击事件
        holder.editLayout.setOnClickListener(view-> {listener.onEdit(opinionBean); SensorsDataAutoTrackHelper.trackViewOnClick(view);});
        holder.itemView.setOnClickListener(view-> {listener.onItemClick(opinionBean); SensorsDataAutoTrackHelper.trackViewOnClick(view);});
        holder.deleteLayout.setOnClickListener(view-> {listener.onDelete(opinionBean); SensorsDataAutoTrackHelper.trackViewOnClick(view);});
    }

    /**
     * Replaces the list reference and redraws all rows, with no per-item change animation.
     */
    public void updateOpinions(List<OpinionBean> opinions) {
        this.opinions = opinions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports zero rows whenever CollectionUtils finds the list empty; otherwise it reports
        // the list's size.
        return CollectionUtils.isEmpty(opinions) ? 0 : opinions.size();
    }

    class OpinionViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;
        LinearLayout editLayout, deleteLayout;
        Group editGroup;

        public OpinionViewHolder(View itemView) {
            super(itemView);
            contentText = ViewFinder.findView(itemView, R.id.tv_opinion);
            // 删除按钮
            deleteLayout = ViewFinder.findView(itemView, R.id.ll_opinion_delete);
            // 编辑按钮
            editLayout = ViewFinder.findView(itemView, R.id.ll_opinion_edit);
            // A ConstraintLayout Group, so the single visibility call in onBindViewHolder shows or
            // hides all of its referenced views together.
            editGroup = ViewFinder.findView(itemView, R.id.group_edit);
        }
    }

    /**
     * Only onItemClick must be implemented; onDelete and onEdit default to doing nothing, so a
     * caller can handle row taps alone.
     */
    public interface OnOpinionActionListener {
        void onItemClick(OpinionBean opinionBean);
        default void onDelete(OpinionBean opinionBean) {
        }
        default void onEdit(OpinionBean opinionBean) {
        }
    }
}
