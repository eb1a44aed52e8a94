/*
 * Opens a lock by face in two chained requests. First the face image file is uploaded as
 * multipart/form-data. Then the url returned by that upload goes, with the permission and lock
 * ids, into a PostOpenLockEntity that is posted as JSON. flatMap sends the open request only after
 * the upload emits, and an upload error ends the stream without it.
 */
package com.eldatia.locklibrary.mvp.model

import com.blackflagbin.kcommon.base.BaseModel
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.transformer.DefaultTransformer
import com.google.gson.Gson
import com.eldatia.locklibrary.common.entity.net.PostOpenLockEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.FaceOpenLockContract
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

class FaceOpenLockModel : BaseModel<ApiService, CacheService>(), FaceOpenLockContract.IFaceOpenLockModel {
    override fun openLock(faceFile: File, permissionId: String, lockId: String): Observable<Optional<String>> {
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), faceFile);
        return mApiService.uploadImage(body).compose(DefaultTransformer())
            .flatMap {
                val entity = PostOpenLockEntity()
                entity.faceUrl = it.data
                entity.permissionId = permissionId
                entity.lockId = lockId
                val json = Gson().toJson(entity)
                val body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    json
                )
                mApiService.openLock(body).compose(DefaultTransformer())
            }
    }
}
