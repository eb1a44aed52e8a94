/*
 * Fetches the room list for a community by passing its id to the API service's main-data request
 * and applying DefaultTransformer to the result.
 */
package com.eldatia.locklibrary.mvp.model

import com.blackflagbin.kcommon.base.BaseModel
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.transformer.DefaultTransformer
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.SmartLockContract
import io.reactivex.Observable

class SmartLockModel : BaseModel<ApiService, CacheService>(), SmartLockContract.ISmartLockModel {
    /**
     * The id is forwarded unchanged, and the rooms arrive as a list wrapped in an Optional, as the
     * contract declares.
     */
    override fun getData(communityId: String): Observable<Optional<List<RoomInfoEntity>>> {
        val mApiService = (this.mApiService as ApiService)
        return mApiService.getMainDataList(communityId
        ).compose(DefaultTransformer())
    }
}
