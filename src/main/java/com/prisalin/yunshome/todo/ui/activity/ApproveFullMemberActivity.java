/*
 * Screen where an employee fills in and submits an application to become a full member. It shows
 * the profile, lets the user pick dictionary options, a post, a direct superior and a date, and
 * attach images and files. initData creates the presenter and asks it for the current date,
 * process description, job-type check, post info, profile and dictionary groups, and the ApplyView
 * callbacks write the results into the option lists and rows. Post and superior choices arrive as
 * EventBus MessageEvents. On submit, checkInfo validates the shown texts and every attachment is
 * uploaded; once the success count reaches fileTotal, or when there is nothing to upload,
 * submitAffair builds the request from the stored selections and hands it to the presenter.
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
import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.base.util.ClickFilter;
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
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.ProcessDescBean;
import com.prisalin.yunshome.todo.bean.RequestApproveFullMember;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.bean.UploadFileResultBean;
import com.prisalin.yunshome.todo.presenter.ApproveFullMemberPresenter;
import com.prisalin.yunshome.todo.presenter.TodoBasePresenter;
import com.prisalin.yunshome.todo.util.TypeUtils;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.todo.view.ProcessViewHelper;
import com.prisalin.yunshome.todo.ui.widget.ProcessDescView;
import com.prisalin.yunshome.todo.ui.widget.process.AnnexView;
import com.prisalin.yunshome.todo.ui.widget.process.SelectPictureView;

import java.util.ArrayList;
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
 * Acts both as the click listener for every selectable row and as the ApplyView the presenter
 * reports to. The generic presenter type is filled at runtime by the ApproveFullMemberPresenter
 * assigned in initData.
 */
public class ApproveFullMemberActivity extends BaseMvpActivity<TodoBasePresenter<RequestApproveFullMember>> implements View.OnClickListener, ApplyView {

    /**
     * Request code handed to the attachment view and matched in onActivityResult, so picked files
     * come back to that view. It is kept apart from codes 1 and 2, which go to the picture view.
     */
    public static final int REQUEST_CODE_EXTRA = 0xFFFF;
    public static final String TAG = ApproveFullMemberActivity.class.getSimpleName();

    private TextView empNameText;
    private TextView empNoText;
    private TextView empJobText;
    private TextView empOrgText;
    private TextView empOrgFullText;
    private TextView addAttendanceDateText;
    private TextView enterTimeText;
    private TextView jobText;
    private TextView jobTypeText;
    private SelectItemView fullMemberTypeItem;
    private SelectItemView eduItem;
    private SelectItemView salaryLevelItem;
    private NormalItemView salaryItem;
    private SelectItemView salaryLevelFullMemberItem;
    private NormalItemView salaryFullMemberItem;
    private SelectItemView leaderItem;
    private SelectItemView fullMemberTimeItem;
    private NormalItemView fullMemberOrgItem;
    private NormalItemView examineNumberItem;
    private SelectItemView fullMemberJobItem;
    private SelectItemView adminLevelItem;
    private InputItemView summaryInputView;
    private SelectItemView jobTypeItem;
    private AnnexView annexView;
    private SelectPictureView pictureView;
    private OptionsPickerView optionsPicker;

    /**
     * Applicant profile, taken from PrefUtils or loaded by the presenter. submitAffair reads many
     * fields from it, so it has to be set before submission.
     */
    private EmpInfoBean empInfo;
    /**
     * Superior chosen on another screen and delivered through onEvent. Only the name is shown; the
     * ids are sent on submit.
     */
    private SearchEmpResultBean.EopsBean directLeader;
    /**
     * True when TypeUtils.isTypeOne matches the profile's employee type. The four salary rows are
     * then hidden, and checkInfo and submitAffair skip them.
     */
    private boolean salaryHidden;
    private PostBean.PostItemBean postItem;
    /**
     * Selected dictionary entries. Rows show each entry's DICTNAME, while submitAffair sends its
     * DICTID.
     */
    private TypeGroupDesc.Desc fullMemberTypeDesc;
    private TypeGroupDesc.Desc eduDesc;
    private TypeGroupDesc.Desc salaryClassDesc;
    private TypeGroupDesc.Desc salaryLevelDesc;
    private TypeGroupDesc.Desc fullSalaryClassDesc;
    private TypeGroupDesc.Desc fullSalaryLevelDesc;
    private TypeGroupDesc.Desc adminLevelDesc;
    private TypeGroupDesc.Desc jobTypeDesc;

    /**
     * Number of uploads expected before submitAffair runs. uploadFileSuccess compares it with
     * uploadedCount.
     */
    private int fileTotal;
    private int uploadedCount;
    /**
     * Maps each uploaded file's name to the server's response data, in the order the successes
     * arrive. getFiles turns it into the request's file list.
     */
    public LinkedHashMap<String, String> mFileMaps = new LinkedHashMap<>();
    /**
     * Apply date in epoch milliseconds. It starts at the time the screen is created and is
     * replaced by the server date in setDate.
     */
    private Long applyDate = new Date().getTime();
    /**
     * Option sources for the pickers. getTypeGroupSuccess appends to them each time it is called.
     */
    private List<TypeGroupDesc.Desc> fullMemberTypeList = new ArrayList<>();
    private List<TypeGroupDesc.Desc> eduList = new ArrayList<>();
    private List<TypeGroupDesc.Desc> salaryClassList = new ArrayList<>();
    private List<TypeGroupDesc.Desc> salaryLevelList = new ArrayList<>();
    private List<TypeGroupDesc.Desc> adminLevelList = new ArrayList<>();
    private List<TypeGroupDesc.Desc> jobTypeList = new ArrayList<>();

    /**
     * Starts the screen with no extras; everything it needs is loaded in initData.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ApproveFullMemberActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_approve_full_member;
    }

    @Override
    public void initView() {
        empNameText = ViewFinder.findById(this, R.id.tv_emp_name);
        empNoText = ViewFinder.findById(this, R.id.tv_emp_no);
        empJobText = ViewFinder.findById(this, R.id.tv_emp_job);
        empOrgText = ViewFinder.findById(this, R.id.tv_emp_org);
        empOrgFullText = ViewFinder.findById(this, R.id.tv_emp_org_full);
        addAttendanceDateText = ViewFinder.findById(this, R.id.tv_add_attendance_date);
        enterTimeText = ViewFinder.findById(this, R.id.tv_enter_time);
        jobText = ViewFinder.findById(this, R.id.tv_job);
        jobTypeText = ViewFinder.findById(this, R.id.tv_job_type);
        fullMemberTypeItem = ViewFinder.findById(this, R.id.siv_full_member_type);
        eduItem = ViewFinder.findById(this, R.id.siv_edu);
        salaryLevelItem = ViewFinder.findById(this, R.id.siv_salary_level);
        salaryItem = ViewFinder.findById(this, R.id.niv_salary);
        salaryLevelFullMemberItem = ViewFinder.findById(this, R.id.siv_salary_level_full_member);
        salaryFullMemberItem = ViewFinder.findById(this, R.id.niv_salary_full_member);
        leaderItem = ViewFinder.findById(this, R.id.siv_leader);
        fullMemberTimeItem = ViewFinder.findById(this, R.id.siv_full_member_time);
        fullMemberOrgItem = ViewFinder.findById(this, R.id.niv_full_member_org);
        examineNumberItem = ViewFinder.findById(this, R.id.niv_examine_number);
        fullMemberJobItem = ViewFinder.findById(this, R.id.siv_full_member_job);
        adminLevelItem = ViewFinder.findById(this, R.id.siv_admin_level);
        summaryInputView = ViewFinder.findById(this, R.id.summary_input_view);

        jobTypeItem = ViewFinder.findById(this, R.id.siv_job_type);
        // This row gets its listener here, and showJobTypeView is what makes it visible.
        jobTypeItem.setOnClickListener(this);

        annexView = ViewFinder.findById(this, R.id.av);
        // The attachment view starts its picker with REQUEST_CODE_EXTRA, so the result comes back
        // through onActivityResult.
        annexView.initForRequest(this, REQUEST_CODE_EXTRA);

        pictureView = ViewFinder.findById(this, R.id.spv);
        pictureView.initForActivity(this, 1);

        ViewFinder.findById(this, R.id.siv_full_member_job).setOnClickListener(this);

        // All these rows and buttons share onClick, which dispatches on the view id.
        ViewFinder.findById(this, R.id.siv_full_member_type).setOnClickListener(this);
        ViewFinder.findById(this, R.id.siv_edu).setOnClickListener(this);
        ViewFinder.findById(this, R.id.siv_salary_level).setOnClickListener(this);
        ViewFinder.findById(this, R.id.siv_salary_level_full_member).setOnClickListener(this);
        ViewFinder.findById(this, R.id.siv_admin_level).setOnClickListener(this);
        ViewFinder.findById(this, R.id.siv_leader).setOnClickListener(this);
        ViewFinder.findById(this, R.id.siv_full_member_time).setOnClickListener(this);
        ViewFinder.findById(this, R.id.tv_reset).setOnClickListener(this);
        ViewFinder.findById(this, R.id.tv_submit).setOnClickListener(this);

        CommonTitleBar commonTitleBar = ViewFinder.findById(this, R.id.ctb_approve_full_member);
        // Back clicks go to onClick, which finishes the screen for the fl_common_title_back id.
        commonTitleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        // Registered before any request goes out, so post and superior events are caught.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // The concrete presenter is assigned here, and every later presenter call depends on this
        // assignment.
        presenter = new ApproveFullMemberPresenter(this);
        presenter.loadCurrentDate();
        // This process key selects the description that setProcessDesc later shows.
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.regularization.zhuanzheng");
        presenter.checkJobType(PrefUtils.getEmpId(), PrefUtils.getOrgId());
        presenter.loadPostInfo(PrefUtils.getEmpId());

        // 获取人员信息
        empInfo = PrefUtils.getEmpInfo();
        // A cached profile is shown at once. Otherwise the presenter loads it, and setEmpInfo both
        // shows and caches it.
        if (empInfo != null) {
            setEmpInfo(empInfo);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }

        // One comma-separated request covers six dictionary groups. getTypeGroupSuccess picks each
        // group out of the returned map by the same keys.
        presenter.loadDictTypes("ABF_HR_ZZLX,ABF_EDUCATION,ABF_HR_XINDENG,ABF_HR_XINJI,ABF_SECURITYLEVEL,ABF_POSTTYPE");
    }

    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        List<TypeGroupDesc.Desc> typeDesc;
        typeDesc = typeDescList.get("ABF_HR_ZZLX");
        if (CollectionUtils.isNotEmpty(typeDesc)) {
            for (TypeGroupDesc.Desc desc : typeDesc) {
                // Two regularization types are kept out of the type picker, matched by their exact
                // display names.
                if (!"见习转正".equals(desc.getDICTNAME()) && !"任命转正".equals(desc.getDICTNAME())) {
                    fullMemberTypeList.add(desc);
                }
            }
        }
        typeDesc = typeDescList.get("ABF_EDUCATION");
        if (CollectionUtils.isNotEmpty(typeDesc)) {
            eduList.addAll(typeDesc);

            // 按人员信息中的学历预选并锁定
            if (PrefUtils.getEmpInfo() != null && !TextUtils.isEmpty(PrefUtils.getEmpInfo().getYdEducation())) {
                String education = PrefUtils.getEmpInfo().getYdEducation();
                // Index i is passed to setSelectedOption, which looks it up in eduList. That index
                // matches typeDesc when eduList was empty before the addAll. Example: if the
                // profile's education equals the DICTID at index 3, the row shows that entry's
                // name, eduDesc is set and the row becomes unselectable.
                for (int i = 0; i < typeDesc.size(); i++) {
                    if (education.equals(typeDesc.get(i).getDICTID())) {
                        setSelectedOption(R.id.siv_edu, i);
                        eduItem.setSelectable(false);
                    }
                }
            }
        }
        typeDesc = typeDescList.get("ABF_HR_XINDENG");
        if (CollectionUtils.isNotEmpty(typeDesc)) {
            salaryClassList.addAll(typeDesc);
        }
        typeDesc = typeDescList.get("ABF_HR_XINJI");
        if (CollectionUtils.isNotEmpty(typeDesc)) {
            salaryLevelList.addAll(typeDesc);
        }
        typeDesc = typeDescList.get("ABF_SECURITYLEVEL");
        if (CollectionUtils.isNotEmpty(typeDesc)) {
            adminLevelList.addAll(typeDesc);

            // 按人员信息中的职级预选并锁定
            if (PrefUtils.getEmpInfo() != null && !TextUtils.isEmpty(PrefUtils.getEmpInfo().getYdDuties())) {
                String ydDuties = PrefUtils.getEmpInfo().getYdDuties();
                // Same preselect-and-lock as for education, here matched against the DICTIDs of
                // the security-level group.
                for (int i = 0; i < typeDesc.size(); i++) {
                    if (ydDuties.equals(typeDesc.get(i).getDICTID())) {
                        setSelectedOption(R.id.siv_admin_level, i);
                        adminLevelItem.setSelectable(false);
                    }
                }
            }
        }
        typeDesc = typeDescList.get("ABF_POSTTYPE");
        if (CollectionUtils.isNotEmpty(typeDesc)) {
            jobTypeList.addAll(typeDesc);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.what == R.id.select_post) {
            PostBean.PostItemBean postBean = (PostBean.PostItemBean) event.data;
            postItem = postBean;
            setPostInfo(postBean);
        } else if (event.what == R.id.direct_leader) {
            SearchEmpResultBean.EopsBean eopsBean = (SearchEmpResultBean.EopsBean) event.data;
            directLeader = eopsBean;
            // Only the name is shown. checkInfo tests this text, while submitAffair reads
            // directLeader.
            leaderItem.setText(eopsBean.getEmpName());
        }
    }

    @Override
    public void setPostInfo(PostBean.PostItemBean postInfo) {
        postItem = postInfo;
        fullMemberJobItem.setText(postInfo.getPostName());
        fullMemberOrgItem.setText(postInfo.getOrgName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData, so the bus stops delivering to a finished screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks on the same view are dropped before dispatch.
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        final int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.siv_full_member_job) { // 选择岗位
            // The chosen post comes back as a select_post event, not as an activity result.
            SelectPostActivity.start(this, null, ApproveFullMemberActivity.class);
        } else if (id == R.id.siv_full_member_type || id == R.id.siv_edu || id == R.id.siv_salary_level || id == R.id.siv_salary_level_full_member || id == R.id.siv_admin_level || id == R.id.siv_job_type) {
            showPicker(id);
        } else if (id == R.id.siv_leader) {  // 选择直接上级
            // The chosen superior comes back as a direct_leader event.
            SelectEmpActivity.start(this, 5);
        } else if (id == R.id.siv_full_member_time) {    // 选择转正时间
            // The date dialog opens at the apply date and writes the formatted choice straight
            // into the row.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(new Date(applyDate));
            DatePickerUtil.showTimeDialog(this, null, null, selectedDate, false, 1, date -> fullMemberTimeItem.setText(DateUtils.formatDate(date)));
        } else if (id == R.id.tv_submit) {  // 提交
            // The confirm dialog is offered only after every required field passes.
            if (checkInfo()) {
                showSubmitDialog();
            }
        } else if (id == R.id.tv_reset) {   // 重置
            showResetDialog();
        }
    }

    /**
     * The form is reset only if the user confirms with the right-hand button.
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
                resetAll();
            }
        });
        dialog.showWithCancelable(true);
    }

    /**
     * Checks the shown texts in form order and toasts the first one that is missing. It does not
     * check the stored Desc objects that submitAffair reads, nor the job type row, which is
     * optional.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(fullMemberTypeItem.getText())) {
            ToastUtils.show("请选择转正类型");
            return false;
        }
        if (TextUtils.isEmpty(eduItem.getText())) {
            ToastUtils.show("请选择文化程度");
            return false;
        }

        // The salary rows are required only while they are shown.
        if (!salaryHidden) {
            if (TextUtils.isEmpty(salaryItem.getText())) {
                ToastUtils.show("请选择考察期工资等级");
                return false;
            }
            if (TextUtils.isEmpty(salaryFullMemberItem.getText())) {
                ToastUtils.show("请选择转正工资等级");
                return false;
            }
        }
        if (TextUtils.isEmpty(leaderItem.getText())) {
            ToastUtils.show("请选择直接上级");
            return false;
        }
        if (TextUtils.isEmpty(fullMemberTimeItem.getText())) {
            ToastUtils.show("请选择转正时间");
            return false;
        }
        if (TextUtils.isEmpty(fullMemberOrgItem.getText())) {
            ToastUtils.show("请选择转正岗位");
            return false;
        }
        if (TextUtils.isEmpty(examineNumberItem.getText())) {
            ToastUtils.show("请填写考核得分");
            return false;
        }
        if (TextUtils.isEmpty(adminLevelItem.getText())) {
            ToastUtils.show("请选择职级");
            return false;
        }
        if (TextUtils.isEmpty(summaryInputView.getContent())) {
            ToastUtils.show("请填写个人工作总结");
            return false;
        }
        // Example: with one image, the list holds that image plus the add entry, so the size is 2
        // and the check passes.
        final int size = pictureView.getImagePaths().size();
        if (size < 2) { // 添加框一直显示
            ToastUtils.show("至少上传一张图片");
            return false;
        }
        return true;
    }

    /**
     * Clears the row texts and both attachment views. Of the stored selections only jobTypeDesc is
     * cleared; the other Desc objects, postItem and directLeader keep their values until they are
     * replaced.
     */
    private void resetAll() {
        fullMemberTypeItem.setText("");
        // A field locked to the profile's value keeps it.
        eduItem.setText(eduItem.isEnabled() ? "" : eduItem.getText());
        salaryLevelItem.setText("");
        salaryItem.setText("");
        salaryLevelFullMemberItem.setText("");
        salaryFullMemberItem.setText("");
        leaderItem.setText("");
        fullMemberTimeItem.setText("");
        fullMemberOrgItem.setText("");
        examineNumberItem.setText("");
        fullMemberJobItem.setText("");
        adminLevelItem.setText(adminLevelItem.isEnabled() ? "" : adminLevelItem.getText());
        summaryInputView.setContent("");
        pictureView.refresh();
        annexView.refresh();

        // 岗位类别
        jobTypeItem.setText("");
        jobTypeDesc = null;
    }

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
                // Confirming starts the uploads, and the submission follows from their results.
                uploadFiles();
            }
        });
        dialog.showWithCancelable(true);
    }

    /**
     * Shows the loading dialog, resets the success count and the map, sets fileTotal, then starts
     * one upload per attachment and per real image. Results arrive in uploadFileSuccess or
     * uploadFileFailed.
     */
    private void uploadFiles() {
        showLoading();

        uploadedCount = 0;
        mFileMaps.clear();
        boolean isUploaded = false;
        // 上传附件和图片
        final int size = pictureView.getImagePaths().size();
        // The last image entry is the empty add entry unless the grid is full. Example: three
        // entries whose last path is empty give fileTotal 2; if the last one has a path, all three
        // count.
        if (size > 1) { // 添加控件占一个数
            fileTotal = TextUtils.isEmpty(pictureView.getImagePaths().get(size - 1).getLocalPath()) ? size - 1 : size;
        }
        if (null != annexView) {
            if (CollectionUtils.isNotEmpty(annexView.getList())) {
                // Attachments are added to the expected count before their uploads start.
                fileTotal += annexView.getList().size();
                for (FileBean f : annexView.getList()) {
                    presenter.uploadFile(ApproveFullMemberActivity.this, f.getLocalPath(), f.getFileName());
                    isUploaded = true;
                }
            }
        }
        for (int i = 0; i < size; i++) {
            // Entries with no local path, such as the add entry, are skipped, which keeps the
            // uploads in line with the count above.
            if (TextUtils.isEmpty(pictureView.getImagePaths().get(i).getLocalPath())) {
                continue;
            }
            presenter.uploadFile(ApproveFullMemberActivity.this, pictureView.getImagePaths().get(i).getLocalPath(), pictureView.getImagePaths().get(i).getFileName());
            isUploaded = true;
        }
        // With nothing to upload, the request goes out directly.
        if (!isUploaded) {
            submitAffair();
        }
    }

    /**
     * Builds a new picker on every call. The two salary rows get a two-column picker over class
     * and level; the other rows get a single column from getDescsByViewId.
     */
    private void showPicker(int viewId) {
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (viewId == R.id.siv_salary_level || viewId == R.id.siv_salary_level_full_member) { // 工资级别
                    // If either salary list has not loaded yet, the selection is ignored.
                    if (CollectionUtils.isEmpty(salaryClassList) || CollectionUtils.isEmpty(salaryLevelList)) {
                        return;
                    }
                    if (viewId == R.id.siv_salary_level) {
                        // options1 indexes the class list and options2 the level list. Example:
                        // class 1 and level 0 show both names joined, and loadSalaryForLevel with
                        // 0 later fills salaryItem through setSalary.
                        salaryClassDesc = salaryClassList.get(options1);
                        salaryLevelDesc = salaryLevelList.get(options2);
                        salaryLevelItem.setText(salaryClassDesc.getDICTNAME() + salaryLevelDesc.getDICTNAME());
                        presenter.loadSalaryForLevel(salaryClassDesc.getDICTID(), salaryLevelDesc.getDICTID(), 0);
                    } else {
                        fullSalaryClassDesc = salaryClassList.get(options1);
                        fullSalaryLevelDesc = salaryLevelList.get(options2);
                        salaryLevelFullMemberItem.setText(fullSalaryClassDesc.getDICTNAME() + fullSalaryLevelDesc.getDICTNAME());
                        // The last argument, 1, routes the salary that comes back to the
                        // full-member row in setSalary.
                        presenter.loadSalaryForLevel(fullSalaryClassDesc.getDICTID(), fullSalaryLevelDesc.getDICTID(), 1);
                    }
                } else {
                    setSelectedOption(viewId, options1);
                }
            }
        }).setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView ivConfirm = ViewFinder.findInView(v, R.id.tv_affair_sure);
                ivConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The custom confirm button dismisses the picker and calls returnData,
                        // which passes the current indexes to onOptionsSelect.
                        optionsPicker.dismiss();
                        optionsPicker.returnData();
                    }
                });
            }
        }).isDialog(false)
                .setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2f)
                .setItemVisibleCount(7)
                .setOutSideCancelable(true)
                .build();
        if (viewId == R.id.siv_salary_level || viewId == R.id.siv_salary_level_full_member) {
            // With null as the third list the picker has two columns, and each column scrolls on
            // its own.
            optionsPicker.setNPicker(salaryClassList, salaryLevelList, null);
        } else {
            optionsPicker.setPicker(getDescsByViewId(viewId));
        }

        // Window animation, bottom gravity and dim are applied only when the picker provides a
        // dialog.
        Dialog mDialog = optionsPicker.getDialog();
        if (null != mDialog) {
            Window dialogWindow = mDialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }

        optionsPicker.show();
    }

    @Override
    public void setSalary(String salary, int from) {
        if (from == 0) {
            // 考察期工资等级
            salaryItem.setText(salary);
        } else {
            salaryFullMemberItem.setText(salary);
        }
    }

    @Override
    public void submitSuccess() {
        // Hides the loading dialog that uploadFiles opened before the screen closes.
        hideLoading();
        ToastUtils.show("转正申请提交成功");
        finish();
    }

    @Override
    public void submitFailed(String message) {
        // A fixed message is used when the server gives none. The screen stays open, so the user
        // can submit again.
        hideLoading();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show("转正申请提交失败");
        } else {
            ToastUtils.show(message);
        }
    }

    /**
     * Sets both the row text and the stored Desc for one of the four single-column rows. An empty
     * list or an out-of-range index leaves both unchanged.
     */
    private void setSelectedOption(int viewId, int index) {
        List<TypeGroupDesc.Desc> typeDesc = getDescsByViewId(viewId);
        if (CollectionUtils.isEmpty(typeDesc) || index >= typeDesc.size()) {
            return;
        }

        String selectedItem = typeDesc.get(index).getDICTNAME();
        if (viewId == R.id.siv_full_member_type) {  // 转正类型
            fullMemberTypeItem.setText(selectedItem);
            fullMemberTypeDesc = typeDesc.get(index);
        } else if (viewId == R.id.siv_edu) {    // 文化程度
            eduItem.setText(selectedItem);
            eduDesc = typeDesc.get(index);
        } else if (viewId == R.id.siv_admin_level) {    // 职级
            adminLevelItem.setText(selectedItem);
            adminLevelDesc = typeDesc.get(index);
        } else if (viewId == R.id.siv_job_type) {    // 岗位类别
            jobTypeItem.setText(selectedItem);
            jobTypeDesc = typeDesc.get(index);
        }
    }

    @Override
    public void showJobTypeView() {
        // Shows the optional job type row when the presenter asks for it.
        jobTypeItem.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a row id to its picker list. Any other id gets a new empty list, which callers treat as
     * having nothing to pick.
     */
    private List<TypeGroupDesc.Desc> getDescsByViewId(int viewId) {
        if (viewId == R.id.siv_full_member_type) {  // 转正类型
            return fullMemberTypeList;
        } else if (viewId == R.id.siv_edu) {    // 文化程度
            return eduList;
        } else if (viewId == R.id.siv_admin_level) {    // 职级
            return adminLevelList;
        } else if (viewId == R.id.siv_job_type) {    // 岗位类别
            return jobTypeList;
        }
        return new ArrayList<>();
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
    public void uploadFileFailed(String message) {
        hideLoading();
        ToastUtils.show(TextUtils.isEmpty(message) ? "上传文件失败" : message);
    }

    @Override
    public void uploadFileSuccess(UploadFileResultBean resultBean, String filename) {
        // Entries are keyed by file name; a repeated name gets a numbered prefix, so each upload
        // keeps its own entry.
        String key = filename;
        // Example: two uploads named a.jpg are stored as a.jpg and 1_a.jpg, and a third becomes
        // 2_a.jpg.
        for (int i = 1; this.mFileMaps.containsKey(key); i++) {
            key = i + "_" + filename;
        }
        this.mFileMaps.put(key, resultBean.getData().getRespData());
        uploadedCount++;

        // Submission starts when the last expected upload succeeds, whatever order the callbacks
        // arrive in.
        if (uploadedCount == fileTotal) {
            submitAffair();
        }
    }

    /**
     * Builds the request from empInfo, the selected Desc objects, postItem, directLeader and the
     * row texts. Each of these is dereferenced, so the picker or event that sets it must have run
     * before submission.
     */
    private void submitAffair() {
        // 业务数据
        RequestApproveFullMember requestBean = new RequestApproveFullMember();
        RequestApproveFullMember.Oaapplyinfobean oaapplyinfobean = new RequestApproveFullMember.Oaapplyinfobean();
        // The current time in milliseconds serves as the relation id, so each submission gets a
        // new one.
        oaapplyinfobean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        oaapplyinfobean.setFaqiSource("app_yunhome_android_faqi");
        requestBean.setOaapplyinfo(oaapplyinfobean);

        RequestApproveFullMember.YdHrRegularizationbean ydHrRegularizationbean = new RequestApproveFullMember.YdHrRegularizationbean();
        ydHrRegularizationbean.setHandlerid(empInfo.getUserid());
        ydHrRegularizationbean.setHandlername(empInfo.getEmpname());

        ydHrRegularizationbean.setApplyuserid(PrefUtils.getEmpId());
        ydHrRegularizationbean.setApplyusername(PrefUtils.getEmpName());
        ydHrRegularizationbean.setApplicantdepartmentid(empInfo.getOrgid());
        ydHrRegularizationbean.setApplicantdepartment(empInfo.getOrgfullname());
        ydHrRegularizationbean.setCompany(empInfo.getCompanyname());
        ydHrRegularizationbean.setApplicantjobid(empInfo.getPosition());
        ydHrRegularizationbean.setApplicantjob(empInfo.getPosiname());
        // applyDate is either the server date from setDate or the time the screen was created.
        ydHrRegularizationbean.setApplicantdate(DateUtils.formatDateTime(applyDate));
        ydHrRegularizationbean.setRegularizationtype(fullMemberTypeDesc.getDICTID());
        ydHrRegularizationbean.setEmployeecode(empInfo.getUserid());
        ydHrRegularizationbean.setEmployeesex(empInfo.getGender());
        ydHrRegularizationbean.setEmployeeeducation(eduDesc.getDICTID());
        ydHrRegularizationbean.setEntrydate(empInfo.getIndate());

        ydHrRegularizationbean.setAssessmentscores(examineNumberItem.getText());
        ydHrRegularizationbean.setPositivejobid(postItem.getPostId());
        ydHrRegularizationbean.setPositivejob(postItem.getPostName());
        ydHrRegularizationbean.setPositivedepartmentid(postItem.getOrgId());
        ydHrRegularizationbean.setPositivedepartment(postItem.getOrgFullName());
        ydHrRegularizationbean.setWorksummary(summaryInputView.getContent());
        ydHrRegularizationbean.setMajorid(directLeader.getEmpId());
        ydHrRegularizationbean.setMajorname(directLeader.getEmpName());
        ydHrRegularizationbean.setMajororgid(directLeader.getOrgId());
        ydHrRegularizationbean.setApplicantregularizationdate(fullMemberTimeItem.getText());
        // Job type is optional and is sent only when chosen.
        if (null != jobTypeDesc) {
            ydHrRegularizationbean.setPostClass(jobTypeDesc.getDICTID());
        }
        ydHrRegularizationbean.setXingzhengLevel(adminLevelDesc.getDICTID());

        // Salary fields are sent only while they are shown. Both class and level pairs come from
        // the two-column picker choices.
        if (!salaryHidden) {
            ydHrRegularizationbean.setSalary(salaryFullMemberItem.getText());
            ydHrRegularizationbean.setPositivesalarylevel(fullSalaryLevelDesc.getDICTID());
            ydHrRegularizationbean.setPositivesalaryclass(fullSalaryClassDesc.getDICTID());
            ydHrRegularizationbean.setKachasalaryclass(salaryClassDesc.getDICTID());
            ydHrRegularizationbean.setKachasalarylevel(salaryLevelDesc.getDICTID());
            ydHrRegularizationbean.setKachasalary(salaryItem.getText());
        }
        ydHrRegularizationbean.setOrgname(empInfo.getOrgname());

        requestBean.setYdHrRegularization(ydHrRegularizationbean);
        // The file list is built from the upload results collected in mFileMaps.
        requestBean.setFiles(getFiles());
        presenter.submit(requestBean);
    }

    /**
     * Turns each map entry into a FileBean, with the key as the name and the response data as the
     * path, keeping map order. An empty map gives an empty list.
     */
    public List<FileBean> getFiles() {
        List<FileBean> files = new ArrayList<>();
        if (mFileMaps.size() > 0) {
            Set<Map.Entry<String, String>> entrys = mFileMaps.entrySet();
            FileBean file;
            for (Map.Entry<String, String> entry : entrys) {
                file = new FileBean();
                file.setFileName(entry.getKey());
                file.setFilePath(entry.getValue());

                files.add(file);
            }
        }
        return files;
    }

    @Override
    public void setEmpInfo(EmpInfoBean empInfo) {
        if (this.empInfo == null) {
            PrefUtils.setEmpInfo(empInfo);
        }
        this.empInfo = empInfo;

        empNameText.setText(empInfo.getEmpname());
        empNoText.setText("(" + empInfo.getUserid() + ")");
        empJobText.setText(empInfo.getPosiname());
        empOrgText.setText(empInfo.getCompanyname());
        empOrgFullText.setText(empInfo.getOrgname());

        enterTimeText.setText(empInfo.getIndate());
        jobText.setText(empInfo.getPosiname());
        jobTypeText.setText(empInfo.getEmpgroupname());

        // The salary rows are hidden, not cleared; salaryHidden is what keeps checkInfo and
        // submitAffair from using them.
        salaryHidden = TypeUtils.isTypeOne(empInfo.getEmpType());
        if (salaryHidden) {
            ViewFinder.findById(this, R.id.siv_salary_level).setVisibility(View.GONE);
            ViewFinder.findById(this, R.id.niv_salary).setVisibility(View.GONE);
            ViewFinder.findById(this, R.id.siv_salary_level_full_member).setVisibility(View.GONE);
            ViewFinder.findById(this, R.id.niv_salary_full_member).setVisibility(View.GONE);
        }
    }

    @Override
    public void getEmpInfoFailed() {
        // Without a profile the form cannot be submitted. The dialog cannot be cancelled, and its
        // only button posts get_emp_info and closes the screen.
        final CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("获取人员信息失败");
        dialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
            @Override
            public void onClick(CommonDialog dialog, View v) {
                EventPoster.post(R.id.get_emp_info, null);
                finish();
            }
        });
        dialog.showWithCancelable(false);
    }

    @Override
    public void setProcessDesc(ProcessDescBean processDescBean) {
        // The description view is shown only when the explanation text is not empty.
        if (!TextUtils.isEmpty(processDescBean.getProcessExplain())) {
            ProcessDescView processDescView = ViewFinder.findById(this, R.id.pdv);
            processDescView.setProcessDescVisible(processDescBean.getProcessExplain());
        }
    }

    @Override
    public void setDate(long date) {
        // Replaces the default apply date and shows it in short form. The date picker later opens
        // at this value.
        applyDate = date;
        addAttendanceDateText.setText(DateUtils.formatShortDate(applyDate));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are routed. Codes 1 and 2 go to the picture view, and
        // REQUEST_CODE_EXTRA goes to the attachment view.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    pictureView.onAlbumResult(data);
                    break;
                case 2:
                    pictureView.onPhotoCaptured();
                    break;
                case REQUEST_CODE_EXTRA:
                    annexView.handleSelectedFiles(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This and the ApplyView callbacks below pass this screen to ProcessViewHelper, where the
     * handling lives.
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
    public void setApplyAuthority(String applyAuthority) {
        ProcessViewHelper.showJobTypeFlag(this, applyAuthority);
    }

    @Override
    public void setApplyWorkOvertimeAuthority(String maxMonth, String maxYear) {
        ProcessViewHelper.showSubmitResult(this, maxMonth, maxYear);
    }

    @Override
    public void setAttendanceDate(AttendanceDateBean attendanceDate, String beginDate, String endDate) {
        ProcessViewHelper.showAttendanceDate(this, attendanceDate, beginDate, endDate);
    }

    @Override
    public void setLongTimeData(Object data) {
        ProcessViewHelper.showLongTimeData(this, data);
    }

    public void setSameTeamFalse() {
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
    public void setTripCostInfo(TripCostBean tripCost) {
        ProcessViewHelper.showTripCostInfo(this, tripCost);
    }

    @Override
    public void setYearHolidayInfo(ExternalInfoBean info) {
        ProcessViewHelper.showYearHolidayInfo(this, info);
    }

}
