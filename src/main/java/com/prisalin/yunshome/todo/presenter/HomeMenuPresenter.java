/*
 * Drives the home-menu screen by making five kinds of REST calls through the SERVER_APP api
 * instance and passing each decoded result to the MenuView. Each public load or save method builds
 * an observer, subscribes it to the api call after composing it with SchedulerUtil's transformer,
 * and registers it in the shared CompositeDisposable. Employee id, org id and token are read from
 * PrefUtils at call time rather than kept in fields. Calling detach disposes every registered
 * observer and nulls the view, which is why the callbacks check view for null before using it.
 */
package com.prisalin.yunshome.todo.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.MenuBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.view.MenuView;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class HomeMenuPresenter implements MvpPresenter {
    /**
     * Holds every observer this presenter subscribes, so detach can cancel all pending requests at
     * once.
     */
    private CompositeDisposable disposables;
    private TodoProcessApi apiService;
    /**
     * Set once in the constructor and cleared only by detach; callbacks that run after that see
     * null and skip the view update.
     */
    private MenuView view;

    public HomeMenuPresenter(MenuView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiService = TodoProcessApi.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {
    }

    /**
     * 获取本人菜单配置
     */
    public void loadMenus() {
        if (view != null) {
            view.showLoading();
        }
        // Results go to setMenuList. Errors get only ResponseObserver's default handling, and the
        // loading indicator is hidden only in onFinish.
        ResponseObserver<List<MenuBean>> rxSubscriber = new ResponseObserver<List<MenuBean>>() {
            @Override
            public void onSuccess(List<MenuBean> menuBeanList) {
                if (view != null) {
                    view.setMenuList(menuBeanList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        // The third argument is an empty string, so the query uses only the stored employee and
        // org ids.
        apiService.searchMenus(PrefUtils.getEmpId(),
                PrefUtils.getOrgId(), "").compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Registered right after subscribing, so the pending request is cancelled if detach runs
        // before the reply arrives.
        disposables.add(rxSubscriber);
    }

    /**
     * 保存本人设定菜单配置
     */
    public void bindMenus(String serId) {
        if (view != null) {
            view.showLoading();
        }
        // On failure the view is told the menu is empty. onFinish is blank, so this method never
        // hides the loading indicator it showed above.
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (view != null)
                    view.bindSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.onMenuEmpty();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        // The employee id comes from preferences and serId from the caller; the third argument is
        // the fixed string "2".
        apiService.submitMenu(PrefUtils.getEmpId(),
                serId, "2").compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     *  更新菜单数量
    */
    public void updateMenuNum(String userId, String serIds) {
        // Unlike the other calls, these ids are posted as a JSON body built from the map rather
        // than passed as separate api arguments.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("serIds", serIds);
        okhttp3.RequestBody json = JsonUtil.toMapBody(params, true);
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                if (view != null) {
                    view.setMenuNum(stringStringMap);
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
        apiService
                .getMenuNums(json)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 加载全部菜单列表
     */
    public void loadHomeMenuList() {
        // Builds a JSON body from three stored preference values. If a put throws, the stack trace
        // is printed and the request still goes out with the keys added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empId", PrefUtils.getEmpId());
            jsonObject.put("token", PrefUtils.getToken());
            jsonObject.put("orgId", PrefUtils.getOrgId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okhttp3.RequestBody json = JsonUtil.toRequestBody(JSONObjectInstrumentation.toString(jsonObject));
        // Delivers the full list through setHomeMenuListMore, which is a different view method
        // from the setHomeMenuList used by loadHomeMenus.
        ResponseObserver<List<HomeMenuBean>> rxSubscriber = new ResponseObserver<List<HomeMenuBean>>() {
            @Override
            public void onSuccess(List<HomeMenuBean> homeMenuBeanList) {
                if (view != null) {
                    view.setHomeMenuListMore(homeMenuBeanList);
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
        apiService
                .getHomeMenuByBody(json)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    /**
     * 加载首页菜单
     */
    public void loadHomeMenus(String userId) {
        // This method never shows the loading indicator but hides it in onFinish. On error it asks
        // the view to refresh its menu.
        ResponseObserver<List<HomeMenuBean>> rxSubscriber = new ResponseObserver<List<HomeMenuBean>>() {
            @Override
            public void onSuccess(List<HomeMenuBean> homeMenuBeanList) {
                if (view != null) {
                    view.setHomeMenuList(homeMenuBeanList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.onMenuRefresh();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        apiService
                .getHomeMenus(userId, "2")
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public void detach() {
        // dispose cancels every registered observer. Clearing the view afterwards turns any late
        // callback into a no-op through the null checks.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
