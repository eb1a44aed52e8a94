/*
 * Loads one page of open-lock records. It passes the caller's filter map, the page number and the
 * shared page size from CommonLibrary to the API service, then composes the result with
 * DefaultTransformer. Callers choose the filters and the page, while the page size is fixed
 * library-wide.
 */
package com.eldatia.locklibrary.mvp.model

import com.blackflagbin.kcommon.base.BaseModel
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.facade.CommonLibrary
import com.blackflagbin.kcommon.http.transformer.DefaultTransformer
import com.eldatia.locklibrary.common.entity.net.PageOpenLockRecordEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.OpenLockRecordContract
import io.reactivex.Observable

class OpenLockRecordModel : BaseModel<ApiService, CacheService>(), OpenLockRecordContract.IOpenLockRecordModel {
    override fun getOpenLockRecordList(
        pageNo: Int,
        map: Map<String, String>
    ): Observable<Optional<PageOpenLockRecordEntity>> =
        mApiService.getOpenLockRecordList(map, pageNo, CommonLibrary.getInstance().pageSize)
            .compose(DefaultTransformer())
}
