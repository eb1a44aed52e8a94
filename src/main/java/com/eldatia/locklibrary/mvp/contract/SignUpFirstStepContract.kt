/*
 * Declares the contract for the first sign-up step: the model sends a code to a phone and checks a
 * phone and code pair. The presenter sends the code and advances the step, and the view runs a
 * countdown.
 */
package com.eldatia.locklibrary.mvp.contract

import com.blackflagbin.kcommon.base.IBasePresenter
import com.blackflagbin.kcommon.base.IBaseView
import com.blackflagbin.kcommon.entity.net.Optional
import com.eldatia.locklibrary.common.entity.net.VerifyCodeEntity

import io.reactivex.Observable

interface SignUpFirstStepContract {

    interface ISignUpFirstStepModel {
        fun sendCode(phone: String): Observable<Optional<String>>

        fun verifyCode(phone: String, code: String): Observable<Optional<VerifyCodeEntity>>
    }

    interface ISignUpFirstStepView : IBaseView<Any> {
        /**
         * The view runs a countdown, so it can time when a code may be sent again.
         */
        fun countDownTime()
    }

    interface ISignUpFirstStepPresenter : IBasePresenter {

        fun sendCode(phone: String)

        /**
         * The model's verifyCode takes only the phone and code, so pwd is not part of the check
         * and is only held for the next step.
         */
        fun nextStep(phone: String, pwd: String, code: String)
    }
}
