/*
 * Opens a document whose URL and title arrive in the start intent. The title bar shows the title,
 * and the file is downloaded into a file_display folder in the app's cache, named after the last
 * segment of the URL's path. Once the download completes, the file is handed to FileOpenHelper and
 * this screen finishes. CommonBaseActivity runs initView before initData, so stateView is already
 * found when the download's failure callback writes to it.
 */
package com.prisalin.yunshome.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.DownloadManager;
import com.prisalin.yunshome.common.utils.FileOpenHelper;

import java.io.File;

/**
 * Shows a document given by its URL (a certificate PDF) under a title: downloads it into the cache
 * and opens it in the app that views its type.
 */
public class FileDisplayActivity extends CommonBaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private TextView stateView;

    /**
     * Puts url and title under the keys that initView and initData read back, so a caller needs no
     * knowledge of those keys.
     */
    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.common_act_file_display;
    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = ViewFinder.findView(this, R.id.ctb_file_display);
        titleBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        titleBar.setOnBackClickListener(v -> finish());
        stateView = ViewFinder.findView(this, R.id.tv_file_display_state);
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // The cached copy keeps the URL's last path segment as its name: for example, a URL ending
        // in /certs/a.pdf is saved as file_display/a.pdf. Two URLs ending in the same segment
        // therefore share one cache path.
        String name = Uri.parse(url).getLastPathSegment();
        File dir = new File(getCacheDir(), "file_display");
        DownloadManager.getInstance().download(url, dir.getPath(), name, new DownloadManager.DownloadListener() {
            @Override
            public void onDownloaded(File file) {
                FileOpenHelper.openFile(FileDisplayActivity.this, file);
                // Finishing right after handing the file over keeps this screen from staying
                // behind the viewer.
                finish();
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // On failure the screen stays open showing the message, and the user leaves with
                // the title bar's back button.
                stateView.setText("文件加载失败");
            }
        });
    }
}
