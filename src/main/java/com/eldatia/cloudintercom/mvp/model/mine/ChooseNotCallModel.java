/*
 * Lists entrances for the current partition and submits a chosen set of entrances with a reminder
 * on/off flag, each as an ApiService call composed with DefaultTransformer.
 */
package com.eldatia.cloudintercom.mvp.model.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.mine.ChooseNotCallContract;

import io.reactivex.Observable;

import java.util.List;

public class ChooseNotCallModel implements ChooseNotCallContract.Model{
    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * The ApiService is built from a new HttpModule and its OkHttp client; SPUtils and ACache are
     * stored as passed.
     */
    public ChooseNotCallModel(ApiService apiService, SPUtils spUtils, ACache aCache){
        HttpModule httpModule = new HttpModule();
        this.mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        this.mSpUtils = spUtils;
        this.mACache = aCache;
    }

    @Override
    public Observable<List<EntranceEntity>> getEntranceList() {
        // The partition id is read at call time from the SPUtils instance named "spUtils", not
        // from the injected mSpUtils field.
        return mApiService.getNotCallEntranceList(SPUtils.getInstance("spUtils").getString("current_partition_id"))
                .compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Object> chooseNotCallEntrance(String islandIds, int remindOnOff) {
        // Both arguments go to the request unchanged, with islandIds passed as a single string.
        return mApiService.chooseNotCallEntrance(islandIds,remindOnOff)
                .compose(new DefaultTransformer<>());
    }
}
