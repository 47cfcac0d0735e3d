/*
 * Drives a form for filing a manpower requisition: it loads the applicant, the server date, a
 * process note and dictionary option lists through ManpowerPresenter, lets the user fill
 * dropdowns, text rows, a post, two people and attachments, then uploads the files and submits one
 * request bean. Data comes back through the ApplyView callbacks here, and setEmpInfo starts an
 * eligibility check whose success loads the dictionaries that the option pickers read. Post and
 * people choices arrive as EventBus MessageEvents handled by onEvent. Each dictionary picker
 * stores the chosen index in its row's tag, which submitAffair later turns into a dictionary id,
 * so every such tag must be set before submission. Submission waits until every expected upload
 * result has arrived.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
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
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.NormalItemView;
import com.prisalin.yunshome.common.ui.widgets.SelectItemView;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.Oaapplyinfobean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.ProcessDescBean;
import com.prisalin.yunshome.todo.bean.RequestApplyManpowerBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.SelectTypeGroup;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.bean.UploadFileResultBean;
import com.prisalin.yunshome.todo.presenter.ManpowerPresenter;
import com.prisalin.yunshome.todo.ui.widget.ProcessDescView;
import com.prisalin.yunshome.todo.ui.widget.process.AnnexView;
import com.prisalin.yunshome.todo.ui.widget.process.SelectPictureView;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.todo.view.ProcessViewHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Form screen for a manpower requisition. It serves as the presenter's ApplyView, as the click
 * listener for the form controls, and as an EventBus subscriber from initData until onDestroy.
 */
@Instrumented
public class ApplyManpowerActivity extends BaseMvpActivity<ManpowerPresenter> implements ApplyView, View.OnClickListener {
    private TextView tvEmpName;
    private TextView tvEmpNo;
    private TextView tvEmpJob;
    private TextView tvEmpOrg;
    private TextView tvEmpOrgFull;

    /**
     * Request code given to annexView for its file chooser; onActivityResult sends results with
     * this code to annexView.handleSelectedFiles.
     */
    public static final int REQUEST_CODE_EXTRA = 0xffff;
    private TextView tvAddAttendanceDate;
    /**
     * Each SelectItemView shows the chosen option's text. The dictionary-backed rows also keep the
     * chosen index in their tag, which submitAffair reads.
     */
    private SelectItemView requireType;
    private SelectItemView requireDepartmentType;
    private SelectItemView workingTimeType;
    private SelectItemView educationRequire;
    private SelectItemView computerLevel;
    private SelectItemView foreignLanguage;
    private SelectItemView foreignLanguageLevel;
    private SelectItemView applyRequireJob;
    private SelectItemView requireDepartment;
    private SelectItemView requireCharger;
    private SelectItemView requireDirectSuperior;
    private SelectItemView requireSex;

    private EditText etReason;
    private TextView tvReasonNum;
    /**
     * Holds the most recently built picker. The confirm button in its custom layout reads this
     * field, so each showOptionsPicker call replaces it before showing.
     */
    private OptionsPickerView optionsPickerView;

    private AnnexView annexView;
    private SelectPictureView selectPictureView;
    /**
     * fileTotal is the number of upload results expected for the current submission, and
     * fileUploaded counts the ones that succeeded; uploadFilesThenSubmit resets both.
     */
    private int fileTotal;
    private int fileUploaded;

    /**
     * The option groups are built from dictionary data in getTypeGroupSuccess and stay null until
     * that callback runs.
     */
    private SelectTypeGroup requireTypeGroup;  //需求类型
    private SelectTypeGroup requireLevelGroup;  //需求职级类型
    private SelectTypeGroup workTimeGroup;  //工作时间
    private SelectTypeGroup educationGroup;  //学历
    private SelectTypeGroup computerGroup;  //电脑水平
    private SelectTypeGroup foreignLangGroup;  //外语
    private SelectTypeGroup sexGroup;  //性别

    /**
     * Has no dictionary of its own: getTypeGroupSuccess points it at computerGroup, so the
     * foreign-language-level picker offers the computer-level options and ids.
     */
    private SelectTypeGroup foreignLevelGroup;  //外语水平
    /**
     * Holds the applicant, read from prefs in initData or delivered by setEmpInfo. submitAffair
     * reads it directly, so it must be set before submission.
     */
    private EmpInfoBean empInfo;
    /**
     * Holds the post chosen on the post screen. Only onEvent sets it, and only when the post's org
     * matches orgSeq; its ids and org fields feed submitAffair.
     */
    PostBean.PostItemBean selectedPost;
    //需求部门负责人
    private SearchEmpResultBean.EopsBean leaderEmp;
    /**
     * Holds the chosen direct superior; submitAffair sends its emp id.
     */
    private SearchEmpResultBean.EopsBean directLeaderEmp;
    /**
     * Holds the second dot-separated segment of the applicant's org sequence. setEmpInfo sets it,
     * and onEvent compares it with a chosen post's org sequence.
     */
    private String orgSeq;

    private NormalItemView requireNum;
    private NormalItemView requireMarkType;
    private NormalItemView expectArriveTime;
    private NormalItemView professionRequire;
    private NormalItemView professionSkill;
    private NormalItemView wageRecommend;
    private EditText yearLeft;
    private EditText yearEnd;
    private EditText workingYearLeft;
    private EditText workingYearEnd;
    /**
     * Holds upload results for the current submission. The key is the local path, with a numbered
     * prefix on repeats, and the value is the response data. Insertion order is kept, so getFiles
     * returns the files in the order their uploads completed.
     */
    public LinkedHashMap<String, String> mFileMaps = new LinkedHashMap<>();
    /**
     * Holds the application date. It starts at device time, setDate overwrites it with the server
     * date, and submitAffair sends it as appdate.
     */
    private Long timestamp = new Date().getTime();

    /**
     * Opens the form with no extras, since initData loads everything it needs.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ApplyManpowerActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_manpower;
    }

    /**
     * Binds the form's views, hooks up the reason counter and the two attachment widgets, and
     * makes this activity the click listener for the pickable rows and the submit and reset
     * buttons.
     */
    @Override
    public void initView() {
        tvEmpName = ViewFinder.findView(this, R.id.tv_emp_name);
        tvEmpNo = ViewFinder.findView(this, R.id.tv_emp_no);
        tvEmpJob = ViewFinder.findView(this, R.id.tv_emp_job);
        tvEmpOrg = ViewFinder.findView(this, R.id.tv_emp_org);
        tvEmpOrgFull = ViewFinder.findView(this, R.id.tv_emp_org_full);
        tvAddAttendanceDate = ViewFinder.findView(this, R.id.tv_add_attendance_date);

        requireType = ViewFinder.findView(this, R.id.require_type);
        requireDepartmentType = ViewFinder.findView(this, R.id.require_department_type);
        workingTimeType = ViewFinder.findView(this, R.id.working_time_type);
        computerLevel = ViewFinder.findView(this, R.id.computer_level);
        foreignLanguage = ViewFinder.findView(this, R.id.foreign_language);
        foreignLanguageLevel = ViewFinder.findView(this, R.id.foreign_language_level);
        applyRequireJob = ViewFinder.findView(this, R.id.apply_require_job);
        requireDepartment = ViewFinder.findView(this, R.id.require_department);
        requireCharger = ViewFinder.findView(this, R.id.require_charger);
        requireDirectSuperior = ViewFinder.findView(this, R.id.require_direct_superior);
        requireSex = ViewFinder.findView(this, R.id.require_sex);

        requireNum = ViewFinder.findView(this, R.id.require_num);
        requireMarkType = ViewFinder.findView(this, R.id.require_mark_type);
        expectArriveTime = ViewFinder.findView(this, R.id.expect_arrive_time);
        professionRequire = ViewFinder.findView(this, R.id.profession_require);
        professionSkill = ViewFinder.findView(this, R.id.profession_skill);
        wageRecommend = ViewFinder.findView(this, R.id.wage_recommend);

        educationRequire = ViewFinder.findView(this, R.id.education_require);
        yearLeft = ViewFinder.findView(this, R.id.year_left);
        yearEnd = ViewFinder.findView(this, R.id.year_end);
        workingYearLeft = ViewFinder.findView(this, R.id.working_year_left);
        workingYearEnd = ViewFinder.findView(this, R.id.working_year_end);
        etReason = ViewFinder.findView(this, R.id.et_reason);
        tvReasonNum = ViewFinder.findView(this, R.id.tv_reason_num);

        // With type 1, the watcher updates tvReasonNum as the reason is typed.
        etReason.addTextChangedListener(new CharCountWatcher(1));
        annexView = ViewFinder.findView(this, R.id.av);
        // annexView gets REQUEST_CODE_EXTRA and selectPictureView gets request code 1, matching
        // the cases in onActivityResult.
        annexView.initForRequest(this, REQUEST_CODE_EXTRA);
        selectPictureView = ViewFinder.findView(this, R.id.spv);
        selectPictureView.initForActivity(this, 1);

        ViewFinder.findView(this, R.id.require_type).setOnClickListener(this);
        ViewFinder.findView(this, R.id.education_require).setOnClickListener(this);
        ViewFinder.findView(this, R.id.computer_level).setOnClickListener(this);
        ViewFinder.findView(this, R.id.foreign_language).setOnClickListener(this);
        ViewFinder.findView(this, R.id.require_department_type).setOnClickListener(this);
        ViewFinder.findView(this, R.id.working_time_type).setOnClickListener(this);
        ViewFinder.findView(this, R.id.foreign_language_level).setOnClickListener(this);
        ViewFinder.findView(this, R.id.working_time_type).setOnClickListener(this);

        ViewFinder.findView(this, R.id.tv_submit).setOnClickListener(this);
        ViewFinder.findView(this, R.id.tv_reset).setOnClickListener(this);
        ViewFinder.findView(this, R.id.apply_require_job).setOnClickListener(this);
        ViewFinder.findView(this, R.id.require_department).setOnClickListener(this);
        ViewFinder.findView(this, R.id.require_charger).setOnClickListener(this);
        ViewFinder.findView(this, R.id.require_direct_superior).setOnClickListener(this);
        ViewFinder.findView(this, R.id.require_sex).setOnClickListener(this);
    }

    /**
     * Builds a new single-column picker for the row with the given id, fills it from getOptionList
     * and shows it. The confirm button in the custom layout dismisses the picker and calls
     * returnData, which fires onOptionsSelect. Only the first column index is passed on, together
     * with the id, to onOptionSelected.
     */
    private void showOptionsPicker(final int id) {
        // Hides the soft keyboard so it does not cover the picker.
        hideKeyboard();
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                onOptionSelected(id, options1);
            }
        }).setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ViewFinder.findViewIn(v, R.id.tv_affair_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ApplyManpowerActivity.class);
                        optionsPickerView.dismiss();
                        // returnData hands the wheel's current position to the
                        // OnOptionsSelectListener above, which applies the selection to the row.
                        optionsPickerView.returnData();
                        MethodInfo.onClickEventEnd();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }).isDialog(false)
                .setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2.0f)
                .setItemVisibleCount(7)
                .setOutSideCancelable(true)
                .build();
        // getOptionList dereferences a group field, so a dictionary row opened before
        // getTypeGroupSuccess has run throws NullPointerException here.
        optionsPickerView.setPicker(getOptionList(id));
        // The window is restyled (slide animation, bottom gravity, light dim) only when the picker
        // exposes a dialog that has a window; otherwise the picker shows with its defaults.
        Dialog mDialog = optionsPickerView.getDialog();
        if (null != mDialog) {
            Window dialogWindow = mDialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        optionsPickerView.show();
    }

    /**
     * Maps a row id to the display strings of its option group. Any other id, such as the wage and
     * department-level ids that onClick can pass, gets an empty list, so its picker shows nothing
     * and onOptionSelected ignores any selection.
     */
    private List<String> getOptionList(int id) {

        if (id == R.id.require_type) {
            return requireTypeGroup.getStringList();
        } else if (id == R.id.require_department_type) {
            return requireLevelGroup.getStringList();
        } else if (id == R.id.working_time_type) {
            return workTimeGroup.getStringList();
        } else if (id == R.id.education_require) {
            return educationGroup.getStringList();
        } else if (id == R.id.computer_level) {
            return computerGroup.getStringList();
        } else if (id == R.id.foreign_language) {
            return foreignLangGroup.getStringList();
        } else if (id == R.id.foreign_language_level) {
            return foreignLevelGroup.getStringList();
        } else if (id == R.id.require_sex) {
            return sexGroup.getStringList();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Fetches the option list again from the same group, then writes the option text to the row
     * and the index to the row's tag. Empty lists and out-of-range indexes are ignored; for
     * example, option 3 on a two-item list changes nothing.
     */
    private void onOptionSelected(int id, int option) {
        List<String> list = getOptionList(id);
        if (CollectionUtils.isEmpty(list) || option >= list.size()) return;
        String selected = list.get(option);
        if (id == R.id.require_type) {
            requireType.setText(selected);
            requireType.setTag(option);
        } else if (id == R.id.require_department_type) {
            requireDepartmentType.setText(selected);
            requireDepartmentType.setTag(option);
        } else if (id == R.id.working_time_type) {
            workingTimeType.setText(selected);
            workingTimeType.setTag(option);
        } else if (id == R.id.education_require) {
            educationRequire.setText(selected);
            educationRequire.setTag(option);
        } else if (id == R.id.computer_level) {
            computerLevel.setText(selected);
            computerLevel.setTag(option);
        } else if (id == R.id.foreign_language) {
            foreignLanguage.setText(selected);
            foreignLanguage.setTag(option);
        } else if (id == R.id.foreign_language_level) {
            foreignLanguageLevel.setText(selected);
            foreignLanguageLevel.setTag(option);
        } else if (id == R.id.require_sex) {
            requireSex.setText(selected);
            requireSex.setTag(option);
        }
    }

    /**
     * Starts the loads that the callbacks below answer: the server date (setDate), the process
     * description for the given process key (setProcessDesc), and the applicant. The applicant
     * comes from prefs when cached, otherwise it is fetched (setEmpInfo or getEmpInfoFailed).
     * Registration here pairs with the unregister in onDestroy.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        presenter = new ManpowerPresenter(this);
        presenter.loadCurrentDate();
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.xuqiu.xuqiu");
        empInfo = PrefUtils.getEmpInfo();
        if (empInfo != null) {
            setEmpInfo(empInfo);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the applicant's eligibility result. When fqstatus is true, it requests the seven
     * dictionary types that getTypeGroupSuccess turns into option groups. Otherwise it shows a
     * non-cancelable dialog whose only button closes the screen, and the pickers never get
     * options.
     */
    @Override
    public void setYearHolidayInfo(ExternalInfoBean data) {
        if (data.isFqstatus()) {
            presenter.loadDictTypes("ABF_HR_XQLX,ABF_HR_GWGZSJLX,ABF_EDUCATION,ABF_HR_DNSPLX,ABF_HR_WAIYUTYPE,ABF_SECURITYLEVEL,YD_HR_SEX");
        } else {
            CommonDialog commonDialog = CommonDialog.create(this);
            commonDialog.setContent("无法进行人力需求发起");
            commonDialog.setSingleButton("返回", new CommonDialog.OnSingleButtonListener() {
                @Override
                public void onClick(CommonDialog dialog, View view) {
                    finish();
                }
            });
            commonDialog.showWithCancelable(false);
        }
    }

    /**
     * Receives choices from other screens on the main thread, with the event type deciding the
     * slot. select_post fills the post, select_leader the department head, and direct_leader the
     * direct superior. message.data is cast to the bean type for that slot, so a mismatched
     * payload throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        int eventId = message.type;
        if (eventId == R.id.select_post) {

            // selectedPost is replaced only when the org check below passes. Otherwise the
            // previous selection and the visible job and department text are left as they were.
            PostBean.PostItemBean post = (PostBean.PostItemBean) message.data;
            // 所选岗位须与申请人属于同一组织
            if (orgSeq.equals(post.getOrgSeq().split("\\.")[1])) {
                // Reached only when the second segments match. For example, post org sequence
                // "a.b.c" gives "b", which must equal the applicant's orgSeq. orgSeq must already
                // be set by setEmpInfo, and a post sequence with no dot makes the [1] index throw.
                selectedPost = post;
                applyRequireJob.setText(selectedPost.getPostName());
                requireDepartment.setText(selectedPost.getOrgName());
            } else {
                ToastUtils.show("岗位选择错误，请重新选择");
            }

        } else if (eventId == R.id.select_leader || eventId == R.id.direct_leader) {
            // Both employee events carry the same bean type; only the direct superior also stores
            // its emp id in the row tag.
            SearchEmpResultBean.EopsBean searchResultBean = (SearchEmpResultBean.EopsBean) message.data;
            if (eventId == R.id.select_leader) {
                leaderEmp = searchResultBean;
                requireCharger.setText(leaderEmp.getEmpName());
            } else {
                directLeaderEmp = searchResultBean;
                requireDirectSuperior.setText(directLeaderEmp.getEmpName());
                requireDirectSuperior.setTag(directLeaderEmp.getEmpId());
            }

        }
    }

    /**
     * Dispatches every click. ClickFilter drops fast repeat clicks, but the tracking end calls
     * still run, so each enter call is paired with an end. Dictionary rows open the picker, the
     * job rows open SelectPostActivity, the people rows open SelectEmpActivity, and submit runs
     * checkInfo before asking for confirmation.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ApplyManpowerActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.tv_reset) {
            showResetConfirm();
        } else if (id == R.id.inspect_wage) {
            showOptionsPicker(id);
        } else if (id == R.id.stuff_wage) {
            showOptionsPicker(id);
        } else if (id == R.id.to_job) {
            SelectPostActivity.start(this, null, ApplyManpowerActivity.class);
        } else if (id == R.id.department_level) {
            showOptionsPicker(id);
        } else if (id == R.id.require_type) {

            showOptionsPicker(id);
        } else if (id == R.id.require_department_type) {
            showOptionsPicker(id);
        } else if (id == R.id.working_time_type) {
            showOptionsPicker(id);
        } else if (id == R.id.education_require) {
            showOptionsPicker(id);
        } else if (id == R.id.computer_level) {
            showOptionsPicker(id);
        } else if (id == R.id.require_sex) {
            showOptionsPicker(id);
        } else if (id == R.id.foreign_language) {
            showOptionsPicker(id);
        } else if (id == R.id.foreign_language_level) {
            showOptionsPicker(id);
        } else if (id == R.id.apply_require_job) {
            SelectPostActivity.start(this, null, ApplyManpowerActivity.class);
        } else if (id == R.id.require_charger) {
            SelectEmpActivity.start(this, 1);
        } else if (id == R.id.require_direct_superior) {
            SelectEmpActivity.start(this, 5);
        } else if (id == R.id.tv_submit) {
            // Submission needs every required row filled; checkInfo shows a toast for the first
            // missing one.
            if (checkInfo()) {
                showSubmitConfirm();
            }
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only the confirm button resets the form; cancel just dismisses the dialog.
     */
    private void showResetConfirm() {
        CommonDialog commonDialog = CommonDialog.create(this);
        commonDialog.setContent("是否确认重置");
        commonDialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog commonDialog, View view) {
                commonDialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog commonDialog, View view) {
                resetAll();
            }
        });
        commonDialog.showWithCancelable(true);
    }

    /**
     * Confirming starts the upload-then-submit sequence; nothing is sent before this point.
     */
    private void showSubmitConfirm() {
        CommonDialog commonDialog = CommonDialog.create(this);
        commonDialog.setContent("是否确认提交");
        commonDialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog commonDialog, View view) {
                commonDialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog commonDialog, View view) {
                uploadFilesThenSubmit();
            }
        });
        commonDialog.showWithCancelable(true);
    }

    /**
     * Checks the required rows in screen order and stops at the first empty one, showing its toast
     * and returning false. Only emptiness is checked: age and experience bounds are not compared,
     * and the mark type row is optional. The job and people rows get their text only together with
     * selectedPost, leaderEmp or directLeaderEmp, so passing these checks means those beans are
     * set.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(requireType.getText())) {
            ToastUtils.show("请选择需求类型");
            return false;
        }

        if (TextUtils.isEmpty(requireDepartmentType.getText())) {
            ToastUtils.show("请选择需求职级类型");
            return false;
        }
        if (TextUtils.isEmpty(requireNum.getText())) {
            ToastUtils.show("请填写需求人数");
            return false;
        }
        if (TextUtils.isEmpty(expectArriveTime.getText())) {
            ToastUtils.show("请填写期望到岗日期");
            return false;
        }
        if (TextUtils.isEmpty(workingTimeType.getText())) {
            ToastUtils.show("请选择岗位工作时间类型");
            return false;
        }
        if (TextUtils.isEmpty(applyRequireJob.getText())) {
            ToastUtils.show("请选择现申请需求岗位");
            return false;
        }
        if (TextUtils.isEmpty(requireCharger.getText())) {
            ToastUtils.show("请选择需求部门负责人");
            return false;
        }
        if (TextUtils.isEmpty(requireDirectSuperior.getText())) {
            ToastUtils.show("请选择需求岗位直接上级");
            return false;
        }
        if (TextUtils.isEmpty(requireDepartment.getText())) {
            ToastUtils.show("请选择需求部门");
            return false;
        }
        if (TextUtils.isEmpty(requireSex.getText())) {
            ToastUtils.show("请选择需求部门");
            return false;
        }
        if (TextUtils.isEmpty(yearLeft.getText())||TextUtils.isEmpty(yearEnd.getText())) {
            ToastUtils.show("请填写年龄要求");
            return false;
        }
        if (TextUtils.isEmpty(educationRequire.getText())) {
            ToastUtils.show("请选择学历要求");
            return false;
        }
        if (TextUtils.isEmpty(professionRequire.getText())) {
            ToastUtils.show("请填写专业要求");
            return false;
        }
        if (TextUtils.isEmpty(workingYearLeft.getText())||TextUtils.isEmpty(workingYearEnd.getText())) {
            ToastUtils.show("请填写工作经历年限");
            return false;
        }
        if (TextUtils.isEmpty(professionSkill.getText())) {
            ToastUtils.show("请填写专业技能");
            return false;
        }
        if (TextUtils.isEmpty(computerLevel.getText())) {
            ToastUtils.show("请选择电脑水平");
            return false;
        }
        if (TextUtils.isEmpty(foreignLanguage.getText())) {
            ToastUtils.show("请选择外语种类");
            return false;
        }
        if (TextUtils.isEmpty(foreignLanguageLevel.getText())) {
            ToastUtils.show("请选择外语水平");
            return false;
        }
        if (TextUtils.isEmpty(wageRecommend.getText())) {
            ToastUtils.show("请填写薪资建议（元）");
            return false;
        }
        if (TextUtils.isEmpty(etReason.getText())) {
            ToastUtils.show("请填写工作职责简述");
            return false;
        }
        return true;
    }

    /**
     * Clears the rows' text and the attachments but leaves row tags, selectedPost and the chosen
     * people in place. checkInfo rejects the emptied rows, and refilling a row writes a new tag or
     * bean, so stale values are replaced before submitAffair reads them.
     */
    private void resetAll() {
        requireType.setText("");
        requireDepartmentType.setText("");
        workingTimeType.setText("");
        educationRequire.setText("");
        computerLevel.setText("");
        requireNum.setText("");
        expectArriveTime.setText("");
        applyRequireJob.setText("");
        requireCharger.setText("");
        requireSex.setText("");
        requireDirectSuperior.setText("");
        requireDepartment.setText("");
        yearLeft.setText("");
        yearEnd.setText("");
        professionRequire.setText("");
        workingYearLeft.setText("");
        workingYearEnd.setText("");
        professionSkill.setText("");
        foreignLanguage.setText("");
        foreignLanguageLevel.setText("");
        wageRecommend.setText("");
        etReason.setText("");
        tvReasonNum.setText("0/300");
        selectPictureView.refresh();
        annexView.refresh();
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
     * Runs after a successful submit: it closes the loading dialog, confirms with a toast and
     * closes the screen.
     */
    @Override
    public void submitSuccess() {
        hideLoading();
        ToastUtils.show("人力需求申请提交成功");
        finish();
    }

    /**
     * Shows the server's message when there is one, otherwise a generic failure toast.
     */
    @Override
    public void submitFailed(String msg) {
        hideLoading();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("人力需求申请提交失败");
        } else {
            ToastUtils.show(msg);
        }
    }

    /**
     * A failed upload never increments fileUploaded, so fileTotal is not reached and submitAffair
     * does not run for this attempt. A new confirmation starts over with cleared counters and an
     * empty map.
     */
    @Override
    public void uploadFileFailed(String msg) {
        PermissionDialogHelper.dismissLoading();
        ToastUtils.show(TextUtils.isEmpty(msg) ? "上传文件失败" : msg);
    }

    @Override
    public void uploadFileSuccess(UploadFileResultBean uploadFileResultBean, String localPath) {
        // Results are keyed by local path; a repeated path gets a numbered prefix, so each upload
        // keeps its own entry. Submission starts only on the callback that brings fileUploaded
        // exactly to fileTotal.
        String key = localPath;
        // For example, with "/p.jpg" already stored, the next result for that path tries
        // "1_/p.jpg", then "2_/p.jpg" if that key is taken too.
        for (int i = 1; mFileMaps.containsKey(key); i++) {
            key = i + "_" + localPath;
        }
        // Stores the response's data value, which getFiles later sends as the file path.
        mFileMaps.put(key, uploadFileResultBean.getData().getRespData());
        fileUploaded++;
        if (fileUploaded == fileTotal) {
            submitAffair();
        }
    }

    /**
     * Resets the counters and the map, works out how many upload results to expect, then starts
     * one upload per annex file and per non-empty picture path. With nothing to upload it submits
     * at once; otherwise uploadFileSuccess submits when the last result arrives.
     */
    private void uploadFilesThenSubmit() {
        showLoading();
        fileUploaded = 0;
        fileTotal = 0;
        mFileMaps.clear();
        boolean hasFile = false;
        int size = selectPictureView.getImagePaths().size();

        // The picture list may end with an empty slot, which is left out of the count. For
        // example, [a, b, ""] has size 3 and gives fileTotal 2, while [a, b, c] gives 3.
        if (size > 1) {
            boolean endOfEmpty = TextUtils.isEmpty(selectPictureView.getImagePaths().get(size - 1).getLocalPath());
            fileTotal = endOfEmpty ? size - 1 : size;
        }
        // fileTotal reaches its final value before the first upload starts, so no result is
        // compared against a partial total.
        if (annexView != null && CollectionUtils.isNotEmpty(annexView.getList())) {
            fileTotal += annexView.getList().size();
            for (FileBean chooseAttachBean : annexView.getList()) {
                presenter.uploadFile(this, chooseAttachBean.getLocalPath(), chooseAttachBean.getFileName());
                hasFile = true;
            }
        }
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(selectPictureView.getImagePaths().get(i).getLocalPath())) {
                presenter.uploadFile(this, selectPictureView.getImagePaths().get(i).getLocalPath(), selectPictureView.getImagePaths().get(i).getFileName());
                hasFile = true;
            }
        }

        // No upload means no callback will come, so the submit has to happen here.
        if (!hasFile) {
            submitAffair();
        }
    }

    /**
     * Builds the request from the applicant, the form rows and the upload map, then hands it to
     * the presenter. Dictionary rows are sent as ids: each row's tag is the picker index, and the
     * group's desc at that index gives DICTID. For example, choosing the second requirement type
     * sets the tag to 1, so xqtype becomes the DICTID of requireTypeGroup's desc at index 1.
     */
    private void submitAffair() {
        RequestApplyManpowerBean requestApplyManpowerBean = new RequestApplyManpowerBean();
        Oaapplyinfobean oaapplyinfobean = new Oaapplyinfobean();
        // The relation id is the current time in milliseconds, as a string.
        oaapplyinfobean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        oaapplyinfobean.setFaqiSource("app_yunhome_android_faqi");
        requestApplyManpowerBean.setOaapplyinfo(oaapplyinfobean);

        RequestApplyManpowerBean.YdhrxuqiuBean ydhrxuqiu = new RequestApplyManpowerBean.YdhrxuqiuBean();

        // 填写经办人信息
        ydhrxuqiu.setHandlerid(empInfo.getUserid());
        ydhrxuqiu.setHandlername(empInfo.getEmpname());

        // 填写员工信息
        ydhrxuqiu.setApplyuserid(empInfo.getUserid());
        ydhrxuqiu.setApplyusername(empInfo.getEmpname());
        ydhrxuqiu.setApplyoid(empInfo.getOrgid());
        ydhrxuqiu.setApplyoname(empInfo.getOrgname());
        ydhrxuqiu.setApplyunit(empInfo.getCompanyname());
        ydhrxuqiu.setApplypid(empInfo.getPosition());
        ydhrxuqiu.setApplypname(empInfo.getPosiname());
        // Uses the server date when setDate has run, otherwise the time the activity was created.
        ydhrxuqiu.setAppdate(DateUtils.formatTimestamp(timestamp));

        // 岗位基本信息
        ydhrxuqiu.setSex(sexGroup.getDescList().get(((Integer) requireSex.getTag())).getDICTID());
        ydhrxuqiu.setXqtype(requireTypeGroup.getDescList().get(((Integer) requireType.getTag())).getDICTID());
        // Text rows are sent exactly as entered, including the optional mark type.
        ydhrxuqiu.setXqrenshu(requireNum.getText());
        ydhrxuqiu.setXqtypebz(requireMarkType.getText());
        ydhrxuqiu.setQwdgdate(expectArriveTime.getText());
        ydhrxuqiu.setSqxqgw(selectedPost.getPostId());
        ydhrxuqiu.setWorktimetype(workTimeGroup.getDescList().get(((Integer) workingTimeType.getTag())).getDICTID());
        ydhrxuqiu.setGwsjfzr(directLeaderEmp.getEmpId());
        ydhrxuqiu.setXqbmfzr(leaderEmp.getEmpId());
        ydhrxuqiu.setXqminage(yearLeft.getText().toString());
        ydhrxuqiu.setXqmaxage(yearEnd.getText().toString());
        ydhrxuqiu.setXlyq(educationGroup.getDescList().get(((Integer) educationRequire.getTag())).getDICTID());
        ydhrxuqiu.setZyyq(professionRequire.getText());
        ydhrxuqiu.setZzjlnx(workingYearLeft.getText().toString());
        ydhrxuqiu.setZzjlnxjs(workingYearEnd.getText().toString());
        ydhrxuqiu.setZyjn(professionSkill.getText());
        ydhrxuqiu.setComputer(computerGroup.getDescList().get(((Integer) computerLevel.getTag())).getDICTID());
        ydhrxuqiu.setEnglish(foreignLevelGroup.getDescList().get(((Integer) foreignLanguageLevel.getTag())).getDICTID());
        ydhrxuqiu.setXzjbtype(requireLevelGroup.getDescList().get(((Integer) requireDepartmentType.getTag())).getDICTID());
        ydhrxuqiu.setWorkzzjs(etReason.getText().toString());
        ydhrxuqiu.setWaiyutype(foreignLangGroup.getDescList().get(((Integer) foreignLanguage.getTag())).getDICTID());
        ydhrxuqiu.setXzjianyi(wageRecommend.getText());
        // The post's org id is sent both as the requesting department and as the new position's
        // org.
        ydhrxuqiu.setXuqiubm(selectedPost.getOrgId());
        ydhrxuqiu.setNewpositionorgid(selectedPost.getOrgId());
        ydhrxuqiu.setNewpositionorgseq(selectedPost.getOrgSeq());
        ydhrxuqiu.setNewpositionorgtype(selectedPost.getOrgType());
        requestApplyManpowerBean.setYdhrxuqiu(ydhrxuqiu);
        // mFileMaps is complete here, because this runs only after the last upload result or when
        // there was nothing to upload.
        requestApplyManpowerBean.setFiles(getFiles());
        presenter.submit(requestApplyManpowerBean);
    }

    /**
     * Turns each upload map entry into a FileBean. The key (the local path, possibly with a
     * numeric prefix) becomes the name, and the stored response value becomes the path. Returns an
     * empty list when nothing was uploaded.
     */
    public List<FileBean> getFiles() {
        List<FileBean> files = new ArrayList<>();
        if (mFileMaps.size() > 0) {
            Iterator<Map.Entry<String, String>> it = mFileMaps.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> pair = it.next();
                FileBean bean = new FileBean();
                bean.setFileName(pair.getKey());
                bean.setFilePath(pair.getValue());
                files.add(bean);
            }
        }
        return files;
    }


    /**
     * Updates a character counter after each edit. Only type 1 is handled, and it writes the
     * reason's length over 300; for example, 42 characters shows "42/300". The 300 is display text
     * only, and no limit is enforced here.
     */
    public class CharCountWatcher implements TextWatcher {
        private int type;

        public CharCountWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (type == 1) {
                tvReasonNum.setText(s.length() + "/300");
            }

        }
    }


    /**
     * Receives the applicant, either from initData's cache or from the presenter. It saves the
     * applicant to prefs only when nothing was cached, because initData sets this.empInfo first in
     * the cached case. It then derives orgSeq, fills the header rows and starts the eligibility
     * check answered by setYearHolidayInfo.
     */
    @Override
    public void setEmpInfo(EmpInfoBean empInfo) {

        if (this.empInfo == null) {
            PrefUtils.setEmpInfo(empInfo);
        }
        this.empInfo = empInfo;
        // Takes the second dot-separated segment, so "a.b.c" gives "b". The org sequence needs at
        // least one dot, or the index throws ArrayIndexOutOfBoundsException.
        orgSeq = empInfo.getOrgseq().split("\\.")[1];
        tvEmpName.setText(empInfo.getEmpname());
        tvEmpNo.setText(String.format("(%s)", empInfo.getUserid()));
        tvEmpJob.setText(empInfo.getPosiname());
        tvEmpOrg.setText(empInfo.getCompanyname());
        tvEmpOrgFull.setText(empInfo.getOrgname());
        presenter.loadYearHolidayInfo(PrefUtils.getEmpId(), "rlxq", this.empInfo.getEmpType());

    }


    /**
     * Without an applicant the form cannot be filled. The dialog can only be closed through its
     * button, which posts a get_emp_info event with no data and closes the screen.
     */
    @Override
    public void getEmpInfoFailed() {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.setContent("获取人员信息失败");
        dialog.setSingleButton("确定", new CommonDialog.OnSingleButtonListener() {
            @Override
            public void onClick(CommonDialog dialog, View view) {
                EventPoster.post(R.id.get_emp_info, null);
                finish();
            }
        });
        dialog.showWithCancelable(false);
    }

    /**
     * Shows the process explanation only when the server sends a non-empty one.
     */
    @Override
    public void setProcessDesc(ProcessDescBean bean) {
        if (!TextUtils.isEmpty(bean.getProcessExplain())) {
            ProcessDescView pdv = ViewFinder.findView(this, R.id.pdv);
            pdv.setProcessDescVisible(bean.getProcessExplain());
        }
    }

    /**
     * Handles the server date: stores it for appdate, shows it as a date in the header, and
     * pre-fills the expected arrival row with the same instant as date and time.
     */
    @Override
    public void setDate(long timestamp) {

        this.timestamp = timestamp;
        tvAddAttendanceDate.setText(DateUtils.formatDate(timestamp));
        expectArriveTime.setText(DateUtils.formatDateTime(this.timestamp));
    }

    /**
     * Builds one option group per dictionary key. A key missing from the map gives a group with an
     * empty string list, whose picker then shows nothing.
     */
    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        requireTypeGroup = buildTypeGroup("ABF_HR_XQLX", typeDescList);
        requireLevelGroup = buildTypeGroup("ABF_SECURITYLEVEL", typeDescList);
        workTimeGroup = buildTypeGroup("ABF_HR_GWGZSJLX", typeDescList);
        educationGroup = buildTypeGroup("ABF_EDUCATION", typeDescList);
        computerGroup = buildTypeGroup("ABF_HR_DNSPLX", typeDescList);
        foreignLangGroup = buildTypeGroup("ABF_HR_WAIYUTYPE", typeDescList);
        sexGroup = buildTypeGroup("YD_HR_SEX", typeDescList);
        foreignLevelGroup = computerGroup;
    }

    /**
     * Copies each desc's DICTNAME into the string list in the same order, so a picker index is
     * also an index into the desc list for submitAffair.
     */
    private SelectTypeGroup buildTypeGroup(String key, Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        List<TypeGroupDesc.Desc> descList = typeDescList.get(key);
        SelectTypeGroup typeGroup = new SelectTypeGroup();
        List<String> stringList = new ArrayList<>();
        if (descList != null) {
            typeGroup.setDescList(descList);
            for (TypeGroupDesc.Desc desc : descList) {
                stringList.add(desc.getDICTNAME());
            }
            typeGroup.setStringList(stringList);
        } else {
            typeGroup.setStringList(new ArrayList<String>());
        }
        return typeGroup;
    }

    /**
     * Handles results only when they are RESULT_OK: 1 is the album request registered in initView,
     * 2 is a photo capture, and REQUEST_CODE_EXTRA is the annex chooser. Canceled results and
     * other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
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
            }
        }
    }


    /**
     * This and the following callbacks only forward to ProcessViewHelper statics, passing this
     * activity and their arguments; none of them reads or writes this form's fields.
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
    public void setApplyAuthority(String jobtypeSameCircleFlag) {
        ProcessViewHelper.showJobTypeFlag(this, jobtypeSameCircleFlag);
    }

    @Override
    public void setApplyWorkOvertimeAuthority(String applicableObject, String workOvertimeType) {
        ProcessViewHelper.showSubmitResult(this, applicableObject, workOvertimeType);
    }

    @Override
    public void setAttendanceDate(AttendanceDateBean data, String applyStartTime, String applyEndTime) {
        ProcessViewHelper.showAttendanceDate(this, data, applyStartTime, applyEndTime);
    }

    @Override
    public void setLongTimeData(Object data) {
        ProcessViewHelper.showLongTimeData(this, data);
    }

    @Override
    public void setPostInfo(PostBean.PostItemBean postInfo) {
        ProcessViewHelper.showPostInfo(this, postInfo);
    }

    @Override
    public void setSalary(String salary, int postLevel) {
        ProcessViewHelper.showSalary(this, salary, postLevel);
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
    public void setTripCostInfo(TripCostBean data) {
        ProcessViewHelper.showTripCostInfo(this, data);
    }

    @Override
    public void showJobTypeView() {
        ProcessViewHelper.hideLoadingView(this);
    }
}
