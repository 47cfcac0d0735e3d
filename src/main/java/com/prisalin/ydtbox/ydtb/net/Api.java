/*
 * Retrofit service interface for the SDK backend. Both POST calls send the app id in a YSAppId
 * header and resolve against the base URL that HttpApp supplies.
 */
package com.prisalin.ydtbox.ydtb.net;

import com.prisalin.ydtbox.ydtb.net.bean.CheckOneKeyLoginBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The form fields of checkOneKeyLogin are turned into a JSON body by BaseParamsInterceptor before
 * they are sent.
 */
public interface Api {
    /**
     * 认证
     */
    @POST("sdk/auth/usr")
    Single<HttpResult<Object>> authorization(@Header("YSAppId") String YSAppId, @Body Object objTs);

    /**
     * Describe: 检测单点登录
     */
    @FormUrlEncoded
    @POST("sdk/auth/ssoApp")
    Observable<CheckOneKeyLoginBean> checkOneKeyLogin(@Header("YSAppId") String YSAppId, @Field("data") String data);
}
