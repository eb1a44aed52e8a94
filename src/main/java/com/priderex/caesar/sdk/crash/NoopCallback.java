/*
 * Result callback for crash reports that discards the server's reply.
 */
package com.priderex.caesar.sdk.crash;

import com.priderex.caesar.sdk.net.JsonCallback;

final class NoopCallback implements JsonCallback {
   public final void onResult(Object obj) {
   }
}
