package com.eldatia.cloudintercom.common.http.subscribers;

import com.blackflagbin.common.facade.CommonLibrary;
import com.eldatia.cloudintercom.common.http.ApiException;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.observers.ResourceObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 不显示加载框的 Observer：结果交给 callback，错误先以提示告诉用户再交给 callback；会话失效时交给 App 注册的 OnTokenExpiredListener
 */
public class NoProgressObserver<T> extends ResourceObserver<T> {

    /**
     * Protected so that ProgressObserver can show and dismiss loading on the same view.
     */
    protected IBaseView mView;
    /**
     * May be null; onNext then does nothing, and onError only shows the tip and handles an expired
     * session.
     */
    private ObserverCallback<T> mCallback;

    public NoProgressObserver(IBaseView view, ObserverCallback<T> callback) {
        mView = view;
        mCallback = callback;
    }

    @Override
    public void onNext(T t) {
        if (mCallback != null) {
            mCallback.onNext(t);
        }
    }

    /**
     * Without a loading view there is nothing to close; ProgressObserver overrides this.
     */
    @Override
    public void onComplete() {
    }

    /**
     * The tip comes before the caller's callback, so the callback sees the error after the user
     * has been told.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        mView.showTip(getErrorMessage(e));
        // an expired or unknown session (the codes the home and mine models log out on) goes to the App's listener
        if (e instanceof ApiException && (((ApiException) e).getResultCode() == 401 || ((ApiException) e).getResultCode() == 10031)) {
            // This runs before the caller's onError, so the logout has already started when the
            // caller reacts.
            CommonLibrary.getInstance().getOnTokenExpiredListener().onTokenExpired();
        }
        if (mCallback != null) {
            mCallback.onError(e);
        }
    }

    private static String getErrorMessage(Throwable e) {
        if (e instanceof ApiException) {
            // the server's own message, shown as is
            return e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            return "网络请求超时，请检查您的网络状态";
        } else if (e instanceof ConnectException) {
            return "网络中断，请检查您的网络状态";
        } else if (e instanceof UnknownHostException) {
            return "网络异常，请检查您的网络状态";
        }
        // Any other throwable gets this generic text, and its details reach only the log through
        // printStackTrace.
        return "未知错误";
    }
}
