package com.eldatia.cloudintercomlibrary.http.subscribers;

/**
 * 不带进度的Observer回调
 */

public interface CallBack<T> {
    /**
     * 失败后回调方法
     * @param e
     */
    void onError(Throwable e);

    /**
     * 成功后回调方法
     * @param t
     */
    void onSuccess(T t);
}
