/*
 * Wraps a Retrofit-generated LoginService in a client whose methods pass their arguments through
 * unchanged and return the service's Observables, so callers subscribe and choose threads
 * themselves. Clients are cached in static fields keyed by the server string given to getInstance.
 * The constructor asks RetrofitManager for the Retrofit bound to that key and creates the service
 * once per client. Each client method maps to one LoginService declaration, though some names
 * differ, such as loginByPassword calling loginComeNewYunhome.
 */
package com.prisalin.yunshome.login.api;

import com.prisalin.yunshome.common.bean.UserBean;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.common.rx.RetrofitManager;
import com.prisalin.yunshome.login.bean.ResponseLoginByPhone;
import com.prisalin.yunshome.login.bean.SplashBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class LoginApiClient {

    /**
     * Cached client for the "SERVER_APP" key; once built it is never replaced.
     */
    private static LoginApiClient appInstance;
    /**
     * Shared client for every other key; otherServer records the key it was built from so
     * getInstance can detect a switch.
     */
    private static LoginApiClient otherInstance;
    private static String otherServer;

    /**
     * Created once in the constructor from the server's Retrofit; every request method below goes
     * through it.
     */
    private LoginService service;

    /**
     * Public, so a caller can also build an uncached client that getInstance never hands out.
     */
    public LoginApiClient(String server) {
        Retrofit retrofit = RetrofitManager.getRetrofitByServer(server);
        service = retrofit.create(LoginService.class);
    }

    /**
     * Creates each client lazily on first use. Only "SERVER_APP" has its own instance. Any other
     * key shares one client, rebuilt when the key differs from the one it was built for.
     */
    public static LoginApiClient getInstance(String server) {
        // A null server throws NullPointerException here, before either cache is consulted.
        if (server.equals("SERVER_APP")) {
            if (appInstance == null) {
                appInstance = new LoginApiClient(server);
            }
            return appInstance;
        } else {
            // Example: calls with "A", "A", then "B" build two clients: the second call reuses the
            // first, the third replaces it, and a later "A" builds yet another.
            if (otherInstance == null || !server.equals(otherServer)) {
                otherInstance = new LoginApiClient(server);
                otherServer = server;
            }
            return otherInstance;
        }
    }

    /**
     * 发送验证码
     */
    public Observable<BaseResponse<Object>> sendPhoneCode(String phone) {
        // Sent as the "phone" query parameter.
        return service.sendPhoneCode(phone);
    }

    /**
     * 用户名密码登录
     */
    public Observable<BaseResponse<UserBean>> loginByPassword(String username, String password,
                                                              String equipmentNumber) {
        // Arguments become form fields userId, comeP and equipmentNumber, in that order.
        return service.loginComeNewYunhome(username, password, equipmentNumber);
    }

    /**
     * 手机验证码登录
     */
    public Observable<BaseResponse<ResponseLoginByPhone>> loginByPhone(String phone, String code,
                                                                       String equipmentNumber) {
        // The returned type field decides, in LoginPresenter, between direct login and account
        // choice.
        return service.loginForPhone(phone, code, equipmentNumber);
    }

    /**
     * 一键登录
     */
    public Observable<BaseResponse<ResponseLoginByPhone>> oneClickLogin(String yuYaoToken,
                                                                       String opToken,
                                                                       String carrier,
                                                                       String packageName,
                                                                       String deviceType) {
        // LoginPresenter fills packageName from its Context and deviceType with the literal "0".
        return service.oneLoginByPhone(yuYaoToken, opToken, carrier, packageName, deviceType);
    }

    /**
     * 多个手机号列表选择
     */
    public Observable<BaseResponse<UserBean>> loginChoicePhone(String phone, String code, String equipmentNumber, String userId) {
        // Verification-code variant; loginNewChoicePhone is the same call without a code.
        return service.loginChoicePhone(phone, code, equipmentNumber, userId);
    }

    /**
     * 发送验证码
     */
    public Observable<BaseResponse<Object>> sendSoaMsg(String empId, String empName,
                                                       String empMobileNo) {
        // empMobileNo goes out as form field empMobileno.
        return service.sendSoaMsg(empId, empName, empMobileNo);
    }

    /**
     * 修改密码
     */
    public Observable<BaseResponse<Object>> changePassword(String empId, String empName,
                                                           String empMobileNo, String password, String code) {
        // password is sent as form field passWord exactly as received; nothing is encrypted here.
        return service.changePassword(empId,
                empName,
                empMobileNo,
                password,
                code);
    }

    /**
     * 修改手机号
     */
    public Observable<BaseResponse<Object>> changePhone(String empId, String empName,
                                                        String newPhone, String oldPhone, String code) {
        // newPhone becomes empMobileno and oldPhone becomes empOldMobileno.
        return service.changePhone(empId,
                empName,
                newPhone,
                oldPhone,
                code);
    }
    /**
     * 新：手机验证码登录
     */
    public Observable<BaseResponse<ResponseLoginByPhone>> loginNewForPhone(String phone, String equipmentNumber) {
        // Takes no verification code, unlike loginByPhone, but returns the same
        // ResponseLoginByPhone shape.
        return service.loginNewForPhone(phone, equipmentNumber);
    }
    /**
     * 新：多个手机号列表选择
     */
    public Observable<BaseResponse<UserBean>> loginNewChoicePhone(String phone, String equipmentNumber, String userId) {
        return service.loginNewChoicePhone(phone, equipmentNumber, userId);
    }

    /**
     * 获取启动页数据
     */
    public Observable<BaseResponse<List<SplashBean>>> getSplashData(RequestBody body) {
        // The body is sent as given; the caller builds its JSON.
        return service.getSplashData(body);
    }

    /**
     * mhToken 登录
     */
    public Observable<BaseResponse<UserBean>> loginByMh(RequestBody body) {
        // LoginPresenter builds this body as a JSON object with the single key mhToken.
        return service.loginByMh(body);
    }
    /**
     * 获取字典值
     */
    public Observable<BaseResponse<Map<String, Object>>> getDictData(RequestBody body) {
        // The result is an untyped map; callers read and cast the keys they need.
        return service.getDictData(body);
    }
    /**
     * token 登录
     */
    public Observable<BaseResponse<UserBean>> loginByYdkj(RequestBody body) {
        // LoginPresenter sends token and equipmentNumber in this body.
        return service.loginByYdkj(body);
    }

}
