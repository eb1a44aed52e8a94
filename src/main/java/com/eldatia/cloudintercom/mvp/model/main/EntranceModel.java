/*
 * Fetches the entrances for the stored user in the current community as an Observable of
 * EntranceCloudEntity lists, reading both ids from preferences when the call is made.
 */
package com.eldatia.cloudintercom.mvp.model.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.main.EntranceContract;

import io.reactivex.Observable;

import java.util.List;

public class EntranceModel implements EntranceContract.Model {

    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * The ApiService is built from a new HttpModule and its OkHttp client; the preferences and
     * cache objects are stored as passed.
     */
    public EntranceModel(ApiService apiService, SPUtils SPUtils, ACache cache) {
        HttpModule module = new HttpModule();
        this.mApiService = module.provideApiService(module.provideOkHttpClient());
        this.mSpUtils = SPUtils;
        this.mACache = cache;
    }

    @Override
    public Observable<List<EntranceCloudEntity>> getEntranceList() {
        // The int user_id is turned into a string by concatenation, so 42 becomes "42". Both ids
        // are read on each call, so a community switch saved earlier applies to the next request.
        return mApiService
                .getEntranceList("" + mSpUtils.getInt("user_id"), mSpUtils.getString("current_community_id"))
                .compose(new DefaultTransformer<List<EntranceCloudEntity>>());
    }

    @Override
    public Observable<Object> openDoor(String entranceId, String thirdLocationCode, String type) {
        return null;
    }
}
