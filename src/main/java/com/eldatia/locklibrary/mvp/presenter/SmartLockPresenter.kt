/*
 * Loads room information for a community and puts the view into an empty, success or error state.
 * initData reads the community id from the map, asks the model for the list, and binds the request
 * to the view's lifecycle without a progress dialog. Both the success and error paths end with
 * dismissLoading, so the loading indicator is cleared either way.
 */
package com.eldatia.locklibrary.mvp.presenter

import com.blackflagbin.kcommon.base.BasePresenter
import com.blackflagbin.kcommon.entity.net.ApiException
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.subscribers.NoProgressObserver
import com.blackflagbin.kcommon.http.subscribers.ObserverCallBack
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity
import com.eldatia.locklibrary.mvp.contract.SmartLockContract.ISmartLockModel
import com.eldatia.locklibrary.mvp.contract.SmartLockContract.ISmartLockPresenter
import com.eldatia.locklibrary.mvp.contract.SmartLockContract.ISmartLockView
import com.eldatia.locklibrary.mvp.model.SmartLockModel

class SmartLockPresenter(iSmartLockView: ISmartLockView) : BasePresenter<ISmartLockModel, ISmartLockView>(iSmartLockView), ISmartLockPresenter {
    override fun getModel(): ISmartLockModel = SmartLockModel()

    override fun initData(dataMap: Map<String, String>?) {
        // dataMap must be non-null and must contain a "communityId" entry. Otherwise the !! or the
        // cast throws before any request is made.
        mModel.getData(dataMap!!["communityId"] as String)
                .bindToLifecycle(mLifecycleProvider)
                .subscribeWith(NoProgressObserver(mView, object : ObserverCallBack<Optional<List<RoomInfoEntity>>> {
                    override fun onNext(t: Optional<List<RoomInfoEntity>>) {
                        // An empty list shows the empty view instead of passing an empty list to
                        // the success view.
                        when {
                            t.data.isEmpty() -> mView.showEmptyView()
                            else -> mView.showSuccessView(t.data)
                        }
                        mView.dismissLoading()
                    }

                    override fun onError(e: Throwable) {
                        // An ApiException's message is shown directly, and any other error falls
                        // back to a fixed network-error text.
                        mView.showErrorView(if (e is ApiException) e.msg else "网络连接错误")
                        mView.dismissLoading()
                    }
                }))
    }
}
