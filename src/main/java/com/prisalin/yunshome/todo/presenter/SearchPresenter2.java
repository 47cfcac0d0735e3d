package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.common.bean.SearchResultBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.NewSearchProcessResultBean;
import com.prisalin.yunshome.todo.view.AnnouncementView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.RequestBody;

/**
 * Description : 搜索全部界面
 */
public class SearchPresenter2 implements MvpPresenter {

    private AnnouncementView view;

    private TodoProcessApi bpmService;
    private TodoProcessApi appService;

    /**
     * Both maps are rebuilt on every app search and handed to the view as the same instances, so a
     * view that keeps them sees their contents replaced by the next search.
     */
    private final Map<Integer, Object> oldListMap = new HashMap<>();
    private final Map<Integer, Object> newListMap = new HashMap<>();

    private CompositeDisposable disposables;

    public SearchPresenter2(AnnouncementView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        bpmService = TodoProcessApi.getInstance("SERVER_BPM");
        appService = TodoProcessApi.getInstance("SERVER_APP");
    }

    /**
     * Looks up full details for a process picked from the results, copies them onto the caller's
     * processBean in place, and hands that bean to the view to open it.
     */
    public void getProcessDetail(String condition, String processId, String empId,
                                 String phone, ProcessBean processBean) {

        if (view != null) {
            view.showLoading();
        }

        // Map the source system to the condition value the API expects
        String requestCondition;
        // For example "BPM" becomes "bpm", "Soa" becomes "soa", "YunHome" becomes "dealtCore", and
        // any other value, null included, becomes "yunAdd". Null is handled because toLowerCase
        // runs only on the bpm/soa branch.
        if ("bpm".equalsIgnoreCase(condition) || "soa".equalsIgnoreCase(condition)) {
            requestCondition = condition.toLowerCase();
        } else if ("yunhome".equalsIgnoreCase(condition)) {
            requestCondition = "dealtCore";
        } else {
            requestCondition = "yunAdd";
        }

        ResponseObserver<ProcessBean> rxSubscriber = new ResponseObserver<ProcessBean>() {
            @Override
            public void onSuccess(ProcessBean processResultBean) {
                if (view != null) {
                    // Only the fields set below are copied, and every other field of processBean
                    // keeps the value the caller gave it.
                    processBean.setProcessDefName(processResultBean.getProcessDefName());
                    processBean.setCondition(processResultBean.getCondition());
                    processBean.setActivityInstName(processResultBean.getActivityInstName());
                    processBean.setApplyNo(processResultBean.getApplyNo());
                    processBean.setProcessInstId(processResultBean.getProcessInstId());
                    processBean.setActivityDefId(processResultBean.getActivityDefId());
                    processBean.setWorkItemId(processResultBean.getWorkItemId());
                    processBean.setActivityInstId(processResultBean.getActivityInstId());
                    processBean.setApplerid(processResultBean.getApplerid());
                    processBean.setAppurl(processResultBean.getAppurl());
                    processBean.setProcessInstName(processResultBean.getProcessInstName());
                    // The process type comes from the bean's own fromSys, not from the response or
                    // the condition argument. BPM gives "1", SOA gives "0", yunhome gives "4", and
                    // anything else, null included, gives "3".
                    if ("BPM".equalsIgnoreCase(processBean.getFromSys())) {
                        processBean.setProcessType("1");
                    } else if ("SOA".equalsIgnoreCase(processBean.getFromSys())) {
                        processBean.setProcessType("0");
                    } else if ("yunhome".equalsIgnoreCase(processBean.getFromSys())) {
                        processBean.setProcessType("4");

                    } else {
                        processBean.setProcessType("3");
                    }

                    view.onAnnouncementClick(processBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // On failure the view is asked to refresh its list instead of opening the
                    // detail.
                    view.onAnnouncementRefresh();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

        };
        appService.getProcessByCondition(requestCondition, processId, empId, phone)
                .compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);

    }

    /**
     * Loading is never shown here, but onFinish still hides it, so this search can end a spinner
     * started by another request.
     */
    public void searchApps(String searchString) {
        ResponseObserver<SearchResultBean> rxSubscriber = new ResponseObserver<SearchResultBean>() {
            @Override
            public void onSuccess(SearchResultBean resultBean) {
                if (view != null) {
                    splitSearchResults(view, resultBean, searchString);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

        };
        // The employee and organisation ids come from stored preferences, not from arguments.
        appService.searchResults(PrefUtils.getEmpId(), PrefUtils.getOrgId(), searchString)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposables.add(rxSubscriber);
    }

    /**
     * The parameters are serialized to a JSON body, and the caller's pageNo is sent under the key
     * "pageNum". searchData is captured so the view gets the list together with the query it came
     * from.
     */
    public void searchProcess(String empId, final String searchData, int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("empId", empId);
        params.put("searchData", searchData);
        params.put("pageNum", pageNo);
        params.put("pageSize", pageSize);
        params.put("highLight", "Y");
        final RequestBody requestBody = JsonUtil.toRequestBody(params, true);
        ResponseObserver<NewSearchProcessResultBean> rxSubscriber = new ResponseObserver<NewSearchProcessResultBean>() {
            @Override
            public void onSuccess(NewSearchProcessResultBean newSearchProcessResultBean) {
                if (view != null) {
                    view.setAnnouncementProcessList(newSearchProcessResultBean.getList(), searchData);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {

            }

        };
        bpmService.getNewSearch(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposables.add(rxSubscriber);
    }

    /**
     * page and limit are passed as strings straight to searchNews, and the title is handed back to
     * the view with the results.
     */
    public void searchAnnouncements(String empId, final String title, String page, String limit) {
        ResponseObserver<List<SearchNewsItemBean>> rxSubscriber = new ResponseObserver<List<SearchNewsItemBean>>() {
            @Override
            public void onSuccess(List<SearchNewsItemBean> searchNewsItemBeanList) {
                if (view != null) {
                    view.setAnnouncementList(searchNewsItemBeanList, title);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {

            }
        };
        appService.searchNews(empId, title, page, limit)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposables.add(rxSubscriber);
    }


    /**
     * Nothing starts on attach; every search is triggered by the screen.
     */
    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        this.view = null;
    }

    /**
     * Keeps only groups that have entries and numbers them from zero without gaps. For example,
     * old groups with 2, 0 and 3 entries become keys 0 and 1. Both lists in the result must be
     * non-null for the loops to run.
     */
    private void splitSearchResults(AnnouncementView view, SearchResultBean resultBea, String content) {
        // Clearing first drops the groups of the previous search, since both maps outlive a single
        // call.
        oldListMap.clear();
        newListMap.clear();
        int keyOld = 0;
        int keyNew = 0;

        for (SearchResultBean.OldListBean list : resultBea.getOldList()) {
            if (!CollectionUtils.isEmpty(list.getList())) {
                oldListMap.put(keyOld, list);
                keyOld++;
            }
        }

        // New groups are kept or dropped by their merged-button list rather than by getList.
        for (SearchResultBean.NewListBean list : resultBea.getNewList()) {
            if (!CollectionUtils.isEmpty(list.getAppMergeButtonResultList())) {
                newListMap.put(keyNew, list);
                keyNew++;
            }
        }

        view.setAnnouncementCounts(oldListMap, newListMap, content);
    }
}
