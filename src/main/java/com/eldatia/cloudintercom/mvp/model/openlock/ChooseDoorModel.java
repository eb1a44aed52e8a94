/*
 * Supplies the main-screen data and its paged message lists as RxJava streams, choosing between
 * freshly built data and an ACache copy. Each public method builds two Observables: a cache
 * reader, and a builder that writes its result into mACache under a fixed key before emitting it.
 * It returns one of them based on NetworkUtils.isConnected() at call time, not at subscription.
 * mACache is the state shared between calls: a connected call refreshes the entry that a later
 * offline call reads back.
 */
package com.eldatia.cloudintercom.mvp.model.openlock;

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
import com.eldatia.cloudintercom.mvp.contract.openlock.ChooseDoorContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseDoorModel implements ChooseDoorContract.Model {

    private final ApiService mApiService;

    private final SPUtils mSpUtils;

    /**
     * Holds the entries written by the builder streams and read back by the offline streams, keyed
     * by "main_data" or by "main_load_more_data" followed by the page number.
     */
    private final ACache mACache;

    /**
     * The apiService argument is not stored; mApiService is built from a new HttpModule's OkHttp
     * client, while spUtils and aCache are kept as given.
     */
    public ChooseDoorModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        HttpModule httpModule = new HttpModule();
        mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        mSpUtils = spUtils;
        mACache = aCache;
    }


    @Override
    public Observable<MainDataEntity> getMainData() {
        // Reads back whatever is cached under "main_data". No schedulers are applied to this
        // stream, so the read runs on whichever thread subscribes.
        Observable<MainDataEntity> cacheObservable = Observable.create(new ObservableOnSubscribe<MainDataEntity>() {
            @Override
            public void subscribe(ObservableEmitter<MainDataEntity> e) throws Exception {
                e.onNext((MainDataEntity) mACache.getAsObject("main_data"));
                e.onComplete();
            }
        });

        Observable<MainDataEntity> apiDataObservable = Observable.create(new ObservableOnSubscribe<MainDataEntity>() {
            @Override
            public void subscribe(ObservableEmitter<MainDataEntity> e) throws Exception {
                // Builds the list in display order: one banner holding five adverts, one function
                // item, then five message items, so multiItemList ends up with 7 entries.
                MainDataEntity mainDataEntity = new MainDataEntity();

                MainBannerItemEntity mainBannerItemEntity = new MainBannerItemEntity();
                mainBannerItemEntity.list = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    mainBannerItemEntity.list.add(new ScrollAdvertEntity());
                }

                List<MultiItemEntity> msgEntityList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    msgEntityList.add(new MainMsgItemEntity());
                }

                List<MultiItemEntity> mainDataList = new ArrayList<>();
                mainDataList.add(mainBannerItemEntity);
                mainDataList.add(new MainFuncItemEntity());
                mainDataList.addAll(msgEntityList);
                mainDataEntity.multiItemList = mainDataList;

                e.onNext(mainDataEntity);
                e.onComplete();
            }
        }).map(new Function<MainDataEntity, MainDataEntity>() {
            @Override
            public MainDataEntity apply(MainDataEntity mainDataEntity) throws Exception {
                // Because caching happens inside map, the stored copy is refreshed only when the
                // stream is subscribed and emits; creating the Observable alone writes nothing.
                mACache.put("main_data", mainDataEntity);
                return mainDataEntity;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Connectivity is sampled once here, so a stream returned while online still runs the
        // builder even if the network drops before anyone subscribes.
        if (NetworkUtils.isConnected()) {
            return apiDataObservable;
        }
        return cacheObservable;
    }

    @Override
    public Observable<List<MultiItemEntity>> getMainLoadMoreData(final int pageNo) {
        Observable<List<MultiItemEntity>> cacheObservable = Observable.create(new ObservableOnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultiItemEntity>> e) throws Exception {
                // Each page has its own cache entry, e.g. pageNo 3 reads "main_load_more_data3".
                // Unlike the getMainData reader, this one runs on the io scheduler.
                e.onNext((List<MultiItemEntity>) mACache.getAsObject("main_load_more_data" + pageNo));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<List<MultiItemEntity>> apiDataObservable = Observable.create(new ObservableOnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultiItemEntity>> e) throws Exception {
                // Every page yields five fresh message items; pageNo only selects the cache key
                // and does not change the content.
                List<MultiItemEntity> msgEntityList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    msgEntityList.add(new MainMsgItemEntity());
                }
                e.onNext(msgEntityList);
                e.onComplete();
            }
        })
                .map(new Function<List<MultiItemEntity>, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(List<MultiItemEntity> multiItemEntities) throws Exception {
                        // The cast to ArrayList holds because the list emitted upstream is created
                        // as an ArrayList.
                        mACache.put("main_load_more_data" + pageNo, (ArrayList<MultiItemEntity>) multiItemEntities);
                        return multiItemEntities;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        if (NetworkUtils.isConnected()) {
            return apiDataObservable;
        } else {
            // The toast is shown synchronously when the method is called, before any subscription,
            // and the cache stream is still returned afterwards.
            Toast.makeText(Utils.getApp(), "网络无连接，请检查您的网络", Toast.LENGTH_SHORT)
                    .show();
        }

        return cacheObservable;
    }
}
