/*
 * Registers a new smart lock and supplies the location lists it needs: community partitions,
 * blocks, units and rooms. Each list is fetched through a Model Observable and has a matching
 * typed View success callback. Presenter methods return Disposables for cancelling. addSmartLock
 * takes seventeen values in one fixed order shared by the Presenter and the Model, and
 * addSmartLockSuc carries no data back.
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

public interface LockSetupContract {
    interface ILockSetupView extends IBaseView<Object> {

        void getCommunityPartitionSuc(List<CommunityListEntity> list);

        void getBlockListSuc(List<BlockEntity> list);

        void getUnitListSuc(List<UnitEntity> list);

        void getRoomsListSuc(List<RoomsEntity> list);

        void addSmartLockSuc();
    }

    interface ILockSetupPresenter extends IBasePresenter {

        Disposable getCommunityPartition(String cid);

        Disposable getBlockList(String longitude);

        Disposable getUnitList(String cid);

        Disposable getRoomsList(String cid);

        /**
         * This Presenter method is spelled upLoadSmartLockMsg, while the Model method is
         * uploadSmartLockMsg. Neither takes arguments, so whatever is uploaded does not pass
         * through these signatures.
         */
        Disposable upLoadSmartLockMsg();

        /**
         * validType, status and remoteOpen are ints, while bindTime, expireTime and
         * lastOpenLockTime go in as strings rather than numeric timestamps. The Model's
         * addSmartLock keeps this exact order. Swapping two neighbouring String arguments, such as
         * contactsName and contactsPhone, still compiles but puts values in the wrong fields.
         */
        Disposable addSmartLock(String cid, String blockId, String unitId,
                                String houseId, String name, int validType, String regLockSn,
                                int status, int remoteOpen, String peopleNum,
                                String bindTime, String expireTime, String contactsName,
                                String contactsPhone, String remark, String lastOpenLockTime,
                                String extra);
    }

    interface ILockSetupModel {
        Observable<List<CommunityListEntity>> getCommunityPartition(String cid);

        Observable<List<BlockEntity>> getBlockList(String cid);

        Observable<List<UnitEntity>> getUnitList(String cid);

        Observable<List<RoomsEntity>> getRoomsList(String cid);

        Observable<Object> uploadSmartLockMsg();

        Observable<Object> addSmartLock(String cid, String blockId, String unitId, String houseId,
                                        String name,
                                        int validType, String regLockSn, int status,
                                        int remoteOpen, String peopleNum,
                                        String bindTime, String expireTime, String contactsName,
                                        String contactsPhone, String remark,
                                        String lastOpenLockTime, String extra);
    }

}
