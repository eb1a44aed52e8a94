/*
 * Validates the first sign-up step and makes two requests through the model: one sends a
 * verification code to a phone number and the other checks that code. Any failed input check shows
 * a tip and stops before a request is made. When the server reports the code as passed, the phone
 * number and a lowercase MD5 hex digest of the password are handed to SignUpSecondStepActivity,
 * and the plain password is not put in the bundle.
 */
package com.eldatia.locklibrary.mvp.presenter

import androidx.core.os.bundleOf
import com.blackflagbin.kcommon.base.BasePresenter
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.subscribers.ObserverCallBack
import com.blackflagbin.kcommon.http.subscribers.ProgressObserver
import com.blankj.utilcode.util.EncryptUtils
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.eldatia.locklibrary.common.entity.net.VerifyCodeEntity
import com.eldatia.locklibrary.mvp.contract.SignUpFirstStepContract
import com.eldatia.locklibrary.mvp.model.SignUpFirstStepModel
import com.eldatia.locklibrary.ui.activity.SignUpSecondStepActivity

/**
 * desc   : 页面Presenter
 */
class SignUpFirstStepPresenter(iSignUpFirstStepView: SignUpFirstStepContract.ISignUpFirstStepView) : BasePresenter<SignUpFirstStepContract.ISignUpFirstStepModel, SignUpFirstStepContract.ISignUpFirstStepView>(iSignUpFirstStepView), SignUpFirstStepContract.ISignUpFirstStepPresenter {
    override fun getModel(): SignUpFirstStepContract.ISignUpFirstStepModel {
        return SignUpFirstStepModel()
    }

    override fun initData(dataMap: Map<String, String>?) {}

    /**
     * Only an empty phone number is rejected before the request.
     */
    override fun sendCode(phone: String) {
        if (phone.isEmpty()) {
            mView.showTip("手机号不能为空")
            return
        }
        mModel.sendCode(phone)
                .bindToLifecycle(mLifecycleProvider)
                .subscribeWith(ProgressObserver(mView, object : ObserverCallBack<Optional<String>> {
                    override fun onNext(t: Optional<String>) {
                        // The countdown starts only once the request emits, not when the send is
                        // first requested.
                        mView.countDownTime()
                        mView.showTip("验证码发送成功")
                    }

                    override fun onError(e: Throwable) {}
                }))
    }

    override fun nextStep(phone: String, pwd: String, code: String) {
        if (phone.isEmpty()) {
            mView.showTip("手机号不能为空")
            return
        }
        // Checks run in the order phone, password, code and stop at the first failure; a
        // five-character password such as 12345 is rejected, while 123456 passes.
        if (pwd.isEmpty() || pwd.length < 6) {
            mView.showTip("密码最少6位")
            return
        }
        if (code.isEmpty()) {
            mView.showTip("验证码不能为空")
            return
        }
        mModel.verifyCode(phone, code)
                .bindToLifecycle(mLifecycleProvider)
                .subscribeWith(ProgressObserver(mView, object : ObserverCallBack<Optional<VerifyCodeEntity>> {
                    override fun onNext(t: Optional<VerifyCodeEntity>) {
                        // Any isPass value other than 1 counts as a failed verification.
                        if (t.data.isPass == 1) {
                            mView.startActivity(SignUpSecondStepActivity::class.java, bundleOf("phone" to phone, "pwd" to EncryptUtils.encryptMD5ToString(pwd).toLowerCase()))
                        } else {
                            mView.showTip("验证错误")
                        }
                    }

                    override fun onError(e: Throwable) {}
                }))
    }
}
