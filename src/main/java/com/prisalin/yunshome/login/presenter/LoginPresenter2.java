/*
 * Presenter for the change-password screen that sends a verification code and submits a new
 * password through the LoginApiClient. Each request shows the view's loading state, runs through
 * the io-to-main scheduler transformer, and registers its observer in a shared
 * CompositeDisposable. Detach disposes that set and drops the view, which is why the callbacks
 * check for a null view. Both request methods call mView directly, so they must be called before
 * detach.
 */
package com.prisalin.yunshome.login.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.login.api.LoginApiClient;
import com.prisalin.yunshome.login.view.ChangePasswordView;

import io.reactivex.disposables.CompositeDisposable;

public class LoginPresenter2 implements MvpPresenter {
    private ChangePasswordView mView;
    private CompositeDisposable mDisposables;
    private LoginApiClient mApi;

    /**
     * Creates the disposable set and obtains the API client under the "SERVER_APP" key.
     */
    public LoginPresenter2(ChangePasswordView view) {
        this.mView = view;
        mDisposables = new CompositeDisposable();
        // 获取Rest接口API实例化mApi
        mApi = LoginApiClient.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {
    }

    /**
     * 解除订阅并释放view
     */
    @Override
    public void detach() {
        if (mDisposables != null) {
            // A disposed CompositeDisposable disposes anything added to it later, so a request
            // started after detach is cancelled at once.
            mDisposables.dispose();
            mDisposables.clear();
        }
        // Once the view is null, late onSuccess or onFinish callbacks do nothing.
        mView = null;
    }

    /*
     *  http参数获取验证码
     */
    public void sendCode(String empId, String empName, String phone) {
        mView.showLoading();
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {

            @Override
            public void onSuccess(Object msg) {
                // Guards against a response arriving after detach.
                if(mView!=null) {
                    mView.setGetCodeSuccess();
                }

            }

            @Override
            public void onFinish() {
                if(mView!=null) {
                    mView.hideLoading();
                }
            }
        };
        // Network work runs on the io scheduler and the result is delivered on the main thread,
        // where the view can be touched.
        mApi.sendSoaMsg(empId, empName, phone)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Tracking the observer lets detach cancel the code request.
        mDisposables.add(rxSubscriber);
    }

    /*
     *  http参数修改密码
     */
    public void updatePassword(String empId, String empName, String phone, String password, String code) {
        mView.showLoading();
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {

            @Override
            public void onSuccess(Object msg) {
                if(mView!=null) {
                    mView.setUpdatePwdSuccess();
                }

            }

            @Override
            public void onFinish() {
                if(mView!=null) {
                    mView.hideLoading();
                }
            }
        };
        mApi.changePassword(empId, empName, phone, password, code)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Tracking the observer lets detach cancel the password change if the screen goes away.
        mDisposables.add(rxSubscriber);

    }
}
