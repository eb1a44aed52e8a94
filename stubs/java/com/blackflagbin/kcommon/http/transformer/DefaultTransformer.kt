// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework): runs a request on the io scheduler, delivers on
// the main thread, unwraps a successful result into Optional and turns a failed one into ApiException(code, message).
package com.blackflagbin.kcommon.http.transformer

import com.blackflagbin.kcommon.entity.net.ApiException
import com.blackflagbin.kcommon.entity.net.IHttpResultEntity
import com.blackflagbin.kcommon.entity.net.Optional
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultTransformer<T> : ObservableTransformer<IHttpResultEntity<T>, Optional<T>> {
    override fun apply(upstream: Observable<IHttpResultEntity<T>>): ObservableSource<Optional<T>> =
        upstream.subscribeOn(Schedulers.io())
            .map { result ->
                if (!result.isSuccess()) throw ApiException(result.getErrorCode(), result.getErrorMessage())
                Optional(result.getResult())
            }
            .observeOn(AndroidSchedulers.mainThread())
}
