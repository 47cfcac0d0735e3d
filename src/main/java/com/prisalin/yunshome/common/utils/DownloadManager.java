/*
 * One shared instance runs each download on a cached thread pool with a single OkHttp client. It
 * streams the body to dir/fileName and posts every callback to the main looper through one
 * Handler. Progress is posted only when the whole percent changes, and success follows after the
 * streams close. On any exception the file is deleted and all three failure methods are called.
 */
package com.prisalin.yunshome.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder on a background thread and reports on the main thread.
 */
public class DownloadManager {

    /**
     * What a download reports. Listeners are written in two shapes (onDownloaded /
     * onDownloadProgress / onDownloadFailed, or onSuccess / onProgress / onError or onFail); each
     * overrides the methods of its shape and both are called.
     */
    public interface DownloadListener {
        /**
         * Every method has an empty default, so a listener overrides only its own shape.
         */
        default void onDownloaded(File file) {
        }

        default void onDownloadProgress(int progress) {
        }

        default void onDownloadFailed(Exception e) {
        }

        default void onSuccess(File file) {
        }

        default void onProgress(int progress) {
        }

        default void onError(Exception e) {
        }

        default void onFail(Exception e) {
        }
    }

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Downloads the URL to dir/fileName; progress is reported in percent. */
    public void download(String url, String dir, String fileName, DownloadListener listener) {
        executor.execute(() -> {
            File file = new File(dir, fileName);
            // try-with-resources closes the response, and with it the body, on every path.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is thrown, so it goes through the same catch
                // that deletes the file and reports failure.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                // The result of mkdirs is ignored; a folder that cannot be made surfaces as an
                // exception from FileOutputStream.
                file.getParentFile().mkdirs();
                long total = body.contentLength();
                long done = 0;
                // Starting at -1 makes the first chunk post progress, even when that progress is
                // 0%.
                int reported = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // contentLength is -1 when the size is unknown, and then progress stays at
                        // 0. For example, 2,500 of 10,000 bytes gives 25.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != reported) {
                            reported = percent;
                            main.post(() -> {
                                listener.onDownloadProgress(percent);
                                listener.onProgress(percent);
                            });
                        }
                    }
                }
                main.post(() -> {
                    listener.onDownloaded(file);
                    listener.onSuccess(file);
                });
            } catch (Exception e) {
                // The partial file is deleted on the worker thread before the failure is posted.
                file.delete();
                main.post(() -> {
                    listener.onDownloadFailed(e);
                    listener.onError(e);
                    listener.onFail(e);
                });
            }
        });
    }
}
