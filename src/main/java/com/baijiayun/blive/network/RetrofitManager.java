/*
 * Holds one shared ApiService whose base URL is read from BLiveConstants.getHostUrl(deployType)
 * when the instance is constructed. The instance lives in SingletonHolder.INSTANCE, and
 * getApiService copies it into retrofitManager. destroy clears both, so the next call builds a new
 * client. deployType must therefore be set before the first call, or after destroy, for a new
 * value to take effect.
 */
package com.baijiayun.blive.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static int deployType = 0;

    private static RetrofitManager retrofitManager;

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private ApiService apiService;

    private static final int TIME_OUT = 10;

    private RetrofitManager() {
        initOkHttpClient();
        initRetrofit();
    }

    public static RetrofitManager getRetrofitManager() {
        return SingletonHolder.SingletonHolder();
    }

    public static ApiService getApiService() {
        if (retrofitManager == null) {
            retrofitManager = getRetrofitManager();
        }
        return retrofitManager.apiService;
    }

    public static void destroy() {
        // Both references are checked because getRetrofitManager fills only the holder, leaving
        // retrofitManager null.
        if (retrofitManager != null || SingletonHolder.INSTANCE != null) {
            SingletonHolder.destroy();
            retrofitManager = null;
        }
    }

    private void initRetrofit() {
        String baseUrl = BLiveConstants.getHostUrl(deployType);
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    private void initOkHttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    private static class SingletonHolder {
        private static RetrofitManager INSTANCE;

        /**
         * Lazy creation without a lock: the first call builds the client and the service.
         */
        private static RetrofitManager SingletonHolder() {
            if (INSTANCE == null) {
                INSTANCE = new RetrofitManager();
            }
            return INSTANCE;
        }

        private static void destroy() {
            INSTANCE = null;
        }

    }
}
