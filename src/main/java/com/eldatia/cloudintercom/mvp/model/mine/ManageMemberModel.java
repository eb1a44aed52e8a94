/*
 * Supplies the member list for an id by calling the API service's getRoomMemberList and passing
 * the resulting Observable through the project's DefaultTransformer.
 */
package com.eldatia.cloudintercom.mvp.model.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.http.MemberInfoEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.mine.ManageMemberContract;

import io.reactivex.Observable;

import java.util.List;

public class ManageMemberModel implements ManageMemberContract.Model {
    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    public ManageMemberModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        // the passed-in service is not used; a new one is built from HttpModule
        HttpModule module = new HttpModule();
        mApiService = module.provideApiService(module.provideOkHttpClient());
        mSpUtils = spUtils;
        mACache = aCache;
    }


    /**
     * The id goes to the service unchanged, and the request belongs to the returned Observable, so
     * the caller's subscription decides when it happens.
     */
    @Override
    public Observable<List<MemberInfoEntity>> getMemberInfoListData(String id) {
        return mApiService.getRoomMemberList(id)
                .compose(new DefaultTransformer<>());
    }
}
