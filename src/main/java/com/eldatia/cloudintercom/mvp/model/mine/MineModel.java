/*
 * Assembles the home-screen data for the current community, either from a local cache when offline
 * or from a chain of server requests when online. The remote path calls the app version, address
 * list, scroll adverts, advert list, property info, room list and entrance list in turn. Each step
 * fills one shared MainDataEntity and reads the community id that the address step saved in
 * preferences. The finished entity is cached under a key built from the current community and
 * partition ids, the same key the offline path reads. On errors the chain falls back to that
 * cache, except for two result codes that sign the user out.
 */
package com.eldatia.cloudintercom.mvp.model.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.entity.http.AdvertListEntity;
import com.eldatia.cloudintercom.common.entity.http.AllAddressEntity;
import com.eldatia.cloudintercom.common.entity.http.AppVersionEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercom.common.entity.http.HttpResultEntity;
import com.eldatia.cloudintercom.common.entity.http.MainBannerItemEntity;
import com.eldatia.cloudintercom.common.entity.http.MainFuncItemTypeEntity;
import com.eldatia.cloudintercom.common.entity.http.PropertyInfoEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomInfoEntity;
import com.eldatia.cloudintercom.common.entity.http.ScrollAdvertEntity;
import com.eldatia.cloudintercom.common.http.ApiException;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.common.util.UserInfoUtil;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.mine.MineContract;
import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class MineModel implements MineContract.Model {

    /**
     * Used for every server request in getMainData; set once in the constructor.
     */
    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * mApiService comes from a new HttpModule and its OkHttp client; spUtils and aCache are stored
     * as given.
     */
    public MineModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        HttpModule module = new HttpModule();
        mApiService = module.provideApiService(module.provideOkHttpClient());
        mSpUtils = spUtils;
        mACache = aCache;
    }

    /**
     * Called with the application context, which has no task of its own, so FLAG_ACTIVITY_NEW_TASK
     * is needed to start the activity; FLAG_ACTIVITY_CLEAR_TASK clears the existing task so the
     * login screen stands alone.
     */
    private static void startLoginActivity(Context context, Class activityClass) {
        Intent intent = new Intent(context, activityClass);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public Observable<MainDataEntity> getMainData() {
        // Offline source: emits whatever is cached for the community and partition ids currently
        // in preferences, then completes; it is also the default error fallback of the remote
        // chain.
        Observable<MainDataEntity> observableFromLocal = Observable.create(new ObservableOnSubscribe<MainDataEntity>() {
            @Override
            public void subscribe(ObservableEmitter<MainDataEntity> e) throws Exception {
                // Key example: community 12 and partition 3 give main_datacommunity12partition3;
                // an id never saved becomes the text null, giving
                // main_datacommunitynullpartitionnull.
                e.onNext((MainDataEntity) mACache.getAsObject("main_datacommunity" + mSpUtils.getString("current_community_id", "null")
                        + "partition" + mSpUtils.getString("current_partition_id", "null")
                ));
                e.onComplete();
            }
        });

        // A new entity per call, filled step by step by the flatMap functions below and emitted at
        // the end; the defaults set here are what the user sees if later steps bring nothing.
        final MainDataEntity mMainDataEntity = new MainDataEntity();
        //获取并设置首页的广告图片和列表默认值
        MainBannerItemEntity bannerListEntity = new MainBannerItemEntity();
        // The banner starts with one blank advert so the banner row has an entry until scroll
        // adverts arrive.
        bannerListEntity.list = new ArrayList<>();
        ScrollAdvertEntity scrollAdvertEntity = new ScrollAdvertEntity();
        scrollAdvertEntity.content = "";
        scrollAdvertEntity.id = "";
        scrollAdvertEntity.link = "";
        scrollAdvertEntity.title = "";
        scrollAdvertEntity.type = 0;
        bannerListEntity.list.add(scrollAdvertEntity);

        // One default message item; it lands at position 2 of multiItemList, which the advert step
        // relies on when it replaces it.
        List<AdvertListEntity.ListEntity> msgList = new ArrayList<>();
        AdvertListEntity.ListEntity listEntity = new AdvertListEntity.ListEntity();
        listEntity.content = "";
        listEntity.id = "";
        listEntity.link = "";
        listEntity.title = "智能防盗门锁";
        listEntity.subtitle = "安全 便捷 品质保证";
        listEntity.type = 0;
        msgList.add(listEntity);

        // Item order is banner at 0, function grid at 1, then message items from 2 on.
        List<MultiItemEntity> multiItemList = new ArrayList<>();
        multiItemList.add(bannerListEntity);
        multiItemList.add(new MainFuncItemTypeEntity());
        multiItemList.addAll(msgList);
        mMainDataEntity.multiItemList = multiItemList;

        //Get app version
        Observable<MainDataEntity> remoteObservable = mApiService.getAppVersion()
                .compose(new DefaultTransformer<AppVersionEntity>())
                .flatMap(new Function<AppVersionEntity, ObservableSource<List<AllAddressEntity>>>() {
                    // Keeps the version result on the shared entity and hands the chain to the
                    // address list request; each later step follows the same pattern of storing
                    // one result and starting the next request.
                    @Override
                    public ObservableSource<List<AllAddressEntity>> apply(@NonNull AppVersionEntity appVersionEntity)
                            throws Exception {
                        mMainDataEntity.appVersionEntity = appVersionEntity;

                        return mApiService.getAllAddressList()
                                .compose(new DefaultTransformer<List<AllAddressEntity>>());
                    }
                }).filter(new Predicate<List<AllAddressEntity>>() {
                    @Override
                    public boolean test(@NonNull List<AllAddressEntity> allAddressEntities) throws Exception {
                        // A null or empty address list stops the chain here without emitting, so
                        // none of the later requests run and the item appended by concatWith
                        // supplies the result.
                        return allAddressEntities != null && allAddressEntities.size() != 0;
                    }
                }).flatMap(new Function<List<AllAddressEntity>, ObservableSource<List<ScrollAdvertEntity>>>() {
                    @Override
                    public ObservableSource<List<ScrollAdvertEntity>> apply(
                            @NonNull List<AllAddressEntity> allAddressEntityList)
                            throws Exception {
                        mMainDataEntity.allAddressEntityList = allAddressEntityList;

                        // Picks the community: the first address by default, overridden by any
                        // entry whose id equals the saved current_community_id. For ids [5, 8] and
                        // saved 8 the choice is 8; with saved 9 it stays 5. If several entries
                        // match, the last one wins.
                        String currentCommunityId = allAddressEntityList.get(0).id;
                        String currentCommunityName = allAddressEntityList.get(0).communityName;
                        for (int i = 0; i < allAddressEntityList.size(); i++) {
                            if (allAddressEntityList.get(i).id
                                    .equals(mSpUtils.getString("current_community_id"))) {
                                currentCommunityId = allAddressEntityList.get(i).id;
                                currentCommunityName = allAddressEntityList.get(i).communityName;
                            }
                        }

                        // Saving the id here is required: every following request reads
                        // current_community_id back from preferences, and so does the cache key in
                        // the map step.
                        mSpUtils.put("current_community_id", currentCommunityId);
                        mSpUtils.put("current_community_name", currentCommunityName);

                        return mApiService.getScrollAdvertisement(mSpUtils.getString("current_community_id"))
                                .compose(new DefaultTransformer<List<ScrollAdvertEntity>>());
                    }
                }).flatMap(new Function<List<ScrollAdvertEntity>, ObservableSource<AdvertListEntity>>() {
                    @Override
                    public ObservableSource<AdvertListEntity> apply(@NonNull List<ScrollAdvertEntity> scrollAdvertEntityList)
                            throws Exception {
                        // Only a non-empty list replaces the blank default advert; the list object
                        // stays the same, so multiItemList still holds the banner at index 0.
                        if (scrollAdvertEntityList.size() != 0) {
                            bannerListEntity.list.clear();
                            bannerListEntity.list.addAll(scrollAdvertEntityList);
                        }

                        // Requests page 1 with 10 entries of the advert list for the chosen
                        // community.
                        return mApiService.getAdvertisementList(mSpUtils.getString("current_community_id"), 1, 10)
                                .compose(new DefaultTransformer<AdvertListEntity>());
                    }
                }).flatMap(new Function<AdvertListEntity, ObservableSource<PropertyInfoEntity>>() {
                    @Override
                    public ObservableSource<PropertyInfoEntity> apply(@NonNull AdvertListEntity entity)
                            throws Exception {
                        // With adverts present, the default message at index 2 is removed and the
                        // server items are appended after the function grid; this depends on index
                        // 2 still holding that default. With a null or empty list the default
                        // stays.
                        if (entity.list != null && entity.list.size() != 0) {
                            multiItemList.remove(2);
                            msgList.clear();
                            msgList.addAll(entity.list);
                            multiItemList.addAll(msgList);
                        }

                        return mApiService.getPropertyInfo(mSpUtils.getString("current_community_id"))
                                .compose(new DefaultTransformer<PropertyInfoEntity>());
                    }
                }).flatMap(new Function<PropertyInfoEntity, ObservableSource<List<RoomInfoEntity>>>() {
                    @Override
                    public ObservableSource<List<RoomInfoEntity>> apply(@NonNull PropertyInfoEntity propertyInfoBean)
                            throws Exception {
                        mMainDataEntity.propertyInfoBean = propertyInfoBean;

                        return mApiService.getRoomInfoList(mSpUtils.getString("current_community_id"))
                                .compose(new DefaultTransformer<List<RoomInfoEntity>>());
                    }
                }).flatMap(new Function<List<RoomInfoEntity>, ObservableSource<List<EntranceEntity>>>() {
                    @Override
                    public ObservableSource<List<EntranceEntity>> apply(@NonNull List<RoomInfoEntity> roomInfoEntityList)
                            throws Exception {
                        mMainDataEntity.roomInfoEntityList = roomInfoEntityList;

                        return mApiService.getEntranceList(mSpUtils.getString("current_community_id"))
                                .compose(new DefaultTransformer<List<EntranceEntity>>());
                    }
                }).flatMap(new Function<List<EntranceEntity>, ObservableSource<MainDataEntity>>() {
                    @Override
                    public ObservableSource<MainDataEntity> apply(@NonNull List<EntranceEntity> entranceEntityList)
                            throws Exception {
                        mMainDataEntity.entranceEntityList = entranceEntityList;

                        // The finished entity is wrapped in a successful HttpResultEntity with
                        // code 200 so it passes through the same DefaultTransformer as the server
                        // responses and comes out as a MainDataEntity.
                        return Observable.just(new HttpResultEntity<MainDataEntity>(
                                200, "success", true, mMainDataEntity))
                                .compose(new DefaultTransformer<MainDataEntity>());
                    }
                })
                .concatWith(Observable.just(new HttpResultEntity<MainDataEntity>(
                        200, "success", true, mMainDataEntity))
                        .compose(new DefaultTransformer<MainDataEntity>()))
                .takeLast(1)
                .map(new Function<MainDataEntity, MainDataEntity>() {
                    // Before this map, concatWith appends one more copy of the entity and
                    // takeLast(1) keeps only the final item, so exactly one entity arrives whether
                    // or not the chain stopped at the address filter. The ids for the cache key
                    // are read now, after the address step may have changed the community id.
                    @Override
                    public MainDataEntity apply(MainDataEntity entity)
                            throws Exception {
                        mACache.put("main_datacommunity" + mSpUtils.getString("current_community_id", "null")
                                        + "partition" + mSpUtils.getString("current_partition_id", "null")
                                , mMainDataEntity);

                        return mMainDataEntity;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends MainDataEntity>>() {
                    // Turns any failure in the chain into a replacement source, so the subscriber
                    // receives data instead of an error.
                    @Override
                    public ObservableSource<? extends MainDataEntity> apply(@NonNull Throwable throwable)
                            throws Exception {
                        // The cached data is the fallback for other API result codes, network
                        // failures and any other exception.
                        Observable<MainDataEntity> exceptionObservable = observableFromLocal;
                        if (throwable instanceof ApiException) {
                            Toast.makeText(Utils.getApp(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            // Codes 401 and 10031 are handled alike: an empty entity replaces the
                            // cache fallback, stored user info is removed, the intercom library is
                            // logged out with callbacks that do nothing, and the login screen
                            // replaces the current task.
                            switch (((ApiException) throwable).getResultCode()) {
                                case 401:
                                    exceptionObservable = Observable.just(new MainDataEntity());
                                    UserInfoUtil.removeUserInfo();
                                    CloudIntercomLibrary.getInstance().logout(Utils.getApp(), new CloudIntercomLibrary.LogoutCallBack<Object>() {
                                        @Override
                                        public void onSuccess(Object object) {

                                        }

                                        @Override
                                        public void onError(Throwable throwable) {

                                        }
                                    });
                                    startLoginActivity(Utils.getApp(), LoginActivity.class);
                                    break;
                                case 10031:
                                    exceptionObservable = Observable.just(new MainDataEntity());
                                    UserInfoUtil.removeUserInfo();
                                    CloudIntercomLibrary.getInstance().logout(Utils.getApp(), new CloudIntercomLibrary.LogoutCallBack<Object>() {
                                        @Override
                                        public void onSuccess(Object object) {

                                        }

                                        @Override
                                        public void onError(Throwable throwable) {

                                        }
                                    });
                                    startLoginActivity(Utils.getApp(), LoginActivity.class);
                                    break;
                                default:
                                    break;
                            }
                        } else if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
                            // network errors fall back to the cached data without logging
                        } else {
                            // Exceptions of any other kind are printed before the cache fallback
                            // is returned.
                            throwable.printStackTrace();
                        }
                        return exceptionObservable;
                    }
                });

        // Connectivity is checked when getMainData is called, not when the result is subscribed,
        // so the source reflects the network state at call time.
        if (!NetworkUtils.isConnected()) {
            return observableFromLocal;
        } else {
            return remoteObservable;
        }
    }

}
