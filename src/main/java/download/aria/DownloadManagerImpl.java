/*
 * Puts the Aria download library behind the Downloader interface and keeps one DownloadCallback
 * per URL in a concurrent map. download() looks up Aria's existing record for the URL. It then
 * creates a task, resumes or resets one, or refuses when the finished file is still on disk. Aria
 * then invokes the listener methods below, which find the callback by task key (the URL) to pass
 * on progress, success or failure. Success, failure and cancel remove the map entry. The
 * constructor must run first because it registers this object for Aria events.
 */
package download.aria;

import android.content.Context;
import android.text.TextUtils;

import app.download.core.DownloadCallback;
import app.download.core.Downloader;
import app.log.YdLogger;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.ALog;
import com.prisalin.download.bean.DownloadInfo;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManagerImpl implements Downloader, DownloadTaskListener {

    private static final String TAG = "Yd_Download";

    /**
     * Keyed by download URL, and a later call for the same URL replaces the earlier callback, so
     * only the latest caller hears about that task. download() writes to it and the Aria listener
     * methods read and remove from it.
     */
    private ConcurrentHashMap<String, DownloadCallback> callbacks;

    /**
     * Aria is initialized and this object registered as its listener before any task is created,
     * so every event for tasks started here reaches the methods below.
     */
    public DownloadManagerImpl(Context context) {
        Aria.init(context);
        Aria.download(this).register();
        callbacks = new ConcurrentHashMap<>();
    }

    @Override
    public void download(DownloadInfo downloadInfo, DownloadCallback callback) {
        String downloadUrl=downloadInfo.getUrl();
        // A null result means Aria has no task for this URL yet, so a new one is created.
        // Otherwise the record's state picks resume, reset or refusal.
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(downloadUrl);
        if (entity == null) {
            YdLogger.getInstance().error(TAG, "开始下载链接：" + downloadUrl);
            startNewDownload(downloadInfo, callback);
        } else {
            int state = entity.getState();
            YdLogger.getInstance().error(TAG, "下载链接:" + downloadUrl + "  任务已存在 状态为：" + state);
            switch (state) {
                // Tasks in the other or failed state are reset and restarted with resume(true)
                // rather than resumed from their stored state.
                case IEntity.STATE_OTHER:
                case IEntity.STATE_FAIL:
                    YdLogger.getInstance().error(TAG, "任务状态为：" + state + "，重置下载状态");
                    Aria.download(this).load(entity.getId()).ignoreCheckPermissions().resetState().resume(true);
                    saveCallback(downloadUrl, callback);
                    break;

                // A completed record counts only while its file still exists. In that case the
                // caller gets onDownloadFailed and no callback is stored. If the file is gone, the
                // task is reset and downloaded again.
                case IEntity.STATE_COMPLETE:
                    String filePath = entity.getFilePath();
                    if (new File(filePath).exists()) {
                        callback.onDownloadFailed(downloadUrl, "文件已下载完成 不执行下载");//已下载，并且文件存在则不开始新下载
                    } else {
                        Aria.download(this).load(entity.getId()).ignoreCheckPermissions().resetState().resume(true);
                        saveCallback(downloadUrl, callback);
                    }

                    break;

                // Nothing is restarted for a running task. The new callback is attached, and the
                // task's next progress and final events go to it.
                case IEntity.STATE_RUNNING:
                    saveCallback(downloadUrl, callback);
                    break;

                // Cancelled and all other states first try a plain resume, and a thrown exception
                // falls back to reset and restart. The finally block stores the callback either
                // way, even if the fallback throws too.
                case IEntity.STATE_CANCEL:
                    default:
                    try {
                        YdLogger.getInstance().error(TAG, "恢复任务"+downloadUrl);
                        Aria.download(this).load(entity.getId()).ignoreCheckPermissions().resume();
                    } catch (Exception e) {
                        e.printStackTrace();
                        YdLogger.getInstance().error(TAG, "恢复任务失败 重置下载状态");
                        Aria.download(this).load(entity.getId()).ignoreCheckPermissions().resetState().resume(true);
                    } finally {
                        saveCallback(downloadUrl, callback);
                    }
                    break;
            }
        }
    }

    /**
     * The target file is path plus name from DownloadInfo. The callback is stored after create(),
     * keyed by the URL, which later events carry back as task.getKey().
     */
    private void startNewDownload(DownloadInfo downloadInfo, DownloadCallback callback) {
        File file = new File(downloadInfo.getPath(), downloadInfo.getName());
        Aria.download(this).load(downloadInfo.getUrl())
                .setFilePath(file.getAbsolutePath())
                .ignoreFilePathOccupy()
                .ignoreCheckPermissions()
                .create();
        saveCallback(downloadInfo.getUrl(), callback);
    }

    private void saveCallback(String downloadUrl, DownloadCallback callback) {
        callbacks.put(downloadUrl, callback);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        YdLogger.getInstance().error(TAG, "开始下载任务: " + task.getKey());
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        // Events for a URL with no stored callback are ignored, for example after it was removed
        // on completion or cancel.
        String keyUrl = task.getKey();
        DownloadCallback downLoadListener = callbacks.get(keyUrl);
        if (downLoadListener != null)
            downLoadListener.onDownloading(keyUrl, task.getPercent());
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        // The callback gets the task's file path and is then dropped, so later events for this URL
        // find no listener.
        String keyUrl = task.getKey();
        DownloadCallback downLoadListener = callbacks.get(keyUrl);
        if (downLoadListener != null) {
            downLoadListener.onDownloadSuccess(keyUrl, task.getFilePath());
            callbacks.remove(keyUrl);
        }
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // A null task is ignored. A null exception is allowed and only changes how the message is
        // built.
        if (task == null) return;
        if (e != null) {
            e.printStackTrace();
        }
        String keyUrl = task.getKey();
        DownloadCallback downLoadListener = callbacks.get(keyUrl);
        if (downLoadListener != null) {
            // Aria's formatted exception text is preferred. If it is empty, a fixed prefix is
            // used, followed by e.getMessage() when an exception exists.
            String message = ALog.getExceptionString(e);
            if (TextUtils.isEmpty(message)) {
                message = "AriaDownloadImpl 下载失败";
                if (e != null)
                    message += e.getMessage();
            }
            downLoadListener.onDownloadFailed(keyUrl, message);
            callbacks.remove(keyUrl);
        }
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        // Cancel removes the callback without calling it, so the caller gets no final result for a
        // cancelled task.
        String key = task.getKey();
        callbacks.remove(key);
    }

    /**
     * The remaining Aria events are not passed on to callbacks.
     */
    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }

    @Override
    public void onWait(DownloadTask task) {

    }

    @Override
    public void onPre(DownloadTask task) {

    }

    @Override
    public void onTaskPre(DownloadTask task) {

    }

    @Override
    public void onTaskResume(DownloadTask task) {

    }

    @Override
    public void onTaskStop(DownloadTask task) {

    }
}
