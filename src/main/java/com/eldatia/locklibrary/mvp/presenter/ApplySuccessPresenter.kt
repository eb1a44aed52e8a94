/*
 * Binds the application-success screen to ApplySuccessModel, and initData loads nothing, so the
 * screen shows only its fixed content.
 */
package com.eldatia.locklibrary.mvp.presenter

import com.blackflagbin.kcommon.base.BasePresenter
import com.eldatia.locklibrary.mvp.contract.ApplySuccessContract
import com.eldatia.locklibrary.mvp.model.ApplySuccessModel

class ApplySuccessPresenter(iApplySuccessView: ApplySuccessContract.IApplySuccessView) :
    BasePresenter<ApplySuccessContract.IApplySuccessModel, ApplySuccessContract.IApplySuccessView>(
        iApplySuccessView
    ),
    ApplySuccessContract.IApplySuccessPresenter {

    override fun getModel(): ApplySuccessContract.IApplySuccessModel {
        return ApplySuccessModel()
    }

    override fun initData(dataMap: Map<String, String>?) {

    }
}
