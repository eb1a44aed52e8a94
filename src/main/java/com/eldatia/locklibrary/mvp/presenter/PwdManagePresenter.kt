/*
 * Asks the model to change the password for one permission id and shows a success dialog when the
 * request emits. The request runs through a ProgressObserver bound to the presenter's lifecycle
 * provider.
 */
package com.eldatia.locklibrary.mvp.presenter

import com.blackflagbin.kcommon.base.BasePresenter
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.subscribers.ObserverCallBack
import com.blackflagbin.kcommon.http.subscribers.ProgressObserver
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.eldatia.locklibrary.mvp.contract.PwdManageContract
import com.eldatia.locklibrary.mvp.model.PwdManageModel

/**
 * desc   : 页面Presenter
 */
class PwdManagePresenter(iPwdManageView: PwdManageContract.IPwdManageView) : BasePresenter<PwdManageContract.IPwdManageModel, PwdManageContract.IPwdManageView>(iPwdManageView), PwdManageContract.IPwdManagePresenter {
    override fun getModel(): PwdManageContract.IPwdManageModel {
        return PwdManageModel()
    }

    override fun initData(dataMap: Map<String, String>?) {}

    /**
     * Nothing blocks repeated calls, so each call starts its own request, and the permission id is
     * passed to the model unchanged.
     */
    override fun changePwd(permissonId: String) {
        mModel.changePwd(permissonId)
                .bindToLifecycle(mLifecycleProvider)
                .subscribeWith(ProgressObserver(mView, object : ObserverCallBack<Optional<String>> {
                    override fun onNext(t: Optional<String>) {
                        mView.showSuccessDialog()
                    }

                    // This callback makes no view update on failure.
                    override fun onError(e: Throwable) {}
                }))
    }

}
