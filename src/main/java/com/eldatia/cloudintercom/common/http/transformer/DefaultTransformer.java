package com.eldatia.cloudintercom.common.http.transformer;

import com.eldatia.cloudintercom.common.entity.http.HttpResultEntity;
import com.eldatia.cloudintercom.common.http.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 请求在 io 线程执行，结果在主线程回调；失败结果转换为 ApiException，成功结果取出 data
 */
public class DefaultTransformer<T> implements ObservableTransformer<HttpResultEntity<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<HttpResultEntity<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .map(new Function<HttpResultEntity<T>, T>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public T apply(HttpResultEntity<T> result) {
                        if (!result.isSuccess()) {
                            throw new ApiException(result.getErrorCode(), result.getErrorMessage());
                        }
                        // an empty data field becomes an empty list, since RxJava cannot emit null: a list request
                        // gets no rows, and the HttpResultEntity<Object> calls (mark read, submit, ...) still reach onNext
                        return result.getResult() != null ? result.getResult() : (T) new ArrayList<>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
