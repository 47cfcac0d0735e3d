/*
 * Completes a login after the user picks one account from a list, for a QuickLoginView. One method
 * chooses between two endpoints by whether a verification code is present, then stores the
 * returned user and opens home. Loading is shown before the request and hidden in onFinish. The
 * presenter shares the "SERVER_APP" client and tracks subscriptions in a CompositeDisposable
 * disposed on detach.
 */
package com.prisalin.yunshome.login.presenter;

import android.text.TextUtils;

import com.prisalin.yunshome.common.bean.UserBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.login.api.LoginApiClient;
import com.prisalin.yunshome.login.view.QuickLoginView;

import io.reactivex.disposables.CompositeDisposable;

public class ChoicePhonePresenter implements MvpPresenter {

    private QuickLoginView view;
    private CompositeDisposable disposables;
    private LoginApiClient api;

    public ChoicePhonePresenter(QuickLoginView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.api = LoginApiClient.getInstance("SERVER_APP");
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
        this.view = null;
    }

    /**
     * 多个手机号列表选择
     */
    public void choosePhoneLogin(String phone, String code, String equipmentNumber, String userId) {
        // view is checked here, so calling while detached does not throw.
        if (view != null) {
            view.showLoading();
        }

        ResponseObserver<UserBean> rxSubscriber = new ResponseObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean body) {
                //存储用户信息
                if (ChoicePhonePresenter.this.view != null) {
                    // The user is saved only while a view is attached, and before startHome;
                    // PrefUtils.setLogin is not called here, unlike the success paths in
                    // LoginPresenter.
                    PrefUtils.saveUser(body);
                    ChoicePhonePresenter.this.view.startHome();
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError keeps ResponseObserver's own handling; the message is then also
                // logged under the tag "sz--".
                super.onError(e);
                LogDispatcher.debug("sz--", e.getMessage());
            }

            @Override
            public void onFinish() {
                if (ChoicePhonePresenter.this.view != null) {
                    ChoicePhonePresenter.this.view.hideLoading();
                }
            }
        };
        //无验证码
        if (TextUtils.isEmpty(code)) {
            // TextUtils.isEmpty is true for null or "", so code "" goes to loginNewChoicePhone and
            // code "123456" to loginChoicePhone; both branches feed the same observer.
            api.loginNewChoicePhone(phone, equipmentNumber, userId)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        } else {
            //带验证码
            api.loginChoicePhone(phone, code, equipmentNumber, userId)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        }
        // One add covers whichever branch subscribed.
        disposables.add(rxSubscriber);
    }

}
