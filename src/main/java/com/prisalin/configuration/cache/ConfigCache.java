package com.prisalin.configuration.cache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigCache {
    /**
     * 待取配置，key 为 mainKey 与多级 key 列表的 JSON 拼接
     */
    public Map<String, CacheBean> beans = new HashMap<>();

    /**
     * 缓存存留时间，默认0.2s
     */
    private long expireTime = 200;

    private LruMap<String, JSONObject> lruCache;

    /**
     * size caps the number of LRU entries; tempTime, in milliseconds, replaces the 200 ms default
     * wait.
     */
    public ConfigCache(int size, long tempTime){
        lruCache = new LruMap<>(size);
        expireTime = tempTime;
    }

    public synchronized void put(String mainkey, JSONObject config){
        lruCache.put(mainkey,config);
    }

    public  void remove(String mainkey){
        lruCache.remove(mainkey);
    }

    public JSONObject get(String key){
        return lruCache.get(key);
    }

    public void saveConfig(String mainKey, String configstr, List<String> levellist){
        // Key is mainKey followed by the JSON of the level list, e.g. "a" with ["b","c"] gives
        // a["b","c"]; takeBean must build it the same way.
        String tempkey = mainKey + JSON.toJSONString(levellist);
        CacheBean tempBean = new CacheBean();
        tempBean.setMainKey(mainKey);
        tempBean.setConfigStr(configstr);
        tempBean.setTimestamp(System.currentTimeMillis());
        tempBean.setKeyList(levellist);
        beans.put(tempkey, tempBean);
    }

    public CacheBean takeBean(String mainKey, List<String> levellist){
        String tempkey = mainKey + JSON.toJSONString(levellist);
        if (!beans.containsKey(tempkey)){
            return null;
        }
        CacheBean tempBean = beans.get(tempkey);
        /*
         * current 为配置保存时间，now 为当前时间，循环等待直到当前时间与保存时间的间隔不小于设置的间隔，
         * 然后将缓存的数据返回，并且将配置从Map中移除
         */
        long current = 0;
        long now = 0;
        // Spins until expireTime ms have passed since the bean's timestamp. A saveConfig for the
        // same key during the wait refreshes the timestamp and extends it. If expireTime is 0 or
        // less, the loop never runs and the bean is returned and removed at once.
        while (now - current < expireTime){
            tempBean = beans.get(tempkey);
            current = tempBean.getTimestamp();
            now = System.currentTimeMillis();
        }

        if (tempBean != null){
            beans.remove(tempkey);
        }

        return tempBean;
    }
}
