/*
 * Drives the message and announcement screens of a NewsView. Each public method builds a request
 * body or query values, calls one endpoint on the "SERVER_APP" MineApiClient, and forwards the
 * decoded result to one view callback. List queries show loading before the call, and their
 * observers hide it again. Every observer goes into one CompositeDisposable, so detach can cancel
 * pending calls before it nulls the view; that is why each callback checks view for null.
 * loadCategories and updateCategories share a list convention: index 0 holds an entry added
 * locally that is never sent back.
 */
package com.prisalin.yunshome.mine.presenter;

import android.text.TextUtils;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.bean.CategoryBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.common.bean.NoticeBean;
import com.prisalin.yunshome.common.bean.NotificationBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.view.NewsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 类描述：消息公告展示处理
 *
 */
@Instrumented
public class NewsPresenter implements MvpPresenter {

    private NewsView view;
    /**
     * Created once with the presenter. After detach disposes it, RxJava's CompositeDisposable
     * disposes anything added later at once, so a request started after detach is cancelled right
     * after it subscribes.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MineApiClient apiClient;

    public NewsPresenter(NewsView view) {
        this.view = view;
        apiClient = MineApiClient.getInstance("SERVER_APP");
        MineApiClient.getInstance("SERVER_MESSAGE_CENTER");
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        // Disposing cancels every pending observer. Setting view to null afterwards is what the
        // null checks in each callback test for.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }


    /**
     * 方法描述：标为已读
     */
    public void markRead(String empId, String toappId) {
        // empId is always sent. toappId is added only when non-empty: TextUtils.isEmpty is true
        // for both null and "", so either value leaves the key out of the body.
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("empId", empId);
        if (!TextUtils.isEmpty(toappId)){
            mapParams.put("toappId", toappId);
        }
        RequestBody requestBody = JsonUtil.mapToRequestBody(mapParams, true);

        // The reply content is ignored. Only success reaches the view, through
        // updateStatusSuccess, and onFinish does nothing.
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    view.updateStatusSuccess();
                }
            }

            @Override
            public void onFinish() {
            }
        };

        apiClient.submitRequestBody(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);

    }


    /**
     * 方法描述：加载通知公告列表
     */
    public void loadNotices(int pageNum,String newsTitle) {
        // The guard means a call after detach skips the indicator, but the request below is still
        // built and sent.
        if (view != null) {
            view.showLoading();
        }
        try {
            JSONObject object=new JSONObject();
            // org.json drops a key whose value is null, so a null newsTitle sends no title field
            // at all rather than a null one.
            object.put("newsTitle",newsTitle);
            object.put("pageNum",pageNum);
            // Page size is fixed at 10 here, as in loadNotifications.
            object.put("pageSize",10);
            // The receiving employee always comes from PrefUtils, not from a parameter, so the
            // list is for the stored user.
            object.put("receiveEmpNo", PrefUtils.getEmpId());
            object.put("ydNewsId","");
            object.put("receiveOrgid","");

            ResponseObserver<NoticeBean> rxSubscriber = new ResponseObserver<NoticeBean>() {

                @Override
                public void onSuccess(NoticeBean newsBean) {
                    if (view != null) {
                        view.onGetNoticeListSuccess(newsBean);
                        // Loading is hidden here and again in onFinish.
                        view.hideLoading();
                    }

                }

                @Override
                public void onFinish() {
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            };

            // The JSON travels as a string argument. The target URL is passed per call, built from
            // ServerConfig.getMsgUrl() plus the notice path.
            apiClient.getNotice("P",JSONObjectInstrumentation.toString(object),ServerConfig.getMsgUrl().concat("/yunHmoeNotication/getNotiactions"))
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
            disposables.add(rxSubscriber);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 方法描述：加载消息列表
     */
    public void loadNotifications(String empId,final int pageNum, String messageType) {
        if (view != null) {
            view.showLoading();
        }

        ResponseObserver<List<NotificationBean>> rxSubscriber = new ResponseObserver<List<NotificationBean>>() {

            @Override
            public void onSuccess(List<NotificationBean> newsBean) {
                if (view != null) {
                    // Page 1 replaces the displayed list. Any other page number appends: for
                    // example, pageNum 2 goes to setNotificationListMore with that page's items.
                    if (1 == pageNum) {
                        view.setNotificationList(newsBean);
                    } else {
                        view.setNotificationListMore(newsBean);
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        // Here empId comes from the caller, unlike loadNotices, which reads it from PrefUtils.
        apiClient.getNotifications(empId, 10, pageNum, messageType)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 方法描述：加载类别列表
     */
    public void loadCategories() {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("empId", PrefUtils.getEmpId());
        mapParams.put("code", "GGXTFL");
        RequestBody requestBody = JsonUtil.mapToRequestBody(mapParams, true);


        ResponseObserver<List<CategoryBean>> rxSubscriber = new ResponseObserver<List<CategoryBean>>() {
            @Override
            public void onSuccess(List<CategoryBean> newsBean) {
                // The server list is changed in place: a CategoryBean named "最新" with no code set
                // is inserted at index 0. A reply of [A, B] therefore reaches the view as [最新, A,
                // B].
                if (view != null) {
                    CategoryBean categoryBean = new CategoryBean();
                    categoryBean.setName("最新");
                    newsBean.add(0, categoryBean);
                    view.setCategories(newsBean);
                }
            }

            @Override
            public void onFinish() {
            }
        };

        apiClient.getCategories(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 方法描述：加载新闻列表
     */
    public void loadCategoryNews(String categoryCode, String limit, String page, String searchStr) {
        if (view != null) {
            view.showLoading();
        }

        ResponseObserver<List<NewsItemBean>> rxSubscriber = new ResponseObserver<List<NewsItemBean>>() {
            @Override
            public void onSuccess(List<NewsItemBean> newsBean) {
                if (view != null) {
                    view.setCategoryNewsList(newsBean);
                    view.hideLoading();
                }

            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        // The query values pass to the client unchanged as strings. The employee id again comes
        // from PrefUtils.
        apiClient.getNewsItems(PrefUtils.getEmpId(), categoryCode, limit, page, searchStr)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    /**
     * 方法描述：保存用户选择的类型
     */
    public void updateCategories(List<CategoryBean> categoryBeanList) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("empId", PrefUtils.getEmpId());
        StringBuilder ids = new StringBuilder();
        // The loop starts at 1, so index 0 is never sent; this matches loadCategories, where index
        // 0 is a locally added entry with no code. Codes are comma-joined with no trailing comma:
        // [最新, A, B, C] gives "A,B,C". A list of size 0 or 1 gives an empty string.
        for (int i = 1; i < categoryBeanList.size(); i++) {
            if (i == categoryBeanList.size() - 1) {
                ids.append(categoryBeanList.get(i).getCode());
            } else {
                ids.append(categoryBeanList.get(i).getCode()).append(",");
            }
        }
        mapParams.put("codes", ids.toString());
        RequestBody requestBody = JsonUtil.mapToRequestBody(mapParams, true);


        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object newsBean) {
                if (view != null) {
                    view.onUpdateCategorySuccess();
                }
            }

            @Override
            public void onFinish() {
            }
        };

        // Success only notifies the view; the response content is not read.
        apiClient.postSelfHelpAction(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 方法描述：全部标记为已读
     */
    public void markAllRead() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body holds just the stored employee id, under the key "empcode". Like
            // loadNotices, it is sent to a URL built from ServerConfig.getMsgUrl().
            jsonObject.put("empcode",PrefUtils.getEmpId());

            ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
                @Override
                public void onSuccess(Object result) {
                    if (view != null) {
                        view.updateStatusSuccess();
                    }
                }

                @Override
                public void onFinish() {
                }
            };

            apiClient.submitNotice("P",JSONObjectInstrumentation.toString(jsonObject),ServerConfig.getMsgUrl().concat("/yunHmoeNotication/allRead"))
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
            disposables.add(rxSubscriber);
        }catch (JSONException e){
            e.printStackTrace();
        }

    }


    /**
     * 方法描述：查询新闻公告
     */
    public void searchAnnouncements(String empId, String title, String page, String limit) {


        // Searches show no loading indicator. The query title is handed back to the view together
        // with the results.
        ResponseObserver<List<SearchNewsItemBean>> rxSubscriber = new ResponseObserver<List<SearchNewsItemBean>>() {

            @Override
            public void onSuccess(List<SearchNewsItemBean> newsBean) {
                if (view != null) {
                    view.setAnnouncementList(newsBean, title);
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

        apiClient.searchNews(empId, title, page, limit)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 方法描述：获取详情链接地址
     */
    public void loadDetailUrl() {
        HashMap<String, Object> mapParams = new HashMap<>();
        // The fixed code "xxzx_detail_url" selects the entry to fetch. The "description" value of
        // the result map is passed to onGetHostSuccess as an Object. If that key is missing,
        // Map.get yields null and null is passed on.
        mapParams.put("code", "xxzx_detail_url");
        RequestBody requestBody = JsonUtil.mapToRequestBody(mapParams, true);


        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> stringStringMap) {
                if (view != null) {
                    view.onGetHostSuccess(stringStringMap.get("description"));
                }
            }

            @Override
            public void onFinish() {
            }
        };

        apiClient.getObjectMap(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

}
