/*
 * Runs the overtime application form: it checks that the user may apply, loads the server date and
 * employee details, lets the user build one or more overtime time rows, and submits them with
 * attached files. initData starts a presenter chain (authority → current date → setDate → employee
 * info → setEmpInfo), and setEmpInfo adds the first row. Each row is an inflated view in
 * timeContainer that keeps its values as view tags (time_start, time_end, et_affair_day, tv_type,
 * follow_time); refreshTotal, the input checks and submitAffair all read these tags back. Employee
 * type and overtime type must be chosen before times, and changing either rebuilds the rows.
 * Submitting uploads every file first, and uploadFileSuccess sends the form once the last upload
 * is counted; with no files the form is sent at once.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.InputItemView;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.RoundingUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.ProcessDescBean;
import com.prisalin.yunshome.todo.bean.RequestWorkOvertimeBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.bean.UploadFileResultBean;
import com.prisalin.yunshome.todo.presenter.WorkOvertimePresenter;
import com.prisalin.yunshome.todo.ui.widget.ProcessDescView;
import com.prisalin.yunshome.todo.ui.widget.process.AnnexView;
import com.prisalin.yunshome.todo.ui.widget.process.SelectPictureView;
import com.prisalin.yunshome.todo.util.TypeUtils;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.todo.view.ProcessViewHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the click listener for its own views and as the ApplyView the presenter reports
 * back to, so most methods below are presenter callbacks, not user actions.
 */
@Instrumented
public class ApplyWorkOvertimeActivity extends BaseMvpActivity<WorkOvertimePresenter> implements View.OnClickListener, ApplyView {

    private static final String TAG = ApplyWorkOvertimeActivity.class.getSimpleName();

    private TextView empTypeView;
    private TextView overtimeTypeView;
    private LinearLayout timeContainer;
    private InputItemView reasonInputView;
    private TextView empNameView;
    private TextView empNoView;
    private TextView empJobView;
    private TextView empOrgView;
    private TextView empOrgFullView;
    private TextView attendanceDateView;
    private CommonTitleBar titleBar;
    private RelativeLayout selectEmpTypeLayout;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView totalHourView;
    /**
     * Row whose start or end picker was opened last; setAttendanceDate and the hour-field watcher
     * read and write its tags, so it must be set before any attendance lookup starts.
     */
    private View currentItemView;
    /**
     * Start or end label of the row being edited; its tag, "start" or "end", picks the branch in
     * the showTimePicker callback.
     */
    private TextView currentTimeView;
    private TextView longDescView;
    private AnnexView annexView;
    private SelectPictureView selectPictureView;

    /**
     * Attendance clerk chosen in SelectEmpActivity and delivered through onEvent; it stays null
     * until then and is cleared together with selectedEmpView in resetAll, so the non-empty text
     * check in checkInput guards its use in submitAffair.
     */
    private SearchEmpResultBean.EopsBean checkEmp;
    private TextView selectedEmpView;
    /**
     * -1 while no employee type is chosen, 0 for operational, 1 for non-operational; the value
     * equals the index in empTypeList and is sent as isopt.
     */
    private int empKind = -1;

    private EmpInfoBean empInfo;
    /**
     * Starts at the device clock but is replaced by the server date in setDate; it is the base for
     * default picker times and for the 72-hour and not-before-application rules.
     */
    private Long applyTime = new Date().getTime();
    /**
     * Maps each uploaded file name to the path returned by the server; insertion order is kept so
     * getFiles lists files in upload-completion order.
     */
    public LinkedHashMap<String, String> mFileMaps = new LinkedHashMap<>();
    /**
     * Counts successful uploads in the current submit; uploadFileSuccess compares it with
     * totalFileCount to decide when to send the form.
     */
    private int uploadedFileCount;
    private int totalFileCount;
    /**
     * Set from the employee type in setEmpInfo; it forces empKind to 1, locks the type picker and
     * switches on the whole-hour rules.
     */
    private boolean isTechStaff;
    /**
     * Supplied by the presenter; together with empKind == 1 it turns on the half-hour, 3-hour
     * minimum and clock-out checks used for supply-chain non-operational staff.
     */
    private boolean isSupplyChain;
    /**
     * Hours above which a daily-overtime total shows the long-duration note; 3.5 is the default
     * until setLongTimeData supplies a parsable value.
     */
    private double longTimeThreshold = 3.5;
    /**
     * Attendance results keyed "startDate-endDate", filled only for supply-chain non-operational
     * staff so repeated picks on the same attendance day skip the network call and the end picker
     * can compare against clock-out.
     */
    private HashMap<String, AttendanceDateBean> attendanceDateCache = new HashMap<>();
    /**
     * These values are the picker index plus one in overtimeTypeList, are sent as jbtype, and
     * overtimeType is 0 while none is chosen.
     */
    public static final int OVERTIME_NORMAL = 1; //日常加班
    public static final int OVERTIME_WEEKEND = 2; //周末加班
    public static final int OVERTIME_HOLIDAY = 3; //法定节假日加班
    private int overtimeType;
    /**
     * Clock-in and clock-out from the last attendance result; both are sent with the form as the
     * attendance start and end.
     */
    private String attendanceStartTime;
    private String attendanceEndTime;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.code == R.id.select_emp) {
            checkEmp = (SearchEmpResultBean.EopsBean) messageEvent.data;
            selectedEmpView.setText(checkEmp.getEmpName());
        }
    }

    /**
     * Index 0 is operational and 1 non-operational, matching the empKind values set by the type
     * picker.
     */
    private final List<String> empTypeList = new ArrayList<>(Arrays.asList("操作", "非操作"));
    /**
     * Fixed hour amounts offered to non-operational staff who are neither tech nor supply chain;
     * the chosen string is stored in the row's tv_type tag and summed as a float.
     */
    private final List<String> hourOptions = new ArrayList<>(Arrays.asList("3", "4.5", "7.5"));
    private final List<String> overtimeTypeList = new ArrayList<>(Arrays.asList("日常加班", "周末加班", "法定节假日加班"));

    private OptionsPickerView typePicker;
    private OptionsPickerView hourPicker;
    private OptionsPickerView overtimeTypePicker;
    /**
     * Request code handed to annexView; onActivityResult routes it to the annex view, while codes
     * 1 and 2 go to the picture view.
     */
    public static final int REQUEST_CODE_EXTRA = 65535;

    public static void start(Context context) {
        Intent in = new Intent(context, ApplyWorkOvertimeActivity.class);
        context.startActivity(in);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_work_overtime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy; without it the clerk
        // selection never reaches onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        empTypeView = ViewFinder.findView(this, R.id.tv_emp_type);
        overtimeTypeView = ViewFinder.findView(this, R.id.tv_work_overtime_type);
        timeContainer = ViewFinder.findView(this, R.id.ll_add_work_overtime_info);
        startTimeView = ViewFinder.findView(this, R.id.tv_work_overtime_start);
        endTimeView = ViewFinder.findView(this, R.id.tv_work_overtime_end);
        totalHourView = ViewFinder.findView(this, R.id.tv_work_overtime_total);
        selectedEmpView = ViewFinder.findView(this, R.id.tv_emp_name2);
        reasonInputView = ViewFinder.findView(this, R.id.reason_input_view);
        empNameView = ViewFinder.findView(this, R.id.tv_emp_name);
        empNoView = ViewFinder.findView(this, R.id.tv_emp_no);
        empJobView = ViewFinder.findView(this, R.id.tv_emp_job);
        empOrgView = ViewFinder.findView(this, R.id.tv_emp_org);
        empOrgFullView = ViewFinder.findView(this, R.id.tv_emp_org_full);
        attendanceDateView = ViewFinder.findView(this, R.id.tv_add_attendance_date);
        titleBar = ViewFinder.findView(this, R.id.ctb_apply_work_overtime);
        longDescView = ViewFinder.findView(this, R.id.tv_long_desc);
        annexView = ViewFinder.findView(this, R.id.av);
        annexView.initForRequest(this, REQUEST_CODE_EXTRA);
        selectPictureView = ViewFinder.findView(this, R.id.spv);
        selectPictureView.initForActivity(this, 1);
        titleBar.setOnBackClickListener(this);
        selectEmpTypeLayout = ViewFinder.findView(this, R.id.rl_select_emp_type);
        selectEmpTypeLayout.setOnClickListener(this);
        ((CommonTitleBar) ViewFinder.findView(this, R.id.ctb_apply_work_overtime)).setRightTextOnClickListener(this);
        ViewFinder.findView(this, R.id.rl_select_emp).setOnClickListener(this);
        ViewFinder.findView(this, R.id.rl_select_work_overtime_type).setOnClickListener(this);
        ViewFinder.findView(this, R.id.ll_add_affair).setOnClickListener(this);
        ViewFinder.findView(this, R.id.tv_reset).setOnClickListener(this);
        ViewFinder.findView(this, R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new WorkOvertimePresenter(this);
        // The authority answer arrives in setApplyWorkOvertimeAuthority or
        // getApplyWorkOvertimeAuthorityFailed and drives the rest of the start-up.
        presenter.checkApplyAuthority(PrefUtils.getEmpId());
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.jiaban.jiaban2");
        presenter.loadLongTimeData("com.yd.soa.bpspersonel.jiaban.jiaban2");
    }

    @Override
    public void setApplyWorkOvertimeAuthority(String authorityFlag, String authorityMsg) {
        if ("1".equals(authorityFlag)) {
            presenter.loadCurrentDate();
        } else {
            CommonDialog commonDialog = CommonDialog.create(this);
            commonDialog.setContent(authorityMsg);
            commonDialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
                @Override
                public void onClick(CommonDialog dialog, View v) {
                    finish();
                }
            });
            commonDialog.showWithCancelable(false);
        }
    }

    @Override
    public void setSupplyChainFlag(boolean flag) {
        this.isSupplyChain = flag;
    }

    @Override
    public void setLongTimeData(Object longTimeData) {
        try {
            String longTime = (String) longTimeData;
            longTimeThreshold = Double.parseDouble(longTime);
            LogDispatcher.info(TAG, longTimeThreshold + "----");
        } catch (Exception e) {
        }
    }

    @Override
    public void getApplyWorkOvertimeAuthorityFailed() {
        CommonDialog commonDialog = CommonDialog.create(this);
        commonDialog.setContent("获取加班流程发起权限失败");
        commonDialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
            @Override
            public void onClick(CommonDialog dialog, View v) {
                finish();
            }
        });
        commonDialog.showWithCancelable(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Repeated fast clicks on the same view are dropped before any branch runs.
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.fl_common_title_back) {
            finish();
        } else if (viewId == R.id.rl_select_emp_type) {
            showEmpTypePicker();
        } else if (viewId == R.id.rl_select_work_overtime_type) {
            showOvertimeTypePicker();
        } else if (viewId == R.id.rl_select_emp) {
            SelectEmpActivity.start(this, 0);
        } else if (viewId == R.id.ll_add_affair) {
            if (isTechStaff) {
                ToastUtils.show("科技员工不能添加多条");
                return;
            }
            if (isSupplyChain) {
                if (TextUtils.isEmpty(empTypeView.getText())) {
                    ToastUtils.show("请选择员工类型");
                    return;
                }
                if (empKind == 1) {
                    ToastUtils.show("供应链非操作员工不能添加多条");
                    return;
                }
            }
            addTimeItem(false);
        } else if (viewId == R.id.tv_reset) {
            showResetConfirm();
        } else if (viewId == R.id.tv_submit) {
            if (checkInput()) {
                showSubmitConfirm();
            }
        }
    }

    @Override
    public void setEmpInfo(EmpInfoBean empInfo) {
        if (this.empInfo == null) {
            PrefUtils.setEmpInfo(empInfo);
        }
        this.empInfo = empInfo;
        empNameView.setText(empInfo.getEmpname());
        empNoView.setText("(" + empInfo.getUserid() + ")");
        empJobView.setText(empInfo.getPosiname());
        empOrgView.setText(empInfo.getCompanyname());
        empOrgFullView.setText(empInfo.getOrgname());
        isTechStaff = TypeUtils.isTypeOne(this.empInfo.getEmpType());
        // Tech staff always count as non-operational, so the type label is fixed and the selector
        // is disabled and its arrow hidden.
        if (isTechStaff) {
            empKind = 1;
            empTypeView.setText(empTypeList.get(1));
            selectEmpTypeLayout.setClickable(false);
            ViewFinder.findChild(selectEmpTypeLayout, R.id.iv_emp_type).setVisibility(View.GONE);
        }
        // Adds a first row laid out for the empKind just decided, so the row matches the staff
        // group.
        addTimeItem(true);
    }

    @Override
    public void getEmpInfoFailed() {
        CommonDialog commonDialog = CommonDialog.create(this);
        commonDialog.setContent("获取人员信息失败");
        commonDialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
            @Override
            public void onClick(CommonDialog dialog, View v) {
                // Posts the get_emp_info event with no data before closing.
                EventPoster.post(R.id.get_emp_info, null);
                finish();
            }
        });
        commonDialog.showWithCancelable(false);
    }

    @Override
    public void setAttendanceDate(AttendanceDateBean attendanceDate, String startDate, String endDate) {
        //KqEndTime可能为空，则进行提醒
        if (attendanceDate == null || TextUtils.isEmpty(attendanceDate.getKqEndTime())) {
            CommonDialog commonDialog = CommonDialog.create(this);
            commonDialog.setContent("该天没有打卡记录，无法发起加班流程");
            commonDialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
                @Override
                public void onClick(CommonDialog dialog, View v) {
                    resetTimeItems();
                }
            });
            commonDialog.showWithCancelable(false);
            return;
        }
        // For daily overtime the end time is taken from clock-out and the hours are computed; for
        // example start 19:00 and clock-out 22:40 give about 3.67 hours, floored to 3.0 for tech
        // staff or 3.5 for supply-chain non-operational staff.
        if (overtimeType == OVERTIME_NORMAL) {
            String timeStart = (String) currentItemView.getTag(R.id.time_start);
            double hour = (DateUtils.parseMillis(attendanceDate.getKqEndTime()) -
                    DateUtils.parseMillis(timeStart)) * 1.0 / (60 * 60 * 1000);
            // A clock-out before the start would give negative hours, so it is clamped to zero.
            hour = hour > 0 ? hour : 0;
            if (isTechStaff) {
                //科技员工的最小单位为1h
                hour = RoundingUtils.floorToMultiple(hour, 1);
            }
            if (isSupplyChain && empKind == 1) {
                //供应链非操作员工的最小单位为0.5h
                hour = RoundingUtils.floorToMultiple(hour, 0.5);
            }

            TextView tvEndTime = ViewFinder.findChild(currentItemView, R.id.tv_end_time);
            // The end tag is written before the hour text is set, because setting the text runs
            // the row's watcher, which for supply-chain staff compares the hours with the interval
            // between these tags.
            currentItemView.setTag(R.id.time_end, attendanceDate.getKqEndTime());
            // The clock-out string is split on its space into date and time so the label shows
            // them on two lines.
            String[] time = attendanceDate.getKqEndTime().split(" ");
            tvEndTime.setText(time[0] + "\n" + time[1]);

            ((EditText) ViewFinder.findChild(currentItemView, R.id.et_affair_day)).setText(String.valueOf(hour));//加班时长同步
            // Stores the same value the watcher stores, so the tag is set even if the watcher
            // returns early.
            currentItemView.setTag(R.id.et_affair_day, String.valueOf(hour));

        }

        // Saved for every overtime type, so the last attendance result is what submitAffair sends.
        this.attendanceStartTime = attendanceDate.getKqStartTime();
        this.attendanceEndTime = attendanceDate.getKqEndTime();
        if (isSupplyChain && empKind == 1) {
            //供应链非操作 保存尚未超过72H的数据
            attendanceDateCache.put(startDate + "-" + endDate, attendanceDate);
        }
        // Needed because the start branch in showTimePicker returns before its own refresh for
        // this staff group.
        refreshTotal();
    }

    @Override
    public void getAttendanceDateError() {
        if (overtimeType == OVERTIME_WEEKEND || overtimeType == OVERTIME_NORMAL) {
            currentTimeView.setText("");
        }
    }

    @Override
    public void setDate(long date) {
        applyTime = date;
        attendanceDateView.setText(DateUtils.formatDay(applyTime));
        empInfo = PrefUtils.getEmpInfo();
        if (empInfo != null) {
            setEmpInfo(empInfo);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }
    }

    private void showHourPicker(final View view, final TextView timeTvType) {
        // A new picker is built on each open; choosing an amount writes the label and the row's
        // tv_type tag and recomputes the total.
        hourPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                timeTvType.setText(hourOptions.get(options1));
                timeTvType.setTextColor(getResources().getColor(R.color.c_010101));
                view.setTag(R.id.tv_type, hourOptions.get(options1));
                refreshTotal();
            }
        })
                .setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ViewFinder.findChild(v, R.id.tv_affair_sure).setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                // The custom layout has its own confirm button, so it must push
                                // the selection to the listener before closing.
                                hourPicker.returnData();
                                hourPicker.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2)
                .setItemVisibleCount(7)
                .setOutSideCancelable(true)
                .build();
        hourPicker.setPicker(hourOptions);
        Dialog mDialog = hourPicker.getDialog();
        // Animation, bottom gravity and dim are applied only when the picker provides a dialog
        // with a window.
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3F);
            }
        }
        hourPicker.show();
    }

    private void showEmpTypePicker() {
        // Choosing a type sets empKind and rebuilds the rows, since a row's visible fields and
        // rules depend on empKind at the time it is inflated.
        typePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            empTypeView.setText(empTypeList.get(options1));
            if (options1 == 0) {
                empKind = 0;//操作
            } else {
                empKind = 1;//非操作
            }
            resetTimeItems();//清理
        })
                .setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ViewFinder.findChild(v, R.id.tv_affair_sure).setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                typePicker.returnData();
                                typePicker.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2)
                .setItemVisibleCount(7)
                .setOutSideCancelable(true)
                .build();
        typePicker.setPicker(empTypeList);
        Dialog mDialog = typePicker.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3F);
            }
        }
        typePicker.show();
    }

    //增加开始结束时间
    private void addTimeItem(boolean isFirst) {
        // Inflates one overtime row; all its state lives in tags on the row view, and the
        // listeners capture that view so each acts on its own row.
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_work_overtime_time, null);
        final TextView tvStartTime = ViewFinder.findChild(view, R.id.tv_start_time);
        final TextView tvEndTime = ViewFinder.findChild(view, R.id.tv_end_time);
        final EditText etWorkOvertime = ViewFinder.findChild(view, R.id.et_affair_day);
        final TextView timeTvType = ViewFinder.findChild(view, R.id.tv_type);
        final Group typeGroup = ViewFinder.findChild(view, R.id.type_group);
        final Group followGroup = ViewFinder.findChild(view, R.id.follow_group);
        final LinearLayout hourLayout = ViewFinder.findChild(view, R.id.hour_layout);
        final TextView followTime = ViewFinder.findChild(view, R.id.follow_time);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first row cannot be deleted and gets a larger top margin than rows added later.
        if (isFirst) {
            params.topMargin = DensityUtils.dp2px(this, 12);
            ViewFinder.findChild(view, R.id.iv_delete).setVisibility(View.GONE);
        } else {
            params.topMargin = DensityUtils.dp2px(this, 5);
        }
        // Removing a row drops its tags too, so it no longer counts in totals, checks or the
        // submitted list.
        ViewFinder.findChild(view, R.id.iv_delete).setOnClickListener(viewCurrent -> {
            timeContainer.removeView(view);
        });
        ViewFinder.findChild(view, R.id.cl_start_time).setOnClickListener(viewCurrent -> {
            // Both the employee type and the overtime type must be known before a start time can
            // be picked, because default times and rules depend on them.
            if (empKind == -1) {
                ToastUtils.show("请选择员工类型");
                return;
            }
            if (TextUtils.isEmpty(overtimeTypeView.getText())) {
                ToastUtils.show("请选择加班类型");
                return;
            }

            currentTimeView = tvStartTime;
            currentTimeView.setTag("start");
            currentItemView = view;
            // The second argument only selects the start-time defaults in showTimePicker; it is
            // not the overtime type the user chose.
            showTimePicker(view, OVERTIME_NORMAL);
        });
        ViewFinder.findChild(view, R.id.cl_end_time).setOnClickListener(viewCurrent -> {
            if (empKind == -1) {
                ToastUtils.show("请选择员工类型");
                return;
            }
            if (TextUtils.isEmpty(overtimeTypeView.getText())) {
                ToastUtils.show("请选择加班类型");
                return;
            }

            // In daily overtime the end comes from clock-out: tech and supply-chain
            // non-operational staff must pick a start first, and tech staff may never pick the end
            // themselves.
            if (overtimeType == OVERTIME_NORMAL) {
                // The && binds tighter than ||, so this reads isTechStaff || (isSupplyChain &&
                // empKind == 1).
                if ((isTechStaff || isSupplyChain && empKind == 1) && TextUtils.isEmpty((String) view.getTag(R.id.time_start))) {
                    ToastUtils.show("请选择加班开始时间");
                    return;
                }
                if (isTechStaff) {
                    ToastUtils.show("无法选择加班结束时间");
                    return;
                }
            }
            currentTimeView = tvEndTime;
            currentTimeView.setTag("end");
            currentItemView = view;
            showTimePicker(view, OVERTIME_WEEKEND);
        });
        ViewFinder.findChild(view, R.id.time_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The fixed-hours picker opens only for non-operational staff who are neither tech
                // nor supply chain, the same group for whom the type group is shown.
                if (empKind == 1 && !isTechStaff && !isSupplyChain) {
                    showHourPicker(view, timeTvType);
                }
            }
        });
        ViewFinder.findChild(view, R.id.follow_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The follow time is a minute-level time stored in the row's follow_time tag and
                // later sent as whodate.
                showFollowTimePicker(view, followTime);
            }
        });
        if (isTechStaff) {
            // Tech staff cannot type hours directly; a tap decides whether editing is allowed.
            etWorkOvertime.setFocusable(false);
            etWorkOvertime.setOnClickListener(viewCurrent -> {
                if (TextUtils.isEmpty(overtimeTypeView.getText())) {
                    ToastUtils.show("请选择加班类型");
                    return;
                }
                // Daily overtime is detected by comparing the label with the first list entry;
                // there the hours come from clock-out, so editing stays blocked and only the
                // reason is shown.
                if (overtimeTypeList.get(OVERTIME_NORMAL - 1).equals(overtimeTypeView.getText().toString())) {
                    etWorkOvertime.setFocusable(false);
                    if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                        ToastUtils.show("请选择加班开始时间");
                    } else {
                        ToastUtils.show("无法填写加班时间");
                    }
                } else {
                    etWorkOvertime.setFocusableInTouchMode(true);
                    etWorkOvertime.setFocusable(true);
                    etWorkOvertime.requestFocus();
                    KeyboardUtils.showSoftInput(ApplyWorkOvertimeActivity.this);
                }

            });
        }
        etWorkOvertime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString().trim();
                if (!TextUtils.isEmpty(temp)) {
                    int posDot = temp.indexOf(".");
                    // An input like ".5" becomes "0.5"; the insert runs this watcher again, so
                    // returning avoids handling the same change twice.
                    if (posDot == 0) {//第一位不能输入点
                        s.insert(0, "0");
                        return;
                    }
                    // The tag and total are updated before the rule checks; a rejected value is
                    // cleared with setText(""), which runs the watcher again and resets the tag to
                    // "0".
                    view.setTag(R.id.et_affair_day, s.toString());
                    refreshTotal();
                    if (isTechStaff) {
                        // Tech hours must be whole: "2.5" leaves remainder 0.5 and is cleared,
                        // while "3" or "3.0" leaves 0 and stays.
                        double num = new BigDecimal(Double.parseDouble(s.toString()) % 1).floatValue();
                        LogDispatcher.debug(TAG, num + "");
                        if (num != 0) {
                            ToastUtils.show("加班时间必须为1的倍数");
                            etWorkOvertime.setText("");
                        }
                    } else if (isSupplyChain && empKind == 1) {
                        // Supply-chain non-operational hours must be multiples of 0.5: "3.5"
                        // passes, "3.2" leaves a non-zero remainder and is cleared.
                        double num = BigDecimal.valueOf(Double.parseDouble(s.toString()) % 0.5).floatValue();
                        LogDispatcher.debug(TAG, num + "");
                        if (num != 0) {
                            ToastUtils.show("加班时间必须为0.5的倍数");
                            etWorkOvertime.setText("");
                        } else {
                            //校验和最大值比较 校验不能大于间隔时间的逻辑
                            if (currentItemView == null || currentItemView.getTag(R.id.time_start) == null || currentItemView.getTag(R.id.time_end) == null) {
                                return;
                            }
                            String startTime = (String) currentItemView.getTag(R.id.time_start);
                            String endTime = (String) currentItemView.getTag(R.id.time_end);
                            double hour = (DateUtils.parseMillis(endTime) -
                                    DateUtils.parseMillis(startTime)) * 1.0 / (60 * 60 * 1000);
                            // For example start 18:00 and end 21:00 give 3 hours, so entering 3.5
                            // is cleared.
                            if (Double.parseDouble(s.toString()) > hour) {
                                ToastUtils.show("所填加班时长不能大于结束时间与开始时间间隔");
                                etWorkOvertime.setText("");
                            }
                        }
                    }
                } else {
                    // An empty field counts as "0", so it adds nothing to the total and
                    // hasZeroHour reports it.
                    view.setTag(R.id.et_affair_day, "0");
                    refreshTotal();
                }

            }
        });
        view.setLayoutParams(params);
        // Tech and supply-chain non-operational rows show only the hour field; other
        // non-operational rows show only the fixed-hours type; operational rows show the hour
        // field and the follow time.
        if (isTechStaff || isSupplyChain && empKind == 1) {
            hourLayout.setVisibility(View.VISIBLE);
            followGroup.setVisibility(View.GONE);
            typeGroup.setVisibility(View.GONE);
        } else {
            if (empKind == 1) {
                typeGroup.setVisibility(View.VISIBLE);
                hourLayout.setVisibility(View.GONE);
                followGroup.setVisibility(View.GONE);
            } else {
                typeGroup.setVisibility(View.GONE);
                hourLayout.setVisibility(View.VISIBLE);
                followGroup.setVisibility(View.VISIBLE);
            }
        }
        timeContainer.addView(view);
    }

    //选择开始结束时间
    private void showTimePicker(View view, int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(applyTime));
        // Start defaults: tech staff 19:00 for daily and 9:00 otherwise, supply chain 17:30 for
        // daily and 8:30 otherwise, others 8:30.
        if (type == OVERTIME_NORMAL) {
            if (isTechStaff) {
                //日常加班 加班时间 19:00-24:00,00:00-06:00
                if (overtimeType == OVERTIME_NORMAL) {
                    calendar = DatePickerUtil.buildCalendar(applyTime, 19, 0);
                } else {
                    calendar = DatePickerUtil.buildCalendar(applyTime, 9, 0);
                }
            } else if (isSupplyChain) {
                if (overtimeType == OVERTIME_NORMAL) {
                    calendar = DatePickerUtil.buildCalendar(applyTime, 17, 30);
                } else {
                    calendar = DatePickerUtil.buildCalendar(applyTime, 8, 30);
                }
            } else {
                calendar = DatePickerUtil.buildCalendar(applyTime, 8, 30);
            }
        } else if (type == OVERTIME_WEEKEND) {
            if (overtimeType == OVERTIME_WEEKEND) {
                if (isTechStaff) {
                    calendar = DatePickerUtil.buildCalendar(applyTime, 18, 0);
                } else {
                    calendar = DatePickerUtil.buildCalendar(applyTime, 17, 30);
                }
            }
        }
        // Tech and supply-chain staff get null as the first date argument, while other staff get
        // the same calendar in both date positions.
        DatePickerUtil.showTimeDialog(this, (isTechStaff || isSupplyChain) ? null : calendar, null, calendar, true, 0, date -> {
            String[] time = DateUtils.formatDateTime(date).split(" ");
            if ("start".equals(currentTimeView.getTag())) {
                // Tech and supply-chain non-operational staff may start in the past, within a
                // 72-hour window; everyone else must start no earlier than applyTime.
                if (isTechStaff || isSupplyChain && empKind == 1) {

                    // 72 * 60 * 60 * 1000 is 259,200,000 ms, which fits in an int, and applyTime
                    // is a Long so the subtraction is done in long.
                    if (date.getTime() < (applyTime - 72 * 60 * 60 * 1000)) {
                        ToastUtils.show("加班开始时间已超出72小时，无法发起流程");
                        return;
                    }
                    //开始时间小于6点 取T-1作为考勤开始时间
                    boolean isBefore6 = false;
                    // For tech daily overtime, a start before 06:00 belongs to the previous
                    // attendance day, 06:00 to 18:59 is rejected, and 19:00 or later is accepted.
                    if (overtimeType == OVERTIME_NORMAL && isTechStaff) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        int hour = cal.get(Calendar.HOUR_OF_DAY);
                        if (hour < 6) {
                            isBefore6 = true;
                        } else if (hour < 19) {
                            ToastUtils.show("日常加班开始时间：19:00-24:00或00:00-06:00");
                            return;
                        }
                    }

                    // Daily and weekend starts for this group end here: the start is stored and
                    // the attendance day is requested, and setAttendanceDate finishes the row and
                    // refreshes the total; holiday starts continue to the shared checks below.
                    if (overtimeType == OVERTIME_NORMAL || overtimeType == OVERTIME_WEEKEND) {
                        currentTimeView.setText(time[0] + "\n" + time[1]);
                        view.setTag(R.id.time_start, DateUtils.formatDateTime(date));
                        if (isTechStaff) {
                            // For example a start at 20:00 on the 10th asks for the 10th to the
                            // 11th, while 01:30 on the 10th asks for the 9th to the 10th.
                            if (!isBefore6) {
                                presenter.loadAttendanceDate(PrefUtils.getEmpId(), String.valueOf(overtimeType),
                                        time[0], DateUtils.addDays(time[0], 1));
                            } else {
                                presenter.loadAttendanceDate(PrefUtils.getEmpId(), String.valueOf(overtimeType),
                                        DateUtils.addDays(time[0], -1), time[0]);
                            }
                        } else {
                            // Supply-chain days roll over at 04:00; a cached result for the same
                            // day pair is replayed through setAttendanceDate instead of calling
                            // the server.
                            String startDate = getAttendanceStartDate(date);
                            String endDate = getAttendanceEndDate(date);
                            if (attendanceDateCache.get(startDate + "-" + endDate) != null) {
                                setAttendanceDate(attendanceDateCache.get(startDate + "-" + endDate), startDate, endDate);
                            } else {
                                presenter.loadAttendanceData(startDate, endDate);
                            }
                        }
                        return;
                    }
                } else {
                    if (date.getTime() < applyTime) {
                        ToastUtils.show("加班开始时间不能小于申请时间");
                        return;
                    }
                }
                String endTime = (String) view.getTag(R.id.time_end);
                // A start later than the row's existing end is refused without storing it.
                if (endTime != null && DateUtils.isAfter(DateUtils.formatDateTime(date), endTime)) {
                    ToastUtils.show("");
                    return;
                }
                view.setTag(R.id.time_start, DateUtils.formatDateTime(date));
            } else {
                // An end earlier than the row's start is refused; with no start yet, any end is
                // accepted here.
                String startTime = (String) view.getTag(R.id.time_start);
                if (startTime != null && DateUtils.isAfter(startTime, DateUtils.formatDateTime(date))) {
                    ToastUtils.show("结束时间不能早于开始时间");
                    return;
                }
                // For supply-chain non-operational staff the end must not pass the cached
                // clock-out of the start's attendance day, and in daily overtime the hours are
                // recomputed and floored to 0.5, for example 17:30 to 21:10 giving 3.5.
                if (isSupplyChain && empKind == 1) {
                    SimpleDateFormat simpleDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    try {
                        // A missing start makes the parse throw; the exception is only printed,
                        // and the end is still stored below.
                        Date dateTag = simpleDateTimeFormat.parse(startTime);
                        String startDate = getAttendanceStartDate(dateTag);
                        String endDate = getAttendanceEndDate(dateTag);
                        if (attendanceDateCache.get(startDate + "-" + endDate) != null) {
                            AttendanceDateBean attendanceDateBean = attendanceDateCache.get(startDate + "-" + endDate);
                            if (!TextUtils.isEmpty(attendanceDateBean.getKqEndTime())) {
                                if (DateUtils.isAfter(DateUtils.formatDateTime(date), attendanceDateBean.getKqEndTime())) {
                                    ToastUtils.show("结束时间不能晚于考勤打卡时间");
                                    return;
                                }
                                if (overtimeType == OVERTIME_NORMAL) {
                                    double hour = (DateUtils.parseMillis(DateUtils.formatDateTime(date)) -
                                            DateUtils.parseMillis(startTime)) * 1.0 / (60 * 60 * 1000);
                                    hour = hour < 0 ? 0 : RoundingUtils.floorToMultiple(hour, 0.5);

                                    ((EditText) ViewFinder.findChild(currentItemView, R.id.et_affair_day)).setText(String.valueOf(hour));
                                    currentItemView.setTag(R.id.et_affair_day, String.valueOf(hour));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                view.setTag(R.id.time_end, DateUtils.formatDateTime(date));
            }
            // Shared tail for paths that did not return: totals are recomputed, then the label
            // shows date and time on two lines.
            refreshTotal();
            currentTimeView.setText(time[0] + "\n" + time[1]);
        });
    }

    //获取考勤开始日期
    private String getAttendanceStartDate(Date date) {
        String[] time = DateUtils.formatDateTime(date).split(" ");
        //当天凌晨四点以前的，考勤开始时间，前一天
        String startDate;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int nowHour = cal.get(Calendar.HOUR_OF_DAY);
        if (nowHour < 4) {
            startDate = DateUtils.addDays(time[0], -1);
        } else {
            startDate = time[0];
        }
        return startDate;
    }

    //获取考勤结束日期
    private String getAttendanceEndDate(Date date) {
        String[] time = DateUtils.formatDateTime(date).split(" ");
        //当天凌晨四点以前的，考勤结束时间，当天
        String endDate;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int nowHour = cal.get(Calendar.HOUR_OF_DAY);
        if (nowHour < 4) {
            endDate = time[0];
        } else {
            endDate = DateUtils.addDays(time[0], 1);
        }
        return endDate;
    }

    //选择跟随时间
    private void showFollowTimePicker(View view, TextView followTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(applyTime));
        DatePickerUtil.showTimeDialog(this, isTechStaff ? null : calendar, null,
                !isTechStaff ? null : calendar, true, 0, date -> {
                    followTime.setText(DateUtils.formatMinute(date));
                    view.setTag(R.id.follow_time, DateUtils.formatMinute(date));
                });
    }

    /**
     * Summarizes all rows: earliest start, latest end and the sum of hours, read from tv_type for
     * the fixed-hours group and from et_affair_day otherwise; rows 19:00–22:00 (3) and 20:00–23:30
     * (3.5) give 19:00, 23:30 and 6.5 hours.
     */
    private void refreshTotal() {
        int count = timeContainer.getChildCount();
        String start = null, end = null;
        float hour = 0;
        for (int i = 0; i < count; i++) {
            View view = timeContainer.getChildAt(i);
            if (view.getTag(R.id.time_start) != null) {
                String timeStart = (String) view.getTag(R.id.time_start);
                if (start == null) {
                    start = timeStart;
                } else {
                    start = DateUtils.isAfter(start, timeStart) ? timeStart : start;
                }
            }

            if (view.getTag(R.id.time_end) != null) {
                String timeEnd = (String) view.getTag(R.id.time_end);
                if (end == null) {
                    end = timeEnd;
                } else {
                    end = DateUtils.isAfter(end, timeEnd) ? end : timeEnd;
                }
            }
            if (empKind == 1 && !isTechStaff && !isSupplyChain) {
                if (view.getTag(R.id.tv_type) != null) {
                    hour += Float.parseFloat((String) view.getTag(R.id.tv_type));
                }
            } else {
                if (view.getTag(R.id.et_affair_day) != null) {
                    hour += Float.parseFloat((String) view.getTag(R.id.et_affair_day));
                }
            }
        }
        String totalStartTime = start, totalEndTime = end;
        // Empty values leave the previous labels unchanged; resetTimeItems clears them explicitly.
        if (!TextUtils.isEmpty(totalStartTime)) {
            startTimeView.setText(totalStartTime);
        }
        if (!TextUtils.isEmpty(totalEndTime)) {
            endTimeView.setText(totalEndTime);
        }

        if (hour > 0) {
            // submitAffair reads the hours back from this label by stripping its first character
            // and last two, so its format must stay in step with that.
            totalHourView.setText(String.format("共%s小时", hour));
        } else {
            totalHourView.setText("");
        }
        // With the default threshold 3.5, a daily total of 4 hours shows the long-duration note
        // while 3.5 does not.
        if (overtimeType == OVERTIME_NORMAL && hour > longTimeThreshold) {
            longDescView.setVisibility(View.VISIBLE);
        } else {
            longDescView.setVisibility(View.GONE);
        }
    }

    private void showOvertimeTypePicker() {
        // The chosen index plus one becomes overtimeType, and the rows are rebuilt because default
        // times and end-time rules depend on it.
        overtimeTypePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                overtimeTypeView.setText(overtimeTypeList.get(options1));
                overtimeType = options1 + 1;
                resetTimeItems();
            }
        })
                .setLayoutRes(R.layout.todo_layout_affair_pick_view, v -> {
                    ViewFinder.findChild(v, R.id.tv_affair_sure).setOnClickListener(view -> {
                        overtimeTypePicker.returnData();
                        overtimeTypePicker.dismiss();
                        // This confirm handler is a lambda, so the click is recorded with the
                        // analytics helper by an explicit call.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                })
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2)
                .setItemVisibleCount(7)
                .setOutSideCancelable(true)
                .build();
        overtimeTypePicker.setPicker(overtimeTypeList);
        Dialog mDialog = overtimeTypePicker.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3F);
            }
        }
        overtimeTypePicker.show();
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
    public void uploadFileFailed(String msg) {
        hideLoading();
        ToastUtils.show(TextUtils.isEmpty(msg) ? "上传文件失败" : msg);
        finish();
    }

    private void showResetConfirm() {
        // The reset runs only after the user confirms; cancel just closes the dialog.
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("是否确认重置");
        dialog.setDoubleButtons("取消", "确认",
                new CommonDialog.OnDoubleButtonListener() {

                    @Override
                    public void onLeftClick(CommonDialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(CommonDialog dialog, View v) {
                        resetAll();
                    }
                });
        dialog.showWithCancelable(true);
    }

    private void showSubmitConfirm() {
        // Confirming starts uploadFiles, which sends the form when uploads finish or at once if
        // there are none.
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("是否确认提交");
        dialog.setDoubleButtons("取消", "确认",
                new CommonDialog.OnDoubleButtonListener() {

                    @Override
                    public void onLeftClick(CommonDialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(CommonDialog dialog, View v) {
                        uploadFiles();
                    }
                });
        dialog.showWithCancelable(true);
    }

    private void resetAll() {
        // Tech staff keep empKind 1 and their fixed type label; everyone else must choose a type
        // again, and overtimeType 0 means no overtime type.
        resetTimeItems();
        empKind = isTechStaff ? 1 : -1;
        if (!isTechStaff) {
            empTypeView.setText("");
        }
        overtimeTypeView.setText("");
        overtimeType = 0;
        selectedEmpView.setText("");
        reasonInputView.setContent("");
        checkEmp = null;
        //重置附件
        annexView.refresh();
        selectPictureView.refresh();
    }

    private void resetTimeItems() {
        // Clears the summary labels and note, removes every row and adds a fresh first row laid
        // out for the current empKind.
        totalHourView.setText("");
        longDescView.setVisibility(View.GONE);
        startTimeView.setText("");
        endTimeView.setText("");
        timeContainer.removeAllViews();
        addTimeItem(true);
    }

    private boolean checkInput() {
        // Rules are checked in this order and the first failure shows its message; zero and
        // minimum hours are checked before completeness.
        if (TextUtils.isEmpty(empTypeView.getText())) {
            ToastUtils.show("请选择员工类型");
            return false;
        }
        if (TextUtils.isEmpty(overtimeTypeView.getText())) {
            ToastUtils.show("请选择加班类型");
            return false;
        }
        if (hasZeroHour()) {
            ToastUtils.show("加班时间不能为0");
            return false;
        }
        //当为供应链非操作类型时，加班时长不能小于3h
        if (isSupplyChain && empKind == 1 && hasHourUnderThree()) {
            ToastUtils.show("加班时长不能少于3小时");
            return false;
        }
        // Missing per-row times, hours, fixed-hours choices or follow times all end up in this one
        // message.
        if (!checkTimeItems()) {
            ToastUtils.show("请填写完整加班时间信息");
            return false;
        }
        if (TextUtils.isEmpty(selectedEmpView.getText())) {
            ToastUtils.show("请选择考勤员");
            return false;
        }
        if (TextUtils.isEmpty(reasonInputView.getContent())) {
            ToastUtils.show("请填写加班原因");
            return false;
        }
        if (TextUtils.isEmpty(totalHourView.getText())) {
            ToastUtils.show("请填写加班时间");
            return false;
        }
        // Tech staff need at least two entries in the picture list or one annex; uploadFiles
        // likewise discounts a trailing picture entry without a local path.
        if (isTechStaff && selectPictureView.getImagePaths().size() < 2 && CollectionUtils.isEmpty(annexView.getList())) {
            ToastUtils.show("请选择添加图片或附件");
            return false;
        }
        return true;
    }

    //校验加班填写时间信息
    private boolean checkTimeItems() {
        // A row is complete when both times are set and the field shown for its group has a tag;
        // operational rows (empKind not 1) also need a follow time.
        int count = timeContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = timeContainer.getChildAt(i);
            if (view.getTag(R.id.time_start) == null || view.getTag(R.id.time_end) == null) {
                return false;
            }
            // Visibility set in addTimeItem decides which fields a row must have, so the check
            // follows the row's layout rather than the current flags.
            if (view.findViewById(R.id.hour_layout).getVisibility() == View.VISIBLE && view.getTag(R.id.et_affair_day) == null) {
                return false;
            }
            if (view.findViewById(R.id.type_group).getVisibility() == View.VISIBLE) {
                if (view.getTag(R.id.tv_type) == null) {
                    return false;
                }
            }
            if (empKind != 1) {
                if (view.getTag(R.id.follow_time) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean hasZeroHour() {
        // Only rows showing the hour field count; a tag of "0" or "0.0" returns true, while a
        // missing tag makes the parse throw, is caught and is left to checkTimeItems.
        int count = timeContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = timeContainer.getChildAt(i);
            if (view.findViewById(R.id.hour_layout).getVisibility() == View.VISIBLE) {
                try {
                    double num = Double.parseDouble((String) view.getTag(R.id.et_affair_day));
                    if (num == 0) {
                        return true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private boolean hasHourUnderThree() {
        // Any visible-hour row below 3 fails, for example "2.5"; rows without a parsable tag are
        // skipped as in hasZeroHour.
        int count = timeContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = timeContainer.getChildAt(i);
            if (view.findViewById(R.id.hour_layout).getVisibility() == View.VISIBLE) {
                try {
                    double num = Double.parseDouble((String) view.getTag(R.id.et_affair_day));
                    if (num < 3) {
                        return true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void uploadFiles() {
        // The loading dialog stays up until submitSuccess, submitFailed or uploadFileFailed hides
        // it.
        showLoading();
        uploadedFileCount = 0;
        mFileMaps.clear();
        boolean hasFile = false;
        int size = selectPictureView.getImagePaths().size();
        if (size > 1) {
            // A trailing picture entry without a local path is not counted; for example three
            // entries with an empty last one give 2, and one annex makes the total 3.
            totalFileCount = TextUtils.isEmpty(selectPictureView.getImagePaths().get(size - 1).getLocalPath()) ? size - 1 : size;
        }
        if (annexView != null && CollectionUtils.isNotEmpty(annexView.getList())) {
            totalFileCount += annexView.getList().size();
            // Annex files are started before pictures, but completion order decides the order in
            // mFileMaps.
            for (FileBean fileBean : annexView.getList()) {
                presenter.uploadFile(this, fileBean.getLocalPath(), fileBean.getFileName());
                hasFile = true;
            }
        }
        //有文件时需要先上传文件，再提交表单
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(selectPictureView.getImagePaths().get(i).getLocalPath())) {
                presenter.uploadFile(this, selectPictureView.getImagePaths().get(i).getLocalPath(),
                        selectPictureView.getImagePaths().get(i).getFileName());
                hasFile = true;
            }
        }
        //无文件时，直接提交表单
        if (!hasFile) {
            submitAffair();
        }
    }

    private void submitAffair() {
        // Builds the request from the employee info, form fields and row tags; empInfo and
        // checkEmp must be set, which checkInput and start-up ensure.
        RequestWorkOvertimeBean bean = new RequestWorkOvertimeBean();
        RequestWorkOvertimeBean.OaapplyinfoBean oaapplyinfobean = new RequestWorkOvertimeBean.OaapplyinfoBean();
        // The current time in milliseconds serves as the relation id.
        oaapplyinfobean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        oaapplyinfobean.setFaqiSource("app_yunhome_android_faqi");
        bean.setOaapplyinfo(oaapplyinfobean);

        RequestWorkOvertimeBean.YdhrjiabanBean ydhrjiaban = new RequestWorkOvertimeBean.YdhrjiabanBean();
        // The current employee is both handler and applicant.
        ydhrjiaban.setHandlerid(empInfo.getUserid());
        ydhrjiaban.setHandlername(empInfo.getEmpname());
        ydhrjiaban.setApplyuserid(empInfo.getUserid());
        ydhrjiaban.setApplyusername(empInfo.getEmpname());
        ydhrjiaban.setApplyoid(empInfo.getOrgid());
        ydhrjiaban.setApplyoname(empInfo.getOrgname());
        ydhrjiaban.setApplyunit(empInfo.getCompanyname());
        ydhrjiaban.setApplypid(empInfo.getPosition());
        ydhrjiaban.setApplypname(empInfo.getPosiname());
        ydhrjiaban.setProcessinstid(null);
        ydhrjiaban.setAppno(null);
        ydhrjiaban.setAppdate(DateUtils.formatTimestamp(applyTime));
        ydhrjiaban.setJbtype(overtimeType);
        ydhrjiaban.setJbstartdate(startTimeView.getText().toString());
        ydhrjiaban.setJbenddate(endTimeView.getText().toString());
        // "共6.5小时" has length 6, so subSequence(1, 4) yields "6.5"; this depends on the label
        // format written in refreshTotal.
        ydhrjiaban.setJbtime(totalHourView.getText().subSequence(1, totalHourView.getText().length() - 2).toString());
        ydhrjiaban.setKqy(checkEmp.getEmpName());
        ydhrjiaban.setJbreasion(reasonInputView.getContent());
        ydhrjiaban.setKqyid(checkEmp.getUserId());
        ydhrjiaban.setJbtimetype("2");
        // empKind is 0 or 1 here because checkInput requires an employee type.
        ydhrjiaban.setIsopt(String.valueOf(empKind));
        ydhrjiaban.setKqStartTime(attendanceStartTime);
        ydhrjiaban.setKqEndTime(attendanceEndTime);
        bean.setYdhrjiaban(ydhrjiaban);

        List<RequestWorkOvertimeBean.YdHrJiabanInfosBean> ydHrJiabanInfos = new ArrayList<>();
        int count = timeContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            RequestWorkOvertimeBean.YdHrJiabanInfosBean ydHrJiabanInfo = new RequestWorkOvertimeBean.YdHrJiabanInfosBean();
            View view = timeContainer.getChildAt(i);
            if (view.getTag(R.id.time_start) != null) {
                String timeStart = (String) view.getTag(R.id.time_start);
                ydHrJiabanInfo.setJbstartdate(timeStart);
            }
            if (view.getTag(R.id.time_end) != null) {
                String timeEnd = (String) view.getTag(R.id.time_end);
                ydHrJiabanInfo.setJbenddate(timeEnd);
            }
            // Row hours come from the same tag refreshTotal uses, so each row's value matches what
            // the total was built from.
            if (empKind == 1 && !isTechStaff && !isSupplyChain) {
                if (view.getTag(R.id.tv_type) != null) {
                    String day = (String) view.getTag(R.id.tv_type);
                    ydHrJiabanInfo.setQjnumber(day);
                }
            } else {
                if (view.getTag(R.id.et_affair_day) != null) {
                    String day = (String) view.getTag(R.id.et_affair_day);
                    ydHrJiabanInfo.setQjnumber(day);
                }
                if (view.getTag(R.id.follow_time) != null) {
                    String day = (String) view.getTag(R.id.follow_time);
                    ydHrJiabanInfo.setWhodate(day);
                }
            }
            // Rows are numbered from 1 in on-screen order.
            ydHrJiabanInfo.setXuhao(i + 1);
            float hour = 0; //保存每一条加班时间
            if (empKind == 1 && !isTechStaff && !isSupplyChain) { //非操作
                if (view.getTag(R.id.tv_type) != null) {
                    hour += Float.parseFloat((String) view.getTag(R.id.tv_type));
                }
            } else {
                if (view.getTag(R.id.et_affair_day) != null) {
                    hour += Float.parseFloat((String) view.getTag(R.id.et_affair_day));
                }
            }
            // Non-tech rows get a band from their hours: 3 or less is "1", over 3 and under 6 is
            // "2", 6 or more is "3"; for example 4.5 gives "2" and 7.5 gives "3".
            if (!isTechStaff) {
                if (hour <= 3) {
                    ydHrJiabanInfo.setGstype("1");
                } else if (3 < hour && hour < 6) {
                    ydHrJiabanInfo.setGstype("2");
                } else {
                    ydHrJiabanInfo.setGstype("3");
                }
            }
            ydHrJiabanInfos.add(ydHrJiabanInfo);
        }
        bean.setYdHrJiabanInfos(ydHrJiabanInfos);
        bean.setFiles(getFiles());
        presenter.submit(bean);
    }

    public List<FileBean> getFiles() {
        // Converts mFileMaps into FileBeans, file name to name and server path to path, in
        // insertion order; with no uploads the list is empty.
        List<FileBean> fileBeans = new ArrayList<>();
        if (mFileMaps.size() > 0) {
            for (Map.Entry<String, String> entry : mFileMaps.entrySet()) {
                FileBean fileBean = new FileBean();
                fileBean.setFileName(entry.getKey());
                fileBean.setFilePath(entry.getValue());
                fileBeans.add(fileBean);
            }
        }
        return fileBeans;
    }

    @Override
    public void submitSuccess() {
        hideLoading();
        ToastUtils.show("加班申请提交成功");
        finish();
    }

    @Override
    public void submitFailed(String msg) {
        hideLoading();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("加班申请提交失败");
        } else {
            ToastUtils.show(msg);
        }
        finish();
    }

    @Override
    public void uploadFileSuccess(UploadFileResultBean uploadFileResultBean, String name) {
        // A repeated name gets a numbered prefix, so each upload keeps its own entry.
        String key = name;
        // For example a second "a.jpg" is stored as "1_a.jpg" and a third as "2_a.jpg", since the
        // loop tries increasing prefixes until the key is free.
        for (int i = 1; mFileMaps.containsKey(key); i++) {
            key = i + "_" + name;
        }
        mFileMaps.put(key, uploadFileResultBean.getData().getRespData());
        ++uploadedFileCount;
        if (uploadedFileCount == totalFileCount) {
            submitAffair();
        }
    }

    @Override
    public void setProcessDesc(ProcessDescBean processDescBean) {
        if (!TextUtils.isEmpty(processDescBean.getProcessExplain())) {
            ProcessDescView descView = ViewFinder.findView(this, R.id.pdv);
            descView.setProcessDescVisible(processDescBean.getProcessExplain());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    selectPictureView.onAlbumResult(data);
                    break;
                case 2:
                    selectPictureView.onPhotoCaptured();
                    break;
                case REQUEST_CODE_EXTRA:
                    annexView.handleSelectedFiles(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void checkParentingVacationSuccess() {
        ProcessViewHelper.initView(this);
    }

    @Override
    public void checkPositionFailed() {
        ProcessViewHelper.checkApplyAuthority(this);
    }

    @Override
    public void checkPositionSuccess() {
        ProcessViewHelper.checkParenting(this);
    }

    @Override
    public void getApplyAuthorityFailed() {
        ProcessViewHelper.loadDate(this);
    }

    @Override
    public void getDateFailed() {
        ProcessViewHelper.loadEmpInfo(this);
    }

    @Override
    public void getTripCostInfoFailed() {
        ProcessViewHelper.checkPosition(this);
    }

    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> map) {
        ProcessViewHelper.showTypeDescList(this, map);
    }

    @Override
    public void setApplyAuthority(String authorityFlag) {
        ProcessViewHelper.showJobTypeFlag(this, authorityFlag);
    }

    @Override
    public void setPostInfo(PostBean.PostItemBean postItem) {
        ProcessViewHelper.showPostInfo(this, postItem);
    }

    @Override
    public void setSalary(String value, int showArrow) {
        ProcessViewHelper.showSalary(this, value, showArrow);
    }

    public void setSameTeamTrue() {
        ProcessViewHelper.submitForm(this);
    }

    public void setSameTeamFalse() {
        ProcessViewHelper.reloadProcessDetail(this);
    }

    @Override
    public void setTripCostInfo(TripCostBean tripCostInfo) {
        ProcessViewHelper.showTripCostInfo(this, tripCostInfo);
    }

    @Override
    public void setYearHolidayInfo(ExternalInfoBean externalInfoBean) {
        ProcessViewHelper.showYearHolidayInfo(this, externalInfoBean);
    }

    @Override
    public void showJobTypeView() {
        ProcessViewHelper.hideLoadingView(this);
    }
}
