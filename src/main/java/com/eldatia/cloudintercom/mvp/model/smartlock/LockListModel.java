/*
 * Exposes the device list filled during gateway login and asks the server whether a given lock is
 * already added.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.eltezo.zllctl.DeviceInfo;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockListContract;

import io.reactivex.Observable;

import java.util.List;

public class LockListModel extends BaseModel<ApiService> implements LockListContract.ILockListModel {

    @Override
    public List<DeviceInfo> getLockInfos() {
        // Returns the shared App.deviceInfos list itself, so it reflects the latest login's reset
        // and refill.
        return App.deviceInfos;
    }

    @Override
    public Observable<Integer> checkLockIsAdded(String mac, DeviceInfo deviceInfo) {
        // The lock serial is the snid followed by the uid, with each literal dot turned into an
        // underscore, e.g. "A.B" and "7" give "A_B7". The escaped pattern stops replaceAll from
        // matching every character.
        String lockSn = deviceInfo.getDeviceSnid() + deviceInfo.getUId();
        lockSn = lockSn.replaceAll("\\.", "_");
        return mApiService.checkLockIsAdded(mac, lockSn).compose(new DefaultTransformer<>());
    }
}
