/*
 * Shows one department's cost row: its name, business unit, three formatted pay amounts and
 * headcount. onBind stores the department record and the Item's click callback, and onClick uses
 * both. A tap on the title sends the department to that callback. A tap on the headcount area
 * opens an explanatory dialog, which this holder creates once and reuses. The dialog's own buttons
 * route back into the same onClick to close it.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.DepartmentBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostResponseBean;

import java.text.DecimalFormat;

public class OrgCostHolder extends TeamItemViewHolder {
    public static final String TAG = OrgCostHolder.class.getSimpleName();
    private final TextView totalCount;
    private final TextView salaryCount;
    private final TextView positiveCount;
    private final TextView titleCount;
    private final TextView typeCount;
    private final TextView empCount;
    private TeamCostResponseBean.OrgDataDTO orgData;
    /**
     * Groups thousands and always shows two decimals, so 1234567.5 becomes "1,234,567.50" and 0
     * becomes "0.00".
     */
    private final DecimalFormat amountFormat = new DecimalFormat("###,##0.00");
    private Item.DynamicClick dynamicClick;
    /**
     * Kept so onBind can hide or show the whole row.
     */
    private final View itemView;
    /**
     * Built on the first headcount tap and reused after that.
     */
    private Dialog dialog;

    public OrgCostHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        RelativeLayout mRelInfo = itemView.findViewById(R.id.rl_title);
        titleCount = itemView.findViewById(R.id.txt_title);
        typeCount = itemView.findViewById(R.id.txt_module);
        totalCount = itemView.findViewById(R.id.txt_count);
        salaryCount = itemView.findViewById(R.id.txt_salary_count);
        positiveCount = itemView.findViewById(R.id.txt_extra_count);
        empCount = itemView.findViewById(R.id.txt_emp_count);
        RelativeLayout mRlEmpCount = itemView.findViewById(R.id.rl_emp_count);
        mRlEmpCount.setOnClickListener(this);
        mRelInfo.setOnClickListener(this);
    }

    @Override
    public void onBind(Item data) {
        // Any other payload leaves the row unchanged.
        if (data != null && data.getData() != null && data.getData() instanceof TeamCostResponseBean.OrgDataDTO) {
            // Refreshed on every bind, so a recycled holder reports clicks to the current Item's
            // callback.
            dynamicClick = data.getDynamicClick();
            orgData = (TeamCostResponseBean.OrgDataDTO) data.getData();
            LogDispatcher.error(TAG, orgData.getDeptid());
            // One fixed department id hides the row. The else branch makes the row visible again,
            // because a holder reused for another department may have been hidden earlier.
            if ("90000001".equals(orgData.getDeptid())) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                titleCount.setText(orgData.getDept_descr());
                typeCount.setText(orgData.getBu_descr());
                totalCount.setText(amountFormat.format(orgData.getC_pay_total()));
                salaryCount.setText(amountFormat.format(orgData.getC_pay_salary()));
                positiveCount.setText(amountFormat.format(orgData.getC_pay_work()));
                empCount.setText(orgData.getC_deptid_total());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_title) {
            // Both fields are null until a department payload has been bound.
            if (null != orgData && dynamicClick != null) {
                // The department is passed as its name and id, with 4 as the first argument.
                dynamicClick.onDepartmentClick(4, new DepartmentBean(orgData.getDept_descr(), orgData.getDeptid()));
            }
        } else if (v.getId() == R.id.rl_emp_count) {
            if (context == null) {
                return;
            }
            if (dialog == null) {
                dialog = new Dialog(context);
            }
            // The content is set before the views are looked up so the lookups find this layout's
            // views; the text and listeners are applied again on each opening.
            dialog.setContentView(R.layout.mine_bg_quit_rate_dialog);
            dialog.setCancelable(true);
            dialog.show();
            ImageView ivDialogCancel = dialog.findViewById(R.id.iv_dialog_cancel);
            Button btnDialogSure = dialog.findViewById(R.id.btn_dialog_sure);
            TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
            TextView tv_content1 = dialog.findViewById(R.id.tv_content1);
            TextView tv_content2 = dialog.findViewById(R.id.tv_content2);
            tv_dialog_title.setText("关于总人数");
            tv_content1.setText("总人数表示人事系统实际算薪人数，不包");
            tv_content2.setText("含业务外包等人员");
            ivDialogCancel.setOnClickListener(this);
            btnDialogSure.setOnClickListener(this);
        } else if (v.getId() == R.id.iv_dialog_cancel) {
            if (null != dialog) {
                dialog.dismiss();
            }
        } else if (v.getId() == R.id.btn_dialog_sure) {
            if (null != dialog) {
                dialog.dismiss();
            }
        }
    }
}
