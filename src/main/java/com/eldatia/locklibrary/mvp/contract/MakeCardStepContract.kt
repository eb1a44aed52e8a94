/*
 * Declares the model, view and presenter roles for the make-card step screen, with no members
 * beyond the base interfaces.
 */
package com.eldatia.locklibrary.mvp.contract

import com.blackflagbin.kcommon.base.IBasePresenter
import com.blackflagbin.kcommon.base.IBaseView

interface MakeCardStepContract {
    interface IMakeCardStepModel

    interface IMakeCardStepView : IBaseView<Any> {
    }

    interface IMakeCardStepPresenter : IBasePresenter {
    }
}
