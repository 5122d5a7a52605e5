/*
 * Interceptor that answers any request carrying the header Mock with the value true by returning a
 * canned 200 JSON response built from the app asset mock_response.json, so no network call is
 * made. Every other request goes down the chain unchanged.
 */
package com.baijiayun.livecore.network.retrofit.interceptor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MockInterceptor implements Interceptor {

    private Context context;

    public MockInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Reads the asset line by line and joins the lines with no separator, so line breaks are
     * dropped; the bytes are decoded with the platform default charset.
     */
    private String readJsonFromAssets(Context context, String fileName) throws IOException {
        InputStream is = context.getAssets().open(fileName);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The value is compared exactly and case-sensitively, and a missing header yields null,
        // which falls through to the network path.
        if ("true".equals(request.header("Mock"))){
            // The asset is read again for every mocked request, and a missing file throws
            // IOException out of intercept.
            String responseBodyString = readJsonFromAssets(context, "mock_response.json");
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), responseBodyString))
                    .build();
        } else {
            return chain.proceed(request);
        }
    }
}
