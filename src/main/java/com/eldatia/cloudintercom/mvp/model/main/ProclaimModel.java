/*
 * Loads paged announcements for the stored community and marks that community's announcements as
 * read. Each call returns a lazy Observable built from the community id in preferences at call
 * time.
 */
package com.eldatia.cloudintercom.mvp.model.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.http.ProclaimEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.main.ProclaimContract;

import io.reactivex.Observable;

public class ProclaimModel implements ProclaimContract.Model {

    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * The ApiService is built from a new HttpModule and its OkHttp client; the preferences and
     * cache objects are stored as passed.
     */
    public ProclaimModel(ApiService apiService, SPUtils SPUtils, ACache cache) {
        HttpModule module = new HttpModule();
        this.mApiService = module.provideApiService(module.provideOkHttpClient());
        this.mSpUtils = SPUtils;
        this.mACache = cache;
    }

    @Override
    public Observable<ProclaimEntity> getProclaimList(final int turn) {
        // Sends page turn and 10 rows per page, and returns the whole ProclaimEntity rather than
        // only its list.
        return mApiService
                .getProclaimList(mSpUtils.getString("current_community_id"), turn,
                        10)
                .compose(new DefaultTransformer<ProclaimEntity>());
    }

    @Override
    public Observable<Object> remarkUnread() {
        // Marks announcements read for the whole current community, unlike
        // MainModel.remarkProclaimUnread, which sends a single int.
        return mApiService.markProclaimRead(mSpUtils.getString("current_community_id")).compose(new DefaultTransformer<Object>());
    }
}
