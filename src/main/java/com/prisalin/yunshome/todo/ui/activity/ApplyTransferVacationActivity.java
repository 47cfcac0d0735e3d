/*
 * Runs the screen where an employee applies for time off against overtime hours. initData asks the
 * presenter for the server date, a process description, an hour threshold and the employee record.
 * setEmpInfo then adds the first row and requests the remaining normal and support hours. Each row
 * is inflated into transferContainer and keeps its picked start, end and type as view tags.
 * refreshTimeRange and setChangeListener rebuild the overall time span and the hour totals from
 * those rows. Submitting runs validateAndSubmit, a confirm dialog and uploadFiles;
 * uploadFileSuccess counts finished uploads and calls submitAffair once all are done, which builds
 * the request for presenter.submit.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.InputItemView;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.ProcessDescBean;
import com.prisalin.yunshome.todo.bean.RequestTransferVacationBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.bean.UploadFileResultBean;
import com.prisalin.yunshome.todo.presenter.TransferVacationPresenter;
import com.prisalin.yunshome.todo.util.DecimalInputWatcher;
import com.prisalin.yunshome.todo.util.TypeUtils;
import com.prisalin.yunshome.todo.ui.widget.ProcessDescView;
import com.prisalin.yunshome.todo.ui.widget.process.AnnexView;
import com.prisalin.yunshome.todo.ui.widget.process.SelectPictureView;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.todo.view.ProcessViewHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:用于表示加班调休申请页面
 */
@Instrumented
public class ApplyTransferVacationActivity extends BaseMvpActivity<TransferVacationPresenter>
        implements View.OnClickListener, DecimalInputWatcher.ChangeListener, ApplyView {


    /**
     * Passed to annexView.initForRequest and matched in onActivityResult to route attachment picks
     * to annexView. The picture codes 1 and 2 are handled separately.
     */
    public static final int REQUEST_CODE_EXTRA = 65535;
    /**
     * Maps the display name of each uploaded file to the path returned in the upload result.
     * Insertion order is kept, so getFiles lists files in the order their uploads succeeded.
     * uploadFiles clears it before each round.
     */
    public LinkedHashMap<String, String> mFileMaps = new LinkedHashMap<>();
    /**
     * Sums of the visible normal and support hours over all rows, rebuilt by setChangeListener and
     * read by validateAndSubmit and submitAffair. They stay null until setChangeListener first
     * runs.
     */
    BigDecimal normalTotalTime;
    BigDecimal supportTotalTime;
    public static final String TAG = ApplyTransferVacationActivity.class.getSimpleName();

    /**
     * Starts as device time and is replaced by setDate with the presenter's date. It is the base
     * for the time pickers and the application date in the request.
     */
    private Long currentDate = new Date().getTime();

    private EmpInfoBean empInfo;
    private SearchEmpResultBean.EopsBean selectedEmp;

    private LinearLayout transferContainer;
    private TextView transferStartTimeView;
    private TextView transferEndTimeView;
    private TextView normalTransferTimeView;
    private TextView supportTransferTimeView;
    private CommonTitleBar titleBar;
    private TextView canUseNormalTimeView;
    private TextView canUseSupportTimeView;
    private TextView txEmpNameView;
    private InputItemView reasonInputView;
    private TextView totalStatisticView;
    private AnnexView annexView;
    private SelectPictureView picturePickerView;
    private TextView empNameView;
    private TextView empNoView;
    private TextView empJobView;
    private TextView empOrgView;
    private TextView empOrgFullView;
    private TextView attendanceDateView;
    /**
     * Total hours above which longDescView is shown. Starts at 24 and setLongTimeData may replace
     * it.
     */
    private double maxTotalHours = 24;
    private TextView longDescView;
    /**
     * Earliest start and latest end across all rows, set by refreshTimeRange; null when no row has
     * that time picked.
     */
    private String transferStartTime;
    private String transferEndTime;

    // 可用调休时间
    private String normalAvailableTime;
    /**
     * Set only by setYearHolidayInfo, with "0" when the server sends null. While they are still
     * empty, validateAndSubmit refuses to submit.
     */
    private String supportAvailableTime;

    // 需上传的文件总数与已上传成功的文件数
    private int fileTotalCount;
    /**
     * Compared in uploadFileSuccess so that submitAffair runs when the last expected upload
     * succeeds.
     */
    private int uploadedFileCount;

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyTransferVacationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_transfer_vacation;
    }

    /**
     * Binds the form views and routes the add-row, submit, reset, clerk-picker and title-bar back
     * clicks to onClick. No row is added here; the first row comes from setEmpInfo once the
     * employee record is known.
     */
    @Override
    public void initView() {
        transferContainer = ViewFinder.find(this, R.id.ll_add_transfer_info);
        transferStartTimeView = ViewFinder.find(this, R.id.tv_transfer_start_time);
        transferEndTimeView = ViewFinder.find(this, R.id.tv_transfer_end_time);
        normalTransferTimeView = ViewFinder.find(this, R.id.tv_normal_transfer_time);
        supportTransferTimeView = ViewFinder.find(this, R.id.tv_support_transfer_time);
        reasonInputView = ViewFinder.find(this, R.id.reason_input_view);
        txEmpNameView = ViewFinder.find(this, R.id.tv_tx_emp_name);
        empNameView = ViewFinder.find(this, R.id.tv_emp_name);
        empNoView = ViewFinder.find(this, R.id.tv_emp_no);
        empJobView = ViewFinder.find(this, R.id.tv_emp_job);
        empOrgView = ViewFinder.find(this, R.id.tv_emp_org);
        empOrgFullView = ViewFinder.find(this, R.id.tv_emp_org_full);
        attendanceDateView = ViewFinder.find(this, R.id.tv_add_attendance_date);
        canUseNormalTimeView = ViewFinder.find(this, R.id.tv_can_user_normal_time);
        canUseSupportTimeView = ViewFinder.find(this, R.id.tv_can_user_help_time);
        totalStatisticView = ViewFinder.find(this, R.id.tv_transfer_statistic_total);
        longDescView = ViewFinder.find(this, R.id.tv_long_desc);
        annexView = ViewFinder.find(this, R.id.av);
        annexView.initForRequest(this, REQUEST_CODE_EXTRA);
        picturePickerView = ViewFinder.find(this, R.id.spv);
        picturePickerView.initForActivity(this, 1);
        titleBar = ViewFinder.find(this, R.id.ctb_apply_transfer_vacation);
        titleBar.setOnBackClickListener(this);
        ViewFinder.find(this, R.id.ll_add_transfer_time).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_submit).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_reset).setOnClickListener(this);
        ViewFinder.find(this, R.id.rl_select_emp).setOnClickListener(this);
    }

    /**
     * A MessageEvent whose data is a SearchEmpResultBean.EopsBean is taken as the clerk picked in
     * SelectEmpActivity; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Ignores events carrying any other data type, since other screens may post on the same
        // bus.
        if (!(event.data instanceof SearchEmpResultBean.EopsBean)) {
            return;
        }
        selectedEmp = (SearchEmpResultBean.EopsBean) event.data;
        txEmpNameView.setText(selectedEmp.getEmpName());
        txEmpNameView.setTextColor(getResources().getColor(R.color.c_010101));
    }

    /**
     * Registers with the event bus before anything else, so a clerk picked later is received;
     * onDestroy unregisters. A cached employee record is used directly, otherwise it is loaded by
     * the stored id. Both paths end in setEmpInfo, which adds the first row.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        presenter = new TransferVacationPresenter(this);

        presenter.loadCurrentDate();
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.tiaoxiu.tiaoxiu");
        presenter.loadLongTimeData("com.yd.soa.bpspersonel.tiaoxiu.tiaoxiu");
        empInfo = PrefUtils.getEmpInfo();
        if (empInfo != null) {
            setEmpInfo(empInfo);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ApplyTransferVacationActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.ll_add_transfer_time) {
            // Added rows get a delete button; only the first row from setEmpInfo or resetForm
            // hides it.
            addTransferItem(false);
        } else if (id == R.id.tv_submit) {
            validateAndSubmit();
        } else if (id == R.id.rl_select_emp) {
            // The picked clerk comes back through onEvent as a MessageEvent rather than an
            // activity result.
            SelectEmpActivity.start(this, 0);
        } else if (id == R.id.tv_reset) {
            showResetDialog();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Asks for confirmation; only the right-hand button clears the form, through resetForm.
     */
    private void showResetDialog() {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("是否确认重置");
        dialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View v) {
                resetForm();
            }
        });
        dialog.showWithCancelable(true);
    }

    /**
     * Removes every row and adds a fresh first row, so the form always keeps one row without a
     * delete button. It also clears the total labels, the span labels, the chosen clerk, the
     * reason and both pickers.
     */
    private void resetForm() {
        transferContainer.removeAllViews();
        addTransferItem(true);
        normalTransferTimeView.setText("0小时");
        supportTransferTimeView.setText("0小时");

        transferStartTimeView.setText("");
        transferEndTimeView.setText("");

        selectedEmp = null;
        txEmpNameView.setText("请选择");
        txEmpNameView.setTextColor(getResources().getColor(R.color.c_CCCCCC));

        reasonInputView.setContent("");

        picturePickerView.refresh();
        annexView.refresh();
    }

    /**
     * Checks the rows in order and stops at the first problem, naming its row with a 1-based index
     * in the toast. After the rows it checks the clerk, the reason and the available hours. Only
     * when all pass is the confirm dialog shown.
     */
    private void validateAndSubmit() {
        int count = transferContainer.getChildCount();
        for (int index = 0; index < count; index++) {
            View view = transferContainer.getChildAt(index);
            TextView tvStartTime = ViewFinder.findIn(view, R.id.tv_start_time);
            TextView tvEndTime = ViewFinder.findIn(view, R.id.tv_end_time);
            TextView tvType = ViewFinder.findIn(view, R.id.tv_type);
            EditText etNormal = ViewFinder.findIn(view, R.id.et_normal_transfer);
            EditText etTransfer = ViewFinder.findIn(view, R.id.et_support_transfer);
            RelativeLayout rlNormalTransfer = ViewFinder.findIn(view, R.id.rl_normal_transfer);
            RelativeLayout rlSupportTransfer = ViewFinder.findIn(view, R.id.rl_support_transfer);
            // An empty field counts as 0 hours, so an untouched field reads as 0.
            BigDecimal normalTime = new BigDecimal(etNormal.getText().toString().equals("") ? "0" : etNormal.getText().toString());
            BigDecimal supportTime = new BigDecimal(etTransfer.getText().toString().equals("") ? "0" : etTransfer.getText().toString());
            // An unpicked field still shows its placeholder text, so comparing against that text
            // tells whether a time or type was chosen.
            if (tvStartTime.getText().equals("请选择开始时间")) {
                ToastUtils.show("第" + (index + 1) + "条请选择开始时间");
                return;
            }
            if (tvEndTime.getText().equals("请选择结束时间")) {
                ToastUtils.show("第" + (index + 1) + "条请选择结束时间");
                return;
            }
            if (tvType.getText().equals("请选择")) {
                ToastUtils.show("第" + (index + 1) + "条请选择调休类型");
                return;
            }
            // A mixed row, where both sections are visible, is checked on the sum of its two
            // fields. A single-type row is checked on its own field alone.
            if (rlSupportTransfer.getVisibility() == View.VISIBLE && rlNormalTransfer.getVisibility() == View.VISIBLE) {
                if (TypeUtils.isTypeOne(empInfo.getEmpType())) {
                    // compareTo ignores scale, so "3.0" matches 3. For this employee type the
                    // total must be exactly 3, 5 or 8. For example, 1.5 + 1.5 = 3 passes, but 2 +
                    // 2 = 4 is rejected.
                    if (normalTime.add(supportTime).compareTo(BigDecimal.valueOf(3)) != 0 && (normalTime.add(supportTime).compareTo(BigDecimal.valueOf(5)) != 0) && (normalTime.add(supportTime).compareTo(BigDecimal.valueOf(8)) != 0)) {
                        ToastUtils.show("第" + (index + 1) + "条调休时间合计只能为3小时、5小时或者8小时");
                        return;
                    }
                } else {
                    // Other employee types allow 3, 4.5 or 7.5. For example, 3 + 1.5 = 4.5 passes,
                    // but 5 is rejected.
                    if (normalTime.add(supportTime).compareTo(BigDecimal.valueOf(3)) != 0 && (normalTime.add(supportTime).compareTo(BigDecimal.valueOf(4.5)) != 0) && (normalTime.add(supportTime).compareTo(BigDecimal.valueOf(7.5)) != 0)) {
                        ToastUtils.show("第" + (index + 1) + "条调休时间合计只能为3小时、4.5小时或者7.5小时");
                        return;
                    }
                }

            } else if (rlNormalTransfer.getVisibility() == View.VISIBLE) {
                if (TypeUtils.isTypeOne(empInfo.getEmpType())) {

                    if (normalTime.compareTo(BigDecimal.valueOf(3)) != 0 && (normalTime.compareTo(BigDecimal.valueOf(5)) != 0) && (normalTime.compareTo(BigDecimal.valueOf(8)) != 0)) {
                        ToastUtils.show("第" + (index + 1) + "条调休时间只能为3小时、5小时或者8小时");
                        return;
                    }
                } else {
                    if (normalTime.compareTo(BigDecimal.valueOf(3)) != 0 && (normalTime.compareTo(BigDecimal.valueOf(4.5)) != 0) && (normalTime.compareTo(BigDecimal.valueOf(7.5)) != 0)) {
                        ToastUtils.show("第" + (index + 1) + "条调休时间只能为3小时、4.5小时或者7.5小时");
                        return;
                    }

                }

            } else if (rlSupportTransfer.getVisibility() == View.VISIBLE) {
                if (TypeUtils.isTypeOne(empInfo.getEmpType())) {
                    if (supportTime.compareTo(BigDecimal.valueOf(3)) != 0 && (supportTime.compareTo(BigDecimal.valueOf(5)) != 0) && (supportTime.compareTo(BigDecimal.valueOf(8)) != 0)) {
                        ToastUtils.show("第" + (index + 1) + "条调休时间只能为3小时、5小时或者8小时");
                        return;
                    }
                } else {
                    if (supportTime.compareTo(BigDecimal.valueOf(3)) != 0 && (supportTime.compareTo(BigDecimal.valueOf(4.5)) != 0) && (supportTime.compareTo(BigDecimal.valueOf(7.5)) != 0)) {
                        ToastUtils.show("第" + (index + 1) + "条调休时间只能为3小时、4.5小时或者7.5小时");
                        return;
                    }

                }
            }
        }

        // selectedEmp is set by onEvent and cleared by resetForm and setSameTeamFalse.
        if (selectedEmp == null) {
            ToastUtils.show("请选择考勤员");
            return;
        }

        if (TextUtils.isEmpty(reasonInputView.getContent())) {
            ToastUtils.show("请填写请假原因");
            return;
        }
        // Blocks when the normal balance is unknown. When the balance is zero or more, it also
        // blocks if normalTotalTime is larger. For example, a balance of "10" with 12 hours
        // entered is rejected. A negative balance skips the comparison, so this check lets it
        // through.
        if (TextUtils.isEmpty(normalAvailableTime) ||
                (new BigDecimal(normalAvailableTime).compareTo(new BigDecimal(0)) >= 0 &&
                normalTotalTime.compareTo(new BigDecimal(normalAvailableTime)) > 0)) {
            ToastUtils.show("普通调休时间不能大于其可用时间");
            return;
        }
        // The support balance has no such sign check: any total larger than it is rejected, as is
        // an unknown balance.
        if (TextUtils.isEmpty(supportAvailableTime) ||
                supportTotalTime.compareTo(new BigDecimal(supportAvailableTime)) > 0) {
            ToastUtils.show("支援调休时间不能大于其可用时间");
            return;
        }
        showSubmitDialog();
    }

    /**
     * Confirming starts uploadFiles; the request itself is sent only after every upload has
     * succeeded.
     */
    private void showSubmitDialog() {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("是否确认提交");
        dialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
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

    /**
     * Resets the counters and the file map, sets fileTotalCount, then issues one upload for each
     * attachment and each picture entry with a local path. If nothing was uploaded it submits at
     * once; otherwise uploadFileSuccess triggers submitAffair. The loading dialog shown here is
     * hidden by the submit result or by an upload failure.
     */
    private void uploadFiles() {

        showLoading();
        uploadedFileCount = 0;
        fileTotalCount = 0;
        mFileMaps.clear();
        boolean hasFile = false;
        int count = picturePickerView.getImagePaths().size();
        // Picture entries are counted only when there is more than one. The last entry is left out
        // when its local path is empty. For example, three entries with an empty last path give 2.
        if (count > 1) {
            if (TextUtils.isEmpty(picturePickerView.getImagePaths().get(count - 1).getLocalPath())) {
                fileTotalCount = count - 1;
            } else {
                fileTotalCount = count;
            }
        }
        // Attachments are added to fileTotalCount before their uploads are issued, so the total is
        // already complete when the first result arrives.
        if (annexView != null && CollectionUtils.isNotEmpty(annexView.getList())) {
            fileTotalCount = fileTotalCount + annexView.getList().size();
            for (FileBean fileBean : annexView.getList()) {
                presenter.uploadFile(this, fileBean.getLocalPath(), fileBean.getFileName());
                hasFile = true;
            }
        }
        for (int i = 0; i < count; i++) {
            // Entries with an empty local path are skipped here, in line with how they are left
            // out of the count.
            if (!TextUtils.isEmpty(picturePickerView.getImagePaths().get(i).getLocalPath())) {
                presenter.uploadFile(this, picturePickerView.getImagePaths().get(i).getLocalPath(),
                        picturePickerView.getImagePaths().get(i).getFileName());
                hasFile = true;
            }
        }

        if (!hasFile) {
            submitAffair();
        }
    }

    /**
     * Builds the request from the employee record, the stored prefs, the computed totals and
     * balances, and one list entry for each row in on-screen order, then attaches the uploaded
     * files. It dereferences empInfo, selectedEmp and both totals, so it relies on the checks and
     * computations run before it.
     */
    private void submitAffair() {
        RequestTransferVacationBean requestBean = new RequestTransferVacationBean();

        RequestTransferVacationBean.OaapplyinfoBean oaapplyinfoBean = new RequestTransferVacationBean.OaapplyinfoBean();
        // The relation id is the current time in milliseconds.
        oaapplyinfoBean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        oaapplyinfoBean.setFaqiSource("app_yunhome_android_faqi");
        requestBean.setOaapplyinfo(oaapplyinfoBean);

        RequestTransferVacationBean.YdhrtiaoxiuBean ydhrtiaoxiuBean = new RequestTransferVacationBean.YdhrtiaoxiuBean();
        // Handler and applicant-organisation fields come from empInfo; the applicant id and name
        // come from PrefUtils.
        ydhrtiaoxiuBean.setHandlerid(empInfo.getUserid());
        ydhrtiaoxiuBean.setHandlername(empInfo.getEmpname());
        ydhrtiaoxiuBean.setApplyuserid(PrefUtils.getEmpId());
        ydhrtiaoxiuBean.setApplyusername(PrefUtils.getEmpName());
        ydhrtiaoxiuBean.setApplyoid(empInfo.getOrgid());
        ydhrtiaoxiuBean.setApplyoname(empInfo.getOrgname());
        ydhrtiaoxiuBean.setApplyunit(empInfo.getCompanyname());
        ydhrtiaoxiuBean.setApplypid(empInfo.getPosition());
        ydhrtiaoxiuBean.setApplypname(empInfo.getPosiname());
        ydhrtiaoxiuBean.setProcessinstid("");
        ydhrtiaoxiuBean.setAppno("");
        ydhrtiaoxiuBean.setAppdate(DateUtils.formatTimestamp(currentDate));
        ydhrtiaoxiuBean.setTxstart(transferStartTime);
        ydhrtiaoxiuBean.setTxend(transferEndTime);
        ydhrtiaoxiuBean.setTxtj(normalTotalTime.toString());
        ydhrtiaoxiuBean.setKqyid(selectedEmp.getUserId());
        ydhrtiaoxiuBean.setKqy(selectedEmp.getEmpName());
        ydhrtiaoxiuBean.setTxyy(reasonInputView.getContent());
        ydhrtiaoxiuBean.setLjjbtime(normalAvailableTime);
        ydhrtiaoxiuBean.setJgqtime(normalAvailableTime);
        ydhrtiaoxiuBean.setSuptxtotal(supportTotalTime.toString());
        ydhrtiaoxiuBean.setRemainsuptx(supportAvailableTime);
        ydhrtiaoxiuBean.setJgqsuptx(supportAvailableTime);
        requestBean.setYdhrtiaoxiu(ydhrtiaoxiuBean);

        List<RequestTransferVacationBean.YdtiaoxiulistBean> listYdTiaoXiu = new ArrayList<>();
        for (int i = 0; i < transferContainer.getChildCount(); i++) {
            RequestTransferVacationBean.YdtiaoxiulistBean ydtiaoxiulistBean = new RequestTransferVacationBean.YdtiaoxiulistBean();
            // Row numbers start at 1 and follow the container order.
            ydtiaoxiulistBean.setXuhao(i + 1 + "");
            String startDate = ((TextView) transferContainer.getChildAt(i).findViewById(R.id.tv_start_time)).getText().toString();
            // showTimePicker displays a time as date and time on two lines, so the line break is
            // turned back into a single space before it is sent.
            if (startDate.contains("\n")){
                startDate = startDate.replace("\n"," ");
            }
            String endDate = ((TextView) transferContainer.getChildAt(i).findViewById(R.id.tv_end_time)).getText().toString();
            if (endDate.contains("\n")){
                endDate = endDate.replace("\n"," ");
            }
            ydtiaoxiulistBean.setDxstartdate(startDate);
            ydtiaoxiulistBean.setDxenddate(endDate);
            View view = transferContainer.getChildAt(i);
            EditText etNormal = ViewFinder.findIn(view, R.id.et_normal_transfer);
            TextView tv_type = ViewFinder.findIn(view, R.id.tv_type);
            EditText etTransfer = ViewFinder.findIn(view, R.id.et_support_transfer);
            RelativeLayout ll_normal_transfer = ViewFinder.findIn(view, R.id.rl_normal_transfer);
            RelativeLayout ll_support_transfer = ViewFinder.findIn(view, R.id.rl_support_transfer);
            // The row total counts only the normal field when the normal section is visible; the
            // support hours go separately into suptxtime.
            BigDecimal totalTime = new BigDecimal("0");
            if (ll_normal_transfer.getVisibility() == View.VISIBLE) {
                BigDecimal normalTime = new BigDecimal(etNormal.getText().toString().equals("") ? "0" : etNormal.getText().toString());
                totalTime = totalTime.add(normalTime);
            }
            if (ll_support_transfer.getVisibility() == View.VISIBLE) {
                BigDecimal supportTime = new BigDecimal(etTransfer.getText().toString().equals("") ? "0" : etTransfer.getText().toString());
                ydtiaoxiulistBean.setSuptxtime(supportTime.toString());
            } else {
                ydtiaoxiulistBean.setSuptxtime("0");
            }
            ydtiaoxiulistBean.setDxtotaltime(totalTime.toString());
            // The sent type code is "1" for normal, "2" for support and "3" for any other label.
            // These differ from the "0"/"1"/"2" tags that showTypeDialog stores on the row.
            if (tv_type.getText().equals("普通加班调休")) {
                ydtiaoxiulistBean.setTxtype("1");
            } else if (tv_type.getText().equals("支援加班调休")) {
                ydtiaoxiulistBean.setTxtype("2");
            } else {
                ydtiaoxiulistBean.setTxtype("3");
            }

            listYdTiaoXiu.add(ydtiaoxiulistBean);
        }
        requestBean.setYdtiaoxiulist(listYdTiaoXiu);

        requestBean.setFiles(getFiles());


        presenter.submit(requestBean);
    }

    /**
     * Turns each mFileMaps entry into a FileBean, with the key as the name and the value as the
     * path. It returns an empty list when nothing was uploaded.
     */
    public List<FileBean> getFiles() {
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
    public void setChangeListener() {
        //总计
        int count = transferContainer.getChildCount();
        normalTotalTime = new BigDecimal("0");
        supportTotalTime = new BigDecimal("0");
        for (int index = 0; index < count; index++) {
            View view = transferContainer.getChildAt(index);
            EditText etNormal = ViewFinder.findIn(view, R.id.et_normal_transfer);
            EditText etTransfer = ViewFinder.findIn(view, R.id.et_support_transfer);
            TextView tvTransferTotal = ViewFinder.findIn(view, R.id.tv_transfer_total);
            RelativeLayout rlNormalTransfer = ViewFinder.findIn(view, R.id.rl_normal_transfer);
            RelativeLayout rlSupportTransfer = ViewFinder.findIn(view, R.id.rl_support_transfer);
            RelativeLayout rlTransferTotal = ViewFinder.findIn(view, R.id.rl_transfer_total);
            BigDecimal normalTime = null;
            BigDecimal supportTime = null;
            // Hidden sections are skipped, so hours typed before switching a row's type no longer
            // count.
            if (rlNormalTransfer.getVisibility() == View.VISIBLE) {
                normalTime = new BigDecimal(etNormal.getText().toString().equals("") ? "0" : etNormal.getText().toString());
                normalTotalTime = normalTotalTime.add(normalTime);
            }
            if (rlSupportTransfer.getVisibility() == View.VISIBLE) {
                supportTime = new BigDecimal(etTransfer.getText().toString().equals("") ? "0" : etTransfer.getText().toString());
                supportTotalTime = supportTotalTime.add(supportTime);

            }
            // The per-row total is shown only for mixed rows, where both sections are visible and
            // both values are set.
            if (rlTransferTotal.getVisibility() == View.VISIBLE) {
                tvTransferTotal.setText(normalTime.add(supportTime).toString());
            }
        }
        normalTransferTimeView.setText(normalTotalTime.toString() + "小时");
        supportTransferTimeView.setText(supportTotalTime.toString() + "小时");
        totalStatisticView.setText(normalTotalTime.add(supportTotalTime).toString() + "小时");
        // The notice appears only when the grand total is strictly above maxTotalHours. For
        // example, 20 + 5 = 25 above 24 shows it, while exactly 24 hides it.
        if (normalTotalTime.add(supportTotalTime).compareTo(BigDecimal.valueOf(maxTotalHours)) == 1) {
            longDescView.setVisibility(View.VISIBLE);
        } else {
            longDescView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one row and connects its inputs. Each row gets its own DecimalInputWatcher, shared
     * by its two fields and set up by employee type, with this activity as its listener. When
     * empInfo is null, the second set-up is used.
     */
    private void addTransferItem(boolean isFirst) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_transfer_vacation_time, null);
        TextView tvStartTime = ViewFinder.findIn(view, R.id.tv_start_time);
        TextView tvEndTime = ViewFinder.findIn(view, R.id.tv_end_time);
        TextView tvType = ViewFinder.findIn(view, R.id.tv_type);
        EditText etNormal = ViewFinder.findIn(view, R.id.et_normal_transfer);
        EditText etTransfer = ViewFinder.findIn(view, R.id.et_support_transfer);
        DecimalInputWatcher myWatcher;
        if (empInfo != null && TypeUtils.isTypeOne(empInfo.getEmpType())) {
            myWatcher = new DecimalInputWatcher(-1, 1, 0.5);
        } else {
            myWatcher = new DecimalInputWatcher(1, 1);
        }
        myWatcher.setListener(this);
        etNormal.addTextChangedListener(myWatcher);
        etTransfer.addTextChangedListener(myWatcher);
        // The row is inflated without a parent, so width MATCH_PARENT and height WRAP_CONTENT are
        // set here.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The first row gets a 12dp top margin and no delete button; added rows get 5dp.
        if (isFirst) {
            params.topMargin = DensityUtils.dp2px(this, 12);
            ViewFinder.findIn(view, R.id.iv_delete).setVisibility(View.GONE);
        } else {
            params.topMargin = DensityUtils.dp2px(this, 5);
        }
        // Removing a row calls refreshTimeRange, which also recomputes the totals through
        // setChangeListener.
        ViewFinder.findIn(view, R.id.iv_delete).setOnClickListener(v -> {
            transferContainer.removeView(view);
            refreshTimeRange();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The tapped text view is stored in currentTimeView and tagged "start" or "end".
        // showTimePicker and its callback read both to know which bound to check and where to
        // write.
        ViewFinder.findIn(view, R.id.cl_start_time).setOnClickListener(v -> {
            currentTimeView = tvStartTime;
            tvStartTime.setTag("start");
            showTimePicker(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewFinder.findIn(view, R.id.cl_end_time).setOnClickListener(v -> {
            currentTimeView = tvEndTime;
            tvEndTime.setTag("end");
            showTimePicker(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // currentTypeView is set before the dialog opens, because the dialog's handlers write into
        // it.
        ViewFinder.findIn(view, R.id.cl_select_transfer_type).setOnClickListener(v -> {
            currentTypeView = tvType;
            showTypeDialog(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.setLayoutParams(params);
        transferContainer.addView(view);
    }

    /**
     * The text view of the row last tapped. One field is enough because only one picker or type
     * dialog is open at a time.
     */
    private TextView currentTimeView;
    private TextView currentTypeView;

    /**
     * Presets the picker from currentDate, using 9, 0 or 8, 30 for a start and 18, 0 or 17, 30 for
     * an end, by employee type. A picked time is checked against the row's other bound, stored as
     * a formatted string in the row's view tags. If it falls on the wrong side, a toast is shown
     * and nothing changes.
     */
    private void showTimePicker(View view) {
        Calendar calendar;
        if ("start".equals(currentTimeView.getTag())) {
            if (empInfo != null && TypeUtils.isTypeOne(empInfo.getEmpType())) {
                calendar = DatePickerUtil.buildCalendar(currentDate, 9, 0);
            } else {
                calendar = DatePickerUtil.buildCalendar(currentDate, 8, 30);
            }
        } else {
            if (empInfo != null && TypeUtils.isTypeOne(empInfo.getEmpType())) {
                calendar = DatePickerUtil.buildCalendar(currentDate, 18, 0);
            } else {
                calendar = DatePickerUtil.buildCalendar(currentDate, 17, 30);
            }
        }
        DatePickerUtil.showTimeDialog(this, null, null, calendar, true, 0, date -> {
            // The formatted value is split on its space into a date part and a time part for the
            // two-line display.
            String[] timeline = DateUtils.formatDateTime(date).split(" ");
            if ("start".equals(currentTimeView.getTag())) {
                String compareEndTime = (String) view.getTag(R.id.time_end);
                if (compareEndTime != null && DateUtils.isAfter(DateUtils.formatDateTime(date), compareEndTime)) {
                    ToastUtils.show("开始时间不能晚于结束时间");
                    return;
                }
                // The tag is written before refreshTimeRange, because that method reads the row
                // tags to find the overall span.
                view.setTag(R.id.time_start, DateUtils.formatDateTime(date));
                refreshTimeRange();
            } else {
                String compareStartTime = (String) view.getTag(R.id.time_start);
                if (compareStartTime != null && DateUtils.isAfter(compareStartTime, DateUtils.formatDateTime(date))) {
                    ToastUtils.show("结束时间不能早于开始时间");
                    return;
                }
                view.setTag(R.id.time_end, DateUtils.formatDateTime(date));
                refreshTimeRange();
            }
            currentTimeView.setText(timeline[0] + "\n" + timeline[1]);
            currentTimeView.setTextColor(getResources().getColor(R.color.c_010101));
        });
    }

    /**
     * Scans every row's tags and keeps the earliest start and the latest end; rows without a tag
     * are skipped. With no tagged rows both become null and the labels are cleared. It ends by
     * recomputing the totals.
     */
    private void refreshTimeRange() {
        int count = transferContainer.getChildCount();
        String startTime = null;
        String endTime = null;
        for (int index = 0; index < count; index++) {
            View v = transferContainer.getChildAt(index);
            if (v.getTag(R.id.time_start) != null) {
                String start = (String) v.getTag(R.id.time_start);
                if (startTime == null) {
                    startTime = start;
                } else {
                    // Replaces the running earliest start when it is after this row's start.
                    startTime = DateUtils.isAfter(startTime, start) ? start : startTime;
                }
            }
            if (v.getTag(R.id.time_end) != null) {
                String end = (String) v.getTag(R.id.time_end);
                if (endTime == null) {
                    endTime = end;
                } else {
                    // Replaces the running latest end unless it is after this row's end.
                    endTime = DateUtils.isAfter(endTime, end) ? endTime : end;
                }
            }
        }
        this.transferStartTime = startTime;
        this.transferEndTime = endTime;
        transferStartTimeView.setText(startTime);
        transferEndTimeView.setText(transferEndTime);
        setChangeListener();
    }

    /**
     * Hides the keyboard and shows a bottom dialog with the three type choices in the shared
     * three-item layout. Each choice sets the row's label and its transfer_type tag ("0", "1" or
     * "2"), toggles which hour sections and total show, closes the dialog and recomputes the
     * totals.
     */
    private void showTypeDialog(View view) {
        hideKeyboard();
        View inflate = LayoutInflater.from(this).inflate(R.layout.common_select_picture, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.BottomDialog).setView(inflate).create();
        TextView tvOne = ViewFinder.findIn(inflate, R.id.tv_list_one);
        TextView tvTwo = ViewFinder.findIn(inflate, R.id.tv_list_two);
        TextView tvThree = ViewFinder.findIn(inflate, R.id.tv_list_three);
        tvOne.setText("普通加班调休");
        tvTwo.setText("支援加班调休");
        tvThree.setText("混合加班调休");
        tvOne.setOnClickListener(v -> {
            currentTypeView.setText("普通加班调休");
            currentTypeView.setTextColor(getResources().getColor(R.color.c_010101));
            view.setTag(R.id.transfer_type, "0");
            ViewFinder.findIn(view, R.id.rl_normal_transfer).setVisibility(View.VISIBLE);
            ViewFinder.findIn(view, R.id.rl_support_transfer).setVisibility(View.GONE);
            ViewFinder.findIn(view, R.id.rl_transfer_total).setVisibility(View.GONE);
            dialog.dismiss();
            setChangeListener();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvTwo.setOnClickListener(v -> {
            currentTypeView.setText("支援加班调休");
            currentTypeView.setTextColor(getResources().getColor(R.color.c_010101));
            view.setTag(R.id.transfer_type, "1");

            ViewFinder.findIn(view, R.id.rl_normal_transfer).setVisibility(View.GONE);
            ViewFinder.findIn(view, R.id.rl_support_transfer).setVisibility(View.VISIBLE);
            ViewFinder.findIn(view, R.id.rl_transfer_total).setVisibility(View.GONE);
            dialog.dismiss();
            setChangeListener();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvThree.setOnClickListener(v -> {
            currentTypeView.setText("混合加班调休");
            currentTypeView.setTextColor(getResources().getColor(R.color.c_010101));
            view.setTag(R.id.transfer_type, "2");
            ViewFinder.findIn(view, R.id.rl_normal_transfer).setVisibility(View.VISIBLE);
            ViewFinder.findIn(view, R.id.rl_support_transfer).setVisibility(View.VISIBLE);
            ViewFinder.findIn(view, R.id.rl_transfer_total).setVisibility(View.VISIBLE);
            dialog.dismiss();
            setChangeListener();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.show();
        // The window is read after show(). It is then placed at the bottom, full width, with 10dp
        // side padding and a 10dp offset.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(DensityUtils.dp2px(this, 10), 0, DensityUtils.dp2px(this, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = DensityUtils.dp2px(this, 10);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Writes the record to prefs only when no record was held yet, that is, when it came from the
     * presenter rather than the cache. It fills the employee labels and adds the first row, then
     * asks for the balances. Each call adds one more first-style row.
     */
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
        addTransferItem(true);

        presenter.loadYearHolidayInfo(PrefUtils.getEmpId(), "tiaoxiu", this.empInfo.getEmpType());
    }

    /**
     * The dialog cannot be cancelled. Its only button posts an event with get_emp_info and null
     * data, then closes the screen, since the form cannot be filled without the record.
     */
    @Override
    public void getEmpInfoFailed() {
        // 获取员工信息失败
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("获取人员信息失败");
        dialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
            @Override
            public void onClick(CommonDialog dialog, View v) {
                EventPoster.post(R.id.get_emp_info, null);
                ApplyTransferVacationActivity.this.finish();
            }
        });
        dialog.showWithCancelable(false);
    }

    /**
     * The process explanation is shown only when it is non-empty; otherwise the view is left as it
     * is.
     */
    @Override
    public void setProcessDesc(ProcessDescBean processDescBean) {
        if (!TextUtils.isEmpty(processDescBean.getProcessExplain())) {
            ProcessDescView pdv = ViewFinder.find(this, R.id.pdv);
            pdv.setProcessDescVisible(processDescBean.getProcessExplain());
        }
    }

    /**
     * Replaces the device time taken at construction, so pickers and the application date follow
     * the presenter's date.
     */
    @Override
    public void setDate(long date) {
        currentDate = date;
        attendanceDateView.setText(DateUtils.formatDate(date));
    }

    /**
     * Expects a numeric String. For any other value, parsing or the cast throws and maxTotalHours
     * keeps its previous value, 24 at first.
     */
    @Override
    public void setLongTimeData(Object longTimeData) {
        try {
            this.maxTotalHours = Double.parseDouble((String) longTimeData);
            LogDispatcher.error(TAG, this.maxTotalHours + "----");
        } catch (Exception e) {
        }
    }

    /**
     * Clears selectedEmp so validateAndSubmit asks for a clerk again; the label keeps the rejected
     * name.
     */
    public void setSameTeamFalse() {
        ToastUtils.show("请选择同部门考勤员");
        selectedEmp = null;
    }

    /**
     * Reads selectedEmp, so it must still be set when this is called.
     */
    public void setSameTeamTrue() {
        txEmpNameView.setText(selectedEmp.getEmpName());
        txEmpNameView.setTextColor(getResources().getColor(R.color.c_010101));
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
     * Counts one success and submits when the count equals fileTotalCount exactly. Submission
     * happens on the success that completes the set, whatever order the uploads finish in.
     */
    @Override
    public void uploadFileSuccess(UploadFileResultBean resultBean, String choiceFileName) {
        // Entries are keyed by file name; a repeated name gets a numbered prefix, so getFiles
        // returns an entry for each upload.
        String key = choiceFileName;
        // Repeated names get a numbered prefix. For example, a first "a.jpg" keeps its name, a
        // second becomes "1_a.jpg" and a third "2_a.jpg".
        for (int i = 1; mFileMaps.containsKey(key); i++) {
            key = i + "_" + choiceFileName;
        }
        mFileMaps.put(key, resultBean.getData().getRespData());
        uploadedFileCount++;


        if (uploadedFileCount == fileTotalCount) {
            submitAffair();
        }
    }

    /**
     * Only hides the loading dialog and shows the error or a default message; the request is not
     * sent from this path.
     */
    @Override
    public void uploadFileFailed(String error) {
        PermissionDialogHelper.dismissLoading();
        ToastUtils.show(TextUtils.isEmpty(error) ? "上传文件失败" : error);
    }

    /**
     * Closes the screen after a successful submit.
     */
    @Override
    public void submitSuccess() {
        hideLoading();
        ToastUtils.show("调休申请提交成功");
        finish();
    }

    @Override
    public void submitFailed(String error) {
        hideLoading();
        if (TextUtils.isEmpty(error)) {
            ToastUtils.show("调休申请提交失败");
        } else {
            ToastUtils.show(error);
        }
    }

    /**
     * A missing balance from the server is shown and stored as "0" hours; these strings feed the
     * balance checks and the request.
     */
    @Override
    public void setYearHolidayInfo(ExternalInfoBean userYearHolidaysResult) {
        hideLoading();
        /*普通调休剩余 REMAINTX*/
        String normalAvLeaveTime = userYearHolidaysResult.getREMAINTX() == null ?
                "0" : userYearHolidaysResult.getREMAINTX();
        /*支援调休剩余 REMAINSUPTX*/
        String supportAvLeaveTime = userYearHolidaysResult.getREMAINSUPTX() == null ?
                "0" : userYearHolidaysResult.getREMAINSUPTX();

        this.normalAvailableTime = normalAvLeaveTime;
        this.supportAvailableTime = supportAvLeaveTime;
        canUseNormalTimeView.setText(normalAvLeaveTime + "小时");
        canUseSupportTimeView.setText(supportAvLeaveTime + "小时");
    }

    /**
     * Unregisters after the superclass teardown, matching the registration in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored. Codes 1 and 2 go to the picture picker and
        // REQUEST_CODE_EXTRA goes to the attachment view.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 相册选图返回
                    picturePickerView.onAlbumResult(data);
                    break;
                case 2:
                    // 拍照返回
                    picturePickerView.onPhotoCaptured();
                    break;
                case REQUEST_CODE_EXTRA:
                    annexView.handleSelectedFiles(data);
                    break;
            }
        }
    }

    /**
     * From here on, each ApplyView callback passes this activity, and any data it got, to one
     * ProcessViewHelper method. This screen adds no handling of its own to them.
     */
    @Override
    public void checkParentingVacationSuccess() {
        ProcessViewHelper.initView(this);
    }

    /**
     * A failed position check moves on to the helper's apply-authority check.
     */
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

    /**
     * A failed trip-cost load moves on to the helper's position check.
     */
    @Override
    public void getTripCostInfoFailed() {
        ProcessViewHelper.checkPosition(this);
    }

    /**
     * The type descriptions are passed on unchanged to the helper for display.
     */
    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> typeDescMap) {
        ProcessViewHelper.showTypeDescList(this, typeDescMap);
    }

    @Override
    public void setApplyAuthority(String applyAuthority) {
        ProcessViewHelper.showJobTypeFlag(this, applyAuthority);
    }

    @Override
    public void setApplyWorkOvertimeAuthority(String workOvertimeAuthority, String submitResult) {
        ProcessViewHelper.showSubmitResult(this, workOvertimeAuthority, submitResult);
    }

    @Override
    public void setAttendanceDate(AttendanceDateBean bean, String workOverTimeBegin, String workOverTimeEnd) {
        ProcessViewHelper.showAttendanceDate(this, bean, workOverTimeBegin, workOverTimeEnd);
    }

    @Override
    public void setPostInfo(PostBean.PostItemBean postItemBean) {
        ProcessViewHelper.showPostInfo(this, postItemBean);
    }

    @Override
    public void setSalary(String salaryRange, int positionLevel) {
        ProcessViewHelper.showSalary(this, salaryRange, positionLevel);
    }

    @Override
    public void setSupplyChainFlag(boolean isSupplyChain) {
        ProcessViewHelper.showSupplyChainFlag(this, isSupplyChain);
    }

    @Override
    public void setTripCostInfo(TripCostBean tripCostBean) {
        ProcessViewHelper.showTripCostInfo(this, tripCostBean);
    }

    @Override
    public void showJobTypeView() {
        ProcessViewHelper.hideLoadingView(this);
    }
}
