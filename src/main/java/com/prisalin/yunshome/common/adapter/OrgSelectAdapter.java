/*
 * Lists organization entries for a dialog, showing each org name and a short path built from its
 * dotted full name. In single-select mode each row shows a selected or unselected icon and
 * background from the bean's select flag; otherwise every row shows an arrow. Only rows whose full
 * name contains a dot get a click handler that reports the position to OnPositionClickListener.
 * The list reference is replaced through setDataList, and both setters redraw all rows. Only
 * ManagerOrgBean elements are bound; other element types are skipped.
 */
package com.prisalin.yunshome.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.adapter.department.DepartmentViewHolder;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;

import java.util.ArrayList;

/**
 * Description: 组织架构 - 适配器
 */
public class OrgSelectAdapter<T extends Object> extends RecyclerView.Adapter<DepartmentViewHolder> {

    private Context context;
    private OnPositionClickListener listener;
    /**
     * Stored by reference as passed to setDataList, so later changes to that list show only after
     * a notify call.
     */
    private ArrayList<T> dataList;
    /**
     * 是否单选
     */
    private boolean singleSelect;
    //名字分割
    private String[] nameParts;
    private int partCount;
    private StringBuffer nameBuffer;

    public OrgSelectAdapter(Context context) {
        this.context = context;
    }


    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }


    public void setDataList(ArrayList<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 是否单选
     *
     * @param singleSelect 是否单选
     */
    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
        // Every row's icon and background depend on this flag, so all rows are rebound.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DepartmentViewHolder(LayoutInflater.from(context).inflate(R.layout.common_item_dialog_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentViewHolder holder, int position) {
        if (dataList.get(position) instanceof ManagerOrgBean) {
            ManagerOrgBean dialogListBean = (ManagerOrgBean) dataList.get(position);
            if (!singleSelect) {
                holder.selectImage.setImageResource(R.drawable.common_ic_item_arrow);
                holder.rootLayout.setBackgroundResource(R.drawable.common_bg_dialog_item_unselect);
            } else {
                if (dialogListBean.isSelect()) {
                    holder.selectImage.setImageResource(R.drawable.common_dialog_view_select);
                    holder.rootLayout.setBackgroundResource(R.drawable.common_bg_dialog_item_select);
                } else {
                    holder.selectImage.setImageResource(R.drawable.common_dialog_view_unselect);
                    holder.rootLayout.setBackgroundResource(R.drawable.common_bg_dialog_item_unselect);
                }

            }

            if (!TextUtils.isEmpty(dialogListBean.getOrgName())) {
                holder.departmentText.setText(dialogListBean.getOrgName());

            } else {
                holder.departmentText.setText("");
            }

            // Cleared first because holders are recycled; rows whose full name is empty or has no
            // dot stay unclickable.
            holder.rootLayout.setOnClickListener(null);
            if (TextUtils.isEmpty(dialogListBean.getFullName())) {
                holder.groupText.setText("");
            } else {
                // A full name with no dot is shown unchanged.
                if (dialogListBean.getFullName() != null && !dialogListBean.getFullName().contains(".")) {
                    holder.groupText.setText(dialogListBean.getFullName());
                } else {
                    holder.rootLayout.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });

                    // The dot is escaped because split takes a regex; trailing empty parts are
                    // dropped, so "." yields no parts and the path is cleared.
                    nameParts = dialogListBean.getFullName().split("\\.");
                    if (nameParts != null && nameParts.length > 0) {
                        nameBuffer = new StringBuffer();
                        partCount = nameParts.length;
                        // More than three parts keeps only the last three, e.g. "A.B.C.D" shows
                        // "B-C-D"; otherwise every part is joined, e.g. "A.B" shows "A-B".
                        if (partCount > 3) {
                            nameBuffer.append(nameParts[partCount - 3] + "-" + nameParts[partCount - 2] + "-" + nameParts[partCount - 1]);
                        } else {
                            for (int i = 0; i < partCount; i++) {
                                nameBuffer.append(nameParts[i]);
                                if (i != partCount - 1) {
                                    nameBuffer.append("-");
                                }
                            }
                        }
                        holder.groupText.setText(nameBuffer);
                        // Drops the buffer after the text is set; a new one is created on the next
                        // split.
                        nameBuffer = null;
                    } else {
                        holder.groupText.setText("");
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Gets only the adapter position; the caller looks up the item in its own list.
     */
    public interface OnPositionClickListener {

        /**
         * 点击事件
         */
        void onItemClick(int position);

    }

}
