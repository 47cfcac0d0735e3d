package com.prisalin.yunshome.login.onekey.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {

    /**
     * The class given as the index-th type argument of clazz's generic superclass (for
     * {@code new BaseRequestTask<Req, Res>() {...}}, index 1 gives Res), or Object when there is none.
     */
    public static Class<?> getGenericClass(Class<?> clazz, int index) {
        Type superType = clazz.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
        if (index < 0 || index >= arguments.length) {
            return Object.class;
        }
        Type argument = arguments[index];
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        return argument instanceof Class ? (Class<?>) argument : Object.class;
    }
}
