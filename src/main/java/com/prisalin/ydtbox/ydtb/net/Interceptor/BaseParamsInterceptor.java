/*
 * OkHttp interceptor that turns URL-encoded form requests into JSON requests before they are sent.
 * intercept decodes each form field and merges repeated names into lists through getValue. It then
 * posts a JSON object built from a BaseRequest with a nested data map, while other bodies pass
 * through with only an extra Content-Type header. printParams separately renders a request as a
 * curl command string and prints the stack trace of any error.
 */
package com.prisalin.ydtbox.ydtb.net.Interceptor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisalin.ydtbox.ydtb.net.bean.BaseRequest;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class BaseParamsInterceptor implements Interceptor {

    /**
     * Media type given to the rebuilt JSON body; HttpApp passes a JSON type with a UTF-8 charset.
     */
    private final String mediaType;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private String curlOptions;

    /**
     * @param mediaType 传输内容类型.
     */
    public BaseParamsInterceptor(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request oldRequest = chain.request();
        Request.Builder requestBuilder = oldRequest.newBuilder();
        // addHeader appends rather than replaces, and it runs for every request, form or not.
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.url(oldRequest.url());

        Request request_net = null;
        RequestBody body = oldRequest.body();
        // Only a FormBody is rewritten; a Gson @Body or a null body keeps its original content.
        if (body instanceof FormBody) {
            FormBody form = (FormBody) oldRequest.body();
            Map<String, Object> map = new HashMap<>(5);
            int size = form.size();

            BaseRequest baseRequest = new BaseRequest();
            for (int i = 0; i < size; i++) {
                // 解码表单参数名和值
                String str_name = form.encodedName(i);
                String str_value = form.encodedValue(i);
                // Names and values are decoded as UTF-8, so %2B becomes + and a literal + becomes
                // a space before they are stored.
                String name = URLDecoder.decode(str_name, "UTF-8");
                Object value = URLDecoder.decode(str_value, "UTF-8");
                Object object = getValue(map, name, value);
                map.put(name, object);
            }

            Gson gson = new Gson();
            // data is first set as a JSON string, then the tree's data member is added or replaced
            // with the map as an object, so form data=abc is sent as "data":{"data":"abc"}.
            baseRequest.setData(gson.toJson(map));
            JsonObject tree = gson.toJsonTree(baseRequest).getAsJsonObject();
            tree.add("data", gson.toJsonTree(map));
            String result = gson.toJson(tree);
            RequestBody requestbody = RequestBody.create(MediaType.parse(mediaType), result);
            requestBuilder.method(oldRequest.method(), requestbody);
        }
        request_net = requestBuilder.build();
        return chain.proceed(request_net);
    }

    /**
     * 同名参数重复出现时,将其值合并为列表
     */
    private Object getValue(Map<String, Object> map, String key, Object value) {
        // Example: a=1&a=2&a=3 gives "1", then the list [1,2], then that same list with 3
        // appended, kept in form order. Any other stored type yields null, which cannot occur here
        // because only Strings and Lists are stored.
        if (map.containsKey(key)) {
            Object currentObj = map.get(key);
            if (currentObj instanceof String) {
                List listValue = new ArrayList();
                listValue.add(currentObj);
                listValue.add(value);
                return listValue;
            } else if (currentObj instanceof List) {
                List objList = (List) currentObj;
                objList.add(value);
                return objList;
            }
            return null;
        }
        return value;
    }

    /**
     * 拼接请求对应的 curl 命令
     */
    private void printParams(Request request) {
        try {

            boolean compressed = false;

            String startCmd = "curl";

            if (curlOptions != null) {
                startCmd += " " + curlOptions;
            }

            startCmd += " -X " + request.method();

            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                String value = headers.value(i);
                if ("Accept-Encoding".equalsIgnoreCase(name) && "gzip".equalsIgnoreCase(value)) {
                    compressed = true;
                }

                // Each header becomes a quoted -H option, in header order.
                startCmd += " -H \"" + name + ": " + value + "\"";
            }

            RequestBody requestBody = request.body();
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                // Writing into an okio Buffer reads the body's bytes. The charset comes from the
                // content type and defaults to UTF-8 when none is given.
                requestBody.writeTo(buffer);

                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                String bodyData = buffer.readString(charset);
                // Newlines are escaped so the body stays on one line inside the $'...' shell
                // quoting, which turns \n back into a newline.
                bodyData = bodyData.replace("\n", "\\n");
                startCmd += " --data $'" + bodyData + "'";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
