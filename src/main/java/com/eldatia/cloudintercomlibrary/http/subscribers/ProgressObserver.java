/*
 * Observes a reactive stream while a progress dialog is shown, and forwards items and errors to an
 * ObserverCallback. The dialog is shown when the subscription starts and dismissed on completion
 * or error, in both cases by posting a message to a ProgressDialogHandler. That handler holds this
 * observer as its cancel listener, and a cancel through it disposes the subscription.
 */
package com.eldatia.cloudintercomlibrary.http.subscribers;

import android.content.Context;

import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;
import com.eldatia.cloudintercomlibrary.http.ErrorHandler;
import com.eldatia.cloudintercomlibrary.http.progress.ProgressCancelListener;
import com.eldatia.cloudintercomlibrary.http.progress.ProgressDialogHandler;

import io.reactivex.observers.ResourceObserver;

/**
 * 描述:Observer
 */

public class ProgressObserver<T> extends ResourceObserver<T> implements ProgressCancelListener {

    private ObserverCallback mCallBack;
    private ProgressDialogHandler mProgressDialogHandler;
    private Context mContext;


    public ProgressObserver(Context context, ObserverCallback callback) {
        mContext = context;
        mCallBack = callback;
        // Registers this observer as the handler's cancel listener.
        mProgressDialogHandler = new ProgressDialogHandler(mContext, this,
                false);
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {

        // Shared error handling runs before the caller's callback and before the dialog is
        // dismissed.
        ErrorHandler.handleError(e, mContext, CloudIntercomLibrary.getInstance().getOnAccountReplacedListener());

        if (mCallBack != null) {
            mCallBack.onError(e);
        }

        dismissProgressDialog();

    }

    @Override
    public void onNext(T t) {
        if (mCallBack != null) {
            mCallBack.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        // Disposing stops further items from reaching onNext; the isDisposed check makes a
        // repeated cancel do nothing.
        if (!this.isDisposed()) {
            this.dispose();
        }
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 1: 显示进度对话框
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 2: 关闭进度对话框
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            // Clearing the handler turns later show or dismiss calls into no-ops, so the dismiss
            // message is posted at most once.
            mProgressDialogHandler = null;
        }
    }
}
