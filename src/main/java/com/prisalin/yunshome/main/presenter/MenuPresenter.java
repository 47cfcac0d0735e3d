/*
 * Loads the menu list, binds and unbinds menus and fetches per-button counts for a BindView.
 * Requests run on the IO scheduler and deliver on the main thread through the shared transformer.
 * Every request's subscriber goes into one CompositeDisposable, and detach disposes it and drops
 * the view, so the success callbacks check the view for null before using it.
 */
package com.prisalin.yunshome.main.presenter;

import com.prisalin.yunshome.common.bean.MenuBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.main.api.MainApiClient;
import com.prisalin.yunshome.main.view.BindView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MenuPresenter implements MvpPresenter {


    /**
     * Holds every live request; once detach has disposed it, RxJava disposes any subscriber added
     * later at once.
     */
    private CompositeDisposable disposables;
    private MainApiClient apiService;

    private BindView view;

    public MenuPresenter(BindView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiService = MainApiClient.forServer("SERVER_APP");
    }

    @Override
    public void attach() {
    }

    @Override
    public void detach() {
        if (disposables != null) {
            // Disposing cancels in-flight requests so that no result reaches the view after
            // detach; clear then empties the container.
            disposables.dispose();
            disposables.clear();
        }

        // With the view gone, the null checks in the callbacks skip any late results.
        view = null;
    }


    public void loadMenus() {
        if (view != null) {
            // The loading indicator shown here is hidden again in onFinish.
            view.showLoading();
        }
        ResponseObserver<List<MenuBean>> rxSubscriber = new ResponseObserver<List<MenuBean>>() {

            @Override
            public void onSuccess(List<MenuBean> menuBeans) {
                if (view != null) {
                    view.setMenuList(menuBeans);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.finishThis();
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        // Sends the stored employee and organisation ids; the observer is added to disposables
        // after subscribing so that detach can cancel it.
        apiService.getMenus(PrefUtils.getEmpId(), PrefUtils.getOrgId())
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void bindMenus(String menids) {
        // Sends the given menu ids with a fixed "1" flag. A plain Observer is used here, so its
        // Disposable is registered in onSubscribe instead of after subscribe. Only a successful
        // response reaches the view, through bindSuccess.
        apiService.bindYgzj(PrefUtils.getEmpId(), menids, "1").compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (view != null) {
                            view.bindSuccess();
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

    public void loadMenuNum(String userId, String serIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("serIds", serIds);
        // Sends the two ids as a request body built from this map.
        RequestBody postMenuIds = JsonUtil.toRequestBody(params, true);
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> bean) {
                if (view != null) {
                    // The map returned by the server is passed to the view unchanged.
                    view.setMenuNum(bean);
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
        //数据请求
        apiService.getButtonNum(postMenuIds)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        //交给内部管理
        disposables.add(rxSubscriber);
    }

    /**
     * 解除绑定
     *
     * @param empId 员工ID
     */
    public void unbindMenu(String empId) {
        if (view != null) {
            view.showLoading();
        }
        // Signs out the given employee with the stored token. On success the view is told through
        // unbindSuccess, and the loading indicator is hidden in onFinish.
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (view != null) {
                    view.unbindSuccess();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        //数据请求
        apiService.signOut(empId, PrefUtils.getToken())
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        //交给内部管理
        disposables.add(rxSubscriber);

    }
}
