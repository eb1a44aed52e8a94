/*
 * Handles system message calls; remarkUnread sends the mark-as-read request through an ApiService
 * built in the constructor and composes it with DefaultTransformer.
 */
package com.eldatia.cloudintercom.mvp.model.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.http.SystemMessageEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.main.SystemMsgContract;

import io.reactivex.Observable;

public class SystemMsgModel implements SystemMsgContract.Model{
    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * The ApiService comes from a new HttpModule and its OkHttp client; SPUtils and ACache are
     * stored as given.
     */
    public SystemMsgModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        HttpModule httpModule = new HttpModule();
        this.mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        this.mSpUtils = spUtils;
        this.mACache = aCache;
    }

    @Override
    public Observable<SystemMessageEntity> getSystemMsgData(int pageNo) {
        return null;
    }

    @Override
    public Observable<Object> remarkUnread() {
        // The request takes no arguments, and the emitted item type stays Object through the
        // transformer.
        return mApiService.markSystemMessageRead().compose(new DefaultTransformer<Object>());
    }
}
