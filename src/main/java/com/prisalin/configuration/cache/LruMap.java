package com.prisalin.configuration.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruMap<K,V> {
    private int size = 5;
    private volatile LinkedHashMap<K,V> configLinkHashMap = new LinkedHashMap<>();


    public LruMap(int maxSize) {
        size =maxSize;
    }
    public synchronized void put(K key, V value){
        // When full, a new key evicts the first entry in insertion order. Because get re-inserts
        // on access, that entry is the least recently used one.
        if (configLinkHashMap.size() >= size && !configLinkHashMap.containsKey(key)){
            //满了 拿到即将移除得元素
            Map.Entry<K, V> next = configLinkHashMap.entrySet().iterator().next();
            K key1 = next.getKey();
            configLinkHashMap.remove(key1);
        }
        //进行存储
        configLinkHashMap.put(key, value);
    }

    public V get(K key){
        // 先取出值，删除，然会重新添加
        if (!configLinkHashMap.containsKey(key)) {
            return null;
        }
        V v = configLinkHashMap.get(key);
        // Removing and re-adding moves the key to the end of the insertion order, so it is evicted
        // last.
        configLinkHashMap.remove(key);
        configLinkHashMap.put(key,v);
        return  configLinkHashMap.get(key);
    }

    public void remove(K file){
        configLinkHashMap.remove(file);
    }

    @Override
    public String toString() {
        return "YdLruMap{" +
                "size=" + size +
                ", configLinkHashMap=" + configLinkHashMap.toString() +
                '}';
    }
}
