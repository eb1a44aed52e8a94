/*
 * Checks the sign-up data gathered from an ID card scan, reformats the card's validity period and
 * nationality, and sends everything through the model. signup runs its checks in a fixed order and
 * stops at the first failure, showing a tip on the view. If every check passes, it sends the
 * request, ties it to the view's lifecycle and wraps it in a progress observer. On success it
 * shows a tip and opens the access-application screen with the returned user id.
 */
package com.eldatia.locklibrary.mvp.presenter

import com.blackflagbin.kcommon.base.BasePresenter
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.subscribers.ObserverCallBack
import com.blackflagbin.kcommon.http.subscribers.ProgressObserver
import com.blankj.utilcode.util.LogUtils
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.eldatia.locklibrary.common.entity.net.SignUpEntity
import com.eldatia.locklibrary.mvp.contract.SignUpSecondStepContract.ISignUpSecondStepModel
import com.eldatia.locklibrary.mvp.contract.SignUpSecondStepContract.ISignUpSecondStepPresenter
import com.eldatia.locklibrary.mvp.contract.SignUpSecondStepContract.ISignUpSecondStepView
import com.eldatia.locklibrary.mvp.model.SignUpSecondStepModel
import com.eldatia.locklibrary.ui.activity.ApplyAccessStepFirstActivity
import org.jetbrains.anko.bundleOf

class SignUpSecondStepPresenter(iSignUpSecondStepView: ISignUpSecondStepView) : BasePresenter<ISignUpSecondStepModel, ISignUpSecondStepView>(iSignUpSecondStepView), ISignUpSecondStepPresenter {
    override fun initData(dataMap: Map<String, String>?) {
    }
    override fun signup(mobile: String, password: String, userName: String, identityNum: String, faceImage: String, idenfrontImage: String?, idenbackImage: String?, sex: String, birthdate: String, address: String, issuingorgan: String, indate: String, nationality: String, base64: String) {
        // Both ID card images must be present. After this check Kotlin smart-casts the two
        // nullable parameters to non-null, which lets them be passed to the model below.
        if (idenfrontImage == null || idenbackImage == null) {
            mView.showTip("身份证照片不可为空")
            return
        }
        // Each recognised field is compared with the same fixed prompt string. A field that still
        // holds it was not filled by the scan, and the first such field ends the call with an
        // incomplete-info tip.
        if (userName == "请拍摄身份证识别") {
            mView.showTip("信息不完整")
            return
        }
        if(identityNum == "请拍摄身份证识别"){
            mView.showTip("信息不完整")
            return
        }
        if(sex == "请拍摄身份证识别"){
            mView.showTip("信息不完整")
            return
        }
        if (birthdate == "请拍摄身份证识别") {
            mView.showTip("信息不完整")
            return
        }
         if (address == "请拍摄身份证识别") {
            mView.showTip("信息不完整")
            return
        }
         if (issuingorgan == "请拍摄身份证识别") {
            mView.showTip("信息不完整")
            return
        }
         if (indate == "请拍摄身份证识别") {
            mView.showTip("信息不完整")
            return
        }
         if (nationality == "请拍摄身份证识别") {
            mView.showTip("信息不完整")
            return
        }
        // Appends a fixed suffix character to the nationality before it is sent.
        val nation = nationality + "族"
        // indate is read as two dash-separated parts, each eight digits in year, month, day order,
        // or an end part equal to the literal checked below. For example, "20150301-20350301"
        // gives start "20150301" and end "20350301".
        val times = indate.split("-")
        val start = times[0]
        val end = times[1]
        // Takes characters 0-4, 4-6 and 6-8 and joins them with slashes, so "20150301" becomes
        // "2015/03/01".
        val startFormat = start.subSequence(0, 4)
                .toString() + "/" + start.subSequence(4, 6) + "/" + start.subSequence(6, 8)
        val endFormat: String
        // The special end literal is passed through unchanged, because it has no digits to slice.
        when (end) {
            "长期" -> endFormat = "长期"
            else -> endFormat = end.subSequence(0, 4)
                    .toString() + "/" + end.subSequence(4, 6) + "/" + end.subSequence(6, 8)
        }
        // With the example above this is "2015/03/01-2035/03/01", and it is sent in place of the
        // raw indate.
        val validDate = startFormat + "-" + endFormat
        LogUtils.d("valideDate", validDate)
        mModel.signup(
                mobile,
                password,
                userName,
                identityNum,
                faceImage,
                idenfrontImage,
                idenbackImage,
                sex,
                birthdate,
                address,
                issuingorgan,
                validDate,
                nation,
                base64)
                .bindToLifecycle(mLifecycleProvider)
                .subscribeWith(ProgressObserver(mView, object : ObserverCallBack<Optional<SignUpEntity>> {
                    override fun onNext(t: Optional<SignUpEntity>) {
                        mView.showTip("注册成功")
                        // The returned user id is converted to a string and passed under the
                        // "userId" key to the next activity.
                        mView.startActivity(ApplyAccessStepFirstActivity::class.java, bundleOf("userId" to t.data.userId.toString()))
                    }

                    override fun onError(e: Throwable) {
                    }

                }))
    }

    /**
     * The base presenter gets its model from here, and a new instance is created on each call.
     */
    override fun getModel(): ISignUpSecondStepModel = SignUpSecondStepModel()
}
