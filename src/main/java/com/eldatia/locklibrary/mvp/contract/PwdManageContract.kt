/*
 * Declares the contract for changing a password: the presenter passes a permission id to the
 * model, and the view shows a success dialog when the change is done.
 */
package com.eldatia.locklibrary.mvp.contract

import com.blackflagbin.kcommon.base.IBasePresenter
import com.blackflagbin.kcommon.base.IBaseView
import com.blackflagbin.kcommon.entity.net.Optional

import io.reactivex.Observable

interface PwdManageContract {

    interface IPwdManageModel {
        fun changePwd(permissonId: String): Observable<Optional<String>>
    }

    interface IPwdManageView : IBaseView<Any> {

        fun showSuccessDialog()
    }

    interface IPwdManagePresenter : IBasePresenter {
        fun changePwd(permissonId: String)
    }
}
