/*
 * Callback for one config entry's update, with the statuses it can finish with.
 */
package com.taobao.zcache.config;

public interface ZCacheConfigUpdateCallback {
    enum CONFIG_UPDATE_STATUS{
        SUCCESS,
        UPDATE_DISABLED,
        UPDATE_CANCELED,
        NULL_DATA,
        ENCODING_ERROR,
        NOT_AVAIABLE,
        NO_VERSION,
        UNKNOWN_ERROR,
        UPDATE_COUNT_LIMIT,
        NETWORK_NOT_SUPPORT,
    }

    /**
     * BaseConfigManager treats this second argument as a progress value and passes it to the
     * monitor.
     */
    public void onComplete(CONFIG_UPDATE_STATUS status, int statusCode);
    public void onError(String type, String message);
}
