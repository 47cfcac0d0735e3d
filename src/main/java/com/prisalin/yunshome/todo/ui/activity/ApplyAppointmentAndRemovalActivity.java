/*
 * Runs the form for an appointment or removal request on behalf of the signed-in employee.
 * initData registers for EventBus events, creates the presenter, and asks it for the server date,
 * the process description, the employee profile (unless one is cached in prefs) and four
 * dictionaries; the presenter answers through the ApplyView callbacks. Choice fields are filled
 * from option pickers, date pickers, or EventBus events sent back by the employee and post
 * selectors. Submitting runs validateForm, then a confirm dialog, then uploadFiles; each
 * uploadFileSuccess adds to the shared counters, and once the count reaches fileNum, submitAffair
 * builds the request bean and hands it to the presenter.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.prisalin.yunshome.base.util.CollectionUtils;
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
import com.prisalin.yunshome.common.ui.widgets.NormalItemView;
import com.prisalin.yunshome.common.ui.widgets.SelectItemView;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ApplyAppointAndRemovalBean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.ProcessDescBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.SelectTypeGroup;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.bean.UploadFileResultBean;
import com.prisalin.yunshome.todo.presenter.ApplyAppointPresenter;
import com.prisalin.yunshome.todo.ui.widget.ProcessDescView;
import com.prisalin.yunshome.todo.ui.widget.process.AnnexView;
import com.prisalin.yunshome.todo.ui.widget.process.SelectPictureView;
import com.prisalin.yunshome.todo.view.ApplyView;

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
 * 任免流程
 */
@Instrumented
public class ApplyAppointmentAndRemovalActivity extends BaseMvpActivity<ApplyAppointPresenter> implements View.OnClickListener, ApplyView
{
    /**
     * Request code passed to the annex view so that onActivityResult can send its file-picker
     * result back to it; it differs from the picture view's codes 1 and 2.
     */
    public static final int REQUEST_CODE_EXTRA = 0xFFFF;

    /**
     * Maps each uploaded file's name, made unique, to the value the server returned for it;
     * getFiles turns it into the file list of the request, and uploadFiles clears it before each
     * submit attempt.
     */
    public LinkedHashMap<String, String> mFileMaps = new LinkedHashMap<>();
    /**
     * Post chosen for the appointment; set in onEvent before its check and cleared by
     * checkPositionFailed. validateForm requires it, and submitAffair reads its org id, post id,
     * name, org sequence and org name.
     */
    PostBean.PostItemBean poltItem;
    /**
     * Employees chosen as the original department lead and the new department lead; submitAffair
     * reads their org ids, while their ids are also kept as the tags of the matching fields.
     */
    SearchEmpResultBean.EopsBean frontLead;
    SearchEmpResultBean.EopsBean removalLeadBean;
    private OptionsPickerView pickerView;
    private EmpInfoBean empInfo;
    private TextView mSubmitText;
    private TextView mResetText;
    private TextView empNameText;
    private TextView empNoText;
    private TextView empJobText;
    private TextView empOrgText;
    private TextView empOrgFullText;
    private TextView addAttendDateText;
    private SelectItemView educationDegree;
    private SelectItemView removalType;
    private SelectItemView removalTime;
    private SelectItemView inspect;
    private SelectItemView regulerTime;
    private SelectItemView frontAppartmentLead;
    private SelectItemView removalLead;
    private NormalItemView removalApartment;
    private SelectItemView removalWork;
    private NormalItemView removalCompany;
    private SelectItemView removalLevel;
    private InputItemView reason;
    private AnnexView mAnnexView;
    private SelectPictureView mPictureView;
    /**
     * fileNum is how many uploads one submit expects and index is how many have succeeded so far;
     * both are reset in uploadFiles and compared in uploadFileSuccess.
     */
    private int fileNum;
    private int index;
    /**
     * Dictionary options for education, appointment type, level and inspection period; each picker
     * stores the chosen position as its view's tag, which indexes into these groups' desc lists.
     */
    private SelectTypeGroup educationTypeGroup, removalTypeGroup, removalLevelGroup, inspectPeriodGroup;
    /**
     * Starts as the device clock and is replaced by the presenter's date in setDate; it becomes
     * the applicant date and the starting value of both date pickers.
     */
    private Long configDate = new Date().getTime();

    /**
     * 默认启动页面
     */
    public static void start(Context mContext)
    {
        // No extras are put on the intent, so the form always starts empty and loads its data in
        // initData.
        Intent intent = new Intent(mContext, ApplyAppointmentAndRemovalActivity.class);
        mContext.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event)
    {
        // Leads are told apart by an event id equal to the field's view id; the employee is kept
        // for its org id, and its id goes into the tag that submitAffair reads.
        if (event.id == R.id.front_apartment_lead)
        {
            frontLead = (SearchEmpResultBean.EopsBean) event.data;
            frontAppartmentLead.setText(frontLead.getEmpName());
            frontAppartmentLead.setTag(frontLead.getEmpId());
        }
        else if (event.id == R.id.appiont_removal_lead)
        {
            removalLeadBean = (SearchEmpResultBean.EopsBean) event.data;
            removalLead.setText(removalLeadBean.getEmpName());
            removalLead.setTag(removalLeadBean.getEmpId());
        }
        else if (event.data instanceof PostBean.PostItemBean)
        {
            // Any other event that carries a post is treated as a post choice. The
            // post is stored before the check, so checkPositionSuccess can read it when it fills
            // the fields.
            PostBean.PostItemBean postItem = (PostBean.PostItemBean) event.data;
            this.poltItem = postItem;
            presenter.checkPosition(postItem.getPostId());
        }
    }

    /**
     * Runs once the presenter accepts the post chosen in onEvent, and copies its post, org and
     * company names into the display fields.
     */
    @Override
    public void checkPositionSuccess()
    {
        removalWork.setText(poltItem.getPostName());
        removalApartment.setText(poltItem.getOrgName());
        removalCompany.setText(poltItem.getCompanyname());
    }

    @Override
    public void checkPositionFailed()
    {
        // Clearing poltItem makes validateForm block submission until a post that passes the check
        // is chosen.
        poltItem = null;
        removalWork.setText("");
        removalApartment.setText("--");
        removalCompany.setText("--");
    }

    @Override
    public int getContentView()
    {
        return R.layout.todo_act_apply_appoint_removal;
    }

    @Override
    public void initView()
    {
        empNameText = ViewFinder.find(this, R.id.tv_emp_name);
        empNoText = ViewFinder.find(this, R.id.tv_emp_no);
        empJobText = ViewFinder.find(this, R.id.tv_emp_job);
        empOrgText = ViewFinder.find(this, R.id.tv_emp_org);
        empOrgFullText = ViewFinder.find(this, R.id.tv_emp_org_full);
        addAttendDateText = ViewFinder.find(this, R.id.tv_add_attendance_date);
        educationDegree = ViewFinder.find(this, R.id.education_degree);
        removalType = ViewFinder.find(this, R.id.appiont_removal_type);
        inspect = ViewFinder.find(this, R.id.siv_inspect_period);
        removalTime = ViewFinder.find(this, R.id.appiont_removal_time);
        regulerTime = ViewFinder.find(this, R.id.reguler_time);
        frontAppartmentLead = ViewFinder.find(this, R.id.front_apartment_lead);
        removalLead = ViewFinder.find(this, R.id.appiont_removal_lead);
        removalApartment = ViewFinder.find(this, R.id.appiont_removal_apartment);
        removalWork = ViewFinder.find(this, R.id.appiont_removal_work);
        removalLevel = ViewFinder.find(this, R.id.appiont_removal_level);
        removalCompany = ViewFinder.find(this, R.id.appiont_removal_company);
        reason = ViewFinder.find(this, R.id.reason_input_view);
        mResetText = ViewFinder.find(this, R.id.tv_reset);
        mSubmitText = ViewFinder.find(this, R.id.tv_submit);
        mAnnexView = ViewFinder.find(this, R.id.av);
        // Must run before the annex view opens a picker, so its result comes back with
        // REQUEST_CODE_EXTRA.
        mAnnexView.initForRequest(this, REQUEST_CODE_EXTRA);
        mPictureView = ViewFinder.find(this, R.id.spv);
        // Code 1 is the album request that onActivityResult sends to onAlbumResult.
        mPictureView.initForActivity(this, 1);
        // "--" is the placeholder for company and department until a post passes the check;
        // resetAll and checkPositionFailed put it back.
        removalCompany.setText("--");
        removalApartment.setText("--");
        mResetText.setOnClickListener(this);
        mSubmitText.setOnClickListener(this);
        educationDegree.setOnClickListener(this);
        removalType.setOnClickListener(this);
        inspect.setOnClickListener(this);
        removalTime.setOnClickListener(this);
        regulerTime.setOnClickListener(this);
        frontAppartmentLead.setOnClickListener(this);
        removalLead.setOnClickListener(this);
        removalApartment.setOnClickListener(this);
        removalWork.setOnClickListener(this);
        removalLevel.setOnClickListener(this);
        CommonTitleBar titleBar = ViewFinder.find(this, R.id.ctb_apply_rewards_punishments);
        // The activity itself gets the back click, which onClick matches by
        // R.id.fl_common_title_back.
        titleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData()
    {
        // Registration happens here, before any selector can post a result, and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new ApplyAppointPresenter(this);
        presenter.loadCurrentDate();
        // The string is the process key the presenter uses to fetch the description shown by
        // setProcessDesc.
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.renmian.renmian");
        // A cached profile is shown at once; without one, the presenter loads it by employee id
        // and answers through setEmpInfo or getEmpInfoFailed.
        empInfo = PrefUtils.getEmpInfo();
        if (empInfo != null)
        {
            setEmpInfo(empInfo);
        }
        else
        {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }
        // One comma-separated request for all four dictionaries; getTypeGroupSuccess gets them
        // back as a map keyed by these same type ids.
        presenter.loadDictTypes("ABF_EDUCATION,ABF_HR_RMLX,ABF_SECURITYLEVEL,YD_HR_RMKCQ");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        // The click is bracketed by the agent's enter and end calls, with the analytics tracking
        // at the very end, so each branch runs inside that tracking.
        MethodInfo.onClickEventEnter(v, ApplyAppointmentAndRemovalActivity.class);
        int id = v.getId();
        if (id == R.id.education_degree)
        { // 学历
            showOptionsPicker(id);
        }
        else if (id == R.id.appiont_removal_type)
        {// 任免类型
            showOptionsPicker(id);
        }
        else if (id == R.id.siv_inspect_period)
        { // 考察期
            showOptionsPicker(id);
        }
        else if (id == R.id.appiont_removal_time)
        { // 任免时间
            showDatePicker(id);
        }
        else if (id == R.id.reguler_time)
        {// 转正时间
            showDatePicker(id);
        }
        else if (id == R.id.front_apartment_lead)
        {// 原部门负责人
            // The numbers 6 and 7 are the modes passed to the employee selector; the selected
            // employee comes back through onEvent.
            SelectEmpActivity.start(this, 6);
        }
        else if (id == R.id.appiont_removal_lead)
        {// 任免部门负责人
            SelectEmpActivity.start(this, 7);
        }
        else if (id == R.id.appiont_removal_work)
        { // 任免岗位
            // The chosen post comes back as an event carrying a PostItemBean, which onEvent checks
            // through the presenter.
            SelectPostActivity.start(this, null, ApplyAppointmentAndRemovalActivity.class);
        }
        else if (id == R.id.appiont_removal_level)
        {// 任免级别
            showOptionsPicker(id);
        }
        else if (id == R.id.tv_submit)
        { // 提交
            // Nothing is uploaded unless every check passes; the confirm dialog then starts the
            // uploads.
            if (validateForm())
            {
                showSubmitConfirm();
            }

        }
        else if (id == R.id.fl_common_title_back)
        {  //返回
            finish();
        }
        else if (id == R.id.tv_reset)
        { // 重置
            showResetConfirm();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showResetConfirm()
    {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("是否确认重置");
        dialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener()
        {
            @Override
            public void onLeftClick(CommonDialog dialog, View v)
            {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View v)
            {
                // The confirm button calls resetAll without dismissing the dialog in this
                // listener.
                resetAll();
            }
        });
        dialog.showWithCancelable(true);
    }

    /**
     * 重置
     */
    private void resetAll()
    {
        // A field locked to the profile's value keeps it.
        educationDegree.setText(educationDegree.isEnabled() ? "" : educationDegree.getText());
        // Only the texts are cleared, not the tags; validateForm checks the texts, so a cleared
        // field has to be picked again before submitting. poltItem, frontLead and removalLeadBean
        // keep their values.
        removalType.setText("");
        inspect.setText("");
        removalTime.setText("");
        regulerTime.setText("");
        frontAppartmentLead.setText("");
        removalLead.setText("");
        removalApartment.setText("--");
        removalWork.setText("");
        removalCompany.setText("--");
        removalLevel.setText(removalLevel.isEnabled() ? "" : removalLevel.getText());
        reason.setContent("");
        // Both attachment widgets are refreshed as well, so a reset drops the chosen files along
        // with the field values.
        mAnnexView.refresh();
        mPictureView.refresh();
    }

    /**
     * 提交
     */
    private void showSubmitConfirm()
    {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("是否确认提交");
        dialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener()
        {
            @Override
            public void onLeftClick(CommonDialog dialog, View v)
            {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View v)
            {
                // Confirming starts the uploads; submitAffair runs either right away when there is
                // nothing to upload, or from uploadFileSuccess.
                uploadFiles();
            }
        });
        dialog.showWithCancelable(true);
    }

    /**
     * 上传文件
     */
    private void uploadFiles()
    {
        // The loading dialog stays up until the presenter reports submit success or failure, or an
        // upload fails.
        showLoading();
        // The counters and the result map are reset so that a retry after a failed attempt starts
        // from zero.
        fileNum = 0;
        index = 0;
        mFileMaps.clear();
        boolean isEmpty = true;

        int listSize = mPictureView.getImagePaths().size();
        // Pictures are counted only when the list has more than one entry, and a last entry with
        // an empty local path is left out; for example 3 entries with the last path empty give
        // fileNum 2.
        if (listSize > 1)
        {
            // 图片
            fileNum = TextUtils.isEmpty(mPictureView.getImagePaths().get(listSize - 1).getLocalPath()) ? listSize - 1 : listSize;
        }
        //附件
        if (mAnnexView != null && CollectionUtils.isNotEmpty(mAnnexView.getList()))
        {
            // Each annex file adds one to the expected count and starts its own upload; with 2
            // pictures and 1 annex file, fileNum is 3 and the third success submits.
            fileNum += mAnnexView.getList().size();
            for (FileBean fileBean : mAnnexView.getList())
            {
                presenter.uploadFile(this, fileBean.getLocalPath(), fileBean.getFileName());
                isEmpty = false;
            }
        }
        for (int i = 0; i < listSize; i++)
        {
            // Only picture entries that have a local path are uploaded, which matches the count
            // above when the empty entry is the last one.
            if (!TextUtils.isEmpty(mPictureView.getImagePaths().get(i).getLocalPath()))
            {
                presenter.uploadFile(this, mPictureView.getImagePaths().get(i).getLocalPath(),
                        mPictureView.getImagePaths().get(i).getFileName());
                isEmpty = false;
            }
        }
        // isEmpty stays true only when no upload was started, and then the request is submitted
        // straight away with an empty file list.
        if (isEmpty)
        {
            submitAffair();
        }
    }

    private void submitAffair()
    {
        ApplyAppointAndRemovalBean applyAppointAndRemovalBean = new ApplyAppointAndRemovalBean();
        ApplyAppointAndRemovalBean.Oaapplyinfo oaapplyinfoBean = new ApplyAppointAndRemovalBean.Oaapplyinfo();
        // The current time in milliseconds serves as the relation id, so each submit builds a new
        // value.
        oaapplyinfoBean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        oaapplyinfoBean.setFaqiSource("app_yunhome_android_faqi");
        applyAppointAndRemovalBean.setOaapplyinfo(oaapplyinfoBean);

        ApplyAppointAndRemovalBean.Ydhrrenmian ydhrrenmianBean = new ApplyAppointAndRemovalBean.Ydhrrenmian();
        // The signed-in employee is the handler, the applicant and the employee code at once, all
        // taken from the profile set by setEmpInfo.
        ydhrrenmianBean.setHandlerid(empInfo.getUserid());
        ydhrrenmianBean.setHandlername(empInfo.getEmpname());
        ydhrrenmianBean.setApplyuserid(empInfo.getUserid());
        ydhrrenmianBean.setApplyusername(empInfo.getEmpname());

        ydhrrenmianBean.setApplicantdepartmentid(empInfo.getOrgid());
        ydhrrenmianBean.setApplicantdepartment(empInfo.getOrgfullname());
        ydhrrenmianBean.setCompany(empInfo.getCompanyname());
        ydhrrenmianBean.setApplicantjobid(empInfo.getPosition());

        ydhrrenmianBean.setApplicantjob(empInfo.getPosiname());
        ydhrrenmianBean.setProcessinstid(null);
        ydhrrenmianBean.setApplyno(null);
        // configDate holds the presenter's date once setDate has run, and the device clock before
        // that.
        ydhrrenmianBean.setApplicantdate(DateUtils.formatDate(configDate));

        ydhrrenmianBean.setIndate(empInfo.getIndate());
        ydhrrenmianBean.setYdContractdate(regulerTime.getText());
        ydhrrenmianBean.setEmployeebirthday(empInfo.getBirthdate());
        ydhrrenmianBean.setEmployeesex(empInfo.getGender());

        // Each dictionary field's tag is the position applyPickedOption stored; it is cast back to
        // Integer and used to find the DICTID in that group's desc list. The tag is set whenever
        // the matching text was filled by a pick.
        ydhrrenmianBean.setInspectdate(inspectPeriodGroup.getDescList().get((Integer) inspect.getTag()).getDICTID());
        // Lead ids come from the view tags set in onEvent, and their org ids from the event beans
        // kept in frontLead and removalLeadBean.
        ydhrrenmianBean.setAppfzrid((String) frontAppartmentLead.getTag());
        ydhrrenmianBean.setAppfzrname(frontAppartmentLead.getText());
        ydhrrenmianBean.setAppfzrorgid(frontLead.getOrgId());

        ydhrrenmianBean.setNewfzrid((String) removalLead.getTag());
        ydhrrenmianBean.setNewfzrname(removalLead.getText());

        ydhrrenmianBean.setNewfzrorgid(removalLeadBean.getOrgId());
        ydhrrenmianBean.setEmployeecode(empInfo.getUserid());
        ydhrrenmianBean.setEmployeeeducation(educationTypeGroup.getDescList().get((Integer) educationDegree.getTag()).getDICTID());
        ydhrrenmianBean.setRemovereason(reason.getContent());
        // The department name is read from the display field, which checkPositionSuccess filled
        // from the same poltItem whose ids follow.
        ydhrrenmianBean.setToapplicantdepartment(removalApartment.getText());
        ydhrrenmianBean.setToapplicantdepartmentid(poltItem.getOrgId());
        ydhrrenmianBean.setToapplicantjobid(poltItem.getPostId()); // 岗位中获取
        ydhrrenmianBean.setToapplicantjob(poltItem.getPostName()); // 岗位中获取
        ydhrrenmianBean.setRmtype(removalTypeGroup.getDescList().get((Integer) removalType.getTag()).getDICTID());
        ydhrrenmianBean.setNewpromotionposition(removalLevelGroup.getDescList().get((Integer) removalLevel.getTag()).getDICTID());
        ydhrrenmianBean.setOrgseq(poltItem.getOrgSeq());
        ydhrrenmianBean.setOrgname(poltItem.getOrgName());
        ydhrrenmianBean.setYdAppointmentdate(removalTime.getText());

        applyAppointAndRemovalBean.setYdhrrenmian(ydhrrenmianBean);
        // Attachments come from mFileMaps, so this has to run after every expected upload has
        // added its entry.
        applyAppointAndRemovalBean.setFiles(getFiles());
        presenter.submit(applyAppointAndRemovalBean);
    }

    /**
     * Turns the map into a list in map order, where the key is the file name and the value is the
     * path returned by the upload; an empty map gives an empty list.
     */
    public List<FileBean> getFiles()
    {
        List<FileBean> files = new ArrayList<>();
        if (mFileMaps.size() > 0)
        {
            for (Map.Entry<String, String> file : mFileMaps.entrySet())
            {
                FileBean fileBean = new FileBean();
                fileBean.setFileName(file.getKey());
                fileBean.setFilePath(file.getValue());
                files.add(fileBean);
            }
        }
        return files;
    }

    /**
     * 表单验证
     *
     * @return bool
     */
    private boolean validateForm()
    {
        if (TextUtils.isEmpty(educationDegree.getText()))
        {
            ToastUtils.show("请选择学历");
            return false;
        }
        if (TextUtils.isEmpty(removalType.getText()))
        {
            ToastUtils.show("请选择任免类型");
            return false;
        }
        if (TextUtils.isEmpty(inspect.getText()))
        {
            ToastUtils.show("请选择考察期");
            return false;
        }
        if (TextUtils.isEmpty(removalTime.getText()))
        {
            ToastUtils.show("请选择任免时期");
            return false;
        }
        if (TextUtils.isEmpty(regulerTime.getText()))
        {
            ToastUtils.show("请选择转正日期");
            return false;
        }
        if (TextUtils.isEmpty(frontAppartmentLead.getText()))
        {
            ToastUtils.show("请选择原部门负责人");
            return false;
        }
        if (TextUtils.isEmpty(removalLead.getText()))
        {
            ToastUtils.show("请选择任免部门负责人");
            return false;
        }
        if (TextUtils.isEmpty(removalLevel.getText()))
        {
            ToastUtils.show("请选择任免后级别");
            return false;
        }
        if (poltItem == null)
        {
            ToastUtils.show("请选择任免岗位");
            return false;
        }
        if (TextUtils.isEmpty(reason.getContent()))
        {
            ToastUtils.show("请填写任免原因");
            return false;
        }
        // Fewer than 2 picture entries counts as having no pictures, matching the listSize > 1
        // rule in uploadFiles; at least one picture or one annex file is required.
        if (mPictureView.getImagePaths().size() < 2 && CollectionUtils.isEmpty(mAnnexView.getList()))
        {
            ToastUtils.show("请选择图片或附件");
            return false;
        }
        return true;
    }

    @Override
    public void showLoading()
    {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading()
    {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * A single failed upload hides the loading dialog; index then never reaches fileNum, so
     * nothing is submitted for that attempt.
     */
    @Override
    public void uploadFileFailed(String message)
    {
        hideLoading();
        ToastUtils.show(TextUtils.isEmpty(message) ? "上传文件失败" : message);
    }

    @Override
    public void submitSuccess()
    {
        hideLoading();
        ToastUtils.show("任免流程申请提交成功");
        // Closes the form once the request is accepted.
        finish();

    }

    @Override
    public void submitFailed(String message)
    {
        hideLoading();
        // A server message is shown as is when present; otherwise a fixed failure text is shown.
        if (TextUtils.isEmpty(message))
        {
            ToastUtils.show("任免流程申请提交失败");
        }
        else
        {
            ToastUtils.show(message);
        }
    }

    @Override
    public void uploadFileSuccess(UploadFileResultBean uploadFileResultBean, String fileName)
    {
        // Results are keyed by file name; a repeated name gets a numbered prefix, so each upload
        // keeps its own entry. The LinkedHashMap keeps the order in which uploads completed.
        String key = fileName;
        // Finds the first free key, for example "a.jpg", then "1_a.jpg", then "2_a.jpg", so files
        // with the same name don't overwrite each other.
        for (int i = 1; mFileMaps.containsKey(key); i++)
        {
            key = i + "_" + fileName;
        }
        mFileMaps.put(key, uploadFileResultBean.getData().getRespData());
        // Only successful uploads are counted; submitAffair fires once, on the success that makes
        // index equal fileNum.
        index++;
        if (index == fileNum)
        { // 上传完成，提交事务
            submitAffair();
        }
    }

    @Override
    public void setEmpInfo(EmpInfoBean empInfo)
    {
        // The profile is cached in prefs only when none was held yet, which is the case when
        // initData had to load it through the presenter.
        if (this.empInfo == null)
        {
            PrefUtils.setEmpInfo(empInfo);
        }
        this.empInfo = empInfo;
        empNameText.setText(empInfo.getEmpname());
        empNoText.setText(String.format("(%s)", empInfo.getUserid()));
        empJobText.setText(empInfo.getPosiname());
        empOrgText.setText(empInfo.getCompanyname());
        empOrgFullText.setText(empInfo.getOrgname());

    }

    @Override
    public void getEmpInfoFailed()
    {
        // The dialog can't be cancelled, so the user has to press the button, which posts the
        // get_emp_info event and closes the form, because the request can't be built without a
        // profile.
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("获取人员信息失败");
        dialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener()
        {
            @Override
            public void onClick(CommonDialog dialog, View v)
            {
                EventPoster.post(R.id.get_emp_info, null);
                ApplyAppointmentAndRemovalActivity.this.finish();
            }
        });
        dialog.showWithCancelable(false);
    }

    @Override
    public void setProcessDesc(ProcessDescBean processDescBean)
    {
        // The description view is filled only when the process has explanation text; otherwise it
        // is left as the layout defines it.
        if (!TextUtils.isEmpty(processDescBean.getProcessExplain()))
        {
            ProcessDescView processDescView = ViewFinder.find(this, R.id.pdv);
            processDescView.setProcessDescVisible(processDescBean.getProcessExplain());
        }
    }

    @Override
    public void setDate(long millis)
    {
        //填充申请日期
        this.configDate = millis;
        addAttendDateText.setText(DateUtils.formatDay(millis));
    }

    // 设置单选类型列表
    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> descListMap)
    {
        // 学历
        educationTypeGroup = buildTypeGroup("ABF_EDUCATION", descListMap);
        if (CollectionUtils.isNotEmpty(educationTypeGroup.getDescList()))
        {
            List<TypeGroupDesc.Desc> descList = educationTypeGroup.getDescList();
            if (PrefUtils.getEmpInfo() != null && !TextUtils.isEmpty(PrefUtils.getEmpInfo().getYdEducation()))
            {
                String yd_education = PrefUtils.getEmpInfo().getYdEducation();
                // The loop does not stop at the first match, so if several entries share the
                // profile's DICTID, the last one is the one selected.
                for (int i = 0; i < descList.size(); i++)
                {
                    if (yd_education.equals(descList.get(i).getDICTID()))
                    {
                        applyPickedOption(R.id.education_degree, i);
                        educationDegree.setSelectable(false);//设置不可选中
                    }
                }
            }
        }

        // 任免类型
        removalTypeGroup = buildTypeGroup("ABF_HR_RMLX", descListMap);
        // 安全级别
        removalLevelGroup = buildTypeGroup("ABF_SECURITYLEVEL", descListMap);
        if (CollectionUtils.isNotEmpty(removalLevelGroup.getDescList()))
        {
            List<TypeGroupDesc.Desc> descList = removalLevelGroup.getDescList();
            if (PrefUtils.getEmpInfo() != null && !TextUtils.isEmpty(PrefUtils.getEmpInfo().getYdDuties()))
            {
                // The level list is matched against the profile's duties value, in the same way
                // education is matched against its education value.
                String yd_Admin = PrefUtils.getEmpInfo().getYdDuties();
                for (int i = 0; i < descList.size(); i++)
                {
                    if (yd_Admin.equals(descList.get(i).getDICTID()))
                    {
                        applyPickedOption(R.id.appiont_removal_level, i);
                        removalLevel.setSelectable(false);//设置不可选中
                    }
                }
            }
        }
        // 考察期
        inspectPeriodGroup = buildTypeGroup("YD_HR_RMKCQ", descListMap);
    }

    private void showDatePicker(int id)
    {
        // 设置初始默认显示
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the application date held in configDate.
        calendar.setTime(new Date(configDate));
        DatePickerUtil.showTimeDialog(this, null, null, calendar, false, 0, new DatePickerUtil.DateSelectListener()
        {
            @Override
            public void onDateSelected(Date date)
            {
                String dateStr = DateUtils.formatDateTime(date);
                // The formatted date and time are split at the first space, and only the date part
                // is stored in the field.
                String[] dateAndTime = dateStr.split(" ");
                if (id == R.id.appiont_removal_time)
                {
                    removalTime.setText(dateAndTime[0]);
                }
                else if (id == R.id.reguler_time)
                {
                    regulerTime.setText(dateAndTime[0]);
                }
            }
        });
    }

    /**
     * Pairs a dictionary's entries with their display names in the same order, so a picker
     * position indexes both lists; a type missing from the map gives an empty name list and no
     * desc list.
     */
    private SelectTypeGroup buildTypeGroup(String typeId, Map<String, List<TypeGroupDesc.Desc>> descListMap)
    {
        List<TypeGroupDesc.Desc> descList = descListMap.get(typeId);
        SelectTypeGroup selectTypeGroup = new SelectTypeGroup();
        List<String> stringList = new ArrayList<>();
        if (null != descList)
        {
            selectTypeGroup.setDescList(descList);
            for (TypeGroupDesc.Desc d : descList)
            {
                stringList.add(d.getDICTNAME());
            }
            selectTypeGroup.setStringList(stringList);
        }
        else
        {
            selectTypeGroup.setStringList(new ArrayList<>());
        }

        return selectTypeGroup;
    }

    private void showOptionsPicker(final int id)
    {
        // The keyboard is hidden first, so it doesn't cover the picker that opens from the bottom.
        hideSoftInput();
        // 条件选择器
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v)
            {
                // The first wheel's position is the only one used, since each picker holds a
                // single list.
                applyPickedOption(id, option1);
            }
        }).setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener()
        {
            @Override
            public void customLayout(View v)
            {
                final TextView tvSure = ViewFinder.findIn(v, R.id.tv_affair_sure);
                tvSure.setOnClickListener(new View.OnClickListener()
                {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view)
                    {
                        MethodInfo.onClickEventEnter(view, ApplyAppointmentAndRemovalActivity.class);
                        // The custom layout has its own confirm button; returnData hands the
                        // current position to onOptionsSelect, which calls applyPickedOption.
                        pickerView.dismiss();
                        pickerView.returnData();
                        MethodInfo.onClickEventEnd();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

            }
        })
                .isDialog(false)// 是否弹出对话框模式
                .setDividerColor(getResources().getColor(R.color.colorTransparent)) // 分割线的颜色
                .setLineSpacingMultiplier(2.f) // 设置两横线之间的间隔倍数
                .setItemVisibleCount(7) // 设置可见条目数
                .setOutSideCancelable(true)// 点击外部dismiss
                .build();

        // Before the dictionaries have loaded, getOptionsForId gives an empty list, so the picker
        // shows no entries.
        pickerView.setPicker(getOptionsForId(id));
        Dialog mDialog = pickerView.getDialog();
        // The window settings apply only if the library has created a dialog for this picker.
        if (mDialog != null)
        {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null)
            {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f); //改成透明度0.3
            }
        }
        pickerView.show();
    }

    /**
     * Shared by the pickers and the profile presets; it stores the display name as the text and
     * the position as the tag that submitAffair turns back into a DICTID.
     */
    private void applyPickedOption(final int id, final int option1)
    {
        List<String> optionsForId = getOptionsForId(id);
        // An empty list or a position past its end leaves the field unchanged instead of throwing.
        if (CollectionUtils.isEmpty(optionsForId) || option1 >= optionsForId.size())
        {
            return;
        }
        String picked = optionsForId.get(option1);
        if (id == R.id.education_degree)
        {
            educationDegree.setText(picked);
            educationDegree.setTag(option1);
        }
        else if (id == R.id.appiont_removal_type)
        {
            removalType.setText(picked);
            removalType.setTag(option1);
        }
        else if (id == R.id.appiont_removal_level)
        {
            removalLevel.setText(picked);
            removalLevel.setTag(option1);
        }
        else if (id == R.id.siv_inspect_period)
        {
            inspect.setText(picked);
            inspect.setTag(option1);
        }
    }

    /**
     * Maps a field's view id to its group's name list; an id of any other field, or a group not
     * built yet, gives an empty list.
     */
    private List<String> getOptionsForId(int id)
    {
        if (id == R.id.education_degree)
        {
            return educationTypeGroup == null ? new ArrayList<String>() : educationTypeGroup.getStringList();
        }
        else if (id == R.id.appiont_removal_type)
        {
            return removalTypeGroup == null ? new ArrayList<String>() : removalTypeGroup.getStringList();
        }
        else if (id == R.id.appiont_removal_level)
        {
            return removalLevelGroup == null ? new ArrayList<String>() : removalLevelGroup.getStringList();
        }
        else if (id == R.id.siv_inspect_period)
        {
            return inspectPeriodGroup == null ? new ArrayList<String>() : inspectPeriodGroup.getStringList();
        }
        return new ArrayList<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the widgets only see data from a completed pick.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 1:
                    // Code 1 matches initForActivity in initView; code 2 is the photo-capture
                    // result.
                    mPictureView.onAlbumResult(data);
                    break;

                case 2:
                    mPictureView.onPhotoCaptured();
                    break;
                case REQUEST_CODE_EXTRA:
                    mAnnexView.handleSelectedFiles(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregistering ends the EventBus registration made in initData, so events stop reaching
        // the closed form.
        EventBus.getDefault().unregister(this);
    }
}
