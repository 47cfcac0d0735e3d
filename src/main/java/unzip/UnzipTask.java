/*
 * Runnable that checks that the zip file and destination directory both exist. It then extracts
 * through ZipUnzipper and reports through the given callback.
 */
package unzip;

import android.text.TextUtils;

import app.log.YdLogger;

import java.io.File;

public class UnzipTask implements Runnable {

    private String filePath;
    private String destPath;
    private UnzipCallback callback;

    public UnzipTask(String filePath, String destPath, UnzipCallback callback) {
        this.filePath = filePath;
        this.destPath = destPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Unzipper unzip = new ZipUnzipper();
            // Both paths must exist beforehand, because this task creates neither. An empty or
            // missing path ends with onError and no extraction.
            if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                callback.onError("解压文件异常");
                return;
            }
            if (TextUtils.isEmpty(destPath) || !new File(destPath).exists()) {
                callback.onError("解压目录异常");
                return;
            }
            YdLogger.getInstance().info("开始解压..." + filePath);
            unzip.unzip(filePath, destPath, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("解压失败：" + e.toString());
            }
        }
    }
}
