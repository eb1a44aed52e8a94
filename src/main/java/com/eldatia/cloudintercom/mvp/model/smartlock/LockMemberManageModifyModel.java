/*
 * Deletes or updates a lock entry through ApiService, with each call composed with
 * DefaultTransformer.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockMemberManageModifyContract;

import io.reactivex.Observable;

public class LockMemberManageModifyModel extends BaseModel<ApiService> implements LockMemberManageModifyContract.ILockMemberManageModifyModel {

    @Override
    public Observable<Object> deleteLock(String lockId) {
        // deleteLock is keyed by a lock id, while updateLock below is keyed by a password id.
        return mApiService.deleteLock(lockId).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Object> updateLock(String pwdId, String name, String phone, int type, long startDate, long finishDate, int weekDays) {
        // The seven fields go through in the declared order. name and phone are both Strings, so
        // swapping them would still compile.
        return mApiService.updateLock(pwdId, name, phone, type, startDate, finishDate,weekDays).compose(new DefaultTransformer<>());
    }
}
