/*
 * Edits or deletes a registered smart lock and loads the location lists used to choose its place:
 * community partitions, blocks, units and rooms. Each list has its own typed View success
 * callback. Presenter methods return Disposables for cancelling, and the Model returns matching
 * Observables. updateSmartLock takes eleven strings in one fixed order that the Presenter and the
 * Model share.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;
import com.eldatia.cloudintercom.common.entity.http.BlockEntity;
import com.eldatia.cloudintercom.common.entity.http.CommunityListEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomsEntity;
import com.eldatia.cloudintercom.common.entity.http.UnitEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description:锁管理(修改和删除)
 */
public interface LockManageContract {
    interface ILockManageView extends IBaseView<Object> {

        void getBlockListSuc(List<BlockEntity> list);

        void getUnitListSuc(List<UnitEntity> list);

        void getRoomsListSuc(List<RoomsEntity> list);

        void getCommunityPartitionSuc(List<CommunityListEntity> list);

        /**
         * The update and delete success callbacks take no arguments, so the View gets no lock data
         * echoed back.
         */
        void smartLockUpdateSuc();

        void smartLockDeleteSuc();
    }

    interface ILockManagePresenter extends IBasePresenter {

        Disposable getBlockList(String cid);

        Disposable getUnitList(String longitude);

        Disposable getRoomsList(String houseIds);

        Disposable getCommunityPartition(String onlyForChild);

        Disposable smartLockModifyAndSave();

        /**
         * All eleven values, including validType and status, are strings here, but
         * LockSetupContract's addSmartLock takes validType and status as ints, so values moved
         * between the two need converting. Swapping two String arguments still compiles.
         */
        Disposable updateSmartLock(String lockSn, String lockName,String phone,String communityId, String blockId, String unitId, String roomId,  String remark, String extra,String validType,String status);

        Disposable smartLockDelete(String regLockSn);
    }

    interface ILockManageModel {

        Observable<List<BlockEntity>> getBlockList(String cid);

        Observable<List<UnitEntity>> getUnitList(String cid);

        Observable<List<RoomsEntity>> getRoomsList(String cid);

        Observable<List<CommunityListEntity>> getCommunityPartition(String cid);

        /**
         * Takes no arguments, so nothing it saves passes through this interface.
         */
        Observable<Object> smartLockModifyAndSave();

        Observable<Object> smartLockDelete(String cid);

        Observable<Object> updateSmartLock(String lockSn, String lockName, String phone,String communityId, String blockId, String unitId, String roomId,String remark, String extra,String validType,String status);
    }
}
