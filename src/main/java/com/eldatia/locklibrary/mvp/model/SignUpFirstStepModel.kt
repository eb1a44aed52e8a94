/*
 * Backs the first sign-up step: it requests a verification code for a phone number and checks a
 * phone/code pair with the server. sendCode chains two API calls, so the code is requested only
 * after the registration check returns.
 */
package com.eldatia.locklibrary.mvp.model

import com.blackflagbin.kcommon.base.BaseModel
import com.blackflagbin.kcommon.entity.net.ApiException
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.transformer.DefaultTransformer
import com.eldatia.locklibrary.common.entity.net.VerifyCodeEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.mvp.contract.SignUpFirstStepContract
import io.reactivex.Observable

/**
 *
 * @Description:描述:注册第一步Model
 */
class SignUpFirstStepModel : BaseModel<ApiService, CacheService>(), SignUpFirstStepContract.ISignUpFirstStepModel {

    override fun sendCode(phone: String): Observable<Optional<String>> {
        return mApiService.verifyIsRegistered(phone).compose(DefaultTransformer()).flatMap {
            // An isRegistered value of 1 means the number is taken. Throwing inside flatMap ends
            // the stream with ApiException code -100 and skips sendVerifyCode.
            if (it.data.isRegistered == 1) {
                throw ApiException(-100, "此手机号已注册，请勿重复注册")
            }
            mApiService.sendVerifyCode(phone).compose(DefaultTransformer())
        }
    }

    /**
     * A single call with no registration check; the result carries a VerifyCodeEntity.
     */
    override fun verifyCode(phone: String, code: String): Observable<Optional<VerifyCodeEntity>> {
        return mApiService.verifyPhoneAndCode(phone, code).compose(DefaultTransformer())
    }
}
