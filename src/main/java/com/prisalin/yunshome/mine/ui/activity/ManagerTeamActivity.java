/*
 * Two-tab screen, team members and team analysis, under a title bar whose right text shows the
 * selected managed organization. initData takes the cached organization list and selects the one
 * whose id matches the stored id; when no id is stored it opens a selection dialog. A new
 * selection is pushed to the fragments through two callback interfaces that they register with the
 * setters, and they can also read the current selection and list through the getters. Both tabs
 * are fragments sharing one container: they are added on first show and then hidden or shown, and
 * currentIndex tracks which one is visible.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonRightTitleBar;
import com.prisalin.yunshome.common.utils.ManagerOrgDialogUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.ui.fragment.ManagerTeamMemberFragment;
import com.prisalin.yunshome.mine.ui.fragment.TeamAnalysisFragment;

import java.util.ArrayList;
import java.util.List;

public class ManagerTeamActivity extends BaseMvpActivity implements View.OnClickListener {

    private CommonRightTitleBar titleBar;

    private LinearLayout memberLayout;
    private TextView memberText;
    private View memberBar;

    private LinearLayout analysisLayout;
    private TextView analysisText;
    private View analysisBar;

    private FrameLayout fragmentContainer;

    /**
     * Index into fragments of the tab now shown; initFragments and switchTab depend on it matching
     * the visible fragment.
     */
    private int currentIndex;
    /**
     * Last tab the user tapped, updated even when that tab is already shown.
     */
    private int selectedIndex;


    private Fragment[] fragments;
    /**
     * Tags under which the fragments are added, so initFragments can find fragments the
     * FragmentManager restored instead of adding duplicates.
     */
    private String[] fragmentTags = {"team_member", "team_analysis"};

    private List<ManagerOrgBean> orgList;
    private ManagerOrgBean selectedOrg;

    private Fragment memberFragment;
    private Fragment analysisFragment;

    /**
     * Null until the matching fragment registers itself; every use checks for null first.
     */
    private MemberItemClickCallBack memberCallback;
    private AnalysisItemClickCallBack analysisCallback;

    public ManagerTeamActivity() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ManagerTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_manager_team;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.crtb_manager_team_title);
        memberLayout = findViewById(R.id.ll_team_member);
        memberText = findViewById(R.id.tv_team_member);
        memberBar = findViewById(R.id.view_team_member_bar);
        analysisLayout = findViewById(R.id.ll_team_analysis);
        analysisText = findViewById(R.id.tv_team_analysis);
        analysisBar = findViewById(R.id.view_team_analysis_bar);
        fragmentContainer = findViewById(R.id.fl_team_manager);
        currentIndex = 0;
        selectedIndex = 0;
        // Styles the member tab as selected, matching the initial currentIndex of 0.
        showMemberTab();
    }

    private void showMemberTab() {
        memberText.setTextColor(getResources().getColor(R.color.c_1D1D1D));
        memberBar.setVisibility(View.VISIBLE);
        analysisText.setTextColor(getResources().getColor(R.color.c_AAAAAA));
        analysisBar.setVisibility(View.INVISIBLE);
    }

    private void showAnalysisTab() {
        memberText.setTextColor(getResources().getColor(R.color.c_AAAAAA));
        memberBar.setVisibility(View.INVISIBLE);
        analysisText.setTextColor(getResources().getColor(R.color.c_1D1D1D));
        analysisBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The cached list may be null or empty, which leads to the toast and placeholder title
        // below.
        orgList = ManagerOrgDialogUtils.getCachedManagerOrgBeans();
        if (orgList != null && orgList.size() > 0) {
            // If the stored id matches no bean, the loop ends with selectedOrg still null and the
            // title text unchanged.
            if (!TextUtils.isEmpty(PrefUtils.getManageOrgId())) {
                for (ManagerOrgBean bean : orgList) {
                    if (PrefUtils.getManageOrgId().equals(bean.getOrgId())) {
                        selectedOrg = bean;
                        selectedOrg.setSelect(true);
                        titleBar.setTitleRight(selectedOrg.getOrgName());
                        break;
                    }
                }
            } else {
                titleBar.setTitleRight("请选择部门");
                // The dialog opens with no preselected bean; a pick updates the title and notifies
                // whichever fragment callbacks are registered by then.
                ManagerOrgDialogUtils.showManagerOrgDialog(ManagerTeamActivity.this, orgList, null, new ManagerOrgDialogUtils.OnManagerOrgSelectListener() {
                    @Override
                    public void onOrgSelected(ManagerOrgBean managerOrgBean) {
                        selectedOrg = managerOrgBean;
                        titleBar.setTitleRight(selectedOrg.getOrgName());
                        if (memberCallback != null) {
                            memberCallback.onItemClick(selectedOrg);
                        }
                        if(analysisCallback != null){
                            analysisCallback.onItemClick(selectedOrg);
                        }
                    }
                });
            }
        } else {
            ToastUtils.show("部门列表为空");
            titleBar.setTitleRight("请选择部门");
        }

        // A blank bean stands in when nothing was selected, so getmManagerOrgBean returns non-null
        // after initData and the org-name click check passes.
        if(selectedOrg == null){
            selectedOrg = new ManagerOrgBean();
        }
        titleBar.setTitle("我的团队");
        titleBar.setOnBackClickListener(this);
        titleBar.setRightTextOnClickListener(this);
        memberLayout.setOnClickListener(this);
        memberText.setOnClickListener(this);
        analysisLayout.setOnClickListener(this);
        analysisText.setOnClickListener(this);

        // Runs after the title bar and tab listeners are set, so the first fragment is shown with
        // the screen fully wired.
        initFragments();

    }

    /**
     * Reuses fragments already held by the FragmentManager under their tags, creating new ones
     * otherwise, then hides every added non-current fragment and shows the current one, adding it
     * first if needed. On a fresh start neither tag is found, so only the member fragment is added
     * with tag "team_member"; the analysis fragment is added on its first switch.
     */
    private void initFragments() {


        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTags[0]);
        if (fragment == null) {
            memberFragment = ManagerTeamMemberFragment.newInstance();
        } else {
            memberFragment = fragment;
        }
        fragment = fragmentManager.findFragmentByTag(fragmentTags[1]);
        if (fragment == null) {
            analysisFragment = TeamAnalysisFragment.newInstance();
        } else {
            analysisFragment = fragment;
        }
        fragments = new Fragment[]{memberFragment, analysisFragment};

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != currentIndex && fragments[i] != null && fragments[i].isAdded()) {
                fragmentTransaction.hide(fragments[i]);
            }
        }
        if (fragments[currentIndex] != null) {
            if (fragments[currentIndex].isAdded()) {
                fragmentTransaction.show(fragments[currentIndex]);
                fragmentTransaction.commit();
            } else {
                fragmentTransaction.add(R.id.fl_team_manager, fragments[currentIndex], fragmentTags[currentIndex]);
                fragmentTransaction.show(fragments[currentIndex]);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_common_right_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_manager_org_name) {
            if (orgList != null && orgList.size() > 0 && selectedOrg != null) {
                // Opens the dialog with the current bean preselected; the pick is handled the same
                // way as in initData.
                ManagerOrgDialogUtils.showManagerOrgDialog(ManagerTeamActivity.this, orgList, selectedOrg, new ManagerOrgDialogUtils.OnManagerOrgSelectListener() {
                    @Override
                    public void onOrgSelected(ManagerOrgBean managerOrgBean) {
                        selectedOrg = managerOrgBean;
                        titleBar.setTitleRight(selectedOrg.getOrgName());
                        if (memberCallback != null) {
                            memberCallback.onItemClick(selectedOrg);
                        }
                        if(analysisCallback != null){
                            analysisCallback.onItemClick(selectedOrg);
                        }
                    }
                });
            } else {
                ToastUtils.show("暂无管理部门");
            }
        } else if (v.getId() == R.id.ll_team_member || v.getId() == R.id.tv_team_member) {
            selectedIndex = 0;
            // Tapping the tab already shown returns early, so no fragment transaction is made.
            if (currentIndex == 0) {
                return;
            }
            switchTab(0);
            showMemberTab();
        } else if (v.getId() == R.id.ll_team_analysis || v.getId() == R.id.tv_team_analysis) {
            selectedIndex = 1;
            if (currentIndex == 1) {
                return;
            }
            switchTab(1);
            showAnalysisTab();
        }
    }

    public interface MemberItemClickCallBack {
        void onItemClick(ManagerOrgBean orgBean);
    }

    public interface AnalysisItemClickCallBack{
        void onItemClick(ManagerOrgBean orgBean);
    }

    public void setMemberItemClickCallBack(MemberItemClickCallBack clickCallBack) {
        this.memberCallback = clickCallBack;
    }

    public void setAnalysisItemClickCallBack(AnalysisItemClickCallBack clickCallBack){
        this.analysisCallback = clickCallBack;
    }

    /**
     * Lets fragments read the current organization, including one chosen before they registered a
     * callback.
     */
    public ManagerOrgBean getmManagerOrgBean() {
        return selectedOrg;
    }

    /**
     * Returns a new empty list when no list was loaded, so callers need no null check; a list
     * added to in that case is not kept.
     */
    public List<ManagerOrgBean> getmManagerOrgBeanList() {
        if (orgList == null) return new ArrayList<>();
        return orgList;
    }

    /**
     * Requires initFragments to have filled fragments and index to be 0 or 1. The current fragment
     * is hidden; the target is added with its tag if it has not been added yet, or shown
     * otherwise. currentIndex is updated only after the commit is queued.
     */
    private void switchTab(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragments[index].isAdded()) {
            fragmentTransaction.hide(fragments[currentIndex]);
            fragmentTransaction.add(R.id.fl_team_manager, fragments[index], fragmentTags[index]);
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.hide(fragments[currentIndex]);
            fragmentTransaction.show(fragments[index]);
            fragmentTransaction.commit();
        }
        currentIndex = index;
    }


}
