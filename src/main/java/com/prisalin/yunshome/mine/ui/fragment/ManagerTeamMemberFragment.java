/*
 * Lets a manager browse an org tree and its people through a horizontal breadcrumb of visited
 * levels, a list of sub departments and members below it, and a search overlay. The org list and
 * the selected org come from the host ManagerTeamActivity: the fragment reads them in initView and
 * receives later selections through a callback. Navigation pushes or trims breadcrumb entries and
 * asks TeamAnalysisPresenter3 for the members of the chosen org. The presenter's callbacks refill
 * the shared departmentTypes list that the member adapter displays. A host selection is applied
 * only once the view is visible and the activity is created, which is tracked by four flags that
 * onDestroyView resets.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.DepartmentBean;
import com.prisalin.yunshome.mine.bean.DepartmentTypeBean;
import com.prisalin.yunshome.mine.bean.MyOrgBean;
import com.prisalin.yunshome.mine.bean.MyTeamSearchBean;
import com.prisalin.yunshome.mine.bean.SonDepartBean;
import com.prisalin.yunshome.mine.bean.TeamAnalysisBean;
import com.prisalin.yunshome.mine.adapter.AnchorAdapter;
import com.prisalin.yunshome.mine.adapter.TeamSearchAdapter;
import com.prisalin.yunshome.mine.adapter.department.DepartmentAdapter;
import com.prisalin.yunshome.mine.presenter.TeamAnalysisPresenter3;
import com.prisalin.yunshome.mine.ui.activity.EmployeeResumeActivity;
import com.prisalin.yunshome.mine.ui.activity.ManagerTeamActivity;
import com.prisalin.yunshome.mine.util.OnItemClickListener;
import com.prisalin.yunshome.mine.view.TeamSearchView;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ManagerTeamMemberFragment extends BaseMvpFragment implements View.OnClickListener, TeamSearchView {

    private LinearLayout searchLayout;

    private RecyclerView anchorRecyclerView;
    private RecyclerView listRecyclerView;

    private AnchorAdapter departmentAdapter;//锚点
    private DepartmentAdapter memberAdapter;//列表

    private TeamAnalysisPresenter3 teamPresenter;

    //搜索
    private LinearLayout bigSearchLayout;
    private LinearLayout searchInputLayout;
    private EditText searchEditText;
    private TextView cancelSearchView;
    private RecyclerView searchResultRecyclerView;
    private TeamSearchAdapter searchAdapter;
    private TextWatcher searchTextWatcher;

    // Fragment可见的标志，通过onHiddenChanged方法设置该值
    private boolean visible;
    // Activity是否已创建
    private boolean activityCreated;

    // 当前的层级
    private int departmentLevel = 0;

    /**
     * orgReady becomes true only when the host activity reports an org selection. orgLoaded marks
     * that selection as already applied, so refreshDepartmentPath runs once per selection.
     */
    private boolean orgReady;
    private boolean orgLoaded;

    /**
     * The org shown at breadcrumb level 1. It is first set from the stored manage org id in
     * loadManagerOrgs and later replaced by host selections.
     */
    private ManagerOrgBean currentOrg;

    /**
     * The breadcrumb shown by the anchor list. It starts with a level-0 root entry, and each later
     * entry is pushed with an incremented departmentLevel, so the entry at index i carries no
     * equal to i. The anchor click handler depends on this.
     */
    List<DepartmentBean> departmentPath = new ArrayList<>();

    //一层数据
    List<DepartmentTypeBean> departmentTypes = new ArrayList<>();

    /**
     * The backing list shared with searchAdapter, whose contents getTeamSearchSuccess replaces in
     * place.
     */
    private List<MyTeamSearchBean> searchResults = new ArrayList<>();

    private List<ManagerOrgBean> managerOrgList;

    /**
     * Holds the comma-joined ids of all the host's orgs, which every search sends as its org
     * scope.
     */
    private StringBuilder orgIdsBuilder = new StringBuilder();

    public static ManagerTeamMemberFragment newInstance() {
        return new ManagerTeamMemberFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_frag_manager_team_member;
    }

    /**
     * The order matters here. loadManagerOrgs picks currentOrg and builds the adapters with the
     * breadcrumb root before loadCurrentOrg appends currentOrg and creates the presenter.
     */
    @Override
    public void initView(View view) {
        searchLayout = view.findViewById(R.id.ll_search);
        anchorRecyclerView = view.findViewById(R.id.rv_anchor);
        listRecyclerView = view.findViewById(R.id.rv_list);

        bigSearchLayout = view.findViewById(R.id.ll_big_search);
        searchInputLayout = view.findViewById(R.id.ll_et_search);
        searchEditText = view.findViewById(R.id.et_search);
        cancelSearchView = view.findViewById(R.id.tv_cancel_search);
        searchResultRecyclerView = view.findViewById(R.id.rv_search_result);

        loadManagerOrgs();
        searchLayout.setOnClickListener(this);
        cancelSearchView.setOnClickListener(this);
        loadCurrentOrg();
    }

    private void loadCurrentOrg() {
        if(getActivity() == null){
            return;
        }
        // The presenter is created here, so member loading, anchor clicks and search all need this
        // method to have run while an activity was attached.
        teamPresenter = new TeamAnalysisPresenter3(this);
        // With no matching org, nothing loads until the host reports a selection.
        // departmentAdapter is null when the host is not a ManagerTeamActivity, because
        // setupListAdapters never ran.
        if(currentOrg != null) {
            departmentPath.add(new DepartmentBean(currentOrg.getOrgName(), currentOrg.getOrgId(), ++departmentLevel));
            if(departmentAdapter != null){
                departmentAdapter.notifyDataSetChanged();
            }
            listRecyclerView.scrollToPosition(0);
            teamPresenter.getDepartMembers(currentOrg.getOrgId());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        visible = true;
        refreshDepartmentPath();
    }

    private void refreshDepartmentPath() {
        // Proceeds only when the view is visible, the activity exists, and a host selection is
        // pending but not yet applied. A selection made while the fragment is hidden is applied
        // when onHiddenChanged shows it again.
        if(!visible || !activityCreated || !orgReady || orgLoaded){
            return;
        }
        departmentLevel = 0;
        // With departmentLevel at 0, every entry after index 0 is removed, and i-- keeps the index
        // in place after each removal. For example, [root, A, B] loses A and then B, and
        // currentOrg is then added at level 1.
        for (int i = 0; i < departmentPath.size(); i++) {
            if(i > departmentLevel){
                departmentPath.remove(i);
                i--;
            }
        }
        departmentPath.add(new DepartmentBean(currentOrg.getOrgName(), currentOrg.getOrgId(),++departmentLevel));
        departmentAdapter.notifyDataSetChanged();
        listRecyclerView.scrollToPosition(0);
        teamPresenter.getDepartMembers(currentOrg.getOrgId());
        orgLoaded = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = !hidden;
        if (!hidden) {
            refreshDepartmentPath();
        }
    }

    @Override
    public void initData() {

    }

    private void setupListAdapters() {
        //初始化 机构名
        departmentPath.clear();
        departmentLevel = 0;
        // Every rebuild starts from a single level-0 root entry.
        departmentPath.add(new DepartmentBean("组织架构", "", departmentLevel));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        anchorRecyclerView.setLayoutManager(linearLayoutManager);
        departmentAdapter = new AnchorAdapter(getActivity(), departmentPath);
        anchorRecyclerView.setAdapter(departmentAdapter);
        departmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Entries are removed from the end backwards so that removals do not shift entries
                // not yet visited. For example, with levels 0 to 3 and a click at position 1,
                // levels 2 and 3 are dropped, departmentLevel becomes 1, and the org of entry 1 is
                // reloaded.
                departmentLevel = position;
                for (int i = departmentPath.size() - 1; i >= 0; i--) {
                    DepartmentBean departmentBean = departmentPath.get(i);
                    if (departmentBean.getNo() > position) {
                        departmentPath.remove(departmentBean);
                    }
                }
                departmentAdapter.notifyDataSetChanged();
                if (departmentPath != null && departmentPath.size() > position) {
                    teamPresenter.getDepartMembers(departmentPath.get(position).getOrgId());
                }
            }
        });


        listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        memberAdapter = new DepartmentAdapter(getActivity(), departmentTypes);
        listRecyclerView.setAdapter(memberAdapter);

        memberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped child view decides the action. The two department areas push a
                // breadcrumb level and load that department, and the person area opens the
                // employee resume.
                int id = view.getId();
                if (id == R.id.cl_one) {
                    departmentPath.add(new DepartmentBean(departmentTypes.get(position).getDepartmentName(), departmentTypes.get(position).getDepartmentNo(), ++departmentLevel));
                    departmentAdapter.notifyDataSetChanged();
                    if (departmentPath.size() > 0) {
                        anchorRecyclerView.scrollToPosition(departmentPath.size() - 1);
                    }
                    listRecyclerView.scrollToPosition(0);
                    teamPresenter.getDepartMembers(departmentTypes.get(position).getDepartmentNo());
                } else if (id == R.id.ll_two) {
                    // This branch uses the second department fields of the same row.
                    departmentPath.add(new DepartmentBean(departmentTypes.get(position).getDepartmentSecondName(), departmentTypes.get(position).getDepartmentSecondNo(),++departmentLevel));
                    departmentAdapter.notifyDataSetChanged();
                    if (departmentPath.size() > 0) {
                        anchorRecyclerView.scrollToPosition(departmentPath.size() - 1);
                    }
                    listRecyclerView.scrollToPosition(0);
                    teamPresenter.getDepartMembers(departmentTypes.get(position).getDepartmentSecondNo());
                } else if (id == R.id.cl_three) {
                    EmployeeResumeActivity.start(getActivity(), departmentTypes.get(position).getPositionName(), departmentTypes.get(position).getUserId());
                }
            }
        });
    }

    private void loadManagerOrgs() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (getActivity() instanceof ManagerTeamActivity) {
            // If several host orgs match the stored manage org id, the last one wins. The ids are
            // joined with commas and the trailing comma is trimmed, so 11 and 22 give 11,22.
            managerOrgList = ((ManagerTeamActivity) getActivity()).getmManagerOrgBeanList();
            if (managerOrgList != null && managerOrgList.size() > 0) {
                departmentTypes.clear();
                orgIdsBuilder.setLength(0);
                for(ManagerOrgBean bean : managerOrgList) {
                    if(PrefUtils.getManageOrgId().equals(bean.getOrgId())) {
                        currentOrg = bean;
                    }
                    orgIdsBuilder.append(bean.getOrgId()).append(",");
                }
                if(orgIdsBuilder.length() > 0) {
                    orgIdsBuilder.deleteCharAt(orgIdsBuilder.length() - 1);
                }
            }
            // The adapters are set up even when the host list is empty, which resets the
            // breadcrumb to the root.
            setupListAdapters();
            ((ManagerTeamActivity) getActivity()).setMemberItemClickCallBack(new ManagerTeamActivity.MemberItemClickCallBack() {
                @Override
                public void onItemClick(ManagerOrgBean managerOrgBean) {
                    currentOrg = managerOrgBean;
                    orgLoaded = false;
                    orgReady = true;
                    refreshDepartmentPath();
                }
            });
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_search) {
            if(getActivity() == null) {
                return;
            }
            // Opening search focuses the field, asks for the keyboard and shows the overlay, and
            // each time it binds a new adapter to searchResults.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                searchEditText.requestFocus();
                imm.showSoftInput(searchEditText, 0);
            }
            bigSearchLayout.setVisibility(View.VISIBLE);
            searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            searchAdapter = new TeamSearchAdapter(getActivity(), searchResults);
            searchResultRecyclerView.setAdapter(searchAdapter);
            // The previous watcher is removed so that repeated opens do not stack watchers and
            // fire duplicate searches.
            if (searchTextWatcher != null) {
                searchEditText.removeTextChangedListener(searchTextWatcher);
            }
            searchTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is the number of characters just inserted, so typing or pasting starts
                    // a search but deleting does not. For example, a backspace gives count 0 and
                    // the last results stay.
                    if(count != 0) {
                        teamPresenter.searchTeam(s.toString(), orgIdsBuilder.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            searchEditText.addTextChangedListener(searchTextWatcher);
            searchAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    EmployeeResumeActivity.start(getActivity(),searchResults.get(position).getPositionName(),searchResults.get(position).getEmpid());
                }
            });
        } else if (id == R.id.tv_cancel_search) {
            if(getActivity() == null) {
                return;
            }
            // Cancel hides the overlay and the keyboard but keeps the typed text and the last
            // results.
            bigSearchLayout.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        }
    }

    @Override
    public void showLoading() {
        if(getActivity() != null) {
            PermissionDialogHelper.showLoading(getActivity());
        }
    }

    @Override
    public void hideLoading() {
        // Unlike showLoading, dismissal runs without an activity check.
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void getDepartSuccess(List<MyOrgBean> myOrgBeanList) {

    }

    @Override
    public void getSonDepartSuccess(List<SonDepartBean> myOrgBeanList) {
        if(getActivity() == null) {
            return;
        }
        // The rebuild is posted to the UI thread before the adapter data is changed. It clears the
        // list and adds one department row per sub department.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                departmentTypes.clear();
                for (SonDepartBean sonDepartBean : myOrgBeanList) {
                    departmentTypes.add(new DepartmentTypeBean(sonDepartBean.getOrgname(), sonDepartBean.getOrgid(), "0", sonDepartBean.getFinancecode(), 2));
                }
                memberAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getDepartMemberSuccess(List<MyTeamSearchBean> myOrgBeanList) {
        // Appends people without clearing the list. Only getSonDepartSuccess clears
        // departmentTypes, so people follow whatever department rows it left, and this update runs
        // without the UI-thread hop used there.
        for (MyTeamSearchBean departMemberBean : myOrgBeanList) {
            departmentTypes.add(new DepartmentTypeBean(departMemberBean.getEmpname(), departMemberBean.getEmpcode(), departMemberBean.getPositionName(),
                    departMemberBean.getYdSecuritylevelDesc(), departMemberBean.getIngroupdate(), departMemberBean.getIndate()));//人
        }
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTeamAnalysisSuccess(TeamAnalysisBean teamAnalysisBean) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After these resets, a recreated view waits for onActivityCreated and a new host
        // selection before refreshDepartmentPath runs again.
        activityCreated = false;
        orgReady = false;
        orgLoaded = false;
        visible = false;
    }

    @Override
    public void getTeamSearchSuccess(List<MyTeamSearchBean> teamSearchBeanList) {
        // Replaces the results in place so that the adapter bound to searchResults sees them.
        // searchAdapter exists only after the search box has been opened.
        searchResults.clear();
        searchResults.addAll(teamSearchBeanList);
        searchAdapter.notifyDataSetChanged();
    }
}
