/*
 * Declares the lock server's Retrofit endpoints, each returning an RxJava Observable of
 * HttpResultEntity that wraps the reply payload. Data reaches the server through path segments and
 * queries on GETs, through form fields, with FieldMap for optional record filters, and through
 * JSON RequestBody objects that callers build. Photos go as multipart parts whose part name also
 * puts a filename into the Content-Disposition header. The access lists step downward, each taking
 * the id of the level above. Placeholders are bound by name, so getAccessCommunityList's first
 * argument fills {limit} although {pageNo} comes first in the path.
 */
package com.eldatia.locklibrary.common.http

import com.eldatia.locklibrary.common.entity.net.AccessApartmentEntity
import com.eldatia.locklibrary.common.entity.net.AccessBuildingEntity
import com.eldatia.locklibrary.common.entity.net.AccessRoomEntity
import com.eldatia.locklibrary.common.entity.net.CardEntity
import com.eldatia.locklibrary.common.entity.net.FaceDetectEntity
import com.eldatia.locklibrary.common.entity.net.HttpResultEntity
import com.eldatia.locklibrary.common.entity.net.PageAccessCommunityEntity
import com.eldatia.locklibrary.common.entity.net.PageOpenLockRecordEntity
import com.eldatia.locklibrary.common.entity.net.RegisterEntity
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity
import com.eldatia.locklibrary.common.entity.net.SignUpEntity
import com.eldatia.locklibrary.common.entity.net.VerifyCodeEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The lock server's API. Paths have no leading slash, so they resolve under the base URL's path
 * (LockLibrary's BASE_URL).
 */
interface ApiService {
    /**
     * An interface can hold a const only in its companion object; from there it is reachable as
     * ApiService.EXTRA_URL.
     */
    companion object {
        const val EXTRA_URL = "api/"
    }

    /**
     * 门锁首页：用户在小区内的房间及门锁
     */
    @GET(EXTRA_URL + "lock/room/list/{communityId}")
    fun getMainDataList(@Path("communityId") communityId: String): Observable<HttpResultEntity<List<RoomInfoEntity>>>

    /**
     * 可申请门禁的小区（按省市分页）
     */
    @GET(EXTRA_URL + "access/community/list/{pageNo}/{limit}")
    fun getAccessCommunityList(@Path("limit") pageSize: Int, @Path("pageNo") pageNo: Int,
                               @Query("province") province: String, @Query("city") city: String): Observable<HttpResultEntity<PageAccessCommunityEntity>>

    /**
     * 小区的楼幢
     */
    @GET(EXTRA_URL + "access/block/list/{communityId}")
    fun getAccessBuildingList(@Path("communityId") communityId: String): Observable<HttpResultEntity<List<AccessBuildingEntity>>>

    /**
     * 楼幢的单元
     */
    @GET(EXTRA_URL + "access/unit/list/{blockId}")
    fun getAccessApartmentList(@Path("blockId") buildingId: String): Observable<HttpResultEntity<List<AccessApartmentEntity>>>

    /**
     * 单元的房间
     */
    @GET(EXTRA_URL + "access/room/list/{unitId}")
    fun getAccessRoomList(@Path("unitId") apartmentId: String): Observable<HttpResultEntity<List<AccessRoomEntity>>>

    /**
     * 上传图片，返回图片地址
     */
    @Multipart
    @POST(EXTRA_URL + "oss/picture/upload")
    fun uploadImage(@Part("picture\"; filename=\"picture.jpg") file: RequestBody): Observable<HttpResultEntity<String>>

    /**
     * 提交门禁申请（JSON）
     */
    @POST(EXTRA_URL + "access/apply")
    fun applyAccess(@Body body: RequestBody): Observable<HttpResultEntity<Any>>

    /**
     * 门禁权限的卡片
     */
    @GET(EXTRA_URL + "lock/card/{permissionId}")
    fun getCardPermission(@Path("permissionId") permissionId: String): Observable<HttpResultEntity<CardEntity>>

    /**
     * 在线制卡 / 换卡（JSON）
     */
    @POST(EXTRA_URL + "lock/card/make")
    fun makeCard(@Body body: RequestBody): Observable<HttpResultEntity<String>>

    /**
     * 刷脸开锁（JSON）
     */
    @POST(EXTRA_URL + "lock/open")
    fun openLock(@Body body: RequestBody): Observable<HttpResultEntity<String>>

    /**
     * 重置开锁密码，新密码以短信发送（JSON）
     */
    @POST(EXTRA_URL + "lock/password/reset")
    fun updatePwd(@Body body: RequestBody): Observable<HttpResultEntity<String>>

    /**
     * 开门记录（分页，表单）；map 可含 startTime、endTime、lockId、entranceType
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "lock/record/query")
    fun getOpenLockRecordList(@FieldMap map: Map<String, String>, @Field("pageNo") pageNo: Int,
                              @Field("limit") pageSize: Int): Observable<HttpResultEntity<PageOpenLockRecordEntity>>

    /**
     * 手机号是否已注册
     */
    @GET(EXTRA_URL + "account/registered/{mobile}")
    fun verifyIsRegistered(@Path("mobile") phone: String): Observable<HttpResultEntity<RegisterEntity>>

    /**
     * 发送注册验证码
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "captcha/register_code")
    fun sendVerifyCode(@Field("mobile") phone: String): Observable<HttpResultEntity<String>>

    /**
     * 校验手机号与验证码
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "captcha/verify")
    fun verifyPhoneAndCode(@Field("mobile") phone: String, @Field("code") code: String): Observable<HttpResultEntity<VerifyCodeEntity>>

    /**
     * 人脸照片检测
     */
    @Multipart
    @POST(EXTRA_URL + "face/detect")
    fun faceDetect(@Part("picture\"; filename=\"face.jpg") file: RequestBody): Observable<HttpResultEntity<FaceDetectEntity>>

    /**
     * 人脸与身份证比对（JSON）
     */
    @POST(EXTRA_URL + "face/verify")
    fun verifyFace(@Body body: RequestBody): Observable<HttpResultEntity<VerifyCodeEntity>>

    /**
     * 注册住户（JSON）
     */
    @POST(EXTRA_URL + "account/signup")
    fun signup(@Body body: RequestBody): Observable<HttpResultEntity<SignUpEntity>>
}
