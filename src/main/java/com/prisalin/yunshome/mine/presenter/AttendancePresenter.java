/*
 * Loads three kinds of attendance data for an AttendanceItemView: a paged list of attendance
 * items, the detail rows for one item, and a paged history of vacation transfers. Each load builds
 * a JSON request body and sends it through one of two MineApiClient instances. The call runs
 * through the io-to-main scheduler transformer and its result goes to the view. For the two paged
 * loads, page 1 goes to one view method and later pages to another. Every subscription is kept in
 * one CompositeDisposable, so detach can cancel pending calls and drop the view.
 */
package com.prisalin.yunshome.mine.presenter;

import android.text.TextUtils;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.AttendanceItemBean;
import com.prisalin.yunshome.mine.bean.AttendanceItemDetailBean;
import com.prisalin.yunshome.mine.bean.AttendanceTransferVacationBean;
import com.prisalin.yunshome.mine.view.AttendanceItemView;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class AttendancePresenter implements MvpPresenter {
    /**
     * Holds every subscription this presenter starts. After detach has disposed it, RxJava
     * disposes anything added to it at once, so a detached presenter's later loads are cancelled
     * right after they subscribe.
     */
    private CompositeDisposable disposables;
    /**
     * Set in the constructor and cleared only by detach, which is why every callback checks it for
     * null before use.
     */
    private AttendanceItemView view;
    /**
     * Client for the app server, used only by loadTransferVacations.
     */
    private MineApiClient appApi;
    /**
     * Client for the attendance server, used by loadAttendanceItems and loadAttendanceItemDetail.
     */
    private MineApiClient attendanceApi;

    public AttendancePresenter(AttendanceItemView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        appApi = MineApiClient.getInstance("SERVER_APP");
        attendanceApi = MineApiClient.getInstance("SERVER_ATTENDANCE");
    }

    /**
     * Requests one page of attendance items for a month and a set of organisations. Page decides
     * both whether loading is shown and which view method receives the rows, so a fresh list must
     * start at page 1. Page and size are sent as strings, not numbers.
     */
    public void loadAttendanceItems(String date, String orgId, List<String> orgIdList, String type, String sortType, int page, int size) {
        // Only the first page shows the loading indicator; later pages load without it.
        if (page == 1 && view != null) {
            view.showLoading();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("work_month", date);
            jsonObject.put("parent_orgid", orgId);
            // Ids are copied in list order, and an empty list gives an empty org_ids array.
            JSONArray jsonArray = new JSONArray();
            for (String orId : orgIdList) {
                jsonArray.put(orId);
            }
            jsonObject.put("org_ids", jsonArray);
            jsonObject.put("search_type", type);
            jsonObject.put("sort_type", sortType);
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("row", String.valueOf(size));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = JsonUtil.createBodyFromJson(JSONObjectInstrumentation.toString(jsonObject));

        ResponseObserver<List<AttendanceItemBean>> rxSubscriber = new ResponseObserver<List<AttendanceItemBean>>() {
            @Override
            public void onSuccess(List<AttendanceItemBean> attendances) {
                if (view != null) {
                    // Page 1 replaces the shown list; any other page, for example page 3, is
                    // appended through showAttendanceItemsMore.
                    if (page == 1) {
                        view.showAttendanceItems(attendances);
                    } else {
                        view.showAttendanceItemsMore(attendances);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs first, then the view is told the list load failed.
                super.onError(e);
                if (view != null) {
                    view.onAttendanceFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        attendanceApi.getAttendanceItems(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Added after subscribe, so detach can still cancel the request while it is running.
        disposables.add(rxSubscriber);
    }

    /**
     * Loads the detail rows for one item on a given date. The item must be non-null because its
     * user id is read here, and the same item is handed back to the view with the rows.
     */
    public void loadAttendanceItemDetail(String date, AttendanceItemBean item, String type) {
        if (view != null) {
            view.showLoading();
        }

        // The keys mix camel and snake case and are sent exactly as written, so renaming one
        // changes the request.
        HashMap<String, Object> request = new HashMap<>();
        request.put("workDate", date);
        request.put("user_id", item.getUserId());
        request.put("fre_id", type);
        RequestBody body = JsonUtil.createBodyFromMap(request);

        ResponseObserver<List<AttendanceItemDetailBean>> rxSubscriber =
                new ResponseObserver<List<AttendanceItemDetailBean>>() {
                    @Override
                    public void onSuccess(List<AttendanceItemDetailBean> details) {
                        if (view != null) {
                            view.showAttendanceItemDetail(item, details);
                        }
                    }

                    // A failed detail load calls notifyAttendanceChanged, not onAttendanceFailed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.notifyAttendanceChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                };
        attendanceApi.getAttendanceItemDetails(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Loads a page of vacation transfer records from the app server. It covers one organisation,
     * or every id in orgIdList when orgId is empty.
     */
    public void loadTransferVacations(String orgId, List<String> orgIdList, int page, int size) {
        if (view != null) {
            if (page == 1) {
                view.showLoading();
            }
        }

        HashMap<String, Object> request = new HashMap<>();
        // A non-empty orgId wins and orgIdList is not read at all.
        if (!TextUtils.isEmpty(orgId)) {
            request.put("orgId", orgId);
        } else {
            // Ids are joined with a trailing comma, so ["A","B"] becomes "A,B,". An empty list
            // sends an empty string.
            StringBuffer orValue = new StringBuffer();
            for (String orId : orgIdList) {
                orValue.append(orId).append(",");
            }
            request.put("orgId", orValue.toString());
        }
        // Page values go in as Integers here, unlike the string page values in
        // loadAttendanceItems.
        request.put("pageSize", size);
        request.put("pageNumber", page);
        RequestBody body = JsonUtil.createBodyFromParams(request, true);

        ResponseObserver<List<AttendanceTransferVacationBean>> rxSubscriber =
                new ResponseObserver<List<AttendanceTransferVacationBean>>() {
                    @Override
                    public void onSuccess(List<AttendanceTransferVacationBean> vacationBeans) {
                        if (view != null) {
                            if (page == 1) {
                                view.showVacationTransferHistory(vacationBeans);
                            } else {
                                view.showVacationTransfers(vacationBeans);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            // A failure here reports onAttendanceReset rather than
                            // onAttendanceFailed.
                            view.onAttendanceReset();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                };
        appApi.getAttendanceTransferVacations(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
