/*
 * Loads the data for the home screen and pushes each result to a HomeView. attach starts eight
 * independent requests at once, so results reach the view in whatever order the network returns
 * them. Every request runs on an I/O thread and is delivered on the main thread, and its
 * subscription goes into one CompositeDisposable. detach disposes all of them and drops the view,
 * and each success callback checks the view for null before using it. The feedback count goes to a
 * separate client; every other request uses the app server client.
 */
package com.prisalin.yunshome.main.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.sensorsdata.sf.core.SFContextManger;
import com.sensorsdata.sf.core.SensorsFocusAPI;
import com.prisalin.yunshome.common.bean.CarouselBean;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.common.utils.h5.UrlConfig;
import com.prisalin.yunshome.main.api.MainApiClient;
import com.prisalin.yunshome.main.bean.DictBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.main.bean.NoticeBean;
import com.prisalin.yunshome.main.bean.SuggestionNumBean;
import com.prisalin.yunshome.main.view.HomeView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class HomePresenter implements MvpPresenter {
    private HomeView view;
    /**
     * Holds every in-flight subscription so detach can cancel them together. Once disposed, the
     * composite also disposes anything added later, so loads started after detach are cancelled at
     * once.
     */
    private CompositeDisposable disposables;
    /**
     * Client for the server that answers the feedback-count request; appApi serves every other
     * call here.
     */
    private MainApiClient pxApi;
    private MainApiClient appApi;

    public HomePresenter(HomeView homeView) {
        this.view = homeView;
        this.disposables = new CompositeDisposable();
        this.appApi = MainApiClient.forServer("SERVER_APP");
        MainApiClient.forServer("SERVER_SOA");
        this.pxApi = MainApiClient.forServer("SERVER_PX");
    }

    public void loadCarousel() {
        ResponseObserver<List<CarouselBean>> rxSubscriber = new ResponseObserver<List<CarouselBean>>() {
            @Override
            public void onSuccess(List<CarouselBean> list) {
                if (view != null) {
                    view.setCarouselList(list);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        appApi.getCarouselList("1")
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Adding the observer to the composite lets detach cancel the request before its result
        // reaches a detached view.
        disposables.add(rxSubscriber);
    }

    public void loadNews(String limit, String page) {
        ResponseObserver<List<NewsItemBean>> rxSubscriber = new ResponseObserver<List<NewsItemBean>>() {
            @Override
            public void onSuccess(List<NewsItemBean> list) {
                if (view != null) {
                    if ("1".equals(page)) {
                        view.setNewsMoreList(list);
                    } else {
                        view.setNewsList(list);
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the view's refresh indicator is hidden so a pull-to-refresh does not
                // keep spinning.
                view.hideRefreshing();
            }
        };
        appApi.getNewsList(PrefUtils.getEmpId(), "", limit, page, "")
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void loadMenus(String empId) {
        ResponseObserver<List<HomeMenuBean>> rxSubscriber = new ResponseObserver<List<HomeMenuBean>>() {
            @Override
            public void onSuccess(List<HomeMenuBean> list) {
                if (view != null) {
                    view.setMenuList(list);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        appApi.getHomeMenus(empId, "1")
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void loadMenuNum(String empId, String serIds) {
        // The body carries the user id and the service ids whose badge counts are wanted. The
        // reply map goes unchanged to setMenuNum.
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("userId", empId);
        mMap.put("serIds", serIds);
        RequestBody body = JsonUtil.createMapBody(mMap, true);
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                if (view != null) {
                    view.setMenuNum(map);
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
        appApi.getButtonNum(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void loadProcessDesc(String defCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", defCode);
        RequestBody body = JsonUtil.createMapBody(map, true);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                if (view != null) {
                    // Only the description entry of the dictionary reply reaches the view. attach
                    // calls this with the code PARTS_H5_URL.
                    view.setHeaderData(map.get("description"));
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appApi.getDictData(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void loadSdkPopupConfig() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "WT_INFO_SDK_TYPE");
        RequestBody body = JsonUtil.createMapBody(map, true);
        ResponseObserver<Map<String, Object>> rxSubscriber = new ResponseObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                if (view != null) {
                    try {
                        // The popup switch comes from the description of the WT_INFO_SDK_TYPE
                        // dictionary entry. Only the exact string "true" enables popups; any other
                        // value, null included, disables them.
                        if ("true".equals(map.get("description"))) {
                            SensorsFocusAPI.sharedInstance().enablePopup();
                        } else {
                            SFContextManger.getInstance().getSFConfigOptions().enablePopup(false);//阻止浮窗
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appApi.getDictData(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void loadNotices() {
        // The body is a JSON object holding only the saved login token. If put throws, the
        // exception is printed and the body is sent without the token.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PrefUtils.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = JsonUtil.createJsonBody(JSONObjectInstrumentation.toString(jsonObject));
        ResponseObserver<List<NoticeBean>> rxSubscriber = new ResponseObserver<List<NoticeBean>>() {
            @Override
            public void onSuccess(List<NoticeBean> noticeBeans) {
                if (view != null) {
                    view.setNoticeList(noticeBeans);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        appApi.getNoticeList(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取最近使用页面菜单
     */
    public void loadUserMenus() {
        // The recent-menu request identifies the user by employee id, token and organisation id,
        // all read from saved preferences at call time.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empId", PrefUtils.getEmpId());
            jsonObject.put("token", PrefUtils.getToken());
            jsonObject.put("orgId", PrefUtils.getOrgId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = JsonUtil.createJsonBody(JSONObjectInstrumentation.toString(jsonObject));
        ResponseObserver<List<HomeMenuBean>> rxSubscriber = new ResponseObserver<List<HomeMenuBean>>() {
            @Override
            public void onSuccess(List<HomeMenuBean> homeMenuBeans) {
                if (view != null) {
                    view.setSecondMenuList(homeMenuBeans);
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
        appApi.getRecentlyUsed(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void loadDicts() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "xwzs");
        RequestBody body = JsonUtil.createMapBody(map, true);
        ResponseObserver<List<DictBean>> rxSubscriber = new ResponseObserver<List<DictBean>>() {
            @Override
            public void onSuccess(List<DictBean> list) {
                if (view != null) {
                    view.setDictList(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // On failure the view is still called, with null, so it can leave its loading
                    // state; setDictList must therefore accept null.
                    view.setDictList(null);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        appApi.getDictTypeListAlt(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 获取意见反馈数量
     *
     */
    public void loadSuggestionNum() {
        JSONObject json = new JSONObject();
        try {
            // The feedback-count request uses an envelope of action name, app key, request time in
            // milliseconds and version. The user's phone and type 1 are nested under data.
            json.put("action", "lowcode.open.custom.logic.feedback");
            json.put("appid", UrlConfig.getAppKey());
            json.put("req_time", System.currentTimeMillis());
            json.put("version", "V1.0");
            JSONObject data = new JSONObject();
            data.put("appName", "示例应用");
            data.put("phone", PrefUtils.getPhone());
            data.put("type", 1);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = JsonUtil.createJsonBody(JSONObjectInstrumentation.toString(json));
        // This call uses a plain Observer rather than ResponseObserver, so it registers its
        // Disposable in onSubscribe and checks the success flags itself.
        pxApi.getSuggestionNum(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<SuggestionNumBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SuggestionNumBean suggestionNumBean) {
                        if (view == null) {
                            return;
                        }
                        // The count reaches the view only when the outer response reports success,
                        // its body is present, and the body reports success too; otherwise the
                        // view is not called.
                        if (suggestionNumBean.isSuccess() && suggestionNumBean.getBody() != null && suggestionNumBean.getBody().isSuccess()) {
                            SuggestionNumBean.Body.DataBean dataBean = suggestionNumBean.getBody().getData();
                            view.setSuggestionNum(dataBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void attach() {
        // Each load reads the employee id, token or phone from preferences when it runs, so attach
        // uses whatever login state is stored at that moment.
        loadDicts();
        loadCarousel();
        loadMenus(PrefUtils.getEmpId());
        loadProcessDesc("PARTS_H5_URL");
        loadNotices();
        loadUserMenus();
        loadSdkPopupConfig();
        loadSuggestionNum();
    }

    @Override
    public void detach() {
        if (disposables != null) {
            // dispose cancels every subscription and clear then empties the container. Nulling the
            // view afterwards makes late callbacks hit their null checks instead of a destroyed
            // screen.
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
