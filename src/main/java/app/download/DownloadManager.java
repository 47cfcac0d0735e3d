/*
 * Lazily creates one shared instance that wires a DownloadDispatcher to a DownloadManagerImpl
 * built from the application context. Download requests are then forwarded to that dispatcher.
 */
package app.download;

import android.app.Application;
import android.content.Context;

import app.download.core.DownloadCallback;
import app.download.core.DownloadDispatcher;

import com.prisalin.download.bean.DownloadInfo;

import download.aria.DownloadManagerImpl;

import util.cache.AppContextHolder;

public class DownloadManager {


    private volatile static DownloadManager instance;

    private DownloadDispatcher dispatcher;

    private DownloadManager() {
        Application context = AppContextHolder.getAppContext();

        // Construction fails until AppContextHolder holds the application, so getInstance must be
        // called after application setup.
        if (context == null)
            throw new IllegalStateException("请在 Application 初始化之后执行");

        this.dispatcher = new DownloadDispatcher(new DownloadManagerImpl(context));
    }

    public static DownloadManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance.
        if (instance == null)
            synchronized (DownloadManager.class) {
                if (instance == null)
                    instance = new DownloadManager();
            }
        return instance;
    }

    public void startDownload(DownloadInfo info, Context context, DownloadCallback callback) {

        // A null info is dropped silently here, so the callback is never told.
        if (dispatcher != null && info != null)
            dispatcher.dispatch(info, context, callback);

    }
}
