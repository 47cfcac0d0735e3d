/*
 * Keeps offline copies of H5 modules in step with the "h5Config" entry held by ConfigCenter.
 * Config-change callbacks post messages to a main-looper Handler. An apps change first checks the
 * app version: if it changed and an asset "h5_pre.zip" exists, that bundle is copied and unzipped
 * into the zips directory. The config is then read, and per-module status entries under
 * "h5_app_download_state" are built, merged with the stored ones and written back. Each module
 * then goes through download, MD5 check and unzip, with state "0", "1" or "2" recorded along the
 * way; getH5LocalUrl reads that state to hand callers a local directory or the online URL, and
 * checkOutDateApps removes zips and older unpacked versions of finished modules.
 */
package com.prisalin.h5zcache.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.download.DownloadManager;
import h5.callback.H5ResultListener;
import app.sytetia.SyteTiaManager;
import app.event.EventBus;
import app.event.EventMessage;
import com.prisalin.yunshome.base.util.AppVersionUtils;
import lib.common.h5.util.AssetUtils;
import lib.common.h5.util.Md5Utils;
import com.prisalin.configuration.storage.SpStorage;
import app.download2.TaskExecutor;
import app.log.YdLogger;
import unzip.UnzipCallback;
import unzip.UnzipTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.configuration.ConfigCenter;
import com.prisalin.configuration.registerlibrary.ConfigRegisterManager;
import com.prisalin.configuration.registerlibrary.MultiConfigRegister;
import com.prisalin.download.bean.DownloadInfo;
import com.prisalin.filemanager.file.FileUtils2;
import com.prisalin.h5zcache.config.bean.H5LocalStatusInfo;
import com.prisalin.h5zcache.config.bean.H5ModuleInfo;
import com.prisalin.h5zcache.config.download.DownloadProgressListener;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Singleton that implements Handler.Callback, so config events arriving on any thread are turned
 * into messages and processed on the main looper by handleMessage; all files live under
 * /data/data/<package>/files/yd_h5_download, with zips in "zips" and unpacked modules in
 * "apps/<name>/<version>".
 */
public class H5ConfigOperate implements Handler.Callback {

    public static final String TAG = "H5_CACHE";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private volatile static H5ConfigOperate instance;
    /**
     * Holds the application context, which outlives any Activity, so the singleton never keeps a
     * shorter-lived context reachable.
     */
    private Context mContext;
    /**
     * Read by downloadSuccess at the moment a download finishes, so a change made through
     * setStartMd5Verify applies to every download that completes afterwards.
     */
    private boolean startMd5Verify = true;
    
    /**
     * Message code that makes handleMessage run loadConfig.
     */
    private static final int APPS_CONFIG_CHANGE = 1001;

    /**
     * Message code that makes handleMessage pass the message's obj to deleteModules.
     */
    private static final int DELETE_CONFIG_CHANGE = 1002;

    private Handler mainHandler;

    /**
     * 本地缓存H5模块加载策略（模块未解压完成时生效）
     * 10001:使用最近一次解压成功的版本，不存在时返回线上地址
     * 10002:直接返回线上地址
     */
    private int mLoadStrategy = 10002;

    private H5ConfigOperate(Context context){
        // The handler is bound to the main looper with this object as its callback, so loadConfig
        // and deleteModules always start on the main thread, whichever thread sent the message.
        mainHandler = new Handler(Looper.getMainLooper(),this);
        this.mContext = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call, when the instance is created; later calls return
     * the existing instance and ignore their argument.
     */
    public static H5ConfigOperate getInstance(Context context){
        if(instance ==  null){
            synchronized (H5ConfigOperate.class){
                if(instance == null){
                    instance = new H5ConfigOperate(context);
                }
            }
        }
        return instance;
    }

    /**
     * The value is stored without checks; parseLocalUrl acts only on 10001 and 10002, and for any
     * other value its not-yet-unpacked branch calls no callback.
     */
    public void setLoadStrategy(int strategy){
        mLoadStrategy = strategy;
    }

    /**
     * 获取当前H5模块加载策略
     * @return
     */
    public int getLoadStrategy(){
        return  mLoadStrategy;
    }

    /**
     * 设置是否进行Md5校验，仅在H5模块下载完成后生效
     * 运行时可以动态设置，传入外部控制的条件
     * @param startVerify
     */
    public void setStartMd5Verify(boolean startVerify) {
        // No synchronisation is used; the flag is simply read again each time a download
        // completes.
        startMd5Verify = startVerify;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes other than the two constants fall through without action, and the method reports
        // every message as handled by returning true.
        switch (msg.what){
            case APPS_CONFIG_CHANGE:
                loadConfig();
                break;
            case DELETE_CONFIG_CHANGE:
                deleteModules(msg);
                break;
        }
        return true;
    }

    /**
     * Takes the same path as an "apps" change, so the first load and every later update share one
     * code path.
     */
    public void start(){
        sendAppsConfigMessage();
    }


    /**
     * Invoked through ConfigRegisterManager once registerSubscribeModule has registered this
     * object; the new value is only logged, because loadConfig reads the whole "h5Config" entry
     * again.
     */
    @MultiConfigRegister(MainKey = "h5Config", MultiLevelKey = "apps")
    public void onConfigKeyEvent(String mainKey, List<String> multiLevelKey, String registerValue) {
        YdLogger.getInstance().error(TAG, "apps配置变化： " + registerValue);
        sendAppsConfigMessage();
    }

    private void sendAppsConfigMessage(){
        // Each call queues its own message, so several changes in a row each lead to a separate
        // loadConfig run on the main thread.
        mainHandler.sendEmptyMessage(APPS_CONFIG_CHANGE);
    }

    @MultiConfigRegister(MainKey = "h5Config", MultiLevelKey = "deleteModules")
    public void onDeleteModules(String mainKey, List<String> multiLevelKey, String registerValue) {
        YdLogger.getInstance().error(TAG, "onDeleteModules 删除节点："+registerValue);
        // Message.obtain(mainHandler) sets the handler as the message target; obj carries the raw
        // config value for deleteModules.
        Message deleteMessage = Message.obtain(mainHandler);
        deleteMessage.obj = registerValue;
        deleteMessage.what = DELETE_CONFIG_CHANGE;
        // The delete work is delayed by 1000 * 5 = 5000 ms before handleMessage sees it.
        mainHandler.sendMessageDelayed(deleteMessage,1000 * 5);
    }


    private void deleteModules(Message message){
        String deleteConfigs;
        try{
            // A non-String obj makes this cast throw; the catch below only prints the exception.
            deleteConfigs = (String) message.obj;
            if(TextUtils.isEmpty(deleteConfigs)){
                return;
            }
            // Any non-empty value is handed to SyteTiaManager exactly as received.
            SyteTiaManager.getInstance(mContext).register(deleteConfigs);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    private void loadConfig(){
        // Because loadConfig only delegates here, every apps change checks the pre-bundled zip
        // before any config is read.
        h5PreZipDeal();
    }

    /**
     * 读取 h5Config 配置并生成下载状态
     */
    private void configH5AppDownloadStatus(){
        // The fetch is asynchronous; only a non-empty result reaches initDownloadState, and a
        // failure is only logged.
        ConfigCenter.getInstance().fetchConfig("h5Config", new ConfigCenter.ConfigCallback() {
            @Override
            public void onSuccess(String mConfig) {
                try{
                    if(!TextUtils.isEmpty(mConfig)){
                        initDownloadState(mConfig);
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFail(String failMsg) {
                YdLogger.getInstance().error(failMsg);
            }

        });
    }

    /**
     * 处理预制包
     */
    private void h5PreZipDeal(){
        // The stored version is updated only after the pre-bundle unzips successfully, so a failed
        // copy or unzip leaves the version marked as changed and the next load tries again.
        boolean versionChange = appVersionHasChange();
        boolean preZipExist = AssetUtils.exists(mContext, "h5_pre.zip");
        // When the pre-bundle branch is taken, reading the config is deferred to the unzip success
        // callback; if that unzip fails, no status is generated in this pass.
        if(versionChange && preZipExist){
            /*App版本变化且存在预制包，拷贝并解压预制包*/
            copyH5PreZip();
        }else{
            configH5AppDownloadStatus();
        }
    }

    /**
     * 检测App版本是否发生变化
     */
    private boolean appVersionHasChange(){
       if(mContext == null){
           throw new IllegalArgumentException("context 为空");
       }
       // With nothing stored, the defaults 0 and "" are compared, so a first launch counts as a
       // version change.
       int versionCode = (int) SpStorage.get(mContext,"appVersionCode",0);
       String  versionName = (String) SpStorage.get(mContext,"appVersionName","");
       int currentVersionCode = AppVersionUtils.getVersionCode(mContext);
       String  currentVersionName =  AppVersionUtils.getVersionName(mContext);
       // A difference in either the name or the code is enough; for example, stored ("1.0", 10)
       // against current ("1.0", 11) returns true.
       return  !TextUtils.equals(versionName,currentVersionName) || versionCode != currentVersionCode;
    }

    /**
     * 将Assets目录下面的预制包copy 到 缓存目录下
     *
     */
    private void copyH5PreZip(){
        try{
            YdLogger.getInstance().error(TAG,"开始处理预制包");
             StringBuilder builder = new StringBuilder();
             // Same base directory that getLocalPreZipPath, execUnzip and execDownload build on
             // their own, so these string layouts must stay identical.
             builder.append("/data/data");
             builder.append(File.separator);
             builder.append(mContext.getPackageName());
             builder.append(File.separator);
             builder.append("files");
             builder.append(File.separator);
             builder.append("yd_h5_download");
             String basePath = builder.toString();

             StringBuilder downloadDir = new StringBuilder();
             downloadDir.append(basePath);
             downloadDir.append(File.separator);
             downloadDir.append("zips");
             String downloadZipDir = downloadDir.toString();

             StringBuilder tempDir = new StringBuilder();
             tempDir.append(basePath);
             tempDir.append(File.separator);
             tempDir.append("temp_zips");
             String tempZipDir = tempDir.toString();

             // temp_zips receives the copied asset, and zips is the unzip target;
             // getLocalPreZipPath looks in zips for files named <name>_<version>.zip, so the
             // bundle is expected to unpack to that layout.
             File tempZipFile = new File(tempZipDir);
             if(!tempZipFile.exists()){
                tempZipFile.mkdirs();
             }

             File zipDirFile = new File(downloadZipDir);
             if(!zipDirFile.exists()){
                zipDirFile.mkdirs();
             }
            // Copying runs on the TaskExecutor pool, off the main thread; executeUnzipPreZip then
            // queues the unzip as a second task.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The copy keeps the asset's file name inside temp_zips; srcPath later points
                    // at this file, which is deleted once the unzip succeeds.
                    String sourceZipDir = tempZipFile.getAbsolutePath() + File.separator +"h5_pre.zip";
                    FileUtils2.copyFromAssets(mContext,"h5_pre.zip",sourceZipDir);
                    YdLogger.getInstance().error(TAG,"拷贝预制包成功 开始执行解压");
                    executeUnzipPreZip(sourceZipDir,downloadZipDir);
                }
            });

         }catch (Exception exception){
            exception.printStackTrace();
         }
    }

    /***
     * 解压预制包
     * @param srcPath
     * @param destPath
     */
    private void executeUnzipPreZip(final String srcPath, String destPath){
        // Unzips srcPath into destPath on the executor; only the success path stores the app
        // version and continues to configH5AppDownloadStatus.
        TaskExecutor.getInstance().execute(new UnzipTask(srcPath, destPath, new UnzipCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(String destFilePath) {
                // The copied zip is removed first, then the current version is stored so later
                // loads skip the pre-bundle, and only then is the config processed.
                FileUtils2.deleteFile(srcPath);
                int appVersionCode = AppVersionUtils.getVersionCode(mContext);
                String appVersionName = AppVersionUtils.getVersionName(mContext);
                SpStorage.put(mContext,"appVersionCode",appVersionCode);
                SpStorage.put(mContext,"appVersionName",appVersionName);
                YdLogger.getInstance().error(TAG,"预制包解压完成");
                configH5AppDownloadStatus();
            }

            @Override
            public void onError(String errMsg) {
                // Only logged: the version is not stored and configH5AppDownloadStatus is not
                // called, so the whole pre-bundle step repeats on the next load.
                YdLogger.getInstance().error(TAG,"预制包解压失败:"+errMsg);

            }
        }));
    }


    /**
     * h5_app_download_state 配置生成
     * @param config
     */
    private void initDownloadState(String config){
        try{
            // The whole "h5Config" JSON is parsed; without a non-empty "apps" array nothing is
            // written and no downloads start.
            JSONObject jsonObject = JSON.parseObject(config);
            if(!jsonObject.containsKey("apps")){
                return;
            }
            JSONArray appsJsonArray = jsonObject.getJSONArray("apps");
            if(appsJsonArray == null || appsJsonArray.isEmpty()){
                return;
            }
            //生成新的下载状态配置文件
            JSONObject downloadJsonObj = generateH5DownloadModule(appsJsonArray);
            // Merge rules per module: a module missing from the stored state is added; a stored
            // entry whose version differs is replaced by the new one; a stored entry with the same
            // version, or with no version key, is kept as is; stored modules no longer in "apps"
            // remain.
            if(jsonObject.containsKey("h5_app_download_state")){
                JSONObject oldDownloadJsonObj = jsonObject.getJSONObject("h5_app_download_state");
                //新旧配置文件信息 合并
                for (Map.Entry newEntry : downloadJsonObj.entrySet()) {
                    String moduleName = newEntry.getKey().toString();
                    if (oldDownloadJsonObj.containsKey(moduleName)) {
                        // The cast holds because generateH5DownloadModule puts H5LocalStatusInfo
                        // objects, not JSON, into its result.
                        H5LocalStatusInfo newH5LocalStatusInfo = (H5LocalStatusInfo) downloadJsonObj.get(moduleName);
                        String newVersion = newH5LocalStatusInfo.getVersion();
                        JSONObject oldModuleObj = oldDownloadJsonObj.getJSONObject(moduleName);
                        if(oldModuleObj.containsKey("version")){
                            String oldVersion = oldModuleObj.getString("version");
                            String state =  oldModuleObj.getString("state");
                            // Example: stored {version "1", state "2", latestPath P}, new version
                            // "2" → the new entry keeps latestPath P and the stored latestVersion,
                            // so strategy 10001 can still serve P while version "2" is fetched.
                            if(!TextUtils.equals(newVersion,oldVersion)){
                                if("2".equals(state)){
                                   newH5LocalStatusInfo.setLatestPath(oldModuleObj.getString("latestPath"));
                                   newH5LocalStatusInfo.setLatestVersion(oldModuleObj.getString("latestVersion"));
                                }
                                oldDownloadJsonObj.put(moduleName,newH5LocalStatusInfo);
                            }
                        }
                    } else {
                        oldDownloadJsonObj.put(moduleName, newEntry.getValue());
                    }
                }
                // The stored object, now merged, becomes the one written back, so stored entries
                // with unchanged versions keep their state and paths.
                downloadJsonObj = oldDownloadJsonObj;
            }
            String updateConfigStr = JSON.toJSONString(downloadJsonObj);
            // Writes the merged map under "h5_app_download_state"; the text passed to onSuccess
            // goes to checkModuleConfig, which reads both "apps" and "h5_app_download_state" from
            // it.
            ConfigCenter.getInstance().putConfig("h5Config", updateConfigStr, new ConfigCenter.ConfigCallback() {
                @Override
                public void onSuccess(String mConfig) {
                    YdLogger.getInstance().info(TAG,"生成h5_app_download_state 配置内容为："+mConfig);
                    checkModuleConfig(mConfig);
                }

                @Override
                public void onFail(String failMsg) {
                    YdLogger.getInstance().error(failMsg);
                }
            },"h5_app_download_state");
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Builds a map from module name to a fresh status entry: state "1" with zipPath set when a
     * pre-bundled zip exists and its MD5 matches, otherwise state "0" with zipPath ""; entries
     * without a name are skipped, and a repeated name overwrites the earlier one.
     */
    private JSONObject generateH5DownloadModule(JSONArray appsJsonArray){
        JSONObject downloadJsonObj = new JSONObject();
        for(int index = 0; index < appsJsonArray.size(); index++){
            JSONObject mAppsJsonObj = appsJsonArray.getJSONObject(index);
            String h5ModuleName = mAppsJsonObj.getString("name");
            String version = mAppsJsonObj.getString("version");
            String md5 = mAppsJsonObj.getString("md5");
            if(TextUtils.isEmpty(h5ModuleName)){
                continue;
            }
            H5LocalStatusInfo mH5LocalStatusInfo = new H5LocalStatusInfo();
            mH5LocalStatusInfo.setName(h5ModuleName);
            mH5LocalStatusInfo.setUrl(mAppsJsonObj.getString("url"));
            mH5LocalStatusInfo.setVersion(version);
            mH5LocalStatusInfo.setOnlineUrl(mAppsJsonObj.getString("onlineUrl"));
            mH5LocalStatusInfo.setMd5(md5);
            if(mAppsJsonObj.containsKey("type")){
                mH5LocalStatusInfo.setType(mAppsJsonObj.getString("type"));
            }
            if(mAppsJsonObj.containsKey("sequenceNum")){
                mH5LocalStatusInfo.setSequenceNum(mAppsJsonObj.getInteger("sequenceNum"));
            }
            mH5LocalStatusInfo.setPath("");
            mH5LocalStatusInfo.setPreLoad(mAppsJsonObj.getString("preLoad"));
            //检测本地预制包状态
            if(localPreZipExits(h5ModuleName,version)){
                String localPreZipPath = getLocalPreZipPath(h5ModuleName,version);
                // verifyMd5 rebuilds the same path from name and version rather than taking
                // localPreZipPath.
                boolean md5Verify = verifyMd5(h5ModuleName,version,md5);
                if(md5Verify){
                    mH5LocalStatusInfo.setZipPath(localPreZipPath);
                    mH5LocalStatusInfo.setState("1");
                }else{
                    YdLogger.getInstance().error(TAG,"预制包"+h5ModuleName+" MD5校验失败");
                    // A mismatching zip is deleted, so the next pass finds no file and treats the
                    // module as not downloaded.
                    FileUtils2.deleteFile(localPreZipPath);
                    mH5LocalStatusInfo.setZipPath("");
                    mH5LocalStatusInfo.setState("0");
                }
            }else{
                mH5LocalStatusInfo.setZipPath("");
                mH5LocalStatusInfo.setState("0");
            }
            downloadJsonObj.put(h5ModuleName,mH5LocalStatusInfo);
        }
        return  downloadJsonObj;
    }

    /**
     * An empty computed hash never counts as a match, and the comparison uses TextUtils.equals, so
     * a null expected md5 never matches a real hash.
     */
    private boolean verifyMd5(String h5ModuleName, String version, String md5){
        String localPreZipPath = getLocalPreZipPath(h5ModuleName,version);
        File file = new File(localPreZipPath);
        String localPreZipMd5 = Md5Utils.md5(file);
        return  !TextUtils.isEmpty(localPreZipMd5) && TextUtils.equals(md5,localPreZipMd5);
    }

    private boolean localPreZipExits(String h5ModuleName,String version){
        String downloadZipDir =  getLocalPreZipPath(h5ModuleName,version);
        return FileUtils2.exists(downloadZipDir);
    }


    /**
     * Example: module "home", version "1.2" →
     * /data/data/<package>/files/yd_h5_download/zips/home_1.2.zip.
     */
    private String getLocalPreZipPath(String h5ModuleName, String version){
        StringBuilder builder = new StringBuilder();
        builder.append("/data/data");
        builder.append(File.separator);
        builder.append(mContext.getPackageName());
        builder.append(File.separator);
        builder.append("files");
        builder.append(File.separator);
        builder.append("yd_h5_download");
        String basePath = builder.toString();

        StringBuilder downloadDir = new StringBuilder();
        downloadDir.append(basePath);
        downloadDir.append(File.separator);
        downloadDir.append("zips");
        downloadDir.append(File.separator);
        downloadDir.append(h5ModuleName);
        downloadDir.append("_");
        downloadDir.append(version);
        downloadDir.append(".zip");
        return downloadDir.toString();
    }


    /***
     * 根据模块更新配置 检测模块下载状态
     * @param h5Config
     */
    private void checkModuleConfig(String h5Config){
        // For each named app, chooses an action: no status root or no entry for the module →
        // download; a stored non-empty version equal to the app's → act on the stored state;
        // otherwise → download again. Every call passes checkPreLoad true, so modules that are not
        // preload modules are skipped here.
        if(TextUtils.isEmpty(h5Config)){
            return;
        }
        try{
            JSONObject h5AppJsonObj =  JSON.parseObject(h5Config);
            if(!h5AppJsonObj.containsKey("apps")){
                return;
            }
            JSONArray appsJsonArray =  h5AppJsonObj.getJSONArray("apps");
            if(appsJsonArray == null || appsJsonArray.size() == 0){
                return;
            }
            for(int index = 0 ; index < appsJsonArray.size(); index++){
                JSONObject mAppsJsonObj = appsJsonArray.getJSONObject(index);
                String h5ModuleName = mAppsJsonObj.getString("name");
                if(TextUtils.isEmpty(h5ModuleName)){
                    continue;
                }

                H5ModuleInfo moduleInfo = new H5ModuleInfo();
                moduleInfo.setName(h5ModuleName);
                moduleInfo.setUrl(mAppsJsonObj.getString("url"));
                moduleInfo.setVersion(mAppsJsonObj.getString("version"));
                moduleInfo.setOnlineUrl(mAppsJsonObj.getString("onlineUrl"));
                moduleInfo.setMd5(mAppsJsonObj.getString("md5"));
                if(mAppsJsonObj.containsKey("type")){
                    moduleInfo.setType(mAppsJsonObj.getString("type"));
                }
                if(mAppsJsonObj.containsKey("sequenceNum")){
                    moduleInfo.setSequenceNum(mAppsJsonObj.getInteger("sequenceNum"));
                }
                moduleInfo.setPreLoad(mAppsJsonObj.getString("preLoad"));
                if(!h5AppJsonObj.containsKey("h5_app_download_state")){
                    //没有缓存文件 当前模块未下载 开始执行下载
                    execDownload(moduleInfo,true);
                }else{
                    JSONObject h5AppStateJsonObj = h5AppJsonObj.getJSONObject("h5_app_download_state");
                    if(!h5AppStateJsonObj.containsKey(h5ModuleName)){
                        //该模块没有下载状态 开始执行下载
                        execDownload(moduleInfo,true);
                    }else{
                        JSONObject localModuleJsonObj =  h5AppStateJsonObj.getJSONObject(h5ModuleName);
                        boolean hasVersionKey =  localModuleJsonObj.containsKey("version");
                        boolean versionBlank = TextUtils.isEmpty(localModuleJsonObj.getString("version"));
                        // Compares the version from "apps" with the stored status entry; the three
                        // checks are combined below, so only a present, non-empty, equal version
                        // reuses local state.
                        boolean versionMatch = moduleInfo.getVersion().equals(localModuleJsonObj.getString("version"));
                        if(hasVersionKey && !versionBlank && versionMatch){
                            //版本一致 根据本地状态继续处理
                            checkH5ModuleState(moduleInfo,localModuleJsonObj.getString("state"),localModuleJsonObj.getString("zipPath"),true);
                        }else{
                            execDownload(moduleInfo,true);
                        }
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 状态 0:未下载 1:下载完成 2:解压完成
     */
    private void checkH5ModuleState(H5ModuleInfo moduleInfo,String state,String zipPath, boolean checkPreLoad){
        // Maps the stored state string to a code: "0" downloads again, "1" unzips the stored zip,
        // and "2" or any unknown value does nothing.
        int stateCode;
        switch (state){
            case "0":
                stateCode = 0;
                break;
            case "1":
                stateCode = 1;
                break;
            case "2":
                stateCode = 2;
                break;
            default:
                stateCode = -1;
                break;
        }
        if(stateCode == 0){
            execDownload(moduleInfo,checkPreLoad);
        }else if(stateCode == 1){
            execUnzip(moduleInfo,zipPath);
        }
    }

    private void execUnzip(H5ModuleInfo moduleInfo,String zipSrcPath){
        // State "1" entries must carry a zipPath, or this throws before any directory is touched.
        if(moduleInfo == null || TextUtils.isEmpty(zipSrcPath)){
            throw new IllegalArgumentException("moduleInfo为空或 zipSrcPath为空");
        }

        StringBuilder builder = new StringBuilder();
        builder.append("/data/data");
        builder.append(File.separator);
        builder.append(mContext.getPackageName());
        builder.append(File.separator);
        builder.append("files");
        builder.append(File.separator);
        builder.append("yd_h5_download");
        builder.append(File.separator);
        builder.append("apps");
        builder.append(File.separator);
        builder.append(moduleInfo.getName());
        // Unzip target is apps/<name>/<version>; for example "home" version "1.2" unpacks into
        // .../yd_h5_download/apps/home/1.2.
        String downloadZipDir = builder.toString();

        StringBuilder subBuilder = new StringBuilder();
        subBuilder.append(downloadZipDir);
        subBuilder.append(File.separator);
        subBuilder.append(moduleInfo.getVersion());
        String subDownloadZipDir = subBuilder.toString();

        File zipDirFile = new File(subDownloadZipDir);
        // An existing version directory is passed to FileUtils2.deleteTree before unpacking, and a
        // missing one is created.
        if(zipDirFile.exists()){
            FileUtils2.deleteTree(zipDirFile,false);
        }else {
            zipDirFile.mkdirs();
        }
        YdLogger.getInstance().info(TAG,"开始解压模块："+moduleInfo.getName());
        //添加到线程池中执行解压
        TaskExecutor.getInstance().execute(new UnzipTask(zipSrcPath, zipDirFile.getAbsolutePath(), new UnzipCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(String destFilePath) {
                try{
                    YdLogger.getInstance().info(TAG,"模块 "+moduleInfo.getName()+"解压成功 路径为："+destFilePath);
                    // Records state "2" with the version directory as path, keeping the zip path;
                    // a failure inside is caught and only printed.
                    recordUnZipSuccess(moduleInfo,subDownloadZipDir,"2",zipSrcPath);
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(String errMsg) {
                // Failure is only logged; the stored state stays "1", so the next config pass
                // retries the unzip from the same zip.
                YdLogger.getInstance().info(TAG,"模块 "+moduleInfo.getName()+"解压失败"+errMsg);
            }
        }));
    }

    /**
     * 修改下载状态为解压完成
     * @param moduleInfo
     * @param path
     * @param state
     * @param zipPath
     */
    private void recordUnZipSuccess(H5ModuleInfo moduleInfo,String path,String state,String zipPath){
        // Writes this module's entry under h5_app_download_state/<name>, then posts EventMessage
        // 4368 with the same JSON right away, without waiting for putConfig's callback.
        String modelJsonStr = generateLocalConfigStr(moduleInfo,path,state,zipPath);
        ConfigCenter.getInstance().putConfig("h5Config", modelJsonStr, new ConfigCenter.ConfigCallback() {
            @Override
            public void onSuccess(String mConfig) {
                YdLogger.getInstance().error(TAG, "模块 " +moduleInfo.getName()+ "本地状态标记为成功");
            }

            @Override
            public void onFail(String failMsg) {
                YdLogger.getInstance().error(TAG, "模块 " +moduleInfo.getName()+ "本地状态修改失败");
            }
        }, "h5_app_download_state",moduleInfo.getName());
        EventBus.post(new EventMessage(4368,modelJsonStr));
    }

    /**
     * Unlike the other path builders, this one ends with a separator.
     */
    private String getDownloadZipDir(){
        StringBuilder builder = new StringBuilder();
        builder.append("/data/data");
        builder.append(File.separator);
        builder.append(mContext.getPackageName());
        builder.append(File.separator);
        builder.append("files");
        builder.append(File.separator);
        builder.append("yd_h5_download");
        builder.append(File.separator);
        builder.append("zips");
        builder.append(File.separator);
        return builder.toString();
    }

    /**
     * Downloaded zips are named <name>.<version>.zip, for example home.1.2.zip, unlike the
     * pre-bundle form home_1.2.zip; deleteZipFiles matches both.
     */
    private String getDownloadFileName(H5ModuleInfo moduleInfo){
        StringBuilder mBuilder = new StringBuilder(moduleInfo.getName());
        mBuilder.append(".");
        mBuilder.append(moduleInfo.getVersion());
        mBuilder.append(".zip");
        return  mBuilder.toString();
    }

    private void execDownload(H5ModuleInfo moduleInfo, boolean checkPreLoad){
        // lazyLoadModule passes false, which skips this check so non-preload modules can still be
        // fetched on demand.
        if(checkPreLoad && !moduleInfo.isPreLoadModule()){
            YdLogger.getInstance().error(TAG,"模块"+moduleInfo.name+" 不是预加载模块 不执行下载");
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("/data/data");
        builder.append(File.separator);
        builder.append(mContext.getPackageName());
        builder.append(File.separator);
        builder.append("files");
        builder.append(File.separator);
        builder.append("yd_h5_download");
        builder.append(File.separator);
        builder.append("zips");
        String downloadZipDir = builder.toString();
        File file = new File(downloadZipDir);
        if(!file.exists()){
            file.mkdirs();
        }
        DownloadInfo downloadInfo = new DownloadInfo();
        // The directory is given to the download manager with a trailing "/", and the file name
        // comes from getDownloadFileName.
        downloadInfo.setPath(file.getAbsolutePath()+"/");
        downloadInfo.setName(getDownloadFileName(moduleInfo));
        downloadInfo.setSequenceNum(moduleInfo.getSequenceNum());
        downloadInfo.setUrl(moduleInfo.getUrl());
        YdLogger.getInstance().error(TAG,"开始下载模块："+moduleInfo.getName());
        try{
            DownloadManager.getInstance().startDownload(downloadInfo, mContext, new DownloadProgressListener() {
                @Override
                public void onDownloadFailed(String url, String error) {
                    YdLogger.getInstance().error(TAG, "模块 "+moduleInfo.getName()+"下载失败 原因："+error);
                }

                @Override
                public void onDownloadSuccess(String url, String zipFilePath) {
                   // zipFilePath comes from the download manager and is used as is for the MD5
                   // check, the stored zipPath and the unzip.
                   downloadSuccess(moduleInfo,zipFilePath);
                }

            });
        }catch (Exception exception){
           exception.printStackTrace();
            YdLogger.getInstance().error(TAG,"模块 "+moduleInfo.getName()+"下载失败");
        }
    }

    private void downloadSuccess(H5ModuleInfo moduleInfo, String zipFilePath){
        YdLogger.getInstance().info(TAG,"模块 "+moduleInfo.getName()+"下载成功 存储路径为："+zipFilePath);
        try{
            // On a mismatch or an empty hash the zip is deleted and nothing is recorded, so the
            // stored state stays as it was and the module is downloaded again on a later pass.
            if(startMd5Verify){
                String localZipMd5 =  Md5Utils.md5(new File(zipFilePath));
                String remoteZipMd5 = moduleInfo.getMd5();
                if(TextUtils.isEmpty(localZipMd5) || !localZipMd5.equals(remoteZipMd5)){
                    FileUtils2.deleteFile(zipFilePath);
                    return;
                }
            }
            // State "1" with the zip path is written before unzipping, so if the unzip fails a
            // later pass goes straight to execUnzip instead of downloading again.
            modifyConfigFile(moduleInfo,"","1",zipFilePath,false);
            execUnzip(moduleInfo,zipFilePath);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * With reload true, a successful write runs loadConfig directly in the callback rather than
     * through mainHandler, restarting the whole check; resetH5ModuleStatus uses this.
     */
    private void modifyConfigFile(H5ModuleInfo moduleInfo, String path, String state,String zipPath,boolean reload){
       String modelJsonStr = generateLocalConfigStr(moduleInfo,path,state,zipPath);
       ConfigCenter.getInstance().putConfig("h5Config", modelJsonStr, new ConfigCenter.ConfigCallback() {
            @Override
            public void onSuccess(String mConfig) {
                try{
                    if(reload){
                        loadConfig();
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFail(String failMsg) {
                YdLogger.getInstance().error(failMsg);
            }
        }, "h5_app_download_state",moduleInfo.getName());
    }

    /**
     * Converts module info plus the new state and paths into the JSON stored for one module;
     * preLoad is not carried over.
     */
    private String generateLocalConfigStr(H5ModuleInfo moduleInfo, String path, String state, String zipPath){
        H5LocalStatusInfo mH5LocalStatusInfo = new H5LocalStatusInfo();
        mH5LocalStatusInfo.setMd5(moduleInfo.getMd5());
        mH5LocalStatusInfo.setName(moduleInfo.getName());
        mH5LocalStatusInfo.setOnlineUrl(moduleInfo.getOnlineUrl());
        mH5LocalStatusInfo.setType(moduleInfo.getType());
        mH5LocalStatusInfo.setSequenceNum(moduleInfo.getSequenceNum());
        mH5LocalStatusInfo.setUrl(moduleInfo.getUrl());
        mH5LocalStatusInfo.setVersion(moduleInfo.getVersion());
        mH5LocalStatusInfo.setState(state);
        mH5LocalStatusInfo.setZipPath(zipPath);
        mH5LocalStatusInfo.setPath(path);
        // Only state "2" sets latestVersion and latestPath, which strategy 10001 later falls back
        // to; for other states they stay unset in the produced JSON.
        if("2".equals(state)){
            //解压完成，将该版本的相关信息 作为保底数据供获取
            mH5LocalStatusInfo.setLatestVersion(moduleInfo.getVersion());
            mH5LocalStatusInfo.setLatestPath(path);
        }
        return JSON.toJSONString(mH5LocalStatusInfo);
    }

    /**
     * Currently only registers the config subscriptions; start must still be called to trigger the
     * first load.
     */
    public void configCenterInit(){
        //注册订阅模块
        registerSubscribeModule();
    }

    /**
     * 注册订阅模块
     */
    public void registerSubscribeModule(){
        //注册订阅模块
        ConfigRegisterManager.getInstance().register(this);
    }

    /**
     * 取消订阅模块
     */
    public void unRegisterSubscribeModule(){
        // After this, the @MultiConfigRegister methods are no longer triggered by config changes.
        ConfigRegisterManager.getInstance().unregister(this);
    }


    /**
     * 获取H5模块的本地地址，结果通过 callback 返回
     * @param url
     * @param moduleName
     * @param fileName
     * @param callback
     */
    public void getH5LocalUrl(String url,String moduleName, String fileName, H5ResultListener callback){
        // Reads the whole "h5Config" entry; a null parse result, a missing status root or a failed
        // fetch ends without calling the callback, while a module missing from the status root
        // returns the original url.
        try{
            ConfigCenter.getInstance().fetchConfig("h5Config", new ConfigCenter.ConfigCallback() {
                @Override
                public void onSuccess(String mConfig) {
                    JSONObject jsonObject = JSON.parseObject(mConfig);
                    if(jsonObject != null){
                        boolean online = false;
                        if(jsonObject.containsKey("online")){
                           // A true "online" flag makes parseLocalUrl answer with the module's
                           // onlineUrl, whatever its local state.
                           online = jsonObject.getBoolean("online");
                        }
                        if(jsonObject.containsKey("h5_app_download_state")){
                            JSONObject h5DownloadStateObj =  jsonObject.getJSONObject("h5_app_download_state");
                            if( h5DownloadStateObj.containsKey(moduleName)){
                                JSONObject downloadStateObj = h5DownloadStateObj.getJSONObject(moduleName);
                                YdLogger.getInstance().info(TAG,"模块"+moduleName+"在本地的下缓存状态为："+downloadStateObj.toString());
                                // The module's own entry, not the whole config, goes to
                                // parseLocalUrl.
                                parseLocalUrl(online,fileName,downloadStateObj,callback);
                            }else{
                                //缓存不存在 返回原地址
                                YdLogger.getInstance().info(TAG,"h5_app_download_state 配置中不存在此模块");
                                if(callback != null){
                                    callback.onResult(url,null,null);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFail(String failMsg) {
                    YdLogger.getInstance().info("xy--"," 获取失败："+failMsg);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 解析本地地址
     * @param online
     * @param fileName
     * @param downloadStateObj
     * @param callback
     */
    private void parseLocalUrl(boolean online,String fileName, JSONObject downloadStateObj, H5ResultListener callback){

        // All four keys must be present; otherwise the callback receives an empty string as the
        // url.
        if(downloadStateObj != null && downloadStateObj.containsKey("name")
                && downloadStateObj.containsKey("path") &&
                downloadStateObj.containsKey("version") &&
                downloadStateObj.containsKey("state")
        ){

            String moduleName = downloadStateObj.getString("name");
            String path = downloadStateObj.getString("path");
            String version = downloadStateObj.getString("version");
            String onlineUrl = downloadStateObj.getString("onlineUrl");
            String state = downloadStateObj.getString("state");
            if(online && callback != null){
                callback.onResult(onlineUrl,null,null);
                return;
            }
            // Only state "2" is served from disk, after checkLocalFile confirms the requested file
            // exists under the stored path.
            if("2".equals(state)){
                checkLocalFile(fileName,callback,moduleName,path,version,onlineUrl);
            }else{
                // 根据策略进行数据获取
                if(mLoadStrategy == 10002){
                    //当前离线包不存在 直接返回线上地址
                    if(callback != null){
                        callback.onResult(onlineUrl,null,null);
                    }
                }else if(mLoadStrategy == 10001){
                    //当前离线包不存在 查看是否存在最近一次解压成功的离线包
                    String  latestPath = downloadStateObj.getString("latestPath");
                    String  latestVersion = downloadStateObj.getString("latestVersion");
                    if(TextUtils.isEmpty(latestPath) || TextUtils.isEmpty(latestVersion)){
                        if(callback != null){
                            callback.onResult(onlineUrl,null,null);
                        }
                    }else{
                        checkLocalFile(fileName,callback,moduleName,latestPath,latestVersion,onlineUrl);
                    }
                }
                String preLoad = downloadStateObj.getString("preLoad");
                // Only the exact string "0" marks a module as lazy; a missing preLoad counts as
                // preloaded.
                boolean preLoadBoolean = !"0".equals(preLoad);
                if(!preLoadBoolean){
                    //处理非预加载模块
                    lazyLoadModule(downloadStateObj);
                }
            }

        }else{
            //数据为空
            if(callback != null){
                callback.onResult("",null,null);
            }
        }
    }

    private void checkLocalFile(String fileName, H5ResultListener callback, String moduleName, String path, String version, String onlineUrl){
        // Example: path ".../apps/home/1.2" and fileName "index.html" → checks
        // ".../apps/home/1.2/index.html"; on success the callback receives the directory, not the
        // file.
        String htmlFilePath = path+File.separator+fileName;

        //判断文件是否存在
        if(TextUtils.isEmpty(path) || !FileUtils2.exists(htmlFilePath)){
            // The caller is answered first; the reset then marks the module "0" and reloads the
            // config so it is fetched again.
            callBackOnline(callback,onlineUrl);
            //重置h5Config 配置文件
            resetH5ModuleStatus(moduleName);
        }else{
            if(callback != null){
                callback.onResult(path,moduleName,version);
            }
        }
    }

    private void callBackOnline(H5ResultListener callback, String onlineUrl){
        // An empty onlineUrl gives the callback an empty string rather than null.
        if(!TextUtils.isEmpty(onlineUrl)){
            if(callback != null){
                callback.onResult(onlineUrl,null,null);
            }
        }else{
            if(callback != null){
                callback.onResult("",null,null);
            }
        }
    }

    /**
     * Rebuilds module info from a stored status entry and passes checkPreLoad false, so state "0"
     * downloads even for non-preload modules and state "1" unzips the stored zip.
     */
    private void lazyLoadModule(JSONObject jsonObject){
        String moduleName = jsonObject.getString("name");
        YdLogger.getInstance().error(TAG,"懒加载模块："+moduleName);
        H5ModuleInfo moduleInfo = new H5ModuleInfo();
        moduleInfo.setName(jsonObject.getString("name"));
        moduleInfo.setUrl(jsonObject.getString("url"));
        moduleInfo.setVersion(jsonObject.getString("version"));
        moduleInfo.setOnlineUrl(jsonObject.getString("onlineUrl"));
        moduleInfo.setMd5(jsonObject.getString("md5"));
        if(jsonObject.containsKey("type")){
            moduleInfo.setType(jsonObject.getString("type"));
        }
        if(jsonObject.containsKey("sequenceNum")){
            moduleInfo.setSequenceNum(jsonObject.getInteger("sequenceNum"));
        }
        moduleInfo.setPreLoad(jsonObject.getString("preLoad"));
        checkH5ModuleState(moduleInfo,jsonObject.getString("state"),jsonObject.getString("zipPath"),false);
    }

    private void resetH5ModuleStatus(String moduleName) {
        // Fetches only this module's node under h5_app_download_state and parses it as one status
        // entry.
        ConfigCenter.getInstance().fetchConfig("h5Config", new ConfigCenter.ConfigCallback() {

            @Override
            public void onSuccess(String mConfig) {
                try{

                    if(!TextUtils.isEmpty(mConfig)){
                        H5LocalStatusInfo h5LocalStatusInfo = JSON.parseObject(mConfig,H5LocalStatusInfo.class);
                        H5ModuleInfo moduleInfo = new H5ModuleInfo();
                        moduleInfo.setMd5(h5LocalStatusInfo.getMd5());
                        moduleInfo.setOnlineUrl(h5LocalStatusInfo.getOnlineUrl());
                        moduleInfo.setVersion(h5LocalStatusInfo.getVersion());
                        moduleInfo.setUrl(h5LocalStatusInfo.getUrl());
                        moduleInfo.setName(h5LocalStatusInfo.getName());
                        moduleInfo.setSequenceNum(h5LocalStatusInfo.getSequenceNum());
                        moduleInfo.setType(h5LocalStatusInfo.getType());
                        // Writes state "0" with empty path and zipPath, and reload true makes
                        // loadConfig run again once the write succeeds.
                        modifyConfigFile(moduleInfo,"","0","",true);
                    }
                }catch (Exception exception){
                   exception.printStackTrace();
                }
            }

            @Override
            public void onFail(String failMsg) {

            }
        }, "h5_app_download_state",moduleName);
    }



    /**
     * 检测 h5_app_download_state 中已解压完成的模块，
     * 删除其缓存压缩包以及其他版本的解压文件
     */
    public void checkOutDateApps(){
        // Fetches only the status root, so checkNeedDelApps receives a map keyed by module name.
        ConfigCenter.getInstance().fetchConfig("h5Config", new ConfigCenter.ConfigCallback() {
            @Override
            public void onSuccess(String mConfig) {
                    checkNeedDelApps(mConfig);
            }
            @Override
            public void onFail(String failMsg) {
                YdLogger.getInstance().error(failMsg);
            }
        }, "h5_app_download_state");
    }

    private void checkNeedDelApps(String config ){
        JSONObject h5downloadObj = JSON.parseObject(config);
        // Only modules in state "2" are cleaned, because their unpacked directory no longer needs
        // the zip.
        for (Map.Entry newEntry : h5downloadObj.entrySet()) {
            String moduleName = newEntry.getKey().toString();
            H5LocalStatusInfo h5LocalStatusInfo = h5downloadObj.getObject(moduleName,H5LocalStatusInfo.class);
            if("2".equals(h5LocalStatusInfo.getState())){
                checkDelOldVersion(h5LocalStatusInfo);
            }
        }
    }

    /**
     * Removes every zip in zips whose name starts with the module name followed by "." or "_",
     * which covers both the download and the pre-bundled naming. It then removes every version directory under
     * apps/<name> except the current one.
     */
    private void checkDelOldVersion(H5ModuleInfo moduleInfo){
        // The zip recorded in the stored state is deleted too; state "2" serves from the unpacked
        // directory, so the zip is no longer needed.
        String downloadZipSPath = getDownloadZipDir();
        deleteZipFiles(downloadZipSPath,moduleInfo.getName());

        StringBuilder builder = new StringBuilder();
        builder.append("/data/data");
        builder.append(File.separator);
        builder.append(mContext.getPackageName());
        builder.append(File.separator);
        builder.append("files");
        builder.append(File.separator);
        builder.append("yd_h5_download");
        builder.append(File.separator);
        builder.append("apps");
        builder.append(File.separator);
        builder.append(moduleInfo.getName());
        String unzipDir = builder.toString();
        deleteOthersUnZipVersion(unzipDir,moduleInfo.getVersion());
    }

    /***
     * 删除目录下 以模块名开头的文件
     * @param downloadZipDir
     * @param moduleName
     */
    private void deleteZipFiles(String downloadZipDir,String moduleName){
        try{
            File zipDir  = new File(downloadZipDir);
            if(!zipDir.exists() || !zipDir.isDirectory()){
                return;
            }
            // Errors here are caught and only printed, so a failure partway leaves the remaining
            // zips in place.
            String[] list = zipDir.list();
            for(String zipFileName : list){
                // Example for module "home": "home.1.2.zip" and "home_1.1.zip" both match.
                if(zipFileName != null && (zipFileName.startsWith(moduleName + ".") || zipFileName.startsWith(moduleName + "_"))){
                    String cacheZipFilePath = zipDir.getAbsolutePath()+ File.separator + zipFileName;
                    YdLogger.getInstance().info(TAG,"删除缓存压缩包："+cacheZipFilePath);
                    FileUtils2.deleteFile(cacheZipFilePath);
                }
            }

        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * zipsDir is the apps/<name> directory whose child names are versions. Example: children "1.1"
     * and "1.2" with newVersion "1.2" → only "1.1" is removed.
     */
    private void deleteOthersUnZipVersion(String zipsDir,String newVersion){
        try{
            File h5ModuleFile  = new File(zipsDir);
            if(!h5ModuleFile.exists() || !h5ModuleFile.isDirectory()){
                return;
            }
            String[] list = h5ModuleFile.list();
            for(String version : list){
                if(version.equals(newVersion)){
                    continue;
                }else{
                    String cacheFilePath = h5ModuleFile.getAbsolutePath()+ File.separator + version;
                    YdLogger.getInstance().info(TAG,"删除缓存包："+cacheFilePath);
                    // Each other version entry is passed to FileUtils2.deleteFile by its full
                    // path; errors are caught and only printed.
                    FileUtils2.deleteFile(cacheFilePath);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
