package com.eldatia.cloudintercomlibrary.http.subscribers;

/**
 * 自定义回调接口
 */

public interface ObserverCallback<T> {

    /**
     * 请求成功后回调方法
     * @param o
     */
    void onNext(T o);

    /**
     * 请求错误后回调方法
     * @param e
     */
    void onError(Throwable e);

}
