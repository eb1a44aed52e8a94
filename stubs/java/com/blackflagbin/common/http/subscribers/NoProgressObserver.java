// Stands in for com.blackflagbin.common (the Java MVP framework): hands a request's result to an ObserverCallBack
// without a loading dialog. A failed request with isUseCache replays the body last stored for url through
// onCacheNext; a session-expired code (401 or 10031) also goes to CommonLibrary's OnTokenExpiredListener.
package com.blackflagbin.common.http.subscribers;

import com.blackflagbin.common.base.IApiException;
import com.blackflagbin.common.base.IBaseRefreshAndLoadMoreView;
import com.blackflagbin.common.base.IBaseView;
import com.blackflagbin.common.facade.CommonLibrary;
import com.blackflagbin.common.http.HttpProvider;
import com.blackflagbin.common.listener.OnTokenExpiredListener;

import io.reactivex.observers.DisposableObserver;

public class NoProgressObserver<T> extends DisposableObserver<T> {
    protected final boolean mIsUseCache;
    protected final boolean mIsLoadMore;
    protected final String mUrl;
    protected final IBaseView mView;
    protected final ObserverCallBack<T> mCallBack;

    /**
     * @param isUseCache replay the stored body of url through onCacheNext when the request fails
     * @param isLoadMore the request is a later page: a failure also ends the list's load-more state
     */
    public NoProgressObserver(boolean isUseCache, boolean isLoadMore, String url, IBaseView view, ObserverCallBack<T> callBack) {
        mIsUseCache = isUseCache;
        mIsLoadMore = isLoadMore;
        mUrl = url;
        mView = view;
        mCallBack = callBack;
    }

    @Override
    public void onNext(T t) {
        mCallBack.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (isTokenExpired(e)) {
            OnTokenExpiredListener listener = CommonLibrary.getInstance().getOnTokenExpiredListener();
            if (listener != null) {
                listener.onTokenExpired();
            }
        } else if (mIsUseCache) {
            String cache = HttpProvider.getInstance().getCache(mUrl);
            if (cache != null) {
                mCallBack.onCacheNext(cache);
                return;
            }
        }
        if (mIsLoadMore && mView instanceof IBaseRefreshAndLoadMoreView) {
            ((IBaseRefreshAndLoadMoreView) mView).afterLoadMoreError(e);
        }
        mCallBack.onError(e);
    }

    @Override
    public void onComplete() {
    }

    static boolean isTokenExpired(Throwable e) {
        if (!(e instanceof IApiException)) {
            return false;
        }
        int code = ((IApiException) e).getResultCode();
        return code == 401 || code == 10031;
    }
}
