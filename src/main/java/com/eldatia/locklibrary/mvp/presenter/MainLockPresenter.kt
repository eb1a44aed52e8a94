/*
 * Drives a page that fetches no data: initialising it just switches the view to its content state
 * and hides the loading indicator.
 */
package com.eldatia.locklibrary.mvp.presenter

import com.blackflagbin.kcommon.base.BasePresenter
import com.eldatia.locklibrary.mvp.contract.MainLockContract
import com.eldatia.locklibrary.mvp.model.MainLockModel

/**
 * desc   : 页面Presenter
 */
class MainLockPresenter(iMainLockView: MainLockContract.IMainLockView) : BasePresenter<MainLockContract.IMainLockModel, MainLockContract.IMainLockView>(iMainLockView), MainLockContract.IMainLockPresenter {
    override fun getModel(): MainLockContract.IMainLockModel {
        return MainLockModel()
    }

    override fun initData(dataMap: Map<String, String>?) {
        // Passes null because nothing is loaded for this page.
        mView.showSuccessView(null)
        mView.dismissLoading()
    }
}
