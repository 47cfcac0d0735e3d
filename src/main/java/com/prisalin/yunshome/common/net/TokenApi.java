/*
 * Retrofit endpoint that form-POSTs an employee id to the token path and emits a response wrapping
 * a string-to-string map.
 */
package com.prisalin.yunshome.common.net;

import com.prisalin.yunshome.common.network.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TokenApi {

    @FormUrlEncoded
    @POST("/yunhomeThreeConfigure/getToken")
    Observable<BaseResponse<Map<String,String>>> getToken(@Field("empId") String empId);

}
