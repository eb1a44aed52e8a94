/*
 * Shows and hides a progress dialog in response to messages. Messages are handled on the main
 * looper, so callers on any thread can post SHOW_PROGRESS_DIALOG or DISMISS_PROGRESS_DIALOG. The
 * dialog is built lazily on the first show and dropped on dismiss, so each show after a dismiss
 * builds a fresh one.
 */
package com.eldatia.cloudintercomlibrary.http.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 进度对话框：消息 1 显示，消息 2 关闭；对话框被取消时通知 ProgressCancelListener
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog mProgressDialog;
    private Context mContext;
    private boolean mCancelable;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener progressCancelListener, boolean cancelable) {
        super(Looper.getMainLooper());
        mContext = context;
        mProgressCancelListener = progressCancelListener;
        mCancelable = cancelable;
    }

    private void initProgressDialog() {
        // A repeated show while the dialog exists only shows it again if it is hidden. It never
        // stacks a second dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.setCancelable(mCancelable);
            mProgressDialog.setCanceledOnTouchOutside(false);
            if (mCancelable) {
                // Only a cancel by the user, such as the back key, reaches this listener. A
                // dismiss through message 2 does not call it.
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Nulling the field lets the next show build a new dialog. A dismiss while it is null
            // does nothing.
            mProgressDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
