/*
 * Drives the first step of an access application by loading a paged list of communities for a
 * province and city from ApplyAccessStepFirstModel. The start page gets a full callback that fills
 * or errors the view, while later pages subscribe without one. Every request is bound to the
 * lifecycle provider, so results stop arriving once that lifecycle ends.
 */
package com.eldatia.locklibrary.mvp.presenter

import com.blackflagbin.kcommon.base.BasePresenter
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.facade.CommonLibrary
import com.blackflagbin.kcommon.http.subscribers.NoProgressObserver
import com.blackflagbin.kcommon.http.subscribers.ObserverCallBack
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.eldatia.locklibrary.common.entity.net.PageAccessCommunityEntity
import com.eldatia.locklibrary.mvp.contract.ApplyAccessStepFirstContract
import com.eldatia.locklibrary.mvp.model.ApplyAccessStepFirstModel

class ApplyAccessStepFirstPresenter(iApplyAccessStepFirstView: ApplyAccessStepFirstContract.IApplyAccessStepFirstView) :
        BasePresenter<ApplyAccessStepFirstContract.IApplyAccessStepFirstModel, ApplyAccessStepFirstContract.IApplyAccessStepFirstView>(iApplyAccessStepFirstView),
        ApplyAccessStepFirstContract.IApplyAccessStepFirstPresenter {

    override fun getModel(): ApplyAccessStepFirstContract.IApplyAccessStepFirstModel {
        return ApplyAccessStepFirstModel()
    }




    override fun initData(dataMap: Map<String, String>?) {
        // Delegates with the library's configured start page, so a plain call always takes the
        // first-page branch.
        initData(dataMap,CommonLibrary.getInstance().startPage)
    }
    /**
     * The dataMap must be non-null or the `!!` throws. A missing "province" or "city" key is sent
     * as the text "null", because toString is called on the null lookup result.
     */
    override fun initData(dataMap: Map<String, String>?, pageNo: Int) {
        // Only the start page resets the view through beforeInitData and reports success or
        // failure. Deeper pages leave the existing content in place.
        if (pageNo == CommonLibrary.getInstance().startPage) {
            mView.beforeInitData()
            mModel.getAccessCommunityList(dataMap!!["province"].toString(), dataMap!!["city"].toString(), pageNo).bindToLifecycle(mLifecycleProvider).subscribeWith(NoProgressObserver(mView,
                    object : ObserverCallBack<Optional<PageAccessCommunityEntity>> {
                        override fun onNext(t: Optional<PageAccessCommunityEntity>) {
                            mView.showSuccessView(t)
                            mView.dismissLoading()
                        }

                        // On failure, location updates are stopped and the error view is shown
                        // with an empty message before the loading indicator is dismissed.
                        override fun onError(e: Throwable) {
                            mView.stopLocation()
                            mView.showErrorView("")
                            mView.dismissLoading()
                        }
                    }))
        } else {
            // Loading a further page: no callback, only the load-more flag
            mModel.getAccessCommunityList(dataMap!!["province"].toString(), dataMap!!["city"].toString(), pageNo).bindToLifecycle(mLifecycleProvider).subscribeWith(NoProgressObserver<Optional<PageAccessCommunityEntity>>(mView, null, true))
        }
    }

}
