/*
 * Contract for the component that performs a validated download request.
 */
package app.download.core;

import com.prisalin.download.bean.DownloadInfo;

public interface Downloader {
    void download(DownloadInfo info, DownloadCallback callback);
}
