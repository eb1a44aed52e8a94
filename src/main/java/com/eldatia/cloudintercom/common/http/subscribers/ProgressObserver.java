package com.eldatia.cloudintercom.common.http.subscribers;

import com.eldatia.cloudintercom.ui.base.IBaseView;

/**
 * 显示加载框的 Observer：订阅时界面显示加载，结束或出错时关闭
 */
public class ProgressObserver<T> extends NoProgressObserver<T> {

    /**
     * The view must not be null, because onStart calls it as soon as the subscription begins.
     */
    public ProgressObserver(IBaseView view, ObserverCallback<T> callback) {
        super(view, callback);
    }

    @Override
    protected void onStart() {
        // onStart runs when the subscription begins, before any item, so the loading view is up
        // for the whole request.
        mView.showLoading();
    }

    @Override
    public void onComplete() {
        mView.dismissLoading();
    }

    /**
     * Loading is closed after the caller has handled the error.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        mView.dismissLoading();
    }
}
