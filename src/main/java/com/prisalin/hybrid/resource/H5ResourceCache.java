/*
 * Serves shared CSS and JS files to the X5 WebView from local storage, downloading them on a miss.
 * A request URL carries a Base64-encoded name in its resource query parameter. The decoded text
 * supplies the .css or .js suffix and the MIME type, while the encoded text plus the suffix forms
 * the file name. Lookup tries the common-module directory named in the h5_app.json config, then
 * the other-res directory, then FileDownloader. A null return leaves the WebView to load the URL
 * itself.
 */
package com.prisalin.hybrid.resource;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.download2.Base64Utils;
import app.download2.FileDownloader;
import app.log.YdLogger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.prisalin.filemanager.file.FileUtils2;

import java.io.File;
import java.io.FileInputStream;

public class H5ResourceCache {
    private Context context;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile H5ResourceCache instance;
    private File configFile;
    private boolean preloadMode = false;

    private H5ResourceCache(Context context) {
        // 使用 ApplicationContext，避免内存泄漏
        this.context = context.getApplicationContext();
        // The config path is fixed, and the file is reread on each request through
        // readCommonModulePath, so a rewritten config takes effect on the next request.
        String configUrl = this.context.getFilesDir() + File.separator + "config_cache" + File.separator + "h5_app.json";

        configFile = new File(configUrl);
    }

    /**
     * Only the first caller's context is used; context arguments from later calls are ignored.
     */
    public static H5ResourceCache getInstance(Context context) {
        if (null == instance) {
            synchronized (H5ResourceCache.class) {
                if (null == instance) {
                    instance = new H5ResourceCache(context);
                }
            }
        }
        return instance;
    }

    public WebResourceResponse buildResponse(String requestUrl) {

        return resolveResource(requestUrl);
    }


    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        String url = request.getUrl().toString();
        return buildResponse(url);
    }

    private WebResourceResponse resolveResource(String url) {
        WebResourceResponse resourceResponse = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                // URLs without a resource parameter return null, so the WebView handles them.
                String resource = getQueryParam(url, "resource");
                if (!TextUtils.isEmpty(resource)) {
                    String decodeStr = Base64Utils.decode(resource);
                    YdLogger.getInstance().error("=======base64==" + resource + ":----=decodeStr===" + decodeStr);
                    // Only decoded names ending in .css or .js get a suffix. For any other name,
                    // the common-module lookup is skipped.
                    String suffix = getResourceSuffix(decodeStr);
                    String path = readCommonModulePath();
                    if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(suffix)) {
                        // The file name keeps the encoded form, for example <path>/<resource>.css.
                        path = path + File.separator + resource + suffix;
                        if (new File(path).exists()) {
                            // The MIME type comes from the decoded name's extension, so a name
                            // ending in .css maps to text/css.
                            String extension = MimeTypeMap.getFileExtensionFromUrl(decodeStr);
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            resourceResponse = new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(path));

                        } else {
                            resourceResponse = loadOtherResource(decodeStr, resource + suffix);
                        }
                    } else {
                        resourceResponse = loadOtherResource(decodeStr, resource + suffix);
                    }


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resourceResponse;
    }


    private WebResourceResponse loadOtherResource(String url, String fileName) {

        try {
            // This is the same directory that downloadResource passes to FileDownloader.
            String resourceDir = context.getFilesDir() + File.separator + "yd_h5_download" + File.separator + "other-res" + File.separator + fileName;
            File resourceFile = new File(resourceDir);
            if (resourceFile.exists()) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                return new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(resourceDir));
            } else {
                return downloadResource(url);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    private WebResourceResponse downloadResource(String url) {
        if (null == context) {
            throw new IllegalArgumentException("context不能为空");
        }

        try {
            String temDir = context.getFilesDir() + File.separator + "yd_h5_download" + File.separator + "other-res";
            if (!preloadMode) {
                // The download blocks the calling thread until FileDownloader returns the
                // destination path, which is then streamed back.
                String destPath = FileDownloader.getInstance().download(url, temDir);

                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                return new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(destPath));

            } else {
                FileDownloader.getInstance().downloadAsync(url, temDir);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Walks h5_app_download_state, then h5_common_module, then path; a missing file or key at any
     * level returns null. For example,
     * {"h5_app_download_state":{"h5_common_module":{"path":"/d"}}} yields "/d".
     */
    private String readCommonModulePath() {

        if (configFile.exists()) {
            String jsonStr = FileUtils2.readFile(configFile);
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject = JSON.parseObject(jsonStr);

                if (jsonObject.containsKey("h5_app_download_state")) {
                    JSONObject h5AppDownloadState = jsonObject.getJSONObject("h5_app_download_state");
                    if (h5AppDownloadState.containsKey("h5_common_module")) {
                        JSONObject common = h5AppDownloadState.getJSONObject("h5_common_module");
                        if (common.containsKey("path")) {
                            return common.getString("path");
                        }
                    }

                }
            }

        }
        return null;

    }

    /**
     * endsWith is case-sensitive, so a name ending in ".CSS" gets no suffix.
     */
    private String getResourceSuffix(String decodeStr) {
        if (decodeStr.endsWith(".css")) {
            return ".css";
        } else if (decodeStr.endsWith(".js")) {
            return ".js";
        }
        return null;
    }


    /**
     * Returns null when either argument is null. Uri.getQueryParameter decodes percent-escapes in
     * the value.
     */
    public static String getQueryParam(String url, String param) {
        if (url == null || param == null) {
            return null;
        }

        Uri uri = Uri.parse(url);
        return uri.getQueryParameter(param);
    }


}
