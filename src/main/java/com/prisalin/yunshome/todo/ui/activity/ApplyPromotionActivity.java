/*
 * Drives a promotion application form: initData registers the screen on EventBus, creates the
 * presenter and asks it for the current date, the process description, the employee profile (when
 * none is stored) and five dictionary groups. The presenter answers through the ApplyView
 * callbacks here, which fill the picker lists, salaries, post checks and submit results. Each
 * picker choice is kept twice, once as view text and once as a TypeGroupDesc.Desc field. checkInfo
 * validates only the view text, and submitAffair then reads the Desc fields, selectedPost and the
 * profile to build the request. A chosen post travels from SelectPostActivity back through
 * onEvent, then through the presenter's position check, before its details are shown.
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
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.InputItemView;
import com.prisalin.yunshome.common.ui.widgets.NormalItemView;
import com.prisalin.yunshome.common.ui.widgets.SelectItemView;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.Oaapplyinfobean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.RequestApplyPromotionBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.presenter.PromotionApplyPresenter;
import com.prisalin.yunshome.todo.view.ApplyView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class ApplyPromotionActivity extends BaseApplyActivity<PromotionApplyPresenter>
        implements View.OnClickListener, ApplyView {
    
    public static final String TAG = ApplyPromotionActivity.class.getSimpleName();
    
    /**
     * Tags passed to loadSalaryForLevel and handed back to setSalary, so each salary lookup fills
     * its own view: 1 the current salary, 2 the inspection-period salary, 3 the formal salary.
     */
    public static final int FROM_NOW = 1;
    
    public static final int FROM_INSPECT_PERIOD = 2;
    
    public static final int FROM_FORMAL = 3;
    
    /**
     * Plain launch with no extras; the form fills itself from stored preferences and presenter
     * calls in initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ApplyPromotionActivity.class);
        context.startActivity(starter);
    }
    
    private TextView enterTimeView; // 入公司时间
    
    private SelectItemView eduView; // 文化程度
    
    private SelectItemView birthdayView; // 出生日期
    
    private SelectItemView inspectPeriodView; // 考察期
    
    private SelectItemView jobLevelView; // 现岗位级别
    
    private SelectItemView promotionJobView; // 拟晋职位
    
    private NormalItemView promotionDepartmentView; // 所属部门
    
    private NormalItemView promotionUnitView; // 所在班组（单位）
    
    private SelectItemView promotionJobLevelView; // 拟晋级别
    
    private SelectItemView promotionDateView; // 晋职生效时间
    
    private SelectItemView salaryLevelView; // 现薪资级别
    
    private NormalItemView salaryView; // 现工资
    
    private SelectItemView inspectSalaryLevelView; // 晋职考察期薪资级别
    
    private NormalItemView inspectSalaryView; // 晋职考察期工资
    
    private SelectItemView formalSalaryLevelView; // 晋职转正薪资级别
    
    private NormalItemView formalSalaryView; // 晋职转正工资
    
    private InputItemView workExperienceView; // 工作经历与工作业绩
    
    private InputItemView incentiveView; // 近一年内受奖惩情况
    
    private InputItemView resultView; // 综合考评成绩
    
    private CommonTitleBar titleBar;
    
    /**
     * Backing lists for the pickers, filled only by getTypeGroupSuccess. gradeList and rankList
     * together feed the two-column salary pickers, and jobLevelList serves both the current job
     * level and the proposed level picker.
     */
    private List<TypeGroupDesc.Desc> eduList = new ArrayList<>(); // 文化程度
    
    private List<TypeGroupDesc.Desc> gradeList = new ArrayList<>(); // 等级
    
    private List<TypeGroupDesc.Desc> rankList = new ArrayList<>(); // 职级
    
    private List<TypeGroupDesc.Desc> jobLevelList = new ArrayList<>(); // 岗位级别
    
    private List<TypeGroupDesc.Desc> inspectPeriodList = new ArrayList<>(); // 考察期
    
    private OptionsPickerView pickerView;
    
    /**
     * Current picker selections. submitAffair calls getDICTID on each of them, so each must be set
     * before submitting; resetAll does not clear them.
     */
    private TypeGroupDesc.Desc eduDesc;
    
    private TypeGroupDesc.Desc salaryGradeDesc;
    
    private TypeGroupDesc.Desc salaryRankDesc;
    
    private TypeGroupDesc.Desc inspectGradeDesc;
    
    private TypeGroupDesc.Desc inspectRankDesc;
    
    private TypeGroupDesc.Desc formalGradeDesc;
    
    private TypeGroupDesc.Desc formalRankDesc;
    
    private TypeGroupDesc.Desc jobLevelDesc;
    
    private TypeGroupDesc.Desc inspectPeriodDesc;
    
    private TypeGroupDesc.Desc promotionJobLevelDesc;
    
    /**
     * Post chosen in SelectPostActivity. It is set in onEvent, nulled by checkPositionFailed, and
     * read for ids and names in checkPositionSuccess and submitAffair.
     */
    private PostBean.PostItemBean selectedPost;
    
    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_promotion;
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // SelectPostActivity hands back the chosen post through EventBus under the code
        // R.id.select_post. selectedPost is stored before the check because checkPositionSuccess
        // reads it; the job, department and unit views are only filled once the presenter accepts
        // the post.
        if (messageEvent.code == R.id.select_post) {
            selectedPost = (PostBean.PostItemBean) messageEvent.data;
            presenter.checkPosition(selectedPost.getPostId());
        }
    }
    
    /**
     * Presenter callback after checkPosition accepts the post stored by onEvent; it copies that
     * post's name, org name and company name into the three read-only views.
     */
    @Override
    public void checkPositionSuccess() {
        promotionJobView.setText(selectedPost.getPostName());
        promotionDepartmentView.setText(selectedPost.getOrgName());
        promotionUnitView.setText(selectedPost.getCompanyname());
    }
    
    /**
     * Clearing the job view's text makes checkInfo reject the form until another post passes the
     * check, and nulling selectedPost drops the rejected post.
     */
    @Override
    public void checkPositionFailed() {
        selectedPost = null;
        promotionJobView.setText("");
        promotionDepartmentView.setText("");
        promotionUnitView.setText("");
    }
    
    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in initData, so EventBus holds no reference
        // to a destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public void initApplyView() {
        // enterTimeView and the department, unit and salary views get no click listener below;
        // only presenter callbacks and setEmpExtraInfo write them.
        enterTimeView = ViewFinder.findById(this, R.id.tv_enter_time);
        eduView = ViewFinder.findById(this, R.id.siv_edu);
        birthdayView = ViewFinder.findById(this, R.id.siv_birthday);
        inspectPeriodView = ViewFinder.findById(this, R.id.siv_inspect_period);
        jobLevelView = ViewFinder.findById(this, R.id.siv_job_level);
        promotionJobView = ViewFinder.findById(this, R.id.siv_promotion_job);
        promotionDateView = ViewFinder.findById(this, R.id.siv_promotion_date);
        promotionDepartmentView = ViewFinder.findById(this, R.id.niv_promotion_department);
        promotionUnitView = ViewFinder.findById(this, R.id.niv_promotion_unit);
        promotionJobLevelView = ViewFinder.findById(this, R.id.siv_promotion_job_level);
        salaryLevelView = ViewFinder.findById(this, R.id.siv_salary_level);
        salaryView = ViewFinder.findById(this, R.id.niv_salary);
        inspectSalaryLevelView = ViewFinder.findById(this, R.id.siv_inspect_period_salary_level);
        inspectSalaryView = ViewFinder.findById(this, R.id.niv_inspect_period_salary);
        formalSalaryLevelView = ViewFinder.findById(this, R.id.siv_formal_salary_level);
        formalSalaryView = ViewFinder.findById(this, R.id.niv_formal_salary);
        workExperienceView = ViewFinder.findById(this, R.id.iiv_work_experience);
        incentiveView = ViewFinder.findById(this, R.id.iiv_incentive);
        resultView = ViewFinder.findById(this, R.id.iiv_result);
        
        titleBar = ViewFinder.findById(this, R.id.ctb_apply_promotion);
        // The back button is routed to this class's onClick, which finishes on the
        // fl_common_title_back id.
        titleBar.setOnBackClickListener(this);
        
        eduView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        jobLevelView.setOnClickListener(this);
        promotionJobView.setOnClickListener(this);
        promotionDateView.setOnClickListener(this);
        promotionJobLevelView.setOnClickListener(this);
        salaryLevelView.setOnClickListener(this);
        inspectSalaryLevelView.setOnClickListener(this);
        formalSalaryLevelView.setOnClickListener(this);
        inspectPeriodView.setOnClickListener(this);
    }
    
    @Override
    public void initData() {
        // Registering first means the post selection event can reach onEvent as soon as
        // SelectPostActivity is opened.
        EventBus.getDefault().register(this);
        presenter = new PromotionApplyPresenter(this);
        presenter.loadCurrentDate();
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.jinzhi.jinzhi");
        // The stored profile is used when present; otherwise the presenter loads it by the stored
        // employee id. submitAffair reads mEmpInfoBean, so a profile must be in place before
        // submitting.
        EmpInfoBean empInfo = PrefUtils.getEmpInfo();
        mEmpInfoBean = empInfo;
        if (mEmpInfoBean != null) {
            setEmpInfo(empInfo);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }
        // One comma-joined request; getTypeGroupSuccess looks up each of these keys in the
        // returned map.
        presenter.loadDictTypes("ABF_EDUCATION,ABF_SECURITYLEVEL,ABF_HR_XINDENG,ABF_HR_XINJI,YD_HR_JZKCQ");
    }
    
    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        List<TypeGroupDesc.Desc> descList = typeDescList.get("ABF_EDUCATION");
        if (CollectionUtils.isNotEmpty(descList)) {
            eduList.addAll(descList);
            // When the stored profile has an education code, the entry whose DICTID matches is
            // preselected and the view is locked. The loop has no break, so the last match wins.
            // Example: a code matching the third entry calls setSelectedItem(R.id.siv_edu, 2),
            // which sets eduView's text and eduDesc from eduList, whose indexes match descList
            // only when eduList was empty before this call.
            if (PrefUtils.getEmpInfo() != null
                    && !TextUtils.isEmpty(PrefUtils.getEmpInfo().getYdEducation())) {
                String ydAdmin = PrefUtils.getEmpInfo().getYdEducation();
                for (int i = 0; i < descList.size(); i++) {
                    if (ydAdmin.equals(descList.get(i).getDICTID())) {
                        setSelectedItem(R.id.siv_edu, i);
                        eduView.setSelectable(false);
                    }
                }
            }
        }
        
        descList = typeDescList.get("ABF_HR_XINDENG");
        if (CollectionUtils.isNotEmpty(descList)) {
            gradeList.addAll(descList);
        }
        
        descList = typeDescList.get("ABF_HR_XINJI");
        if (CollectionUtils.isNotEmpty(descList)) {
            rankList.addAll(descList);
        }
        
        descList = typeDescList.get("ABF_SECURITYLEVEL");
        if (CollectionUtils.isNotEmpty(descList)) {
            jobLevelList.addAll(descList);
            // Same lock-in as for education, using the profile's duties code against the
            // security-level group. It fills jobLevelView and jobLevelDesc, but not the
            // proposed-level picker, which shares the same list.
            if (PrefUtils.getEmpInfo() != null
                    && !TextUtils.isEmpty(PrefUtils.getEmpInfo().getYdDuties())) {
                String ydAdmin = PrefUtils.getEmpInfo().getYdDuties();
                for (int i = 0; i < descList.size(); i++) {
                    if (ydAdmin.equals(descList.get(i).getDICTID())) {
                        setSelectedItem(R.id.siv_job_level, i);
                        jobLevelView.setSelectable(false);
                    }
                }
            }
        }
        
        descList = typeDescList.get("YD_HR_JZKCQ");
        if (CollectionUtils.isNotEmpty(descList)) {
            inspectPeriodList.addAll(descList);
        }
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ApplyPromotionActivity.class);
        // A click the filter treats as too fast returns early, but it still closes the MethodInfo
        // enter call and records the Sensors tracking, the same as the normal exit at the end.
        if (ClickFilter.isFastClick(view)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The base class handles its own views first; every id below belongs to this form.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.siv_edu || id == R.id.siv_salary_level || id == R.id.siv_inspect_period_salary_level
                || id == R.id.siv_job_level || id == R.id.siv_promotion_job_level || id == R.id.siv_formal_salary_level
                || id == R.id.siv_inspect_period) {
            // The three salary-level ids get a two-column grade and rank picker; the others get a
            // one-column list from getPickerList.
            showPicker(id);
        } else if (id == R.id.siv_birthday) { // 出生日期
            Calendar calendar = Calendar.getInstance();
            // Both date pickers open at selectedDate, the same value that is sent as the apply
            // date.
            calendar.setTime(new Date(selectedDate));
            DatePickerUtil.showTimeDialog(this, null, null,
                    calendar, false, 0, new DatePickerUtil.DateSelectListener() {
                        @Override
                        public void onDateSelected(Date date) {
                            birthdayView.setText(DateUtils.formatDate(date));
                        }
                    });
        } else if (id == R.id.siv_promotion_date) { // 晋职生效时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(selectedDate));
            DatePickerUtil.showTimeDialog(this, null, null,
                    calendar, false, 0, new DatePickerUtil.DateSelectListener() {
                        @Override
                        public void onDateSelected(Date date) {
                            promotionDateView.setText(DateUtils.formatDate(date));
                        }
                    });
        } else if (id == R.id.siv_promotion_job) {
            // The chosen post does not come back as an activity result. It arrives as a
            // MessageEvent in onEvent.
            SelectPostActivity.start(this, null, ApplyPromotionActivity.class);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    private void showPicker(int id) {
        // A new picker is built on each click. The listener captures id, so one class serves all
        // seven picker fields, and pickerView is replaced each time so the confirm button below
        // acts on the picker now showing.
        pickerView = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (id == R.id.siv_salary_level || id == R.id.siv_inspect_period_salary_level
                                || id == R.id.siv_formal_salary_level) {
                            // 薪资参数
                            if (CollectionUtils.isEmpty(gradeList) || CollectionUtils.isEmpty(rankList)) {
                                return;
                            }
                            if (id == R.id.siv_salary_level) {
                                // options1 indexes gradeList and options2 indexes rankList.
                                // Example: grade 1 and rank 4 store gradeList.get(1) and
                                // rankList.get(4), show the two DICTNAMEs joined with no
                                // separator, and request the salary tagged FROM_NOW, which
                                // setSalary later writes to salaryView.
                                salaryGradeDesc = gradeList.get(options1);
                                salaryRankDesc = rankList.get(options2);
                                salaryLevelView.setText(salaryGradeDesc.getDICTNAME()
                                        + salaryRankDesc.getDICTNAME());
                                presenter.loadSalaryForLevel(salaryGradeDesc.getDICTID(),
                                        salaryRankDesc.getDICTID(), FROM_NOW);
                            } else if (id == R.id.siv_inspect_period_salary_level) {
                                inspectGradeDesc = gradeList.get(options1);
                                inspectRankDesc = rankList.get(options2);
                                inspectSalaryLevelView.setText(inspectGradeDesc.getDICTNAME()
                                        + inspectRankDesc.getDICTNAME());
                                presenter.loadSalaryForLevel(inspectGradeDesc.getDICTID(),
                                        inspectRankDesc.getDICTID(), FROM_INSPECT_PERIOD);
                            } else {
                                formalGradeDesc = gradeList.get(options1);
                                formalRankDesc = rankList.get(options2);
                                formalSalaryLevelView.setText(formalGradeDesc.getDICTNAME()
                                        + formalRankDesc.getDICTNAME());
                                presenter.loadSalaryForLevel(formalGradeDesc.getDICTID(),
                                        formalRankDesc.getDICTID(), FROM_FORMAL);
                            }
                            return;
                        }
                        // One-column pickers use only options1; setSelectedItem bounds-checks it
                        // and stores the matching Desc.
                        setSelectedItem(id, options1);
                    }
                }).setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own confirm button. It dismisses the
                        // picker and then calls returnData, which passes the wheel positions to
                        // onOptionsSelect above.
                        ViewFinder.findInView(v, R.id.tv_affair_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                MethodInfo.onClickEventEnter(view, ApplyPromotionActivity.class);
                                pickerView.dismiss();
                                pickerView.returnData();
                                MethodInfo.onClickEventEnd();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }
                }).isDialog(false)
                
                .setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2.0f)
                .setItemVisibleCount(7)
                .setOutSideCancelable(true)
                .build();
        if (id == R.id.siv_salary_level || id == R.id.siv_inspect_period_salary_level
                || id == R.id.siv_formal_salary_level) {
            // The third column is null, so only grade and rank wheels appear, matching options1
            // and options2 in the listener.
            pickerView.setNPicker(gradeList, rankList, null);
        } else {
            pickerView.setPicker(getPickerList(id));
        }
        // getDialog can return null, so the bottom slide-in style and the 0.3 dim are only applied
        // when a dialog and its window exist.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(
                        com.bigkoo.pickerview.R.style.picker_view_slide_anim); // 修改动画样式
                dialogWindow.setGravity(
                        Gravity.BOTTOM); // 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pickerView.show();
    }
    
    @Override
    public void setSalary(String salary, int from) {
        if (from == FROM_NOW) {
            salaryView.setText(salary);
        } else if (from == FROM_INSPECT_PERIOD) {
            inspectSalaryView.setText(salary);
        } else if (from == FROM_FORMAL) {
            formalSalaryView.setText(salary);
        }
    }
    
    /**
     * Salary ids are never passed here, since showPicker gives them setNPicker instead. Any other
     * unlisted id gets a new empty list, which makes setSelectedItem return without changes.
     */
    private List<TypeGroupDesc.Desc> getPickerList(int id) {
        if (id == R.id.siv_edu) {
            return eduList;
        } else if (id == R.id.siv_job_level || id == R.id.siv_promotion_job_level) {
            return jobLevelList;
        } else if (id == R.id.siv_inspect_period) {
            return inspectPeriodList;
        }
        return new ArrayList<>();
    }
    
    /**
     * Resolves index against the same list the picker showed, then sets both the view text and the
     * Desc that submitAffair sends. An index at or past the list size, or an empty list, changes
     * nothing.
     */
    private void setSelectedItem(int id, int index) {
        List<TypeGroupDesc.Desc> unitList = getPickerList(id);
        if (CollectionUtils.isEmpty(unitList) || index >= unitList.size()) {
            return;
        }
        TypeGroupDesc.Desc desc = unitList.get(index);
        String word = desc.getDICTNAME();
        if (id == R.id.siv_edu) {
            eduView.setText(word);
            eduDesc = desc;
        } else if (id == R.id.siv_job_level) {
            jobLevelView.setText(word);
            jobLevelDesc = desc;
        } else if (id == R.id.siv_promotion_job_level) {
            promotionJobLevelView.setText(word);
            promotionJobLevelDesc = desc;
        } else if (id == R.id.siv_inspect_period) {
            inspectPeriodView.setText(word);
            inspectPeriodDesc = desc;
        }
    }
    
    /**
     * Only view text is cleared, except that of a field locked to the profile's value; the stored
     * Desc fields and selectedPost keep their values.
     */
    @Override
    public void resetAll() {
        // isEnabled decides whether a field is cleared or rewritten with its own text. Fields
        // without that check, such as the inspection period and post views, are always emptied.
        eduView.setText(eduView.isEnabled() ? "" : eduView.getText());
        birthdayView.setText(birthdayView.isEnabled() ? "" : birthdayView.getText());
        inspectPeriodView.setText("");
        jobLevelView.setText(jobLevelView.isEnabled() ? "" : jobLevelView.getText());
        promotionJobView.setText("");
        promotionDateView.setText("");
        promotionDepartmentView.setText("");
        promotionUnitView.setText("");
        promotionJobLevelView.setText("");
        salaryLevelView.setText("");
        salaryView.setText("");
        inspectSalaryLevelView.setText("");
        inspectSalaryView.setText("");
        formalSalaryLevelView.setText("");
        formalSalaryView.setText("");
        workExperienceView.setContent("");
        incentiveView.setContent("");
        resultView.setContent("");
    }
    
    @Override
    public boolean checkInfo() {
        if (TextUtils.isEmpty(eduView.getText())) {
            ToastUtils.show("请选择文化程度");
            return false;
        }
        
        if (TextUtils.isEmpty(birthdayView.getText())) {
            ToastUtils.show("请选择出生日期");
            return false;
        }
        
        if (TextUtils.isEmpty(inspectPeriodView.getText())) {
            ToastUtils.show("请选择考察期");
            return false;
        }
        
        if (TextUtils.isEmpty(jobLevelView.getText())) {
            ToastUtils.show("请选择现岗位级别");
            return false;
        }
        
        if (TextUtils.isEmpty(promotionJobView.getText())) {
            ToastUtils.show("请选择拟晋职位");
            return false;
        }
        
        if (TextUtils.isEmpty(promotionDateView.getText())) {
            ToastUtils.show("请选择晋职生效日期");
            return false;
        }
        
        if (TextUtils.isEmpty(promotionJobLevelView.getText())) {
            ToastUtils.show("请选择拟晋级别");
            return false;
        }
        if (TextUtils.isEmpty(salaryLevelView.getText())) {
            ToastUtils.show("请选择现薪资级别");
            return false;
        }
        
        if (TextUtils.isEmpty(inspectSalaryLevelView.getText())) {
            ToastUtils.show("请选择晋职考察期薪资级别");
            return false;
        }
        
        if (TextUtils.isEmpty(formalSalaryLevelView.getText())) {
            ToastUtils.show("请选择晋职转正薪资级别");
            return false;
        }
        
        if (TextUtils.isEmpty(workExperienceView.getContent())) {
            ToastUtils.show("请填写工作经历与工作业绩");
            return false;
        }
        
        if (TextUtils.isEmpty(incentiveView.getContent())) {
            ToastUtils.show("请填写近一年内受奖惩情况");
            return false;
        }
        
        if (TextUtils.isEmpty(resultView.getContent())) {
            ToastUtils.show("请填写综合考评成绩");
            return false;
        }
        
        // The form fails only when getImageSize() is under 2 and the annex list is empty. Example:
        // getImageSize() of 1 with no annex fails; 2, or any annex entry, passes.
        if (getImageSize() < 2 && CollectionUtils.isEmpty(annexView.getList())) {
            ToastUtils.show("请选择图片或附件");
            return false;
        }
        
        return true;
    }
    
    @Override
    public void setEmpExtraInfo(EmpInfoBean empInfo) {
        enterTimeView.setText(empInfo.getIndate());
        if (!TextUtils.isEmpty(empInfo.getBirthdate())) {
            birthdayView.setText(empInfo.getBirthdate());
            birthdayView.setSelectable(false);
        }
    }
    
    @Override
    public void submitSuccess() {
        hideLoading();
        ToastUtils.show("晋职申请提交成功");
        finish();
    }
    
    @Override
    public void submitFailed(String msg) {
        hideLoading();
        // An empty server message falls back to the generic failure text; the form stays open with
        // its entries.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("晋职申请提交失败");
        } else {
            ToastUtils.show(msg);
        }
    }
    
    @Override
    public void submitAffair() {
        RequestApplyPromotionBean applyPromotionBean = new RequestApplyPromotionBean();
        Oaapplyinfobean oaapplyinfobean = new Oaapplyinfobean();
        // The relation id is the current time in milliseconds, so each submit attempt sends a new
        // id.
        oaapplyinfobean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        oaapplyinfobean.setFaqiSource("app_yunhome_android_faqi");
        applyPromotionBean.setOaapplyinfo(oaapplyinfobean);
        
        RequestApplyPromotionBean.Ydhrjinzhibean ydhrjinzhibean = new RequestApplyPromotionBean.Ydhrjinzhibean();
        // Handler fields come from mEmpInfoBean, while the applicant id and name come straight
        // from PrefUtils. Each of mEmpInfoBean, selectedPost and the Desc fields read below must
        // be non-null, or building the request throws before anything is sent.
        ydhrjinzhibean.setHandlerid(mEmpInfoBean.getUserid()); // 操作人Id
        ydhrjinzhibean.setHandlername(mEmpInfoBean.getEmpname()); // 操作人姓名
        ydhrjinzhibean.setApplyuserid(PrefUtils.getEmpId());
        ydhrjinzhibean.setApplyusername(PrefUtils.getEmpName());
        ydhrjinzhibean.setApplicantdepartmentid(mEmpInfoBean.getOrgid());// 申请人部门(Dept ID)
        ydhrjinzhibean.setApplicantdepartment(mEmpInfoBean.getOrgfullname());// 申请人所在部门(Dept Name)
        ydhrjinzhibean.setCompany(mEmpInfoBean.getCompanyname());// 公司名称
        ydhrjinzhibean.setApplicantjobid(mEmpInfoBean.getPosition());// 申请人岗位编码
        ydhrjinzhibean.setApplicantjob(mEmpInfoBean.getPosiname());// 申请人岗位名称
        // selectedDate is the same value the date pickers open at; it is formatted here as the
        // apply date.
        ydhrjinzhibean.setApplicantdate(DateUtils.formatTimestamp(selectedDate));// 申请日期
        ydhrjinzhibean.setEmployeesex(mEmpInfoBean.getGender());// 员工性别
        
        // Text-backed fields such as the birthday, department, unit and salaries are sent as
        // displayed, while picker-backed fields send the DICTID of the stored Desc rather than the
        // shown name.
        ydhrjinzhibean.setEmployeebirthday(birthdayView.getText());// 出生日期
        ydhrjinzhibean.setCurrentposition(mEmpInfoBean.getPosiname());
        ydhrjinzhibean.setCurrentlevel(salaryRankDesc.getDICTID());
        ydhrjinzhibean.setPromotionposition(jobLevelDesc.getDICTID());
        ydhrjinzhibean.setPromotionlevel(formalRankDesc.getDICTID());
        ydhrjinzhibean.setEntrydate(mEmpInfoBean.getIndate());// 入公司时间
        ydhrjinzhibean.setEmployeeeducation(eduDesc.getDICTID());// 文化程度
        ydhrjinzhibean.setJobperformance(workExperienceView.getContent());// 工作经历与工作业绩
        ydhrjinzhibean.setRewardspunishment(incentiveView.getContent());// 近一年内受奖惩情况
        ydhrjinzhibean.setTotalscore(resultView.getContent());// 综合考核成绩
        ydhrjinzhibean.setAppfzrname(promotionDepartmentView.getText());// 所属部门
        ydhrjinzhibean.setAppfzrorgid(selectedPost.getOrgId());
        ydhrjinzhibean.setApporgtype(selectedPost.getOrgType());
        ydhrjinzhibean.setApplyrole(promotionUnitView.getText());// 所在班组(单位)
        ydhrjinzhibean.setYdsecuritylevel(mEmpInfoBean.getYdsecuritylevel());// 员工岗位级别编码
        ydhrjinzhibean.setDengji(salaryGradeDesc.getDICTID());// 现薪资等级
        ydhrjinzhibean.setNewdengji(formalGradeDesc.getDICTID());// 拟晋职薪资等级
        ydhrjinzhibean.setToapplicantjobid(selectedPost.getPostId());// 拟晋职岗位ID
        ydhrjinzhibean.setToapplicantjob(selectedPost.getPostName());// 拟晋职岗位名称
        ydhrjinzhibean.setNewpromotionposition(promotionJobLevelDesc.getDICTID());// 拟晋职级别
        ydhrjinzhibean.setSalary(salaryView.getText());// 现工资
        ydhrjinzhibean.setNewsalary(formalSalaryView.getText());// 晋职转正工资
        ydhrjinzhibean.setInspect(inspectPeriodDesc.getDICTID());// 考察期字典
        ydhrjinzhibean.setKcqxd(inspectGradeDesc.getDICTID());// 考察期薪等字典
        ydhrjinzhibean.setKcqxj(inspectRankDesc.getDICTID());// 考察期薪级字典
        ydhrjinzhibean.setKcqgz(inspectSalaryView.getText());// 考察期工资
        ydhrjinzhibean.setExecuteDate(promotionDateView.getText());// 执行日期
        ydhrjinzhibean.setEmployeecode(mEmpInfoBean.getUserid());// 员工编码
        
        applyPromotionBean.setYdhrjinzhi(ydhrjinzhibean);
        // Attachments collected by the base class go into the same request.
        applyPromotionBean.setFiles(getFiles());
        
        // The presenter sends the request, and the outcome comes back through submitSuccess or
        // submitFailed.
        presenter.submit(applyPromotionBean);
    }
}
