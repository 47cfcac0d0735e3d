/*
 * Shows one employee's sign statistics for a chosen day or month: expected, done and missed signs,
 * each with a total, an expandable list of rows and, for missed ones, an appeal label and a fine
 * total. initData derives the day and month strings from the time passed to newInstance and
 * creates the presenter. lazyLoad then asks for the first day's data, and the presenter answers
 * through setSignDayInfo or setSignMonthInfo, which rebuild all three lists from scratch. Clicks
 * step the date back or forward, open a date picker, switch between day and month, or expand a
 * list. Every date change re-queries the presenter and rechecks whether the forward button may
 * show, and missed rows in the "wait" state lead to the appeal screen through the host activity.
 */
package com.prisalin.yunshome.todo.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.SignDayInfoBean;
import com.prisalin.yunshome.todo.bean.SignMonthInfoBean;
import com.prisalin.yunshome.todo.presenter.SignCalendarPresenter;
import com.prisalin.yunshome.todo.view.SignDayView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Instrumented public class SignStatisticsFragment extends BaseMvpFragment<SignCalendarPresenter>
        implements View.OnClickListener, SignDayView {
    /**
     * Argument key shared by newInstance, which writes the time, and initData, which reads it
     * back.
     */
    private static final String TAG_CURRENT_TIME = "current_time";
    @SuppressWarnings("unused")
    private static final String TAG = SignStatisticsFragment.class.getSimpleName();

    /**
     * Reference time from the arguments, never changed after initData; it seeds the date picker
     * and caps how far the forward button can go.
     */
    private Long currentTime;
    /**
     * Day and month positions are kept separately, so switching tabs returns each tab to the
     * period it last showed.
     */
    private String dayDate;
    private String monthDate;
    /**
     * 0 for day, 1 for month. The pre and next branches read this field, while the picker and
     * updateNextButtonVisibility read the day tab's selected state instead; the tab handlers keep
     * both in step.
     */
    private int statisticsMode;

    private TextView dayTab;
    private TextView monthTab;
    private TextView dateText;
    private FrameLayout preButton;
    private FrameLayout nextButton;
    private TextView accountNameText;
    private TextView accountOrgText;
    private ImageView shouldSignArrow;
    private ImageView hadSignArrow;
    private ImageView notSignArrow;
    private TextView shouldSignCountText;
    private TextView hadSignCountText;
    private TextView notSignCountText;
    private TextView penaltyText;
    private LinearLayout shouldSignContainer;
    private LinearLayout hadSignContainer;
    private LinearLayout notSignContainer;

    /**
     * The time is stored with putLong, so a null Long fails with NullPointerException on unboxing.
     */
    public static Fragment newInstance(Long currentTime) {
        Bundle args = new Bundle();
        args.putLong(TAG_CURRENT_TIME, currentTime);
        Fragment fragment = new SignStatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Casts the host activity to AppealNavigator, so a host that doesn't implement it throws
     * ClassCastException when a "wait" appeal label is tapped.
     */
    void goToAppeal() {
        ((AppealNavigator) getActivity()).switchToAppeal();
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_sign_statistics;
    }

    @Override
    public void initView(View view) {
        this.dayTab = ViewFinder.findView(view, R.id.tv_statistics_day);
        // Starting with the day tab selected matches statisticsMode 0 set in initData, because
        // later code treats the two as the same flag.
        this.dayTab.setSelected(true);
        this.monthTab = ViewFinder.findView(view, R.id.tv_statistics_month);
        this.dateText = ViewFinder.findView(view, R.id.tv_statistics_date);
        this.preButton = ViewFinder.findView(view, R.id.fl_statistics_pre);
        this.nextButton = ViewFinder.findView(view, R.id.fl_statistics_next);
        this.accountNameText = ViewFinder.findView(view, R.id.tv_account_name);
        this.accountOrgText = ViewFinder.findView(view, R.id.tv_account_org);
        this.shouldSignArrow = ViewFinder.findView(view, R.id.iv_should_sign);
        this.shouldSignCountText = ViewFinder.findView(view, R.id.tv_should_sign);
        this.hadSignArrow = ViewFinder.findView(view, R.id.iv_had_sign);
        this.hadSignCountText = ViewFinder.findView(view, R.id.tv_had_sign);
        this.notSignArrow = ViewFinder.findView(view, R.id.iv_not_sign);
        this.notSignCountText = ViewFinder.findView(view, R.id.tv_not_sign);
        this.penaltyText = ViewFinder.findView(view, R.id.tv_penalty);
        this.shouldSignContainer = ViewFinder.findView(view, R.id.ll_should_sign);
        this.hadSignContainer = ViewFinder.findView(view, R.id.ll_had_sign);
        this.notSignContainer = ViewFinder.findView(view, R.id.ll_not_sign);
        this.preButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.dateText.setOnClickListener(this);
        this.dayTab.setOnClickListener(this);
        this.monthTab.setOnClickListener(this);
        // The three header rows are only wired for expand and collapse clicks, so they aren't kept
        // as fields.
        ViewFinder.findView(view, R.id.rl_should_sign).setOnClickListener(this);
        ViewFinder.findView(view, R.id.rl_had_sign).setOnClickListener(this);
        ViewFinder.findView(view, R.id.rl_not_sign).setOnClickListener(this);
        // Name and organisation are read once from stored preferences when the view is built, not
        // from the presenter's responses.
        this.accountNameText.setText(PrefUtils.getEmpName());
        this.accountOrgText.setText(PrefUtils.getOrgName());
    }

    @Override
    public void initData() {
        // Bundle.getLong returns 0 when the argument is absent.
        this.currentTime = getArguments().getLong(TAG_CURRENT_TIME);
        this.dayDate = DateUtils.formatDay(this.currentTime);
        this.dateText.setText(this.dayDate);
        // Shifting by zero months derives the month string from the day string, so both tabs start
        // on the period that holds currentTime.
        this.monthDate = DateUtils.shiftMonth(this.dayDate, 0);
        this.statisticsMode = 0;
        updateNextButtonVisibility();
        this.presenter = new SignCalendarPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Relies on the presenter and dayDate set in initData. Only day data is requested,
        // matching the initially selected day tab.
        this.presenter.getSignDay(PrefUtils.getEmpId(), this.dayDate);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit from this method, including the early returns for a tab that is already
        // selected, pairs this call with onClickEventEnd and trackViewOnClick.
        MethodInfo.onClickEventEnter(v, SignStatisticsFragment.class);
        if (v.getId() == R.id.fl_statistics_pre) {
            // Stepping back has no lower bound; only the forward step is limited, through
            // updateNextButtonVisibility.
            if (this.statisticsMode == 0) {
                this.dayDate = DateUtils.shiftDay(this.dayDate, -1);
                this.dateText.setText(this.dayDate);
                this.presenter.getSignDay(PrefUtils.getEmpId(), this.dayDate);
            } else {
                this.monthDate = DateUtils.shiftMonth(this.monthDate, -1);
                this.dateText.setText(this.monthDate);
                // Month queries always pass the month string with "-01" appended, and the next,
                // picker and tab paths build it the same way.
                this.presenter.getSignMonth(PrefUtils.getEmpId(), this.monthDate + "-01");
            }
            // Rechecked after every shift, because a step back can make the forward button visible
            // again.
            updateNextButtonVisibility();
        } else if (v.getId() == R.id.fl_statistics_next) {
            // Reached only while the next button is visible, since an INVISIBLE view receives no
            // clicks, so forward steps stop where updateNextButtonVisibility hides it.
            if (this.statisticsMode == 0) {
                this.dayDate = DateUtils.shiftDay(this.dayDate, 1);
                this.dateText.setText(this.dayDate);
                this.presenter.getSignDay(PrefUtils.getEmpId(), this.dayDate);
            } else {
                this.monthDate = DateUtils.shiftMonth(this.monthDate, 1);
                this.dateText.setText(this.monthDate);
                this.presenter.getSignMonth(PrefUtils.getEmpId(), this.monthDate + "-01");
            }
            updateNextButtonVisibility();
        } else if (v.getId() == R.id.tv_statistics_date) {
            // The picker is seeded with currentTime rather than the date on screen, and the
            // pattern string differs between the day and month tabs.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(this.currentTime));
            DatePickerUtil.showTimeDialogByPattern(getContext(), null, calendar, calendar, this.dayTab.isSelected() ? "111" : "11", 0, new DatePickerUtil.DateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    // The mode is taken from the day tab's selected state, not statisticsMode.
                    if (SignStatisticsFragment.this.dayTab.isSelected()) {
                        SignStatisticsFragment.this.dayDate = DateUtils.formatDay(date.getTime());
                        SignStatisticsFragment.this.presenter.getSignDay(PrefUtils.getEmpId(), SignStatisticsFragment.this.dayDate);
                    } else {
                        // The picked date is first formatted as a day, then reduced to its month
                        // by a zero shift, the same way initData derives monthDate.
                        SignStatisticsFragment.this.monthDate = DateUtils.shiftMonth(DateUtils.formatDay(date.getTime()), 0);
                        SignStatisticsFragment.this.presenter.getSignMonth(PrefUtils.getEmpId(), SignStatisticsFragment.this.monthDate + "-01");
                    }
                    SignStatisticsFragment.this.dateText.setText(SignStatisticsFragment.this.dayTab.isSelected() ? SignStatisticsFragment.this.dayDate : SignStatisticsFragment.this.monthDate);
                    SignStatisticsFragment.this.updateNextButtonVisibility();
                }
            });
        } else if (v.getId() == R.id.tv_statistics_day) {
            // Tapping the tab that is already selected only closes the click tracking, so no
            // duplicate request is sent.
            if (this.dayTab.isSelected()) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Restores the last day viewed, because dayDate is left untouched while the month tab
            // is active.
            this.statisticsMode = 0;
            this.dayTab.setSelected(true);
            this.monthTab.setSelected(false);
            this.dateText.setText(this.dayDate);
            updateNextButtonVisibility();
            this.presenter.getSignDay(PrefUtils.getEmpId(), this.dayDate);
        } else if (v.getId() == R.id.tv_statistics_month) {
            if (this.monthTab.isSelected()) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Restores the last month viewed, because monthDate is left untouched while the day
            // tab is active.
            this.statisticsMode = 1;
            this.dayTab.setSelected(false);
            this.monthTab.setSelected(true);
            this.dateText.setText(this.monthDate);
            updateNextButtonVisibility();
            this.presenter.getSignMonth(PrefUtils.getEmpId(), this.monthDate + "-01");
        } else if (v.getId() == R.id.rl_should_sign) {
            // The arrow is chosen from the visibility just set, so it points up only while the
            // list is open.
            this.shouldSignContainer.setVisibility(this.shouldSignContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            this.shouldSignArrow.setImageResource(this.shouldSignContainer.getVisibility() == View.VISIBLE ? R.drawable.todo_ic_statistics_arrow_up : R.drawable.todo_ic_statistics_arrow_down);
        } else if (v.getId() == R.id.rl_had_sign) {
            // resetSignLists collapses these lists on every data load, so each one reopens from
            // the collapsed state after a date change.
            this.hadSignContainer.setVisibility(this.hadSignContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            this.hadSignArrow.setImageResource(this.hadSignContainer.getVisibility() == View.VISIBLE ? R.drawable.todo_ic_statistics_arrow_up : R.drawable.todo_ic_statistics_arrow_down);
        } else if (v.getId() == R.id.rl_not_sign) {
            this.notSignContainer.setVisibility(this.notSignContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            this.notSignArrow.setImageResource(this.notSignContainer.getVisibility() == View.VISIBLE ? R.drawable.todo_ic_statistics_arrow_up : R.drawable.todo_ic_statistics_arrow_down);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Hides the "next" button when the following day/month lies beyond the current time.
    private void updateNextButtonVisibility() {
        // Both branches ask DateUtils.isNotBefore about currentTime against the start of the
        // following period: the day after dayDate, or the month after monthDate. When it returns
        // false, the button is hidden. Because only the next period is tested, one step back is
        // enough to bring the button back.
        if (this.dayTab.isSelected()) {
            if (!DateUtils.isNotBefore(DateUtils.fromMillis(this.currentTime), DateUtils.parseDay(DateUtils.shiftDay(this.dayDate, 1)))) {
                // INVISIBLE, so the button keeps its space in the layout.
                this.nextButton.setVisibility(View.INVISIBLE);
            } else {
                this.nextButton.setVisibility(View.VISIBLE);
            }
        } else if (!DateUtils.isNotBefore(DateUtils.fromMillis(this.currentTime), DateUtils.parseMonth(DateUtils.shiftMonth(this.monthDate, 1)))) {
            this.nextButton.setVisibility(View.INVISIBLE);
        } else {
            this.nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // Loading is shown and dismissed through a shared helper that takes only the context, not
        // this fragment's views.
        PermissionDialogHelper.showLoading(getContext());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void setSignDayInfo(SignDayInfoBean info) {
        // Clearing first makes repeated loads replace rows instead of appending to them, and it
        // sets every total to zero, so a list that comes back empty keeps showing "0次".
        resetSignLists();
        List<SignDayInfoBean.MustSignLogsBean> mustSignLogsBeanList = info.getMustSignLogs();
        List<SignDayInfoBean.HasSignLogsBean> hasSignLogsBeanList = info.getHasSignLogs();
        List<SignDayInfoBean.NoSignLogsBean> noSignLogsBeanList = info.getNoSignLogs();
        // The header total is the sum of getNum over the non-null entries; nums 1 and 2 give "3次".
        // Each entry also gets its own row showing its time and count.
        if (CollectionUtils.isNotEmpty(mustSignLogsBeanList)) {
            int shouldSignCount = 0;
            for (SignDayInfoBean.MustSignLogsBean bean : mustSignLogsBeanList) {
                if (bean != null) {
                    shouldSignCount += bean.getNum();
                    // Rows are inflated with no parent and then added to the container, one per
                    // non-null entry; null entries add neither a row nor a count.
                    View shouldSignItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_statistics_item, null);
                    TextView signTimeView = ViewFinder.findView(shouldSignItem, R.id.tv_sign_time);
                    TextView singNumView = ViewFinder.findView(shouldSignItem, R.id.tv_sign_num);
                    signTimeView.setText(bean.getTime());
                    singNumView.setText(bean.getNum() + "次");
                    this.shouldSignContainer.addView(shouldSignItem);
                }
            }
            this.shouldSignCountText.setText(shouldSignCount + "次");
        }
        // The done total follows the same rule as the expected total: it is written only when the
        // list has entries.
        int hadSignCount = 0;
        if (CollectionUtils.isNotEmpty(hasSignLogsBeanList)) {
            for (SignDayInfoBean.HasSignLogsBean bean2 : hasSignLogsBeanList) {
                if (bean2 != null) {
                    hadSignCount += bean2.getNum();
                    View hadSignItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_statistics_item, null);
                    TextView signTimeView2 = ViewFinder.findView(hadSignItem, R.id.tv_sign_time);
                    TextView singNumView2 = ViewFinder.findView(hadSignItem, R.id.tv_sign_num);
                    signTimeView2.setText(bean2.getTime());
                    singNumView2.setText(bean2.getNum() + "次");
                    this.hadSignContainer.addView(hadSignItem);
                }
            }
            this.hadSignCountText.setText(hadSignCount + "次");
        }
        int notSignCount = 0;
        // Missed rows show an appeal label instead of a per-row count, and their fines are added
        // up in a BigDecimal; fines of 5 and 2.5 yield "7.5元". The penalty label changes only when
        // this list has entries; otherwise it keeps the "0元" from the reset.
        if (CollectionUtils.isNotEmpty(noSignLogsBeanList)) {
            BigDecimal penaltyMoney = new BigDecimal("0");
            for (SignDayInfoBean.NoSignLogsBean bean3 : noSignLogsBeanList) {
                if (bean3 != null) {
                    notSignCount += bean3.getNum();
                    View notSignItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_statistics_item, null);
                    TextView signTimeView3 = ViewFinder.findView(notSignItem, R.id.tv_sign_time);
                    TextView signToAppealView = ViewFinder.findView(notSignItem, R.id.tv_sign_to_appeal);
                    setAppealStatus(bean3.getStatus(), signToAppealView);
                    signTimeView3.setText(bean3.getTime());
                    this.notSignContainer.addView(notSignItem);
                    penaltyMoney = penaltyMoney.add(new BigDecimal(bean3.getFineMoney()));
                }
            }
            this.notSignCountText.setText(notSignCount + "次");
            this.penaltyText.setText(penaltyMoney.toString() + "元");
        }
    }

    @Override
    public void setSignMonthInfo(SignMonthInfoBean info) {
        // The three lists are built the same way as in setSignDayInfo. The difference is the
        // penalty: no fines are summed per row, and the total comes from the month bean's own fine
        // object.
        resetSignLists();
        List<SignMonthInfoBean.MustSignLogsBean> mustSignLogsBeanList = info.getMustSignLogs();
        List<SignMonthInfoBean.HasSignLogsBean> hasSignLogsBeanList = info.getHasSignLogs();
        List<SignMonthInfoBean.NoSignLogsBean> noSignLogsBeanList = info.getNoSignLogs();
        if (CollectionUtils.isNotEmpty(mustSignLogsBeanList)) {
            int shouldSignCount = 0;
            for (SignMonthInfoBean.MustSignLogsBean bean : mustSignLogsBeanList) {
                if (bean != null) {
                    shouldSignCount += bean.getNum();
                    View shouldSignItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_statistics_item, null);
                    TextView signTimeView = ViewFinder.findView(shouldSignItem, R.id.tv_sign_time);
                    TextView singNumView = ViewFinder.findView(shouldSignItem, R.id.tv_sign_num);
                    signTimeView.setText(bean.getTime());
                    singNumView.setText(bean.getNum() + "次");
                    this.shouldSignContainer.addView(shouldSignItem);
                }
            }
            this.shouldSignCountText.setText(shouldSignCount + "次");
        }
        int hadSignCount = 0;
        if (CollectionUtils.isNotEmpty(hasSignLogsBeanList)) {
            for (SignMonthInfoBean.HasSignLogsBean bean2 : hasSignLogsBeanList) {
                if (bean2 != null) {
                    hadSignCount += bean2.getNum();
                    View hadSignItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_statistics_item, null);
                    TextView signTimeView2 = ViewFinder.findView(hadSignItem, R.id.tv_sign_time);
                    TextView singNumView2 = ViewFinder.findView(hadSignItem, R.id.tv_sign_num);
                    signTimeView2.setText(bean2.getTime());
                    singNumView2.setText(bean2.getNum() + "次");
                    this.hadSignContainer.addView(hadSignItem);
                }
            }
            this.hadSignCountText.setText(hadSignCount + "次");
        }
        int notSignCount = 0;
        if (CollectionUtils.isNotEmpty(noSignLogsBeanList)) {
            for (SignMonthInfoBean.NoSignLogsBean bean3 : noSignLogsBeanList) {
                if (bean3 != null) {
                    notSignCount += bean3.getNum();
                    View notSignItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_statistics_item, null);
                    TextView signTimeView3 = ViewFinder.findView(notSignItem, R.id.tv_sign_time);
                    TextView signToAppealView = ViewFinder.findView(notSignItem, R.id.tv_sign_to_appeal);
                    setAppealStatus(bean3.getStatus(), signToAppealView);
                    signTimeView3.setText(bean3.getTime());
                    this.notSignContainer.addView(notSignItem);
                }
            }
            this.notSignCountText.setText(notSignCount + "次");
        }
        // Set unconditionally, even when the missed list is empty, so info.getFineMoney() must not
        // return null here.
        this.penaltyText.setText(info.getFineMoney().getFineMoney() + "元");
    }

    /**
     * Maps the status string to an index and styles the label from it. Only "wait" gets the active
     * background and a tap that opens the appeal screen; "apply", "lose", "yes" and "no" get grey
     * backgrounds, each with its own text. A null status throws NullPointerException, because a
     * switch on a String calls its hashCode.
     */
    private void setAppealStatus(String status, TextView signToAppealView) {
        int statusIndex;
        switch (status) {
            case "no":
                statusIndex = 4;
                break;
            case "yes":
                statusIndex = 3;
                break;
            case "lose":
                statusIndex = 2;
                break;
            case "wait":
                statusIndex = 0;
                break;
            case "apply":
                statusIndex = 1;
                break;
            default:
                statusIndex = -1;
                break;
        }
        // An unrecognised status gives -1, matches no branch here, and leaves the text and
        // background as inflated.
        if (statusIndex == 0) {
            signToAppealView.setText("去申诉");
            signToAppealView.setBackgroundResource(R.drawable.todo_bg_sign_to_appeal);
            // This lambda runs outside onClick, so it reports the tap to the analytics helper
            // itself.
            signToAppealView.setOnClickListener(view -> {
                goToAppeal();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else if (statusIndex == 1) {
            signToAppealView.setText("申诉中");
            signToAppealView.setBackgroundResource(R.drawable.todo_bg_sign_to_appeal_grey);
        } else if (statusIndex == 2) {
            signToAppealView.setText("已过期");
            signToAppealView.setBackgroundResource(R.drawable.todo_bg_sign_to_appeal_grey);
        } else if (statusIndex == 3) {
            signToAppealView.setText("已同意");
            signToAppealView.setBackgroundResource(R.drawable.todo_bg_sign_to_appeal_grey);
        } else if (statusIndex == 4) {
            signToAppealView.setText("已拒绝");
            signToAppealView.setBackgroundResource(R.drawable.todo_bg_sign_to_appeal_grey);
        }
        // Runs for every status, unknown ones included, so each missed row always shows its label.
        signToAppealView.setVisibility(View.VISIBLE);
    }

    /**
     * Empties all three lists, zeroes every total, collapses each container and points every arrow
     * down. This gives the toggle in onClick, which picks the arrow from container visibility, a
     * closed starting state after each load.
     */
    private void resetSignLists() {
        this.notSignContainer.removeAllViews();
        this.hadSignContainer.removeAllViews();
        this.shouldSignContainer.removeAllViews();
        this.shouldSignCountText.setText("0次");
        this.hadSignCountText.setText("0次");
        this.notSignCountText.setText("0次");
        this.penaltyText.setText("0元");
        this.shouldSignContainer.setVisibility(View.GONE);
        this.hadSignContainer.setVisibility(View.GONE);
        this.notSignContainer.setVisibility(View.GONE);
        this.shouldSignArrow.setImageResource(R.drawable.todo_ic_statistics_arrow_down);
        this.hadSignArrow.setImageResource(R.drawable.todo_ic_statistics_arrow_down);
        this.notSignArrow.setImageResource(R.drawable.todo_ic_statistics_arrow_down);
    }

    /**
     * Must be implemented by the activity that hosts this fragment, because goToAppeal casts the
     * activity to this type without a check.
     */
    public interface AppealNavigator {
        void switchToAppeal();
    }
}
