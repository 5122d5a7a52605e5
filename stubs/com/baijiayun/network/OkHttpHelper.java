/*
 * Builds OkHttp requests: a JSON body, and a POST request with optional headers.
 */
package com.baijiayun.network;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the maker's network library (com.baijiayun.network), which no registry serves:
 * builds OkHttp requests.
 */
public class OkHttpHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody createWithJson(String json) {
        return RequestBody.create(JSON, json);
    }

    public static Request newPostCall(String url, RequestBody body, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }
}
