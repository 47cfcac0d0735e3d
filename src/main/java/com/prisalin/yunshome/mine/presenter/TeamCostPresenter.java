/*
 * Presenter for a team cost list. loadTeamCost wraps the organization filter with a SecurityBean
 * in an EmpResumeRequestDao, posts it to the "SERVER_SELF_HELP_RESUME" client and converts the
 * TeamCostResponseBean into Item rows for the view. The latest filter is kept in fields and copied
 * onto the tab row. A breadcrumb departments list, seeded with an all-departments root, is handed
 * to the anchor row and edited by updateDepartments. Failures go to onDataFailed, and detach
 * cancels requests and releases the view and the breadcrumb.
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
import com.prisalin.yunshome.mine.bean.teamanalysis.EmptyBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostResponseBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostStatisticsBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostTabBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamDepartCostBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamDepartmentAnchorBean;
import com.prisalin.yunshome.mine.view.TeamItemListView;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * @Description: 团队费用
 */
public class TeamCostPresenter implements MvpPresenter {

    private TeamItemListView view;
    private final CompositeDisposable disposables;
    private final MineApiClient apiService;
    /**
     * One list reused by every build: buildItems clears and refills it, so earlier results handed
     * to the view change with it.
     */
    private List<Item> items;

    /**
     * Breadcrumb path whose index 0 is the root entry with an empty id, added in the constructor.
     */
    private List<DepartmentBean> departments = new ArrayList<>();
    private Item.DynamicClick dynamicClick;
    private List<String> orgIds;
    private String parentOrgId;
    private String workMonth;

    public TeamCostPresenter(TeamItemListView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiService = MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
        departments.add(new DepartmentBean("全部主管部门", ""));
    }

    public void setDynamicClick(Item.DynamicClick dynamicClick) {
        this.dynamicClick = dynamicClick;
    }

    @Override
    public void attach() {

    }

    public void loadTeamCost(List<String> org_ids, String parent_orgid, String work_month) {
        // Without a view the call returns before the filter fields are overwritten.
        if (view == null) {
            return;
        }
        // Stored before the request because buildItems, run in onSuccess, copies these values onto
        // the tab row.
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
        RequestBody requestBody = JsonUtil.createRequestBody(JsonUtil.getGson().toJson(requestDao));
        ResponseObserver<TeamCostResponseBean> rxSubscriber = new ResponseObserver<TeamCostResponseBean>() {
            @Override
            public void onSuccess(TeamCostResponseBean teamCostResponseBean) {
                if (view != null)
                    view.onDataSucceed(buildItems(teamCostResponseBean));
            }

            @Override
            public void onFinish() {
                if (view != null)
                    view.hideLoading();
            }

            // A failed request is reported through onDataFailed under the same null check as the
            // other callbacks.
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onDataFailed();
                }
            }
        };
        apiService.getTeamCostResponse(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Rows come in a fixed order: one statistics row per sumData entry, the tab row with the
     * filter, the department anchor row, then one department cost row per orgData entry. A null
     * response gives an empty list.
     */
    private List<Item> buildItems(TeamCostResponseBean teamInfo) {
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
                // Statistics rows get the click handler but not the filter, which only the tab row
                // carries.
                Item item = new TeamCostStatisticsBean();
                item.setData(teamInfo.getSumData().get(i));
                item.setDynamicClick(dynamicClick);
                items.add(item);
            }
        }
        //标题和筛选
        TeamCostTabBean teamCostTabBean = new TeamCostTabBean();
        teamCostTabBean.setmOrgIds(orgIds);
        teamCostTabBean.setmParentOrgId(parentOrgId);
        teamCostTabBean.setmWorkMonth(workMonth);
        items.add(teamCostTabBean);

        //部门
        Item departmentItem = new TeamDepartmentAnchorBean();
        departmentItem.setDynamicClick(dynamicClick);
        // The anchor row gets the departments list object itself, so later updateDepartments calls
        // edit the list it was given.
        departmentItem.setData(departments);
        items.add(departmentItem);

        //部门列表
        if (!CollectionUtils.isEmpty(teamInfo.getOrgData())) {
            for (int i = 0; i < teamInfo.getOrgData().size(); i++) {
                Item item = new TeamDepartCostBean();
                item.setData(teamInfo.getOrgData().get(i));
                item.setDynamicClick(dynamicClick);
                items.add(item);
            }
        } else {
            // With orgData null or empty, a single EmptyBean stands in for the department rows, so
            // a non-null response always yields at least one row after the anchor.
            items.add(new EmptyBean());
        }
        return items;
    }

    /**
     * viewType 4 appends a department not yet on the path, and viewType 3 trims everything after
     * the chosen entry. Example: for [root, X, Y] with root chosen, index 0, Y and then X are
     * removed. This method does not notify the view.
     */
    public void updateDepartments(int itemViewType, DepartmentBean department) {
        switch (itemViewType) {
            case 4:
                if (!departments.contains(department)) {
                    departments.add(department);
                }
                break;
            case 3:
                // 保留到所选部门为止，移除其后的层级
                if (departments.contains(department)) {
                    int index = departments.indexOf(department);
                    for (int i = departments.size() - 1; i > index; i--) {
                        departments.remove(i);
                    }
                }
                break;
        }
    }


    @Override
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        // departments becomes null here, so updateDepartments must not run after detach. The
        // disposed container also cancels any load started later.
        if (departments != null) {
            departments.clear();
            departments = null;
        }
        view = null;
    }
}
