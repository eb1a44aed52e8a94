/*
 * Adds a user to a lock by forwarding eight fields to ApiService.addLockUser and composing the
 * result with DefaultTransformer.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockMemberManageAddContract;

import io.reactivex.Observable;

public class LockMemberManageAddModel extends BaseModel<ApiService> implements LockMemberManageAddContract.ILockMemberManageAddModel {

    @Override
    public Observable<Object> addLockUser(int communityId, int lockId, String name, String number, int type, long startDate, long finishDate, int weekDays) {
        // The start and finish dates are longs and weekDays is an int, all passed through
        // unchanged in the declared order.
        return mApiService.addLockUser(communityId, lockId, name, number, type, startDate, finishDate,weekDays).compose(new DefaultTransformer<>());
    }
}
