package com.prisalin.hybrid.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS settings of the page's HTTP client: the platform's socket factory and host name check.
 */
public class SslConfig {

    public static SSLSocketFactory getSslSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    public static HostnameVerifier getTrustManager() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
