package com.priderex.monitor.sdk.net.request;

import android.content.Context;

import com.priderex.monitor.sdk.net.RequestQueue;

/**
 * Makes the {@link RequestQueue} that the SDK's tasks send their requests through.
 */
public final class RequestQueueProvider {

    private RequestQueueProvider() {
    }

    /**
     * Returns a new queue on every call; each request still runs on its own thread.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(context);
    }
}
