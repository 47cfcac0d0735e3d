/*
 * Treats null or zero-length text as empty; whitespace-only text is not empty.
 */
package com.prisalin.yd_app_update.util;

public class StringUtils {
	/**
	 *判断字符串是否为空
	 */
	public static boolean isEmpty(CharSequence cs){
		return cs==null||cs.length()==0;
	}
}
