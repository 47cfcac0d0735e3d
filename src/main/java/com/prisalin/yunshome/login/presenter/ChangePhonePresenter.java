/*
 * Drives the change-phone screen: it sends a verification code and then submits the phone change
 * through the shared "SERVER_APP" client, reporting to a ChangePhoneView. Each request shows
 * loading, runs through SchedulerUtil's IO-to-main transformer, and hides loading in onFinish.
 * Subscriptions go into one CompositeDisposable so detach can cancel them and drop the view.
 * Callbacks check view for null before touching it.
 */
package com.prisalin.yunshome.login.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.login.api.LoginApiClient;
import com.prisalin.yunshome.login.view.ChangePhoneView;

import io.reactivex.disposables.CompositeDisposable;

public class ChangePhonePresenter implements MvpPresenter {

    private ChangePhoneView view;
    private CompositeDisposable disposables;
    private LoginApiClient api;

    public ChangePhonePresenter(ChangePhoneView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.api = LoginApiClient.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {

    }

    /**
     * Disposing cancels pending requests, and a disposed CompositeDisposable disposes anything
     * added later, so a presenter cannot be reused after detach.
     */
    @Override
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        this.view = null;
    }

    /**
     * 发送soa验证码
     */
    public void sendSoaCode(String empId, String empName,
                            String empMobileNo) {
        // Must be called while attached: view is dereferenced here without a null check.
        view.showLoading();
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object body) {
                if (ChangePhonePresenter.this.view != null) {
                    ChangePhonePresenter.this.view.setGetCodeSuccess();
                }
            }

            @Override
            public void onFinish() {
                if (ChangePhonePresenter.this.view != null) {
                    ChangePhonePresenter.this.view.hideLoading();
                }
            }
        };
        api.sendSoaMsg(empId, empName, empMobileNo)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Added after subscribing so detach can cancel the request.
        disposables.add(rxSubscriber);
    }

    /**
     * 修改手机号
     */
    public void changePhone(String empId, String empName,
                            String newPhone, String oldPhone, String code) {
        // Same precondition as sendSoaCode; the old and new phone numbers are sent as separate
        // form fields.
        view.showLoading();
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object body) {
                if (ChangePhonePresenter.this.view != null) {
                    ChangePhonePresenter.this.view.showUpdatePhoneSuccess();
                }
            }

            @Override
            public void onFinish() {
                if (ChangePhonePresenter.this.view != null) {
                    ChangePhonePresenter.this.view.hideLoading();
                }
            }
        };
        api.changePhone(empId, empName, newPhone, oldPhone, code)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
