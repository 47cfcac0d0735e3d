/*
 * Shows a month grid of attendance for the signed-in employee or for one passed in the intent,
 * with the chosen day's punch and leave detail below it. initView builds the formats, views, the
 * seven-column grid and its tap and swipe handlers. initData picks the employee id, creates the
 * presenter and fires the first requests. Presenter callbacks fill the screen: getDetailSuccess
 * rebuilds the grid through renderCalendar, and getSelectDayDetailSucc fills the detail rows.
 * Month moves only change monthOffset and request data, and initData needs the formats and views
 * that initView creates.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.probe.ActionProbeHelper;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.ActDaysBean;
import com.prisalin.yunshome.mine.bean.AttdanceDayDetailBean;
import com.prisalin.yunshome.mine.bean.AttendanceSummaryBean;
import com.prisalin.yunshome.mine.bean.CalendarBean;
import com.prisalin.yunshome.mine.bean.CalendarDetailBean;
import com.prisalin.yunshome.mine.bean.ExternalInfoBean;
import com.prisalin.yunshome.mine.presenter.AttendanceCalendarPresenter;
import com.prisalin.yunshome.mine.adapter.CalendarAdapter;
import com.prisalin.yunshome.mine.util.CustomLeftRightTextView;
import com.prisalin.yunshome.mine.util.LunarCalendar;
import com.prisalin.yunshome.mine.util.MyRecyclerView;
import com.prisalin.yunshome.mine.view.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description 个人考勤
 */
public class MyAttendanceActivity extends BaseMvpActivity<AttendanceCalendarPresenter> implements CalendarView, View.OnClickListener {
    private ImageView prevMonthButton;
    private ImageView nextMonthButton;
    private TextView monthText;
    private MyRecyclerView calendarRecyclerView;
    private TextView dateText; // 年月日 星期几  展示考勤状况
    private TextView hourText;
    private TextView dayText;
    private FrameLayout titleBackLayout; // 返回
    private CustomLeftRightTextView goToWorkItem;
    private CustomLeftRightTextView goOffWorkItem;
    private CustomLeftRightTextView earlyItem; // 早退
    private CustomLeftRightTextView lateItem; // 迟到
    private CustomLeftRightTextView absentItem; // absent
    private CustomLeftRightTextView yearHolidayItem; // year holiday
    private TextView makeupAttenText;
    /**
     * Moment the screen was opened; month navigation always counts offsets from this, never from
     * the month last shown.
     */
    private Calendar currentCalendar;
    /**
     * Scratch calendar, recreated as a clone of currentCalendar plus monthOffset before each use;
     * renderCalendar also walks it day by day, so afterwards it sits 42 days past the grid's first
     * cell.
     */
    private Calendar displayCalendar;
    private SimpleDateFormat monthTitleFormat; // 日历标题日期格式化
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat slashDateFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateTimeFormat;
    private Date today; // 今天的日期
    private EmpInfoBean empInfo;
    /**
     * Set once in initData, then sent with every presenter request.
     */
    private String empId; // 当前查看的人
    /**
     * Index into calendarDays of the selected cell; because the grid starts on a Sunday, index % 7
     * gives the weekday. Changed by a tap, or by renderCalendar when today is in the shown month.
     */
    private int selectedPosition = 0; // 选中的Position

    CalendarAdapter calendarAdapter;
    ArrayList<CalendarBean> calendarDays = new ArrayList<>();
    /**
     * Months relative to currentCalendar: -1 is the month before today's, +2 is two months ahead.
     */
    private int monthOffset = 0;
    /**
     * X of the finger-down event, compared with the lift-off X to detect a swipe.
     */
    private float touchStartX;
    /**
     * False when the last tapped day carries a detail whose att_flag is not "1"; only then can a
     * missing punch show the makeup-attendance button.
     */
    private boolean isNormalDay;

    // 前一个个界面带过来的员工，作为是否展示补录考勤的条件
    private AttendanceSummaryBean.EmpDataBean otherEmpData;
    /**
     * Intent extra key under which start(Context, EmpDataBean) stores the employee and initData
     * reads it back.
     */
    public static final String EMP_DATA_BEAN = "emp_data_bean";

    /**
     * Ordered from Sunday so that both Date.getDay() and a grid column index pick the right name.
     */
    String[] weekdayNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyAttendanceActivity.class));
    }

    /**
     * Opens the screen for another employee, carried as a Serializable extra; if its user id
     * equals the signed-in id, initData treats it as the own view.
     */
    public static void start(Context context, AttendanceSummaryBean.EmpDataBean empDataDTO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EMP_DATA_BEAN, empDataDTO);
        Intent intent = new Intent(context, MyAttendanceActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_myattendance;
    }

    @SuppressLint({"ClickableViewAccessibility", "SimpleDateFormat"})
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FFFFFF);

        // Starts as a normal day, so the makeup button stays hidden for the first detail load,
        // which happens before any tap.
        isNormalDay = true;
        monthTitleFormat = new SimpleDateFormat("yyyy年MM月");
        monthFormat = new SimpleDateFormat("yyyy-MM");
        slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        prevMonthButton = ViewFinder.Companion.findView(this, R.id.iv_prev_month);
        nextMonthButton = ViewFinder.Companion.findView(this, R.id.iv_next_month);
        monthText = ViewFinder.Companion.findView(this, R.id.tv_month);
        calendarRecyclerView = ViewFinder.Companion.findView(this, R.id.rv_calendar);
        dateText = ViewFinder.Companion.findView(this, R.id.tv_date);
        hourText = ViewFinder.Companion.findView(this, R.id.tv_hour);
        dayText = ViewFinder.Companion.findView(this, R.id.tv_day);
        makeupAttenText = ViewFinder.Companion.findView(this, R.id.tv_makeup_atten);
        titleBackLayout = ViewFinder.Companion.findView(this, R.id.fl_common_title_back);
        goToWorkItem = ViewFinder.Companion.findView(this, R.id.clr_goto_work);
        goOffWorkItem = ViewFinder.Companion.findView(this, R.id.clr_gooff_work);
        earlyItem = ViewFinder.Companion.findView(this, R.id.clr_early);
        lateItem = ViewFinder.Companion.findView(this, R.id.clr_late);
        absentItem = ViewFinder.Companion.findView(this, R.id.clr_absent);
        yearHolidayItem = ViewFinder.Companion.findView(this, R.id.clr_year_holiday);

        prevMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        titleBackLayout.setOnClickListener(this);
        makeupAttenText.setOnClickListener(this);

        // Seven columns, one per weekday, matching the Sunday-first layout renderCalendar
        // produces.
        calendarRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        calendarAdapter = new CalendarAdapter(this, calendarDays);
        calendarRecyclerView.setAdapter(calendarAdapter);
        calendarRecyclerView.hasFixedSize();
        calendarRecyclerView.setNestedScrollingEnabled(false);
        calendarAdapter.setOnItemClickListener(new CalendarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Blank padding cells have no date and ignore taps. For a real day the selection
                // moves to this cell only, its detail is requested, and isNormalDay is set for
                // getSelectDayDetailSucc to read: true when the day has no detail or att_flag is
                // "1", otherwise false.
                if (calendarDays.get(position).getDate() != null) {
                    for (CalendarBean calendarBean : calendarDays) {
                        calendarBean.setSelect(false);
                    }
                    selectedPosition = position;
                    calendarDays.get(position).setSelect(true);
                    presenter.loadDayDetail(dateFormat.format(calendarDays.get(position).getDate()), empId);
                    if (calendarDays.get(position).getCalendarDetailBean() != null) {
                        if ("1".equals(calendarDays.get(position).getCalendarDetailBean().getAtt_flag())) {
                            isNormalDay = true;
                        } else {
                            isNormalDay = false;
                        }
                    } else {
                        isNormalDay = true;
                    }


                    // Redraws the selection highlight; the grid contents themselves are unchanged.
                    calendarAdapter.notifyDataSetChanged();
                }
            }
        });

        calendarRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A horizontal move of more than 50 pixels between down and up changes the month;
                // smaller moves do nothing here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 手指第一次接触到屏幕
                        touchStartX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 手指离开屏幕一瞬间
                        float currentX = event.getX();
                        // Example: down at x=300 and up at x=380 gives +80, a right swipe to the
                        // previous month; up at x=220 gives -80 and moves to the next month.
                        if (currentX - touchStartX > 50) {
                            // 手指是向右滑动的，调转到前一个试图
                            monthOffset--;
                            // Same steps as the arrow buttons in onClick: rebuild from
                            // currentCalendar with the new offset, then request that month's
                            // calendar and working-day count.
                            displayCalendar = (Calendar) currentCalendar.clone();
                            displayCalendar.add(Calendar.MONTH, monthOffset);
                            presenter.loadMonthCalendar(monthFormat.format(displayCalendar.getTime()), empId);
                            presenter.loadActDays(empId, monthFormat.format(displayCalendar.getTime()));
                        } else if (currentX - touchStartX < -50) {
                            // 手指是向左滑动的，跳转到下个视图
                            monthOffset++;
                            displayCalendar = (Calendar) currentCalendar.clone();
                            displayCalendar.add(Calendar.MONTH, monthOffset);
                            presenter.loadMonthCalendar(monthFormat.format(displayCalendar.getTime()), empId);
                            presenter.loadActDays(empId, monthFormat.format(displayCalendar.getTime()));
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the grid's own handling,
                // including item taps, still receives it.
                return false;
            }
        });
        ActionProbeHelper.empAttExposureProbe();
    }

    @Override
    public void initData() {
        empInfo = PrefUtils.getEmpInfo();

        // Fixes the reference moment; today and every month offset derive from it.
        currentCalendar = Calendar.getInstance();
        today = currentCalendar.getTime();

        monthText.setText(monthTitleFormat.format(currentCalendar.getTime()));
        // Date.getDay() returns 0 for Sunday, matching the weekdayNames order.
        dateText.setText(weekdayNames[today.getDay()] + " " + slashDateFormat.format(today));

        // Created here, so the tap, swipe and button handlers set up in initView reach presenter
        // only when they fire after this point.
        presenter = new AttendanceCalendarPresenter(this);
        // A passed employee whose id equals the signed-in one is dropped, so the page behaves as
        // the own view with the default title and the makeup button allowed. Any other id switches
        // the title to 员工考勤 and keeps otherEmpData, which blocks the makeup button.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable(EMP_DATA_BEAN) != null) {
            otherEmpData = (AttendanceSummaryBean.EmpDataBean) getIntent().getExtras().getSerializable(EMP_DATA_BEAN);
        }
        if (otherEmpData != null) {
            empId = otherEmpData.getUserId();
            if (empId.equals(PrefUtils.getEmpId())) {
                // 查看别人的考勤，点击自己
                otherEmpData = null;
            } else {
                CommonTitleBar commonTitleBar = ViewFinder.Companion.findView(this, R.id.ctb_title);
                commonTitleBar.setTitle("员工考勤");
            }
        } else {
            // 查看自己的考勤
            empId = PrefUtils.getEmpId();
        }
        // First loads: the current month grid, today's detail, the balance info and the month's
        // working-day count.
        displayCalendar = (Calendar) currentCalendar.clone();
        presenter.loadMonthCalendar(monthFormat.format(displayCalendar.getTime()), empId);
        presenter.loadDayDetail(dateFormat.format(today.getTime()), empId);
        // Without cached employee info the balance request is skipped and an event asks for the
        // info instead; this method does not repeat the request afterwards.
        if (empInfo != null) { // 防止出现 emp_type 传空的情况
            presenter.loadExternalInfo(empId, "tiaoxiu", empInfo.getEmpType());
        } else {
            EventPoster.post(R.id.get_emp_info, null);
        }
        presenter.loadActDays(empId, monthFormat.format(displayCalendar.getTime()));
    }

    /**
     * Rebuilds calendarDays for currentCalendar plus monthOffset and attaches each day's detail.
     * The grid starts on the Sunday on or before the 1st and fills 42 cells (6 weeks); cells
     * outside the month keep a null date. Example: a 30-day month whose 1st is a Wednesday gives
     * DAY_OF_WEEK 4, so it steps back 3 days; the list holds 3 blanks, 30 days and 9 trailing
     * blanks, and 33 cells remain after trimming.
     */
    private void renderCalendar(int monthOffset, List<CalendarDetailBean> listBean) {
        calendarDays.clear();
        displayCalendar = (Calendar) currentCalendar.clone();
        displayCalendar.add(Calendar.MONTH, monthOffset);

        monthText.setText(monthTitleFormat.format(displayCalendar.getTime()));
        Date curDate = displayCalendar.getTime();
        // 当前要展示的月
        displayCalendar.set(Calendar.DATE, 1);
        // 当前要展示的月的1号所在的星期
        int curFirstWeek = displayCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        // 要展示的第一天
        displayCalendar.add(Calendar.DATE, -curFirstWeek);

        // 展示的最多行
        int calendarWeekSize = 6;
        // 展示的最多天数
        int calendarMaxSize = calendarWeekSize * 7;

        // Comparing only the month number is enough, since the 42-day window cannot reach the same
        // month of another year.
        while (calendarDays.size() < calendarMaxSize) {
            Date time = displayCalendar.getTime();
            CalendarBean calendarBean = new CalendarBean();
            // 同一个月的日期
            if (time.getMonth() == curDate.getMonth()) {
                // Marks today if it falls in this month and records its index; for any other month
                // selectedPosition keeps its previous value.
                calendarBean.setDate(time);
                LunarCalendar lunar = new LunarCalendar(displayCalendar);
                calendarBean.setLunar(lunar.toString());
                calendarBean.setSameMonth(true);
                if (time.getDate() == today.getDate() && time.getMonth() == today.getMonth() && time.getYear() == today.getYear()) {
                    calendarBean.setSelect(true);
                    selectedPosition = calendarDays.size();
                }
            }
            calendarDays.add(calendarBean);
            displayCalendar.add(Calendar.DATE, 1);
        }
        // remove the null date item
        for (int i = calendarDays.size() - 1; i >= 0; i--) {
            // Only trailing blanks are dropped; leading blanks stay so that each cell's index % 7
            // still equals its weekday, which getSelectDayDetailSucc relies on.
            if (calendarDays.get(i).getDate() == null) {
                calendarDays.remove(i);
            } else {
                break;
            }
        }

        // Details are matched to cells by comparing the yyyy-MM-dd text of the cell date with
        // workDate; if two details share a date, the later one in the list wins. A null list
        // leaves every cell without detail.
        if (calendarDays != null && listBean != null) {
            for (int j = 0; j < calendarDays.size(); j++) {
                if (calendarDays.get(j).getDate() != null) {
                    for (int i = 0; i < listBean.size(); i++) {
                        if (dateFormat.format(calendarDays.get(j).getDate()).equals(listBean.get(i).getWorkDate())) {
                            calendarDays.get(j).setCalendarDetailBean(listBean.get(i));
                        }
                    }
                }
            }
        }
        // Shows the selection set during this build; the detail rows are not reloaded here.
        calendarAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }


    @Override
    public void getDetailSuccess(List<CalendarDetailBean> list) {
        // Draws the response with the monthOffset current at arrival, not the one the request was
        // made with.
        renderCalendar(monthOffset, list);
    }

    public void getDetailFail() {

    }

    @Override
    public void getSelectDayDetailSucc(AttdanceDayDetailBean attdanceDayDetailBean) {
        // A detail with no user id hides the whole detail block, including the makeup button; the
        // two balance texts stay.
        if (attdanceDayDetailBean.getUser_id() == null) {
            dateText.setVisibility(View.GONE);
            goToWorkItem.setVisibility(View.GONE);
            makeupAttenText.setVisibility(View.GONE);
            goOffWorkItem.setVisibility(View.GONE);
            earlyItem.setVisibility(View.GONE);
            lateItem.setVisibility(View.GONE);
            absentItem.setVisibility(View.GONE);
            yearHolidayItem.setVisibility(View.GONE);
        } else {
            dateText.setVisibility(View.VISIBLE);
            goToWorkItem.setVisibility(View.VISIBLE);
            goOffWorkItem.setVisibility(View.VISIBLE);
            // Without the scheduled date, start and end, the header falls back to a label and the
            // makeup button is hidden.
            if (TextUtils.isEmpty(attdanceDayDetailBean.getWorkDate())
                    || TextUtils.isEmpty(attdanceDayDetailBean.getStart_time())
                    || TextUtils.isEmpty(attdanceDayDetailBean.getEnd_time())) {
                makeupAttenText.setVisibility(View.GONE);
                dateText.setText("规定上下班时间：");
            } else {
                try {
                    // The weekday comes from the grid column, or from today before the grid is
                    // built. The grid column only holds because the grid
                    // starts on a Sunday and keeps its leading blanks. If the time text does not
                    // parse, the previous text stays.
                    dateText.setText(weekdayNames[calendarDays.isEmpty() ? today.getDay() : selectedPosition % 7] + " "
                            + slashDateFormat.format(calendarDays.isEmpty() ? today : calendarDays.get(selectedPosition).getDate()) + "  "
                            + timeFormat.format(dateTimeFormat.parse(attdanceDayDetailBean.getStart_time()))
                            + " - "
                            + timeFormat.format(dateTimeFormat.parse(attdanceDayDetailBean.getEnd_time())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(attdanceDayDetailBean.getAct_start_time()) ||
                        TextUtils.isEmpty(attdanceDayDetailBean.getAct_end_time())) {
                    // 两个打卡时间有一个为空，就是缺卡
                    if (isNormalDay) {
                        makeupAttenText.setVisibility(View.GONE);
                    } else {
                        // The makeup button shows only when a punch is missing, the tapped day was
                        // not normal, and the screen is the own view; when viewing another
                        // employee its visibility is left as it was.
                        if (otherEmpData == null) {
                            // 自己的考勤才可用补录考勤
                            makeupAttenText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // 两个打卡时间都不为空，按正常显示
                    makeupAttenText.setVisibility(View.GONE);
                }
            }

            // An empty punch time means not punched; any text means punched.
            if (TextUtils.isEmpty(attdanceDayDetailBean.getAct_start_time())) {
                goToWorkItem.setTvRight("未打卡");
            } else {
                goToWorkItem.setTvRight("已打卡");
            }
            if (TextUtils.isEmpty(attdanceDayDetailBean.getAct_end_time())) {
                goOffWorkItem.setTvRight("未打卡");
            } else {
                goOffWorkItem.setTvRight("已打卡");
            }

            // Hidden when the minutes are null or exactly "0"; otherwise shown with 分钟 appended,
            // so "15" becomes "15分钟".
            if ("0".equals(attdanceDayDetailBean.getEarly_min())||attdanceDayDetailBean.getEarly_min()==null){//不展示
                earlyItem.setVisibility(View.GONE);
            }else {
                earlyItem.setVisibility(View.VISIBLE);
                earlyItem.setTvRight(attdanceDayDetailBean.getEarly_min()+"分钟");
            }

            if ("0".equals(attdanceDayDetailBean.getLate_min())||attdanceDayDetailBean.getLate_min()==null){//不展示
                lateItem.setVisibility(View.GONE);
            }else {
                lateItem.setVisibility(View.VISIBLE);
                lateItem.setTvRight(attdanceDayDetailBean.getLate_min()+"分钟");
            }

            // Absence days are compared with the exact text "0.0", so only that value or null
            // hides the row.
            if ("0.0".equals(attdanceDayDetailBean.getAbsent_day())||attdanceDayDetailBean.getAbsent_day()==null){//不展示
                absentItem.setVisibility(View.GONE);
            }else {
                absentItem.setVisibility(View.VISIBLE);
                absentItem.setTvRight(attdanceDayDetailBean.getAbsent_day()+"天");
            }

            // Leave row: hidden for null or "0"; otherwise the left label is replaced by the leave
            // type and the right shows the days, so "1.5" becomes "1.5天".
            if ("0".equals(attdanceDayDetailBean.getQj_days()) || attdanceDayDetailBean.getQj_days()==null){//不展示
                yearHolidayItem.setVisibility(View.GONE);
            }else {
                yearHolidayItem.setVisibility(View.VISIBLE);
                yearHolidayItem.setTvLeft(attdanceDayDetailBean.getQj_type());
                yearHolidayItem.setTvRight(attdanceDayDetailBean.getQj_days() + "天");
            }
        }
    }

    public void getSelectDayDetailFail() {

    }

    public void getInfoSuccess(ExternalInfoBean externalInfoBean) {
        // Writes the same text view as getActDaysSucc; whichever response arrives last is what the
        // screen shows.
        dayText.setText(externalInfoBean.getNO_DAYS() == null ? "0" : externalInfoBean.getNO_DAYS());
    }

    public void getInfoFail() {

    }

    @Override
    public void getDayInfoSuccess(ExternalInfoBean externalInfoBean) {
        // Shows REMAINTX plus REMAINSUPTX, a null REMAINSUPTX counting as 0: 3.5 and 1 give "4.5",
        // and 2 and null give "2.0". A null REMAINTX shows "0" whatever REMAINSUPTX holds.
        hourText.setText(externalInfoBean.getREMAINTX() == null ? "0" :
                String.valueOf(externalInfoBean.getREMAINTX().doubleValue()
                        + (externalInfoBean.getREMAINSUPTX() == null ? 0 : externalInfoBean.getREMAINSUPTX().doubleValue())));
    }

    @Override
    public void getActDaysSucc(ActDaysBean response) {
        if (null != response){
            // A null response changes nothing; an empty day count shows "0".
            dayText.setText(TextUtils.isEmpty(response.getAct_days()) ? "0" : response.getAct_days());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The arrow buttons move one month the same way as a swipe; the grid redraws when
        // getDetailSuccess arrives.
        if (id == R.id.iv_prev_month) {
            monthOffset--;
            displayCalendar = (Calendar) currentCalendar.clone();
            displayCalendar.add(Calendar.MONTH, monthOffset);
            presenter.loadMonthCalendar(monthFormat.format(displayCalendar.getTime()), empId);
            presenter.loadActDays(empId, monthFormat.format(displayCalendar.getTime()));
        } else if (id == R.id.iv_next_month) {
            monthOffset++;
            displayCalendar = (Calendar) currentCalendar.clone();
            displayCalendar.add(Calendar.MONTH, monthOffset);
            presenter.loadMonthCalendar(monthFormat.format(displayCalendar.getTime()), empId);
            presenter.loadActDays(empId, monthFormat.format(displayCalendar.getTime()));
        } else if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.tv_makeup_atten) {
            // Opens the makeup-attendance screen by route path, passing no date or employee.
            ARouter.getInstance().build("/todo/ui/AddAttendanceActivity").navigation();
        }

    }
}
