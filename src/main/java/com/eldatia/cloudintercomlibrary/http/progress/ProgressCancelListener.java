/*
 * Callback invoked to cancel work whose loading progress is being shown.
 */
package com.eldatia.cloudintercomlibrary.http.progress;

public interface ProgressCancelListener {
    /**
     * 取消加载进度
     */
    void onCancelProgress();
}
