package com.eldatia.cloudintercomlibrary.http.transformer;

import com.eldatia.cloudintercomlibrary.entity.HttpResult;
import com.eldatia.cloudintercomlibrary.http.ApiException;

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
public class DefaultTransformer<T> implements ObservableTransformer<HttpResult<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .map(new Function<HttpResult<T>, T>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public T apply(HttpResult<T> result) {
                        if (!result.success) {
                            throw new ApiException(result.code, result.message);
                        }
                        // an empty data field becomes an empty list, since RxJava cannot emit null: a list request
                        // gets no rows, and the HttpResult<Object> calls (logout, mark read, ...) still reach onNext
                        return result.data != null ? result.data : (T) new ArrayList<>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
