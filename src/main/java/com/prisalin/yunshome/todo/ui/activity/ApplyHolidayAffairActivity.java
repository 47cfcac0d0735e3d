/*
 * Runs a mobile form for applying for leave. The applicant's details fill a header, and the user
 * picks an attendance clerk, an optional department head, a leave type with its sub-options, one
 * or more time rows, a reason and attachments, then submits. Startup chains through the presenter:
 * employee info leads to the first time row and the dictionary load, which leads to a first
 * leave-balance load whose remaining days are shown beside the annual-leave type. Submission runs
 * validateForm, a confirm dialog, a second balance load, an optional parenting check and the file
 * uploads; only after the last upload succeeds does submitAffair build and send the request. Each
 * time row keeps its start, end and day count as view tags, and refreshTotals folds them into the
 * header and into the fields sent with the form.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.InputItemView;
import com.prisalin.yunshome.common.ui.widgets.SelectItemView;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.ProcessDescBean;
import com.prisalin.yunshome.todo.bean.RequestAffairBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.bean.UploadFileResultBean;
import com.prisalin.yunshome.todo.presenter.AffairPresenter;
import com.prisalin.yunshome.todo.ui.widget.ProcessDescView;
import com.prisalin.yunshome.todo.ui.widget.process.AnnexView;
import com.prisalin.yunshome.todo.ui.widget.process.SelectPictureView;
import com.prisalin.yunshome.todo.util.TypeUtils;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.todo.view.ProcessViewHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 * desc   : 申请假务信息
 * </pre>
 */
@Instrumented
public class ApplyHolidayAffairActivity extends BaseMvpActivity<AffairPresenter> implements View.OnClickListener, ApplyView {
    private static final String TAG = ApplyHolidayAffairActivity.class.getSimpleName();
    /**
     * Request code handed to the annex view for its file chooser; the picture view uses 1 and
     * onActivityResult also routes 2 to it, so this value must stay distinct from both.
     */
    public static final int REQUEST_CODE_EXTRA = 0xffff;
    private LinearLayout timeRowContainer;
    /**
     * Label of the row side currently being picked; its tag "start" or "end" tells
     * showDateTimePicker which tag of the row to set and which default time to offer.
     */
    private TextView activeTimeView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView totalTimeView;
    private TextView empNameView;
    private TextView empNoView;
    private TextView empJobView;
    private TextView empOrgView;
    private TextView empOrgFullView;
    private TextView attendanceDateView;
    private SelectItemView selectEmpView;
    private SelectItemView jobAgentView;
    private SelectItemView affairTypeView;
    private SelectItemView funeralTypeView;
    private SelectItemView birthDateView;
    private SelectItemView deliverTypeView;
    private InputItemView reasonView;
    private CommonTitleBar titleBar;
    private AnnexView annexView;
    private SelectPictureView pictureView;
    private OptionsPickerView optionsPicker;
    private EmpInfoBean empInfo; //表单提交人(申请人)信息
    private SearchEmpResultBean.EopsBean attendanceEmp; //考勤员
    private SearchEmpResultBean.EopsBean deptHeaderEmp; //部门主管
    private TypeGroupDesc.Desc affairType;
    private TypeGroupDesc.Desc deliverType; //交付类型
    /**
     * Written only by refreshTotals and sent as the form's overall span and total; totalDays holds
     * String.valueOf of a double, e.g. "1.5", and validateForm and setYearHolidayInfo parse it
     * back for the per-type limits.
     */
    private String startDate;
    private String endDate;
    private String totalDays = "0";
    /**
     * Set from the funeral picker as the 1-based option position, e.g. the third entry gives "3";
     * reset to null whenever a new leave type is picked.
     */
    private String affairTypeCode; //具体类型
    /**
     * Funeral relation options; setEmpInfo appends two more for employees whose type passes
     * TypeUtils.isTypeOne, and the option position, not its text, becomes affairTypeCode.
     */
    private List<String> funeralTypeNames = new ArrayList<>(Arrays.asList("子女", "配偶", "父母", "父母配偶"));
    private List<TypeGroupDesc.Desc> affairTypes = new ArrayList<>();
    private List<TypeGroupDesc.Desc> deliverTypes = new ArrayList<>();
    /**
     * uploadTotal is the number of uploadFileSuccess calls submission waits for; both counters are
     * reset at the start of each uploadFiles run.
     */
    private int uploadTotal; //总上传文件数
    private int uploadedCount; //已上传数量
    /**
     * Maps an uploaded file name to the value the upload response returned, in insertion order;
     * getFiles turns it into the request's file list.
     */
    public LinkedHashMap<String, String> mFileMaps = new LinkedHashMap<>();
    /**
     * Null until the first setYearHolidayInfo call; whether it is set decides if
     * setYearHolidayInfo is handling the startup load or a submission.
     */
    private ExternalInfoBean extraHolidayInfo; //年休假信息
    /**
     * Server time set by setDate; null until then, and showDateTimePicker will not open while it
     * is null because both the default picker time and the earliest allowed date derive from it.
     */
    private Long applyDateMillis;

    /**
     * 启动活动
     *
     * @param context 上下文参数
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyHolidayAffairActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_holiday_affair;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Employee selections come back over EventBus; unregistering in onDestroy stops a finished
        // activity from receiving them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Type select_emp fills the attendance clerk and select_leader the department head; data
        // is cast to EopsBean, so any other payload for those types would throw
        // ClassCastException.
        int eventType = messageEvent.type;
        if (eventType == R.id.select_emp) {
            attendanceEmp = (SearchEmpResultBean.EopsBean) messageEvent.data;
            selectEmpView.setText(attendanceEmp.getEmpName());
        } else if (eventType == R.id.select_leader) {
            deptHeaderEmp = (SearchEmpResultBean.EopsBean) messageEvent.data;
            jobAgentView.setText(deptHeaderEmp.getEmpName());
        }
    }

    @Override
    public void initView() {
        timeRowContainer = ViewFinder.find(this, R.id.ll_add_affair_content);
        startTimeView = ViewFinder.find(this, R.id.tv_holiday_start_time);
        endTimeView = ViewFinder.find(this, R.id.tv_holiday_end_time);
        totalTimeView = ViewFinder.find(this, R.id.tv_holiday_time_total);
        empNameView = ViewFinder.find(this, R.id.tv_emp_name);
        empNoView = ViewFinder.find(this, R.id.tv_emp_no);
        empJobView = ViewFinder.find(this, R.id.tv_emp_job);
        empOrgView = ViewFinder.find(this, R.id.tv_emp_org);
        empOrgFullView = ViewFinder.find(this, R.id.tv_emp_org_full);
        selectEmpView = ViewFinder.find(this, R.id.siv_select_emp);
        attendanceDateView = ViewFinder.find(this, R.id.tv_add_attendance_date);
        jobAgentView = ViewFinder.find(this, R.id.siv_select_job_agent);
        affairTypeView = ViewFinder.find(this, R.id.siv_select_affair_type);
        funeralTypeView = ViewFinder.find(this, R.id.siv_select_funeral_type);
        birthDateView = ViewFinder.find(this, R.id.siv_select_birth_date);
        reasonView = ViewFinder.find(this, R.id.reason_input_view);
        deliverTypeView = ViewFinder.find(this, R.id.siv_isolate_deliver_type);
        //初始化附件控件
        annexView = ViewFinder.find(this, R.id.av);
        // The annex view starts its chooser with REQUEST_CODE_EXTRA, which onActivityResult routes
        // back to handleSelectedFiles.
        annexView.initForRequest(this, REQUEST_CODE_EXTRA);
        //初始化图片选择控件
        pictureView = ViewFinder.find(this, R.id.spv);
        // Request code 1 here matches the album case in onActivityResult.
        pictureView.initForActivity(this, 1);

        ViewFinder.find(this, R.id.ll_add_affair).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_reset).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_submit).setOnClickListener(this);
        selectEmpView.setOnClickListener(this);
        jobAgentView.setOnClickListener(this);
        affairTypeView.setOnClickListener(this);
        funeralTypeView.setOnClickListener(this);
        birthDateView.setOnClickListener(this);
        deliverTypeView.setOnClickListener(this);

        //初始化标题栏
        titleBar = ViewFinder.find(this, R.id.ctb_apply_holiday);
        // The title bar's back control reaches onClick with id fl_common_title_back, which
        // finishes the activity.
        titleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        // Load order: the server date for the time pickers, the process description, then employee
        // info from preferences or, when none is cached, from the presenter; setEmpInfo continues
        // the startup chain in both cases.
        presenter = new AffairPresenter(this);
        presenter.loadCurrentDate();
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.jiawu.jiawu");
        empInfo = PrefUtils.getEmpInfo();
        if (empInfo != null) {
            setEmpInfo(empInfo);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_add_affair) //添加假期
        {
            // Passing false gives the added row a delete button and a top margin.
            addTimeRow(false);
        } else if (id == R.id.fl_common_title_back) //返回
        {
            finish();
        } else if (id == R.id.siv_select_emp) //选择考勤员
        {
            // The selection result comes back through onEvent rather than onActivityResult.
            SelectEmpActivity.start(this, 0);
        } else if (id == R.id.siv_select_job_agent) //选择部门主管
        {
            SelectEmpActivity.start(this, 1);
        } else if (id == R.id.siv_select_affair_type) //选择假务类型
        {
            // affairTypes is filled by getTypeGroupSuccess; until then, or if the dictionary came
            // back empty, the picker cannot open.
            if (CollectionUtils.isEmpty(affairTypes)) {
                ToastUtils.show("获取不到假务类型");
                return;
            }
            showOptionsPicker(1);
        } else if (id == R.id.siv_select_funeral_type) //选择具体假务类型
        {
            showOptionsPicker(2);
        } else if (id == R.id.siv_isolate_deliver_type) {
            // Delivery types come from the same dictionary load; with none, the click is ignored
            // without a message.
            if (CollectionUtils.isEmpty(deliverTypes)) {
                return;
            }
            showOptionsPicker(3);
        } else if (id == R.id.tv_reset) //重置所有信息
        {
            showResetDialog();
        } else if (id == R.id.tv_submit) //提交
        {
            // The confirm dialog appears only once every check in validateForm passes.
            if (validateForm()) {
                showSubmitDialog();
            }
        } else if (id == R.id.siv_select_birth_date) {
            // The picked date is kept only as the view's text, which validateForm checks for
            // parenting leave and submitAffair sends while the view is visible.
            DatePickerUtil.showTimeDialogByPattern(this, null, null, null, "111000", 0,
                    date -> birthDateView.setText(DateUtils.formatDate(date)));
        }
    }

    private void showResetDialog() //显示重置信息对话框
    {
        // Confirming clears the whole form through resetAll; cancelling just dismisses.
        CommonDialog commonDialog = CommonDialog.create(this);
        commonDialog.setContent("是否确认重置");
        commonDialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View v) {
                resetAll();
            }
        });
        commonDialog.showWithCancelable(true);
    }

    /**
     * 验证表单信息完整性
     *
     * @return 信息完整返回true, 反之返回false
     */
    private boolean validateForm() {
        // Checks run in a fixed order and stop at the first failure, so one toast shows at a time;
        // leave types are dictionary ids compared as strings, e.g. "4" is funeral leave and "12"
        // parenting leave, as the toasts state.
        if (attendanceEmp == null) {
            ToastUtils.show("请选择考勤员");
            return false;
        }
        if (affairType == null) {
            ToastUtils.show("请选择请假类型");
            return false;
        }
        //假务类型为"丧假", 则判断是否选择丧假类型
        if ("4".equals(affairType.getDICTID()) && affairTypeCode == null) {
            ToastUtils.show("请选择丧假类型");
            return false;
        }
        //假务类型为"育儿假", 则判断是否"选择婴儿出生日期"
        if ("12".equals(affairType.getDICTID()) && TextUtils.isEmpty(birthDateView.getText())) {
            ToastUtils.show("请选择婴儿出生日期");
            return false;
        }
        // Delivery type is required only while its selector is shown, which happens after type
        // "13" or "14" is picked.
        if (deliverTypeView.getVisibility() == View.VISIBLE && deliverType == null) {
            ToastUtils.show("请选择交付类型");
            return false;
        }
        // The previous check guarantees deliverType is set here. An image list with fewer than two
        // entries plus an empty annex list counts as no attachment, so delivery type "1" needs at
        // least one of them.
        if (deliverTypeView.getVisibility() == View.VISIBLE && "1".equals(deliverType.getDICTID()) &&
                pictureView.getImagePaths().size() < 2 && CollectionUtils.isEmpty(annexView.getList())) {
            ToastUtils.show("请选择图片或附件");
            return false;
        }
        // Every row, the first included, must carry start, end and day-count tags.
        if (!isTimeRowsComplete()) {
            ToastUtils.show("请填写完整假务时间信息");
            return false;
        }
        // totalDays is compared as a double, so a total of "10.5" fails the marriage-leave limit
        // while "10.0" passes.
        if ("3".equals(affairType.getDICTID()) && Double.parseDouble(totalDays) > 10) {
            ToastUtils.show("婚假不能大于10天");
            return false;
        }
        if ("4".equals(affairType.getDICTID()) && Double.parseDouble(totalDays) > 3) {
            ToastUtils.show("丧假不能大于3天");
            return false;
        }
        if ("8".equals(affairType.getDICTID()) && Double.parseDouble(totalDays) > 158) {
            ToastUtils.show("产假不能大于158天");
            return false;
        }
        if ("9".equals(affairType.getDICTID()) && Double.parseDouble(totalDays) > 10) {
            ToastUtils.show("陪产假不能大于10天");
            return false;
        }
        if (TextUtils.isEmpty(reasonView.getContent())) {
            ToastUtils.show("请填写请假原因");
            return false;
        }
        // Types "7", "4", "9" and "3" need proof, using the same
        // fewer-than-two-images-and-no-annex test as delivery type "1".
        if (("7".equals(affairType.getDICTID()) || "4".equals(affairType.getDICTID()) ||
                "9".equals(affairType.getDICTID()) || "3".equals(affairType.getDICTID())) && pictureView.getImagePaths().size() < 2 && CollectionUtils.isEmpty(annexView.getList())) {
            ToastUtils.show("请选择图片或附件");
            return false;
        }
        return true;
    }

    private void showSubmitDialog() //显示提交信息对话框
    {
        CommonDialog commonDialog = CommonDialog.create(this);
        commonDialog.setContent("是否确认提交");
        commonDialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View v) {
                // Confirming does not submit directly: it reloads the leave balance, and
                // setYearHolidayInfo, finding extraHolidayInfo already set, continues with the
                // parenting check or the uploads.
                presenter.loadYearHolidayInfo(PrefUtils.getEmpId(), "newJiawu", empInfo.getEmpType());
            }
        });
        commonDialog.showWithCancelable(true);
    }

    /**
     * 上传选择文件
     */
    private void uploadFiles() {
        // The loading indicator stays up until submitSuccess, submitFailed or uploadFileFailed
        // hides it.
        showLoading();
        // Counters and the result map are reset so a retried submission does not mix in uploads
        // from an earlier attempt.
        uploadedCount = 0;
        uploadTotal = 0;
        mFileMaps.clear();
        boolean hasFile = false;
        //图片总数
        int imgCount = pictureView.getImagePaths().size();
        // Images count only when the list has more than one entry, and a trailing entry with an
        // empty local path is left out, e.g. three entries whose last has no path give uploadTotal
        // 2.
        if (imgCount > 1) {
            //最后一项本地地址为空时不计入上传数
            uploadTotal = TextUtils.isEmpty(pictureView.getImagePaths().get(imgCount - 1).getLocalPath()) ? imgCount - 1 : imgCount;
        }
        //获取添加的文件数量
        if (annexView != null && CollectionUtils.isNotEmpty(annexView.getList())) {
            // Image and annex totals are both in place before any upload starts, so the count
            // uploadFileSuccess compares against is already final.
            uploadTotal += annexView.getList().size();
            for (FileBean fileBean : annexView.getList()) {
                presenter.uploadFile(this, fileBean.getLocalPath(), fileBean.getFileName());
                hasFile = true;
            }
        }

        // Only entries with a local path are uploaded, matching how they were counted above.
        for (int i = 0; i < imgCount; i++) {
            if (!TextUtils.isEmpty(pictureView.getImagePaths().get(i).getLocalPath())) {
                presenter.uploadFile(this, pictureView.getImagePaths().get(i).getLocalPath(), pictureView.getImagePaths().get(i).getFileName());
                hasFile = true;
            }
        }
        // With nothing uploaded no success callback will arrive to trigger submission, so it
        // happens here directly.
        if (!hasFile) {
            submitAffair();
        }
    }

    private void submitAffair() //提交申请
    {
        RequestAffairBean requestAffairBean = new RequestAffairBean();

        RequestAffairBean.Oaapplyinfobean oaapplyinfobean = new RequestAffairBean.Oaapplyinfobean();
        oaapplyinfobean.setRELATIONID(String.valueOf(System.currentTimeMillis())); //表单唯一值
        oaapplyinfobean.setFaqiSource("app_yunhome_android_faqi");

        requestAffairBean.setOaapplyinfo(oaapplyinfobean);

        RequestAffairBean.Ydhrjiawubean ydhrjiawubean = new RequestAffairBean.Ydhrjiawubean();
        //申请职员信息
        ydhrjiawubean.setHandlerid(empInfo.getUserid());
        ydhrjiawubean.setHandlername(empInfo.getEmpname());
        ydhrjiawubean.setApplypid(empInfo.getPosition());
        ydhrjiawubean.setJwappuserposition(empInfo.getPosiname());
        ydhrjiawubean.setJwappuserid(empInfo.getUserid());
        ydhrjiawubean.setJwappusername(empInfo.getEmpname());
        ydhrjiawubean.setJwappuserdeptid(empInfo.getOrgid());
        ydhrjiawubean.setJwappuserdept(empInfo.getOrgfullname());
        ydhrjiawubean.setCompany(empInfo.getCompanyname());
        // applyDateMillis is the server date from setDate, not the device clock.
        ydhrjiawubean.setApplydate(DateUtils.formatTimestamp(applyDateMillis));
        // startDate, endDate and totalDays are the values last computed by refreshTotals.
        ydhrjiawubean.setStartdate(startDate);
        ydhrjiawubean.setEnddate(endDate);
        ydhrjiawubean.setTimetotal(totalDays);
        ydhrjiawubean.setReason(reasonView.getContent());
        //判断部门主管是否存在
        if (deptHeaderEmp != null) {
            //部门主管信息
            ydhrjiawubean.setDeptheaderid(deptHeaderEmp.getUserId());
            ydhrjiawubean.setDeptheader(deptHeaderEmp.getEmpName());
            //部门主管orgid
            ydhrjiawubean.setDeptheaderorgid(String.valueOf(deptHeaderEmp.getOrgId()));
        }
        //考勤员信息
        ydhrjiawubean.setJwtype(Integer.parseInt(affairType.getDICTID()));
        ydhrjiawubean.setKqyid(attendanceEmp.getUserId());
        ydhrjiawubean.setKqyname(attendanceEmp.getEmpName());
        ydhrjiawubean.setBirthdate(empInfo.getBirthdate());
        ydhrjiawubean.setGender(empInfo.getGender());
        ydhrjiawubean.setEntrydate(empInfo.getIndate());
        // Null unless a funeral relation was picked after the current leave type was chosen.
        ydhrjiawubean.setJqstype(affairTypeCode);  //具体假务类型
        // The birth date is sent only while its selector is visible, which happens for type "12".
        if (birthDateView.getVisibility() == View.VISIBLE) {
            ydhrjiawubean.setYuerday(birthDateView.getText());
        }
        //已休天数
        if (extraHolidayInfo != null) {
            ydhrjiawubean.setYixiutimetotal(extraHolidayInfo.getHAVE_DAYS());
        }
        // Delivery type is sent only while its selector is visible and one has been picked.
        if (deliverTypeView.getVisibility() == View.VISIBLE && deliverType != null) {
            ydhrjiawubean.setJjtype(deliverType.getDICTID());
        }
        ydhrjiawubean.setNum(empInfo.getNum());


        //设置假务表单基本信息
        requestAffairBean.setYdhrjiawu(ydhrjiawubean);

        List<RequestAffairBean.Ydhrjiawulistbean> ydhrjiawulistbeanList = new ArrayList<>();
        // One list entry per time row in display order, numbered from 1 by xuhao; a missing tag
        // would leave that field unset, but validateForm already required all three.
        int count = timeRowContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            RequestAffairBean.Ydhrjiawulistbean ydhrjiawulistbean = new RequestAffairBean.Ydhrjiawulistbean();
            View view = timeRowContainer.getChildAt(i);
            if (view.getTag(R.id.time_start) != null) {
                String timeStart = (String) view.getTag(R.id.time_start);
                ydhrjiawulistbean.setJwstartdate(timeStart);
            }
            if (view.getTag(R.id.time_end) != null) {
                String timeEnd = (String) view.getTag(R.id.time_end);
                ydhrjiawulistbean.setJwenddate(timeEnd);
            }
            if (view.getTag(R.id.count_day) != null) {
                String day = (String) view.getTag(R.id.count_day);
                ydhrjiawulistbean.setQjnumber(day);
            }
            ydhrjiawulistbean.setXuhao(i + 1);
            ydhrjiawulistbeanList.add(ydhrjiawulistbean);
        }
        requestAffairBean.setYdhrjiawulist(ydhrjiawulistbeanList);
        //附件信息
        requestAffairBean.setFiles(getFiles());
        presenter.submit(requestAffairBean);
    }

    public List<FileBean> getFiles() {
        // Keys become file names and values file paths; an empty map yields an empty list, never
        // null.
        List<FileBean> fileBeanList = new ArrayList<>();
        if (mFileMaps.size() > 0) {
            Set<Map.Entry<String, String>> entrySet = mFileMaps.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                FileBean fileBean = new FileBean();
                fileBean.setFileName(entry.getKey());
                fileBean.setFilePath(entry.getValue());
                fileBeanList.add(fileBean);
            }
        }
        return fileBeanList;
    }

    /**
     * 增加新的时间段
     *
     * @param isFirst 是否为第一个时间段
     */
    private void addTimeRow(boolean isFirst) {
        // Inflated without a parent, so the LinearLayout params set below decide its width and
        // margin.
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_holiday_affair_time, null);

        TextView tvStartTime = ViewFinder.findIn(view, R.id.tv_start_time);
        TextView tvEndTime = ViewFinder.findIn(view, R.id.tv_end_time);
        final EditText etAffairDay = ViewFinder.findIn(view, R.id.et_affair_day);
        // Each row owns a whole-day and a half-day watcher; which one is attached is decided when
        // the day field gains focus.
        final DayCountWatcher textWatcherPositiveInteger = new DayCountWatcher(view, 1.0);
        final DayCountWatcher textWatcher05 = new DayCountWatcher(view, 0.5);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first row has no delete button, so the form always keeps at least one row, and it
        // gets no top margin.
        if (isFirst) {
            ViewFinder.findIn(view, R.id.iv_holiday_affair_delete).setVisibility(View.GONE);
        } else {
            params.topMargin = DensityUtils.dp2px(this, 5.0F);
        }

        // Deleting drops the row together with its tags, so totals are recomputed from the
        // remaining rows.
        ViewFinder.findIn(view, R.id.iv_holiday_affair_delete).setOnClickListener(view1 -> {
            timeRowContainer.removeView(view);
            refreshTotals();
        });

        ViewFinder.findIn(view, R.id.rl_select_start_time).setOnClickListener(view1 -> {
            // Times need a leave type first, since picking a type runs resetTimeRows and would
            // discard them.
            if (affairType == null) {
                ToastUtils.show("请选择请假类型");
                return;
            }
            // The tag tells showDateTimePicker which side is being set and which default hour to
            // offer.
            activeTimeView = tvStartTime;
            tvStartTime.setTag("start");
            showDateTimePicker(view);
        });

        ViewFinder.findIn(view, R.id.rl_select_end_time).setOnClickListener(view1 -> {
            if (affairType == null) {
                ToastUtils.show("请选择请假类型");
                return;
            }
            activeTimeView = tvEndTime;
            tvEndTime.setTag("end");
            showDateTimePicker(view);
        });

        // Without a leave type, focus is cleared so no days can be typed; otherwise annual leave
        // "6" takes whole-day steps and every other type half-day steps.
        etAffairDay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (affairType == null) {
                        ToastUtils.show("请选择请假类型");
                        v.clearFocus();
                    } else {
                        if ("6".equals(affairType.getDICTID())) {
                            etAffairDay.addTextChangedListener(textWatcherPositiveInteger);
                        } else {
                            etAffairDay.addTextChangedListener(textWatcher05);
                        }
                    }
                }
            }
        });

        view.setLayoutParams(params);
        timeRowContainer.addView(view);
    }

    /**
     * 假务时间行内容是否完整
     *
     * @return 是否填写完整
     */
    private boolean isTimeRowsComplete() {
        // An empty container counts as complete, though the form normally keeps a first row.
        int count = timeRowContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = timeRowContainer.getChildAt(i);
            if (view.getTag(R.id.time_start) == null || view.getTag(R.id.time_end) == null || view.getTag(R.id.count_day) == null) {
                return false;
            }
        }
        return true;
    }

    private void refreshTotals() //刷新总额数据
    {
        // Start tags feed min and end tags feed max through DateUtils.isBefore; a row missing a
        // tag is skipped for that value, so a half-filled row still contributes what it has.
        String min = null;
        String max = null;
        double total = 0;
        int count = timeRowContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = timeRowContainer.getChildAt(i);

            if (view.getTag(R.id.time_start) != null) {
                String timeStart = (String) view.getTag(R.id.time_start);
                if (min == null) {
                    min = timeStart;
                } else {
                    min = DateUtils.isBefore(min, timeStart) ? timeStart : min;
                }
            }

            if (view.getTag(R.id.time_end) != null) {
                String timeEnd = (String) view.getTag(R.id.time_end);
                if (max == null) {
                    max = timeEnd;
                } else {
                    max = DateUtils.isBefore(max, timeEnd) ? max : timeEnd;
                }
            }

            if (view.getTag(R.id.count_day) != null) {
                // Day counts are summed as doubles, e.g. rows of "1.5" and "2" give 3.5 and
                // totalDays "3.5".
                total += Double.parseDouble((String) view.getTag(R.id.count_day));
            }
        }
        // These fields are what submitAffair sends and validateForm checks, so the header and the
        // submitted values stay in step.
        totalDays = String.valueOf(total);
        startDate = min;
        endDate = max;
        startTimeView.setText(min);
        endTimeView.setText(endDate);
        totalTimeView.setText(totalDays + "天");
    }

    private void showDateTimePicker(final View view) {
        // Without the server date neither the default time nor the earliest allowed date can be
        // computed, so the picker does not open.
        if (applyDateMillis == null) {
            return;
        }

        Calendar pickerCalendar;
        // A start defaults to 9:00 or 8:30 and an end to 18:00 or 17:30 on the application date,
        // the first of each pair when TypeUtils.isTypeOne holds.
        if ("start".equals(activeTimeView.getTag())) {
            if (empInfo != null && TypeUtils.isTypeOne(empInfo.getEmpType())) {
                pickerCalendar = DatePickerUtil.buildCalendar(applyDateMillis, 9, 0);
            } else {
                pickerCalendar = DatePickerUtil.buildCalendar(applyDateMillis, 8, 30);
            }
        } else {
            if (empInfo != null && TypeUtils.isTypeOne(empInfo.getEmpType())) {
                pickerCalendar = DatePickerUtil.buildCalendar(applyDateMillis, 18, 0);
            } else {
                pickerCalendar = DatePickerUtil.buildCalendar(applyDateMillis, 17, 30);
            }
        }
        DatePickerUtil.showTimeDialog(this, null, null, pickerCalendar, true, 0, date -> {
            // formatDateTime output is split on its space into date and time parts, which the
            // label later shows on two lines.
            String[] time = DateUtils.formatDateTime(date).split(" ");
            long selectTime = date.getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(applyDateMillis));
            // Earliest allowed time: if the application date falls on or before midnight starting
            // the 3rd of its month, times back to the 1st of the previous month are allowed;
            // otherwise only from the 1st of the current month.
            calendar.set(Calendar.DAY_OF_MONTH, 3);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // Example: applying on the 2nd at 10:00 compares against the 3rd at 00:00, so
            // chooseLastMonth is true; applying on the 3rd at 09:00 makes it false.
            boolean chooseLastMonth = applyDateMillis <= calendar.getTimeInMillis();

            calendar.set(Calendar.DAY_OF_MONTH, 1);
            if (chooseLastMonth) {
                calendar.add(Calendar.MONTH, -1);
            }
            long limitTime = calendar.getTimeInMillis();
            // A time before the limit changes nothing: no tag, total or label.
            if (selectTime < limitTime) {
                ToastUtils.show("申请时间超过规定时间，具体规则请查看流程说明");
                return;
            }

            // A new start is checked against the row's end tag, and a new end against its start
            // tag, with DateUtils.isBefore; a rejected pick returns before the tag, totals or
            // label change.
            if ("start".equals(activeTimeView.getTag())) {
                String endTime = (String) view.getTag(R.id.time_end);
                if (endTime == null || !DateUtils.isBefore(DateUtils.formatDateTime(date), endTime)) {
                    view.setTag(R.id.time_start, DateUtils.formatDateTime(date));
                    refreshTotals();
                } else {
                    ToastUtils.show("开始时间不能晚于结束时间");
                    return;
                }
            } else {
                String startTime = (String) view.getTag(R.id.time_start);
                if (startTime == null || !DateUtils.isBefore(startTime, DateUtils.formatDateTime(date))) {
                    view.setTag(R.id.time_end, DateUtils.formatDateTime(date));
                    refreshTotals();
                } else {
                    ToastUtils.show("结束时间不能早于开始时间");
                    return;
                }
            }
            // Reached only for an accepted pick, so the label always matches the stored tag.
            activeTimeView.setText(time[0]+"\n"+time[1]);
        });
    }

    private void showOptionsPicker(int pickerType) //显示选项选择器
    {
        // pickerType 1 selects the leave type, 2 a funeral relation and 3 a delivery type; the
        // picker is rebuilt with the matching list on every call.
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogDispatcher.debug(TAG, "onOptionsSelect: " + options1);
                if (pickerType == 1) {
                    affairType = affairTypes.get(options1);
                    // Sub-fields follow the type: funeral relation for "4", birth date for "12",
                    // delivery type for "13" or "14".
                    funeralTypeView.setVisibility("4".equals(affairType.getDICTID()) ? View.VISIBLE : View.GONE);
                    birthDateView.setVisibility("12".equals(affairType.getDICTID()) ? View.VISIBLE : View.GONE);
                    deliverTypeView.setVisibility("13".equals(affairType.getDICTID()) || "14".equals(affairType.getDICTID()) ? View.VISIBLE : View.GONE);
                    String affair = affairType.getDICTNAME();
                    // The name is cut at the full-width bracket, so the remaining-days suffix that
                    // setYearHolidayInfo appends to type "6", e.g. "…（5天）", appears in the list
                    // but not in the field.
                    if (affair.contains("（")) {
                        affair = affair.substring(0, affair.indexOf("（"));
                    }
                    affairTypeView.setText(affair);
                    // Changing the type discards all rows and the funeral relation, since the day
                    // step and the required sub-fields depend on the type.
                    resetTimeRows();
                    affairTypeCode = null;
                    funeralTypeView.setText("");
                } else if (pickerType == 3) {
                    deliverType = deliverTypes.get(options1);
                    deliverTypeView.setText(deliverType.getDICTNAME());
                } else {
                    funeralTypeView.setText(funeralTypeNames.get(options1));
                    // The 1-based position becomes the code, e.g. the second relation gives "2".
                    affairTypeCode = String.valueOf(options1 + 1);
                }
            }
        });
        optionsPicker = optionsPickerBuilder.setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The confirm button calls returnData, which reports the current wheel positions
                // to the select listener above, before the picker is dismissed.
                ViewFinder.findIn(v, R.id.tv_affair_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    }
                });
            }
        }).isDialog(false).setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2.0f).setItemVisibleCount(7).setOutSideCancelable(true)
                .build();
        if (pickerType == 1) {
            optionsPicker.setPicker(affairTypes);
        } else if (pickerType == 3) {
            optionsPicker.setPicker(deliverTypes);
        } else {
            optionsPicker.setPicker(funeralTypeNames);
        }
        optionsPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                LogDispatcher.debug(TAG, "dismiss....");
            }
        });

        // These window settings apply only when the picker supplies a dialog.
        Dialog mDialog = optionsPicker.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        optionsPicker.show();
    }

    @Override
    public void submitSuccess() {
        // Success closes the form; on failure it stays filled so the user can retry, and an empty
        // message falls back to a generic text.
        hideLoading();
        ToastUtils.show("假务申请提交成功");
        finish();
    }

    @Override
    public void submitFailed(String msg) {
        hideLoading();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("假务申请提交失败");
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void uploadFileFailed(String msg) {
        // Only the loader is hidden; counters stay as they are until uploadFiles resets them on
        // the next attempt.
        hideLoading();
        ToastUtils.show(TextUtils.isEmpty(msg) ? "上传文件失败" : msg);
    }

    @Override
    public void uploadFileSuccess(UploadFileResultBean bean, String fileName) {
        // Entries are keyed by file name; a repeated name gets a numbered prefix so each upload
        // keeps its own entry. An upload failure never reaches the total, so the form is
        // not submitted.
        String key = fileName;
        // Example: a second "a.jpg" is stored as "1_a.jpg" and a third as "2_a.jpg".
        for (int i = 1; mFileMaps.containsKey(key); i++) {
            key = i + "_" + fileName;
        }
        mFileMaps.put(key, bean.getData().getRespData());
        uploadedCount++;
        // Submission fires once, on the exact success count; a total of zero is never reached
        // here, which is why uploadFiles submits directly when there is nothing to upload.
        if (uploadedCount == uploadTotal) {
            submitAffair();
        }
    }

    @Override
    public void setEmpInfo(EmpInfoBean empInfoBean) {
        // Only info fetched through the presenter, i.e. when no cached copy existed, is saved to
        // preferences.
        if (empInfo == null) {
            PrefUtils.setEmpInfo(empInfoBean);
        }
        empInfo = empInfoBean;
        // The two extra relations extend the list, so their positions give codes "5" and "6".
        if (TypeUtils.isTypeOne(empInfoBean.getEmpType())) {
            funeralTypeNames.add("祖父母");
            funeralTypeNames.add("外祖父母");
        }

        empNameView.setText(empInfoBean.getEmpname());
        empNoView.setText("(" + empInfoBean.getUserid() + ")");
        empJobView.setText(empInfoBean.getPosiname());
        empOrgView.setText(empInfoBean.getCompanyname());
        empOrgFullView.setText(empInfoBean.getOrgname());

        // The first row and the dictionary load wait for employee info, since the balance load and
        // submitAffair read empInfo.
        addTimeRow(true);
        presenter.loadDictTypes("ABF_HR_JWLX,ABF_HR_JJLX_JW");
    }

    @Override
    public void getEmpInfoFailed() {
        // Not cancelable: the form cannot work without employee info, so the only way out posts
        // get_emp_info and finishes.
        CommonDialog commonDialog = CommonDialog.create(this);
        commonDialog.setContent("获取人员信息失败");
        commonDialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
            @Override
            public void onClick(CommonDialog dialog, View v) {
                EventPoster.post(R.id.get_emp_info, null);
                finish();
            }
        });
        commonDialog.showWithCancelable(false);
    }

    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> descMap) {
        // The first balance load starts only when leave types exist, since setYearHolidayInfo uses
        // it to label the annual-leave type.
        List<TypeGroupDesc.Desc> descList = descMap.get("ABF_HR_JWLX");
        if (CollectionUtils.isNotEmpty(descList)) {
            affairTypes.addAll(descList);
            presenter.loadYearHolidayInfo(PrefUtils.getEmpId(), "newJiawu", empInfo.getEmpType());
        }
        if (CollectionUtils.isNotEmpty(descMap.get("ABF_HR_JJLX_JW"))) {
            deliverTypes.addAll(descMap.get("ABF_HR_JJLX_JW"));
        }
    }

    @Override
    public void setProcessDesc(ProcessDescBean bean) {
        // With an empty explanation the description view is left as laid out.
        if (!TextUtils.isEmpty(bean.getProcessExplain())) {
            ProcessDescView processDescView = ViewFinder.find(this, R.id.pdv);
            processDescView.setProcessDescVisible(bean.getProcessExplain());
        }
    }

    @Override
    public void setDate(long date) {
        // Besides the header label, this value anchors the picker defaults, the earliest allowed
        // time and the submitted application date.
        this.applyDateMillis = date;
        attendanceDateView.setText(DateUtils.formatDay(date));
    }

    @Override
    public void setYearHolidayInfo(ExternalInfoBean externalInfoBean) {
        // The balance limit applies only to annual leave "6": e.g. totalDays "3.0" against NO_DAYS
        // "2.5" is rejected, and a null NO_DAYS counts as 0.
        if (affairType != null) {
            if ("6".equals(affairType.getDICTID())) {
                if (Double.parseDouble(totalDays) > Double.parseDouble(externalInfoBean.getNO_DAYS() == null ? "0" : externalInfoBean.getNO_DAYS())) {
                    ToastUtils.show("请假天数不能超过年休假剩余天数");
                    hideLoading();
                    return;
                }
            }
        }

        // The first call stores the balance and appends remaining days to the annual-leave name
        // once; later calls come from the submit dialog and continue submission, and the stored
        // balance is not replaced, so yixiutimetotal comes from the first load.
        if (extraHolidayInfo == null) {
            extraHolidayInfo = externalInfoBean;
            if (CollectionUtils.isNotEmpty(affairTypes)) {
                for (TypeGroupDesc.Desc desc : affairTypes) {
                    if ("6".equals(desc.getDICTID())) {
                        desc.setDICTNAME(desc.getDICTNAME() + "（" + (externalInfoBean.getNO_DAYS() == null ? 0 : externalInfoBean.getNO_DAYS()) + "天）");
                        break;
                    }
                }
            }
        } else {
            // Parenting leave "12" goes through checkParentingVacation first, whose success
            // callback resumes with uploadFiles.
            if ("12".equals(affairType.getDICTID())) {
                presenter.checkParentingVacation(PrefUtils.getEmpId(), totalDays, startDate, endDate, birthDateView.getText());
            } else {
                uploadFiles();
            }

        }
    }

    @Override
    public void checkParentingVacationSuccess() {
        uploadFiles();
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Validates a row's day field and stores it as the count_day tag; multiple is the allowed
     * step, 1.0 or 0.5.
     */
    class DayCountWatcher implements TextWatcher {
        private View view;
        private double multiple;

        public DayCountWatcher(View view, double multiple) {
            this.view = view;
            this.multiple = multiple;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            LogDispatcher.debug(TAG, s.toString().trim());
            String temp = s.toString().trim();
            // Clearing the field removes the tag, so the row becomes incomplete for validateForm
            // and drops out of the total.
            if (TextUtils.isEmpty(temp)) {
                view.setTag(R.id.count_day, null);
            } else {
                int posDot = temp.indexOf(".");
                // A leading dot is fixed by inserting "0"; the insert triggers this watcher again
                // with e.g. "0.5", which does the work, so this pass returns.
                if (posDot == 0) {
                    s.insert(0, "0");
                    return;
                }

                // Remainder check: with step 0.5, "1.5" leaves 0 and is kept, while "1.3" leaves
                // about 0.3 and is rejected; clear() then re-enters the watcher with empty text,
                // which removes the tag.
                BigDecimal b = new BigDecimal(Double.parseDouble(s.toString()) % multiple);
                if (b.floatValue() != 0) {
                    ToastUtils.show("请假时间必须为" + multiple + "的倍数");
                    s.clear();
                    return;
                } else {
                    view.setTag(R.id.count_day, s.toString().trim());
                }
            }
            refreshTotals();
        }
    }

    private void resetTimeRows() //重置假务时间行信息
    {
        // Used on a leave-type change: only the rows, the header totals and the birth date are
        // cleared, and a fresh first row replaces the rows.
        timeRowContainer.removeAllViews();
        addTimeRow(true);
        birthDateView.setText("");
        startTimeView.setText("");
        endTimeView.setText("");
        totalTimeView.setText("-天");
    }

    private void resetAll() {
        // Clears the selections and header fields so validateForm asks for them again, leaving one
        // fresh first row.
        timeRowContainer.removeAllViews();
        addTimeRow(true);
        funeralTypeView.setVisibility(View.GONE);

        affairTypeView.setText("");
        selectEmpView.setText("");
        jobAgentView.setText("");
        startTimeView.setText("");
        endTimeView.setText("");
        totalTimeView.setText("-天");

        affairType = null;
        attendanceEmp = null;
        deptHeaderEmp = null;
        reasonView.setContent("");
        birthDateView.setText("");
        birthDateView.setVisibility(View.GONE);
        annexView.refresh();
        pictureView.refresh();

        deliverType = null;
        deliverTypeView.setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EXTRA:
                    annexView.handleSelectedFiles(data);
                    break;
                case 1:
                    pictureView.onAlbumResult(data);
                    break;
                case 2:
                    pictureView.onPhotoCaptured();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getDateFailed() {
        ToastUtils.show("获取当前时间失败");

        // Finishing waits three seconds so the toast can be read; without a server date no time
        // could be picked anyway.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }

    @Override
    public void checkPositionFailed() {
        // This and the ApplyView callbacks below are forwarded unchanged to ProcessViewHelper with
        // this activity as the target.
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
    public void getTripCostInfoFailed() {
        ProcessViewHelper.checkPosition(this);
    }

    @Override
    public void setApplyAuthority(String jobType) {
        ProcessViewHelper.showJobTypeFlag(this, jobType);
    }

    @Override
    public void setApplyWorkOvertimeAuthority(String jobType, String reply) {
        ProcessViewHelper.showSubmitResult(this, jobType, reply);
    }

    @Override
    public void setAttendanceDate(AttendanceDateBean responseData, String authType, String subDepart) {
        ProcessViewHelper.showAttendanceDate(this, responseData, authType, subDepart);
    }

    @Override
    public void setLongTimeData(Object data) {
        ProcessViewHelper.showLongTimeData(this, data);
    }

    @Override
    public void setPostInfo(PostBean.PostItemBean postItemBean) {
        ProcessViewHelper.showPostInfo(this, postItemBean);
    }

    @Override
    public void setSalary(String codeDesc, int code) {
        ProcessViewHelper.showSalary(this, codeDesc, code);
    }

    public void setSameTeamFalse() {
        // Forwarded to ProcessViewHelper the same way as the callbacks around it.
        ProcessViewHelper.reloadProcessDetail(this);
    }

    public void setSameTeamTrue() {
        ProcessViewHelper.submitForm(this);
    }

    @Override
    public void setSupplyChainFlag(boolean supplyChainFlag) {
        ProcessViewHelper.showSupplyChainFlag(this, supplyChainFlag);
    }

    @Override
    public void setTripCostInfo(TripCostBean responseData) {
        ProcessViewHelper.showTripCostInfo(this, responseData);
    }

    @Override
    public void showJobTypeView() {
        ProcessViewHelper.hideLoadingView(this);
    }
}
