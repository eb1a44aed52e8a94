/*
 * Supplies a home-style item list for the user info screen and further pages of message items,
 * each built in memory when online or read back from a local cache when offline. The online
 * sources create their entries locally, five empty items per group, without any call through
 * mApiService, then cache the result so the offline path can return it. Both online sources
 * subscribe on the io scheduler and deliver on the Android main thread. Connectivity is checked
 * when each method is called, so the source is fixed at call time.
 */
package com.eldatia.cloudintercom.mvp.model.mine;

import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.entity.http.MainBannerItemEntity;
import com.eldatia.cloudintercom.common.entity.http.MainFuncItemEntity;
import com.eldatia.cloudintercom.common.entity.http.MainMsgItemEntity;
import com.eldatia.cloudintercom.common.entity.http.ScrollAdvertEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.mine.UserInfoContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserInfoModel implements UserInfoContract.Model {

    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * mApiService comes from a new HttpModule and its OkHttp client; spUtils and aCache are stored
     * as given.
     */
    public UserInfoModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        HttpModule module = new HttpModule();
        mApiService = module.provideApiService(module.provideOkHttpClient());
        mSpUtils = spUtils;
        mACache = aCache;
    }

    @Override
    public Observable<MainDataEntity> getMainData() {
        // Emits the entity cached under the fixed key main_data, the key the remote source writes,
        // and completes.
        Observable<MainDataEntity> observableFromLocal = Observable.create(new ObservableOnSubscribe<MainDataEntity>() {
            @Override
            public void subscribe(ObservableEmitter<MainDataEntity> e) throws Exception {
                e.onNext((MainDataEntity) mACache.getAsObject("main_data"));
                e.onComplete();
            }
        });

        Observable<MainDataEntity> remoteObservable = Observable.create(new ObservableOnSubscribe<MainDataEntity>() {
            @Override
            public void subscribe(ObservableEmitter<MainDataEntity> e) throws Exception {
                // Layout: banner item at 0 holding five blank adverts, function item at 1, then
                // five message items at 2 to 6, seven entries in all.
                MainDataEntity mainDataEntity = new MainDataEntity();
                MainBannerItemEntity bannerListEntity = new MainBannerItemEntity();
                bannerListEntity.list = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    ScrollAdvertEntity scrollAdvertEntity = new ScrollAdvertEntity();
                    bannerListEntity.list.add(scrollAdvertEntity);
                }

                List<MainMsgItemEntity> msgList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    MainMsgItemEntity msgItemEntity = new MainMsgItemEntity();
                    msgList.add(msgItemEntity);
                }

                List<MultiItemEntity> multiItemList = new ArrayList<>();
                multiItemList.add(bannerListEntity);
                multiItemList.add(new MainFuncItemEntity());
                multiItemList.addAll(msgList);
                mainDataEntity.multiItemList = multiItemList;

                e.onNext(mainDataEntity);
                e.onComplete();
            }
        }).map(new Function<MainDataEntity, MainDataEntity>() {
            @Override
            public MainDataEntity apply(MainDataEntity mainDataEntity) throws Exception {
                // The entity is cached in map after create emits it, so offline calls later get
                // this same structure back.
                mACache.put("main_data", mainDataEntity);
                return mainDataEntity;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        if (!NetworkUtils.isConnected()) {
            return observableFromLocal;
        } else {
            return remoteObservable;
        }
    }

    @Override
    public Observable<List<MultiItemEntity>> getMainLoadMoreData(int index) {
        // Final so the anonymous classes can capture it; it is appended to the cache key, so page
        // 2 is stored as main_load_more_data2.
        final int pageNo = index;

        Observable<List<MultiItemEntity>> observableFromLocal = Observable.create(new ObservableOnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultiItemEntity>> e) throws Exception {
                // Returns the list the remote source cached for this page number.
                e.onNext((List<MultiItemEntity>) mACache.getAsObject("main_load_more_data" + pageNo));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Observable<List<MultiItemEntity>> remoteObservable = Observable.create(new ObservableOnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultiItemEntity>> e) throws Exception {
                // Every page is five empty message items.
                List<MultiItemEntity> msgEntityList = new ArrayList<MultiItemEntity>();
                for (int i = 0; i < 5; i++) {
                    MainMsgItemEntity msgItemEntity = new MainMsgItemEntity();
                    msgEntityList.add(msgItemEntity);
                }

                e.onNext(msgEntityList);
                e.onComplete();
            }
        }).map(new Function<List<MultiItemEntity>, List<MultiItemEntity>>() {
            @Override
            public List<MultiItemEntity> apply(List<MultiItemEntity> multiItemEntityList) throws Exception {
                // Stored per page so an offline request for the same index finds it; the cast
                // holds because the list built above is an ArrayList.
                mACache.put("main_load_more_data" + pageNo, (ArrayList) multiItemEntityList);
                return multiItemEntityList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // When offline, this method shows a no-network toast before returning the cached page;
        // getMainData returns its cache without a toast.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(Utils.getApp(), "网络无连接，请检查您的网络", Toast.LENGTH_SHORT).show();
            return observableFromLocal;
        } else {
            return remoteObservable;
        }
    }

}
