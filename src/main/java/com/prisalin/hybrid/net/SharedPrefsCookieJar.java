/*
 * Persists OkHttp cookies in the SharedPreferences file cookie_oref, one entry per host, holding
 * the cookies' string forms joined by #. saveFromResponse merges the incoming cookies with those
 * stored, unexpired cookies that they do not replace. loadForRequest parses the entry for the
 * request host back into cookies and drops expired ones.
 */
package com.prisalin.hybrid.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * <p>
 * 功能描述：cookie
 * <p>
 */
public class SharedPrefsCookieJar implements CookieJar {

    private Context context;

    public SharedPrefsCookieJar(Context context) {
        this.context = context;
    }


    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> merged = new ArrayList<>();
        String storedStrings = loadCookies(url.host());
        if (!TextUtils.isEmpty( storedStrings )){
            // Stored cookies are re-parsed against the current URL, and expired or overridden ones
            // are left out, so each write also prunes the entry.
            for (String storedString : storedStrings.split("#")) {
                Cookie old = Cookie.parse( url,storedString );
                if (old != null && old.expiresAt() >= System.currentTimeMillis() && !isReplaced(old, cookies)) {
                    merged.add(old);
                }
            }
        }
        // Incoming cookies go last and are kept even if already expired, since loadForRequest
        // filters them later; for example, stored a=1 and b=2 plus incoming a=3 with the same
        // domain and path gives b=2#a=3.
        merged.addAll(cookies);
        String cookieString = joinCookies(merged);
        saveCookies(url.host(), cookieString);
    }

    private boolean isReplaced(Cookie old, List<Cookie> cookies) {
        for (Cookie c : cookies) {
            // Identity is name, domain and path together, so a cookie with the same name but
            // another path is kept alongside.
            if (c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {

        List<Cookie> cookies = new ArrayList<>();
        String cookieStrings = loadCookies(url.host());
        if (!TextUtils.isEmpty( cookieStrings )){
            String[] cookieStringArray = cookieStrings.split("#");
            for (String cookieString : cookieStringArray) {
                Cookie cookie = Cookie.parse( url,cookieString );
                if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }


    /**
     * The key is the host alone, so all ports and schemes of a host share one entry; apply writes
     * it in the background.
     */
    private void saveCookies(String url, String cookieString) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("cookie_oref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (!TextUtils.isEmpty(url)){
            editor.putString(url, cookieString);
        }
        editor.apply();
    }


    private String joinCookies(List<Cookie> cookies) {
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : cookies) {
            sb.append(cookie.toString());
            sb.append("#");
        }
        sb.deleteCharAt(sb.lastIndexOf("#"));
        return sb.toString();
    }

    private String loadCookies(String url) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("cookie_oref", Context.MODE_PRIVATE);
        // Returns null when the host has no entry, which both callers treat like an empty entry.
        if (!TextUtils.isEmpty(url) && preferences.contains(url)){
            return preferences.getString(url, "");
        }
        return null;
    }

}
