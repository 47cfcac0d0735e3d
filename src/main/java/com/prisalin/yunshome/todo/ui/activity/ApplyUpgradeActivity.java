/*
 * Runs the promotion application form: it shows the employee's profile, lets the user pick
 * dictionary options and salary levels, validates the inputs and builds the request that the
 * presenter submits. initData registers for EventBus, creates the presenter and asks it for the
 * current date, the process description, the employee profile (when none is cached) and six
 * dictionary groups. getTypeGroupSuccess fills the option lists that every picker reads. Each
 * picker choice stores a Desc field and sets the matching view's text. checkInfo tests only those
 * texts, while submitAffair reads the Desc fields, the texts and the profile. Most remaining
 * ApplyView callbacks forward to ProcessViewHelper.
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
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.InputItemView;
import com.prisalin.yunshome.common.ui.widgets.NormalItemView;
import com.prisalin.yunshome.common.ui.widgets.SelectItemView;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.Oaapplyinfobean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.RequestApplyUpgradeBean;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc.Desc;
import com.prisalin.yunshome.todo.presenter.ApplyUpgradePresenter;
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
 * The presenter talks back through the ApplyView methods below, and this activity handles clicks
 * for every selectable row and for the title bar's back button.
 */
public class ApplyUpgradeActivity extends BaseApplyActivity<ApplyUpgradePresenter>
        implements View.OnClickListener, ApplyView {

    /**
     * These tags mark which salary lookup a reply belongs to. showPicker passes one to
     * loadSalaryForLevel, and setSalary uses the same value to choose one of three salary views,
     * so the three values must stay distinct.
     */
    public static final int FROM_NOW = 1;
    public static final int FROM_INSPECT_PERIOD = 2;
    public static final int FROM_FORMAL = 3;

    private CommonTitleBar titleBar;

    //当前员工信息
    private TextView enterTimeView;     //入职时间
    private TextView jobView;           //岗位
    private SelectItemView eduView;             //文化程度
    private SelectItemView birthdayView;        //出生日期
    private SelectItemView inspectPeriodView;   //考察期

    private SelectItemView jobLevelView;        //现岗位级别
    private SelectItemView upgradeProLevelView; //拟晋专业级别
    private SelectItemView ifChangePostView;    //是否变动岗位
    private SelectItemView upgradeDateView;     //晋职生效日期

    private SelectItemView salaryLevelView;             //现薪资级别
    private NormalItemView salaryView;                  //薪资
    private SelectItemView inspectPeriodSalaryLevelView;//晋级考察期薪资级别
    private NormalItemView inspectPeriodSalaryView;     //考察期薪资
    private SelectItemView formalSalaryLevelView;       //晋级转正薪资级别
    private NormalItemView formalSalaryView;            //转正薪资

    //工作业绩
    private NormalItemView satisfactionView;    //360满意评价
    private NormalItemView scoreView;           //综合绩效成绩
    private InputItemView workExperienceView;   //工作经历与工作业绩
    private InputItemView incentiveView;        //加减分项

    private SelectItemView upgradePostView;

    //选择的某一额薪资级别(当前、考察期、转正)
    private Desc currentXindengDesc;
    /**
     * Each Xindeng/Xinji pair is set together by one two-column salary picker. submitAffair reads
     * the DICTID of all six without a null check, so each of the three salary levels must be
     * picked first.
     */
    private Desc currentXinjiDesc;
    private Desc inspectXindengDesc;
    private Desc inspectXinjiDesc;
    private Desc formalXindengDesc;
    private Desc formalXinjiDesc;

    /**
     * This is set in onEvent before the presenter checks it. It is cleared when the check fails,
     * when the user answers that the post does not change, and in resetAll.
     */
    private PostBean.PostItemBean selectedPost;

    //选择的各种类型
    private Desc educationDesc;
    /**
     * selectOption sets these, or getTypeGroupSuccess sets them through selectOption when the
     * profile presets a value. submitAffair reads their DICTIDs.
     */
    private Desc jobLevelDesc;
    private Desc inspectPeriodDesc;
    private Desc upgradeProLevelDesc;
    private Desc diaodongDesc;

    /**
     * 各种option的集合
     */
    private List<Desc> educationList = new ArrayList<>();
    /**
     * getTypeGroupSuccess appends to these lists with addAll, and this class never clears them.
     * The pickers show whatever the lists hold when they open.
     */
    private List<Desc> xindengList = new ArrayList<>();
    private List<Desc> xinjiList = new ArrayList<>();
    private List<Desc> securityLevelList = new ArrayList<>();
    private List<Desc> diaodongList = new ArrayList<>();
    private List<Desc> reorientationList = new ArrayList<>();

    /**
     * Starts the form with no extras, so all of its data comes from the calls in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyUpgradeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so this activity gets no post-selection events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and handles only events whose type is R.id.select_post. The data is
     * cast to PostItemBean and stored first, because checkPositionSuccess and checkPositionFailed
     * act on the stored post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.type == R.id.select_post) {
            selectedPost = (PostBean.PostItemBean) event.data;
            presenter.checkPosition(selectedPost.getPostId());
        }
    }

    @Override
    public void checkPositionSuccess() {
        // The post name appears only after the presenter accepts the position, so a rejected post
        // never shows in the form.
        upgradePostView.setText(selectedPost.getPostName());
    }

    @Override
    public void checkPositionFailed() {
        // With no post stored, checkInfo blocks submission for as long as the post row is visible.
        selectedPost = null;
        upgradePostView.setText("");
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_upgrade;
    }

    @Override
    public void initApplyView() {
        // Only the SelectItemView rows are given this activity as a click listener. The
        // NormalItemView and InputItemView fields receive no click listener here.
        enterTimeView = ViewFinder.find(this, R.id.tv_enter_time);
        jobView = ViewFinder.find(this, R.id.tv_job);
        eduView = ViewFinder.find(this, R.id.siv_edu);
        eduView.setOnClickListener(this);
        birthdayView = ViewFinder.find(this, R.id.siv_birthday);
        birthdayView.setOnClickListener(this);
        inspectPeriodView = ViewFinder.find(this, R.id.siv_inspect_period);
        inspectPeriodView.setOnClickListener(this);

        jobLevelView = ViewFinder.find(this, R.id.siv_job_level);
        jobLevelView.setOnClickListener(this);
        upgradeProLevelView = ViewFinder.find(this, R.id.siv_upgrade_pro_level);
        upgradeProLevelView.setOnClickListener(this);
        ifChangePostView = ViewFinder.find(this, R.id.siv_if_change_post);
        ifChangePostView.setOnClickListener(this);
        upgradeDateView = ViewFinder.find(this, R.id.siv_upgrade_date);
        upgradeDateView.setOnClickListener(this);

        salaryLevelView = ViewFinder.find(this, R.id.siv_salary_level);
        salaryLevelView.setOnClickListener(this);
        salaryView = ViewFinder.find(this, R.id.niv_salary);
        inspectPeriodSalaryLevelView = ViewFinder.find(this, R.id.siv_inspect_period_salary_level);
        inspectPeriodSalaryLevelView.setOnClickListener(this);
        inspectPeriodSalaryView = ViewFinder.find(this, R.id.niv_inspect_period_salary);
        formalSalaryLevelView = ViewFinder.find(this, R.id.siv_formal_salary_level);
        formalSalaryLevelView.setOnClickListener(this);
        formalSalaryView = ViewFinder.find(this, R.id.niv_formal_salary);

        satisfactionView = ViewFinder.find(this, R.id.niv_satisfaction);
        scoreView = ViewFinder.find(this, R.id.niv_score);
        workExperienceView = ViewFinder.find(this, R.id.iiv_work_experience);
        incentiveView = ViewFinder.find(this, R.id.iiv_incentive);
        upgradePostView = ViewFinder.find(this, R.id.siv_upgrade_post);
        upgradePostView.setOnClickListener(this);
        titleBar = ViewFinder.find(this, R.id.ctb_apply_upgrade);
        // A back click reaches onClick, which finishes the activity when the clicked view's id is
        // fl_common_title_back.
        titleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        // Registration happens here and unregistration in onDestroy, so post events are received
        // only between these two calls.
        EventBus.getDefault().register(this);
        presenter = new ApplyUpgradePresenter(this);
        presenter.loadCurrentDate();
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.jinji.jinji");

        // mEmpInfoBean supplies most of the applicant fields in submitAffair, so it must be set
        // before submission. It comes from the cache when present, otherwise from loadEmpInfo.
        mEmpInfoBean = PrefUtils.getEmpInfo();
        if (mEmpInfoBean != null) {
            setEmpInfo(mEmpInfoBean);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }

        // One request carries all six dictionary codes, joined by commas. getTypeGroupSuccess
        // reads the results back under these same code strings as map keys.
        presenter.loadDictTypes("ABF_EDUCATION,ABF_SECURITYLEVEL,ABF_HR_XINDENG,ABF_HR_XINJI,ABF_DIAODONG,YD_HR_REORIENTATIONKCQ");
    }

    /**
     * A birthday from the profile is shown and the row is locked. If the profile's birthday is
     * empty, the row stays selectable and the user picks the date.
     */
    @Override
    public void setEmpExtraInfo(EmpInfoBean empInfo) {
        //入职时间、岗位、出生日期
        enterTimeView.setText(empInfo.getIndate());
        jobView.setText(empInfo.getPosiname());
        if (!TextUtils.isEmpty(empInfo.getBirthdate())) {
            birthdayView.setText(empInfo.getBirthdate());
            birthdayView.setSelectable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat clicks are dropped before anything else runs, including the base class
        // handling.
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        // The base class gets each click that passes the filter before this activity's own id
        // checks.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.siv_birthday) {
            Calendar calendar = Calendar.getInstance();
            // Both date pickers open at selectedDate, read as epoch milliseconds.
            calendar.setTime(new Date(selectedDate));
            DatePickerUtil.showTimeDialog(this, null, null,
                    calendar, false, 0, new DatePickerUtil.DateSelectListener() {
                @Override
                public void onDateSelected(Date data) {
                    // Only the text is stored. submitAffair sends the birthday as this text, and
                    // it keeps no Date or Desc.
                    birthdayView.setText(DateUtils.formatDate(data));
                }
            });
        } else if (id == R.id.siv_upgrade_date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(selectedDate));
            DatePickerUtil.showTimeDialog(this, null, null,
                    calendar, false, 0, new DatePickerUtil.DateSelectListener() {
                @Override
                public void onDateSelected(Date data) {
                    upgradeDateView.setText(DateUtils.formatDate(data));
                }
            });
        } else if (id == R.id.siv_edu || id == R.id.siv_job_level || id == R.id.siv_inspect_period
                || id == R.id.siv_upgrade_pro_level || id == R.id.siv_if_change_post
                || id == R.id.siv_salary_level || id == R.id.siv_inspect_period_salary_level
                || id == R.id.siv_formal_salary_level) {
            // All eight option rows share one picker builder. showPicker uses the id to choose
            // between the two-column salary layout and a single list.
            showPicker(id);
        } else if (id == R.id.siv_upgrade_post) {
            // The chosen post comes back to onEvent as a select_post MessageEvent.
            SelectPostActivity.start(ApplyUpgradeActivity.this,
                    null, ApplyUpgradeActivity.class);
        }
    }

    @Override
    public void getTypeGroupSuccess(Map<String, List<Desc>> typeDescList) {
        // Education options are stored. If the profile has an education id, the entry with the
        // same DICTID is selected and the row is locked. The loop does not stop at the first
        // match, so with duplicate ids the last match wins; for example, matches at index 1 and
        // index 3 leave index 3 selected.
        List<Desc> descList = typeDescList.get("ABF_EDUCATION");
        if (CollectionUtils.isNotEmpty(descList)) {
            educationList.addAll(descList);
            if (PrefUtils.getEmpInfo() != null
                    && !TextUtils.isEmpty(PrefUtils.getEmpInfo().getYdEducation())) {
                String ydEducation = PrefUtils.getEmpInfo().getYdEducation();
                for (int i = 0; i < descList.size(); i++) {
                    if (ydEducation.equals(descList.get(i).getDICTID())) {
                        selectOption(R.id.siv_edu, i);
                        eduView.setSelectable(false);
                    }
                }
            }
        }
        // Xindeng fills the first column of each salary picker.
        descList = typeDescList.get("ABF_HR_XINDENG");
        if (CollectionUtils.isNotEmpty(descList)) {
            xindengList.addAll(descList);
        }
        // Xinji fills the second column of each salary picker.
        descList = typeDescList.get("ABF_HR_XINJI");
        if (CollectionUtils.isNotEmpty(descList)) {
            xinjiList.addAll(descList);
        }
        // This list backs both the current job level and the proposed professional level. The
        // profile's duties id presets only the current job level and locks that row.
        descList = typeDescList.get("ABF_SECURITYLEVEL");
        if (CollectionUtils.isNotEmpty(descList)) {
            securityLevelList.addAll(descList);
            if (PrefUtils.getEmpInfo() != null
                    && !TextUtils.isEmpty(PrefUtils.getEmpInfo().getYdDuties())) {
                String ydAdmin = PrefUtils.getEmpInfo().getYdDuties();
                for (int i = 0; i < descList.size(); i++) {
                    if (ydAdmin.equals(descList.get(i).getDICTID())) {
                        selectOption(R.id.siv_job_level, i);
                        jobLevelView.setSelectable(false);
                    }
                }
            }
        }
        // This list holds the answers for whether the post changes. In selectOption, DICTID "1" or
        // the name "是" shows the post row.
        descList = typeDescList.get("ABF_DIAODONG");
        if (CollectionUtils.isNotEmpty(descList)) {
            diaodongList.addAll(descList);
        }
        // This list supplies the options for the inspection period row.
        descList = typeDescList.get("YD_HR_REORIENTATIONKCQ");
        if (CollectionUtils.isNotEmpty(descList)) {
            reorientationList.addAll(descList);
        }
    }

    /**
     * The picker is kept in a field because the custom confirm button's listener must reach it
     * after build returns.
     */
    private OptionsPickerView pickerView;

    private void showPicker(final int id) {
        // options1 and options2 are the selected indexes of the first and second columns.
        // Single-list pickers use only options1.
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (id == R.id.siv_salary_level || id == R.id.siv_inspect_period_salary_level
                        || id == R.id.siv_formal_salary_level) {
                    // If either salary list is empty, no index can be resolved, so the choice is
                    // ignored and no salary lookup is sent.
                    if (CollectionUtils.isEmpty(xindengList) || CollectionUtils.isEmpty(xinjiList)) {
                        return;
                    }
                    if (id == R.id.siv_salary_level) {
                        // For example, choosing xindeng index 2 and xinji index 0 sets the text to
                        // the DICTNAME of xindengList[2] followed directly by the DICTNAME of
                        // xinjiList[0]. The FROM_NOW lookup then fills salaryView through
                        // setSalary.
                        currentXindengDesc = xindengList.get(options1);
                        currentXinjiDesc = xinjiList.get(options2);
                        salaryLevelView.setText(currentXindengDesc.getDICTNAME()
                                + currentXinjiDesc.getDICTNAME());
                        //请求薪资
                        presenter.loadSalaryForLevel(currentXindengDesc.getDICTID(),
                                currentXinjiDesc.getDICTID(), FROM_NOW);
                    } else if (id == R.id.siv_inspect_period_salary_level) {
                        inspectXindengDesc = xindengList.get(options1);
                        inspectXinjiDesc = xinjiList.get(options2);
                        inspectPeriodSalaryLevelView
                                .setText(inspectXindengDesc.getDICTNAME() + inspectXinjiDesc.getDICTNAME());
                        presenter.loadSalaryForLevel(inspectXindengDesc.getDICTID(),
                                inspectXinjiDesc.getDICTID(), FROM_INSPECT_PERIOD);
                    } else {
                        formalXindengDesc = xindengList.get(options1);
                        formalXinjiDesc = xinjiList.get(options2);
                        formalSalaryLevelView
                                .setText(formalXindengDesc.getDICTNAME() + formalXinjiDesc.getDICTNAME());
                        presenter.loadSalaryForLevel(formalXindengDesc.getDICTID(),
                                formalXinjiDesc.getDICTID(), FROM_FORMAL);
                    }
                } else {
                    // Non-salary rows pass only the first-column index. selectOption looks up the
                    // list again and checks the bounds.
                    selectOption(id, options1);
                }
            }
        }).setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The confirm button closes the picker and then calls returnData, which reports
                // the current indexes to the OnOptionsSelectListener above.
                ViewFinder.findChild(v, R.id.tv_affair_sure)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                                pickerView.returnData();
                            }
                        });
            }
        })
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2f)
                .setItemVisibleCount(7)
                .setOutSideCancelable(true)
                .build();

        // setNPicker makes the two columns independent, so any xindeng can pair with any xinji.
        // The third column is not used.
        if (id == R.id.siv_salary_level || id == R.id.siv_inspect_period_salary_level
                || id == R.id.siv_formal_salary_level) {
            pickerView.setNPicker(xindengList, xinjiList, null);
        } else {
            pickerView.setPicker(getOptionList(id));
        }
        // The null checks leave the window unstyled when the picker has no dialog or no window.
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
     * 选择具体option
     */
    private void selectOption(int id, int pickerIndex) {
        // An empty list or an index past its end leaves the row's text and its Desc unchanged.
        List<Desc> list = getOptionList(id);
        if (CollectionUtils.isEmpty(list) || pickerIndex >= list.size()) {
            return;
        }
        Desc desc = list.get(pickerIndex);
        String value = desc.getDICTNAME();
        if (id == R.id.siv_edu) {
            eduView.setText(value);
            educationDesc = desc;
        } else if (id == R.id.siv_if_change_post) {
            ifChangePostView.setText(value);
            diaodongDesc = desc;
            // The post row is shown for DICTID "1" or the name "是". Any other answer hides the row
            // and drops the stored post, so neither checkInfo nor submitAffair uses it.
            if ("1".equals(desc.getDICTID()) || "是".equals(value)) {
                upgradePostView.setVisibility(View.VISIBLE);
            } else {
                upgradePostView.setVisibility(View.GONE);
                upgradePostView.setText("");
                selectedPost = null;
            }
        } else if (id == R.id.siv_job_level) {
            jobLevelView.setText(value);
            jobLevelDesc = desc;
        } else if (id == R.id.siv_upgrade_pro_level) {
            upgradeProLevelView.setText(value);
            upgradeProLevelDesc = desc;
        } else if (id == R.id.siv_inspect_period) {
            inspectPeriodView.setText(value);
            inspectPeriodDesc = desc;
        }
    }

    /**
     * Two rows share securityLevelList. An id with no list of its own gets a new empty list, so
     * its picker shows nothing and selectOption returns early.
     */
    private List<Desc> getOptionList(int id) {
        if (id == R.id.siv_edu) {
            return educationList;
        } else if (id == R.id.siv_job_level || id == R.id.siv_upgrade_pro_level) {
            return securityLevelList;
        } else if (id == R.id.siv_if_change_post) {
            return diaodongList;
        } else if (id == R.id.siv_inspect_period) {
            return reorientationList;
        }
        return new ArrayList<>();
    }

    @Override
    public void setSalary(String salary, int from) {
        // A from value outside the three tags changes no view.
        if (from == FROM_NOW) {
            salaryView.setText(salary);
        } else if (from == FROM_INSPECT_PERIOD) {
            inspectPeriodSalaryView.setText(salary);
        } else if (from == FROM_FORMAL) {
            formalSalaryView.setText(salary);
        }
    }

    /**
     * Clears only the visible texts, except those locked to the profile's values. The Desc fields
     * keep their last values. Because checkInfo tests the texts, a reset form cannot be submitted
     * until each choice is made again, and that choice also replaces the matching Desc.
     */
    @Override
    public void resetAll() {
        eduView.setText(eduView.isEnabled() ? "" : eduView.getText());
        birthdayView.setText(birthdayView.isEnabled() ? "" : birthdayView.getText());
        inspectPeriodView.setText("");

        jobLevelView.setText(jobLevelView.isEnabled() ? "" : jobLevelView.getText());
        upgradeProLevelView.setText("");
        ifChangePostView.setText("");
        upgradeDateView.setText("");

        salaryLevelView.setText("");
        salaryView.setText("");
        inspectPeriodSalaryLevelView.setText("");
        inspectPeriodSalaryView.setText("");
        formalSalaryLevelView.setText("");
        formalSalaryView.setText("");

        satisfactionView.setText("");
        scoreView.setText("");
        workExperienceView.setContent("");
        incentiveView.setContent("");

        // Hiding the post row and dropping the post turns off checkInfo's post rule until the
        // post-change answer shows the row again.
        upgradePostView.setVisibility(View.GONE);
        upgradePostView.setText("");
        selectedPost = null;
    }

    @Override
    public boolean checkInfo() {
        // The checks run in a fixed order, and only the first empty field shows a toast. Only
        // texts and visibility are tested, never the Desc fields.
        if (TextUtils.isEmpty(eduView.getText())) {
            ToastUtils.show("请选择文化程度");
            return false;
        } else if (TextUtils.isEmpty(birthdayView.getText())) {
            ToastUtils.show("请选择出生日期");
            return false;
        } else if (TextUtils.isEmpty(inspectPeriodView.getText())) {
            ToastUtils.show("请选择考察期");
            return false;
        } else if (TextUtils.isEmpty(jobLevelView.getText())) {
            ToastUtils.show("请选择现岗位级别");
            return false;
        } else if (TextUtils.isEmpty(upgradeProLevelView.getText())) {
            ToastUtils.show("请选择拟晋专业级别");
            return false;
        } else if (TextUtils.isEmpty(ifChangePostView.getText())) {
            ToastUtils.show("请选择是否变动岗位");
            return false;
        } else if (TextUtils.isEmpty(upgradeDateView.getText())) {
            ToastUtils.show("请选择晋职生效日期");
            return false;
        } else if (TextUtils.isEmpty(salaryLevelView.getText())) {
            ToastUtils.show("请选择现薪资级别");
            return false;
        } else if (TextUtils.isEmpty(inspectPeriodSalaryLevelView.getText())) {
            ToastUtils.show("请选择晋级考察期薪资级别");
            return false;
        } else if (TextUtils.isEmpty(formalSalaryLevelView.getText())) {
            ToastUtils.show("请选择晋级转正薪资级别");
            return false;
        } else if (TextUtils.isEmpty(satisfactionView.getText())) {
            ToastUtils.show("请填写360度满意评价");
            return false;
        } else if (TextUtils.isEmpty(scoreView.getText())) {
            ToastUtils.show("请填写综合绩效成绩");
            return false;
        } else if (TextUtils.isEmpty(workExperienceView.getContent())) {
            ToastUtils.show("请填写工作经历与工作业绩");
            return false;
        } else if (TextUtils.isEmpty(incentiveView.getContent())) {
            ToastUtils.show("请填写加减分项");
            return false;
        } else if (getImageSize() < 2 && CollectionUtils.isEmpty(annexView.getList())) {
            ToastUtils.show("请选择图片或附件");
            return false;
        } else if (upgradePostView.getVisibility() == View.VISIBLE && selectedPost == null) {
            ToastUtils.show("请选择拟晋升职位");
            return false;
        }
        return true;
    }

    @Override
    public void submitAffair() {
        RequestApplyUpgradeBean requestBean = new RequestApplyUpgradeBean();

        Oaapplyinfobean oaapplyinfobean = new Oaapplyinfobean();
        // The relation id is the current time in milliseconds, so two submissions within the same
        // millisecond would share it.
        oaapplyinfobean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        oaapplyinfobean.setFaqiSource("app_yunhome_android_faqi");
        requestBean.setOaapplyinfo(oaapplyinfobean);

        RequestApplyUpgradeBean.Ydhrjinjibean ydhrjinjibean = new RequestApplyUpgradeBean.Ydhrjinjibean();
        // Handler and department fields come from the loaded profile, while the applicant id and
        // applicant name are read from PrefUtils.
        ydhrjinjibean.setHandlerid(mEmpInfoBean.getUserid());
        ydhrjinjibean.setHandlername(mEmpInfoBean.getEmpname());
        ydhrjinjibean.setApplyuserid(PrefUtils.getEmpId());
        ydhrjinjibean.setApplyusername(PrefUtils.getEmpName());
        ydhrjinjibean.setApplicantdepartmentid(mEmpInfoBean.getOrgid());
        ydhrjinjibean.setApplicantdepartment(mEmpInfoBean.getOrgfullname());
        ydhrjinjibean.setCompany(mEmpInfoBean.getCompanyname());
        ydhrjinjibean.setApplicantjobid(mEmpInfoBean.getPosition());
        ydhrjinjibean.setApplicantjob(mEmpInfoBean.getPosiname());
        //填报时间
        ydhrjinjibean.setApplicantdate(DateUtils.formatDate(selectedDate));
        ydhrjinjibean.setEmployeesex(mEmpInfoBean.getGender());
        ydhrjinjibean.setEmployeebirthday(birthdayView.getText());
        ydhrjinjibean.setCurrentposition(mEmpInfoBean.getPosiname());
        // Current levels come from the current salary picker and promoted levels from the formal
        // picker: promotionlevel gets the formal Xinji, and newdengji gets the formal Xindeng.
        ydhrjinjibean.setCurrentlevel(currentXinjiDesc.getDICTID());
        ydhrjinjibean.setPromotionlevel(formalXinjiDesc.getDICTID());
        ydhrjinjibean.setEntrydate(mEmpInfoBean.getIndate());
        ydhrjinjibean.setEmployeeeducation(educationDesc.getDICTID());
        ydhrjinjibean.setJobperformance(workExperienceView.getContent());
        ydhrjinjibean.setYdsecuritylevel(mEmpInfoBean.getYdsecuritylevel());
        ydhrjinjibean.setDengji(currentXindengDesc.getDICTID());
        ydhrjinjibean.setNewdengji(formalXindengDesc.getDICTID());
        // newpromotionposition takes the proposed professional level, while promotionposition
        // below takes the current job level. Both come from securityLevelList.
        ydhrjinjibean.setNewpromotionposition(upgradeProLevelDesc.getDICTID());
        ydhrjinjibean.setSalary(salaryView.getText());
        ydhrjinjibean.setNewsalary(formalSalaryView.getText());
        ydhrjinjibean.setInspect(inspectPeriodDesc.getDICTID());
        ydhrjinjibean.setExecuteDate(upgradeDateView.getText());
        ydhrjinjibean.setDiaodong(diaodongDesc.getDICTID());
        ydhrjinjibean.setMianyipingjia(satisfactionView.getText());
        ydhrjinjibean.setJixiaochengji(scoreView.getText());
        ydhrjinjibean.setApplyoid(mEmpInfoBean.getOrgid());
        ydhrjinjibean.setApplyoname(mEmpInfoBean.getOrgname());
        ydhrjinjibean.setEmployeecode(mEmpInfoBean.getUserid());
        // The three kcq fields carry the inspection-period Xindeng, Xinji and salary text.
        ydhrjinjibean.setKcqxd(inspectXindengDesc.getDICTID());
        ydhrjinjibean.setKcqxj(inspectXinjiDesc.getDICTID());
        ydhrjinjibean.setKcqgz(inspectPeriodSalaryView.getText());
        ydhrjinjibean.setPromotionposition(jobLevelDesc.getDICTID());
        // The post is sent only when one is stored and its row is visible. Otherwise both post
        // fields keep the bean's default values.
        if (selectedPost != null && upgradePostView.getVisibility() == View.VISIBLE) {
            ydhrjinjibean.setPositivejobid(selectedPost.getPostId());
            ydhrjinjibean.setPositivejob(selectedPost.getPostName());
        }

        requestBean.setYdhrjinji(ydhrjinjibean);

        // Attachments from getFiles are added last, and the presenter then submits the whole
        // request.
        requestBean.setFiles(getFiles());
        presenter.submit(requestBean);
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
    public void uploadFileFailed(String msg) {
        // The loading indicator is closed before the toast. An empty message falls back to a fixed
        // upload failure text.
        hideLoading();
        ToastUtils.show(TextUtils.isEmpty(msg) ? "上传文件失败" : msg);
    }

    @Override
    public void submitSuccess() {
        hideLoading();
        ToastUtils.show("晋级申请提交成功");
        // The screen closes only on success. On failure it stays open with the entered data so the
        // user can try again.
        finish();
    }

    @Override
    public void submitFailed(String msg) {
        hideLoading();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("晋级申请提交失败");
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void checkParentingVacationSuccess() {
        // This callback and each one after it pass this activity, plus any arguments unchanged, to
        // a single ProcessViewHelper method.
        ProcessViewHelper.initView(this);
    }

    @Override
    public void getAttendanceDateError() {
        ProcessViewHelper.loadApplyAuthority(this);
    }

    @Override
    public void setAttendanceDate(AttendanceDateBean attendanceDateBean, String start, String end) {
        ProcessViewHelper.showAttendanceDate(this, attendanceDateBean, start, end);
    }

    @Override
    public void setSameTeamTrue() {
        ProcessViewHelper.submitForm(this);
    }

    @Override
    public void setSameTeamFalse() {
        ProcessViewHelper.reloadProcessDetail(this);
    }

    @Override
    public void getApplyWorkOvertimeAuthorityFailed() {
        ProcessViewHelper.loadTypeGroup(this);
    }

    @Override
    public void setApplyWorkOvertimeAuthority(String overTimeType, String maturDate) {
        // Both strings go to ProcessViewHelper unchanged; this activity does not read them.
        ProcessViewHelper.showSubmitResult(this, overTimeType, maturDate);
    }

    @Override
    public void setLongTimeData(Object longTimeData) {
        ProcessViewHelper.showLongTimeData(this, longTimeData);
    }

    @Override
    public void setSupplyChainFlag(boolean flag) {
        ProcessViewHelper.showSupplyChainFlag(this, flag);
    }

    @Override
    public void getDateFailed() {
        ProcessViewHelper.loadEmpInfo(this);
    }

    @Override
    public void setTripCostInfo(TripCostBean tripCostInfo) {
        ProcessViewHelper.showTripCostInfo(this, tripCostInfo);
    }

    @Override
    public void getTripCostInfoFailed() {
        ProcessViewHelper.checkPosition(this);
    }

    @Override
    public void setPostInfo(PostBean.PostItemBean postItemBean) {
        ProcessViewHelper.showPostInfo(this, postItemBean);
    }

    @Override
    public void showJobTypeView() {
        ProcessViewHelper.hideLoadingView(this);
    }

    @Override
    public void getApplyAuthorityFailed() {
        ProcessViewHelper.loadDate(this);
    }

    @Override
    public void setApplyAuthority(String applyAuthority) {
        ProcessViewHelper.showJobTypeFlag(this, applyAuthority);
    }

    @Override
    public void setYearHolidayInfo(ExternalInfoBean yearHolidayInfo) {
        // Like the other forwarders, this keeps no state of its own, so the screen's behaviour for
        // this callback is set entirely by ProcessViewHelper.
        ProcessViewHelper.showYearHolidayInfo(this, yearHolidayInfo);
    }
}
