/*
 * Builds feed data of a banner, a function entry and message items, and pages of further message
 * items, returning each as an Observable. Online, the data is assembled in memory and saved to
 * ACache as it passes through; offline, the copy last saved under the same key is emitted instead.
 * Which of the two sources is used is decided when the method runs, before anyone subscribes.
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
import com.eldatia.cloudintercom.mvp.contract.mine.AddMemberContract;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddMemberModel implements AddMemberContract.Model {
    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * The ApiService is made from a new HttpModule and its own OkHttp client; SPUtils and ACache
     * are kept as passed, and ACache is the shared store both methods read and write.
     */
    public AddMemberModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        HttpModule httpModule = new HttpModule();
        this.mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        this.mSpUtils = spUtils;
        this.mACache = aCache;
    }

    @Override
    public Observable<MainDataEntity> getMainData() {
        // Emits the object last saved under main_data on the subscriber's thread, since no
        // scheduler is set; if the cache yields null, RxJava 2 refuses it in onNext and the
        // subscriber receives an error.
        Observable<MainDataEntity> localCacheData =
                Observable.create((ObservableOnSubscribe<MainDataEntity>) emitter -> {
                    emitter.onNext((MainDataEntity) mACache.getAsObject("main_data"));
                    emitter.onComplete();
                });

        Observable<MainDataEntity> serverCacheData =
                Observable.create((ObservableOnSubscribe<MainDataEntity>) emitter -> {
                    // The result holds 1 banner item with 5 scroll adverts, then 1 function item,
                    // then 5 message items, 7 list entries in all.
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
                        // This map step runs on the io scheduler, ahead of observeOn, so main_data
                        // is saved before the main thread receives the entity.
                        mACache.put("main_data", mainDataEntity);
                        return mainDataEntity;
                    }
                }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread());


        Observable<MainDataEntity> source;
        // Network state is read once when getMainData is called; subscribing later does not
        // re-check it.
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
                    // Each page has its own key, e.g. pageNo 2 reads main_load_more_data2, so
                    // pages never overwrite one another.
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
                // The ArrayList cast matches the list built just above, so it always holds; the
                // page is saved on the io thread before delivery on the main thread.
                mACache.put("main_load_more_data" + pageNo, (ArrayList) multiItemEntityList);
                return multiItemEntityList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<List<MultiItemEntity>> source;
        if (NetworkUtils.isConnected()) {
            source = serverCacheData;
        } else {
            // Offline, a short toast appears immediately on the calling thread, and the cached
            // page is returned after it.
            Toast.makeText(Utils.getApp(),
                    "\u7f51\u7edc\u65e0\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc", Toast.LENGTH_SHORT).show();
            source = localCacheData;
        }
        return source;
    }
}
