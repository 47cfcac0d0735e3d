/*
 * Shows a team's cost summary, made of three totals, their change against the previous period and
 * rate badges, together with a month picker. The constructor picks the starting month from today's
 * day of the month and uses it both as the selected month and as the newest month allowed. The
 * arrows move the selected month within a six-month window that ends at that newest month, and
 * they enable or disable each other at the edges. Each new month is reported as year-month text to
 * the click callback kept from the last bind.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostResponseBean;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Calendar;

public class TeamCostSummaryHolder extends TeamItemViewHolder {

    /**
     * For example, 1234.5 becomes "1,234.50". The pattern always ends in two decimals, which
     * setSpannedAmount depends on.
     */
    private final DecimalFormat amountFormat = new DecimalFormat("###,##0.00");
    private final RelativeSizeSpan symbolSpan = new RelativeSizeSpan(0.7f); // 货币符号使用小字
    private final RelativeSizeSpan suffixSpan = new RelativeSizeSpan(0.7f); // 小数部分使用小字
    private final TextView totalCount;
    private final TextView newCount;
    private final TextView positiveCount;
    private final TextView compareCount;
    private final TextView compareHeadcount;
    private final TextView compareHeadcountPercent;
    private final TextView paySalaryPercent;
    private final TextView payWorkPercent;
    private final TextView compareSalaryPercent;
    /**
     * Field initializers run after super(itemView), so the inherited context must already be set
     * by the parent constructor.
     */
    private final Resources resources = context.getResources();
    /**
     * currentDate holds the month on screen. limitDate holds the newest month the picker may reach
     * and moves only briefly inside the back-arrow branch.
     */
    private final Calendar currentDate = Calendar.getInstance();
    private final Calendar limitDate = Calendar.getInstance();
    private Item.DynamicClick dynamicClick;
    private final TextView monthText;
    private final TextView yearText;
    private final ImageView preButton;
    private final ImageView nextButton;

    public TeamCostSummaryHolder(@NonNull View itemView) {
        super(itemView);
        // Both calendars start from one timestamp, so they hold the same month before the shift
        // below.
        long currentTime = System.currentTimeMillis();
        currentDate.setTimeInMillis(currentTime);
        limitDate.setTimeInMillis(currentTime);

        preButton = itemView.findViewById(R.id.iv_team_date_pre);
        nextButton = itemView.findViewById(R.id.iv_team_date_next);

        yearText = itemView.findViewById(R.id.tv_team_date_year);
        monthText = itemView.findViewById(R.id.tv_team_date_month);

        compareCount = itemView.findViewById(R.id.txt_compare_count);
        positiveCount = itemView.findViewById(R.id.txt_positive_count);
        payWorkPercent = itemView.findViewById(R.id.tv_pay_work_percent);
        paySalaryPercent = itemView.findViewById(R.id.tv_pay_salary_percent);
        compareSalaryPercent = itemView.findViewById(R.id.tv_compare_salary_percent);
        compareHeadcount = itemView.findViewById(R.id.compare_count);
        compareHeadcountPercent = itemView.findViewById(R.id.compare_count_p);
        newCount = itemView.findViewById(R.id.txt_new_count);
        totalCount = itemView.findViewById(R.id.txt_count);
        // The picker opens on the newest allowed month, so only going back is possible at first.
        nextButton.setEnabled(false);
        preButton.setEnabled(true);
        preButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // On the 18th or earlier the start is two months back; from the 19th it is one month back.
        // The 10th of March starts on January and the 25th starts on February. Calendar carries
        // the year, so the 10th of January starts on November.
        if (currentDate.get(Calendar.DAY_OF_MONTH) <= 18) {
            // 当月18号及之前，上上个月
            currentDate.add(Calendar.MONTH, -2);
            limitDate.add(Calendar.MONTH, -2);
        } else {
            currentDate.add(Calendar.MONTH, -1);
            limitDate.add(Calendar.MONTH, -1);
        }
        updateDateText();
    }

    @Override
    public void onBind(Item data) {
        if (data.getData() != null && data.getData() instanceof TeamCostResponseBean.SumDataDTO) {
            TeamCostResponseBean.SumDataDTO sumData = (TeamCostResponseBean.SumDataDTO) data.getData();
            dynamicClick = data.getDynamicClick();

            // Each amount gets the currency sign, so 1234.5 gives "￥1,234.50"; setSpannedAmount
            // then shrinks "￥" and ".50".
            setSpannedAmount(String.format("￥%s", amountFormat.format(sumData.getC_pay_total_sum())), totalCount);
            setSpannedAmount(String.format("￥%s", amountFormat.format(sumData.getC_pay_salary_sum())), newCount);
            setSpannedAmount(String.format("￥%s", amountFormat.format(sumData.getC_pay_work_sum())), positiveCount);

            // Each badge takes its color and icon from the sign of the last-period figure and its
            // text from the matching rate string.
            setRateIndicator(sumData.getC_last_pay_total_sum(), compareSalaryPercent, sumData.getC_pay_total_sum_rate());
            setRateIndicator(sumData.getC_last_pay_work_sum(), payWorkPercent, sumData.getC_pay_work_sum_rate());
            setRateIndicator(sumData.getC_last_pay_salary_sum(), paySalaryPercent, sumData.getC_pay_salary_sum_rate());

            setCompareText(sumData.getC_last_pay_total_sum(), compareCount, String.valueOf(amountFormat.format(sumData.getC_last_pay_total_sum())));
            setCompareText(sumData.getC_last_pay_salary_sum(), compareHeadcount, String.valueOf(amountFormat.format(sumData.getC_last_pay_salary_sum())));
            setCompareText(sumData.getC_last_pay_work_sum(), compareHeadcountPercent, String.valueOf(amountFormat.format(sumData.getC_last_pay_work_sum())));
        }
    }

    /**
     * A positive value gets an explicit "+" and red. A negative value keeps the minus sign from
     * the formatter and turns green. Exactly zero shows a fixed grey label instead of a number.
     */
    private void setCompareText(double targetNum, TextView textView, String content) {
        if (targetNum > 0d) {
            textView.setTextColor(resources.getColor(R.color.c_FF4623));
            textView.setText(String.format("+%s", content));
        } else if (targetNum < 0d) {
            textView.setTextColor(resources.getColor(R.color.c_4ECB73));
            textView.setText(content);
        } else {
            textView.setTextColor(resources.getColor(R.color.c_A4A4A4));
            textView.setText("持平");
        }
    }

    /**
     * Zero takes the green downward style here. A rate of "-3.20%" is shown as "3.20%" next to the
     * down icon.
     */
    private void setRateIndicator(double targetNum, TextView textView, String content) {
        // 正数红色上升图标，否则绿色下降图标；文字去掉负号
        if (targetNum > 0d) {
            applyIndicatorStyle(textView, R.drawable.mine_bg_rate_num, R.drawable.mine_ic_cost_up, resources.getColor(R.color.c_FF4623));
        } else {
            applyIndicatorStyle(textView, R.drawable.mine_bg_cost_down, R.drawable.mine_ic_cost_down, resources.getColor(R.color.c_4ECB73));
        }
        textView.setText(content.replace("-", ""));
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
     * minimum size, otherwise the icon would have no size. The padding of 2 is in pixels.
     */
    private void applyIndicatorStyle(TextView txtSalary, int drawableBg, int drawableRes, int textColor) {
        txtSalary.setTextColor(textColor);
        txtSalary.setBackgroundResource(drawableBg);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txtSalary.setCompoundDrawables(drawable, null, null, null);
            txtSalary.setCompoundDrawablePadding(2);
        }
    }

    /**
     * Expects a one-character symbol at the start and a point plus two decimals at the end. In
     * "￥1,234.50" the spans cover "￥" and ".50".
     */
    private void setSpannedAmount(String targetStr, TextView targetTextView) {
        SpannableString spannableString = new SpannableString(targetStr);
        spannableString.setSpan(symbolSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(suffixSpan, targetStr.length() - 3, targetStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        targetTextView.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_team_date_pre) {
            if (null == currentDate) {
                ToastUtils.show("获取当前时间失败,请退出重新进入页面");
                return;
            }
            // 当前日期减一个月
            currentDate.add(Calendar.MONTH, -1);
            updateDateText();
            // 5 个月前，左箭头不可点击
            limitDate.add(Calendar.MONTH, -5);
            if (currentDate.get(Calendar.YEAR) == limitDate.get(Calendar.YEAR) &&
                    currentDate.get(Calendar.MONTH) == limitDate.get(Calendar.MONTH)) {
                preButton.setEnabled(false);
            }
            limitDate.add(Calendar.MONTH, 5);
            // After a step back there is always a newer month to return to.
            nextButton.setEnabled(true);
        } else if (v.getId() == R.id.iv_team_date_next) {
            if (null == currentDate) {
                ToastUtils.show("获取当前时间失败,请退出重新进入页面");
                return;
            }
            currentDate.add(Calendar.MONTH, 1);
            updateDateText();
            // Reaching the newest month disables the forward arrow, and the back arrow is enabled
            // again.
            if (currentDate.get(Calendar.YEAR) == limitDate.get(Calendar.YEAR) &&
                    currentDate.get(Calendar.MONTH) == limitDate.get(Calendar.MONTH)) {
                nextButton.setEnabled(false);
            }
            preButton.setEnabled(true);
        }
        // Runs after either arrow and passes the newly selected month.
        if (dynamicClick != null) {
            dynamicClick.onTimeChange(formatYearMonth());
        }
    }

    private void updateDateText() {
        yearText.setText(String.valueOf(currentDate.get(Calendar.YEAR)));
        // Calendar months count from 0, hence the +1 for display.
        monthText.setText(MessageFormat.format("{0}月", currentDate.get(Calendar.MONTH) + 1));
    }

    /**
     * 获取当前选中的年月
     *
     * @return 年月，格式 yyyy-MM
     */
    private String formatYearMonth() {
        // Pads one-digit months with a zero: month index 2 gives "-03" and index 10 gives "-11".
        return currentDate.get(Calendar.MONTH) + 1 > 9
                ? currentDate.get(Calendar.YEAR) + "-" + (currentDate.get(Calendar.MONTH) + 1)
                : currentDate.get(Calendar.YEAR) + "-0" + (currentDate.get(Calendar.MONTH) + 1);
    }
}
