// Stands in for com.blackflagbin.common (the Java MVP framework, not served by any registry): the set-up the
// framework's HTTP layer, models and list screens read.
package com.blackflagbin.common.facade;

import android.app.Application;

import com.blackflagbin.common.listener.OnTokenExpiredListener;

public class CommonLibrary {
    private static final CommonLibrary INSTANCE = new CommonLibrary();

    private Application mContext;
    private String mBaseUrl;
    private Class<?> mApiClass;
    private OnTokenExpiredListener mOnTokenExpiredListener;

    private CommonLibrary() {
    }

    public static CommonLibrary getInstance() {
        return INSTANCE;
    }

    /**
     * @param baseUrl  the server the ApiService talks to; the JVM system property server.url, when set, replaces its
     *                 scheme and host (see HttpProvider)
     * @param apiClass the Retrofit interface every BaseModel gets as mApiService
     */
    public void init(Application context, String baseUrl, Class<?> apiClass, OnTokenExpiredListener listener) {
        mContext = context;
        mBaseUrl = baseUrl;
        mApiClass = apiClass;
        mOnTokenExpiredListener = listener;
    }

    public Application getContext() {
        return mContext;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public Class<?> getApiClass() {
        return mApiClass;
    }

    public OnTokenExpiredListener getOnTokenExpiredListener() {
        return mOnTokenExpiredListener;
    }

    /** The first page of a paged list. */
    public int getStartPage() {
        return 1;
    }

    /** Rows per page; a shorter page is the last one. */
    public int getPageSize() {
        return 10;
    }
}
