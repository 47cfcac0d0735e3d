/*
 * Shows a performance summary screen. initData builds the presenter, then fillScores writes fixed
 * values into every field and opens a dialog whose only exit is its button, which closes the
 * activity. setMyPerformanceDetail overwrites the same fields from the first bean of a list and
 * also derives the two progress rings and trend icons from the month scores. setDate relabels the
 * two yearly score headings. Each view is looked up by id on every write, so for views they share,
 * the later call wins.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CircleProgressBar;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.MessageDialogBuilder;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.DialogEnum;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.MyPerformanceBean;
import com.prisalin.yunshome.mine.presenter.PerformancePresenter;
import com.prisalin.yunshome.mine.view.PlaceholderView;

import java.util.List;

@Instrumented
public class MyPerformanceActivity extends BaseMvpActivity<PerformancePresenter> implements View.OnClickListener, PlaceholderView {

    /**
     * No extras are put on the intent, and no FLAG_ACTIVITY_NEW_TASK is added, so the context is
     * expected to be an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyPerformanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_my_performance;
    }

    /**
     * Only the back button is wired here; onClick finishes the screen only for the
     * fl_common_title_back id, so that is the id the back click must carry.
     */
    @Override
    public void initView() {

        CommonTitleBar commonTitleBar = ViewFinder.find(this, R.id.ctb_my_performance);
        commonTitleBar.setOnBackClickListener(this);

    }

    @Override
    public void initData() {
        presenter = new PerformancePresenter(this);
        fillScores();
    }

    /**
     * Sets this month's icon to down and last month's to up, but never touches the rings, so they
     * keep their layout state until setMyPerformanceDetail runs.
     */
    private void fillScores() {

        ((TextView) ViewFinder.find(this, R.id.tv_last_year_score_string)).setText("2020年绩效成绩");
        ((TextView) ViewFinder.find(this, R.id.tv_before_last_year_score_string)).setText("2019年绩效成绩");

        ((TextView) ViewFinder.find(this, R.id.tv_this_month_score)).setText("120");
        ((TextView) ViewFinder.find(this, R.id.tv_last_month_score)).setText("86");

        ((ImageView) ViewFinder.find(this, R.id.iv_this_month)).setImageResource(R.drawable.mine_ic_score_down);
        ((ImageView) ViewFinder.find(this, R.id.iv_last_month)).setImageResource(R.drawable.mine_ic_score_up);

        ((TextView) ViewFinder.find(this, R.id.tv_org_level)).setText("A");
        ((TextView) ViewFinder.find(this, R.id.tv_org_score)).setText("1.1");
        ((TextView) ViewFinder.find(this, R.id.tv_org_rank)).setText("9");

        ((TextView) ViewFinder.find(this, R.id.tv_last_year_score)).setText("72.5");
        ((TextView) ViewFinder.find(this, R.id.tv_before_last_year_score)).setText("82.5");

        ((TextView) ViewFinder.find(this, R.id.tv_assessment_time)).setText("2020/03-2020/06");
        ((TextView) ViewFinder.find(this, R.id.tv_belong)).setText("板块名称");
        ((TextView) ViewFinder.find(this, R.id.tv_position)).setText("人力资源专员");
        ((TextView) ViewFinder.find(this, R.id.tv_frequency)).setText("月度");
        ((TextView) ViewFinder.find(this, R.id.tv_assessment_name)).setText("考核组名称");
        ((TextView) ViewFinder.find(this, R.id.tv_performance_type)).setText("绩优");

        ((TextView) ViewFinder.find(this, R.id.tv_performance_feedback)).setText("这里是绩效反馈建议,提供一些发展建议或者一些别的东西,根据实际内容安排文案," +
                "这里是绩效反馈建议,提供一些发展建议或者其他的一些别的东西,根据实际内容安排文案,这里是绩效反馈建议,提供一些发展建议.");

        showUnderConstructionDialog();//弹窗提示，建设中

    }

    /**
     * Cancel and outside touches are both turned off, so the action listener is the only way out,
     * and it finishes the activity whatever action string it receives.
     */
    private void showUnderConstructionDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder<>().with(this);
        builder.setButtonAlign(DialogEnum.RIGHT);
        builder.setCancelable(false);
        builder.setTitle("功能建设中，敬请期待！");
        builder.setButtonText("我知道了");
        builder.setTitleSize(15);
        builder.setTitleColor(R.color.c_1E1E1E);
        builder.setButtonTextColor(R.color.c_FFCE42);
        builder.setCanceledOnTouchOutside(false);
        builder.setDimAmount(0.7);
        builder.setOnActionListener(new MessageDialogBuilder.DialogActionListener() {
            @Override
            public void onAction(String action) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Every exit path ends with onClickEventEnd and trackViewOnClick after the opening
     * onClickEventEnter, so the tracking calls stay paired even for a filtered click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, MyPerformanceActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Uses the first bean only; a list that CollectionUtils judges empty leaves every field as
     * fillScores or an earlier call left it, and extra beans are ignored.
     */
    public void setMyPerformanceDetail(List<MyPerformanceBean> list) {

        if (CollectionUtils.isNotEmpty(list)) {
            MyPerformanceBean bean = list.get(0);

            ((TextView) ViewFinder.find(this, R.id.tv_this_month_score)).setText(bean.getThismonth());
            ((TextView) ViewFinder.find(this, R.id.tv_last_month_score)).setText(bean.getBeforemonth());

            ((TextView) ViewFinder.find(this, R.id.tv_org_level)).setText(bean.getGradelevel());
            ((TextView) ViewFinder.find(this, R.id.tv_org_score)).setText(bean.getGradeid());
            ((TextView) ViewFinder.find(this, R.id.tv_org_rank)).setText(bean.getDeptsort());

            ((TextView) ViewFinder.find(this, R.id.tv_last_year_score)).setText(bean.getOneyear());
            ((TextView) ViewFinder.find(this, R.id.tv_before_last_year_score)).setText(bean.getTwoyear());

            ((TextView) ViewFinder.find(this, R.id.tv_assessment_time)).setText(bean.getKhprcode());
            ((TextView) ViewFinder.find(this, R.id.tv_belong)).setText(bean.getBelong());
            ((TextView) ViewFinder.find(this, R.id.tv_position)).setText(bean.getEmppostname());
            ((TextView) ViewFinder.find(this, R.id.tv_frequency)).setText(bean.getPetimesname());
            ((TextView) ViewFinder.find(this, R.id.tv_assessment_name)).setText(bean.getGname());
            ((TextView) ViewFinder.find(this, R.id.tv_performance_type)).setText(bean.getResulttypeid());

            ((TextView) ViewFinder.find(this, R.id.tv_performance_feedback)).setText(bean.getJxadvice());

            //当月和上月百分比
            CircleProgressBar lastMonthRing = ViewFinder.find(this, R.id.cpb_last_month);
            CircleProgressBar thisMonthRing = ViewFinder.find(this, R.id.cpb_this_month);

            ImageView ivThisMonth = ViewFinder.find(this, R.id.iv_this_month);
            ImageView ivLastMonth = ViewFinder.find(this, R.id.iv_last_month);

            // Both scores default to 0 so the rings and icons below still run after a parse
            // failure. If the first parse fails, neither is set; if only the second fails,
            // mybefore keeps its value and mythis stays 0.
            int mybefore = 0;
            int mythis = 0;
            try {
                // Parsed as a double and then cast, so the fraction is cut off toward zero: "86.9"
                // becomes 86 and "-0.5" becomes 0.
                mybefore = (int) Double.parseDouble(bean.getBeforemonth());
                mythis = (int) Double.parseDouble(bean.getThismonth());
            } catch (NumberFormatException e) {
                ToastUtils.show("绩效得分格式不正确");
            }

            // Zero and anything of 100 or more both fill the ring, so a score of 0 looks full. For
            // example, 120 gives 100 and 86 gives 86, while negative values pass through
            // unchanged.
            if (mybefore == 0 || mybefore >= 100) {
                lastMonthRing.setProgress(100.0F);
            } else {
                lastMonthRing.setProgress(mybefore);
            }

            // This month's ring uses the same rule, so a failed parse of this month's score
            // (mythis 0) also shows a full ring.
            if (mythis == 0 || mythis >= 100) {
                thisMonthRing.setProgress(100.0F);
            } else {
                thisMonthRing.setProgress(mythis);
            }

            // A higher last month gives this month the up icon and last month the down icon, and
            // the next branch swaps them; with 86 last month and 120 this month, this month shows
            // down.
            if (mybefore > mythis) {
                ivThisMonth.setImageResource(R.drawable.mine_ic_score_up);
                ivLastMonth.setImageResource(R.drawable.mine_ic_score_down);

            } else if (mybefore < mythis) {
                ivThisMonth.setImageResource(R.drawable.mine_ic_score_down);
                ivLastMonth.setImageResource(R.drawable.mine_ic_score_up);
            } else {
                // Equal truncated scores hide both icons, including both 0 after a parse failure;
                // for example, 86.2 and 86.9 both become 86.
                ivLastMonth.setVisibility(View.GONE);
                ivThisMonth.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Replaces the fixed headings from fillScores with years that DateUtils.formatYear computes
     * from currentDate at offsets -1 and -2, keeping the same suffix.
     */
    public void setDate(long currentDate) {
        String lastYear = DateUtils.formatYear(currentDate, -1);
        String beForeLastYear = DateUtils.formatYear(currentDate, -2);
        ((TextView) ViewFinder.find(this, R.id.tv_last_year_score_string)).setText(lastYear + "年绩效成绩");
        ((TextView) ViewFinder.find(this, R.id.tv_before_last_year_score_string)).setText(beForeLastYear + "年绩效成绩");
    }
}
