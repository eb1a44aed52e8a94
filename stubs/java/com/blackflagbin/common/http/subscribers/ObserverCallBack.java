// Stands in for com.blackflagbin.common (the Java MVP framework): what a presenter does with a result.
package com.blackflagbin.common.http.subscribers;

public interface ObserverCallBack<T> {
    void onNext(T t);

    /** The body last stored for the observer's URL, given instead of onError when the request fails. */
    void onCacheNext(String cache);

    void onError(Throwable e);
}
