/*
 * Forwards a failed environment check request to the owning EnvironmentCheckTask, whose
 * handleException turns the ResponseError into a coded result Message.
 */
package com.priderex.monitor.sdk.detect;

import com.priderex.monitor.sdk.net.ErrorCallback;
import com.priderex.monitor.sdk.net.ResponseError;

final class EnvironmentErrorListener implements ErrorCallback { 

	private EnvironmentCheckTask task;
	
	EnvironmentErrorListener(EnvironmentCheckTask t) {
		task = t;
	}
	
	@Override
	public final void onErrorResponse(ResponseError error) {
		task.handleException(error);
	}

}
