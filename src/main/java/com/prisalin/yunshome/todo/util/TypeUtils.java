package com.prisalin.yunshome.todo.util;

/**
 * 类型判断类
 */
public class TypeUtils {
    /**
     * 判断参数是否为类型1
     *
     * @param type 类型
     * @return 是否是类型1
     */
    public static boolean isTypeOne(String type) {
        // A null type gives false instead of throwing.
        return "1".equals(type);
    }

}
