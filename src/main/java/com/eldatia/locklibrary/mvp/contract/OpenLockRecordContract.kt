/*
 * Declares the contract for a paged list of lock-opening records. The model fetches one page with
 * a filter map, and the view and presenter add nothing to the refresh-and-load-more bases.
 */
package com.eldatia.locklibrary.mvp.contract

import com.blackflagbin.kcommon.base.IBaseRefreshAndLoadMorePresenter
import com.blackflagbin.kcommon.base.IBaseRefreshAndLoadMoreView
import com.blackflagbin.kcommon.entity.net.Optional
import com.eldatia.locklibrary.common.entity.net.PageOpenLockRecordEntity

import io.reactivex.Observable

interface OpenLockRecordContract {
    interface IOpenLockRecordModel {
        /**
         * The page number and the string filter map are both sent for each page, so one filter can
         * be applied across every page loaded.
         */
        fun getOpenLockRecordList(pageNo: Int, map: Map<String, String>): Observable<Optional<PageOpenLockRecordEntity>>
    }

    interface IOpenLockRecordView : IBaseRefreshAndLoadMoreView<Optional<PageOpenLockRecordEntity>>

    interface IOpenLockRecordPresenter : IBaseRefreshAndLoadMorePresenter
}
