/*
 * Presenter for a team analysis list. loadTeamInfo posts the organization filter to the
 * "SERVER_SELF_HELP_RESUME" client and turns the TeamInfoBean into a flat list of Item rows for
 * the view. The latest call's filter is kept in fields so buildItems can stamp it on the summary
 * and chart rows. A breadcrumb list of departments, seeded with an all-departments entry whose id
 * is empty, is shared with the department anchor row and edited by updateDepartments.
 * loadServerTime separately asks the "SERVER_APP" client for a map and reports its "nowDate"
 * entry.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.bean.SecurityBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.DepartmentBean;
import com.prisalin.yunshome.mine.bean.requestDao.OrganizationInfoBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamChartBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamDepartmentAnchorBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamEmployeesBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamManageBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamStatisticsBean;
import com.prisalin.yunshome.mine.view.ServerTimeListView;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class TeamAnalysisPresenter2 implements MvpPresenter {

    private com.prisalin.yunshome.mine.view.ServerTimeListView view;
    private final CompositeDisposable disposables;
    private final MineApiClient resumeApiService, appApiService;
    /**
     * Reused across builds: buildItems clears and refills this one list, so a list the view
     * received earlier is emptied and refilled too.
     */
    private List<Item> items;

    /**
     * Breadcrumb path. Index 0 is the root entry added in the constructor, and deeper selections
     * follow in order.
     */
    private List<DepartmentBean> departments = new ArrayList<>();
    private Item.DynamicClick dynamicClick;
    /**
     * These three fields hold the filter of the most recent loadTeamInfo call and are copied onto
     * rows built from its response.
     */
    private List<String> orgIds;
    private String parentOrgId;
    private String workMonth;

    public TeamAnalysisPresenter2(ServerTimeListView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        resumeApiService = MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
        appApiService = MineApiClient.getInstance("SERVER_APP");
        departments.add(new DepartmentBean("全部主管部门", ""));
    }

    /**
     * buildItems reads this field at build time, so a handler set before the response arrives
     * reaches the rows it builds.
     */
    public void setDynamicClick(Item.DynamicClick dynamicClick) {
        this.dynamicClick = dynamicClick;
    }

    @Override
    public void attach() {

    }

    public void loadTeamInfo(List<String> org_ids, String parent_orgid, String work_month) {
        // Without a view the call returns before storing the filter, so the fields keep the
        // previous call's values.
        if (view == null) {
            return;
        }
        // Stored before the request because buildItems runs later in onSuccess. If calls overlap,
        // rows built from an earlier response get the later call's filter.
        this.orgIds = org_ids;
        this.workMonth = work_month;
        this.parentOrgId = parent_orgid;
        view.showLoading();
        EmpResumeRequestDao<OrganizationInfoBean> requestDao = new EmpResumeRequestDao<>();
        SecurityBean security = new SecurityBean();
        OrganizationInfoBean organizationInfoBean = new OrganizationInfoBean();
        organizationInfoBean.setOrg_ids(org_ids);
        organizationInfoBean.setParent_orgid(parent_orgid);
        organizationInfoBean.setWork_month(work_month);
        requestDao.setSecurity(security);
        requestDao.setParameters(organizationInfoBean);
        // The envelope is serialized with JsonUtil's Gson and wrapped by
        // JsonUtil.createRequestBody.
        RequestBody requestBody = JsonUtil.createRequestBody(JsonUtil.getGson().toJson(requestDao));
        ResponseObserver<TeamInfoBean> rxSubscriber = new ResponseObserver<TeamInfoBean>() {
            @Override
            public void onSuccess(TeamInfoBean teamInfoBean) {
                if (view != null)
                    view.onDataSucceed(buildItems(teamInfoBean));
            }

            @Override
            public void onFinish() {
                if (view != null)
                    view.hideLoading();
            }
        };
        resumeApiService.getTeamInfo(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void loadServerTime() {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<Map<String, Long>> rxSubscriber = new ResponseObserver<Map<String, Long>>() {
            @Override
            public void onSuccess(Map<String, Long> response) {
                if (view != null) {
                    try {
                        // The time is read from the "nowDate" entry. A missing entry reports
                        // failure, and so would a null map, whose NullPointerException the catch
                        // turns into onGetServerTimeFailed.
                        Long serverTime = response.get("nowDate");
                        if (serverTime != null)
                            view.onGetServerTimeSucceed(serverTime);
                        else
                            view.onGetServerTimeFailed();
                    } catch (Exception e) {
                        view.onGetServerTimeFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the view is told the time request
                // failed.
                super.onError(e);
                if (view != null) {
                    view.onGetServerTimeFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        // The server time comes from the getStatCounts response of the "SERVER_APP" client.
        appApiService.getStatCounts()
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * viewType 4 appends a department the user moved into, and viewType 3 trims the path back to a
     * chosen breadcrumb. Any other value changes nothing and notifies no one. contains and indexOf
     * match departments through DepartmentBean's equals.
     */
    public void updateDepartments(int viewType, DepartmentBean department) {
        switch (viewType) {
            case 4:
                // A department already on the path is not added again, so the list keeps one entry
                // per department.
                if (!departments.contains(department)) {
                    departments.add(department);
                }
                if (view != null) {
                    view.notifyChanged();
                }
                break;
            case 3:
                // 保留到所选部门为止，移除其后的层级
                if (departments.contains(department)) {
                    // Example: with path [root, A, B, C] and A chosen, index is 1, and the loop
                    // removes indexes 3 then 2, leaving [root, A]. Removing from the end keeps the
                    // lower indexes stable.
                    int index = departments.indexOf(department);
                    for (int i = departments.size() - 1; i > index; i--) {
                        departments.remove(i);
                    }
                }
                // The view is notified even when the department was absent and nothing changed.
                if (view != null) {
                    view.notifyChanged();
                }
                break;
        }
    }

    /**
     * Rows come in a fixed order: one statistics row per sumData entry, the chart and filter row,
     * the department anchor row, one management row per orgData entry, then one employee row per
     * empData entry. A null response gives an empty list.
     */
    private List<Item> buildItems(TeamInfoBean teamInfo) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        if (teamInfo == null) {
            return items;
        }
        //团队数据
        if (!CollectionUtils.isEmpty(teamInfo.getSumData())) {
            for (int i = 0; i < teamInfo.getSumData().size(); i++) {
                TeamStatisticsBean item = new TeamStatisticsBean();
                item.setData(teamInfo.getSumData().get(i));
                item.setDynamicClick(dynamicClick);
                item.setOrgIds(orgIds);
                item.setParentOrgId(parentOrgId);
                item.setWorkMonth(workMonth);
                items.add(item);
            }
        }
        //标题和筛选
        TeamChartBean teamChartBean = new TeamChartBean();
        teamChartBean.setmOrgIds(orgIds);
        teamChartBean.setmParentOrgId(parentOrgId);
        teamChartBean.setmWorkMonth(workMonth);
        items.add(teamChartBean);

        //部门
        Item departmentItem = new TeamDepartmentAnchorBean();
        departmentItem.setDynamicClick(dynamicClick);
        // The anchor row gets the departments list object itself, so updateDepartments edits the
        // same list this row was given.
        departmentItem.setData(departments);
        items.add(departmentItem);

        //部门列表
        if (!CollectionUtils.isEmpty(teamInfo.getOrgData())) {
            for (int i = 0; i < teamInfo.getOrgData().size(); i++) {
                Item item = new TeamManageBean();
                item.setData(teamInfo.getOrgData().get(i));
                item.setDynamicClick(dynamicClick);
                items.add(item);
            }
        }

        //直接人员
        if (!CollectionUtils.isEmpty(teamInfo.getEmpData())) {
            for (int i = 0; i < teamInfo.getEmpData().size(); i++) {
                // Employee rows get no click handler, unlike the other data rows.
                Item item = new TeamEmployeesBean();
                item.setData(teamInfo.getEmpData().get(i));
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void detach() {
        if (disposables != null) {
            // After this the presenter cannot be reused. The container disposes new work at once,
            // departments is null so updateDepartments must not be called again, and view is null.
            disposables.dispose();
            disposables.clear();
        }
        if (departments != null) {
            departments.clear();
            departments = null;
        }
        view = null;
    }
}
