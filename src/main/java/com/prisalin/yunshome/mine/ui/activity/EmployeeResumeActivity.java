/*
 * Shows one employee's resume as an expandable list of nine titled groups, with the name and first
 * position in a header. initData asks the presenter for the resume by the memberId extra. The
 * getEmpResumeInfoSuccess callback runs every build*Group method; each refills its reused field
 * lists and stores a fresh ResumeGroupBean. It then assembles the groups in a fixed order,
 * installs a new adapter and opens the first group. The title bar's right text flips the expanded
 * flag, and toggleAllGroups expands or collapses every group to match.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.probe.ActionProbeHelper;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.resumebean.AccountBean;
import com.prisalin.yunshome.mine.bean.resumebean.BaseResumeBean;
import com.prisalin.yunshome.mine.bean.resumebean.BasicBean;
import com.prisalin.yunshome.mine.bean.resumebean.CredentialsBean;
import com.prisalin.yunshome.mine.bean.resumebean.EmploymentBean;
import com.prisalin.yunshome.mine.bean.resumebean.PositionBean;
import com.prisalin.yunshome.mine.bean.resumebean.ResumeCertificateBean;
import com.prisalin.yunshome.mine.bean.resumebean.ResumeGroupBean;
import com.prisalin.yunshome.mine.bean.resumebean.VocationalBean;
import com.prisalin.yunshome.mine.resume.adapter.ResumeExpandableAdapter;
import com.prisalin.yunshome.mine.presenter.EmpResumePresenter;
import com.prisalin.yunshome.mine.view.EmpResumeView;

import java.util.ArrayList;

/**
 * 展示员工简历信息页面
 */
@Instrumented
public class EmployeeResumeActivity<T> extends BaseMvpActivity<EmpResumePresenter> implements View.OnClickListener, EmpResumeView {
    private CommonTitleBar titleBar;
    private TextView positionText;
    private ImageView headImage;
    private TextView nameText;
    private ExpandableListView resumeListView;
    /**
     * Null until the first successful load, so the expand and collapse helpers check it before
     * asking for the group count.
     */
    private ResumeExpandableAdapter adapter;
    private LinearLayout rootLayout;
    /**
     * Holds the state the right-hand label should move to; it starts false, so the first label
     * offered is expand all.
     */
    private boolean expanded;


    /**
     * Always opens the native page, whatever resume URL is stored.
     */
    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, EmployeeResumeActivity.class);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    /**
     * When a resume info URL is stored, opens that web page instead and never reaches this
     * activity. The query is appended by plain concatenation, so a stored prefix ending in "?"
     * with name "A" and memberId "42" becomes prefix + "name=A&empCode=42". name and memberId are
     * appended as given.
     */
    public static void start(Context context, String name, String memberId) {
        if (!TextUtils.isEmpty(PrefUtils.getResumeInfoUrl())) {
            WebViewTencentActivity.start(context, PrefUtils.getResumeInfoUrl() + "name=" + name + "&empCode=" + memberId);
        } else {
            Intent intent = new Intent(context, EmployeeResumeActivity.class);
            intent.putExtra("memberId", memberId);
            context.startActivity(intent);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_employee_resume;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FFFFFF);
        titleBar = ViewFinder.findView(this, R.id.ctb_employee_resume_show);
        // Back presses arrive in onClick, which finishes on the fl_common_title_back id.
        titleBar.setOnBackClickListener(this);
        positionText = ViewFinder.findView(this, R.id.tv_resume_position);
        headImage = ViewFinder.findView(this, R.id.iv_resume_head_image);
        nameText = ViewFinder.findView(this, R.id.tv_resume_head_name);
        resumeListView = ViewFinder.findView(this, R.id.expandlv_resume);
        rootLayout = findViewById(R.id.ll_emp_resume_root);
        expanded = false;
        titleBar.setTitle("员工简历");
        // Kept hidden until getEmpResumeInfoSuccess shows it, so the toggle can't be used before
        // there are groups.
        titleBar.setRightTextVisibility(View.GONE);
        titleBar.setRightTextOnClickListener(this);
        // Fires an exposure probe each time the view is initialised.
        ActionProbeHelper.resumeExposureProbe();

    }

    /**
     * 展开第一组个人信息数据
     */
    private void expandFirstGroup() {
        // Sets the label from the current flag but opens only group 0, whatever the flag says,
        // because a freshly set adapter starts with every group collapsed.
        titleBar.setRightTextColor(getResources().getColor(R.color.c_2C7EF6));
        if (expanded) {
            titleBar.setTitleRight("全部收起");
        } else {
            titleBar.setTitleRight("全部展开");
        }
        if (adapter != null && adapter.getGroupCount() > 0) {
            resumeListView.expandGroup(0);
        }
    }

    /**
     * 展开或收起全部分组
     */
    private void toggleAllGroups() {
        titleBar.setRightTextColor(getResources().getColor(R.color.c_2C7EF6));
        // Walks every index from 0 to getGroupCount() - 1, so it covers however many groups the
        // adapter reports.
        if (expanded) {
            if (adapter != null) {
                for (int i = 0; i < adapter.getGroupCount(); i ++) {
                    resumeListView.expandGroup(i);
                }
            }
            titleBar.setTitleRight("全部收起");
        } else {
            if (adapter != null) {
                for (int i = 0; i < adapter.getGroupCount(); i ++) {
                    resumeListView.collapseGroup(i);
                }
            }
            titleBar.setTitleRight("全部展开");
        }
    }

    @Override
    public void initData() {
        // The presenter lives only in this local variable. The request goes out at once with "0"
        // and the memberId extra, which is null if the activity was started without it.
        EmpResumePresenter resumePresenter = new EmpResumePresenter(this);
        String id = getIntent().getStringExtra("memberId");
        resumePresenter.getEmpResume("0", id);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The enter and end calls bracket all click handling for the instrumentation agent.
        MethodInfo.onClickEventEnter(view, EmployeeResumeActivity.class);
        if (view.getId() == R.id.fl_common_title_back) {
            finish();
        } else if (view.getId() == R.id.tv_common_title_right) {
            // The flag is flipped before toggleAllGroups runs, because that method reads the new
            // value to choose between expand and collapse.
            expanded = !expanded;
            toggleAllGroups();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
    public void getEmpResumeInfoSuccess(BaseResumeBean resume) {
        // Each success rebuilds everything from scratch. buildBasicGroup and buildPositionGroup
        // also write the header name and position text as side effects.
        titleBar.setRightTextVisibility(View.VISIBLE);
        buildBasicGroup(resume);
        buildCertificateGroup(resume);
        buildEmploymentGroup(resume);
        buildPositionGroup(resume);
        buildProjectGroup(resume);
        buildEducationGroup(resume);
        buildLanguageGroup(resume);
        buildVocationalGroup(resume);
        buildAccountGroup(resume);
        // groupList is reused and cleared. The add order below is the display order, so basic info
        // is always group 0, the one expandFirstGroup opens.
        if (groupList == null) {
            groupList = new ArrayList<>();
        } else {
            groupList.clear();
        }
        groupList.add(basicGroup);
        groupList.add(certificateGroup);
        groupList.add(employmentGroup);
        groupList.add(positionGroup);
        groupList.add(projectGroup);
        groupList.add(educationGroup);
        groupList.add(languageGroup);
        groupList.add(vocationalGroup);
        groupList.add(accountGroup);
        // A new adapter replaces any earlier one, which resets every group to collapsed.
        adapter = new ResumeExpandableAdapter(this, groupList);
        resumeListView.setAdapter(adapter);
        expandFirstGroup();
    }

    private ArrayList<ResumeGroupBean> groupList;
    private ArrayList<T> basicList;
    private ResumeGroupBean basicGroup;
    private ArrayList basicGroupList;

    /**
     * Every build method follows the same pattern. It clears or creates its row list and copies in
     * the response rows, wraps that list in a single CredentialsBean and stores a new
     * ResumeGroupBean over a reused group list. Here a header row of column titles is prepended
     * only when accounts exist, so two accounts give three rows and none gives an empty group that
     * is still listed.
     */
    private void buildAccountGroup(BaseResumeBean data) {
        if (accountList == null) {
            accountList = new ArrayList<>();
        } else {
            accountList.clear();
        }
        if (!CollectionUtils.isEmpty(data.getAccount())) {
            accountList.add(new AccountBean("账户", "开户行", "联行号"));
            accountList.addAll(data.getAccount());
        }
        if (accountGroupList == null) {
            accountGroupList = new ArrayList();
        } else {
            accountGroupList.clear();
        }
        CredentialsBean<AccountBean> credentials = new CredentialsBean<>();
        credentials.setBaseInfoBeans(accountList);
        accountGroupList.add(credentials);
        // The new group wraps the same accountGroupList instance that earlier groups wrapped, so
        // clearing it on the next load also empties those objects.
        accountGroup = new ResumeGroupBean<>("银行账户信息", accountGroupList);
    }

    private void buildVocationalGroup(BaseResumeBean data) {
        if (vocationalList == null) {
            vocationalList = new ArrayList<>();
        } else {
            vocationalList.clear();
        }
        if (!CollectionUtils.isEmpty(data.getVocational())) {
            // Header row with four column titles, added only when vocational data is present,
            // ahead of the data rows.
            vocationalList.add(new VocationalBean("职业资格名称", "证书等级", "证书编号", "获证日期"));
            vocationalList.addAll(data.getVocational());
        }
        if (vocationalGroupList == null) {
            vocationalGroupList = new ArrayList();
        } else {
            vocationalGroupList.clear();
        }
        CredentialsBean<VocationalBean> credentials = new CredentialsBean<>();
        credentials.setBaseInfoBeans(vocationalList);
        vocationalGroupList.add(credentials);
        vocationalGroup = new ResumeGroupBean<>("职业资格信息", vocationalGroupList);
    }

    /**
     * Language rows get no header row; the raw cast requires the returned collection to be an
     * ArrayList at runtime.
     */
    private void buildLanguageGroup(BaseResumeBean data) {
        if (languageList == null) {
            languageList = new ArrayList<>();
        } else {
            languageList.clear();
        }
        if (!CollectionUtils.isEmpty(data.getLanguage())) {
            languageList.addAll((ArrayList) data.getLanguage());
        }
        if (languageGroupList == null) {
            languageGroupList = new ArrayList();
        } else {
            languageGroupList.clear();
        }
        CredentialsBean<T> credentials = new CredentialsBean<>();
        credentials.setBaseInfoBeans(languageList);
        languageGroupList.add(credentials);
        languageGroup = new ResumeGroupBean<>("语言能力", languageGroupList);
    }

    /**
     * Education follows the same no-header pattern as language, with the same ArrayList cast
     * requirement.
     */
    private void buildEducationGroup(BaseResumeBean data) {
        if (educationList == null) {
            educationList = new ArrayList<>();
        } else {
            educationList.clear();
        }
        if (!CollectionUtils.isEmpty(data.getEducational())) {
            educationList.addAll((ArrayList) data.getEducational());
        }
        if (educationGroupList == null) {
            educationGroupList = new ArrayList();
        } else {
            educationGroupList.clear();
        }
        CredentialsBean<T> credentials = new CredentialsBean<>();
        credentials.setBaseInfoBeans(educationList);
        educationGroupList.add(credentials);
        educationGroup = new ResumeGroupBean<>("教育学历信息", educationGroupList);
    }

    private ResumeGroupBean projectGroup;
    private ArrayList projectGroupList;
    private ArrayList<T> projectList;

    /**
     * Project rows are copied without a header row, using the same ArrayList cast as language and
     * education.
     */
    private void buildProjectGroup(BaseResumeBean data) {
        if (projectList == null) {
            projectList = new ArrayList<>();
        } else {
            projectList.clear();
        }
        if (!CollectionUtils.isEmpty(data.getProject())) {
            projectList.addAll((ArrayList) data.getProject());
        }
        if (projectGroupList == null) {
            projectGroupList = new ArrayList();
        } else {
            projectGroupList.clear();
        }
        CredentialsBean<T> credentials = new CredentialsBean<>();
        credentials.setBaseInfoBeans(projectList);
        projectGroupList.add(credentials);
        projectGroup = new ResumeGroupBean<>("项目经历", projectGroupList);
    }

    private ResumeGroupBean positionGroup;
    private ArrayList positionGroupList;
    private ArrayList<T> positionList;

    /**
     * Positions get no header row. The elements must be PositionBean for the header cast below.
     */
    private void buildPositionGroup(BaseResumeBean data) {
        if (positionList == null) {
            positionList = new ArrayList<>();
        } else {
            positionList.clear();
        }
        if (!CollectionUtils.isEmpty(data.getPosition())) {
            positionList.addAll((ArrayList) data.getPosition());
        }
        CredentialsBean<T> credentials = new CredentialsBean<>();
        credentials.setBaseInfoBeans(positionList);
        if (positionGroupList == null) {
            positionGroupList = new ArrayList();
        } else {
            positionGroupList.clear();
        }
        positionGroupList.add(credentials);
        // The header shows the first position's getPosition_Nbr. When no positions arrive, the
        // text is left as it was.
        if (!CollectionUtils.isEmpty(positionList)) {
            positionText.setText(((PositionBean) positionList.get(0)).getPosition_Nbr());
        }
        positionGroup = new ResumeGroupBean<>("职务数据", positionGroupList);
    }

    private ResumeGroupBean employmentGroup;
    private ArrayList<EmploymentBean> employmentList;
    private ArrayList employmentGroupList;

    /**
     * Prepends a three-title header row only when employment data exists, then appends the data
     * rows.
     */
    private void buildEmploymentGroup(BaseResumeBean data) {
        if (employmentList == null) {
            employmentList = new ArrayList<>();
        } else {
            employmentList.clear();
        }
        if (!CollectionUtils.isEmpty(data.getEmployment())) {
            employmentList.add(new EmploymentBean("最近一次入司日期", "首次入司日期", "首次入司日期"));
            employmentList.addAll(data.getEmployment());
        }
        CredentialsBean<EmploymentBean> credentials = new CredentialsBean<>();
        credentials.setBaseInfoBeans(employmentList);
        if (employmentGroupList == null) {
            employmentGroupList = new ArrayList();
        } else {
            employmentGroupList.clear();
        }
        employmentGroupList.add(credentials);
        employmentGroup = new ResumeGroupBean<>("雇佣信息", employmentGroupList);
    }

    private ArrayList<ResumeCertificateBean> certificateList;
    private ArrayList<VocationalBean> vocationalList;
    private ArrayList<AccountBean> accountList;
    private ResumeGroupBean certificateGroup;
    private ResumeGroupBean vocationalGroup;
    private ArrayList vocationalGroupList;
    private ArrayList accountGroupList;
    private ResumeGroupBean accountGroup;
    private ArrayList certificateGroupList;

    /**
     * Prepends a four-title header row (name, number, start and end dates) only when certificates
     * exist.
     */
    private void buildCertificateGroup(BaseResumeBean data) {
        if (certificateList == null) {
            certificateList = new ArrayList<>();
        } else {
            certificateList.clear();
        }
        if (!CollectionUtils.isEmpty(data.getCertificate())) {
            certificateList.add(new ResumeCertificateBean("证件名称", "证件号", "有效开始日期", "有效结束日期"));
            certificateList.addAll(data.getCertificate());
        }
        CredentialsBean<ResumeCertificateBean> credentials = new CredentialsBean<>();
        credentials.setBaseInfoBeans(certificateList);
        if (certificateGroupList == null) {
            certificateGroupList = new ArrayList();
        } else {
            certificateGroupList.clear();
        }
        certificateGroupList.add(credentials);
        certificateGroup = new ResumeGroupBean<>("证件信息", certificateGroupList);
    }

    private ResumeGroupBean languageGroup;
    private ArrayList languageGroupList;
    private ArrayList<T> languageList;
    private ArrayList<T> educationList;
    private ArrayList educationGroupList;
    private ResumeGroupBean educationGroup;

    /**
     * Basic info has no header row. Its first element must be a BasicBean, because its getName
     * fills the header name.
     */
    private void buildBasicGroup(BaseResumeBean data) {
        if (basicList == null) {
            basicList = new ArrayList<>();
        } else {
            basicList.clear();
        }
        if (!CollectionUtils.isEmpty(data.getBasic())) {
            basicList.addAll((ArrayList) data.getBasic());
        }
        CredentialsBean<T> credentials = new CredentialsBean<>();
        credentials.setBaseInfoBeans(basicList);
        if (basicGroupList == null) {
            basicGroupList = new ArrayList();
        } else {
            basicGroupList.clear();
        }
        basicGroupList.add(credentials);
        // The name is set only when basic rows exist, so an empty response leaves the previous
        // name on screen.
        if (!CollectionUtils.isEmpty(basicList)) {
            nameText.setText(((BasicBean) basicList.get(0)).getName());
        }
        basicGroup = new ResumeGroupBean<>("基本信息", basicGroupList);

    }

}
