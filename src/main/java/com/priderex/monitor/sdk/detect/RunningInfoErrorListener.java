/*
 * Error callback for running-state uploads; it reads the error message and takes no further
 * action, so the caller hears nothing.
 */
package com.priderex.monitor.sdk.detect;

import com.priderex.monitor.sdk.net.ErrorCallback;
import com.priderex.monitor.sdk.net.ResponseError;

final class RunningInfoErrorListener implements ErrorCallback {
    @Override
    public final void onErrorResponse(ResponseError error) {
        String m = error.getMessage();
    }

}
