/*
 * Retrofit endpoint that POSTs a prebuilt request body to /sysMonitor/warning and leaves the
 * response untyped.
 */
package com.prisalin.yunshome.common.network.util;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SysMonitorApi {
    @POST("/sysMonitor/warning")
    Call<Object> reportWarning(@Body RequestBody body);
}
