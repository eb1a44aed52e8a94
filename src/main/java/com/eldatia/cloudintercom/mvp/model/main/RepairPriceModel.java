/*
 * Requests the repair price list for the current community and returns it as an Observable
 * composed with DefaultTransformer.
 */
package com.eldatia.cloudintercom.mvp.model.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.http.RepairPriceEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.main.RepairPriceContract;

import io.reactivex.Observable;

import java.util.List;

public class RepairPriceModel implements RepairPriceContract.Model{
    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * The ApiService is built from a new HttpModule and its OkHttp client, while SPUtils and
     * ACache are stored as given.
     */
    public RepairPriceModel(ApiService apiService, SPUtils spUtils, ACache aCache){
        HttpModule httpModule = new HttpModule();
        this.mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        this.mSpUtils = spUtils;
        this.mACache = aCache;
    }

    @Override
    public Observable<List<RepairPriceEntity>> getRepairPriceListData() {
        // The community id is read from SPUtils on every call, so the next request follows any
        // change to current_community_id.
        return mApiService.getRepairPriceList(mSpUtils.getString("current_community_id"))
                .compose(new DefaultTransformer<>());
    }
}
