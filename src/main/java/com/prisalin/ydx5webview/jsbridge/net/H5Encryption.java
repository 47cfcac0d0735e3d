package com.prisalin.ydx5webview.jsbridge.net;

/**
 * Encrypts a page request's body and decrypts its answer.
 */
public interface H5Encryption {
    String encryption(String data);

    String decrypt(String data);
}
