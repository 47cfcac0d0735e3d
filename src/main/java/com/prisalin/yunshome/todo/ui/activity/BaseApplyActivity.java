/*
 * Shared base for apply-form screens. It binds the employee-info, date, attachment and picture
 * views, and puts reset and submit behind confirmation dialogs. Submitting shows a loading
 * indicator, then either calls submitAffair at once or starts one presenter upload per selected
 * file; each uploadFileSuccess callback stores the server result in mFileMaps, and the last
 * expected one triggers submitAffair, where getFiles turns that map into FileBeans. uploadFiles
 * and uploadFileSuccess share totalUploadCount and uploadedCount, so uploadFiles resets both
 * before any upload starts. Most of the remaining ApplyView callbacks pass this activity to a
 * ProcessViewHelper method, and subclasses supply the abstract hooks.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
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
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.bean.UploadFileResultBean;
import com.prisalin.yunshome.todo.presenter.TodoBasePresenter;
import com.prisalin.yunshome.todo.ui.widget.ProcessDescView;
import com.prisalin.yunshome.todo.ui.widget.process.AnnexView;
import com.prisalin.yunshome.todo.ui.widget.process.SelectPictureView;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.todo.view.ProcessViewHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Instrumented
public abstract class BaseApplyActivity<T extends TodoBasePresenter> extends BaseMvpActivity<T> implements View.OnClickListener, ApplyView {
    private static final String TAG = BaseApplyActivity.class.getSimpleName();
    /**
     * Found by id in initView and checked for null before use in initView, uploadFiles and
     * resetViews.
     */
    protected AnnexView annexView;
    /**
     * Request code that selectPictureView starts the album picker with; onActivityResult matches
     * it to route the result back to that view.
     */
    public static final int REQUEST_PHOTO = 1;
    /**
     * Request code that annexView starts its file picker with; onActivityResult sends matching
     * results to annexView.handleSelectedFiles.
     */
    public static final int REQUEST_CODE_EXTRA = 0xFFFF;

    private TextView empNameView;
    private TextView empNoView;
    private TextView empJobView;
    private TextView empOrgView;
    private TextView empOrgFullView;
    private TextView attendanceDateView;
    private SelectPictureView selectPictureView;

    /**
     * Stays null until the first setEmpInfo call, which also decides whether the employee info is
     * persisted through PrefUtils.
     */
    public EmpInfoBean mEmpInfoBean;
    /**
     * Key is the local file path, with a numeric prefix for repeats, and value is the server
     * response data; insertion order follows upload-completion order, and getFiles keeps that
     * order.
     */
    public LinkedHashMap<String, String> mFileMaps = new LinkedHashMap<>();

    /**
     * Number of uploadFileSuccess callbacks expected before submitAffair runs; computed in
     * uploadFiles.
     */
    private int totalUploadCount;
    private int uploadedCount;
    /**
     * Epoch milliseconds; defaults to the time the activity object is created and is replaced by
     * setDate.
     */
    protected Long selectedDate = new Date().getTime();

    @Override
    public void initView() {
        empNameView = ViewFinder.findView(this, R.id.tv_emp_name);
        empNoView = ViewFinder.findView(this, R.id.tv_emp_no);
        empJobView = ViewFinder.findView(this, R.id.tv_emp_job);
        empOrgView = ViewFinder.findView(this, R.id.tv_emp_org);
        empOrgFullView = ViewFinder.findView(this, R.id.tv_emp_org_full);
        attendanceDateView = ViewFinder.findView(this, R.id.tv_add_attendance_date);
        annexView = ViewFinder.findView(this, R.id.av);
        selectPictureView = ViewFinder.findView(this, R.id.spv);
        // Unlike the lookups above, these two results are used without a null check, so every
        // subclass layout must contain tv_reset and tv_submit.
        ViewFinder.findView(this, R.id.tv_reset).setOnClickListener(this);
        ViewFinder.findView(this, R.id.tv_submit).setOnClickListener(this);
        if (annexView != null) {
            annexView.initForRequest(this, REQUEST_CODE_EXTRA);
        }
        if (selectPictureView != null) {
            selectPictureView.initForActivity(this, REQUEST_PHOTO);
        }
        // Runs after every base view is bound, so subclass setup can already use annexView and the
        // employee views.
        initApplyView();
    }

    public abstract void initApplyView();

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // MethodInfo enter/end bracket the click handling, and the analytics click is tracked
        // last.
        MethodInfo.onClickEventEnter(v, BaseApplyActivity.class);
        int id = v.getId();
        if (id == R.id.tv_reset) {
            showResetConfirmDialog();
        } else if (id == R.id.tv_submit) {
            // The confirmation dialog appears only when the subclass validation passes; otherwise
            // the click does nothing more here.
            if (checkInfo()) {
                showSubmitConfirmDialog();
            }
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showResetConfirmDialog() {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("是否确认重置");
        dialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View v) {
                // Confirming clears both file widgets before the subclass resets its own fields.
                resetViews();
            }
        });
        dialog.showWithCancelable(true);
    }

    private void showSubmitConfirmDialog() {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("是否确认提交");
        dialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View v) {
                submit();
            }
        });
        dialog.showWithCancelable(true);
    }

    /**
     * Whether selectPictureView exists picks the path: without it, submitAffair is called directly
     * and annexView files are not uploaded either. Exceptions are only logged.
     */
    public void submit() {
        try {
            showLoading();
            if (selectPictureView != null) {
                uploadFiles();
            } else {
                submitAffair();
            }
        } catch (Exception e) {
            LogDispatcher.error(TAG, e.getMessage());
        }
    }

    private void uploadFiles() {
        // Counters and the result map are cleared so a repeated submit does not count results from
        // an earlier attempt.
        uploadedCount = 0;
        totalUploadCount = 0;
        mFileMaps.clear();
        boolean hasFile = false;

        // 末尾没有本地路径的一项不计入上传数量
        int selectedSize = selectPictureView.getImagePaths().size();
        if (selectedSize > 0) {
            String filePath = selectPictureView.getImagePaths().get(selectedSize - 1).getLocalPath();
            // For example, three picture entries whose last has no local path give
            // totalUploadCount 2; with two annex files added below, it becomes 4.
            totalUploadCount = TextUtils.isEmpty(filePath) ? selectedSize - 1 : selectedSize;
        }

        // 再计算通过跳转选择文件的总数
        if (annexView != null && CollectionUtils.isNotEmpty(annexView.getList())) {
            // Every annex file is counted, with no check on its local path.
            totalUploadCount += annexView.getList().size();
            for (FileBean fileBean : annexView.getList()) {
                presenter.uploadFile(this, fileBean.getLocalPath(), fileBean.getFileName());
                hasFile = true;
            }
        }

        // Skips entries without a local path, such as the trailing one left out of the count
        // above.
        for (int i = 0; i < selectedSize; i++) {
            if (!TextUtils.isEmpty(selectPictureView.getImagePaths().get(i).getLocalPath())) {
                presenter.uploadFile(this,
                        selectPictureView.getImagePaths().get(i).getLocalPath(), selectPictureView.getImagePaths().get(i).getFileName());
                hasFile = true;
            }
        }

        // With nothing uploaded, no success callback would ever arrive to reach totalUploadCount,
        // so the form is submitted directly.
        if (!hasFile) {
            submitAffair();
        }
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
    public void uploadFileFailed(String errorMsg) {
        hideLoading();
        ToastUtils.show(TextUtils.isEmpty(errorMsg)
                ? "上传文件失败" : errorMsg);
    }

    /**
     * Clears the picture and attachment widgets, then lets the subclass clear its own fields
     * through resetAll.
     */
    private void resetViews() {
        if (selectPictureView != null) {
            selectPictureView.refresh();
        }
        if (annexView != null) {
            annexView.refresh();
        }
        resetAll();
    }

    public abstract void resetAll();

    /**
     * Counts raw picture entries, including a trailing one without a local path.
     */
    public int getImageSize() {
        return selectPictureView == null ? 0 : selectPictureView.getImagePaths().size();
    }

    @Override
    public void setEmpInfo(EmpInfoBean empInfoBean) {

        try {

            if (mEmpInfoBean == null) {
                PrefUtils.setEmpInfo(empInfoBean);
            }

            mEmpInfoBean = empInfoBean;
            empNameView.setText(empInfoBean.getEmpname());
            // Shows the user id in parentheses, e.g. "(12345)".
            empNoView.setText("(" + empInfoBean.getUserid() + ")");
            empJobView.setText(empInfoBean.getPosiname());
            empOrgView.setText(empInfoBean.getCompanyname());
            empOrgFullView.setText(empInfoBean.getOrgname());

            setEmpExtraInfo(empInfoBean);
        } catch (Exception e) {
            LogDispatcher.debug(TAG, e.getMessage());
        }

    }

    public abstract void setEmpExtraInfo(EmpInfoBean empInfoBean);

    @Override
    public void getEmpInfoFailed() {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("获取人员信息失败");
        dialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
            @Override
            public void onClick(CommonDialog commonDialog, View view) {
                EventPoster.post(R.id.get_emp_info, null);
                finish();
            }
        });
        dialog.showWithCancelable(false);
    }

    @Override
    public void setProcessDesc(ProcessDescBean processDescBean) {
        // The description view is touched only when the process explanation is non-empty;
        // otherwise it is left as the layout has it.
        if (!TextUtils.isEmpty(processDescBean.getProcessExplain())) {
            ProcessDescView processDescView = ViewFinder.findView(this, R.id.pdv);
            processDescView.setProcessDescVisible(processDescBean.getProcessExplain());
        }
    }

    @Override
    public void setDate(long date) {
        selectedDate = date;
        attendanceDateView.setText(DateUtils.format(date));
    }

    @Override
    public void uploadFileSuccess(UploadFileResultBean response, String filePath) {
        // A repeated name gets a numbered prefix, so each upload keeps its own entry.
        String key = filePath;
        // For example, if "a.jpg" is already a key, the next result is stored as "1_a.jpg" and a
        // third as "2_a.jpg".
        for (int i = 1; mFileMaps.containsKey(key); i++) {
            key = i + "_" + filePath;
        }
        mFileMaps.put(key, response.getData().getRespData());
        uploadedCount++;
        // Equality rather than a range check means submitAffair fires once, on the callback that
        // brings the count to the total, e.g. the third of three.
        if (uploadedCount == totalUploadCount) {
            submitAffair();
        }
    }

    public List<FileBean> getFiles() {
        // Each map key, the local path or its prefixed form, becomes the file name, and the server
        // response data becomes the file path; the list is empty when nothing was uploaded.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or not OK are ignored, leaving both widgets unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTO:
                    // 相册，返回照片
                    selectPictureView.onAlbumResult(data);
                    break;
                case 2: // 拍照返回
                    selectPictureView.onPhotoCaptured();
                    break;
                case REQUEST_CODE_EXTRA:
                    annexView.handleSelectedFiles(data);
                    break;
            }
        }
    }

    /**
     * These callbacks keep no state here; each passes this activity and its arguments to a
     * ProcessViewHelper method, so the flow between them is defined there.
     */
    @Override
    public void getAttendanceDateError() {
        ProcessViewHelper.loadApplyAuthority(BaseApplyActivity.this);
    }

    @Override
    public void setApplyAuthority(String unitCode) {
        ProcessViewHelper.showJobTypeFlag(BaseApplyActivity.this, unitCode);
    }

    @Override
    public void setAttendanceDate(AttendanceDateBean attendanceDateBean, String attendanceOverTime, String attendanceLookDate) {
        ProcessViewHelper.showAttendanceDate(BaseApplyActivity.this, attendanceDateBean, attendanceOverTime, attendanceLookDate);
    }

    @Override
    public void getApplyAuthorityFailed() {
        ProcessViewHelper.loadDate(BaseApplyActivity.this);
    }

    @Override
    public void getApplyWorkOvertimeAuthorityFailed() {
        ProcessViewHelper.loadTypeGroup(BaseApplyActivity.this);
    }

    @Override
    public void getDateFailed() {
        ProcessViewHelper.loadEmpInfo(BaseApplyActivity.this);
    }

    @Override
    public void checkParentingVacationSuccess() {
        ProcessViewHelper.initView(BaseApplyActivity.this);
    }

    @Override
    public void checkPositionSuccess() {
        ProcessViewHelper.checkParenting(BaseApplyActivity.this);
    }

    @Override
    public void checkPositionFailed() {
        ProcessViewHelper.checkApplyAuthority(BaseApplyActivity.this);
    }

    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> map) {
        ProcessViewHelper.showTypeDescList(BaseApplyActivity.this, map);
    }

    @Override
    public void setLongTimeData(Object longTimeData) {
        ProcessViewHelper.showLongTimeData(BaseApplyActivity.this, longTimeData);
    }

    public void setSameTeamTrue() {
        ProcessViewHelper.submitForm(BaseApplyActivity.this);
    }

    public void setSameTeamFalse() {
        ProcessViewHelper.reloadProcessDetail(BaseApplyActivity.this);
    }

    @Override
    public void setPostInfo(PostBean.PostItemBean postItemBean) {
        ProcessViewHelper.showPostInfo(BaseApplyActivity.this, postItemBean);
    }

    @Override
    public void setApplyWorkOvertimeAuthority(String power, String isLeader) {
        ProcessViewHelper.showSubmitResult(BaseApplyActivity.this, power, isLeader);
    }

    @Override
    public void setTripCostInfo(TripCostBean tripCostBean) {
        ProcessViewHelper.showTripCostInfo(BaseApplyActivity.this, tripCostBean);
    }

    @Override
    public void getTripCostInfoFailed() {
        ProcessViewHelper.checkPosition(BaseApplyActivity.this);

    }

    @Override
    public void setSalary(String salary, int clubInsource) {
        ProcessViewHelper.showSalary(BaseApplyActivity.this, salary, clubInsource);

    }

    @Override
    public void setYearHolidayInfo(ExternalInfoBean bean) {
        ProcessViewHelper.showYearHolidayInfo(BaseApplyActivity.this, bean);
    }

    @Override
    public void showJobTypeView() {
        ProcessViewHelper.hideLoadingView(BaseApplyActivity.this);

    }

    @Override
    public void setSupplyChainFlag(boolean flag) {
        ProcessViewHelper.showSupplyChainFlag(BaseApplyActivity.this, flag);

    }

    /**
     * Validation gate run before the submit confirmation dialog is shown.
     */
    public abstract boolean checkInfo();

    @Override
    public abstract void submitFailed(String msg);

    @Override
    public abstract void submitSuccess();

    /**
     * Called directly when there is nothing to upload, or after the last upload succeeds, when
     * getFiles holds every uploaded result.
     */
    public abstract void submitAffair();


}
