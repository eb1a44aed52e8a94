package com.eldatia.cloudintercom.common.http.transformer;

import com.eldatia.cloudintercom.common.entity.http.HttpResultEntity;
import com.eldatia.cloudintercom.common.http.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果在主线程回调；失败结果转换为 ApiException，成功结果取出 data
 */
public class DefaultTransformer<T> implements ObservableTransformer<HttpResultEntity<T>, T> {

    /**
     * Stands in for an empty data field, since RxJava cannot emit null; the HttpResultEntity<Object>
     * calls (mark read, submit, ...) still reach onNext.
     */
    private static final Object NO_DATA = new Object();

    @Override
    public ObservableSource<T> apply(Observable<HttpResultEntity<T>> upstream) {
        // map sits before observeOn, so the success check and unwrapping run on the io thread, and
        // only the result is delivered on the main thread.
        return upstream.subscribeOn(Schedulers.io())
                .map(new Function<HttpResultEntity<T>, T>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public T apply(HttpResultEntity<T> result) {
                        if (!result.isSuccess()) {
                            // Throwing inside map turns a failed result into onError with this
                            // ApiException, so onNext only ever sees successful data.
                            throw new ApiException(result.getErrorCode(), result.getErrorMessage());
                        }
                        return result.getResult() != null ? result.getResult() : (T) NO_DATA;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
