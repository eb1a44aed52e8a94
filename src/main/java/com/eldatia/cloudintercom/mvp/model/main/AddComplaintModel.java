/*
 * Supplies the list data for this screen and keeps a copy in ACache for offline use. Each method
 * builds two Observables: one replays a cached object, and the other assembles fresh entities and
 * writes them to the cache. It then picks one by checking NetworkUtils.isConnected when the method
 * is called, not at subscription. The offline path can only replay what an earlier online call
 * stored under the same key.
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
import com.eldatia.cloudintercom.mvp.contract.main.AddComplaintContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 报事报修界面模型
 */

public class AddComplaintModel implements AddComplaintContract.Model {


    private final ApiService mApiService;
    private final SPUtils mSpUtils;
    private final ACache mACache;

    public AddComplaintModel(ApiService apiService, SPUtils spUtils, ACache aCache) {
        HttpModule httpModule = new HttpModule();
        // The ApiService comes from a new HttpModule and its own OkHttp client on every
        // construction.
        this.mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        this.mSpUtils = spUtils;
        this.mACache = aCache;
    }

    @Override
    public Observable<MainDataEntity> getMainData() {

        // Offline branch that emits whatever is cached under main_data. It has no subscribeOn or
        // observeOn, so the cache read runs on the subscribing thread. If the cache yields null,
        // RxJava 2 rejects the null onNext and the subscriber receives a NullPointerException
        // through onError instead of an item.
        Observable<MainDataEntity> fromDatacapsule = Observable.create(new ObservableOnSubscribe<MainDataEntity>() {
            @Override
            public void subscribe(ObservableEmitter<MainDataEntity> e) throws Exception {
                e.onNext((MainDataEntity) mACache.getAsObject("main_data"));
                e.onComplete();
            }
        });
        // Online branch. The subscribeOn(io) further down moves both this creation step and the
        // cache write in map onto an io thread, and observeOn hands the result back on the main
        // thread.
        Observable<MainDataEntity> fromNetwork = Observable.create(new ObservableOnSubscribe<MainDataEntity>() {
            @Override
            public void subscribe(ObservableEmitter<MainDataEntity> e) throws Exception {
                // Builds a fixed shape: one banner holding five empty ScrollAdvertEntity objects,
                // one function item, then five empty message items. That makes seven rows in
                // multiItemList.
                MainDataEntity mainDataEntity = new MainDataEntity();
                MainBannerItemEntity mainBannerItemEntity = new MainBannerItemEntity();
                mainBannerItemEntity.list = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    mainBannerItemEntity.list.add(new ScrollAdvertEntity());
                }
                List<MainMsgItemEntity> mainMsgItemEntityList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    mainMsgItemEntityList.add(new MainMsgItemEntity());
                }
                List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
                // The rows reach the list in this order: the banner is row 0, the function item is
                // row 1, and the messages are rows 2 to 6.
                multiItemEntityList.add(mainBannerItemEntity);
                multiItemEntityList.add(new MainFuncItemEntity());
                multiItemEntityList.addAll(mainMsgItemEntityList);
                mainDataEntity.multiItemList = multiItemEntityList;
                e.onNext(mainDataEntity);
                e.onComplete();
            }
        })
                .map(new Function<MainDataEntity, MainDataEntity>() {
                    @Override
                    public MainDataEntity apply(MainDataEntity mainDataEntity) throws Exception {
                        // Every online load overwrites main_data, so the offline branch replays
                        // the most recent successful result.
                        mACache.put("main_data", mainDataEntity);
                        return mainDataEntity;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The branch is fixed at call time. Unlike getMainLoadMoreData, the offline choice here
        // shows no toast.
        if (NetworkUtils.isConnected()) {
            return fromNetwork;
        } else {
            return fromDatacapsule;
        }
    }

    @Override
    public Observable<List<MultiItemEntity>> getMainLoadMoreData(int pageNo) {
        // The cache key is main_load_more_data followed by pageNo, so page 3 reads
        // main_load_more_data3. This branch does run on io and deliver on the main thread, unlike
        // the offline branch of getMainData.
        Observable<List<MultiItemEntity>> fromDatacapsule = Observable.create(new ObservableOnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultiItemEntity>> e) throws Exception {
                e.onNext((List<MultiItemEntity>) mACache.getAsObject("main_load_more_data" + pageNo));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<List<MultiItemEntity>> fromNetwork = Observable.create(new ObservableOnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultiItemEntity>> e) throws Exception {
                // Every page is five empty MainMsgItemEntity rows, whatever pageNo is.
                List<MainMsgItemEntity> list = new ArrayList<>();
                List<MultiItemEntity> items = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    list.add(new MainMsgItemEntity());
                }
                items.addAll(list);
                e.onNext(items);
                e.onComplete();
            }
        })
                .map(new Function<List<MultiItemEntity>, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(List<MultiItemEntity> list) throws Exception {
                        // The ArrayList cast holds because items was created as an ArrayList
                        // above. The page is stored under the same pageNo key that the offline
                        // branch reads.
                        mACache.put("main_load_more_data" + pageNo, (ArrayList<MultiItemEntity>) list);
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        if (NetworkUtils.isConnected()) {
            return fromNetwork;
        } else {
            // Only this offline path warns the user. The toast uses the application context from
            // Utils.getApp and appears when the method is called, before anything subscribes.
            Toast.makeText(Utils.getApp(), "网络无连接，请检查您的网络", Toast.LENGTH_SHORT).show();
            return fromDatacapsule;
        }

    }


}
