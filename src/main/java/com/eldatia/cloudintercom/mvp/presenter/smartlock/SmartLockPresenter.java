/*
 * Drives the smart-lock screen. It fetches the gateway list and logs in to the gateway whose index
 * is stored in preferences under "current_gateway_position". It then waits 500 ms on an IO thread,
 * loads that gateway's lock list and hands it to the view on the main thread. mGatewayList is the
 * shared state: initData fills it, and initSmartLockList, changeGateway, chooseGateway and
 * modifyList read it, so initData must reach its login stage before any of them run. Lock lists
 * are reshaped by modifyList into one header entry plus plain items before showSuccessView. The
 * remaining calls pass lock checks and lock messages to the model and return the Disposable for
 * the caller to manage.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import android.os.Bundle;

import com.blackflagbin.common.base.BasePresenter;
import com.blackflagbin.common.base.IApiException;
import com.blackflagbin.common.http.subscribers.NoProgressObserver;
import com.blackflagbin.common.http.subscribers.ObserverCallBack;
import com.blackflagbin.common.http.subscribers.ProgressObserver;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltezo.zllctl.DeviceInfo;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.entity.http.GatewayEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockEntityFirst;
import com.eldatia.cloudintercom.mvp.contract.smartlock.SmartLockContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.SmartLockModel;
import com.eldatia.cloudintercom.ui.activity.smartlock.InputSmartLockPwdActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public Rx call builds one chain from the model and returns its Disposable. Every lock-list
 * chain ends with observeOn(mainThread), so its view callbacks run on the main thread.
 */
public class SmartLockPresenter extends BasePresenter<SmartLockContract.ISmartLockModel, SmartLockContract.ISmartLockView>
        implements SmartLockContract.ISmartLockPresenter {
    /**
     * Gateways from the latest initData; null until then. The list is indexed by the stored
     * current_gateway_position, which can outlive a shorter list, so every first read of that
     * index is bounds-checked before get.
     */
    public List<GatewayEntity>             mGatewayList;

    public SmartLockPresenter(SmartLockContract.ISmartLockView view) {
        super(view);
    }

    @Override
    protected SmartLockContract.ISmartLockModel getModel() {
        return new SmartLockModel();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Disposable initData() {
        // Calls releaseSource on the App's serial object on the calling thread before the gateway
        // request starts; changeGateway does the same call on an IO thread instead.
        App.getInstance().getSerial().releaseSource();
        return mModel.getGatewayList()
                .filter(new Predicate<List<GatewayEntity>>() {
                    @Override
                    public boolean test(List<GatewayEntity> gatewayList) throws Exception {
                        // A null or empty list shows the empty view, and returning false drops the
                        // item, so no login or lock request follows and onNext is never called.
                        if (gatewayList == null || gatewayList.size() == 0) {
                            mView.showEmptyView();
                        }
                        return gatewayList != null && gatewayList.size() != 0;
                    }
                })
                .flatMap(new Function<List<GatewayEntity>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(List<GatewayEntity> gatewayList) throws Exception {
                        // Stored before login so the later stage, modifyList and the other methods
                        // can read the same list.
                        mGatewayList = gatewayList;
                        // 当前选中的第几个网关
                        int curPos = SPUtils.getInstance().getInt("current_gateway_position", 0);
                        // Example: a stored index of 2 with 2 gateways is reset to 0, and 0 is
                        // written back so later preference reads in this chain agree.
                        if (curPos >= gatewayList.size()) { //防止越界
                            curPos = 0;
                            SPUtils.getInstance().put("current_gateway_position", 0);
                        }
                        // The login emits an Integer that the next stage ignores; only its arrival
                        // triggers the lock-list request.
                        return mModel.gatewayLogin(gatewayList.get(curPos).name,
                                gatewayList.get(curPos).password);
                    }
                })
                .observeOn(Schedulers.io()) // 网关登陆停500毫秒后再请求智能门锁列表
                .flatMap(new Function<Integer, ObservableSource<List<SmartLockEntity>>>() {
                    @Override
                    public ObservableSource<List<SmartLockEntity>> apply(Integer integer) throws Exception {
                        // The index is read again from preferences rather than passed along; it
                        // matches the login because the previous stage already clamped and stored
                        // it.
                        int curPos = SPUtils.getInstance().getInt("current_gateway_position", 0);
                        try {
                            // The sleep blocks the IO thread chosen by the preceding observeOn,
                            // not the main thread. An interrupt is only printed, and the lock
                            // request still goes out.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return mModel.getSmartLockList(mGatewayList.get(curPos).id)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 智能门锁列表更新主线程UI
                .subscribeWith(new NoProgressObserver<>(false, false, "",
                        mView, new ObserverCallBack<List<SmartLockEntity>>() {
                    @Override
                    public void onNext(List<SmartLockEntity> lockList) {
                        // A null or empty lock list is still a success with a null list. In that
                        // case no gateway is marked checked and no dialog is shown.
                        if (lockList == null || lockList.size() == 0) {
                            mView.showSuccessView(null);
                        } else {
                            // modifyList removes the first element from lockList itself, so the
                            // caller's list is one shorter afterwards.
                            List<MultiItemEntity> entityList = modifyList(lockList);
                            int curPos = SPUtils.getInstance().getInt("current_gateway_position", 0);
                            if (curPos >= mGatewayList.size()) { //防止越界
                                curPos = 0;
                                SPUtils.getInstance().put("current_gateway_position", 0);
                            }
                            // Marks the active gateway in the shared list before the dialog
                            // receives it; the flags on other entries are left as they were.
                            mGatewayList.get(curPos).isChecked = true;
                            // With exactly one gateway the picker dialog is skipped; with two or
                            // more it opens on every load that returns locks.
                            if (mGatewayList.size() != 1) {
                                mView.showGatewayListDialog(mGatewayList);
                            }
                            mView.showSuccessView(entityList);
                        }
                    }

                    @Override
                    public void onCacheNext(String result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an IApiException with result code -4 goes to the disconnected view.
                        // Every other error, API or not, shows the same error string.
                        if (e instanceof IApiException) {
                            if (((IApiException) e).getResultCode() == -4) {
                                mView.showGatewayDisconnectedView();
                            } else {
                                mView.showErrorView("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                            }
                        } else {
                            mView.showErrorView("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                        }
                    }
                }));
    }

    /**
     * 将智能门锁list处理成适用于recyclerView 中section类型的list
     */
    private List<MultiItemEntity> modifyList(List<SmartLockEntity> lockList) {
        // 将原有list中的第一项作为含数据的SECTION，其余数据作为普通item
        SmartLockEntity sectionEntity = lockList.remove(0);
        // Precondition: lockList is non-empty, since remove(0) throws on an empty list; every
        // caller checks this first. The header is built by copying each field of the removed first
        // lock one by one. A field added to SmartLockEntity therefore reaches the header only if
        // it is also copied here.
        SmartLockEntityFirst mSection = new SmartLockEntityFirst();
        // True only for two or more gateways. mGatewayList must already be set, or this line
        // throws.
        if (mGatewayList.size() > 1) {
            mSection.hasMultiGateways = true;
        } else {
            mSection.hasMultiGateways = false;
        }
        mSection.uid = sectionEntity.uid;
        mSection.blockId = sectionEntity.blockId;
        mSection.blockName = sectionEntity.blockName;
        mSection.cityId = sectionEntity.cityId;
        mSection.cityName = sectionEntity.cityName;
        mSection.code = sectionEntity.code;
        mSection.communityId = sectionEntity.communityId;
        mSection.communityName = sectionEntity.communityName;
        mSection.districtId = sectionEntity.districtId;
        mSection.districtName = sectionEntity.districtName;
        mSection.effectiveEndTime = sectionEntity.effectiveEndTime;
        mSection.effectiveStartTime = sectionEntity.effectiveStartTime;
        mSection.effectiveType = sectionEntity.effectiveType;
        mSection.gatewayId = sectionEntity.gatewayId;
        mSection.lockId = sectionEntity.lockId;
        mSection.lockName = sectionEntity.lockName;
        mSection.lockSnid = sectionEntity.lockSnid;
        mSection.name = sectionEntity.name;
        mSection.partitionId = sectionEntity.partitionId;
        mSection.partitionName = sectionEntity.partitionName;
        mSection.password = sectionEntity.password;
        mSection.provinceId = sectionEntity.provinceId;
        mSection.provinceName = sectionEntity.provinceName;
        mSection.roomNoId = sectionEntity.roomNoId;
        mSection.snid = sectionEntity.snid;
        mSection.type = sectionEntity.type;
        mSection.unitId = sectionEntity.unitId;
        mSection.unitName = sectionEntity.unitName;
        mSection.version = sectionEntity.version;
        // The header comes first, then the remaining locks in their original order. Example: 3
        // locks give the header built from lock 1, then locks 2 and 3, for 3 entries in all.
        List<MultiItemEntity> list = new ArrayList<>();
        list.add(mSection);
        list.addAll(lockList);
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Disposable initSmartLockList() {
        // showLoading is matched by dismissLoading in both onNext and onError below.
        mView.showLoading();
        // 当前选中的第几个网关
        int curPos = SPUtils.getInstance().getInt("current_gateway_position", 0);
        // Reuses the gateway list from initData without refetching it, so it needs a prior
        // successful initData. The same clamp as initData applies: an index at or past the list
        // size becomes 0 and is stored.
        if (curPos >= mGatewayList.size()) { //防止越界
            curPos = 0;
            SPUtils.getInstance().put("current_gateway_position", 0);
        }
        // Follows the same login, 500 ms wait and lock-list sequence as initData, but there is no
        // empty-list filter and no gateway dialog.
        return mModel.gatewayLogin(mGatewayList.get(curPos).name,
                mGatewayList.get(curPos).password)
                .observeOn(Schedulers.io()) // 网关登陆停500毫秒后再请求智能门锁列表
                .flatMap(new Function<Integer, ObservableSource<List<SmartLockEntity>>>() {
                    @Override
                    public ObservableSource<List<SmartLockEntity>> apply(Integer integer) throws Exception {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The index is read from preferences when the login emits, not taken from
                        // curPos above.
                        return mModel.getSmartLockList(mGatewayList.get(SPUtils.getInstance()
                                .getInt("current_gateway_position", 0)).id);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NoProgressObserver<>(false, false, "",
                        mView, new ObserverCallBack<List<SmartLockEntity>>() {
                    @Override
                    public void onNext(List<SmartLockEntity> lockList) {
                        if (lockList == null || lockList.size() == 0) {
                            mView.showSuccessView(null);
                        } else {
                            List<MultiItemEntity> entityList = modifyList(lockList);
                            mView.showSuccessView(entityList);
                        }
                        // Called after the view update, on the main thread, for both empty and
                        // non-empty results.
                        mView.dismissLoading();
                    }

                    @Override
                    public void onCacheNext(String result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof IApiException) {
                            if (((IApiException) e).getResultCode() == -4) {
                                mView.showGatewayDisconnectedView();
                            } else {
                                mView.showErrorView("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                            }
                        } else {
                            mView.showErrorView("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                        }
                        mView.dismissLoading();
                    }
                }));
    }

    @Override
    public Disposable openSmartLockCheck(String lockSn, final DeviceInfo deviceInfo, final String community) {
        // The lock serial is checked by the model. deviceInfo and community are only used here to
        // build the next screen's arguments.
        return mModel.openSmartLockCheck(lockSn)
                .subscribeWith(new ProgressObserver<>(false, false, "", mView, new ObserverCallBack<Integer>() {
                    @Override
                    public void onCacheNext(String cacheData) {
                    }

                    @Override
                    public void onNext(Integer responseInfo) {
                        // Only a response of 1 opens InputSmartLockPwdActivity, with the device
                        // info and community in a Bundle under "device_info" and
                        // "smart_lock_community". Any other value shows a tip instead.
                        if (responseInfo == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("device_info", deviceInfo);
                            bundle.putString("smart_lock_community", community);
                            mView.startActivity(InputSmartLockPwdActivity.class, bundle);
                        } else {
                            // The tip is posted through a one-item Observable observed on the main
                            // thread. showTip therefore runs there whatever thread onNext is
                            // called on.
                            Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) throws Exception {
                                            mView.showTip("\u6ca1\u6709\u5f00\u9501\u6743\u9650");
                                        }
                                    });
                        }
                    }

                    // Errors are swallowed, so a failed check neither opens the password screen
                    // nor shows a tip.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    @Override
    public Disposable uploadAlarmMsg(String lockSn, String msg) {
        // The result and any error are both discarded; the returned Disposable only lets the
        // caller cancel the upload.
        return mModel.uploadAlarmMsg(lockSn, msg)
                .subscribeWith(new NoProgressObserver(false, false, "",
                        mView, new ObserverCallBack<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onCacheNext(String result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    @Override
    public Disposable uploadLowElectricMsg(String lockSn, String msg) {
        // Uses the same pattern as uploadAlarmMsg, through the model's uploadLowElectricMsg:
        // nothing is shown on success or failure.
        return mModel.uploadLowElectricMsg(lockSn, msg)
                .subscribeWith(new NoProgressObserver(false, false, "",
                        mView, new ObserverCallBack<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onCacheNext(String result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    @Override
    public void chooseGateway() {
        // Shows the list from the last initData. changeGateway reads the index from preferences,
        // so a new choice takes effect only once it is stored under current_gateway_position.
        mView.showGatewayListDialog(mGatewayList);
    }

    @Override
    public Disposable changeGateway() {
        // releaseSource runs on an IO thread in its own subscription. It is not ordered with the
        // login below, and its Disposable is not returned.
        Observable.just(1).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                App.getInstance().getSerial().releaseSource();
            }
        });

        // 当前选中的第几个网关
        int curPos = SPUtils.getInstance().getInt("current_gateway_position", 0);
        // Same clamp as the other entry points. Example: index 5 with 3 gateways becomes 0, and 0
        // is stored so the read inside flatMap agrees.
        if (curPos >= mGatewayList.size()) { //防止越界
            curPos = 0;
            SPUtils.getInstance().put("current_gateway_position", 0);
        }
        // Logs in to the newly chosen gateway using the list already held from initData; it does
        // not fetch a fresh gateway list.
        return mModel.gatewayLogin(mGatewayList.get(curPos).name,
                mGatewayList.get(curPos).password)
                .observeOn(Schedulers.io()) // 网关登陆停500毫秒后再请求智能门锁列表
                .flatMap(new Function<Integer, ObservableSource<List<SmartLockEntity>>>() {
                    @Override
                    public ObservableSource<List<SmartLockEntity>> apply(Integer integer) throws Exception {
                        // Read before the sleep at emission time. It equals the clamped curPos
                        // unless the preference changes while the login is in flight.
                        int curPos = SPUtils.getInstance().getInt("current_gateway_position", 0);
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return mModel.getSmartLockList(mGatewayList.get(curPos).id);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ProgressObserver<>(false, false, "", mView,
                        new ObserverCallBack<List<SmartLockEntity>>() {
                            @Override
                            public void onNext(List<SmartLockEntity> lockList) {
                                // An empty or null result shows success with a null list.
                                // Otherwise the new gateway's locks are reshaped by modifyList,
                                // whose header flag comes from the current gateway count.
                                if (lockList == null || lockList.size() == 0) {
                                    mView.showSuccessView(null);
                                } else {
                                    List<MultiItemEntity> entityList = modifyList(lockList);
                                    mView.showSuccessView(entityList);
                                }
                            }

                            @Override
                            public void onCacheNext(String result) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof IApiException) {
                                    if (((IApiException) e).getResultCode() == -4) {
                                        mView.showGatewayDisconnectedView();
                                    } else {
                                        mView.showErrorView("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                                    }
                                } else {
                                    mView.showErrorView("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                                }
                                mView.dismissLoading();
                            }
                        }));
    }
}
