/*
 * Presents the user's team in two swipeable pages: a member page for drilling down through
 * departments, with a breadcrumb row, a row list and a search overlay, and an analysis page with
 * two pie charts and a horizontal bar chart. Requests go to TeamAnalysisPresenter3, which answers
 * through the TeamSearchView callbacks (getDepartSuccess, getSonDepartSuccess,
 * getDepartMemberSuccess, getTeamAnalysisSuccess, getTeamSearchSuccess) that refill shared lists
 * in place and notify adapters or rebuild charts. Drill-down state lives in four linked fields:
 * the breadcrumb list, the visible row list, a stack of earlier row lists and the current depth.
 * initData depends on the views found in initView, and it creates the presenter before sending the
 * first request.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.prisalin.yunshome.mine.util.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.view.TeamSearchView;
import com.prisalin.yunshome.mine.adapter.department.DepartmentAdapter;
import com.prisalin.yunshome.mine.bean.ChangeDepartBean;
import com.prisalin.yunshome.mine.bean.DepartmentBean;
import com.prisalin.yunshome.mine.bean.DepartmentTypeBean;
import com.prisalin.yunshome.mine.bean.MyOrgBean;
import com.prisalin.yunshome.mine.bean.MyTeamSearchBean;
import com.prisalin.yunshome.mine.bean.SonDepartBean;
import com.prisalin.yunshome.mine.bean.TeamAnalysisBean;
import com.prisalin.yunshome.mine.presenter.TeamAnalysisPresenter3;
import com.prisalin.yunshome.mine.adapter.AnchorAdapter;
import com.prisalin.yunshome.mine.adapter.ChangeDepartAdapter;
import com.prisalin.yunshome.mine.adapter.TeamSearchAdapter;
import com.prisalin.yunshome.mine.util.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class MyTeamActivity extends BaseMvpActivity<TeamAnalysisPresenter3> implements TeamSearchView, View.OnClickListener {
    /**
     * Underline under the two tab titles; it is half the screen wide and slides by changing its
     * left margin.
     */
    private View viewBar;
    private ViewPager viewPager;
    /**
     * The two page views, member page at index 0 and analysis page at index 1; the pager adapter
     * reuses these same instances instead of inflating new ones.
     */
    private List<View> pages = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private LinearLayout llBar;
    private TextView tvMember, tvAnalysis;
    private LinearLayout llSearch;
    private ImageView ivChangeDepart;
    private LinearLayout llVpTitle;
    private CommonTitleBar titleBar;

    /* 以上是初始化控件 */
    //公司等部门架构
    private RecyclerView rvAnchor;
    private AnchorAdapter anchorAdapter;
    //公司等部门列表
    private RecyclerView rvList;
    private DepartmentAdapter listAdapter;
    //搜索
    private LinearLayout llBigSearch;
    private RecyclerView rvSearchResult;
    private TeamSearchAdapter searchAdapter;
    private TextView tvCancelSearch;
    private EditText etSearch;
    private TextWatcher searchTextWatcher;
    //图表
    private PieChart classPieChart, agePieChart;
    private HorizontalBarChart barChart;

    /**
     * Launches this screen from any context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set in initView and used for both the indicator width and the slide offset.
     */
    private int screenWidth;//屏幕宽度
    /**
     * One shared params object; the scroll listener mutates its leftMargin and reapplies it.
     */
    private LinearLayout.LayoutParams indicatorParams;


    @Override
    public int getContentView() {
        return R.layout.mine_act_my_team;
    }

    @Override
    public void initView() {
        viewBar = ViewFinder.find(this, R.id.view_bar);
        viewPager = ViewFinder.find(this, R.id.vp_team);
        llBar = ViewFinder.find(this, R.id.ll_bar);
        tvMember = ViewFinder.find(this, R.id.tv_member);
        tvAnalysis = ViewFinder.find(this, R.id.tv_analysis);
        llSearch = ViewFinder.find(this, R.id.ll_search);
        ivChangeDepart = ViewFinder.find(this, R.id.iv_change_depart);
        llVpTitle = ViewFinder.find(this, R.id.ll_vp_title);
        titleBar = ViewFinder.find(this, R.id.ctb_title);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View memberPage = layoutInflater.inflate(R.layout.mine_vp_team_number, null);
        View analysisPage = layoutInflater.inflate(R.layout.mine_vp_team_analysis, null);
        pages.add(memberPage);
        pages.add(analysisPage);
        // Each page is inflated once and kept in pages. instantiateItem attaches the stored view
        // and returns it as the key, so isViewFromObject can compare by identity, and destroyItem
        // only detaches the view so it can be attached again later.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pages.get(position);
                container.addView(view);
                return view;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With two pages, the left page of any scroll is page 0, so the margin runs from 0
                // to half the screen; e.g. width 1080 and offset 0.5 give 540 / 2 * 0.5 = 270. A
                // zero offset is skipped because a settled page 1 reports position 1 with offset
                // 0, which would otherwise snap the bar back to 0.
                if (positionOffset != 0) {
                    indicatorParams.leftMargin = (int) ((float) (screenWidth / 2) * positionOffset);
                    viewBar.setLayoutParams(indicatorParams);
                    llBar.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the active tab title; the change-department icon is shown only on the
                // analysis page, since it picks which org the charts describe.
                if (position == 0) {
                    tvMember.setTextColor(getResources().getColor(R.color.c_1D1D1D));
                    tvAnalysis.setTextColor(getResources().getColor(R.color.c_AAAAAA));
                    ivChangeDepart.setVisibility(View.GONE);
                } else {
                    tvMember.setTextColor(getResources().getColor(R.color.c_AAAAAA));
                    tvAnalysis.setTextColor(getResources().getColor(R.color.c_1D1D1D));
                    ivChangeDepart.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rvAnchor = memberPage.findViewById(R.id.rv_anchor);
        rvList = memberPage.findViewById(R.id.rv_list);
        rvSearchResult = memberPage.findViewById(R.id.rv_search_result);
        llBigSearch = memberPage.findViewById(R.id.ll_big_search);
        // This lookup replaces the one made against the activity layout above, so the click
        // listener set below goes to the search bar inside the member page.
        llSearch = memberPage.findViewById(R.id.ll_search);
        tvCancelSearch = memberPage.findViewById(R.id.tv_cancel_search);
        etSearch = memberPage.findViewById(R.id.et_search);


        classPieChart = analysisPage.findViewById(R.id.pie_chart);
        agePieChart = analysisPage.findViewById(R.id.pie_age_chart);
        barChart = analysisPage.findViewById(R.id.bar_hor);
        // Text the chart library draws when a chart has no data, which is what clear() in the
        // chart builders leads to.
        classPieChart.setNoDataText("暂无可用数据");
        agePieChart.setNoDataText("暂无可用数据");
        barChart.setNoDataText("暂无可用数据");
        // Detail row under the bar chart, filled with the first level by getTeamAnalysisSuccess
        // and with the tapped bar by the chart's selection listener.
        tvLevel = analysisPage.findViewById(R.id.tv_level);
        tvLevelNum = analysisPage.findViewById(R.id.tv_level_num);
        tvLevelPercent = analysisPage.findViewById(R.id.tv_level_percent);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        // Two pixels high and half the screen wide, so it covers exactly one of the two tab
        // titles.
        indicatorParams = new LinearLayout.LayoutParams(screenWidth / 2, 2);
        viewBar.setLayoutParams(indicatorParams);
        tvMember.setOnClickListener(this);
        tvAnalysis.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        tvCancelSearch.setOnClickListener(this);
        ivChangeDepart.setOnClickListener(this);
        // The back area in the common title bar closes the screen through the same onClick.
        findViewById(R.id.fl_common_title_back).setOnClickListener(this);
    }


    @Override
    public void initData() {
        // The chart lists are created here, before the presenter exists, so analysis callbacks
        // always find them ready.
        lvlTypeNames = new ArrayList<>();
        lvlTypeList = new ArrayList<>();
        barEntries = new ArrayList<>();
        classPieEntries = new ArrayList<>();
        agePieEntries = new ArrayList<>();
        // Root breadcrumb, numbered with the starting level 0; every breadcrumb's number equals
        // its index in departments.
        departments.add(new DepartmentBean("组织架构", level));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAnchor.setLayoutManager(linearLayoutManager);
        anchorAdapter = new AnchorAdapter(this, departments);
        rvAnchor.setAdapter(anchorAdapter);
        // Tapping breadcrumb p restores departmentStack[p], the list that was showing when p was
        // the deepest crumb, then cuts the stack back to p entries and drops crumbs numbered above
        // p. Example: crumbs root(0), A(1), B(2) with a stack of [rootRows, ARows]; tapping root
        // restores rootRows, empties the stack and leaves only root. Tapping B gives 2 >= 2, so
        // nothing happens because B is already the current level.
        anchorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= departmentStack.size()) {
                    return;
                }

                departmentTypes.clear();
                departmentTypes.addAll(departmentStack.get(position));
                departmentStack.subList(position, departmentStack.size()).clear();
                listAdapter.notifyDataSetChanged();
                level = position;
                // Walks backwards so removing an entry doesn't shift the ones not yet checked.
                for (int i = departments.size() - 1; i >= 0; i--) {
                    DepartmentBean departmentBean = departments.get(i);
                    if (departmentBean.getNo() > position) {
                        departments.remove(departmentBean);
                    }

                }

                anchorAdapter.notifyDataSetChanged();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new DepartmentAdapter(this, departmentTypes);
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's clicked child view decides the action: cl_one drills into the row's
                // first department, ll_two into its second, and cl_three opens the employee's
                // resume. Before drilling, a copy of the current rows is pushed, because the
                // callbacks clear and refill departmentTypes in place; ++level gives the new crumb
                // a number equal to its index. The new rows appear once getDepartMemberSuccess
                // notifies the list adapter.
                if (view.getId() == R.id.cl_one) {
                    departmentStack.add(new ArrayList<>(departmentTypes));
                    departments.add(new DepartmentBean(departmentTypes.get(position).getDepartmentName(), ++level));
                    anchorAdapter.notifyDataSetChanged();
                    rvList.scrollToPosition(0);
                    presenter.getDepartMembers(departmentTypes.get(position).getDepartmentNo());
                } else if (view.getId() == R.id.ll_two) {
                    departmentStack.add(new ArrayList<>(departmentTypes));
                    departments.add(new DepartmentBean(departmentTypes.get(position).getDepartmentSecondName(), ++level));
                    anchorAdapter.notifyDataSetChanged();
                    rvList.scrollToPosition(0);
                    presenter.getDepartMembers(departmentTypes.get(position).getDepartmentSecondNo());
                } else if (view.getId() == R.id.cl_three) {
                    EmployeeResumeActivity.start(MyTeamActivity.this, departmentTypes.get(position).getPositionName(), departmentTypes.get(position).getUserId());
                }

            }
        });


        // Created after listAdapter exists, because getDepartSuccess fills departmentTypes and
        // notifies that adapter.
        presenter = new TeamAnalysisPresenter3(this);
        presenter.getMyOrgs(PrefUtils.getEmpId());


    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch, finish included, runs between this enter call and the end and tracking
        // calls at the bottom.
        MethodInfo.onClickEventEnter(v, MyTeamActivity.class);
        if (v.getId() == R.id.tv_member) {
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.tv_analysis) {
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.ll_search) {
            //打开搜索页面
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                etSearch.requestFocus();
                imm.showSoftInput(etSearch, 0);
            }
            llBigSearch.setVisibility(View.VISIBLE);
            rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
            searchAdapter = new TeamSearchAdapter(this, searchResults);
            rvSearchResult.setAdapter(searchAdapter);
            if (searchTextWatcher != null) {
                etSearch.removeTextChangedListener(searchTextWatcher);
            }
            searchTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is the number of characters just inserted, so typing or pasting
                    // searches while pure deletions do not. The query is scoped to orgIds, the
                    // comma-joined org ids built in getDepartSuccess.
                    if (count != 0) {
                        presenter.searchTeam(s.toString(), orgIds.toString());
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            etSearch.addTextChangedListener(searchTextWatcher);
            searchAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Search rows are opened by getEmpid, while department rows use getUserId.
                    EmployeeResumeActivity.start(MyTeamActivity.this, searchResults.get(position).getPositionName(), searchResults.get(position).getEmpid());
                }
            });

        } else if (v.getId() == R.id.tv_cancel_search) {
            // Cancelling only hides the overlay and the keyboard; the typed text and the last
            // results stay in place for the next opening.
            llBigSearch.setVisibility(View.GONE);
            //关闭软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } else if (v.getId() == R.id.iv_change_depart) {
            showChangeDepartPopup();
        } else if (v.getId() == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Rebuilt on every opening of the change-department popup.
     */
    private PopupWindow popupWindow;
    /**
     * Breadcrumbs; the anchor adapter holds this same list, so it must be changed in place and
     * then notified.
     */
    List<DepartmentBean> departments = new ArrayList<>();
    /**
     * Rows currently shown in the department list, shared by reference with listAdapter.
     */
    List<DepartmentTypeBean> departmentTypes = new ArrayList<>();
    /**
     * Earlier row lists, one per level above the current one, so its size equals level.
     */
    List<List<DepartmentTypeBean>> departmentStack = new ArrayList<>();
    /**
     * Options in the change-department popup; each popup reads this list, so the selected flag
     * carries over between openings.
     */
    List<ChangeDepartBean> changeDepartBeans = new ArrayList<>();
    /**
     * Depth of the current list, equal to the last breadcrumb's index.
     */
    private int level = 0;
    private List<MyTeamSearchBean> searchResults = new ArrayList<>();
    /**
     * Ids of the user's orgs joined with commas, sent with every search.
     */
    private StringBuilder orgIds = new StringBuilder();

    /**
     * Builds a full-screen, focusable popup just below the title bar, listing the user's orgs.
     * Picking one clears every selected flag, marks only the picked org, asks the presenter for
     * that org's analysis and closes the popup. Tapping the dimmed backdrop closes it without a
     * change.
     */
    private void showChangeDepartPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopupWindow = inflater.inflate(R.layout.mine_popup_change_department, null,
                false);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        boolean focusable = true;
        popupWindow = new PopupWindow(vPopupWindow, width, height, focusable);


        RecyclerView rvDepart = vPopupWindow.findViewById(R.id.rv_depart);
        rvDepart.setLayoutManager(new LinearLayoutManager(this));

        ChangeDepartAdapter changeDepartAdapter = new ChangeDepartAdapter(this, changeDepartBeans);
        rvDepart.setAdapter(changeDepartAdapter);
        changeDepartAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (ChangeDepartBean bean : changeDepartBeans) {
                    bean.setSelect(false);
                }
                changeDepartBeans.get(position).setSelect(true);
                changeDepartAdapter.notifyDataSetChanged();
                presenter.getTeamAnalysis(changeDepartBeans.get(position).getNo());
                popupWindow.dismiss();
            }
        });

        LinearLayout viewBG = vPopupWindow.findViewById(R.id.view_bg);
        // Alpha 100 of 255 makes the backdrop drawable partly transparent.
        viewBG.getBackground().setAlpha(100);
        viewBG.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyTeamActivity.class);
                popupWindow.dismiss();
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow.showAsDropDown(titleBar);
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
     * Fills three things from the same org list: the top-level rows, the popup options and the
     * search scope string. Example: org ids 12 and 34 build "12,34," and the trailing comma is
     * then removed, giving "12,34". The first org is preselected and its analysis requested, so
     * the charts load without user action.
     */
    @Override
    public void getDepartSuccess(List<MyOrgBean> myOrgBeanList) {
        departmentTypes.clear();
        for (MyOrgBean myOrgBean : myOrgBeanList) {
            departmentTypes.add(new DepartmentTypeBean(myOrgBean.getOrgname(), myOrgBean.getOrgid() + "", 1));
            changeDepartBeans.add(new ChangeDepartBean(myOrgBean.getOrgname(), myOrgBean.getOrgid() + "", false));
            orgIds.append(myOrgBean.getOrgid()).append(",");
        }
        if (orgIds.length() > 0)
            orgIds.deleteCharAt(orgIds.length() - 1);
        if (changeDepartBeans.size() > 0) {
            changeDepartBeans.get(0).setSelect(true);
            presenter.getTeamAnalysis(changeDepartBeans.get(0).getNo() + "");

        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSonDepartSuccess(List<SonDepartBean> myOrgBeanList) {
        // Replaces the rows with sub-departments but does not notify the adapter; the list redraws
        // on the next notify, such as the one in getDepartMemberSuccess.
        departmentTypes.clear();
        for (SonDepartBean sonDepartBean : myOrgBeanList) {
            departmentTypes.add(new DepartmentTypeBean(sonDepartBean.getOrgname(), sonDepartBean.getOrgid(), "0", 2));
        }
    }

    @Override
    public void getDepartMemberSuccess(List<MyTeamSearchBean> myOrgBeanList) {

        // Appends members after any rows already present instead of clearing, then redraws the
        // list.
        for (MyTeamSearchBean departMemberBean : myOrgBeanList) {
            departmentTypes.add(new DepartmentTypeBean(departMemberBean.getEmpname(), departMemberBean.getZkostlName(), departMemberBean.getEmpcode()));
        }
        listAdapter.notifyDataSetChanged();


    }

    /**
     * Rebuilds all three charts from one response; a missing section leaves its chart empty.
     * Percentages arrive as strings, and Float.parseFloat throws NumberFormatException on text
     * that isn't a number.
     */
    @Override
    public void getTeamAnalysisSuccess(TeamAnalysisBean teamAnalysisBean) {
        classPieEntries.clear();
        if (teamAnalysisBean.getClassX() != null)
            for (TeamAnalysisBean.ClassBean classBean : teamAnalysisBean.getClassX()) {
                classPieEntries.add(new PieEntry(Float.parseFloat(classBean.getPercentage()), classBean.getEmplClass()));
            }
        initClassPieChart();
        agePieEntries.clear();
        if (teamAnalysisBean.getAgeTm() != null)
            for (TeamAnalysisBean.AgeTmBean classBean : teamAnalysisBean.getAgeTm()) {
                agePieEntries.add(new PieEntry(Float.parseFloat(classBean.getPercentage()), classBean.getAgeTm()));
            }
        initAgePieChart();

        barEntries.clear();
        lvlTypeNames.clear();
        lvlTypeList.clear();
        if (teamAnalysisBean.getLvlType() != null) {
            lvlTypeList.addAll(teamAnalysisBean.getLvlType());
            // Bars are numbered from 1, so bar x maps to index x - 1 in lvlTypeNames and
            // lvlTypeList; e.g. the third level gets x = 3 and index 2.
            int i = 0;
            for (TeamAnalysisBean.LvlTypeBean classBean : teamAnalysisBean.getLvlType()) {
                barEntries.add(new BarEntry(++i, classBean.getEmplALL()));
                lvlTypeNames.add(classBean.getLvlType());
            }
            // The detail row starts on the first level; an empty but non-null list leaves the
            // previous text as it was.
            if (lvlTypeNames.size() != 0) {
                tvLevel.setText(lvlTypeList.get(0).getLvlType());
                tvLevelNum.setText("人数：" + lvlTypeList.get(0).getEmplALL());
                tvLevelPercent.setText("占比: " + lvlTypeList.get(0).getPercentage() + "%");
            }
        } else {
            // Without level data the detail row keeps only its captions.
            tvLevel.setText("  ");
            tvLevelNum.setText("人数：");
            tvLevelPercent.setText("占比: ");
        }
        initBarChart();
    }

    @Override
    public void getTeamSearchSuccess(List<MyTeamSearchBean> teamSearchBeanList) {
        // searchAdapter is created when the overlay opens, which is also when the watcher that
        // starts searches is added.
        searchResults.clear();
        searchResults.addAll(teamSearchBeanList);
        searchAdapter.notifyDataSetChanged();

    }

    //*------------------图表区-----------------*//

    private List<PieEntry> classPieEntries;
    private List<PieEntry> agePieEntries;
    private TextView tvLevelNum;
    private TextView tvLevelPercent;
    private TextView tvLevel;

    private List<BarEntry> barEntries;
    private List<TeamAnalysisBean.LvlTypeBean> lvlTypeList;
    private List<String> lvlTypeNames;

    /**
     * 初始化条形图
     */
    private void initBarChart() {
        // The whole chart is rebuilt on each response, so the old data is dropped first.
        barChart.clear();
        // The light typeface is loaded from the app's assets for the value axis and value labels.
        final Typeface tfLight = Typeface.createFromAsset(this.getAssets(), "OpenSans-Light.ttf");

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);

        barChart.getDescription().setEnabled(false);

        // Value labels are drawn only while no more than 60 entries are visible.
        barChart.setMaxVisibleValueCount(60);

        barChart.setPinchZoom(false);

        // 图表背景着色
        barChart.setDrawGridBackground(false);

        XAxis xl = barChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        xl.setGranularity(1f);
        xl.setTextSize(6f);
        // Turns a bar position into its level name: value 1 gives lvlTypeNames[0]. Positions past
        // the last name get an empty label.
        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if ((int) value - 1 >= lvlTypeNames.size()) {
                    return "";
                }
                return lvlTypeNames.get((int) value - 1);
            }
        });


        YAxis yl = barChart.getAxisLeft();
        yl.setTypeface(tfLight);
        yl.setDrawAxisLine(true);
        yl.setDrawGridLines(true);
        yl.setAxisMinimum(0f);
        // The left value axis is hidden, leaving the right axis as the only value axis shown.
        yl.setEnabled(false);

        YAxis yr = barChart.getAxisRight();
        yr.setTypeface(tfLight);
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(true);
        yr.setAxisMinimum(0f);

        barChart.setFitBars(true); // make the x-axis fit exactly all bars

        String title = "";
        BarDataSet set1;


        set1 = new BarDataSet(barEntries, title);
        set1.setColor(getResources().getColor(R.color.c_f6b900));

        // Bar labels show whole head counts, e.g. 12.0 becomes "12".
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }
        });


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(6f);
        // Bar width is in x-axis units; with bars one unit apart, 0.3 leaves a gap between
        // neighbours.
        data.setBarWidth(0.3f);
        data.setHighlightEnabled(true);
        data.setValueTypeface(tfLight);

        barChart.setData(data);
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);//取消图例
        barChart.setDoubleTapToZoomEnabled(false);//取消双击缩放
        // A zero-length animation draws the data at once.
        barChart.animateXY(0, 0);
        barChart.invalidate();
        // Tapping a bar shows its level name, count and percentage in the detail row, using the
        // same x - 1 index; x = 2 reads entry 1 of both lists.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                tvLevel.setText(lvlTypeNames.get((int) (e.getX() - 1)));
                tvLevelNum.setText("人数：" + (int) e.getY());
                tvLevelPercent.setText("占比：" + lvlTypeList.get((int) (e.getX() - 1)).getPercentage() + "%");
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }


    private void initAgePieChart() {
        // With no age data the chart is cleared, so it shows the no-data text instead of stale
        // slices.
        if (agePieEntries.size() == 0) {
            agePieChart.clear();
            return;
        }
        PieDataSet dataSet = new PieDataSet(agePieEntries, "");

        // The eight shades are used in slice order; the chart library cycles through them again
        // when there are more slices than colours.
        ArrayList<Integer> colors = new ArrayList<>();//颜色
        colors.add(getResources().getColor(R.color.c_ffe5c2));
        colors.add(getResources().getColor(R.color.c_ffdba6));
        colors.add(getResources().getColor(R.color.c_ffd184));
        colors.add(getResources().getColor(R.color.c_ffc54b));
        colors.add(getResources().getColor(R.color.c_f6b900));
        colors.add(getResources().getColor(R.color.c_e2aa00));
        colors.add(getResources().getColor(R.color.c_cd9a00));
        colors.add(getResources().getColor(R.color.c_b38600));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setHighlightEnabled(true);

        Description description = new Description();
        description.setText("");
        //图例设置
        Legend legend = agePieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);//设置该图例靠居中、垂直方向显示
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//水平方向靠右显示
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);//设置图例的显示方式
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        // The chart converts each slice to its share of the total before formatting, so values 30
        // and 20 show as 60 and 40 percent whatever the response's percentages add up to.
        agePieChart.setUsePercentValues(true);
        agePieChart.setDrawEntryLabels(false);//是否显示上面的文字

        ValueFormatter formatter = new PercentFormatter(agePieChart);
        data.setValueFormatter(formatter);
        // A radius of 0 removes the translucent ring around the centre hole.
        agePieChart.setTransparentCircleRadius(0f);//透明咒的距离


        // An empty description keeps the chart's corner text blank.
        agePieChart.setDescription(description);
        agePieChart.setData(data);
        agePieChart.setRotationEnabled(false);

        agePieChart.invalidate();
    }

    private void initClassPieChart() {
        // Same layout as the age chart, with ten colours for the class breakdown; an empty list
        // clears the chart.
        if (classPieEntries.size() == 0) {
            classPieChart.clear();
            return;
        }
        PieDataSet dataSet = new PieDataSet(classPieEntries, "");

        ArrayList<Integer> colors = new ArrayList<>();//颜色
        colors.add(getResources().getColor(R.color.c_dfa800));
        colors.add(getResources().getColor(R.color.c_909090));
        colors.add(getResources().getColor(R.color.c_dfc986));
        colors.add(getResources().getColor(R.color.c_5088ba));
        colors.add(getResources().getColor(R.color.c_dfc091));
        colors.add(getResources().getColor(R.color.c_73A0FA));
        colors.add(getResources().getColor(R.color.c_73DEB3));
        colors.add(getResources().getColor(R.color.c_F74F69));
        colors.add(getResources().getColor(R.color.c_4CB26E));
        colors.add(getResources().getColor(R.color.c_223273));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setHighlightEnabled(true);

        Description description = new Description();
        description.setText("");
        //图例设置
        Legend legend = classPieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);//设置该图例靠居中、垂直方向显示
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//水平方向靠右显示
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);//设置图例的显示方式
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        classPieChart.setUsePercentValues(true);
        classPieChart.setDrawEntryLabels(false);//是否显示上面的文字

        // Slices are drawn without labels and identified through the vertical legend on the right,
        // while the formatter prints the percentage values.
        PercentFormatter formatter = new PercentFormatter(classPieChart);
        data.setValueFormatter(formatter);
        classPieChart.setTransparentCircleRadius(0f);//透明咒的距离


        classPieChart.setDescription(description);
        classPieChart.setData(data);
        classPieChart.setRotationEnabled(false);

        classPieChart.invalidate();
    }
}
