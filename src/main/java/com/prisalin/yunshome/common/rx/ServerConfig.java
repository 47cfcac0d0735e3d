package com.prisalin.yunshome.common.rx;

import android.content.Context;

import com.prisalin.yunshome.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The base URLs of the servers the app calls, by server key (SERVER_APP, SERVER_SOA, ...).
 * One setting points them all at one server: "server.url" in assets/server.properties, which the
 * system property "yunshome.server.url" overrides when it is set. URLs have no trailing slash.
 */
public class ServerConfig {

    public static final String SETTING = "server.url";
    public static final String OVERRIDE_PROPERTY = "yunshome.server.url";
    private static final String ASSET = "server.properties";

    private static String serverUrl;

    /** The one setting, read once. */
    private static synchronized String serverUrl() {
        if (serverUrl == null) {
            String url = System.getProperty(OVERRIDE_PROPERTY);
            if (url == null || url.isEmpty()) {
                url = readAsset(BaseApplication.getContext());
            }
            serverUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        }
        return serverUrl;
    }

    private static String readAsset(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(ASSET)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("assets/" + ASSET + " is missing", e);
        }
        return properties.getProperty(SETTING);
    }

    /** The base URL of the server with this key (every key: the one setting). */
    public static String getUrl(String serverKey) {
        return serverUrl();
    }

    public static String getAppUrl() {
        return getUrl("SERVER_APP");
    }

    public static String getMobileSoaUrl() {
        return getUrl("SERVER_SOA");
    }

    public static String getSoaPcUrl() {
        return getUrl("SERVER_SOA_PC");
    }

    public static String getMsgUrl() {
        return getUrl("SERVER_MESSAGE_CENTER");
    }

    /** The gateway (SdkConfig, push and one-key login). */
    public static String getPxGatewayInterfaceUrl() {
        return getUrl("SERVER_PX");
    }
}
