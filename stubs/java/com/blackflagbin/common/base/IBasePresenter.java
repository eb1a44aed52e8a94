// Stands in for com.blackflagbin.common (the Java MVP framework).
package com.blackflagbin.common.base;

import io.reactivex.disposables.Disposable;

public interface IBasePresenter {
    /** Loads the screen's data; may return null when nothing is requested. */
    Disposable initData();
}
