/*
 * Observes a reactive stream without any progress UI and forwards each item and error to callbacks
 * the caller supplies. It is built either with separate next and error listeners or with a single
 * ObserverCallback; whichever kind is not supplied stays null and is skipped. Errors first pass
 * through the shared ErrorHandler, which also gets the library's account-replaced listener, and
 * only then reach the callbacks.
 */
package com.eldatia.cloudintercomlibrary.http.subscribers;

import android.content.Context;

import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;
import com.eldatia.cloudintercomlibrary.http.ErrorHandler;

import io.reactivex.observers.ResourceObserver;

/**
 * 不显示 ProgressDialog 的 Observer
 * 调用者自己对请求数据进行处理
 */

public class NoProgressSubscriber<T> extends ResourceObserver<T> {

    private SubscriberOnNextListener mSubscriberOnNextListener;
    private SubscriberOnErrorListener mSubscriberOnErrorListener;
    private ObserverCallback mCallback;
    private Context mContext;

    public NoProgressSubscriber(SubscriberOnNextListener subscriberOnNextListener, SubscriberOnErrorListener subscriberOnErrorListener,
                                Context context) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
        this.mSubscriberOnErrorListener = subscriberOnErrorListener;
        this.mContext = context;
    }

    public NoProgressSubscriber(Context context, ObserverCallback callback) {
        this.mCallback = callback;
        this.mContext = context;
    }

    /**
     * 请求数据后，根据自定义 SubscriberOnNextListener 接口回调处理请求成功后形成的数据
     */
    @Override
    public void onNext(T t) {

        // Each listener kind is checked on its own, so only the callbacks given to the chosen
        // constructor are reached.
        if (mSubscriberOnNextListener != null){
            mSubscriberOnNextListener.onNext(t);
        }

        if (mCallback != null){
            mCallback.onNext(t);
        }

    }

    /**
     * Completion triggers nothing; callers see success only through onNext.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {

        // Common error handling runs before the caller's callbacks and uses the stored context.
        ErrorHandler.handleError(e, mContext, CloudIntercomLibrary.getInstance().getOnAccountReplacedListener());

        if (mSubscriberOnErrorListener != null){
            mSubscriberOnErrorListener.onError(e);
        }

        if (mCallback != null){
            mCallback.onError(e);
        }

    }
}
