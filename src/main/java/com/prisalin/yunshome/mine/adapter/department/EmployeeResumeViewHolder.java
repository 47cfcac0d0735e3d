/*
 * Shows one employee's résumé summary in a department list row, and opens that employee's résumé
 * screen when the row is tapped. onBind copies fields from the bound item's payload into the text
 * views and keeps the payload in empData. onClick later reads the position name and employee
 * number from empData, so a click relies on an earlier bind with a matching payload.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.StaffListResumeBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.ui.activity.EmployeeResumeActivity;

/**
 * <p>
 * 标题：部门员工简历信息行
 * </p>
 *
 */
public class EmployeeResumeViewHolder extends TeamItemViewHolder {

    private final TextView nameText;
    private final TextView jdText;
    private final TextView timeText;
    private final TextView jobTimeText;
    private final TextView ageText;
    private final TextView sexText;
    private final TextView eduText;
    private final ConstraintLayout rootLayout;

    /**
     * Set only by onBind when the payload has the expected type; a bind with any other payload
     * leaves the previous employee here.
     */
    private StaffListResumeBean.EmpDataDTO empData;

    public EmployeeResumeViewHolder(View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.cl_root);
        nameText = itemView.findViewById(R.id.txt_name);
        jdText = itemView.findViewById(R.id.txt_jd);
        timeText = itemView.findViewById(R.id.txt_time);
        jobTimeText = itemView.findViewById(R.id.job_time);
        ageText = itemView.findViewById(R.id.age);
        sexText = itemView.findViewById(R.id.sex);
        eduText = itemView.findViewById(R.id.edu_bg);

        // The holder itself is the listener, so a tap anywhere on the root layout reaches onClick.
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void onBind(Item data) {
        // A payload of any other type leaves the views and empData untouched, so a recycled row
        // keeps its earlier text.
        if (data.getData() != null && data.getData() instanceof StaffListResumeBean.EmpDataDTO) {
            empData = (StaffListResumeBean.EmpDataDTO) data.getData();
            nameText.setText(empData.getNAME());
            // Joins org path, position name and rank with dashes; for example, path "A/B",
            // position "X" and rank "3" give "A/B-X-3".
            jdText.setText(empData.getC_ORG_PATH() + String.format("-%s-", empData.getPOS_NAME()) + empData.getC_POSN_RANK_ID());
            // A TextView whose ellipsize is marquee only scrolls its long text while it is
            // selected.
            jdText.setSelected(true);
            timeText.setText(empData.getC_LAST_HIRE_DT());
            jobTimeText.setText(empData.getC_SECRETARY_LING());
            ageText.setText(empData.getC_AGE());
            sexText.setText(empData.getC_SEX_DESCR());
            eduText.setText(empData.getC_XUELI_DESCR());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_root) {
            EmployeeResumeActivity.start(context, empData.getPOS_NAME(), empData.getC_EMPL_NUM());
        }
        // Reports every click to Sensors Data analytics, whatever the view id, after the click is
        // handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
