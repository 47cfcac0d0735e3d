/*
 * Downloads a URL into a file on OkHttp's background threads and reports progress, success or
 * failure on the main thread. A lazily created singleton owns one client and a map from URL to
 * in-flight Call. download adds the entry before enqueuing, cancel stops and removes it, and the
 * response callback removes it when it finishes on any path. The map is only touched inside
 * methods synchronized on the instance. Because the key is the URL, a second download of the same
 * URL replaces the stored Call, and cancel then reaches only the newer one.
 */
package com.prisalin.checkinstall.download;

import android.os.Handler;
import android.os.Looper;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.OkHttp3Instrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class YdDownLoad {
    private int maxRequests = 1;
    private OkHttpClient okHttpClient;
    private HashMap<String, Call> downCallsMap;
    /**
     * Volatile so that getInstance's double-checked locking never hands out a half-built object.
     */
    private volatile static YdDownLoad ydDownLoad;

    /**
     * The dispatcher limit governs how many enqueued calls run at once; this method is the only
     * place that applies a limit to the client.
     */
    public synchronized void setMaxRequests(int maxRequests) {
        this.maxRequests = maxRequests;
        okHttpClient.dispatcher().setMaxRequests(maxRequests);
    }

    private YdDownLoad() {
        okHttpClient = OkHttp3Instrumentation.builderInit(new OkHttpClient.Builder());
        downCallsMap = new HashMap<>();
    }

    public static YdDownLoad getInstance() {
        if (ydDownLoad == null) {
            synchronized (YdDownLoad.class) {
                if (ydDownLoad == null) {
                    ydDownLoad = new YdDownLoad();
                }
            }
        }
        return ydDownLoad;
    }

    /**
     * A cancelled call ends either in onFailure or, if reading had begun, in an IOException from
     * the body stream; the callback reports both as failures. An unknown URL is ignored.
     */
    public synchronized void cancel(String url) {
        Call cl = downCallsMap.get(url);
        if (cl != null) {
            cl.cancel();
        }
        downCallsMap.remove(url);
    }

    private synchronized void removeCall(String url) {
        downCallsMap.remove(url);
    }

    public synchronized void download(final String url, final String filePath, final DownLoadListener callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // The field is declared as OkHttpClient, so the check holds whenever the client is
        // non-null, and the call is then built through OkHttp3Instrumentation.
        Call cl = YdDownLoad.this.okHttpClient instanceof OkHttpClient ? OkHttp3Instrumentation.newCall(YdDownLoad.this.okHttpClient, request) : YdDownLoad.this.okHttpClient.newCall(request);
        // Stored before enqueue so cancel can find the call even before it starts.
        downCallsMap.put(url, cl);
        Callback responseCallback = responseCallback(url, filePath, callback);
        cl.enqueue(responseCallback);
    }

    private Callback responseCallback(final String url, final String filePath, final DownLoadListener callback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                cllBackFailedMainUi(callback, url, e.toString());
                removeCall(url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts; any other code is reported as HttpError and nothing is
                // written.
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    response.close();
                    cllBackFailedMainUi(callback, url, "HttpError");
                    removeCall(url);
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    final File file = new File(filePath);
                    if (!file.exists()) {
                        File parentFile = file.getParentFile();
                        // A bare file name has no parent directory, so the download stops here.
                        // Returning inside try still runs finally, which closes the response.
                        if (parentFile == null) {
                            YdDownLoad.this.cllBackFailedMainUi(callback, url, "存储路径异常");
                            YdDownLoad.this.removeCall(url);
                            return;
                        }
                        parentFile.mkdirs();
                        file.createNewFile();
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported.
                    long total = response.body().contentLength();
                    // Opening the stream truncates any existing file at the path.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of the body received so far, e.g. 1024 of 4096 bytes gives
                        // 25. When the length is known, one progress message is posted for each
                        // read of up to 2048 bytes.
                        if (total > 0) {
                            int progress = (int) (sum * 1.0f / total * 100);
                            cllBackLoadingMainUi(callback, url, progress);
                        }
                    }
                    // Success is posted after this thread's progress messages, and the main looper
                    // runs them in posting order.
                    fos.flush();
                    //cll back sucess
                    cllBackSucessMainUi(callback, url, filePath);
                } catch (Exception e) {
                    // Removes the partly written file so a failed or cancelled download leaves
                    // nothing behind, even when the path held an older file.
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    cllBackFailedMainUi(callback, url, e.toString());
                    e.printStackTrace();
                } finally {
                    // Close errors are ignored so that the response is still closed and the map
                    // entry is removed.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                    response.close();
                    removeCall(url);
                }
            }
        };
    }

    /**
     * down sucess call back
     */
    private void cllBackSucessMainUi(final DownLoadListener callback, final String url, final String filePath) {
        // Each call makes its own main-thread Handler; the posts still run in the order they were
        // made because they share the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDownloadSuccess(url, filePath);
                }
            }
        });
    }

    /**
     * down failed call back
     */
    private void cllBackFailedMainUi(final DownLoadListener callback, final String url, final String failedMsg) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDownloadFailed(url, failedMsg);
                }
            }
        });
    }

    /**
     * down loading call back
     */
    private void cllBackLoadingMainUi(final DownLoadListener callback, final String url, final int progress) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDownloading(url, progress);
                }
            }
        });
    }
}
