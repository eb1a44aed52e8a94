/*
 * Connects its view to a MakeCardStepModel and defines no requests or actions of its own beyond
 * what BasePresenter supplies.
 */
package com.eldatia.locklibrary.mvp.presenter

import com.blackflagbin.kcommon.base.BasePresenter
import com.eldatia.locklibrary.mvp.contract.MakeCardStepContract
import com.eldatia.locklibrary.mvp.model.MakeCardStepModel

/**
 * desc   : 页面Presenter
 */
class MakeCardStepPresenter(iMakeCardStepView: MakeCardStepContract.IMakeCardStepView) : BasePresenter<MakeCardStepContract.IMakeCardStepModel, MakeCardStepContract.IMakeCardStepView>(iMakeCardStepView), MakeCardStepContract.IMakeCardStepPresenter {
    override fun getModel(): MakeCardStepContract.IMakeCardStepModel {
        return MakeCardStepModel()
    }

    /**
     * Empty, so starting the page issues no request from this presenter.
     */
    override fun initData(dataMap: Map<String, String>?) {}
}
