// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework).
package com.blackflagbin.kcommon.base

interface IBaseRefreshAndLoadMorePresenter : IBasePresenter {
    /** Loads one page; the first page is CommonLibrary's startPage. */
    fun initData(dataMap: Map<String, String>?, pageNo: Int)
}
