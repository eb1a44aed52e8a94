/*
 * Serves smart-lock operations in two kinds. One is a gateway login over App's serial object. The
 * others are server calls for the lock and gateway lists, an open check, and uploads of alarm and
 * low-battery messages. The login resets and refills the shared App.mGatewayInfo and
 * App.deviceInfos fields, and LockListModel.getLockInfos later returns App.deviceInfos. The server
 * calls are pass-throughs composed with DefaultTransformer, while the login runs on the io
 * scheduler and delivers on the main thread.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.blackflagbin.common.http.ApiException;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.entity.http.GatewayEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.mvp.contract.smartlock.SmartLockContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SmartLockModel extends BaseModel<ApiService> implements SmartLockContract.ISmartLockModel {
    @Override
    public Observable<Integer> gatewayLogin(final String account, final String pwd) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // releaseSource is not called before connecting here, unlike in GatewayLoginModel.
                int code = App.getInstance().getSerial().connectRemoteZll(account, pwd);
                if (code > 0) {
                    App.mGatewayInfo = null;
                    App.getInstance().getSerial().getGateWayInfo();
                    // Success also requires App.mGatewayInfo to be set again during this 500 ms
                    // wait; otherwise the stream fails with code -4 even though the connect code
                    // was positive.
                    Thread.sleep(500);
                    // A new empty list replaces App.deviceInfos before getDevices, so the previous
                    // login's list object is discarded.
                    App.deviceInfos = new ArrayList<>();
                    App.getInstance().getSerial().getDevices();
                    if (App.mGatewayInfo == null) {
                        e.onError(new ApiException(-4, "网关离线"));
                    } else {
                        e.onNext(code);
                        e.onComplete();
                    }
                } else {
                    // Non-positive codes map to messages: -3 and -2 each have their own, and
                    // anything else gets the generic text. The code itself is kept in the
                    // ApiException.
                    String msg = "连接失败";
                    if (code == -3) {
                        msg = "连接超时";
                    } else if (code == -2) {
                        msg = "账号或密码错误";
                    }
                    e.onError(new ApiException(code, msg));
                }
            }
        });
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<SmartLockEntity>> getSmartLockList(int pageNo) {
        // pageNo goes to the server unchanged; no paging bounds are checked here.
        return mApiService.getSmartLockList(pageNo).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<List<GatewayEntity>> getGatewayList() {
        return mApiService.getGatewayList().compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Integer> openSmartLockCheck(String lockId) {
        return mApiService.openSmartLockCheck(lockId).compose(new DefaultTransformer<>());
    }

    /**
     * The alarm and low-battery uploads share one shape: the lock mac and a message string,
     * forwarded unchanged to their own ApiService methods.
     */
    @Override
    public Observable<Object> uploadAlarmMsg(String mac, String msg) {
        return mApiService.uploadLockAlarm(mac, msg).compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Object> uploadLowElectricMsg(String mac, String msg) {
        return mApiService.uploadLockLowBattery(mac, msg).compose(new DefaultTransformer<>());
    }
}
