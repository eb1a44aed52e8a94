/*
 * Declares the contract for the second step of an access application. The model fetches buildings,
 * then apartments, then rooms, each narrowed by the ids chosen at the level above. The view shows
 * each list in a bottom sheet, and the presenter ends the step by passing form fields and images
 * to the model's apply.
 */
package com.eldatia.locklibrary.mvp.contract

import com.blackflagbin.kcommon.base.IBasePresenter
import com.blackflagbin.kcommon.base.IBaseView
import com.blackflagbin.kcommon.entity.net.Optional
import com.eldatia.locklibrary.common.entity.net.AccessApartmentEntity
import com.eldatia.locklibrary.common.entity.net.AccessBuildingEntity
import com.eldatia.locklibrary.common.entity.net.AccessRoomEntity

import io.reactivex.Observable

import java.util.HashMap

interface ApplyAccessStepSecondContract {

    interface IApplyAccessStepSecondModel {
        /**
         * Only the community id is needed at the top level of the address hierarchy.
         */
        fun getBuildingList(communityId: String): Observable<Optional<List<AccessBuildingEntity>>>

        fun getApartmentList(communityId: String, buildingId: String): Observable<Optional<List<AccessApartmentEntity>>>

        /**
         * A room lookup needs all three ids, so a building and an apartment must be chosen before
         * rooms can be listed.
         */
        fun getRoomList(communityId: String, buildingId: String, apartmentId: String): Observable<Optional<List<AccessRoomEntity>>>

        /**
         * Form values go in as string pairs and images as a separate list of strings, and the call
         * emits an Optional with no typed payload.
         */
        fun apply(
            map: Map<String, String>,
            imgList: List<String>
        ): Observable<Optional<Any>>
    }

    interface IApplyAccessStepSecondView : IBaseView<Any> {
        fun showBuildingBottomSheet(list: List<AccessBuildingEntity>)

        fun showApartmentBottomSheet(list: List<AccessApartmentEntity>)

        fun showRoomBottomSheet(list: List<AccessRoomEntity>)
    }

    interface IApplyAccessStepSecondPresenter : IBasePresenter {
        fun getBuildingList(communityId: String)

        fun getApartmentList(communityId: String, buildingId: String)

        fun getRoomList(communityId: String, buildingId: String, apartmentId: String)

        /**
         * A HashMap is a Map, so the presenter can pass this argument straight to the model's
         * apply.
         */
        fun nextStep(map: HashMap<String, String>, imgList: List<String>)
    }
}
