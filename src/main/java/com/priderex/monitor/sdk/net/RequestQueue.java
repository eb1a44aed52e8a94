package com.priderex.monitor.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.priderex.monitor.sdk.net.request.HttpPostRequest;

import org.json.JSONObject;

/**
 * Sends the SDK's requests to the risk server: each added request runs on a thread of its own, after a check of the
 * device's connectivity, and its answer (or the error) goes to the request's callbacks on that thread.
 */
public class RequestQueue {

    private final Context context;

    public RequestQueue(Context context) {
        // Keeps the application context, so a queue held for long does not keep an Activity alive;
        // null is allowed and skips the connectivity check.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void add(final HttpPostRequest request) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer;
                try {
                    checkNetwork();
                    // The check and the send both throw ResponseError; either way only
                    // deliverError runs.
                    answer = request.execute();
                } catch (ResponseError error) {
                    request.deliverError(error);
                    return;
                }
                // Outside the try, so an exception thrown by the success callback never reaches
                // deliverError.
                request.deliverResponse(answer);
            }
        }, "monitor-request");
        // Daemon, so a request still waiting on the network never holds the process open.
        thread.setDaemon(true);
        thread.start();
    }

    /** Refuses to send when ConnectivityManager knows there is no connected network; sends when it cannot tell. */
    private void checkNetwork() throws ResponseError {
        NetworkInfo info;
        try {
            ConnectivityManager cm = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return;
            }
            info = cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // without ACCESS_NETWORK_STATE the state is unknown: the request itself finds out
            return;
        }
        if (info == null) {
            throw new NoNetworkException("no active network");
        }
        if (!info.isConnected()) {
            throw new OfflineException("network " + info.getTypeName() + " is " + info.getState());
        }
    }
}
