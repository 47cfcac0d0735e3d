/*
 * Submits a rewards-and-punishments application. It turns the request bean into a UTF-8 JSON body
 * with Gson and posts it through the inherited soaService. The returned SoaResultBean is mapped to
 * submitSuccess or submitFailed on the ApplyView. The subscription goes into the inherited
 * disposables container, and loading is hidden when the stream completes.
 */
package com.prisalin.yunshome.todo.presenter;

import com.google.gson.Gson;
import com.prisalin.yunshome.todo.bean.RequestApplyRewardsPunishments;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.common.utils.SchedulerUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述: 奖惩申请
 *
 */

public class RewardsPunishmentApplyPresenter extends TodoBasePresenter<RequestApplyRewardsPunishments> {

    public RewardsPunishmentApplyPresenter(ApplyView view) {
        super(view);
    }

    @Override
    public void submit(RequestApplyRewardsPunishments parameter) {
        String json = new Gson().toJson(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        soaService.submitRewardsPunishments(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the inherited container as soon as the request
                        // starts.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SoaResultBean model) {
                        if (model != null) {
                            // For example, retCode "1" calls submitSuccess. retCode "0" with
                            // retMsg "x" calls submitFailed("x"). A null model calls
                            // submitFailed("").
                            if ("1".equals(model.getRetCode())) {
                                view.submitSuccess();
                            } else {
                                view.submitFailed(model.getRetMsg());
                            }
                        } else {
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors fail with an empty message because there is no server
                        // message to pass on.
                        if (view != null) {
                            view.submitFailed("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides loading only on completion.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }
}
