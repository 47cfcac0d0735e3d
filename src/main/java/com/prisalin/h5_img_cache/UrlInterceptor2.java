package com.prisalin.h5_img_cache;

/**
 * <h1>拦截器</h1>
 */
public interface UrlInterceptor2 {



    /**
     * 解析URL
     *
     * @param originUrl 原始URL
     * @return 解析后的URL
     */
    String resolveUrl(String originUrl);


    /**
     * 是否拦截
     *
     * @param url
     * @return 是否拦截
     */
    boolean isInterceptor(String url);

}
