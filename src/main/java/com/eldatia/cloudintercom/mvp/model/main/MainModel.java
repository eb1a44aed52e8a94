/*
 * Builds the data behind the home screen and its paged advert feed, choosing at call time between
 * a network chain and an ACache copy keyed by the stored community and partition. getMainData
 * pre-fills one MainDataEntity with placeholder banner and advert rows, then runs ten requests in
 * strict sequence, each flatMap storing the previous answer on that shared entity before issuing
 * the next call. The filled entity is cached and emitted once; on failure the chain falls back to
 * the cached copy or, for two result codes, clears the session and opens the login screen.
 * getMainLoadMoreData follows the same pattern for one advert page.
 */
package com.eldatia.cloudintercom.mvp.model.main;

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
import com.eldatia.cloudintercom.common.entity.http.MainFuncItemEntity;
import com.eldatia.cloudintercom.common.entity.http.MainFuncItemTypeEntity;
import com.eldatia.cloudintercom.common.entity.http.ProclaimEntity;
import com.eldatia.cloudintercom.common.entity.http.PropertyInfoEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomInfoEntity;
import com.eldatia.cloudintercom.common.entity.http.ScrollAdvertEntity;
import com.eldatia.cloudintercom.common.http.ApiException;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.common.util.UserInfoUtil;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.main.MainContract;
import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class MainModel implements MainContract.Model {

    private final ApiService mApiService;
    /**
     * Preference store holding current_community_id, current_community_name, current_partition_id
     * and user_id; getMainData both reads and rewrites the community entries.
     */
    private final SPUtils mSpUtils;
    private final ACache mACache;

    /**
     * The ApiService is built from a new HttpModule and its OkHttp client; the preferences and
     * cache objects are stored as passed.
     */
    public MainModel(ApiService apiService, SPUtils SPUtils, ACache cache) {
        HttpModule module = new HttpModule();
        this.mApiService = module.provideApiService(module.provideOkHttpClient());
        this.mSpUtils = SPUtils;
        this.mACache = cache;
    }

    /**
     * Starts the login screen from the application context; FLAG_ACTIVITY_NEW_TASK is needed to
     * start an activity from a non-activity context, and FLAG_ACTIVITY_CLEAR_TASK drops the
     * existing back stack so the user cannot go back to the screens that were open.
     */
    private static void startLoginActivity(Context context, Class activity) {
        context.startActivity(new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public Observable<MainDataEntity> getMainData() {
        //本地缓存数据
        final Observable<MainDataEntity> observableFromLocal = Observable.create(new ObservableOnSubscribe<MainDataEntity>() {
            @Override
            public void subscribe(ObservableEmitter<MainDataEntity> e) throws Exception {
                //按当前小区和分区读取缓存的 MainDataEntity
                e.onNext((MainDataEntity) mACache.getAsObject("main_datacommunity" + mSpUtils
                        .getString("current_community_id", "null") + "partition" + mSpUtils
                        .getString("current_partition_id", "null")));
                e.onComplete();
            }
        });

        // One entity shared by every step below; each flatMap writes its result into it, and the
        // final steps emit this same instance.
        final MainDataEntity mMainDataEntity = new MainDataEntity();
        final MainBannerItemEntity bannerListEntity = new MainBannerItemEntity();
        bannerListEntity.list = new ArrayList<>();
        final ScrollAdvertEntity scrollAdvertEntity = new ScrollAdvertEntity();
        scrollAdvertEntity.content = "";
        scrollAdvertEntity.id = "";
        scrollAdvertEntity.link = "";
        scrollAdvertEntity.title = "";
        scrollAdvertEntity.type = 0;
        // Until step 3 returns adverts, the banner holds this single empty placeholder item.
        bannerListEntity.list.add(scrollAdvertEntity); //banner条暂时默认
        final List<AdvertListEntity.ListEntity> msgList = new ArrayList<>();
        final AdvertListEntity.ListEntity advertListEntityDef = new AdvertListEntity.ListEntity();
        advertListEntityDef.content = "";
        advertListEntityDef.id = "";
        advertListEntityDef.link = "";
        advertListEntityDef.title = "智能防盗门锁";
        advertListEntityDef.subtitle = "安全 便捷 品质保证";
        advertListEntityDef.type = 0;
        msgList.add(advertListEntityDef); //消息条目暂时默认
        // Row order matters: index 0 is the banner, index 1 the function grid type, and index 2
        // onward the advert rows; step 4 relies on the default advert sitting at index 2.
        final List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
        multiItemEntityList.add(bannerListEntity);
        final MainFuncItemEntity mainFuncItemEntity = new MainFuncItemEntity();
        multiItemEntityList.add(new MainFuncItemTypeEntity());
        multiItemEntityList.addAll(msgList);
        mMainDataEntity.multiItemList = multiItemEntityList;

        //网络请求的方式获取数据并缓存
        //1.检查 APP 版本更新 --> 2.获取小区下拉数据列表 --> 3.获取所属小区的滚动广告 --> 4.获取广告列表 --> 5.获取所在小区详情
        //--> 6.获取绑定的房间列表 --> 7.获取小区备案的出入口列表 --> 8.获取最新一条未读公告 --> 9.是否有未读消息 --> 10.是否有未读公告
        Observable<MainDataEntity> observableFromNetwork =
                mApiService.getAppVersion()
                        .compose(new DefaultTransformer<AppVersionEntity>())
                        .flatMap(new Function<AppVersionEntity, ObservableSource<List<AllAddressEntity>>>() {
                            @Override
                            public ObservableSource<List<AllAddressEntity>> apply(
                                    AppVersionEntity appVersionEntity) throws Exception {
                                mMainDataEntity.appVersionEntity = appVersionEntity;
                                return mApiService.getAllAddressList()
                                        .compose(new DefaultTransformer<List<AllAddressEntity>>());
                            }
                        })
                .filter(new Predicate<List<AllAddressEntity>>() {
                    @Override
                    public boolean test(List<AllAddressEntity> allAddressEntities) throws Exception {
                        // A null or empty community list stops the chain here without an error;
                        // steps 3 to 10 never run, and the concatWith item below still delivers
                        // the placeholder-filled entity.
                        return allAddressEntities != null && allAddressEntities.size() != 0;
                    }
                })
                        .flatMap(new Function<List<AllAddressEntity>, ObservableSource<List<ScrollAdvertEntity>>>() {
                            @Override
                            public ObservableSource<List<ScrollAdvertEntity>> apply(
                                    List<AllAddressEntity> allAddressEntityList) throws Exception {
                                //2.保存，更新用户可选的小区数据集（这里虽然得到小区列表，但用户可设定别的默认小区）
                                mMainDataEntity.allAddressEntityList = allAddressEntityList;
                                //默认取第一个小区，列表中有上次选中的小区时沿用它
                                String communityId = allAddressEntityList.get(0).id;
                                String communityName = allAddressEntityList.get(0).communityName;
                                for (int p = 0; p < allAddressEntityList.size(); p++) {
                                    if (allAddressEntityList.get(p).id
                                            .equals(mSpUtils.getString("current_community_id"))) {
                                        communityId = allAddressEntityList.get(p).id;
                                        communityName = allAddressEntityList.get(p).communityName;
                                    }
                                }
                                // Written before step 3 so that every later request and the cache
                                // key read the chosen community from preferences.
                                mSpUtils.put("current_community_id", communityId);
                                mSpUtils.put("current_community_name", communityName);
                                //3.获取所属小区的滚动广告
                                return mApiService.getScrollAdvertisement(mSpUtils.getString("current_community_id"))
                                        .compose(new DefaultTransformer<List<ScrollAdvertEntity>>());
                            }
                        })
                        .flatMap(new Function<List<ScrollAdvertEntity>, ObservableSource<AdvertListEntity>>() {
                            @Override
                            public ObservableSource<AdvertListEntity> apply(
                                    List<ScrollAdvertEntity> scrollAdvertEntityList) throws Exception {
                                // An empty scroll list leaves the placeholder banner in place; a
                                // non-empty one replaces it inside the same list object already
                                // stored at row 0.
                                if (scrollAdvertEntityList.size() != 0) {
                                    bannerListEntity.list.clear();
                                    bannerListEntity.list.addAll(scrollAdvertEntityList);
                                }
                                //4.获取广告列表
                                return mApiService.getAdvertisementList(mSpUtils.getString("current_community_id"),
                                        1, 10)
                                        .compose(new DefaultTransformer<AdvertListEntity>());
                            }
                        })
                        .flatMap(new Function<AdvertListEntity, ObservableSource<PropertyInfoEntity>>() {
                            @Override
                            public ObservableSource<PropertyInfoEntity> apply(AdvertListEntity advertListEntity)
                                    throws Exception {
                                if (advertListEntity.list != null && advertListEntity.list.size() != 0) {
                                    // Removes the single default advert row at index 2 before
                                    // appending the real ones. This index holds only because rows
                                    // 0 and 1 are the banner and grid type and msgList had exactly
                                    // one entry; a null or empty advert list keeps the default
                                    // row.
                                    multiItemEntityList.remove(2);
                                    msgList.clear();
                                    msgList.addAll(advertListEntity.list);
                                    multiItemEntityList.addAll(msgList);
                                }
                                //5.获取所在小区详情
                                return mApiService.getPropertyInfo(mSpUtils.getString("current_community_id"))
                                        .compose(new DefaultTransformer<PropertyInfoEntity>());
                            }
                        })
                        .flatMap(new Function<PropertyInfoEntity, ObservableSource<List<RoomInfoEntity>>>() {
                            @Override
                            public ObservableSource<List<RoomInfoEntity>> apply(
                                    PropertyInfoEntity propertyInfoBean) throws Exception {
                                mMainDataEntity.propertyInfoBean = propertyInfoBean;
                                //6.获取绑定的房间列表
                                return mApiService.getRoomInfoList(mSpUtils.getString("current_community_id"))
                                        .compose(new DefaultTransformer<List<RoomInfoEntity>>());
                            }
                        })
                        .flatMap(new Function<List<RoomInfoEntity>, ObservableSource<List<EntranceEntity>>>() {
                            @Override
                            public ObservableSource<List<EntranceEntity>> apply(
                                    List<RoomInfoEntity> roomInfoEntityList) throws Exception {
                                mMainDataEntity.roomInfoEntityList = roomInfoEntityList;
                                //7.获取小区备案的出入口列表
                                return mApiService.getEntranceList(mSpUtils.getString("current_community_id"))
                                        .compose(new DefaultTransformer<List<EntranceEntity>>());
                            }
                        })
                        .flatMap(new Function<List<EntranceEntity>, ObservableSource<ProclaimEntity.ListEntity>>() {
                            @Override
                            public ObservableSource<ProclaimEntity.ListEntity> apply(
                                    List<EntranceEntity> entranceEntityList) throws Exception {
                                mMainDataEntity.entranceEntityList = entranceEntityList;
                                //8.获取最新一条未读公告（没有时 data 为空）
                                return mApiService.getLatestProclaim(mSpUtils.getString("current_community_id"))
                                        .compose(new DefaultTransformer<ProclaimEntity.ListEntity>());
                            }
                        })
                        .flatMap(new Function<Object, ObservableSource<Integer>>() {
                            @Override
                            public ObservableSource<Integer> apply(Object latest) throws Exception {
                                mMainDataEntity.latestProclaimEntity = latest instanceof ProclaimEntity.ListEntity ? (ProclaimEntity.ListEntity) latest : null;
                                //9.是否有未读消息
                                return mApiService.getSystemMessageUnread().compose(new DefaultTransformer<Integer>());
                            }
                        })
                        .flatMap(new Function<Integer, ObservableSource<Integer>>() {
                            @Override
                            public ObservableSource<Integer> apply(Integer unreadMessage) throws Exception {
                                mMainDataEntity.unreadMessage = unreadMessage;
                                //10.是否有未读公告
                                return mApiService.getProclaimUnread(mSpUtils.getString("current_community_id")).compose(new DefaultTransformer<Integer>());
                            }
                        })
                        .flatMap(new Function<Integer, ObservableSource<MainDataEntity>>() {
                            @Override
                            public ObservableSource<MainDataEntity> apply(Integer unreadProclaim) throws Exception {
                                mMainDataEntity.unreadProclaim = unreadProclaim;
                                // Wraps the filled entity in a success result and runs it through
                                // the same transformer, so this step emits the bare MainDataEntity
                                // just as the requests emit their payloads.
                                return Observable.just(new HttpResultEntity<MainDataEntity>(200, "success", true, mMainDataEntity))
                                        .compose(new DefaultTransformer<MainDataEntity>());
                            }
                        })
                        .concatWith(Observable.just(new HttpResultEntity<MainDataEntity>(200, "success", true, mMainDataEntity))
                                .compose(new DefaultTransformer<MainDataEntity>()))
                        .takeLast(1) //只取最后一项，小区列表为空时也返回默认数据
                        .map(new Function<MainDataEntity, MainDataEntity>() {
                            @Override
                            public MainDataEntity apply(MainDataEntity mainDataEntity) throws Exception {
                                //存入缓存
                                mACache.put("main_datacommunity" + mSpUtils
                                        .getString("current_community_id", "null") + "partition" + mSpUtils
                                        .getString("current_partition_id", "null"), mMainDataEntity);
                                return mMainDataEntity;
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends MainDataEntity>>() {
                            @Override
                            public ObservableSource<? extends MainDataEntity> apply(Throwable throwable)
                                    throws Exception {
                                Observable<MainDataEntity> result = observableFromLocal;
                                if (throwable instanceof ApiException) {
                                    // Every ApiException shows its message as a short toast on the
                                    // application context, whatever its code.
                                    Toast.makeText(Utils.getApp(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                    switch (((ApiException) throwable).getResultCode()) {
                                        case 10031:
                                            result = Observable.just(new MainDataEntity());
                                            // Session teardown order: stored user info is cleared,
                                            // the intercom library is logged out with callbacks
                                            // that ignore the outcome, then the login screen
                                            // replaces the task. The 401 case repeats these steps
                                            // unchanged.
                                            UserInfoUtil.removeUserInfo();
                                            CloudIntercomLibrary.getInstance().logout(Utils.getApp(), new CloudIntercomLibrary.LogoutCallBack<Object>() {
                                                @Override
                                                public void onSuccess(Object o) {

                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }
                                            });
                                            startLoginActivity(Utils.getApp(), LoginActivity.class);
                                            break;
                                        case 401:
                                            result = Observable.just(new MainDataEntity());
                                            UserInfoUtil.removeUserInfo();
                                            CloudIntercomLibrary.getInstance().logout(Utils.getApp(), new CloudIntercomLibrary.LogoutCallBack<Object>() {
                                                @Override
                                                public void onSuccess(Object o) {

                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }
                                            });
                                            startLoginActivity(Utils.getApp(), LoginActivity.class);
                                            break;
                                    }
                                } else if (throwable instanceof SocketTimeoutException || //请求超时
                                        throwable instanceof ConnectException || //连接异常
                                        throwable instanceof UnknownHostException) { //域名解析错误
                                    //网络异常不打印堆栈
                                } else {
                                    throwable.printStackTrace();
                                }
                                return result;
                            }
                        });

        // The connectivity check runs when getMainData is called, not on subscribe; offline
        // callers get only the cache read, and the network chain above is never subscribed.
        if (!NetworkUtils.isConnected()) {
            return observableFromLocal;
        }
        return observableFromNetwork;
    }

    @Override
    public Observable<List<MultiItemEntity>> getMainLoadMoreData(final int turn) {
        //本地缓存数据
        final Observable<List<MultiItemEntity>> observableFromLocal = Observable.create(new ObservableOnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultiItemEntity>> e) throws Exception {
                final List<MultiItemEntity> list = new ArrayList<>();
                // The key is the prefix, community id and page number joined directly; community
                // 12 and page 3 give main_load_more_datacommunity123.
                final List<MultiItemEntity> temp = (List<MultiItemEntity>) mACache.getAsObject("main_load_more_datacommunity" + mSpUtils
                        .getString("current_community_id", "null") + turn);
                if (temp != null) {
                    list.addAll(temp);
                }
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        //网络请求的方式获取数据
        //获取广告列表
        Observable<List<MultiItemEntity>> observableFromNetwork =
                mApiService.getAdvertisementList(mSpUtils.getString("current_community_id"), turn,
                        10)
                        .compose(new DefaultTransformer<AdvertListEntity>())
                        .map(new Function<AdvertListEntity, List<MultiItemEntity>>() {
                            @Override
                            public List<MultiItemEntity> apply(AdvertListEntity advertListEntity) throws Exception {
                                //获取广告列表
                                List<MultiItemEntity> list = new ArrayList<>();
                                if (advertListEntity.list != null && advertListEntity.list.size() != 0) {
                                    list.addAll(advertListEntity.list);
                                }
                                // Empty pages are cached too, so a later offline read of this page
                                // returns an empty list rather than older rows; the ArrayList cast
                                // holds because list is created as one.
                                mACache.put("main_load_more_datacommunity" + mSpUtils
                                        .getString("current_community_id", "null") + turn, (ArrayList<MultiItemEntity>) list);
                                return list;
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<MultiItemEntity>>>() {
                    @Override
                    public ObservableSource<? extends List<MultiItemEntity>> apply(Throwable throwable)
                            throws Exception {
                        // Same fallback rules as getMainData: cache read by default, and an empty
                        // list plus session teardown and the login screen for codes 10031 and 401.
                        Observable<List<MultiItemEntity>> result = observableFromLocal;
                        if (throwable instanceof ApiException) {
                            Toast.makeText(Utils.getApp(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            switch (((ApiException) throwable).getResultCode()) {
                                case 10031:
                                    result = Observable.just(new ArrayList<MultiItemEntity>());
                                    UserInfoUtil.removeUserInfo();
                                    CloudIntercomLibrary.getInstance().logout(Utils.getApp(), new CloudIntercomLibrary.LogoutCallBack<Object>() {
                                        @Override
                                        public void onSuccess(Object o) {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                                    startLoginActivity(Utils.getApp(), LoginActivity.class);
                                    break;
                                case 401:
                                    result = Observable.just(new ArrayList<MultiItemEntity>());
                                    UserInfoUtil.removeUserInfo();
                                    CloudIntercomLibrary.getInstance().logout(Utils.getApp(), new CloudIntercomLibrary.LogoutCallBack<Object>() {
                                        @Override
                                        public void onSuccess(Object o) {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                                    startLoginActivity(Utils.getApp(), LoginActivity.class);
                                    break;
                            }
                        } else if (throwable instanceof SocketTimeoutException || //请求超时
                                throwable instanceof ConnectException || //连接异常
                                throwable instanceof UnknownHostException) { //域名解析错误
                            //网络异常不打印堆栈
                        } else {
                            throwable.printStackTrace();
                        }
                        return result;
                    }
                });

        // Unlike getMainData, this path also warns the user with a toast before returning the
        // cached page.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(Utils.getApp(), "网络无连接，请检查您的网络", Toast.LENGTH_SHORT).show();
            return observableFromLocal;
        }
        return observableFromNetwork;
    }

    @Override
    public Observable<Object> remarkProclaimUnread(final int position) {
        return mApiService.markSpecificProclaimRead(position).compose(new DefaultTransformer<Object>());
    }
}
