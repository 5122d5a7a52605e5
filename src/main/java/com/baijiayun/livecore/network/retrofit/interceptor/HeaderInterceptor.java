/*
 * OkHttp interceptor that adds headers to every outgoing request before passing it down the chain.
 * The version value comes from a manifest meta-data entry, which the constructor reads once and
 * caches in a field. The other headers are a fixed version code and a user agent that joins the
 * system http.agent property and the SDK version with a pipe.
 */
package com.baijiayun.livecore.network.retrofit.interceptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baijiayun.livecore.utils.LPSdkVersionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private Context context;

    private String version;

    public HeaderInterceptor(Context context) {
        this.context = context;
        version = getVersion();
    }

    public String getVersion() {
        // The manifest is read only while no version is cached, so later calls return the stored
        // field without querying the PackageManager again.
        if (TextUtils.isEmpty(version)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                version = applicationInfo.metaData.getString("BJHLLivePlayerCoreVersion");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any value already set under the same name, so a caller's own version
        // or User-Agent header is overwritten rather than duplicated.
        Request headerRequest = request.newBuilder()
            .header("version", version)
            .header("VERSION-CODE", String.valueOf(20241212))
            .header("User-Agent",
                System.getProperty("http.agent") + "|" + LPSdkVersionUtils.getSdkVersion())
            .build();
        return chain.proceed(headerRequest);
    }
}
