/*
 * Intercepts request URLs containing "y-image" and resolves each one to the absolute URL carried
 * as its second &-separated piece.
 */
package com.prisalin.h5_img_cache;

import android.text.TextUtils;

/**
 * 图片Url拦截器
 */

public class ImageUrlInterceptor implements UrlInterceptor2 {


    @Override
    public String resolveUrl(String originUrl) {

        if (TextUtils.isEmpty(originUrl)) return null;

        return extractUrl(originUrl);
    }


    @Override
    public boolean isInterceptor(String originUrl) {

        if (TextUtils.isEmpty(originUrl))
            return false;

        return originUrl.contains("y-image");
    }


    /**
     * 提取url
     * @param url
     * @return
     */
    private String extractUrl(String url) {

        if (TextUtils.isEmpty(url))
            return url;

        String[] dataArray = url.split("&");

        if (dataArray == null || dataArray.length < 2)
            return url;

        String target = dataArray[1];

        if (!target.regionMatches(true, 0, "http://", 0, 7)
                && !target.regionMatches(true, 0, "https://", 0, 8))
            return null;

        return target;
    }
}
