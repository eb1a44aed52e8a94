// Stands in for com.blackflagbin.common (the Java MVP framework): a NoProgressObserver that shows the view's loading
// dialog while the request runs and a tip when it fails.
package com.blackflagbin.common.http.subscribers;

import com.blackflagbin.common.base.IApiException;
import com.blackflagbin.common.base.IBaseView;

public class ProgressObserver<T> extends NoProgressObserver<T> {

    public ProgressObserver(boolean isUseCache, boolean isLoadMore, String url, IBaseView view, ObserverCallBack<T> callBack) {
        super(isUseCache, isLoadMore, url, view, callBack);
    }

    @Override
    protected void onStart() {
        mView.showLoading();
    }

    @Override
    public void onError(Throwable e) {
        mView.dismissLoading();
        mView.showTip(e instanceof IApiException && e.getMessage() != null ? e.getMessage() : "网络异常");
        super.onError(e);
    }

    @Override
    public void onComplete() {
        mView.dismissLoading();
    }
}
