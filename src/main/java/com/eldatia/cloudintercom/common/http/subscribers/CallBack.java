package com.eldatia.cloudintercom.common.http.subscribers;

/**
 * 请求结果回调，由 presenter 转给调用它的界面
 */
public interface CallBack<T> {
    /**
     * 失败后回调方法
     */
    void onError(Throwable e);

    /**
     * 成功后回调方法
     */
    void onSuccess(T t);
}
