/*
 * Renders the nodes of a process detail form as custom views: a picture view for nodes whose model
 * type is "imgupload" and an annex view for every other node. getItemViewType maps each node to 0
 * or 1. onCreateViewHolder builds the matching view in code, using the fragment's context, and
 * onBindViewHolder casts the row back using the same type. It then hands the view the fragment,
 * the node, and a mode value chosen from the dispose flag.
 */
package com.prisalin.yunshome.todo.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.ui.widget.process.ProcessAnnexView;
import com.prisalin.yunshome.todo.ui.widget.process.ProcessPictureView;

import java.util.List;

public class ProcessDetailAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProcessDetailNewItemBean> nodeList;
    private boolean dispose;
    private Fragment fragment;

    public ProcessDetailAdapter2(Fragment fragment, List<ProcessDetailNewItemBean> processNodeBeanList, boolean isDispose) {
        this.fragment = fragment;
        this.nodeList = processNodeBeanList;
        this.dispose = isDispose;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The views are built in code rather than inflated, so these params are what make each row
        // span the list's width and size its height to its content.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            ProcessPictureView processPictureView = new ProcessPictureView(fragment.getContext());
            processPictureView.setLayoutParams(lp);
            viewHolder = new PictureViewHolder(processPictureView);
        } else {
            ProcessAnnexView processAnnexView = new ProcessAnnexView(fragment.getContext());
            processAnnexView.setLayoutParams(lp);
            viewHolder = new AnnexViewHolder(processAnnexView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProcessDetailNewItemBean processDetailNewItemBean = nodeList.get(position);
        // The type is recomputed from the same node, so the cast below matches the view that
        // onCreateViewHolder created for that type.
        int type = getItemViewType(position);
        if (type == 0) {
            ProcessPictureView processPictureView = (ProcessPictureView) viewHolder.itemView;
            // Passes 0 when dispose is set and 2 otherwise; annex rows use the same mapping.
            processPictureView.bindFragment(fragment, processDetailNewItemBean, dispose ? 0 : 2);
        } else {
            ProcessAnnexView processAnnexView = (ProcessAnnexView) viewHolder.itemView;
            processAnnexView.initWithFragment(fragment, processDetailNewItemBean, dispose ? 0 : 2);
        }
    }

    @Override
    public int getItemViewType(int position) {
        String modelType = nodeList.get(position).getModelType();
        // Only the exact string "imgupload" gives type 0; null, other casing or any other value
        // gives 1.
        return "imgupload".equals(modelType) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(nodeList) ? 0 : nodeList.size();
    }

    /**
     * The holders hold no fields; binding reaches the custom view through itemView.
     */
    static class PictureViewHolder extends RecyclerView.ViewHolder {

        public PictureViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class AnnexViewHolder extends RecyclerView.ViewHolder {

        public AnnexViewHolder(View itemView) {
            super(itemView);
        }
    }
}
