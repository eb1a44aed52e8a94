// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework): hands a request's result to an ObserverCallBack
// without a loading dialog; with isLoadMore the page goes to the list screen's afterLoadMore. A session-expired code
// (401 or 10031) also goes to CommonLibrary's onTokenExpired.
package com.blackflagbin.kcommon.http.subscribers

import com.blackflagbin.kcommon.base.IBaseRefreshAndLoadMoreView
import com.blackflagbin.kcommon.base.IBaseView
import com.blackflagbin.kcommon.entity.net.ApiException
import com.blackflagbin.kcommon.facade.CommonLibrary
import io.reactivex.observers.DisposableObserver

open class NoProgressObserver<T : Any>(
    protected val mView: IBaseView<*>,
    private val mCallBack: ObserverCallBack<T>? = null,
    private val isLoadMore: Boolean = false
) : DisposableObserver<T>() {

    @Suppress("UNCHECKED_CAST")
    override fun onNext(t: T) {
        if (isLoadMore) (mView as IBaseRefreshAndLoadMoreView<T>).afterLoadMore(t)
        mCallBack?.onNext(t)
    }

    override fun onError(e: Throwable) {
        if (e is ApiException && (e.code == 401 || e.code == 10031)) CommonLibrary.getInstance().onTokenExpired?.invoke()
        if (isLoadMore) (mView as IBaseRefreshAndLoadMoreView<*>).afterLoadMoreError(e)
        mCallBack?.onError(e)
    }

    override fun onComplete() {}
}
