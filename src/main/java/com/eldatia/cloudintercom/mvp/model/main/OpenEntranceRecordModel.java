/*
 * Fetches one page of entrance open records, ten per page, taking every filter value from a map
 * supplied by the caller instead of from preferences.
 */
package com.eldatia.cloudintercom.mvp.model.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.http.EntranceReportEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.main.OpenEntranceRecordContract;

import io.reactivex.Observable;

import java.util.Map;

public class OpenEntranceRecordModel implements OpenEntranceRecordContract.Model {

    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * The ApiService is built from a new HttpModule and its OkHttp client; the preferences and
     * cache objects are stored as passed.
     */
    public OpenEntranceRecordModel(ApiService apiService, SPUtils SPUtils, ACache cache) {
        HttpModule module = new HttpModule();
        this.mApiService = module.provideApiService(module.provideOkHttpClient());
        this.mSpUtils = SPUtils;
        this.mACache = cache;
    }

    @Override
    public Observable<EntranceReportEntity> getOpenLockListData(Map<String, String> queryMap, int turn) {
        // Reads six keys, communityId, userId, startTimeVal, endTimeVal, entranceType and
        // thirdLocationId; a key absent from the map is sent as null. The page number goes first,
        // then the size 10, and DefaultTransformer unwraps the reply to an EntranceReportEntity.
        return mApiService
                .getEntranceReportList(turn, 10,
                        queryMap.get("communityId"),
                        queryMap.get("userId"),
                        queryMap.get("startTimeVal"),
                        queryMap.get("endTimeVal"),
                        queryMap.get("entranceType"),
                        queryMap.get("thirdLocationId"))
                .compose(new DefaultTransformer<EntranceReportEntity>());
    }
}
