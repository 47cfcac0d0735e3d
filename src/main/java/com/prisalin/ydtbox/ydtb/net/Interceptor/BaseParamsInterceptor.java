package com.prisalin.ydtbox.ydtb.net.Interceptor;

import com.google.gson.e;
import com.prisalin.ydtbox.ydtb.net.bean.BaseRequest;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.b0;
import okhttp3.c0;
import okhttp3.g0;
import okhttp3.h0;
import okhttp3.i0;
import okhttp3.x;
import okhttp3.z;

import okio.c_2;

public class BaseParamsInterceptor implements b0 {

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
    public i0 intercept(b0.a_2 chain) throws IOException {

        g0 oldRequest = chain.request();
        g0.a_2 requestBuilder = oldRequest.h();
        requestBuilder.a("Content-Type", "application/json");
        requestBuilder.j(oldRequest.k());

        g0 request_net = null;
        h0 body = oldRequest.a();
        if (body instanceof x) {
            x form = (x) oldRequest.a();
            Map<String, Object> map = new HashMap<>(5);
            int size = form.c();

            BaseRequest baseRequest = new BaseRequest();
            for (int i = 0; i < size; i++) {
                // 解码表单参数名和值
                String str_name = form.a(i);
                String str_value = form.b(i);
                String name = URLDecoder.decode(str_name, "UTF-8");
                Object value = URLDecoder.decode(str_value, "UTF-8");
                Object object = getValue(map, name, value);
                map.put(name, object);
            }

            e gson = new e();
            baseRequest.setData(gson.r(map));
            String result = gson.r(baseRequest);
            result = result.replace("\\", "");
            result = result.replace("\"{", "{");
            result = result.replace("}\"", "}");
            h0 requestbody = h0.create(c0.d(mediaType), result);
            requestBuilder.e(oldRequest.g(), requestbody);
        }
        request_net = requestBuilder.b();
        return chain.proceed(request_net);
    }

    /**
     * 同名参数重复出现时,将其值合并为列表
     */
    private Object getValue(Map<String, Object> map, String key, Object value) {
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
    private void printParams(g0 request) {
        try {

            boolean compressed = false;

            String startCmd = "curl";

            if (curlOptions != null) {
                startCmd += " " + curlOptions;
            }

            startCmd += " -X " + request.g();

            z headers = request.e();
            for (int i = 0, count = headers.h(); i < count; i++) {
                String name = headers.e(i);
                String value = headers.j(i);
                if ("Accept-Encoding".equalsIgnoreCase(name) && "gzip".equalsIgnoreCase(value)) {
                    compressed = true;
                }

                startCmd += " -H \"" + name + ": " + value + "\"";
            }

            h0 requestBody = request.a();
            if (requestBody != null) {
                c_2 buffer = new c_2();
                requestBody.writeTo(buffer);

                Charset charset = UTF8;
                c0 contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.b(UTF8);
                }

                String bodyData = buffer.C(charset);
                bodyData = bodyData.replace("\n", "\\n");
                startCmd += " --data $'" + bodyData + "'";
            }

            String cmd = startCmd
                    + (compressed ? " --compressed " : " ")
                    + request.k();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
