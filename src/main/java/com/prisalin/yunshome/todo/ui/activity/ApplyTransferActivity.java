/*
 * Runs a staff transfer application form. It loads the employee's profile, dictionary lists and
 * the current date through ApplyTransferPresenter, lets the user fill fields through option
 * pickers, date pickers and a post chooser, and sends a RequestApplyTransferBean. Option pickers
 * write the chosen label into a field and its list index into the view tag, and submitAffair turns
 * each tag back into a dictionary id, so pickers and submission need the groups built in
 * getTypeGroupSuccess. Each wage field takes two picks in a row, a grade and then a level, tracked
 * by the shared isFirstWageStep flag. The target post arrives from SelectPostActivity over
 * EventBus and fills the target fields only after the presenter's check succeeds.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.NormalItemView;
import com.prisalin.yunshome.common.ui.widgets.SelectItemView;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.Oaapplyinfobean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.RequestApplyTransferBean;
import com.prisalin.yunshome.todo.bean.SelectTypeGroup;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.presenter.ApplyTransferPresenter;
import com.prisalin.yunshome.todo.util.LengthLimitWatcher;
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

/**
 * Acts as its own click listener and as the ApplyView the presenter reports to. presenter,
 * mEmpInfoBean, selectedDate, getFiles, hideLoading and hideKeyboard are not declared here and
 * come from the base class chain.
 */
@Instrumented
public class ApplyTransferActivity extends BaseApplyActivity<ApplyTransferPresenter> implements View.OnClickListener, ApplyView {
    private TextView arriveTimeView;
    private TextView jobView;
    private TextView departmentView;
    private SelectItemView educationView;
    private SelectItemView birthdayView;
    private SelectItemView applyTypeView;
    private SelectItemView effectiveTimeView;
    private SelectItemView inspectTypeView;
    private SelectItemView adminLevelView;
    private NormalItemView laborCompanyView;
    private SelectItemView frontWagesLevelView;
    private NormalItemView frontWagesView;
    //调至信息
    private NormalItemView transpositionCompanyView;
    private NormalItemView transpositionDeptView;
    private SelectItemView transpositionJobView;
    private SelectItemView inspectWagesLevelView;
    private SelectItemView regularWagesLevelView;
    private NormalItemView transpositionWageView;
    private NormalItemView regularWageView;
    // 调动原因
    private EditText adviceInput;
    private TextView adviceCountView;
    //岗位信息
    private SelectItemView jobTypeView;

    /**
     * Picker now on screen; showPicker replaces it on every call, and the sure button reads this
     * field at tap time.
     */
    private OptionsPickerView pickerView;
    //数据字典
    private SelectTypeGroup educationGroup;
    private SelectTypeGroup removeTypeGroup;
    private SelectTypeGroup inspectPeriodGroup;
    private SelectTypeGroup securityLevelGroup;
    /**
     * Grades listed in the first step of every wage picker; their DICTIDs fill the grade fields of
     * the request.
     */
    private SelectTypeGroup salaryGradeGroup;
    /**
     * Levels listed in the second step of every wage picker; a wage field's view tag indexes this
     * list.
     */
    private SelectTypeGroup xinjiGroup;
    private SelectTypeGroup postTypeGroup;
    /**
     * Set in setEmpInfo; when true the six wage views are gone, checkInfo skips the wage levels
     * and submitAffair sends no wage data.
     */
    private boolean wageHidden;
    /**
     * Grade labels kept from the first step so the second step can show grade and level joined in
     * one field.
     */
    private String firstWageLabel, inspectWageLabel, regularWageLabel;
    /**
     * Grade indexes into salaryGradeGroup that each wage field committed; submitAffair reads
     * these, not a tag, for grades. Each stays 0 until its field completes both steps.
     */
    private int firstWageIndex, inspectWageIndex, regularWageIndex;
    /**
     * Grade index from the latest first step, shared by all three wage fields and copied to a
     * field's own index only on its second pick.
     */
    private int pickedGradeIndex;
    /**
     * True while a wage picker should list grades; getOptionList reads it when the picker is
     * built.
     */
    private boolean isFirstWageStep = true;

    /**
     * Opens the form with an empty intent; all data is loaded in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyTransferActivity.class);
        context.startActivity(intent);
    }

    /**
     * Registered in initData and dropped in onDestroy; runs on the main thread, so it may update
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Every MessageEvent on the bus lands here; only one that carries a post item is taken.
        if (!(event.data instanceof PostBean.PostItemBean)) {
            return;
        }
        PostBean.PostItemBean post = (PostBean.PostItemBean) event.data;
        // A post in the employee's own org is rejected and leaves selectedPost as it was. A post
        // in another org goes to the server, which answers through checkPositionSuccess or
        // checkPositionFailed.
        if (!PrefUtils.getOrgId().equals(post.getOrgId())) {
            selectedPost = post;
            presenter.checkPosition(selectedPost.getPostId());
        } else {
            ToastUtils.show("您选择的岗位不在调动范围内，请重新选择或走转岗流程");
        }
    }

    /**
     * Post picked in SelectPostActivity. It is set before the server check and cleared when the
     * check fails; submitAffair reads its org and post ids.
     */
    PostBean.PostItemBean selectedPost;

    /**
     * Runs after presenter.checkPosition accepts the post; onEvent stored it in selectedPost
     * before the call, so the target fields show that post's company, org and name.
     */
    @Override
    public void checkPositionSuccess() {
        transpositionCompanyView.setText(selectedPost.getCompanyname());
        transpositionDeptView.setText(selectedPost.getOrgName());
        transpositionJobView.setText(selectedPost.getPostName());
    }

    /**
     * Clearing the post text makes checkInfo stop at the target post check, so a rejected post
     * cannot reach submitAffair.
     */
    @Override
    public void checkPositionFailed() {
        selectedPost = null;
        transpositionCompanyView.setText("");
        transpositionDeptView.setText("");
        transpositionJobView.setText("");
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_transfer;
    }

    /**
     * Binds the form views and routes every picker field's tap to onClick.
     */
    @Override
    public void initApplyView() {
        arriveTimeView = ViewFinder.findView(this, R.id.arrive_time_value);
        jobView = ViewFinder.findView(this, R.id.job_value);
        departmentView = ViewFinder.findView(this, R.id.department_value);
        educationView = ViewFinder.findView(this, R.id.education_degree);
        birthdayView = ViewFinder.findView(this, R.id.birthday);
        applyTypeView = ViewFinder.findView(this, R.id.apply_type);
        effectiveTimeView = ViewFinder.findView(this, R.id.effective_time);
        inspectTypeView = ViewFinder.findView(this, R.id.inspect_type);
        adminLevelView = ViewFinder.findView(this, R.id.administration_level);
        laborCompanyView = ViewFinder.findView(this, R.id.labor_company);
        frontWagesLevelView = ViewFinder.findView(this, R.id.front_wages_level);
        frontWagesView = ViewFinder.findView(this, R.id.front_wages);
        transpositionCompanyView = ViewFinder.findView(this, R.id.transposition_company);
        transpositionDeptView = ViewFinder.findView(this, R.id.transposition_partment);
        // Placeholders until a post passes the check; checkPositionFailed and resetAll blank them
        // instead.
        transpositionCompanyView.setText("--");
        transpositionDeptView.setText("--");
        transpositionJobView = ViewFinder.findView(this, R.id.transposition_work);
        inspectWagesLevelView = ViewFinder.findView(this, R.id.inspect_wages_level);
        regularWagesLevelView = ViewFinder.findView(this, R.id.reguler_wages_level);
        transpositionWageView = ViewFinder.findView(this, R.id.transposition_wage);
        regularWageView = ViewFinder.findView(this, R.id.reguler_wage);
        adviceInput = ViewFinder.findView(this, R.id.et_advice);
        adviceCountView = ViewFinder.findView(this, R.id.tv_advice_num);

        ((CommonTitleBar) ViewFinder.findView(this, R.id.ctb_apply_rewards_punishments)).setOnBackClickListener(this);

        //加入字符长度检测
        adviceInput.addTextChangedListener(new LengthLimitWatcher(adviceCountView));

        //岗位信息
        jobTypeView = ViewFinder.findView(this, R.id.siv_job_type);
        jobTypeView.setOnClickListener(this);

        // Birthday and effective time open date pickers, transposition work opens the post
        // chooser, and the other fields open option pickers, all picked by view id in onClick.
        educationView.setOnClickListener(this);
        applyTypeView.setOnClickListener(this);
        inspectTypeView.setOnClickListener(this);
        adminLevelView.setOnClickListener(this);
        frontWagesLevelView.setOnClickListener(this);
        inspectWagesLevelView.setOnClickListener(this);
        regularWagesLevelView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        effectiveTimeView.setOnClickListener(this);
        transpositionJobView.setOnClickListener(this);
    }

    /**
     * Registers for bus events first, so a post event cannot arrive before the subscriber exists,
     * then starts all presenter loads.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        presenter = new ApplyTransferPresenter(this);
        presenter.loadCurrentDate();
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.diaodong.diaodong");
        presenter.checkJobType(PrefUtils.getEmpId(), PrefUtils.getOrgId());
        // A profile cached in preferences is shown at once; otherwise the presenter is asked to
        // load it.
        mEmpInfoBean = PrefUtils.getEmpInfo();
        if (mEmpInfoBean != null) {
            setEmpInfo(mEmpInfoBean);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }
        // These codes are the keys getTypeGroupSuccess reads from the returned map; a code missing
        // there gives an empty picker.
        presenter.loadDictTypes("ABF_EDUCATION,YD_HR_REMOVE,YD_HR_INSPECT_PERIOD,ABF_HR_XINDENG,ABF_HR_XINJI,ABF_SECURITYLEVEL,ABF_POSTTYPE");
    }

    /**
     * Applies profile rules on top of the base display: hides the wage section for one employee
     * type and locks the birthday when the profile has one.
     */
    @Override
    public void setEmpInfo(EmpInfoBean empInfo) {
        super.setEmpInfo(empInfo);

        // Assigns wageHidden and tests it in one step, so the flag is false for other types and
        // the wage views stay shown.
        if (wageHidden = TypeUtils.isTypeOne(empInfo.getEmpType())) {
            frontWagesLevelView.setVisibility(View.GONE);
            frontWagesView.setVisibility(View.GONE);
            inspectWagesLevelView.setVisibility(View.GONE);
            regularWagesLevelView.setVisibility(View.GONE);
            transpositionWageView.setVisibility(View.GONE);
            regularWageView.setVisibility(View.GONE);
        }

        // A profile birthdate fills the field and makes it unselectable, so the user can't change
        // it; with no birthdate the user picks one.
        if (!TextUtils.isEmpty(empInfo.getBirthdate())) {
            birthdayView.setText(empInfo.getBirthdate());
            birthdayView.setSelectable(false);
        }
    }


    /**
     * Fills read-only rows: the job row shows the profile's birthplace value and the department
     * row its professional value, each "--" when empty.
     */
    @Override
    public void setEmpExtraInfo(EmpInfoBean empInfo) {
        jobView.setText(TextUtils.isEmpty(empInfo.getBirthplace()) ? "--" : empInfo.getBirthplace());
        // Keeps only the text before the first space of the in-date, so a date with a time part
        // shows just the date.
        arriveTimeView.setText(empInfo.getIndate().split(" ")[0]);
        departmentView.setText(TextUtils.isEmpty(empInfo.getProfessional()) ? "--" : empInfo.getProfessional());
        laborCompanyView.setText(!TextUtils.isEmpty(empInfo.getLwgsname()) ? empInfo.getLwgsname() : "--");
    }

    /**
     * Builds one SelectTypeGroup per dictionary code, then preselects education and administration
     * level from the profile cached in preferences. Preselection runs through onPickerSelected, so
     * the field gets both text and index tag as if picked by hand, and is then locked.
     */
    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        //初始化学历
        educationGroup = createTypeGroup("ABF_EDUCATION", typeDescList);
        if (CollectionUtils.isNotEmpty(educationGroup.getDescList())) {
            List<TypeGroupDesc.Desc> endList = educationGroup.getDescList();
            // Reads the preference profile fresh rather than mEmpInfoBean, so no preselection
            // happens when preferences hold no profile.
            if (PrefUtils.getEmpInfo() != null && !TextUtils.isEmpty(PrefUtils.getEmpInfo().getYdEducation())) {
                String preEndCode = PrefUtils.getEmpInfo().getYdEducation();
                for (int i = 0; i < endList.size(); i++) {
                    if (preEndCode.equals(endList.get(i).getDICTID())) {
                        // The loop does not stop at a match; with several equal DICTIDs the last
                        // one is the one left in the field.
                        onPickerSelected(R.id.education_degree, i);
                        educationView.setSelectable(false);
                    }
                }
            }
        }
        //调动类型
        removeTypeGroup = createTypeGroup("YD_HR_REMOVE", typeDescList);

        //考察期日期
        inspectPeriodGroup = createTypeGroup("YD_HR_INSPECT_PERIOD", typeDescList);

        // Same preselect-and-lock pattern as education, matching the profile's duties code against
        // the security level list.
        securityLevelGroup = createTypeGroup("ABF_SECURITYLEVEL", typeDescList);
        if (CollectionUtils.isNotEmpty(securityLevelGroup.getDescList())) {
            List<TypeGroupDesc.Desc> preEndList = securityLevelGroup.getDescList();
            if (PrefUtils.getEmpInfo() != null && !TextUtils.isEmpty(PrefUtils.getEmpInfo().getYdDuties())) {
                String preEndCode = PrefUtils.getEmpInfo().getYdDuties();
                for (int i = 0; i < preEndList.size(); i++) {
                    if (preEndCode.equals(preEndList.get(i).getDICTID())) {
                        onPickerSelected(R.id.administration_level, i);
                        adminLevelView.setSelectable(false);
                    }
                }
            }
        }

        salaryGradeGroup = createTypeGroup("ABF_HR_XINDENG", typeDescList);

        xinjiGroup = createTypeGroup("ABF_HR_XINJI", typeDescList);

        postTypeGroup = createTypeGroup("ABF_POSTTYPE", typeDescList);
    }

    /**
     * Turns one dictionary list into a group holding the raw entries and their display names in
     * the same order, so a picker index points to the same entry in both lists.
     */
    private SelectTypeGroup createTypeGroup(String typeCode, Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        List<TypeGroupDesc.Desc> typeDescs = typeDescList.get(typeCode);
        SelectTypeGroup group = new SelectTypeGroup();
        List<String> labelList = new ArrayList<>();
        // For a code absent from the map only an empty label list is set; onPickerSelected then
        // returns early for any pick.
        if (typeDescs != null) {
            group.setDescList(typeDescs);
            for (TypeGroupDesc.Desc data : typeDescs) {
                labelList.add(data.getDICTNAME());
            }
            group.setStringList(labelList);
        } else {
            group.setStringList(new ArrayList<>());
        }
        return group;
    }

    /**
     * from 1:原工资，2：调转工资， 3：转正工资
     */
    @Override
    public void setSalary(String amount, int from) {
        // Values other than 1, 2 and 3 are ignored; onPickerSelected asks for salary with the
        // number that matches each wage field.
        if (from == 1) {
            frontWagesView.setText(amount);
        } else if (from == 2) {
            transpositionWageView.setText(amount);
        } else if (from == 3) {
            regularWageView.setText(amount);
        }
    }

    /**
     * Hides the loading indicator on either outcome; success closes the form, failure keeps it
     * open with the user's input.
     */
    @Override
    public void submitSuccess() {
        hideLoading();
        ToastUtils.show("调动申请提交成功");
        finish();
    }

    @Override
    public void submitFailed(String error) {
        hideLoading();
        // An empty server message falls back to a generic failure text.
        if (TextUtils.isEmpty(error)) {
            ToastUtils.show("调动申请提交失败");
        } else {
            ToastUtils.show(error);
        }
    }

    /**
     * Each tap is wrapped in a MethodInfo enter and end pair with a Sensors click record; every
     * return path closes the pair.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ApplyTransferActivity.class);
        // A rapid repeat tap is dropped before any picker opens, so the same picker is not stacked
        // twice.
        if (ClickFilter.isFastClick(view)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // The base class sees the tap first, then the id decides which picker or screen opens
        // here.
        super.onClick(view);
        final int id = view.getId();
        // A wage picker opened by a tap starts at its grade step, also after a level picker was
        // closed by a tap beside it.
        isFirstWageStep = true;

        if (id == R.id.education_degree) {
            showPicker(id);
        } else if (id == R.id.birthday) {
            showDatePicker(id);
        } else if (id == R.id.apply_type) {
            showPicker(id);
        } else if (id == R.id.effective_time) {
            showDatePicker(id);
        } else if (id == R.id.inspect_type) {
            showPicker(id);
        } else if (id == R.id.administration_level) {
            showPicker(id);
        } else if (id == R.id.front_wages_level) {
            showPicker(id);
        } else if (id == R.id.transposition_work) {
            // The chosen post comes back through onEvent, not as an activity result.
            SelectPostActivity.start(this,null, ApplyTransferActivity.class);
        } else if (id == R.id.inspect_wages_level) {
            showPicker(id);
        } else if (id == R.id.reguler_wages_level) {
            showPicker(id);
        } else if (id == R.id.siv_job_type) {
            showPicker(id);
        } else if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Clears the form for a new entry; only the text of locked fields is kept.
     */
    @Override
    public void resetAll() {

        // A field locked to the profile's value keeps it.
        educationView.setText(educationView.isEnabled() ? "" : educationView.getText());
        birthdayView.setText(birthdayView.isEnabled() ? "" : birthdayView.getText());
        applyTypeView.setText("");
        effectiveTimeView.setText("");
        inspectTypeView.setText("");
        adminLevelView.setText(adminLevelView.isEnabled() ? "" : adminLevelView.getText());
        // Labor company goes back to "--", not to the value setEmpExtraInfo showed.
        laborCompanyView.setText("--");
        frontWagesLevelView.setText("");
        frontWagesView.setText("");

        // selectedPost is not cleared here, but the empty post text makes checkInfo fail until a
        // new post is picked.
        transpositionCompanyView.setText("");
        transpositionDeptView.setText("");
        transpositionJobView.setText("");
        inspectWagesLevelView.setText("");
        regularWagesLevelView.setText("");
        transpositionWageView.setText("");

        // Counter text restarts at 0 of 300 because the advice box is emptied on the next line.
        adviceCountView.setText("0/300");
        adviceInput.setText("");
        jobTypeView.setText("");
    }

    /**
     * Builds the request from profile data, view texts and the index tags set by onPickerSelected.
     * Each tag is cast to int and used as an index into its dictionary group to send the DICTID.
     * The two wage rules may stop the submission with a toast; otherwise the request goes to
     * presenter.submit together with getFiles.
     */
    @Override
    public void submitAffair() {
        RequestApplyTransferBean requestApplyTransferBean = new RequestApplyTransferBean();
        Oaapplyinfobean oaapplyinfobean = new Oaapplyinfobean();
        // The current time in milliseconds, as text, serves as the relation id.
        oaapplyinfobean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        oaapplyinfobean.setFaqiSource("app_yunhome_android_faqi");

        requestApplyTransferBean.setOaapplyinfo(oaapplyinfobean);

        RequestApplyTransferBean.YdHrRemove ydHrRemove = new RequestApplyTransferBean.YdHrRemove();

        // Handler and applicant are both the signed-in employee.
        ydHrRemove.setHandlerid(mEmpInfoBean.getUserid());
        ydHrRemove.setHandlername(mEmpInfoBean.getEmpname());
        ydHrRemove.setApplyuserid(mEmpInfoBean.getUserid());
        ydHrRemove.setApplyusername(mEmpInfoBean.getEmpname());
        ydHrRemove.setApplicantdepartmentid(mEmpInfoBean.getOrgid());
        ydHrRemove.setApplicantdepartment(mEmpInfoBean.getOrgfullname());
        ydHrRemove.setApplycopr(mEmpInfoBean.getCompanyname());
        ydHrRemove.setApplicantjobid(mEmpInfoBean.getPosition());
        ydHrRemove.setApplicantjob(mEmpInfoBean.getPosiname());
        ydHrRemove.setProcessinstid(null);
        ydHrRemove.setApplyno(null);
        // selectedDate is a millisecond value; the presenter's current-date load feeds the base
        // class, and showDatePicker also starts from it.
        ydHrRemove.setApplicantdate(DateUtils.formatMillis(selectedDate));
        ydHrRemove.setIndate(mEmpInfoBean.getIndate());
        ydHrRemove.setEmployeebirthday(birthdayView.getText());
        ydHrRemove.setEmployeesex(mEmpInfoBean.getGender());
        // The education tag exists because checkInfo requires the text, and onPickerSelected sets
        // text and tag together.
        ydHrRemove.setEmployeeeducation(educationGroup.getDescList().get((int) educationView.getTag()).getDICTID());
        ydHrRemove.setRemovetype(removeTypeGroup.getDescList().get((int) applyTypeView.getTag()).getDICTID());
        ydHrRemove.setExecutedate(effectiveTimeView.getText());
        ydHrRemove.setTocompany(transpositionCompanyView.getText());
        ydHrRemove.setToapplicantdepartment(transpositionDeptView.getText());
        // Target ids come from selectedPost, while the target names are read from the views filled
        // by checkPositionSuccess.
        ydHrRemove.setToapplicantdepartmentid(selectedPost.getOrgId());
        ydHrRemove.setToapplicantjobid(selectedPost.getPostId());
        ydHrRemove.setToapplicantjob(transpositionJobView.getText());

        // 岗位信息
        if (jobTypeView.getVisibility() == View.VISIBLE && jobTypeView.getTag() != null) {
            // Sent only when showJobTypeView made the field visible and a type was picked;
            // otherwise the post class stays unset.
            ydHrRemove.setPostClass(postTypeGroup.getDescList().get((int) jobTypeView.getTag()).getDICTID());
        }
        // 考察期需在下面的薪资校验前设置
        ydHrRemove.setInspectperiod(inspectPeriodGroup.getDescList().get((int) inspectTypeView.getTag()).getDICTID());
        //薪资信息
        if (!wageHidden) {
            ydHrRemove.setXinji(xinjiGroup.getDescList().get((int) frontWagesLevelView.getTag()).getDICTID());
            ydHrRemove.setNewxinji(xinjiGroup.getDescList().get((int) regularWagesLevelView.getTag()).getDICTID());
            ydHrRemove.setXindeng(salaryGradeGroup.getDescList().get(firstWageIndex).getDICTID());
            ydHrRemove.setNewxindeng(salaryGradeGroup.getDescList().get(regularWageIndex).getDICTID());

            ydHrRemove.setYuanweigz(frontWagesView.getText());
            ydHrRemove.setDiaoweigz(transpositionWageView.getText());
            ydHrRemove.setZhuanzhenggz(regularWageView.getText());

            // The inspection-period grade and level go to the Kcqxzdj pair, compared below with
            // the regular pair.
            ydHrRemove.setKcqxzdj(salaryGradeGroup.getDescList().get(inspectWageIndex).getDICTID());
            ydHrRemove.setNewkcqxzdj(xinjiGroup.getDescList().get((int) inspectWagesLevelView.getTag()).getDICTID());

            // 需求：考察期工资不能大于转正工资
            try {
                // Compares the target wage, loaded by the inspection wage picker, with the regular
                // wage; for 5000 against 4800 the toast shows and nothing is submitted.
                double inspectWage = Double.parseDouble(ydHrRemove.getDiaoweigz());
                double regularWage = Double.parseDouble(ydHrRemove.getZhuanzhenggz());
                if (inspectWage > regularWage) {
                    ToastUtils.show("考察期工资不能大于转正工资");
                    hideLoading();
                    return;
                }
            } catch (Exception e) {
            }
            // 需求：考察期为“无”的时候，考察期薪等薪级和转正后薪等薪级比较
            // 转正后的薪等/薪级
            if ("0".equals(ydHrRemove.getInspectperiod())) {
                // Runs when the inspection period DICTID is "0": both inspection DICTIDs must
                // equal the regular ones, or submission stops.
                String newRemovexindeng = ydHrRemove.getNewxindeng();
                String newRemovexinji = ydHrRemove.getNewxinji();
                String removexinji = ydHrRemove.getNewkcqxzdj();
                String removexindeng = ydHrRemove.getKcqxzdj();
                if (!(removexinji.equals(newRemovexinji) && removexindeng.equals(newRemovexindeng))) {
                    ToastUtils.show("无考察期时，考察期薪等薪级必须和转正后薪等薪级一致！");
                    hideLoading();
                    return;
                }
            }
        }

        // Administration level is sent whether or not wages are hidden.
        ydHrRemove.setXingzhengLevel(securityLevelGroup.getDescList().get((int) adminLevelView.getTag()).getDICTID());
        ydHrRemove.setEmployeeprofessional(mEmpInfoBean.getProfessional());
        ydHrRemove.setOrgname(transpositionDeptView.getText());
        ydHrRemove.setYdContractdate(mEmpInfoBean.getBirthplace());
        // Surrounding spaces are trimmed from the reason before sending.
        ydHrRemove.setRemovereason(this.adviceInput.getText().toString().trim());

        requestApplyTransferBean.setYdHrRemove(ydHrRemove);

        requestApplyTransferBean.setFiles(getFiles());
        presenter.submit(requestApplyTransferBean);
    }

    /**
     * Checks required fields top to bottom and toasts only the first one missing. Every picker
     * field checked here gets text and index tag together, so passing it means submitAffair finds
     * the tags it reads. Wage levels are checked only while wages are shown.
     */
    @Override
    public boolean checkInfo() {
        if (TextUtils.isEmpty(educationView.getText())) {
            ToastUtils.show("请选择学历");
            return false;
        }

        if (TextUtils.isEmpty(birthdayView.getText())) {
            ToastUtils.show("请选择出生日期");
            return false;
        }

        if (TextUtils.isEmpty(applyTypeView.getText())) {
            ToastUtils.show("请选择调动类型");
            return false;
        }

        if (TextUtils.isEmpty(effectiveTimeView.getText())) {
            ToastUtils.show("请选择生效日期");
            return false;
        }

        if (TextUtils.isEmpty(inspectTypeView.getText())) {
            ToastUtils.show("请选择考察期");
            return false;
        }

        if (TextUtils.isEmpty(adminLevelView.getText())) {
            ToastUtils.show("请填写职级");
            return false;
        }
        if (!wageHidden && TextUtils.isEmpty(frontWagesLevelView.getText())) {
            ToastUtils.show("请选择原工资级别");
            return false;
        }

        if (TextUtils.isEmpty(transpositionJobView.getText())) {
            ToastUtils.show("请选择调位岗位");
            return false;
        }

        if (!wageHidden && TextUtils.isEmpty(inspectWagesLevelView.getText())) {
            ToastUtils.show("请选择考察期工资级别");
            return false;
        }

        if (!wageHidden && TextUtils.isEmpty(regularWagesLevelView.getText())) {
            ToastUtils.show("请选择转正工资级别");
            return false;
        }

        // An advice box with only spaces passes here, while submitAffair sends the trimmed text.
        if (TextUtils.isEmpty(adviceInput.getText())) {
            ToastUtils.show("请填写调动原因");
            return false;
        }

        return true;
    }

    /**
     * Builds a fresh bottom picker filled from getOptionList for this id; the user's pick goes to
     * onPickerSelected. A wage picker that reopens itself for the level step calls this again with
     * isFirstWageStep already false, so the new picker lists levels.
     */
    private void showPicker(final int id) {
        hideKeyboard();
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                onPickerSelected(id, options1);
            }
        })
                .setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ViewFinder.findChild(v, R.id.tv_affair_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                MethodInfo.onClickEventEnter(view, ApplyTransferActivity.class);
                                // Dismissal comes before returnData: returning the data can open
                                // the level picker and replace pickerView, so the reverse order
                                // would dismiss the new picker.
                                pickerView.dismiss();
                                pickerView.returnData();
                                MethodInfo.onClickEventEnd();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
        // The list is read now, so changing isFirstWageStep later does not change a picker already
        // built.
        pickerView.setPicker(getOptionList(id));

        // The window is styled only when the picker has a dialog with a window.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

        // Tapping beside the picker closes it without a pick.
        pickerView.show();
    }

    /**
     * Applies a picked index to the field for the given id; also called from getTypeGroupSuccess
     * for profile preselection.
     */
    private void onPickerSelected(int id, int selectIndex) {
        List<String> labelList = getOptionList(id);
        // An empty list or an index past its end does nothing, which covers a missing dictionary
        // group.
        if (CollectionUtils.isEmpty(labelList) || selectIndex >= labelList.size()) {
            return;
        }

        String label = labelList.get(selectIndex);
        if (id == R.id.education_degree) {
            educationView.setText(label);
            educationView.setTag(selectIndex);
        } else if (id == R.id.apply_type) {
            applyTypeView.setText(label);
            applyTypeView.setTag(selectIndex);
        } else if (id == R.id.inspect_type) {
            inspectTypeView.setText(label);
            inspectTypeView.setTag(selectIndex);
        } else if (id == R.id.administration_level) {
            adminLevelView.setText(label);
            adminLevelView.setTag(selectIndex);
        } else if (id == R.id.front_wages_level) {
            // The grade and level pickers share isFirstWageStep. The first pick holds the grade
            // (salaryGradeGroup) in pickedGradeIndex and reopens the same picker, which now lists
            // levels (xinjiGroup). The second pick makes that grade the field's and stores only the
            // level index in the view tag, so the grade index must be read from firstWageIndex,
            // inspectWageIndex or regularWageIndex. A level picker closed without a pick leaves
            // the field's grade as shown.
            if (isFirstWageStep) {
                firstWageLabel = label;
                pickedGradeIndex = selectIndex;
                isFirstWageStep = false;
                showPicker(id);
            } else {
                firstWageIndex = pickedGradeIndex;
                frontWagesLevelView.setText(firstWageLabel + label);
                frontWagesLevelView.setTag(selectIndex);
                isFirstWageStep = true;
                // For example grade index 2 then level index 4 shows grade label 2 joined to level
                // label 4, stores firstWageIndex 2 and tag 4, and asks for salary with source 1,
                // which setSalary puts in frontWagesView.
                presenter.loadSalary(salaryGradeGroup.getDescList().get(firstWageIndex).getDICTID(), xinjiGroup.getDescList().get(selectIndex).getDICTID(), 1);
            }

        } else if (id == R.id.inspect_wages_level) {
            if (isFirstWageStep) {
                inspectWageLabel = label;
                pickedGradeIndex = selectIndex;
                isFirstWageStep = false;
                showPicker(id);
            } else {
                inspectWageIndex = pickedGradeIndex;
                inspectWagesLevelView.setText(inspectWageLabel + label);
                inspectWagesLevelView.setTag(selectIndex);
                isFirstWageStep = true;

                presenter.loadSalary(salaryGradeGroup.getDescList().get(inspectWageIndex).getDICTID(), xinjiGroup.getDescList().get(selectIndex).getDICTID(), 2);
            }

        } else if (id == R.id.reguler_wages_level) {
            if (isFirstWageStep) {
                regularWageLabel = label;
                pickedGradeIndex = selectIndex;
                isFirstWageStep = false;
                showPicker(id);
            } else {
                regularWageIndex = pickedGradeIndex;
                regularWagesLevelView.setText(regularWageLabel + label);
                regularWagesLevelView.setTag(selectIndex);
                isFirstWageStep = true;

                presenter.loadSalary(salaryGradeGroup.getDescList().get(regularWageIndex).getDICTID(), xinjiGroup.getDescList().get(selectIndex).getDICTID(), 3);
            }

        } else if (id == R.id.siv_job_type) {
            jobTypeView.setText(label);
            jobTypeView.setTag(selectIndex);
        }
    }

    /**
     * Maps a field id to its labels; wage fields give grades while isFirstWageStep is true and
     * levels after.
     */
    private List<String> getOptionList(int id) {
        if (id == R.id.education_degree) {
            return educationGroup.getStringList();
        } else if (id == R.id.apply_type) {
            return removeTypeGroup.getStringList();
        } else if (id == R.id.inspect_type) {
            return inspectPeriodGroup.getStringList();
        } else if (id == R.id.administration_level) {
            return securityLevelGroup.getStringList();
        } else if (id == R.id.front_wages_level) {
            if (isFirstWageStep) {
                return salaryGradeGroup.getStringList();
            } else {
                return xinjiGroup.getStringList();
            }
        } else if (id == R.id.inspect_wages_level) {
            if (isFirstWageStep) {
                return salaryGradeGroup.getStringList();
            } else {
                return xinjiGroup.getStringList();
            }
        } else if (id == R.id.reguler_wages_level) {
            if (isFirstWageStep) {
                return salaryGradeGroup.getStringList();
            } else {
                return xinjiGroup.getStringList();
            }
        } else if (id == R.id.siv_job_type) {
            return postTypeGroup.getStringList();
        }
        // Unknown ids get an empty list, so onPickerSelected does nothing for them.
        return new ArrayList<>();
    }

    /**
     * Opens a date dialog starting at selectedDate and writes the picked day into the birthday or
     * effective time field.
     */
    private void showDatePicker(final int id) {
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(new Date(selectedDate));
        DatePickerUtil.showTimeDialog(this, null, null, currentDate, false, 0, date -> {
            String dateStr = DateUtils.formatDate(date);
            // Keeps only the part before the first space, dropping any time of day.
            String[] datasPart = dateStr.split(" ");
            if (id == R.id.birthday) {
                birthdayView.setText(datasPart[0]);
            } else if (id == R.id.effective_time) {
                effectiveTimeView.setText(datasPart[0]);
            }
        });
    }

    /**
     * Ends the bus registration begun in initData so events stop reaching a closed form.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The only place jobTypeView becomes visible; submitAffair sends a post class only while it is
     * visible and tagged.
     */
    @Override
    public void showJobTypeView() {
        jobTypeView.setVisibility(View.VISIBLE);
    }

    /**
     * These ApplyView callbacks are passed to ProcessViewHelper with this activity.
     */
    @Override
    public void getAttendanceDateError() {
        ProcessViewHelper.getAttendanceDateError(this);
    }

    @Override
    public void setApplyAuthority(String needFlag) {
        ProcessViewHelper.setApplyAuthority(this, needFlag);
    }

    @Override
    public void getApplyAuthorityFailed() {
        ProcessViewHelper.getApplyAuthorityFailed(this);
    }

    @Override
    public void getDateFailed() {
        ProcessViewHelper.getDateFailed(this);
    }

    @Override
    public void getApplyWorkOvertimeAuthorityFailed() {
        ProcessViewHelper.getApplyWorkOvertimeAuthorityFailed(this);
    }

    @Override
    public void setApplyWorkOvertimeAuthority(String applyAuthority, String stopReason) {
        ProcessViewHelper.setApplyWorkOvertimeAuthority(this, applyAuthority, stopReason);
    }

    @Override
    public void checkParentingVacationSuccess() {
        ProcessViewHelper.checkParentingVacationSuccess(this);
    }

    @Override
    public void getTripCostInfoFailed() {
        ProcessViewHelper.getTripCostInfoFailed(this);
    }

    @Override
    public void setTripCostInfo(TripCostBean tripCostBean) {
        ProcessViewHelper.setTripCostInfo(this, tripCostBean);
    }

    @Override
    public void setSameTeamTrue() {
        ProcessViewHelper.setSameTeamTrue(this);
    }

    @Override
    public void setSameTeamFalse() {
        ProcessViewHelper.setSameTeamFalse(this);
    }

    @Override
    public void setAttendanceDate(AttendanceDateBean attendanceDate, String minString, String maxString) {
        ProcessViewHelper.setAttendanceDate(this, attendanceDate, minString, maxString);
    }

    @Override
    public void setYearHolidayInfo(ExternalInfoBean externalInfoBean) {
        ProcessViewHelper.setYearHolidayInfo(this, externalInfoBean);
    }

    @Override
    public void setLongTimeData(Object longTimeData) {
        ProcessViewHelper.setLongTimeData(this, longTimeData);
    }

    @Override
    public void setSupplyChainFlag(boolean flag) {
        ProcessViewHelper.setSupplyChainFlag(this, flag);
    }

    @Override
    public void setPostInfo(PostBean.PostItemBean postItemBean) {
        ProcessViewHelper.setPostInfo(this, postItemBean);
    }
}
