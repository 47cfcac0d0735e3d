/*
 * Shows a dialog that cannot be cancelled and walks the user through downloading and installing
 * another app's APK. On bind it sets up the views and posts an update query. A successful reply
 * overwrites the static version name and download URL in YdSpaceConfig, which later name the
 * cached file external-files/download/docs/<version>.apk and give its source. Tapping OK reuses
 * that file if it parses, or downloads it again, and then opens the system installer; on Android 8
 * and later it first sends the user to the unknown-sources settings screen if the install grant is
 * missing. onResume ends the flow once the target package is present, and cancelling finishes the
 * activity and kills the process unless CheckInstallAPI handles it.
 */
package com.prisalin.checkinstall.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.checkinstall.CheckInstallAPI;
import com.prisalin.checkinstall.R;
import com.prisalin.checkinstall.bean.BaseResult;
import com.prisalin.checkinstall.bean.HttpResult;
import com.prisalin.checkinstall.bean.WtVersionBean;
import com.prisalin.checkinstall.bean.YdSpaceConfig;
import com.prisalin.checkinstall.download.DownLoadListener;
import com.prisalin.checkinstall.download.YdDownLoad;
import com.prisalin.checkinstall.utils.FileUtil;
import com.prisalin.checkinstall.utils.SystemUtil;
import com.prisalin.checkinstall.utils.ToastUtils;
import com.prisalin.yd_app_update.bean.UpdateParam;
import com.prisalin.yd_app_update.http.HttpCallback;
import com.prisalin.yd_app_update.http.HttpManager;
import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.common.utils.DeviceUtils;

import java.io.File;

/**
 * 安装弹出框
 */
@Instrumented
public class InstallFragment extends BaseDialogFragment implements View.OnClickListener{
    private TextView tvProgress, mTvCancel, mTvOk;
    private ImageView ivClose,ivTop;
    private ProgressBar mProgress;
    /**
     * MIME type given to the ACTION_VIEW intent so the system package installer handles the file.
     */
    private static final String packageArchive = "application/vnd.android.package-archive";
    /**
     * Absolute APK path, set only by downLoadStart; installAPK returns early while it is still
     * empty, so installing from onActivityResult or onRequestPermissionsResult needs an earlier
     * download start.
     */
    private String saveFileName;
    /**
     * Evaluated once, when the class is initialised, not on each update check.
     */
    public static final String GATE_WAY_URL = ServerConfig.getPxGatewayInterfaceUrl();
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String WT_APP_KEY = "YOUR_APP_KEY";
    /**
     * Request code for the unknown-sources settings screen, matched in onActivityResult.
     */
    private static final int GET_UNKNOWN_APP_SOURCES = 12099;
    public static final int INSTALL_PACKAGES_REQUEST_CODE = 12112;

    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_install_space;
    }

    @Override
    public void bindView(View v) {
        // Views are bound before the network call so that later callbacks and onResume find the
        // view fields non-null.
        initView(v);
        checkUpdate();
    }

    private void checkUpdate() {
        String deviceId = DeviceUtils.getDeviceId(getContext().getApplicationContext());
        UpdateParam updateParam = new UpdateParam();
        updateParam.setAppid(APP_ID);
        updateParam.setAppkey(WT_APP_KEY);
        updateParam.setDeviceId(deviceId);
        // Sends the version currently known; a successful reply may replace it in handleResponse.
        updateParam.setVersion(YdSpaceConfig.LASTED_VERSION);
        HttpManager.getInstance().postJson(GATE_WAY_URL, updateParam, new HttpCallback() {
            @Override
            public void onResponse(String jsonStr) {
               // handleResponse writes only static config and touches no views.
               handleResponse(jsonStr);
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * Uses a TypeReference so fastjson keeps the generic BaseResult<WtVersionBean> body type.
     * Config changes only when the outer success flag is true and the inner code is 200. A
     * malformed string, or a null body or data, throws into the empty catch, and the previous
     * config values stay.
     */
    private void handleResponse(String jsonStr) {
        try {
            BaseResult<WtVersionBean> baseResult = JSON.parseObject(jsonStr, new TypeReference<BaseResult<WtVersionBean>>() {
            });
            boolean success = baseResult.isSuccess();
            if (success){
                if (baseResult.getBody().getCode() == 200){
                    HttpResult<WtVersionBean> result = baseResult.getBody();
                    WtVersionBean wtVersionBean = result.getData();
                    // These static values are shared with onResume and downLoadStart; a new
                    // version name changes the expected file name, so a file cached under the old
                    // name is not picked up.
                    YdSpaceConfig.LASTED_VERSION = wtVersionBean.getVersionName();
                    YdSpaceConfig.DOWNLOAD_URL = wtVersionBean.getPackageUrl();
                }
            }
        }catch (Exception e){
        }
    }

    private void initView(View view) {
        tvProgress = view.findViewById(R.id.tv_progress);
        mProgress = view.findViewById(R.id.progress);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvOk = view.findViewById(R.id.tv_ok);
        ivClose = view.findViewById(R.id.iv_close);
        ivTop = view.findViewById(R.id.iv_top);
        mTvOk.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Hidden trigger on the top image: the fifth tap counted by QuickClick skips the install
        // and reports the app as installed.
        QuickClick mQuickClick = new QuickClick();
        mQuickClick.bindQuickClick(ivTop, () -> {
            callbackInstalled();
        });
    }

    /**
     * Closes both the dialog and its host activity before notifying CheckInstallAPI.
     */
    private void callbackInstalled() {
        dismissDialog();
        requireActivity().finish();
        CheckInstallAPI.getInstance().onInstalled();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The enter/end calls bracket the handler for the instrumentation agent, and the Sensors
        // call then records the click.
        MethodInfo.onClickEventEnter(view, InstallFragment.class);
        int id = view.getId();
        if(id == R.id.tv_ok){
            downLoadStart();
        }else if (id == R.id.tv_cancel || id == R.id.iv_close){
            handleCancel();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The process is killed only when onCancel returns false, that is, when no caller has taken
     * over the cancel.
     */
    private void handleCancel() {
        dismissDialog();
        requireActivity().finish();
        boolean handle = CheckInstallAPI.getInstance().onCancel();
        if (!handle){
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, including the return from the system installer, so a finished
        // install closes the flow.
        boolean appInstalled = SystemUtil.isAppInstalled(getContext().getApplicationContext(), "com.prisalin.ydbox");
        if (appInstalled){
            // 兼容已安装
            callbackInstalled();
        } else {
            // Must build the same path as downLoadStart, or a cached file would not be found.
            File fileFolder = new File(getContext().getExternalFilesDir("download"), "docs");
            String fileName = YdSpaceConfig.LASTED_VERSION + ".apk";
            String filePath = new File(fileFolder,fileName).getAbsolutePath();
            File file = new File(filePath);
            if (file.exists()) {
                // The OK button is shown and relabelled only when the cached archive parses.
                boolean installFile = checkApkFile(getContext().getApplicationContext(), filePath);
                if (installFile){
                    mTvOk.setVisibility(View.VISIBLE);
                    mTvOk.setText("去安装");
                }
            }
        }
    }

    private void downLoadStart() {
        // Both buttons are hidden during the download, so OK cannot start a second one.
        mTvOk.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        tvProgress.setVisibility(View.VISIBLE);
        File fileFolder = new File(getContext().getExternalFilesDir("download"), "docs");
        if(!fileFolder.exists()){
            fileFolder.mkdirs();
        }
        String fileName = YdSpaceConfig.LASTED_VERSION + ".apk";
         saveFileName = new File(fileFolder,fileName).getAbsolutePath();
        File file = new File(saveFileName);
        // An existing file that parses is installed straight away, with no network access.
        if (file.exists()) {
            boolean installFile = checkApkFile(getContext().getApplicationContext(), saveFileName);
            if (installFile){
                installAPK();
                mProgress.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                return;
            }
        }

        // Reaching here with an existing file means it failed to parse, so it is deleted before
        // being fetched again.
        if (file.exists()) {
            FileUtil.deleteFile(file);
        }

        // Uses DOWNLOAD_URL as set by handleResponse, or its earlier value if the update reply has
        // not arrived or failed.
        YdDownLoad.getInstance().download(YdSpaceConfig.DOWNLOAD_URL, saveFileName, new DownLoadListener() {
            @Override
            public void onDownloadFailed(String key, String msg) {
                // On failure both buttons come back so the user can retry or cancel.
                mProgress.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                ToastUtils.showShortToast(getActivity(),"安装包下载失败");
                mTvOk.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloadSuccess(String key, String path) {
                // installAPK checks the file again, so a corrupt download does nothing here.
                mProgress.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                installAPK();
            }

            @Override
            public void onDownloading(String key, int progress) {
                // progress is used as a percentage; for example, 42 sets the bar to 42 and the
                // label to 下载进度42%.
                mProgress.setProgress(progress);
                tvProgress.setText("下载进度"+progress+"%");
            }
        });
    }

    /**
     * 安装
     */
    public void installAPK() {
        try {
            // Guards run in order: path set, file exists, archive parses, install grant present;
            // any failure returns without an intent.
            if (TextUtils.isEmpty(saveFileName)) {
                return;
            }
            File apkFile = new File(saveFileName);
            if (!apkFile.exists()) {
                return;
            }
            if (!checkApkFile(getContext().getApplicationContext(),saveFileName)){
                return;
            }
            // From Android 8 the app needs the unknown-sources grant; without it toSetting asks
            // for it, and onActivityResult retries the install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getContext().getApplicationContext().getPackageManager().canRequestPackageInstalls()) {
                toSetting();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 判断版本大于等于7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7, file URIs cannot be passed to other apps, so a FileProvider
                // content URI with a read grant is used. getUriForFile throws if no provider with
                // this authority covers the file, and the catch below swallows that.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String authority = getContext().getPackageName() + ".download.fileprovider";
                Uri contentUri  = FileProvider.getUriForFile(requireActivity().getApplicationContext(), authority, apkFile);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(contentUri, packageArchive);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile), packageArchive);
            }
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when PackageManager can read package info from the archive; a truncated or
     * corrupt file gives null or an exception, and both yield false.
     */
    public static boolean checkApkFile(Context context, String apkFilePath){
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getApplicationContext().getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        }catch (Exception e){
        }
        //为空说明安装包损坏无法正常安装
        if (pkgInfo != null){
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Installs when the first result is not a denial; an empty result array is treated as a
        // denial and goes to settings.
        if (grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            //判断是否授权
            installAPK();
        } else {
            //未授权跳到设置页面
            toSetting();
        }
    }

    private void toSetting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setMessage("需要安装apk权限,去设置页打开？")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Opens the unknown-sources page for this app's package; the outcome returns
                    // to onActivityResult under GET_UNKNOWN_APP_SOURCES.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + requireContext().getPackageName()));
                    startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                    SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                }).setNegativeButton("取消", (dialog, which) -> {
                    ToastUtils.showShortToast(requireActivity(), "由于您拒绝了安装权限，无法安装星河助手，请重新点击安装");
                    SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a non-OK result, shows the refusal toast.
        if (requestCode == GET_UNKNOWN_APP_SOURCES && resultCode == Activity.RESULT_OK) {
            installAPK();
        } else {
            ToastUtils.showShortToast(requireActivity(), "由于您拒绝了安装权限，无法安装星河助手，请重新点击安装");
        }
    }
}
