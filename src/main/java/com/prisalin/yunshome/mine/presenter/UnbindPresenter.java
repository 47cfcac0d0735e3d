/*
 * Performs the unbind action for an UnbindView. unbind shows loading and sends the given user id
 * with the token stored in PrefUtils to verifyToken on the "SERVER_APP" MineApiClient. It reports
 * success through unbindSuccess and hides loading in onFinish. detach disposes the tracked request
 * and drops the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.view.UnbindView;

import io.reactivex.disposables.CompositeDisposable;

public class UnbindPresenter implements MvpPresenter {
    private UnbindView view;
    private CompositeDisposable disposables;
    private MineApiClient apiClient;


    public UnbindPresenter(UnbindView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiClient = MineApiClient.getInstance("SERVER_APP");
    }

    /**
     * 方法描述： 解绑
     */
    public void unbind(String userId) {
        if (view != null) {
            view.showLoading();
        }
        // The reply content is ignored; any successful reply counts as an unbind for the view.
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object resultDao) {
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

        // The token is read from PrefUtils at call time. The currently stored token is sent, not
        // one captured when the presenter was built.
        apiClient.verifyToken(userId, PrefUtils.getToken())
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
