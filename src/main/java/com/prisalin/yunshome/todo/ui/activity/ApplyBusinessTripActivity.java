/*
 * Runs a business-trip application form: it gathers trip time rows, the attendance clerk, the
 * position agent, an optional department manager, traffic and lodging types, text fields and a
 * budget amount, then validates them and submits one RequestApplyTripBean through
 * TripApplyPresenter. Loading runs as a chain. initData asks for the date, employee info and
 * dictionary types. setEmpInfo adds the first time row and checks launch authority.
 * setApplyAuthority then loads the budget balance, and any failure along the way closes the
 * screen. Each time row stores its start, end and day count as tags on its own view. refreshTotals
 * folds those tags into the shared startTime, endTime and totalDays fields, which checkInfo and
 * submitAffair later read. Picks made in other screens come back as EventBus MessageEvents handled
 * by onEvent.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.InputItemView;
import com.prisalin.yunshome.common.ui.widgets.NormalItemView;
import com.prisalin.yunshome.common.ui.widgets.SelectItemView;
import com.prisalin.yunshome.common.utils.AmountUtils;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.MatterBean;
import com.prisalin.yunshome.todo.bean.Oaapplyinfobean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.RequestApplyTripBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.presenter.TripApplyPresenter;
import com.prisalin.yunshome.todo.util.TypeUtils;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.todo.view.ProcessViewHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the presenter's ApplyView, so most later methods are callbacks from
 * TripApplyPresenter. The activity is registered on the default EventBus from initApplyView until
 * onDestroy.
 */
@Instrumented
public class ApplyBusinessTripActivity extends BaseApplyActivity<TripApplyPresenter> implements View.OnClickListener, ApplyView {

    public static final String TAG = ApplyBusinessTripActivity.class.getSimpleName();
    private SelectItemView empSelectView;
    private SelectItemView trafficView;
    private SelectItemView roomView;
    private SelectItemView partnerView;
    private SelectItemView agentView;
    private InputItemView workArrangementView;
    private InputItemView tripReasonView;
    private NormalItemView budgetOrgView; // 责任部门
    private NormalItemView budgetTypeView; // 费用类型
    private SelectItemView budgetThingsView;
    private NormalItemView budgetBalanceView; // 可用金额
    private NormalItemView budgetNumView; // 申请金额
    private NormalItemView costOrgView; // 成本中心
    private NormalItemView costCodeView;

    private LinearLayout affairContainer;
    private TextView startTimeView; // 总开始日期
    private TextView endTimeView; // 总结束日期
    private TextView totalDaysView; // 总出差天数
    private TextView currentTimeView;
    private OptionsPickerView optionsPicker;

    /**
     * Earliest row start and latest row end, as computed by refreshTotals; they stay null until
     * some row has the matching time, and submitAffair sends them as the overall trip dates.
     */
    private String startTime; // 总起始时间
    private String endTime; // 总结束时间
    private TypeGroupDesc.Desc trafficDesc; // 交通类型
    private TypeGroupDesc.Desc roomDesc; // 住宿类型
    private SearchEmpResultBean.EopsBean agentEmp; // 代理人
    private SearchEmpResultBean.EopsBean leaderEmp; // 部门经理
    private SearchEmpResultBean.EopsBean attendanceEmp; // 考勤员

    private MatterBean matter;

    /**
     * Sum of the row day counts, held as String.valueOf(double), for example "3.0". It starts at
     * "0" so that checkAffairRows can parse it before any day is typed.
     */
    private String totalDays = "0"; // 总出差天数
    /**
     * Filled by getTypeGroupSuccess and read by getTypeList. The picker shows these same list
     * objects, so a picked index maps straight onto them.
     */
    private List<TypeGroupDesc.Desc> trafficTypes = new ArrayList<>();
    private List<TypeGroupDesc.Desc> roomTypes = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyBusinessTripActivity.class);
        context.startActivity(intent);
    }

    /**
     * 清空之前的界面直接新开界面
     */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, ApplyBusinessTripActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an instance already in the task is brought forward and
        // everything above it is finished, instead of stacking a second form.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initApplyView, so no events reach the activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread because every branch writes to views. event.data is cast by event
     * type, so each sender must post the matching bean: an EopsBean for the three person types and
     * a MatterBean for the matter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // 选择 考勤员
        if (event.type == R.id.select_emp) {
            attendanceEmp = (SearchEmpResultBean.EopsBean) event.data;
            empSelectView.setText(attendanceEmp.getEmpName());
        } else if (event.type == R.id.select_leader) { // 选择部门经理
            leaderEmp = (SearchEmpResultBean.EopsBean) event.data;
            partnerView.setText(leaderEmp.getEmpName());
        } else if (event.type == R.id.select_agent) { // 选择代理人
            agentEmp = (SearchEmpResultBean.EopsBean) event.data;
            agentView.setText(agentEmp.getEmpName());
        } else if (event.type == R.id.select_matter) {
            // Choosing a matter replaces the budget balance. It reloads the trip cost with the
            // matter's code instead of the default code that setApplyAuthority and resetAll use.
            matter = (MatterBean) event.data;
            budgetThingsView.setText(matter.getZxmms());
            presenter.loadTripCost("oa_ccsq_hqys", mEmpInfoBean.getZkostl(), "ACC120107", matter.getZxmbm());
        }
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_business_trip;
    }

    @Override
    public void initApplyView() {
        // Registration happens here, before any selection screen can be opened from the click
        // handlers bound below.
        EventBus.getDefault().register(this);
        empSelectView = ViewFinder.find(this, R.id.siv_select_emp);
        trafficView = ViewFinder.find(this, R.id.siv_traffic);
        roomView = ViewFinder.find(this, R.id.siv_room);
        partnerView = ViewFinder.find(this, R.id.siv_partner);
        agentView = ViewFinder.find(this, R.id.siv_agent);
        workArrangementView = ViewFinder.find(this, R.id.iiv_work_arrangement);
        tripReasonView = ViewFinder.find(this, R.id.iiv_trip_reason);
        budgetOrgView = ViewFinder.find(this, R.id.niv_budget_org);
        budgetTypeView = ViewFinder.find(this, R.id.niv_budget_type);
        budgetThingsView = ViewFinder.find(this, R.id.siv_budget_things);
        budgetBalanceView = ViewFinder.find(this, R.id.niv_budget_balance);
        budgetNumView = ViewFinder.find(this, R.id.niv_budget_num);
        costCodeView = ViewFinder.find(this, R.id.niv_cost_code);
        costOrgView = ViewFinder.find(this, R.id.niv_cost_org);
        affairContainer = ViewFinder.find(this, R.id.ll_add_affair_content);
        startTimeView = ViewFinder.find(this, R.id.tv_trip_start_time);
        endTimeView = ViewFinder.find(this, R.id.tv_trip_end_time);
        totalDaysView = ViewFinder.find(this, R.id.tv_trip_time_total);


        empSelectView.setOnClickListener(this);
        trafficView.setOnClickListener(this);
        roomView.setOnClickListener(this);
        partnerView.setOnClickListener(this);
        agentView.setOnClickListener(this);
        budgetThingsView.setOnClickListener(this);
        // The add-row control has no field. Its click is dispatched by id in onClick, like the
        // other views.
        ViewFinder.find(this, R.id.ll_add_affair).setOnClickListener(this);
        ((CommonTitleBar) ViewFinder.find(this, R.id.ctb_apply_promotion)).setOnBackClickListener(this);

    }

    @Override
    public void initData() {
        presenter = new TripApplyPresenter(this);
        // The date loaded here becomes selectedDate. Until it arrives, showDatePicker returns
        // without opening anything.
        presenter.loadCurrentDate();

        // If the base class already holds employee info, setup continues at once. Otherwise
        // setEmpInfo runs later, when the presenter delivers the info.
        if (mEmpInfoBean != null) {
            setEmpInfo(mEmpInfoBean);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }

        // One request loads traffic types, lodging types and a third group. getTypeGroupSuccess
        // only reads the first two.
        presenter.loadDictTypes("YD_XZ_JTLX,YD_XZ_ZSLX,ABF_SECURITYLEVEL");
    }

    @Override
    public void setEmpInfo(EmpInfoBean empInfo) {
        super.setEmpInfo(empInfo);
        costCodeView.setText(empInfo.getZkostl());
        costOrgView.setText(empInfo.getKostlName());
        budgetOrgView.setText(empInfo.getOrgname());
        // The expense type and the default matter label are fixed here. resetAll puts back the
        // same matter label, and submitAffair sends both labels as shown.
        budgetTypeView.setText("差旅费");
        budgetThingsView.setText("不区分事项");

        // The first row is added only after employee info exists. That row has no delete button,
        // so the form keeps at least one row.
        addAffairItem(true);

        presenter.checkApplyAuthority("oa_ccsq_fqqx", PrefUtils.getEmpId(), PrefUtils.getOrgId());

    }

    @Override
    public void setApplyAuthority(String flag) {
        // Only the flag "1" grants access and loads the default budget balance. Any other value,
        // including null, shows a dialog that cannot be cancelled and whose single button finishes
        // the activity.
        if ("1".equals(flag)) {
            presenter.loadTripCost("oa_ccsq_hqys", mEmpInfoBean.getZkostl(), "ACC120107", "PR0201");
        } else {
            CommonDialog commonDialog = CommonDialog.create(this);
            commonDialog.setContent("没有出差流程发起权限");
            commonDialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
                @Override
                public void onClick(CommonDialog dialog, View view) {
                    ApplyBusinessTripActivity.this.finish();
                }
            });
            commonDialog.showWithCancelable(false);
        }
    }

    @Override
    public void getApplyAuthorityFailed() {
        CommonDialog commonDialog = CommonDialog.create(this);
        commonDialog.setContent("获取出差流程发起权限失败");
        commonDialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
            @Override
            public void onClick(CommonDialog dialog, View view) {
                ApplyBusinessTripActivity.this.finish();
            }
        });
        commonDialog.showWithCancelable(false);
    }

    @Override
    public void setTripCostInfo(TripCostBean tripCostBean) {
        // An empty balance is shown as an empty string. checkInfo then stops submission with its
        // "balance empty" toast.
        budgetBalanceView.setText(TextUtils.isEmpty(tripCostBean.getResultData().getZyssj()) ? "" : tripCostBean.getResultData().getZyssj());
    }

    @Override
    public void getTripCostInfoFailed() {
        ToastUtils.show("获取预算信息失败");
        // Without budget data the form cannot be checked against a balance, so the screen closes.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ApplyBusinessTripActivity.class);
        // Fast repeat clicks are dropped. The two tracking calls still run before the early
        // return, so each onClickEventEnter is matched by an end call on every path.
        if (ClickFilter.isFastClick(view)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        super.onClick(view);
        int id = view.getId();

        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.siv_traffic || id == R.id.siv_room) {
            showTypePicker(id);
        } else if (id == R.id.siv_select_emp) { //选择考勤员
            SelectEmpActivity.start(this, 0);
        } else if (id == R.id.siv_partner) { // 选择部门经理
            SelectEmpActivity.start(this, 1);
        } else if (id == R.id.siv_agent) { // 选择代理人
            // The three person pickers share one screen and differ only by the integer passed in.
            // Their results come back through onEvent.
            SelectEmpActivity.start(this, 11);
        } else if (id == R.id.ll_add_affair) { // 添加一条出差时间
            addAffairItem(false);
        } else if (id == R.id.siv_budget_things) {
            SelectMatterActivity.start(this, null);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        // Lists are appended to, not replaced. If a key is missing or its list is empty, that type
        // list stays empty, and picking from it later does nothing because onOptionsSelect returns
        // early.
        List<TypeGroupDesc.Desc> descList = typeDescList.get("YD_XZ_JTLX");
        if (CollectionUtils.isNotEmpty(descList)) {
            trafficTypes.addAll(descList);
        }

        descList = typeDescList.get("YD_XZ_ZSLX");
        if (CollectionUtils.isNotEmpty(descList)) {
            roomTypes.addAll(descList);
        }

    }

    /**
     * A new picker is built on every click and stored in optionsPicker. The custom confirm
     * button's listener reaches the picker through that field, because the builder chain is still
     * running when the layout is created.
     */
    private void showTypePicker(int id) {
        (optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The list is looked up again at select time and is the same object passed to
                // setPicker below. options1 therefore indexes the row the user saw, and only the
                // first wheel is used.
                List<TypeGroupDesc.Desc> types = getTypeList(id);
                if (types.isEmpty()) {
                    return;
                }
                TypeGroupDesc.Desc desc = types.get(options1);
                String value = desc.getDICTNAME();
                if (id == R.id.siv_traffic) {
                    trafficView.setText(value);
                    trafficDesc = desc;
                } else if (id == R.id.siv_room) {
                    roomView.setText(value);
                    roomDesc = desc;
                }

            }
        }).setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                View finishView = ViewFinder.findIn(v, R.id.tv_affair_sure);
                finishView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, ApplyBusinessTripActivity.class);
                        // returnData is what fires onOptionsSelect with the current wheel
                        // position. Without it, confirming would close the picker and record
                        // nothing.
                        optionsPicker.dismiss();
                        optionsPicker.returnData();
                        MethodInfo.onClickEventEnd();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }).isDialog(false)
                .setDividerColor(getResources().getColor(R.color.colorTransparent)).setLineSpacingMultiplier(2.0f) // 设置两横线之间的间隔倍数
                .setItemVisibleCount(7) // 设置几个可见item
                .setOutSideCancelable(true).build()).setPicker(getTypeList(id));

        // 修改 Dialog 的样式
        Dialog mDialog = optionsPicker.getDialog();
        // The window styling applies only when the picker has a dialog with a window. Otherwise it
        // is skipped and show() uses the default display.
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim); // 添加动画
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f); // 背景透明度 (除mPickerView之外的地方)
            }
        }
        optionsPicker.show();
    }

    /**
     * Any id other than the two type rows gets a fresh empty list, so a stray id shows an empty
     * picker.
     */
    private List<TypeGroupDesc.Desc> getTypeList(int id) {
        if (id == R.id.siv_traffic) {
            return trafficTypes;
        } else if (id == R.id.siv_room) {
            return roomTypes;
        }
        return new ArrayList<>();

    }

    /**
     * Each row keeps its data in tags on its own inflated view (time_start, time_end, count_day).
     * refreshTotals, showDatePicker and submitAffair all read those tags, so the row view is the
     * single store for that row. Rows after the first get a 5 dp top margin and a working delete
     * button.
     */
    private void addAffairItem(boolean isFirst) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_holiday_affair_time, null);

        TextView tvStartTime = ViewFinder.findIn(view, R.id.tv_start_time);
        TextView tvEndTime = ViewFinder.findIn(view, R.id.tv_end_time);
        EditText etAffairDay = ViewFinder.findIn(view, R.id.et_affair_day);
        // Each row gets its own watcher bound to its view, with a step of 0.5, so day counts must
        // be multiples of half a day.
        DayTextWatcher dayTextWatcher = new DayTextWatcher(view, 0.5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isFirst) {
            ViewFinder.findIn(view, R.id.iv_holiday_affair_delete).setVisibility(View.GONE);
        } else {
            params.topMargin = DensityUtils.dp2px(this, 5.0f);
        }

        // 移除
        ViewFinder.findIn(view, R.id.iv_holiday_affair_delete).setOnClickListener(v -> {
            // Removing a row drops its tags with it, and the totals are recomputed right away so
            // the summary does not count the deleted row.
            affairContainer.removeView(view);
            refreshTotals();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 开始时间
        ViewFinder.findIn(view, R.id.rl_select_start_time).setOnClickListener(v -> {
            // currentTimeView is shared across rows. It is set to this row's text view just before
            // the picker opens, and the picker callback reads it, so only one picker may be
            // pending at a time.
            currentTimeView = tvStartTime;
            tvStartTime.setTag("start");
            showDatePicker(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 结束时间
        ViewFinder.findIn(view, R.id.rl_select_end_time).setOnClickListener(v -> {
            currentTimeView = tvEndTime;
            tvEndTime.setTag("end");
            showDatePicker(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        etAffairDay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The watcher is attached when the field first gains focus, not when the row
                    // is built. Text placed in the field before that does not reach count_day.
                    etAffairDay.addTextChangedListener(dayTextWatcher);
                }
            }
        });

        // 加上布局规则
        view.setLayoutParams(params);
        affairContainer.addView(view);
    }

    private void showDatePicker(View view) {
        // Nothing opens until loadCurrentDate has delivered selectedDate.
        if (null == selectedDate) {
            return;
        }
        // The default time depends on the side and the employee type. Start is 9:00 for type one
        // and 8:30 for others; end is 18:00 for type one and 17:30 for others. All four use
        // selectedDate as the date.
        Calendar calendar;
        if ("start".equals(currentTimeView.getTag())) {
            if (mEmpInfoBean != null && TypeUtils.isTypeOne(mEmpInfoBean.getEmpType())) {
                calendar = DatePickerUtil.buildCalendar(selectedDate, 9, 0);
            } else {
                calendar = DatePickerUtil.buildCalendar(selectedDate, 8, 30);
            }
        } else {
            if (mEmpInfoBean != null && TypeUtils.isTypeOne(mEmpInfoBean.getEmpType())) {
                calendar = DatePickerUtil.buildCalendar(selectedDate, 18, 0);
            } else {
                calendar = DatePickerUtil.buildCalendar(selectedDate, 17, 30);
            }
        }
        DatePickerUtil.showTimeDialog(this, null, null, calendar, true, 0, date -> {
            // The formatted date-time is split on spaces. The first two parts are shown on
            // separate lines in the row's text view, while the tags keep the full formatted string
            // for comparisons.
            String[] time = DateUtils.formatDateTime(date).split(" ");
            if ("start".equals(currentTimeView.getTag())) {
                String endTime = (String) view.getTag(R.id.time_end);
                // The new start is compared with this row's stored end, if there is one. When it
                // falls after that end, a toast is shown and the return leaves both the tag and
                // the displayed text unchanged.
                if (null != endTime && DateUtils.isAfter(DateUtils.formatDateTime(date), endTime)) {
                    ToastUtils.show("开始时间不能晚于结束时间");
                    return;
                }
                view.setTag(R.id.time_start, DateUtils.formatDateTime(date));
                refreshTotals();

            } else {
                String startTime = (String) view.getTag(R.id.time_start);
                // This mirrors the start check: an end before the row's stored start is rejected
                // and nothing is stored. Other rows are not checked against this one.
                if (null != startTime && DateUtils.isAfter(startTime, DateUtils.formatDateTime(date))) {
                    ToastUtils.show("结束时间不能早于开始时间");
                    return;
                }
                view.setTag(R.id.time_end, DateUtils.formatDateTime(date));
                refreshTotals();
            }
            // The text is updated only after the tag is stored and the totals are refreshed.
            // checkAffairRows looks at this text, so a rejected pick leaves the row failing
            // validation.
            currentTimeView.setText(time[0] + "\n" + time[1]);
        });
    }


    /**
     * Scans every row and takes the earliest time_start, the latest time_end and the sum of
     * count_day, skipping missing tags. For example, rows with counts "1.5" and "2" give totalDays
     * "3.5". A row with only a start still moves the overall start. With no rows set, start and
     * end stay null and the day total is "0.0".
     */
    private void refreshTotals() {

        int count = affairContainer.getChildCount();
        String start = null;
        String end = null;
        double day = 0;

        for (int i = 0; i < count; i++) {
            View view = affairContainer.getChildAt(i);
            if (null != view.getTag(R.id.time_start)) {
                String timeStart = (String) view.getTag(R.id.time_start);
                if (null == start) {
                    start = timeStart;
                } else {
                    // When isAfter(start, timeStart) is true, the row's start is earlier and
                    // replaces the running minimum.
                    start = DateUtils.isAfter(start, timeStart) ? timeStart : start;
                }
            }
            if (null != view.getTag(R.id.time_end)) {
                String timeEnd = (String) view.getTag(R.id.time_end);
                if (null == end) {
                    end = timeEnd;
                } else {
                    // The running maximum is kept when it is after the row's end. Otherwise the
                    // row's end replaces it.
                    end = DateUtils.isAfter(end, timeEnd) ? end : timeEnd;
                }
            }

            if (null != view.getTag(R.id.count_day)) {
                double tempDay = Double.parseDouble((String) view.getTag(R.id.count_day));
                day += tempDay;
            }
        }

        totalDays = String.valueOf(day);
        this.startTime = start;
        this.endTime = end;
        startTimeView.setText(startTime);
        endTimeView.setText(endTime);
        // The summary label gets a "天" suffix, for example "3.5天". resetAll writes "- 天" instead.
        totalDaysView.setText(totalDays + "天");
    }

    @Override
    public void resetAll() {
        // Removing all rows drops every row tag. A new first row is added without a delete button,
        // as at start-up.
        affairContainer.removeAllViews();
        addAffairItem(true);

        startTimeView.setText("");
        endTimeView.setText("");
        totalDaysView.setText("- 天");

        attendanceEmp = null;
        leaderEmp = null;
        agentEmp = null;

        empSelectView.setText("");
        partnerView.setText("");
        agentView.setText("");
        // The balance is reloaded with the default code because the matter is cleared back to its
        // default label just below.
        presenter.loadTripCost("oa_ccsq_hqys", mEmpInfoBean.getZkostl(), "ACC120107", "PR0201");

        budgetNumView.setText("");
        matter = null;
        budgetThingsView.setText("不区分事项");

        tripReasonView.setContent("");
        workArrangementView.setContent("");

        trafficDesc = null;
        roomDesc = null;
        trafficView.setText("");
        roomView.setText("");

    }

    @Override
    public boolean checkInfo() {
        // Checks run in a fixed order and stop at the first failure, showing a single toast. Times
        // are checked first, then people and types, then text, then budget. The department manager
        // is optional: submitAffair sends empty strings when none is chosen.
        if (!checkAffairRows()) {
            return false;
        }

        if (null == attendanceEmp) {
            ToastUtils.show("请选择考勤员");
            return false;
        }

        if (null == trafficDesc) {
            ToastUtils.show("请选择交通类型");
            return false;
        }

        if (null == roomDesc) {
            ToastUtils.show("请选择住宿类型");
            return false;
        }

        if (null == agentEmp) {
            ToastUtils.show("请职位代理人");
            return false;
        }

        if (TextUtils.isEmpty(workArrangementView.getContent())) {
            ToastUtils.show("请填写出差前岗位工作安排");
            return false;
        }

        if (TextUtils.isEmpty(tripReasonView.getContent())) {
            ToastUtils.show("请填写出差原因");
            return false;
        }

        if (TextUtils.isEmpty(budgetBalanceView.getText())) {
            ToastUtils.show("该事项余额信息为空");
            return false;
        }

        if (TextUtils.isEmpty(budgetNumView.getText())) {
            ToastUtils.show("请填写申请金额");
            return false;
        }

        // Both values are parsed as doubles from the views. The amount may equal the balance; for
        // example, applying for 500 with a balance of 500 passes, but 500.01 is rejected.
        double num = Double.parseDouble(budgetNumView.getText());
        double balance = Double.parseDouble(budgetBalanceView.getText());

        if (num > balance) {
            ToastUtils.show("申请金额超出部门预算余额");
            return false;
        }

        return true;
    }

    /**
     * Each row is checked through its displayed texts and its day field, not its tags. The first
     * empty one gives a 1-based row number in the toast, so the second row reports as row 2.
     */
    private boolean checkAffairRows() {
        int count = affairContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = affairContainer.getChildAt(i);
            TextView tvStartTime = ViewFinder.findIn(view, R.id.tv_start_time);
            TextView tvEndTime = ViewFinder.findIn(view, R.id.tv_end_time);
            EditText etDay = ViewFinder.findIn(view, R.id.et_affair_day);

            if (TextUtils.isEmpty(tvStartTime.getText())) {
                ToastUtils.show("第" + (i + 1) + "条请选择开始时间");
                return false;
            }

            if (TextUtils.isEmpty(tvEndTime.getText())) {
                ToastUtils.show("第" + (i + 1) + "条请选择结束时间");
                return false;
            }

            if (TextUtils.isEmpty(etDay.getText())) {
                ToastUtils.show("请填写第" + (i + 1) + "条时间");
                return false;
            }
        }

        // The total must be a whole number or exactly 0.5. For example, "3.0" and "0.5" pass,
        // while "1.5" and "3.5" are rejected even though each row is a valid half-day multiple.
        double totalDays = Double.parseDouble(this.totalDays);
        if (totalDays != (int) totalDays && totalDays != 0.5) {
            ToastUtils.show("出差天数为1天或1天的倍数以及0.5天");
            return false;
        }

        return true;
    }

    /**
     * Dereferences attendanceEmp, agentEmp, roomDesc and trafficDesc without null checks, so it
     * relies on checkInfo having returned true. The request has five parts: main record, applicant
     * basics, application details, one budget line, and files plus time rows. It is sent with the
     * flow code "travelApply".
     */
    @Override
    public void submitAffair() {
        RequestApplyTripBean bean = new RequestApplyTripBean();
        // 1.主表
        Oaapplyinfobean oaapplyinfobean = new Oaapplyinfobean();
        // The relation id is the current epoch milliseconds as a string, so two submissions in the
        // same millisecond would share it.
        oaapplyinfobean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        oaapplyinfobean.setFaqiSource("app_yunhome_android_faqi");
        bean.setOaapplyinfo(oaapplyinfobean);

        // 2. 基本信息
        RequestApplyTripBean.Ydtbmbasebean ydtbmbasebean = new RequestApplyTripBean.Ydtbmbasebean();
        ydtbmbasebean.setHandlerid(mEmpInfoBean.getUserid());
        ydtbmbasebean.setHandlername(mEmpInfoBean.getEmpname());
        ydtbmbasebean.setApplyuserid(mEmpInfoBean.getUserid());
        ydtbmbasebean.setApplyusername(mEmpInfoBean.getEmpname());
        ydtbmbasebean.setApplyoid(mEmpInfoBean.getOrgid());
        ydtbmbasebean.setApplyoname(mEmpInfoBean.getOrgname());
        ydtbmbasebean.setApplyunit(mEmpInfoBean.getCompanyname());
        ydtbmbasebean.setApplypid(mEmpInfoBean.getPosition());
        ydtbmbasebean.setApplypname(mEmpInfoBean.getPosiname());
        ydtbmbasebean.setPost(mEmpInfoBean.getYdDuties());
        // The application date is the server-provided selectedDate loaded in initData, not the
        // device clock.
        ydtbmbasebean.setAppdate(DateUtils.formatDate(selectedDate));
        ydtbmbasebean.setAttendid(attendanceEmp.getEmpId());
        ydtbmbasebean.setAttendname(attendanceEmp.getEmpName());
        ydtbmbasebean.setCompId(mEmpInfoBean.getOrgCode());
        ydtbmbasebean.setCostcenter(mEmpInfoBean.getKostlName());
        ydtbmbasebean.setDocType("CK");
        ydtbmbasebean.setGenuscostcenter(mEmpInfoBean.getZkostl());
        bean.setYdtbmbase(ydtbmbasebean);

        // 3. 申请信息
        RequestApplyTripBean.Ydtbmbnapplybean ydtbmbnapplybean = new RequestApplyTripBean.Ydtbmbnapplybean();
        ydtbmbnapplybean.setAgentId(agentEmp.getEmpId());
        ydtbmbnapplybean.setAgentName(agentEmp.getEmpName());
        ydtbmbnapplybean.setApplymoney(budgetNumView.getText()); //申请金额
        // The amount is sent both as entered and in Chinese capital form, both taken from the same
        // view text.
        ydtbmbnapplybean.setApplymoneydx(AmountUtils.toChineseUpper(budgetNumView.getText()));
        ydtbmbnapplybean.setStartdate(startTime); //出差开始时间
        ydtbmbnapplybean.setEnddate(endTime); //出差结束时间
        ydtbmbnapplybean.setLivetype(roomDesc.getDICTID()); //住宿类型
        ydtbmbnapplybean.setManagerId(leaderEmp == null ? "" : leaderEmp.getEmpId()); //部门经理id
        ydtbmbnapplybean.setPost(leaderEmp == null ? "" : leaderEmp.getYdSecurityLevel()); // 职位级别

        ydtbmbnapplybean.setPostwork(workArrangementView.getContent()); // 岗位安排
        ydtbmbnapplybean.setReason(tripReasonView.getContent());//出差原因
        ydtbmbnapplybean.setTraffictype(trafficDesc.getDICTID());//交通类型
        // This sends the summed total from refreshTotals as a string such as "3.0", not the text
        // typed into any row.
        ydtbmbnapplybean.setTravelDays(totalDays);//总出差天数
        ydtbmbnapplybean.setOtherpeop(leaderEmp == null ? "" : leaderEmp.getEmpName());//同行人员
        bean.setYdtbmbnapply(ydtbmbnapplybean);

        // 4. 预算信息
        RequestApplyTripBean.YdTbmBnBudgetsbean ydTbmBnBudgetsbean = new RequestApplyTripBean.YdTbmBnBudgetsbean();
        ydTbmBnBudgetsbean.setApplymoney(budgetNumView.getText());
        ydTbmBnBudgetsbean.setApplyuserid(mEmpInfoBean.getUserid());
        ydTbmBnBudgetsbean.setApplyusername(mEmpInfoBean.getEmpname());
        ydTbmBnBudgetsbean.setBudgetAmt(budgetBalanceView.getText());
        ydTbmBnBudgetsbean.setDept(mEmpInfoBean.getKostlName());
        ydTbmBnBudgetsbean.setDeptId(mEmpInfoBean.getOrgCode());
        ydTbmBnBudgetsbean.setMatter(budgetThingsView.getText());
        ydTbmBnBudgetsbean.setOrderNo("1");
        ydTbmBnBudgetsbean.setRcje(budgetBalanceView.getText());
        ydTbmBnBudgetsbean.setSubject(budgetTypeView.getText());
        ydTbmBnBudgetsbean.setZkmbm("ACC120107");
        // With no matter chosen, the code is sent empty while the matter label stays at the
        // default text.
        ydTbmBnBudgetsbean.setZxmbm(matter != null ? matter.getZxmbm() : "");
        List<RequestApplyTripBean.YdTbmBnBudgetsbean> list = new ArrayList<>();
        list.add(ydTbmBnBudgetsbean);
        bean.setYdTbmBnBudgets(list);


        // 5.附件
        bean.setFiles(getFiles());


        // 6.出差间隔
        List<RequestApplyTripBean.Ydxzchuchailistbean> ydxzchuchailistbeanList = new ArrayList<>();
        int count = affairContainer.getChildCount();
        // One entry per row, in container order, with a 1-based orderNo. A row missing a tag
        // leaves that field unset in its entry.
        for (int i = 0; i < count; i++) {
            RequestApplyTripBean.Ydxzchuchailistbean ydxzchuchailistbean = new RequestApplyTripBean.Ydxzchuchailistbean();
            View view = affairContainer.getChildAt(i);
            if (null != view.getTag(R.id.time_start)) {
                String timeStart = (String) view.getTag(R.id.time_start);
                ydxzchuchailistbean.setCcStartDate(timeStart);
            }
            if (null != view.getTag(R.id.time_end)) {
                String timeEnd = (String) view.getTag(R.id.time_end);
                ydxzchuchailistbean.setCcEndDate(timeEnd);
            }

            if (null != view.getTag(R.id.count_day)) {
                String day = (String) view.getTag(R.id.count_day);
                ydxzchuchailistbean.setTravelDays(day);
            }
            ydxzchuchailistbean.setOrderNo(i + 1);
            ydxzchuchailistbeanList.add(ydxzchuchailistbean);
        }
        bean.setYdxzchuchailist(ydxzchuchailistbeanList);

        bean.setFlowcode("travelApply");

        presenter.submit(bean);
    }

    /**
     * This screen does not use the extra employee info, so the callback does nothing.
     */
    @Override
    public void setEmpExtraInfo(EmpInfoBean empInfo) {

    }

    @Override
    public void submitSuccess() {
        // The loading state is cleared before finishing. On failure it is also cleared, but the
        // form stays open for another attempt.
        hideLoading();
        ToastUtils.show("出差申请提交成功");
        finish();
    }

    @Override
    public void submitFailed(String message) {
        hideLoading();
        // A server message is shown when present. Otherwise a generic failure text is shown.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show("出差申请失败");
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void checkParentingVacationSuccess() {
        // The callbacks from here to showJobTypeView are ApplyView hooks this form does not handle
        // itself. Each one only forwards to the matching ProcessViewHelper call with this
        // activity.
        ProcessViewHelper.initView(this);
    }

    @Override
    public void checkPositionFailed() {
        // Passes this activity to the helper and does nothing else.
        ProcessViewHelper.checkApplyAuthority(this);

    }

    @Override
    public void checkPositionSuccess() {
        ProcessViewHelper.checkParenting(this);
    }

    @Override
    public void getApplyWorkOvertimeAuthorityFailed() {
        // Passes this activity to the helper and does nothing else.
        ProcessViewHelper.loadTypeGroup(this);
    }


    @Override
    public void getAttendanceDateError() {
        ProcessViewHelper.loadApplyAuthority(this);
    }

    @Override
    public void getDateFailed() {
        ProcessViewHelper.loadEmpInfo(this);
    }

    @Override
    public void setApplyWorkOvertimeAuthority(String zwlb, String zhiwjc) {
        // Both strings are passed to the helper unchanged.
        ProcessViewHelper.showSubmitResult(this, zwlb, zhiwjc);

    }

    @Override
    public void setAttendanceDate(AttendanceDateBean dateBean, String departStartTag, String departEndTag) {
        // The bean and both tags are passed to the helper unchanged.
        ProcessViewHelper.showAttendanceDate(this, dateBean, departStartTag, departEndTag);

    }

    @Override
    public void setLongTimeData(Object longTimeData) {
        ProcessViewHelper.showLongTimeData(this, longTimeData);

    }

    @Override
    public void setPostInfo(PostBean.PostItemBean itemBean) {
        ProcessViewHelper.showPostInfo(this, itemBean);

    }

    @Override
    public void setSalary(String salarySection, int level) {
        // The section and level are passed to the helper unchanged.
        ProcessViewHelper.showSalary(this, salarySection, level);

    }

    @Override
    public void setSameTeamFalse() {
        ProcessViewHelper.reloadProcessDetail(this);

    }

    @Override
    public void setSameTeamTrue() {
        ProcessViewHelper.submitForm(this);

    }

    @Override
    public void setSupplyChainFlag(boolean flag) {
        // The flag is passed to the helper unchanged.
        ProcessViewHelper.showSupplyChainFlag(this, flag);

    }


    @Override
    public void setYearHolidayInfo(ExternalInfoBean externalInfoBean) {
        ProcessViewHelper.showYearHolidayInfo(this, externalInfoBean);
    }

    @Override
    public void showJobTypeView() {
        // Passes this activity to the helper and does nothing else.
        ProcessViewHelper.hideLoadingView(this);
    }


    /**
     * 校验天数为 multiple 的倍数，并记录到所在条目的 tag 上
     */
    class DayTextWatcher implements TextWatcher {

        /**
         * The row this watcher writes count_day into. A watcher never touches another row.
         */
        private View view;

        /**
         * The step every day count must divide into, 0.5 for the rows built in addAffairItem.
         */
        private double multiple;

        public DayTextWatcher(View view, double mul) {
            this.view = view;
            this.multiple = mul;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Clearing the field removes count_day. Otherwise a leading dot gets a "0" in front, a
         * value that is not a multiple is cleared with a toast, and a valid value is stored as
         * count_day. Totals are refreshed only on the empty and valid paths.
         */
        @Override
        public void afterTextChanged(Editable s) {

            LogDispatcher.debug(ApplyBusinessTripActivity.TAG, s.toString().trim());
            String temp = s.toString().trim();
            if (TextUtils.isEmpty(temp)) {
                view.setTag(R.id.count_day, null);
            } else {
                int posDot = temp.indexOf(".");

                if (posDot == 0) {
                    // Inserting into the Editable fires afterTextChanged again with, for example,
                    // "0.5". The return stops this outer call from acting on the text it has just
                    // replaced.
                    s.insert(0, "0");
                    return;
                }

                // A remainder check on the parsed value: "2.5" % 0.5 is 0 and is kept, while "0.3"
                // % 0.5 is 0.3, so the field is cleared.
                if (new BigDecimal(Double.parseDouble(s.toString()) % multiple).floatValue() != 0) {
                    ToastUtils.show("请假时间必须为" + multiple + "的倍数");
                    // Clearing the text fires this method again with an empty string. That nested
                    // call removes count_day and refreshes the totals.
                    s.clear();
                    return;
                }

                view.setTag(R.id.count_day, s.toString().trim());
            }

            refreshTotals();
        }
    }

}
