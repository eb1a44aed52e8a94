/*
 * Looks up the address list that was cached with the main data for the currently selected
 * community and partition. No network request is made, and the answer comes only from ACache. The
 * selection ids are read from preferences on every call, so the current selection picks which
 * cached entry is used.
 */
package com.eldatia.cloudintercom.mvp.model.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.entity.http.AllAddressEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.main.ChooseResidentialContract;

import java.util.List;

/**
 * 切换小区、园区对话框模型
 */

public class ChooseResidentialModel implements ChooseResidentialContract.Model {

    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    public ChooseResidentialModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        HttpModule httpModule = new HttpModule();
        this.mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        this.mSpUtils = spUtils;
        this.mACache = aCache;
    }

    @Override
    public List<AllAddressEntity> getAllAddressEntityList() {
        // The key joins main_data, community, the current community id, partition and the current
        // partition id, taken from the SPUtils instance named spUtils. With ids 12 and 3 the key
        // is main_datacommunity12partition3. An unset id is replaced by the text null, giving
        // main_datacommunitynullpartitionnull.
        MainDataEntity mainDataEntity = (MainDataEntity) mACache.getAsObject("main_data" + "community" + SPUtils.getInstance("spUtils").getString("current_community_id", "null") + "partition" + SPUtils.getInstance("spUtils").getString("current_partition_id", "null"));
        if (mainDataEntity != null) {
            return mainDataEntity.allAddressEntityList;
        }
        // When the cache gives no entity for that key, the result is null rather than an empty
        // list, so callers must allow for both.
        return null;
    }


}
