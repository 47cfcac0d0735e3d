/*
 * Handles the result of the image download started by ImageViewpagerActivity. On success it closes
 * the loading dialog, adds the file to the gallery under the trimmed name, broadcasts a media scan
 * and shows a toast. On failure it shows a download-failed toast and closes the dialog.
 */
package com.prisalin.yunshome.common.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.utils.DownloadManager;
import com.prisalin.yunshome.common.utils.FileUriHelper;

import java.io.File;

class SaveImageListener implements DownloadManager.DownloadListener {
    final ImageViewpagerActivity activity;
    final String fileName;

    SaveImageListener(ImageViewpagerActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(File file) {
        // The dialog is dismissed first, so it closes even when the gallery insert throws.
        PermissionDialogHelper.dismissLoading();
        String path = file.getAbsolutePath();
        try {
            // Adds the file to the gallery and then broadcasts a scan. Any exception is
            // printed and a save failure toast is shown.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, fileName, null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = FileUriHelper.getUriForFile(activity, file);
            intent.setData(uri);
            activity.sendBroadcast(intent);

            ToastUtils.show("图片已保存到本地相册");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("图片保存失败");
        }
    }

    /**
     * Progress is ignored; only the loading dialog shows that work is running.
     */
    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFail(Exception e) {
        // Shown only when the download itself fails, not when the gallery insert fails.
        ToastUtils.show("图片下载失败");
        PermissionDialogHelper.dismissLoading();
    }
}
