// Stands in for com.blackflagbin.common (the Java MVP framework).
package com.blackflagbin.common.base;

import io.reactivex.disposables.Disposable;

public interface IBaseRefreshAndLoadMorePresenter extends IBasePresenter {
    /** Loads one page; the first page is CommonLibrary's start page. */
    Disposable initData(int pageNo);
}
