/*
 * Lazily created singleton that forwards config writes, removals, reads and bulk saves to one
 * ConfigFacade, with results reported through ConfigCallback. The plain put and remove methods are
 * the event variants called with postEvent false.
 */
package com.prisalin.configuration;

import com.prisalin.configuration.manager.ConfigFacade;

public class ConfigCenter {

    /**
     * volatile, together with the double null check in getInstance, means only one instance is
     * built across threads and other threads see it fully constructed.
     */
    private static volatile ConfigCenter instance = null;
    private ConfigFacade manager = null;

    private ConfigCenter() {
        // The local flag is false, so a ConfigFacade is always created and manager is non-null
        // after construction.
        boolean initialized = false;
        if (!initialized) {
            this.manager = new ConfigFacade();
        }
    }

    public static ConfigCenter getInstance() {
        if (instance == null) {
            synchronized (ConfigCenter.class) {
                if (instance == null) {
                    instance = new ConfigCenter();
                }
            }
        }
        return instance;
    }

    /**
     * configKey may hold zero or more keys and is passed unchanged to the facade.
     */
    public void putConfig(String mainKey, String configStr, ConfigCallback configListener, String... configKey) {
        putConfigWithEvent(mainKey, configStr, false, configListener, configKey);
    }

    public void putConfigWithEvent(String mainKey, String configStr, boolean postEvent, ConfigCallback configListener, String... configKey) {
        if (this.manager != null) {
            this.manager.updateConfig(mainKey, configStr, postEvent, configListener, configKey);
        }
    }

    public void removeConfig(String mainKey, ConfigCallback configListener, String... configKey) {

        removeConfigWithEvent(mainKey, false, configListener, configKey);
    }

    public void removeConfigWithEvent(String mainKey, boolean postEvent, ConfigCallback configListener, String... configKey) {
        if (this.manager != null) {
            this.manager.deleteConfig(mainKey, postEvent, configListener, configKey);
        }
    }

    public void fetchConfig(String mainKey, ConfigCallback configListener, String... configKey) {
        if (this.manager != null) {
            this.manager.getConfig(mainKey, configListener, configKey);
        }
    }

    /**
     * Unlike putConfig, this takes no key list and lets the caller choose postEvent.
     */
    public void saveConfig(String mainKey, String configStr, boolean postEvent, ConfigCallback configListener) {
        if (this.manager != null) {
            this.manager.saveConfigs(mainKey, configStr, postEvent, configListener);
        }
    }


    public interface ConfigCallback {
        void onSuccess(String mConfig);

        void onFail(String failMsg);
    }
}
