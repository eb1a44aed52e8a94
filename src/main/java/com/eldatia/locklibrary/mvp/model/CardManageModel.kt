/*
 * Reads a card permission by id and asks the API to make a card for a lock and a resident.
 * makeCard serialises a PostMakeCardEntity with Gson into a JSON request body, while the
 * permission lookup passes its id directly. Both calls are composed with DefaultTransformer.
 */
package com.eldatia.locklibrary.mvp.model

import com.blackflagbin.kcommon.base.BaseModel
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.transformer.DefaultTransformer
import com.google.gson.Gson
import com.eldatia.locklibrary.common.entity.net.CardEntity
import com.eldatia.locklibrary.common.entity.net.PostMakeCardEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.CardManageContract
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody

class CardManageModel : BaseModel<ApiService, CacheService>(), CardManageContract.ICardManageModel {
    override fun getCardPermmision(permissionId: String): Observable<Optional<CardEntity>> =
        mApiService.getCardPermission(permissionId).compose(DefaultTransformer())

    override fun makeCard(lockId: String, residentId: String, permissionId: String?): Observable<Optional<String>> {
        // permissionId may be null. Gson by default leaves null fields out of its JSON, so in that
        // case the field is absent from the body.
        val json = Gson().toJson(PostMakeCardEntity(lockId, residentId, permissionId), PostMakeCardEntity::class.java)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json
        )
        return mApiService.makeCard(body).compose(DefaultTransformer())
    }
}
