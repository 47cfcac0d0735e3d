/*
 * Draws an approval flow as a vertical timeline, one row per ProcessNodeBean. Each row has
 * connecting lines, a coloured dot, a status label and icon, the approver, a date or waiting time,
 * and an optional opinion and signature image. onBindViewHolder first resets the views a recycled
 * holder may have changed. It then chooses the lines and title by position (first, last or middle)
 * and, for every row except the last, maps the node's condition code to a label and colour scheme.
 * The last row is a summary: its content block is hidden and its title says whether the flow has
 * ended. updateNodes swaps the list and redraws everything, and taps on a row's content go to
 * OnNodeClickListener.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessNodeBean;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;

import java.util.List;

/**
 * 流程节点步骤
 */
public class ProcessStepAdapter extends RecyclerView.Adapter<ProcessStepAdapter.StepViewHolder> {

    private Context context;
    /**
     * Order matters: the final element is drawn as the flow's end summary rather than as a normal
     * step.
     */
    private List<ProcessNodeBean> processNodes;
    private OnNodeClickListener listener;

    public ProcessStepAdapter(Context context, List<ProcessNodeBean> processNodeBeanList, OnNodeClickListener listener) {
        this.context = context;
        this.processNodes = processNodeBeanList;
        this.listener = listener;
    }

    public void updateNodes(List<ProcessNodeBean> processNodeBeanList) {
        this.processNodes = processNodeBeanList;
        notifyDataSetChanged();
    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_process_step, parent, false);
        return new StepViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StepViewHolder holder, int position) {
        ProcessNodeBean processNodeBean = processNodes.get(position);
        // Restores the content block, because a holder last bound as the final row had it hidden.
        holder.contentLayout.setVisibility(View.VISIBLE);
        // Puts back the header image captured when the holder was created, undoing the
        // multi-approver icon that condition "3" may have set on an earlier bind.
        holder.headerImage.setImageDrawable(holder.defaultHeader);
        // 先设置上下画线的显隐
        if (position == 0) {
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.nodeImage.setImageResource(R.drawable.todo_ic_process_node_green);
            holder.titleText.setText(processNodeBean.getActivityDefName());
        } else if (position == processNodes.size()-1) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
            // 最后一个item的中间部分隐藏
            holder.contentLayout.setVisibility(View.GONE);
            holder.nodeImage.setImageResource(R.drawable.todo_ic_process_node_grey);
            // 如果是结束节点
            if ("1".equals(processNodeBean.getCondition()) || "4".equals(processNodeBean.getCondition())) {
                holder.titleText.setText("流程已结束");
            } else {
                holder.titleText.setText("流程进行中");
            }
        } else {
            // Middle rows get lines on both sides; their dot is set later by the colour switch.
            holder.titleText.setText(processNodeBean.getActivityDefName());
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // 点击条目
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, ProcessStepAdapter.class);
                listener.onNodeClick(processNodeBean);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The label, colour and icons are applied to every row except the last, whose content
        // block is hidden anyway.
        if (position != processNodes.size()-1) {
            // 操作结果文字
            switch (processNodeBean.getCondition()) {
                case "0":
                    // 同意
                    holder.statusText.setText("同意");
                    break;
                case "1":
                    // 驳回
                    holder.statusText.setText("驳回");
                    break;
                case "2":
                    // 发起
                    holder.statusText.setText("发起");
                    break;
                case "6":
                    // 收回
                    holder.statusText.setText("收回");
                    break;
                case "7":
                    // 结束
                    holder.statusText.setText("结束");
                    break;
                case "8":
                    // 改派
                    holder.statusText.setText("改派");
                    break;
                case "9":
                    // 协办
                    holder.statusText.setText("协办");
                    break;
                case "10":
                    // 未开始
                    holder.statusText.setText("未开始");
                    break;
                default:
                    // 待审批
                    holder.statusText.setText("待审批");
                    break;
            }
            // 操作结果颜色
            switch (processNodeBean.getCondition()) {
                // 绿色
                case "0":
                case "2":
                case "9":
                // "4" and "5" have no case in the label switch, so such a row reads "待审批" but is
                // drawn green with the agree icon.
                case "4":
                case "5":
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.c_2DA01E));
                    // 圆点icon
                    holder.nodeImage.setImageResource(R.drawable.todo_ic_process_node_green);
                    holder.statusImage.setImageResource(R.drawable.todo_ic_process_node_agree);
                    holder.statusImage.setVisibility(View.VISIBLE);
                    break;
                // 驳回、结束 红色
                case "1":
                case "7":
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.c_F54A45));
                    // 圆点icon
                    holder.nodeImage.setImageResource(R.drawable.todo_ic_process_node_red);
                    holder.statusImage.setImageResource(R.drawable.todo_ic_process_node_reject);
                    holder.statusImage.setVisibility(View.VISIBLE);
                    break;
                // 收回、未开始 灰色
                case "6":
                case "10":
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.c_8F959E));
                    holder.nodeImage.setImageResource(R.drawable.todo_ic_process_node_grey);
                    holder.statusImage.setVisibility(View.GONE);
                    break;
                // 待审批 蓝色
                case "3":
                    // getApprover() must be non-null here. A comma means several approvers are
                    // listed, for example "A,B", and the header then switches to the
                    // multi-approver icon until the next bind resets it.
                    if (processNodeBean.getApprover().contains(",")) {
                        holder.headerImage.setImageResource(R.drawable.todo_ic_process_node_approver);
                    }
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.c_1678FF));
                    holder.nodeImage.setImageResource(R.drawable.todo_ic_process_node_blue);
                    holder.statusImage.setVisibility(View.VISIBLE);
                    holder.statusImage.setImageResource(R.drawable.todo_ic_process_node_wait);
                    break;
                // Any other code, for example "8" (改派), gets a blue dot and no status icon.
                default:
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.c_1678FF));
                    holder.nodeImage.setImageResource(R.drawable.todo_ic_process_node_blue);
                    holder.statusImage.setVisibility(View.GONE);
                    break;
            }
        }

        // 名字
        holder.nameText.setText(processNodeBean.getApprover());
        // 时间
        holder.dateText.setText(processNodeBean.getApproveDate());
        // For condition "3" with a non-empty differDate, the waiting time replaces the approval
        // date. A value with a colon is read as hours and minutes, so "5:30" gives "已等待5小时30分". A
        // value without one is read as days, so "2" gives "已等待2天". The numbers are rendered blue
        // and the words grey through Html.fromHtml font tags.
        if ("3".equals(processNodeBean.getCondition()) && !TextUtils.isEmpty(processNodeBean.getDifferDate())) {
            // 待审批，显示已等待时间
            String waitTxt = "";
            if (processNodeBean.getDifferDate().contains(":")) {
                String[] times = processNodeBean.getDifferDate().split(":");
                waitTxt = "<font color='#696969'>已等待</font><font color='#1678FF'>" +times[0] + "</font><font color='#696969'>小时</font><font color='#1678FF'>" + times[1]+ "</font><font color='#696969'>分</font>";
            } else {
                waitTxt = "<font color='#696969'>已等待</font><font color='#1678FF'>" +processNodeBean.getDifferDate() + "</font><font color='#696969'>天</font>";
            }
            holder.dateText.setText(Html.fromHtml(waitTxt));
        }
        // 如果意见和签字照片都为空，不显示这个图层
        if (TextUtils.isEmpty(processNodeBean.getApprovever()) && TextUtils.isEmpty(processNodeBean.getSignPath())) {
            holder.extraLayout.setVisibility(View.GONE);
        } else {
            holder.extraLayout.setVisibility(View.VISIBLE);
            // 意见
            if (!TextUtils.isEmpty(processNodeBean.getApprovever())) {
                // The opinion passes through ProcessFormUtils.stripAppPrefix before it is shown
                // after the "意见：" label.
                String opinion = ProcessFormUtils.stripAppPrefix(processNodeBean.getApprovever());
                holder.adviceText.setVisibility(View.VISIBLE);
                holder.adviceText.setText("意见：" + opinion);
            } else {
                holder.adviceText.setVisibility(View.GONE);
            }
            // 签字图片
            if (!TextUtils.isEmpty(processNodeBean.getSignPath())) {
                holder.signImage.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadUrlWithFallback(context, processNodeBean.getSignPath(), holder.signImage);
            } else {
                holder.signImage.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows whenever CollectionUtils finds the list empty; otherwise it reports
        // the list's size.
        return CollectionUtils.isEmpty(processNodes) ? 0 : processNodes.size();
    }

    public interface OnNodeClickListener {
        void onNodeClick(ProcessNodeBean processNodeBean);
    }

    /**
     * Caches every view of a step row, plus the header drawable the layout starts with.
     */
    class StepViewHolder extends RecyclerView.ViewHolder {
        View topLine, bottomLine;
        TextView titleText, dateText, statusText, nameText, adviceText;
        ConstraintLayout contentLayout, extraLayout;
        ImageView nodeImage, signImage, headerImage, statusImage;
        Drawable defaultHeader;

        public StepViewHolder(View itemView) {
            super(itemView);
            signImage = ViewFinder.findView(itemView, R.id.iv_step_sign);
            adviceText = ViewFinder.findView(itemView, R.id.tv_step_advice);
            extraLayout = ViewFinder.findView(itemView, R.id.cl_step_extra);
            dateText = ViewFinder.findView(itemView, R.id.tv_step_date);
            statusText = ViewFinder.findView(itemView, R.id.tv_step_status);
            nameText = ViewFinder.findView(itemView, R.id.tv_step_name);
            statusImage = ViewFinder.findView(itemView, R.id.iv_step_status);
            headerImage = ViewFinder.findView(itemView, R.id.iv_step_header);
            // Captured right after the lookup and before any bind changes it, so onBindViewHolder
            // can restore the layout's own header image.
            defaultHeader = headerImage.getDrawable();
            contentLayout = ViewFinder.findView(itemView, R.id.cl_step_content);
            titleText = ViewFinder.findView(itemView, R.id.tv_step_title);
            bottomLine = ViewFinder.findView(itemView, R.id.v_line_step_below);
            nodeImage = ViewFinder.findView(itemView, R.id.iv_step);
            topLine = ViewFinder.findView(itemView, R.id.v_line_step_top);
        }
    }


}
