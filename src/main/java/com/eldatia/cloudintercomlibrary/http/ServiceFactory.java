/*
 * Builds Retrofit service proxies for the user server, with Gson for bodies and RxJava 2 for
 * return types. Every request goes through an interceptor that reads the token and user id from
 * SharedPreferencesUtils when it is sent. Values saved after the service is created therefore
 * still apply, and SharedPreferencesUtils.init must have run before the first request.
 */
package com.eldatia.cloudintercomlibrary.http;

import com.eldatia.cloudintercomlibrary.BuildConfig;
import com.eldatia.cloudintercomlibrary.Constants;
import com.eldatia.cloudintercomlibrary.util.SharedPreferencesUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 服务，每个请求带上 token 和用户 id 请求头
 */
public class ServiceFactory {

    public static <S> S createUserService(Class<S> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any value of the same name that the caller already
                        // set. A key that was never saved yields an empty string from getString.
                        Request request = chain.request().newBuilder()
                                .header(Constants.Token.TOKEN, SharedPreferencesUtils.getString("R-TOKEN"))
                                .header(Constants.ACCID, SharedPreferencesUtils.getString(Constants.User.USER_ID))
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    /**
     * BuildConfig.APP_URL, or, when the system property server.url is set, that address followed
     * by the path part of APP_URL.
     */
    private static String getBaseUrl() {
        String serverUrl = System.getProperty("server.url");
        if (serverUrl == null || serverUrl.isEmpty()) {
            return BuildConfig.APP_URL;
        }
        // Trailing slashes are stripped because encodedPath always starts with one. A server.url
        // ending in two slashes still joins the path with exactly one.
        return serverUrl.replaceAll("/+$", "") + HttpUrl.parse(BuildConfig.APP_URL).encodedPath();
    }
}
