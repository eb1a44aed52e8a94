/*
 * Presenter contract whose initData returns an RxJava Disposable for the caller to keep.
 */
package com.eldatia.cloudintercom.ui.base;

import io.reactivex.disposables.Disposable;

public interface IBasePresenter {
    Disposable initData();
}
