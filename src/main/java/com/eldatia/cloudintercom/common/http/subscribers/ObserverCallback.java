package com.eldatia.cloudintercom.common.http.subscribers;

/**
 * 自定义回调接口
 */
public interface ObserverCallback<T> {

    /**
     * 请求成功后回调方法
     */
    void onNext(T o);

    /**
     * 请求错误后回调方法
     */
    void onError(Throwable e);

}
