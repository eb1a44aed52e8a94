/*
 * Runs the second application step, where the user picks building, unit and room through chained
 * lookups and then submits the form with images. Each lookup needs its parent id, so the calls
 * must follow the order building, apartment, room. nextStep checks the fields in a fixed order and
 * shows a tip for the first failing check only, and only a fully valid form reaches the model.
 * Every request runs under a ProgressObserver bound to the lifecycle provider.
 */
package com.eldatia.locklibrary.mvp.presenter

import com.blackflagbin.kcommon.base.BasePresenter
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.subscribers.ObserverCallBack
import com.blackflagbin.kcommon.http.subscribers.ProgressObserver
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.eldatia.locklibrary.common.entity.net.AccessApartmentEntity
import com.eldatia.locklibrary.common.entity.net.AccessBuildingEntity
import com.eldatia.locklibrary.common.entity.net.AccessRoomEntity
import com.eldatia.locklibrary.mvp.contract.ApplyAccessStepSecondContract
import com.eldatia.locklibrary.mvp.model.ApplyAccessStepSecondModel
import com.eldatia.locklibrary.ui.activity.ApplySuccessActivity

class ApplyAccessStepSecondPresenter(iApplyAccessStepSecondView: ApplyAccessStepSecondContract.IApplyAccessStepSecondView) :
    BasePresenter<ApplyAccessStepSecondContract.IApplyAccessStepSecondModel, ApplyAccessStepSecondContract.IApplyAccessStepSecondView>(iApplyAccessStepSecondView),
    ApplyAccessStepSecondContract.IApplyAccessStepSecondPresenter {

    override fun getModel(): ApplyAccessStepSecondContract.IApplyAccessStepSecondModel {
        return ApplyAccessStepSecondModel()
    }

    /**
     * Nothing is loaded up front, because the lists are fetched on demand by the lookup methods
     * below.
     */
    override fun initData(dataMap: Map<String, String>?) {

    }

    /**
     * Every key checked here must be present in the map, or its `!!` throws instead of showing a
     * tip.
     */
    override fun nextStep(map: HashMap<String, String>, imgList: List<String>) {
        if (map["blockId"]!!.isEmpty()) {
            mView.showTip("楼幢为空")
            return
        }
        if (map["unitId"]!!.isEmpty()) {
            mView.showTip("单元为空")
            return
        }
        if (map["roomNoId"]!!.isEmpty()) {
            mView.showTip("房间为空")
            return
        }
        if (map["residenceType"]!!.isEmpty()) {
            mView.showTip("居住类型为空")
            return
        }
        if (map["relationship"]!!.isEmpty()) {
            mView.showTip("与房主关系为空")
            return
        }
        // The room type is mandatory only when the relationship is exactly "房主". For any other
        // relationship, a placeholder room type still passes.
        if (map["relationship"]!! == "房主" && map["roomType"]!!.contains("请选择")){
            mView.showTip("房屋性质为空")
            return
        }
        // At least one image path is required; the list contents are not inspected.
        if (imgList.isEmpty()){
            mView.showTip("居住资质为空")
            return
        }

        // This mutates the caller's map. For example, a relationship other than "房主" with roomType
        // "请选择房屋性质" passes validation and is submitted with roomType "-1".
        if (map["roomType"]!!.contains("请选择")) map["roomType"] = "-1"
        mModel.apply(map, imgList).bindToLifecycle(mLifecycleProvider).subscribeWith(ProgressObserver(mView, object :
                ObserverCallBack<Optional<Any>> {
            override fun onNext(t: Optional<Any>) {
                // A successful submission navigates straight to ApplySuccessActivity; the response
                // payload is not read.
                mView.startActivity(ApplySuccessActivity::class.java)
            }
            override fun onError(e: Throwable) {
            }
        }))
    }

    override fun getBuildingList(communityId: String) {
        mModel.getBuildingList(communityId).bindToLifecycle(mLifecycleProvider).subscribeWith(ProgressObserver(mView, object :ObserverCallBack<Optional<List<AccessBuildingEntity>>>{
            override fun onError(e: Throwable) {
            }

            override fun onNext(t: Optional<List<AccessBuildingEntity>>) {
                // The fetched buildings are handed to the view as a bottom sheet.
                mView.showBuildingBottomSheet(t.data)
            }

        }))
    }

    override fun getApartmentList(communityId: String, buildingId: String) {
        // An empty building id stops the request with a tip, so a unit list is never fetched
        // without a building.
        if (buildingId.isEmpty()){
            mView.showTip("请先选择楼幢")
            return
        }
        mModel.getApartmentList(communityId,buildingId).bindToLifecycle(mLifecycleProvider).subscribeWith(ProgressObserver(mView, object :ObserverCallBack<Optional<List<AccessApartmentEntity>>>{
            override fun onError(e: Throwable) {
            }

            override fun onNext(t: Optional<List<AccessApartmentEntity>>) {
                mView.showApartmentBottomSheet(t.data)
            }

        }))
    }

    override fun getRoomList(communityId: String, buildingId: String, apartmentId: String) {
        // Only the apartment id is checked here. The building id is passed through unchecked and
        // relies on the earlier lookup having been made.
        if (apartmentId.isEmpty()) {
            mView.showTip("请先选择单元")
            return
        }
        mModel.getRoomList(communityId,buildingId, apartmentId).bindToLifecycle(mLifecycleProvider).subscribeWith(ProgressObserver(mView, object :ObserverCallBack<Optional<List<AccessRoomEntity>>>{
            override fun onError(e: Throwable) {
            }

            override fun onNext(t: Optional<List<AccessRoomEntity>>) {
                mView.showRoomBottomSheet(t.data)
            }

        }))
    }

}
