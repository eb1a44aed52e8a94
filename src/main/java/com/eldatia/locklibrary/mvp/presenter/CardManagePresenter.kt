/*
 * Loads the card permission for a given permission id and starts card making for a lock and
 * resident. initData fills the view without a progress dialog, while makeCard runs under a
 * ProgressObserver. Both requests are bound to the lifecycle provider.
 */
package com.eldatia.locklibrary.mvp.presenter

import com.blackflagbin.kcommon.base.BasePresenter
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.subscribers.NoProgressObserver
import com.blackflagbin.kcommon.http.subscribers.ObserverCallBack
import com.blackflagbin.kcommon.http.subscribers.ProgressObserver
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.eldatia.locklibrary.common.entity.net.CardEntity
import com.eldatia.locklibrary.mvp.contract.CardManageContract
import com.eldatia.locklibrary.mvp.model.CardManageModel

class CardManagePresenter(iCardManageView: CardManageContract.ICardManageView) :
    BasePresenter<CardManageContract.ICardManageModel, CardManageContract.ICardManageView>(
        iCardManageView
    ),
    CardManageContract.ICardManagePresenter {

    override fun getModel(): CardManageContract.ICardManageModel {
        return CardManageModel()
    }

    /**
     * Both dataMap and its "permissionId" entry must be non-null, or the `!!` operators throw
     * before any request is made.
     */
    override fun initData(dataMap: Map<String, String>?) {
        mModel.getCardPermmision(dataMap!!["permissionId"]!!).bindToLifecycle(mLifecycleProvider).subscribeWith(NoProgressObserver(mView, object :ObserverCallBack<Optional<CardEntity>>{
            // The error path shows the error view but does not call dismissLoading, unlike the
            // success path.
            override fun onError(e: Throwable) {
                mView.showErrorView("网络连接错误")
            }

            override fun onNext(t: Optional<CardEntity>) {
                mView.showSuccessView(t.data)
                mView.dismissLoading()
            }

        }))
    }

    /**
     * The permissionId may be null and is passed to the model as is.
     */
    override fun makeCard(lockId: String, residentId: String, permissionId: String?) {
        mModel.makeCard(lockId, residentId, permissionId).bindToLifecycle(mLifecycleProvider).subscribeWith(
                ProgressObserver(mView, object : ObserverCallBack<Optional<String>> {
                    override fun onError(e: Throwable) {
                        mView.dismissMakeCardProgress()
                    }

                    // A successful request switches the view into its make-card progress state,
                    // and a failed one dismisses that progress state.
                    override fun onNext(t: Optional<String>) {
                        mView.showMakeCardProgress()
                    }
                })
        )
    }
}
