/*
 * Searches assets by name one page at a time through the "SERVER_APP" instance. Page 1 reaches the
 * view as a new list and later pages as additions. The request is tracked in a
 * CompositeDisposable, and detach disposes it and drops the view so late responses are ignored.
 */
package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.PropertyItemBean;
import com.prisalin.yunshome.todo.view.PropertyView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class PropertyPresenter implements MvpPresenter {
    private static final String TAG = PropertyPresenter.class.getSimpleName();

    private PropertyView view;
    private CompositeDisposable disposables;
    private TodoProcessApi appService;

    public PropertyPresenter(PropertyView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        appService = TodoProcessApi.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (null != disposables) {
            // Cancels a search in progress; searches added after this are disposed at once.
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

    /**
     * 搜索资产信息
     * @param zcmingcheng 需要搜索的资产名称
     * @param page 页数
     * @param limit 请求条数
     */
    public void loadProperties(String zcmingcheng, final int page, final int limit) {
        // page is final so that the observer can compare it when the response arrives.
        ResponseObserver<List<PropertyItemBean>> rxSubscriber = new ResponseObserver<List<PropertyItemBean>>() {

            @Override
            public void onSuccess(List<PropertyItemBean> propertyItemBeanList) {
                if (null != view) {
                    // For example, page=1 replaces the list through setProperty and page=3 appends
                    // through setPropertyMore. Any value other than 1 appends.
                    if (1 == page) {
                        view.setProperty(propertyItemBeanList);
                    } else {
                        view.setPropertyMore(propertyItemBeanList);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (null != view) {
                    view.hideLoading();
                }
            }
        };
        // The name filter, page and limit are passed unchanged; no range check is made here.
        appService.getPropertyPage(zcmingcheng, page, limit)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
