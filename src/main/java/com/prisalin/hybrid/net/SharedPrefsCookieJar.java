package com.prisalin.hybrid.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.a0;
import okhttp3.r;
import okhttp3.s;

/**
 * <p>
 * 功能描述：cookie
 * <p>
 */
public class SharedPrefsCookieJar implements s {

    private Context context;

    public SharedPrefsCookieJar(Context context) {
        this.context = context;
    }


    @Override
    public void a(a0 url, List<r> cookies) {
        String cookieString = joinCookies(cookies);
        saveCookies(url.m(), cookieString);
    }

    @Override
    public List<r> b(a0 url) {

        List<r> cookies = new ArrayList<>();
        String cookieStrings = loadCookies(url.m());
        if (!TextUtils.isEmpty( cookieStrings )){
            String[] cookieStringArray = cookieStrings.split("#");
            for (String cookieString : cookieStringArray) {
                r cookie = r.e( url,cookieString );
                cookies.add(cookie);
            }
        }
        return cookies;
    }


    private void saveCookies(String url, String cookieString) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("cookie_oref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (!TextUtils.isEmpty(url)){
            editor.putString(url, cookieString);
        }
        editor.apply();
    }


    private String joinCookies(List<r> cookies) {
        StringBuilder sb = new StringBuilder();
        for (r cookie : cookies) {
            sb.append(cookie.toString());
            sb.append("#");
        }
        sb.deleteCharAt(sb.lastIndexOf("#"));
        return sb.toString();
    }

    private String loadCookies(String url) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("cookie_oref", Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(url) && preferences.contains(url)){
            return preferences.getString(url, "");
        }
        return null;
    }

}
