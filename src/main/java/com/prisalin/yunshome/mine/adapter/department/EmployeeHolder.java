/*
 * Shows one employee's record in a list row and opens that employee's resume screen when the row
 * is tapped. onBind fills seven text views from the Item's payload and keeps the payload in a
 * field. onClick later reads that field for the position name and employee number, so a tap relies
 * on an earlier bind with an employee payload.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoBean;
import com.prisalin.yunshome.mine.ui.activity.EmployeeResumeActivity;

public class EmployeeHolder extends TeamItemViewHolder {
    private final TextView nameText;
    private final TextView jdText;
    private final TextView timeText;
    private final TextView jobTimeText;
    private final TextView ageText;
    private final TextView sexText;
    private final TextView eduText;
    /**
     * Set only by onBind; onClick reads it to start the resume screen.
     */
    private TeamInfoBean.EmpDataDTO empData;
    private final ConstraintLayout rootLayout;

    public EmployeeHolder(@NonNull View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.cl_root);

        nameText = itemView.findViewById(R.id.txt_name);
        jdText = itemView.findViewById(R.id.txt_jd);
        timeText = itemView.findViewById(R.id.txt_time);
        jobTimeText = itemView.findViewById(R.id.job_time);
        ageText = itemView.findViewById(R.id.age);
        sexText = itemView.findViewById(R.id.sex);
        eduText = itemView.findViewById(R.id.edu_bg);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void onBind(Item data) {
        // A payload of any other type leaves the views and the stored record as they were.
        if (data.getData() != null && data.getData() instanceof TeamInfoBean.EmpDataDTO) {
            empData = (TeamInfoBean.EmpDataDTO) data.getData();
            nameText.setText(empData.getNAME());
            // Joins three fields with hyphens: "Engineer", "M2" and "Regular" give
            // "Engineer-M2-Regular".
            jdText.setText(String.format("%s-%s-%s", empData.getPOS_NAME(), empData.getC_MANAGER_LVL_DESCR(), empData.getC_EMP_CLASS_DESCR()));
            // A TextView must be selected for a marquee ellipsize to scroll, so this lets the long
            // joined text move if the layout asks for a marquee.
            jdText.setSelected(true);
            timeText.setText(empData.getC_LAST_HIRE_DT());
            jobTimeText.setText(empData.getC_SECRETARY_LING());
            ageText.setText(empData.getC_AGE());
            sexText.setText(empData.getC_SEX_DESCR());
            eduText.setText(empData.getC_XUELI_DESCR());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_root) {
            // Only the root layout is registered as a click target, so this is the only branch
            // that runs.
            EmployeeResumeActivity.start(context, empData.getPOS_NAME(), empData.getC_EMPL_NUM());
        }
    }
}
