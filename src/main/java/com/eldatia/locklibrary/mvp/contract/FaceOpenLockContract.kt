/*
 * Declares the contract for opening a lock with a face image: the presenter passes the image file,
 * permission id and lock id to the model, then reports the outcome through the view's success or
 * failure dialog.
 */
package com.eldatia.locklibrary.mvp.contract

import com.blackflagbin.kcommon.base.IBasePresenter
import com.blackflagbin.kcommon.base.IBaseView
import com.blackflagbin.kcommon.entity.net.Optional

import io.reactivex.Observable

import java.io.File

interface FaceOpenLockContract {
    interface IFaceOpenLockModel {
        fun openLock(faceFile: File, permissionId: String, lockId: String): Observable<Optional<String>>
    }

    interface IFaceOpenLockView : IBaseView<Any> {
        fun showSuccessDialog()

        /**
         * The failure dialog takes a message text, while the success dialog takes none.
         */
        fun showFailureDialog(msg: String)
    }

    interface IFaceOpenLockPresenter : IBasePresenter {
        fun openLock(faceFile: File, permissionId: String, lockId: String)
    }
}
