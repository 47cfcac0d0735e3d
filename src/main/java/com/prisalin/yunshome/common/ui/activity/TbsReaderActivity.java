/*
 * Shows a document with the Tencent TBS reader view, given a file path and a display name from the
 * intent extras. initView creates the reader and adds it to its container, which must happen
 * before initData calls openDocument. openDocument creates a temp directory, asks the reader
 * whether it supports the name's extension, and either opens the file in place or hands it to
 * FileOpenHelper and closes the screen.
 */
package com.prisalin.yunshome.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.TbsReaderView;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.FileOpenHelper;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.utils.StatusBarUtils;

import java.io.File;

/**
 * @desc TBS文档查看器
 */
@Instrumented
public class TbsReaderActivity extends CommonBaseActivity implements TbsReaderView.ReaderCallback, View.OnClickListener {
    public static final String TAG = TbsReaderActivity.class.getSimpleName();

    /**
     * Extra keys shared by start and initData.
     */
    public static final String FILE_PATH = "file_path";
    public static final String FILE_NAME = "file_name";

    private TbsReaderView readerView;
    private RelativeLayout readerContainer;
    /**
     * A scratch directory on external storage, passed to the reader as "tempPath".
     */
    private String tempDirPath = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    private String filePath;
    private String fileName;
    private CommonTitleBar titleBar;

    public static void start(Context context, String filePath, String fileName) {
        Intent intent = new Intent(context, TbsReaderActivity.class);
        intent.putExtra(FILE_PATH, filePath);
        intent.putExtra(FILE_NAME, fileName);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.common_act_tbs_reader;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, R.color.c_FABE00);
        // This activity is the reader's callback, but onCallBackAction ignores every event.
        readerView = new TbsReaderView(this, this);
        readerContainer = findViewById(R.id.tbsView);
        readerContainer.addView(readerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        filePath = getIntent().getStringExtra(FILE_PATH);
        fileName = getIntent().getStringExtra(FILE_NAME);

        titleBar = ViewFinder.findView(this, R.id.ctb_tbs_reader);
        titleBar.setTitle(fileName);
        titleBar.setOnBackClickListener(this);
        // The file name is used twice, as the title and as the source of the extension that
        // decides how the file opens.
        openDocument(this, filePath, fileName);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TbsReaderActivity.class);
        // Rapid repeat clicks are dropped, but the click trace is still closed and tracked before
        // returning.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    private void openDocument(final Context context, String filePath, String fileName) {
        File tempDir = new File(tempDirPath);
        // mkdir creates only the last directory level; a failure is logged and opening goes ahead
        // anyway.
        if (!tempDir.exists()) {
            LogDispatcher.debug(TAG, "准备创建/TbsReaderTemp！！");
            boolean created = tempDir.mkdir();
            if (!created) {
                LogDispatcher.debug(TAG, "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        LogDispatcher.debug(TAG, "filePath" + filePath);
        LogDispatcher.debug(TAG, "tempPath" + tempDirPath);
        // The reader's openFile takes the source file and the temp directory from these bundle
        // keys.
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", tempDirPath);
        // An empty extension, from a missing or extensionless name, is still passed to preOpen.
        boolean result = readerView.preOpen(getFileExtension(fileName), false);
        LogDispatcher.debug(TAG, "查看文档---" + result);
        if (result) {
            readerView.openFile(bundle);
        } else {
            LogDispatcher.debug(TAG, "result ----" + result);
            // When TBS cannot show the file, it is handed to FileOpenHelper and this screen
            // closes.
            FileOpenHelper.openFile(context, new File(filePath));
            finish();
        }
    }

    private String getFileExtension(String fileName) {
        String str = "";
        if (TextUtils.isEmpty(fileName)) {
            LogDispatcher.debug(TAG, "paramString---->null");
            return str;
        }
        LogDispatcher.debug(TAG, "paramString:" + fileName);
        // Looks for the last occurrence of character 46 and returns the text after it. It returns
        // "" when the name is empty or the character does not occur.
        int i = fileName.lastIndexOf(46);
        if (i <= -1) {
            LogDispatcher.debug(TAG, "i <= -1");
            return str;
        }
        str = fileName.substring(i + 1);
        LogDispatcher.debug(TAG, "paramString.substring(i + 1)------>" + str);
        return str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader once the activity is destroyed.
        readerView.onStop();
    }
}
