/*
 * Turns a failed request into user feedback: an ApiException with code 401 ends the session by
 * signing out of the chat client, wiping stored preferences and then notifying the optional
 * listener, while other failures show a short Toast chosen by exception type.
 */
package com.eldatia.cloudintercomlibrary.http;

import android.content.Context;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;
import com.eldatia.cloudintercomlibrary.util.SharedPreferencesUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorHandler {
    public static void handleError(Throwable e, Context context, CloudIntercomLibrary.OnAccountReplacedListener listener) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int resultCode = apiException.getResultCode();
            // Preferences are cleared before the listener runs, so a listener that reads stored
            // login state already sees it empty.
            if (resultCode == 401) {
                EMClient.getInstance().logout(true);
                SharedPreferencesUtils.clear();
                if (listener != null) {
                    listener.onAccountReplaced();
                }
            } else {
                // Toast needs a Context and a thread with a Looper, so callers should invoke this
                // from the main thread.
                Toast.makeText(context, apiException.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "网络请求超时，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof UnknownHostException) {
            Toast.makeText(context, "网络异常，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else {
            e.printStackTrace();
            Toast.makeText(context, "未知错误", Toast.LENGTH_SHORT).show();
        }
        e.printStackTrace();
    }
}
