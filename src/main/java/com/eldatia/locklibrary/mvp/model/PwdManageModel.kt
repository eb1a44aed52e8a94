/*
 * Builds a JSON request from a permission id to change a lock password and posts it through the
 * API service. The response goes back to the caller as an Observable of Optional<String>.
 */
package com.eldatia.locklibrary.mvp.model

import com.blackflagbin.kcommon.base.BaseModel
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.transformer.DefaultTransformer
import com.google.gson.Gson
import com.eldatia.locklibrary.common.entity.net.PostChangeLockPwdEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.PwdManageContract
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 *
 * @Description:描述:密码管理Model
 */
class PwdManageModel : BaseModel<ApiService, CacheService>(), PwdManageContract.IPwdManageModel {

    override fun changePwd(permissonId: String): Observable<Optional<String>> {

        //data
        val postLockPwd = PostChangeLockPwdEntity(permissonId = permissonId)

        //转为Json格式
        val gson = Gson()
        // Gson turns the entity into JSON text using the declared entity class. Only permissonId
        // is set here before it is wrapped as the request body.
        val postRawBody = gson.toJson(postLockPwd, PostChangeLockPwdEntity::class.java)

        //转为RequestBody格式
        val postBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            postRawBody
        )

        // The update response is composed with DefaultTransformer before the caller gets it.
        return mApiService.updatePwd(postBody).compose(DefaultTransformer())
    }
}
