/*
 * Registers a user in three dependent stages: face detection on the uploaded face image file, then
 * a JSON face-verification request carrying the user name, ID number and base64 face, then three
 * parallel image uploads whose returned strings go into the sign-up request. The Observable
 * returned by signup runs these stages in that order. A failed check becomes an ApiException, so
 * later stages never start. The face value from the verification response is stored in the face
 * property and read when the final sign-up body is built.
 */
package com.eldatia.locklibrary.mvp.model

import com.blackflagbin.kcommon.base.BaseModel
import com.blackflagbin.kcommon.entity.net.ApiException
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.transformer.DefaultTransformer
import com.google.gson.Gson
import com.eldatia.locklibrary.common.entity.net.FaceDetectEntity
import com.eldatia.locklibrary.common.entity.net.PostFaceEntity
import com.eldatia.locklibrary.common.entity.net.PostSignUpEntity
import com.eldatia.locklibrary.common.entity.net.SignUpEntity
import com.eldatia.locklibrary.common.entity.net.VerifyCodeEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.SignUpSecondStepContract
import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

class SignUpSecondStepModel : BaseModel<ApiService, CacheService>(), SignUpSecondStepContract.ISignUpSecondStepModel {
    /**
     * Starts empty and is overwritten on each successful face verification inside signup, then
     * read when that call's sign-up entity is filled.
     */
    var face: String = ""

    /**
     * faceImage, idenfrontImage and idenbackImage are file paths sent as multipart bodies, while
     * base64 is the encoded face used only in the verification JSON. The result is the sign-up
     * response, or an error from the first stage that fails.
     */
    override fun signup(mobile: String, password: String, userName: String, identityNum: String, faceImage: String, idenfrontImage: String, idenbackImage: String, sex: String, birthdate: String, address: String, issuingorgan: String, indate: String, nationality: String, base64: String): Observable<Optional<SignUpEntity>> {
        val mApiService = (this.mApiService as ApiService)
        // The same face image file is wrapped twice, here for detection and again as body2 for
        // upload, so each request has its own body.
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(faceImage))
        //人脸识别
        val observable: Observable<Optional<FaceDetectEntity>> = mApiService.faceDetect(body).compose(DefaultTransformer())
        // These three fields, serialized by Gson below, form the verification request; the face
        // sent here is the base64 argument, not the image file.
        val postFaceEntity = PostFaceEntity()
        postFaceEntity.userName = userName
        postFaceEntity.identityNum = identityNum
        postFaceEntity.face = base64
        //人脸验证
        val gson = Gson()
        val requestVerifyBody = gson.toJson(postFaceEntity)
        val mApiService1 = (this.mApiService as ApiService)
        val bodyVerify = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestVerifyBody)
        val observableFaceVerify: Observable<Optional<VerifyCodeEntity>> = mApiService1.verifyFace(bodyVerify).compose(DefaultTransformer())

        val mApiService2 = (this.mApiService as ApiService)
        val body2 = RequestBody.create(MediaType.parse("multipart/form-data"), File(faceImage))
        val observableFaceImage: Observable<Optional<String>> = mApiService2.uploadImage(body2).compose(DefaultTransformer())
        //上传身份证正面
        val mApiService3 = (this.mApiService as ApiService)
        val body3 = RequestBody.create(MediaType.parse("multipart/form-data"), File(idenfrontImage))
        val observableIdenfrontImage: Observable<Optional<String>> = mApiService3.uploadImage(body3).compose(DefaultTransformer())
        //上传身份证反面
        val mApiService4 = (this.mApiService as ApiService)
        val body4 = RequestBody.create(MediaType.parse("multipart/form-data"), File(idenbackImage))
        val observableIdenbackImage: Observable<Optional<String>> = mApiService4.uploadImage(body4).compose(DefaultTransformer())
        // The order of this list fixes the index order of the zipped array: 0 is the face image, 1
        // the ID front, 2 the ID back. The sign-up entity reads those indices, so reordering here
        // swaps the images.
        val source: MutableList<Observable<*>> = ArrayList()
        source.add(observableFaceImage)
        source.add(observableIdenfrontImage)
        source.add(observableIdenbackImage)
        val observableSignUp: Observable<Optional<SignUpEntity>> = Observable.zip(source, Function<Array<Any?>, ArrayList<String>> {
            val imageList: ArrayList<String> = ArrayList()
            for (value in it) {
                value as Optional<String>
                imageList.add(value.data)
            }
            imageList
        }).flatMap { imageArray: ArrayList<String> ->
            val postSignUpEntity = PostSignUpEntity()
            postSignUpEntity.mobile = mobile
            postSignUpEntity.password = password
            postSignUpEntity.userName = userName
            postSignUpEntity.identityNum = identityNum
            //上传头像
            postSignUpEntity.faceImage = imageArray[0]
            //上传身份证正面
            postSignUpEntity.idenfrontImage = imageArray[1]
            //上传身份证反面
            postSignUpEntity.idenbackImage = imageArray[2]

            postSignUpEntity.sex = sex
            postSignUpEntity.birthdate = birthdate
            postSignUpEntity.address = address
            postSignUpEntity.issuingorgan = issuingorgan
            postSignUpEntity.indate = indate
            postSignUpEntity.nationality = nationality
            postSignUpEntity.face = nationality
            val gson = Gson()
            val requestBody = gson.toJson(postSignUpEntity)
            val mApiService = (this.mApiService as ApiService)
            val body5 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody)
            mApiService.signup(body5).compose(DefaultTransformer())
        }
        val signUpEntity: Observable<Optional<SignUpEntity>> = observableFaceVerify.flatMap {
            if (it.data.isPass == 0) {
                throw ApiException(-101, "人脸验证失败")
            }
            observableSignUp
        }
        // Detection comes first. An isPass of 0 aborts with code -101 and the server's reason;
        // RxJava delivers the thrown exception as onError instead of continuing to verification.
        return observable.flatMap {
            if (it.data.isPass == 0) {
                throw ApiException(-101, it.data.reason)
            }
            observableFaceVerify
        }.flatMap {
            // Second gate: a verification isPass of 0 stops the chain with a fixed message, so no
            // image is uploaded for a rejected face.
            if (it.data.isPass == 0) {
                throw ApiException(-101, "人脸验证失败")
            }
            // Saved before the zip is built so the inner flatMap fills the entity with the face
            // verified in this same call.
            face = it.data.face
            // Zip waits for one result from each of the three uploads before combining them; if
            // any upload errors, the whole chain errors and signup is never called. For example,
            // uploads returning a, b and c become [a, b, c].
            Observable.zip(source, Function<Array<Any?>, ArrayList<String>> {
                val imageList: ArrayList<String> = ArrayList()
                for (value in it) {
                    value as Optional<String>
                    // Each element is an Optional<String> from uploadImage, and its data string is
                    // what the sign-up request stores for that image.
                    imageList.add(value.data)
                }
                imageList
            }).flatMap { imageArray: ArrayList<String> ->
                val postSignUpEntity = PostSignUpEntity()
                postSignUpEntity.mobile = mobile
                postSignUpEntity.password = password
                postSignUpEntity.userName = userName
                postSignUpEntity.identityNum = identityNum
                //上传头像
                postSignUpEntity.faceImage = imageArray[0]
                //上传身份证正面
                postSignUpEntity.idenfrontImage = imageArray[1]
                //上传身份证反面
                postSignUpEntity.idenbackImage = imageArray[2]

                postSignUpEntity.sex = sex
                postSignUpEntity.birthdate = birthdate
                postSignUpEntity.address = address
                postSignUpEntity.issuingorgan = issuingorgan
                postSignUpEntity.indate = indate
                postSignUpEntity.nationality = nationality
                // Uses the face returned by verification, not the base64 argument passed in.
                postSignUpEntity.face = face
                val gson = Gson()
                val requestBody = gson.toJson(postSignUpEntity)
                val mApiService = (this.mApiService as ApiService)
                val body5 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody)
                // This is the last request in the chain; its Optional<SignUpEntity> is what the
                // caller of signup receives.
                mApiService.signup(body5).compose(DefaultTransformer())
            }
        }
    }

}
