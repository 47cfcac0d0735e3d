/*
 * Runs the login screen's requests: sending a phone code, password login, SMS-code login,
 * one-click carrier login and two token logins, all through the shared "SERVER_APP" client and
 * reported to a LoginView. Each method shows loading, builds a ResponseObserver, subscribes
 * through the IO-to-main transformer, and adds the observer to a CompositeDisposable that detach
 * disposes before dropping the view. On a finished login the user is saved and marked logged in
 * before startHome is called. The phone-based flows instead pass the account list to chooseAccount
 * when the response type is not 1.
 */
package com.prisalin.yunshome.login.presenter;

import android.content.Context;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.bean.UserBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.RsaEncryptor;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.login.api.LoginApiClient;
import com.prisalin.yunshome.login.bean.ResponseLoginByPhone;
import com.prisalin.yunshome.login.onekey.core.OneKeyLoginManager;
import com.prisalin.yunshome.login.view.LoginView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class LoginPresenter implements MvpPresenter {

    private LoginView view;
    private CompositeDisposable disposables;
    private LoginApiClient api;

    public LoginPresenter(LoginView view) {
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
        // After this, methods other than loginByYdkj throw on their first line, since they call
        // view.showLoading without a null check.
        this.view = null;
    }

    /**
     * 发送验证码
     */
    public void sendCode(String phone) {
        // Precondition: the presenter is attached.
        view.showLoading();
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (LoginPresenter.this.view != null) {
                    LoginPresenter.this.view.setGetCodeSuccess();
                }
            }

            @Override
            public void onFinish() {
                if (LoginPresenter.this.view != null) {
                    LoginPresenter.this.view.hideLoading();
                }
            }
        };
        api.sendPhoneCode(phone)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Added after subscribing, so detach cancels an in-flight code request.
        disposables.add(rxSubscriber);
    }

    /**
     * mhToken 登录
     */
    public void loginByMh(String mhToken){
        view.showLoading();
        // With org.json, putting a null value removes the key, so a null mhToken sends {} instead
        // of {"mhToken":null}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mhToken", mhToken);
        } catch (JSONException e) {
            // With a literal key and a String value, put cannot throw here; the catch only
            // satisfies the checked exception.
            e.printStackTrace();
        }

        // The object's string form is handed to JsonUtil.toRequestBody to become the POST body.
        RequestBody body = JsonUtil.toRequestBody(JSONObjectInstrumentation.toString(jsonObject));
        ResponseObserver<UserBean> rxSubscriber = new ResponseObserver<UserBean>() {

            @Override
            public void onSuccess(UserBean body) {
                if (LoginPresenter.this.view != null) {

                    //存储用户信息
                    PrefUtils.saveUser(body);
                    // The login flag is set after the user is saved and before startHome, the same
                    // order the other success paths in this class use.
                    PrefUtils.setLogin(true);
                    
                    LoginPresenter.this.view.startHome();
                }
            }

            @Override
            public void onFinish() {
                if (LoginPresenter.this.view != null) {
                    LoginPresenter.this.view.hideLoading();
                }
            }
        };

        api.loginByMh(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        disposables.add(rxSubscriber);
    }

    /**
     * 账号密码登录
     */
    public void loginByPassword(String number, String password,
                                String equipmentNumber, String proxyId) {
        view.showLoading();
        ResponseObserver<UserBean> rxSubscriber = new ResponseObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean body) {
                if (LoginPresenter.this.view != null) {
                    //存储用户信息
                    body.setProxyId(proxyId);
                    // proxyId is never sent to the server; it is copied onto the returned user
                    // before saving, so the stored user carries it.
                    PrefUtils.saveUser(body);
                    PrefUtils.setLogin(true);
                    LoginPresenter.this.view.startHome();
                }
            }

            @Override
            public void onFinish() {
                if (LoginPresenter.this.view != null) {
                    LoginPresenter.this.view.hideLoading();
                }
            }
        };

        // The encrypted value, not the raw password, travels as form field comeP.
        try {
            // The password is RSA-encrypted before sending. If encryption throws, the exception is
            // printed, loading is hidden and no request is made.
            api.loginByPassword(number, RsaEncryptor.encryptPassword(password), equipmentNumber)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                view.hideLoading();
            }
        }

        disposables.add(rxSubscriber);
    }

    /**
     * 手机号登录
     */
    public void loginByPhone(String phone, String code,
                             String equipmentNumber) {
        view.showLoading();
        ResponseObserver<ResponseLoginByPhone> rxSubscriber = new ResponseObserver<ResponseLoginByPhone>() {
            @Override
            public void onSuccess(ResponseLoginByPhone body) {
                if (LoginPresenter.this.view != null) {
                    // Example: type 1 saves body.getInfo() and opens home; any other value, such
                    // as 0 or 2, shows listinfo through chooseAccount without saving anything.
                    if (body.getType() == 1) {
                        //存储用户信息
                        PrefUtils.saveUser(body.getInfo());
                        PrefUtils.setLogin(true);

                        LoginPresenter.this.view.startHome();
                    } else {
                        //选择账号 id/手机号
                        LoginPresenter.this.view.chooseAccount(body.getListinfo());
                    }
                }

            }

            @Override
            public void onFinish() {
                if (LoginPresenter.this.view != null) {
                    LoginPresenter.this.view.hideLoading();
                }
            }
        };
        api.loginByPhone(phone, code, equipmentNumber)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 一键登录
     */
    public void oneClickLogin(Context context,
                              String yuYaoToken,
                              String opToken,
                              String carrier) {
        view.showLoading();
        ResponseObserver<ResponseLoginByPhone> rxSubscriber = new ResponseObserver<ResponseLoginByPhone>() {
            // The one-click page is dismissed after the result is handled, even when no view is
            // attached.
            @Override
            public void onSuccess(ResponseLoginByPhone body) {
                if (LoginPresenter.this.view != null) {
                    if (body.getType() == 1) {
                        //存储用户信息
                        PrefUtils.saveUser(body.getInfo());
                        PrefUtils.setLogin(true);

                        LoginPresenter.this.view.startHome();
                    } else {
                        //选择账号 id/手机号
                        LoginPresenter.this.view.chooseAccount(body.getListinfo());
                    }
                }
                //关闭一键登录弹窗
                OneKeyLoginManager.getInstance().dismissLoginPage();

            }

            // Both hides loading and dismisses the one-click page, so an error does not leave the
            // page open.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (LoginPresenter.this.view != null) {
                    LoginPresenter.this.view.hideLoading();
                }
                //关闭一键登录弹窗
                OneKeyLoginManager.getInstance().dismissLoginPage();
            }

            @Override
            public void onFinish() {
                if (LoginPresenter.this.view != null) {
                    LoginPresenter.this.view.hideLoading();
                }
            }
        };
        // The package name comes from the passed Context, and deviceType is always the literal "0"
        // from this caller.
        api.oneClickLogin(yuYaoToken, opToken, carrier, context.getPackageName(), "0")
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * token 登录
     */
    public void loginByYdkj(String token, String equipmentNumber) {
        // The only method here that checks view before showLoading, so it does not throw when
        // called while detached.
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("equipmentNumber", equipmentNumber);
        // A HashMap with keys token and equipmentNumber is turned into the JSON request body by
        // JsonUtil.mapToRequestBody.
        RequestBody body = JsonUtil.mapToRequestBody(params, false);
        ResponseObserver<UserBean> rxSubscriber = new ResponseObserver<UserBean>() {

            @Override
            public void onSuccess(UserBean body) {
                if (LoginPresenter.this.view != null) {
                    //存储用户信息
                    PrefUtils.saveUser(body);
                    PrefUtils.setLogin(true);

                    LoginPresenter.this.view.startHome();
                }
            }

            @Override
            public void onFinish() {
                if (LoginPresenter.this.view != null) {
                    LoginPresenter.this.view.hideLoading();
                }
            }
        };

        api.loginByYdkj(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        // Added after subscribing so detach can cancel the request.
        disposables.add(rxSubscriber);
    }
}
