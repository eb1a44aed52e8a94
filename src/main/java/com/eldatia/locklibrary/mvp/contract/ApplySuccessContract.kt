/*
 * Declares the model, view and presenter roles for the apply-success screen, with no members
 * beyond the base interfaces.
 */
package com.eldatia.locklibrary.mvp.contract

import com.blackflagbin.kcommon.base.IBasePresenter
import com.blackflagbin.kcommon.base.IBaseView

interface ApplySuccessContract {
    interface IApplySuccessModel

    interface IApplySuccessView : IBaseView<Any> {
    }

    interface IApplySuccessPresenter : IBasePresenter {
    }
}
