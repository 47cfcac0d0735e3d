package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.view.PriceView;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.RequestBody;

public class ChangePricePresenter implements MvpPresenter {

    private PriceView view;
    private CompositeDisposable disposables;
    private TodoProcessApi apiService;

    public ChangePricePresenter(PriceView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        apiService = TodoProcessApi.getInstance("SERVER_APP");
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

    /**
     * 修改金额
     */
    public void changePrice(String listId, String unitPrice, String allPrice) {
        if (view != null) {
            view.showLoading();
        }

        // The prices stay strings, so the caller's formatting reaches the server unchanged.
        HashMap<String, Object> params = new HashMap<>();
        params.put("listId", listId);
        params.put("unitPrice", unitPrice);
        params.put("allPrice", allPrice);

        RequestBody body = JsonUtil.toJsonRequestBody(params, true);
        // Only success is reported to the view through changePriceSuccess. There is no onError
        // override here, so any failure handling is whatever the base ResponseObserver does.
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (view != null) {
                    view.changePriceSuccess();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        apiService.changePrice(body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // The subscriber is added after subscribe, so if detach has already run, the disposed
        // composite disposes it immediately and its callbacks stop.
        disposables.add(rxSubscriber);
    }
}
