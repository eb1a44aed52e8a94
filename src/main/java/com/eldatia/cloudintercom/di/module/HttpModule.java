package com.eldatia.cloudintercom.di.module;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.BuildConfig;
import com.eldatia.cloudintercom.common.constants.Constants;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.google.gson.Gson;

import dagger.Provides;

import java.io.IOException;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit ApiService on BuildConfig.APP_URL (the ApiService paths carry the
 * "api/" part themselves). Models that build their own service call these methods directly.
 */
@dagger.Module
public class HttpModule {

    /**
     * Every request carries the logged-in user's token and id, read from the "spUtils"
     * preferences at send time, so a login or logout takes effect on the next request.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        SPUtils spUtils = SPUtils.getInstance(Constants.SP_FILE_NAME);
                        // header() replaces any header of the same name already on the request, so
                        // the stored token and id always win.
                        Request request = chain.request().newBuilder()
                                .header("R-TOKEN", spUtils.getString(Constants.TOKEN))
                                .header(Constants.ACCID, spUtils.getInt(Constants.User.USER_ID) + "")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    @Provides
    @Singleton
    public ApiService provideApiService(OkHttpClient okHttpClient) {
        // Retrofit rejects a base URL whose path does not end in "/", so the path of APP_URL must
        // end in one.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * GsonConverterFactory.create() makes its own Gson, so settings added here do not reach
     * ApiService.
     */
    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    /**
     * BuildConfig.APP_URL, or, when the system property server.url is set, that address followed
     * by the path part of APP_URL.
     */
    private static String getBaseUrl() {
        String serverUrl = System.getProperty("server.url");
        // An empty property counts as unset and falls back to APP_URL.
        if (serverUrl == null || serverUrl.isEmpty()) {
            return BuildConfig.APP_URL;
        }
        return serverUrl.replaceAll("/+$", "") + HttpUrl.parse(BuildConfig.APP_URL).encodedPath();
    }
}
