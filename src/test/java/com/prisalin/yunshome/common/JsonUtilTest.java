/*
 * Checks the JSON request bodies JsonUtil builds by writing each body into an Okio buffer and
 * comparing its content type and text as one string. A map body keeps null entries when its flag
 * is true, toJsonBody drops them, and raw JSON text passes through unchanged.
 */
package com.prisalin.yunshome.common;

import static org.junit.Assert.assertEquals;

import com.prisalin.yunshome.common.network.util.JsonUtil;

import org.junit.Test;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

/** The JSON request bodies the presenters build. */
public class JsonUtilTest {

    /**
     * Joins the media type and the UTF-8 body text with one space, so each assertion checks both
     * in a single string.
     */
    private static String text(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return body.contentType() + " " + buffer.readUtf8();
    }

    @Test
    public void mapBodiesWriteNullsOnlyWithTheFlag() throws IOException {
        // LinkedHashMap keeps insertion order, so the expected JSON can list empId, toappId and
        // page in the order they were put.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("empId", "E100");
        params.put("toappId", null);
        params.put("page", 2);

        assertEquals("application/json; charset=utf-8 {\"empId\":\"E100\",\"toappId\":null,\"page\":2}",
                text(JsonUtil.mapToRequestBody(params, true)));
        assertEquals("application/json; charset=utf-8 {\"empId\":\"E100\",\"page\":2}",
                text(JsonUtil.toJsonBody(params)));
    }

    @Test
    public void jsonTextIsSentAsItIs() throws IOException {
        assertEquals("application/json; charset=utf-8 {\"a\": [1, 2]}", text(JsonUtil.toRequestBody("{\"a\": [1, 2]}")));
    }
}
