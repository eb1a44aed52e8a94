/*
 * Connects its view to a PicturePageModel without loading data or adding any action beyond what
 * BasePresenter supplies.
 */
package com.eldatia.locklibrary.mvp.presenter

import com.blackflagbin.kcommon.base.BasePresenter
import com.eldatia.locklibrary.mvp.contract.PicturePageContract
import com.eldatia.locklibrary.mvp.model.PicturePageModel

/**
 * desc   : 页面Presenter
 */
class PicturePagePresenter(iPicturePageView: PicturePageContract.IPicturePageView) : BasePresenter<PicturePageContract.IPicturePageModel, PicturePageContract.IPicturePageView>(iPicturePageView), PicturePageContract.IPicturePagePresenter {
    override fun getModel(): PicturePageContract.IPicturePageModel {
        return PicturePageModel()
    }

    /**
     * Empty, so initialising the page issues no request.
     */
    override fun initData(dataMap: Map<String, String>?) {}
}
