/*
 * Backs the second apply-access step, where the lookups narrow a community down to buildings,
 * apartments and rooms. Each lookup is one API call keyed by its nearest parent id and composed
 * with DefaultTransformer. apply zips one image upload per path and joins the returned urls into
 * one string. It stores that string in the form map and only then posts the map as JSON.
 */
package com.eldatia.locklibrary.mvp.model

import com.blackflagbin.kcommon.base.BaseModel
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.transformer.DefaultTransformer
import com.google.gson.Gson
import com.eldatia.locklibrary.common.entity.net.AccessApartmentEntity
import com.eldatia.locklibrary.common.entity.net.AccessBuildingEntity
import com.eldatia.locklibrary.common.entity.net.AccessRoomEntity
import com.eldatia.locklibrary.common.entity.net.PostApplyAccessEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.ApplyAccessStepSecondContract
import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

class ApplyAccessStepSecondModel : BaseModel<ApiService, CacheService>(), ApplyAccessStepSecondContract.IApplyAccessStepSecondModel {
    override fun getBuildingList(communityId: String): Observable<Optional<List<AccessBuildingEntity>>> =
        mApiService.getAccessBuildingList(communityId).compose(DefaultTransformer())

    override fun getApartmentList(communityId: String, buildingId: String): Observable<Optional<List<AccessApartmentEntity>>> =
        mApiService.getAccessApartmentList(buildingId).compose(DefaultTransformer())

    override fun getRoomList(
        communityId: String,
        buildingId: String,
        apartmentId: String
    ): Observable<Optional<List<AccessRoomEntity>>> =
        mApiService.getAccessRoomList(apartmentId).compose(DefaultTransformer())

    override fun apply(map: Map<String, String>, imgList: List<String>): Observable<Optional<Any>> {
        // Holds one upload Observable per image path, in the same order as imgList, so the joined
        // urls keep that order.
        val uploadImglist = mutableListOf<Observable<Optional<String>>>()
        imgList.forEach { it ->
            val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(it));
            uploadImglist += mApiService.uploadImage(body).compose(DefaultTransformer())
        }
        // Join the uploaded image urls with ';'
        return Observable.zip(uploadImglist, Function<Array<Any>, String> {
            var strBuilder = ""
            // Every url except the last gets a trailing ';', so three uploads returning a, b and c
            // give a;b;c, and a single upload gives just its url. A null data becomes the text
            // null in the string.
            it.forEachIndexed { index, any ->
                val temp = ((any as Optional<*>).data as String?)
                if (index != it.size - 1) {
                    strBuilder += "${temp};"
                } else {
                    strBuilder += "${temp}"
                }

            }
            strBuilder
        }).flatMap {
            (map as HashMap)["residenceQualification"] = it
            // Each key read here must be in the map, including remark. A missing key makes the !!
            // throw inside flatMap, which ends the stream with an error instead of sending the
            // request.
            val entity = PostApplyAccessEntity()
            entity.communityId = map["communityId"]!!
            entity.blockId = map["blockId"]!!
            entity.unitId = map["unitId"]!!
            entity.residenceType = map["residenceType"]!!
            entity.relationship = map["relationship"]!!
            entity.roomType = map["roomType"]!!
            entity.residenceQualification = map["residenceQualification"]!!
            entity.remark = map["remark"]!!
            entity.userId = map["userId"]!!
            entity.roomNoId = map["roomNoId"]!!
            entity.roomAddress = map["roomAddress"]!!
            // The body is the JSON of the whole map, so every entry the caller supplied is posted.
            val result = Gson().toJson(map)
            val body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                result
            )
            mApiService.applyAccess(body).compose(DefaultTransformer())
        }
    }
}
