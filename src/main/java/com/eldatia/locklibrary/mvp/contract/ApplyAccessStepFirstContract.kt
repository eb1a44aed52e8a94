/*
 * Declares the contract for a paged list of access communities: the model fetches one page for a
 * province, city and page number as an Observable, and the view and presenter reuse the shared
 * refresh-and-load-more bases.
 */
package com.eldatia.locklibrary.mvp.contract

import com.blackflagbin.kcommon.base.IBaseRefreshAndLoadMorePresenter
import com.blackflagbin.kcommon.base.IBaseRefreshAndLoadMoreView
import com.blackflagbin.kcommon.entity.net.Optional
import com.eldatia.locklibrary.common.entity.net.PageAccessCommunityEntity

import io.reactivex.Observable

interface ApplyAccessStepFirstContract {
    interface IApplyAccessStepFirstModel {
        /**
         * pageNo picks the page to fetch, and the page entity is wrapped in Optional so the stream
         * carries a value even when the result is empty.
         */
        fun getAccessCommunityList(province: String, city: String, pageNo: Int): Observable<Optional<PageAccessCommunityEntity>>
    }

    interface IApplyAccessStepFirstView : IBaseRefreshAndLoadMoreView<Optional<PageAccessCommunityEntity>> {
        fun stopLocation()
    }

    interface IApplyAccessStepFirstPresenter : IBaseRefreshAndLoadMorePresenter
}
