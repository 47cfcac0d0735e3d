/*
 * Loads news categories and per-category news pages for a CategoryView. loadCategories shows a
 * loading indicator, fetches the GGXTFL dictionary and puts a local "最新" entry in front of the
 * results. loadNews fetches one page at a time and tells the view whether that page starts a fresh
 * list. Subscriptions go into a CompositeDisposable that detach disposes, and the view is then
 * dropped. attach starts nothing, so the screen must call loadCategories itself.
 */
package com.prisalin.yunshome.main.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.main.api.MainApiClient;
import com.prisalin.yunshome.main.bean.DictBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.main.view.CategoryView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class NewsCategoryPresenter implements MvpPresenter {
    private CategoryView view;
    private CompositeDisposable disposables;
    private MainApiClient appApi;

    public NewsCategoryPresenter(CategoryView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.appApi = MainApiClient.forServer("SERVER_APP");
    }

    public void loadCategories() {
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "GGXTFL");
        RequestBody body = JsonUtil.createMapBody(map, true);
        ResponseObserver<List<DictBean>> rxSubscriber = new ResponseObserver<List<DictBean>>() {
            @Override
            public void onSuccess(List<DictBean> list) {
                if (view != null) {
                    // The added entry has only a name and no category id; inserting it at index 0
                    // makes it the first item the view receives.
                    DictBean category = new DictBean();
                    category.setName("最新");
                    list.add(0, category);
                    view.setCategories(list);
                }
            }

            @Override
            public void onFinish() {
                // Hides the indicator shown at the start of loadCategories.
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        appApi.getDictTypeList(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void loadNews(String tId, String limit, String page, String searchStr) {
        ResponseObserver<List<NewsItemBean>> rxSubscriber = new ResponseObserver<List<NewsItemBean>>() {
            @Override
            public void onSuccess(List<NewsItemBean> list) {
                if (view != null) {
                    // Page "1" replaces the list; any other page value goes to
                    // setCategoryNewsListMore to extend it.
                    if ("1".equals(page)) {
                        view.setCategoryNewsList(list);
                    } else {
                        view.setCategoryNewsListMore(list);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        appApi.getNewsList(PrefUtils.getEmpId(), tId, limit, page, searchStr)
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
