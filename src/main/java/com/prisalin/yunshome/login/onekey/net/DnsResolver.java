/*
 * Supplies OkHttp with host lookups that, in production, can be pinned to addresses kept in
 * preferences instead of the system resolver. Outside production, and in production when no single
 * IP is stored, it defers to Dns.SYSTEM.
 */
package com.prisalin.yunshome.login.onekey.net;

import com.prisalin.yunshome.login.onekey.core.OneKeyLoginManager;
import com.prisalin.yunshome.login.onekey.net.dns.IpCache;
import com.prisalin.yunshome.login.onekey.util.PreferenceHelper;
import com.prisalin.yunshome.login.onekey.util.StringUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class DnsResolver implements Dns {

    private static final Dns systemDns = Dns.SYSTEM;
    private static DnsResolver instance = null;
    private IpCache ipCache = IpCache.getInstance();

    /**
     * 防止外部初始化
     */
    private DnsResolver() {
    }

    /**
     * 获取单例
     */
    public static DnsResolver getInstance() {
        if (null == instance) {
            instance = new DnsResolver();
        }

        return instance;
    }


    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        String environment = OneKeyLoginManager.getInstance().getEnv();
        // Needs the exact value PRO_ENVIRONMENT, unlike RequestHelper.getBaseUrl, which accepts
        // any environment containing pro or PRO.
        if ("PRO_ENVIRONMENT".equals(environment)) { //生产环境
            String saveIpSigle = PreferenceHelper.getInstance().getString(PreferenceHelper.SAVE_IP_SIGLE, "");
            if (StringUtil.isNullOrEmpty(saveIpSigle)) {
                String saveIpToLocalList = PreferenceHelper.getInstance().getString(PreferenceHelper.SAVE_IP_TO_LOCAL_DATA, "");
                // With no single IP saved, the stored list string goes to IpCache first, and the
                // real hostname then goes to the system lookup.
                ipCache.updateIpList(saveIpToLocalList);
                return systemDns.lookup(hostname);
            } else {
                if (hostname.equals("api.example")) {
                    // For this one host the lookup uses the address under the newSingle key, or
                    // the built-in default when the key is absent or preferences are disabled.
                    String newSingleIp = PreferenceHelper.getInstance().getString("newSingle", "203.0.113.35");
                    return systemDns.lookup(newSingleIp);
                } else {//单个IP域名映射
                    // Every other host resolves to the saved single IP whatever its name;
                    // getAllByName on an IP literal does no network lookup.
                    return Arrays.asList(InetAddress.getAllByName(saveIpSigle));
                }
            }
        } else {//测试环境
            return systemDns.lookup(hostname);
        }
    }
}
