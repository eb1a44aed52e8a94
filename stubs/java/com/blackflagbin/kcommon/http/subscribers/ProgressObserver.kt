// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework): a NoProgressObserver that shows the view's loading
// dialog while the request runs and a tip when it fails.
package com.blackflagbin.kcommon.http.subscribers

import com.blackflagbin.kcommon.base.IBaseView
import com.blackflagbin.kcommon.entity.net.ApiException

class ProgressObserver<T : Any>(view: IBaseView<*>, callBack: ObserverCallBack<T>?) : NoProgressObserver<T>(view, callBack) {

    override fun onStart() {
        mView.showLoading()
    }

    override fun onError(e: Throwable) {
        mView.dismissLoading()
        mView.showTip(if (e is ApiException) e.msg else "网络异常")
        super.onError(e)
    }

    override fun onComplete() {
        mView.dismissLoading()
    }
}
