/*
 * Holds one pending config for ConfigCache: its string, its key list and a save time that starts
 * at creation; the main key passed in is dropped.
 */
package com.prisalin.configuration.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * 取第一级与取各级以后的缓存
 */

public class CacheBean {

    String  configStr;

    List<String> keyList;

    private long timestamp = System.currentTimeMillis();

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long current){
        timestamp = current;
    }

    // mainKey 不做保存
    public void setMainKey(String mainKey) {

    }

    public String getConfigStr() {
        return configStr == null ? "" : configStr;
    }

    public void setConfigStr(String configStr) {
        this.configStr = configStr;
    }

    public List<String> getKeyList() {
        // A null list yields a new empty list each call, so adding to it stores nothing.
        return keyList == null ? new ArrayList<>() : keyList;
    }

    public void setKeyList(List<String> keyList) {
        this.keyList = keyList;
    }
}
