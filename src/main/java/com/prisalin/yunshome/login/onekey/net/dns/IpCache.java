/*
 * Holds one process-wide list of gateway addresses, replaced as a whole from a comma-separated
 * string.
 */
package com.prisalin.yunshome.login.onekey.net.dns;

import com.prisalin.yunshome.login.onekey.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The gateway addresses saved on the device, as a comma-separated list.
 */
public class IpCache {

    private static final IpCache instance = new IpCache();

    private final List<String> ipList = new ArrayList<>();

    public static IpCache getInstance() {
        return instance;
    }

    /**
     * Clears first, so null or empty input leaves the list empty; "a, b" gives two entries, each
     * trimmed.
     */
    public synchronized void updateIpList(String ips) {
        ipList.clear();
        if (StringUtil.isNullOrEmpty(ips)) {
            return;
        }
        for (String ip : ips.split(",")) {
            if (!StringUtil.isNullOrEmpty(ip)) {
                ipList.add(ip.trim());
            }
        }
    }
}
