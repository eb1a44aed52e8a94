/*
 * Loads one page of smart lock messages through the ApiService inherited from BaseModel and
 * composes the call with DefaultTransformer.
 */
package com.eldatia.cloudintercom.mvp.model.main;

import com.blackflagbin.common.base.BaseModel;
import com.eldatia.cloudintercom.common.entity.http.SmartLockMessageEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.mvp.contract.main.SmartLockMsgContract;

import io.reactivex.Observable;

public class SmartLockMsgModel extends BaseModel<ApiService> implements SmartLockMsgContract.ISmartLockMsgModel{
    @Override
    public Observable<SmartLockMessageEntity> getSmartLockMsgData(int pageNo) {
        // Page size is fixed at 10; only pageNo varies between calls.
        return mApiService.getSmartLockMsg(pageNo, 10).compose(new DefaultTransformer<>());
    }
}
