/*
 * Error listener for crash reports that discards failures, so a failed report has no further
 * effect.
 */
package com.priderex.caesar.sdk.crash;

import com.priderex.caesar.sdk.net.ErrorCallback;
import com.priderex.caesar.sdk.net.ErrorResponse;

final class NoopErrorListener implements ErrorCallback {
   public final void onError(ErrorResponse error) {
   }

}
