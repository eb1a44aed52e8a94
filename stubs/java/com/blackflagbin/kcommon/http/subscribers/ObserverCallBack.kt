// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework): what a presenter does with a result.
package com.blackflagbin.kcommon.http.subscribers

interface ObserverCallBack<T> {
    fun onNext(t: T)

    fun onError(e: Throwable)
}
