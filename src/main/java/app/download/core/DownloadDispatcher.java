/*
 * Checks a download request in a fixed order before handing it to the wrapped Downloader. The
 * first problem found is reported through the callback, if one is given, and the method returns.
 * An empty path is filled with the cache directory before the path checks run.
 */
package app.download.core;

import android.content.Context;
import android.text.TextUtils;

import com.prisalin.download.bean.DownloadInfo;

import util.cache.CacheDirs;

public class DownloadDispatcher {
    private Downloader downloader;

    public DownloadDispatcher(Downloader downloader) {
        this.downloader = downloader;
    }

    public void dispatch(DownloadInfo info, Context context, DownloadCallback callback) {
        if (info == null) {
            if (callback != null)
                callback.onDownloadFailed(null, "下载信息异常");
            return;
        }
        // The url is checked first, so the failures up to here pass a null url to the callback.
        if (TextUtils.isEmpty(info.getUrl())) {
            if (callback!= null)
                callback.onDownloadFailed(null, "下载地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(info.getName())) {
            if (callback != null)
                callback.onDownloadFailed(info.getUrl(), "存储文件名不能为空");
            return;
        }

        // Fills an empty path with the cache directory; the next check catches the case where that
        // is still empty.
        if (TextUtils.isEmpty(info.getPath())) {
            info.setPath(CacheDirs.getCacheDirPath(context));
        }
        if (TextUtils.isEmpty(info.getPath())) {
            if (callback != null)
                callback.onDownloadFailed(info.getUrl(), "文件存储路径异常");
            return;
        }

        // Any path, including one filled from the cache directory, is rejected unless it ends with
        // a slash.
        if (!info.getPath().endsWith("/")) {
            if (callback != null) {
                callback.onDownloadFailed(info.getUrl(), "存储路径必须使用/结尾");
            }
            return;
        }

        // The downloader is checked last, so input errors are reported even when no downloader was
        // supplied.
        if (downloader == null) {
            if (callback != null)
                callback.onDownloadFailed(info.getUrl(), "初始化异常");
            return;
        }

        downloader.download(info, callback);

    }
}
