/*
 * Supplies main-page data and paged load-more lists as RxJava Observables, picking the source when
 * the method is called. When the device is connected, a pipeline builds the items locally and
 * writes them to the ACache. Otherwise a pipeline reads back what an earlier connected call stored
 * under the same key. The keys are main_data for getMainData and main_load_more_data followed by
 * the page number for getMainLoadMoreData.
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
import com.eldatia.cloudintercom.mvp.contract.mine.EditMemberContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EditMemberModel implements EditMemberContract.Model {
    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    /**
     * Shared disk cache: the map steps of the building pipelines write it, and the cache pipelines
     * read the same keys back.
     */
    private final ACache mACache;

    public EditMemberModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        // the passed-in service is not used; a new one is built from HttpModule
        HttpModule module = new HttpModule();
        mApiService = module.provideApiService(module.provideOkHttpClient());
        mSpUtils = spUtils;
        mACache = aCache;
    }

    /**
     * The connectivity check runs at call time, so a later change in network state does not switch
     * the source of an Observable already returned.
     */
    @Override
    public Observable<MainDataEntity> getMainData() {
        // This cache path has no subscribeOn or observeOn, so it runs on the subscribing thread.
        // If the cache yields null, the RxJava 2 emitter signals onError with a
        // NullPointerException instead of emitting an item.
        Observable<MainDataEntity> cacheObs = Observable.create(new ObservableOnSubscribe<MainDataEntity>() {
            @Override
            public void subscribe(ObservableEmitter<MainDataEntity> e) throws Exception {
                e.onNext((MainDataEntity) mACache.getAsObject("main_data"));
                e.onComplete();
            }
        });

        Observable<MainDataEntity> netObs = Observable.create(new ObservableOnSubscribe<MainDataEntity>() {
            @Override
            public void subscribe(ObservableEmitter<MainDataEntity> e) throws Exception {

                // Items in display order: index 0 is the banner holding five ScrollAdvertEntity,
                // index 1 is a MainFuncItemEntity, and indexes 2 to 6 are five MainMsgItemEntity,
                // seven items in all.
                MainDataEntity entity = new MainDataEntity();
                MainBannerItemEntity mainBannerItemEntity = new MainBannerItemEntity();
                mainBannerItemEntity.list = new ArrayList<>();
                for (int i = 0; i < 5; i++) mainBannerItemEntity.list.add(new ScrollAdvertEntity());
                List<MainMsgItemEntity> msgList = new ArrayList<>();
                for (int i = 0; i < 5; i++) msgList.add(new MainMsgItemEntity());

                List<MultiItemEntity> allList = new ArrayList<>();
                allList.add(mainBannerItemEntity);
                allList.add(new MainFuncItemEntity());
                allList.addAll(msgList);

                entity.multiItemList = allList;
                e.onNext(entity);
                e.onComplete();
            }
        })
                .map(new Function<MainDataEntity, MainDataEntity>() {
                    @Override
                    public MainDataEntity apply(MainDataEntity mainDataEntity) throws Exception {
                        // Runs on the io scheduler before observeOn, so the same object is stored
                        // off the main thread before the subscriber receives it.
                        mACache.put("main_data", mainDataEntity);
                        return mainDataEntity;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return NetworkUtils.isConnected() ? netObs : cacheObs;
    }

    /**
     * Each page is cached on its own; for example, pageNo 3 reads and writes the key
     * main_load_more_data3.
     */
    @Override
    public Observable<List<MultiItemEntity>> getMainLoadMoreData(final int pageNo) {
        // Unlike the main-data cache path, this one reads on io and delivers on the main thread.
        Observable<List<MultiItemEntity>> cacheObs = Observable
                .create(new ObservableOnSubscribe<List<MultiItemEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MultiItemEntity>> e) throws Exception {
                        e.onNext((List<MultiItemEntity>) mACache.getAsObject("main_load_more_data" + pageNo));
                        e.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<List<MultiItemEntity>> netObs = Observable.create(new ObservableOnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultiItemEntity>> e) throws Exception {
                // Yields the same five new MainMsgItemEntity whatever pageNo is.
                ArrayList<MultiItemEntity> msgList = new ArrayList<>();
                for (int i = 0; i < 5; i++) msgList.add(new MainMsgItemEntity());
                e.onNext(msgList);
                e.onComplete();
            }
        })
                .map(new Function<List<MultiItemEntity>, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(List<MultiItemEntity> mainMsgItemEntities) throws Exception {
                        // The cast holds because the emission above is always an ArrayList.
                        mACache.put("main_load_more_data" + pageNo, (ArrayList<MultiItemEntity>) mainMsgItemEntities);
                        return mainMsgItemEntities;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        if (NetworkUtils.isConnected()) {
            return netObs;
        } else {
            // Shown at call time on the caller's thread, before any subscription; Android toasts
            // need a Looper thread such as the main thread.
            Toast.makeText(Utils.getApp(), "网络无连接，请检查您的网络", Toast.LENGTH_SHORT).show();
            return cacheObs;
        }
    }

}
