/*
 * Declares the contract for the smart lock screen: the model loads the room info list for a
 * community, and the view is typed with that same list so the result can be shown without
 * conversion.
 */
package com.eldatia.locklibrary.mvp.contract

import com.blackflagbin.kcommon.base.IBasePresenter
import com.blackflagbin.kcommon.base.IBaseView
import com.blackflagbin.kcommon.entity.net.Optional
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity

import io.reactivex.Observable

interface SmartLockContract {
    interface ISmartLockView : IBaseView<List<RoomInfoEntity>> {
    }

    interface ISmartLockModel {
        fun getData(communityId: String): Observable<Optional<List<RoomInfoEntity>>>
    }

    interface ISmartLockPresenter : IBasePresenter {
    }
}
