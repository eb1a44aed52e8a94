/*
 * Declares the contract for the second sign-up step: the presenter collects the account, identity
 * and face data and hands it to the model's signup, which emits a sign-up entity. The view adds
 * nothing to its base.
 */
package com.eldatia.locklibrary.mvp.contract

import com.blackflagbin.kcommon.base.IBasePresenter
import com.blackflagbin.kcommon.base.IBaseView
import com.blackflagbin.kcommon.entity.net.Optional
import com.eldatia.locklibrary.common.entity.net.SignUpEntity

import io.reactivex.Observable

interface SignUpSecondStepContract {

    interface ISignUpSecondStepModel {

        /**
         * All fourteen values are non-null strings, with images and the base64 field passed as
         * text rather than files.
         */
        fun signup(mobile: String, password: String, userName: String, identityNum: String,
                   faceImage: String, idenfrontImage: String, idenbackImage: String, sex: String,
                   birthdate: String, address: String, issuingorgan: String, indate: String,
                   nationality: String, base64: String): Observable<Optional<SignUpEntity>>
    }

    interface ISignUpSecondStepView : IBaseView<Any> {
    }

    interface ISignUpSecondStepPresenter : IBasePresenter {

        /**
         * The front and back identity images may be null here but not in the model's signup, so an
         * implementation must supply a non-null string for each one before calling the model.
         */
        fun signup(mobile: String, password: String, userName: String, identityNum: String,
                   faceImage: String, idenfrontImage: String?, idenbackImage: String?, sex: String,
                   birthdate: String, address: String, issuingorgan: String, indate: String,
                   nationality: String, base64: String)
    }
}
