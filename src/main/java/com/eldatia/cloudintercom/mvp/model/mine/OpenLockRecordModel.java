/*
 * Fetches one page of door-open records: the request body and type go straight to the server with
 * a page size of 10, and the response is put through DefaultTransformer.
 */
package com.eldatia.cloudintercom.mvp.model.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.http.OpenLockRecordEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.mine.OpenLockRecordContract;

import io.reactivex.Observable;

import java.util.Map;

public class OpenLockRecordModel implements OpenLockRecordContract.Model {

    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * mApiService comes from a new HttpModule and its OkHttp client; the preference and cache
     * helpers are stored but not read in this class.
     */
    public OpenLockRecordModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        HttpModule module = new HttpModule();
        mApiService = module.provideApiService(module.provideOkHttpClient());
        mSpUtils = spUtils;
        mACache = aCache;
    }

    @Override
    public Observable<OpenLockRecordEntity> getOpenLockListData(Map<String, String> body, int type) {

        return mApiService.getOpenDoorRecordList(body, type, 10)
                .compose(new DefaultTransformer<OpenLockRecordEntity>());
    }

}
