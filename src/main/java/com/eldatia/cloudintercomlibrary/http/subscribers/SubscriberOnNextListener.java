/*
 * Receives each item that NoProgressSubscriber gets in onNext.
 */
package com.eldatia.cloudintercomlibrary.http.subscribers;

/**
 * 用于回调
 */

public interface SubscriberOnNextListener<T>{
    void onNext(T t);
}
