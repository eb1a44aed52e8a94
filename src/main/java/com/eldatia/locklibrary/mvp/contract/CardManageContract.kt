/*
 * Declares the contract for card management: the model loads the card bound to a permission and
 * asks for a card to be made for a lock and resident. The view shows progress while a card is
 * made, and the presenter starts that request.
 */
package com.eldatia.locklibrary.mvp.contract

import com.blackflagbin.kcommon.base.IBasePresenter
import com.blackflagbin.kcommon.base.IBaseView
import com.blackflagbin.kcommon.entity.net.Optional
import com.eldatia.locklibrary.common.entity.net.CardEntity

import io.reactivex.Observable

interface CardManageContract {

    interface ICardManageModel {
        fun getCardPermmision(permissionId: String): Observable<Optional<CardEntity>>

        /**
         * permissionId may be null here and in the presenter, so a card can be requested without
         * one, and the result is a string in an Optional.
         */
        fun makeCard(lockId: String, residentId: String, permissionId: String?): Observable<Optional<String>>
    }

    interface ICardManageView : IBaseView<CardEntity> {

        /**
         * The view can show the progress indicator, close it after a delay, or close it at once.
         */
        fun showMakeCardProgress()

        fun delayDismissMakeCardProgress()

        fun dismissMakeCardProgress()
    }

    interface ICardManagePresenter : IBasePresenter {
        fun makeCard(lockId: String, residentId: String, permissionId: String?)
    }
}
