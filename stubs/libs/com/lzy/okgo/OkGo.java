/*
 * Stand-in for OkGo (com.lzy.okgo 3.x), which Maven Central does not serve.
 * Only what the app calls: it holds the shared OkHttpClient and its settings and hands the client out.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private int retryCount;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new NullPointerException("okHttpClient == null");
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public OkGo setRetryCount(int count) {
        if (count < 0) throw new IllegalArgumentException("retryCount must > 0");
        retryCount = count;
        return this;
    }
}
