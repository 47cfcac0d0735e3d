/*
 * Lazily created singleton that builds a TokenApi from the Retrofit instance for a server domain;
 * getToken delegates to it directly, so each subscription sends one request.
 */
package com.prisalin.yunshome.common.net;

import com.prisalin.yunshome.common.rx.RetrofitManager;
import com.prisalin.yunshome.common.network.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class TokenRepository {

    private TokenApi api;
    private static TokenRepository instance;

    private TokenRepository(String domain){
        api = RetrofitManager.getRetrofitByServer(domain).create(TokenApi.class);
    }

    /**
     * The domain is used only on the first call; later calls get that same instance whatever
     * domain they pass.
     */
    public static TokenRepository getInstance(String domain) {
        if (instance== null){
            instance = new TokenRepository(domain);
        }
        return instance;
    }

    public Observable<BaseResponse<Map<String,String>>> getToken(String empId) {
        return api.getToken(empId);
    }

}
