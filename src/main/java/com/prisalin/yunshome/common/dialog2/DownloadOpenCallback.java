/*
 * Finishes an attachment download started by WebViewFragment.downloadFile: success closes the
 * loading dialog and opens the file in TbsReaderActivity, while failure shows a toast, logs the
 * error under the fragment's tag and closes the dialog.
 */
package com.prisalin.yunshome.common.dialog2;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.ui.activity.TbsReaderActivity;
import com.prisalin.yunshome.common.utils.DownloadManager;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;

import java.io.File;

class DownloadOpenCallback implements DownloadManager.DownloadListener {
    final String fileName;
    final WebViewFragment fragment;

    DownloadOpenCallback(WebViewFragment fragment, String fileName) {
        this.fragment = fragment;
        this.fileName = fileName;
    }

    @Override
    public void onDownloaded(File file) {
        PermissionDialogHelper.dismissLoading();
        // fileName is the name guessed from the page and is used only for display; on disk the
        // file is named after the last 50 characters of the URL.
        TbsReaderActivity.start(fragment.getContext(), file.toString(), fileName);
    }

    @Override
    public void onDownloadProgress(int progress) {

    }

    @Override
    public void onDownloadFailed(Exception e) {
        ToastUtils.show("附件下载失败");
        LogDispatcher.debug(WebViewFragment.TAG, e.getMessage());
        PermissionDialogHelper.dismissLoading();
    }
}
