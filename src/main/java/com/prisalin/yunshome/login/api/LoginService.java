/*
 * Declares the login module's HTTP endpoints as a Retrofit interface, implemented by Retrofit
 * inside LoginApiClient and resolved against the base URL of the Retrofit chosen for the server
 * key. Three request styles appear: a query parameter for sending a phone code, form-encoded
 * fields for most login and account-change calls, and a raw RequestBody for the JSON calls. Every
 * method returns an RxJava Observable of BaseResponse wrapping the expected payload type, and with
 * Retrofit's Rx adapter no request is sent until something subscribes.
 */
package com.prisalin.yunshome.login.api;

import com.prisalin.yunshome.common.bean.UserBean;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.login.bean.ResponseLoginByPhone;
import com.prisalin.yunshome.login.bean.SplashBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths starting with "/" (getSplashData, loginByMh, loginByYdkj, getDictData) replace any path
 * part of the base URL under Retrofit's URL resolution, while the paths without a leading slash
 * are appended relative to it, so changing a base URL's path affects the two groups differently.
 * Form field names do not always match parameter names: the password travels as comeP, the new
 * phone as empMobileno and the old phone as empOldMobileno, so renaming a field must match the
 * server, not the Java parameter.
 */
public interface LoginService {

    /**
     * 获取启动页数据
     */
    @POST("/appProcessParam/come2dictTypeData")
    Observable<BaseResponse<List<SplashBean>>> getSplashData(@Body RequestBody body);

    /**
     * 发送验证码
     */
    @GET("yunhomeLogin/sendPhoneCode")
    Observable<BaseResponse<Object>> sendPhoneCode(@Query("phone") String phone);

    /**
     * 用户名密码登录
     */
    @FormUrlEncoded
    @POST("yunhomeLogin/come2NewYunhome")
    Observable<BaseResponse<UserBean>> loginComeNewYunhome(@Field("userId") String userId, @Field("comeP") String pass, @Field("equipmentNumber") String equipmentNumber);

    /**
     * 手机验证码登录
     */
    @FormUrlEncoded
    @POST("yunhomeLogin/loginForPhone?")
    Observable<BaseResponse<ResponseLoginByPhone>> loginForPhone(@Field("phone") String phone, @Field("code") String code, @Field("equipmentNumber") String equipmentNumber);

    /**
     * 多个手机号列表选择
     */
    @FormUrlEncoded
    @POST("yunhomeLogin/loginChoicePhone")
    Observable<BaseResponse<UserBean>> loginChoicePhone(@Field("phone") String phone, @Field("code") String code, @Field("equipmentNumber") String equipmentNumber, @Field("userId") String userId);

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("yunhomeLogin/oneLogin2PhoneNew?")
    Observable<BaseResponse<ResponseLoginByPhone>> oneLoginByPhone(@Field("yuyaoToken") String yuYaoToken,
                                                                   @Field("opToken") String opToken,
                                                                   @Field("carrier") String carrier,
                                                                   @Field("packageName") String packageName,
                                                                   @Field("deviceType") String deviceType);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("index/sendSOAMsg")
    Observable<BaseResponse<Object>> sendSoaMsg(@Field("empId") String empId,
                                           @Field("empName") String empName,
                                           @Field("empMobileno") String empMobileno);
    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("index/changePass")
    Observable<BaseResponse<Object>> changePassword(@Field("empId") String empId, @Field("empName") String empName,
                                                    @Field("empMobileno") String empMobileno,@Field("passWord") String passWord, @Field("code") String code);
    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("index/changePhone")
    Observable<BaseResponse<Object>> changePhone(@Field("empId") String empId, @Field("empName") String empName,
                                                 @Field("empMobileno") String empMobileno,@Field("empOldMobileno") String empOldMobileno, @Field("code") String code);
    /**
     * 新：手机验证码登录
     */
    @FormUrlEncoded
    @POST("yunhomeLogin/loginNewForPhone?")
    Observable<BaseResponse<ResponseLoginByPhone>> loginNewForPhone(@Field("phone") String phone, @Field("equipmentNumber") String equipmentNumber);
    /**
     * 新：多个手机号列表选择
     */
    @FormUrlEncoded
    @POST("yunhomeLogin/loginNewChoicePhone")
    Observable<BaseResponse<UserBean>> loginNewChoicePhone(@Field("phone") String phone, @Field("equipmentNumber") String equipmentNumber, @Field("userId") String userId);

    /**
     * mhToken 登录
     */
    @POST("/yunhomeLogin/loginByMh")
    Observable<BaseResponse<UserBean>> loginByMh(@Body RequestBody body);
    /**
     * token 登录
     */
    @POST("/yunhomeLogin/loginByYdkj")
    Observable<BaseResponse<UserBean>> loginByYdkj(@Body RequestBody body);

    /**
     * 获取字典值
     */
    @POST("/appProcessParam/dictData")
    Observable<BaseResponse<Map<String, Object>>> getDictData(@Body RequestBody body);
}
