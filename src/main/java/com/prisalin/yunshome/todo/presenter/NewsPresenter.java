package com.prisalin.yunshome.todo.presenter;

import android.text.TextUtils;

import com.prisalin.yunshome.common.bean.NoticeBean;
import com.prisalin.yunshome.common.bean.NotificationBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.view.TodoNotificationView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsPresenter implements MvpPresenter {
    private TodoProcessApi repository;
    private CompositeDisposable disposables;
    private TodoNotificationView view;

    public NewsPresenter(TodoNotificationView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        repository = TodoProcessApi.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (disposables != null) {
            // Disposing cancels all in-flight requests. The set is then unusable, so a presenter
            // that has been detached cannot start new tracked calls.
            disposables.dispose();
            disposables.clear();
        }
        // Clearing the view is what stops the success callbacks below from touching a destroyed
        // screen, because each one checks view for null first.
        view = null;
    }

    public void searchNews(final String empId, final String title, final String pageNum, final String pageSize) {
        ResponseObserver<List<SearchNewsItemBean>> rxSubscriber = new ResponseObserver<List<SearchNewsItemBean>>() {
            @Override
            public void onSuccess(List<SearchNewsItemBean> searchNewsItemBeanList) {
                if (view != null) {
                    // The search title is passed back with the results, so the view knows which
                    // query the list belongs to.
                    view.setAnnouncementList(searchNewsItemBeanList, title);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the base ResponseObserver error handling runs; the view is not told about
                // the failure.
                super.onError(e);
            }

            @Override
            public void onFinish() {
            }
        };

        repository.searchNews(empId, title, pageNum, pageSize)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void searchNotices(final int pageNUm, final String newsTitle) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("newsTitle", newsTitle);
            jsonObject.put("pageNum", pageNUm);
            // The page size is fixed at 10 rows, and the receiver is always the employee id stored
            // in preferences rather than a caller-supplied one.
            jsonObject.put("pageSize", 10);
            jsonObject.put("receiveEmpNo", PrefUtils.getEmpId());
            jsonObject.put("ydNewsId", "");
            jsonObject.put("receiveOrgid", "");
            ResponseObserver<NoticeBean> rxSubscriber = new ResponseObserver<NoticeBean>() {
                @Override
                public void onSuccess(NoticeBean noticeBean) {
                    if (view != null) {
                        view.onGetNoticeListSuccess(noticeBean);
                        // hideLoading is called only on success; onFinish is empty, so on a failed
                        // request the loading state is left to the base observer or to the view.
                        view.hideLoading();
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            // The full endpoint is built from the configured message base URL plus the
            // notifications path and passed along with the "P" argument and the JSON string.
            repository.getNotice("P", jsonObject.toString(),ServerConfig.getMsgUrl().concat("/yunHmoeNotication/getNotiactions"))
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
            disposables.add(rxSubscriber);
        } catch (JSONException e) {
            // If building the JSON fails, the stack trace is printed and no request is sent, so
            // the view gets no callback at all.
            e.printStackTrace();
        }
    }

    public void searchNotifications(String empId, final int pageNum, String paramStr) {
        ResponseObserver<List<NotificationBean>> rxSubscriber = new ResponseObserver<List<NotificationBean>>() {
            @Override
            public void onSuccess(List<NotificationBean> list) {
                if (view != null) {
                    // Page 1 replaces the whole list and any later page is appended, so callers
                    // must count pages from 1; for example, pageNum 2 calls
                    // setNotificationListMore. The request also uses a fixed page size of 10.
                    if (1 == pageNum) {
                        view.setNotificationList(list);
                    } else {
                        view.setNotificationListMore(list);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };

        repository.getNotifications(empId, 10, pageNum, paramStr)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void getHost() {
        HashMap<String, Object> map = new HashMap<>();
        // The config entry is looked up by its code, and only the entry's "description" value is
        // passed to the view as the host.
        map.put("code", "xxzx_detail_url");

        RequestBody requestBody = JsonUtil.toRequestBody(map, true);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> resultMap) {
                if (view != null) {
                    view.onGetHostSuccess(resultMap.get("description"));
                }
            }

            @Override
            public void onFinish() {
            }
        };

        repository.getConfigByCode(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void updateReadStatus(String empId, String toappId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("empId", empId);
        // TextUtils.isEmpty is true for both null and "", so in either case the request carries
        // only empId.
        if (!TextUtils.isEmpty(toappId)) {
            map.put("toappId", toappId);
        }

        RequestBody requestBody = JsonUtil.toRequestBody(map, true);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.updateStatusSuccess();
                }
            }

            @Override
            public void onFinish() {
            }
        };

        repository.updateReadStatus(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
