/*
 * Provides the server calls for setting up a new smart lock: four lookup lists of community,
 * block, unit and room entities, and the addSmartLock upload. Each implemented call returns the
 * ApiService Observable composed with a new DefaultTransformer.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.eldatia.cloudintercom.common.entity.http.BlockEntity;
import com.eldatia.cloudintercom.common.entity.http.CommunityListEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomsEntity;
import com.eldatia.cloudintercom.common.entity.http.UnitEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockSetupContract;

import io.reactivex.Observable;

import java.util.List;

public class LockSetupModel extends BaseModel<ApiService> implements LockSetupContract.ILockSetupModel {
    @Override
    public Observable<Object> uploadSmartLockMsg() {
        return null;
    }

    /**
     * These lookups call the same ApiService methods as LockManageModel's, only with different
     * parameter names.
     */
    @Override
    public Observable<List<RoomsEntity>> getRoomsList(String unitId) {
        return mApiService.getRoomsList(unitId).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<List<UnitEntity>> getUnitList(String buildingId) {
        return mApiService.getUnitList(buildingId).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<List<BlockEntity>> getBlockList(String buildingCommunityId) {
        return mApiService.getBlockList(buildingCommunityId).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<List<CommunityListEntity>> getCommunityPartition(String partitionId) {
        return mApiService.getCommunityPartition(partitionId).compose(new DefaultTransformer<>());
    }

    /**
     * Most of these parameters are Strings, so a call site that swaps two of them still compiles.
     */
    @Override
    public Observable<Object> addSmartLock(String roomNumber, String lockMac, String lockSn, String partitionId, String areaId, int buildingCommunityId, String buildingId, int unitId, int isNb, String roomIds, String userName, String userTel, String password, String validDates, String startTime, String endTime, String authorizeCode) {
        // All seventeen arguments are forwarded positionally. buildingCommunityId, unitId and isNb
        // are ints here, whereas LockManageModel.updateSmartLock takes isNb as a String.
        return mApiService.addSmartLock(roomNumber, lockMac, lockSn, partitionId, areaId, buildingCommunityId, buildingId, unitId, isNb, roomIds, userName, userTel, password, validDates, startTime, endTime, authorizeCode)
                .compose(new DefaultTransformer<>());
    }
}
