/*
 * Loads rows for a team screen from two services and hands them to the view as one Item list.
 * getAttendanceSummary posts a JSON object of month, user and org ids to the attendance service.
 * getStaffList posts a paged staff query to the resume service. Each returned record is wrapped in
 * a TeamSearchAtteBean or TeamSearchBean, with loading shown before the call and hidden when a
 * result or error arrives. Both converters fill the single items list, and all subscriptions go
 * into one CompositeDisposable that detach disposes before dropping the view.
 */
package com.prisalin.yunshome.mine.presenter;

import android.text.TextUtils;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.bean.SecurityBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.AttendanceSummaryBean;
import com.prisalin.yunshome.mine.bean.StaffListResumeBean;
import com.prisalin.yunshome.mine.bean.requestDao.GetStaffListBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamSearchAtteBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamSearchBean;
import com.prisalin.yunshome.mine.view.TeamItemDetailView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class AttendanceListPresenter implements MvpPresenter {

    /**
     * Client for the resume service, used only by getStaffList; apiService below serves the
     * attendance summary.
     */
    private final MineApiClient resumeApiService;
    private final CompositeDisposable disposables;
    private TeamItemDetailView view;
    /**
     * One list reused by both converters: each call clears and refills it and returns this same
     * instance, so a list handed to the view earlier changes when the next result arrives.
     */
    private List<Item> items;
    private MineApiClient apiService;

    public AttendanceListPresenter(TeamItemDetailView mView) {
        this.view = mView;
        disposables = new CompositeDisposable();
        resumeApiService = MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
        apiService = MineApiClient.getInstance("SERVER_ATTENDANCE");
    }

    @Override
    public void attach() {

    }


    /**
     * org_ids must not be null, since the loop walks it directly; an empty list sends an empty
     * JSON array. Unlike getStaffList, earlier requests are not cleared here, so several summaries
     * can be in flight at once.
     */
    public void getAttendanceSummary(String staffInfo, String month, List<String> org_ids) {
        if (view != null) {
            view.showLoading();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("work_month", month);
            object.put("user_id", staffInfo);
            JSONArray array = new JSONArray();
            for (String s : org_ids) {
                array.put(s);
            }
            object.put("org_ids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = JsonUtil.jsonToRequestBody(JSONObjectInstrumentation.toString(object));
        ResponseObserver<List<AttendanceSummaryBean.EmpDataBean>> rxSubscriber = new ResponseObserver<List<AttendanceSummaryBean.EmpDataBean>>() {

            @Override
            public void onSuccess(List<AttendanceSummaryBean.EmpDataBean> beanList) {
                if (view != null) {
                    // An empty answer is reported as a failure, not as an empty list.
                    if (CollectionUtils.isEmpty(beanList)) {
                        view.onDataFailed();
                    } else {
                        view.onDataSucceed(toAttendanceItems(beanList));
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onDataFailed();
                    view.hideLoading();
                }
            }
        };
        apiService.getAttendanceEmpData(requestBody).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Asks for at most 10 rows of the given page; page is a string and is compared to "1" when the
     * answer comes back.
     */
    public void getStaffList(String staffInfo, List<String> org_ids, String page) {
        if (view == null) {
            return;
        }
        view.showLoading();
        EmpResumeRequestDao<GetStaffListBean> resumeRequestDao = new EmpResumeRequestDao<>();
        SecurityBean securityBean = new SecurityBean();
        GetStaffListBean parametersBean = new GetStaffListBean();
        parametersBean.setOrg_ids(org_ids);
        parametersBean.setParameter(staffInfo);
        parametersBean.setRow("10");
        parametersBean.setPage(page);
        resumeRequestDao.setSecurity(securityBean);
        resumeRequestDao.setParameters(parametersBean);
        RequestBody requestBody = JsonUtil.jsonToRequestBody(JsonUtil.getGson().toJson(resumeRequestDao));
        ResponseObserver<StaffListResumeBean> rxSubscriber = new ResponseObserver<StaffListResumeBean>() {

            @Override
            public void onSuccess(StaffListResumeBean staffListBean) {
                if (view != null) {
                    // Only an empty first page counts as a failure; for example page "2" with no
                    // employees still calls onDataSucceed, with an empty list.
                    if (CollectionUtils.isEmpty(staffListBean.getEmpData()) && TextUtils.equals("1", page)) {
                        view.onDataFailed();
                    } else {
                        view.onDataSucceed(toStaffItems(staffListBean));
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onDataFailed();
                    view.hideLoading();
                }
            }
        };
        // A new search or page cancels the one still out, so its answer is not added to the list
        // the screen has cleared for this one.
        disposables.clear();
        resumeApiService.getStaffListResume(requestBody).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Wraps each summary record in a TeamSearchAtteBean, keeping the server's order.
     */
    private List<Item> toAttendanceItems(List<AttendanceSummaryBean.EmpDataBean> beanList) {
        if (items == null) {
            items = new ArrayList<Item>();
        }
        items.clear();
        for (int i = 0; i < beanList.size(); i++) {
            TeamSearchAtteBean item = new TeamSearchAtteBean();
            item.setData(beanList.get(i));
            items.add(item);
        }
        return items;
    }

    private List<Item> toStaffItems(StaffListResumeBean staffListBean) {
        if (items == null) {
            items = new ArrayList<Item>();
        }
        items.clear();
        for (int i = 0; i < staffListBean.getEmpData().size(); i++) {
            TeamSearchBean item = new TeamSearchBean();
            item.setData(staffListBean.getEmpData().get(i));
            items.add(item);
        }
        return items;
    }

    @Override
    public void detach() {
        if (disposables != null) {
            // Disposing cancels every request still out; a disposed CompositeDisposable also
            // disposes anything added to it later, so a call made after detach is cancelled at
            // once.
            disposables.dispose();
            disposables.clear();
        }
        // Every callback checks view for null, so nothing reaches the screen once it is cleared.
        this.view = null;
    }
}
