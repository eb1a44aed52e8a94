// Stands in for com.blackflagbin.common (the Java MVP framework, not served by any registry): builds the Retrofit
// services (OkHttp, Gson, RxJava 2; each request carries the logged-in user's token and id) and keeps the last body of each GET so that a failed request can show it again.
package com.blackflagbin.common.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.blackflagbin.common.facade.CommonLibrary;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpProvider {
    private static HttpProvider sInstance;

    private final OkHttpClient mClient;
    private final Map<String, Object> mServices = new HashMap<>();

    private HttpProvider() {
        mClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // the logged-in user's token and id, as the app keeps them (its "spUtils" preferences)
                        Context context = CommonLibrary.getInstance().getContext();
                        if (context != null) {
                            SharedPreferences user = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
                            request = request.newBuilder().header("R-TOKEN", user.getString("token", ""))
                                    .header("R-ACCID", user.getInt("user_id", -1) + "").build();
                        }
                        Response response = chain.proceed(request);
                        if ("GET".equals(request.method()) && response.isSuccessful()) {
                            putCache(request.url().toString(), response.peekBody(Long.MAX_VALUE).string());
                        }
                        return response;
                    }
                })
                .build();
    }

    public static synchronized HttpProvider getInstance() {
        if (sInstance == null) {
            sInstance = new HttpProvider();
        }
        return sInstance;
    }

    /** The ApiService of CommonLibrary.init at its base URL. */
    public <T> T provideApiService() {
        return provideApiService(CommonLibrary.getInstance().getBaseUrl());
    }

    /** The ApiService of CommonLibrary.init at another base URL. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T provideApiService(String baseUrl) {
        String url = resolveUrl(baseUrl);
        Object service = mServices.get(url);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(CommonLibrary.getInstance().getApiClass());
            mServices.put(url, service);
        }
        return (T) service;
    }

    /**
     * The server.url setting: when the JVM system property server.url is set, it replaces the scheme, host and port
     * of the given address and the address's path is kept, e.g. https://service.example/api/x with
     * server.url=http://127.0.0.1:8089/ gives http://127.0.0.1:8089/api/x. Unset, the address is used as given.
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty("server.url");
        HttpUrl parsed = HttpUrl.parse(url);
        if (server == null || server.isEmpty() || parsed == null) {
            return url;
        }
        String rest = parsed.encodedPath().substring(1);
        if (parsed.encodedQuery() != null) {
            rest += "?" + parsed.encodedQuery();
        }
        return (server.endsWith("/") ? server : server + "/") + rest;
    }

    /** The body last received for this URL (after the server.url rule), or null. */
    public String getCache(String url) {
        SharedPreferences sp = cachePreferences();
        return sp == null ? null : sp.getString(cacheKey(url), null);
    }

    private void putCache(String url, String body) {
        SharedPreferences sp = cachePreferences();
        if (sp != null) {
            sp.edit().putString(cacheKey(url), body).apply();
        }
    }

    private static String cacheKey(String url) {
        HttpUrl parsed = HttpUrl.parse(resolveUrl(url));
        if (parsed == null) {
            return url;
        }
        return parsed.encodedQuery() == null ? parsed.encodedPath() : parsed.encodedPath() + "?" + parsed.encodedQuery();
    }

    private static SharedPreferences cachePreferences() {
        Context context = CommonLibrary.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("http_cache", Context.MODE_PRIVATE);
    }
}
