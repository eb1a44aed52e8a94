/*
 * Shows or hides a single app-wide loading dialog in response to broadcasts. "show_dialog"
 * replaces any visible dialog with a new one that cannot be cancelled, and "dismiss_dialog"
 * dismisses the most recently created one.
 */
package com.eldatia.cloudintercom.receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.eldatia.cloudintercom.R;

/**
 * Description:显示加载框
 * 使用：
 * show_dialog 显示加载框
 * dismiss_dialog隐藏加载框
 */

public class ShowDialogReceiver extends BroadcastReceiver {
    /**
     * Static so the dialog outlives a receiver instance, letting a later dismiss broadcast reach
     * the dialog an earlier show broadcast created.
     */
    private static Dialog mDialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        if(action.equals("show_dialog")){
            // Closing the visible dialog first keeps at most one on screen when show arrives
            // twice.
            if(mDialog!=null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = new Dialog(context, R.style.default_dialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setContentView(R.layout.ci_dialog_loading);
            // The system-alert window type lets the dialog appear from a receiver context rather
            // than an activity.
            mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            mDialog.show();
        }else if(action.equals("dismiss_dialog")){
            // The reference is kept after dismissing, and a repeated dismiss on a hidden dialog
            // has no effect.
            if(mDialog!=null) {
                mDialog.dismiss();
            }
        }
    }
}
