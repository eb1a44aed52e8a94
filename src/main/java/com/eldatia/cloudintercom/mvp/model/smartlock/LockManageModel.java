/*
 * Wraps the lock-management calls of ApiService: deleting and updating a smart lock, plus lookup
 * lists of community, block, unit and room entities used to place it. Each implemented call
 * returns the ApiService Observable composed with a new DefaultTransformer.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.eldatia.cloudintercom.common.entity.http.BlockEntity;
import com.eldatia.cloudintercom.common.entity.http.CommunityListEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomsEntity;
import com.eldatia.cloudintercom.common.entity.http.UnitEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockManageContract;

import io.reactivex.Observable;

import java.util.List;

public class LockManageModel extends BaseModel<ApiService> implements LockManageContract.ILockManageModel {
    @Override
    public Observable<Object> smartLockModifyAndSave() {
        return null;
    }

    @Override
    public Observable<Object> smartLockDelete(String deviceId) {
        return mApiService.deleteSmartLock(deviceId).compose(new DefaultTransformer<>());
    }

    /**
     * The four lookups each take a single id string and return a list of one entity type.
     */
    @Override
    public Observable<List<RoomsEntity>> getRoomsList(String unitId) {
        return mApiService.getRoomsList(unitId).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<List<UnitEntity>> getUnitList(String blockId) {
        return mApiService.getUnitList(blockId).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<List<BlockEntity>> getBlockList(String communityId) {
        return mApiService.getBlockList(communityId).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<List<CommunityListEntity>> getCommunityPartition(String areaId) {
        return mApiService.getCommunityPartition(areaId).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Object> updateSmartLock(String lockId, String roomNumber, String roomId, String floor, String unit,String buildingId, String communityId, String lockSn, String lockMac, String isNb, String authorizeCode) {
        // All eleven arguments are passed positionally in the declared order. Since every one is a
        // String, a call site that swaps two of them still compiles.
        return mApiService.updateSmartLock(lockId, roomNumber, roomId, floor, unit, buildingId, communityId, lockSn, lockMac, isNb, authorizeCode)
                .compose(new DefaultTransformer<>());
    }
}
