package com.prisalin.h5_img_cache;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.MimeTypeMap;

import java.io.ByteArrayInputStream;

/**
 * H5图片缓存方案：
 * 1、使用TBS解析出url的扩展名，GIF以外的图片以PNG作为WebResourceResponse的mimeType；
 * 2、使用Glide下载图片，然后将对应的字节数组来构造{@link com.tencent.smtt.export.external.interfaces.WebResourceResponse}的流对象
 */

public class H5ImageCache {


    //单例对象
    private static volatile H5ImageCache instance;

    //应用上下文
    private Context appContext;

    //拦截器
    private UrlInterceptor2 interceptor = new ImageUrlInterceptor();

    /**
     * Keeps only the application context, so the singleton never holds an Activity.
     */
    private H5ImageCache(Context context) {
        this.appContext = context.getApplicationContext();
    }


    /**
     * Double-checked locking on the volatile field. The context passed on later calls is ignored.
     */
    public static H5ImageCache getInstance(Context context) {
        if (null == instance) {
            synchronized (H5ImageCache.class) {
                if (null == instance) {
                    instance = new H5ImageCache(context);
                }
            }
        }

        return instance;
    }

    /**
     * 获取WebResourceResponse对象
     *
     * @param request
     * @return
     */
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        String url = request.getUrl().toString();

        // 拦截判断
        if (null == interceptor || !interceptor.isInterceptor(url)) {
            // Returning null lets the WebView load the request itself.
            return null;
        }

        // 解析url，获取真实的路径
        String resolveUrl = interceptor.resolveUrl(url);

        if (TextUtils.isEmpty(resolveUrl))
            return null;

        return buildResponse(resolveUrl);
    }

    /**
     * 构建WebResourceResponse对象
     *
     * @param url
     * @return
     */
    private WebResourceResponse buildResponse(String url) {
        // 文件扩展名
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        // MIME类型
        String mime = ext.endsWith("gif") ? "image/gif" : "image/png";
        // 图片字节数组
        byte[] contentBytes = ImageBytesLoader.loadImageBytes(appContext, url, ext);

        // 图片加载失败时不拦截
        if (contentBytes == null)
            return null;

        // mime follows the bytes: GIF as loaded, and PNG from ImageBytesLoader for any other
        // image. "UTF-8" is passed as the encoding for every response.
        return new WebResourceResponse(mime, "UTF-8", new ByteArrayInputStream(contentBytes));
    }
}
