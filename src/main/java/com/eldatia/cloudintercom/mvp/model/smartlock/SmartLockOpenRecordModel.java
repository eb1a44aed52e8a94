/*
 * Fetches one page of smart-lock open records for a lock and returns it as an RxJava Observable.
 * The constructor gets an ApiService from HttpProvider once, for the smart-lock API's own base
 * URL. getRecord passes every argument straight through to the request.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.blackflagbin.common.http.HttpProvider;
import com.eldatia.cloudintercom.common.entity.http.SmartLockRecordEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.SmartLockOpenRecordContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SmartLockOpenRecordModel extends BaseModel<ApiService> implements SmartLockOpenRecordContract.ISmartLockOpenRecordModel {
    private ApiService mSmartLockApiService;

    public SmartLockOpenRecordModel() {
        mSmartLockApiService = HttpProvider.getInstance().provideApiService("https://api.smartlock.example/");
    }

    @Override
    public Observable<SmartLockRecordEntity> getRecord(String lockSn, String rtoken, int page, int pageSize, long downRecordTime, long upRecordTime, long iotTime) {
        // The request runs on the IO scheduler and results arrive on the Android main thread, so
        // subscribers can update views directly in their callbacks.
        return mSmartLockApiService.getSmartLockRecordList(lockSn, rtoken, page, pageSize, downRecordTime, upRecordTime, iotTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
