/*
 * Shows DeviceInfo entries to the View as a list. The Model returns its lock infos synchronously
 * through getLockInfos, while the check of whether a device is already added for a community runs
 * as an Observable<Integer>.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;
import com.eltezo.zllctl.DeviceInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description:搜索到的锁列表
 */
public interface LockListContract {
    interface ILockListView extends IBaseView<List<DeviceInfo>> {

    }

    interface ILockListPresenter extends IBasePresenter {

        Disposable checkLockIsAdded(String communityId, DeviceInfo deviceInfo);
    }

    interface ILockListModel {

        List<DeviceInfo> getLockInfos();

        Observable<Integer> checkLockIsAdded(String communityId, DeviceInfo deviceInfo);
    }
}
