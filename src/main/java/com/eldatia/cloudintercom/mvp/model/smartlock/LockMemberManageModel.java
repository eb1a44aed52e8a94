/*
 * Fetches the LockUserEntity list for a unit id from ApiService.getLockList as an Observable.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.eldatia.cloudintercom.common.entity.http.LockUserEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockMemberManageContract;

import io.reactivex.Observable;

import java.util.List;

public class LockMemberManageModel extends BaseModel<ApiService> implements LockMemberManageContract.ILockMemberManageModel {

    @Override
    public Observable<List<LockUserEntity>>getLockList(int unitId){
        // DefaultTransformer gets its type argument explicitly here, where sibling models use the
        // diamond; the resulting type is the same.
        return   mApiService.getLockList(unitId).compose(new DefaultTransformer<List<LockUserEntity>>());
    }
}
