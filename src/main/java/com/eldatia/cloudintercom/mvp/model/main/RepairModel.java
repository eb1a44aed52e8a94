/*
 * Loads one page of repair records for the stored community and returns them as a plain list. It
 * mirrors ComplaintModel and differs only in the type value sent.
 */
package com.eldatia.cloudintercom.mvp.model.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.http.ComplaintOrRepairEntity;
import com.eldatia.cloudintercom.common.entity.http.ComplaintOrRepairListEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.main.RepairContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class RepairModel implements RepairContract.Model {

    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * The ApiService is built from a new HttpModule and its OkHttp client; the preferences and
     * cache objects are stored as passed.
     */
    public RepairModel(ApiService apiService, SPUtils SPUtils, ACache cache) {
        HttpModule module = new HttpModule();
        this.mApiService = module.provideApiService(module.provideOkHttpClient());
        this.mSpUtils = SPUtils;
        this.mACache = cache;
    }

    @Override
    public Observable<List<ComplaintOrRepairEntity>> getRepairListData(final int turn) {
        // Type 1 selects repairs on the endpoint that ComplaintModel calls with 0; it sends page
        // turn and 10 rows, and an unset community id goes out as the empty string.
        return mApiService
                .getComplaintOrRepairList(mSpUtils.getString("current_community_id", ""), 1, turn, 10)
                .compose(new DefaultTransformer<ComplaintOrRepairListEntity>())
                .map(new Function<ComplaintOrRepairListEntity, List<ComplaintOrRepairEntity>>() {
                    @Override
                    public List<ComplaintOrRepairEntity> apply(
                            ComplaintOrRepairListEntity complaintOrRepairListEntity) throws Exception {
                        // Only the list field of the unwrapped response reaches the caller; the
                        // rest of the list entity is dropped.
                        return complaintOrRepairListEntity.list;
                    }
                });
    }
}
