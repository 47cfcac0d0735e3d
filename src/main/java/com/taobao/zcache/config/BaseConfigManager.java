/*
 * Keeps a named set of config entries and drives their updates: page events and explicit calls
 * reach updateAllConfig, which throttles by a static interval and runs the subclass's
 * performUpdate on a background task, while updateSingleConfig, available to subclasses, updates
 * one entry. Each entry update reports to the update monitor and stores the new version in
 * preferences on success; once the completed count reaches the number of entries, a completion
 * event is posted and, on the callback path, zip app downloads start. Response headers can also
 * feed a server time offset into the time syncer, and buildSettingsUrl composes one config's
 * settings address.
 */
package com.taobao.zcache.config;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import zcache.sdk.core.ZCache;
import zcache.sdk.core.network.NetworkResponse;
import zcache.sdk.core.event.EventCenter;
import zcache.sdk.core.monitor.MonitorRegistry;
import zcache.sdk.core.monitor.UpdateMonitor;

import com.taobao.zcache.config.env.ConfigEnvironment;
import com.taobao.zcache.utils.DateUtils;
import com.taobao.zcache.utils.ZCacheLog;
import com.taobao.zcache.utils.ZCachePreferences;
import com.taobao.zcache.utils.ZCacheUtils;
import com.taobao.zcache.zipapp.ZipAppDownloaderQueue;

import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseConfigManager {
    private static final String TAG = "BaseConfigManager";
    /**
     * Static, so the last-update time and interval are shared by every manager instance, and one
     * manager's update throttles the others.
     */
    protected static long lastUpdateTime = 0;
    protected static long updateInterval = 5 * 60 * 1000; // 5 min
    private ConcurrentHashMap<String, ConfigEntry> configMap = null;
    private boolean enabled = true;
    /**
     * Counts entries finished or skipped as invalid in the current round; it is compared with the
     * map size and reset to zero when it reaches it.
     */
    private int completedCount = 0;
    
    public enum ZCacheConfigUpdateFromType {
        CUSTOM,
        PAGE_ACTIVE,
        PAGE_FINISH,
        PUSH,
        LAUNCH,
        APP_ACTIVE,
        FORCE,
        LOCALE_CHANGE,
        OTHERS,
    }

    public BaseConfigManager(){
        configMap = new ConcurrentHashMap<String, ConfigEntry>();
        // Each constructed manager registers a new receiver bound to itself.
        EventCenter.getInstance().registerListener(new EventReceiver());
    }

    protected abstract void performUpdate(final ZCacheConfigUpdateFromType type);

    protected abstract String getBaseUrl();
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void updateAllConfig(final ZCacheConfigUpdateFromType type){
        if(!ZCache.isInitialized()){
            ZCacheLog.warn(TAG, "ZCache not initialize, ignore update config");
            return;
        }
        long curTimeStamp = System.currentTimeMillis();
        // APP_ACTIVE, FORCE and LOCALE_CHANGE bypass the throttle. Example with the default 5
        // minutes: after an update at time T, a PAGE_FINISH at T+3 min is dropped and one at T+6
        // min runs.
        boolean canUpdate = type.equals(ZCacheConfigUpdateFromType.APP_ACTIVE)
                || type.equals(ZCacheConfigUpdateFromType.FORCE)
                || type.equals(ZCacheConfigUpdateFromType.LOCALE_CHANGE)
                || curTimeStamp - lastUpdateTime > updateInterval;
        if(canUpdate){
            if(ZCacheUtils.isReady()) {
                ZCacheLog.info(TAG, "start update all config");
                // The timestamp is set before the task runs, so rapid repeated calls are throttled
                // even while the first update is pending; readiness and the enabled flag are
                // checked again inside the task since they may change before it runs.
                lastUpdateTime = curTimeStamp;
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isEnabled() && ZCacheUtils.isReady()) {
                            performUpdate(type);
                        }
                    }
                });
            }
        }
    }

    public void putConfig(String name, ConfigEntry config){
        configMap.put(name, config);
    }

    /**
     * Writing "0" as each entry's stored version and clearing the timestamp makes the next
     * updateAllConfig of any type pass the throttle.
     */
    public void resetConfigs(){
        if(configMap != null){
            Enumeration<String> keys = configMap.keys();
            while(keys.hasMoreElements()){
                String name = keys.nextElement();
                ZCachePreferences.putString("wv_main_config", name, "0");
            }
        }
        lastUpdateTime = 0;
    }

    /**
     * Changes the shared static interval for all managers.
     */
    public void setUpdateInterval(long updateInterval) {
        BaseConfigManager.updateInterval = updateInterval;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the live concurrent map, so callers see and can modify the entries used for updates.
     */
    public Map<String, ConfigEntry> getConfigs(){
        return configMap;
    }
    public class EventReceiver implements EventCenter.EventListener{

        @Override
        public void onReceiveEvent(int eventId, Object... args) {
            // Only these two event ids trigger updates; all other events are ignored.
            switch (eventId){
                case 1002:
                    updateAllConfig(ZCacheConfigUpdateFromType.PAGE_FINISH);
                    break;
                case 3002:
                    updateAllConfig(ZCacheConfigUpdateFromType.PAGE_ACTIVE);
                    break;
            }
        }
    }

    protected void updateSingleConfig(final String name, final String version, final String url, final ZCacheConfigUpdateFromType type){
        // A missing name or version skips the entry without touching completedCount. Without a url
        // the entry counts as valid only if ZCacheUtils.isValidConfig accepts it, and any
        // exception there counts as invalid; LOCALE_CHANGE updates proceed even for invalid
        // entries.
        if(TextUtils.isEmpty(name)
            || TextUtils.isEmpty(version)){
            return;
        }
        boolean isValidConfig = !TextUtils.isEmpty(url);
        if(!isValidConfig){
            try {
                isValidConfig = ZCacheUtils.isValidConfig(version, name);
            }catch (Exception ignore){
            }
        }
        boolean isLocaleChange = type == ZCacheConfigUpdateFromType.LOCALE_CHANGE;
        if(isValidConfig || isLocaleChange) {
            final ConfigEntry configEntry = configMap.get(name);
            if (configEntry != null) {
                // An entry still marked updating is skipped only while the shared interval has not
                // passed since lastUpdateTime; after that a new update is started over it. Names
                // not in the map and skipped entries do not count toward completion.
                if (configEntry.isUpdating()) {
                    if(System.currentTimeMillis() - lastUpdateTime < updateInterval) {
                        return;
                    }
                }
                configEntry.setUpdating(true);
                configEntry.setVersion(version);
                // Captured per entry so the monitor gets this entry's own duration in
                // milliseconds.
                final long curTimeStamp = System.currentTimeMillis();
                configEntry.update(url, new ZCacheConfigUpdateCallback() {
                    @Override
                    public void onComplete(CONFIG_UPDATE_STATUS status, int progress) {
                        configEntry.setUpdating(false);
                        // Example with three entries: the third completion brings the count to 3,
                        // which resets it, posts event 6002 and starts zip app updates.
                        completedCount++;
                        if(completedCount >= configMap.size()){
                            completedCount = 0;
                            EventCenter.getInstance().postEvent(6002);
                            ZCacheLog.info("BaseConfigManager", "update all config complete");
                            startZipAppsUpdate();
                        }
                        boolean success = CONFIG_UPDATE_STATUS.SUCCESS.equals(status);
                        UpdateMonitor monitor = MonitorRegistry.getUpdateMonitor();
                        // Success records the version under the entry name in the wv_main_config
                        // preferences; UNKNOWN_ERROR is not reported as a failure, though every
                        // completion still reports finished with the type ordinal, duration, 1 or
                        // 0 and progress.
                        if (success) {
                            ZCachePreferences.putString("wv_main_config", name, version);
                            if (monitor != null) {
                                monitor.onConfigUpdateSuccess(name);
                            }
                        }else if(monitor != null && !status.equals(CONFIG_UPDATE_STATUS.UNKNOWN_ERROR)){
                            monitor.onConfigUpdateFail(name, status.ordinal(), name+":"+version+":"+status);
                        }
                        if(monitor != null){
                            long endTimeStamp = System.currentTimeMillis();
                            monitor.onConfigUpdateFinished(name, type.ordinal(), endTimeStamp - curTimeStamp, success?1:0, progress);
                        }
                        ZCacheLog.debug(TAG, "isUpdateSuccess "+name+" : "+status);
                    }

                    @Override
                    public void onError(String type, String reason) {
                        UpdateMonitor monitor = MonitorRegistry.getUpdateMonitor();
                        if(monitor != null){
                            monitor.onConfigUpdateFail(name, 7, type+":"+reason);
                        }
                    }
                });
            }
        }else{
            // An invalid entry counts as done immediately so the round can still reach the map
            // size.
            completedCount++;
        }
        // Checked on every call, so a round made entirely of invalid entries still posts 6002, but
        // without starting zip app updates.
        if(completedCount >= configMap.size()){
            completedCount = 0;
            EventCenter.getInstance().postEvent(6002);
        }
    }

    protected void startZipAppsUpdate() {
        ZCacheLog.info("BaseConfigManager", "start update zip apps");
        ZipAppDownloaderQueue.getInstance().startUpdateAppsTask();
    }

    protected void updateTimeDiffByHeaders(Map headers) {
        if (MonitorRegistry.getTimeSyncer() == null) {
            return;
        }

        if(headers == null){
            return;
        }
        // Server time is Age in seconds times 1000 plus the parsed Date header, each looked up
        // capitalized and then lowercase. Example: Age "10" and a Date parsing to 1,000,000 give
        // 1,010,000; with a local time of 1,012,000 the offset is 2,000 ms. A non-numeric Age
        // throws NumberFormatException.
        long nativeTime = System.currentTimeMillis();
        String age = headers.get("Age") == null ? null : headers.get("Age").toString(); // in seconds
        if(TextUtils.isEmpty(age)){
            age = headers.get("age") == null ? null : headers.get("age").toString(); // in seconds
        }
        String dateStr = headers.get("Date") == null ? null : headers.get("Date").toString();
        if(TextUtils.isEmpty(dateStr)){
            dateStr = headers.get("date") == null ? null : headers.get("date").toString();
        }
        long serverTime = 0;
        if(!TextUtils.isEmpty(age)) {
            serverTime += Long.valueOf(age)*1000;
        }
        if(!TextUtils.isEmpty(dateStr)) {
            serverTime += DateUtils.parseToMillis(dateStr);
        }
        // With neither header present the sum stays 0 and no offset is sent.
        if(serverTime == 0){
            return;
        }

        long diffTime = nativeTime - serverTime;
        ZCacheLog.verbose(TAG, "updateDiffTime by config : "+diffTime);
        MonitorRegistry.getTimeSyncer().updateDiffTime(diffTime);
    }

    protected void updateTimeDiffByResponse(NetworkResponse response) {
        if(response == null){
            return;
        }
        updateTimeDiffByHeaders(response.getHeaders());
    }

    public String buildSettingsUrl(String section, String settingsName, String abtGroup, String version) {
        String envTag = ConfigEnvironment.getInstance().envTag;
        StringBuilder sb = new StringBuilder();
        // Example: section "conf", name "app", version "3", app id "42", SDK version "S", no env
        // tag and a stored group "b" give the base URL followed by
        // conf/app-3/42-S/b/settings.json.
        sb.append(getBaseUrl());
        sb.append(section).append("/").append(settingsName).append("-").append(version)
                .append("/").append(AppEnvironment.getInstance().getAppId()).append("-").append(ZCacheUtils.getSdkVersion());
        if (envTag != null) {
            sb.append("-").append(envTag);
        }
        sb.append("/");
        if(abtGroup == null){
            // fall back to the stored group, only "a" to "c" are valid
            abtGroup = ZCachePreferences.getString("wv_main_config", "abt", "a");
            // Only the first character is checked, so any stored value starting with a to c is
            // used whole.
            char c = abtGroup.charAt(0);
            if('a' > c || 'c' < c){
                abtGroup = "a";
            }
        }
        sb.append(abtGroup).append("/settings.json");
        return sb.toString();
    }
}
