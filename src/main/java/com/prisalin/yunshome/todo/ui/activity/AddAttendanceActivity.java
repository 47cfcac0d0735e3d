/*
 * Collects and submits an attendance make-up request: punch times, a make-up option loaded from a
 * dictionary group, a make-up type from a fixed list, an attendance clerk, a department head and a
 * written reason. initData asks AddAttendancePresenter for the process description, the employee
 * profile, the dictionary entries and the date, and results come back through the ApplyView
 * callbacks that fill the screen and the shared fields. Clerk and head selections arrive as
 * EventBus MessageEvents handled in onEvent. Submitting runs validateInput, a confirm dialog, the
 * loading indicator and then submitRequest, whose outcome arrives in submitSuccess or
 * submitFailed. The remaining ApplyView callbacks are handed to ProcessViewHelper with this
 * activity.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.adapter.OptionAdapter;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.InputItemView;
import com.prisalin.yunshome.common.ui.widgets.NormalItemView;
import com.prisalin.yunshome.common.ui.widgets.SelectItemView;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.ProcessDescBean;
import com.prisalin.yunshome.todo.bean.RequestAddAttendanceBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.bean.UploadFileResultBean;
import com.prisalin.yunshome.todo.presenter.AddAttendancePresenter;
import com.prisalin.yunshome.todo.ui.widget.ProcessDescView;
import com.prisalin.yunshome.todo.util.TypeUtils;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.todo.view.ProcessViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/todo/ui/AddAttendanceActivity")
@Instrumented
public class AddAttendanceActivity extends BaseMvpActivity<AddAttendancePresenter> implements ApplyView,
        View.OnClickListener {
    private static final String TAG = AddAttendanceActivity.class.getSimpleName();
    /**
     * 补签选项字典分组
     */
    private static final String TYPE_GROUP_CODE = "YD_HR_BQXX";

    private SelectItemView startTimeView;
    private SelectItemView endTimeView;
    private SelectItemView optionView;
    private SelectItemView typeView;
    private SelectItemView empView;
    private SelectItemView leaderView;
    private NormalItemView phoneView;
    private InputItemView reasonView;
    private TextView empNameView;
    private TextView empNoView;
    private TextView empJobView;
    private TextView empOrgView;
    private TextView empOrgFullView;
    private TextView dateView;
    private CommonTitleBar titleBar;
    private OptionsPickerView pickerView;

    private EmpInfoBean empInfo;
    private SearchEmpResultBean.EopsBean selectedEmp;
    private SearchEmpResultBean.EopsBean selectedLeader;
    /**
     * Parallel to optionNames: the index the user picks in the type dialog selects the display
     * name and the code sent as bqtype, so both arrays must keep the same length and order.
     */
    private final String[] optionValues = new String[]{"1", "2", "3", "4"};
    private final String[] optionNames = new String[]{"忘打卡", "下班延迟打卡", "系统故障", "其他"};
    /**
     * Set only by the type dialog; validateInput checks typeView's text instead, so this is
     * non-null whenever that text is non-empty.
     */
    private String attendanceTypeValue;
    /**
     * Written by onClick before the time picker opens and read again inside its callback: 1 routes
     * the result to the start view, and anything else (2 in practice) to the end view.
     */
    private int pickTarget;
    /**
     * Defaults to the moment the screen is created and is replaced by setDate; it is the latest
     * time a punch may be picked, it anchors the allowed month window, and it is sent as the
     * application date.
     */
    private Long selectedDate = new Date().getTime();
    /**
     * Starts empty and is only appended to by getTypeGroupSuccess, so the option picker is empty
     * until the dictionary has loaded.
     */
    private List<TypeGroupDesc.Desc> descList = new ArrayList<>();
    private TypeGroupDesc.Desc selectedDesc;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddAttendanceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must stay paired with the unregister in onDestroy; onEvent receives nothing
        // until this runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes views directly. It is the only place that sets
     * selectedEmp and selectedLeader; each event type selects which one, and the payload is cast
     * without a check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        int targetId = messageEvent.type;
        if (targetId == R.id.select_emp) {
            selectedEmp = (SearchEmpResultBean.EopsBean) messageEvent.data;
            empView.setText(selectedEmp.getEmpName());
        } else if (targetId == R.id.select_leader) {
            selectedLeader = (SearchEmpResultBean.EopsBean) messageEvent.data;
            // A head whose employee id matches the logged-in user is rejected with a toast and
            // cleared, so validateInput will then ask for a head again.
            if (!PrefUtils.getEmpId().equals(selectedLeader.getEmpId())) {
                leaderView.setText(selectedLeader.getEmpName());
            } else {
                ToastUtils.show("部门负责人不能为自己");
                selectedLeader = null;
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_add_attendance;
    }

    @Override
    public void initView() {
        startTimeView = ViewFinder.findView(this, R.id.siv_work_start_time);
        endTimeView = ViewFinder.findView(this, R.id.siv_work_end_time);
        optionView = ViewFinder.findView(this, R.id.siv_attendance_option);
        typeView = ViewFinder.findView(this, R.id.siv_attendance_type);
        empView = ViewFinder.findView(this, R.id.siv_select_emp);
        leaderView = ViewFinder.findView(this, R.id.siv_select_org_leader);
        phoneView = ViewFinder.findView(this, R.id.niv_applier_phone);
        reasonView = ViewFinder.findView(this, R.id.iiv_reason);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        optionView.setOnClickListener(this);
        typeView.setOnClickListener(this);
        empView.setOnClickListener(this);
        leaderView.setOnClickListener(this);
        empNameView = ViewFinder.findView(this, R.id.tv_emp_name);
        empNoView = ViewFinder.findView(this, R.id.tv_emp_no);
        empJobView = ViewFinder.findView(this, R.id.tv_emp_job);
        empOrgView = ViewFinder.findView(this, R.id.tv_emp_org);
        empOrgFullView = ViewFinder.findView(this, R.id.tv_emp_org_full);
        dateView = ViewFinder.findView(this, R.id.tv_add_attendance_date);
        titleBar = ViewFinder.findView(this, R.id.ctb_add_attendance);
        typeView.setOnClickListener(this);
        titleBar.setOnBackClickListener(this);
        ViewFinder.findView(this, R.id.tv_reset).setOnClickListener(this);
        ViewFinder.findView(this, R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The presenter must be created and attached before any load call, since each load reports
        // back through this activity.
        presenter = new AddAttendancePresenter(this);
        presenter.attach();
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.kaoqinbuqian.kaoqinbuqian");
        empInfo = PrefUtils.getEmpInfo();
        // A cached profile is shown right away; otherwise it is fetched and comes back through
        // setEmpInfo or getEmpInfoFailed.
        if (empInfo != null) {
            setEmpInfo(empInfo);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }
        presenter.loadDictTypes(TYPE_GROUP_CODE);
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
    public void setEmpInfo(EmpInfoBean empInfoBean) {
        // Persists the profile only when none was cached, i.e. on the fetch path from initData;
        // the field is then assigned before the views read from it.
        if (empInfo == null) {
            PrefUtils.setEmpInfo(empInfoBean);
        }
        empInfo = empInfoBean;
        empNameView.setText(empInfo.getEmpname());
        empNoView.setText("(" + empInfo.getUserid() + ")");
        empJobView.setText(empInfo.getPosiname());
        empOrgView.setText(empInfo.getCompanyname());
        empOrgFullView.setText(empInfo.getOrgname());
        phoneView.setText(empInfo.getMobileno());
    }

    @Override
    public void getEmpInfoFailed() {
        // Without a profile the form cannot be submitted, so the dialog cannot be dismissed and
        // its only button posts a get_emp_info event with null data and then closes the screen.
        CommonDialog commonDialog = CommonDialog.create(this);
        commonDialog.setContent("获取人员信息失败");
        commonDialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
            @Override
            public void onClick(CommonDialog dialog, View view) {
                EventPoster.post(R.id.get_emp_info, null);
                finish();
            }
        });
        commonDialog.showWithCancelable(false);
    }

    @Override
    public void setProcessDesc(ProcessDescBean processDescBean) {
        // The description view is shown only for non-empty text; otherwise it is left untouched.
        if (!TextUtils.isEmpty(processDescBean.getProcessExplain())) {
            ProcessDescView processDescView = ViewFinder.findView(this, R.id.pdv);
            processDescView.setProcessDescVisible(processDescBean.getProcessExplain());
        }
    }

    @Override
    public void setDate(long date) {
        // Later time picks are checked against this value, so a new date also changes the allowed
        // range.
        selectedDate = date;
        dateView.setText(DateUtils.formatDate(date));
    }

    @Override
    public void submitSuccess() {
        // The loading shown in showSubmitConfirm is hidden on both outcomes.
        hideLoading();
        ToastUtils.show("补签申请成功");
        finish();
    }

    @Override
    public void submitFailed(String message) {
        hideLoading();
        // Falls back to a fixed toast when the server message is null or empty.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show("补签申请失败");
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> listMap) {
        // Appends rather than replaces, so each successful call adds entries; a missing or empty
        // group leaves descList as it is.
        List<TypeGroupDesc.Desc> temp = listMap.get(TYPE_GROUP_CODE);
        if (CollectionUtils.isNotEmpty(temp)) {
            descList.addAll(temp);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, AddAttendanceActivity.class);
        // Rapid repeat clicks are dropped, but the two tracking calls still run so that every
        // onClickEventEnter is matched by an end on each exit path.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        // pickTarget must be set before showTimePicker, whose callback reads it to choose the
        // target view.
        if (id == R.id.siv_work_start_time) {
            pickTarget = 1;
            showTimePicker();
        } else if (id == R.id.siv_work_end_time) {
            pickTarget = 2;
            showTimePicker();
        } else if (id == R.id.siv_attendance_type) {
            showAttendanceTypeDialog();
        } else if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.siv_select_emp) {
            SelectEmpActivity.start(this, 0);
        } else if (id == R.id.siv_select_org_leader) {
            SelectEmpActivity.start(this, 1);
        } else if (id == R.id.tv_reset) {
            showResetConfirm();
        } else if (id == R.id.tv_submit) {
            // The confirm dialog appears only after every required field passes; validateInput
            // shows its own toast on failure.
            if (validateInput()) {
                showSubmitConfirm();
            }
        } else if (id == R.id.siv_attendance_option) {
            showOptionPicker();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showOptionPicker() {
        // A new picker is built on each open, so it always reflects the current descList, and
        // pickerView holds the latest instance for the confirm button below.
        pickerView = new OptionsPickerBuilder(this,
                (options1, option2, options3, v) -> {
                    // Guards against a selection index outside descList, for example when the list
                    // was still empty while the picker was open; nothing is selected in that case.
                    if (options1 >= descList.size()) {
                        return;
                    }
                    selectedDesc = descList.get(options1);
                    optionView.setText(selectedDesc.getDICTNAME());
                }).setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ViewFinder.findView(v, R.id.tv_affair_sure)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, AddAttendanceActivity.class);
                                // The custom layout replaces the library's built-in buttons, so
                                // this confirm button must call returnData itself, which delivers
                                // the wheel's current index to the selection callback above.
                                pickerView.dismiss();
                                //返回选中数据
                                pickerView.returnData();
                                MethodInfo.onClickEventEnd();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
            }
        })
                .isDialog(false)
                .setOutSideCancelable(true)
                .setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2.0f)
                .setItemVisibleCount(7)
                .build();
        // The wheel displays descList as passed here; entries added later are not shown until the
        // picker is built again.
        pickerView.setPicker(descList);
        //底部弹出样式
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                //设置动画
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                //设置显示位置
                dialogWindow.setGravity(Gravity.BOTTOM);
                //设置背景暗度
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pickerView.show();
    }

    private void showTimePicker() {
        Calendar selectedCalendar;
        // pickTarget 1 means the start time. Any other value is treated as the end time. The
        // initial wheel position depends on the employee type: 9:00 and 18:00 when
        // TypeUtils.isTypeOne holds, otherwise 8:30 and 17:30, also while empInfo is not loaded yet.
        if (pickTarget == 1) {
            // A null empInfo falls back to the 8:30 and 17:30 defaults rather than failing.
            if (empInfo != null && TypeUtils.isTypeOne(empInfo.getEmpType())) {
                selectedCalendar = DatePickerUtil.buildCalendar(selectedDate, 9, 0);
            } else {
                selectedCalendar = DatePickerUtil.buildCalendar(selectedDate, 8, 30);
            }
        } else {
            if (empInfo != null && TypeUtils.isTypeOne(empInfo.getEmpType())) {
                selectedCalendar = DatePickerUtil.buildCalendar(selectedDate, 18, 0);
            } else {
                selectedCalendar = DatePickerUtil.buildCalendar(selectedDate, 17, 30);
            }
        }
        DatePickerUtil.showTimeDialog(this, null, null,
                selectedCalendar, true, 0, new DatePickerUtil.DateSelectListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        long selectedTime = date.getTime();
                        // Rejects any pick later than selectedDate, which starts out as the
                        // screen's creation time and otherwise is the value from setDate.
                        if (selectedDate < selectedTime) {
                            ToastUtils.show("不能超过当前系统时间");
                            return;
                        }
                        Calendar canSelectedCal = Calendar.getInstance();
                        canSelectedCal.setTime(new Date(selectedDate));
                        // The cutoff is midnight at the start of the 3rd of selectedDate's month.
                        // If selectedDate is at or before it (the 1st or 2nd of the month, or
                        // exactly that midnight), the previous month is still open.
                        canSelectedCal.set(Calendar.DAY_OF_MONTH, 3);
                        canSelectedCal.set(Calendar.HOUR_OF_DAY, 0);
                        canSelectedCal.set(Calendar.MINUTE, 0);
                        canSelectedCal.set(Calendar.SECOND, 0);
                        canSelectedCal.set(Calendar.MILLISECOND, 0);
                        boolean canChooseLastMonth;
                        if (selectedDate <= canSelectedCal.getTimeInMillis()) {
                            canChooseLastMonth = true;
                        } else {
                            canChooseLastMonth = false;
                        }
                        // The earliest allowed time is midnight on the 1st of the current month,
                        // moved back one month when the previous month is open. Example:
                        // selectedDate on the 2nd at 10:00 is before the 3rd at 00:00, so picks
                        // back to the 1st of last month are accepted; on the 10th, only picks from
                        // the 1st of this month are accepted.
                        canSelectedCal.set(Calendar.DAY_OF_MONTH, 1);
                        if (canChooseLastMonth) {
                            canSelectedCal.add(Calendar.MONTH, -1);
                        }
                        long canSelectedTime = canSelectedCal.getTimeInMillis();
                        if (selectedTime < canSelectedTime) {
                            ToastUtils.show("申请时间超过规定时间，具体规则请查看流程说明");
                            return;
                        }
                        // pickTarget is read when the callback runs, which is why onClick sets it
                        // before opening the dialog.
                        if (pickTarget == 1) {
                            startTimeView.setText(DateUtils.formatTime(date));
                        } else {
                            endTimeView.setText(DateUtils.formatTime(date));
                        }
                    }
                });
    }

    /**
     * 补签类型选择
     */
    private void showAttendanceTypeDialog() {
        // Hides the keyboard, which the reason input may have opened, before the bottom sheet
        // appears.
        hideKeyboard();
        View view = View.inflate(this, R.layout.common_dialog_option, null);
        RecyclerView rvAttendanceType = ViewFinder.findView(view, R.id.rv_option);
        rvAttendanceType.setLayoutManager(new LinearLayoutManager(this));
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.BottomDialog)
                .setView(view)
                .create();
        ViewFinder.findView(view, R.id.tv_option_cancel).setOnClickListener((View v) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The adapter lists optionNames; a tap stores the code at the same index in optionValues,
        // updates the type view and closes the dialog.
        OptionAdapter adapter = new OptionAdapter(this,
                optionNames, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                attendanceTypeValue = optionValues[position];
                typeView.setText(optionNames[position]);
                dialog.dismiss();
            }
        });
        rvAttendanceType.setAdapter(adapter);
        dialog.show();
        // Gravity, zero decor padding and full-width layout are set on the window after show(),
        // which turns the dialog into a full-width sheet anchored at the bottom.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Clears the visible fields and both chosen people. selectedDesc and attendanceTypeValue keep
     * their old values, but validateInput checks the cleared texts, so a new choice is needed
     * before submitting.
     */
    private void resetAll() {
        startTimeView.setText("");
        endTimeView.setText("");
        typeView.setText("");
        reasonView.setContent("");
        selectedEmp = null;
        selectedLeader = null;
        empView.setText("");
        leaderView.setText("");
        optionView.setText("");
    }

    private void showResetConfirm() {
        CommonDialog commonDialog = CommonDialog.create(this);
        commonDialog.setContent("是否确认重置");
        commonDialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View view) {
                // The right button resets the form without calling dismiss here, unlike the left
                // button.
                resetAll();
            }
        });
        commonDialog.showWithCancelable(true);
    }

    private void showSubmitConfirm() {
        CommonDialog commonDialog = CommonDialog.create(this);
        commonDialog.setContent("是否确认提交");
        commonDialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View view) {
                // Loading is shown before the request is built and is hidden again in
                // submitSuccess or submitFailed.
                showLoading();
                submitRequest();
            }
        });
        commonDialog.showWithCancelable(true);
    }

    private boolean validateInput() {
        // Fails only when both times are empty, so a request may carry just a start or just an end
        // time.
        if (TextUtils.isEmpty(startTimeView.getText()) && TextUtils.isEmpty(endTimeView.getText())) {
            ToastUtils.show("请选择补签时间");
            return false;
        }

        // A non-empty option text implies selectedDesc was set, because the picker callback writes
        // both together; submitRequest relies on this.
        if (TextUtils.isEmpty(optionView.getText())) {
            ToastUtils.show("请选择补签选项");
            return false;
        }

        if (TextUtils.isEmpty(typeView.getText())) {
            ToastUtils.show("请选择补签类型");
            return false;
        }

        if (selectedEmp == null) {
            ToastUtils.show("请选择考勤员");
            return false;
        }

        if (selectedLeader == null) {
            ToastUtils.show("请选择部门负责人");
            return false;
        }

        if (TextUtils.isEmpty(reasonView.getContent())) {
            ToastUtils.show("请填写情况说明");
            return false;
        }

        return true;
    }

    /**
     * Precondition: validateInput has passed and empInfo is loaded. The method reads empInfo,
     * selectedEmp, selectedLeader and selectedDesc without null checks.
     */
    private void submitRequest() {
        RequestAddAttendanceBean request = new RequestAddAttendanceBean();

        RequestAddAttendanceBean.Oaapplyinfobean oaInfo = new RequestAddAttendanceBean.Oaapplyinfobean();
        // The relation id is the current time in milliseconds, so each submission gets a new
        // value.
        oaInfo.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        oaInfo.setFaqiSource("app_yunhome_android_faqi");
        oaInfo.setAPPCATE("2");
        oaInfo.setIFDELETED(0);
        oaInfo.setSeparateQueryFlag(0);
        request.setOaapplyinfo(oaInfo);

        RequestAddAttendanceBean.Ydhrkaoqinbuqianbean ydhrkaoqinbuqian = new RequestAddAttendanceBean.Ydhrkaoqinbuqianbean();
        // The handler and applicant fields come from two sources: the loaded profile in empInfo,
        // and the id and name stored in PrefUtils.
        ydhrkaoqinbuqian.setHandlerid(empInfo.getUserid());
        ydhrkaoqinbuqian.setYdsecuritylevel(empInfo.getYdsecuritylevel());
        ydhrkaoqinbuqian.setHandlername(empInfo.getEmpname());
        ydhrkaoqinbuqian.setApplyuserid(PrefUtils.getEmpId());
        ydhrkaoqinbuqian.setApplyusername(PrefUtils.getEmpName());
        ydhrkaoqinbuqian.setApplyoid(empInfo.getOrgid());
        ydhrkaoqinbuqian.setApplyoname(empInfo.getOrgname());
        ydhrkaoqinbuqian.setApplyunit(empInfo.getCompanyname());
        ydhrkaoqinbuqian.setApplypid(empInfo.getPosition());
        ydhrkaoqinbuqian.setApplypname(empInfo.getPosiname());
        ydhrkaoqinbuqian.setProcessinstid("");
        ydhrkaoqinbuqian.setAppno("");
        // The application date is the date from setDate, or the screen's creation time if setDate
        // was never called.
        ydhrkaoqinbuqian.setAppdate(DateUtils.formatDateTime(selectedDate));
        ydhrkaoqinbuqian.setApptel(empInfo.getMobileno());
        ydhrkaoqinbuqian.setApplybqq(empInfo.getBbq());
        ydhrkaoqinbuqian.setKqyid(selectedEmp.getUserId());
        ydhrkaoqinbuqian.setKqyname(selectedEmp.getEmpName());
        ydhrkaoqinbuqian.setOrgfzrid(selectedLeader.getUserId());
        ydhrkaoqinbuqian.setOrgfzrname(selectedLeader.getEmpName());
        request.setYdhrkaoqinbuqian(ydhrkaoqinbuqian);

        // Each request carries exactly one make-up entry, numbered 1.
        List<RequestAddAttendanceBean.YdHrKqbqinfosbean> infos = new ArrayList<>();
        RequestAddAttendanceBean.YdHrKqbqinfosbean addAttendance = new RequestAddAttendanceBean.YdHrKqbqinfosbean();
        addAttendance.setBiaoshi("1");
        addAttendance.setXuhao("1");
        // An empty time is left unset rather than sent as an empty string; validateInput
        // guarantees at least one of the two is present.
        if (!TextUtils.isEmpty(startTimeView.getText())) {
            addAttendance.setSbtime(startTimeView.getText());
        }
        if (!TextUtils.isEmpty(endTimeView.getText())) {
            addAttendance.setXbtime(endTimeView.getText());
        }
        addAttendance.setBqtype(attendanceTypeValue);
        addAttendance.setQksm(reasonView.getContent());
        addAttendance.setBqrnumber(PrefUtils.getEmpId());
        addAttendance.setBqr(PrefUtils.getEmpName());
        // The dictionary id, not the displayed name, is what identifies the chosen option on the
        // server side.
        addAttendance.setBqxx(selectedDesc.getDICTID());
        infos.add(addAttendance);
        request.setYdHrKqbqinfos(infos);

        presenter.submit(request);
    }

    /**
     * This and the following ApplyView callbacks only pass this activity, plus any values
     * received, to ProcessViewHelper; this screen keeps no state for them.
     */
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
    public void getApplyWorkOvertimeAuthorityFailed() {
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
    public void getTripCostInfoFailed() {
        ProcessViewHelper.checkPosition(this);
    }

    @Override
    public void setApplyAuthority(String s) {
        ProcessViewHelper.showJobTypeFlag(this, s);
    }

    @Override
    public void setApplyWorkOvertimeAuthority(String applyFlag, String applyTips) {
        ProcessViewHelper.showSubmitResult(this, applyFlag, applyTips);
    }

    @Override
    public void setAttendanceDate(AttendanceDateBean value,
                                  String leaveType, String leaveTypes) {
        ProcessViewHelper.showAttendanceDate(this, value, leaveType, leaveTypes);
    }

    @Override
    public void setLongTimeData(Object value) {
        ProcessViewHelper.showLongTimeData(this, value);
    }

    @Override
    public void setPostInfo(PostBean.PostItemBean value) {
        ProcessViewHelper.showPostInfo(this, value);
    }

    @Override
    public void setSalary(String result, int grant_month) {
        ProcessViewHelper.showSalary(this, result, grant_month);
    }

    /**
     * Not marked as an override, but it follows the same pattern and reloads the process detail
     * through ProcessViewHelper.
     */
    public void setSameTeamFalse() {
        ProcessViewHelper.reloadProcessDetail(this);
    }

    /**
     * Submission on this path goes through ProcessViewHelper.submitForm, not through
     * submitRequest.
     */
    public void setSameTeamTrue() {
        ProcessViewHelper.submitForm(this);
    }

    @Override
    public void setSupplyChainFlag(boolean supplyChainFlag) {
        ProcessViewHelper.showSupplyChainFlag(this, supplyChainFlag);
    }

    @Override
    public void setTripCostInfo(TripCostBean value) {
        ProcessViewHelper.showTripCostInfo(this, value);
    }

    @Override
    public void setYearHolidayInfo(ExternalInfoBean value) {
        ProcessViewHelper.showYearHolidayInfo(this, value);
    }

    @Override
    public void showJobTypeView() {
        ProcessViewHelper.hideLoadingView(this);
    }

    @Override
    public void uploadFileFailed(String s) {
        // The failure text is passed to ProcessViewHelper unchanged; submitFailed's fallback toast
        // does not apply here.
        ProcessViewHelper.showErrorMessage(this, s);
    }

    @Override
    public void uploadFileSuccess(UploadFileResultBean uploadFileResultBean, String s) {
        // The upload result and its accompanying string go to ProcessViewHelper together; nothing
        // here records the uploaded file.
        ProcessViewHelper.handleUploadResult(this, uploadFileResultBean, s);
    }
}
