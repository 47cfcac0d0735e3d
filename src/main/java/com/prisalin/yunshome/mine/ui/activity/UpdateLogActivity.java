/*
 * Shows the installed version and the server's version history, and offers to download and install
 * a newer APK when the server reports a higher version code. initData asks VersionPresenter for
 * the latest version and for the log; the presenter answers through setVersionInfo and
 * setVersionLogInfo. Downloading goes through downloadAndInstall and then installApk, which checks
 * the package signature before handing the file to the system installer. On Android O and later, a
 * missing install-unknown-apps grant sends the user to system settings, and onActivityResult
 * resumes the install from the cached file.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.AppVersionUtils;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.VersionBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.DownloadManager;
import com.prisalin.yunshome.common.utils.FileNameUtils;
import com.prisalin.yunshome.common.utils.FileUriHelper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.VersionLogBean;
import com.prisalin.yunshome.mine.adapter.VersionLogAdapter;
import com.prisalin.yunshome.mine.presenter.VersionPresenter;
import com.prisalin.yunshome.mine.view.VersionView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 描述: 版本更新日志
 */

@Instrumented
public class UpdateLogActivity extends BaseMvpActivity<VersionPresenter> implements View.OnClickListener, VersionView {
    private ImageView launcherIcon;
    private TextView currentVersionView;
    private TextView latestMsgView;
    private TextView latestInfoView;
    private RecyclerView logRecyclerView;
    /**
     * Latest server version, stored by setVersionInfo; the settings round trip reads it to rebuild
     * the APK file name.
     */
    private VersionBean versionBean;
    /**
     * Starts true; set to false only for edition state "F" before an install attempt, so a denied
     * install permission then leaves the screen open instead of finishing it.
     */
    private boolean finishOnDenied = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, UpdateLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_update_log;
    }

    @Override
    public void initView() {
        launcherIcon = ViewFinder.find(this, R.id.iv_launcher);
        currentVersionView = ViewFinder.find(this, R.id.tv_current_version);
        latestMsgView = ViewFinder.find(this, R.id.tv_latest_msg_string);
        latestInfoView = ViewFinder.find(this, R.id.tv_latest_info);
        logRecyclerView = ViewFinder.find(this, R.id.rv_log);

        // Loads the launcher icon with rounded corners, passing 24 as the corner value.
        ImageLoadUtils.loadRoundedResource(this, R.mipmap.ic_launcher, launcherIcon, 24);

        CommonTitleBar titleBar = ViewFinder.find(this, R.id.ctb_update_log);
        titleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new VersionPresenter(this);
        // Sends the platform string and the installed version code as text; the reply arrives in
        // setVersionInfo, and the log request below replies through setVersionLogInfo.
        presenter.loadVersionInfo("Android", String.valueOf(AppVersionUtils.getVersionCode(this)));
        presenter.loadVersionLog("Android");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, UpdateLogActivity.class);
        // 过滤重复点击
        if (ClickFilter.isFastClick(view)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.fl_common_title_back) {
            finish();

        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void setVersionInfo(final VersionBean versionBean) {
        int currentVersionSerid = AppVersionUtils.getVersionCode(this);
        this.versionBean = versionBean;
        // Compares integer version codes, not names: installed 120 against server 125 opens the
        // update dialog, while 125 against 125 only reveals the "already latest" message view.
        if (currentVersionSerid < versionBean.getEditionSerid()) {
            // Spaces in the server's change text become line breaks, so each space-separated item
            // shows on its own line.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(versionBean.getEditionContent().replace(" ", "\n"));
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(AppVersionUtils.getVersionName(this) + "版本更新");
            builder.content(stringBuilder);
            builder.positiveText("下载")
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        downloadAndInstall(versionBean);
                    });
            // Only edition state "F" gets a cancel button; in any other state the dialog cannot be
            // cancelled by back or an outside tap, so download is the only way out.
            if ("F".equals(versionBean.getEditionState())) {
                builder.negativeText("取消");
                builder.onNegative((dialog, which) -> dialog.dismiss());
            }
            MaterialDialog dialog = builder.build();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            latestMsgView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setVersionLogInfo(List<VersionLogBean> versionLogBeanList) {
        // Splits the list: the first entry fills the header views and the rest feed the
        // RecyclerView; nothing happens for a null or empty list.
        if (CollectionUtils.isNotEmpty(versionLogBeanList)) {
            VersionLogBean versionLogBean = versionLogBeanList.get(0);
            // Removes the header entry from the caller's own list, so the adapter receives only
            // the remaining entries.
            versionLogBeanList.remove(0);
            // Lower-cases the V and keeps only the text before the first space of the creation
            // time, e.g. "V2.3.1" becomes "版本v2.3.1(" followed by that first part and ")".
            currentVersionView.setText("版本" + versionLogBean.getVersionNumber().replace("V", "v") + "("
                    + versionLogBean.getCreateTime().split(" ")[0] + ')');
            // The server sends literal backslash-n pairs, which are turned into real line breaks
            // here.
            latestInfoView.setText(versionLogBean.getVersionContent().replace("\\n", "\n"));
            // The list is set up only if entries remain after taking the header, so a single-entry
            // log leaves the RecyclerView empty.
            if (CollectionUtils.isNotEmpty(versionLogBeanList)) {
                logRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                VersionLogAdapter adapter = new VersionLogAdapter(this, versionLogBeanList);
                logRecyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Quietly returns when the file is missing; otherwise it checks the signature, builds a view
     * intent for the APK, and on O and later may detour through settings first.
     */
    private void installApk(String filePath) {
        //新建一个file类对象，用来存放apk文件的路径
        File file = new File(filePath);
        // 判断文件是否存在
        if (!file.exists()) {
            return;
        }
        // 安装包签名须与当前应用一致
        if (!hasSameSignatures(file)) {
            file.delete();
            ToastUtils.show("安装包校验失败");
            return;
        }
        // 跳转到新版本
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //Uri.fromFile() -- exposed beyond app through Intent.getData()
                Uri uri = FileUriHelper.getUriForFile(this, file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                    if (!hasInstallPermission) {
                        // The install stops here and resumes in onActivityResult with request code
                        // 1 after the user returns from settings.
                        openInstallPermissionSettings();
                        return;
                    }
                }

            } else {
                // 创建URI
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // The installer is started only if some activity can handle the intent, which avoids
            // ActivityNotFoundException.
            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private boolean hasSameSignatures(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void openInstallPermissionSettings() {
        // Saves the target version code so onActivityResult can still rebuild the file name when
        // versionBean is null.
        PrefUtils.setUpdateVersion(versionBean.getEditionSerid());
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1);
    }

    private void downloadAndInstall(final VersionBean versionBean) {
        // The final file name comes from "yunsHome_" plus the version code (version 125 gives
        // "yunsHome_125" before formatting), with slashes stripped; an existing file is installed
        // without downloading again.
        final File apkFile = new File(getExternalCacheDir().getAbsolutePath(),
                FileNameUtils.formatFileName("yunsHome_" + versionBean.getEditionSerid()).replaceAll("/", ""));
        if (apkFile.exists()) {
            if ("F".equals(versionBean.getEditionState())) {
                finishOnDenied = false;
            }
            installApk(apkFile.getAbsolutePath());
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(AppVersionUtils.getVersionName(this) + "版本更新");
            builder.content("正在下载安装包，请稍候...");
            // A determinate progress bar with a maximum of 100; onProgress passes the downloader's
            // value straight to it.
            builder.progress(false, 100, false);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            final MaterialDialog dialog = builder.build();
            dialog.show();
            // Downloads under a separate temp name and renames to the final name only in
            // onSuccess, so the name checked above appears only after a successful download.
            DownloadManager.getInstance().download(versionBean.getXzurl(), getExternalCacheDir().getAbsolutePath(),
                    FileNameUtils.formatFileName("yunsHome_temp" + versionBean.getEditionSerid()),
                    new DownloadManager.DownloadListener() {
                        @Override
                        public void onSuccess(File file) {
                            file.renameTo(apkFile);
                            if ("F".equals(versionBean.getEditionState())) {
                                finishOnDenied = false;
                                dialog.dismiss();
                            }
                            installApk(apkFile.getAbsolutePath());
                        }

                        @Override
                        public void onProgress(int progress) {
                            dialog.setProgress(progress);
                        }

                        @Override
                        public void onFail(Exception e) {
                            dialog.dismiss();
                            ToastUtils.show("下载失败");
                            // A failed download finishes the activity only for edition state "T";
                            // other states stay on the log screen.
                            if ("T".equals(versionBean.getEditionState())) {
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the unknown-apps settings screen; on RESULT_OK the same file name as
        // downloadAndInstall is rebuilt, falling back to the saved preference version when
        // versionBean is null.
        if (resultCode == RESULT_OK && requestCode == 1) {
            File apkFile = new File(getExternalCacheDir().getAbsolutePath(),
                    FileNameUtils.formatFileName("yunsHome_" + (versionBean == null ?
                            PrefUtils.getUpdateVersion() : versionBean.getEditionSerid())).replaceAll("/", ""));
            installApk(apkFile.getAbsolutePath());
        } else if (requestCode == 1 && finishOnDenied) {
            finish();
        }
    }
}
