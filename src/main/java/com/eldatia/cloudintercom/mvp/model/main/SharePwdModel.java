/*
 * Produces list data for a feed made of a banner, a function entry and message items, plus pages
 * of extra message items, each as an Observable. When the device is online the lists are built in
 * memory and written to ACache on the way out; when offline the last cached copy under the same
 * key is replayed instead. The online or offline choice is made when a method is called, not when
 * its result is subscribed.
 */
package com.eldatia.cloudintercom.mvp.model.main;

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
import com.eldatia.cloudintercom.mvp.contract.main.SharePwdContract;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SharePwdModel implements SharePwdContract.Model{
    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * The ApiService is created from a new HttpModule and its own OkHttp client; SPUtils and
     * ACache are stored as passed in, and ACache is the store both methods read and write.
     */
    public SharePwdModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        HttpModule httpModule = new HttpModule();
        this.mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        this.mSpUtils = spUtils;
        this.mACache = aCache;
    }

    @Override
    public Observable<MainDataEntity> getMainData() {
        // Replays whatever was last stored under main_data; with no subscribeOn it runs on the
        // subscriber's thread, and a null from the cache reaches onNext, which RxJava 2 reports as
        // an error.
        Observable<MainDataEntity> localCacheData =
                Observable.create((ObservableOnSubscribe<MainDataEntity>) emitter -> {
                    emitter.onNext((MainDataEntity) mACache.getAsObject("main_data"));
                    emitter.onComplete();
                });

        Observable<MainDataEntity> serverCacheData =
                Observable.create((ObservableOnSubscribe<MainDataEntity>) emitter -> {
                    // The built list holds 1 banner item carrying 5 scroll adverts, 1 function
                    // item and 5 message items, so multiItemList ends with 7 entries in that
                    // order.
                    MainDataEntity mainDataEntity = new MainDataEntity();
                    List<MultiItemEntity> multiItemList = new ArrayList<>();
                    MainBannerItemEntity mainBannerItemEntity = new MainBannerItemEntity();
                    List<ScrollAdvertEntity> scrollAdvertList = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        scrollAdvertList.add(new ScrollAdvertEntity());
                    }
                    mainBannerItemEntity.list = scrollAdvertList;
                    multiItemList.add(mainBannerItemEntity);

                    //TODO 占位数据
                    multiItemList.add(new MainFuncItemEntity());
                    List<MainMsgItemEntity> msgItemList = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        msgItemList.add(new MainMsgItemEntity());
                    }
                    multiItemList.addAll(msgItemList);

                    mainDataEntity.multiItemList = multiItemList;

                    emitter.onNext(mainDataEntity);
                    emitter.onComplete();
                }).map(new Function<MainDataEntity, MainDataEntity>() {
                    @Override
                    public MainDataEntity apply(MainDataEntity mainDataEntity) throws Exception {
                        // Caching in map runs on the io scheduler, before observeOn moves delivery
                        // to the main thread, so main_data is written before the subscriber sees
                        // the value.
                        mACache.put("main_data", mainDataEntity);
                        return mainDataEntity;
                    }
                }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread());


        Observable<MainDataEntity> source;
        // Connectivity is checked once, here at call time; a subscription made later still uses
        // the source chosen now.
        if (NetworkUtils.isConnected()) {
            source = serverCacheData;
        } else {
            source = localCacheData;
        }
        return source;
    }

    @Override
    public Observable<List<MultiItemEntity>> getMainLoadMoreData(int pageNo) {
        Observable<List<MultiItemEntity>> localCacheData =
                Observable.create((ObservableOnSubscribe<List<MultiItemEntity>>) emitter -> {
                    // The key carries the page number, e.g. pageNo 3 reads main_load_more_data3,
                    // so each page is cached separately.
                    emitter.onNext((List<MultiItemEntity>) mACache.getAsObject("main_load_more_data" + pageNo));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        Observable<List<MultiItemEntity>> serverCacheData = Observable.create((ObservableOnSubscribe<List<MultiItemEntity>>) emitter -> {
            List<MultiItemEntity> multiItemList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                multiItemList.add(new MainMsgItemEntity());
            }
            emitter.onNext(multiItemList);
            emitter.onComplete();
        }).map(new Function<List<MultiItemEntity>, List<MultiItemEntity>>() {
            @Override
            public List<MultiItemEntity> apply(List<MultiItemEntity> multiItemEntityList) throws Exception {
                // The ArrayList cast matches the list created above, so it cannot fail; the page
                // is stored under its numbered key before delivery moves to the main thread.
                mACache.put("main_load_more_data" + pageNo, (ArrayList) multiItemEntityList);
                return multiItemEntityList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<List<MultiItemEntity>> source;
        if (NetworkUtils.isConnected()) {
            source = serverCacheData;
        } else {
            // Offline, a short toast is shown at once on the calling thread, before the cached
            // page is returned.
            Toast.makeText(Utils.getApp(),
                    "\u7f51\u7edc\u65e0\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc", Toast.LENGTH_SHORT).show();
            source = localCacheData;
        }
        return source;
    }
}
