/*
 * Builds and submits a job-transfer application form whose fields come from three sources:
 * dictionary lists loaded by ChangeJobPresenter, the signed-in employee's profile, and a target
 * post picked on another screen and delivered back over EventBus. initData starts all the loads,
 * and getTypeGroupSuccess turns the returned map into SelectTypeGroup objects that pair display
 * names with dictionary entries. Each picker selection stores its list index as a view tag, so
 * submitAffair can map the choice back to a dictionary id. The two wage fields each take two picks
 * in a row, a class and then an inner grade, after which the presenter returns a salary through
 * setSalary. checkInfo reports the first empty required field, submitAffair assembles the request
 * with cross-field wage checks, and the presenter answers through submitSuccess or submitFailed.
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
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.InputItemView;
import com.prisalin.yunshome.common.ui.widgets.NormalItemView;
import com.prisalin.yunshome.common.ui.widgets.SelectItemView;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.Oaapplyinfobean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.RequestApplyChangeJobBean;
import com.prisalin.yunshome.todo.bean.SelectTypeGroup;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.presenter.ChangeJobPresenter;
import com.prisalin.yunshome.todo.util.TypeUtils;
import com.prisalin.yunshome.todo.view.ApplyView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 转岗申请表单
 */
@Instrumented
public class ApplyChangeJobActivity extends BaseApplyActivity<ChangeJobPresenter> implements View.OnClickListener, ApplyView {
    private SelectItemView educationView;
    private SelectItemView changingTimeView;
    private SelectItemView changingTypeView;
    private SelectItemView birthdayView;
    private SelectItemView validateTimeView;
    private SelectItemView inspectWageView;
    private SelectItemView stuffWageView;
    private SelectItemView departmentLevelView;
    private SelectItemView toJobView;
    private NormalItemView toDepartmentView;
    private NormalItemView averageGradeView;
    private NormalItemView inspectWageNormalView;
    private NormalItemView stuffWageNormalView;
    private TextView arriveTimeView;
    private TextView jobValueView;
    private TextView departmentValueView;
    private InputItemView summaryInputView;
    private InputItemView thoughtInputView;
    private SelectItemView jobTypeView;

    private SelectTypeGroup educationGroup;
    private SelectTypeGroup changingTimeGroup;
    private SelectTypeGroup changingTypeGroup;
    private SelectTypeGroup wageClassGroup;
    private SelectTypeGroup wageInnerGroup;
    private SelectTypeGroup securityLevelGroup;
    private SelectTypeGroup postTypeGroup;

    /**
     * Rebuilt on every showPicker call; the custom confirm button's listener reads this field, so
     * it always refers to the picker currently on screen.
     */
    private OptionsPickerView pickerView;
    /**
     * True when TypeUtils.isTypeOne matches the employee type; then the four wage views are
     * hidden, and both checkInfo and submitAffair skip every wage field.
     */
    private boolean skipWage;
    /**
     * Name of the wage class chosen in the first of the two inspection-wage picks; it prefixes the
     * inner grade in the displayed text, e.g. class label plus a space plus grade label.
     */
    private String inspectWageLabel = "";
    private String stuffWageLabel = "";
    /**
     * Set by onClick before the inspection-wage picker opens and cleared after the first pick, so
     * getOptionList and onOptionSelected can tell whether the class list or the inner-grade list
     * is showing.
     */
    private boolean selectingInspectWage;
    private boolean selectingStuffWage;
    /**
     * Index into wageClassGroup from the first pick, held until the second pick writes it into the
     * view's wage_class tag.
     */
    private int inspectWageClass;
    private int stuffWageClass;

    /**
     * 目标岗位信息
     */
    PostBean.PostItemBean selectedPost;

    /**
     * Opens the form with a plain Intent and no extras; everything it shows is loaded later in
     * initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyChangeJobActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_job_change;
    }

    /**
     * Unregisters from EventBus; this pairs with the register call in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the post chosen on SelectPostActivity. The post is accepted only when its org id
     * equals the signed-in org id from PrefUtils; otherwise a toast sends the user back to choose
     * again. An accepted post is stored before presenter.checkPosition runs, because the two
     * result callbacks below read or clear selectedPost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.code == R.id.select_post) {
            LogDispatcher.error("Event", "orgId : " + PrefUtils.getOrgId() + " choose orgId : " + ((PostBean.PostItemBean) event.data).getOrgId());
            if (PrefUtils.getOrgId().equals(((PostBean.PostItemBean) event.data).getOrgId())) {
                selectedPost = (PostBean.PostItemBean) event.data;
                presenter.checkPosition(selectedPost.getPostId());
            } else {
                ToastUtils.show("您选择的岗位不在转岗范围内，请重新选择或走调动流程");
            }
        }
    }

    /**
     * Called by the presenter when the stored post passes its check; only then do the target job
     * and department fields show the post, which checkInfo later requires.
     */
    @Override
    public void checkPositionSuccess() {
        toJobView.setText(selectedPost.getPostName());
        toDepartmentView.setText(selectedPost.getOrgName());
    }

    /**
     * Drops the stored post and clears both fields, so checkInfo blocks submission until a valid
     * post is chosen again.
     */
    @Override
    public void checkPositionFailed() {
        selectedPost = null;
        toJobView.setText("");
        toDepartmentView.setText("");
    }

    /**
     * Looks up every form view and routes its clicks to onClick. The title bar's back click also
     * arrives here and is matched against fl_common_title_back.
     */
    @Override
    public void initApplyView() {
        educationView = ViewFinder.find(this, R.id.education_degree);
        changingTimeView = ViewFinder.find(this, R.id.changing_time);
        changingTypeView = ViewFinder.find(this, R.id.changing_type);
        validateTimeView = ViewFinder.find(this, R.id.validate_time);
        inspectWageView = ViewFinder.find(this, R.id.inspect_wage);
        stuffWageView = ViewFinder.find(this, R.id.stuff_wage);
        departmentLevelView = ViewFinder.find(this, R.id.department_level);
        toDepartmentView = ViewFinder.find(this, R.id.to_department);
        averageGradeView = ViewFinder.find(this, R.id.average_grade);
        inspectWageNormalView = ViewFinder.find(this, R.id.inspect_wage_normal);
        stuffWageNormalView = ViewFinder.find(this, R.id.stuff_wage_normal);
        toJobView = ViewFinder.find(this, R.id.to_job);
        birthdayView = ViewFinder.find(this, R.id.birthday);
        summaryInputView = ViewFinder.find(this, R.id.summary_input_view);
        thoughtInputView = ViewFinder.find(this, R.id.thought_input_view);
        arriveTimeView = ViewFinder.find(this, R.id.arrive_time_value);
        jobValueView = ViewFinder.find(this, R.id.job_value);
        departmentValueView = ViewFinder.find(this, R.id.department_value);
        jobTypeView = ViewFinder.find(this, R.id.siv_job_type);
        jobTypeView.setOnClickListener(this);
        ViewFinder.find(this, R.id.education_degree).setOnClickListener(this);
        ViewFinder.find(this, R.id.birthday).setOnClickListener(this);
        ViewFinder.find(this, R.id.validate_time).setOnClickListener(this);
        ViewFinder.find(this, R.id.changing_time).setOnClickListener(this);
        ViewFinder.find(this, R.id.changing_type).setOnClickListener(this);
        ViewFinder.find(this, R.id.inspect_wage).setOnClickListener(this);
        ViewFinder.find(this, R.id.stuff_wage).setOnClickListener(this);
        ViewFinder.find(this, R.id.to_job).setOnClickListener(this);
        ViewFinder.find(this, R.id.department_level).setOnClickListener(this);
        ViewFinder.find(this, R.id.to_department).setOnClickListener(this);
        CommonTitleBar titleBar = ViewFinder.find(this, R.id.ctb_apply_rewards_punishments);
        titleBar.setOnBackClickListener(this);
    }

    /**
     * Registers on EventBus before anything else so the post-selection event can be received. The
     * presenter is created before any of its load calls. The profile cached in PrefUtils is used
     * directly when present; otherwise it is fetched, and setEmpInfo is expected to run when it
     * arrives. The dictionary request names all seven type codes that getTypeGroupSuccess later
     * looks up in the returned map.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        presenter = new ChangeJobPresenter(this);
        presenter.loadCurrentDate();
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.reorientation.zhuangang");
        presenter.checkJobType(PrefUtils.getEmpId(), PrefUtils.getOrgId());
        mEmpInfoBean = PrefUtils.getEmpInfo();
        if (mEmpInfoBean != null) {
            setEmpInfo(mEmpInfoBean);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }
        presenter.loadDictTypes("ABF_EDUCATION,YD_HR_REORIENTATIONKCQ,YD_HR_REORIENTATION,ABF_HR_XINDENG,ABF_HR_XINJI,ABF_SECURITYLEVEL,ABF_POSTTYPE");
    }

    /**
     * Hides the keyboard, then builds a fresh bottom-sheet picker whose rows come from
     * getOptionList(id). The selection listener hands back only the first-column index.
     * postTypeGroup is assigned last in getTypeGroupSuccess, so once it is non-null every other
     * group used here has been built too.
     */
    private void showPicker(final int id) {
        hideKeyboard();
        // The option lists exist only once the dictionary load has returned.
        if (postTypeGroup == null) {
            return;
        }
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                onOptionSelected(id, options1);
            }
        })
                .setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Custom confirm button: it dismisses the picker and then calls
                        // returnData, which fires onOptionsSelect with the current index.
                        ViewFinder.findChild(v, R.id.tv_affair_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, ApplyChangeJobActivity.class);
                                pickerView.dismiss();
                                pickerView.returnData();
                                MethodInfo.onClickEventEnd();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                })
                .isDialog(false).setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2.0f).setItemVisibleCount(7)
                .setOutSideCancelable(true).build();
        // The list is read at build time, so the wage flags must be set before this call for the
        // correct list to appear.
        pickerView.setPicker(getOptionList(id));

        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pickerView.show();
    }

    /**
     * Maps a clicked view id to the display names of its dictionary group. The inspection and
     * staff wage ids return the class list during the first pick and the inner-grade list during
     * the second. An unknown id gets an empty list.
     */
    private List<String> getOptionList(int id) {
        if (id == R.id.education_degree) {
            return educationGroup.getStringList();
        } else if (id == R.id.changing_time) {
            return changingTimeGroup.getStringList();
        } else if (id == R.id.changing_type) {
            return changingTypeGroup.getStringList();
        } else if (id == R.id.department_level) {
            return securityLevelGroup.getStringList();
        } else if (id == R.id.inspect_wage) {
            if (selectingInspectWage) {
                return wageClassGroup.getStringList();
            } else {
                return wageInnerGroup.getStringList();
            }
        } else if (id == R.id.stuff_wage) {
            if (selectingStuffWage) {
                return wageClassGroup.getStringList();
            } else {
                return wageInnerGroup.getStringList();
            }
        } else if (id == R.id.siv_job_type) {
            return postTypeGroup.getStringList();
        }
        return new ArrayList<>();
    }

    /**
     * Re-reads the same list the picker was given and ignores an empty list or an out-of-range
     * index. For single-pick fields, the chosen name becomes the text and the index becomes the
     * plain tag. getTypeGroupSuccess also calls this method to preselect values from the profile.
     */
    private void onOptionSelected(int id, int index) {
        List<String> list = getOptionList(id);
        if (CollectionUtils.isEmpty(list) || index >= list.size()) {
            return;
        }
        String value = list.get(index);
        if (id == R.id.education_degree) {
            educationView.setText(value);
            educationView.setTag(index);
        } else if (id == R.id.changing_time) {
            changingTimeView.setText(value);
            changingTimeView.setTag(index);
        } else if (id == R.id.changing_type) {
            changingTypeView.setText(value);
            changingTypeView.setTag(index);
        } else if (id == R.id.department_level) {
            departmentLevelView.setText(value);
            departmentLevelView.setTag(index);
        } else if (id == R.id.inspect_wage) {
            if (selectingInspectWage) {
                // First of two picks: the chosen wage class index is kept in inspectWageClass and
                // its label in inspectWageLabel, then the flag is cleared and the picker reopens on
                // the same id, so getOptionList now serves the inner-grade list.
                inspectWageClass = index;
                inspectWageLabel = value;
                selectingInspectWage = false;
                showPicker(id);
            } else {
                // Second pick: the view stores both indices under separate tag keys. The presenter
                // is asked for the salary of the class and grade dictionary ids, with 1 marking
                // the inspection row; setSalary routes the result back.
                inspectWageView.setText(inspectWageLabel + " " + value);
                inspectWageView.setTag(R.id.wage_inner_class, index);
                inspectWageView.setTag(R.id.wage_class, inspectWageClass);
                presenter.loadSalaryForLevel(wageClassGroup.getDescList().get((int) inspectWageView.getTag(R.id.wage_class)).getDICTID(),
                        wageInnerGroup.getDescList().get(index).getDICTID(), 1);
            }
        } else if (id == R.id.stuff_wage) {
            // Same two-step flow as the inspection wage, using the staff-wage flag, label and
            // class index; the salary request passes 2, so setSalary fills the staff salary field.
            if (selectingStuffWage) {
                stuffWageClass = index;
                stuffWageLabel = value;
                selectingStuffWage = false;
                showPicker(id);
            } else {
                stuffWageView.setText(stuffWageLabel + " " + value);
                stuffWageView.setTag(R.id.wage_inner_class, index);
                stuffWageView.setTag(R.id.wage_class, stuffWageClass);
                presenter.loadSalaryForLevel(wageClassGroup.getDescList().get((int) stuffWageView.getTag(R.id.wage_class)).getDICTID(),
                        wageInnerGroup.getDescList().get(index).getDICTID(), 2);
            }
        } else if (id == R.id.siv_job_type) {
            jobTypeView.setText(value);
            jobTypeView.setTag(index);
        }
    }

    /**
     * After the base class handles the profile, this hides all four wage views for employees
     * matched by TypeUtils.isTypeOne. It shows the profile birthdate and makes it unselectable
     * when one exists; otherwise the user picks it with the date picker.
     */
    @Override
    public void setEmpInfo(EmpInfoBean empInfo) {
        super.setEmpInfo(empInfo);
        skipWage = TypeUtils.isTypeOne(empInfo.getEmpType());
        if (skipWage) {
            inspectWageView.setVisibility(View.GONE);
            inspectWageNormalView.setVisibility(View.GONE);
            stuffWageView.setVisibility(View.GONE);
            stuffWageNormalView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(empInfo.getBirthdate())) {
            birthdayView.setText(empInfo.getBirthdate());
            birthdayView.setSelectable(false);
        }
    }

    /**
     * Any value of from other than 1 goes to the staff salary field, matching the 1 and 2 passed
     * by onOptionSelected.
     */
    @Override
    public void setSalary(String salary, int from) {
        if (from == 1) {
            inspectWageNormalView.setText(salary);
        } else {
            stuffWageNormalView.setText(salary);
        }
    }

    /**
     * Opens the date dialog at selectedDate, a millisecond value kept by the base class. The
     * chosen date is formatted with DateUtils.formatDateTime, and only the text before the first
     * space is kept, so the field holds a date with no time part.
     */
    private void showDatePicker(final int id) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(selectedDate));
        DatePickerUtil.showTimeDialog(this, null, null, calendar, false,
                0, new DatePickerUtil.DateSelectListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        String[] time = DateUtils.formatDateTime(date).split(" ");
                        if (id == R.id.birthday) {
                            birthdayView.setText(time[0]);
                        } else if (id == R.id.validate_time) {
                            validateTimeView.setText(time[0]);
                        }
                    }
                });
    }

    /**
     * A click that ClickFilter treats as too fast still closes the tracking calls before
     * returning, keeping enter and end paired. super.onClick runs first so the base class can
     * handle views it owns. Both wage ids set their first-pick flag before showPicker, so the
     * picker opens on the class list.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ApplyChangeJobActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.inspect_wage) {
            selectingInspectWage = true;
            showPicker(id);
        } else if (id == R.id.stuff_wage) {
            selectingStuffWage = true;
            showPicker(id);
        } else if (id == R.id.to_department) {
            // The department comes only from the chosen post, so tapping it just points the user
            // to the job field.
            ToastUtils.show("请点击转入岗位");
        } else if (id == R.id.to_job) {
            SelectPostActivity.start(this, null, ApplyChangeJobActivity.class);
        } else if (id == R.id.department_level) {
            showPicker(id);
        } else if (id == R.id.education_degree) {
            showPicker(id);
        } else if (id == R.id.changing_time) {
            showPicker(id);
        } else if (id == R.id.changing_type) {
            showPicker(id);
        } else if (id == R.id.birthday) {
            showDatePicker(id);
        } else if (id == R.id.validate_time) {
            showDatePicker(id);
        } else if (id == R.id.siv_job_type) {
            showPicker(id);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks the fields in on-screen order and stops at the first empty one with its own toast.
     * The four wage checks apply only when skipWage is false. Text checks do not verify the index
     * tags that submitAffair casts, so those tags are filled only through onOptionSelected.
     */
    @Override
    public boolean checkInfo() {
        if (TextUtils.isEmpty(educationView.getText())) {
            ToastUtils.show("请选择文化程度");
            return false;
        }

        if (TextUtils.isEmpty(birthdayView.getText())) {
            ToastUtils.show("请填写出生日期");
            return false;
        }

        if (TextUtils.isEmpty(changingTimeView.getText())) {
            ToastUtils.show("请选择转岗考察期");
            return false;
        }

        if (TextUtils.isEmpty(changingTypeView.getText())) {
            ToastUtils.show("请选择转岗类型");
            return false;
        }

        if (TextUtils.isEmpty(validateTimeView.getText())) {
            ToastUtils.show("请选择转岗生效日期");
            return false;
        }

        if (TextUtils.isEmpty(toDepartmentView.getText())) {
            ToastUtils.show("请填写转入部门");
            return false;
        }

        if (TextUtils.isEmpty(averageGradeView.getText())) {
            ToastUtils.show("请填写三个月平均考核成绩");
            return false;
        }

        if (TextUtils.isEmpty(toJobView.getText())) {
            ToastUtils.show("请选择转入岗位");
            return false;
        }

        if (!skipWage && TextUtils.isEmpty(inspectWageView.getText())) {
            ToastUtils.show("请选择考察期待遇");
            return false;
        }

        if (!skipWage && TextUtils.isEmpty(inspectWageNormalView.getText())) {
            ToastUtils.show("请填写考察期工资");
            return false;
        }

        if (!skipWage && TextUtils.isEmpty(stuffWageView.getText())) {
            ToastUtils.show("请选择转正待遇");
            return false;
        }

        if (!skipWage && TextUtils.isEmpty(stuffWageNormalView.getText())) {
            ToastUtils.show("请填写转正工资");
            return false;
        }

        if (TextUtils.isEmpty(departmentLevelView.getText())) {
            ToastUtils.show("请选择职级");
            return false;
        }

        if (TextUtils.isEmpty(summaryInputView.getContent())) {
            ToastUtils.show("请填写个人工作总结");
            return false;
        }

        if (TextUtils.isEmpty(thoughtInputView.getContent())) {
            ToastUtils.show("请填写新岗位工作思路");
            return false;
        }
        return true;
    }

    /**
     * Clears every field, including the salary views the presenter filled. Tags and selectedPost
     * are left as they are.
     */
    @Override
    public void resetAll() {
        // A field locked to the profile's value keeps it.
        educationView.setText(educationView.isEnabled() ? "" : educationView.getText());
        changingTimeView.setText("");
        changingTypeView.setText("");
        birthdayView.setText(birthdayView.isEnabled() ? "" : birthdayView.getText());
        validateTimeView.setText("");
        inspectWageView.setText("");
        stuffWageView.setText("");
        departmentLevelView.setText(departmentLevelView.isEnabled() ? "" : departmentLevelView.getText());
        toJobView.setText("");
        toDepartmentView.setText("");
        averageGradeView.setText("");
        inspectWageNormalView.setText("");
        stuffWageNormalView.setText("");
        summaryInputView.setContent("");
        thoughtInputView.setContent("");
        jobTypeView.setText("");
    }

    /**
     * Loading is shown through the shared PermissionDialogHelper, and the submit result callbacks
     * and the validation returns in submitAffair close it again.
     */
    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Closing the screen after success means no later reset is needed.
     */
    @Override
    public void submitSuccess() {
        hideLoading();
        ToastUtils.show("转岗申请提交成功");
        finish();
    }

    /**
     * An empty server message falls back to a generic failure toast.
     */
    @Override
    public void submitFailed(String msg) {
        hideLoading();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("转岗申请提交失败");
        } else {
            ToastUtils.show(msg);
        }
    }

    /**
     * Builds the request from the cached profile, the form texts, selectedPost and the dictionary
     * ids found by casting each view's tag back to a list index. It needs mEmpInfoBean,
     * selectedPost and every tag set, otherwise the reads throw. The relation id is the current
     * time in milliseconds as a string.
     */
    @Override
    public void submitAffair() {
        RequestApplyChangeJobBean applyChangeJobBean = new RequestApplyChangeJobBean();
        Oaapplyinfobean baseInfoBean = new Oaapplyinfobean();
        baseInfoBean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        baseInfoBean.setFaqiSource("app_yunhome_android_faqi");
        applyChangeJobBean.setOaapplyinfo(baseInfoBean);
        RequestApplyChangeJobBean.YdHrZhuangangBean ydHrZhuangang = new RequestApplyChangeJobBean.YdHrZhuangangBean();
        ydHrZhuangang.setHandlerid(mEmpInfoBean.getUserid());
        ydHrZhuangang.setHandlername(mEmpInfoBean.getEmpname());
        ydHrZhuangang.setApplyuserid(mEmpInfoBean.getUserid());
        ydHrZhuangang.setApplyusername(mEmpInfoBean.getEmpname());
        ydHrZhuangang.setApplicantdepartmentid(mEmpInfoBean.getOrgid());
        ydHrZhuangang.setApplicantdepartment(mEmpInfoBean.getOrgfullname());
        ydHrZhuangang.setCompany(mEmpInfoBean.getCompanyname());
        ydHrZhuangang.setApplicantjobid(mEmpInfoBean.getPosition());
        ydHrZhuangang.setApplicantjob(mEmpInfoBean.getPosiname());
        ydHrZhuangang.setApplicantdate(DateUtils.formatTimestamp(selectedDate));
        ydHrZhuangang.setProfessional(mEmpInfoBean.getProfessional());
        ydHrZhuangang.setEmployeecode(mEmpInfoBean.getUserid());
        ydHrZhuangang.setEmployeebirthday(birthdayView.getText());
        ydHrZhuangang.setEmployeeeducation(educationGroup.getDescList().get((int) educationView.getTag()).getDICTID());
        // This second setProfessional call replaces the profile value set a few lines above with
        // the text shown in jobValueView.
        ydHrZhuangang.setProfessional(jobValueView.getText().toString());
        ydHrZhuangang.setPositivejobid(selectedPost.getPostId());
        ydHrZhuangang.setPositivejob(selectedPost.getPostName());
        ydHrZhuangang.setPositivedepartmentid(selectedPost.getOrgId());
        ydHrZhuangang.setPositivedepartment(selectedPost.getOrgName());
        ydHrZhuangang.setWorksummary(summaryInputView.getContent());
        ydHrZhuangang.setWorkingideas(thoughtInputView.getContent());
        ydHrZhuangang.setTotalscore(averageGradeView.getText());
        ydHrZhuangang.setReorientationvalidate(validateTimeView.getText());
        ydHrZhuangang.setReorientationinspectdate(changingTimeGroup.getDescList().get((int) changingTimeView.getTag()).getDICTID());
        ydHrZhuangang.setReorientationtype(changingTypeGroup.getDescList().get((int) changingTypeView.getTag()).getDICTID());
        ydHrZhuangang.setYdsecuritylevel("");

        // Wage fields are sent only for employees who see them. Class ids come from the wage_class
        // tag and grade ids from the wage_inner_class tag of each view.
        if (!skipWage) {
            ydHrZhuangang.setKcqxinji(wageInnerGroup.getDescList().get((int) inspectWageView.getTag(R.id.wage_inner_class)).getDICTID());
            ydHrZhuangang.setZzxinji(wageInnerGroup.getDescList().get((int) stuffWageView.getTag(R.id.wage_inner_class)).getDICTID());
            ydHrZhuangang.setZzdaiyu(stuffWageNormalView.getText());
            ydHrZhuangang.setKcqdaiyu(inspectWageNormalView.getText());
            ydHrZhuangang.setInspectdatesalary(wageClassGroup.getDescList().get((int) inspectWageView.getTag(R.id.wage_class)).getDICTID());
            ydHrZhuangang.setRegularizationsalary(wageClassGroup.getDescList().get((int) stuffWageView.getTag(R.id.wage_class)).getDICTID());
            // Blocks an inspection salary above the regular salary, e.g. 5000 against 4500 shows a
            // toast and returns without submitting. If either text does not parse as a number, the
            // exception is swallowed and this check is skipped.
            try {
                double kcqdaiyu = Double.parseDouble(ydHrZhuangang.getKcqdaiyu());
                double zzdaiyu = Double.parseDouble(ydHrZhuangang.getZzdaiyu());
                if (kcqdaiyu > zzdaiyu) {
                    ToastUtils.show("考察期工资不能大于转正工资");
                    hideLoading();
                    return;
                }
            } catch (Exception ignore) {
            }
            // When the inspection-period dictionary id is "0", both the class ids and the grade
            // ids of the two wage rows must match; otherwise submission stops with a toast.
            if ("0".equals(ydHrZhuangang.getReorientationinspectdate())) {
                if (!ydHrZhuangang.getInspectdatesalary().equals(ydHrZhuangang.getRegularizationsalary())  ||
                        !ydHrZhuangang.getKcqxinji().equals(ydHrZhuangang.getZzxinji())) {
                    ToastUtils.show("无考察期时，考察期薪等薪级必须和转正后薪等薪级一致！");
                    hideLoading();
                    return;
                }
            }
        }
        // 入司时间
        ydHrZhuangang.setEntrydate(arriveTimeView.getText().toString());
        // Uses the plain tag set either by the user's pick or by the profile preselection in
        // getTypeGroupSuccess.
        ydHrZhuangang.setXingzhengLevel(securityLevelGroup.getDescList().get((int) departmentLevelView.getTag()).getDICTID());

        // The post class is sent only after showJobTypeView has made the selector visible and the
        // user has picked a value; otherwise it is left unset.
        if (jobTypeView.getVisibility() == View.VISIBLE && jobTypeView.getTag() != null) {
            ydHrZhuangang.setPostClass(postTypeGroup.getDescList().get((int) jobTypeView.getTag()).getDICTID());
        }
        applyChangeJobBean.setYdHrZhuangang(ydHrZhuangang);
        applyChangeJobBean.setFiles(getFiles());
        presenter.submit(applyChangeJobBean);
    }

    /**
     * Shows "--" when the profile has no group name. Only the text before the first space of the
     * entry date is shown, and the entry-date field read by submitAffair comes from it.
     */
    @Override
    public void setEmpExtraInfo(EmpInfoBean empInfo) {
        jobValueView.setText(TextUtils.isEmpty(empInfo.getEmpgroupname()) ? "--" : empInfo.getEmpgroupname());
        arriveTimeView.setText(empInfo.getIndate().split(" ")[0]);
        departmentValueView.setText(empInfo.getPosiname());
    }

    /**
     * Builds each group from the returned map. A group must be assigned before its preselection
     * loop, because onOptionSelected reads its list through getOptionList. When the profile's
     * education or duties id equals a dictionary id, that entry is selected as if picked and the
     * view is made unselectable. The loops do not stop at a match, so a later duplicate id would
     * win.
     */
    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        educationGroup = buildTypeGroup("ABF_EDUCATION", typeDescList);
        if (CollectionUtils.isNotEmpty(educationGroup.getDescList())) {
            List<TypeGroupDesc.Desc> descList = educationGroup.getDescList();
            if (PrefUtils.getEmpInfo() != null && !TextUtils.isEmpty(PrefUtils.getEmpInfo().getYdEducation())) {
                String ydEducation = PrefUtils.getEmpInfo().getYdEducation();
                for (int i = 0; i < descList.size(); i++) {
                    if (ydEducation.equals(descList.get(i).getDICTID())) {
                        onOptionSelected(R.id.education_degree, i);
                        educationView.setSelectable(false);
                    }
                }
            }
        }
        changingTimeGroup = buildTypeGroup("YD_HR_REORIENTATIONKCQ", typeDescList);
        changingTypeGroup = buildTypeGroup("YD_HR_REORIENTATION", typeDescList);
        wageClassGroup = buildTypeGroup("ABF_HR_XINDENG", typeDescList);
        wageInnerGroup = buildTypeGroup("ABF_HR_XINJI", typeDescList);
        securityLevelGroup = buildTypeGroup("ABF_SECURITYLEVEL", typeDescList);
        if (CollectionUtils.isNotEmpty(securityLevelGroup.getDescList())) {
            List<TypeGroupDesc.Desc> descList = securityLevelGroup.getDescList();
            if (PrefUtils.getEmpInfo() != null && !TextUtils.isEmpty(PrefUtils.getEmpInfo().getYdDuties())) {
                String ydAdmin = PrefUtils.getEmpInfo().getYdDuties();
                for (int i = 0; i < descList.size(); i++) {
                    if (ydAdmin.equals(descList.get(i).getDICTID())) {
                        onOptionSelected(R.id.department_level, i);
                        departmentLevelView.setSelectable(false);
                    }
                }
            }
        }
        postTypeGroup = buildTypeGroup("ABF_POSTTYPE", typeDescList);
    }

    /**
     * Copies the dictionary names into a parallel string list so picker index i matches descList
     * index i. A type missing from the map gets an empty string list, and its desc list is left
     * unset.
     */
    private SelectTypeGroup buildTypeGroup(String type, Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        List<TypeGroupDesc.Desc> descList = typeDescList.get(type);
        SelectTypeGroup selectTypeGroup = new SelectTypeGroup();
        List<String> stringList = new ArrayList<>();
        if (descList != null) {
            selectTypeGroup.setDescList(descList);
            for (TypeGroupDesc.Desc desc : descList) {
                stringList.add(desc.getDICTNAME());
            }
            selectTypeGroup.setStringList(stringList);
        } else {
            selectTypeGroup.setStringList(new ArrayList<String>());
        }
        return selectTypeGroup;
    }

    /**
     * The only place the post-type selector becomes visible; submitAffair reads that visibility
     * before sending a post class.
     */
    @Override
    public void showJobTypeView() {
        jobTypeView.setVisibility(View.VISIBLE);
    }
}
