package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.bean.SearchResultBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.view.TodoLoadView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public class SearchPresenter implements MvpPresenter {

    private CompositeDisposable disposables;
    /**
     * The same map instance is reused for every result and handed to the view each time, so the
     * view sees its contents change on the next search rather than getting a new map.
     */
    private final Map<Integer, Object> items = new HashMap<>();
    private TodoLoadView view;
    private TodoProcessApi repository;

    public SearchPresenter(TodoLoadView view) {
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
            // Disposing cancels any pending search; the set cannot take new subscriptions
            // afterwards.
            disposables.dispose();
            disposables.clear();
        }
        this.view = null;
    }

    public void search(final String searchString) {
        if (view != null) {
            view.showLoading();
        }
        ResponseObserver<SearchResultBean> rxSubscriber = new ResponseObserver<SearchResultBean>() {
            @Override
            public void onSuccess(SearchResultBean resultBean) {
                if (view != null) {
                    // Type 0 keeps both the old and the new result groups.
                    fillItems(view, resultBean, 0, searchString);
                }
            }

            @Override
            public void onFinish() {
                if (null != view) {
                    // onFinish hides the loading indicator here. searchFrom also hides it,
                    // although it never shows one.
                    view.hideLoading();
                }
            }
        };

        repository.searchResults(PrefUtils.getEmpId(), PrefUtils.getOrgId(), searchString)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    public void searchFrom(final String searchString, final int type) {
        ResponseObserver<SearchResultBean> rxSubscriber = new ResponseObserver<SearchResultBean>() {
            @Override
            public void onSuccess(SearchResultBean resultBean) {
                if (view != null) {
                    // The type chosen by the caller is passed on unchanged; a value other than 0,
                    // 1 or 2 matches neither branch in fillItems, so the view receives an empty
                    // map.
                    fillItems(view, resultBean, type, searchString);
                }
            }

            @Override
            public void onFinish() {
                if (null != view) {
                    view.hideLoading();
                }
            }
        };
        repository.searchResults(PrefUtils.getEmpId(), PrefUtils.getOrgId(), searchString)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    // type 0 shows both groups, 1 only the old list, 2 only the new list; empty groups are skipped
    private void fillItems(TodoLoadView view, SearchResultBean searchResultBean, int type, String searchString) {
        // Clearing first keeps groups from an earlier search from surviving under higher keys.
        items.clear();
        // Keys stay contiguous from 0 across both groups. For example, with three old groups where
        // the second is empty, and two non-empty new groups, the keys are 0 and 1 for the old
        // groups and 2 and 3 for the new ones.
        int index = 0;
        if (type == 0 || type == 1) {
            for (SearchResultBean.OldListBean oldListBean : searchResultBean.getOldList()) {
                if (!CollectionUtils.isEmpty(oldListBean.getList())) {
                    items.put(index, oldListBean);
                    index++;
                }
            }
        }

        if (type == 0 || type == 2) {
            for (SearchResultBean.NewListBean newListBean : searchResultBean.getNewList()) {
                if (!CollectionUtils.isEmpty(newListBean.getAppMergeButtonResultList())) {
                    items.put(index, newListBean);
                    index++;
                }
            }
        }

        view.showData(items, searchString);
    }

}
