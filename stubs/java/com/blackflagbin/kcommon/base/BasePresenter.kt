// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework): holds the view, the model that getModel builds
// and the view as the LifecycleProvider that requests are bound to.
package com.blackflagbin.kcommon.base

import com.trello.rxlifecycle2.LifecycleProvider

abstract class BasePresenter<M, V : IBaseView<*>>(protected val mView: V) : IBasePresenter {
    protected val mModel: M = getModel()
    protected val mLifecycleProvider: LifecycleProvider<*> = mView as LifecycleProvider<*>

    protected abstract fun getModel(): M
}
