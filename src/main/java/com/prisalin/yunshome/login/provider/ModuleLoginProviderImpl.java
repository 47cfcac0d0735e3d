/*
 * Implements the login module's provider, reached through the router path "/login/provider", by
 * mapping each entry point to an activity start. Most methods only pass the context to one
 * screen's static start method, and init does nothing. startLogin is the one with logic. It asks
 * for the phone-state permission, reads the device id and sends it with the stored phone number to
 * the server, showing a loading dialog while it waits. It then either saves the single linked user
 * or opens account selection.
 */
package com.prisalin.yunshome.login.provider;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.common.arouter.provider.IModuleLoginProvider;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.utils.DeviceUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.login.api.LoginApiClient;
import com.prisalin.yunshome.login.bean.ResponseLoginByPhone;
import com.prisalin.yunshome.login.ui.activity.LockInActivity;
import com.prisalin.yunshome.login.ui.activity.LoginActivity;
import com.prisalin.yunshome.login.ui.activity.SelectAccountActivity;
import com.prisalin.yunshome.login.ui.activity.UpdatePasswordActivity;
import com.prisalin.yunshome.login.ui.activity.UpdatePhoneActivity;

import java.util.ArrayList;

@Route(path = "/login/provider")
public class ModuleLoginProviderImpl implements IModuleLoginProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void exitLogin(Context context) {
        UpdatePhoneActivity.start(context);
    }

    @Override
    public void startLoginWithAccount(Context context, boolean autoLogin, String account) {
        LoginActivity.startNeedClearStack(context, autoLogin, account);
    }

    @Override
    public void openSetPassword(Context context) {
        LoginActivity.startWithTokenInvalid(context);
    }

    @Override
    public void checkLogin(Context context) {
        LoginActivity.start(context);
    }

    @Override
    public void logout(Context context) {
        UpdatePasswordActivity.start(context);
    }

    @Override
    public void openLockIn(Context context) {
        LockInActivity.start(context);
    }

    /**
     * 查询当前手机号关联的账号，只有一个账号时保存该账号，否则进入账号选择页
     */
    @SuppressLint("CheckResult")
    @Override
    public void startLogin(Context context) {
        LoginApiClient mLogic = LoginApiClient.getInstance("SERVER_APP");
        String phone = PrefUtils.getPhone();
        // onFinish closes the loading dialog. In onSuccess, type 1 is treated as having no other
        // linked account, so its info is saved as the current user. Any other type hands the
        // phone, an empty second argument and the account list to SelectAccountActivity.
        ResponseObserver<ResponseLoginByPhone> rxSubscriber = new ResponseObserver<ResponseLoginByPhone>() {
            @Override
            public void onSuccess(ResponseLoginByPhone body) {
                if (body.getType() == 1) {
                    ToastUtils.show("您的手机号没有关联的其他账号");
                    PrefUtils.saveUser(body.getInfo());
                } else {
                    SelectAccountActivity.start(context, phone, "", (ArrayList) body.getListinfo());
                }
            }

            @Override
            public void onFinish() {
                PermissionDialogHelper.dismissLoading();
            }
        };
        // RxPermissions is built from a FragmentActivity, so for any other context this method
        // sends no request and shows nothing.
        if (context instanceof FragmentActivity) {
            final FragmentActivity activity = (FragmentActivity) context;
            // A one-element array lets the lambda write the id while the local itself stays
            // effectively final.
            final String[] phoneId = new String[1];
            RxPermissions rxPermission = new RxPermissions(activity);
            rxPermission.request("android.permission.READ_PHONE_STATE")
                    .subscribe(granted -> {
                        phoneId[0] = DeviceUtils.getDeviceId();
                        mLogic.loginNewForPhone(phone, phoneId[0]).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
                        PermissionDialogHelper.showLoading(activity);
                    });
        }
    }
}
