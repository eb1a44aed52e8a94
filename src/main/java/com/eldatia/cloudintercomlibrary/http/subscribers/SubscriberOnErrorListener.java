/*
 * Receives the Throwable passed to NoProgressSubscriber.onError.
 */
package com.eldatia.cloudintercomlibrary.http.subscribers;

/**
 * 用于回调
 */

public interface SubscriberOnErrorListener<T> {
    void onError(Throwable e);
}
