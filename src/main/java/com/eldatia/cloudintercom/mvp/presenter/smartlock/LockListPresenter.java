/*
 * Shows the locks known to the model and checks whether a chosen lock is already added before
 * opening its setup screen. initData waits one second and then hands the model's lock list to the
 * view. checkLockIsAdded asks the model about a MAC address and device. It then either starts
 * LockSetupActivity with that device and the app-wide gateway info, or shows a tip.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import android.os.Bundle;
import android.util.Log;

import com.blackflagbin.common.base.BasePresenter;
import com.blackflagbin.common.http.subscribers.ObserverCallBack;
import com.blackflagbin.common.http.subscribers.ProgressObserver;
import com.eltezo.zllctl.DeviceInfo;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockListContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.LockListModel;
import com.eldatia.cloudintercom.ui.activity.smartlock.LockSetupActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LockListPresenter extends BasePresenter<LockListContract.ILockListModel, LockListContract.ILockListView> implements LockListContract.ILockListPresenter {
    public LockListPresenter(LockListContract.ILockListView view) {
        super(view);
    }

    @Override
    protected LockListContract.ILockListModel getModel() {
        return new LockListModel();
    }

    @Override
    public Disposable initData() {
        // Observable.timer emits on RxJava's computation scheduler by default, so observeOn moves
        // delivery to the Android main thread before the view is touched. getLockInfos is read
        // when the timer fires, one second after subscription, not when initData is called.
        return Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mView.showSuccessView(mModel.getLockInfos());
                    }
                });
    }

    @Override
    public Disposable checkLockIsAdded(String mac, DeviceInfo deviceInfo) {
        return mModel.checkLockIsAdded(mac, deviceInfo)
                .subscribeWith(new ProgressObserver<>(false, false, "", mView, new ObserverCallBack<Integer>() {
                    @Override
                    public void onNext(Integer code) {
                        // A code of 0 opens the setup screen with the device under "device_info"
                        // and App.mGatewayInfo under "gateway_info". Any other code only shows a
                        // tip and leaves the user on the list.
                        if (code == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("device_info",deviceInfo);
                            // App.mGatewayInfo is shared static state read when the response
                            // arrives, so it must already hold the current gateway by then.
                            bundle.putParcelable("gateway_info", App.mGatewayInfo);
                            Log.d("LockListActivity","deviceInfo:"+deviceInfo);
                            Log.d("LockListActivity","App.mGatewayInfo:"+App.mGatewayInfo);
                            mView.startActivity(LockSetupActivity.class, bundle);
                        } else {
                            mView.showTip("门锁已被添加");
                        }
                    }

                    @Override
                    public void onCacheNext(String string) {

                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                }));
    }
}
