/*
 * Extracts a module name and version as a two-element array from either an online H5 URL or a page
 * action string. Each method returns null when the input has too few segments.
 */
package com.prisalin.hybrid.utils;

import android.text.TextUtils;

public class ModuleInfoParser {

    /**
     * 解析模块名&版本号
     * @param h5Url 线上 h5 地址
     * @return String[]
     */
    public static String[] parseH5ModuleInfo(String h5Url){
        // For example, a URL whose path contains /online/user/1.0.60/index.html yields {"user",
        // "1.0.60"}, read from the text after the first /online/. A null h5Url throws
        // NullPointerException.
        if(h5Url.startsWith("http") || h5Url.startsWith("https")){
            String[] moduleUrls = h5Url.split("/online/");
            if(moduleUrls != null){
                if(moduleUrls.length >= 2){
                    String moduleInfo = moduleUrls[1];
                    if(!TextUtils.isEmpty(moduleInfo)){
                        String[] realModuleInfo = moduleInfo.split("/");
                        if(realModuleInfo != null && realModuleInfo.length >= 2){
                            String[] finalInfo = new String[2];
                            finalInfo[0] = realModuleInfo[0];
                            finalInfo[1] = realModuleInfo[1];
                            return finalInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 解析 pageAction
     * @param pageAction user/1.0.60-test/page?params=%7b%22id%22%3a%22123%22%7d
     * @return String[]
     */
    public static String[] parseActionModuleInfo(String pageAction){
        if(!TextUtils.isEmpty(pageAction)){
            // For the documented example user/1.0.60-test/page?params=..., the result is {"user",
            // "1.0.60-test"}, and any further segments are ignored.
            String[] realModuleInfo = pageAction.split("/");
            if(realModuleInfo != null && realModuleInfo.length >= 2){
                String[] finalInfo = new String[2];
                finalInfo[0] = realModuleInfo[0];
                finalInfo[1] = realModuleInfo[1];
                return finalInfo;
            }
        }
        return null;
    }
}
