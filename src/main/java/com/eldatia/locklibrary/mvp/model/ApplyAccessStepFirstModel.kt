/*
 * Fetches one page of access communities for a province and city, taking the page size from the
 * shared CommonLibrary instance rather than from the caller. The request goes through BaseModel's
 * API service field and is composed with DefaultTransformer, returning an Observable of an
 * Optional page entity.
 */
package com.eldatia.locklibrary.mvp.model

import com.blackflagbin.kcommon.base.BaseModel
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.facade.CommonLibrary
import com.blackflagbin.kcommon.http.transformer.DefaultTransformer
import com.eldatia.locklibrary.common.entity.net.PageAccessCommunityEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.ApplyAccessStepFirstContract
import io.reactivex.Observable

class ApplyAccessStepFirstModel : BaseModel<ApiService, CacheService>(), ApplyAccessStepFirstContract.IApplyAccessStepFirstModel {
    override fun getAccessCommunityList(
        province: String,
        city: String,
        pageNo: Int
    ): Observable<Optional<PageAccessCommunityEntity>> =
        mApiService.getAccessCommunityList(CommonLibrary.getInstance().pageSize, pageNo, province, city).compose(DefaultTransformer())
}
