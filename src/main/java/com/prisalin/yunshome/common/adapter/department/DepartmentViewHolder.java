/*
 * Holds the row views of a department list item (root layout, two text lines and a selection
 * mark), looked up once when the holder is created.
 */
package com.prisalin.yunshome.common.adapter.department;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.common.R;

/**
 * 描述：部门列表 ViewHolder
 */

public class DepartmentViewHolder extends RecyclerView.ViewHolder {

    /**
     * 下拉菜单条目根布局
     */
    public LinearLayout rootLayout;

    /**
     * 机构名称
     */
    public TextView departmentText;

    /**
     * 岗位名称
     */
    public TextView groupText;

    /**
     * 当前选中的标记
     */
    public ImageView selectImage;

    public DepartmentViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    /**
     * Looks up each view by id in the inflated item layout; an id missing from the layout leaves
     * that field null.
     */
    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.ll_dialog_item_root);
        departmentText = view.findViewById(R.id.tv_dialog_item_department);
        groupText = view.findViewById(R.id.tv_dialog_item_group);
        selectImage = view.findViewById(R.id.iv_dialog_item_select);
    }
}
