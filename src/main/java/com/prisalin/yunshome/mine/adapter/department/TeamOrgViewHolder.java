/*
 * Binds one organisation's row in the team analysis list: headcount, hires, positive count,
 * departures and departure rate, with a comparison figure for each that is coloured by its sign.
 * onBind stores the OrgDataDTO payload and the item's DynamicClick callback together. Tapping the
 * title bar then hands the stored department name and id to that callback. The three figures where
 * a rise shows green share bindCompareText, while departures use inline logic with the colours
 * swapped.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.DepartmentBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoBean;

/**
 * <p>
 * 标题：团队组织信息行
 * </p>
 *
 */
public class TeamOrgViewHolder extends TeamItemViewHolder {

    private final RelativeLayout titleLayout;
    private final TextView titleText;
    private final TextView moduleText;
    private final TextView countText;
    private final TextView countCompareText;
    private final TextView entryText;
    private final TextView entryCompareText;
    private final TextView positiveCountText;
    private final TextView positiveCompareText;
    private final TextView leaveCountText;
    private final TextView leaveCompareText;
    private final TextView rateText;
    private final View rootView;

    /**
     * orgData and dynamicClick are set together in onBind and read in onClick; until a matching
     * bind, orgData is null and onClick does nothing.
     */
    private TeamInfoBean.OrgDataDTO orgData;
    private Item.DynamicClick dynamicClick;

    public TeamOrgViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        titleLayout = itemView.findViewById(R.id.rl_title);
        titleText = itemView.findViewById(R.id.txt_title);
        moduleText = itemView.findViewById(R.id.txt_module);
        countText = itemView.findViewById(R.id.txt_count);
        countCompareText = itemView.findViewById(R.id.txt_count_compare);
        entryText = itemView.findViewById(R.id.txt_entry);
        entryCompareText = itemView.findViewById(R.id.txt_entry_compare);
        positiveCountText = itemView.findViewById(R.id.txt_positive_count);
        positiveCompareText = itemView.findViewById(R.id.txt_positive_compare);
        leaveCountText = itemView.findViewById(R.id.txt_leave_count);
        leaveCompareText = itemView.findViewById(R.id.txt_leave_compare);
        rateText = itemView.findViewById(R.id.txt_rate);

        // Only the title bar gets a click listener; taps elsewhere in the row are not handled
        // here.
        titleLayout.setOnClickListener(this);
    }

    @Override
    public void onBind(Item data) {
        if (data.getData() != null && data.getData() instanceof TeamInfoBean.OrgDataDTO) {
            dynamicClick = data.getDynamicClick();
            orgData = (TeamInfoBean.OrgDataDTO) data.getData();
            // Rows whose department id equals this constant are hidden by setting the whole item
            // view to GONE, and their text views are left as they were.
            if ("90000001".equals(orgData.getDEPTID())) {
                rootView.setVisibility(View.GONE);
            } else {
                // Visibility is set again on every other bind because a recycled view may have
                // been hidden by an earlier item.
                rootView.setVisibility(View.VISIBLE);
                titleText.setText(orgData.getDEPT_DESCR());
                moduleText.setText(orgData.getBU_DESCR());
                countText.setText(orgData.getC_DEPT_NUM_TOTAL());
                entryText.setText(orgData.getC_HIR_DEPT_NUM());
                positiveCountText.setText(orgData.getC_PRC_DEPT_NUM());
                leaveCountText.setText(orgData.getC_TER_NUM());
                rateText.setText(orgData.getC_TER_RATE());

                // Each C_LAST_* string is parsed only so its sign can choose the colour and
                // prefix; the string itself is what gets shown. A null or non-integer value makes
                // parseInt throw NumberFormatException.
                int entryDiff = Integer.parseInt(orgData.getC_LAST_HIR_DEPT_NUM());
                int countDiff = Integer.parseInt(orgData.getC_LAST_DEPT_NUM_TOTAL());
                int positiveDiff = Integer.parseInt(orgData.getC_LAST_PRC_DEPT_NUM());
                int leaveDiff = Integer.parseInt(orgData.getC_LAST_TER_DEPT_NUM());

                bindCompareText(entryCompareText, entryDiff, orgData.getC_LAST_HIR_DEPT_NUM());
                bindCompareText(countCompareText, countDiff, orgData.getC_LAST_DEPT_NUM_TOTAL());
                bindCompareText(positiveCompareText, positiveDiff, orgData.getC_LAST_PRC_DEPT_NUM());

                // Departures invert the colour rule: a rise shows in c_FF4623 with a "+" prefix
                // and a fall shows in c_4ECB73. For example, "2" shows "+2", and "-1" shows "-1"
                // because a negative parse means the string already starts with '-'.
                if (leaveDiff > 0) {
                    leaveCompareText.setTextColor(ContextCompat.getColor(context, R.color.c_FF4623));
                    leaveCompareText.setText(String.format("+%s", orgData.getC_LAST_TER_DEPT_NUM()));
                } else if (leaveDiff < 0) {
                    leaveCompareText.setTextColor(ContextCompat.getColor(context, R.color.c_4ECB73));
                    leaveCompareText.setText(orgData.getC_LAST_TER_DEPT_NUM());
                } else {
                    leaveCompareText.setTextColor(ContextCompat.getColor(context, R.color.c_A4A4A4));
                    leaveCompareText.setText("持平");
                }
            }
        }
    }

    /**
     * A positive diff gets c_4ECB73 and a "+" prefix ("5" becomes "+5"). A negative diff gets
     * c_FF4623 and the raw string, which already carries its minus sign. Zero gets grey c_A4A4A4
     * and the label "持平" instead of the number.
     */
    private void bindCompareText(TextView textView, int diff, String data) {
        if (diff > 0) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.c_4ECB73));
            textView.setText(String.format("+%s", data));
        } else if (diff < 0) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.c_FF4623));
            textView.setText(data);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.c_A4A4A4));
            textView.setText("持平");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_title && orgData != null) {
            // Passes 4 as the first argument, with a new DepartmentBean built from the stored name
            // and id; what happens next depends on the DynamicClick owner.
            dynamicClick.onDepartmentClick(4, new DepartmentBean(orgData.getDEPT_DESCR(), orgData.getDEPTID()));
        }
        // Analytics reporting runs for every click, including ones ignored above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
