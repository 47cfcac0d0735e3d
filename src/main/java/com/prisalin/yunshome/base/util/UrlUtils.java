/*
 * URL-encodes text as UTF-8 for query parameters; encodeUrl forwards to encode.
 */
package com.prisalin.yunshome.base.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Query parameter encoding.
 */
public class UrlUtils {

    /** The text URL-encoded as UTF-8, "" for null. */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // URLEncoder follows form encoding, so "a b&c" becomes "a+b%26c", with the space as
            // "+".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String encodeUrl(String text) {
        return encode(text);
    }
}
