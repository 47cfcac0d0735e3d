/*
 * Receives the result or progress of a download, keyed by its url.
 */
package app.download.core;

public interface DownloadCallback {
    void onDownloadSuccess(String url, String path);

    void onDownloadFailed(String url, String message);

    void onDownloading(String url, int progress);
}
