/*
 * Binds the team-wide summary row: total headcount with its change, a salary percentage badge, and
 * hire, positive and departure counts with their changes. onBind reads the SumDataDTO payload.
 * When the item is also a TeamStatisticsBean, onBind stores its organisation ids and work month.
 * The three clickable blocks reuse those stored values in onClick to open EmpInfoDialogFragment
 * with type 1, 2 or 3. openEmployeeList is static and needs only a Context, the ids, a type and a
 * month.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamStatisticsBean;
import com.prisalin.yunshome.mine.ui.fragment.EmpInfoDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 标题：团队概要信息行
 * </p>
 *
 */
public class TeamSummaryViewHolder extends TeamItemViewHolder {

    private final TextView countText;
    private final TextView compareCountText;
    private final TextView salaryPercentText;
    private final TextView newCountText;
    private final TextView newCountCompareText;
    private final TextView positiveCountText;
    private final TextView positiveCompareText;
    private final TextView leaveCountText;
    private final TextView leaveCompareText;

    /**
     * Cleared and refilled on each TeamStatisticsBean bind, so clicks use the ids from the most
     * recent such bind.
     */
    private final ArrayList<String> orgIds = new ArrayList<>();
    private String workMonth;

    /**
     * Field initializers run after super(itemView) returns, so this needs context to be set by
     * then.
     */
    private final Resources resources = context.getResources();

    public TeamSummaryViewHolder(View itemView) {
        super(itemView);
        countText = itemView.findViewById(R.id.txt_count);
        compareCountText = itemView.findViewById(R.id.txt_compare_count);

        salaryPercentText = itemView.findViewById(R.id.tv_compare_salary_percent);
        newCountText = itemView.findViewById(R.id.txt_new_count);
        newCountCompareText = itemView.findViewById(R.id.compare_count);
        positiveCountText = itemView.findViewById(R.id.txt_positive_count);
        positiveCompareText = itemView.findViewById(R.id.compare_count_p);
        leaveCountText = itemView.findViewById(R.id.txt_leave_count);
        leaveCompareText = itemView.findViewById(R.id.compare_count_l);

        // All three blocks share this holder as their listener; onClick tells them apart by view
        // id.
        itemView.findViewById(R.id.rl_entry).setOnClickListener(this);
        itemView.findViewById(R.id.rl_positive).setOnClickListener(this);
        itemView.findViewById(R.id.rl_leave).setOnClickListener(this);
    }

    @Override
    public void onBind(Item data) {
        if (data.getData() != null && data.getData() instanceof TeamInfoBean.SumDataDTO) {
            TeamInfoBean.SumDataDTO sumDataDTO = (TeamInfoBean.SumDataDTO) data.getData();
            countText.setText(sumDataDTO.getC_DEPT_NUM_TOTAL_SUM());
            // Only the sign of this parsed change drives the styling below; the original string is
            // what gets displayed.
            int diff = Integer.parseInt(sumDataDTO.getC_LAST_DEPT_NUM_TOTAL_SUM());

            //工资成本比
            salaryPercentText.setText(sumDataDTO.getC_DEPT_NUM_TOTAL_RATE().replace("-", ""));
            // The salary badge style follows the headcount change sign, not the rate, whose '-'
            // characters are removed before display. A zero change gets the same badge as a rise.
            if (diff > 0) {
                //团队人数
                compareCountText.setTextColor(resources.getColor(R.color.c_4ECB73));
                // For example, "4" shows "+4" in c_4ECB73; a negative string keeps its own minus
                // sign.
                compareCountText.setText(String.format("+%s", sumDataDTO.getC_LAST_DEPT_NUM_TOTAL_SUM()));
                //工资成本比 增长
                styleSalaryText(salaryPercentText, R.drawable.mine_bg_cost_down, R.drawable.arrow_grow, resources.getColor(R.color.c_4ECB73));
            } else if (diff < 0) {
                //团队人数
                compareCountText.setTextColor(resources.getColor(R.color.c_FF4623));
                compareCountText.setText(sumDataDTO.getC_LAST_DEPT_NUM_TOTAL_SUM());
               //工资成本比  减少
                styleSalaryText(salaryPercentText, R.drawable.mine_bg_rate_num, R.drawable.arrow_down, resources.getColor(R.color.c_FF4623));
            } else {
                //团队人数
                compareCountText.setTextColor(resources.getColor(R.color.c_A4A4A4));
                compareCountText.setText("持平");
                //工资成本比  增长
                styleSalaryText(salaryPercentText, R.drawable.mine_bg_cost_down, R.drawable.arrow_grow, resources.getColor(R.color.c_4ECB73));
            }
            newCountText.setText(sumDataDTO.getC_HIR_DEPT_NUM_SUM());
            positiveCountText.setText(sumDataDTO.getC_PRC_DEPT_NUM_SUM());
            leaveCountText.setText(sumDataDTO.getC_TER_NUM_SUM());
            // Each figure has its own fixed colour for both a rise and a fall; bindCompareText
            // switches to grey only when the change is zero.
            int hiCount = Integer.parseInt(sumDataDTO.getC_LAST_HIR_DEPT_NUM_SUM());
            int posCount = Integer.parseInt(sumDataDTO.getC_LAST_PRC_DEPT_NUM_SUM());
            int terCount = Integer.parseInt(sumDataDTO.getC_LAST_TER_DEPT_NUM_SUM());
            bindCompareText(newCountCompareText, hiCount, sumDataDTO.getC_LAST_HIR_DEPT_NUM_SUM(), ContextCompat.getColor(context, R.color.c_4ECB73));
            bindCompareText(positiveCompareText, posCount, sumDataDTO.getC_LAST_PRC_DEPT_NUM_SUM(), ContextCompat.getColor(context, R.color.c_39A1FF));
            bindCompareText(leaveCompareText, terCount, sumDataDTO.getC_LAST_TER_DEPT_NUM_SUM(), ContextCompat.getColor(context, R.color.c_FF4623));

            // Only TeamStatisticsBean items carry org ids and a month; other Item types keep
            // whatever an earlier bind stored.
            if (data instanceof TeamStatisticsBean) {
                TeamStatisticsBean bean = (TeamStatisticsBean) data;
                orgIds.clear();
                // With a parent org id, the list holds just that id; otherwise it holds all of
                // getOrgIds. For example, an empty parent and ids [a, b] give [a, b].
                if (TextUtils.isEmpty(bean.getParentOrgId())) {
                    orgIds.addAll(bean.getOrgIds());
                } else {
                    orgIds.add(bean.getParentOrgId());
                }
                workMonth = bean.getWorkMonth();
            }
        }
    }

    /**
     * Sets colour and background, then puts the icon on the left at its minimum width and height.
     * setCompoundDrawables needs explicit bounds, which is why setBounds comes first. If the
     * drawable can't be loaded, the previous icon stays.
     */
    private void styleSalaryText(TextView txtSalary, int bg, int icon, int color) {
        txtSalary.setTextColor(color);
        txtSalary.setBackgroundResource(bg);
        Drawable drawable = ContextCompat.getDrawable(context, icon);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txtSalary.setCompoundDrawables(drawable, null, null, null);
            txtSalary.setCompoundDrawablePadding(2);
        }
    }

    /**
     * Unlike the TeamOrgViewHolder version, the sign here only picks the "+" prefix; the colour is
     * the caller's unless diff is zero.
     */
    private void bindCompareText(TextView textView, int diff, String data, int color) {
        textView.setTextColor(color);
        if (diff > 0) {
            textView.setText(String.format("+%s", data));
        } else if (diff < 0) {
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
        if (id == R.id.rl_entry) {
            // Types 1, 2 and 3 select the hire, positive and departure lists. A click before any
            // TeamStatisticsBean bind passes an empty list and a null month.
            openEmployeeList(context, orgIds, 1, workMonth);
        } else if (id == R.id.rl_positive) {
            openEmployeeList(context, orgIds, 2, workMonth);
        } else if (id == R.id.rl_leave) {
            openEmployeeList(context, orgIds, 3, workMonth);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void openEmployeeList(Context context, List<String> org_ids, int type, String workMonth) {
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException.
        EmpInfoDialogFragment fragment = EmpInfoDialogFragment.newInstance((ArrayList<String>) org_ids, type, workMonth);
        // Outside an AppCompatActivity the fragment is created but never shown.
        if (context instanceof AppCompatActivity) {
            fragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "emp_list");
        }
    }
}
