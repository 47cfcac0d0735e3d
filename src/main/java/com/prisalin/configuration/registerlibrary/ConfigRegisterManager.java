/*
 * Keeps one registry of subscriber objects and calls their annotated methods when a config value
 * is dispatched. register scans an object's public methods and files it in the single map, the
 * multi map or both, depending on which of @SingleConfigRegister and @MultiConfigRegister it
 * finds; unregister drops it from both. Each dispatch call walks one map and rescans every
 * registrant's methods by reflection, invoking those whose annotation keys match. The register,
 * unregister and dispatch methods are synchronized on the instance, so registration and dispatch
 * never interleave.
 */
package com.prisalin.configuration.registerlibrary;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ConfigRegisterManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a
     * half-built instance.
     */
    private static volatile ConfigRegisterManager instance;

    /**
     * Keyed by object.hashCode(), so two registrants with equal hash codes share one slot and the
     * later one replaces the earlier.
     */
    private HashMap<Integer, Object> singleRegistrants;
    private HashMap<Integer, Object> multiRegistrants;

    private ConfigRegisterManager() {
        if (singleRegistrants == null)
            singleRegistrants = new HashMap<>();

        if (multiRegistrants == null)
            multiRegistrants = new HashMap<>();
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two racing
     * threads from both constructing one.
     */
    public static ConfigRegisterManager getInstance() {
        if (instance == null) {
            synchronized (ConfigRegisterManager.class) {
                if (instance == null) {
                    instance = new ConfigRegisterManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册
     *
     * @param object 订阅者
     */
    public synchronized void register(Object object) throws EventException {
        if (object == null)
            throw  new EventException("The registration object cannot be null");

        try {
            // getMethods returns only public methods, inherited ones included, so an annotated
            // non-public method is never found.
            Method[] methods = object.getClass().getMethods();
            boolean hasConfigRegister = false;
            boolean hasCommonConfigRegister = false;
            int length = methods.length;
            for (int i = 0; i < length; i++) {
                // Both kinds found means nothing more can change, so the scan stops early.
                if (hasConfigRegister && hasCommonConfigRegister)
                    break;

                Method method = methods[i];
                if (!hasConfigRegister) {
                    SingleConfigRegister annotationConfigMethod = (SingleConfigRegister) getRegisterAnnotation(method, SingleConfigRegister.class);
                    if (annotationConfigMethod != null) {
                        hasConfigRegister = true;
                        // Registering the same object again overwrites its own entry rather than
                        // adding a second one.
                        singleRegistrants.put(object.hashCode(), object);
                    }
                }

                if (!hasCommonConfigRegister) {
                    MultiConfigRegister annotationMethod = (MultiConfigRegister) getRegisterAnnotation(method, MultiConfigRegister.class);
                    if (annotationMethod != null) {
                        hasCommonConfigRegister = true;
                        multiRegistrants.put(object.hashCode(), object);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure reaches the caller as an EventException carrying the original
            // exception's text.
            throw new EventException(e.toString());
        }
    }

    /**
     * 获取方法上指定类型的注解（@SingleConfigRegister 或 @MultiConfigRegister）
     *
     * @param method          方法
     * @param annotationClass 注解类型
     * @return 注解，方法上没有时为 null
     */
    private Annotation getRegisterAnnotation(Method method, Class annotationClass) throws EventException {
        if (method == null)
            throw  new EventException("The method cannot be null");

        // Lets the later method.invoke skip Java access checks.
        method.setAccessible(true);
        // Returns null when the annotation is absent; callers treat null as "not annotated".
        return method.getAnnotation(annotationClass);
    }

    /**
     * 分发注册
     *
     * @param configName  主 key
     * @param configValue JSON の value
     */
    public synchronized void dispatchSingleConfig(String configName, Object configValue) throws EventException {
        if (TextUtils.isEmpty(configName))
            throw  new EventException("The ConfigName cannot be null");

        try {
            // No level key is passed because single callbacks are invoked with only the name and
            // the value.
            dispatch(configName, null, configValue, SingleConfigRegister.class, singleRegistrants);
        } catch (Exception e) {
            e.printStackTrace();
            throw new EventException(e.toString());
        }
    }

    /**
     * 分发注册
     *
     * @param mainKey         主 key
     * @param multiLevelKey  多级 key
     * @param configValue     JSON の value
     */
    public synchronized void dispatchMultiConfig(String mainKey, Object multiLevelKey, Object configValue) throws EventException {
        // Both keys are required because multi callbacks match on the main key and the level key
        // together.
        if (TextUtils.isEmpty(mainKey) || multiLevelKey == null)
            throw  new EventException("The CommonName or commonKey cannot be null");

        try {
            dispatch(mainKey, multiLevelKey, configValue, MultiConfigRegister.class, multiRegistrants);
        } catch (Exception e) {
            e.printStackTrace();
            throw new EventException(e.toString());
        }
    }

    /**
     * 调用已注册对象中带有对应注解且 key 匹配的方法
     *
     * @param configName  配置的name
     * @param key         多级 key
     * @param object      配置的值
     * @param annotationClass 注解类型
     * @param map         已注册的对象
     * @throws EventException
     */
    private void dispatch(String configName, Object key, Object object, Class annotationClass, HashMap<Integer, Object> map) throws EventException {
        if (TextUtils.isEmpty(configName))
            throw new EventException("The ConfigName cannot be null");

        try {
            
            // Methods are rescanned on every dispatch, so cost grows with registrants times their
            // public methods.
            for (Map.Entry<Integer, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                if (null == value) {
                    map.remove(entry.getKey());
                    throw new EventException("register Object is null");
                } else {
                    Class aClass = value.getClass();
                    Method[] methods = aClass.getMethods();
                    int length = methods.length;
                    for (int i = 0; i < length; i++) {
                        Method method = methods[i];
                        Annotation annotationConfigMethod = getRegisterAnnotation(method, annotationClass);
                        if (annotationConfigMethod != null) {
                                
                            // Only annotations of the map's own kind get here. An annotated method
                            // whose parameters don't fit the two or three arguments passed makes
                            // invoke throw, which is rethrown as EventException and ends the
                            // dispatch for the remaining registrants.
                            if (annotationConfigMethod instanceof SingleConfigRegister) {
                            String[] registerConfigKey = ((SingleConfigRegister) annotationConfigMethod).ConfigKey();
                                // A method listening to several names is called when any one of
                                // them equals the dispatched name.
                                if (registerConfigKey != null && Arrays.asList(registerConfigKey).contains(configName)){
                                    method.invoke(value, configName, object);
                                }
                            } else if (annotationConfigMethod instanceof MultiConfigRegister) {
                                String mainKey = ((MultiConfigRegister) annotationConfigMethod).MainKey();
                                String[] multiLevelKey = ((MultiConfigRegister) annotationConfigMethod).MultiLevelKey();
                                // MainKey must equal the dispatched name exactly; an empty MainKey
                                // never matches.
                                if (!TextUtils.isEmpty(mainKey) && mainKey.equals(configName)){
                                    // Matches on JSON text: the key list ["a","b"] equals MultiLevelKey
                                    // {"a","b"} serialized whole, and key "b" serializes to "b", which
                                    // equals its serialized entry "b", so the method is called.
                                    if (multiLevelKey != null && matchesLevelKey(multiLevelKey, key)){
                                        method.invoke(value, configName, key, object);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new EventException(e.toString());
        }
    }

    /**
     * Compares JSON text, accepting a match of the whole array or of one entry either raw or
     * serialized. Example: key Integer 123 serializes to 123, which equals the raw entry "123", so
     * it matches.
     */
    private boolean matchesLevelKey(String[] multiLevelKey, Object key) {
        String keyJson = JSON.toJSONString(key);
        if (JSON.toJSONString(multiLevelKey).equals(keyJson))
            return true;
        for (String levelKey : multiLevelKey) {
            if (levelKey != null && (levelKey.equals(keyJson) || JSON.toJSONString(levelKey).equals(keyJson)))
                return true;
        }
        return false;
    }

    /**
     * 取消注册
     *
     * @param object 订阅者
     */
    public synchronized void unregister(Object object) {
        // A null subscriber is ignored here, whereas register rejects it with an exception.
        if (object == null)
            return;

        if (singleRegistrants != null) {
            singleRegistrants.remove(object.hashCode());
        }

        if (multiRegistrants != null) {
            multiRegistrants.remove(object.hashCode());
        }
    }

}
