package com.prisalin.checkinstall.download;

/**
 * YdDownLoad's reports, on the main thread; key is the download URL.
 */
public interface DownLoadListener {
    void onDownloadFailed(String key, String msg);

    void onDownloadSuccess(String key, String path);

    void onDownloading(String key, int progress);
}
