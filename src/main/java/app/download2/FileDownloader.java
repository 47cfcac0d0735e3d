/*
 * Downloads a URL over OkHttp and saves the body in a given directory, named after the Base64 form
 * of the URL plus the suffix from UrlSuffixUtils. One lazily created shared instance holds a
 * client with 20-second connect and read timeouts. The blocking download and the queued
 * downloadAsync both build a GET request, wrap the call through the monitoring agent, and pass the
 * response to saveResponse, which writes the file and returns its path.
 */
package app.download2;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.OkHttp3Instrumentation;

import app.log.YdLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class FileDownloader {
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile FileDownloader instance;
    private final OkHttpClient client;

    private FileDownloader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        // The monitoring agent builds the client when the builder is instrumentable.
        this.client = builder instanceof OkHttpClient.Builder ? OkHttp3Instrumentation.builderInit(builder) : builder.build();
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from building two clients.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized(FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }

        return instance;
    }

    /**
     * Blocks on the calling thread, so Android forbids calling it on the main thread; returns the
     * saved path, or null on any network, HTTP or file error.
     */
    public String download(String url, String destFileDir) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        try {
            Response response = (this.client instanceof OkHttpClient ? OkHttp3Instrumentation.newCall(this.client, request) : this.client.newCall(request)).execute();
            return this.saveResponse(url, destFileDir, response);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Writes the body to destFileDir under the Base64-encoded url plus its suffix; returns the file path or null.
    private String saveResponse(String url, String destFileDir, Response response) {
        InputStream inputStream = null;
        FileOutputStream fos = null;

        String filePath;
        try {
            // A non-2xx response is closed here because the finally block only closes the streams
            // opened after this point.
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            inputStream = response.body().byteStream();
            byte[] buf = new byte[2048];
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String fileSuffix = UrlSuffixUtils.getSuffix(url);
            String encodeStr = Base64Utils.encode(url);
            // The same URL always maps to the same file name, and FileOutputStream truncates an
            // existing file, so a repeat download overwrites the earlier copy.
            File file = new File(dir, encodeStr + fileSuffix);
            // a '/' of the Base64 name makes folders of it
            file.getParentFile().mkdirs();
            fos = new FileOutputStream(file);

            int len;
            while((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }

            fos.flush();
            filePath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Close failures are only logged and do not discard a path already computed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (Exception closeException) {
                closeException.printStackTrace();
            }

        }

        return filePath;
    }

    /**
     * Returns at once; the saved path is dropped and failures only reach the log.
     */
    public void downloadAsync(final String url, final String destFileDir) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        (this.client instanceof OkHttpClient ? OkHttp3Instrumentation.newCall(this.client, request) : this.client.newCall(request)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                YdLogger.getInstance().error(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread; a null result from saveResponse is ignored.
                FileDownloader.this.saveResponse(url, destFileDir, response);
            }
        });
    }
}
